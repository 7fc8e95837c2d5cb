/*
 * Connects the inflated fragment_selderex_card_info layout to code through one named, typed field
 * per view. inflate builds the tree and passes its root to bind. bind queries 29 ids in a fixed
 * order, casts each hit, and either builds the binding or throws a NullPointerException naming the
 * first id it could not find. No field wraps an included sub-layout, so every public field is a
 * view found directly under the root. No state is shared between instances; each one refers only
 * to the tree it was bound from.
 */
package ru.belrolia.iwayapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import viewbinding.ViewBinding;
import viewbinding.ViewBindings;

import app.resources.ViewIds;
import app.resources.LayoutIds;

/**
 * Holds typed references to the views of LayoutIds.fragment_selderex_card_info. Only bind()
 * constructs it, after checking every lookup for null, so all public fields are non-null once an
 * instance exists.
 */
public final class FragmentSelderexCardInfoBinding implements ViewBinding {
  /**
   * Typed ConstraintLayout because bind casts the given root to that class; reached only through
   * getRoot().
   */
  private final ConstraintLayout rootView;

  /**
   * Looked up first in bind, so when it is absent the error names it before any other id.
   */
  public final ImageView selderexFrame;

  public final RecyclerView bonusList;

  public final ConstraintLayout buttonContainer;

  public final MaterialButton cancelButton;

  public final MaterialCardView cardContent;

  public final ConstraintLayout cardInfoContainer;

  /**
   * Declared as a plain EditText, unlike inputCardEditText. The cast accepts any EditText
   * subclass, including TextInputEditText.
   */
  public final EditText cardNumberText;

  public final MaterialButton changeCardButton;

  public final ConstraintLayout changeCardButtonContainer;

  /**
   * The editable field itself, held apart from the TextInputLayout that wraps it. Code reads and
   * writes text on this view, while hint and error display belong to inputCardLayout.
   */
  public final TextInputEditText inputCardEditText;

  /**
   * TextInputLayout draws the hint, error and helper text around the edit text it contains.
   * Setting an error here does not change the text in inputCardEditText.
   */
  public final TextInputLayout inputCardLayout;

  public final ConstraintLayout loyaltiesRulesContainer;

  public final TextView messageText;

  public final TextView oneRuleLoyaltyTitle;

  public final TextView oneRuleText;

  /**
   * Typed as the androidx CardView, not MaterialCardView like cardContent. The cast still accepts
   * a MaterialCardView because that class extends CardView.
   */
  public final CardView promoLayout;

  public final MaterialButton registerCardButton;

  public final ConstraintLayout registerCardContainer;

  public final TextView ruleHintText;

  public final ProgressBar saveCardProgressBar;

  public final MaterialButton saveChangeButton;

  /**
   * NestedScrollView scrolls its single child and works with nested-scrolling children such as
   * RecyclerView.
   */
  public final NestedScrollView scrollView;

  public final TextView spendMilesText;

  public final TextView textPromoLayout;

  public final TextView titleEarnMiles;

  public final TextView titleSpendMiles;

  public final TextView titleText;

  public final TextView twoRuleLoyaltyTitle;

  public final TextView twoRuleText;

