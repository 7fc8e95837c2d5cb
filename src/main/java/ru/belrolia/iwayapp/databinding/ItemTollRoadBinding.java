/*
 * Binds item_toll_road: two text views and a Material switch under a ConstraintLayout root. Either
 * inflate overload inflates the layout detached, attaches it on request and passes the root to
 * bind. bind looks up markerText, switchView and titleText in that order, and builds the holder
 * once all are found. The first missing view ends binding with a NullPointerException naming its
 * resource. The holder keeps nothing but these references.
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

import com.google.android.material.materialswitch.MaterialSwitch;

import app.resources.ViewIds;
import app.resources.LayoutIds;

public final class ItemTollRoadBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView markerText;

  /**
   * findChildViewById's generic result is cast to MaterialSwitch on assignment. A different widget
   * under this id therefore fails with ClassCastException.
   */
  @NonNull
  public final MaterialSwitch switchView;

  @NonNull
  public final TextView titleText;

  private ItemTollRoadBinding(@NonNull ConstraintLayout rootView, @NonNull TextView markerText,
      @NonNull MaterialSwitch switchView, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.markerText = markerText;
    this.switchView = switchView;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTollRoadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTollRoadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; addView below does. When attachToParent is true, parent must be
    // non-null.
    View root = inflater.inflate(LayoutIds.item_toll_road, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTollRoadBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The lookup order decides the reported id. For example, if markerText and titleText are both
    // absent, the message names markerText.
    missingId: {
      id = ViewIds.markerText;
      TextView markerText = ViewBindings.findChildViewById(rootView, id);
      if (markerText == null) {
        break missingId;
      }

      id = ViewIds.switchView;
      MaterialSwitch switchView = ViewBindings.findChildViewById(rootView, id);
      if (switchView == null) {
        break missingId;
      }

      id = ViewIds.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the root is not a ConstraintLayout.
      return new ItemTollRoadBinding((ConstraintLayout) rootView, markerText, switchView,
          titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
