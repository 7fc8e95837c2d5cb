/*
 * Binds the bottom-navigation screen layout, whose ConstraintLayout root holds an app bar with a
 * collapsing toolbar, a stories strip, an order button, a profile button, a card around a fragment
 * container and a bottom navigation bar. inflate inflates the resource and calls bind. bind
 * resolves thirteen children by id in a fixed order and passes them to the private constructor.
 * The first id that returns null is turned into a resource name and thrown as a
 * NullPointerException. None of the children here is an included layout, so every field is a plain
 * view.
 */
package ru.belrolia.iwayapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import viewbinding.ViewBinding;
import viewbinding.ViewBindings;

import app.resources.ViewIds;
import app.resources.LayoutIds;

public final class FragmentBottomNavigatinBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final BottomNavigationView bottomNavigation;

  /**
   * Read from the buttonProfile resource id, so errors and layout searches use that name. The
   * field is typed as a TextView rather than a button class.
   */
  @NonNull
  public final TextView profileButton;

  @NonNull
  public final FrameLayout collapseContent;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  /**
   * The FragmentContainerView that is found under the container id; this binding only keeps a
   * reference to it.
   */
  @NonNull
  public final FragmentContainerView container;

  @NonNull
  public final MaterialCardView containerLayout;

  @NonNull
  public final MaterialButton orderButton;

  @NonNull
  public final LinearLayout storiesImagesContainer;

  @NonNull
  public final FrameLayout storiesImagesLayout;

  @NonNull
  public final RecyclerView storiesRecycler;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Here toolbarContainer is a plain FrameLayout, not a nested ToolbarBackIconBinding as in the
   * login and profile bindings.
   */
  @NonNull
  public final FrameLayout toolbarContainer;

  /**
   * Private; only bind calls it, and bind passes only views it has already checked for null.
   */
  private FragmentBottomNavigatinBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull BottomNavigationView bottomNavigation,
      @NonNull TextView profileButton, @NonNull FrameLayout collapseContent,
      @NonNull CollapsingToolbarLayout collapsingToolbar,
      @NonNull FragmentContainerView container,
      @NonNull MaterialCardView containerLayout, @NonNull MaterialButton orderButton,
      @NonNull LinearLayout storiesImagesContainer, @NonNull FrameLayout storiesImagesLayout,
      @NonNull RecyclerView storiesRecycler, @NonNull Toolbar toolbar,
      @NonNull FrameLayout toolbarContainer) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.bottomNavigation = bottomNavigation;
    this.profileButton = profileButton;
    this.collapseContent = collapseContent;
    this.collapsingToolbar = collapsingToolbar;
    this.container = container;
    this.containerLayout = containerLayout;
    this.orderButton = orderButton;
    this.storiesImagesContainer = storiesImagesContainer;
    this.storiesImagesLayout = storiesImagesLayout;
    this.storiesRecycler = storiesRecycler;
    this.toolbar = toolbar;
    this.toolbarContainer = toolbarContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBottomNavigatinBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no container layout params are applied and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBottomNavigatinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns this layout's root; the root must be a
    // ConstraintLayout for the cast in bind to succeed.
    View root = inflater.inflate(LayoutIds.fragment_bottom_navigatin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBottomNavigatinBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Thirteen lookups run in declaration order, and each failure breaks out with id at the
    // failing id. For example, if storiesRecycler is missing, the first ten lookups succeed and
    // the message names storiesRecycler; toolbar and toolbarContainer are never looked up.
    missingId: {
      id = ViewIds.appBar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = ViewIds.bottomNavigation;
      BottomNavigationView bottomNavigation = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigation == null) {
        break missingId;
      }

      // The resource id buttonProfile maps to the field profileButton, so the names differ between
      // the layout and the code.
      id = ViewIds.buttonProfile;
      TextView profileButton = ViewBindings.findChildViewById(rootView, id);
      if (profileButton == null) {
        break missingId;
      }

      id = ViewIds.collapseContent;
      FrameLayout collapseContent = ViewBindings.findChildViewById(rootView, id);
      if (collapseContent == null) {
        break missingId;
      }

      id = ViewIds.collapsingToolbar;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      // A FragmentContainerView is found by id like any other view. A wrong element type under
      // this id would fail with ClassCastException, not the missing-view message.
      id = ViewIds.container;
      FragmentContainerView container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = ViewIds.containerLayout;
      MaterialCardView containerLayout = ViewBindings.findChildViewById(rootView, id);
      if (containerLayout == null) {
        break missingId;
      }

      id = ViewIds.orderButton;
      MaterialButton orderButton = ViewBindings.findChildViewById(rootView, id);
      if (orderButton == null) {
        break missingId;
      }

      id = ViewIds.storiesImagesContainer;
      LinearLayout storiesImagesContainer = ViewBindings.findChildViewById(rootView, id);
      if (storiesImagesContainer == null) {
        break missingId;
      }

      id = ViewIds.storiesImagesLayout;
      FrameLayout storiesImagesLayout = ViewBindings.findChildViewById(rootView, id);
      if (storiesImagesLayout == null) {
        break missingId;
      }

      id = ViewIds.storiesRecycler;
      RecyclerView storiesRecycler = ViewBindings.findChildViewById(rootView, id);
      if (storiesRecycler == null) {
        break missingId;
      }

      id = ViewIds.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = ViewIds.toolbarContainer;
      FrameLayout toolbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (toolbarContainer == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, matching getRoot's return type. A layout whose root
      // is of another type throws ClassCastException here.
      return new FragmentBottomNavigatinBinding((ConstraintLayout) rootView, appBar,
          bottomNavigation, profileButton, collapseContent, collapsingToolbar, container,
          containerLayout, orderButton, storiesImagesContainer, storiesImagesLayout, storiesRecycler,
          toolbar, toolbarContainer);
    }
    // getResourceName turns the int id into its package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
