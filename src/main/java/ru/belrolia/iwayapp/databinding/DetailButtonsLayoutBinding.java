/*
 * Binds the detail_buttons_layout layout to four typed button fields under a ConstraintLayout
 * root. inflate builds the tree and passes it to bind. bind looks up each button by ID and either
 * builds the instance or throws a NullPointerException naming the first missing ID. One button is
 * typed as the app's MaterialButtonBadge view class, while the other three are plain
 * MaterialButton.
 */
package ru.belrolia.iwayapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import ru.belrolia.iwayapp.ui.view.MaterialButtonBadge;

import app.resources.ViewIds;
import app.resources.LayoutIds;

public final class DetailButtonsLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton buttonCall;

  /**
   * Typed as MaterialButtonBadge, so the view with ID buttonChat must be of that class; any other
   * class throws ClassCastException in bind.
   */
  @NonNull
  public final MaterialButtonBadge buttonChat;

  @NonNull
  public final MaterialButton buttonChatHistory;

  @NonNull
  public final MaterialButton buttonContact;

  /**
   * Called only from bind, after all four lookups returned non-null.
   */
  private DetailButtonsLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton buttonCall, @NonNull MaterialButtonBadge buttonChat,
      @NonNull MaterialButton buttonChatHistory, @NonNull MaterialButton buttonContact) {
    this.rootView = rootView;
    this.buttonCall = buttonCall;
    this.buttonChat = buttonChat;
    this.buttonChatHistory = buttonChatHistory;
    this.buttonContact = buttonContact;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailButtonsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DetailButtonsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the view is attached at most once, by the explicit addView below.
    View root = inflater.inflate(LayoutIds.detail_buttons_layout, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DetailButtonsLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing is reported by its ID.
    int id;
    // A break skips the constructor call; id still holds the ID set just before the failed lookup.
    missingId: {
      id = ViewIds.buttonCall;
      MaterialButton buttonCall = ViewBindings.findChildViewById(rootView, id);
      if (buttonCall == null) {
        break missingId;
      }

      id = ViewIds.buttonChat;
      MaterialButtonBadge buttonChat = ViewBindings.findChildViewById(rootView, id);
      if (buttonChat == null) {
        break missingId;
      }

      id = ViewIds.buttonChatHistory;
      MaterialButton buttonChatHistory = ViewBindings.findChildViewById(rootView, id);
      if (buttonChatHistory == null) {
        break missingId;
      }

      id = ViewIds.buttonContact;
      MaterialButton buttonContact = ViewBindings.findChildViewById(rootView, id);
      if (buttonContact == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all four buttons were found.
      return new DetailButtonsLayoutBinding((ConstraintLayout) rootView, buttonCall, buttonChat,
          buttonChatHistory, buttonContact);
    }
    // Reached only through a break; turns the numeric ID into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
