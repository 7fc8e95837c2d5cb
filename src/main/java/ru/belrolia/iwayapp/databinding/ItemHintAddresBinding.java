/*
 * Wraps an address hint item with a RelativeLayout root, an ImageView inside a FrameLayout, and
 * two TextViews. inflate builds the tree and passes it to bind. bind resolves four children in
 * order, takes the container field from the root itself, and constructs the binding only when
 * every lookup returned non-null. Otherwise it throws a NullPointerException naming the first
 * missing id.
 */
package ru.belrolia.iwayapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import q8.a_2;
import q8.b_2;

import app.resources.LayoutIds;
import app.resources.ViewIds;

public final class ItemHintAddresBinding implements a_2 {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView hintAddressIV;

  @NonNull
  public final FrameLayout hintIconFrame;

  /**
   * This is the same object as rootView. It comes from a cast of the root, not from a lookup, so
   * it is never reported missing.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final TextView hintMainAddressTV;

  @NonNull
  public final TextView hintSecondAddressTV;

  private ItemHintAddresBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView hintAddressIV, @NonNull FrameLayout hintIconFrame,
      @NonNull RelativeLayout container, @NonNull TextView hintMainAddressTV,
      @NonNull TextView hintSecondAddressTV) {
    this.rootView = rootView;
    this.hintAddressIV = hintAddressIV;
    this.hintIconFrame = hintIconFrame;
    this.container = container;
    this.hintMainAddressTV = hintMainAddressTV;
    this.hintSecondAddressTV = hintSecondAddressTV;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHintAddresBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHintAddresBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated against the parent without being attached. A true attachToParent then
    // requires a non-null parent for addView.
    View root = inflater.inflate(LayoutIds.item_hint_addres, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHintAddresBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to report its resource name.
    int id;
    // The order is hintAddressIV, hintIconFrame, hintMainAddressTV, hintSecondAddressTV. If
    // hintIconFrame is missing, id equals ViewIds.hintIconFrame at the break, and the two text
    // views are never looked up.
    missingId: {
      id = ViewIds.hintAddressIV;
      ImageView hintAddressIV = (ImageView) b_2.a(rootView, id);
      if (hintAddressIV == null) {
        break missingId;
      }

      id = ViewIds.hintIconFrame;
      FrameLayout hintIconFrame = (FrameLayout) b_2.a(rootView, id);
      if (hintIconFrame == null) {
        break missingId;
      }

      // This cast sits between the lookups but does not touch id. A later null still reports its
      // own id, and a non-RelativeLayout root throws ClassCastException here, before the text
      // views are looked up.
      RelativeLayout container = (RelativeLayout) rootView;

      id = ViewIds.hintMainAddressTV;
      TextView hintMainAddressTV = (TextView) b_2.a(rootView, id);
      if (hintMainAddressTV == null) {
        break missingId;
      }

      id = ViewIds.hintSecondAddressTV;
      TextView hintSecondAddressTV = (TextView) b_2.a(rootView, id);
      if (hintSecondAddressTV == null) {
        break missingId;
      }

      // This line is reached only when all four lookups succeeded. The root is cast again here,
      // and this cast cannot fail, because the same cast above already succeeded.
      return new ItemHintAddresBinding((RelativeLayout) rootView, hintAddressIV, hintIconFrame,
          container, hintMainAddressTV, hintSecondAddressTV);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
