/*
 * Maps the support layout, LayoutIds.fragment_support, to six typed view fields: two images, one
 * text view, and three MaterialButtons named for phone, telegram and watsApp. inflate builds the
 * tree, attaches it to a parent if asked, and then calls bind. bind resolves each id under the
 * root in a fixed order and casts the root to ConstraintLayout. A missing view stops the lookups
 * at once and ends in a NullPointerException that names it, so a returned binding never holds
 * null.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import app.resources.LayoutIds;
import app.resources.ViewIds;

public final class FragmentSupportBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backgroundSupportImage;

  @NonNull
  public final MaterialButton supportPhoneButton;

  @NonNull
  public final MaterialButton telegramButton;

  @NonNull
  public final TextView textSupport;

  @NonNull
  public final ImageView timeSupport;

  @NonNull
  public final MaterialButton watsAppButton;

  private FragmentSupportBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backgroundSupportImage, @NonNull MaterialButton supportPhoneButton,
      @NonNull MaterialButton telegramButton, @NonNull TextView textSupport,
      @NonNull ImageView timeSupport, @NonNull MaterialButton watsAppButton) {
    this.rootView = rootView;
    this.backgroundSupportImage = backgroundSupportImage;
    this.supportPhoneButton = supportPhoneButton;
    this.telegramButton = telegramButton;
    this.textSupport = textSupport;
    this.timeSupport = timeSupport;
    this.watsAppButton = watsAppButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSupportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSupportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only so it can create layout params; attaching is done
    // explicitly below, so one path serves both values of the flag.
    View root = inflater.inflate(LayoutIds.fragment_support, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSupportBinding bind(@NonNull View rootView) {
    int id;
    // The order of lookups decides only which id is reported. The block exits at the first null,
    // so if both telegramButton and watsAppButton are absent, the message names telegramButton
    // because it is searched first.
    missingId: {
      id = ViewIds.backgroundSupportImage;
      ImageView backgroundSupportImage = ViewBindings.findChildViewById(rootView, id);
      if (backgroundSupportImage == null) {
        break missingId;
      }

      id = ViewIds.supportPhoneButton;
      MaterialButton supportPhoneButton = ViewBindings.findChildViewById(rootView, id);
      if (supportPhoneButton == null) {
        break missingId;
      }

      id = ViewIds.telegramButton;
      MaterialButton telegramButton = ViewBindings.findChildViewById(rootView, id);
      if (telegramButton == null) {
        break missingId;
      }

      id = ViewIds.textSupport;
      TextView textSupport = ViewBindings.findChildViewById(rootView, id);
      if (textSupport == null) {
        break missingId;
      }

      id = ViewIds.timeSupport;
      ImageView timeSupport = ViewBindings.findChildViewById(rootView, id);
      if (timeSupport == null) {
        break missingId;
      }

      id = ViewIds.watsAppButton;
      MaterialButton watsAppButton = ViewBindings.findChildViewById(rootView, id);
      if (watsAppButton == null) {
        break missingId;
      }

      // This line is reached only when all six lookups returned views, and the cast throws
      // ClassCastException if the root is not a ConstraintLayout.
      return new FragmentSupportBinding((ConstraintLayout) rootView, backgroundSupportImage,
          supportPhoneButton, telegramButton, textSupport, timeSupport, watsAppButton);
    }
    // id holds the value assigned just before the failing lookup, and getResourceName expands it
    // into a full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
