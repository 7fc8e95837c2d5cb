/*
 * Binds the book_bottom_sheet layout, whose root is a LinearLayout, to typed fields. inflate
 * builds the tree and hands it to bind. bind looks up four required children and either builds the
 * instance or throws a NullPointerException naming the first ID it could not find. The root is
 * exposed twice, through getRoot and through the public rootLayout field, and both hold the same
 * object.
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

import app.resources.ViewIds;
import app.resources.LayoutIds;

public final class BookBottomSheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as the private root, not a separate child: bind takes it by casting the root view,
   * not by an ID lookup.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final LinearLayout corporateLayout;

  @NonNull
  public final TextView corporateLogin;

  @NonNull
  public final LinearLayout personalLayout;

  @NonNull
  public final TextView personalLogin;

  private BookBottomSheetBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout rootLayout,
      @NonNull LinearLayout corporateLayout, @NonNull TextView corporateLogin,
      @NonNull LinearLayout personalLayout, @NonNull TextView personalLogin) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.corporateLayout = corporateLayout;
    this.corporateLogin = corporateLogin;
    this.personalLayout = personalLayout;
    this.personalLogin = personalLogin;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root gets no parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent with attachToRoot false only supplies layout params; attaching is left to
    // the addView below.
    View root = inflater.inflate(LayoutIds.book_bottom_sheet, parent, false);
    // With attachToParent true, parent must not be null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root is cast to LinearLayout before any child lookup, so a root of another type throws
   * ClassCastException ahead of the missing-view check.
   */
  @NonNull
  public static BookBottomSheetBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing is reported by its ID.
    LinearLayout rootLayout = (LinearLayout) rootView;

    int id;
    // A break jumps past the return to the error path, with id still holding the lookup that
    // failed.
    missingId: {
      id = ViewIds.corporateLayout;
      LinearLayout corporateLayout = ViewBindings.findChildViewById(rootView, id);
      if (corporateLayout == null) {
        break missingId;
      }

      id = ViewIds.corporateLogin;
      TextView corporateLogin = ViewBindings.findChildViewById(rootView, id);
      if (corporateLogin == null) {
        break missingId;
      }

      id = ViewIds.personalLayout;
      LinearLayout personalLayout = ViewBindings.findChildViewById(rootView, id);
      if (personalLayout == null) {
        break missingId;
      }

      id = ViewIds.personalLogin;
      TextView personalLogin = ViewBindings.findChildViewById(rootView, id);
      if (personalLogin == null) {
        break missingId;
      }

      return new BookBottomSheetBinding((LinearLayout) rootView, rootLayout, corporateLayout,
          corporateLogin, personalLayout, personalLogin);
    }
    // Resolves the failed ID to its resource name so the exception message points at the layout
    // entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
