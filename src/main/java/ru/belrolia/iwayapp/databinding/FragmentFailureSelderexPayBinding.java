/*
 * Binds the fragment_failure_selderex_pay layout, including a nested ItemProgressBinding for its
 * included progress view. inflate creates the view tree and then calls bind, and bind can also be
 * called on a view inflated elsewhere. bind checks the four children in a fixed order, and the
 * first missing one ends the search with a NullPointerException that names its resource, so a
 * half-filled binding is never built.
 */
package ru.belrolia.iwayapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.ViewIds;
import app.resources.LayoutIds;

/**
 * Holds the views of the fragment_failure_selderex_pay layout. Every field is set once in bind and
 * is never null afterwards.
 */
public final class FragmentFailureSelderexPayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton buttonPay;

  @NonNull
  public final MaterialButton goToRides;

  @NonNull
  public final FrameLayout iconBack;

  /**
   * Unlike the other fields, this holds a whole child binding, built by ItemProgressBinding.bind
   * from the view found under ViewIds.progress.
   */
  @NonNull
  public final ItemProgressBinding progress;

  private FragmentFailureSelderexPayBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton buttonPay, @NonNull MaterialButton goToRides,
      @NonNull FrameLayout iconBack, @NonNull ItemProgressBinding progress) {
    this.rootView = rootView;
    this.buttonPay = buttonPay;
    this.goToRides = goToRides;
    this.iconBack = iconBack;
    this.progress = progress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFailureSelderexPayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFailureSelderexPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, parent only supplies layout parameters; the actual attach happens
    // in the addView call below.
    View root = inflater.inflate(LayoutIds.fragment_failure_selderex_pay, parent, false);
    // Calls addView on parent, so passing attachToParent true with a null parent fails here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFailureSelderexPayBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The lookup order sets which id gets reported when several are missing: only the first one
      // in this sequence is named.
      id = ViewIds.buttonPay;
      MaterialButton buttonPay = ViewBindings.findChildViewById(rootView, id);
      if (buttonPay == null) {
        break missingId;
      }

      id = ViewIds.goToRides;
      MaterialButton goToRides = ViewBindings.findChildViewById(rootView, id);
      if (goToRides == null) {
        break missingId;
      }

      id = ViewIds.iconBack;
      FrameLayout iconBack = ViewBindings.findChildViewById(rootView, id);
      if (iconBack == null) {
        break missingId;
      }

      id = ViewIds.progress;
      View progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }
      // The nested bind runs its own lookups and can throw for a view missing inside the included
      // layout before this binding is built.
      ItemProgressBinding binding_progress = ItemProgressBinding.bind(progress);

      // A root that is not a ConstraintLayout causes a ClassCastException here, after all four
      // children were found.
      return new FragmentFailureSelderexPayBinding((ConstraintLayout) rootView, buttonPay,
          goToRides, iconBack, binding_progress);
    }
    // The reported name comes from id, which still holds the identifier of the lookup that
    // returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
