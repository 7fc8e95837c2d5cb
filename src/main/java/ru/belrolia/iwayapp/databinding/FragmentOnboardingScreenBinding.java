/*
 * Inflates LayoutIds.fragment_onboarding_screen and binds two ImageViews and a TextView under a
 * ConstraintLayout root. Both inflate overloads end in bind, which can also be applied to an
 * already inflated tree. bind throws a NullPointerException that names the first id it cannot
 * resolve.
 */
package ru.belrolia.iwayapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import q8.a_2;
import q8.b_2;

import app.resources.ViewIds;
import app.resources.LayoutIds;

public final class FragmentOnboardingScreenBinding implements a_2 {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backgroundImage;

  @NonNull
  public final ImageView imageOnboarding;

  @NonNull
  public final TextView textOnboarding;

  private FragmentOnboardingScreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backgroundImage, @NonNull ImageView imageOnboarding,
      @NonNull TextView textOnboarding) {
    this.rootView = rootView;
    this.backgroundImage = backgroundImage;
    this.imageOnboarding = imageOnboarding;
    this.textOnboarding = textOnboarding;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnboardingScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnboardingScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout root is returned for bind. attachToParent set to true
    // needs a non-null parent, or addView throws NullPointerException.
    View root = inflater.inflate(LayoutIds.fragment_onboarding_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnboardingScreenBinding bind(@NonNull View rootView) {
    // The id of the view being looked up is kept so a missing view can be reported by name.
    int id;
    // Each null lookup leaves this block with id unchanged. For example, a missing imageOnboarding
    // reports ViewIds.imageOnboarding, and textOnboarding is never looked up.
    missingId: {
      id = ViewIds.backgroundImage;
      // backgroundImage and imageOnboarding have the same type, so only their ids tell them apart.
      // Swapping those ids in the layout would still bind without error.
      ImageView backgroundImage = (ImageView) b_2.a(rootView, id);
      if (backgroundImage == null) {
        break missingId;
      }

      id = ViewIds.imageOnboarding;
      ImageView imageOnboarding = (ImageView) b_2.a(rootView, id);
      if (imageOnboarding == null) {
        break missingId;
      }

      id = ViewIds.textOnboarding;
      TextView textOnboarding = (TextView) b_2.a(rootView, id);
      if (textOnboarding == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new FragmentOnboardingScreenBinding((ConstraintLayout) rootView, backgroundImage,
          imageOnboarding, textOnboarding);
    }
    // The id is turned into its resource name for the message. An id missing from these resources
    // throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
