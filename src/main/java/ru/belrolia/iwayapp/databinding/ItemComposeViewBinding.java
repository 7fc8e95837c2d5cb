/*
 * Wraps a layout whose only view is a ComposeView root. bind does no id lookups: it rejects null,
 * casts the root and returns a holder in which rootView and composeView point at one object. Both
 * inflate overloads end in that bind call.
 */
package ru.belrolia.iwayapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;

import androidx.viewbinding.ViewBinding;

import app.resources.LayoutIds;

public final class ItemComposeViewBinding implements ViewBinding {
  @NonNull
  private final ComposeView rootView;

  @NonNull
  public final ComposeView composeView;

  private ItemComposeViewBinding(@NonNull ComposeView rootView, @NonNull ComposeView composeView) {
    this.rootView = rootView;
    this.composeView = composeView;
  }

  @Override
  @NonNull
  public ComposeView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemComposeViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemComposeViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A root of any type other than ComposeView makes the later cast in bind fail with a
    // ClassCastException.
    View root = inflater.inflate(LayoutIds.item_compose_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemComposeViewBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A cast is used instead of a child lookup because the ComposeView is the root itself.
    ComposeView composeView = (ComposeView) rootView;

    return new ItemComposeViewBinding(composeView, composeView);
  }
}
