/*
 * Holds typed references to the root LinearLayout and the named child views of
 * LayoutIds.fragment_view_book, so callers reach each view through a final field instead of by id.
 * The constructor is private, so an instance comes only from inflate or bind. inflate turns the
 * layout into a view tree, optionally adds it to a parent, and hands the root to bind. bind
 * fetches each child id with b_2.a, checks the result for null, casts it to its field's type and
 * passes the full set to the constructor. The tripCarEmpty child is wrapped in its own
 * ItemCurrentTripCarsEmptyBinding rather than kept as a plain view.
 */
package ru.belrolia.iwayapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.card.MaterialCardView;
import com.willy.ratingbar.BaseRatingBar;

import q8.a_2;
import q8.b_2;

import app.resources.LayoutIds;
import app.resources.ViewIds;

/**
 * Every field is final and set once in the constructor, so an instance reflects only the view tree
 * passed to bind; binding a different tree needs a new instance.
 */
public final class FragmentViewBookBinding implements a_2 {
  /**
   * Kept private and exposed only through getRoot, which returns it as a LinearLayout.
   */
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final TextView additionalDateText;

  @NonNull
  public final LinearLayout additionalInfoContainer;

  @NonNull
  public final MaterialCardView additionalInfoLayout;

  @NonNull
  public final TextView additionalOrderText;

  @NonNull
  public final TextView additionalTitle;

  @NonNull
  public final TextView additionalTransactionText;

  @NonNull
  public final ImageView backButton;

  /**
   * A ComposeView hosts Jetpack Compose content inside this view tree; nothing in this class sets
   * that content.
   */
  @NonNull
  public final ComposeView bookButtonComposeView;

  @NonNull
  public final TextView bookingPrice;

  @NonNull
  public final MaterialCardView bookingPriceLayout;

  @NonNull
  public final MaterialCardView bottomAddressLayout;

  @NonNull
  public final LinearLayout bottomAddressList;

  @NonNull
  public final MaterialCardView buttonsLayout;

  @NonNull
  public final NestedScrollView contentScrollView;

  @NonNull
  public final TextView fb5StatusBadTitle;

  @NonNull
  public final TextView fb5StatusExcellentTitle;

  /**
   * Typed as BaseRatingBar from the com.willy.ratingbar library; bind casts the child to this
   * type, so the layout must use this class or a subclass.
   */
  @NonNull
  public final BaseRatingBar fb5StatusRatingBar;

  @NonNull
  public final TextView fb5StatusTitle;

  @NonNull
  public final ConstraintLayout feedbackHeaderLayout;

  @NonNull
  public final TextView labelNotes;

  @NonNull
  public final TextView labelPassengersCount;

  @NonNull
  public final MaterialCardView notesLayout;

  @NonNull
  public final TextView notesText;

  @NonNull
  public final ImageView optionButton;

  @NonNull
  public final MaterialCardView optionsBlock;

  @NonNull
  public final LinearLayout optionsContainer;

  @NonNull
  public final MaterialCardView passengersLayout;

  @NonNull
  public final LinearLayout passengersList;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView titleBook;

  @NonNull
  public final LinearLayout toolbarLayout;

  /**
   * Not a view but a nested binding, built by ItemCurrentTripCarsEmptyBinding.bind from the child
   * with id ViewIds.tripCarEmpty; that layout's views are reached through this object.
   */
  @NonNull
  public final ItemCurrentTripCarsEmptyBinding tripCarEmpty;

  @NonNull
  public final MaterialCardView tripCarLayout;

