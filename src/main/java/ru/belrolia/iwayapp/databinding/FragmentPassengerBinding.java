/*
 * Wraps the view tree of the LayoutIds.fragment_passenger layout in a holder that exposes its root
 * card and 51 child views as typed final fields. inflate builds the tree from the layout,
 * optionally adds it to a parent, and hands the root to bind. bind looks up each child by its
 * ViewIds id in a fixed order and calls the private constructor only when every lookup succeeded;
 * the constructor just stores the references. Callers therefore get either a holder whose every
 * field is non-null or a NullPointerException naming the first id that could not be found.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.materialswitch.MaterialSwitch;

import app.resources.LayoutIds;
import app.resources.ViewIds;

/**
 * The class is final and its only constructor is private, so instances come only from bind,
 * directly or through the two inflate overloads. That keeps the guarantee that every field was
 * checked for null before construction. Implementing ViewBinding lets code that accepts any
 * binding reach the root through getRoot.
 */
public final class FragmentPassengerBinding implements ViewBinding {
  /**
   * The root stays private and is reached through getRoot; it is the very View passed to bind,
   * cast to MaterialCardView, and not one of the looked-up children.
   */
  @NonNull
  private final MaterialCardView rootCard;

  /**
   * The add circle cards, add circle images, count texts, remove circle cards and remove circle
   * images each come in six variants with the same suffixes: Adults, Booster, Child, Children,
   * InfantSeat and Seat. Adding or removing one variant therefore means matching edits to its
   * siblings here, in the constructor parameters and assignments, and in bind.
   */
  @NonNull
  public final MaterialCardView addCircleCardAdults;

  @NonNull
  public final MaterialCardView addCircleCardBooster;

  @NonNull
  public final MaterialCardView addCircleCardChild;

  @NonNull
  public final MaterialCardView addCircleCardChildren;

  @NonNull
  public final MaterialCardView addCircleCardInfantSeat;

  @NonNull
  public final MaterialCardView addCircleCardSeat;

  @NonNull
  public final ImageView addCircleImageAdults;

  @NonNull
  public final ImageView addCircleImageBooster;

  @NonNull
  public final ImageView addCircleImageChild;

  @NonNull
  public final ImageView addCircleImageChildren;

  @NonNull
  public final ImageView addCircleImageInfantSeat;

  @NonNull
  public final ImageView addCircleImageSeat;

  @NonNull
  public final MaterialSwitch anotherPersonSwitch;

  /**
   * The two guidelines are resolved from ViewIds.block2EndGuideline2 and
   * ViewIds.block2StartGuideline1, whose names differ from the field names. Renaming these fields
   * does not change which id is looked up; only the id constant used in bind decides that.
   */
  @NonNull
  public final Guideline block2EndGuideline;

  @NonNull
  public final Guideline block2StartGuideline;

  @NonNull
  public final MaterialButton buttonAddPassenger;

  @NonNull
  public final MaterialCardView childrenCard;

  @NonNull
  public final ConstraintLayout childrenLayout;

  @NonNull
  public final TextView countTextAdults;

  @NonNull
  public final TextView countTextBooster;

  @NonNull
  public final TextView countTextChild;

  @NonNull
  public final TextView countTextChildren;

  @NonNull
  public final TextView countTextInfantSeat;

  @NonNull
  public final TextView countTextSeat;

  /**
   * Only three hint texts exist, for Adults, Child and Children; the Booster, InfantSeat and Seat
   * variants have no hint field here.
   */
  @NonNull
  public final TextView hintCountTextAdults;

  @NonNull
  public final TextView hintCountTextChild;

  @NonNull
  public final TextView hintCountTextChildren;

  /**
   * passengerCard and childrenCard are looked up by bind under their own ids, in addition to the
   * root card held in rootCard, so the binding holds three MaterialCardView containers that must
   * not be confused.
   */
  @NonNull
  public final MaterialCardView passengerCard;

  @NonNull
  public final LinearLayout passengerLayout;

  /**
   * The recycler is exposed as a bare view; nothing in this class attaches an adapter or layout
   * manager, so whoever uses the binding has to set them up.
   */
  @NonNull
  public final RecyclerView passengerRecycler;

