/*
 * Gives typed, non-null handles to the four named children of the dialog_book_find_address layout:
 * an address text field, its input layout, a RecyclerView and an ImageView. Both inflate overloads
 * end in bind. bind looks each child up in a fixed order and builds an instance only when all of
 * them are present. Otherwise it throws a NullPointerException that names the first missing ID.
 */
package ru.belrolia.iwayapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;

import app.resources.LayoutIds;
import app.resources.ViewIds;

public final class DialogBookFindAddressBinding
implements ViewBinding {
    private final ConstraintLayout rootView;
    @NonNull
    public final AutoCompleteTextView address;
    @NonNull
    public final TextInputLayout addressLayout;
    @NonNull
    public final RecyclerView findList;
    @NonNull
    public final ImageView rectangle;

    private DialogBookFindAddressBinding(@NonNull ConstraintLayout constraintLayout, @NonNull AutoCompleteTextView autoCompleteTextView, @NonNull TextInputLayout textInputLayout, @NonNull RecyclerView recyclerView, @NonNull ImageView imageView) {
        this.rootView = constraintLayout;
        this.address = autoCompleteTextView;
        this.addressLayout = textInputLayout;
        this.findList = recyclerView;
        this.rectangle = imageView;
    }

    @NonNull
    public static DialogBookFindAddressBinding bind(@NonNull View view) {
        // id is reassigned before each lookup, so the failure path reports the lookup that
        // returned null; for example, if address is found but addressLayout is not, the message
        // names addressLayout and findList is never searched.
        int id = ViewIds.address;
        AutoCompleteTextView autoCompleteTextView = (AutoCompleteTextView)ViewBindings.findChildViewById(view, id);
        if (autoCompleteTextView != null) {
            id = ViewIds.addressLayout;
            TextInputLayout textInputLayout = (TextInputLayout)ViewBindings.findChildViewById(view, id);
            if (textInputLayout != null) {
                id = ViewIds.findList;
                RecyclerView recyclerView = (RecyclerView)ViewBindings.findChildViewById(view, id);
                if (recyclerView != null) {
                    id = ViewIds.rectangle;
                    ImageView imageView = (ImageView)ViewBindings.findChildViewById(view, id);
                    if (imageView != null) {
                        // The cast assumes the layout root is a ConstraintLayout; a view of
                        // another type throws ClassCastException here, after all four children
                        // were found.
                        return new DialogBookFindAddressBinding((ConstraintLayout)view, autoCompleteTextView, textInputLayout, recyclerView, imageView);
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @NonNull
    public static DialogBookFindAddressBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return DialogBookFindAddressBinding.inflate(layoutInflater, null, false);
    }

    @NonNull
    public static DialogBookFindAddressBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The parent is passed so the root's layout params are resolved against it, while attach
        // stays false so inflate returns the root rather than the parent; the root is added by
        // hand only when attachToParent is true, which then needs a non-null viewGroup.
        View view = layoutInflater.inflate(LayoutIds.dialog_book_find_address, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(view);
        }
        return DialogBookFindAddressBinding.bind(view);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