  /**
   * Private so that instances come only from bind, which has null-checked every argument first.
   * Many parameters share a type, for example nine TextViews, so the argument order in bind must
   * match this list exactly; a swap would still compile and mislabel the fields.
   */
  private FragmentViewBookBinding(@NonNull LinearLayout root, @NonNull TextView additionalDateText,
      @NonNull LinearLayout additionalInfoContainer, @NonNull MaterialCardView additionalInfoLayout,
      @NonNull TextView additionalOrderText, @NonNull TextView additionalTitle,
      @NonNull TextView additionalTransactionText, @NonNull ImageView backButton,
      @NonNull ComposeView bookButtonComposeView, @NonNull TextView bookingPrice,
      @NonNull MaterialCardView bookingPriceLayout,
      @NonNull MaterialCardView bottomAddressLayout, @NonNull LinearLayout bottomAddressList,
      @NonNull MaterialCardView buttonsLayout, @NonNull NestedScrollView contentScrollView,
      @NonNull TextView fb5StatusBadTitle, @NonNull TextView fb5StatusExcellentTitle,
      @NonNull BaseRatingBar fb5StatusRatingBar, @NonNull TextView fb5StatusTitle,
      @NonNull ConstraintLayout feedbackHeaderLayout, @NonNull TextView labelNotes,
      @NonNull TextView labelPassengersCount, @NonNull MaterialCardView notesLayout,
      @NonNull TextView notesText, @NonNull ImageView optionButton,
      @NonNull MaterialCardView optionsBlock, @NonNull LinearLayout optionsContainer,
      @NonNull MaterialCardView passengersLayout, @NonNull LinearLayout passengersList,
      @NonNull TextView timeText, @NonNull TextView titleBook, @NonNull LinearLayout toolbarLayout,
      @NonNull ItemCurrentTripCarsEmptyBinding tripCarEmpty,
      @NonNull MaterialCardView tripCarLayout) {
    this.root = root;
    this.additionalDateText = additionalDateText;
    this.additionalInfoContainer = additionalInfoContainer;
    this.additionalInfoLayout = additionalInfoLayout;
    this.additionalOrderText = additionalOrderText;
    this.additionalTitle = additionalTitle;
    this.additionalTransactionText = additionalTransactionText;
    this.backButton = backButton;
    this.bookButtonComposeView = bookButtonComposeView;
    this.bookingPrice = bookingPrice;
    this.bookingPriceLayout = bookingPriceLayout;
    this.bottomAddressLayout = bottomAddressLayout;
    this.bottomAddressList = bottomAddressList;
    this.buttonsLayout = buttonsLayout;
    this.contentScrollView = contentScrollView;
    this.fb5StatusBadTitle = fb5StatusBadTitle;
    this.fb5StatusExcellentTitle = fb5StatusExcellentTitle;
    this.fb5StatusRatingBar = fb5StatusRatingBar;
    this.fb5StatusTitle = fb5StatusTitle;
    this.feedbackHeaderLayout = feedbackHeaderLayout;
    this.labelNotes = labelNotes;
    this.labelPassengersCount = labelPassengersCount;
    this.notesLayout = notesLayout;
    this.notesText = notesText;
    this.optionButton = optionButton;
    this.optionsBlock = optionsBlock;
    this.optionsContainer = optionsContainer;
    this.passengersLayout = passengersLayout;
    this.passengersList = passengersList;
    this.timeText = timeText;
    this.titleBook = titleBook;
    this.toolbarLayout = toolbarLayout;
    this.tripCarEmpty = tripCarEmpty;
    this.tripCarLayout = tripCarLayout;
  }

