/*
 * Binds the profile_view_holder layout: a LinearLayout root with three FrameLayouts and a TextView
 * fetched as children. The inflate overloads create the view and call bind. bind checks the four
 * children in declaration order and only constructs the object when every one is non-null.
 * Otherwise it throws NullPointerException with the resource name of the first one missing.
 */
package ru.belrolia.iwayapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import q8.a_2;
import q8.b_2;

import app.resources.LayoutIds;
import app.resources.ViewIds;

public final class ProfileViewHolderBinding implements a_2 {
  /**
   * The view passed to bind, cast to LinearLayout and returned by getRoot.
   */
  private final LinearLayout rootView;

  public final FrameLayout profileHolderLogoutLayout;

  public final FrameLayout profileHolderOrderLayout;

  public final TextView profileHolderTitle;

  public final FrameLayout profileHolderTitleLayout;

  private ProfileViewHolderBinding(LinearLayout rootView,
      FrameLayout profileHolderLogoutLayout,
      FrameLayout profileHolderOrderLayout, TextView profileHolderTitle,
      FrameLayout profileHolderTitleLayout) {
    this.rootView = rootView;
    this.profileHolderLogoutLayout = profileHolderLogoutLayout;
    this.profileHolderOrderLayout = profileHolderOrderLayout;
    this.profileHolderTitle = profileHolderTitle;
    this.profileHolderTitleLayout = profileHolderTitleLayout;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Produces an unattached root with no parent layout params.
   */
  public static ProfileViewHolderBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ProfileViewHolderBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater sees parent only for layout params; attachment is deferred to the addView call
    // below.
    View root = inflater.inflate(LayoutIds.profile_view_holder, parent, false);
    // When attaching is requested, parent must be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ProfileViewHolderBinding bind(View rootView) {
    int id;
    // Breaking out of this block skips construction; because id is assigned before each lookup, it
    // names the failing child. Example: if profileHolderTitle is absent, the first two checks
    // pass, the third breaks, and its id reaches the message.
    missingId: {
      id = ViewIds.profileHolderLogoutLayout;
      FrameLayout profileHolderLogoutLayout = (FrameLayout) b_2.a(rootView, id);
      if (profileHolderLogoutLayout == null) {
        break missingId;
      }

      id = ViewIds.profileHolderOrderLayout;
      FrameLayout profileHolderOrderLayout = (FrameLayout) b_2.a(rootView, id);
      if (profileHolderOrderLayout == null) {
        break missingId;
      }

      id = ViewIds.profileHolderTitle;
      TextView profileHolderTitle = (TextView) b_2.a(rootView, id);
      if (profileHolderTitle == null) {
        break missingId;
      }

      id = ViewIds.profileHolderTitleLayout;
      FrameLayout profileHolderTitleLayout = (FrameLayout) b_2.a(rootView, id);
      if (profileHolderTitleLayout == null) {
        break missingId;
      }

      // The cast to LinearLayout throws ClassCastException if the root has another type.
      return new ProfileViewHolderBinding((LinearLayout) rootView, profileHolderLogoutLayout,
          profileHolderOrderLayout, profileHolderTitle, profileHolderTitleLayout);
    }
    // Converts the stored id into a resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
