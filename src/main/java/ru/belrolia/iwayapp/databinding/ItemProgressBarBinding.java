/*
 * Wraps the item_progress_bar layout, whose root FrameLayout is the only view it exposes; bind
 * does no child lookups, so it succeeds for any FrameLayout.
 */
package ru.belrolia.iwayapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import viewbinding.ViewBinding;

import app.resources.LayoutIds;

public final class ItemProgressBarBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  private ItemProgressBarBinding(@NonNull FrameLayout root) {
    this.root = root;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemProgressBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProgressBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.item_progress_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProgressBarBinding bind(@NonNull View rootView) {
    // Unlike the bindings with children, null is caught here explicitly and reported as a
    // NullPointerException with the message rootView. A non-null view of another class fails on
    // the cast below instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemProgressBarBinding((FrameLayout) rootView);
  }
}
