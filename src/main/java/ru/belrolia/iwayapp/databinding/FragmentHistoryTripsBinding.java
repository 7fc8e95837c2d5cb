/*
 * Binds the fragment_history_trips layout: one RecyclerView and one included progress layout
 * wrapped in an ItemProgressBarBinding. inflate creates the view and calls bind, and bind looks up
 * both children in order, throwing at the first absent one.
 */
package ru.belrolia.iwayapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.ViewIds;
import app.resources.LayoutIds;

public final class FragmentHistoryTripsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested binding, so the included progress layout's own views are reached through this object
   * rather than directly.
   */
  @NonNull
  public final ItemProgressBarBinding progressBar;

  @NonNull
  public final RecyclerView tripList;

  private FragmentHistoryTripsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ItemProgressBarBinding progressBar, @NonNull RecyclerView tripList) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.tripList = tripList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHistoryTripsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHistoryTripsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.fragment_history_trips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHistoryTripsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This layout uses the progressBar id for an included layout, whereas fragment_input_code
      // uses the same id for a plain ProgressBar.
      id = ViewIds.progressBar;
      View progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }
      // ItemProgressBarBinding.bind checks the included layout's own children and may throw before
      // tripList is looked up.
      ItemProgressBarBinding binding_progressBar = ItemProgressBarBinding.bind(progressBar);

      id = ViewIds.tripList;
      RecyclerView tripList = ViewBindings.findChildViewById(rootView, id);
      if (tripList == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws ClassCastException.
      return new FragmentHistoryTripsBinding((ConstraintLayout) rootView, binding_progressBar,
          tripList);
    }
    // id still holds the last identifier tried, which is the missing one, and is shown by its
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
