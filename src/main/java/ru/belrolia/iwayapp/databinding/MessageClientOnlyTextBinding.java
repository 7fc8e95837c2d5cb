/*
 * Gives typed access to the eight required child views of the LayoutIds.message_client_only_text
 * layout, whose top view is a LinearLayout. The inflate overloads expand that layout and then
 * delegate to bind, so bind is the single point where instances are made. Each child is found
 * before the object exists, so no public field of a returned binding is null. The fields never
 * change after construction.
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

public final class MessageClientOnlyTextBinding implements ViewBinding {
  /**
   * Top of the bound tree; this is the view given to bind, after its cast to LinearLayout.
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
   * Only bind calls this, and only once all eight lookups have returned a view.
   */
  private MessageClientOnlyTextBinding(LinearLayout root, ImageView attachmentIv,
                                       ImageView avatarIv, ImageView isRead,
                                       ImageView ivDelivered,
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
   * Looks up the eight ids one after another among the view's descendants; each lookup is nested
   * inside the previous non-null check, so lookups stop at the first view not found. The cast in
   * the constructor call means the view passed in must be a LinearLayout.
   */
  public static MessageClientOnlyTextBinding bind(View view) {
    // Updated before each lookup, so on failure it still holds the id that was not found. For
    // example, a layout lacking person_name passes six checks and leaves id at ViewIds.person_name
    // for the message.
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
                    return new MessageClientOnlyTextBinding((LinearLayout) view, attachmentIv, avatarIv, isRead, ivDelivered, messageBody, messageTv, personName, timeTv);
                  }
                }
              }
            }
          }
        }
      }
    }
    // Runs only when the chain fell through; the id is turned into its resource name for the
    // exception text.
    String resourceName = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  /**
   * No parent and no attach, so the top view is created without layout parameters from any
   * container.
   */
  public static MessageClientOnlyTextBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static MessageClientOnlyTextBinding inflate(LayoutInflater inflater,
                                                     ViewGroup parent,
                                                     boolean attachParent) {
    // Passing parent with attachToRoot false lets the inflater derive layout parameters from it,
    // while adding the view stays under the flag below.
    View root = inflater.inflate(LayoutIds.message_client_only_text, parent, false);
    // parent must not be null when this flag is true, since addView is called on it.
    if (attachParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
