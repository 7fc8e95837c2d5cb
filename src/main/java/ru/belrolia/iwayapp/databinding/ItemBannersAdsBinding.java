/*
 * Binds a layout whose root is a LinearLayout holding a ComposeView and a PageIndicatorView, and
 * exposes both as fields. Either inflate overload inflates the layout and passes the root to bind.
 * bind looks up each child by id in a fixed order and builds the holder only when every lookup
 * succeeds; otherwise it throws a NullPointerException.
 */
package ru.belrolia.iwayapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;

import com.rd.PageIndicatorView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.ViewIds;
import app.resources.LayoutIds;

public final class ItemBannersAdsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ComposeView composeView;

  @NonNull
  public final PageIndicatorView pageIndicatorView;

  private ItemBannersAdsBinding(@NonNull LinearLayout rootView, @NonNull ComposeView composeView,
                                @NonNull PageIndicatorView pageIndicatorView) {
    this.rootView = rootView;
    this.composeView = composeView;
    this.pageIndicatorView = pageIndicatorView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBannersAdsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBannersAdsBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout parameters for the root, and
    // attaching is done separately below. When attachToParent is true, parent must therefore be
    // non-null.
    View root = inflater.inflate(LayoutIds.item_banners_ads, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBannersAdsBinding bind(@NonNull View rootView) {
    int id;
    // The id variable keeps the last id tried, so breaking out of this block leaves it pointing at
    // the first view not found. For example, if composeView is found but pageIndicatorView is not,
    // the message names pageIndicatorView.
    missingId: {
      id = ViewIds.composeView;
      ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      id = ViewIds.pageIndicatorView;
      PageIndicatorView pageIndicatorView = ViewBindings.findChildViewById(rootView, id);
      if (pageIndicatorView == null) {
        break missingId;
      }

      return new ItemBannersAdsBinding((LinearLayout) rootView, composeView, pageIndicatorView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
