/*
 * Binds the passenger-booking form layout, a CoordinatorLayout holding name, email and phone
 * inputs with their TextInputLayout wrappers, a save button with its progress bar, a scroll
 * container, a title, a back-icon frame and an included loading view. inflate inflates the
 * resource and defers to bind. bind looks up all thirteen children in declaration order and wraps
 * the included loading view in its own binding. It returns a fully populated instance or throws a
 * NullPointerException that names the first absent resource. Several public fields are named
 * differently from the resource ids they are read from.
 */
package ru.belrolia.iwayapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import viewbinding.ViewBinding;
import viewbinding.ViewBindings;

import app.resources.ViewIds;
import app.resources.LayoutIds;

public final class FragmentBookPassengerBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FloatingActionButton callSupport;

  /**
   * Read from the emailTV resource id, so a missing-view error names emailTV, not emailInput.
   */
  @NonNull
  public final TextInputEditText emailInput;

  @NonNull
  public final TextInputLayout emptyEmailLayout;

  @NonNull
  public final TextInputLayout enterNameLayout;

  /**
   * Read from the nameTV id.
   */
  @NonNull
  public final TextInputEditText nameInput;

  /**
   * Read from the passengerSave id; search layouts for that name, not this field name.
   */
  @NonNull
  public final MaterialButton passengerSaveButton;

  @NonNull
  public final TextInputLayout phoneLayout;

  /**
   * Read from the phoneTV id. phoneLayout is looked up separately under its own id, and bind does
   * not check that one contains the other.
   */
  @NonNull
  public final TextInputEditText phoneInput;

  @NonNull
  public final ProgressBar saveProgressBar;

  @NonNull
  public final ScrollView scrollLayout;

  @NonNull
  public final TextView titleBook;

  @NonNull
  public final FrameLayout toolbarBackIcon;

  /**
   * A nested binding made from the view under the viewLoading id; the constructor parameter and
   * field take the loadingView name.
   */
  @NonNull
  public final ViewLoadingBinding loadingView;

  /**
   * Private; only bind constructs instances, after all thirteen lookups have returned non-null.
   */
  private FragmentBookPassengerBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FloatingActionButton callSupport, @NonNull TextInputEditText emailInput,
      @NonNull TextInputLayout emptyEmailLayout, @NonNull TextInputLayout enterNameLayout,
      @NonNull TextInputEditText nameInput, @NonNull MaterialButton passengerSaveButton,
      @NonNull TextInputLayout phoneLayout, @NonNull TextInputEditText phoneInput,
      @NonNull ProgressBar saveProgressBar, @NonNull ScrollView scrollLayout,
      @NonNull TextView titleBook, @NonNull FrameLayout toolbarBackIcon,
      @NonNull ViewLoadingBinding loadingView) {
    this.rootView = rootView;
    this.callSupport = callSupport;
    this.emailInput = emailInput;
    this.emptyEmailLayout = emptyEmailLayout;
    this.enterNameLayout = enterNameLayout;
    this.nameInput = nameInput;
    this.passengerSaveButton = passengerSaveButton;
    this.phoneLayout = phoneLayout;
    this.phoneInput = phoneInput;
    this.saveProgressBar = saveProgressBar;
    this.scrollLayout = scrollLayout;
    this.titleBook = titleBook;
    this.toolbarBackIcon = toolbarBackIcon;
    this.loadingView = loadingView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBookPassengerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBookPassengerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the form's own root, which bind expects to
    // be a CoordinatorLayout; attaching happens afterwards when asked.
    View root = inflater.inflate(LayoutIds.fragment_book_passenger, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBookPassengerBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Any null lookup breaks here with id left at the failing id. With saveProgressBar missing,
    // for example, the first eight lookups pass and the exception names saveProgressBar.
    missingId: {
      id = ViewIds.callSupport;
      FloatingActionButton callSupport = ViewBindings.findChildViewById(rootView, id);
      if (callSupport == null) {
        break missingId;
      }

      // The id and the field are named differently on purpose of mapping: from here on, the local
      // variable takes the field's name while id keeps the resource id for the error message.
      id = ViewIds.emailTV;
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

      id = ViewIds.nameTV;
      TextInputEditText nameInput = ViewBindings.findChildViewById(rootView, id);
      if (nameInput == null) {
        break missingId;
      }

      id = ViewIds.passengerSave;
      MaterialButton passengerSaveButton = ViewBindings.findChildViewById(rootView, id);
      if (passengerSaveButton == null) {
        break missingId;
      }

      id = ViewIds.phoneLayout;
      TextInputLayout phoneLayout = ViewBindings.findChildViewById(rootView, id);
      if (phoneLayout == null) {
        break missingId;
      }

      id = ViewIds.phoneTV;
      TextInputEditText phoneInput = ViewBindings.findChildViewById(rootView, id);
      if (phoneInput == null) {
        break missingId;
      }

      id = ViewIds.saveProgressBar;
      ProgressBar saveProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (saveProgressBar == null) {
        break missingId;
      }

      id = ViewIds.scrollLayout;
      ScrollView scrollLayout = ViewBindings.findChildViewById(rootView, id);
      if (scrollLayout == null) {
        break missingId;
      }

      id = ViewIds.titleBook;
      TextView titleBook = ViewBindings.findChildViewById(rootView, id);
      if (titleBook == null) {
        break missingId;
      }

      id = ViewIds.toolbarBackIcon;
      FrameLayout toolbarBackIcon = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBackIcon == null) {
        break missingId;
      }

      id = ViewIds.viewLoading;
      // The include is fetched untyped and checked for null before it is wrapped.
      View viewLoading = ViewBindings.findChildViewById(rootView, id);
      if (viewLoading == null) {
        break missingId;
      }
      // The nested binding is created last, after every other child has been found, so its bind
      // runs only when this layout is otherwise complete.
      ViewLoadingBinding binding_viewLoading = ViewLoadingBinding.bind(viewLoading);

      // Casting the root to CoordinatorLayout throws ClassCastException if the layout's root
      // element has another type.
      return new FragmentBookPassengerBinding((CoordinatorLayout) rootView, callSupport, emailInput,
          emptyEmailLayout, enterNameLayout, nameInput, passengerSaveButton, phoneLayout,
          phoneInput, saveProgressBar, scrollLayout, titleBook, toolbarBackIcon,
          binding_viewLoading);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message adds the resource name, not the field name; for the inputs those differ, as the
    // ids above show.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
