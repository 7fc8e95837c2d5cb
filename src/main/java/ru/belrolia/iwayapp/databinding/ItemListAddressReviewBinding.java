/*
 * Wraps the item_list_address_review layout, which has the same three children as the plain
 * address row: addressText, iconTransferType and subAddressText under a LinearLayout root. inflate
 * and bind give a binding only when all three are present; otherwise bind throws
 * NullPointerException naming the missing one.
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

public final class ItemListAddressReviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final TextView addressText;

  @NonNull
  public final ImageView iconTransferType;

  @NonNull
  public final TextView subAddressText;

  /**
   * Stores views already found by bind; it does no checks of its own.
   */
  private ItemListAddressReviewBinding(@NonNull LinearLayout root, @NonNull TextView addressText,
      @NonNull ImageView iconTransferType, @NonNull TextView subAddressText) {
    this.root = root;
    this.addressText = addressText;
    this.iconTransferType = iconTransferType;
    this.subAddressText = subAddressText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemListAddressReviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent, so the view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListAddressReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the call returns the layout's own root; if attachToParent is
    // true it is added to parent next, which then must not be null.
    View root = inflater.inflate(LayoutIds.item_list_address_review, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListAddressReviewBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported by name.
    int id;
    // Lookups run in field order; the first null one breaks here with id left on it, e.g. a
    // missing iconTransferType reports that id even if subAddressText is also missing.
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

      // A root that is not a LinearLayout makes this cast throw ClassCastException rather than the
      // NullPointerException below.
      return new ItemListAddressReviewBinding((LinearLayout) rootView, addressText,
          iconTransferType, subAddressText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
