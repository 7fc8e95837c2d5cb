/*
 * Gives typed access to the eight required child views of the LayoutIds.message_driver_only_text
 * layout, whose top view is a LinearLayout. Both inflate overloads end in bind, the sole place a
 * binding is constructed. Every child is resolved before construction, so no field of a returned
 * binding is null. Fields are final, set once from the bound tree.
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

public final class MessageDriverOnlyTextBinding implements ViewBinding {
  /**
   * The top view handed to bind, cast to LinearLayout and returned by getRoot.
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
   * Called only from bind, after all eight views have been found.
   */
  private MessageDriverOnlyTextBinding(LinearLayout root,
                                       ImageView attachmentIv, ImageView avatarIv,
                                       ImageView isRead, ImageView ivDelivered,
                                       LinearLayout messageBody,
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
   * Searches the view's descendants for the required ids in a set order, each check nested in the
   * previous one, so a missing view ends the chain at once. Because the constructor call casts it,
   * the view passed in must be a LinearLayout.
   */
  public static MessageDriverOnlyTextBinding bind(View view) {
    // Tracks the id being looked up, so the exception below names the first missing view. For
    // example, if attachment_iv is absent, the chain stops at the first check and id is
    // ViewIds.attachment_iv.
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
                    return new MessageDriverOnlyTextBinding((LinearLayout) view, attachmentIv, avatarIv, isRead, ivDelivered, messageBody, messageTv, personName, timeTv);
                  }
                }
              }
            }
          }
        }
      }
    }
    // Runs only when a required view was not found; its resource name is put in the message.
    String resourceName = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  /**
   * No parent is given, so the top view gets no layout parameters and is not attached.
   */
  public static MessageDriverOnlyTextBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static MessageDriverOnlyTextBinding inflate(LayoutInflater inflater,
                                                     ViewGroup parent,
                                                     boolean attachParent) {
    // The inflater uses the parent only for layout parameters here, since attachToRoot is false,
    // and adding the view is left to the flag.
    View root = inflater.inflate(LayoutIds.message_driver_only_text, parent, false);
    // A true flag requires a non-null parent, because addView is called on it.
    if (attachParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
