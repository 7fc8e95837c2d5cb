/*
 * Holds typed references to the item_driver_rating layout: title texts and a rating bar from the
 * com.willy.ratingbar library, under a ConstraintLayout root. inflate builds the view tree and
 * hands its root to bind. bind finds four required children by id and reuses the root itself as
 * the layout field. If a child is missing, it throws a NullPointerException naming the first
 * missing id.
 */
package ru.belrolia.iwayapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.willy.ratingbar.BaseRatingBar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.ViewIds;
import app.resources.LayoutIds;

public final class ItemDriverRatingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView fb5StatusBadTitle;

  @NonNull
  public final TextView fb5StatusExcellentTitle;

  @NonNull
  public final BaseRatingBar fb5StatusRatingBar;

  @NonNull
  public final TextView fb5StatusTitle;

  /**
   * This is the same object as the private root; bind fills it by casting rootView, not by an id
   * lookup.
   */
  @NonNull
  public final ConstraintLayout layout;

  private ItemDriverRatingBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView fb5StatusBadTitle, @NonNull TextView fb5StatusExcellentTitle,
      @NonNull BaseRatingBar fb5StatusRatingBar, @NonNull TextView fb5StatusTitle,
      @NonNull ConstraintLayout layout) {
    this.rootView = rootView;
    this.fb5StatusBadTitle = fb5StatusBadTitle;
    this.fb5StatusExcellentTitle = fb5StatusExcellentTitle;
    this.fb5StatusRatingBar = fb5StatusRatingBar;
    this.fb5StatusTitle = fb5StatusTitle;
    this.layout = layout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDriverRatingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDriverRatingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false and then calls addView itself; attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(LayoutIds.item_driver_rating, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDriverRatingBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one jumps to the error below.
    int id;
    missingId: {
      id = ViewIds.fb5StatusBadTitle;
      TextView fb5StatusBadTitle = ViewBindings.findChildViewById(rootView, id);
      if (fb5StatusBadTitle == null) {
        break missingId;
      }

      id = ViewIds.fb5StatusExcellentTitle;
      TextView fb5StatusExcellentTitle = ViewBindings.findChildViewById(rootView, id);
      if (fb5StatusExcellentTitle == null) {
        break missingId;
      }

      id = ViewIds.fb5StatusRatingBar;
      // The generic return of findChildViewById is assigned straight to BaseRatingBar. A view of
      // another class under this id would therefore fail here with a ClassCastException.
      BaseRatingBar fb5StatusRatingBar = ViewBindings.findChildViewById(rootView, id);
      if (fb5StatusRatingBar == null) {
        break missingId;
      }

      id = ViewIds.fb5StatusTitle;
      TextView fb5StatusTitle = ViewBindings.findChildViewById(rootView, id);
      if (fb5StatusTitle == null) {
        break missingId;
      }

      // No lookup is needed because the root is the layout, so id is left unchanged and this step
      // cannot reach the error path.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      return new ItemDriverRatingBinding((ConstraintLayout) rootView, fb5StatusBadTitle,
          fb5StatusExcellentTitle, fb5StatusRatingBar, fb5StatusTitle, layout);
    }
    // id names whichever lookup returned null last. For example, a missing fb5StatusTitle leaves
    // id equal to ViewIds.fb5StatusTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
