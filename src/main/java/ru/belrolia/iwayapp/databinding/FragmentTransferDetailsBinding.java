/*
 * Holds typed references to the views of the transfer details layout, so screen code can reach
 * them without repeated lookups. The two inflate methods build the view tree from
 * LayoutIds.fragment_transfer_details and pass its root to bind. bind looks up every required
 * child by its ViewIds entry in a fixed order and wraps each included layout in that layout's own
 * binding class. It calls the private constructor only after every lookup succeeds; the first null
 * lookup jumps to a NullPointerException naming the missing resource. The fields are final and set
 * once, so one instance always describes exactly one inflated tree.
 */
package ru.belrolia.iwayapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import app.resources.LayoutIds;
import app.resources.ViewIds;

/**
 * Implementing ViewBinding lets shared fragment code fetch the root through getRoot without
 * knowing this concrete class.
 */
public final class FragmentTransferDetailsBinding implements ViewBinding {
  /**
   * The tree's root, exposed only through getRoot; rootFrame below refers to the same object.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout additionalInfoContainer;

  @NonNull
  public final MaterialCardView additionalInfoLayout;

  @NonNull
  public final TextView additionalInfoText;

  @NonNull
  public final TextView additionalOrderText;

  @NonNull
  public final TextView additionalTitle;

  @NonNull
  public final ImageView backButton;

  /**
   * A ComposeView, so this part of the screen holds Compose content inside the view hierarchy and
   * is driven through the ComposeView API rather than plain view setters.
   */
  @NonNull
  public final ComposeView bookButtonComposeView;

  @NonNull
  public final MaterialCardView bottomAddressLayout;

  @NonNull
  public final LinearLayout bottomAddressList;

  @NonNull
  public final LinearLayout bottomAnchorView;

  @NonNull
  public final NestedScrollView bottomNestedScrollView;

  @NonNull
  public final MaterialCardView bottomSheet;

  @NonNull
  public final MaterialCardView buttonsLayout;

  /**
   * A nested binding, not a view: the views of the included buttons layout are reached through
   * this object, and its own getRoot gives the included container.
   */
  @NonNull
  public final DetailButtonsLayoutBinding detailButtonsContainer;

  @NonNull
  public final ImageButton fabDriverLocation;

  @NonNull
  public final ImageButton fabUserLocation;

  /**
   * Nested binding for the included feedback content layout; it was bound from the child found
   * under the feedbackContent id.
   */
  @NonNull
  public final ItemShowAssessmentBinding feedbackContent;

  /**
   * Nested binding for the included rating header; the review binding below reuses the same
   * ItemDriverRatingBinding type for its rating bar.
   */
  @NonNull
  public final ItemDriverRatingBinding feedbackHeaderLayout;

  @NonNull
  public final MaterialCardView feedbackLayout;

  @NonNull
  public final LinearLayout floatingLayout;

  @NonNull
  public final Space floatingSpace;

  @NonNull
  public final TextView labelNotes;

  @NonNull
  public final TextView labelPassengersCount;

  @NonNull
  public final FrameLayout loadingContainer;

  @NonNull
  public final FrameLayout mapContainer;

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
  public final CoordinatorLayout rootBottomSheet;

  /**
   * The same object as rootView, cast to FrameLayout in bind rather than looked up, so it can be
   * reached as a public field.
   */
  @NonNull
  public final FrameLayout rootFrame;

  @NonNull
  public final View screen;

  @NonNull
  public final CoordinatorLayout snackBarView;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView titleBook;

  @NonNull
  public final LinearLayout toolbarLayout;

  /**
   * The filled and the empty trip car bindings both exist on every instance; bind requires both
   * included layouts to be present, even though a screen may show only one of them at a time.
   */
  @NonNull
  public final ItemCurrentTripCarsBinding tripCarContainer;

  @NonNull
  public final ItemCurrentTripCarsEmptyBinding tripCarEmptyContainer;

