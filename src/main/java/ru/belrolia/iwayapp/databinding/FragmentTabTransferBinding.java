/*
 * Binds the tab-transfer layout to typed fields under a ConstraintLayout root: a TabLayout, the
 * NestedScrollView with the id tabsContainer, and a ViewPager2. inflate builds the tree from
 * LayoutIds.fragment_tab_transfer and hands it to bind, which finds the three views in that order
 * and then casts the root. bind never returns a partly filled binding: the first absent id ends
 * the search with a NullPointerException that carries its resource name.
 */
package ru.belrolia.iwayapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import app.resources.LayoutIds;
import app.resources.ViewIds;

public final class FragmentTabTransferBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final NestedScrollView tabsContainer;

  @NonNull
  public final ViewPager2 viewPager;

  private FragmentTabTransferBinding(@NonNull ConstraintLayout rootView, @NonNull TabLayout tabs,
      @NonNull NestedScrollView tabsContainer, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.tabs = tabs;
    this.tabsContainer = tabsContainer;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTabTransferBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTabTransferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.fragment_tab_transfer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTabTransferBinding bind(@NonNull View rootView) {
    int id;
    // Each miss breaks to the throw with id left at the missing view. For example, a layout with
    // tabs but no tabsContainer fails on tabsContainer and never searches for viewPager.
    missingId: {
      id = ViewIds.tabs;
      TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      id = ViewIds.tabsContainer;
      NestedScrollView tabsContainer = ViewBindings.findChildViewById(rootView, id);
      if (tabsContainer == null) {
        break missingId;
      }

      id = ViewIds.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast succeeds only when the layout's root is a ConstraintLayout, and getRoot later
      // returns that same object.
      return new FragmentTabTransferBinding((ConstraintLayout) rootView, tabs, tabsContainer,
          viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