  /**
   * Private, so only bind creates instances. It copies the references without checks, and because
   * many neighbouring parameters are TextView or ConstraintLayout, a swapped argument in bind
   * would compile and silently bind the wrong view.
   */
  private FragmentSelderexCardInfoBinding(ConstraintLayout rootView,
      ImageView selderexFrame, RecyclerView bonusList,
      ConstraintLayout buttonContainer, MaterialButton cancelButton,
      MaterialCardView cardContent, ConstraintLayout cardInfoContainer,
      EditText cardNumberText, MaterialButton changeCardButton,
      ConstraintLayout changeCardButtonContainer,
      TextInputEditText inputCardEditText, TextInputLayout inputCardLayout,
      ConstraintLayout loyaltiesRulesContainer, TextView messageText,
      TextView oneRuleLoyaltyTitle, TextView oneRuleText,
      CardView promoLayout, MaterialButton registerCardButton,
      ConstraintLayout registerCardContainer, TextView ruleHintText,
      ProgressBar saveCardProgressBar, MaterialButton saveChangeButton,
      NestedScrollView scrollView, TextView spendMilesText,
      TextView textPromoLayout, TextView titleEarnMiles,
      TextView titleSpendMiles, TextView titleText,
      TextView twoRuleLoyaltyTitle, TextView twoRuleText) {
    this.rootView = rootView;
    this.selderexFrame = selderexFrame;
    this.bonusList = bonusList;
    this.buttonContainer = buttonContainer;
    this.cancelButton = cancelButton;
    this.cardContent = cardContent;
    this.cardInfoContainer = cardInfoContainer;
    this.cardNumberText = cardNumberText;
    this.changeCardButton = changeCardButton;
    this.changeCardButtonContainer = changeCardButtonContainer;
    this.inputCardEditText = inputCardEditText;
    this.inputCardLayout = inputCardLayout;
    this.loyaltiesRulesContainer = loyaltiesRulesContainer;
    this.messageText = messageText;
    this.oneRuleLoyaltyTitle = oneRuleLoyaltyTitle;
    this.oneRuleText = oneRuleText;
    this.promoLayout = promoLayout;
    this.registerCardButton = registerCardButton;
    this.registerCardContainer = registerCardContainer;
    this.ruleHintText = ruleHintText;
    this.saveCardProgressBar = saveCardProgressBar;
    this.saveChangeButton = saveChangeButton;
    this.scrollView = scrollView;
    this.spendMilesText = spendMilesText;
    this.textPromoLayout = textPromoLayout;
    this.titleEarnMiles = titleEarnMiles;
    this.titleSpendMiles = titleSpendMiles;
    this.titleText = titleText;
    this.twoRuleLoyaltyTitle = twoRuleLoyaltyTitle;
    this.twoRuleText = twoRuleText;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static FragmentSelderexCardInfoBinding inflate(LayoutInflater inflater) {
    // With no parent, the root's layout_* attributes get no container to build layout params from;
    // the caller must attach getRoot() itself.
    return inflate(inflater, null, false);
  }

  public static FragmentSelderexCardInfoBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the inflater returns the layout's own root, which bind
    // needs. With true it would return the parent instead.
    View root = inflater.inflate(LayoutIds.fragment_selderex_card_info, parent, false);
    // Manual attach: attachToParent true with a null parent throws NullPointerException at
    // addView.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after attaching, so if an id is missing the exception is thrown with the
    // root already inside parent.
    return bind(root);
  }

