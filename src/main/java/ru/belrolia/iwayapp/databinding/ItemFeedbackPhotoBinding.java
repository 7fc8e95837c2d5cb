/*
 * Wraps a photo item whose root is a FrameLayout, holding references to an ImageView, a
 * ProgressBar, an ImageButton and a second FrameLayout. inflate creates the tree from the item
 * layout and passes it to bind. bind resolves the four children in order and constructs the
 * binding only when every one of them is present. Otherwise it throws a NullPointerException
 * naming the first missing id.
 */
package ru.belrolia.iwayapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import q8.a_2;
import q8.b_2;

import app.resources.LayoutIds;
import app.resources.ViewIds;

public final class ItemFeedbackPhotoBinding implements a_2 {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView photo;

  @NonNull
  public final ProgressBar photoProgressBar;

  @NonNull
  public final ImageButton removeButton;

  @NonNull
  public final FrameLayout removeButtonLayout;

  /**
   * The constructor is private, so instances come only from bind with non-null, already resolved
   * views.
   */
  private ItemFeedbackPhotoBinding(@NonNull FrameLayout rootView, @NonNull ImageView photo,
      @NonNull ProgressBar photoProgressBar, @NonNull ImageButton removeButton,
      @NonNull FrameLayout removeButtonLayout) {
    this.rootView = rootView;
    this.photo = photo;
    this.photoProgressBar = photoProgressBar;
    this.removeButton = removeButton;
    this.removeButtonLayout = removeButtonLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFeedbackPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFeedbackPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated against the parent only for layout parameters. A true attachToParent
    // then requires a non-null parent, since addView is called on it directly.
    View root = inflater.inflate(LayoutIds.item_feedback_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFeedbackPhotoBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to report its resource name.
    int id;
    // Lookups run in the order photo, photoProgressBar, removeButton, removeButtonLayout. If photo
    // resolves but photoProgressBar does not, id still holds ViewIds.photoProgressBar and the
    // error names only that view, even if later views are also absent.
    missingId: {
      id = ViewIds.photo;
      // A view of the wrong class under this id fails at this cast with ClassCastException rather
      // than being reported as missing.
      ImageView photo = (ImageView) b_2.a(rootView, id);
      if (photo == null) {
        break missingId;
      }

      id = ViewIds.photoProgressBar;
      ProgressBar photoProgressBar = (ProgressBar) b_2.a(rootView, id);
      if (photoProgressBar == null) {
        break missingId;
      }

      id = ViewIds.removeButton;
      ImageButton removeButton = (ImageButton) b_2.a(rootView, id);
      if (removeButton == null) {
        break missingId;
      }

      id = ViewIds.removeButtonLayout;
      FrameLayout removeButtonLayout = (FrameLayout) b_2.a(rootView, id);
      if (removeButtonLayout == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only after all four children have resolved.
      return new ItemFeedbackPhotoBinding((FrameLayout) rootView, photo, photoProgressBar,
          removeButton, removeButtonLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
