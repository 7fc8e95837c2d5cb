/*
 * Binds LayoutIds.item_all_count_selderex_bonus. inflate creates the view tree, optionally
 * attaches it to a parent, and hands the root to bind. bind fetches countMiles and title by id
 * through b_2.a. If either comes back null, it throws a NullPointerException naming that id;
 * otherwise it casts the root to ConstraintLayout and builds the instance.
 */
package ru.belrolia.iwayapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import q8.a_2;
import q8.b_2;

import app.resources.LayoutIds;
import app.resources.ViewIds;

/**
 * Holds the root and two text views of LayoutIds.item_all_count_selderex_bonus; both are non-null
 * once an instance exists.
 */
public final class ItemAllCountSelderexBonusBinding implements a_2 {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final TextView countMiles;

  @NonNull
  public final TextView title;

  /**
   * Both TextView parameters share a type, so bind must pass countMiles before title; reversing
   * them would still compile and mislabel the fields.
   */
  private ItemAllCountSelderexBonusBinding(@NonNull ConstraintLayout root,
      @NonNull TextView countMiles, @NonNull TextView title) {
    this.root = root;
    this.countMiles = countMiles;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemAllCountSelderexBonusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAllCountSelderexBonusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false; with attachToParent true, parent must be non-null or the addView
    // call below throws.
    View root = inflater.inflate(LayoutIds.item_all_count_selderex_bonus, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * countMiles is checked before title, so when both are absent the message names only countMiles.
   */
  @NonNull
  public static ItemAllCountSelderexBonusBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = ViewIds.countMiles;
      TextView countMiles = (TextView) b_2.a(rootView, id);
      if (countMiles == null) {
        break missingId;
      }

      id = ViewIds.title;
      TextView title = (TextView) b_2.a(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ItemAllCountSelderexBonusBinding((ConstraintLayout) rootView, countMiles, title);
    }
    // getResourceName gives the full package:type/entry name of the id whose check failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
