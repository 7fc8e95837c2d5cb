/*
 * Binds the activity_fragment layout, whose LinearLayout root is exposed both through getRoot and
 * as contentLayout, with a required FrameLayout child as fragmentContainer. Inflation always
 * finishes in bind, which throws when that child cannot be found.
 */
package ru.belrolia.iwayapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import q8.a_2;
import q8.b_2;

import app.resources.LayoutIds;
import app.resources.ViewIds;

public final class ActivityFragmentBinding implements a_2 {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout fragmentContainer;

  /**
   * Same object as rootView, not a separate child; bind casts the root a second time to fill it.
   */
  @NonNull
  public final LinearLayout contentLayout;

  private ActivityFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout fragmentContainer, @NonNull LinearLayout contentLayout) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
    this.contentLayout = contentLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.activity_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Only fragmentContainer is looked up. A null result breaks to the throw below with id still
    // set to ViewIds.fragmentContainer, and the root is cast only after that check passes.
    missingId: {
      id = ViewIds.fragmentContainer;
      FrameLayout fragmentContainer = (FrameLayout) b_2.a(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      LinearLayout contentLayout = (LinearLayout) rootView;

      return new ActivityFragmentBinding((LinearLayout) rootView, fragmentContainer, contentLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
