/*
 * Binds LayoutIds.item_baby_seat to typed fields: a ConstraintLayout root, a header TextView, an
 * ImageView and a title TextView. inflate creates the views, optionally adds them to a parent, and
 * passes the root to bind. bind fetches each child with b_2.a in declared order, throws a
 * NullPointerException at the first null, and otherwise constructs the instance.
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

import q8.a_2;
import q8.b_2;

import app.resources.LayoutIds;
import app.resources.ViewIds;

public final class ItemBabySeatBinding implements a_2 {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final TextView optionHeaderText;

  @NonNull
  public final ImageView optionIconImageView;

  @NonNull
  public final TextView optionTitleText;

  /**
   * optionHeaderText and optionTitleText share a type, so the argument order in bind must match
   * this list or the two fields would be swapped without a compile error.
   */
  private ItemBabySeatBinding(@NonNull ConstraintLayout root, @NonNull TextView optionHeaderText,
      @NonNull ImageView optionIconImageView, @NonNull TextView optionTitleText) {
    this.root = root;
    this.optionHeaderText = optionHeaderText;
    this.optionIconImageView = optionIconImageView;
    this.optionTitleText = optionTitleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemBabySeatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBabySeatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only shapes the root's layout parameters; attaching is done by the
    // addView call below and needs a non-null parent.
    View root = inflater.inflate(LayoutIds.item_baby_seat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks run header, icon, title; if both the icon and the title are absent, the message names
   * the icon. A child of the wrong type fails with ClassCastException at its cast rather than with
   * the missing-id message.
   */
  @NonNull
  public static ItemBabySeatBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = ViewIds.optionHeaderText;
      TextView optionHeaderText = (TextView) b_2.a(rootView, id);
      if (optionHeaderText == null) {
        break missingId;
      }

      id = ViewIds.optionIconImageView;
      ImageView optionIconImageView = (ImageView) b_2.a(rootView, id);
      if (optionIconImageView == null) {
        break missingId;
      }

      id = ViewIds.optionTitleText;
      TextView optionTitleText = (TextView) b_2.a(rootView, id);
      if (optionTitleText == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after all three children were found.
      return new ItemBabySeatBinding((ConstraintLayout) rootView, optionHeaderText, optionIconImageView,
          optionTitleText);
    }
    // id still holds the id of the child that came back null, because each step sets it before its
    // check.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