  /**
   * Overrides the method from a_2 and returns the same view that was passed to bind.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  /**
   * Passes no parent and no attachment, so the root gets no layout parameters from a parent until
   * it is added to one.
   */
  @NonNull
  public static FragmentViewBookBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentViewBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only so it can build layout parameters for the root;
    // attachToRoot is always false here, and attaching is done by hand below.
    View root = inflater.inflate(LayoutIds.fragment_view_book, parent, false);
    // With attachToParent true, parent must not be null or addView throws NullPointerException;
    // addView places the root after the parent's existing children.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after the attach, so if a child is missing, bind throws even though the root
    // has already been added to parent.
    return bind(root);
  }

  /**
   * Children are checked in a fixed order, from additionalDateText to tripCarLayout, and the first
   * null stops the search. For example, if both notesText and timeText are absent, the error names
   * notesText. A child of the wrong type fails with ClassCastException at its cast instead of with
   * the missing-view message.
   */
  @NonNull
  public static FragmentViewBookBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = ViewIds.additionalDateText;
      TextView additionalDateText = (TextView) b_2.a(rootView, id);
      if (additionalDateText == null) {
        break missingId;
      }

      id = ViewIds.additionalInfoContainer;
      LinearLayout additionalInfoContainer = (LinearLayout) b_2.a(rootView, id);
      if (additionalInfoContainer == null) {
        break missingId;
      }

      id = ViewIds.additionalInfoLayout;
      MaterialCardView additionalInfoLayout = (MaterialCardView) b_2.a(rootView, id);
      if (additionalInfoLayout == null) {
        break missingId;
      }

      id = ViewIds.additionalOrderText;
      TextView additionalOrderText = (TextView) b_2.a(rootView, id);
      if (additionalOrderText == null) {
        break missingId;
      }

      id = ViewIds.additionalTitle;
      TextView additionalTitle = (TextView) b_2.a(rootView, id);
      if (additionalTitle == null) {
        break missingId;
      }

      id = ViewIds.additionalTransactionText;
      TextView additionalTransactionText = (TextView) b_2.a(rootView, id);
      if (additionalTransactionText == null) {
        break missingId;
      }

      id = ViewIds.backButton;
      ImageView backButton = (ImageView) b_2.a(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = ViewIds.bookButtonComposeView;
      ComposeView bookButtonComposeView = (ComposeView) b_2.a(rootView, id);
      if (bookButtonComposeView == null) {
        break missingId;
      }

      id = ViewIds.bookingPrice;
      TextView bookingPrice = (TextView) b_2.a(rootView, id);
      if (bookingPrice == null) {
        break missingId;
      }

      id = ViewIds.bookingPriceLayout;
      MaterialCardView bookingPriceLayout = (MaterialCardView) b_2.a(rootView, id);
      if (bookingPriceLayout == null) {
        break missingId;
      }

      id = ViewIds.bottomAddressLayout;
      MaterialCardView bottomAddressLayout = (MaterialCardView) b_2.a(rootView, id);
      if (bottomAddressLayout == null) {
        break missingId;
      }

      id = ViewIds.bottomAddressList;
      LinearLayout bottomAddressList = (LinearLayout) b_2.a(rootView, id);
      if (bottomAddressList == null) {
        break missingId;
      }

      id = ViewIds.buttonsLayout;
      MaterialCardView buttonsLayout = (MaterialCardView) b_2.a(rootView, id);
      if (buttonsLayout == null) {
        break missingId;
      }

      id = ViewIds.contentScrollView;
      NestedScrollView contentScrollView = (NestedScrollView) b_2.a(rootView, id);
      if (contentScrollView == null) {
        break missingId;
      }

      id = ViewIds.fb5StatusBadTitle;
      TextView fb5StatusBadTitle = (TextView) b_2.a(rootView, id);
      if (fb5StatusBadTitle == null) {
        break missingId;
      }

      id = ViewIds.fb5StatusExcellentTitle;
      TextView fb5StatusExcellentTitle = (TextView) b_2.a(rootView, id);
      if (fb5StatusExcellentTitle == null) {
        break missingId;
      }

      id = ViewIds.fb5StatusRatingBar;
      BaseRatingBar fb5StatusRatingBar = (BaseRatingBar) b_2.a(rootView, id);
      if (fb5StatusRatingBar == null) {
        break missingId;
      }

      id = ViewIds.fb5StatusTitle;
      TextView fb5StatusTitle = (TextView) b_2.a(rootView, id);
      if (fb5StatusTitle == null) {
        break missingId;
      }

      id = ViewIds.feedbackHeaderLayout;
      ConstraintLayout feedbackHeaderLayout = (ConstraintLayout) b_2.a(rootView, id);
      if (feedbackHeaderLayout == null) {
        break missingId;
      }

      id = ViewIds.labelNotes;
      TextView labelNotes = (TextView) b_2.a(rootView, id);
      if (labelNotes == null) {
        break missingId;
      }

      id = ViewIds.labelPassengersCount;
      TextView labelPassengersCount = (TextView) b_2.a(rootView, id);
      if (labelPassengersCount == null) {
        break missingId;
      }

      id = ViewIds.notesLayout;
      MaterialCardView notesLayout = (MaterialCardView) b_2.a(rootView, id);
      if (notesLayout == null) {
        break missingId;
      }

      id = ViewIds.notesText;
      TextView notesText = (TextView) b_2.a(rootView, id);
      if (notesText == null) {
        break missingId;
      }

      id = ViewIds.optionButton;
      ImageView optionButton = (ImageView) b_2.a(rootView, id);
      if (optionButton == null) {
        break missingId;
      }

      id = ViewIds.optionsBlock;
      MaterialCardView optionsBlock = (MaterialCardView) b_2.a(rootView, id);
      if (optionsBlock == null) {
        break missingId;
      }

      id = ViewIds.optionsContainer;
      LinearLayout optionsContainer = (LinearLayout) b_2.a(rootView, id);
      if (optionsContainer == null) {
        break missingId;
      }

      id = ViewIds.passengersLayout;
      MaterialCardView passengersLayout = (MaterialCardView) b_2.a(rootView, id);
      if (passengersLayout == null) {
        break missingId;
      }

      id = ViewIds.passengersList;
      LinearLayout passengersList = (LinearLayout) b_2.a(rootView, id);
      if (passengersList == null) {
        break missingId;
      }

      id = ViewIds.timeText;
      TextView timeText = (TextView) b_2.a(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = ViewIds.titleBook;
      TextView titleBook = (TextView) b_2.a(rootView, id);
      if (titleBook == null) {
        break missingId;
      }

      id = ViewIds.toolbarLayout;
      LinearLayout toolbarLayout = (LinearLayout) b_2.a(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      id = ViewIds.tripCarEmpty;
      // Kept as a plain View without a cast, since it is handed to the nested binding instead of
      // being stored.
      View tripCarEmpty = b_2.a(rootView, id);
      if (tripCarEmpty == null) {
        break missingId;
      }
      // Any exception from the nested bind leaves this method before tripCarLayout is checked, so
      // a fault inside the nested layout hides a missing tripCarLayout.
      ItemCurrentTripCarsEmptyBinding binding_tripCarEmpty = ItemCurrentTripCarsEmptyBinding.bind(tripCarEmpty);

      id = ViewIds.tripCarLayout;
      MaterialCardView tripCarLayout = (MaterialCardView) b_2.a(rootView, id);
      if (tripCarLayout == null) {
        break missingId;
      }

      // Reached only when all checks above passed. The root is cast to LinearLayout only here, so
      // a root of another type fails with ClassCastException even after every child was found.
      return new FragmentViewBookBinding((LinearLayout) rootView, additionalDateText,
          additionalInfoContainer, additionalInfoLayout, additionalOrderText, additionalTitle,
          additionalTransactionText, backButton, bookButtonComposeView, bookingPrice,
          bookingPriceLayout, bottomAddressLayout, bottomAddressList, buttonsLayout,
          contentScrollView, fb5StatusBadTitle, fb5StatusExcellentTitle, fb5StatusRatingBar,
          fb5StatusTitle, feedbackHeaderLayout, labelNotes, labelPassengersCount, notesLayout,
          notesText, optionButton, optionsBlock, optionsContainer, passengersLayout,
          passengersList, timeText, titleBook, toolbarLayout, binding_tripCarEmpty, tripCarLayout);
    }
    // Reached only through a break, with id still holding the id whose check failed;
    // getResourceName gives its full package:type/entry name for the message. The local missingId
    // may share the block label's name because Java keeps labels in a separate namespace.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers see a missing child as this NullPointerException, never as a null return.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
