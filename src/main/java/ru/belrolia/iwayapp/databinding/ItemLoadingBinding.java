/*
 * Wraps the item_loading layout, whose root is itself a ProgressBar with no child views to look
 * up; bind only checks for null and casts.
 */
package ru.belrolia.iwayapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.resources.LayoutIds;

public final class ItemLoadingBinding implements ViewBinding {
  @NonNull
  private final ProgressBar root;

  private ItemLoadingBinding(@NonNull ProgressBar root) {
    this.root = root;
  }

  @Override
  @NonNull
  public ProgressBar getRoot() {
    return root;
  }

  @NonNull
  public static ItemLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation so the returned view is the ProgressBar itself; a true
    // attachToParent adds it afterwards and needs a parent.
    View root = inflater.inflate(LayoutIds.item_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLoadingBinding bind(@NonNull View rootView) {
    // Without this check a null root would pass the cast and give a binding whose root is null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is any view other than a ProgressBar.
    return new ItemLoadingBinding((ProgressBar) rootView);
  }
}
