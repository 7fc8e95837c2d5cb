/*
 * Wraps the dialog_choose_photo_source layout, whose LinearLayout root holds two MaterialButtons
 * exposed as cameraButton and storageButton. Inflation always passes through bind, which throws a
 * NullPointerException naming the first ID it cannot find instead of returning a partly filled
 * binding.
 */
package ru.belrolia.iwayapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import app.resources.LayoutIds;
import app.resources.ViewIds;

public final class DialogChoosePhotoSourceBinding
implements ViewBinding {
    private final LinearLayout rootView;
    @NonNull
    public final MaterialButton cameraButton;
    @NonNull
    public final MaterialButton storageButton;

    private DialogChoosePhotoSourceBinding(@NonNull LinearLayout linearLayout, @NonNull MaterialButton materialButton, @NonNull MaterialButton materialButton2) {
        this.rootView = linearLayout;
        this.cameraButton = materialButton;
        this.storageButton = materialButton2;
    }

    @NonNull
    public static DialogChoosePhotoSourceBinding bind(@NonNull View view) {
        // cameraButton is checked before storageButton, so if both are missing only cameraButton
        // is named in the exception.
        int id = ViewIds.cameraButton;
        MaterialButton materialButton = (MaterialButton)ViewBindings.findChildViewById(view, id);
        if (materialButton != null) {
            id = ViewIds.storageButton;
            MaterialButton materialButton2 = (MaterialButton)ViewBindings.findChildViewById(view, id);
            if (materialButton2 != null) {
                // The root is cast to LinearLayout; a different root type in the layout fails here
                // with ClassCastException.
                return new DialogChoosePhotoSourceBinding((LinearLayout)view, materialButton, materialButton2);
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @NonNull
    public static DialogChoosePhotoSourceBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return DialogChoosePhotoSourceBinding.inflate(layoutInflater, null, false);
    }

    @NonNull
    public static DialogChoosePhotoSourceBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Inflating with attach false keeps the returned View the layout root; when attachToParent
        // is true it is then added to viewGroup, which must not be null in that case.
        View view = layoutInflater.inflate(LayoutIds.dialog_choose_photo_source, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(view);
        }
        return DialogChoosePhotoSourceBinding.bind(view);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
