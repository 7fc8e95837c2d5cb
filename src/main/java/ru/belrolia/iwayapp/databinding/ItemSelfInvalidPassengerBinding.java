/*
 * Holds typed references to the four text-input views of item_self_invalid_passenger, under a
 * ConstraintLayout root. Both inflate overloads end in bind, which looks up each child by id and
 * then hands the views and the cast root to the private constructor. bind can also be called
 * directly on a view inflated elsewhere. The references are set once and never change. Binding
 * fails with a NullPointerException on the first missing child, and a root of another type fails
 * the cast with ClassCastException.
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

import app.resources.ViewIds;
import app.resources.LayoutIds;

public final class ItemSelfInvalidPassengerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextInputEditText emptyEmail;

  /**
   * This is the wrapper layout of emptyEmail. The two are looked up separately, so each must carry
   * its own id in the layout.
   */
  @NonNull
  public final TextInputLayout emptyEmailLayout;

  @NonNull
  public final TextInputEditText emptyName;

  @NonNull
  public final TextInputLayout emptyNameLayout;

  private ItemSelfInvalidPassengerBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextInputEditText emptyEmail, @NonNull TextInputLayout emptyEmailLayout,
      @NonNull TextInputEditText emptyName, @NonNull TextInputLayout emptyNameLayout) {
    this.rootView = rootView;
    this.emptyEmail = emptyEmail;
    this.emptyEmailLayout = emptyEmailLayout;
    this.emptyName = emptyName;
    this.emptyNameLayout = emptyNameLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passing a null parent means the root is inflated without layout params from any container.
   */
  @NonNull
  public static ItemSelfInvalidPassengerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelfInvalidPassengerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here. When attachToParent is true, the root is added afterwards,
    // which needs a non-null parent.
    View root = inflater.inflate(LayoutIds.item_self_invalid_passenger, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelfInvalidPassengerBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Lookups run in field order, with each edit text before its layout. So if emptyEmail and
    // emptyEmailLayout are both absent, the message names emptyEmail.
    missingId: {
      id = ViewIds.emptyEmail;
      TextInputEditText emptyEmail = ViewBindings.findChildViewById(rootView, id);
      if (emptyEmail == null) {
        break missingId;
      }

      id = ViewIds.emptyEmailLayout;
      TextInputLayout emptyEmailLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyEmailLayout == null) {
        break missingId;
      }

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

      return new ItemSelfInvalidPassengerBinding((ConstraintLayout) rootView, emptyEmail,
          emptyEmailLayout, emptyName, emptyNameLayout);
    }
    // Reached only through a break. The id then names the view that was not found, and it is
    // turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
