/*
 * Inflates LayoutIds.fragment_ordel_list and fills eleven public final fields under a
 * CoordinatorLayout root. Ten fields hold views: four text views, a MaterialButton, a
 * NestedScrollView, two FrameLayouts, a RecyclerView and a SwipeRefreshLayout. The eleventh,
 * noInternetContainer, is a NoInternetConnectionBinding wrapped around one more view. Both inflate
 * overloads end in bind, which looks the views up in field order and throws a NullPointerException
 * naming the first absent id. Instances come only from bind, so every field is set.
 */
package ru.belrolia.iwayapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.button.MaterialButton;

import q8.a_2;
import q8.b_2;

import app.resources.ViewIds;
import app.resources.LayoutIds;

public final class FragmentOrdelListBinding implements a_2 {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * This field is filled from ViewIds.bookLoginStatusTV, the only id here whose name differs from
   * its field, so searching for the id by the field name will not find it.
   */
  @NonNull
  public final TextView bookLoginStatus;

  @NonNull
  public final TextView emptyOrderBook;

  @NonNull
  public final TextView emptyOrderCancel;

  @NonNull
  public final TextView emptyOrderTitle;

  @NonNull
  public final MaterialButton loginButtonWithPassword;

  @NonNull
  public final NestedScrollView loginLayout;

  /**
   * This field holds a nested binding rather than a view: bind passes the view under
   * ViewIds.noInternetContainer to NoInternetConnectionBinding.bind.
   */
  @NonNull
  public final NoInternetConnectionBinding noInternetContainer;

  @NonNull
  public final FrameLayout orderLayout;

  @NonNull
  public final RecyclerView orderList;

  @NonNull
  public final FrameLayout snackBarView;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  private FragmentOrdelListBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TextView bookLoginStatus, @NonNull TextView emptyOrderBook,
      @NonNull TextView emptyOrderCancel, @NonNull TextView emptyOrderTitle,
      @NonNull MaterialButton loginButtonWithPassword, @NonNull NestedScrollView loginLayout,
      @NonNull NoInternetConnectionBinding noInternetContainer, @NonNull FrameLayout orderLayout,
      @NonNull RecyclerView orderList, @NonNull FrameLayout snackBarView,
      @NonNull SwipeRefreshLayout swipeRefresh) {
    this.rootView = rootView;
    this.bookLoginStatus = bookLoginStatus;
    this.emptyOrderBook = emptyOrderBook;
    this.emptyOrderCancel = emptyOrderCancel;
    this.emptyOrderTitle = emptyOrderTitle;
    this.loginButtonWithPassword = loginButtonWithPassword;
    this.loginLayout = loginLayout;
    this.noInternetContainer = noInternetContainer;
    this.orderLayout = orderLayout;
    this.orderList = orderList;
    this.snackBarView = snackBarView;
    this.swipeRefresh = swipeRefresh;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOrdelListBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root is returned unattached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOrdelListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the inflater returns the layout root, which bind expects. If
    // attachToParent is true, parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(LayoutIds.fragment_ordel_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOrdelListBinding bind(@NonNull View rootView) {
    // The id of the view being looked up is kept so a missing view can be reported by name.
    int id;
    // There are eleven lookups, and the first null one breaks out with id holding that view's id.
    // For example, if orderList is missing, ViewIds.orderList is reported, and snackBarView and
    // swipeRefresh are never looked up. The views before it are found but then dropped.
    missingId: {
      id = ViewIds.bookLoginStatusTV;
      TextView bookLoginStatus = (TextView) b_2.a(rootView, id);
      if (bookLoginStatus == null) {
        break missingId;
      }

      id = ViewIds.emptyOrderBook;
      TextView emptyOrderBook = (TextView) b_2.a(rootView, id);
      if (emptyOrderBook == null) {
        break missingId;
      }

      id = ViewIds.emptyOrderCancel;
      TextView emptyOrderCancel = (TextView) b_2.a(rootView, id);
      if (emptyOrderCancel == null) {
        break missingId;
      }

      id = ViewIds.emptyOrderTitle;
      TextView emptyOrderTitle = (TextView) b_2.a(rootView, id);
      if (emptyOrderTitle == null) {
        break missingId;
      }

      id = ViewIds.loginButtonWithPassword;
      MaterialButton loginButtonWithPassword = (MaterialButton) b_2.a(rootView, id);
      if (loginButtonWithPassword == null) {
        break missingId;
      }

      id = ViewIds.loginLayout;
      NestedScrollView loginLayout = (NestedScrollView) b_2.a(rootView, id);
      if (loginLayout == null) {
        break missingId;
      }

      id = ViewIds.noInternetContainer;
      // This lookup is kept as a plain View because it only feeds the nested binding below.
      View noInternetContainer = b_2.a(rootView, id);
      if (noInternetContainer == null) {
        break missingId;
      }
      // Reached only after noInternetContainer proved non-null, so the nested bind never receives
      // null.
      NoInternetConnectionBinding binding_noInternetContainer = NoInternetConnectionBinding.bind(noInternetContainer);

      id = ViewIds.orderLayout;
      FrameLayout orderLayout = (FrameLayout) b_2.a(rootView, id);
      if (orderLayout == null) {
        break missingId;
      }

      id = ViewIds.orderList;
      RecyclerView orderList = (RecyclerView) b_2.a(rootView, id);
      if (orderList == null) {
        break missingId;
      }

      id = ViewIds.snackBarView;
      FrameLayout snackBarView = (FrameLayout) b_2.a(rootView, id);
      if (snackBarView == null) {
        break missingId;
      }

      id = ViewIds.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) b_2.a(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      // The root must be a CoordinatorLayout, or this cast throws ClassCastException. The nested
      // binding, not the raw view, is what gets stored.
      return new FragmentOrdelListBinding((CoordinatorLayout) rootView, bookLoginStatus,
          emptyOrderBook, emptyOrderCancel, emptyOrderTitle, loginButtonWithPassword, loginLayout,
          binding_noInternetContainer, orderLayout, orderList, snackBarView, swipeRefresh);
    }
    // getResourceName converts id into its readable resource name for the message. An id these
    // resources do not know throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
