/*
 * Binds the dop_view_holder layout: an AutoCompleteTextView with its TextInputLayout, an error
 * TextView, a separator View and a remove ImageView, all under a LinearLayout root. bind looks up
 * five children by ID. The sixth field, dopContainer, is filled from the root instead, so
 * dopContainer and getRoot() return the same object. Any missing child aborts with a
 * NullPointerException that names its ID.
 */
package ru.belrolia.iwayapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;

import app.resources.LayoutIds;
import app.resources.ViewIds;

public final class DopViewHolderBinding
implements ViewBinding {
    private final LinearLayout rootView;
    @NonNull
    public final AutoCompleteTextView dopAddress;
    @NonNull
    public final TextInputLayout dopAddressLayout;
    @NonNull
    public final LinearLayout dopContainer;
    @NonNull
    public final TextView dopError;
    @NonNull
    public final View dopSeparator;
    @NonNull
    public final ImageView removeFieldImage;

    /**
     * bind passes the same LinearLayout as both linearLayout and linearLayout2, so changes made
     * through dopContainer, such as visibility or padding, apply to the whole item.
     */
    private DopViewHolderBinding(@NonNull LinearLayout linearLayout, @NonNull AutoCompleteTextView autoCompleteTextView, @NonNull TextInputLayout textInputLayout, @NonNull LinearLayout linearLayout2, @NonNull TextView textView, @NonNull View view, @NonNull ImageView imageView) {
        this.rootView = linearLayout;
        this.dopAddress = autoCompleteTextView;
        this.dopAddressLayout = textInputLayout;
        this.dopContainer = linearLayout2;
        this.dopError = textView;
        this.dopSeparator = view;
        this.removeFieldImage = imageView;
    }

    @NonNull
    public static DopViewHolderBinding bind(@NonNull View view) {
        // id holds the ID being searched, so the failure path names it; for example, a missing
        // dopError is reported after dopAddress and dopAddressLayout were found.
        int id = ViewIds.dopAddress;
        AutoCompleteTextView autoCompleteTextView = (AutoCompleteTextView)ViewBindings.findChildViewById(view, id);
        if (autoCompleteTextView != null) {
            id = ViewIds.dopAddressLayout;
            TextInputLayout textInputLayout = (TextInputLayout)ViewBindings.findChildViewById(view, id);
            if (textInputLayout != null) {
                // the root layout is also the container
                LinearLayout linearLayout = (LinearLayout)view;
                id = ViewIds.dopError;
                TextView textView = (TextView)ViewBindings.findChildViewById(view, id);
                if (textView != null) {
                    // The separator is stored as a plain View with no cast, so any view type with
                    // this ID is accepted.
                    id = ViewIds.dopSeparator;
                    View separator = ViewBindings.findChildViewById(view, id);
                    if (separator != null) {
                        id = ViewIds.removeFieldImage;
                        ImageView imageView = (ImageView)ViewBindings.findChildViewById(view, id);
                        if (imageView != null) {
                            // linearLayout appears twice, once as the root and once as
                            // dopContainer.
                            return new DopViewHolderBinding(linearLayout, autoCompleteTextView, textInputLayout, linearLayout, textView, separator, imageView);
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @NonNull
    public static DopViewHolderBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return DopViewHolderBinding.inflate(layoutInflater, null, false);
    }

    @NonNull
    public static DopViewHolderBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Inflated against viewGroup without attaching, so bind gets the item root; it is added to
        // viewGroup only when attachToParent is true, which then requires a non-null viewGroup.
        View view = layoutInflater.inflate(LayoutIds.dop_view_holder, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(view);
        }
        return DopViewHolderBinding.bind(view);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
