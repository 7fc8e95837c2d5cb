/*
 * Binds the force_update_yes layout, whose ScrollView root holds two TextViews and one
 * MaterialButton. bind looks them up in the order message, theme, button. It builds the binding
 * only if all three are present, and otherwise it throws a NullPointerException that names the
 * missing ID.
 */
package ru.belrolia.iwayapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import app.resources.LayoutIds;
import app.resources.ViewIds;

public final class ForceUpdateYesBinding
implements ViewBinding {
    private final ScrollView rootView;
    @NonNull
    public final TextView blockInfoMessage;
    @NonNull
    public final TextView blockTheme;
    @NonNull
    public final MaterialButton updateButton;

    private ForceUpdateYesBinding(@NonNull ScrollView scrollView, @NonNull TextView textView, @NonNull TextView textView2, @NonNull MaterialButton materialButton) {
        this.rootView = scrollView;
        this.blockInfoMessage = textView;
        this.blockTheme = textView2;
        this.updateButton = materialButton;
    }

    @NonNull
    public static ForceUpdateYesBinding bind(@NonNull View view) {
        // The field names differ from the IDs: blockInfoMessage comes from tv_block_info_message,
        // blockTheme from tv_block_theme and updateButton from tv_update, so failure messages and
        // layout edits use the tv_ names.
        int id = ViewIds.tv_block_info_message;
        TextView textView = (TextView)ViewBindings.findChildViewById(view, id);
        if (textView != null) {
            id = ViewIds.tv_block_theme;
            TextView textView2 = (TextView)ViewBindings.findChildViewById(view, id);
            if (textView2 != null) {
                id = ViewIds.tv_update;
                MaterialButton materialButton = (MaterialButton)ViewBindings.findChildViewById(view, id);
                if (materialButton != null) {
                    // Casting the root to ScrollView throws ClassCastException if the layout's
                    // root is another type.
                    return new ForceUpdateYesBinding((ScrollView)view, textView, textView2, materialButton);
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @NonNull
    public static ForceUpdateYesBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return ForceUpdateYesBinding.inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ForceUpdateYesBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The root is inflated with the parent but not attached, so bind receives the root; it is
        // added to viewGroup only when attachToParent is true, and viewGroup must then be
        // non-null.
        View view = layoutInflater.inflate(LayoutIds.force_update_yes, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(view);
        }
        return ForceUpdateYesBinding.bind(view);
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return this.rootView;
    }
}
