/*
 * Holds typed references to the item_empty_history layout: an icon and a text under a
 * ConstraintLayout root. inflate creates the view tree and passes it to bind. bind requires both
 * children by id and fails with a NullPointerException naming whichever id was missing first.
 */
package ru.belrolia.iwayapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.ViewIds;
import app.resources.LayoutIds;

public final class ItemEmptyHistoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView iconEmptyHistory;

  @NonNull
  public final TextView textEmptyHistory;

  private ItemEmptyHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView iconEmptyHistory, @NonNull TextView textEmptyHistory) {
    this.rootView = rootView;
    this.iconEmptyHistory = iconEmptyHistory;
    this.textEmptyHistory = textEmptyHistory;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEmptyHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, root layout_ attributes from the XML are not applied as layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEmptyHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; it is attached only through addView below, which needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(LayoutIds.item_empty_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEmptyHistoryBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one jumps to the error below.
    int id;
    missingId: {
      id = ViewIds.iconEmptyHistory;
      ImageView iconEmptyHistory = ViewBindings.findChildViewById(rootView, id);
      if (iconEmptyHistory == null) {
        break missingId;
      }

      id = ViewIds.textEmptyHistory;
      TextView textEmptyHistory = ViewBindings.findChildViewById(rootView, id);
      if (textEmptyHistory == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a ConstraintLayout.
      return new ItemEmptyHistoryBinding((ConstraintLayout) rootView, iconEmptyHistory,
          textEmptyHistory);
    }
    // If iconEmptyHistory is missing, the text lookup never runs and id still names the icon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
