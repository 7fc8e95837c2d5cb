/*
 * Wraps the item_progress layout with a ConstraintLayout root and no child references, so bind
 * only checks for null and casts.
 */
package ru.belrolia.iwayapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import viewbinding.ViewBinding;

import app.resources.LayoutIds;

public final class ItemProgressBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  private ItemProgressBinding(@NonNull ConstraintLayout root) {
    this.root = root;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for layout params, but nothing is attached during inflation. addView
    // runs only when attachToParent is true, and then a null parent throws.
    View root = inflater.inflate(LayoutIds.item_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProgressBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a ConstraintLayout fails here with a ClassCastException.
    return new ItemProgressBinding((ConstraintLayout) rootView);
  }
}
