/*
 * Binds the alert_profile layout: a LinearLayout root with a RelativeLayout login row, FrameLayout
 * rows for rides and settings, a RecyclerView of profiles, name and title TextViews, and a title
 * ImageView. bind resolves these seven children in declaration order and throws on the first one
 * missing, so every public field of a returned instance is non-null. Both inflate overloads end in
 * bind.
 */
package ru.belrolia.iwayapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import q8.a_2;
import q8.b_2;

import app.resources.LayoutIds;
import app.resources.ViewIds;

public final class AlertProfileBinding implements a_2 {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Field names drop the profile prefix of their ids: loginLayout is found with
   * ViewIds.profileLogin, and likewise for name, profiles, rides and settings.
   */
  @NonNull
  public final RelativeLayout loginLayout;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final RecyclerView profilesList;

  @NonNull
  public final FrameLayout ridesLayout;

  @NonNull
  public final FrameLayout settingsLayout;

  /**
   * The title views use ids in a different style, profile_title and profile_title_icon, from the
   * camel-case ids above.
   */
  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView titleIcon;

  private AlertProfileBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout loginLayout, @NonNull TextView nameText,
      @NonNull RecyclerView profilesList, @NonNull FrameLayout ridesLayout,
      @NonNull FrameLayout settingsLayout, @NonNull TextView titleText,
      @NonNull ImageView titleIcon) {
    this.rootView = rootView;
    this.loginLayout = loginLayout;
    this.nameText = nameText;
    this.profilesList = profilesList;
    this.ridesLayout = ridesLayout;
    this.settingsLayout = settingsLayout;
    this.titleText = titleText;
    this.titleIcon = titleIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlertProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlertProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached and attaching by hand keeps the returned view as this layout's root,
    // which bind casts to LinearLayout. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(LayoutIds.alert_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlertProfileBinding bind(@NonNull View rootView) {
    int id;
    // Seven lookups run, each preceded by setting id. For example, if only the settings row is
    // missing, five lookups run, the fifth returns null, and the two title views are never
    // searched.
    missingId: {
      id = ViewIds.profileLogin;
      RelativeLayout loginLayout = (RelativeLayout) b_2.a(rootView, id);
      if (loginLayout == null) {
        break missingId;
      }

      id = ViewIds.profileName;
      TextView nameText = (TextView) b_2.a(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = ViewIds.profileProfiles;
      RecyclerView profilesList = (RecyclerView) b_2.a(rootView, id);
      if (profilesList == null) {
        break missingId;
      }

      id = ViewIds.profileRides;
      FrameLayout ridesLayout = (FrameLayout) b_2.a(rootView, id);
      if (ridesLayout == null) {
        break missingId;
      }

      id = ViewIds.profileSettings;
      FrameLayout settingsLayout = (FrameLayout) b_2.a(rootView, id);
      if (settingsLayout == null) {
        break missingId;
      }

      id = ViewIds.profile_title;
      TextView titleText = (TextView) b_2.a(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ViewIds.profile_title_icon;
      ImageView titleIcon = (ImageView) b_2.a(rootView, id);
      if (titleIcon == null) {
        break missingId;
      }

      return new AlertProfileBinding((LinearLayout) rootView, loginLayout, nameText, profilesList,
          ridesLayout, settingsLayout, titleText, titleIcon);
    }
    // The message joins the fixed prefix with the full resource name of the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
