package vm;

import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;

/** Moshi's com.squareup.moshi.internal.Util (a final class) under the name the code uses; each call hands on to it. */
public final class Util {
  private Util() {}

  public static final Class<?> DEFAULT_CONSTRUCTOR_MARKER = com.squareup.moshi.internal.Util.DEFAULT_CONSTRUCTOR_MARKER;

  public static JsonDataException missingProperty(String propertyName, String jsonName, JsonReader reader) {
    return com.squareup.moshi.internal.Util.missingProperty(propertyName, jsonName, reader);
  }

  public static JsonDataException unexpectedNull(String propertyName, String jsonName, JsonReader reader) {
    return com.squareup.moshi.internal.Util.unexpectedNull(propertyName, jsonName, reader);
  }
}
