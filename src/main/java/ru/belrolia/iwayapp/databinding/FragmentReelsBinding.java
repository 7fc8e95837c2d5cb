/*
 * Binds the LayoutIds.fragment_reels layout: a close image, a ViewPager and a SegmentedProgressBar
 * under a ConstraintLayout root. inflate builds the tree and bind checks the three ids in order,
 * returning an immutable holder or throwing for the first one missing. Pages, indicator progress
 * and the close action are all wired by the caller through the public fields.
 */
package ru.belrolia.iwayapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.belrolia.segmentedprogressbar.SegmentedProgressBar;

import app.resources.LayoutIds;
import app.resources.ViewIds;

public final class FragmentReelsBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final AppCompatImageView closeButton;

  public final ViewPager viewPager;

  /**
   * Found and stored as-is; nothing here links it to viewPager, so the caller must keep its
   * segments and the pager's position in step.
   */
  public final SegmentedProgressBar viewPagerIndicator;

  private FragmentReelsBinding(ConstraintLayout rootView,
      AppCompatImageView closeButton, ViewPager viewPager,
      SegmentedProgressBar viewPagerIndicator) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.viewPager = viewPager;
    this.viewPagerIndicator = viewPagerIndicator;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static FragmentReelsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is inflated without attaching and is added to parent only when attachToParent is
   * true; parent must then be non-null.
   */
  public static FragmentReelsBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.fragment_reels, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentReelsBinding bind(View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Example: if viewPager is absent, closeButton passes, id is ViewIds.viewPager at the break,
    // and viewPagerIndicator is never checked.
    missingId: {
      id = ViewIds.closeButton;
      AppCompatImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = ViewIds.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = ViewIds.viewPagerIndicator;
      SegmentedProgressBar viewPagerIndicator = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerIndicator == null) {
        break missingId;
      }

      // The cast to ConstraintLayout runs only after all three lookups succeed, so a wrongly typed
      // root yields ClassCastException instead of the missing-view message.
      return new FragmentReelsBinding((ConstraintLayout) rootView, closeButton, viewPager,
          viewPagerIndicator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
