/*
 * Holds typed references to the item_empty_current layout under a ConstraintLayout root. The
 * layout has a title and two address fields, each an AutoCompleteTextView wrapped in a Material
 * TextInputLayout. bind looks up the five required children in field order and also exposes the
 * root as layout. Any miss raises a NullPointerException with the resource name of that id.
 */
package ru.belrolia.iwayapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textfield.TextInputLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.ViewIds;
import app.resources.LayoutIds;

public final class ItemEmptyCurrentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AutoCompleteTextView fromAddress;

  /**
   * The wrapper of fromAddress; the input view and its TextInputLayout have separate ids, and both
   * are required.
   */
  @NonNull
  public final TextInputLayout fromAddressLayout;

  /**
   * The same instance as the root returned by getRoot.
   */
  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final TextView title;

  @NonNull
  public final AutoCompleteTextView toAddress;

  @NonNull
  public final TextInputLayout toAddressLayout;

  private ItemEmptyCurrentBinding(@NonNull ConstraintLayout rootView,
      @NonNull AutoCompleteTextView fromAddress, @NonNull TextInputLayout fromAddressLayout,
      @NonNull ConstraintLayout layout, @NonNull TextView title,
      @NonNull AutoCompleteTextView toAddress, @NonNull TextInputLayout toAddressLayout) {
    this.rootView = rootView;
    this.fromAddress = fromAddress;
    this.fromAddressLayout = fromAddressLayout;
    this.layout = layout;
    this.title = title;
    this.toAddress = toAddress;
    this.toAddressLayout = toAddressLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEmptyCurrentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEmptyCurrentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout parameters, and adding happens below. attachToParent
    // true with a null parent would fail at addView.
    View root = inflater.inflate(LayoutIds.item_empty_current, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEmptyCurrentBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one jumps to the error below.
    int id;
    missingId: {
      id = ViewIds.fromAddress;
      AutoCompleteTextView fromAddress = ViewBindings.findChildViewById(rootView, id);
      if (fromAddress == null) {
        break missingId;
      }

      id = ViewIds.fromAddressLayout;
      TextInputLayout fromAddressLayout = ViewBindings.findChildViewById(rootView, id);
      if (fromAddressLayout == null) {
        break missingId;
      }

      // This cast sits between lookups but does not touch id. So if title is missing next, the
      // error still names title.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      id = ViewIds.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = ViewIds.toAddress;
      AutoCompleteTextView toAddress = ViewBindings.findChildViewById(rootView, id);
      if (toAddress == null) {
        break missingId;
      }

      id = ViewIds.toAddressLayout;
      TextInputLayout toAddressLayout = ViewBindings.findChildViewById(rootView, id);
      if (toAddressLayout == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed, so every field of the new binding is
      // non-null.
      return new ItemEmptyCurrentBinding((ConstraintLayout) rootView, fromAddress, fromAddressLayout,
          layout, title, toAddress, toAddressLayout);
    }
    // For example, if toAddressLayout is the first child not found, id holds
    // ViewIds.toAddressLayout and the message shows its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
