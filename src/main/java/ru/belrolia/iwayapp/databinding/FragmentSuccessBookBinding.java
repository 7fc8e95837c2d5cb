/*
 * Gives typed access to the success-booking layout. inflate creates the tree from
 * LayoutIds.fragment_success_book and passes it to bind, which finds the bookAnother and goToRides
 * buttons and the iconBack container under the root. bind returns a binding only when all three
 * lookups succeed; otherwise it throws NullPointerException with the resource name of the first
 * absent id. The root must be a LinearLayout, because bind casts it without a check.
 */
package ru.belrolia.iwayapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import app.resources.LayoutIds;
import app.resources.ViewIds;

public final class FragmentSuccessBookBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton bookAnother;

  @NonNull
  public final MaterialButton goToRides;

  @NonNull
  public final FrameLayout iconBack;

  private FragmentSuccessBookBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton bookAnother, @NonNull MaterialButton goToRides,
      @NonNull FrameLayout iconBack) {
    this.rootView = rootView;
    this.bookAnother = bookAnother;
    this.goToRides = goToRides;
    this.iconBack = iconBack;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSuccessBookBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSuccessBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.fragment_success_book, parent, false);
    // The view is added here, after inflation, because the inflater was told not to attach it; a
    // true flag with a null parent fails at addView with NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSuccessBookBinding bind(@NonNull View rootView) {
    int id;
    // A missed lookup breaks out of this block with id still set to that view's id, and the code
    // after the block turns it into the error message. For example, a layout that lacks goToRides
    // reports goToRides, even though bookAnother was found first.
    missingId: {
      id = ViewIds.bookAnother;
      MaterialButton bookAnother = ViewBindings.findChildViewById(rootView, id);
      if (bookAnother == null) {
        break missingId;
      }

      id = ViewIds.goToRides;
      MaterialButton goToRides = ViewBindings.findChildViewById(rootView, id);
      if (goToRides == null) {
        break missingId;
      }

      id = ViewIds.iconBack;
      FrameLayout iconBack = ViewBindings.findChildViewById(rootView, id);
      if (iconBack == null) {
        break missingId;
      }

      return new FragmentSuccessBookBinding((LinearLayout) rootView, bookAnother, goToRides,
          iconBack);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
