/*
 * View binding for the voucher_bottom_sheet layout. inflate turns the layout into views, then bind
 * looks up the one required child, a RecyclerView with id voucherList, and wraps it with the root
 * LinearLayout. The root is cast to LinearLayout and also exposed as container, so getRoot and
 * container refer to the same view.
 */
package ru.belrolia.iwayapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.belrolia.iwayapp.R;

public final class VoucherBottomSheetBinding implements ViewBinding {
    private final LinearLayout root;

    public final LinearLayout container;

    public final RecyclerView voucherListView;

    private VoucherBottomSheetBinding(LinearLayout root, LinearLayout container,
            RecyclerView voucherListView) {
        this.root = root;
        this.container = container;
        this.voucherListView = voucherListView;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    public static VoucherBottomSheetBinding inflate(LayoutInflater inflater) {
        // Passes no parent, so the root is not attached and gets no layout params from a
        // container.
        return inflate(inflater, null, false);
    }

    public static VoucherBottomSheetBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflates with attach set to false and adds the view afterwards; when attachToParent is
        // true, parent must be non-null or addView throws.
        View root = inflater.inflate(R.layout.voucher_bottom_sheet, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static VoucherBottomSheetBinding bind(View rootView) {
        int id;
        // The labeled block lets a missing child jump to the error path with id still holding the
        // looked-up id, so the message can name it.
        missingId: {
            // Throws ClassCastException if the layout's root is not a LinearLayout.
            LinearLayout container = (LinearLayout) rootView;

            id = R.id.voucherList;
            RecyclerView voucherListView = ViewBindings.findChildViewById(rootView, id);
            if (voucherListView == null) {
                break missingId;
            }

            return new VoucherBottomSheetBinding((LinearLayout) rootView, container, voucherListView
            );
        }
        // getResourceName turns the numeric id into its resource name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
