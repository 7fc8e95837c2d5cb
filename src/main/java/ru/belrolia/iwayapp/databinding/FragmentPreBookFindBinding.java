/*
 * Binds the LayoutIds.fragment_pre_book_find layout, whose only required child is a ProgressBar
 * under a CoordinatorLayout root. inflate builds the tree and bind returns the holder or throws if
 * the bar is absent.
 */
package ru.belrolia.iwayapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutIds;
import app.resources.ViewIds;

public final class FragmentPreBookFindBinding implements ViewBinding {
  private final CoordinatorLayout rootView;

  public final ProgressBar preFindProgressBar;

  private FragmentPreBookFindBinding(CoordinatorLayout rootView,
      ProgressBar preFindProgressBar) {
    this.rootView = rootView;
    this.preFindProgressBar = preFindProgressBar;
  }

  @Override
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  public static FragmentPreBookFindBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentPreBookFindBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.fragment_pre_book_find, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * With a single required view there is only one id to report, so the check throws directly
   * instead of using a labeled block; the message ends with the full resource name of
   * preFindProgressBar.
   */
  public static FragmentPreBookFindBinding bind(View rootView) {
    int id = ViewIds.preFindProgressBar;
    ProgressBar preFindProgressBar = ViewBindings.findChildViewById(rootView, id);
    if (preFindProgressBar == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
          rootView.getResources().getResourceName(id)));
    }

    // Reached only when the bar was found; a root that is not a CoordinatorLayout fails this cast
    // with ClassCastException.
    return new FragmentPreBookFindBinding((CoordinatorLayout) rootView, preFindProgressBar);
  }
}
