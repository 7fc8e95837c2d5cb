/*
 * Wraps a statistics item with a ConstraintLayout root, three count TextViews and three
 * ImageViews. inflate builds the tree and passes it to bind. bind looks up the six children in a
 * fixed order and constructs the binding only when all six are non-null. The container field is
 * the root object itself, so it is never looked up and cannot be reported missing.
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

import q8.a_2;
import q8.b_2;

import app.resources.LayoutIds;
import app.resources.ViewIds;

public final class ItemGeographyStatisticBinding implements a_2 {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView countCityText;

  @NonNull
  public final TextView countCountryText;

  @NonNull
  public final TextView countTripText;

  @NonNull
  public final ImageView imageCar;

  @NonNull
  public final ImageView imageCity;

  @NonNull
  public final ImageView imageCountry;

  /**
   * This is the same object as rootView, taken from the root cast rather than from a child lookup.
   */
  @NonNull
  public final ConstraintLayout container;

  private ItemGeographyStatisticBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView countCityText, @NonNull TextView countCountryText,
      @NonNull TextView countTripText, @NonNull ImageView imageCar, @NonNull ImageView imageCity,
      @NonNull ImageView imageCountry, @NonNull ConstraintLayout container) {
    this.rootView = rootView;
    this.countCityText = countCityText;
    this.countCountryText = countCountryText;
    this.countTripText = countTripText;
    this.imageCar = imageCar;
    this.imageCity = imageCity;
    this.imageCountry = imageCountry;
    this.container = container;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGeographyStatisticBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGeographyStatisticBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated against the parent without being attached. A true attachToParent then
    // requires a non-null parent.
    View root = inflater.inflate(LayoutIds.item_geography_statistic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGeographyStatisticBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to report its resource name.
    int id;
    // The order is countCityText, countCountryText, countTripText, imageCar, imageCity,
    // imageCountry. For example, if only imageCity is missing, the first four lookups succeed, the
    // fifth returns null, id stays at ViewIds.imageCity and the error names it.
    missingId: {
      id = ViewIds.countCityText;
      // A view of another class under this id throws ClassCastException at the cast, before the
      // null check is reached.
      TextView countCityText = (TextView) b_2.a(rootView, id);
      if (countCityText == null) {
        break missingId;
      }

      id = ViewIds.countCountryText;
      TextView countCountryText = (TextView) b_2.a(rootView, id);
      if (countCountryText == null) {
        break missingId;
      }

      id = ViewIds.countTripText;
      TextView countTripText = (TextView) b_2.a(rootView, id);
      if (countTripText == null) {
        break missingId;
      }

      id = ViewIds.imageCar;
      ImageView imageCar = (ImageView) b_2.a(rootView, id);
      if (imageCar == null) {
        break missingId;
      }

      id = ViewIds.imageCity;
      ImageView imageCity = (ImageView) b_2.a(rootView, id);
      if (imageCity == null) {
        break missingId;
      }

      id = ViewIds.imageCountry;
      ImageView imageCountry = (ImageView) b_2.a(rootView, id);
      if (imageCountry == null) {
        break missingId;
      }

      // The root is reused with no null check. Only a root that is not a ConstraintLayout fails
      // here, with ClassCastException.
      ConstraintLayout container = (ConstraintLayout) rootView;

      return new ItemGeographyStatisticBinding((ConstraintLayout) rootView, countCityText,
          countCountryText, countTripText, imageCar, imageCity, imageCountry, container);
    }
    // This line is reached only through a break, so id is always the id whose lookup returned
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
