/*
 * inflate turns item_empty_selderex_bonus into views and passes the root to bind. bind looks up
 * emptyBonusesText and either wraps the pair or throws a NullPointerException carrying the
 * resource name of the missing id.
 */
package ru.belrolia.iwayapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.ViewIds;
import app.resources.LayoutIds;

/**
 * Binding for item_empty_selderex_bonus: a ConstraintLayout root holding one required text view.
 */
public final class ItemEmptySelderexBonusBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView emptyBonusesText;

  private ItemEmptySelderexBonusBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView emptyBonusesText) {
    this.rootView = rootView;
    this.emptyBonusesText = emptyBonusesText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEmptySelderexBonusBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes from the XML are not converted into layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEmptySelderexBonusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and added by hand below; passing attachToParent true requires a non-null
    // parent.
    View root = inflater.inflate(LayoutIds.item_empty_selderex_bonus, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEmptySelderexBonusBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one jumps to the error below.
    int id;
    missingId: {
      id = ViewIds.emptyBonusesText;
      TextView emptyBonusesText = ViewBindings.findChildViewById(rootView, id);
      if (emptyBonusesText == null) {
        break missingId;
      }

      // The cast requires the root element of the layout to be a ConstraintLayout.
      return new ItemEmptySelderexBonusBinding((ConstraintLayout) rootView, emptyBonusesText);
    }
    // Only one lookup exists, so id here is always ViewIds.emptyBonusesText.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
