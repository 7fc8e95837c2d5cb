/*
 * Holds typed references to the item_fast_ride layout under a LinearLayout root. The children are
 * address and cost texts, a card, a ComposeView button, and an included sub-layout exposed as an
 * ItemCurrentTripCarsEmptyBinding. inflate ends in bind, which looks up each child by id. For the
 * included view, bind delegates to ItemCurrentTripCarsEmptyBinding.bind to resolve that
 * sub-layout's own children. A missing id here, or inside the included layout, ends in a
 * NullPointerException naming it.
 */
package ru.belrolia.iwayapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;

import com.google.android.material.card.MaterialCardView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.ViewIds;
import app.resources.LayoutIds;

public final class ItemRalneNixBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout bottomAddressList;

  @NonNull
  public final LinearLayout containerLayout;

  @NonNull
  public final TextView costTitleText;

  @NonNull
  public final TextView costValueText;

  /**
   * A Jetpack Compose host view; this binding only finds it and sets no composable content on it.
   */
  @NonNull
  public final ComposeView ralneNixButton;

  @NonNull
  public final TextView fromText;

  @NonNull
  public final MaterialCardView rides;

  /**
   * A nested binding rather than a view. Its root is the view found under ViewIds.tripCarEmpty,
   * and its fields give the children inside.
   */
  @NonNull
  public final ItemCurrentTripCarsEmptyBinding tripCarEmpty;

  @NonNull
  public final TextView widgetStatusText;

  private ItemRalneNixBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bottomAddressList, @NonNull LinearLayout containerLayout,
      @NonNull TextView costTitleText, @NonNull TextView costValueText,
      @NonNull ComposeView ralneNixButton, @NonNull TextView fromText,
      @NonNull MaterialCardView rides, @NonNull ItemCurrentTripCarsEmptyBinding tripCarEmpty,
      @NonNull TextView widgetStatusText) {
    this.rootView = rootView;
    this.bottomAddressList = bottomAddressList;
    this.containerLayout = containerLayout;
    this.costTitleText = costTitleText;
    this.costValueText = costValueText;
    this.ralneNixButton = ralneNixButton;
    this.fromText = fromText;
    this.rides = rides;
    this.tripCarEmpty = tripCarEmpty;
    this.widgetStatusText = widgetStatusText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRalneNixBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRalneNixBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout inflated is item_fast_ride, whose name differs from this class name. Attaching is
    // done by hand below and needs a non-null parent.
    View root = inflater.inflate(LayoutIds.item_fast_ride, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRalneNixBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one jumps to the error below.
    int id;
    missingId: {
      id = ViewIds.bottomAddressList;
      LinearLayout bottomAddressList = ViewBindings.findChildViewById(rootView, id);
      if (bottomAddressList == null) {
        break missingId;
      }

      id = ViewIds.containerLayout;
      LinearLayout containerLayout = ViewBindings.findChildViewById(rootView, id);
      if (containerLayout == null) {
        break missingId;
      }

      id = ViewIds.costTitleText;
      TextView costTitleText = ViewBindings.findChildViewById(rootView, id);
      if (costTitleText == null) {
        break missingId;
      }

      id = ViewIds.costValueText;
      TextView costValueText = ViewBindings.findChildViewById(rootView, id);
      if (costValueText == null) {
        break missingId;
      }

      id = ViewIds.ralneNixButton;
      ComposeView ralneNixButton = ViewBindings.findChildViewById(rootView, id);
      if (ralneNixButton == null) {
        break missingId;
      }

      id = ViewIds.fromText;
      TextView fromText = ViewBindings.findChildViewById(rootView, id);
      if (fromText == null) {
        break missingId;
      }

      id = ViewIds.rides;
      MaterialCardView rides = ViewBindings.findChildViewById(rootView, id);
      if (rides == null) {
        break missingId;
      }

      id = ViewIds.tripCarEmpty;
      // Looked up as a plain View because the nested bind below does the typing. That bind casts
      // it to ConstraintLayout, so the included layout's root must be one.
      View tripCarEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tripCarEmpty == null) {
        break missingId;
      }
      // If a child of the included layout is missing, the nested bind throws with that child's id,
      // and the widgetStatusText lookup below never runs.
      ItemCurrentTripCarsEmptyBinding binding_tripCarEmpty = ItemCurrentTripCarsEmptyBinding.bind(tripCarEmpty);

      id = ViewIds.widgetStatusText;
      TextView widgetStatusText = ViewBindings.findChildViewById(rootView, id);
      if (widgetStatusText == null) {
        break missingId;
      }

      // The tripCarEmpty slot receives the nested binding, not the raw included view. The root
      // cast requires a LinearLayout.
      return new ItemRalneNixBinding((LinearLayout) rootView, bottomAddressList, containerLayout,
          costTitleText, costValueText, ralneNixButton, fromText, rides, binding_tripCarEmpty,
          widgetStatusText);
    }
    // Reached only for ids looked up in this method. For example, a missing widgetStatusText
    // leaves id equal to ViewIds.widgetStatusText, and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
