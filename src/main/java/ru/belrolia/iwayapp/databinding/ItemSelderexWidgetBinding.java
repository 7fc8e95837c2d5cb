/*
 * Binds LayoutIds.item_selderex_widget. inflate creates the view tree, optionally attaches it to a
 * parent, and passes the root to bind. bind fetches seven children with b_2.a in a fixed order and
 * throws a NullPointerException naming the first id that comes back null. When all are found, it
 * casts the root to ConstraintLayout and stores it twice, in the private root and in the public
 * rootView field.
 */
package ru.belrolia.iwayapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import q8.a_2;
import q8.b_2;

import app.resources.LayoutIds;
import app.resources.ViewIds;

/**
 * Holds the views of LayoutIds.item_selderex_widget. root and rootView are always the same
 * ConstraintLayout: rootView is a public field, while root is reached through getRoot.
 */
public final class ItemSelderexWidgetBinding implements a_2 {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ImageView selderexLogo;

  @NonNull
  public final ImageView arrowImageView;

  @NonNull
  public final ConstraintLayout cardStatisticContainer;

  @NonNull
  public final TextView countSelderexBonusesText;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView noCardText;

  @NonNull
  public final TextView noMilesText;

  /**
   * Taken from the root itself rather than fetched by id, so it is never the view named in the
   * missing-view error.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * bind passes the same object as the first and last arguments. Every parameter shares its type
   * with two others (three ImageViews, three ConstraintLayouts, three TextViews), so the argument
   * order in bind must match this list exactly; a swap would still compile.
   */
  private ItemSelderexWidgetBinding(@NonNull ConstraintLayout root, @NonNull ImageView selderexLogo,
      @NonNull ImageView arrowImageView, @NonNull ConstraintLayout cardStatisticContainer,
      @NonNull TextView countSelderexBonusesText, @NonNull ImageView image,
      @NonNull TextView noCardText, @NonNull TextView noMilesText,
      @NonNull ConstraintLayout rootView) {
    this.root = root;
    this.selderexLogo = selderexLogo;
    this.arrowImageView = arrowImageView;
    this.cardStatisticContainer = cardStatisticContainer;
    this.countSelderexBonusesText = countSelderexBonusesText;
    this.image = image;
    this.noCardText = noCardText;
    this.noMilesText = noMilesText;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemSelderexWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelderexWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false; when attachToParent is true, parent must be non-null for the
    // addView call below.
    View root = inflater.inflate(LayoutIds.item_selderex_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks run from selderexLogo to noMilesText. For example, with image and noCardText both
   * absent, the error names image because it is checked first.
   */
  @NonNull
  public static ItemSelderexWidgetBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = ViewIds.selderexLogo;
      ImageView selderexLogo = (ImageView) b_2.a(rootView, id);
      if (selderexLogo == null) {
        break missingId;
      }

      id = ViewIds.arrowImageView;
      ImageView arrowImageView = (ImageView) b_2.a(rootView, id);
      if (arrowImageView == null) {
        break missingId;
      }

      id = ViewIds.cardStatisticContainer;
      ConstraintLayout cardStatisticContainer = (ConstraintLayout) b_2.a(rootView, id);
      if (cardStatisticContainer == null) {
        break missingId;
      }

      id = ViewIds.countSelderexBonusesText;
      TextView countSelderexBonusesText = (TextView) b_2.a(rootView, id);
      if (countSelderexBonusesText == null) {
        break missingId;
      }

      id = ViewIds.image;
      ImageView image = (ImageView) b_2.a(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = ViewIds.noCardText;
      TextView noCardText = (TextView) b_2.a(rootView, id);
      if (noCardText == null) {
        break missingId;
      }

      id = ViewIds.noMilesText;
      TextView noMilesText = (TextView) b_2.a(rootView, id);
      if (noMilesText == null) {
        break missingId;
      }

      // Needs no check because it is the root passed in; the cast throws ClassCastException if
      // that root is not a ConstraintLayout.
      ConstraintLayout rootView_ = (ConstraintLayout) rootView;

      // The same cast value fills both root and rootView, which keeps getRoot and the public field
      // identical.
      return new ItemSelderexWidgetBinding((ConstraintLayout) rootView, selderexLogo, arrowImageView,
          cardStatisticContainer, countSelderexBonusesText, image, noCardText, noMilesText,
          rootView_);
    }
    // Reached only through a break; id then holds the id of the first child that came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
