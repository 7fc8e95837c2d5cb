/*
 * Inflates LayoutIds.fragment_onboarding and binds a MaterialButton, a ViewPager and a
 * SegmentedProgressBar under a ConstraintLayout root. Both inflate overloads end in bind, which
 * can also bind an existing tree. The ViewPager is the androidx.viewpager type, not ViewPager2.
 * Any missing view stops bind with a NullPointerException that names its id.
 */
package ru.belrolia.iwayapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.button.MaterialButton;

import q8.a_2;
import q8.b_2;

import ru.belrolia.segmentedprogressbar.SegmentedProgressBar;

import app.resources.ViewIds;
import app.resources.LayoutIds;

public final class FragmentOnboardingBinding implements a_2 {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton buttonNext;

  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public final SegmentedProgressBar viewPagerIndicator;

  private FragmentOnboardingBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton buttonNext, @NonNull ViewPager viewPager,
      @NonNull SegmentedProgressBar viewPagerIndicator) {
    this.rootView = rootView;
    this.buttonNext = buttonNext;
    this.viewPager = viewPager;
    this.viewPagerIndicator = viewPagerIndicator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnboardingBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnboardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the layout root comes back for bind. If attachToParent is true,
    // parent must be non-null or addView throws.
    View root = inflater.inflate(LayoutIds.fragment_onboarding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnboardingBinding bind(@NonNull View rootView) {
    // The id of the view being looked up is kept so a missing view can be reported by name.
    int id;
    // A null lookup exits this block with id still holding that view's id. For example, a missing
    // viewPager reports ViewIds.viewPager, and viewPagerIndicator is not looked up.
    missingId: {
      id = ViewIds.buttonNext;
      MaterialButton buttonNext = (MaterialButton) b_2.a(rootView, id);
      if (buttonNext == null) {
        break missingId;
      }

      id = ViewIds.viewPager;
      ViewPager viewPager = (ViewPager) b_2.a(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = ViewIds.viewPagerIndicator;
      // The view under ViewIds.viewPagerIndicator must be a SegmentedProgressBar, or this cast
      // throws ClassCastException.
      SegmentedProgressBar viewPagerIndicator = (SegmentedProgressBar) b_2.a(rootView, id);
      if (viewPagerIndicator == null) {
        break missingId;
      }

      // The layout root must be a ConstraintLayout, or this cast throws.
      return new FragmentOnboardingBinding((ConstraintLayout) rootView, buttonNext, viewPager,
          viewPagerIndicator);
    }
    // getResourceName supplies the readable id name for the message. An unknown id throws
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
