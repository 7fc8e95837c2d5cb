/*
 * Gives typed access to the eight required child views of the LayoutIds.message_my_both layout,
 * whose top view is a LinearLayout. The inflate overloads expand it and hand the top view to bind,
 * which alone creates bindings. bind checks every child exists before construction, so returned
 * bindings have no null fields. The final fields stay tied to that one tree.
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

public final class MessageMyBothBinding implements ViewBinding {
  /**
   * The view given to bind, cast to LinearLayout; exposed through getRoot.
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
   * Private, so that bind, which passes only found views, is the only way to make one.
   */
  private MessageMyBothBinding(LinearLayout root, ImageView attachmentIv,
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
   * Checks the view's descendants for each required id in a fixed order; nesting means the first
   * missing view ends the chain before later lookups. The view is cast in the constructor call, so
   * it must be a LinearLayout.
   */
  public static MessageMyBothBinding bind(View view) {
    // Set before each lookup, so after a fall-through it names the view not found. For example,
    // missing message_tv lets five lookups pass and leaves id at ViewIds.message_tv.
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
                    return new MessageMyBothBinding((LinearLayout) view, attachmentIv, avatarIv, isRead, ivDelivered, messageBody, messageTv, personName, timeTv);
                  }
                }
              }
            }
          }
        }
      }
    }
    // Reached only on a failed lookup; the id's resource name goes into the exception text.
    String resourceName = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  /**
   * Parent null and attach false, so the view is detached and gets no container layout parameters.
   */
  public static MessageMyBothBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static MessageMyBothBinding inflate(LayoutInflater inflater,
                                             ViewGroup parent, boolean attachParent) {
    // With attachToRoot false the parent only supplies layout parameters, and the view is added
    // below if requested.
    View root = inflater.inflate(LayoutIds.message_my_both, parent, false);
    // When attachParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
