/*
 * Inflates LayoutIds.fragment_notification and binds an image, a RecyclerView, a ProgressBar, a
 * SwipeRefreshLayout and a text view into public final fields under a ConstraintLayout root. Both
 * inflate overloads route through bind. bind also accepts a tree inflated elsewhere and fails with
 * a NullPointerException that names the first absent id.
 */
package ru.belrolia.iwayapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import q8.a_2;
import q8.b_2;

import app.resources.ViewIds;
import app.resources.LayoutIds;

public final class FragmentNotificationBinding implements a_2 {
  /**
   * Private and reached only through getRoot; it is the view bind was given, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageNotification;

  @NonNull
  public final RecyclerView notificationList;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TextView textNotification;

  private FragmentNotificationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageNotification, @NonNull RecyclerView notificationList,
      @NonNull ProgressBar progress, @NonNull SwipeRefreshLayout swipeRefresh,
      @NonNull TextView textNotification) {
    this.rootView = rootView;
    this.imageNotification = imageNotification;
    this.notificationList = notificationList;
    this.progress = progress;
    this.swipeRefresh = swipeRefresh;
    this.textNotification = textNotification;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, leaving placement to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout root rather than the parent.
    // attachToParent set to true with a null parent makes addView throw NullPointerException.
    View root = inflater.inflate(LayoutIds.fragment_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNotificationBinding bind(@NonNull View rootView) {
    // The id of the view being looked up is kept so a missing view can be reported by name.
    int id;
    // The five lookups run in field order, and each null result breaks out with id unchanged. For
    // example, if progress and textNotification are both missing, only ViewIds.progress is
    // reported, because swipeRefresh and textNotification are never reached.
    missingId: {
      id = ViewIds.imageNotification;
      ImageView imageNotification = (ImageView) b_2.a(rootView, id);
      if (imageNotification == null) {
        break missingId;
      }

      id = ViewIds.notificationList;
      RecyclerView notificationList = (RecyclerView) b_2.a(rootView, id);
      if (notificationList == null) {
        break missingId;
      }

      id = ViewIds.progress;
      ProgressBar progress = (ProgressBar) b_2.a(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = ViewIds.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) b_2.a(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = ViewIds.textNotification;
      TextView textNotification = (TextView) b_2.a(rootView, id);
      if (textNotification == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, after all five
      // lookups have succeeded.
      return new FragmentNotificationBinding((ConstraintLayout) rootView, imageNotification,
          notificationList, progress, swipeRefresh, textNotification);
    }
    // getResourceName turns id into a readable name for the exception text. An id unknown to these
    // resources throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
