/*
 * Binds the dialog_selderex_anons layout under a ConstraintLayout root: an icon, cancel and
 * earnMiles buttons, and three TextViews for the terms text, message and title. bind checks six
 * IDs one after another and only builds the binding when the last of them is found. The inflate
 * overloads differ only in whether a parent is used; both end in bind.
 */
package ru.belrolia.iwayapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import app.resources.LayoutIds;
import app.resources.ViewIds;

/**
 * Typed handles to the views of the dialog_selderex_anons layout. Each field is set once in the
 * constructor and is never null, because bind builds no instance while any required child is
 * absent.
 */
public final class DialogSelderexAnonsBinding
implements ViewBinding {
    private final ConstraintLayout rootView;
    @NonNull
    public final ImageView selderexIcon;
    @NonNull
    public final MaterialButton cancelButton;
    @NonNull
    public final MaterialButton earnMilesButton;
    @NonNull
    public final TextView fullTermsSelderexBonus;
    @NonNull
    public final TextView message;
    @NonNull
    public final TextView title;

    /**
     * Parameters are named after the fields they fill, and bind passes them in that same order;
     * the three TextViews share a type, so their order is the only link between each view and its
     * field.
     */
    private DialogSelderexAnonsBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView selderexIcon, @NonNull MaterialButton cancelButton, @NonNull MaterialButton earnMilesButton, @NonNull TextView fullTermsSelderexBonus, @NonNull TextView message, @NonNull TextView title) {
        this.rootView = rootView;
        this.selderexIcon = selderexIcon;
        this.cancelButton = cancelButton;
        this.earnMilesButton = earnMilesButton;
        this.fullTermsSelderexBonus = fullTermsSelderexBonus;
        this.message = message;
        this.title = title;
    }

    @NonNull
    public static DialogSelderexAnonsBinding bind(@NonNull View view) {
        // Order of lookups is icon, cancel, earnMiles, fullTerms, message, title; if only title is
        // missing, the first five lookups succeed, id ends at title, and the exception names
        // title.
        int id = ViewIds.selderexIcon;
        ImageView imageView = (ImageView)ViewBindings.findChildViewById(view, id);
        if (imageView != null) {
            id = ViewIds.cancelButton;
            MaterialButton materialButton = (MaterialButton)ViewBindings.findChildViewById(view, id);
            if (materialButton != null) {
                id = ViewIds.earnMilesButton;
                MaterialButton materialButton2 = (MaterialButton)ViewBindings.findChildViewById(view, id);
                if (materialButton2 != null) {
                    id = ViewIds.fullTermsSelderexBonus;
                    TextView textView = (TextView)ViewBindings.findChildViewById(view, id);
                    if (textView != null) {
                        id = ViewIds.message;
                        TextView textView2 = (TextView)ViewBindings.findChildViewById(view, id);
                        if (textView2 != null) {
                            id = ViewIds.title;
                            TextView textView3 = (TextView)ViewBindings.findChildViewById(view, id);
                            if (textView3 != null) {
                                // The root is cast to ConstraintLayout here, so a layout with
                                // another root type throws ClassCastException only after all six
                                // children were found.
                                return new DialogSelderexAnonsBinding((ConstraintLayout)view, imageView, materialButton, materialButton2, textView, textView2, textView3);
                            }
                        }
                    }
                }
            }
        }
        // Runs when any lookup returns null; getResourceName turns the numeric id left by the last
        // attempted lookup into a readable resource name for the message.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @NonNull
    public static DialogSelderexAnonsBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return DialogSelderexAnonsBinding.inflate(layoutInflater, null, false);
    }

    @NonNull
    public static DialogSelderexAnonsBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The parent supplies layout params while attach stays false, so inflate returns the root;
        // with attachToParent true it is added by hand, and viewGroup must then be non-null.
        View view = layoutInflater.inflate(LayoutIds.dialog_selderex_anons, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(view);
        }
        return DialogSelderexAnonsBinding.bind(view);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the ConstraintLayout that bind received.
        return this.rootView;
    }
}
