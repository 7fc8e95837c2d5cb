/*
 * Gives typed access to the card-rooted LayoutIds.fragment_payment layout. inflate builds the view
 * tree, and bind locates twenty-four required children by id in a fixed order; the root itself
 * fills the rootCard field. All of them go into one immutable binding whose public final fields
 * the caller uses directly. The first lookup that returns null ends the scan and raises a
 * NullPointerException naming that id, so no partly filled binding is ever returned.
 */
package ru.belrolia.iwayapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutIds;
import app.resources.ViewIds;

public final class FragmentPaymentBinding implements ViewBinding {
  /**
   * Held as the card type so getRoot can hand back a MaterialCardView without callers casting.
   */
  private final MaterialCardView rootView;

  public final ImageView selderexLogo;

  public final TextView selderexMilesCount;

  public final TextView bookOrderPriceIsInExact;

  public final MaterialButton buttonPayBill;

  public final MaterialButton buttonPayCard;

  public final CheckBox checkboxPayCard;

  public final RecyclerView errorRecycler;

  public final RelativeLayout layoutPayCard;

  public final TextView loadingCost;

  public final LinearLayout payButtonLayout;

  public final ConstraintLayout payMilesContainer;

  public final ProgressBar progressBarCost;

  public final ProgressBar progressBarLogin;

  public final TextView promoCodeAmountCost;

  public final TextView promoCodeAmountText;

  public final TextView promoCodeBalanceCost;

  public final TextView promoCodeBalanceText;

  public final TextView promoCodeDiscountCost;

  public final TextView promoCodeDiscountText;

  public final ConstraintLayout promoCodeLayout;

  public final TextView promoCodePriceCost;

  public final TextView promoCodePriceText;

  /**
   * Refers to the same object as rootView, because bind passes the one cast root for both
   * arguments; the layout's root is reachable under two names.
   */
  public final MaterialCardView rootCard;

  public final TextView textViewPayCard;

  public final TextView title;

  /**
   * Private; bind is its only caller and supplies every child view after a null check, so each
   * public field is non-null once construction finishes.
   */
  private FragmentPaymentBinding(MaterialCardView rootView, ImageView selderexLogo,
      TextView selderexMilesCount, TextView bookOrderPriceIsInExact,
      MaterialButton buttonPayBill, MaterialButton buttonPayCard,
      CheckBox checkboxPayCard, RecyclerView errorRecycler,
      RelativeLayout layoutPayCard, TextView loadingCost,
      LinearLayout payButtonLayout, ConstraintLayout payMilesContainer,
      ProgressBar progressBarCost, ProgressBar progressBarLogin,
      TextView promoCodeAmountCost, TextView promoCodeAmountText,
      TextView promoCodeBalanceCost, TextView promoCodeBalanceText,
      TextView promoCodeDiscountCost, TextView promoCodeDiscountText,
      ConstraintLayout promoCodeLayout, TextView promoCodePriceCost,
      TextView promoCodePriceText, MaterialCardView rootCard,
      TextView textViewPayCard, TextView title) {
    this.rootView = rootView;
    this.selderexLogo = selderexLogo;
    this.selderexMilesCount = selderexMilesCount;
    this.bookOrderPriceIsInExact = bookOrderPriceIsInExact;
    this.buttonPayBill = buttonPayBill;
    this.buttonPayCard = buttonPayCard;
    this.checkboxPayCard = checkboxPayCard;
    this.errorRecycler = errorRecycler;
    this.layoutPayCard = layoutPayCard;
    this.loadingCost = loadingCost;
    this.payButtonLayout = payButtonLayout;
    this.payMilesContainer = payMilesContainer;
    this.progressBarCost = progressBarCost;
    this.progressBarLogin = progressBarLogin;
    this.promoCodeAmountCost = promoCodeAmountCost;
    this.promoCodeAmountText = promoCodeAmountText;
    this.promoCodeBalanceCost = promoCodeBalanceCost;
    this.promoCodeBalanceText = promoCodeBalanceText;
    this.promoCodeDiscountCost = promoCodeDiscountCost;
    this.promoCodeDiscountText = promoCodeDiscountText;
    this.promoCodeLayout = promoCodeLayout;
    this.promoCodePriceCost = promoCodePriceCost;
    this.promoCodePriceText = promoCodePriceText;
    this.rootCard = rootCard;
    this.textViewPayCard = textViewPayCard;
    this.title = title;
  }

