/*
 * Holds typed references to the views of the item_current_trip_cars_empty layout: a
 * ConstraintLayout root with two text views and an image view. Both inflate overloads end in bind,
 * which looks up each required child by id and builds the binding, or throws a
 * NullPointerException naming the first id it could not find. ItemRalneNixBinding in this package
 * calls bind on an included view to reuse this class.
 */
package ru.belrolia.iwayapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.ViewIds;
import app.resources.LayoutIds;

public final class ItemCurrentTripCarsEmptyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView brandClassEmpty;

  @NonNull
  public final ImageView imageCar;

  @NonNull
  public final TextView taxiEmpty;

  private ItemCurrentTripCarsEmptyBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView brandClassEmpty, @NonNull ImageView imageCar, @NonNull TextView taxiEmpty) {
    this.rootView = rootView;
    this.brandClassEmpty = brandClassEmpty;
    this.imageCar = imageCar;
    this.taxiEmpty = taxiEmpty;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCurrentTripCarsEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, layout_ attributes on the root element of the XML are not turned into
    // layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCurrentTripCarsEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is always inflated with attachToRoot false and added by hand afterwards; the parent
    // is still passed so it can supply layout parameters. When attachToParent is true, the parent
    // must be non-null because addView is called on it.
    View root = inflater.inflate(LayoutIds.item_current_trip_cars_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCurrentTripCarsEmptyBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one jumps to the error below.
    int id;
    missingId: {
      id = ViewIds.brandClassEmpty;
      TextView brandClassEmpty = ViewBindings.findChildViewById(rootView, id);
      if (brandClassEmpty == null) {
        break missingId;
      }

      id = ViewIds.imageCar;
      ImageView imageCar = ViewBindings.findChildViewById(rootView, id);
      if (imageCar == null) {
        break missingId;
      }

      id = ViewIds.taxiEmpty;
      TextView taxiEmpty = ViewBindings.findChildViewById(rootView, id);
      if (taxiEmpty == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a ConstraintLayout; any other root type
      // fails here with a ClassCastException.
      return new ItemCurrentTripCarsEmptyBinding((ConstraintLayout) rootView, brandClassEmpty,
          imageCar, taxiEmpty);
    }
    // id still holds the last id tried. For example, if the imageCar lookup returned null, the
    // message carries the resource name of ViewIds.imageCar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