  /**
   * Works on any tree rooted at this layout's ConstraintLayout, for example a view that was
   * inflated elsewhere. Each id is checked in the order below, and the first failure stops the
   * search. Example: with only cancelButton and titleText missing, the message names cancelButton,
   * because it is checked earlier.
   */
  public static FragmentSelderexCardInfoBinding bind(View rootView) {
    // The first view that is not found leaves the block with its id in "id".
    int id;
    // Any break jumps past the return to the shared throw below, with id still holding the failed
    // id.
    missingId: {
      id = ViewIds.selderexFrame;
      ImageView selderexFrame = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (selderexFrame == null) {
        break missingId;
      }

      id = ViewIds.bonusList;
      RecyclerView bonusList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (bonusList == null) {
        break missingId;
      }

      id = ViewIds.buttonContainer;
      ConstraintLayout buttonContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (buttonContainer == null) {
        break missingId;
      }

      id = ViewIds.cancelButton;
      MaterialButton cancelButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = ViewIds.cardContent;
      MaterialCardView cardContent = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
      if (cardContent == null) {
        break missingId;
      }

      id = ViewIds.cardInfoContainer;
      ConstraintLayout cardInfoContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (cardInfoContainer == null) {
        break missingId;
      }

      id = ViewIds.cardNumberText;
      // A view of another class under this id makes the cast throw ClassCastException, not the
      // missing-view error.
      EditText cardNumberText = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (cardNumberText == null) {
        break missingId;
      }

      id = ViewIds.changeCardButton;
      MaterialButton changeCardButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (changeCardButton == null) {
        break missingId;
      }

      id = ViewIds.changeCardButtonContainer;
      ConstraintLayout changeCardButtonContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (changeCardButtonContainer == null) {
        break missingId;
      }

      id = ViewIds.inputCardEditText;
      TextInputEditText inputCardEditText = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (inputCardEditText == null) {
        break missingId;
      }

      id = ViewIds.inputCardLayout;
      TextInputLayout inputCardLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (inputCardLayout == null) {
        break missingId;
      }

      id = ViewIds.loyaltiesRulesContainer;
      ConstraintLayout loyaltiesRulesContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (loyaltiesRulesContainer == null) {
        break missingId;
      }

      id = ViewIds.messageText;
      TextView messageText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = ViewIds.oneRuleLoyaltyTitle;
      TextView oneRuleLoyaltyTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (oneRuleLoyaltyTitle == null) {
        break missingId;
      }

      id = ViewIds.oneRuleText;
      TextView oneRuleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (oneRuleText == null) {
        break missingId;
      }

      id = ViewIds.promoLayout;
      CardView promoLayout = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (promoLayout == null) {
        break missingId;
      }

      id = ViewIds.registerCardButton;
      MaterialButton registerCardButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (registerCardButton == null) {
        break missingId;
      }

      id = ViewIds.registerCardContainer;
      ConstraintLayout registerCardContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (registerCardContainer == null) {
        break missingId;
      }

      id = ViewIds.ruleHintText;
      TextView ruleHintText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (ruleHintText == null) {
        break missingId;
      }

      id = ViewIds.saveCardProgressBar;
      ProgressBar saveCardProgressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (saveCardProgressBar == null) {
        break missingId;
      }

      id = ViewIds.saveChangeButton;
      MaterialButton saveChangeButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (saveChangeButton == null) {
        break missingId;
      }

      id = ViewIds.scrollView;
      NestedScrollView scrollView = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = ViewIds.spendMilesText;
      TextView spendMilesText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (spendMilesText == null) {
        break missingId;
      }

      id = ViewIds.textPromoLayout;
      TextView textPromoLayout = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textPromoLayout == null) {
        break missingId;
      }

      id = ViewIds.titleEarnMiles;
      TextView titleEarnMiles = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleEarnMiles == null) {
        break missingId;
      }

      id = ViewIds.titleSpendMiles;
      TextView titleSpendMiles = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleSpendMiles == null) {
        break missingId;
      }

      id = ViewIds.titleText;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ViewIds.twoRuleLoyaltyTitle;
      TextView twoRuleLoyaltyTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (twoRuleLoyaltyTitle == null) {
        break missingId;
      }

      id = ViewIds.twoRuleText;
      TextView twoRuleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (twoRuleText == null) {
        break missingId;
      }

      // Reached only after all 29 lookups succeed. The root is cast to ConstraintLayout only here,
      // so a wrong root class shows up as ClassCastException after every id check has passed.
      return new FragmentSelderexCardInfoBinding((ConstraintLayout) rootView, selderexFrame,
          bonusList, buttonContainer, cancelButton, cardContent, cardInfoContainer, cardNumberText,
          changeCardButton, changeCardButtonContainer, inputCardEditText, inputCardLayout,
          loyaltiesRulesContainer, messageText, oneRuleLoyaltyTitle, oneRuleText, promoLayout,
          registerCardButton, registerCardContainer, ruleHintText, saveCardProgressBar,
          saveChangeButton, scrollView, spendMilesText, textPromoLayout, titleEarnMiles,
          titleSpendMiles, titleText, twoRuleLoyaltyTitle, twoRuleText);
    }
    // Resolves the numeric id to its package:type/entry resource name so the exception message
    // says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
