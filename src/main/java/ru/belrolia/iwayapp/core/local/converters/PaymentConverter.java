/*
 * Round-trips a PaymentModel through a JSON string using Gson, returning null whenever the input
 * is null.
 */
package ru.belrolia.iwayapp.core.local.converters;

import com.google.gson.Gson;

import kotlin.text.i_2;

import ru.belrolia.iwayapp.domain.model.book.book.PaymentModel;

public final class PaymentConverter {
  private final Gson gson = new Gson();

  public final String toJson(PaymentModel value) {
    return value == null ? null : this.gson.toJson(value);
  }

  public final PaymentModel fromJson(String json) {
    // Input that passes this check goes to Gson, which throws on invalid JSON rather than
    // returning null.
    if (json != null && !i_2.r0(json)) {
      return (PaymentModel)this.gson.fromJson(json, PaymentModel.class);
    } else {
      return null;
    }
  }
}
