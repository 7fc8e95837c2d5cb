/*
 * Wraps LayoutIds.holder_error_item, whose top-level view is a TextView that is both the root and
 * the only named view. Because of that, root and text always refer to the same object. inflate
 * creates the view and passes it to bind, which casts it.
 */
package ru.belrolia.iwayapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import q8.a_2;

import app.resources.LayoutIds;

public final class HolderErrorItemBinding implements a_2 {
  @NonNull
  private final TextView root;

  @NonNull
  public final TextView text;

  private HolderErrorItemBinding(@NonNull TextView root, @NonNull TextView text) {
    this.root = root;
    this.text = text;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return root;
  }

  @NonNull
  public static HolderErrorItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HolderErrorItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.holder_error_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HolderErrorItemBinding bind(@NonNull View rootView) {
    // Casting null does not throw in Java, so without this check a null root would be stored.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Same reference as the root; the cast throws ClassCastException if the layout's top-level
    // view is not a TextView.
    TextView text = (TextView) rootView;

    return new HolderErrorItemBinding((TextView) rootView, text);
  }
}
