/*
 * Binds the view_snackbar_details layout: a MaterialCardView root holding a TextView, a
 * MaterialButton and an ImageView. The inflate overloads create the view and delegate to bind.
 * bind checks the three children in order and throws with the resource name of the first one that
 * is null.
 */
package ru.belrolia.iwayapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import q8.a_2;
import q8.b_2;

import app.resources.LayoutIds;
import app.resources.ViewIds;

public final class ViewSnackbarDetailsBinding implements a_2 {
  /**
   * The view passed to bind, cast to MaterialCardView; getRoot returns it.
   */
  private final MaterialCardView rootView;

  public final TextView centerText;

  public final MaterialButton endButton;

  public final ImageView startImage;

  private ViewSnackbarDetailsBinding(MaterialCardView rootView,
      TextView centerText, MaterialButton endButton,
      ImageView startImage) {
    this.rootView = rootView;
    this.centerText = centerText;
    this.endButton = endButton;
    this.startImage = startImage;
  }

  @Override
  public MaterialCardView getRoot() {
    return rootView;
  }

  public static ViewSnackbarDetailsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ViewSnackbarDetailsBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached; the parent, if given, only shapes its layout params.
    View root = inflater.inflate(LayoutIds.view_snackbar_details, parent, false);
    // When attachToParent is true, a null parent makes this call throw.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ViewSnackbarDetailsBinding bind(View rootView) {
    int id;
    // Each lookup records its id before the null check, so the error after this block names the
    // missing child; with both endButton and startImage absent, endButton is reported.
    missingId: {
      id = ViewIds.centerText;
      TextView centerText = (TextView) b_2.a(rootView, id);
      if (centerText == null) {
        break missingId;
      }

      id = ViewIds.endButton;
      MaterialButton endButton = (MaterialButton) b_2.a(rootView, id);
      if (endButton == null) {
        break missingId;
      }

      id = ViewIds.startImage;
      ImageView startImage = (ImageView) b_2.a(rootView, id);
      if (startImage == null) {
        break missingId;
      }

      // Only runs when all three lookups are non-null; a root of another type throws
      // ClassCastException.
      return new ViewSnackbarDetailsBinding((MaterialCardView) rootView, centerText, endButton,
          startImage);
    }
    // Converts the failed id into a resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
