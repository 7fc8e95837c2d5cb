/*
 * Binds the view_new_address layout: a ConstraintLayout root with three TextViews, an ImageView
 * and a MaterialButton fetched as children. The inflate overloads create the view and call bind.
 * bind checks each of the five children in a fixed sequence and constructs the object only when
 * none is null. On the first null, it throws a NullPointerException carrying that child's resource
 * name.
 */
package ru.belrolia.iwayapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;

import q8.a_2;
import q8.b_2;

import app.resources.LayoutIds;
import app.resources.ViewIds;

public final class ViewNewAddressBinding implements a_2 {
  /**
   * The root given to bind, cast to ConstraintLayout and exposed through getRoot.
   */
  private final ConstraintLayout rootView;

  public final TextView addressArrival;

  public final ImageView addressIcon;

  public final TextView addressSubtitle;

  public final TextView addressTitle;

  public final MaterialButton buttonMeetingPoint;

  private ViewNewAddressBinding(ConstraintLayout rootView,
      TextView addressArrival, ImageView addressIcon,
      TextView addressSubtitle, TextView addressTitle,
      MaterialButton buttonMeetingPoint) {
    this.rootView = rootView;
    this.addressArrival = addressArrival;
    this.addressIcon = addressIcon;
    this.addressSubtitle = addressSubtitle;
    this.addressTitle = addressTitle;
    this.buttonMeetingPoint = buttonMeetingPoint;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ViewNewAddressBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ViewNewAddressBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; the parent is used only for the root's layout params.
    View root = inflater.inflate(LayoutIds.view_new_address, parent, false);
    // Requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ViewNewAddressBinding bind(View rootView) {
    int id;
    // Checks run as addressArrival, addressIcon, addressSubtitle, addressTitle,
    // buttonMeetingPoint. If only buttonMeetingPoint is absent, four checks pass, the fifth
    // breaks, and id holds buttonMeetingPoint's id.
    missingId: {
      id = ViewIds.addressArrival;
      TextView addressArrival = (TextView) b_2.a(rootView, id);
      if (addressArrival == null) {
        break missingId;
      }

      id = ViewIds.addressIcon;
      ImageView addressIcon = (ImageView) b_2.a(rootView, id);
      if (addressIcon == null) {
        break missingId;
      }

      id = ViewIds.addressSubtitle;
      TextView addressSubtitle = (TextView) b_2.a(rootView, id);
      if (addressSubtitle == null) {
        break missingId;
      }

      id = ViewIds.addressTitle;
      TextView addressTitle = (TextView) b_2.a(rootView, id);
      if (addressTitle == null) {
        break missingId;
      }

      id = ViewIds.buttonMeetingPoint;
      MaterialButton buttonMeetingPoint = (MaterialButton) b_2.a(rootView, id);
      if (buttonMeetingPoint == null) {
        break missingId;
      }

      // Reached only when all five children are non-null; a root that is not a ConstraintLayout
      // throws ClassCastException.
      return new ViewNewAddressBinding((ConstraintLayout) rootView, addressArrival, addressIcon,
          addressSubtitle, addressTitle, buttonMeetingPoint);
    }
    // The message is built from the resource name of the id stored just before the failed check.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
