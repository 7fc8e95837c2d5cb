/*
 * Wraps the all-transfers layout, whose root is a CoordinatorLayout, and keeps typed references to
 * four required children so callers need not look them up again. Both inflate overloads inflate
 * the layout resource and pass the result to bind. bind resolves each child by id, builds one
 * immutable instance from them, and stops with a NullPointerException naming the first absent
 * view. getRoot returns the root that a fragment would use as its content view.
 */
package ru.belrolia.iwayapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import viewbinding.ViewBinding;
import viewbinding.ViewBindings;

import app.resources.ViewIds;
import app.resources.LayoutIds;

public final class FragmentAllTransfersBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FloatingActionButton callSupport;

  @NonNull
  public final FrameLayout snackBarView;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final RecyclerView transferList;

  /**
   * Private so that instances come only from bind, which has already checked that every argument
   * was found.
   */
  private FragmentAllTransfersBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FloatingActionButton callSupport, @NonNull FrameLayout snackBarView,
      @NonNull SwipeRefreshLayout swipeRefresh, @NonNull RecyclerView transferList) {
    this.rootView = rootView;
    this.callSupport = callSupport;
    this.snackBarView = snackBarView;
    this.swipeRefresh = swipeRefresh;
    this.transferList = transferList;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAllTransfersBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent no container layout params are applied and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAllTransfersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching, because with true the inflater returns the
    // parent instead of the layout root, and bind would then search and cast the wrong view;
    // attaching is done separately below.
    View root = inflater.inflate(LayoutIds.fragment_all_transfers, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAllTransfersBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // A failed lookup breaks out of this block with id still holding the id that failed, which
    // skips the return. For example, if swipeRefresh is absent, callSupport and snackBarView pass
    // and the message names the swipeRefresh resource.
    missingId: {
      id = ViewIds.callSupport;
      FloatingActionButton callSupport = ViewBindings.findChildViewById(rootView, id);
      if (callSupport == null) {
        break missingId;
      }

      id = ViewIds.snackBarView;
      FrameLayout snackBarView = ViewBindings.findChildViewById(rootView, id);
      if (snackBarView == null) {
        break missingId;
      }

      id = ViewIds.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = ViewIds.transferList;
      RecyclerView transferList = ViewBindings.findChildViewById(rootView, id);
      if (transferList == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a CoordinatorLayout; any other root type
      // throws ClassCastException here instead of the missing-view error.
      return new FragmentAllTransfersBinding((CoordinatorLayout) rootView, callSupport,
          snackBarView, swipeRefresh, transferList);
    }
    // Only reached after a break, so id is the id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
