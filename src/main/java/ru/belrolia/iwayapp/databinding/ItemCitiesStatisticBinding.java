/*
 * Binds a ConstraintLayout row that holds a RecyclerView and two TextViews. bind looks up
 * citiesList, countCities and title in that order, sharing one id variable. It constructs the
 * holder only when all three exist and otherwise throws a NullPointerException naming the first
 * missing id.
 */
package ru.belrolia.iwayapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.ViewIds;
import app.resources.LayoutIds;

public final class ItemCitiesStatisticBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView citiesList;

  @NonNull
  public final TextView countCities;

  @NonNull
  public final TextView title;

  private ItemCitiesStatisticBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView citiesList, @NonNull TextView countCities, @NonNull TextView title) {
    this.rootView = rootView;
    this.citiesList = citiesList;
    this.countCities = countCities;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCitiesStatisticBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCitiesStatisticBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.item_cities_statistic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCitiesStatisticBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out with id still set to that view's id, so only the first missing
    // view is reported. If citiesList and title are both missing, the message names citiesList.
    missingId: {
      id = ViewIds.citiesList;
      RecyclerView citiesList = ViewBindings.findChildViewById(rootView, id);
      if (citiesList == null) {
        break missingId;
      }

      id = ViewIds.countCities;
      TextView countCities = ViewBindings.findChildViewById(rootView, id);
      if (countCities == null) {
        break missingId;
      }

      id = ViewIds.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ItemCitiesStatisticBinding((ConstraintLayout) rootView, citiesList, countCities,
          title);
    }
    // The resources come from the root view. The resulting resource name, rather than the raw
    // integer id, goes into the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
