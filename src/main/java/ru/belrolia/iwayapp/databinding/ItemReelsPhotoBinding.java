/*
 * Binds the item_reels_photo layout, a MaterialCardView root with one ImageView child. inflate
 * creates the tree and delegates to bind, which finds the photo by id and builds the binding.
 * Callers then reach the image through the public photo field and the card through getRoot.
 */
package ru.belrolia.iwayapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.card.MaterialCardView;

import viewbinding.ViewBinding;
import viewbinding.ViewBindings;

import app.resources.LayoutIds;
import app.resources.ViewIds;

public final class ItemReelsPhotoBinding implements ViewBinding {
  /**
   * Typed as MaterialCardView because bind casts the root view to that class.
   */
  @NonNull
  private final MaterialCardView root;

  @NonNull
  public final ImageView photo;

  private ItemReelsPhotoBinding(@NonNull MaterialCardView root, @NonNull ImageView photo) {
    this.root = root;
    this.photo = photo;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return root;
  }

  @NonNull
  public static ItemReelsPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemReelsPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.item_reels_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReelsPhotoBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so that a missing view can be reported by name.
    int id;
    missingId: {
      id = ViewIds.photo;
      ImageView photo = (ImageView) ViewBindings.findChildViewById(rootView, id);
      // When the layout has no view with the photo id, control leaves the labeled block, and the
      // id is turned into its resource name for the exception message.
      if (photo == null) {
        break missingId;
      }

      return new ItemReelsPhotoBinding((MaterialCardView) rootView, photo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
