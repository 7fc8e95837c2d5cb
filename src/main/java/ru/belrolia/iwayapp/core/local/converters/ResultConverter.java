/*
 * Serialises a Result to JSON via Gson and deserialises it back, mapping null to null both ways.
 */
package ru.belrolia.iwayapp.core.local.converters;

import com.google.gson.Gson;

import kotlin.text.i_2;

import ru.belrolia.iwayapp.domain.model.book.book.book.Result;

public final class ResultConverter {
  private final Gson gson = new Gson();

  public final Result fromJson(String json) {
    // Only json that is non-null and not matched by i_2.r0 is parsed.
    if (json != null && !i_2.r0(json)) {
      return (Result)this.gson.fromJson(json, Result.class);
    } else {
      return null;
    }
  }

  public final String toJson(Result value) {
    return value == null ? null : this.gson.toJson(value);
  }
}
