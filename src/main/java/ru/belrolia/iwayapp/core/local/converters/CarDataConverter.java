/*
 * Turns CarData into JSON text with Gson and parses it back; null passes through as null either
 * way.
 */
package ru.belrolia.iwayapp.core.local.converters;

import com.google.gson.Gson;

import kotlin.text.i_2;

import ru.belrolia.iwayapp.domain.model.book.fetch.CarData;

public final class CarDataConverter {
  private final Gson gson = new Gson();

  public final String toJson(CarData value) {
    return value == null ? null : this.gson.toJson(value);
  }

  public final CarData fromJson(String json) {
    // Parsing is skipped and null returned when json is null or when i_2.r0 returns true for it.
    if (json != null && !i_2.r0(json)) {
      return (CarData)this.gson.fromJson(json, CarData.class);
    } else {
      return null;
    }
  }
}
