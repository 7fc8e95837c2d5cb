/*
 * Inflates LayoutIds.fragment_my_rides and binds a SwipeRefreshLayout and a RecyclerView, with the
 * FrameLayout root returned by getRoot. Both inflate overloads end in bind, which can also wrap a
 * tree inflated elsewhere.
 */
package ru.belrolia.iwayapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import q8.a_2;
import q8.b_2;

import app.resources.ViewIds;
import app.resources.LayoutIds;

public final class FragmentMyRidesBinding implements a_2 {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final RecyclerView tripList;

  private FragmentMyRidesBinding(@NonNull FrameLayout rootView,
      @NonNull SwipeRefreshLayout swipeRefresh, @NonNull RecyclerView tripList) {
    this.rootView = rootView;
    this.swipeRefresh = swipeRefresh;
    this.tripList = tripList;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyRidesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyRidesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the layout root is returned for bind. If attachToParent is true,
    // parent must be non-null or addView throws.
    View root = inflater.inflate(LayoutIds.fragment_my_rides, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyRidesBinding bind(@NonNull View rootView) {
    // The id of the view being looked up is kept so a missing view can be reported by name.
    int id;
    // A null swipeRefresh leaves this block before tripList is looked up, so only the first
    // missing id is reported.
    missingId: {
      id = ViewIds.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) b_2.a(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = ViewIds.tripList;
      RecyclerView tripList = (RecyclerView) b_2.a(rootView, id);
      if (tripList == null) {
        break missingId;
      }

      // The layout root must be a FrameLayout, or this cast throws ClassCastException.
      return new FragmentMyRidesBinding((FrameLayout) rootView, swipeRefresh, tripList);
    }
    // The id becomes its resource name for the message. An id these resources do not know throws
    // Resources.NotFoundException here instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
