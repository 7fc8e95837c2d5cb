/*
 * Wraps an archive footer item with a ConstraintLayout root that holds a ComposeView and a title
 * TextView. inflate builds the view tree and passes it to bind. bind resolves the two children in
 * order and constructs the binding only when both are present. Otherwise it throws a
 * NullPointerException carrying the resource name of the first missing one.
 */
package ru.belrolia.iwayapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;

import q8.a_2;
import q8.b_2;

import app.resources.LayoutIds;
import app.resources.ViewIds;

public final class ItemFooterArchiveItemBinding implements a_2 {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ComposeView composeView;

  @NonNull
  public final TextView headerTitle;

  private ItemFooterArchiveItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ComposeView composeView, @NonNull TextView headerTitle) {
    this.rootView = rootView;
    this.composeView = composeView;
    this.headerTitle = headerTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFooterArchiveItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFooterArchiveItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated against the parent without being attached. A true attachToParent then
    // needs a non-null parent for addView.
    View root = inflater.inflate(LayoutIds.item_footer_archive_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFooterArchiveItemBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to report its resource name.
    int id;
    // composeView is checked before headerTitle. If composeView is missing, the message names it
    // even when headerTitle is also absent.
    missingId: {
      id = ViewIds.composeView;
      ComposeView composeView = (ComposeView) b_2.a(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      id = ViewIds.headerTitle;
      TextView headerTitle = (TextView) b_2.a(rootView, id);
      if (headerTitle == null) {
        break missingId;
      }

      // Both children were found at this point. Only the root cast to ConstraintLayout can still
      // fail, with ClassCastException.
      return new ItemFooterArchiveItemBinding((ConstraintLayout) rootView, composeView,
          headerTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
