/*
 * Holds typed references to the ConstraintLayout root of LayoutIds.item_account and its four
 * children: two ImageViews, a ProgressBar and a MaterialRadioButton. inflate builds the view tree,
 * optionally adds it to a parent and hands the root to bind. bind fetches each child with b_2.a in
 * a fixed order and either builds the instance or throws a NullPointerException naming the first
 * id that came back null.
 */
package ru.belrolia.iwayapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.radiobutton.MaterialRadioButton;

import q8.a_2;
import q8.b_2;

import app.resources.LayoutIds;
import app.resources.ViewIds;

public final class ItemAccountBinding implements a_2 {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ImageView errorIcon;

  @NonNull
  public final ImageView exitIcon;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final MaterialRadioButton radioButton;

  private ItemAccountBinding(@NonNull ConstraintLayout root, @NonNull ImageView errorIcon,
      @NonNull ImageView exitIcon, @NonNull ProgressBar progress,
      @NonNull MaterialRadioButton radioButton) {
    this.root = root;
    this.errorIcon = errorIcon;
    this.exitIcon = exitIcon;
    this.progress = progress;
    this.radioButton = radioButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; the real attach happens in the branch
    // below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(LayoutIds.item_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * errorIcon is checked first, so if every child is absent the message names errorIcon; the root
   * is cast to ConstraintLayout only after all four checks pass.
   */
  @NonNull
  public static ItemAccountBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = ViewIds.errorIcon;
      ImageView errorIcon = (ImageView) b_2.a(rootView, id);
      if (errorIcon == null) {
        break missingId;
      }

      id = ViewIds.exitIcon;
      ImageView exitIcon = (ImageView) b_2.a(rootView, id);
      if (exitIcon == null) {
        break missingId;
      }

      id = ViewIds.progress;
      ProgressBar progress = (ProgressBar) b_2.a(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = ViewIds.radioButton;
      MaterialRadioButton radioButton = (MaterialRadioButton) b_2.a(rootView, id);
      if (radioButton == null) {
        break missingId;
      }

      // Argument order must match the constructor: errorIcon and exitIcon share a type, so
      // swapping them would still compile.
      return new ItemAccountBinding((ConstraintLayout) rootView, errorIcon, exitIcon, progress,
          radioButton);
    }
    // id holds the id that failed, because each step sets id before its check.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
