/*
 * Wraps the item_option layout: a ConstraintLayout root holding a header TextView, an icon
 * ImageView, a title TextView and a LinearLayout optionsDescriptionContainer. bind resolves the
 * four children in that order and throws NullPointerException naming the first one missing, so a
 * returned instance never has a null field.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutIds;
import app.resources.ViewIds;

public final class ItemOptionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final TextView optionHeaderText;

  @NonNull
  public final ImageView optionIconImageView;

  @NonNull
  public final TextView optionTitleText;

  /**
   * This class only holds the reference; nothing in it adds children to the container.
   */
  @NonNull
  public final LinearLayout optionsDescriptionContainer;

  /**
   * Private; called by bind once all four lookups succeeded.
   */
  private ItemOptionBinding(@NonNull ConstraintLayout root, @NonNull TextView optionHeaderText,
      @NonNull ImageView optionIconImageView, @NonNull TextView optionTitleText,
      @NonNull LinearLayout optionsDescriptionContainer) {
    this.root = root;
    this.optionHeaderText = optionHeaderText;
    this.optionIconImageView = optionIconImageView;
    this.optionTitleText = optionTitleText;
    this.optionsDescriptionContainer = optionsDescriptionContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemOptionBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument overload with a null parent and false, so the result is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflated ConstraintLayout as the return value; when attachToParent is true
    // the root is added afterwards, and a null parent then throws.
    View root = inflater.inflate(LayoutIds.item_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOptionBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported by name.
    int id;
    // The order of the checks fixes which id is reported: if both optionTitleText and
    // optionsDescriptionContainer are missing, optionTitleText is named.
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

      id = ViewIds.optionTitleText;
      TextView optionTitleText = ViewBindings.findChildViewById(rootView, id);
      if (optionTitleText == null) {
        break missingId;
      }

      id = ViewIds.optionsDescriptionContainer;
      LinearLayout optionsDescriptionContainer = ViewBindings.findChildViewById(rootView, id);
      if (optionsDescriptionContainer == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a ConstraintLayout, which happens only after
      // all lookups passed.
      return new ItemOptionBinding((ConstraintLayout) rootView, optionHeaderText, optionIconImageView,
          optionTitleText, optionsDescriptionContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
