package xt;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;

/**
 * Stands for org.json's JSONObject under the name the code uses: s() keys, l() getString,
 * m() has, O() put.
 */
public class c_2 extends JSONObject {

    public c_2() {
        super();
    }

    public c_2(String json) throws JSONException {
        super(json);
    }

    public Iterator<String> s() {
        return keys();
    }

    public String l(String name) throws JSONException {
        return getString(name);
    }

    public boolean m(String name) {
        return has(name);
    }

    public c_2 O(String name, Object value) throws JSONException {
        put(name, value);
        return this;
    }
}
