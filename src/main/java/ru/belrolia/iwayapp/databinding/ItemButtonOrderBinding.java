/*
 * Binds a layout whose root is a LinearLayout containing a TextView. It exposes the root twice, as
 * rootView and as layout, along with the text view. The inflate overloads produce the root and
 * pass it to bind. bind throws a NullPointerException naming the missing id when orderAccountTitle
 * is absent.
 */
package ru.belrolia.iwayapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.ViewIds;
import app.resources.LayoutIds;

public final class ItemButtonOrderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is the same object as the root: bind casts rootView once and passes it both as the root
   * and as this field.
   */
  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final TextView orderAccountTitle;

  private ItemButtonOrderBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout layout,
                                 @NonNull TextView orderAccountTitle) {
    this.rootView = rootView;
    this.layout = layout;
    this.orderAccountTitle = orderAccountTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemButtonOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemButtonOrderBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.item_button_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemButtonOrderBinding bind(@NonNull View rootView) {
    // The root must be a LinearLayout; any other view type fails here with a ClassCastException
    // before any child lookup.
    LinearLayout layout = (LinearLayout) rootView;
    int id;
    missingId: {
      id = ViewIds.orderAccountTitle;
      TextView orderAccountTitle = ViewBindings.findChildViewById(rootView, id);
      if (orderAccountTitle == null) {
        break missingId;
      }

      return new ItemButtonOrderBinding((LinearLayout) rootView, layout, orderAccountTitle);
    }
    // Reached only when orderAccountTitle was not found. getResourceName turns the id into its
    // package-qualified resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
