/*
 * Wraps the inflated fragment_address_find_book layout in one object with a typed, final field for
 * each view it exposes, so callers never look views up by id again. Control runs from inflate to
 * bind to the private constructor. inflate builds the view tree. bind finds every id under the
 * root in a fixed order, casts each hit, and builds the instance only when every lookup succeeds.
 * Four of the ids are included sub-layouts, so bind passes their roots to
 * ItemFindAddressEditTextBinding.bind or ItemRideFieldsBinding.bind and stores the nested bindings
 * instead of plain views.
 */
package ru.belrolia.iwayapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.materialswitch.MaterialSwitch;

import viewbinding.ViewBinding;
import viewbinding.ViewBindings;

import app.resources.ViewIds;
import app.resources.LayoutIds;

/**
 * Every public field is final and set once by the constructor, so a field keeps pointing at the
 * same view object for as long as the binding lives. A binding is tied to one inflated tree; after
 * a new inflate the old instance's fields still refer to the old views.
 */
public final class FragmentAddressFindBookBinding implements ViewBinding {
  /**
   * Typed LinearLayout because bind casts the root it receives to that class; it stays private and
   * is reached only through getRoot().
   */
  private final LinearLayout rootView;

  public final MaterialSwitch addReturnRideSwitch;

  public final MaterialCardView block1CardView;

  /**
   * Guidelines draw nothing and serve only as anchors for ConstraintLayout constraints, so holding
   * them only matters for code that moves them at run time.
   */
  public final Guideline block1EndGuideline2;

  public final Guideline block1StartGuideline1;

  public final MaterialCardView block2CardView;

  public final Guideline block2EndGuideline2;

  public final Guideline block2StartGuideline1;

  public final MaterialCardView block3CardView;

  public final Guideline block3EndGuideline2;

  public final Guideline block3StartGuideline1;

  public final MaterialButton buttonAddAddress;

  public final MaterialButton buttonSwitchAddress;

  /**
   * A ComposeView hosts Jetpack Compose content inside this View-based layout; bind only finds it,
   * and its content must be supplied elsewhere through setContent.
   */
  public final ComposeView carDetailsLayout;

  public final LinearLayout carLayout;

  public final RecyclerView carRecycler;

  public final RecyclerView dopRecycler;

  public final RecyclerView fetchListItem;

  /**
   * A nested binding, not a view: bind finds the include's root as a plain View and wraps it with
   * ItemFindAddressEditTextBinding.bind. toAddressLayout is a second, separate instance of the
   * same type for the other include.
   */
  public final ItemFindAddressEditTextBinding fromAddressLayout;

  public final TextView mainCheckTimeError;

  public final TextView mainFreeCancel;

  /**
   * Same type as returnRideFields, but each wraps its own copy of the included layout, so their
   * inner fields refer to different views.
   */
  public final ItemRideFieldsBinding mainRideFields;

  /**
   * A ConstraintLayout Group applies a visibility change to every view it references, so one call
   * on it shows or hides all of them together.
   */
  public final Group noRidesGroup;

  public final ImageView noRidesImage;

  public final TextView noRidesSubTitle;

  public final TextView noRidesTV;

  public final TextView noRidesText;

  public final TextView noRidesTitle;

  public final TextView priceHeaderTextView;

  public final TextView returnCheckTimeError;

  public final TextView returnFreeCancel;

  public final ItemRideFieldsBinding returnRideFields;

  public final TextView returnRideHeaderTextView;

  public final ProgressBar returnRideProgress;

  /**
   * A Barrier takes its position from the outermost edge among its referenced views and draws
   * nothing itself.
   */
  public final Barrier rideHeaderBarrier;

  public final TextView rideHeaderTextView;

  public final ImageView searchRideIVImage;

  /**
   * ShimmerFrameLayout runs a shimmer animation over its children; it is a container, and bind
   * casts the found view to exactly this class.
   */
  public final ShimmerFrameLayout searchRidesIV;

  public final ItemFindAddressEditTextBinding toAddressLayout;

