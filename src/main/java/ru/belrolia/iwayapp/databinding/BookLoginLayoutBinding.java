/*
 * Gives typed access to the views of the book_login_layout layout: a status text, email and
 * password fields with their input layouts, two buttons and a progress bar. inflate builds the
 * tree and passes it to bind. bind looks up the eight required children in the order the
 * constructor takes them, and throws a NullPointerException naming the first missing ID. Several
 * field names differ from the IDs they are bound from, so the layout ID for a field is the one
 * used in bind, not the field name.
 */
package ru.belrolia.iwayapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.resources.ViewIds;
import app.resources.LayoutIds;

public final class BookLoginLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Bound from ID bookLoginStatusTV.
   */
  @NonNull
  public final TextView bookLoginStatus;

  /**
   * Bound from ID emailTV. The same ID is also bound by the passenger dialog binding, and each
   * binding resolves it only inside its own tree.
   */
  @NonNull
  public final TextInputEditText emailField;

  @NonNull
  public final TextInputLayout emptyEmailLayout;

  @NonNull
  public final TextInputLayout enterNameLayout;

  @NonNull
  public final MaterialButton loginButton;

  @NonNull
  public final ProgressBar loginProgressBar;

  /**
   * Bound from ID passwordTV.
   */
  @NonNull
  public final TextInputEditText passwordField;

  @NonNull
  public final MaterialButton restoreButton;

  private BookLoginLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView bookLoginStatus, @NonNull TextInputEditText emailField,
      @NonNull TextInputLayout emptyEmailLayout, @NonNull TextInputLayout enterNameLayout,
      @NonNull MaterialButton loginButton, @NonNull ProgressBar loginProgressBar,
      @NonNull TextInputEditText passwordField, @NonNull MaterialButton restoreButton) {
    this.rootView = rootView;
    this.bookLoginStatus = bookLoginStatus;
    this.emailField = emailField;
    this.emptyEmailLayout = emptyEmailLayout;
    this.enterNameLayout = enterNameLayout;
    this.loginButton = loginButton;
    this.loginProgressBar = loginProgressBar;
    this.passwordField = passwordField;
    this.restoreButton = restoreButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookLoginLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attaching, so the root's layout params come only from the layout
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookLoginLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; attachToRoot is false so that attaching happens
    // once, through the explicit addView.
    View root = inflater.inflate(LayoutIds.book_login_layout, parent, false);
    // parent must be non-null when attachToParent is true, or addView fails.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookLoginLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing is reported by its ID.
    int id;
    // A break from any lookup skips the return and leaves id set to the failing ID for the message
    // below.
    missingId: {
      id = ViewIds.bookLoginStatusTV;
      TextView bookLoginStatus = ViewBindings.findChildViewById(rootView, id);
      if (bookLoginStatus == null) {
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

      id = ViewIds.loginButton;
      MaterialButton loginButton = ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }

      id = ViewIds.loginProgressBar;
      ProgressBar loginProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (loginProgressBar == null) {
        break missingId;
      }

      id = ViewIds.passwordTV;
      TextInputEditText passwordField = ViewBindings.findChildViewById(rootView, id);
      if (passwordField == null) {
        break missingId;
      }

      id = ViewIds.restoreButton;
      MaterialButton restoreButton = ViewBindings.findChildViewById(rootView, id);
      if (restoreButton == null) {
        break missingId;
      }

      // The root is cast only here, so a root that is not a LinearLayout throws ClassCastException
      // only after all eight children were found.
      return new BookLoginLayoutBinding((LinearLayout) rootView, bookLoginStatus, emailField,
          emptyEmailLayout, enterNameLayout, loginButton, loginProgressBar, passwordField,
          restoreButton);
    }
    // Reached only through a break; turns the numeric ID into its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
