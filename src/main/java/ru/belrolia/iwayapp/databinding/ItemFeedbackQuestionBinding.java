/*
 * Wraps the item_feedback_question layout, whose root is one TextView, giving typed access to it.
 * inflate builds the view unattached, optionally adds it to the parent, then passes it to bind,
 * which casts it.
 */
package ru.belrolia.iwayapp.databinding;

import res.Layouts;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import binding.RootBinding;

public final class ItemFeedbackQuestionBinding implements RootBinding {
    private final TextView root;
    public final TextView question;

    private ItemFeedbackQuestionBinding(TextView root, TextView question) {
        this.root = root;
        this.question = question;
    }

    @Override
    public TextView getRoot() {
        return root;
    }

    public static ItemFeedbackQuestionBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemFeedbackQuestionBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent is only used for layout parameters here; if attachToParent is true with a
        // null parent, addView throws NullPointerException.
        View root = inflater.inflate(Layouts.item_feedback_question, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemFeedbackQuestionBinding bind(View rootView) {
        // Casting null would succeed silently, so without this check bind would return a binding
        // with null fields.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // The layout's root is itself the question TextView.
        TextView view = (TextView) rootView;
        return new ItemFeedbackQuestionBinding(view, view);
    }
}
