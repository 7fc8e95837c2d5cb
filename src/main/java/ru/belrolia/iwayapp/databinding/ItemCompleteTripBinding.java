/*
 * Binds an item whose ConstraintLayout root holds nine required children: a LinearLayout, several
 * TextViews, a MaterialCardView, a MaterialButton and an ImageView. inflate produces the view tree
 * and hands it to bind. bind resolves the children one by one, in the alphabetical order of their
 * field names, and constructs the holder from all nine. The constructor only stores references, so
 * callers reach views already in the tree without further lookups.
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
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.ViewIds;
import app.resources.LayoutIds;

public final class ItemCompleteTripBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout bottomAddressList;

  @NonNull
  public final TextView fromText;

  /**
   * This is the card view found by the id named layout. It is separate from the root, which is
   * held in rootView.
   */
  @NonNull
  public final MaterialCardView layout;

  @NonNull
  public final MaterialButton rateTransfer;

  @NonNull
  public final TextView startSubText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView transferInfo;

  /**
   * Named after the ViewIds.transferRaiting id that bind uses to look it up.
   */
  @NonNull
  public final ImageView transferRaiting;

  @NonNull
  public final TextView transferStatus;

  private ItemCompleteTripBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout bottomAddressList, @NonNull TextView fromText,
      @NonNull MaterialCardView layout, @NonNull MaterialButton rateTransfer,
      @NonNull TextView startSubText, @NonNull TextView timeText,
      @NonNull TextView transferInfo, @NonNull ImageView transferRaiting,
      @NonNull TextView transferStatus) {
    this.rootView = rootView;
    this.bottomAddressList = bottomAddressList;
    this.fromText = fromText;
    this.layout = layout;
    this.rateTransfer = rateTransfer;
    this.startSubText = startSubText;
    this.timeText = timeText;
    this.transferInfo = transferInfo;
    this.transferRaiting = transferRaiting;
    this.transferStatus = transferStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCompleteTripBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCompleteTripBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.item_complete_trip, parent, false);
    // Attaching happens after inflation. When attachToParent is true, parent must be non-null, and
    // the returned binding's root is already a child of it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCompleteTripBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order and stop at the first gap. For example, if timeText and
    // transferStatus are both absent, timeText is reported and transferStatus is never searched.
    missingId: {
      id = ViewIds.bottomAddressList;
      LinearLayout bottomAddressList = ViewBindings.findChildViewById(rootView, id);
      if (bottomAddressList == null) {
        break missingId;
      }

      id = ViewIds.fromText;
      TextView fromText = ViewBindings.findChildViewById(rootView, id);
      if (fromText == null) {
        break missingId;
      }

      id = ViewIds.layout;
      MaterialCardView layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = ViewIds.rateTransfer;
      MaterialButton rateTransfer = ViewBindings.findChildViewById(rootView, id);
      if (rateTransfer == null) {
        break missingId;
      }

      id = ViewIds.startSubText;
      TextView startSubText = ViewBindings.findChildViewById(rootView, id);
      if (startSubText == null) {
        break missingId;
      }

      id = ViewIds.timeText;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = ViewIds.transferInfo;
      TextView transferInfo = ViewBindings.findChildViewById(rootView, id);
      if (transferInfo == null) {
        break missingId;
      }

      id = ViewIds.transferRaiting;
      ImageView transferRaiting = ViewBindings.findChildViewById(rootView, id);
      if (transferRaiting == null) {
        break missingId;
      }

      id = ViewIds.transferStatus;
      TextView transferStatus = ViewBindings.findChildViewById(rootView, id);
      if (transferStatus == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter list. Several neighbours are all
      // TextViews, so swapping two would still compile but wire the wrong views to the fields.
      return new ItemCompleteTripBinding((ConstraintLayout) rootView, bottomAddressList, fromText,
          layout, rateTransfer, startSubText, timeText, transferInfo, transferRaiting,
          transferStatus);
    }
    // Only the id of the first missing view reaches here. Resolving its name gives a readable
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
