/*
 * Binds item_statistic_selderex_bonus for callers that fill in its texts. inflate creates the root
 * detached, attaches it only when asked, then passes it to bind. bind looks up countBonus and then
 * title by id and builds the holder. A missing view throws a NullPointerException naming the
 * resource, and the holder keeps nothing beyond the two references.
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
 * Typed views of item_statistic_selderex_bonus, a ConstraintLayout root with two text views.
 */
public final class ItemStatisticSelderexBonusBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView countBonus;

  @NonNull
  public final TextView title;

  private ItemStatisticSelderexBonusBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView countBonus, @NonNull TextView title) {
    this.rootView = rootView;
    this.countBonus = countBonus;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root is inflated without layout params from a container.
   */
  @NonNull
  public static ItemStatisticSelderexBonusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStatisticSelderexBonusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params here. When attachToParent is true it must be non-null,
    // because addView is called on it.
    View root = inflater.inflate(LayoutIds.item_statistic_selderex_bonus, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStatisticSelderexBonusBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // countBonus is searched first, so when both views are missing the error names countBonus.
    missingId: {
      id = ViewIds.countBonus;
      TextView countBonus = ViewBindings.findChildViewById(rootView, id);
      if (countBonus == null) {
        break missingId;
      }

      id = ViewIds.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast to ConstraintLayout throws ClassCastException for a root of another type.
      return new ItemStatisticSelderexBonusBinding((ConstraintLayout) rootView, countBonus, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
