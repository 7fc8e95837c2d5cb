/*
 * Wraps an address input item with a ConstraintLayout root and public references to an
 * AutoCompleteTextView, a TextInputLayout, an error TextView and an ImageView. inflate creates the
 * tree and passes it to bind. bind resolves those four children in order, and builds the binding
 * only when none is null. The container field is the root itself, so it adds no lookup and cannot
 * be reported missing.
 */
package ru.belrolia.iwayapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textfield.TextInputLayout;

import q8.a_2;
import q8.b_2;

import app.resources.LayoutIds;
import app.resources.ViewIds;

public final class ItemFindAddressEditTextBinding implements a_2 {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AutoCompleteTextView addressEdit;

  @NonNull
  public final TextInputLayout addressLayout;

  @NonNull
  public final TextView error;

  @NonNull
  public final ImageView flagImageView;

  /**
   * This field refers to the same ConstraintLayout object as rootView, which gives public access
   * to the root.
   */
  @NonNull
  public final ConstraintLayout container;

  private ItemFindAddressEditTextBinding(@NonNull ConstraintLayout rootView,
      @NonNull AutoCompleteTextView addressEdit, @NonNull TextInputLayout addressLayout,
      @NonNull TextView error, @NonNull ImageView flagImageView,
      @NonNull ConstraintLayout container) {
    this.rootView = rootView;
    this.addressEdit = addressEdit;
    this.addressLayout = addressLayout;
    this.error = error;
    this.flagImageView = flagImageView;
    this.container = container;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFindAddressEditTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFindAddressEditTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated against the parent without being attached. A true attachToParent then
    // requires a non-null parent.
    View root = inflater.inflate(LayoutIds.item_find_address_edit_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFindAddressEditTextBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to report its resource name.
    int id;
    // Lookups run in the order addressEdit, addressLayout, error, flagImageView. If both
    // addressEdit and addressLayout are absent, only addressEdit is named, because the first null
    // breaks out while id still holds ViewIds.addressEdit.
    missingId: {
      id = ViewIds.addressEdit;
      AutoCompleteTextView addressEdit = (AutoCompleteTextView) b_2.a(rootView, id);
      if (addressEdit == null) {
        break missingId;
      }

      id = ViewIds.addressLayout;
      TextInputLayout addressLayout = (TextInputLayout) b_2.a(rootView, id);
      if (addressLayout == null) {
        break missingId;
      }

      id = ViewIds.error;
      TextView error = (TextView) b_2.a(rootView, id);
      if (error == null) {
        break missingId;
      }

      id = ViewIds.flagImageView;
      ImageView flagImageView = (ImageView) b_2.a(rootView, id);
      if (flagImageView == null) {
        break missingId;
      }

      // The root is reused here without a lookup or null check. It fails only with
      // ClassCastException when the root is not a ConstraintLayout, and by then all four children
      // have already resolved.
      ConstraintLayout container = (ConstraintLayout) rootView;

      return new ItemFindAddressEditTextBinding((ConstraintLayout) rootView, addressEdit,
          addressLayout, error, flagImageView, container);
    }
    // This line is reached only through a break, so id is always the id of a lookup that returned
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
