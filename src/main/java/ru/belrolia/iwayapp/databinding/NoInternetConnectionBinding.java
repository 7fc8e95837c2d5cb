/*
 * Binds the no_internet_connection layout: a RelativeLayout root with two MaterialButtons and a
 * ProgressBar fetched as children. The inflate overloads create the view and delegate to bind.
 * bind checks three children, stopping at the first null with an exception naming it. The layout
 * field is not a child at all but the root itself, so it and getRoot refer to one object.
 */
package ru.belrolia.iwayapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.google.android.material.button.MaterialButton;

import q8.a_2;
import q8.b_2;

import app.resources.LayoutIds;
import app.resources.ViewIds;

public final class NoInternetConnectionBinding implements a_2 {
  private final RelativeLayout rootView;

  public final MaterialButton goToRides;

  /**
   * Always the same object as rootView, because bind passes the cast root for it.
   */
  public final RelativeLayout layout;

  public final ProgressBar refreshBarLogin;

  public final MaterialButton refreshInternet;

  private NoInternetConnectionBinding(RelativeLayout rootView,
      MaterialButton goToRides, RelativeLayout layout,
      ProgressBar refreshBarLogin, MaterialButton refreshInternet) {
    this.rootView = rootView;
    this.goToRides = goToRides;
    this.layout = layout;
    this.refreshBarLogin = refreshBarLogin;
    this.refreshInternet = refreshInternet;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static NoInternetConnectionBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static NoInternetConnectionBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is given; attaching is left to the check below.
    View root = inflater.inflate(LayoutIds.no_internet_connection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static NoInternetConnectionBinding bind(View rootView) {
    int id;
    // id is updated before each of the three lookups, so a break reports the child that was
    // absent.
    missingId: {
      id = ViewIds.goToRides;
      MaterialButton goToRides = (MaterialButton) b_2.a(rootView, id);
      if (goToRides == null) {
        break missingId;
      }

      // No lookup here: the root itself serves as layout, so this step cannot fail on a missing
      // id, only on a cast if the root is not a RelativeLayout.
      RelativeLayout layout2 = (RelativeLayout) rootView;

      id = ViewIds.refreshBarLogin;
      ProgressBar refreshBarLogin = (ProgressBar) b_2.a(rootView, id);
      if (refreshBarLogin == null) {
        break missingId;
      }

      id = ViewIds.refreshInternet;
      MaterialButton refreshInternet = (MaterialButton) b_2.a(rootView, id);
      if (refreshInternet == null) {
        break missingId;
      }

      return new NoInternetConnectionBinding((RelativeLayout) rootView, goToRides, layout2,
          refreshBarLogin, refreshInternet);
    }
    // Builds the error message from the resource name of the last id tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
