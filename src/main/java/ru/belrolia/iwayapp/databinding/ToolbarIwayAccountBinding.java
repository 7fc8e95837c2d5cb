/*
 * Binds the toolbar_iway_account layout: a ConstraintLayout root holding an AppBarLayout, a
 * TextView and a Toolbar. The inflate overloads create the view and hand it to bind. bind checks
 * those three children in order and throws, naming the first null one. container is not a lookup
 * but the root itself, so it always matches getRoot.
 */
package ru.belrolia.iwayapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.appbar.AppBarLayout;

import q8.a_2;
import q8.b_2;

import app.resources.LayoutIds;
import app.resources.ViewIds;

public final class ToolbarIwayAccountBinding implements a_2 {
  private final ConstraintLayout rootView;

  public final AppBarLayout appBar;

  public final TextView buttonProfile;

  public final Toolbar toolbar;

  /**
   * Assigned from the same cast root as rootView, so both fields hold one object.
   */
  public final ConstraintLayout container;

  private ToolbarIwayAccountBinding(ConstraintLayout rootView,
      AppBarLayout appBar, TextView buttonProfile, Toolbar toolbar,
      ConstraintLayout container) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.buttonProfile = buttonProfile;
    this.toolbar = toolbar;
    this.container = container;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ToolbarIwayAccountBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ToolbarIwayAccountBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params here; attaching happens only through the branch below.
    View root = inflater.inflate(LayoutIds.toolbar_iway_account, parent, false);
    // A true attachToParent with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ToolbarIwayAccountBinding bind(View rootView) {
    int id;
    // Lookup order is appBar, buttonProfile, toolbar; id is set before each, so a break carries
    // the missing child's id.
    missingId: {
      id = ViewIds.appBar;
      AppBarLayout appBar = (AppBarLayout) b_2.a(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = ViewIds.buttonProfile;
      TextView buttonProfile = (TextView) b_2.a(rootView, id);
      if (buttonProfile == null) {
        break missingId;
      }

      id = ViewIds.toolbar;
      Toolbar toolbar = (Toolbar) b_2.a(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // No lookup or null check is needed for the root, so it is only cast; a wrong root type
      // throws ClassCastException.
      ConstraintLayout container2 = (ConstraintLayout) rootView;

      return new ToolbarIwayAccountBinding((ConstraintLayout) rootView, appBar, buttonProfile,
          toolbar, container2);
    }
    // Turns the failing id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
