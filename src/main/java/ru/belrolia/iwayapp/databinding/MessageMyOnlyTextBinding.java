/*
 * Binds the message_my_only_text layout: it keeps the LinearLayout root and eight typed child
 * views, with the same field set as the photo variant but a different layout resource. Either
 * inflate overload inflates the layout and hands its root to bind. bind checks each child in a
 * fixed sequence and, on the first null, throws with that child's resource name instead of
 * returning a partial object.
 */
package ru.belrolia.iwayapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import q8.a_2;
import q8.b_2;

import app.resources.LayoutIds;
import app.resources.ViewIds;

public final class MessageMyOnlyTextBinding implements a_2 {
  /**
   * The root as passed to bind; getRoot returns this same object.
   */
  private final LinearLayout rootView;

  public final ImageView attachmentIv;

  public final ImageView avatarIv;

  public final ImageView isRead;

  public final ImageView ivDelivered;

  public final LinearLayout messageBody;

  public final TextView messageTv;

  public final TextView personName;

  public final TextView timeTv;

  private MessageMyOnlyTextBinding(LinearLayout rootView, ImageView attachmentIv,
      ImageView avatarIv, ImageView isRead, ImageView ivDelivered,
      LinearLayout messageBody, TextView messageTv,
      TextView personName, TextView timeTv) {
    this.rootView = rootView;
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
    return rootView;
  }

  /**
   * Inflates detached and without a parent, so no container layout params apply to the root.
   */
  public static MessageMyOnlyTextBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static MessageMyOnlyTextBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater use the container's layout params without adding
    // the view; the addView below does the attaching.
    View root = inflater.inflate(LayoutIds.message_my_only_text, parent, false);
    // A true flag with a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static MessageMyOnlyTextBinding bind(View rootView) {
    int id;
    // Every lookup stores its id before checking the result, so a break out of this block leaves
    // id pointing at the missing child for the message that follows.
    missingId: {
      id = ViewIds.attachment_iv;
      ImageView attachmentIv = (ImageView) b_2.a(rootView, id);
      if (attachmentIv == null) {
        break missingId;
      }

      id = ViewIds.avatar_iv;
      ImageView avatarIv = (ImageView) b_2.a(rootView, id);
      if (avatarIv == null) {
        break missingId;
      }

      id = ViewIds.is_read;
      ImageView isRead = (ImageView) b_2.a(rootView, id);
      if (isRead == null) {
        break missingId;
      }

      id = ViewIds.iv_delivered;
      ImageView ivDelivered = (ImageView) b_2.a(rootView, id);
      if (ivDelivered == null) {
        break missingId;
      }

      id = ViewIds.message_body;
      LinearLayout messageBody = (LinearLayout) b_2.a(rootView, id);
      if (messageBody == null) {
        break missingId;
      }

      id = ViewIds.message_tv;
      TextView messageTv = (TextView) b_2.a(rootView, id);
      if (messageTv == null) {
        break missingId;
      }

      id = ViewIds.person_name;
      TextView personName = (TextView) b_2.a(rootView, id);
      if (personName == null) {
        break missingId;
      }

      id = ViewIds.time_tv;
      TextView timeTv = (TextView) b_2.a(rootView, id);
      if (timeTv == null) {
        break missingId;
      }

      // Only reached once all eight lookups are non-null; a root that is not a LinearLayout fails
      // here with ClassCastException.
      return new MessageMyOnlyTextBinding((LinearLayout) rootView, attachmentIv, avatarIv, isRead,
          ivDelivered, messageBody, messageTv, personName, timeTv);
    }
    // The exception is a NullPointerException whose message ends with the resource name of the
    // first child that failed the check.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
