/*
 * Binds item_upcoming_trip: a ConstraintLayout root holding a card, a LinearLayout address list
 * and three text views. Both inflate overloads inflate the layout detached, attach it on request
 * and call bind. bind resolves the five children by id in field order and builds the holder once
 * all of them resolve. A single missing child ends binding with a NullPointerException naming that
 * resource, and a root of another type fails the cast. The references are final and are set only
 * in the private constructor.
 */
package ru.belrolia.iwayapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import app.resources.ViewIds;
import app.resources.LayoutIds;

public final class ItemUpcomingTripBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A LinearLayout found by id; bind neither adds nor reads its children.
   */
  @NonNull
  public final LinearLayout bottomAddressList;

  @NonNull
  public final MaterialCardView contentCardView;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView fromText;

  @NonNull
  public final TextView transferInfo;

  private ItemUpcomingTripBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout bottomAddressList, @NonNull MaterialCardView contentCardView,
      @NonNull TextView dateText, @NonNull TextView fromText, @NonNull TextView transferInfo) {
    this.rootView = rootView;
    this.bottomAddressList = bottomAddressList;
    this.contentCardView = contentCardView;
    this.dateText = dateText;
    this.fromText = fromText;
    this.transferInfo = transferInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Short form of the three-argument overload, with a null parent and no attaching.
   */
  @NonNull
  public static ItemUpcomingTripBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUpcomingTripBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView, so the value handed to bind is always the inflated root.
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(LayoutIds.item_upcoming_trip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUpcomingTripBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // When several views are absent, the earliest in this order is reported. For example, if
    // contentCardView and dateText are both missing, the message names contentCardView.
    missingId: {
      id = ViewIds.bottomAddressList;
      LinearLayout bottomAddressList = ViewBindings.findChildViewById(rootView, id);
      if (bottomAddressList == null) {
        break missingId;
      }

      id = ViewIds.contentCardView;
      MaterialCardView contentCardView = ViewBindings.findChildViewById(rootView, id);
      if (contentCardView == null) {
        break missingId;
      }

      id = ViewIds.dateText;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = ViewIds.fromText;
      TextView fromText = ViewBindings.findChildViewById(rootView, id);
      if (fromText == null) {
        break missingId;
      }

      id = ViewIds.transferInfo;
      TextView transferInfo = ViewBindings.findChildViewById(rootView, id);
      if (transferInfo == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the inflated root is not a ConstraintLayout.
      return new ItemUpcomingTripBinding((ConstraintLayout) rootView, bottomAddressList,
          contentCardView, dateText, fromText, transferInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
