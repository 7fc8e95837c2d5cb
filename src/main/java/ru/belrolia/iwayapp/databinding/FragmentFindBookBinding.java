/*
 * Binds the fragment_find_book layout: thirteen directly typed views and two nested bindings for
 * included layouts. inflate builds the view tree and passes it to bind, and bind can also wrap a
 * view inflated elsewhere. bind looks up each child in a fixed sequence and turns each included
 * view into its own binding as soon as that view is found. The first absent view, whether it is
 * missing at this level or inside one of the included layouts, aborts the whole bind with a
 * NullPointerException, so no binding with missing fields is ever returned.
 */
package ru.belrolia.iwayapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.ViewIds;
import app.resources.LayoutIds;

public final class FragmentFindBookBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline backTopGuideline;

  /**
   * Filled from the view with id containerFragments, not an id named after this field.
   */
  @NonNull
  public final LinearLayout containerLayout;

  /**
   * Filled from the view with id currency; the field name differs from the layout id.
   */
  @NonNull
  public final AutoCompleteTextView currencyInput;

  @NonNull
  public final MaterialCardView failCard;

  @NonNull
  public final TextView failText;

  @NonNull
  public final TextView failTitle;

  @NonNull
  public final ImageView iconBack;

  /**
   * Nested binding created from the included view with id noInternetContainer; its own fields are
   * resolved by NoInternetConnectionBookBinding.bind.
   */
  @NonNull
  public final NoInternetConnectionBookBinding noInternetContainer;

  @NonNull
  public final ProgressBar progressBarPayment;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final MaterialButton switchAccountButton;

  @NonNull
  public final TextView title;

  /**
   * Nested binding over the included view with id toolbarAccount, resolved by
   * ToolbarIwayAccountBinding.bind.
   */
  @NonNull
  public final ToolbarIwayAccountBinding toolbarAccount;

  /**
   * Kept as a plain View, so callers get no type-specific methods for it without a cast.
   */
  @NonNull
  public final View topBackgroundView;

  private FragmentFindBookBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline backTopGuideline, @NonNull LinearLayout containerLayout,
      @NonNull AutoCompleteTextView currencyInput, @NonNull MaterialCardView failCard,
      @NonNull TextView failText, @NonNull TextView failTitle, @NonNull ImageView iconBack,
      @NonNull NoInternetConnectionBookBinding noInternetContainer,
      @NonNull ProgressBar progressBarPayment, @NonNull NestedScrollView scrollView,
      @NonNull MaterialButton switchAccountButton, @NonNull TextView title,
      @NonNull ToolbarIwayAccountBinding toolbarAccount, @NonNull View topBackgroundView) {
    this.rootView = rootView;
    this.backTopGuideline = backTopGuideline;
    this.containerLayout = containerLayout;
    this.currencyInput = currencyInput;
    this.failCard = failCard;
    this.failText = failText;
    this.failTitle = failTitle;
    this.iconBack = iconBack;
    this.noInternetContainer = noInternetContainer;
    this.progressBarPayment = progressBarPayment;
    this.scrollView = scrollView;
    this.switchAccountButton = switchAccountButton;
    this.title = title;
    this.toolbarAccount = toolbarAccount;
    this.topBackgroundView = topBackgroundView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFindBookBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFindBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets parent provide layout parameters without attaching;
    // attaching is left to the branch below.
    View root = inflater.inflate(LayoutIds.fragment_find_book, parent, false);
    if (attachToParent) {
      // parent must be non-null here; the single-argument inflate passes null together with false
      // and so skips this branch.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFindBookBinding bind(@NonNull View rootView) {
    // Updated before every lookup so that the failure path can name the exact child that was
    // missing.
    int id;
    missingId: {
      id = ViewIds.backTopGuideline;
      Guideline backTopGuideline = ViewBindings.findChildViewById(rootView, id);
      if (backTopGuideline == null) {
        break missingId;
      }

      // The lookup uses containerFragments while the result is stored as containerLayout; renaming
      // either one requires keeping this pairing in step.
      id = ViewIds.containerFragments;
      LinearLayout containerLayout = ViewBindings.findChildViewById(rootView, id);
      if (containerLayout == null) {
        break missingId;
      }

      // Same mismatch: the id currency fills the currencyInput field.
      id = ViewIds.currency;
      AutoCompleteTextView currencyInput = ViewBindings.findChildViewById(rootView, id);
      if (currencyInput == null) {
        break missingId;
      }

      id = ViewIds.failCard;
      MaterialCardView failCard = ViewBindings.findChildViewById(rootView, id);
      if (failCard == null) {
        break missingId;
      }

      id = ViewIds.failText;
      TextView failText = ViewBindings.findChildViewById(rootView, id);
      if (failText == null) {
        break missingId;
      }

      id = ViewIds.failTitle;
      TextView failTitle = ViewBindings.findChildViewById(rootView, id);
      if (failTitle == null) {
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
      // The nested bind runs before the remaining lookups, so a fault inside the included layout
      // is reported ahead of any later missing id in this layout.
      NoInternetConnectionBookBinding binding_noInternetContainer = NoInternetConnectionBookBinding.bind(noInternetContainer);

      id = ViewIds.progressBarPayment;
      ProgressBar progressBarPayment = ViewBindings.findChildViewById(rootView, id);
      if (progressBarPayment == null) {
        break missingId;
      }

      id = ViewIds.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = ViewIds.switchAccountButton;
      MaterialButton switchAccountButton = ViewBindings.findChildViewById(rootView, id);
      if (switchAccountButton == null) {
        break missingId;
      }

      id = ViewIds.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = ViewIds.toolbarAccount;
      View toolbarAccount = ViewBindings.findChildViewById(rootView, id);
      if (toolbarAccount == null) {
        break missingId;
      }
      // Same pattern as noInternetContainer: the included view becomes a
      // ToolbarIwayAccountBinding, and that call can throw on its own.
      ToolbarIwayAccountBinding binding_toolbarAccount = ToolbarIwayAccountBinding.bind(toolbarAccount);

      id = ViewIds.topBackgroundView;
      View topBackgroundView = ViewBindings.findChildViewById(rootView, id);
      if (topBackgroundView == null) {
        break missingId;
      }

      // The two nested bindings are passed in place of their raw views; the root cast throws
      // ClassCastException if the layout root is not a ConstraintLayout.
      return new FragmentFindBookBinding((ConstraintLayout) rootView, backTopGuideline,
          containerLayout, currencyInput, failCard, failText, failTitle, iconBack,
          binding_noInternetContainer, progressBarPayment, scrollView, switchAccountButton, title,
          binding_toolbarAccount, topBackgroundView);
    }
    // Reached only by break; getResourceName turns the stored numeric id into a readable name for
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
