/*
 * Binds the dialog_contact_phone layout: two TextViews for a contact's name and phone, and two
 * MaterialButtons, all under a LinearLayout root. bind resolves the children in the order name,
 * phone, call button, SMS button. It builds the binding only when all four exist. Callers get an
 * instance either from an inflate overload or by calling bind on a view that is already inflated.
 */
package ru.belrolia.iwayapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import app.resources.LayoutIds;
import app.resources.ViewIds;

public final class DialogContactPhoneBinding
implements ViewBinding {
    private final LinearLayout rootView;
    @NonNull
    public final MaterialButton callButton;
    @NonNull
    public final TextView contactName;
    @NonNull
    public final TextView contactPhone;
    @NonNull
    public final MaterialButton sendSmsButton;

    /**
     * The parameter order is name, phone, call button, SMS button, not the field declaration
     * order; because the two TextViews and the two buttons share types, swapping either pair in
     * bind would still compile but would wire the wrong views.
     */
    private DialogContactPhoneBinding(@NonNull LinearLayout linearLayout, @NonNull TextView textView, @NonNull TextView textView2, @NonNull MaterialButton materialButton, @NonNull MaterialButton materialButton2) {
        this.rootView = linearLayout;
        this.contactName = textView;
        this.contactPhone = textView2;
        this.callButton = materialButton;
        this.sendSmsButton = materialButton2;
    }

    @NonNull
    public static DialogContactPhoneBinding bind(@NonNull View view) {
        int id = ViewIds.contactName;
        TextView textView = (TextView)ViewBindings.findChildViewById(view, id);
        if (textView != null) {
            id = ViewIds.contactPhone;
            TextView textView2 = (TextView)ViewBindings.findChildViewById(view, id);
            if (textView2 != null) {
                // callButton and sendSmsButton are found through IDs named dialogButtonCall and
                // dialogButtonSendSms, so a failure message shows those IDs rather than the field
                // names.
                id = ViewIds.dialogButtonCall;
                MaterialButton materialButton = (MaterialButton)ViewBindings.findChildViewById(view, id);
                if (materialButton != null) {
                    id = ViewIds.dialogButtonSendSms;
                    MaterialButton materialButton2 = (MaterialButton)ViewBindings.findChildViewById(view, id);
                    if (materialButton2 != null) {
                        // Casting the root to LinearLayout throws ClassCastException if the
                        // layout's root is of another type.
                        return new DialogContactPhoneBinding((LinearLayout)view, textView, textView2, materialButton, materialButton2);
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @NonNull
    public static DialogContactPhoneBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return DialogContactPhoneBinding.inflate(layoutInflater, null, false);
    }

    @NonNull
    public static DialogContactPhoneBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The root is inflated against viewGroup but not attached, so the View handed to bind is
        // the layout root; it joins viewGroup only when attachToParent is true, and then viewGroup
        // must be non-null.
        View view = layoutInflater.inflate(LayoutIds.dialog_contact_phone, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(view);
        }
        return DialogContactPhoneBinding.bind(view);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
