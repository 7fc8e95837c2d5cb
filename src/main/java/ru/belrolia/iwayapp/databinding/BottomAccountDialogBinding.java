/*
 * Exposes the views of the bottom_account_dialog layout as typed fields: an account list, an add
 * button, a nested block with current-account texts, and an image. inflate builds the tree and
 * passes it to bind. bind looks up eight required children under a ConstraintLayout root and
 * either builds the instance or throws a NullPointerException naming the first ID it could not
 * find. Only view references are held; no data, adapter or listener is set here.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import app.resources.ViewIds;
import app.resources.LayoutIds;

public final class BottomAccountDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Only the RecyclerView reference is held; no adapter or layout manager is set in this binding.
   */
  @NonNull
  public final RecyclerView accountList;

  @NonNull
  public final MaterialButton buttonAddAccount;

  /**
   * A ConstraintLayout nested inside the root, found by ID, not the root itself.
   */
  @NonNull
  public final ConstraintLayout currentAccount;

  @NonNull
  public final TextView editText;

  @NonNull
  public final TextView emailCurrent;

  @NonNull
  public final TextView nameCurrent;

  @NonNull
  public final TextView phoneText;

  /**
   * Bound from ID rectangle.
   */
  @NonNull
  public final ImageView rectangleImage;

  /**
   * Called only from bind, after all eight lookups returned non-null.
   */
  private BottomAccountDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView accountList, @NonNull MaterialButton buttonAddAccount,
      @NonNull ConstraintLayout currentAccount, @NonNull TextView editText,
      @NonNull TextView emailCurrent, @NonNull TextView nameCurrent, @NonNull TextView phoneText,
      @NonNull ImageView rectangleImage) {
    this.rootView = rootView;
    this.accountList = accountList;
    this.buttonAddAccount = buttonAddAccount;
    this.currentAccount = currentAccount;
    this.editText = editText;
    this.emailCurrent = emailCurrent;
    this.nameCurrent = nameCurrent;
    this.phoneText = phoneText;
    this.rectangleImage = rectangleImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomAccountDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attaching, so no container layout params are applied to the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomAccountDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the view is attached at most once, through the explicit addView
    // when requested.
    View root = inflater.inflate(LayoutIds.bottom_account_dialog, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomAccountDialogBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing is reported by its ID.
    int id;
    // findChildViewById is generic, so each assignment casts implicitly: a view whose class
    // differs from the declared type throws ClassCastException at its line and never reaches the
    // missing-ID path.
    missingId: {
      id = ViewIds.accountList;
      RecyclerView accountList = ViewBindings.findChildViewById(rootView, id);
      if (accountList == null) {
        break missingId;
      }

      id = ViewIds.buttonAddAccount;
      MaterialButton buttonAddAccount = ViewBindings.findChildViewById(rootView, id);
      if (buttonAddAccount == null) {
        break missingId;
      }

      id = ViewIds.currentAccount;
      ConstraintLayout currentAccount = ViewBindings.findChildViewById(rootView, id);
      if (currentAccount == null) {
        break missingId;
      }

      id = ViewIds.editText;
      TextView editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = ViewIds.emailCurrent;
      TextView emailCurrent = ViewBindings.findChildViewById(rootView, id);
      if (emailCurrent == null) {
        break missingId;
      }

      id = ViewIds.nameCurrent;
      TextView nameCurrent = ViewBindings.findChildViewById(rootView, id);
      if (nameCurrent == null) {
        break missingId;
      }

      id = ViewIds.phoneText;
      TextView phoneText = ViewBindings.findChildViewById(rootView, id);
      if (phoneText == null) {
        break missingId;
      }

      id = ViewIds.rectangle;
      ImageView rectangleImage = ViewBindings.findChildViewById(rootView, id);
      if (rectangleImage == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after every child was found.
      return new BottomAccountDialogBinding((ConstraintLayout) rootView, accountList,
          buttonAddAccount, currentAccount, editText, emailCurrent, nameCurrent, phoneText,
          rectangleImage);
    }
    // Reached only through a break, with id holding the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
