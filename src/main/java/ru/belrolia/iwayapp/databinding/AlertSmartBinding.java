/*
 * Keeps typed references to the views of the alert_smart layout so callers need no repeated
 * lookups. Either inflate overload builds the view tree and passes its root to bind. bind finds
 * six required children under a RelativeLayout root and builds the instance, or stops with a
 * NullPointerException that names the first absent ID. Every field is final and set once by the
 * private constructor, so a binding always points at the one tree it was made from.
 */
package ru.belrolia.iwayapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.ViewIds;
import app.resources.LayoutIds;

public final class AlertSmartBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot; bind casts the given view to RelativeLayout only
   * after every child lookup has succeeded.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout accountLayout;

  @NonNull
  public final TextView smartCancel;

  @NonNull
  public final ImageView smartIcon;

  @NonNull
  public final FrameLayout smartIconLayout;

  /**
   * Bound from ID smart_title, while the next field is bound from the separate ID smartTitle; keep
   * the two apart when editing the layout.
   */
  @NonNull
  public final TextView smartTitleTv;

  @NonNull
  public final TextView smartTitle;

  private AlertSmartBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout accountLayout,
      @NonNull TextView smartCancel, @NonNull ImageView smartIcon,
      @NonNull FrameLayout smartIconLayout, @NonNull TextView smartTitleTv,
      @NonNull TextView smartTitle) {
    this.rootView = rootView;
    this.accountLayout = accountLayout;
    this.smartCancel = smartCancel;
    this.smartIcon = smartIcon;
    this.smartIconLayout = smartIconLayout;
    this.smartTitleTv = smartTitleTv;
    this.smartTitle = smartTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlertSmartBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is never
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlertSmartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from parent,
    // and leaves attaching to the explicit addView below.
    View root = inflater.inflate(LayoutIds.alert_smart, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlertSmartBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing is reported by its ID.
    int id;
    // Each break leaves the block and skips the constructor call, while id still holds the value
    // set just before the failed lookup.
    missingId: {
      id = ViewIds.account_layout;
      LinearLayout accountLayout = ViewBindings.findChildViewById(rootView, id);
      if (accountLayout == null) {
        break missingId;
      }

      id = ViewIds.smartCancel;
      TextView smartCancel = ViewBindings.findChildViewById(rootView, id);
      if (smartCancel == null) {
        break missingId;
      }

      id = ViewIds.smartIcon;
      ImageView smartIcon = ViewBindings.findChildViewById(rootView, id);
      if (smartIcon == null) {
        break missingId;
      }

      id = ViewIds.smartIconLayout;
      FrameLayout smartIconLayout = ViewBindings.findChildViewById(rootView, id);
      if (smartIconLayout == null) {
        break missingId;
      }

      id = ViewIds.smart_title;
      TextView smartTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (smartTitleTv == null) {
        break missingId;
      }

      id = ViewIds.smartTitle;
      TextView smartTitle = ViewBindings.findChildViewById(rootView, id);
      if (smartTitle == null) {
        break missingId;
      }

      return new AlertSmartBinding((RelativeLayout) rootView, accountLayout, smartCancel, smartIcon,
          smartIconLayout, smartTitleTv, smartTitle);
    }
    // Reached only through a break; turns the numeric ID into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
