/*
 * Binds the fragment_failure_book layout to typed fields for its two buttons and its back
 * container. A caller either inflates the layout through inflate, which passes the new view to
 * bind, or hands an already inflated view to bind directly. bind looks up each required child in a
 * fixed order and throws at the first one that is absent, so a binding that is returned has all of
 * its fields filled.
 */
package ru.belrolia.iwayapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.ViewIds;
import app.resources.LayoutIds;

/**
 * Binding for fragment_failure_book. Unlike the Selderex failure screen, its root is a
 * LinearLayout and it has no progress view.
 */
public final class FragmentFailureBookBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton bookAnother;

  @NonNull
  public final MaterialButton goToRides;

  @NonNull
  public final FrameLayout iconBack;

  private FragmentFailureBookBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton bookAnother, @NonNull MaterialButton goToRides,
      @NonNull FrameLayout iconBack) {
    this.rootView = rootView;
    this.bookAnother = bookAnother;
    this.goToRides = goToRides;
    this.iconBack = iconBack;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFailureBookBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFailureBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToRoot false even when attaching, so parent only supplies
    // layout parameters here and the addView below does the single attach.
    View root = inflater.inflate(LayoutIds.fragment_failure_book, parent, false);
    // parent is dereferenced here, so it must be non-null whenever attachToParent is true; the
    // one-argument inflate passes false and never reaches this line.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFailureBookBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup, so after a break it still holds the identifier of the
    // first view that was not found.
    int id;
    missingId: {
      id = ViewIds.bookAnother;
      MaterialButton bookAnother = ViewBindings.findChildViewById(rootView, id);
      if (bookAnother == null) {
        break missingId;
      }

      id = ViewIds.goToRides;
      MaterialButton goToRides = ViewBindings.findChildViewById(rootView, id);
      if (goToRides == null) {
        break missingId;
      }

      id = ViewIds.iconBack;
      FrameLayout iconBack = ViewBindings.findChildViewById(rootView, id);
      if (iconBack == null) {
        break missingId;
      }

      // The root is cast without a check, so a view whose root is not a LinearLayout fails here
      // with ClassCastException rather than with the missing-view message.
      return new FragmentFailureBookBinding((LinearLayout) rootView, bookAnother, goToRides,
          iconBack);
    }
    // Reached only through a break: the numeric id is turned into its full resource name so the
    // exception names the view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
