#!/usr/bin/env python3
"""Build step run by Maven (antrun) before the compilers.

1. Unpacks the AARs that Maven copied to target/aars: each classes.jar (and libs/*.jar) into
   target/classes, each res/ folder into a cleaned copy that Debian's aapt v1 can read.
2. Writes target/res-public/values/public.xml from the numeric id classes of the first commit, so
   that aapt gives those resources exactly their original ids (anim and attr excepted: aapt v1
   insists that attr is type 0x01).
3. Runs aapt: R.java for the app, for every AAR package and for the packages whose R the code
   imports; target/resources.ap_ and com/android/tools/test_config.properties for Robolectric.
4. Copies src/main/java to target/src, leaving out the files named in the held-out list.

Usage: prepare.py BASEDIR HELD_OUT_LIST   (a list of "-" or an empty path leaves nothing out)
"""
import glob, os, re, shutil, subprocess, sys, zipfile
import xml.etree.ElementTree as ET

base = os.path.abspath(sys.argv[1])
held_out = sys.argv[2] if len(sys.argv) > 2 else "-"
target = os.path.join(base, "target")
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
ANDROID_NS = "http://schemas.android.com/apk/res/android"
# Packages whose R the first commit imports besides the app's own.
CODE_R_PACKAGES = ["app.resources", "app.res", "app", "resources", "handle"]


def sh(*cmd):
    subprocess.run(cmd, check=True)


# ---------------------------------------------------------------- 1. AARs
def unpack_aars():
    aar_dir, out = os.path.join(target, "aars"), os.path.join(target, "aar")
    classes = os.path.join(target, "classes")
    os.makedirs(classes, exist_ok=True)
    stamp = os.path.join(out, ".done")
    names = sorted(f for f in os.listdir(aar_dir) if f.endswith(".aar")) if os.path.isdir(aar_dir) else []
    if os.path.exists(stamp) and open(stamp).read() == "\n".join(names):
        return [os.path.join(out, n[:-4]) for n in names]
    shutil.rmtree(out, ignore_errors=True)
    dirs = []
    for n in names:
        d = os.path.join(out, n[:-4])
        with zipfile.ZipFile(os.path.join(aar_dir, n)) as z:
            z.extractall(d)
        jars = [os.path.join(d, "classes.jar")]
        libs = os.path.join(d, "libs")
        if os.path.isdir(libs):
            jars += [os.path.join(libs, j) for j in os.listdir(libs) if j.endswith(".jar")]
        for j in jars:
            if os.path.exists(j):
                with zipfile.ZipFile(j) as z:
                    for m in z.namelist():
                        if (not m.startswith("META-INF/") or m.startswith("META-INF/services/")
                                or m.endswith(".kotlin_module")):
                            z.extract(m, classes)
        dirs.append(d)
    open(stamp, "w").write("\n".join(names))
    return dirs


def manifest_package(d):
    m = os.path.join(d, "AndroidManifest.xml")
    if not os.path.exists(m):
        return None
    return ET.parse(m).getroot().get("package")


# ---------------------------------------------------------------- cleaning AAR res for aapt v1
def framework_names():
    """attr names (and other public names) of the framework that aapt -I knows, by type."""
    out = subprocess.run(["aapt", "dump", "resources", FRAMEWORK], capture_output=True, text=True).stdout
    names = {}
    for m in re.finditer(r"spec resource 0x[0-9a-f]+ android:(\w+)/(\S+):", out):
        names.setdefault(m.group(1), set()).add(m.group(2))
    return names


QUAL_V = re.compile(r"-v(\d+)(?=-|$)")


def too_new(folder):
    m = QUAL_V.search(folder)
    return m is not None and int(m.group(1)) >= 30


