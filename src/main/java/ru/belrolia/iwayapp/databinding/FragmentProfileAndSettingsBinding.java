/*
 * Provides typed access to the ten required views of the LayoutIds.fragment_profile_and_settings
 * layout under a ConstraintLayout root. inflate creates and optionally attaches the tree, then
 * hands it to bind. bind checks each id in a fixed order and either fills an immutable binding or
 * throws a NullPointerException naming the first id that has no matching view. The holder only
 * stores references; text, click handling and the switch state are set elsewhere on its public
 * fields.
 */
package ru.belrolia.iwayapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutIds;
import app.resources.ViewIds;

public final class FragmentProfileAndSettingsBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final TextView aboutText;

  public final ImageView iconNotification;

  public final TextView logoutButton;

  public final LinearLayout personClick;

  public final TextView personField;

  public final TextView reportBugButton;

  /**
   * Kept as SwitchCompat, the appcompat switch type. Its checked state is whatever the layout
   * declares until the caller changes it.
   */
  public final SwitchCompat switchView;

  public final TextView textNotificationForSwitch;

  public final TextView title;

  public final TextView yourAccount;

  /**
   * Private; bind is the sole caller and has null-checked every child before passing it, so no
   * public field is ever null.
   */
  private FragmentProfileAndSettingsBinding(ConstraintLayout rootView,
      TextView aboutText, ImageView iconNotification,
      TextView logoutButton, LinearLayout personClick,
      TextView personField, TextView reportBugButton,
      SwitchCompat switchView, TextView textNotificationForSwitch,
      TextView title, TextView yourAccount) {
    this.rootView = rootView;
    this.aboutText = aboutText;
    this.iconNotification = iconNotification;
    this.logoutButton = logoutButton;
    this.personClick = personClick;
    this.personField = personField;
    this.reportBugButton = reportBugButton;
    this.switchView = switchView;
    this.textNotificationForSwitch = textNotificationForSwitch;
    this.title = title;
    this.yourAccount = yourAccount;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static FragmentProfileAndSettingsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches directly; the root is added to parent afterwards only when
   * attachToParent is true, which requires parent to be non-null.
   */
  public static FragmentProfileAndSettingsBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.fragment_profile_and_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentProfileAndSettingsBinding bind(View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Example: with personField missing, the scan passes aboutText, iconNotification, logoutButton
    // and personClick, then breaks with id equal to ViewIds.personField.
    missingId: {
      id = ViewIds.aboutText;
      TextView aboutText = ViewBindings.findChildViewById(rootView, id);
      if (aboutText == null) {
        break missingId;
      }

      id = ViewIds.iconNotification;
      ImageView iconNotification = ViewBindings.findChildViewById(rootView, id);
      if (iconNotification == null) {
        break missingId;
      }

      id = ViewIds.logoutButton;
      TextView logoutButton = ViewBindings.findChildViewById(rootView, id);
      if (logoutButton == null) {
        break missingId;
      }

      id = ViewIds.personClick;
      LinearLayout personClick = ViewBindings.findChildViewById(rootView, id);
      if (personClick == null) {
        break missingId;
      }

      id = ViewIds.personField;
      TextView personField = ViewBindings.findChildViewById(rootView, id);
      if (personField == null) {
        break missingId;
      }

      id = ViewIds.reportBugButton;
      TextView reportBugButton = ViewBindings.findChildViewById(rootView, id);
      if (reportBugButton == null) {
        break missingId;
      }

      id = ViewIds.switchView;
      SwitchCompat switchView = ViewBindings.findChildViewById(rootView, id);
      if (switchView == null) {
        break missingId;
      }

      id = ViewIds.textNotificationForSwitch;
      TextView textNotificationForSwitch = ViewBindings.findChildViewById(rootView, id);
      if (textNotificationForSwitch == null) {
        break missingId;
      }

      // ViewIds.title is also looked up by other bindings, but the search is scoped to this
      // rootView, so only a title inside this layout satisfies it.
      id = ViewIds.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = ViewIds.yourAccount;
      TextView yourAccount = ViewBindings.findChildViewById(rootView, id);
      if (yourAccount == null) {
        break missingId;
      }

      // The root is cast only after all ten lookups succeed; a root of another type throws
      // ClassCastException here.
      return new FragmentProfileAndSettingsBinding((ConstraintLayout) rootView, aboutText,
          iconNotification, logoutButton, personClick, personField, reportBugButton, switchView,
          textNotificationForSwitch, title, yourAccount);
    }
    // id still holds the lookup that failed, and getResourceName turns it into the readable name
    // appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
