/*
 * Serialises DriverData to JSON through one reusable Gson instance and rebuilds it from that JSON,
 * with null mapping to null.
 */
package ru.belrolia.iwayapp.core.local.converters;

import com.google.gson.Gson;

import kotlin.text.i_2;

import ru.belrolia.iwayapp.domain.model.book.fetch.DriverData;

public final class DriverDataConverter {
  private final Gson gson = new Gson();

  public final DriverData fromJson(String json) {
    // A null string, or one that i_2.r0 returns true for, gives null before Gson is called.
    if (json != null && !i_2.r0(json)) {
      return (DriverData)this.gson.fromJson(json, DriverData.class);
    } else {
      return null;
    }
  }

  public final String toJson(DriverData value) {
    return value == null ? null : this.gson.toJson(value);
  }
}