  /**
   * Private, so bind is the only way to get an instance; it stores what it is given and does no
   * checks of its own, and the argument order must match the call in bind exactly, because several
   * neighbouring parameters share a type.
   */
  private FragmentAddressFindBookBinding(LinearLayout rootView,
      MaterialSwitch addReturnRideSwitch, MaterialCardView block1CardView,
      Guideline block1EndGuideline2, Guideline block1StartGuideline1,
      MaterialCardView block2CardView, Guideline block2EndGuideline2,
      Guideline block2StartGuideline1, MaterialCardView block3CardView,
      Guideline block3EndGuideline2, Guideline block3StartGuideline1,
      MaterialButton buttonAddAddress, MaterialButton buttonSwitchAddress,
      ComposeView carDetailsLayout, LinearLayout carLayout,
      RecyclerView carRecycler, RecyclerView dopRecycler,
      RecyclerView fetchListItem, ItemFindAddressEditTextBinding fromAddressLayout,
      TextView mainCheckTimeError, TextView mainFreeCancel,
      ItemRideFieldsBinding mainRideFields, Group noRidesGroup,
      ImageView noRidesImage, TextView noRidesSubTitle, TextView noRidesTV,
      TextView noRidesText, TextView noRidesTitle,
      TextView priceHeaderTextView, TextView returnCheckTimeError,
      TextView returnFreeCancel, ItemRideFieldsBinding returnRideFields,
      TextView returnRideHeaderTextView, ProgressBar returnRideProgress,
      Barrier rideHeaderBarrier, TextView rideHeaderTextView,
      ImageView searchRideIVImage,
      ShimmerFrameLayout searchRidesIV, ItemFindAddressEditTextBinding toAddressLayout) {
    this.rootView = rootView;
    this.addReturnRideSwitch = addReturnRideSwitch;
    this.block1CardView = block1CardView;
    this.block1EndGuideline2 = block1EndGuideline2;
    this.block1StartGuideline1 = block1StartGuideline1;
    this.block2CardView = block2CardView;
    this.block2EndGuideline2 = block2EndGuideline2;
    this.block2StartGuideline1 = block2StartGuideline1;
    this.block3CardView = block3CardView;
    this.block3EndGuideline2 = block3EndGuideline2;
    this.block3StartGuideline1 = block3StartGuideline1;
    this.buttonAddAddress = buttonAddAddress;
    this.buttonSwitchAddress = buttonSwitchAddress;
    this.carDetailsLayout = carDetailsLayout;
    this.carLayout = carLayout;
    this.carRecycler = carRecycler;
    this.dopRecycler = dopRecycler;
    this.fetchListItem = fetchListItem;
    this.fromAddressLayout = fromAddressLayout;
    this.mainCheckTimeError = mainCheckTimeError;
    this.mainFreeCancel = mainFreeCancel;
    this.mainRideFields = mainRideFields;
    this.noRidesGroup = noRidesGroup;
    this.noRidesImage = noRidesImage;
    this.noRidesSubTitle = noRidesSubTitle;
    this.noRidesTV = noRidesTV;
    this.noRidesText = noRidesText;
    this.noRidesTitle = noRidesTitle;
    this.priceHeaderTextView = priceHeaderTextView;
    this.returnCheckTimeError = returnCheckTimeError;
    this.returnFreeCancel = returnFreeCancel;
    this.returnRideFields = returnRideFields;
    this.returnRideHeaderTextView = returnRideHeaderTextView;
    this.returnRideProgress = returnRideProgress;
    this.rideHeaderBarrier = rideHeaderBarrier;
    this.rideHeaderTextView = rideHeaderTextView;
    this.searchRideIVImage = searchRideIVImage;
    this.searchRidesIV = searchRidesIV;
    this.toAddressLayout = toAddressLayout;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has no container to build layout params from, so the root's
   * layout_* attributes are not applied; the caller must add getRoot() to a container itself.
   */
  public static FragmentAddressFindBookBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentAddressFindBookBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false. With true, the inflater would return the parent
    // instead of the new root, and bind would search from the wrong view. A non-null parent is
    // still passed so the inflater can build matching layout params.
    View root = inflater.inflate(LayoutIds.fragment_address_find_book, parent, false);
    // Attaching is done by hand after inflating. attachToParent true needs a non-null parent, or
    // addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing id throws while the root is already added to
    // parent.
    return bind(root);
  }

