/*
 * Gives typed access to the views of the car_view_holder layout: a car image, name, price, star
 * image, and icon-and-text pairs for bag and passenger counts. inflate builds the tree and passes
 * it to bind. bind casts the root to ConstraintLayout, looks up eight required children and throws
 * a NullPointerException naming the first missing ID. The root is reachable both through getRoot
 * and through the public rootLayout field, which refer to the same object.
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

public final class CarViewHolderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as the private root; bind gets it by casting the root view, not by an ID lookup.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView carCountBagsIcon;

  @NonNull
  public final TextView carCountBagsText;

  @NonNull
  public final ImageView carCountPassengerIcon;

  @NonNull
  public final TextView carCountPassengerText;

  /**
   * Bound from ID carImageIv.
   */
  @NonNull
  public final ImageView carImage;

  /**
   * Bound from ID carNameTv.
   */
  @NonNull
  public final TextView carName;

  /**
   * Bound from ID carPriceTv.
   */
  @NonNull
  public final TextView carPrice;

  @NonNull
  public final ImageView carStars;

  private CarViewHolderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout rootLayout,
      @NonNull ImageView carCountBagsIcon, @NonNull TextView carCountBagsText,
      @NonNull ImageView carCountPassengerIcon, @NonNull TextView carCountPassengerText,
      @NonNull ImageView carImage, @NonNull TextView carName, @NonNull TextView carPrice,
      @NonNull ImageView carStars) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.carCountBagsIcon = carCountBagsIcon;
    this.carCountBagsText = carCountBagsText;
    this.carCountPassengerIcon = carCountPassengerIcon;
    this.carCountPassengerText = carCountPassengerText;
    this.carImage = carImage;
    this.carName = carName;
    this.carPrice = carPrice;
    this.carStars = carStars;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CarViewHolderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent-derived layout params and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CarViewHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With a parent and attachToRoot false, the inflater still builds layout params from parent;
    // this is the overload to use when a container attaches the view itself.
    View root = inflater.inflate(LayoutIds.car_view_holder, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Casts the root to ConstraintLayout before any lookup, so a wrong root type throws
   * ClassCastException before any missing child is reported.
   */
  @NonNull
  public static CarViewHolderBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing is reported by its ID.
    ConstraintLayout rootLayout = (ConstraintLayout) rootView;

    int id;
    // A break from any lookup jumps past the return to the error path, with id naming the failed
    // lookup.
    missingId: {
      id = ViewIds.carCountBagsIcon;
      ImageView carCountBagsIcon = ViewBindings.findChildViewById(rootView, id);
      if (carCountBagsIcon == null) {
        break missingId;
      }

      id = ViewIds.carCountBagsText;
      TextView carCountBagsText = ViewBindings.findChildViewById(rootView, id);
      if (carCountBagsText == null) {
        break missingId;
      }

      id = ViewIds.carCountPassengerIcon;
      ImageView carCountPassengerIcon = ViewBindings.findChildViewById(rootView, id);
      if (carCountPassengerIcon == null) {
        break missingId;
      }

      id = ViewIds.carCountPassengerText;
      TextView carCountPassengerText = ViewBindings.findChildViewById(rootView, id);
      if (carCountPassengerText == null) {
        break missingId;
      }

      id = ViewIds.carImageIv;
      ImageView carImage = ViewBindings.findChildViewById(rootView, id);
      if (carImage == null) {
        break missingId;
      }

      id = ViewIds.carNameTv;
      TextView carName = ViewBindings.findChildViewById(rootView, id);
      if (carName == null) {
        break missingId;
      }

      id = ViewIds.carPriceTv;
      TextView carPrice = ViewBindings.findChildViewById(rootView, id);
      if (carPrice == null) {
        break missingId;
      }

      id = ViewIds.carStars;
      ImageView carStars = ViewBindings.findChildViewById(rootView, id);
      if (carStars == null) {
        break missingId;
      }

      // The second cast repeats the first, so both constructor arguments are the same root view.
      return new CarViewHolderBinding((ConstraintLayout) rootView, rootLayout, carCountBagsIcon,
          carCountBagsText, carCountPassengerIcon, carCountPassengerText, carImage, carName,
          carPrice, carStars);
    }
    // Reached only through a break; resolves the failing ID to a resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
