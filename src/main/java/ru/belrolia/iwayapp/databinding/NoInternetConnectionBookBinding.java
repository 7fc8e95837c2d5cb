/*
 * Binds the no_internet_connection_book layout, whose RelativeLayout root holds a TextView, a
 * FrameLayout, a ProgressBar and two MaterialButtons. Inflating goes through the two inflate
 * overloads to bind, which checks five children in a fixed order. A null child stops bind with a
 * NullPointerException carrying that child's resource name. contentLayout is the root itself, not
 * a fetched child.
 */
package ru.belrolia.iwayapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;

import q8.a_2;
import q8.b_2;

import app.resources.LayoutIds;
import app.resources.ViewIds;

public final class NoInternetConnectionBookBinding implements a_2 {
  private final RelativeLayout rootView;

  public final TextView errorInternetTv;

  public final MaterialButton goToRides;

  public final FrameLayout iconBack;

  /**
   * Refers to the same object as rootView; bind supplies the cast root for it.
   */
  public final RelativeLayout contentLayout;

  public final ProgressBar refreshBarLogin;

  public final MaterialButton refreshInternet;

  private NoInternetConnectionBookBinding(RelativeLayout rootView,
      TextView errorInternetTv, MaterialButton goToRides,
      FrameLayout iconBack, RelativeLayout contentLayout,
      ProgressBar refreshBarLogin, MaterialButton refreshInternet) {
    this.rootView = rootView;
    this.errorInternetTv = errorInternetTv;
    this.goToRides = goToRides;
    this.iconBack = iconBack;
    this.contentLayout = contentLayout;
    this.refreshBarLogin = refreshBarLogin;
    this.refreshInternet = refreshInternet;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static NoInternetConnectionBookBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static NoInternetConnectionBookBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching; the parent only supplies layout params.
    View root = inflater.inflate(LayoutIds.no_internet_connection_book, parent, false);
    // A null parent with attachToParent true makes this call throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static NoInternetConnectionBookBinding bind(View rootView) {
    int id;
    // Children are checked as errorInternetTv, goToRides, iconBack, refreshBarLogin,
    // refreshInternet. If both iconBack and refreshInternet are absent, iconBack is the one named,
    // because it comes first.
    missingId: {
      id = ViewIds.errorInternetTv;
      TextView errorInternetTv = (TextView) b_2.a(rootView, id);
      if (errorInternetTv == null) {
        break missingId;
      }

      id = ViewIds.goToRides;
      MaterialButton goToRides = (MaterialButton) b_2.a(rootView, id);
      if (goToRides == null) {
        break missingId;
      }

      id = ViewIds.iconBack;
      FrameLayout iconBack = (FrameLayout) b_2.a(rootView, id);
      if (iconBack == null) {
        break missingId;
      }

      // Taken from rootView directly, with no null check; a root that is not a RelativeLayout
      // throws ClassCastException here, before the last two lookups run.
      RelativeLayout contentLayout2 = (RelativeLayout) rootView;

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

      // Reached only when all five looked-up children are non-null.
      return new NoInternetConnectionBookBinding((RelativeLayout) rootView, errorInternetTv,
          goToRides, iconBack, contentLayout2, refreshBarLogin, refreshInternet);
    }
    // id still holds the id of the failed lookup, so the message names that child's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
