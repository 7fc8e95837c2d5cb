/*
 * Binds message_client_both: a LinearLayout root with four image views, an inner message
 * LinearLayout and three text views. Both inflate overloads inflate the layout detached, attach it
 * on request and call bind. bind finds the eight children by id one at a time and builds the
 * holder only when every one is present. The first absent child ends binding with a
 * NullPointerException carrying its resource name. The field names use camelCase while their ids
 * use underscores, so bind is the only place that maps one to the other.
 */
package ru.belrolia.iwayapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.ViewIds;
import app.resources.LayoutIds;

public final class MessageClientBothBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView attachmentIv;

  @NonNull
  public final ImageView avatarIv;

  @NonNull
  public final ImageView isRead;

  @NonNull
  public final ImageView ivDelivered;

  /**
   * An inner LinearLayout found by id, separate from the root that getRoot returns.
   */
  @NonNull
  public final LinearLayout messageBody;

  @NonNull
  public final TextView messageTv;

  @NonNull
  public final TextView personName;

  @NonNull
  public final TextView timeTv;

  private MessageClientBothBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView attachmentIv, @NonNull ImageView avatarIv, @NonNull ImageView isRead,
      @NonNull ImageView ivDelivered, @NonNull LinearLayout messageBody,
      @NonNull TextView messageTv, @NonNull TextView personName, @NonNull TextView timeTv) {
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
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageClientBothBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageClientBothBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attaching off, so parent only supplies layout params. addView follows when
    // requested, and it needs a non-null parent.
    View root = inflater.inflate(LayoutIds.message_client_both, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageClientBothBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Lookups follow field order. For example, if avatar_iv and time_tv are both missing, the
    // message names avatar_iv.
    missingId: {
      id = ViewIds.attachment_iv;
      ImageView attachmentIv = ViewBindings.findChildViewById(rootView, id);
      if (attachmentIv == null) {
        break missingId;
      }

      id = ViewIds.avatar_iv;
      ImageView avatarIv = ViewBindings.findChildViewById(rootView, id);
      if (avatarIv == null) {
        break missingId;
      }

      id = ViewIds.is_read;
      ImageView isRead = ViewBindings.findChildViewById(rootView, id);
      if (isRead == null) {
        break missingId;
      }

      id = ViewIds.iv_delivered;
      ImageView ivDelivered = ViewBindings.findChildViewById(rootView, id);
      if (ivDelivered == null) {
        break missingId;
      }

      id = ViewIds.message_body;
      LinearLayout messageBody = ViewBindings.findChildViewById(rootView, id);
      if (messageBody == null) {
        break missingId;
      }

      id = ViewIds.message_tv;
      TextView messageTv = ViewBindings.findChildViewById(rootView, id);
      if (messageTv == null) {
        break missingId;
      }

      id = ViewIds.person_name;
      TextView personName = ViewBindings.findChildViewById(rootView, id);
      if (personName == null) {
        break missingId;
      }

      id = ViewIds.time_tv;
      TextView timeTv = ViewBindings.findChildViewById(rootView, id);
      if (timeTv == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the inflated root is not a LinearLayout.
      return new MessageClientBothBinding((LinearLayout) rootView, attachmentIv, avatarIv, isRead,
          ivDelivered, messageBody, messageTv, personName, timeTv);
    }
    // The id left by the break is turned into its resource name, so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
