/*
 * Binds the fragment_geography_statistic layout to an image, two text views and a RecyclerView.
 * inflate builds the view tree and forwards it to bind, or bind can be called on a view that
 * already exists. bind requires all four children and throws at the first missing one, so every
 * field of a returned binding refers to a found view.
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
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.ViewIds;
import app.resources.LayoutIds;

public final class FragmentGeographyStatisticBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView emptyImage;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final RecyclerView itemsList;

  @NonNull
  public final TextView titleText;

  private FragmentGeographyStatisticBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView emptyImage, @NonNull TextView emptyText, @NonNull RecyclerView itemsList,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.emptyImage = emptyImage;
    this.emptyText = emptyText;
    this.itemsList = itemsList;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGeographyStatisticBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGeographyStatisticBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout parameters; attachToRoot is false whatever attachToParent
    // says.
    View root = inflater.inflate(LayoutIds.fragment_geography_statistic, parent, false);
    // When true, parent is dereferenced, so a null parent fails at this point.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGeographyStatisticBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, which lets the shared failure path after the block report the
    // right view.
    int id;
    missingId: {
      id = ViewIds.emptyImage;
      ImageView emptyImage = ViewBindings.findChildViewById(rootView, id);
      if (emptyImage == null) {
        break missingId;
      }

      id = ViewIds.emptyText;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = ViewIds.itemsList;
      RecyclerView itemsList = ViewBindings.findChildViewById(rootView, id);
      if (itemsList == null) {
        break missingId;
      }

      id = ViewIds.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Each lookup above has passed by now, so only a root that is not a ConstraintLayout can
      // still fail, by ClassCastException.
      return new FragmentGeographyStatisticBinding((ConstraintLayout) rootView, emptyImage,
          emptyText, itemsList, titleText);
    }
    // Converts the numeric id of the first missing child into its resource name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
