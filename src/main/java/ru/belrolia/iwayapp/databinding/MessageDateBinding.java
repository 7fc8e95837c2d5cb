/*
 * Gives typed access to the eight required child views of the LayoutIds.message_date layout, whose
 * top view is a ConstraintLayout. The inflate overloads expand the layout and hand its top view to
 * bind, the only place a binding is created. bind finds every child first, so no field of a
 * returned binding is null. Fields are final and fixed at construction.
 */
package ru.belrolia.iwayapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.ViewIds;
import app.resources.LayoutIds;

public final class MessageDateBinding implements ViewBinding {
  /**
   * Held as a ConstraintLayout, not a LinearLayout, so bind needs a ConstraintLayout top view.
   */
  private final ConstraintLayout root;

  public final ImageView attachmentIv;

  public final ImageView avatarIv;

  public final ImageView isRead;

  public final ImageView ivDelivered;

  public final LinearLayout messageBody;

  public final TextView messageTv;

  public final TextView personName;

  public final TextView timeTv;

  /**
   * Private, so instances come only from bind once all eight lookups have succeeded.
   */
  private MessageDateBinding(ConstraintLayout root, ImageView attachmentIv,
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
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * Checks for each required id in turn among the view's descendants, nesting the checks so the
   * first null ends the search. The constructor call casts the view to ConstraintLayout, so any
   * other root type fails there.
   */
  public static MessageDateBinding bind(View view) {
    // Kept outside the nested checks so that after a fall-through it holds the id last looked up.
    // For example, if iv_delivered is missing, three lookups succeed and id remains
    // ViewIds.iv_delivered.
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
                    return new MessageDateBinding((ConstraintLayout) view, attachmentIv, avatarIv, isRead, ivDelivered, messageBody, messageTv, personName, timeTv);
                  }
                }
              }
            }
          }
        }
      }
    }
    // Only reached on a missing view; the exception text carries that view's resource name.
    String resourceName = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  /**
   * Without a parent the inflated top view gets no layout parameters and stays detached.
   */
  public static MessageDateBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static MessageDateBinding inflate(LayoutInflater inflater,
                                           ViewGroup parent, boolean attachParent) {
    // Passing parent with attachToRoot false builds layout parameters from the parent without
    // adding the view yet.
    View root = inflater.inflate(LayoutIds.message_date, parent, false);
    // When true, parent must be non-null for addView to succeed.
    if (attachParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
