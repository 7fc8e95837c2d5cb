/*
 * Binds the item_self_valid_passenger layout: a ConstraintLayout root holding two text views. The
 * inflate overloads inflate the layout detached, attach it on request, then call bind. bind looks
 * up both views by id and builds the holder. A missing view raises a NullPointerException naming
 * its resource, and nothing is cached between calls.
 */
package ru.belrolia.iwayapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.ViewIds;
import app.resources.LayoutIds;

public final class ItemSelfValidPassengerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView passengerPhone;

  private ItemSelfValidPassengerBinding(@NonNull ConstraintLayout rootView, @NonNull TextView name,
      @NonNull TextView passengerPhone) {
    this.rootView = rootView;
    this.name = name;
    this.passengerPhone = passengerPhone;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form, with no parent and no attaching.
   */
  @NonNull
  public static ItemSelfValidPassengerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelfValidPassengerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand after inflation, so bind always receives the inflated
    // root. When it is true, parent must be non-null.
    View root = inflater.inflate(LayoutIds.item_self_valid_passenger, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelfValidPassengerBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // name is checked before passengerPhone, so if both are missing the reported id is name.
    missingId: {
      id = ViewIds.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = ViewIds.passengerPhone;
      TextView passengerPhone = ViewBindings.findChildViewById(rootView, id);
      if (passengerPhone == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a ConstraintLayout.
      return new ItemSelfValidPassengerBinding((ConstraintLayout) rootView, name, passengerPhone);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
