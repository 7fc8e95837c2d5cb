/*
 * Binds the item_ride_fields form layout, a ConstraintLayout root with 37 child views in from-side
 * flight, Other and train groups and to-side flight and train groups. inflate builds the tree and
 * hands it to bind. bind fetches every child by id in alphabetical field order, casts each to its
 * declared class, and calls the private constructor only after all 37 were found. The first absent
 * id aborts the whole bind with a NullPointerException naming it, so a partly filled binding is
 * never returned. All fields are public and final, set once in the constructor.
 */
package ru.belrolia.iwayapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import viewbinding.ViewBinding;
import viewbinding.ViewBindings;

import app.resources.LayoutIds;
import app.resources.ViewIds;

public final class ItemRideFieldsBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot as a ConstraintLayout, the class bind casts the root view
   * to.
   */
  @NonNull
  private final ConstraintLayout root;

  /**
   * Of the eight fields ending in Layouts, seven are LinearLayouts and toAirportLayouts is a
   * TextInputLayout. The rest are 13 TextInputEditText fields, 2 AutoCompleteTextView terminal
   * fields and the other TextInputLayout fields, each type matching its cast in bind.
   */
  @NonNull
  public final LinearLayout fromAirportDateLayouts;

  @NonNull
  public final LinearLayout fromAirportLayouts;

  /**
   * Most text fields here have a TextInputLayout field named after them with a Layout suffix. Each
   * is found under its own id, so the edit text and its layout are separate lookups, and removing
   * or renaming either id in the XML makes bind fail.
   */
  @NonNull
  public final TextInputEditText fromFlightDate;

  @NonNull
  public final TextInputLayout fromFlightDateLayout;

  @NonNull
  public final TextInputEditText fromFlightNumber;

  @NonNull
  public final TextInputLayout fromFlightNumberLayout;

  /**
   * This is an AutoCompleteTextView rather than a TextInputEditText. A change of its type in the
   * layout must be matched here and in the cast in bind, or bind fails with a ClassCastException.
   */
  @NonNull
  public final AutoCompleteTextView fromFlightTerminal;

  @NonNull
  public final TextInputLayout fromFlightTerminalLayout;

  @NonNull
  public final TextInputEditText fromFlightTime;

  @NonNull
  public final TextInputLayout fromFlightTimeLayout;

  @NonNull
  public final TextInputEditText fromOtherDate;

  @NonNull
  public final TextInputLayout fromOtherDateLayout;

  @NonNull
  public final LinearLayout fromOtherDateLayouts;

  @NonNull
  public final TextInputEditText fromOtherTime;

  @NonNull
  public final TextInputLayout fromOtherTimeLayout;

  /**
   * fromTrainCabin has no counterpart on the to side, where the train group holds only date and
   * time fields and their layouts.
   */
  @NonNull
  public final TextInputEditText fromTrainCabin;

  @NonNull
  public final TextInputLayout fromTrainCabinLayout;

  @NonNull
  public final TextInputEditText fromTrainDate;

  @NonNull
  public final TextInputLayout fromTrainDateLayout;

  @NonNull
  public final LinearLayout fromTrainDateLayouts;

  @NonNull
  public final LinearLayout fromTrainLayouts;

  @NonNull
  public final TextInputEditText fromTrainNumber;

  @NonNull
  public final TextInputLayout fromTrainNumberLayout;

  @NonNull
  public final TextInputEditText fromTrainTime;

  @NonNull
  public final TextInputLayout fromTrainTimeLayout;

  /**
   * The to-side fields start here: an airport date container, the toAirportLayouts wrapper, flight
   * date, terminal and time, and train date and time. There are no to-side number, cabin or Other
   * fields.
   */
  @NonNull
  public final LinearLayout toAirportDateLayouts;

  /**
   * Although its name parallels the LinearLayout fromAirportLayouts, this field is a
   * TextInputLayout, and bind casts it as one; changing the view type in the layout means changing
   * both places.
   */
  @NonNull
  public final TextInputLayout toAirportLayouts;

  @NonNull
  public final TextInputEditText toFlightDate;

  @NonNull
  public final TextInputLayout toFlightDateLayout;

  /**
   * No toFlightTerminalLayout field exists, so this is the only text field in the class without a
   * bound TextInputLayout.
   */
  @NonNull
  public final AutoCompleteTextView toFlightTerminal;

  @NonNull
  public final TextInputEditText toFlightTime;

  @NonNull
  public final TextInputLayout toFlightTimeLayout;

  @NonNull
  public final TextInputEditText toTrainDate;

  @NonNull
  public final TextInputLayout toTrainDateLayout;

  @NonNull
  public final LinearLayout toTrainDateLayouts;

  @NonNull
  public final TextInputEditText toTrainTime;

  @NonNull
  public final TextInputLayout toTrainTimeLayout;

  /**
   * The constructor is private, so instances come only from bind, which passes all 37 views
   * already checked non-null. The parameter order must stay in step with the call at the end of
   * bind, since several neighbours share a type (for example fromTrainDateLayouts and
   * fromTrainLayouts) and a swap would still compile.
   */
  private ItemRideFieldsBinding(@NonNull ConstraintLayout root,
      @NonNull LinearLayout fromAirportDateLayouts, @NonNull LinearLayout fromAirportLayouts,
      @NonNull TextInputEditText fromFlightDate,
      @NonNull TextInputLayout fromFlightDateLayout, @NonNull TextInputEditText fromFlightNumber,
      @NonNull TextInputLayout fromFlightNumberLayout,
      @NonNull AutoCompleteTextView fromFlightTerminal,
      @NonNull TextInputLayout fromFlightTerminalLayout,
      @NonNull TextInputEditText fromFlightTime, @NonNull TextInputLayout fromFlightTimeLayout,
      @NonNull TextInputEditText fromOtherDate, @NonNull TextInputLayout fromOtherDateLayout,
      @NonNull LinearLayout fromOtherDateLayouts, @NonNull TextInputEditText fromOtherTime,
      @NonNull TextInputLayout fromOtherTimeLayout,
      @NonNull TextInputEditText fromTrainCabin,
      @NonNull TextInputLayout fromTrainCabinLayout, @NonNull TextInputEditText fromTrainDate,
      @NonNull TextInputLayout fromTrainDateLayout,
      @NonNull LinearLayout fromTrainDateLayouts, @NonNull LinearLayout fromTrainLayouts,
      @NonNull TextInputEditText fromTrainNumber,
      @NonNull TextInputLayout fromTrainNumberLayout,
      @NonNull TextInputEditText fromTrainTime, @NonNull TextInputLayout fromTrainTimeLayout,
      @NonNull LinearLayout toAirportDateLayouts, @NonNull TextInputLayout toAirportLayouts,
      @NonNull TextInputEditText toFlightDate, @NonNull TextInputLayout toFlightDateLayout,
      @NonNull AutoCompleteTextView toFlightTerminal, @NonNull TextInputEditText toFlightTime,
      @NonNull TextInputLayout toFlightTimeLayout, @NonNull TextInputEditText toTrainDate,
      @NonNull TextInputLayout toTrainDateLayout,
      @NonNull LinearLayout toTrainDateLayouts, @NonNull TextInputEditText toTrainTime,
      @NonNull TextInputLayout toTrainTimeLayout) {
    this.root = root;
    this.fromAirportDateLayouts = fromAirportDateLayouts;
    this.fromAirportLayouts = fromAirportLayouts;
    this.fromFlightDate = fromFlightDate;
    this.fromFlightDateLayout = fromFlightDateLayout;
    this.fromFlightNumber = fromFlightNumber;
    this.fromFlightNumberLayout = fromFlightNumberLayout;
    this.fromFlightTerminal = fromFlightTerminal;
    this.fromFlightTerminalLayout = fromFlightTerminalLayout;
    this.fromFlightTime = fromFlightTime;
    this.fromFlightTimeLayout = fromFlightTimeLayout;
    this.fromOtherDate = fromOtherDate;
    this.fromOtherDateLayout = fromOtherDateLayout;
    this.fromOtherDateLayouts = fromOtherDateLayouts;
    this.fromOtherTime = fromOtherTime;
    this.fromOtherTimeLayout = fromOtherTimeLayout;
    this.fromTrainCabin = fromTrainCabin;
    this.fromTrainCabinLayout = fromTrainCabinLayout;
    this.fromTrainDate = fromTrainDate;
    this.fromTrainDateLayout = fromTrainDateLayout;
    this.fromTrainDateLayouts = fromTrainDateLayouts;
    this.fromTrainLayouts = fromTrainLayouts;
    this.fromTrainNumber = fromTrainNumber;
    this.fromTrainNumberLayout = fromTrainNumberLayout;
    this.fromTrainTime = fromTrainTime;
    this.fromTrainTimeLayout = fromTrainTimeLayout;
    this.toAirportDateLayouts = toAirportDateLayouts;
    this.toAirportLayouts = toAirportLayouts;
    this.toFlightDate = toFlightDate;
    this.toFlightDateLayout = toFlightDateLayout;
    this.toFlightTerminal = toFlightTerminal;
    this.toFlightTime = toFlightTime;
    this.toFlightTimeLayout = toFlightTimeLayout;
    this.toTrainDate = toTrainDate;
    this.toTrainDateLayout = toTrainDateLayout;
    this.toTrainDateLayouts = toTrainDateLayouts;
    this.toTrainTime = toTrainTime;
    this.toTrainTimeLayout = toTrainTimeLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemRideFieldsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout attributes set on the root in the XML are not applied at
    // inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRideFieldsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params, so inflate returns the layout's own root and
    // bind receives that view. Attaching happens next, and a null parent with attachToParent true
    // throws in addView.
    View root = inflater.inflate(LayoutIds.item_ride_fields, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRideFieldsBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so that a missing view can be reported by name.
    int id;
    // Each lookup below first stores its id, then breaks out of this block on null. The break
    // skips the return, so the code after the block runs only for a missing view and reads the id
    // of the failed lookup.
    missingId: {
      id = ViewIds.fromAirportDateLayouts;
      // The cast runs before the null check. A view that exists under this id but is not a
      // LinearLayout throws ClassCastException instead of the missing-view error, while casting
      // null is allowed, so an absent view still reaches the check.
      LinearLayout fromAirportDateLayouts = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (fromAirportDateLayouts == null) {
        break missingId;
      }

      id = ViewIds.fromAirportLayouts;
      LinearLayout fromAirportLayouts = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (fromAirportLayouts == null) {
        break missingId;
      }

      // Lookups follow alphabetical field order, not layout order, so when several ids are absent
      // only the first in this order is reported. With fromTrainCabin and toTrainTime both gone,
      // the message names the fromTrainCabin id.
      id = ViewIds.fromFlightDate;
      TextInputEditText fromFlightDate = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (fromFlightDate == null) {
        break missingId;
      }

      id = ViewIds.fromFlightDateLayout;
      TextInputLayout fromFlightDateLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (fromFlightDateLayout == null) {
        break missingId;
      }

      id = ViewIds.fromFlightNumber;
      TextInputEditText fromFlightNumber = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (fromFlightNumber == null) {
        break missingId;
      }

      id = ViewIds.fromFlightNumberLayout;
      TextInputLayout fromFlightNumberLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (fromFlightNumberLayout == null) {
        break missingId;
      }

      id = ViewIds.fromFlightTerminal;
      AutoCompleteTextView fromFlightTerminal = (AutoCompleteTextView) ViewBindings.findChildViewById(rootView, id);
      if (fromFlightTerminal == null) {
        break missingId;
      }

      id = ViewIds.fromFlightTerminalLayout;
      TextInputLayout fromFlightTerminalLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (fromFlightTerminalLayout == null) {
        break missingId;
      }

      id = ViewIds.fromFlightTime;
      TextInputEditText fromFlightTime = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (fromFlightTime == null) {
        break missingId;
      }

      id = ViewIds.fromFlightTimeLayout;
      TextInputLayout fromFlightTimeLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (fromFlightTimeLayout == null) {
        break missingId;
      }

      id = ViewIds.fromOtherDate;
      TextInputEditText fromOtherDate = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (fromOtherDate == null) {
        break missingId;
      }

      id = ViewIds.fromOtherDateLayout;
      TextInputLayout fromOtherDateLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (fromOtherDateLayout == null) {
        break missingId;
      }

      // fromOtherDateLayouts is a LinearLayout, while fromOtherDateLayout, found just before, is a
      // TextInputLayout. The two ids differ only by the trailing s, and mixing them up makes the
      // cast fail.
      id = ViewIds.fromOtherDateLayouts;
      LinearLayout fromOtherDateLayouts = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (fromOtherDateLayouts == null) {
        break missingId;
      }

      id = ViewIds.fromOtherTime;
      TextInputEditText fromOtherTime = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (fromOtherTime == null) {
        break missingId;
      }

      id = ViewIds.fromOtherTimeLayout;
      TextInputLayout fromOtherTimeLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (fromOtherTimeLayout == null) {
        break missingId;
      }

      id = ViewIds.fromTrainCabin;
      TextInputEditText fromTrainCabin = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (fromTrainCabin == null) {
        break missingId;
      }

      id = ViewIds.fromTrainCabinLayout;
      TextInputLayout fromTrainCabinLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (fromTrainCabinLayout == null) {
        break missingId;
      }

      id = ViewIds.fromTrainDate;
      TextInputEditText fromTrainDate = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (fromTrainDate == null) {
        break missingId;
      }

      id = ViewIds.fromTrainDateLayout;
      TextInputLayout fromTrainDateLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (fromTrainDateLayout == null) {
        break missingId;
      }

      id = ViewIds.fromTrainDateLayouts;
      LinearLayout fromTrainDateLayouts = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (fromTrainDateLayouts == null) {
        break missingId;
      }

      // fromTrainLayouts and fromTrainDateLayouts are both LinearLayouts, so if their ids were
      // swapped the casts would still pass and each field would hold the other's view.
      id = ViewIds.fromTrainLayouts;
      LinearLayout fromTrainLayouts = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (fromTrainLayouts == null) {
        break missingId;
      }

      id = ViewIds.fromTrainNumber;
      TextInputEditText fromTrainNumber = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (fromTrainNumber == null) {
        break missingId;
      }

      id = ViewIds.fromTrainNumberLayout;
      TextInputLayout fromTrainNumberLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (fromTrainNumberLayout == null) {
        break missingId;
      }

      id = ViewIds.fromTrainTime;
      TextInputEditText fromTrainTime = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (fromTrainTime == null) {
        break missingId;
      }

      id = ViewIds.fromTrainTimeLayout;
      TextInputLayout fromTrainTimeLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (fromTrainTimeLayout == null) {
        break missingId;
      }

      // The to-side views are looked up from here; the from-side results above stay in local
      // variables until the single constructor call.
      id = ViewIds.toAirportDateLayouts;
      LinearLayout toAirportDateLayouts = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (toAirportDateLayouts == null) {
        break missingId;
      }

      id = ViewIds.toAirportLayouts;
      TextInputLayout toAirportLayouts = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (toAirportLayouts == null) {
        break missingId;
      }

      id = ViewIds.toFlightDate;
      TextInputEditText toFlightDate = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (toFlightDate == null) {
        break missingId;
      }

      id = ViewIds.toFlightDateLayout;
      TextInputLayout toFlightDateLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (toFlightDateLayout == null) {
        break missingId;
      }

      id = ViewIds.toFlightTerminal;
      AutoCompleteTextView toFlightTerminal = (AutoCompleteTextView) ViewBindings.findChildViewById(rootView, id);
      if (toFlightTerminal == null) {
        break missingId;
      }

      id = ViewIds.toFlightTime;
      TextInputEditText toFlightTime = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (toFlightTime == null) {
        break missingId;
      }

      id = ViewIds.toFlightTimeLayout;
      TextInputLayout toFlightTimeLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (toFlightTimeLayout == null) {
        break missingId;
      }

      id = ViewIds.toTrainDate;
      TextInputEditText toTrainDate = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (toTrainDate == null) {
        break missingId;
      }

      id = ViewIds.toTrainDateLayout;
      TextInputLayout toTrainDateLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (toTrainDateLayout == null) {
        break missingId;
      }

      id = ViewIds.toTrainDateLayouts;
      LinearLayout toTrainDateLayouts = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (toTrainDateLayouts == null) {
        break missingId;
      }

      id = ViewIds.toTrainTime;
      TextInputEditText toTrainTime = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (toTrainTime == null) {
        break missingId;
      }

      // This is the last of the 37 lookups, so reaching the return below means every field has a
      // non-null view.
      id = ViewIds.toTrainTimeLayout;
      TextInputLayout toTrainTimeLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (toTrainTimeLayout == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order, which is also the lookup order. Adding
      // a view means adding a field, a lookup, a parameter, an assignment and an argument here,
      // all at the same place in that order.
      return new ItemRideFieldsBinding((ConstraintLayout) rootView, fromAirportDateLayouts,
          fromAirportLayouts, fromFlightDate, fromFlightDateLayout, fromFlightNumber,
          fromFlightNumberLayout, fromFlightTerminal, fromFlightTerminalLayout, fromFlightTime,
          fromFlightTimeLayout, fromOtherDate, fromOtherDateLayout, fromOtherDateLayouts,
          fromOtherTime, fromOtherTimeLayout, fromTrainCabin, fromTrainCabinLayout, fromTrainDate,
          fromTrainDateLayout, fromTrainDateLayouts, fromTrainLayouts, fromTrainNumber,
          fromTrainNumberLayout, fromTrainTime, fromTrainTimeLayout, toAirportDateLayouts,
          toAirportLayouts, toFlightDate, toFlightDateLayout, toFlightTerminal, toFlightTime,
          toFlightTimeLayout, toTrainDate, toTrainDateLayout, toTrainDateLayouts, toTrainTime,
          toTrainTimeLayout);
    }
    // getResourceName turns the numeric id into a package:type/entry string for the message. An id
    // unknown to the resources makes this call throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // Nothing is returned on failure, and the exception leaves bind and both inflate overloads. If
    // attachToParent was true, the view was already added to the parent before bind ran, so it
    // stays attached even though no binding exists.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
