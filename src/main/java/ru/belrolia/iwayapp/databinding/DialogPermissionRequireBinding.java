/*
 * Exposes the content and header TextViews and the negative and positive MaterialButtons of the
 * dialog_permission_require layout, under a CardView root. It uses the same four IDs, in the same
 * order, as DialogCustomLayoutBinding, but inflates its own layout, so both layouts must define
 * every one of those IDs. The binding exists only after bind has found all four children.
 */
package ru.belrolia.iwayapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import app.resources.LayoutIds;
import app.resources.ViewIds;

public final class DialogPermissionRequireBinding
implements ViewBinding {
    private final CardView rootView;
    @NonNull
    public final TextView contentTextView;
    @NonNull
    public final TextView headerTextView;
    @NonNull
    public final MaterialButton negativeButton;
    @NonNull
    public final MaterialButton positiveButton;

    /**
     * bind passes content, header, negative, positive in that order; since the pairs share types,
     * a swapped argument would compile and bind the wrong view to a field.
     */
    private DialogPermissionRequireBinding(@NonNull CardView cardView, @NonNull TextView textView, @NonNull TextView textView2, @NonNull MaterialButton materialButton, @NonNull MaterialButton materialButton2) {
        this.rootView = cardView;
        this.contentTextView = textView;
        this.headerTextView = textView2;
        this.negativeButton = materialButton;
        this.positiveButton = materialButton2;
    }

    @NonNull
    public static DialogPermissionRequireBinding bind(@NonNull View view) {
        // Each lookup overwrites id first, so the exception always names the ID whose lookup
        // failed; for example, a missing positiveButton is reported after the other three were
        // found.
        int id = ViewIds.contentTextView;
        TextView textView = (TextView)ViewBindings.findChildViewById(view, id);
        if (textView != null) {
            id = ViewIds.headerTextView;
            TextView textView2 = (TextView)ViewBindings.findChildViewById(view, id);
            if (textView2 != null) {
                id = ViewIds.negativeButton;
                MaterialButton materialButton = (MaterialButton)ViewBindings.findChildViewById(view, id);
                if (materialButton != null) {
                    id = ViewIds.positiveButton;
                    MaterialButton materialButton2 = (MaterialButton)ViewBindings.findChildViewById(view, id);
                    if (materialButton2 != null) {
                        // Throws ClassCastException if the layout root is not a CardView, even
                        // though all children were found.
                        return new DialogPermissionRequireBinding((CardView)view, textView, textView2, materialButton, materialButton2);
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @NonNull
    public static DialogPermissionRequireBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return DialogPermissionRequireBinding.inflate(layoutInflater, null, false);
    }

    @NonNull
    public static DialogPermissionRequireBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Inflated against viewGroup for layout params but not attached, so bind receives the
        // root; attaching happens only on request, and then viewGroup must be non-null.
        View view = layoutInflater.inflate(LayoutIds.dialog_permission_require, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(view);
        }
        return DialogPermissionRequireBinding.bind(view);
    }

    @Override
    @NonNull
    public CardView getRoot() {
        // Returns the same CardView that bind received, typed as CardView rather than View.
        return this.rootView;
    }
}
