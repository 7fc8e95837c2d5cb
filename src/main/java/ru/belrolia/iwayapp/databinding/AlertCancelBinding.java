/*
 * Binds the alert_cancel layout: a LinearLayout root with four TextViews for the title, the
 * description, and the positive and negative actions. bind resolves them in the order description,
 * negative, positive, title and builds the instance only when all four exist. inflate optionally
 * attaches the view to a parent before delegating to bind.
 */
package ru.belrolia.iwayapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import q8.a_2;
import q8.b_2;

import app.resources.LayoutIds;
import app.resources.ViewIds;

public final class AlertCancelBinding implements a_2 {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView descriptionText;

  /**
   * Both action controls are typed as TextView, so bind's cast requires the layout to declare a
   * TextView, or a subclass of it, under each of their ids.
   */
  @NonNull
  public final TextView negativeButton;

  @NonNull
  public final TextView positiveButton;

  @NonNull
  public final TextView titleText;

  private AlertCancelBinding(@NonNull LinearLayout rootView, @NonNull TextView descriptionText,
      @NonNull TextView negativeButton, @NonNull TextView positiveButton,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.descriptionText = descriptionText;
    this.negativeButton = negativeButton;
    this.positiveButton = positiveButton;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlertCancelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlertCancelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.alert_cancel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlertCancelBinding bind(@NonNull View rootView) {
    int id;
    // Order matters for the error message. If description and title are both missing, the break
    // happens at the first lookup and the message names only ViewIds.alertCancelDescription.
    missingId: {
      id = ViewIds.alertCancelDescription;
      TextView descriptionText = (TextView) b_2.a(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = ViewIds.alertCancelNegative;
      TextView negativeButton = (TextView) b_2.a(rootView, id);
      if (negativeButton == null) {
        break missingId;
      }

      id = ViewIds.alertCancelPositive;
      TextView positiveButton = (TextView) b_2.a(rootView, id);
      if (positiveButton == null) {
        break missingId;
      }

      id = ViewIds.alertCancelTitle;
      TextView titleText = (TextView) b_2.a(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new AlertCancelBinding((LinearLayout) rootView, descriptionText, negativeButton,
          positiveButton, titleText);
    }
    // Reached only by a break, with id holding the last id that was tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
