/*
 * Wraps a layout whose root is itself a TextView, so the binding holds that one view twice: as the
 * private root and as the public textView field. inflate builds the view and hands it to bind.
 * bind only checks the view for null and casts it, with no child lookups, so a null root or a root
 * that is not a TextView are the only ways it can fail.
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

public final class ItemFeedbackEditQuestionBinding implements a_2 {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView textView;

  private ItemFeedbackEditQuestionBinding(@NonNull TextView rootView, @NonNull TextView textView) {
    this.rootView = rootView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFeedbackEditQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFeedbackEditQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated against the parent without being attached. A true attachToParent then
    // requires a non-null parent for addView.
    View root = inflater.inflate(LayoutIds.item_feedback_edit_question, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFeedbackEditQuestionBinding bind(@NonNull View rootView) {
    // No child lookup would reject a null root here, so the explicit check does it and the message
    // names the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // This cast throws ClassCastException when the root is not a TextView. The same object is then
    // passed as both constructor arguments.
    TextView textView = (TextView) rootView;

    return new ItemFeedbackEditQuestionBinding((TextView) rootView, textView);
  }
}