def clean_res(src, dst, fw):
    os.makedirs(dst, exist_ok=True)
    fw_attrs = fw.get("attr", set())
    macros = {}
    for root, _, files in os.walk(src):
        for f in files:
            if f.endswith(".xml") and os.path.basename(root).startswith("values"):
                try:
                    for e in ET.parse(os.path.join(root, f)).getroot():
                        if e.tag == "macro":
                            macros[e.get("name")] = (e.text or "").strip()
                except ET.ParseError:
                    pass

    def unmacro(text):
        for _ in range(5):
            new = re.sub(r"@macro/([\w.]+)", lambda m: macros.get(m.group(1), m.group(0)), text)
            if new == text:
                break
            text = new
        return text

    def android_ok(name):
        return not name.startswith("android:") or name[8:] in fw_attrs

    for folder in os.listdir(src):
        if too_new(folder):
            continue
        sd, dd = os.path.join(src, folder), os.path.join(dst, folder)
        os.makedirs(dd, exist_ok=True)
        for f in os.listdir(sd):
            p = os.path.join(sd, f)
            if not f.endswith(".xml"):
                shutil.copy(p, dd)
                continue
            text = unmacro(open(p, encoding="utf-8").read())
            if folder.startswith("values"):
                text = clean_values(text, android_ok)
                if text is None:
                    continue
            else:
                if folder.startswith("layout"):
                    text = text.replace('"@id/', '"@+id/')
                text = drop_new_android_attrs(text, fw_attrs)
            open(os.path.join(dd, f), "w", encoding="utf-8").write(text)


def drop_new_android_attrs(text, fw_attrs):
    def repl(m):
        return "" if m.group(1) not in fw_attrs else m.group(0)
    return re.sub(r'\s+android:(\w+)="[^"]*"', repl, text)


# (styleable, framework attr) pairs that API 29 lacks: put back into R after aapt (see add_newer_attrs).
NEWER_STYLEABLE_ATTRS = set()


def clean_values(text, android_ok):
    ET.register_namespace("tools", "http://schemas.android.com/tools")
    ET.register_namespace("xliff", "urn:oasis:names:tc:xliff:document:1.2")
    try:
        root = ET.fromstring(text.encode("utf-8"))
    except ET.ParseError:
        return text
    for e in list(root):
        name = e.get("name") or ""
        if e.tag in ("macro", "overlayable", "staging-public-group", "staging-public-group-final", "public"):
            root.remove(e)
        elif e.tag == "id":
            e.tag = "item"
            e.set("type", "id")
            e.text = None
        elif e.tag == "attr" and name.startswith("android:"):
            if not android_ok(name):
                root.remove(e)
            else:
                e.attrib.pop("format", None)
        elif e.tag == "declare-styleable":
            seen = set()
            for a in list(e):
                n = a.get("name") or ""
                if n in seen or not android_ok(n or ""):
                    if n not in seen:
                        NEWER_STYLEABLE_ATTRS.add((name, n[8:]))
                    e.remove(a)
                else:
                    seen.add(n)
                    if n.startswith("android:"):
                        a.attrib.pop("format", None)
        elif e.tag == "style":
            for it in list(e):
                if not android_ok(it.get("name") or ""):
                    e.remove(it)
        elif e.tag == "dimen" and (e.text or "").strip().endswith("%"):
            e.tag = "item"
            e.set("type", "dimen")
            e.set("format", "fraction")
    return '<?xml version="1.0" encoding="utf-8"?>\n' + ET.tostring(root, encoding="unicode")


# ---------------------------------------------------------------- 2. public.xml
ID_CLASSES = [  # (file under src/main/java, resource type)
    ("app/resources/ColorRes.java", "color"), ("app/res/Dimens.java", "dimen"),
    ("app/res2/DimenIds.java", "dimen"), ("app/resources/DimenRes.java", "dimen"),
    ("app/resources/DrawableIds.java", "drawable"), ("app/resources/FontIds.java", "font"),
    ("app/res2/ViewIds.java", "id"), ("colorspace/InspectorIds.java", "id"),
    ("app/resources/LayoutIds.java", "layout"), ("app/resources/MenuIds.java", "menu"),
    ("app/resources/StringIds.java", "plurals"), ("app/resources/RawIds.java", "raw"),
    ("app/resources/StringIds2.java", "string"), ("resources/SnackbarIds.java", "string"),
    ("app/resources/StyleRes.java", "style"),
]
FIELD = re.compile(r"public static int (\w+) = (\d+);")


