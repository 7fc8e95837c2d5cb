/*
 * Wraps the views of the item_select_passenger layout in typed fields, so callers do not repeat
 * view lookups. Both inflate overloads end in bind, which finds each required child by id and
 * passes them to the private constructor. bind can also be called on its own for a view inflated
 * elsewhere. The holder keeps no state beyond those references, which are fixed at construction. A
 * missing child, or a root that is not a RelativeLayout, stops binding with an exception instead
 * of producing a partly filled holder.
 */
package ru.belrolia.iwayapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.ViewIds;
import app.resources.LayoutIds;

public final class ItemSelectPassengerBinding implements ViewBinding {
  /**
   * This is the same object as passengerLayout, because bind passes the root for both.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView passengerDelete;

  @NonNull
  public final RelativeLayout passengerLayout;

  @NonNull
  public final TextView passengerName;

  @NonNull
  public final TextView passengerPhone;

  private ItemSelectPassengerBinding(@NonNull RelativeLayout rootView, @NonNull View divider,
      @NonNull ImageView passengerDelete, @NonNull RelativeLayout passengerLayout,
      @NonNull TextView passengerName, @NonNull TextView passengerPhone) {
    this.rootView = rootView;
    this.divider = divider;
    this.passengerDelete = passengerDelete;
    this.passengerLayout = passengerLayout;
    this.passengerName = passengerName;
    this.passengerPhone = passengerPhone;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * This is the short form with no parent, so the root gets no layout params from a container.
   */
  @NonNull
  public static ItemSelectPassengerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelectPassengerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attaching off, so the parent only supplies layout params. The addView call
    // below does the attaching, so the value bind receives is always the inflated root. When
    // attachToParent is true, parent must be non-null, because addView is called on it.
    View root = inflater.inflate(LayoutIds.item_select_passenger, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelectPassengerBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The order of these lookups decides which id is reported when several views are missing. For
    // example, if divider and passengerName are both absent, the message names divider.
    missingId: {
      id = ViewIds.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = ViewIds.passengerDelete;
      ImageView passengerDelete = ViewBindings.findChildViewById(rootView, id);
      if (passengerDelete == null) {
        break missingId;
      }

      // Taken from the root itself instead of looked up, because findChildViewById searches only
      // below the root.
      RelativeLayout passengerLayout = (RelativeLayout) rootView;

      id = ViewIds.passengerName;
      TextView passengerName = ViewBindings.findChildViewById(rootView, id);
      if (passengerName == null) {
        break missingId;
      }

      id = ViewIds.passengerPhone;
      TextView passengerPhone = ViewBindings.findChildViewById(rootView, id);
      if (passengerPhone == null) {
        break missingId;
      }

      return new ItemSelectPassengerBinding((RelativeLayout) rootView, divider, passengerDelete,
          passengerLayout, passengerName, passengerPhone);
    }
    // getResourceName turns the numeric id left by the break into its resource name, so the
    // message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
