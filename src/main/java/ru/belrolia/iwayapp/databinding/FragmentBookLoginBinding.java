/*
 * Binds the book-login layout, whose CoordinatorLayout root holds an app bar, a toolbar, a title,
 * a support button, a snackbar host and two included sub-layouts. inflate inflates the resource
 * and hands it to bind. bind looks up the seven children in a fixed order. For the two includes it
 * passes the found container to that layout's own bind, so this class exposes them as typed nested
 * bindings rather than raw views. A missing child ends binding with a NullPointerException that
 * names its resource.
 */
package ru.belrolia.iwayapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import viewbinding.ViewBinding;
import viewbinding.ViewBindings;

import app.resources.ViewIds;
import app.resources.LayoutIds;

public final class FragmentBookLoginBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final FloatingActionButton callSupport;

  /**
   * A nested binding built from the view found under the loginContainer id, not the raw container
   * view.
   */
  @NonNull
  public final BookLoginLayoutBinding loginContainer;

  @NonNull
  public final LinearLayout snackBarView;

  @NonNull
  public final TextView titleBook;

  @NonNull
  public final Toolbar toolbar;

  /**
   * A nested binding created from the toolbarContainer view by ToolbarBackIconBinding.bind.
   */
  @NonNull
  public final ToolbarBackIconBinding toolbarContainer;

  /**
   * Private; bind is the only caller and passes only values it found to be non-null.
   */
  private FragmentBookLoginBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull FloatingActionButton callSupport,
      @NonNull BookLoginLayoutBinding loginContainer, @NonNull LinearLayout snackBarView,
      @NonNull TextView titleBook, @NonNull Toolbar toolbar,
      @NonNull ToolbarBackIconBinding toolbarContainer) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.callSupport = callSupport;
    this.loginContainer = loginContainer;
    this.snackBarView = snackBarView;
    this.titleBook = titleBook;
    this.toolbar = toolbar;
    this.toolbarContainer = toolbarContainer;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBookLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBookLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attaching through the inflater would make it return
    // the parent, and bind would then look inside the wrong view.
    View root = inflater.inflate(LayoutIds.fragment_book_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBookLoginBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // The order of the lookups sets which view is reported when several are missing. For example,
    // if titleBook and toolbar are both absent, appBar through snackBarView succeed, the first
    // break happens at titleBook, and only titleBook is named.
    missingId: {
      id = ViewIds.appBar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = ViewIds.callSupport;
      FloatingActionButton callSupport = ViewBindings.findChildViewById(rootView, id);
      if (callSupport == null) {
        break missingId;
      }

      id = ViewIds.loginContainer;
      // Fetched as a plain View because the include's own layout decides its type; it reaches the
      // nested bind only after the null check.
      View loginContainer = ViewBindings.findChildViewById(rootView, id);
      if (loginContainer == null) {
        break missingId;
      }
      // The nested binding is created at once, before the later lookups, so it is built even if a
      // later child is missing and this bind then throws.
      BookLoginLayoutBinding binding_loginContainer = BookLoginLayoutBinding.bind(loginContainer);

      id = ViewIds.snackBarView;
      LinearLayout snackBarView = ViewBindings.findChildViewById(rootView, id);
      if (snackBarView == null) {
        break missingId;
      }

      id = ViewIds.titleBook;
      TextView titleBook = ViewBindings.findChildViewById(rootView, id);
      if (titleBook == null) {
        break missingId;
      }

      id = ViewIds.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = ViewIds.toolbarContainer;
      View toolbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (toolbarContainer == null) {
        break missingId;
      }
      // The second include is handled the same way: the raw view is checked here first, so a
      // missing include is reported under this layout's toolbarContainer id.
      ToolbarBackIconBinding binding_toolbarContainer = ToolbarBackIconBinding.bind(toolbarContainer);

      return new FragmentBookLoginBinding((CoordinatorLayout) rootView, appBar, callSupport,
          binding_loginContainer, snackBarView, titleBook, toolbar, binding_toolbarContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName turns the numeric id into its package:type/name form, so the message shows a
    // readable name instead of an integer.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
