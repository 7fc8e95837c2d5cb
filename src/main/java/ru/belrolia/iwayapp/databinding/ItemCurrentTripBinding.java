/*
 * Binds an item whose LinearLayout root holds three MaterialButtons, several TextViews, a card,
 * LinearLayout containers and two nested layouts. bind resolves thirteen child ids in order. For
 * the tripCar and tripCarEmpty ids it wraps the found view in a child binding, so the holder keeps
 * ItemCurrentTripCarsBinding and ItemCurrentTripCarsEmptyBinding objects instead of raw views. A
 * missing id here ends binding with a NullPointerException, and any exception from a nested bind
 * propagates out of bind unchanged.
 */
package ru.belrolia.iwayapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.ViewIds;
import app.resources.LayoutIds;

public final class ItemCurrentTripBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout actionsLayout;

  @NonNull
  public final LinearLayout bottomAddressList;

  @NonNull
  public final MaterialButton callButton;

  @NonNull
  public final MaterialButton chatButton;

  @NonNull
  public final MaterialButton contactButton;

  @NonNull
  public final TextView fromText;

  @NonNull
  public final MaterialCardView rides;

  @NonNull
  public final TextView transferInfo;

  /**
   * Holder for the nested car layout. Its views are reached through this field, for example
   * tripCar.driverName, rather than through this class.
   */
  @NonNull
  public final ItemCurrentTripCarsBinding tripCar;

  @NonNull
  public final LinearLayout tripCarContainer;

  /**
   * Both this container and tripCarContainer must be present in the layout for bind to succeed.
   */
  @NonNull
  public final LinearLayout tripCarContainerEmpty;

  /**
   * Binding built from the view found under the tripCarEmpty id.
   */
  @NonNull
  public final ItemCurrentTripCarsEmptyBinding tripCarEmpty;

  @NonNull
  public final TextView widgetStatusText;

  private ItemCurrentTripBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout actionsLayout, @NonNull LinearLayout bottomAddressList,
      @NonNull MaterialButton callButton, @NonNull MaterialButton chatButton,
      @NonNull MaterialButton contactButton, @NonNull TextView fromText,
      @NonNull MaterialCardView rides, @NonNull TextView transferInfo,
      @NonNull ItemCurrentTripCarsBinding tripCar, @NonNull LinearLayout tripCarContainer,
      @NonNull LinearLayout tripCarContainerEmpty,
      @NonNull ItemCurrentTripCarsEmptyBinding tripCarEmpty,
      @NonNull TextView widgetStatusText) {
    this.rootView = rootView;
    this.actionsLayout = actionsLayout;
    this.bottomAddressList = bottomAddressList;
    this.callButton = callButton;
    this.chatButton = chatButton;
    this.contactButton = contactButton;
    this.fromText = fromText;
    this.rides = rides;
    this.transferInfo = transferInfo;
    this.tripCar = tripCar;
    this.tripCarContainer = tripCarContainer;
    this.tripCarContainerEmpty = tripCarContainerEmpty;
    this.tripCarEmpty = tripCarEmpty;
    this.widgetStatusText = widgetStatusText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCurrentTripBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCurrentTripBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.item_current_trip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCurrentTripBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.actionsLayout;
      LinearLayout actionsLayout = ViewBindings.findChildViewById(rootView, id);
      if (actionsLayout == null) {
        break missingId;
      }

      id = ViewIds.bottomAddressList;
      LinearLayout bottomAddressList = ViewBindings.findChildViewById(rootView, id);
      if (bottomAddressList == null) {
        break missingId;
      }

      id = ViewIds.callButton;
      MaterialButton callButton = ViewBindings.findChildViewById(rootView, id);
      if (callButton == null) {
        break missingId;
      }

      id = ViewIds.chatButton;
      MaterialButton chatButton = ViewBindings.findChildViewById(rootView, id);
      if (chatButton == null) {
        break missingId;
      }

      id = ViewIds.contactButton;
      MaterialButton contactButton = ViewBindings.findChildViewById(rootView, id);
      if (contactButton == null) {
        break missingId;
      }

      id = ViewIds.fromText;
      TextView fromText = ViewBindings.findChildViewById(rootView, id);
      if (fromText == null) {
        break missingId;
      }

      id = ViewIds.rides;
      MaterialCardView rides = ViewBindings.findChildViewById(rootView, id);
      if (rides == null) {
        break missingId;
      }

      id = ViewIds.transferInfo;
      TextView transferInfo = ViewBindings.findChildViewById(rootView, id);
      if (transferInfo == null) {
        break missingId;
      }

      id = ViewIds.tripCar;
      // Looked up as a plain View because only the nested binding needs its concrete type.
      // ItemCurrentTripCarsBinding.bind casts it to ConstraintLayout and checks its own seven
      // children.
      View tripCar = ViewBindings.findChildViewById(rootView, id);
      if (tripCar == null) {
        break missingId;
      }
      // This nested bind runs before the remaining lookups. An incomplete car layout therefore
      // fails here even if later ids are also missing, and its exception names the absent car
      // view, not tripCar.
      ItemCurrentTripCarsBinding binding_tripCar = ItemCurrentTripCarsBinding.bind(tripCar);

      id = ViewIds.tripCarContainer;
      LinearLayout tripCarContainer = ViewBindings.findChildViewById(rootView, id);
      if (tripCarContainer == null) {
        break missingId;
      }

      id = ViewIds.tripCarContainerEmpty;
      LinearLayout tripCarContainerEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tripCarContainerEmpty == null) {
        break missingId;
      }

      id = ViewIds.tripCarEmpty;
      // Same pattern as tripCar: the view is found as a plain View and then handed to the nested
      // binding's bind.
      View tripCarEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tripCarEmpty == null) {
        break missingId;
      }
      ItemCurrentTripCarsEmptyBinding binding_tripCarEmpty = ItemCurrentTripCarsEmptyBinding.bind(tripCarEmpty);

      id = ViewIds.widgetStatusText;
      TextView widgetStatusText = ViewBindings.findChildViewById(rootView, id);
      if (widgetStatusText == null) {
        break missingId;
      }

      // Nested bindings, not the raw views, are passed for tripCar and tripCarEmpty, to match the
      // constructor's parameter types.
      return new ItemCurrentTripBinding((LinearLayout) rootView, actionsLayout,
          bottomAddressList, callButton, chatButton, contactButton, fromText, rides, transferInfo,
          binding_tripCar, tripCarContainer, tripCarContainerEmpty, binding_tripCarEmpty,
          widgetStatusText);
    }
    // Only lookups made directly in this method reach here. An exception thrown by a nested bind
    // propagates without passing through this line.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