def defined_resources(res_dirs):
    """(type, name) of every resource the res folders define."""
    found = set()
    for rd in res_dirs:
        for folder in os.listdir(rd):
            t = folder.split("-")[0]
            fd = os.path.join(rd, folder)
            for f in os.listdir(fd):
                if t == "values":
                    try:
                        root = ET.parse(os.path.join(fd, f)).getroot()
                    except ET.ParseError:
                        continue
                    for e in root:
                        n = e.get("name")
                        if not n:
                            continue
                        typ = e.get("type") if e.tag == "item" else e.tag
                        typ = {"string-array": "array", "integer-array": "array"}.get(typ, typ)
                        found.add((typ, n.replace(".", "_")))
                        if e.tag == "declare-styleable":
                            found.add(("styleable", n))
                    for e in root.iter():
                        for v in e.attrib.values():
                            if v.startswith("@+id/"):
                                found.add(("id", v[5:]))
                else:
                    found.add((t, f.split(".")[0]))
                    if f.endswith(".xml"):
                        for m in re.finditer(r'"@\+id/(\w+)"', open(os.path.join(fd, f), encoding="utf-8").read()):
                            found.add(("id", m.group(1)))
    return found


def write_public(res_dirs, out_dir):
    src = os.path.join(base, "src", "main", "java")
    defined = defined_resources(res_dirs)
    entries, ids = [], []
    for path, typ in ID_CLASSES:
        p = os.path.join(src, path)
        if not os.path.exists(p):
            continue
        for name, value in FIELD.findall(open(p, encoding="utf-8").read()):
            if typ == "id":
                ids.append(name)
            elif (typ, name) not in defined:
                continue
            entries.append((typ, name, int(value)))
    os.makedirs(os.path.join(out_dir, "values"), exist_ok=True)
    style_names = {n for t, n, _ in entries if t == "style"}
    with open(os.path.join(out_dir, "values", "public.xml"), "w") as w:
        w.write('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n')
        for n in sorted(set(ids)):
            w.write(f'    <item type="id" name="{n}"/>\n')
        seen = set()
        for typ, name, value in entries:
            if (typ, name) in seen:
                continue
            seen.add((typ, name))
            if typ == "style":  # style fields hold '_' where the style name has '.'
                name = style_name(name, defined_style_names(res_dirs))
            w.write(f'    <public type="{typ}" name="{name}" id="0x{value:08x}"/>\n')
        w.write("</resources>\n")


_style_cache = {}


def defined_style_names(res_dirs):
    if not _style_cache:
        for rd in res_dirs:
            for folder in os.listdir(rd):
                if not folder.startswith("values"):
                    continue
                for f in os.listdir(os.path.join(rd, folder)):
                    try:
                        for e in ET.parse(os.path.join(rd, folder, f)).getroot():
                            if e.tag == "style":
                                _style_cache[e.get("name").replace(".", "_")] = e.get("name")
                    except ET.ParseError:
                        pass
    return _style_cache


def style_name(field, styles):
    return styles.get(field, field)


# ---------------------------------------------------------------- 3. aapt
def run_aapt(aar_dirs, fw):
    app_res = os.path.join(base, "src", "main", "res")
    manifest = os.path.join(base, "src", "main", "AndroidManifest.xml")
    cleaned, packages = [], []
    clean_root = os.path.join(target, "aar-res")
    shutil.rmtree(clean_root, ignore_errors=True)
    for d in aar_dirs:
        pkg = manifest_package(d)
        res = os.path.join(d, "res")
        if pkg and os.path.isdir(res) and os.listdir(res):
            dst = os.path.join(clean_root, os.path.basename(d))
            clean_res(res, dst, fw)
            cleaned.append(dst)
            if pkg not in packages:
                packages.append(pkg)
    public_dir = os.path.join(target, "res-public")
    shutil.rmtree(public_dir, ignore_errors=True)
    own = [app_res] if os.path.isdir(app_res) else []
    write_public(own + cleaned, public_dir)
    gen = os.path.join(target, "generated-sources", "r")
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    apk = os.path.join(target, "resources.ap_")
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
           "-J", gen, "-M", manifest, "-I", FRAMEWORK, "-F", apk,
           "--extra-packages", ":".join(packages + CODE_R_PACKAGES), "-S", public_dir]
    for r in own + cleaned:
        cmd += ["-S", r]
    assets = os.path.join(base, "src", "main", "assets")
    if os.path.isdir(assets):
        cmd += ["-A", assets]
    sh(*cmd)
    add_newer_attrs(gen)
    cfg = os.path.join(target, "classes", "com", "android", "tools")
    os.makedirs(cfg, exist_ok=True)
    with open(os.path.join(cfg, "test_config.properties"), "w") as w:
        w.write(f"android_resource_apk={apk}\nandroid_merged_manifest={manifest}\n"
                f"android_custom_package=ru.belrolia.iwayapp\n")


