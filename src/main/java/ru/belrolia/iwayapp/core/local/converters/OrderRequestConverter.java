/*
 * Converts an OrderRequest to JSON with Gson and back again; null on either side produces null.
 */
package ru.belrolia.iwayapp.core.local.converters;

import com.google.gson.Gson;

import kotlin.text.i_2;

import ru.belrolia.iwayapp.domain.model.book.book.book.OrderRequest;

public final class OrderRequestConverter {
  private final Gson gson = new Gson();

  public final OrderRequest fromJson(String json) {
    // Null json, or json for which i_2.r0 is true, skips Gson entirely and returns null.
    if (json != null && !i_2.r0(json)) {
      return (OrderRequest)this.gson.fromJson(json, OrderRequest.class);
    } else {
      return null;
    }
  }

  public final String toJson(OrderRequest value) {
    return value == null ? null : this.gson.toJson(value);
  }
}