  @NonNull
  public final MaterialCardView removeCircleCardAdults;

  @NonNull
  public final MaterialCardView removeCircleCardBooster;

  @NonNull
  public final MaterialCardView removeCircleCardChild;

  @NonNull
  public final MaterialCardView removeCircleCardChildren;

  @NonNull
  public final MaterialCardView removeCircleCardInfantSeat;

  @NonNull
  public final MaterialCardView removeCircleCardSeat;

  @NonNull
  public final ImageView removeCircleImageAdults;

  @NonNull
  public final ImageView removeCircleImageBooster;

  @NonNull
  public final ImageView removeCircleImageChild;

  @NonNull
  public final ImageView removeCircleImageChildren;

  @NonNull
  public final ImageView removeCircleImageInfantSeat;

  @NonNull
  public final ImageView removeCircleImageSeat;

  @NonNull
  public final TextView textBooster;

  @NonNull
  public final TextView textInfantSeat;

  @NonNull
  public final TextView textSeat;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView titleBooster;

  @NonNull
  public final TextView titleChildPrice;

  @NonNull
  public final TextView titleInfantSeat;

  @NonNull
  public final TextView titleSeat;

  @NonNull
  public final TextView titleTextChild;

  /**
   * Takes the root followed by the 51 children, in the same order as the fields are declared and
   * as bind looks them up. Many neighbouring parameters share a type, so a swapped argument in
   * bind would still compile and silently store the wrong view. Keep the three orders aligned
   * whenever a view is added or removed.
   */
  private FragmentPassengerBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView addCircleCardAdults, @NonNull MaterialCardView addCircleCardBooster,
      @NonNull MaterialCardView addCircleCardChild,
      @NonNull MaterialCardView addCircleCardChildren,
      @NonNull MaterialCardView addCircleCardInfantSeat,
      @NonNull MaterialCardView addCircleCardSeat, @NonNull ImageView addCircleImageAdults,
      @NonNull ImageView addCircleImageBooster, @NonNull ImageView addCircleImageChild,
      @NonNull ImageView addCircleImageChildren, @NonNull ImageView addCircleImageInfantSeat,
      @NonNull ImageView addCircleImageSeat, @NonNull MaterialSwitch anotherPersonSwitch,
      @NonNull Guideline block2EndGuideline, @NonNull Guideline block2StartGuideline,
      @NonNull MaterialButton buttonAddPassenger, @NonNull MaterialCardView childrenCard,
      @NonNull ConstraintLayout childrenLayout, @NonNull TextView countTextAdults,
      @NonNull TextView countTextBooster, @NonNull TextView countTextChild,
      @NonNull TextView countTextChildren, @NonNull TextView countTextInfantSeat,
      @NonNull TextView countTextSeat, @NonNull TextView hintCountTextAdults,
      @NonNull TextView hintCountTextChild, @NonNull TextView hintCountTextChildren,
      @NonNull MaterialCardView passengerCard, @NonNull LinearLayout passengerLayout,
      @NonNull RecyclerView passengerRecycler, @NonNull MaterialCardView removeCircleCardAdults,
      @NonNull MaterialCardView removeCircleCardBooster,
      @NonNull MaterialCardView removeCircleCardChild,
      @NonNull MaterialCardView removeCircleCardChildren,
      @NonNull MaterialCardView removeCircleCardInfantSeat,
      @NonNull MaterialCardView removeCircleCardSeat, @NonNull ImageView removeCircleImageAdults,
      @NonNull ImageView removeCircleImageBooster, @NonNull ImageView removeCircleImageChild,
      @NonNull ImageView removeCircleImageChildren, @NonNull ImageView removeCircleImageInfantSeat,
      @NonNull ImageView removeCircleImageSeat, @NonNull TextView textBooster,
      @NonNull TextView textInfantSeat, @NonNull TextView textSeat, @NonNull TextView title,
      @NonNull TextView titleBooster, @NonNull TextView titleChildPrice,
      @NonNull TextView titleInfantSeat, @NonNull TextView titleSeat,
      @NonNull TextView titleTextChild) {
    // Only assignments happen here, with no lookup or validation, so the non-null contract of
    // every field rests entirely on the checks bind makes before calling this constructor.
    this.rootCard = rootView;
    this.addCircleCardAdults = addCircleCardAdults;
    this.addCircleCardBooster = addCircleCardBooster;
    this.addCircleCardChild = addCircleCardChild;
    this.addCircleCardChildren = addCircleCardChildren;
    this.addCircleCardInfantSeat = addCircleCardInfantSeat;
    this.addCircleCardSeat = addCircleCardSeat;
    this.addCircleImageAdults = addCircleImageAdults;
    this.addCircleImageBooster = addCircleImageBooster;
    this.addCircleImageChild = addCircleImageChild;
    this.addCircleImageChildren = addCircleImageChildren;
    this.addCircleImageInfantSeat = addCircleImageInfantSeat;
    this.addCircleImageSeat = addCircleImageSeat;
    this.anotherPersonSwitch = anotherPersonSwitch;
    this.block2EndGuideline = block2EndGuideline;
    this.block2StartGuideline = block2StartGuideline;
    this.buttonAddPassenger = buttonAddPassenger;
    this.childrenCard = childrenCard;
    this.childrenLayout = childrenLayout;
    this.countTextAdults = countTextAdults;
    this.countTextBooster = countTextBooster;
    this.countTextChild = countTextChild;
    this.countTextChildren = countTextChildren;
    this.countTextInfantSeat = countTextInfantSeat;
    this.countTextSeat = countTextSeat;
    this.hintCountTextAdults = hintCountTextAdults;
    this.hintCountTextChild = hintCountTextChild;
    this.hintCountTextChildren = hintCountTextChildren;
    this.passengerCard = passengerCard;
    this.passengerLayout = passengerLayout;
    this.passengerRecycler = passengerRecycler;
    this.removeCircleCardAdults = removeCircleCardAdults;
    this.removeCircleCardBooster = removeCircleCardBooster;
    this.removeCircleCardChild = removeCircleCardChild;
    this.removeCircleCardChildren = removeCircleCardChildren;
    this.removeCircleCardInfantSeat = removeCircleCardInfantSeat;
    this.removeCircleCardSeat = removeCircleCardSeat;
    this.removeCircleImageAdults = removeCircleImageAdults;
    this.removeCircleImageBooster = removeCircleImageBooster;
    this.removeCircleImageChild = removeCircleImageChild;
    this.removeCircleImageChildren = removeCircleImageChildren;
    this.removeCircleImageInfantSeat = removeCircleImageInfantSeat;
    this.removeCircleImageSeat = removeCircleImageSeat;
    this.textBooster = textBooster;
    this.textInfantSeat = textInfantSeat;
    this.textSeat = textSeat;
    this.title = title;
    this.titleBooster = titleBooster;
    this.titleChildPrice = titleChildPrice;
    this.titleInfantSeat = titleInfantSeat;
    this.titleSeat = titleSeat;
    this.titleTextChild = titleTextChild;
  }

  /**
   * Narrows the return type from View to MaterialCardView, so callers get the root card without a
   * cast; the value is the same object that bind received.
   */
  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootCard;
  }

  /**
   * Same as inflate(inflater, null, false): the root gets no parent and no layout params derived
   * from one, so the caller must add it to a hierarchy itself.
   */
  @NonNull
  public static FragmentPassengerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Builds the view tree and binds it in one call. With attachToParent true, the root is added as
   * the last child of parent before bind runs. If bind then throws for a missing id, the root has
   * already been added to parent.
   */
  @NonNull
  public static FragmentPassengerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always passed as false so that the inflater returns the inflated root
        // itself rather than parent, which is what bind needs. Passing parent still lets the
        // root's layout params be generated for that parent type.
        View root = inflater.inflate(LayoutIds.fragment_passenger, parent, false);
    // Attaching by hand after inflation gives both the root reference and, when requested, its
    // addition to parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // All child lookups happen in bind, so this call may throw if the inflated layout lacks any
    // required id.
    return bind(root);
  }

  /**
   * Resolves every required child of rootView and returns a binding only if all 51 are present.
   * rootView must be a MaterialCardView, because it is cast to that type when the binding is
   * built. That cast is reached only after every lookup has succeeded.
   */
  @NonNull
  public static FragmentPassengerBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error below.
    int id;
    // The return statement at the end of the block is the only normal way out of it. Reaching the
    // code after the block therefore always means some lookup returned null, and id still holds
    // the id that failed.
    missingId: {
      // id is reassigned before each lookup, and checking stops at the first miss. For example, if
      // both childrenCard and title were absent, the error would name childrenCard, because it is
      // looked up earlier.
      id = ViewIds.addCircleCardAdults;
      // findChildViewById searches the views below rootView and returns null when none has the id.
      // Its result is assigned straight to the declared type, so a view of a different class under
      // this id would fail with a ClassCastException rather than the missing-view error.
      MaterialCardView addCircleCardAdults = ViewBindings.findChildViewById(rootView, id);
      if (addCircleCardAdults == null) {
        break missingId;
      }

      id = ViewIds.addCircleCardBooster;
      MaterialCardView addCircleCardBooster = ViewBindings.findChildViewById(rootView, id);
      if (addCircleCardBooster == null) {
        break missingId;
      }

      id = ViewIds.addCircleCardChild;
      MaterialCardView addCircleCardChild = ViewBindings.findChildViewById(rootView, id);
      if (addCircleCardChild == null) {
        break missingId;
      }

      id = ViewIds.addCircleCardChildren;
      MaterialCardView addCircleCardChildren = ViewBindings.findChildViewById(rootView, id);
      if (addCircleCardChildren == null) {
        break missingId;
      }

      id = ViewIds.addCircleCardInfantSeat;
      MaterialCardView addCircleCardInfantSeat = ViewBindings.findChildViewById(rootView, id);
      if (addCircleCardInfantSeat == null) {
        break missingId;
      }

      id = ViewIds.addCircleCardSeat;
      MaterialCardView addCircleCardSeat = ViewBindings.findChildViewById(rootView, id);
      if (addCircleCardSeat == null) {
        break missingId;
      }

      id = ViewIds.addCircleImageAdults;
      ImageView addCircleImageAdults = ViewBindings.findChildViewById(rootView, id);
      if (addCircleImageAdults == null) {
        break missingId;
      }

      id = ViewIds.addCircleImageBooster;
      ImageView addCircleImageBooster = ViewBindings.findChildViewById(rootView, id);
      if (addCircleImageBooster == null) {
        break missingId;
      }

      id = ViewIds.addCircleImageChild;
      ImageView addCircleImageChild = ViewBindings.findChildViewById(rootView, id);
      if (addCircleImageChild == null) {
        break missingId;
      }

      id = ViewIds.addCircleImageChildren;
      ImageView addCircleImageChildren = ViewBindings.findChildViewById(rootView, id);
      if (addCircleImageChildren == null) {
        break missingId;
      }

      id = ViewIds.addCircleImageInfantSeat;
      ImageView addCircleImageInfantSeat = ViewBindings.findChildViewById(rootView, id);
      if (addCircleImageInfantSeat == null) {
        break missingId;
      }

      id = ViewIds.addCircleImageSeat;
      ImageView addCircleImageSeat = ViewBindings.findChildViewById(rootView, id);
      if (addCircleImageSeat == null) {
        break missingId;
      }

      id = ViewIds.anotherPersonSwitch;
      MaterialSwitch anotherPersonSwitch = ViewBindings.findChildViewById(rootView, id);
      if (anotherPersonSwitch == null) {
        break missingId;
      }

      id = ViewIds.block2EndGuideline2;
      Guideline block2EndGuideline = ViewBindings.findChildViewById(rootView, id);
      if (block2EndGuideline == null) {
        break missingId;
      }

      id = ViewIds.block2StartGuideline1;
      Guideline block2StartGuideline = ViewBindings.findChildViewById(rootView, id);
      if (block2StartGuideline == null) {
        break missingId;
      }

      id = ViewIds.buttonAddPassenger;
      MaterialButton buttonAddPassenger = ViewBindings.findChildViewById(rootView, id);
      if (buttonAddPassenger == null) {
        break missingId;
      }

      id = ViewIds.childrenCard;
      MaterialCardView childrenCard = ViewBindings.findChildViewById(rootView, id);
      if (childrenCard == null) {
        break missingId;
      }

      id = ViewIds.childrenLayout;
      ConstraintLayout childrenLayout = ViewBindings.findChildViewById(rootView, id);
      if (childrenLayout == null) {
        break missingId;
      }

      id = ViewIds.countTextAdults;
      TextView countTextAdults = ViewBindings.findChildViewById(rootView, id);
      if (countTextAdults == null) {
        break missingId;
      }

      id = ViewIds.countTextBooster;
      TextView countTextBooster = ViewBindings.findChildViewById(rootView, id);
      if (countTextBooster == null) {
        break missingId;
      }

      id = ViewIds.countTextChild;
      TextView countTextChild = ViewBindings.findChildViewById(rootView, id);
      if (countTextChild == null) {
        break missingId;
      }

      id = ViewIds.countTextChildren;
      TextView countTextChildren = ViewBindings.findChildViewById(rootView, id);
      if (countTextChildren == null) {
        break missingId;
      }

      id = ViewIds.countTextInfantSeat;
      TextView countTextInfantSeat = ViewBindings.findChildViewById(rootView, id);
      if (countTextInfantSeat == null) {
        break missingId;
      }

      id = ViewIds.countTextSeat;
      TextView countTextSeat = ViewBindings.findChildViewById(rootView, id);
      if (countTextSeat == null) {
        break missingId;
      }

      id = ViewIds.hintCountTextAdults;
      TextView hintCountTextAdults = ViewBindings.findChildViewById(rootView, id);
      if (hintCountTextAdults == null) {
        break missingId;
      }

      id = ViewIds.hintCountTextChild;
      TextView hintCountTextChild = ViewBindings.findChildViewById(rootView, id);
      if (hintCountTextChild == null) {
        break missingId;
      }

      id = ViewIds.hintCountTextChildren;
      TextView hintCountTextChildren = ViewBindings.findChildViewById(rootView, id);
      if (hintCountTextChildren == null) {
        break missingId;
      }

      id = ViewIds.passengerCard;
      MaterialCardView passengerCard = ViewBindings.findChildViewById(rootView, id);
      if (passengerCard == null) {
        break missingId;
      }

      id = ViewIds.passengerLayout;
      LinearLayout passengerLayout = ViewBindings.findChildViewById(rootView, id);
      if (passengerLayout == null) {
        break missingId;
      }

      id = ViewIds.passengerRecycler;
      RecyclerView passengerRecycler = ViewBindings.findChildViewById(rootView, id);
      if (passengerRecycler == null) {
        break missingId;
      }

      id = ViewIds.removeCircleCardAdults;
      MaterialCardView removeCircleCardAdults = ViewBindings.findChildViewById(rootView, id);
      if (removeCircleCardAdults == null) {
        break missingId;
      }

      id = ViewIds.removeCircleCardBooster;
      MaterialCardView removeCircleCardBooster = ViewBindings.findChildViewById(rootView, id);
      if (removeCircleCardBooster == null) {
        break missingId;
      }

      id = ViewIds.removeCircleCardChild;
      MaterialCardView removeCircleCardChild = ViewBindings.findChildViewById(rootView, id);
      if (removeCircleCardChild == null) {
        break missingId;
      }

      id = ViewIds.removeCircleCardChildren;
      MaterialCardView removeCircleCardChildren = ViewBindings.findChildViewById(rootView, id);
      if (removeCircleCardChildren == null) {
        break missingId;
      }

      id = ViewIds.removeCircleCardInfantSeat;
      MaterialCardView removeCircleCardInfantSeat = ViewBindings.findChildViewById(rootView, id);
      if (removeCircleCardInfantSeat == null) {
        break missingId;
      }

      id = ViewIds.removeCircleCardSeat;
      MaterialCardView removeCircleCardSeat = ViewBindings.findChildViewById(rootView, id);
      if (removeCircleCardSeat == null) {
        break missingId;
      }

      id = ViewIds.removeCircleImageAdults;
      ImageView removeCircleImageAdults = ViewBindings.findChildViewById(rootView, id);
      if (removeCircleImageAdults == null) {
        break missingId;
      }

      id = ViewIds.removeCircleImageBooster;
      ImageView removeCircleImageBooster = ViewBindings.findChildViewById(rootView, id);
      if (removeCircleImageBooster == null) {
        break missingId;
      }

      id = ViewIds.removeCircleImageChild;
      ImageView removeCircleImageChild = ViewBindings.findChildViewById(rootView, id);
      if (removeCircleImageChild == null) {
        break missingId;
      }

      id = ViewIds.removeCircleImageChildren;
      ImageView removeCircleImageChildren = ViewBindings.findChildViewById(rootView, id);
      if (removeCircleImageChildren == null) {
        break missingId;
      }

      id = ViewIds.removeCircleImageInfantSeat;
      ImageView removeCircleImageInfantSeat = ViewBindings.findChildViewById(rootView, id);
      if (removeCircleImageInfantSeat == null) {
        break missingId;
      }

      id = ViewIds.removeCircleImageSeat;
      ImageView removeCircleImageSeat = ViewBindings.findChildViewById(rootView, id);
      if (removeCircleImageSeat == null) {
        break missingId;
      }

      id = ViewIds.textBooster;
      TextView textBooster = ViewBindings.findChildViewById(rootView, id);
      if (textBooster == null) {
        break missingId;
      }

      id = ViewIds.textInfantSeat;
      TextView textInfantSeat = ViewBindings.findChildViewById(rootView, id);
      if (textInfantSeat == null) {
        break missingId;
      }

      id = ViewIds.textSeat;
      TextView textSeat = ViewBindings.findChildViewById(rootView, id);
      if (textSeat == null) {
        break missingId;
      }

      id = ViewIds.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = ViewIds.titleBooster;
      TextView titleBooster = ViewBindings.findChildViewById(rootView, id);
      if (titleBooster == null) {
        break missingId;
      }

      id = ViewIds.titleChildPrice;
      TextView titleChildPrice = ViewBindings.findChildViewById(rootView, id);
      if (titleChildPrice == null) {
        break missingId;
      }

      id = ViewIds.titleInfantSeat;
      TextView titleInfantSeat = ViewBindings.findChildViewById(rootView, id);
      if (titleInfantSeat == null) {
        break missingId;
      }

      id = ViewIds.titleSeat;
      TextView titleSeat = ViewBindings.findChildViewById(rootView, id);
      if (titleSeat == null) {
        break missingId;
      }

      id = ViewIds.titleTextChild;
      TextView titleTextChild = ViewBindings.findChildViewById(rootView, id);
      if (titleTextChild == null) {
        break missingId;
      }

      // Reached only after all 51 lookups returned non-null values. The arguments follow the
      // constructor's parameter order exactly. The root cast throws ClassCastException if the
      // layout's top view is not a MaterialCardView.
      return new FragmentPassengerBinding((MaterialCardView) rootView, addCircleCardAdults,
          addCircleCardBooster, addCircleCardChild, addCircleCardChildren, addCircleCardInfantSeat,
          addCircleCardSeat, addCircleImageAdults, addCircleImageBooster, addCircleImageChild,
          addCircleImageChildren, addCircleImageInfantSeat, addCircleImageSeat, anotherPersonSwitch,
          block2EndGuideline, block2StartGuideline, buttonAddPassenger, childrenCard,
          childrenLayout, countTextAdults, countTextBooster, countTextChild, countTextChildren,
          countTextInfantSeat, countTextSeat, hintCountTextAdults, hintCountTextChild,
          hintCountTextChildren, passengerCard, passengerLayout, passengerRecycler,
          removeCircleCardAdults, removeCircleCardBooster, removeCircleCardChild,
          removeCircleCardChildren, removeCircleCardInfantSeat, removeCircleCardSeat,
          removeCircleImageAdults, removeCircleImageBooster, removeCircleImageChild,
          removeCircleImageChildren, removeCircleImageInfantSeat, removeCircleImageSeat,
          textBooster, textInfantSeat, textSeat, title, titleBooster, titleChildPrice,
          titleInfantSeat, titleSeat, titleTextChild);
    }
    // getResourceName turns the numeric id back into its resource name, so the message identifies
    // the absent view by name rather than by a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a partly bound instance;
    // concat appends the resource name to the fixed message prefix.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