  /**
   * Accepts any tree whose root is this layout's LinearLayout, freshly inflated or already on
   * screen. Each lookup is cast to its declared type and checked for null, and the first null ends
   * the search, so only the first missing id in this order is reported. Example: if both
   * carRecycler and dopRecycler are absent, the message names carRecycler alone.
   */
  public static FragmentAddressFindBookBinding bind(View rootView) {
    // The first view that is not found leaves the block with its id in "id".
    int id;
    // Each break leaves the labeled block and skips the return, reaching the single error path
    // below with id still holding the id that failed.
    missingId: {
      id = ViewIds.addReturnRideSwitch;
      // If a view exists under this id but is of another class, this cast throws
      // ClassCastException rather than the missing-view error.
      MaterialSwitch addReturnRideSwitch = (MaterialSwitch) ViewBindings.findChildViewById(rootView, id);
      if (addReturnRideSwitch == null) {
        break missingId;
      }

      id = ViewIds.block1CardView;
      MaterialCardView block1CardView = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
      if (block1CardView == null) {
        break missingId;
      }

      id = ViewIds.block1EndGuideline2;
      Guideline block1EndGuideline2 = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (block1EndGuideline2 == null) {
        break missingId;
      }

      id = ViewIds.block1StartGuideline1;
      Guideline block1StartGuideline1 = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (block1StartGuideline1 == null) {
        break missingId;
      }

      id = ViewIds.block2CardView;
      MaterialCardView block2CardView = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
      if (block2CardView == null) {
        break missingId;
      }

      id = ViewIds.block2EndGuideline2;
      Guideline block2EndGuideline2 = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (block2EndGuideline2 == null) {
        break missingId;
      }

      id = ViewIds.block2StartGuideline1;
      Guideline block2StartGuideline1 = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (block2StartGuideline1 == null) {
        break missingId;
      }

      id = ViewIds.block3CardView;
      MaterialCardView block3CardView = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
      if (block3CardView == null) {
        break missingId;
      }

      id = ViewIds.block3EndGuideline2;
      Guideline block3EndGuideline2 = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (block3EndGuideline2 == null) {
        break missingId;
      }

      id = ViewIds.block3StartGuideline1;
      Guideline block3StartGuideline1 = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (block3StartGuideline1 == null) {
        break missingId;
      }

      id = ViewIds.buttonAddAddress;
      MaterialButton buttonAddAddress = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (buttonAddAddress == null) {
        break missingId;
      }

      id = ViewIds.buttonSwitchAddress;
      MaterialButton buttonSwitchAddress = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (buttonSwitchAddress == null) {
        break missingId;
      }

      id = ViewIds.carDetailsLayout;
      ComposeView carDetailsLayout = (ComposeView) ViewBindings.findChildViewById(rootView, id);
      if (carDetailsLayout == null) {
        break missingId;
      }

      id = ViewIds.carLayout;
      LinearLayout carLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (carLayout == null) {
        break missingId;
      }

      id = ViewIds.carRecycler;
      RecyclerView carRecycler = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (carRecycler == null) {
        break missingId;
      }

      id = ViewIds.dopRecycler;
      RecyclerView dopRecycler = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (dopRecycler == null) {
        break missingId;
      }

      id = ViewIds.fetchListItem;
      RecyclerView fetchListItem = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (fetchListItem == null) {
        break missingId;
      }

      id = ViewIds.fromAddressLayout;
      // Included layouts are fetched as plain View because their root's class is not needed here;
      // only the nested binding built from it is stored.
      View fromAddressLayout = ViewBindings.findChildViewById(rootView, id);
      if (fromAddressLayout == null) {
        break missingId;
      }
      // Runs only after the null check above, so the nested bind always receives a found view.
      ItemFindAddressEditTextBinding binding_fromAddressLayout = ItemFindAddressEditTextBinding.bind(fromAddressLayout);

      id = ViewIds.mainCheckTimeError;
      TextView mainCheckTimeError = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (mainCheckTimeError == null) {
        break missingId;
      }

      id = ViewIds.mainFreeCancel;
      TextView mainFreeCancel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (mainFreeCancel == null) {
        break missingId;
      }

      id = ViewIds.mainRideFields;
      View mainRideFields = ViewBindings.findChildViewById(rootView, id);
      if (mainRideFields == null) {
        break missingId;
      }
      // The nested binding is built at once, before the remaining ids are checked. A later missing
      // id therefore discards it along with everything else.
      ItemRideFieldsBinding binding_mainRideFields = ItemRideFieldsBinding.bind(mainRideFields);

      id = ViewIds.noRidesGroup;
      Group noRidesGroup = (Group) ViewBindings.findChildViewById(rootView, id);
      if (noRidesGroup == null) {
        break missingId;
      }

      id = ViewIds.noRidesImage;
      ImageView noRidesImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (noRidesImage == null) {
        break missingId;
      }

      id = ViewIds.noRidesSubTitle;
      TextView noRidesSubTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (noRidesSubTitle == null) {
        break missingId;
      }

      id = ViewIds.noRidesTV;
      TextView noRidesTV = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (noRidesTV == null) {
        break missingId;
      }

      id = ViewIds.noRidesText;
      TextView noRidesText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (noRidesText == null) {
        break missingId;
      }

      id = ViewIds.noRidesTitle;
      TextView noRidesTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (noRidesTitle == null) {
        break missingId;
      }

      id = ViewIds.priceHeaderTextView;
      TextView priceHeaderTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (priceHeaderTextView == null) {
        break missingId;
      }

      id = ViewIds.returnCheckTimeError;
      TextView returnCheckTimeError = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (returnCheckTimeError == null) {
        break missingId;
      }

      id = ViewIds.returnFreeCancel;
      TextView returnFreeCancel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (returnFreeCancel == null) {
        break missingId;
      }

      id = ViewIds.returnRideFields;
      View returnRideFields = ViewBindings.findChildViewById(rootView, id);
      if (returnRideFields == null) {
        break missingId;
      }
      // The second ride's include goes through the same bind call, which gives it a binding
      // separate from binding_mainRideFields.
      ItemRideFieldsBinding binding_returnRideFields = ItemRideFieldsBinding.bind(returnRideFields);

      id = ViewIds.returnRideHeaderTextView;
      TextView returnRideHeaderTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (returnRideHeaderTextView == null) {
        break missingId;
      }

      id = ViewIds.returnRideProgress;
      ProgressBar returnRideProgress = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (returnRideProgress == null) {
        break missingId;
      }

      id = ViewIds.rideHeaderBarrier;
      Barrier rideHeaderBarrier = (Barrier) ViewBindings.findChildViewById(rootView, id);
      if (rideHeaderBarrier == null) {
        break missingId;
      }

      id = ViewIds.rideHeaderTextView;
      TextView rideHeaderTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (rideHeaderTextView == null) {
        break missingId;
      }

      id = ViewIds.searchRideIVImage;
      ImageView searchRideIVImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (searchRideIVImage == null) {
        break missingId;
      }

      id = ViewIds.searchRidesIV;
      ShimmerFrameLayout searchRidesIV = (ShimmerFrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (searchRidesIV == null) {
        break missingId;
      }

      id = ViewIds.toAddressLayout;
      View toAddressLayout = ViewBindings.findChildViewById(rootView, id);
      if (toAddressLayout == null) {
        break missingId;
      }
      ItemFindAddressEditTextBinding binding_toAddressLayout = ItemFindAddressEditTextBinding.bind(toAddressLayout);

      // Reached only when every lookup succeeded. The root is cast to LinearLayout here, after all
      // the id checks, so a root of another class fails with ClassCastException even when every id
      // is present.
      return new FragmentAddressFindBookBinding((LinearLayout) rootView, addReturnRideSwitch,
          block1CardView, block1EndGuideline2, block1StartGuideline1, block2CardView,
          block2EndGuideline2, block2StartGuideline1, block3CardView, block3EndGuideline2,
          block3StartGuideline1, buttonAddAddress, buttonSwitchAddress, carDetailsLayout, carLayout,
          carRecycler, dopRecycler, fetchListItem, binding_fromAddressLayout, mainCheckTimeError,
          mainFreeCancel, binding_mainRideFields, noRidesGroup, noRidesImage, noRidesSubTitle,
          noRidesTV, noRidesText, noRidesTitle, priceHeaderTextView, returnCheckTimeError,
          returnFreeCancel, binding_returnRideFields, returnRideHeaderTextView, returnRideProgress,
          rideHeaderBarrier, rideHeaderTextView, searchRideIVImage, searchRidesIV,
          binding_toAddressLayout);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message names
    // the missing view instead of showing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
