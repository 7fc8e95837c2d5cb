/*
 * Binds a layout whose ConstraintLayout root holds six TextViews and one ImageView. It is used on
 * its own through inflate, and also nested, when ItemCurrentTripBinding.bind passes in the view
 * found under its tripCar id. bind checks the seven children in field order and throws a
 * NullPointerException on the first one that is absent.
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

public final class ItemCurrentTripCarsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView classCar;

  @NonNull
  public final TextView colorCar;

  @NonNull
  public final TextView driverName;

  @NonNull
  public final ImageView imageCar;

  @NonNull
  public final TextView nameCar;

  @NonNull
  public final TextView numberCar;

  @NonNull
  public final TextView ratingCar;

  /**
   * Only bind calls this, after all seven lookups have returned non-null views.
   */
  private ItemCurrentTripCarsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView classCar, @NonNull TextView colorCar, @NonNull TextView driverName,
      @NonNull ImageView imageCar, @NonNull TextView nameCar, @NonNull TextView numberCar,
      @NonNull TextView ratingCar) {
    this.rootView = rootView;
    this.classCar = classCar;
    this.colorCar = colorCar;
    this.driverName = driverName;
    this.imageCar = imageCar;
    this.nameCar = nameCar;
    this.numberCar = numberCar;
    this.ratingCar = ratingCar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCurrentTripCarsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCurrentTripCarsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Only the standalone path inflates here. In the nested case, ItemCurrentTripBinding.bind
    // calls bind directly with a view from its own tree.
    View root = inflater.inflate(LayoutIds.item_current_trip_cars, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCurrentTripCarsBinding bind(@NonNull View rootView) {
    int id;
    // Example: if classCar and colorCar exist but driverName does not, id is ViewIds.driverName
    // when the break runs, and the lookups from imageCar onward never happen.
    missingId: {
      id = ViewIds.classCar;
      TextView classCar = ViewBindings.findChildViewById(rootView, id);
      if (classCar == null) {
        break missingId;
      }

      id = ViewIds.colorCar;
      TextView colorCar = ViewBindings.findChildViewById(rootView, id);
      if (colorCar == null) {
        break missingId;
      }

      id = ViewIds.driverName;
      TextView driverName = ViewBindings.findChildViewById(rootView, id);
      if (driverName == null) {
        break missingId;
      }

      id = ViewIds.imageCar;
      ImageView imageCar = ViewBindings.findChildViewById(rootView, id);
      if (imageCar == null) {
        break missingId;
      }

      id = ViewIds.nameCar;
      TextView nameCar = ViewBindings.findChildViewById(rootView, id);
      if (nameCar == null) {
        break missingId;
      }

      id = ViewIds.numberCar;
      TextView numberCar = ViewBindings.findChildViewById(rootView, id);
      if (numberCar == null) {
        break missingId;
      }

      id = ViewIds.ratingCar;
      TextView ratingCar = ViewBindings.findChildViewById(rootView, id);
      if (ratingCar == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root. In the nested case, that root is the view under
      // ItemCurrentTripBinding's tripCar id.
      return new ItemCurrentTripCarsBinding((ConstraintLayout) rootView, classCar, colorCar,
          driverName, imageCar, nameCar, numberCar, ratingCar);
    }
    // When this binding is nested, this exception passes out of ItemCurrentTripBinding.bind
    // unchanged, so the message names the missing child here rather than tripCar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
