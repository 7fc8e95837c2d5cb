/*
 * Wraps a layout whose root is a TextView, so the root reference and the public textView field
 * point to the same object. inflate builds the view from the bordered question layout and passes
 * it to bind. bind performs no child lookups: it rejects a null root and casts the rest.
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

public final class ItemFeedbackQuestionBorderedBinding implements a_2 {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView textView;

  private ItemFeedbackQuestionBorderedBinding(@NonNull TextView rootView,
      @NonNull TextView textView) {
    this.rootView = rootView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFeedbackQuestionBorderedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFeedbackQuestionBorderedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated against the parent without being attached. A true attachToParent
    // therefore needs a non-null parent for the addView call.
    View root = inflater.inflate(LayoutIds.item_feedback_question_bordered, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFeedbackQuestionBorderedBinding bind(@NonNull View rootView) {
    // Without child lookups nothing else would reject a null root, so the explicit check does it
    // and the message names the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // This cast throws ClassCastException for a root that is not a TextView, before any instance
    // is created.
    TextView textView = (TextView) rootView;

    return new ItemFeedbackQuestionBorderedBinding((TextView) rootView, textView);
  }
}
