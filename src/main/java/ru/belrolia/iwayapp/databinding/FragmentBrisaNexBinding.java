/*
 * Builds a typed handle over the views of the LayoutIds.fragment_payment_book layout. inflate
 * creates the view tree and bind looks up six required children by id. If all are found, bind
 * wraps them in one immutable object; otherwise it throws, naming the first id it could not find.
 * Callers keep the binding and reach views through its public final fields, while getRoot returns
 * the CoordinatorLayout that bind cast from the tree's top view.
 */
package ru.belrolia.iwayapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutIds;
import app.resources.ViewIds;

public final class FragmentBrisaNexBinding implements ViewBinding {
  private final CoordinatorLayout rootView;

  public final FrameLayout iconTitlePayment;

  /**
   * This is not a raw view: bind finds the view under the noInternetContainer id and hands it to
   * NoInternetConnectionBookBinding.bind, so that view's children are reached through this nested
   * binding.
   */
  public final NoInternetConnectionBookBinding noInternetContainer;

  public final MaterialProgressBar paymentLoading;

  public final LinearLayout rootLayout;

  public final TextView titlePayment;

  public final WebView webView;

  /**
   * Private, so bind is the only way to build one; by then every child argument has passed a null
   * check.
   */
  private FragmentBrisaNexBinding(CoordinatorLayout rootView,
      FrameLayout iconTitlePayment,
      NoInternetConnectionBookBinding noInternetContainer,
      MaterialProgressBar paymentLoading, LinearLayout rootLayout,
      TextView titlePayment, WebView webView) {
    this.rootView = rootView;
    this.iconTitlePayment = iconTitlePayment;
    this.noInternetContainer = noInternetContainer;
    this.paymentLoading = paymentLoading;
    this.rootLayout = rootLayout;
    this.titlePayment = titlePayment;
    this.webView = webView;
  }

  @Override
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  public static FragmentBrisaNexBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToParent forced to false and adds the root afterwards, so the parent still
   * supplies layout parameters. parent must be non-null when attachToParent is true, or addView
   * throws a NullPointerException.
   */
  public static FragmentBrisaNexBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.fragment_payment_book, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentBrisaNexBinding bind(View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Example: if only webView is absent, the first five lookups succeed, id is left at
    // ViewIds.webView when the break fires, and the message names that id.
    missingId: {
      id = ViewIds.iconTitlePayment;
      FrameLayout iconTitlePayment = ViewBindings.findChildViewById(rootView, id);
      if (iconTitlePayment == null) {
        break missingId;
      }

      id = ViewIds.noInternetContainer;
      View noInternetContainer = ViewBindings.findChildViewById(rootView, id);
      if (noInternetContainer == null) {
        break missingId;
      }
      // Built before the remaining lookups, so the nested binding is created even when a later
      // required view turns out to be missing and the whole call throws.
      NoInternetConnectionBookBinding binding_noInternetContainer = NoInternetConnectionBookBinding.bind(noInternetContainer);

      id = ViewIds.paymentLoading;
      MaterialProgressBar paymentLoading = ViewBindings.findChildViewById(rootView, id);
      if (paymentLoading == null) {
        break missingId;
      }

      id = ViewIds.rootLayout;
      LinearLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootLayout == null) {
        break missingId;
      }

      id = ViewIds.titlePayment;
      TextView titlePayment = ViewBindings.findChildViewById(rootView, id);
      if (titlePayment == null) {
        break missingId;
      }

      id = ViewIds.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The cast runs only after every lookup succeeded; a root of any other type fails here with
      // ClassCastException rather than the missing-view message.
      return new FragmentBrisaNexBinding((CoordinatorLayout) rootView, iconTitlePayment,
          binding_noInternetContainer, paymentLoading, rootLayout, titlePayment, webView);
    }
    // getResourceName turns the int id into its full package:type/entry name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
