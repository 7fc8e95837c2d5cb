/*
 * Wraps the item_option_description layout, a LinearLayout root with a header TextView and an icon
 * ImageView. Its two child ids use the same names as in ItemOptionBinding, but each binding looks
 * them up under the root it is given.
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

import app.resources.LayoutIds;
import app.resources.ViewIds;

public final class ItemOptionDescriptionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final TextView optionHeaderText;

  @NonNull
  public final ImageView optionIconImageView;

  /**
   * Private; bind passes in views it has already found non-null.
   */
  private ItemOptionDescriptionBinding(@NonNull LinearLayout root,
      @NonNull TextView optionHeaderText, @NonNull ImageView optionIconImageView) {
    this.root = root;
    this.optionHeaderText = optionHeaderText;
    this.optionIconImageView = optionIconImageView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemOptionDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the inflated view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOptionDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below so that the return is the LinearLayout root that bind
    // expects; attachToParent true needs a non-null parent.
    View root = inflater.inflate(LayoutIds.item_option_description, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOptionDescriptionBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported by name.
    int id;
    // A break here carries id to the error path: optionHeaderText is tried first, so it is
    // reported when both children are missing.
    missingId: {
      id = ViewIds.optionHeaderText;
      TextView optionHeaderText = ViewBindings.findChildViewById(rootView, id);
      if (optionHeaderText == null) {
        break missingId;
      }

      id = ViewIds.optionIconImageView;
      ImageView optionIconImageView = ViewBindings.findChildViewById(rootView, id);
      if (optionIconImageView == null) {
        break missingId;
      }

      return new ItemOptionDescriptionBinding((LinearLayout) rootView, optionHeaderText,
          optionIconImageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
