/*
 * Wraps a header layout whose root is a TextView, so the root and the public textView field are
 * the same object. inflate builds the view from the header layout and passes it to bind. bind has
 * no child lookups: it rejects a null root and casts it.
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

public final class ItemHeaderTranferListBinding implements a_2 {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView textView;

  private ItemHeaderTranferListBinding(@NonNull TextView rootView, @NonNull TextView textView) {
    this.rootView = rootView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHeaderTranferListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHeaderTranferListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated against the parent without being attached. A true attachToParent then
    // needs a non-null parent.
    View root = inflater.inflate(LayoutIds.item_header_tranfer_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHeaderTranferListBinding bind(@NonNull View rootView) {
    // Nothing else here would reject a null root, so the check is explicit and the message names
    // the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a TextView fails with ClassCastException at this cast, before any
    // instance exists.
    TextView textView = (TextView) rootView;

    return new ItemHeaderTranferListBinding((TextView) rootView, textView);
  }
}
