/*
 * Binds the activity_edna_notification layout: a ConstraintLayout holding a close ImageView, a
 * ShapeableImageView, and three TextViews for text, time and title. bind resolves the five
 * children in a fixed order and builds the instance only when every one is found. The inflate
 * overloads inflate the layout detached, optionally add it to a parent, then call bind.
 */
package ru.belrolia.iwayapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;

import q8.a_2;
import q8.b_2;

import app.resources.LayoutIds;
import app.resources.ViewIds;

public final class ActivityEdnaNotificationBinding implements a_2 {
  /**
   * Kept private and reached through getRoot, which returns the ConstraintLayout type rather than
   * a plain View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final ShapeableImageView notificationImage;

  @NonNull
  public final TextView notificationText;

  @NonNull
  public final TextView notificationTime;

  @NonNull
  public final TextView notificationTitle;

  private ActivityEdnaNotificationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView closeButton, @NonNull ShapeableImageView notificationImage,
      @NonNull TextView notificationText, @NonNull TextView notificationTime,
      @NonNull TextView notificationTitle) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.notificationImage = notificationImage;
    this.notificationText = notificationText;
    this.notificationTime = notificationTime;
    this.notificationTitle = notificationTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEdnaNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEdnaNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout params here because attachToRoot is false.
    // Attachment happens just below, and asking to attach with a null parent fails there.
    View root = inflater.inflate(LayoutIds.activity_edna_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEdnaNotificationBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its id, so on a null result the break leaves id at the missing
    // view. For example, with the image missing, id is ViewIds.imageNotification and the three
    // text views are never looked up.
    missingId: {
      id = ViewIds.close;
      ImageView closeButton = (ImageView) b_2.a(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = ViewIds.imageNotification;
      ShapeableImageView notificationImage = (ShapeableImageView) b_2.a(rootView, id);
      if (notificationImage == null) {
        break missingId;
      }

      id = ViewIds.textNotification;
      TextView notificationText = (TextView) b_2.a(rootView, id);
      if (notificationText == null) {
        break missingId;
      }

      id = ViewIds.timeNotification;
      TextView notificationTime = (TextView) b_2.a(rootView, id);
      if (notificationTime == null) {
        break missingId;
      }

      id = ViewIds.titleNotification;
      TextView notificationTitle = (TextView) b_2.a(rootView, id);
      if (notificationTitle == null) {
        break missingId;
      }

      return new ActivityEdnaNotificationBinding((ConstraintLayout) rootView, closeButton,
          notificationImage, notificationText, notificationTime, notificationTitle);
    }
    // The thrown message names that id's resource. The root is cast to ConstraintLayout only in
    // the return above, after all five children exist.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
