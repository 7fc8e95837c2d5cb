/*
 * Converts a SelectPassengersModel to and from JSON text with one Gson instance per converter;
 * null maps to null.
 */
package ru.belrolia.iwayapp.core.local.converters;

import com.google.gson.Gson;

import kotlin.text.i_2;

import ru.belrolia.iwayapp.domain.model.book.book.SelectPassengersModel;

public final class SelectPassengersConverter {
  private final Gson gson = new Gson();

  public final String toJson(SelectPassengersModel value) {
    return value == null ? null : this.gson.toJson(value);
  }

  public final SelectPassengersModel fromJson(String json) {
    // When json is null or i_2.r0 returns true, the method returns null instead of parsing.
    if (json != null && !i_2.r0(json)) {
      return (SelectPassengersModel)this.gson.fromJson(json, SelectPassengersModel.class);
    } else {
      return null;
    }
  }
}
