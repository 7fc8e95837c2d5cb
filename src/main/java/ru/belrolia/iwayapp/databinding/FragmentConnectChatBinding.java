/*
 * Binds the connect-chat layout, which has no child views with ids and exposes only its
 * FrameLayout root. inflate inflates the resource and calls bind. bind rejects a null view with a
 * NullPointerException whose message is "rootView", and otherwise casts and wraps it.
 */
package ru.belrolia.iwayapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import viewbinding.ViewBinding;

import app.resources.LayoutIds;

public final class FragmentConnectChatBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private FragmentConnectChatBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentConnectChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentConnectChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the FrameLayout root itself; attaching
    // happens below when requested.
    View root = inflater.inflate(LayoutIds.fragment_connect_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentConnectChatBinding bind(@NonNull View rootView) {
    // With no children to look up, this null check is the only validation; its message names the
    // parameter instead of a resource.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a FrameLayout throws ClassCastException here.
    return new FragmentConnectChatBinding((FrameLayout) rootView);
  }
}
