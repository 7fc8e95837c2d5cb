/*
 * Binds the activity_login layout: a CoordinatorLayout root with an AppBarLayout, a Toolbar, a
 * FrameLayout fragment container, a ProgressBar, and a LinearLayout kept as snackBarView. bind
 * finds the five children in declaration order and throws on the first one missing, so a returned
 * instance has every field non-null. Both inflate overloads end in bind.
 */
package ru.belrolia.iwayapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

import q8.a_2;
import q8.b_2;

import app.resources.LayoutIds;
import app.resources.ViewIds;

public final class ActivityLoginBinding implements a_2 {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Typed as LinearLayout, so the layout's view under that id must be one, or the cast in bind
   * throws ClassCastException.
   */
  @NonNull
  public final LinearLayout snackBarView;

  @NonNull
  public final Toolbar toolbar;

  private ActivityLoginBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull FrameLayout fragmentContainer,
      @NonNull ProgressBar progressBar, @NonNull LinearLayout snackBarView,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.fragmentContainer = fragmentContainer;
    this.progressBar = progressBar;
    this.snackBarView = snackBarView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that bind receives this layout's own root rather than the
    // parent. Attaching, when requested, is done by hand right after.
    View root = inflater.inflate(LayoutIds.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    int id;
    // The order of lookups decides the message. If both progressBar and toolbar are missing, id is
    // ViewIds.progressBar when the break happens, so only that one is named.
    missingId: {
      id = ViewIds.appBarLayout;
      AppBarLayout appBarLayout = (AppBarLayout) b_2.a(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = ViewIds.fragmentContainer;
      FrameLayout fragmentContainer = (FrameLayout) b_2.a(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = ViewIds.progressBar;
      ProgressBar progressBar = (ProgressBar) b_2.a(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = ViewIds.snackBarView;
      LinearLayout snackBarView = (LinearLayout) b_2.a(rootView, id);
      if (snackBarView == null) {
        break missingId;
      }

      id = ViewIds.toolbar;
      Toolbar toolbar = (Toolbar) b_2.a(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivityLoginBinding((CoordinatorLayout) rootView, appBarLayout, fragmentContainer,
          progressBar, snackBarView, toolbar);
    }
    // Reached only through a break, never after the return inside the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
