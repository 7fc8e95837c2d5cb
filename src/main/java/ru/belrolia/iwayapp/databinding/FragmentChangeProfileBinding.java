/*
 * Binds the change-profile layout, a CoordinatorLayout with name and email inputs, their
 * TextInputLayout wrappers, a save button with its progress bar, a snackbar host, an app bar and
 * an included back-icon toolbar. inflate inflates the resource and calls bind. bind fetches nine
 * children in order and wraps the toolbar include in its own binding. Either every field is set or
 * a NullPointerException names the first missing resource. The input fields are read from the
 * short ids email and name, not ids matching their field names.
 */
package ru.belrolia.iwayapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import viewbinding.ViewBinding;
import viewbinding.ViewBindings;

import app.resources.ViewIds;
import app.resources.LayoutIds;

public final class FragmentChangeProfileBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Typed here as a LinearLayout, while the book-login layout types its appBar as an AppBarLayout;
   * the two layouts do not share one type.
   */
  @NonNull
  public final LinearLayout appBar;

  /**
   * Read from the email resource id.
   */
  @NonNull
  public final TextInputEditText emailInput;

  @NonNull
  public final TextInputLayout emptyEmailLayout;

  @NonNull
  public final TextInputLayout enterNameLayout;

  /**
   * Read from the name resource id.
   */
  @NonNull
  public final TextInputEditText nameInput;

  @NonNull
  public final MaterialButton saveButton;

  @NonNull
  public final ProgressBar saveProgressBar;

  @NonNull
  public final LinearLayout snackBarView;

  /**
   * A nested binding created from the toolbarContainer include; its children are reached through
   * this object.
   */
  @NonNull
  public final ToolbarBackIconBinding toolbarContainer;

  /**
   * Private; bind is the only caller and hands over only non-null, already typed values.
   */
  private FragmentChangeProfileBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LinearLayout appBar, @NonNull TextInputEditText emailInput,
      @NonNull TextInputLayout emptyEmailLayout, @NonNull TextInputLayout enterNameLayout,
      @NonNull TextInputEditText nameInput, @NonNull MaterialButton saveButton,
      @NonNull ProgressBar saveProgressBar, @NonNull LinearLayout snackBarView,
      @NonNull ToolbarBackIconBinding toolbarContainer) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.emailInput = emailInput;
    this.emptyEmailLayout = emptyEmailLayout;
    this.enterNameLayout = enterNameLayout;
    this.nameInput = nameInput;
    this.saveButton = saveButton;
    this.saveProgressBar = saveProgressBar;
    this.snackBarView = snackBarView;
    this.toolbarContainer = toolbarContainer;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChangeProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChangeProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params, so the view bind receives is this layout's own
    // root, not the parent.
    View root = inflater.inflate(LayoutIds.fragment_change_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChangeProfileBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Each null lookup breaks out with id holding the failing id. With saveButton missing, for
    // example, appBar through nameInput pass and the exception names saveButton.
    missingId: {
      id = ViewIds.appBar;
      LinearLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      // The id is email while the local variable is emailInput, so the error message and the field
      // use different names for the same view.
      id = ViewIds.email;
      TextInputEditText emailInput = ViewBindings.findChildViewById(rootView, id);
      if (emailInput == null) {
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

      // Same pattern as above: the id is name and the field is nameInput.
      id = ViewIds.name;
      TextInputEditText nameInput = ViewBindings.findChildViewById(rootView, id);
      if (nameInput == null) {
        break missingId;
      }

      id = ViewIds.saveButton;
      MaterialButton saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = ViewIds.saveProgressBar;
      ProgressBar saveProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (saveProgressBar == null) {
        break missingId;
      }

      id = ViewIds.snackBarView;
      LinearLayout snackBarView = ViewBindings.findChildViewById(rootView, id);
      if (snackBarView == null) {
        break missingId;
      }

      id = ViewIds.toolbarContainer;
      // Looked up untyped because the include decides its root type; it is checked for null before
      // being wrapped.
      View toolbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (toolbarContainer == null) {
        break missingId;
      }
      // Created only after the other eight children have been found, so a missing earlier child
      // prevents this nested bind from running.
      ToolbarBackIconBinding binding_toolbarContainer = ToolbarBackIconBinding.bind(toolbarContainer);

      // The cast to CoordinatorLayout throws ClassCastException if the layout root has another
      // type.
      return new FragmentChangeProfileBinding((CoordinatorLayout) rootView, appBar, emailInput,
          emptyEmailLayout, enterNameLayout, nameInput, saveButton, saveProgressBar, snackBarView,
          binding_toolbarContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
