/*
 * Holds the root LinearLayout of item_empty_order and its one required text view. bind, reached
 * from both inflate overloads, finds that text by id or throws a NullPointerException naming it.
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

public final class ItemEmptyOrderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView noUpcomingDescription;

  private ItemEmptyOrderBinding(@NonNull LinearLayout rootView,
      @NonNull TextView noUpcomingDescription) {
    this.rootView = rootView;
    this.noUpcomingDescription = noUpcomingDescription;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Declared as LinearLayout rather than View, which narrows the return type of
    // ViewBinding.getRoot.
    return rootView;
  }

  @NonNull
  public static ItemEmptyOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEmptyOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching; attachToParent true needs a non-null parent for the addView
    // call.
    View root = inflater.inflate(LayoutIds.item_empty_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEmptyOrderBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one jumps to the error below.
    int id;
    missingId: {
      id = ViewIds.noUpcomingDescription;
      TextView noUpcomingDescription = ViewBindings.findChildViewById(rootView, id);
      if (noUpcomingDescription == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a LinearLayout.
      return new ItemEmptyOrderBinding((LinearLayout) rootView, noUpcomingDescription);
    }
    // With a single lookup, id here is always ViewIds.noUpcomingDescription.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
