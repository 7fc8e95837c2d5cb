/*
 * Wraps the simple_dropdown layout, whose root is a TextView with no child views bound. The
 * inflate overloads create the view and pass it to bind, which rejects a null root and otherwise
 * wraps it.
 */
package ru.belrolia.iwayapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import q8.a_2;

import app.resources.LayoutIds;

public final class SimpleDropdownBinding implements a_2 {
  private final TextView rootView;

  private SimpleDropdownBinding(TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  public TextView getRoot() {
    return rootView;
  }

  public static SimpleDropdownBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static SimpleDropdownBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false; the parent only supplies layout params.
    View root = inflater.inflate(LayoutIds.simple_dropdown, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static SimpleDropdownBinding bind(View rootView) {
    // Casting null would succeed silently and yield a binding around null, so this check is the
    // only thing that makes a null root fail early.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new SimpleDropdownBinding((TextView) rootView);
  }
}
