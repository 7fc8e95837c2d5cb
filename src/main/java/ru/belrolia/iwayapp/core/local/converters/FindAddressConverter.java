/*
 * Stores a FindAddressModel as Gson JSON text and restores it from that text; null stays null on
 * both paths.
 */
package ru.belrolia.iwayapp.core.local.converters;

import com.google.gson.Gson;

import kotlin.text.i_2;

import ru.belrolia.iwayapp.domain.model.book.book.FindAddressModel;

public final class FindAddressConverter {
  private final Gson gson = new Gson();

  public final String toJson(FindAddressModel value) {
    return value == null ? null : this.gson.toJson(value);
  }

  public final FindAddressModel fromJson(String json) {
    // Gson is called only for non-null json that i_2.r0 returns false for; text that reaches Gson
    // but is not valid JSON makes it throw.
    if (json != null && !i_2.r0(json)) {
      return (FindAddressModel)this.gson.fromJson(json, FindAddressModel.class);
    } else {
      return null;
    }
  }
}
