/*
 * Wraps the item_my_booking layout, a CardView root holding bottomAddressList, fromText, orderInfo
 * and timeText. The root is exposed twice, through getRoot and as the public cardView field, which
 * refer to the same object. bind resolves the four children by id in order and throws on the first
 * one absent.
 */
package ru.belrolia.iwayapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutIds;
import app.resources.ViewIds;

public final class ItemMyBookingBinding implements ViewBinding {
  @NonNull
  private final CardView root;

  @NonNull
  public final LinearLayout bottomAddressList;

  @NonNull
  public final TextView fromText;

  /**
   * Same instance as root; it is not looked up by id but taken from rootView in bind.
   */
  @NonNull
  public final CardView cardView;

  @NonNull
  public final TextView orderInfo;

  @NonNull
  public final TextView timeText;

  /**
   * Receives rootView twice, once as root and once as cardView.
   */
  private ItemMyBookingBinding(@NonNull CardView root, @NonNull LinearLayout bottomAddressList,
      @NonNull TextView fromText, @NonNull CardView cardView, @NonNull TextView orderInfo,
      @NonNull TextView timeText) {
    this.root = root;
    this.bottomAddressList = bottomAddressList;
    this.fromText = fromText;
    this.cardView = cardView;
    this.orderInfo = orderInfo;
    this.timeText = timeText;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return root;
  }

  @NonNull
  public static ItemMyBookingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyBookingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflated CardView as the returned view; attaching, when asked, follows, and
    // then parent must not be null.
    View root = inflater.inflate(LayoutIds.item_my_booking, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyBookingBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported by name.
    int id;
    // Any break leaves this block with id on the view that was not found, e.g. ViewIds.orderInfo
    // when only orderInfo is missing.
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

      // This cast needs no lookup, so it cannot break out; if rootView is not a CardView it throws
      // ClassCastException before orderInfo is checked.
      CardView cardView = (CardView) rootView;

      id = ViewIds.orderInfo;
      TextView orderInfo = ViewBindings.findChildViewById(rootView, id);
      if (orderInfo == null) {
        break missingId;
      }

      id = ViewIds.timeText;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      return new ItemMyBookingBinding((CardView) rootView, bottomAddressList, fromText, cardView,
          orderInfo, timeText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
