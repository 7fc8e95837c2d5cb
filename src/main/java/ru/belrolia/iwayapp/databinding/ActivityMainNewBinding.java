/*
 * Binds the activity_main_new layout: a FrameLayout root, reachable through getRoot and as
 * contentLayout, with a required FrameLayout child as fragmentContainer. Both inflate overloads
 * end in bind, which throws a NullPointerException naming the container's resource when it is
 * absent.
 */
package ru.belrolia.iwayapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import q8.a_2;
import q8.b_2;

import app.resources.LayoutIds;
import app.resources.ViewIds;

public final class ActivityMainNewBinding implements a_2 {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout fragmentContainer;

  /**
   * Refers to the root itself, so this field and getRoot() return the same FrameLayout.
   */
  @NonNull
  public final FrameLayout contentLayout;

  private ActivityMainNewBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout fragmentContainer, @NonNull FrameLayout contentLayout) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
    this.contentLayout = contentLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.activity_main_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainNewBinding bind(@NonNull View rootView) {
    int id;
    // With a single required child, the block has one exit by break. A null container sends
    // control to the throw with id equal to ViewIds.fragmentContainer.
    missingId: {
      id = ViewIds.fragmentContainer;
      FrameLayout fragmentContainer = (FrameLayout) b_2.a(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      FrameLayout contentLayout = (FrameLayout) rootView;

      return new ActivityMainNewBinding((FrameLayout) rootView, fragmentContainer, contentLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
