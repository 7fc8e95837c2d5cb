/*
 * Wraps the view_loading layout, keeping only its ConstraintLayout root with no child views bound.
 * The inflate overloads inflate it and pass it to bind, which checks the root for null before
 * wrapping it.
 */
package ru.belrolia.iwayapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import q8.a_2;

import app.resources.LayoutIds;

public final class ViewLoadingBinding implements a_2 {
  private final ConstraintLayout rootView;

  private ViewLoadingBinding(ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ViewLoadingBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ViewLoadingBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching; the parent, if any, only sets layout params.
    View root = inflater.inflate(LayoutIds.view_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ViewLoadingBinding bind(View rootView) {
    // A null root would otherwise cast without error and produce a binding holding null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ViewLoadingBinding((ConstraintLayout) rootView);
  }
}
