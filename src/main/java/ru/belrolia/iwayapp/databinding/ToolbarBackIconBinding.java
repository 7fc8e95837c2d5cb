/*
 * Wraps the toolbar_back_icon layout, a single FrameLayout that serves as both the root and the
 * backIcon field. The inflate overloads inflate it and call bind, which rejects a null root and
 * needs no child lookups.
 */
package ru.belrolia.iwayapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import q8.a_2;

import app.resources.LayoutIds;

public final class ToolbarBackIconBinding implements a_2 {
  private final FrameLayout rootView;

  /**
   * The same object as rootView; bind assigns the root to both.
   */
  public final FrameLayout backIcon;

  private ToolbarBackIconBinding(FrameLayout rootView,
      FrameLayout backIcon) {
    this.rootView = rootView;
    this.backIcon = backIcon;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static ToolbarBackIconBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ToolbarBackIconBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated detached; parent, if given, provides only layout params until the addView below.
    View root = inflater.inflate(LayoutIds.toolbar_back_icon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ToolbarBackIconBinding bind(View rootView) {
    // Without this check, a null root would pass both casts, because casting null does not throw.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any type other than FrameLayout throws ClassCastException here.
    FrameLayout backIcon = (FrameLayout) rootView;

    return new ToolbarBackIconBinding((FrameLayout) rootView, backIcon);
  }
}