  @NonNull
  public final MaterialCardView tripCarLayout;

  @NonNull
  public final TextView tripStatusNotification;

  @NonNull
  public final View viewHalfExpanded;

  private FragmentTransferDetailsBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout additionalInfoContainer,
      @NonNull MaterialCardView additionalInfoLayout, @NonNull TextView additionalInfoText,
      @NonNull TextView additionalOrderText, @NonNull TextView additionalTitle,
      @NonNull ImageView backButton, @NonNull ComposeView bookButtonComposeView,
      @NonNull MaterialCardView bottomAddressLayout, @NonNull LinearLayout bottomAddressList,
      @NonNull LinearLayout bottomAnchorView, @NonNull NestedScrollView bottomNestedScrollView,
      @NonNull MaterialCardView bottomSheet, @NonNull MaterialCardView buttonsLayout,
      @NonNull DetailButtonsLayoutBinding detailButtonsContainer,
      @NonNull ImageButton fabDriverLocation, @NonNull ImageButton fabUserLocation,
      @NonNull ItemShowAssessmentBinding feedbackContent,
      @NonNull ItemDriverRatingBinding feedbackHeaderLayout,
      @NonNull MaterialCardView feedbackLayout, @NonNull LinearLayout floatingLayout,
      @NonNull Space floatingSpace, @NonNull TextView labelNotes,
      @NonNull TextView labelPassengersCount, @NonNull FrameLayout loadingContainer,
      @NonNull FrameLayout mapContainer, @NonNull MaterialCardView notesLayout,
      @NonNull TextView notesText, @NonNull ImageView optionButton,
      @NonNull MaterialCardView optionsBlock, @NonNull LinearLayout optionsContainer,
      @NonNull MaterialCardView passengersLayout, @NonNull LinearLayout passengersList,
      @NonNull CoordinatorLayout rootBottomSheet, @NonNull FrameLayout rootFrame,
      @NonNull View screen, @NonNull CoordinatorLayout snackBarView, @NonNull TextView timeText,
      @NonNull TextView titleBook, @NonNull LinearLayout toolbarLayout,
      @NonNull ItemCurrentTripCarsBinding tripCarContainer,
      @NonNull ItemCurrentTripCarsEmptyBinding tripCarEmptyContainer,
      @NonNull MaterialCardView tripCarLayout, @NonNull TextView tripStatusNotification,
      @NonNull View viewHalfExpanded) {
    this.rootView = rootView;
    this.additionalInfoContainer = additionalInfoContainer;
    this.additionalInfoLayout = additionalInfoLayout;
    this.additionalInfoText = additionalInfoText;
    this.additionalOrderText = additionalOrderText;
    this.additionalTitle = additionalTitle;
    this.backButton = backButton;
    this.bookButtonComposeView = bookButtonComposeView;
    this.bottomAddressLayout = bottomAddressLayout;
    this.bottomAddressList = bottomAddressList;
    this.bottomAnchorView = bottomAnchorView;
    this.bottomNestedScrollView = bottomNestedScrollView;
    this.bottomSheet = bottomSheet;
    this.buttonsLayout = buttonsLayout;
    this.detailButtonsContainer = detailButtonsContainer;
    this.fabDriverLocation = fabDriverLocation;
    this.fabUserLocation = fabUserLocation;
    this.feedbackContent = feedbackContent;
    this.feedbackHeaderLayout = feedbackHeaderLayout;
    this.feedbackLayout = feedbackLayout;
    this.floatingLayout = floatingLayout;
    this.floatingSpace = floatingSpace;
    this.labelNotes = labelNotes;
    this.labelPassengersCount = labelPassengersCount;
    this.loadingContainer = loadingContainer;
    this.mapContainer = mapContainer;
    this.notesLayout = notesLayout;
    this.notesText = notesText;
    this.optionButton = optionButton;
    this.optionsBlock = optionsBlock;
    this.optionsContainer = optionsContainer;
    this.passengersLayout = passengersLayout;
    this.passengersList = passengersList;
    this.rootBottomSheet = rootBottomSheet;
    this.rootFrame = rootFrame;
    this.screen = screen;
    this.snackBarView = snackBarView;
    this.timeText = timeText;
    this.titleBook = titleBook;
    this.toolbarLayout = toolbarLayout;
    this.tripCarContainer = tripCarContainer;
    this.tripCarEmptyContainer = tripCarEmptyContainer;
    this.tripCarLayout = tripCarLayout;
    this.tripStatusNotification = tripStatusNotification;
    this.viewHalfExpanded = viewHalfExpanded;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTransferDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTransferDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the inflated root and not the parent,
    // which is the view bind needs. The parent, when given, still supplies LayoutParams for the
    // root.
    View root = inflater.inflate(LayoutIds.fragment_transfer_details, parent, false);
    // Attaching happens by hand after inflation. Passing true with a null parent throws a
    // NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTransferDetailsBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so when a check breaks out, id still names the view
    // that was not found.
    int id;
    // Labeled block: each failed check breaks past the return straight to the error code after the
    // block, which avoids nesting the checks.
    missingId: {
      id = ViewIds.additionalInfoContainer;
      // findChildViewById searches the children of rootView and not rootView itself, and returns
      // null when the id is absent or rootView has no children to search.
      LinearLayout additionalInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (additionalInfoContainer == null) {
        break missingId;
      }

      id = ViewIds.additionalInfoLayout;
      MaterialCardView additionalInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (additionalInfoLayout == null) {
        break missingId;
      }

      id = ViewIds.additionalInfoText;
      TextView additionalInfoText = ViewBindings.findChildViewById(rootView, id);
      if (additionalInfoText == null) {
        break missingId;
      }

      id = ViewIds.additionalOrderText;
      TextView additionalOrderText = ViewBindings.findChildViewById(rootView, id);
      if (additionalOrderText == null) {
        break missingId;
      }

      id = ViewIds.additionalTitle;
      TextView additionalTitle = ViewBindings.findChildViewById(rootView, id);
      if (additionalTitle == null) {
        break missingId;
      }

      id = ViewIds.backButton;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = ViewIds.bookButtonComposeView;
      ComposeView bookButtonComposeView = ViewBindings.findChildViewById(rootView, id);
      if (bookButtonComposeView == null) {
        break missingId;
      }

      id = ViewIds.bottomAddressLayout;
      MaterialCardView bottomAddressLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomAddressLayout == null) {
        break missingId;
      }

      id = ViewIds.bottomAddressList;
      LinearLayout bottomAddressList = ViewBindings.findChildViewById(rootView, id);
      if (bottomAddressList == null) {
        break missingId;
      }

      id = ViewIds.bottomAnchorView;
      LinearLayout bottomAnchorView = ViewBindings.findChildViewById(rootView, id);
      if (bottomAnchorView == null) {
        break missingId;
      }

      id = ViewIds.bottomNestedScrollView;
      NestedScrollView bottomNestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (bottomNestedScrollView == null) {
        break missingId;
      }

      id = ViewIds.bottomSheet;
      MaterialCardView bottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheet == null) {
        break missingId;
      }

      id = ViewIds.buttonsLayout;
      MaterialCardView buttonsLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonsLayout == null) {
        break missingId;
      }

      id = ViewIds.detailButtonsContainer;
      // Found as a plain View because it is the root of an included layout; the typed wrapper is
      // built from it next.
      View detailButtonsContainer = ViewBindings.findChildViewById(rootView, id);
      if (detailButtonsContainer == null) {
        break missingId;
      }
      // The nested bind runs its own required-view checks and can throw for a view missing inside
      // the included layout, before the outer lookups that follow.
      DetailButtonsLayoutBinding binding_detailButtonsContainer = DetailButtonsLayoutBinding.bind(detailButtonsContainer);

      id = ViewIds.fabDriverLocation;
      ImageButton fabDriverLocation = ViewBindings.findChildViewById(rootView, id);
      if (fabDriverLocation == null) {
        break missingId;
      }

      id = ViewIds.fabUserLocation;
      ImageButton fabUserLocation = ViewBindings.findChildViewById(rootView, id);
      if (fabUserLocation == null) {
        break missingId;
      }

      id = ViewIds.feedbackContent;
      // Same two-step pattern as detailButtonsContainer: the child is found first, then bound to
      // ItemShowAssessmentBinding on the next line.
      View feedbackContent = ViewBindings.findChildViewById(rootView, id);
      if (feedbackContent == null) {
        break missingId;
      }
      ItemShowAssessmentBinding binding_feedbackContent = ItemShowAssessmentBinding.bind(feedbackContent);

      id = ViewIds.feedbackHeaderLayout;
      // Included rating header, bound to ItemDriverRatingBinding once the null check passes.
      View feedbackHeaderLayout = ViewBindings.findChildViewById(rootView, id);
      if (feedbackHeaderLayout == null) {
        break missingId;
      }
      ItemDriverRatingBinding binding_feedbackHeaderLayout = ItemDriverRatingBinding.bind(feedbackHeaderLayout);

      id = ViewIds.feedbackLayout;
      MaterialCardView feedbackLayout = ViewBindings.findChildViewById(rootView, id);
      if (feedbackLayout == null) {
        break missingId;
      }

      id = ViewIds.floatingLayout;
      LinearLayout floatingLayout = ViewBindings.findChildViewById(rootView, id);
      if (floatingLayout == null) {
        break missingId;
      }

      id = ViewIds.floatingSpace;
      Space floatingSpace = ViewBindings.findChildViewById(rootView, id);
      if (floatingSpace == null) {
        break missingId;
      }

      id = ViewIds.labelNotes;
      TextView labelNotes = ViewBindings.findChildViewById(rootView, id);
      if (labelNotes == null) {
        break missingId;
      }

      id = ViewIds.labelPassengersCount;
      TextView labelPassengersCount = ViewBindings.findChildViewById(rootView, id);
      if (labelPassengersCount == null) {
        break missingId;
      }

      id = ViewIds.loadingContainer;
      FrameLayout loadingContainer = ViewBindings.findChildViewById(rootView, id);
      if (loadingContainer == null) {
        break missingId;
      }

      id = ViewIds.mapContainer;
      FrameLayout mapContainer = ViewBindings.findChildViewById(rootView, id);
      if (mapContainer == null) {
        break missingId;
      }

      id = ViewIds.notesLayout;
      MaterialCardView notesLayout = ViewBindings.findChildViewById(rootView, id);
      if (notesLayout == null) {
        break missingId;
      }

      id = ViewIds.notesText;
      TextView notesText = ViewBindings.findChildViewById(rootView, id);
      if (notesText == null) {
        break missingId;
      }

      id = ViewIds.optionButton;
      ImageView optionButton = ViewBindings.findChildViewById(rootView, id);
      if (optionButton == null) {
        break missingId;
      }

      id = ViewIds.optionsBlock;
      MaterialCardView optionsBlock = ViewBindings.findChildViewById(rootView, id);
      if (optionsBlock == null) {
        break missingId;
      }

      id = ViewIds.optionsContainer;
      LinearLayout optionsContainer = ViewBindings.findChildViewById(rootView, id);
      if (optionsContainer == null) {
        break missingId;
      }

      id = ViewIds.passengersLayout;
      MaterialCardView passengersLayout = ViewBindings.findChildViewById(rootView, id);
      if (passengersLayout == null) {
        break missingId;
      }

      id = ViewIds.passengersList;
      LinearLayout passengersList = ViewBindings.findChildViewById(rootView, id);
      if (passengersList == null) {
        break missingId;
      }

      id = ViewIds.rootBottomSheet;
      CoordinatorLayout rootBottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (rootBottomSheet == null) {
        break missingId;
      }

      // The root is cast instead of looked up because findChildViewById never returns the root
      // itself. If the root is not a FrameLayout this throws ClassCastException, but only after
      // all earlier lookups have passed.
      FrameLayout rootFrame = (FrameLayout) rootView;

      id = ViewIds.screen;
      // Typed as a plain View, so the layout may declare any widget under this id.
      View screen = ViewBindings.findChildViewById(rootView, id);
      if (screen == null) {
        break missingId;
      }

      id = ViewIds.snackBarView;
      CoordinatorLayout snackBarView = ViewBindings.findChildViewById(rootView, id);
      if (snackBarView == null) {
        break missingId;
      }

      id = ViewIds.timeText;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = ViewIds.titleBook;
      TextView titleBook = ViewBindings.findChildViewById(rootView, id);
      if (titleBook == null) {
        break missingId;
      }

      id = ViewIds.toolbarLayout;
      LinearLayout toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      id = ViewIds.tripCarContainer;
      // Included layout for the filled car state; it is bound to ItemCurrentTripCarsBinding only
      // after this null check.
      View tripCarContainer = ViewBindings.findChildViewById(rootView, id);
      if (tripCarContainer == null) {
        break missingId;
      }
      ItemCurrentTripCarsBinding binding_tripCarContainer = ItemCurrentTripCarsBinding.bind(tripCarContainer);

      id = ViewIds.tripCarEmptyContainer;
      // Included layout for the empty car state, checked and bound the same way as
      // tripCarContainer.
      View tripCarEmptyContainer = ViewBindings.findChildViewById(rootView, id);
      if (tripCarEmptyContainer == null) {
        break missingId;
      }
      ItemCurrentTripCarsEmptyBinding binding_tripCarEmptyContainer = ItemCurrentTripCarsEmptyBinding.bind(tripCarEmptyContainer);

      id = ViewIds.tripCarLayout;
      MaterialCardView tripCarLayout = ViewBindings.findChildViewById(rootView, id);
      if (tripCarLayout == null) {
        break missingId;
      }

      id = ViewIds.tripStatusNotification;
      TextView tripStatusNotification = ViewBindings.findChildViewById(rootView, id);
      if (tripStatusNotification == null) {
        break missingId;
      }

      id = ViewIds.viewHalfExpanded;
      // Last required lookup; reaching the return means every id above resolved.
      View viewHalfExpanded = ViewBindings.findChildViewById(rootView, id);
      if (viewHalfExpanded == null) {
        break missingId;
      }

      // rootView is cast again for the rootView field, so rootView and rootFrame hold the same
      // reference.
      return new FragmentTransferDetailsBinding((FrameLayout) rootView, additionalInfoContainer,
          additionalInfoLayout, additionalInfoText, additionalOrderText, additionalTitle,
          backButton, bookButtonComposeView, bottomAddressLayout, bottomAddressList,
          bottomAnchorView, bottomNestedScrollView, bottomSheet, buttonsLayout,
          binding_detailButtonsContainer, fabDriverLocation, fabUserLocation,
          binding_feedbackContent, binding_feedbackHeaderLayout, feedbackLayout, floatingLayout,
          floatingSpace, labelNotes, labelPassengersCount, loadingContainer, mapContainer,
          notesLayout, notesText, optionButton, optionsBlock, optionsContainer, passengersLayout,
          passengersList, rootBottomSheet, rootFrame, screen, snackBarView, timeText, titleBook,
          toolbarLayout, binding_tripCarContainer, binding_tripCarEmptyContainer, tripCarLayout,
          tripStatusNotification, viewHalfExpanded);
    }
    // getResourceName turns the numeric id left in id into its package:type/name form. For
    // example, if the screen view is absent, id still equals ViewIds.screen and the message names
    // that entry. An id unknown to the resources would raise Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers get an exception at bind time rather than a binding with a null field; the message
    // is the fixed prefix followed by the resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
