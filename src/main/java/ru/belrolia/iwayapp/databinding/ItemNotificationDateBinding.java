/*
 * Wraps the item_notification_date layout: a ConstraintLayout root with a plain View lineStart and
 * a TextView textDate. It is used both on its own and nested, since ItemOffersNotificationBinding
 * binds it for its dateNotification child.
 */
package ru.belrolia.iwayapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutIds;
import app.resources.ViewIds;

public final class ItemNotificationDateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  /**
   * Typed only as View, so no widget-specific cast is applied to it.
   */
  @NonNull
  public final View lineStart;

  @NonNull
  public final TextView textDate;

  private ItemNotificationDateBinding(@NonNull ConstraintLayout root, @NonNull View lineStart,
      @NonNull TextView textDate) {
    this.root = root;
    this.lineStart = lineStart;
    this.textDate = textDate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemNotificationDateBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNotificationDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view comes back unattached so bind receives the layout root, not parent; addView then
    // attaches it if asked.
    View root = inflater.inflate(LayoutIds.item_notification_date, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNotificationDateBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported by name.
    int id;
    // Both lookups must succeed; the first null one breaks out with id naming it, e.g.
    // ViewIds.textDate if lineStart exists but textDate does not.
    missingId: {
      id = ViewIds.lineStart;
      View lineStart = ViewBindings.findChildViewById(rootView, id);
      if (lineStart == null) {
        break missingId;
      }

      id = ViewIds.textDate;
      TextView textDate = ViewBindings.findChildViewById(rootView, id);
      if (textDate == null) {
        break missingId;
      }

      return new ItemNotificationDateBinding((ConstraintLayout) rootView, lineStart, textDate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