def add_newer_attrs(gen):
    """Libraries read styleable entries of framework attrs newer than API 29 (android:lStar, ...),
    which aapt had to drop. Put each back into the styleable arrays of every generated R, with the
    attr id of the SDK that Robolectric runs, keeping each array sorted."""
    if not NEWER_STYLEABLE_ATTRS:
        return
    jar = next(iter(sorted(glob.glob(os.path.expanduser(
        "~/.m2/repository/org/robolectric/android-all/*/android-all-*.jar")), reverse=True)), None)
    if not jar:
        return
    out = subprocess.run(["javap", "-constants", "-cp", jar, "android.R$attr"], capture_output=True, text=True).stdout
    ids = {m.group(1): int(m.group(2)) for m in re.finditer(r"int (\w+) = (-?\d+);", out)}
    pairs = [(s, a) for s, a in NEWER_STYLEABLE_ATTRS if a in ids]
    for root, _, files in os.walk(gen):
        for f in files:
            if f != "R.java":
                continue
            p = os.path.join(root, f)
            text = open(p, encoding="utf-8").read()
            for styleable in sorted({s for s, _ in pairs}):
                arr = re.search(r"public static final int\[\] %s = \{([^}]*)\};" % re.escape(styleable), text)
                if not arr:
                    continue
                old = [int(x, 16) for x in re.findall(r"0x[0-9a-fA-F]+", arr.group(1))]
                fields = {m.group(1): int(m.group(2)) for m in re.finditer(
                    r"public static final int (%s_\w+)\s*=\s*(\d+);" % re.escape(styleable), text)}
                fields = {k: old[v] for k, v in fields.items() if v < len(old)}
                for s, a in pairs:
                    if s == styleable:
                        fields[f"{s}_android_{a}"] = ids[a]
                new = sorted(set(old) | set(fields.values()))
                text = text.replace(arr.group(0), "public static final int[] %s = {%s};" % (
                    styleable, ",".join("0x%08x" % v for v in new)))
                for k, v in fields.items():
                    decl = re.compile(r"public static final int %s\s*=\s*\d+;" % re.escape(k))
                    line = "public static final int %s=%d;" % (k, new.index(v))
                    text, n = decl.subn(line, text)
                    if n == 0:
                        head = "public static final int[] %s = {" % styleable
                        text = text.replace(head, line + "\n        " + head, 1)
            open(p, "w", encoding="utf-8").write(text)


# ---------------------------------------------------------------- 4. sources
def copy_sources():
    src = os.path.join(base, "src", "main", "java")
    out = os.path.join(target, "src")
    shutil.rmtree(out, ignore_errors=True)
    shutil.copytree(src, out)
    if held_out in ("-", "") or not os.path.exists(held_out):
        return
    for line in open(held_out, encoding="utf-8"):
        path = line.split("#")[0].split(":")[0].strip()
        if path:
            p = os.path.join(out, os.path.relpath(os.path.join(base, path), src))
            if os.path.exists(p):
                os.remove(p)


if __name__ == "__main__":
    fw = framework_names()
    dirs = unpack_aars()
    run_aapt(dirs, fw)
    copy_sources()
