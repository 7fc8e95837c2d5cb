/*
 * Wraps an item with a ConstraintLayout root holding a MaterialSwitch, a TextInputLayout, a
 * TextInputEditText and three TextViews. inflate builds the tree and passes it to bind. bind
 * resolves the six children in a fixed order and calls the private constructor only when none is
 * null. The first missing child ends bind with a NullPointerException naming its resource.
 */
package ru.belrolia.iwayapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.materialswitch.MaterialSwitch;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import q8.a_2;
import q8.b_2;

import app.resources.LayoutIds;
import app.resources.ViewIds;

public final class ItemGreetingTableBinding implements a_2 {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView costTableText;

  @NonNull
  public final MaterialSwitch greetingSwitch;

  @NonNull
  public final TextView parkingCostInfoText;

  @NonNull
  public final TextInputLayout tabletLayout;

  @NonNull
  public final TextInputEditText tabletText;

  @NonNull
  public final TextView titleTableText;

  /**
   * The constructor is private, so instances come only from bind with references that have already
   * been checked.
   */
  private ItemGreetingTableBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView costTableText, @NonNull MaterialSwitch greetingSwitch,
      @NonNull TextView parkingCostInfoText, @NonNull TextInputLayout tabletLayout,
      @NonNull TextInputEditText tabletText, @NonNull TextView titleTableText) {
    this.rootView = rootView;
    this.costTableText = costTableText;
    this.greetingSwitch = greetingSwitch;
    this.parkingCostInfoText = parkingCostInfoText;
    this.tabletLayout = tabletLayout;
    this.tabletText = tabletText;
    this.titleTableText = titleTableText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGreetingTableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGreetingTableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated against the parent without being attached. A true attachToParent then
    // requires a non-null parent for addView.
    View root = inflater.inflate(LayoutIds.item_greeting_table, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGreetingTableBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to report its resource name.
    int id;
    // Lookups run in the order costTableText, greetingSwitch, parkingCostInfoText, tabletLayout,
    // tabletText, titleTableText. If greetingSwitch is absent, id holds ViewIds.greetingSwitch
    // when the break happens, and the later four are never looked up.
    missingId: {
      id = ViewIds.costTableText;
      TextView costTableText = (TextView) b_2.a(rootView, id);
      if (costTableText == null) {
        break missingId;
      }

      id = ViewIds.greetingSwitch;
      MaterialSwitch greetingSwitch = (MaterialSwitch) b_2.a(rootView, id);
      if (greetingSwitch == null) {
        break missingId;
      }

      id = ViewIds.parkingCostInfoText;
      TextView parkingCostInfoText = (TextView) b_2.a(rootView, id);
      if (parkingCostInfoText == null) {
        break missingId;
      }

      id = ViewIds.tabletLayout;
      TextInputLayout tabletLayout = (TextInputLayout) b_2.a(rootView, id);
      if (tabletLayout == null) {
        break missingId;
      }

      // tabletText is looked up from the root like every other child, independently of
      // tabletLayout. Both must be present for bind to succeed.
      id = ViewIds.tabletText;
      TextInputEditText tabletText = (TextInputEditText) b_2.a(rootView, id);
      if (tabletText == null) {
        break missingId;
      }

      id = ViewIds.titleTableText;
      TextView titleTableText = (TextView) b_2.a(rootView, id);
      if (titleTableText == null) {
        break missingId;
      }

      // This line is reached only when all six lookups succeeded. The root cast to
      // ConstraintLayout is the last step that can throw.
      return new ItemGreetingTableBinding((ConstraintLayout) rootView, costTableText, greetingSwitch,
          parkingCostInfoText, tabletLayout, tabletText, titleTableText);
    }
    // getResourceName turns the id left by the failed lookup into readable form for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
