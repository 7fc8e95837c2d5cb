/*
 * Gives typed access to the eight required child views of the LayoutIds.message_driver_both
 * layout, with a LinearLayout as its top view. Inflation goes through the inflate overloads, which
 * finish by calling bind, so bind is where every instance is built. A binding is made only once
 * all children are found, so none of its fields is null. The references are final and never
 * reassigned.
 */
package ru.belrolia.iwayapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.ViewIds;
import app.resources.LayoutIds;

public final class MessageDriverBothBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to LinearLayout and returned by getRoot.
   */
  private final LinearLayout root;

  public final ImageView attachmentIv;

  public final ImageView avatarIv;

  public final ImageView isRead;

  public final ImageView ivDelivered;

  public final LinearLayout messageBody;

  public final TextView messageTv;

  public final TextView personName;

  public final TextView timeTv;

  /**
   * Only bind calls this, after each lookup has produced a non-null view.
   */
  private MessageDriverBothBinding(LinearLayout root, ImageView attachmentIv,
                                   ImageView avatarIv, ImageView isRead,
                                   ImageView ivDelivered, LinearLayout messageBody,
                                   TextView messageTv, TextView personName,
                                   TextView timeTv) {
    this.root = root;
    this.attachmentIv = attachmentIv;
    this.avatarIv = avatarIv;
    this.isRead = isRead;
    this.ivDelivered = ivDelivered;
    this.messageBody = messageBody;
    this.messageTv = messageTv;
    this.personName = personName;
    this.timeTv = timeTv;
  }

  @Override
  public LinearLayout getRoot() {
    return root;
  }

  /**
   * Resolves the eight ids in a fixed order among the view's descendants; each later lookup runs
   * only if the earlier one found its view. The view must be a LinearLayout, because the
   * constructor call casts it.
   */
  public static MessageDriverBothBinding bind(View view) {
    // Names the missing view after a fall-through because it is set just before each lookup. For
    // example, when time_tv is missing, seven checks pass and id is ViewIds.time_tv.
    int id;
    id = ViewIds.attachment_iv;
    ImageView attachmentIv = ViewBindings.findChildViewById(view, id);
    if (attachmentIv != null) {
      id = ViewIds.avatar_iv;
      ImageView avatarIv = ViewBindings.findChildViewById(view, id);
      if (avatarIv != null) {
        id = ViewIds.is_read;
        ImageView isRead = ViewBindings.findChildViewById(view, id);
        if (isRead != null) {
          id = ViewIds.iv_delivered;
          ImageView ivDelivered = ViewBindings.findChildViewById(view, id);
          if (ivDelivered != null) {
            id = ViewIds.message_body;
            LinearLayout messageBody = ViewBindings.findChildViewById(view, id);
            if (messageBody != null) {
              id = ViewIds.message_tv;
              TextView messageTv = ViewBindings.findChildViewById(view, id);
              if (messageTv != null) {
                id = ViewIds.person_name;
                TextView personName = ViewBindings.findChildViewById(view, id);
                if (personName != null) {
                  id = ViewIds.time_tv;
                  TextView timeTv = ViewBindings.findChildViewById(view, id);
                  if (timeTv != null) {
                    return new MessageDriverBothBinding((LinearLayout) view, attachmentIv, avatarIv, isRead, ivDelivered, messageBody, messageTv, personName, timeTv);
                  }
                }
              }
            }
          }
        }
      }
    }
    // Reached only when a lookup returned null; the id becomes a resource name for the exception.
    String resourceName = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  /**
   * Inflates detached and without a parent, so no container layout parameters are applied.
   */
  public static MessageDriverBothBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static MessageDriverBothBinding inflate(LayoutInflater inflater,
                                                 ViewGroup parent, boolean attachParent) {
    // attachToRoot is false, so the parent only supplies layout parameters here, and adding the
    // view is handled separately below.
    View root = inflater.inflate(LayoutIds.message_driver_both, parent, false);
    // A true flag needs a non-null parent, since addView is called on it.
    if (attachParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
