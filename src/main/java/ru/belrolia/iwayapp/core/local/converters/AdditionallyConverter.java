/*
 * Converts an AdditionallyModel to a JSON string with Gson and back, mapping null to null in both
 * directions.
 */
package ru.belrolia.iwayapp.core.local.converters;

import com.google.gson.Gson;

import kotlin.text.i_2;

import ru.belrolia.iwayapp.domain.model.book.book.AdditionallyModel;

public final class AdditionallyConverter {
  private final Gson gson = new Gson();

  public final String toJson(AdditionallyModel value) {
    return value == null ? null : this.gson.toJson(value);
  }

  public final AdditionallyModel fromJson(String json) {
    // A null string, or one for which i_2.r0 returns true, yields null without being parsed.
    if (json != null && !i_2.r0(json)) {
      return (AdditionallyModel)this.gson.fromJson(json, AdditionallyModel.class);
    } else {
      return null;
    }
  }
}
