/*
 * Binds the item_passenger_16 layout to typed references: a RelativeLayout root plus five
 * children, namely the email, name and phone text views, an icon image and a Space. Both inflate
 * overloads end in bind, which looks up each child by id and passes them to the private
 * constructor. Every instance therefore holds all five views non-null, and a missing child stops
 * bind with a NullPointerException naming that id.
 */
package ru.belrolia.iwayapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import viewbinding.ViewBinding;
import viewbinding.ViewBindings;

import app.resources.LayoutIds;
import app.resources.ViewIds;

public final class ItemPassenger16Binding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, typed as RelativeLayout because bind casts the root
   * view to that class.
   */
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final TextView email;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView phone;

  @NonNull
  public final Space space;

  private ItemPassenger16Binding(@NonNull RelativeLayout root, @NonNull TextView email,
      @NonNull ImageView icon, @NonNull TextView name, @NonNull TextView phone,
      @NonNull Space space) {
    this.root = root;
    this.email = email;
    this.icon = icon;
    this.name = name;
    this.phone = phone;
    this.space = space;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemPassenger16Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPassenger16Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build fitting layout params for the root, and
    // attaching is left to the next step. With attachToParent true the parent must be non-null, or
    // addView throws.
    View root = inflater.inflate(LayoutIds.item_passenger_16, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPassenger16Binding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so that a missing view can be reported by name.
    int id;
    missingId: {
      // Field and id names differ here: email comes from ViewIds.emailTV and icon from
      // ViewIds.iconPassenger, so an error message shows those id names rather than the field
      // names.
      id = ViewIds.emailTV;
      TextView email = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = ViewIds.iconPassenger;
      ImageView icon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = ViewIds.name;
      TextView name = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = ViewIds.phone;
      TextView phone = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (phone == null) {
        break missingId;
      }

      id = ViewIds.space;
      Space space = (Space) ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      return new ItemPassenger16Binding((RelativeLayout) rootView, email, icon, name, phone, space);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
