/*
 * Wraps the item_hitory_trip_filter layout: a ConstraintLayout root holding a ChipGroup and three
 * Chip views, exposed as public final fields. Both inflate overloads finish in bind, which
 * resolves every child by id and throws on the first one absent, so any returned instance has all
 * four set.
 */
package ru.belrolia.iwayapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

import app.resources.LayoutIds;
import app.resources.ViewIds;

public final class ItemHitoryTripFilterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final Chip allTripChip;

  @NonNull
  public final Chip cancelledTripChip;

  @NonNull
  public final ChipGroup chipGroup;

  @NonNull
  public final Chip completedTripChip;

  /**
   * Private, so instances come only through bind after every lookup succeeded.
   */
  private ItemHitoryTripFilterBinding(@NonNull ConstraintLayout root, @NonNull Chip allTripChip,
      @NonNull Chip cancelledTripChip, @NonNull ChipGroup chipGroup,
      @NonNull Chip completedTripChip) {
    this.root = root;
    this.allTripChip = allTripChip;
    this.cancelledTripChip = cancelledTripChip;
    this.chipGroup = chipGroup;
    this.completedTripChip = completedTripChip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemHitoryTripFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHitoryTripFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always false here, since LayoutInflater returns the parent instead of the inflated view when
    // it attaches; the parent still supplies layout params. attachToParent true with a null parent
    // fails at addView.
    View root = inflater.inflate(LayoutIds.item_hitory_trip_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHitoryTripFilterBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported by name.
    int id;
    // A null lookup breaks out past the return, leaving id on the failing view; e.g. if
    // allTripChip is found but cancelledTripChip is not, the message names cancelledTripChip.
    missingId: {
      id = ViewIds.allTripChip;
      Chip allTripChip = ViewBindings.findChildViewById(rootView, id);
      if (allTripChip == null) {
        break missingId;
      }

      id = ViewIds.cancelledTripChip;
      Chip cancelledTripChip = ViewBindings.findChildViewById(rootView, id);
      if (cancelledTripChip == null) {
        break missingId;
      }

      id = ViewIds.chipGroup;
      ChipGroup chipGroup = ViewBindings.findChildViewById(rootView, id);
      if (chipGroup == null) {
        break missingId;
      }

      id = ViewIds.completedTripChip;
      Chip completedTripChip = ViewBindings.findChildViewById(rootView, id);
      if (completedTripChip == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a ConstraintLayout.
      return new ItemHitoryTripFilterBinding((ConstraintLayout) rootView, allTripChip,
          cancelledTripChip, chipGroup, completedTripChip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
