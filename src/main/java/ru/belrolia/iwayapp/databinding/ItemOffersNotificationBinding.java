/*
 * Wraps the item_offers_notification layout: a ConstraintLayout root with a ShapeableImageView,
 * three TextViews for title, text and time, an ImageView unreadImage and a nested date header. The
 * date header is not kept as a raw view but bound through ItemNotificationDateBinding.bind, so
 * dateNotification exposes its own lineStart and textDate. bind checks the six children in order
 * and, for the nested one, also requires its inner views; a failure at either level ends in a
 * NullPointerException naming the missing id.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;

import app.resources.LayoutIds;
import app.resources.ViewIds;

public final class ItemOffersNotificationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  /**
   * A nested binding rather than a View; its root is the view found under
   * ViewIds.dateNotification.
   */
  @NonNull
  public final ItemNotificationDateBinding dateNotification;

  @NonNull
  public final ShapeableImageView imageNotification;

  @NonNull
  public final TextView textNotification;

  @NonNull
  public final TextView timeNotification;

  @NonNull
  public final TextView titleNotification;

  @NonNull
  public final ImageView unreadImage;

  /**
   * Takes the already-bound date header, so the nested binding is built before this runs.
   */
  private ItemOffersNotificationBinding(@NonNull ConstraintLayout root,
      @NonNull ItemNotificationDateBinding dateNotification,
      @NonNull ShapeableImageView imageNotification, @NonNull TextView textNotification,
      @NonNull TextView timeNotification, @NonNull TextView titleNotification,
      @NonNull ImageView unreadImage) {
    this.root = root;
    this.dateNotification = dateNotification;
    this.imageNotification = imageNotification;
    this.textNotification = textNotification;
    this.timeNotification = timeNotification;
    this.titleNotification = titleNotification;
    this.unreadImage = unreadImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemOffersNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOffersNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that bind receives the layout root; with attachToParent true,
    // parent must be non-null for addView.
    View root = inflater.inflate(LayoutIds.item_offers_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOffersNotificationBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = ViewIds.dateNotification;
      View dateNotification = ViewBindings.findChildViewById(rootView, id);
      if (dateNotification == null) {
        break missingId;
      }
      // Binding the nested layout here means a missing lineStart or textDate inside it throws from
      // ItemNotificationDateBinding.bind, naming that inner id, before any of the later lookups
      // run.
      ItemNotificationDateBinding binding_dateNotification = ItemNotificationDateBinding.bind(dateNotification);

      id = ViewIds.imageNotification;
      ShapeableImageView imageNotification = ViewBindings.findChildViewById(rootView, id);
      if (imageNotification == null) {
        break missingId;
      }

      id = ViewIds.textNotification;
      TextView textNotification = ViewBindings.findChildViewById(rootView, id);
      if (textNotification == null) {
        break missingId;
      }

      id = ViewIds.timeNotification;
      TextView timeNotification = ViewBindings.findChildViewById(rootView, id);
      if (timeNotification == null) {
        break missingId;
      }

      id = ViewIds.titleNotification;
      TextView titleNotification = ViewBindings.findChildViewById(rootView, id);
      if (titleNotification == null) {
        break missingId;
      }

      // Last lookup; reaching the return below means all six children and the nested views were
      // found.
      id = ViewIds.unreadImage;
      ImageView unreadImage = ViewBindings.findChildViewById(rootView, id);
      if (unreadImage == null) {
        break missingId;
      }

      return new ItemOffersNotificationBinding((ConstraintLayout) rootView,
          binding_dateNotification, imageNotification, textNotification, timeNotification,
          titleNotification, unreadImage);
    }
    // Only reached by a break, with id set to the outer id that failed; failures inside the date
    // header throw earlier and never get here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
