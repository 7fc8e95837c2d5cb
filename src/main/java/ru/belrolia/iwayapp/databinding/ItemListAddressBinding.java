/*
 * Wraps the item_list_address layout, a LinearLayout root with two TextViews and an ImageView, as
 * public final fields. inflate builds the view tree and hands it to bind, which checks
 * addressText, iconTransferType and subAddressText in that order and throws NullPointerException
 * naming the first one missing.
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

public final class ItemListAddressBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final TextView addressText;

  @NonNull
  public final ImageView iconTransferType;

  @NonNull
  public final TextView subAddressText;

  /**
   * Only bind calls this, after all three lookups returned non-null views.
   */
  private ItemListAddressBinding(@NonNull LinearLayout root, @NonNull TextView addressText,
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
  public static ItemListAddressBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the row detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps the return value the inflated root, which bind needs; attaching happens
    // after and needs a non-null parent.
    View root = inflater.inflate(LayoutIds.item_list_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListAddressBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported by name.
    int id;
    // Reaching the end of this block means all lookups succeeded; any break goes to the error
    // lines below with id still set.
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

      return new ItemListAddressBinding((LinearLayout) rootView, addressText, iconTransferType,
          subAddressText);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
