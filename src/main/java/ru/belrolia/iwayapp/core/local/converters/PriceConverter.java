/*
 * Converts Price values to JSON strings with Gson and parses them back; null in gives null out.
 */
package ru.belrolia.iwayapp.core.local.converters;

import com.google.gson.Gson;

import kotlin.text.i_2;

import ru.belrolia.iwayapp.domain.model.book.fetch.Price;

public final class PriceConverter {
  private final Gson gson = new Gson();

  public final String toJson(Price value) {
    return value == null ? null : this.gson.toJson(value);
  }

  public final Price fromJson(String json) {
    // Returns null for null json or when i_2.r0 returns true.
    if (json != null && !i_2.r0(json)) {
      return (Price)this.gson.fromJson(json, Price.class);
    } else {
      return null;
    }
  }
}
