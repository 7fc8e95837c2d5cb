/*
 * Holds typed references to item_feature_app: five image and text pairs (car, chat, feedback,
 * locate, ring) under a LinearLayout root. inflate creates the tree and hands the root to bind,
 * which resolves all ten children in field order, each image before its text. One missing id stops
 * the search and produces a NullPointerException naming that id, so no partly filled binding is
 * returned.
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

public final class ItemFeatureAppBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each image and its text are separate fields; the binding exposes no object that groups a pair.
   */
  @NonNull
  public final ImageView icCar;

  @NonNull
  public final TextView icCarText;

  @NonNull
  public final ImageView icChat;

  @NonNull
  public final TextView icChatText;

  @NonNull
  public final ImageView icFeedBack;

  @NonNull
  public final TextView icFeedBackText;

  @NonNull
  public final ImageView icLocate;

  @NonNull
  public final TextView icLocateText;

  @NonNull
  public final ImageView icRing;

  @NonNull
  public final TextView icRingText;

  /**
   * Only bind calls this private constructor, and only after every lookup has succeeded, so each
   * field is non-null.
   */
  private ItemFeatureAppBinding(@NonNull LinearLayout rootView, @NonNull ImageView icCar,
      @NonNull TextView icCarText, @NonNull ImageView icChat, @NonNull TextView icChatText,
      @NonNull ImageView icFeedBack, @NonNull TextView icFeedBackText, @NonNull ImageView icLocate,
      @NonNull TextView icLocateText, @NonNull ImageView icRing, @NonNull TextView icRingText) {
    this.rootView = rootView;
    this.icCar = icCar;
    this.icCarText = icCarText;
    this.icChat = icChat;
    this.icChatText = icChatText;
    this.icFeedBack = icFeedBack;
    this.icFeedBackText = icFeedBackText;
    this.icLocate = icLocate;
    this.icLocateText = icLocateText;
    this.icRing = icRing;
    this.icRingText = icRingText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFeatureAppBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes from the XML do not become layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFeatureAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching; attachToParent true needs a non-null parent for addView.
    View root = inflater.inflate(LayoutIds.item_feature_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFeatureAppBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one jumps to the error below.
    int id;
    missingId: {
      id = ViewIds.icCar;
      ImageView icCar = ViewBindings.findChildViewById(rootView, id);
      if (icCar == null) {
        break missingId;
      }

      id = ViewIds.icCarText;
      TextView icCarText = ViewBindings.findChildViewById(rootView, id);
      if (icCarText == null) {
        break missingId;
      }

      id = ViewIds.icChat;
      ImageView icChat = ViewBindings.findChildViewById(rootView, id);
      if (icChat == null) {
        break missingId;
      }

      id = ViewIds.icChatText;
      TextView icChatText = ViewBindings.findChildViewById(rootView, id);
      if (icChatText == null) {
        break missingId;
      }

      id = ViewIds.icFeedBack;
      ImageView icFeedBack = ViewBindings.findChildViewById(rootView, id);
      if (icFeedBack == null) {
        break missingId;
      }

      id = ViewIds.icFeedBackText;
      TextView icFeedBackText = ViewBindings.findChildViewById(rootView, id);
      if (icFeedBackText == null) {
        break missingId;
      }

      id = ViewIds.icLocate;
      ImageView icLocate = ViewBindings.findChildViewById(rootView, id);
      if (icLocate == null) {
        break missingId;
      }

      id = ViewIds.icLocateText;
      TextView icLocateText = ViewBindings.findChildViewById(rootView, id);
      if (icLocateText == null) {
        break missingId;
      }

      id = ViewIds.icRing;
      ImageView icRing = ViewBindings.findChildViewById(rootView, id);
      if (icRing == null) {
        break missingId;
      }

      // This is the last of ten lookups; reaching the return below means all ten ids were found.
      id = ViewIds.icRingText;
      TextView icRingText = ViewBindings.findChildViewById(rootView, id);
      if (icRingText == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a LinearLayout.
      return new ItemFeatureAppBinding((LinearLayout) rootView, icCar, icCarText, icChat, icChatText,
          icFeedBack, icFeedBackText, icLocate, icLocateText, icRing, icRingText);
    }
    // For example, if icChat is absent, id holds ViewIds.icChat here, the car views already found
    // are dropped, and the message names the icChat resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
