/*
 * Binds item_stories_round: a FrameLayout root with one shaped image view inside it. inflate
 * creates the root detached, attaches it on request and calls bind. bind finds the image by id and
 * passes the root twice, once as rootView and once as container.
 */
package ru.belrolia.iwayapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;

import app.resources.ViewIds;
import app.resources.LayoutIds;

public final class ItemStoriesRoundBinding implements ViewBinding {
  /**
   * This is the same object as container; getRoot returns it typed as FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ShapeableImageView imageView;

  @NonNull
  public final FrameLayout container;

  private ItemStoriesRoundBinding(@NonNull FrameLayout rootView,
      @NonNull ShapeableImageView imageView, @NonNull FrameLayout container) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.container = container;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStoriesRoundBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStoriesRoundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled by the addView call below, not by the inflater. When it is true,
    // parent must be non-null.
    View root = inflater.inflate(LayoutIds.item_stories_round, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStoriesRoundBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Only imageView can be missing here, so the only message this block can produce names
    // imageView.
    missingId: {
      id = ViewIds.imageView;
      ShapeableImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // The root itself is used, because findChildViewById looks only below the root and would
      // never return it.
      FrameLayout container = (FrameLayout) rootView;

      return new ItemStoriesRoundBinding((FrameLayout) rootView, imageView, container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
