/*
 * Binds the cost-center list layout, whose ConstraintLayout root holds a card, a back icon, a
 * search view with a text label, a progress bar, a RecyclerView and an included no-internet block.
 * inflate inflates the resource and calls bind. bind finds the seven children in declaration
 * order, wraps the include in NoInternetConnectionBookBinding, and builds the instance. If a
 * lookup returns null it throws a NullPointerException naming that resource.
 */
package ru.belrolia.iwayapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import viewbinding.ViewBinding;
import viewbinding.ViewBindings;

import app.resources.ViewIds;
import app.resources.LayoutIds;

public final class FragmentCostCenterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView iconBack;

  /**
   * A nested binding created from the view under noInternetContainer, not the raw view.
   */
  @NonNull
  public final NoInternetConnectionBookBinding noInternetContainer;

  /**
   * Read from the progress resource id, so error messages name progress, not progressBar.
   */
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SearchView searchView;

  @NonNull
  public final TextView textSearch;

  /**
   * Private; only bind constructs instances, after every lookup has succeeded.
   */
  private FragmentCostCenterBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardView, @NonNull ImageView iconBack,
      @NonNull NoInternetConnectionBookBinding noInternetContainer,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView recyclerView,
      @NonNull SearchView searchView, @NonNull TextView textSearch) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.iconBack = iconBack;
    this.noInternetContainer = noInternetContainer;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.searchView = searchView;
    this.textSearch = textSearch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCostCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCostCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns this layout's root because attachToRoot is false; attaching happens
    // separately below.
    View root = inflater.inflate(LayoutIds.fragment_cost_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCostCenterBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // A failed lookup breaks out with id holding the failing id. For example, if searchView is
    // absent, the first five lookups succeed, including the nested no-internet binding, and the
    // message names searchView.
    missingId: {
      id = ViewIds.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = ViewIds.iconBack;
      ImageView iconBack = ViewBindings.findChildViewById(rootView, id);
      if (iconBack == null) {
        break missingId;
      }

      id = ViewIds.noInternetContainer;
      View noInternetContainer = ViewBindings.findChildViewById(rootView, id);
      if (noInternetContainer == null) {
        break missingId;
      }
      // The nested binding is built right after its container is found, before the remaining four
      // lookups, so it exists even if a later lookup fails and bind throws.
      NoInternetConnectionBookBinding binding_noInternetContainer = NoInternetConnectionBookBinding.bind(noInternetContainer);

      // The resource id progress maps to the field progressBar.
      id = ViewIds.progress;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = ViewIds.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = ViewIds.searchView;
      SearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = ViewIds.textSearch;
      TextView textSearch = ViewBindings.findChildViewById(rootView, id);
      if (textSearch == null) {
        break missingId;
      }

      // Casting to ConstraintLayout matches getRoot's type and throws ClassCastException if the
      // layout root is of another type.
      return new FragmentCostCenterBinding((ConstraintLayout) rootView, cardView, iconBack,
          binding_noInternetContainer, progressBar, recyclerView, searchView, textSearch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
