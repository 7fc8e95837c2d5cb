/*
 * Binds the activity_my_conversation layout: a RelativeLayout root with twelve required children,
 * including a toolbar, a RecyclerView for messages, an EditText, send and attachment controls, and
 * a camera/file row. bind looks the children up in a fixed order, stops at the first missing one
 * and throws with its resource name, so a built instance never holds a null field. The two inflate
 * overloads differ only in whether a parent is supplied for layout params and attachment.
 */
package ru.belrolia.iwayapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import q8.a_2;
import q8.b_2;

import app.resources.LayoutIds;
import app.resources.ViewIds;

public final class ActivityMyConversationBinding implements a_2 {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView attachCameraButton;

  @NonNull
  public final ImageView attachFileButton;

  /**
   * attachmentButton and sendButton are FrameLayouts, and each pairs with a separate ImageView
   * field, attachmentIcon and sendIcon, found under its own id.
   */
  @NonNull
  public final FrameLayout attachmentButton;

  @NonNull
  public final ImageView attachmentIcon;

  @NonNull
  public final ConstraintLayout bottomLayout;

  @NonNull
  public final LinearLayout cameraFileLayout;

  /**
   * The field name differs from its id: this view is found with ViewIds.list_view.
   */
  @NonNull
  public final RecyclerView messageList;

  @NonNull
  public final FrameLayout sendButton;

  @NonNull
  public final ImageView sendIcon;

  /**
   * Kept as a plain View, so bind assigns the lookup result without a cast and accepts any view
   * type under that id.
   */
  @NonNull
  public final View separatorTop;

  @NonNull
  public final EditText textField;

  @NonNull
  public final Toolbar toolbar;

  private ActivityMyConversationBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView attachCameraButton, @NonNull ImageView attachFileButton,
      @NonNull FrameLayout attachmentButton, @NonNull ImageView attachmentIcon,
      @NonNull ConstraintLayout bottomLayout, @NonNull LinearLayout cameraFileLayout,
      @NonNull RecyclerView messageList, @NonNull FrameLayout sendButton,
      @NonNull ImageView sendIcon, @NonNull View separatorTop, @NonNull EditText textField,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.attachCameraButton = attachCameraButton;
    this.attachFileButton = attachFileButton;
    this.attachmentButton = attachmentButton;
    this.attachmentIcon = attachmentIcon;
    this.bottomLayout = bottomLayout;
    this.cameraFileLayout = cameraFileLayout;
    this.messageList = messageList;
    this.sendButton = sendButton;
    this.sendIcon = sendIcon;
    this.separatorTop = separatorTop;
    this.textField = textField;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyConversationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyConversationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. A true attachToParent with a null parent throws
    // at addView.
    View root = inflater.inflate(LayoutIds.activity_my_conversation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyConversationBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order the fields are declared, and each sets id before it runs, so a
    // break leaves id at the first view that came back null.
    missingId: {
      id = ViewIds.attach_camera;
      ImageView attachCameraButton = (ImageView) b_2.a(rootView, id);
      if (attachCameraButton == null) {
        break missingId;
      }

      id = ViewIds.attach_file;
      ImageView attachFileButton = (ImageView) b_2.a(rootView, id);
      if (attachFileButton == null) {
        break missingId;
      }

      id = ViewIds.attachment_button;
      FrameLayout attachmentButton = (FrameLayout) b_2.a(rootView, id);
      if (attachmentButton == null) {
        break missingId;
      }

      id = ViewIds.attachment_icon;
      ImageView attachmentIcon = (ImageView) b_2.a(rootView, id);
      if (attachmentIcon == null) {
        break missingId;
      }

      id = ViewIds.bottomLayout;
      ConstraintLayout bottomLayout = (ConstraintLayout) b_2.a(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = ViewIds.camera_file_layout;
      LinearLayout cameraFileLayout = (LinearLayout) b_2.a(rootView, id);
      if (cameraFileLayout == null) {
        break missingId;
      }

      // A RecyclerView is required here. A view of a different class under list_view fails the
      // cast with ClassCastException rather than reaching the missing-view message.
      id = ViewIds.list_view;
      RecyclerView messageList = (RecyclerView) b_2.a(rootView, id);
      if (messageList == null) {
        break missingId;
      }

      id = ViewIds.send_button;
      FrameLayout sendButton = (FrameLayout) b_2.a(rootView, id);
      if (sendButton == null) {
        break missingId;
      }

      id = ViewIds.send_icon;
      ImageView sendIcon = (ImageView) b_2.a(rootView, id);
      if (sendIcon == null) {
        break missingId;
      }

      id = ViewIds.separator_top;
      View separatorTop = b_2.a(rootView, id);
      if (separatorTop == null) {
        break missingId;
      }

      id = ViewIds.text_field;
      EditText textField = (EditText) b_2.a(rootView, id);
      if (textField == null) {
        break missingId;
      }

      id = ViewIds.toolbar;
      Toolbar toolbar = (Toolbar) b_2.a(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only here, after every child is found. A wrong root
      // type therefore surfaces as ClassCastException only for a layout whose children are all
      // present.
      return new ActivityMyConversationBinding((RelativeLayout) rootView, attachCameraButton,
          attachFileButton, attachmentButton, attachmentIcon, bottomLayout, cameraFileLayout,
          messageList, sendButton, sendIcon, separatorTop, textField, toolbar);
    }
    // For example, if only text_field is absent, the first ten lookups succeed, the eleventh
    // breaks, and the message ends in that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
