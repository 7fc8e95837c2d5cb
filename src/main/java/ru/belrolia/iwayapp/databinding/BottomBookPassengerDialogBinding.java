/*
 * Binds the bottom_book_passenger_dialog layout to typed fields: name, email and phone inputs with
 * their layouts, two buttons, a progress bar, a title text and an image. inflate builds the tree
 * and passes it to bind. bind looks up eleven required children under a ConstraintLayout root in
 * constructor order, and stops at the first missing one with a NullPointerException naming its ID.
 * Several fields are bound from IDs that differ from their names, so the lookup in bind is the
 * authority on which layout ID backs each field.
 */
package ru.belrolia.iwayapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.resources.ViewIds;
import app.resources.LayoutIds;

public final class BottomBookPassengerDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Bound from ID AddPassengerButton, with a capital first letter, unlike the field name.
   */
  @NonNull
  public final MaterialButton addPassengerButton;

  /**
   * Bound from ID emailTV, the same ID the login layout binding uses; each binding resolves it
   * only within its own root.
   */
  @NonNull
  public final TextInputEditText emailField;

  /**
   * Bound from ID emptyEmailLayout, also used by the login layout binding.
   */
  @NonNull
  public final TextInputLayout emptyEmailLayout;

  @NonNull
  public final TextInputLayout enterNameLayout;

  /**
   * Bound from ID nameTV.
   */
  @NonNull
  public final TextInputEditText nameField;

  @NonNull
  public final MaterialButton passengerSave;

  @NonNull
  public final TextInputLayout phoneLayout;

  /**
   * Bound from ID phoneTV; phoneLayout is looked up separately by ID phoneLayout.
   */
  @NonNull
  public final TextInputEditText phoneField;

  /**
   * Bound from ID rectangle, as in the account dialog binding.
   */
  @NonNull
  public final ImageView rectangleImage;

  @NonNull
  public final ProgressBar saveProgressBar;

  @NonNull
  public final TextView titleBook;

  /**
   * Called only from bind once every lookup returned non-null; argument order matches the lookup
   * order in bind.
   */
  private BottomBookPassengerDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton addPassengerButton, @NonNull TextInputEditText emailField,
      @NonNull TextInputLayout emptyEmailLayout, @NonNull TextInputLayout enterNameLayout,
      @NonNull TextInputEditText nameField, @NonNull MaterialButton passengerSave,
      @NonNull TextInputLayout phoneLayout, @NonNull TextInputEditText phoneField,
      @NonNull ImageView rectangleImage, @NonNull ProgressBar saveProgressBar,
      @NonNull TextView titleBook) {
    this.rootView = rootView;
    this.addPassengerButton = addPassengerButton;
    this.emailField = emailField;
    this.emptyEmailLayout = emptyEmailLayout;
    this.enterNameLayout = enterNameLayout;
    this.nameField = nameField;
    this.passengerSave = passengerSave;
    this.phoneLayout = phoneLayout;
    this.phoneField = phoneField;
    this.rectangleImage = rectangleImage;
    this.saveProgressBar = saveProgressBar;
    this.titleBook = titleBook;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomBookPassengerDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root keeps only the layout params
    // declared in the layout.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomBookPassengerDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params because attachToRoot is false; attaching is done below
    // only when asked.
    View root = inflater.inflate(LayoutIds.bottom_book_passenger_dialog, parent, false);
    // attachToParent true with a null parent fails at addView, so callers passing true must supply
    // a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomBookPassengerDialogBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing is reported by its ID.
    int id;
    // Each break skips the constructor call; id is set before each lookup so it names the failed
    // one afterwards.
    missingId: {
      id = ViewIds.AddPassengerButton;
      MaterialButton addPassengerButton = ViewBindings.findChildViewById(rootView, id);
      if (addPassengerButton == null) {
        break missingId;
      }

      id = ViewIds.emailTV;
      TextInputEditText emailField = ViewBindings.findChildViewById(rootView, id);
      if (emailField == null) {
        break missingId;
      }

      id = ViewIds.emptyEmailLayout;
      TextInputLayout emptyEmailLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyEmailLayout == null) {
        break missingId;
      }

      id = ViewIds.enterNameLayout;
      TextInputLayout enterNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (enterNameLayout == null) {
        break missingId;
      }

      id = ViewIds.nameTV;
      TextInputEditText nameField = ViewBindings.findChildViewById(rootView, id);
      if (nameField == null) {
        break missingId;
      }

      id = ViewIds.passengerSave;
      MaterialButton passengerSave = ViewBindings.findChildViewById(rootView, id);
      if (passengerSave == null) {
        break missingId;
      }

      id = ViewIds.phoneLayout;
      TextInputLayout phoneLayout = ViewBindings.findChildViewById(rootView, id);
      if (phoneLayout == null) {
        break missingId;
      }

      id = ViewIds.phoneTV;
      TextInputEditText phoneField = ViewBindings.findChildViewById(rootView, id);
      if (phoneField == null) {
        break missingId;
      }

      id = ViewIds.rectangle;
      ImageView rectangleImage = ViewBindings.findChildViewById(rootView, id);
      if (rectangleImage == null) {
        break missingId;
      }

      id = ViewIds.saveProgressBar;
      ProgressBar saveProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (saveProgressBar == null) {
        break missingId;
      }

      id = ViewIds.titleBook;
      TextView titleBook = ViewBindings.findChildViewById(rootView, id);
      if (titleBook == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after all eleven children were found.
      return new BottomBookPassengerDialogBinding((ConstraintLayout) rootView, addPassengerButton,
          emailField, emptyEmailLayout, enterNameLayout, nameField, passengerSave, phoneLayout,
          phoneField, rectangleImage, saveProgressBar, titleBook);
    }
    // Reached only through a break; converts the numeric ID to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
