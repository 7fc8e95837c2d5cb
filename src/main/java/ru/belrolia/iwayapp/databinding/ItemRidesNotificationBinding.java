/*
 * Binds the item_rides_notification layout: a ConstraintLayout root, icon and unread images, text
 * and time labels, and a date section wrapped in its own ItemNotificationDateBinding. bind finds
 * each child by id and nests the date binding as soon as its view is found, then checks the rest.
 * inflate always ends in bind, and an instance exists only when every lookup succeeded.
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

import viewbinding.ViewBinding;
import viewbinding.ViewBindings;

import app.resources.LayoutIds;
import app.resources.ViewIds;

public final class ItemRidesNotificationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  /**
   * Holds a nested binding rather than a view, built from the child with the dateNotification id.
   */
  @NonNull
  public final ItemNotificationDateBinding date;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView time;

  @NonNull
  public final ImageView unread;

  private ItemRidesNotificationBinding(@NonNull ConstraintLayout root,
      @NonNull ItemNotificationDateBinding date, @NonNull ImageView icon, @NonNull TextView text,
      @NonNull TextView time, @NonNull ImageView unread) {
    this.root = root;
    this.date = date;
    this.icon = icon;
    this.text = text;
    this.time = time;
    this.unread = unread;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemRidesNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRidesNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.item_rides_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRidesNotificationBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so that a missing view can be reported by name.
    int id;
    missingId: {
      id = ViewIds.dateNotification;
      // The date child is fetched as a plain View with no cast, because it is only handed on to
      // ItemNotificationDateBinding.bind.
      View date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }
      // The nested bind runs before the icon, text, time and unread lookups, so anything it throws
      // surfaces even when later views are also absent.
      ItemNotificationDateBinding binding_date = ItemNotificationDateBinding.bind(date);

      id = ViewIds.iconNotification;
      ImageView icon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = ViewIds.textNotification;
      TextView text = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = ViewIds.timeNotification;
      TextView time = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      // The unread field is filled from the unreadImage id, as the other fields come from ids
      // ending in Notification, so error messages name the id, not the field.
      id = ViewIds.unreadImage;
      ImageView unread = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (unread == null) {
        break missingId;
      }

      return new ItemRidesNotificationBinding((ConstraintLayout) rootView, binding_date, icon, text,
          time, unread);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
