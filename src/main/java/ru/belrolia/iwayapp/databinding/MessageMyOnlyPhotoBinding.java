/*
 * Holds typed references to the child views of the message_my_only_photo layout and to its
 * LinearLayout root. Either inflate overload builds the layout and passes its root to bind. bind
 * fetches eight children in a fixed order and either constructs the object or throws, naming the
 * first child it could not find. Fields are final and set only by the private constructor, which
 * only bind calls, so every public field in an instance is non-null.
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

public final class MessageMyOnlyPhotoBinding implements a_2 {
  /**
   * The view given to bind, cast to LinearLayout; callers reach it only through getRoot.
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

  private MessageMyOnlyPhotoBinding(LinearLayout rootView, ImageView attachmentIv,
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
   * With no parent, the root gets no layout params from a container and is never attached.
   */
  public static MessageMyOnlyPhotoBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static MessageMyOnlyPhotoBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater is given parent so it can size the root with that container's layout params,
    // but attachToRoot is always false here; attaching happens below and only when requested.
    View root = inflater.inflate(LayoutIds.message_my_only_photo, parent, false);
    // When attachToParent is true, parent must be non-null, or the addView call throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static MessageMyOnlyPhotoBinding bind(View rootView) {
    int id;
    // The labeled block lets any null child jump straight to the error code after it. id always
    // holds the last id tried, so it names the child that was absent; with several absent, the
    // earliest in this order is reported.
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

      // Reached only after all eight null checks pass; the cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new MessageMyOnlyPhotoBinding((LinearLayout) rootView, attachmentIv, avatarIv, isRead,
          ivDelivered, messageBody, messageTv, personName, timeTv);
    }
    // Converts the numeric id left in id into its resource name, so the exception message is
    // readable. For example, if only time_tv is absent, the other seven checks pass and time_tv's
    // name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
