/*
 * Converts PushDeviceInfoDto to and from JSON objects with Moshi. fromJson reads keys in any order
 * into local variables, matching each one against a fixed options table, and records in an Int
 * bitmask which parameters with default values it has seen. After the object closes, it calls the
 * primary constructor if every one of them was read. Otherwise it calls the Kotlin
 * default-argument constructor, looked up by reflection and cached in constructorRef. toJson
 * writes all 26 properties in table order, and several JSON keys differ from the property names
 * they map to.
 */
package com.elvevan.android.push_lite.repo.push.remote.model.common.dto

import com.elvevan.android.push_lite.repo.push.remote.model.legacy.DictEntry
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Needs a Moshi instance because each nested adapter is resolved from it once, at construction,
 * and then reused on every call.
 */
public class PushDeviceInfoDtoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<PushDeviceInfoDto>() {
  /**
   * Order matters here. selectName returns the index of a matched key in this list, and that index
   * is both the when branch in fromJson and, for parameters with defaults, the bit cleared in
   * mask0. Inserting or reordering a key must shift all three together.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("appPackage", "appVersion",
      "providerUid", "deviceUid", "installationUid", "osName", "locale", "deviceModel", "deviceName",
      "version", "memorySize", "apiLevel", "timeZoneUTCOffsetSecond", "osVersionMajor",
      "osVersionMinor", "osVersionPatch", "notificationAlertAllowed", "isPowerSaveModeOn",
      "pnsPushAddresses", "permissions", "platform", "launcherBundle", "launcherVersion",
      "gmsVersion", "hmsVersion", "rmsVersion")

  /**
   * There is one adapter per value type, shared by every field of that type, so this one also
   * handles locale, deviceModel and the version strings even though it was created with
   * appPackage.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "appPackage")

  /**
   * Used only for osName, whose branch turns a null result into an unexpectedNull error.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "osName")

  /**
   * Serves the five primitive Int fields. A JSON null for any of them throws instead of becoming
   * 0.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "apiLevel")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "areNotificationsEnabled")

  /**
   * Elements are non-null PnsPushAddressDto values, converted by whatever adapter Moshi holds for
   * that type.
   */
  private val listOfPnsPushAddressDtoAdapter: JsonAdapter<List<PnsPushAddressDto>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, PnsPushAddressDto::class.java),
      emptySet(), "pnsPushAddresses")

  /**
   * Both the list and its elements may be null, matching the nullable type of permissions.
   */
  private val nullableListOfNullableDictEntryAdapter: JsonAdapter<List<DictEntry?>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      DictEntry::class.java), emptySet(), "permissions")

  /**
   * A boxed Int adapter, so platform can hold null, unlike the primitive Int fields.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "platform")

  @Volatile
  private var constructorRef: Constructor<PushDeviceInfoDto>? = null

  public override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("PushDeviceInfoDto").append(')') }

  /**
   * Keys that never appear leave their locals at the start values. Unknown keys are skipped, and a
   * key seen twice keeps its last value because each branch simply overwrites.
   */
  public override fun fromJson(reader: JsonReader): PushDeviceInfoDto {
    var appPackage: String? = null
    var appVersion: String? = null
    var providerUid: String? = null
    var deviceUid: String? = null
    var installationUid: String? = null
    var osName: String? = null
    var locale: String? = null
    var deviceModel: String? = null
    var deviceName: String? = null
    var version: String? = null
    var memorySize: String? = null
    // Primitives start at 0 or false only as placeholders. If their key never appears, their mask
    // bit stays set and the constructor's default replaces the placeholder.
    var apiLevel: Int = 0
    var timeZoneUTCOffsetSecond: Int = 0
    var osVersionMajor: Int = 0
    var osVersionMinor: Int = 0
    var osVersionPatch: Int = 0
    var areNotificationsEnabled: Boolean = false
    var isPowerSaveModeOn: Boolean = false
    var pnsPushAddresses: List<PnsPushAddressDto>? = null
    var permissions: List<DictEntry?>? = null
    var platform: Int? = null
    var launcherName: String? = null
    var launcherVersion: String? = null
    var googlePlayVersion: String? = null
    var huaweiApiVersion: String? = null
    var rustoreVersion: String? = null
    // Bit n is cleared once the n-th constructor parameter that has a default value was read.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          appPackage = nullableStringAdapter.fromJson(reader)
          // 0xfffffffe has only bit 0 clear, so and-ing it records that appPackage was read. Each
          // later branch clears the bit equal to its own index, e.g. index 11 uses 0xfffff7ff.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          appVersion = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          providerUid = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          deviceUid = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          installationUid = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        // osName clears no bit because it has no default. Its presence is checked at construction
        // instead, where a null local throws missingProperty.
        5 -> osName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("osName", "osName",
            reader)
        6 -> {
          locale = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          deviceModel = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        8 -> {
          deviceName = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffeff.toInt()
        }
        9 -> {
          version = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffdff.toInt()
        }
        10 -> {
          memorySize = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffbff.toInt()
        }
        11 -> {
          apiLevel = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("apiLevel",
              "apiLevel", reader)
          mask0 = mask0 and 0xfffff7ff.toInt()
        }
        12 -> {
          timeZoneUTCOffsetSecond = intAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("timeZoneUTCOffsetSecond", "timeZoneUTCOffsetSecond",
              reader)
          mask0 = mask0 and 0xffffefff.toInt()
        }
        13 -> {
          osVersionMajor = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("osVersionMajor",
              "osVersionMajor", reader)
          mask0 = mask0 and 0xffffdfff.toInt()
        }
        14 -> {
          osVersionMinor = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("osVersionMinor",
              "osVersionMinor", reader)
          mask0 = mask0 and 0xffffbfff.toInt()
        }
        15 -> {
          osVersionPatch = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("osVersionPatch",
              "osVersionPatch", reader)
          mask0 = mask0 and 0xffff7fff.toInt()
        }
        16 -> {
          // The error names both the property and the JSON key, since here they differ.
          areNotificationsEnabled = booleanAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("areNotificationsEnabled", "notificationAlertAllowed",
              reader)
          mask0 = mask0 and 0xfffeffff.toInt()
        }
        17 -> {
          isPowerSaveModeOn = booleanAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("isPowerSaveModeOn", "isPowerSaveModeOn", reader)
          mask0 = mask0 and 0xfffdffff.toInt()
        }
        // A missing or null address list is an error: null here throws unexpectedNull, and absence
        // throws missingProperty at construction.
        18 -> pnsPushAddresses = listOfPnsPushAddressDtoAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("pnsPushAddresses", "pnsPushAddresses", reader)
        19 -> {
          // An explicit JSON null is stored and still clears bit 19, so it overrides the default
          // rather than falling back to it. The same holds for every nullable branch.
          permissions = nullableListOfNullableDictEntryAdapter.fromJson(reader)
          mask0 = mask0 and 0xfff7ffff.toInt()
        }
        20 -> {
          platform = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xffefffff.toInt()
        }
        21 -> {
          launcherName = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffdfffff.toInt()
        }
        22 -> {
          launcherVersion = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffbfffff.toInt()
        }
        23 -> {
          googlePlayVersion = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xff7fffff.toInt()
        }
        24 -> {
          huaweiApiVersion = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfeffffff.toInt()
        }
        25 -> {
          rustoreVersion = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfdffffff.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipName followed by skipValue discards the whole pair so the loop can continue with
          // the next key.
          reader.skipValue()
        }
      }
    }
    // Construction below runs only after the whole object, including its closing brace, has been
    // consumed.
    reader.endObject()
    // This value is expected when every defaulted key was read. Only bits 5 (osName) and 18
    // (pnsPushAddresses), which have no defaults, and bits 26 to 31, which match no parameter,
    // remain set. A body with all 26 keys gives 0xfc040020. One lacking apiLevel also leaves bit
    // 11 set, giving 0xfc040820, so the else branch runs.
    if (mask0 == 0xfc040020.toInt()) {
      // Every parameter with a default value was read, so the constructor can be called directly.
      return PushDeviceInfoDto(
          appPackage = appPackage,
          appVersion = appVersion,
          providerUid = providerUid,
          deviceUid = deviceUid,
          installationUid = installationUid,
          osName = osName ?: throw Util.missingProperty("osName", "osName", reader),
          locale = locale,
          deviceModel = deviceModel,
          deviceName = deviceName,
          version = version,
          memorySize = memorySize,
          apiLevel = apiLevel,
          timeZoneUTCOffsetSecond = timeZoneUTCOffsetSecond,
          osVersionMajor = osVersionMajor,
          osVersionMinor = osVersionMinor,
          osVersionPatch = osVersionPatch,
          areNotificationsEnabled = areNotificationsEnabled,
          isPowerSaveModeOn = isPowerSaveModeOn,
          pnsPushAddresses = pnsPushAddresses ?: throw Util.missingProperty("pnsPushAddresses",
              "pnsPushAddresses", reader),
          permissions = permissions,
          platform = platform,
          launcherName = launcherName,
          launcherVersion = launcherVersion,
          googlePlayVersion = googlePlayVersion,
          huaweiApiVersion = huaweiApiVersion,
          rustoreVersion = rustoreVersion
      )
    } else {
      // Some defaults are needed: use the synthetic constructor that takes the mask.
      val localConstructor: Constructor<PushDeviceInfoDto> = this.constructorRef ?:
          PushDeviceInfoDto::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, String::class.java, String::class.java, String::class.java,
          String::class.java, String::class.java, String::class.java, String::class.java,
          String::class.java, String::class.java, Int::class.javaPrimitiveType,
          Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
          Int::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
          Boolean::class.javaPrimitiveType, List::class.java, List::class.java,
          Int::class.javaObjectType, String::class.java, String::class.java, String::class.java,
          String::class.java, String::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The trailing mask tells the default-argument constructor which parameters to replace with
      // defaults, and the null fills the DefaultConstructorMarker slot. Values passed for unread
      // parameters are placeholders that the defaults override.
      return localConstructor.newInstance(
          appPackage,
          appVersion,
          providerUid,
          deviceUid,
          installationUid,
          osName ?: throw Util.missingProperty("osName", "osName", reader),
          locale,
          deviceModel,
          deviceName,
          version,
          memorySize,
          apiLevel,
          timeZoneUTCOffsetSecond,
          osVersionMajor,
          osVersionMinor,
          osVersionPatch,
          areNotificationsEnabled,
          isPowerSaveModeOn,
          pnsPushAddresses ?: throw Util.missingProperty("pnsPushAddresses", "pnsPushAddresses",
              reader),
          permissions,
          platform,
          launcherName,
          launcherVersion,
          googlePlayVersion,
          huaweiApiVersion,
          rustoreVersion,
          mask0,
          /* DefaultConstructorMarker */ null
      )
    }
  }

  /**
   * Writes every property in the options order. Whether null values and their names reach the
   * output depends on the writer's serializeNulls setting. A null value_ itself is rejected, so
   * callers needing nullable output must wrap the adapter with nullSafe.
   */
  public override fun toJson(writer: JsonWriter, value_: PushDeviceInfoDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("appPackage")
    nullableStringAdapter.toJson(writer, value_.appPackage)
    writer.name("appVersion")
    nullableStringAdapter.toJson(writer, value_.appVersion)
    writer.name("providerUid")
    nullableStringAdapter.toJson(writer, value_.providerUid)
    writer.name("deviceUid")
    nullableStringAdapter.toJson(writer, value_.deviceUid)
    writer.name("installationUid")
    nullableStringAdapter.toJson(writer, value_.installationUid)
    writer.name("osName")
    stringAdapter.toJson(writer, value_.osName)
    writer.name("locale")
    nullableStringAdapter.toJson(writer, value_.locale)
    writer.name("deviceModel")
    nullableStringAdapter.toJson(writer, value_.deviceModel)
    writer.name("deviceName")
    nullableStringAdapter.toJson(writer, value_.deviceName)
    writer.name("version")
    nullableStringAdapter.toJson(writer, value_.version)
    writer.name("memorySize")
    nullableStringAdapter.toJson(writer, value_.memorySize)
    writer.name("apiLevel")
    intAdapter.toJson(writer, value_.apiLevel)
    writer.name("timeZoneUTCOffsetSecond")
    intAdapter.toJson(writer, value_.timeZoneUTCOffsetSecond)
    writer.name("osVersionMajor")
    intAdapter.toJson(writer, value_.osVersionMajor)
    writer.name("osVersionMinor")
    intAdapter.toJson(writer, value_.osVersionMinor)
    writer.name("osVersionPatch")
    intAdapter.toJson(writer, value_.osVersionPatch)
    // areNotificationsEnabled goes out under the same notificationAlertAllowed key that fromJson
    // reads it from, so a round trip preserves it.
    writer.name("notificationAlertAllowed")
    booleanAdapter.toJson(writer, value_.areNotificationsEnabled)
    writer.name("isPowerSaveModeOn")
    booleanAdapter.toJson(writer, value_.isPowerSaveModeOn)
    writer.name("pnsPushAddresses")
    listOfPnsPushAddressDtoAdapter.toJson(writer, value_.pnsPushAddresses)
    writer.name("permissions")
    nullableListOfNullableDictEntryAdapter.toJson(writer, value_.permissions)
    writer.name("platform")
    nullableIntAdapter.toJson(writer, value_.platform)
    // launcherName is written as launcherBundle, and the three version fields below go out as
    // gmsVersion, hmsVersion and rmsVersion, mirroring the indices 21 to 25 read in fromJson.
    writer.name("launcherBundle")
    nullableStringAdapter.toJson(writer, value_.launcherName)
    writer.name("launcherVersion")
    nullableStringAdapter.toJson(writer, value_.launcherVersion)
    writer.name("gmsVersion")
    nullableStringAdapter.toJson(writer, value_.googlePlayVersion)
    writer.name("hmsVersion")
    nullableStringAdapter.toJson(writer, value_.huaweiApiVersion)
    writer.name("rmsVersion")
    nullableStringAdapter.toJson(writer, value_.rustoreVersion)
    writer.endObject()
  }
}
