/*
 * Wraps the item_not_yourself_passenger layout, a ConstraintLayout root containing a
 * TextInputLayout emptyNameLayout and a TextInputEditText emptyName. Both inflate paths end in
 * bind, which finds emptyName first and emptyNameLayout second and throws NullPointerException
 * naming whichever lookup fails first.
 */
package ru.belrolia.iwayapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.resources.LayoutIds;
import app.resources.ViewIds;

public final class ItemNotYourselfPassengerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final TextInputEditText emptyName;

  @NonNull
  public final TextInputLayout emptyNameLayout;

  /**
   * Only reached from bind, so both field views are non-null.
   */
  private ItemNotYourselfPassengerBinding(@NonNull ConstraintLayout root,
      @NonNull TextInputEditText emptyName, @NonNull TextInputLayout emptyNameLayout) {
    this.root = root;
    this.emptyName = emptyName;
    this.emptyNameLayout = emptyNameLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemNotYourselfPassengerBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNotYourselfPassengerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after inflation so that root stays the inflated layout; with
    // attachToParent true a null parent throws.
    View root = inflater.inflate(LayoutIds.item_not_yourself_passenger, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNotYourselfPassengerBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported by name.
    int id;
    // emptyName is checked before emptyNameLayout, so if both are missing the message names
    // emptyName.
    missingId: {
      id = ViewIds.emptyName;
      TextInputEditText emptyName = ViewBindings.findChildViewById(rootView, id);
      if (emptyName == null) {
        break missingId;
      }

      id = ViewIds.emptyNameLayout;
      TextInputLayout emptyNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyNameLayout == null) {
        break missingId;
      }

      return new ItemNotYourselfPassengerBinding((ConstraintLayout) rootView, emptyName,
          emptyNameLayout);
    }
    // id still holds the failed lookup's value when control arrives here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
