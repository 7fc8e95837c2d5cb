/*
 * Inflates the LayoutIds.fragment_loyalties layout and gathers its views into one immutable
 * object. Five of the fields hold views, and buttonBack holds a nested ToolbarBackIconBinding.
 * Both inflate overloads end in bind, and bind can also be called on a view tree inflated
 * elsewhere. The private constructor is reached only from bind, and bind checks every view it
 * passes for null first, so every instance has all fields set. getRoot returns the same
 * CoordinatorLayout that bind received.
 */
package ru.belrolia.iwayapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

import q8.a_2;
import q8.b_2;

import app.resources.ViewIds;
import app.resources.LayoutIds;

public final class FragmentLoyaltiesBinding implements a_2 {
  /**
   * Kept private and exposed only through getRoot; it is the root view that bind was handed, cast
   * to CoordinatorLayout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  /**
   * This field holds a nested binding rather than a view: bind wraps the view found under
   * ViewIds.buttonBack with ToolbarBackIconBinding.bind.
   */
  @NonNull
  public final ToolbarBackIconBinding buttonBack;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarText;

  @NonNull
  public final ViewPager2 viewPager;

  private FragmentLoyaltiesBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull ToolbarBackIconBinding buttonBack,
      @NonNull TabLayout tabs, @NonNull Toolbar toolbar, @NonNull TextView toolbarText,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.buttonBack = buttonBack;
    this.tabs = tabs;
    this.toolbar = toolbar;
    this.toolbarText = toolbarText;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoyaltiesBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the inflated root gets no layout params from a parent and is not
    // attached to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoyaltiesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here, so the inflater returns the layout root itself, which is what
    // bind expects; attaching is done by hand below. If attachToParent is true, parent must be
    // non-null or addView throws NullPointerException.
    View root = inflater.inflate(LayoutIds.fragment_loyalties, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoyaltiesBinding bind(@NonNull View rootView) {
    // The id of the view being looked up is kept so a missing view can be reported by name.
    int id;
    // A null lookup breaks out of this labeled block with id still holding that view's id. For
    // example, if appBar is absent, id stays ViewIds.appBar, and tabs, toolbar and viewPager are
    // never looked up.
    missingId: {
      // Lookups run in this order, not in field order, and that order decides which id is reported
      // when several views are missing. The result goes into toolbarText, whose field name is
      // spelled differently from ViewIds.ToolbarText.
      id = ViewIds.ToolbarText;
      TextView toolbarText = (TextView) b_2.a(rootView, id);
      if (toolbarText == null) {
        break missingId;
      }

      id = ViewIds.appBar;
      AppBarLayout appBar = (AppBarLayout) b_2.a(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = ViewIds.buttonBack;
      View buttonBack = b_2.a(rootView, id);
      if (buttonBack == null) {
        break missingId;
      }
      // Reached only after buttonBack proved non-null, so the nested bind is never handed null.
      ToolbarBackIconBinding binding_buttonBack = ToolbarBackIconBinding.bind(buttonBack);

      id = ViewIds.tabs;
      TabLayout tabs = (TabLayout) b_2.a(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      id = ViewIds.toolbar;
      Toolbar toolbar = (Toolbar) b_2.a(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = ViewIds.viewPager;
      ViewPager2 viewPager = (ViewPager2) b_2.a(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // This cast expects the layout root to be a CoordinatorLayout; any other root type throws
      // ClassCastException here.
      return new FragmentLoyaltiesBinding((CoordinatorLayout) rootView, appBar, binding_buttonBack,
          tabs, toolbar, toolbarText, viewPager);
    }
    // getResourceName gives the full resource name of the numeric id for the message. An id these
    // resources do not know makes it throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
