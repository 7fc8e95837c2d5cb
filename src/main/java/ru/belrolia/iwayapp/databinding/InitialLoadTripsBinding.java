/*
 * Wraps LayoutIds.initial_load_trips and exposes only its root LinearLayout, with no named
 * children. inflate creates the view tree and can attach it to a parent, and bind checks the root
 * for null and casts it.
 */
package ru.belrolia.iwayapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import q8.a_2;

import app.resources.LayoutIds;

public final class InitialLoadTripsBinding implements a_2 {
  @NonNull
  private final LinearLayout root;

  private InitialLoadTripsBinding(@NonNull LinearLayout root) {
    this.root = root;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static InitialLoadTripsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InitialLoadTripsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.initial_load_trips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InitialLoadTripsBinding bind(@NonNull View rootView) {
    // Casting null does not throw, so without this check a null root would be cast and stored.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout's root is not a LinearLayout.
    return new InitialLoadTripsBinding((LinearLayout) rootView);
  }
}
