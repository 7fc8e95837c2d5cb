/*
 * Wraps the item_list_address_review_start layout, binding addressText, subAddressText and
 * iconTransferType found under a LinearLayout root. Callers either inflate a fresh tree, which
 * goes straight into bind, or call bind on a view they already have; bind returns an instance only
 * when every child is found.
 */
package ru.belrolia.iwayapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutIds;
import app.resources.ViewIds;

public final class ItemListAddressReviewStartBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final TextView addressText;

  @NonNull
  public final ImageView iconTransferType;

  @NonNull
  public final TextView subAddressText;

  /**
   * Private; all four references are non-null because bind checks each before calling it.
   */
  private ItemListAddressReviewStartBinding(@NonNull LinearLayout root,
      @NonNull TextView addressText, @NonNull ImageView iconTransferType,
      @NonNull TextView subAddressText) {
    this.root = root;
    this.addressText = addressText;
    this.iconTransferType = iconTransferType;
    this.subAddressText = subAddressText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same LinearLayout passed to bind, cast from the View it was given.
    return root;
  }

  @NonNull
  public static ItemListAddressReviewStartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListAddressReviewStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent for layout params but false for attaching, so root is the inflated
    // layout and not the parent.
    View root = inflater.inflate(LayoutIds.item_list_address_review_start, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListAddressReviewStartBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported by name.
    int id;
    // Exiting this block by break skips the constructor call and leads to the throw below.
    missingId: {
      id = ViewIds.addressText;
      TextView addressText = ViewBindings.findChildViewById(rootView, id);
      if (addressText == null) {
        break missingId;
      }

      id = ViewIds.iconTransferType;
      ImageView iconTransferType = ViewBindings.findChildViewById(rootView, id);
      if (iconTransferType == null) {
        break missingId;
      }

      id = ViewIds.subAddressText;
      TextView subAddressText = ViewBindings.findChildViewById(rootView, id);
      if (subAddressText == null) {
        break missingId;
      }

      return new ItemListAddressReviewStartBinding((LinearLayout) rootView, addressText,
          iconTransferType, subAddressText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Reported as NullPointerException with the resource name appended, e.g. a missing addressText
    // gives a message ending in that id's name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
