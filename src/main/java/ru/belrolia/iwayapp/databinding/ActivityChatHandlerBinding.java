/*
 * Binds the activity_chat_handler layout: a FrameLayout root, exposed both through getRoot and as
 * contentLayout, and one required ProgressBar child. Every instance is built in bind, reached
 * directly or through either inflate overload. bind throws a NullPointerException naming the
 * resource when the progress bar is absent.
 */
package ru.belrolia.iwayapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import q8.a_2;
import q8.b_2;

import app.resources.LayoutIds;
import app.resources.ViewIds;

public final class ActivityChatHandlerBinding implements a_2 {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout contentLayout;

  @NonNull
  public final ProgressBar progressBar;

  private ActivityChatHandlerBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout contentLayout, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChatHandlerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChatHandlerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.activity_chat_handler, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChatHandlerBinding bind(@NonNull View rootView) {
    FrameLayout contentLayout = (FrameLayout) rootView;

    int id;
    // The labeled block lets a null result break out past the return. id still holds the id that
    // was tried, so the message after the block names exactly that view.
    missingId: {
      id = ViewIds.progressBar;
      ProgressBar progressBar = (ProgressBar) b_2.a(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      return new ActivityChatHandlerBinding((FrameLayout) rootView, contentLayout, progressBar);
    }
    // getResourceName gives the full package:type/entry name. This local variable is separate from
    // the label of the same name, since Java keeps labels and variables in different namespaces.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
