/*
 * Writes a Place as Gson JSON and reads it back, passing null through unchanged.
 */
package ru.belrolia.iwayapp.core.local.converters;

import com.google.gson.Gson;

import kotlin.text.i_2;

import ru.belrolia.iwayapp.domain.model.book.fetch.Place;

public final class PlaceConverter {
  private final Gson gson = new Gson();

  public final String toJson(Place value) {
    // Gson builds the JSON from the object's fields by reflection.
    return value == null ? null : this.gson.toJson(value);
  }

  public final Place fromJson(String json) {
    if (json != null && !i_2.r0(json)) {
      return (Place)this.gson.fromJson(json, Place.class);
    } else {
      return null;
    }
  }
}