  @Override
  public MaterialCardView getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the root is inflated detached and gets no parent-derived layout
   * parameters until something adds it to a container.
   */
  public static FragmentPaymentBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation always uses attachToParent false so that the root can be handed to bind first; the
   * manual addView then attaches it when asked. A null parent with attachToParent true fails at
   * addView.
   */
  public static FragmentPaymentBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.fragment_payment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentPaymentBinding bind(View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Lookups run top to bottom and stop at the first miss. Example: if both loadingCost and title
    // are absent, the scan breaks at loadingCost with id set to ViewIds.loadingCost and never
    // checks title, so restoring one view can reveal the next missing one on a later run.
    missingId: {
      id = ViewIds.selderexLogo;
      ImageView selderexLogo = ViewBindings.findChildViewById(rootView, id);
      if (selderexLogo == null) {
        break missingId;
      }

      id = ViewIds.selderexMilesCount;
      TextView selderexMilesCount = ViewBindings.findChildViewById(rootView, id);
      if (selderexMilesCount == null) {
        break missingId;
      }

      id = ViewIds.bookOrderPriceIsInExact;
      TextView bookOrderPriceIsInExact = ViewBindings.findChildViewById(rootView, id);
      if (bookOrderPriceIsInExact == null) {
        break missingId;
      }

      id = ViewIds.buttonPayBill;
      MaterialButton buttonPayBill = ViewBindings.findChildViewById(rootView, id);
      if (buttonPayBill == null) {
        break missingId;
      }

      id = ViewIds.buttonPayCard;
      MaterialButton buttonPayCard = ViewBindings.findChildViewById(rootView, id);
      if (buttonPayCard == null) {
        break missingId;
      }

      id = ViewIds.checkboxPayCard;
      CheckBox checkboxPayCard = ViewBindings.findChildViewById(rootView, id);
      if (checkboxPayCard == null) {
        break missingId;
      }

      id = ViewIds.errorRecycler;
      // Only located here; no adapter or layout manager is attached, so the caller must supply
      // both before the list can show rows.
      RecyclerView errorRecycler = ViewBindings.findChildViewById(rootView, id);
      if (errorRecycler == null) {
        break missingId;
      }

      id = ViewIds.layoutPayCard;
      RelativeLayout layoutPayCard = ViewBindings.findChildViewById(rootView, id);
      if (layoutPayCard == null) {
        break missingId;
      }

      id = ViewIds.loadingCost;
      TextView loadingCost = ViewBindings.findChildViewById(rootView, id);
      if (loadingCost == null) {
        break missingId;
      }

      id = ViewIds.payButtonLayout;
      LinearLayout payButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (payButtonLayout == null) {
        break missingId;
      }

      id = ViewIds.payMilesContainer;
      ConstraintLayout payMilesContainer = ViewBindings.findChildViewById(rootView, id);
      if (payMilesContainer == null) {
        break missingId;
      }

      id = ViewIds.progressBarCost;
      ProgressBar progressBarCost = ViewBindings.findChildViewById(rootView, id);
      if (progressBarCost == null) {
        break missingId;
      }

      id = ViewIds.progressBarLogin;
      ProgressBar progressBarLogin = ViewBindings.findChildViewById(rootView, id);
      if (progressBarLogin == null) {
        break missingId;
      }

      id = ViewIds.promoCodeAmountCost;
      TextView promoCodeAmountCost = ViewBindings.findChildViewById(rootView, id);
      if (promoCodeAmountCost == null) {
        break missingId;
      }

      id = ViewIds.promoCodeAmountText;
      TextView promoCodeAmountText = ViewBindings.findChildViewById(rootView, id);
      if (promoCodeAmountText == null) {
        break missingId;
      }

      id = ViewIds.promoCodeBalanceCost;
      TextView promoCodeBalanceCost = ViewBindings.findChildViewById(rootView, id);
      if (promoCodeBalanceCost == null) {
        break missingId;
      }

      id = ViewIds.promoCodeBalanceText;
      TextView promoCodeBalanceText = ViewBindings.findChildViewById(rootView, id);
      if (promoCodeBalanceText == null) {
        break missingId;
      }

      id = ViewIds.promoCodeDiscountCost;
      TextView promoCodeDiscountCost = ViewBindings.findChildViewById(rootView, id);
      if (promoCodeDiscountCost == null) {
        break missingId;
      }

      id = ViewIds.promoCodeDiscountText;
      TextView promoCodeDiscountText = ViewBindings.findChildViewById(rootView, id);
      if (promoCodeDiscountText == null) {
        break missingId;
      }

      id = ViewIds.promoCodeLayout;
      ConstraintLayout promoCodeLayout = ViewBindings.findChildViewById(rootView, id);
      if (promoCodeLayout == null) {
        break missingId;
      }

      id = ViewIds.promoCodePriceCost;
      TextView promoCodePriceCost = ViewBindings.findChildViewById(rootView, id);
      if (promoCodePriceCost == null) {
        break missingId;
      }

      id = ViewIds.promoCodePriceText;
      TextView promoCodePriceText = ViewBindings.findChildViewById(rootView, id);
      if (promoCodePriceText == null) {
        break missingId;
      }

      // There is no lookup for rootCard: the root itself is cast here, ahead of the last two
      // lookups. A root of another type therefore throws ClassCastException even if
      // textViewPayCard or title is also missing.
      MaterialCardView rootCard = (MaterialCardView) rootView;

      id = ViewIds.textViewPayCard;
      TextView textViewPayCard = ViewBindings.findChildViewById(rootView, id);
      if (textViewPayCard == null) {
        break missingId;
      }

      id = ViewIds.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // rootView and rootCard receive the same object. The argument order must match the
      // constructor exactly, because many neighbours share a type, such as the runs of TextView
      // arguments, and a swap would still compile while binding the wrong views.
      return new FragmentPaymentBinding((MaterialCardView) rootView, selderexLogo,
          selderexMilesCount, bookOrderPriceIsInExact, buttonPayBill, buttonPayCard,
          checkboxPayCard, errorRecycler, layoutPayCard, loadingCost, payButtonLayout,
          payMilesContainer, progressBarCost, progressBarLogin, promoCodeAmountCost,
          promoCodeAmountText, promoCodeBalanceCost, promoCodeBalanceText, promoCodeDiscountCost,
          promoCodeDiscountText, promoCodeLayout, promoCodePriceCost, promoCodePriceText, rootCard,
          textViewPayCard, title);
    }
    // Reached only through a break, with id still holding the failing lookup. The message becomes
    // the fixed prefix followed by that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
