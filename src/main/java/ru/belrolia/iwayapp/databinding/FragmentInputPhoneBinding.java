/*
 * Binds the fragment_input_phone layout, whose root is a FrameLayout, to twelve typed views. These
 * include a FlagImageView from the flagkit library, a TextInputLayout and the
 * FixedTextInputEditText it holds, and two separate ProgressBars. inflate creates the view tree
 * and hands it to bind, which can also wrap an existing view. bind resolves the children one by
 * one in a fixed order and throws a NullPointerException naming the first one it cannot find, so
 * the constructor runs only when every lookup has succeeded.
 */
package ru.belrolia.iwayapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;
import com.haipq.android.flagkit.FlagImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.belrolia.iwayapp.ui.view.FixedTextInputEditText;

import app.resources.ViewIds;
import app.resources.LayoutIds;

public final class FragmentInputPhoneBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView countryName;

  @NonNull
  public final LinearLayout flagLayout;

  /**
   * Typed as the flagkit FlagImageView, so the layout must use that class under flagView or bind
   * fails with ClassCastException.
   */
  @NonNull
  public final FlagImageView flagView;

  @NonNull
  public final ImageView inputLogo;

  @NonNull
  public final TextView inputTitle;

  /**
   * One of two ProgressBars in this layout; it is looked up under loadProgressBar, separately from
   * progressBar.
   */
  @NonNull
  public final ProgressBar loadProgressBar;

  /**
   * A ScrollView in this layout, while mainLayout in fragment_input_code is a LinearLayout; the
   * type follows each layout rather than the id.
   */
  @NonNull
  public final ScrollView mainLayout;

  @NonNull
  public final TextInputLayout phoneLayout;

  /**
   * Bound as its own field, separate from phoneLayout, even though both are found by searching
   * from the same root.
   */
  @NonNull
  public final FixedTextInputEditText phoneNumber;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final MaterialButton sendSmsButton;

  @NonNull
  public final TextView termAndCondition;

  private FragmentInputPhoneBinding(@NonNull FrameLayout rootView, @NonNull TextView countryName,
      @NonNull LinearLayout flagLayout, @NonNull FlagImageView flagView,
      @NonNull ImageView inputLogo, @NonNull TextView inputTitle,
      @NonNull ProgressBar loadProgressBar, @NonNull ScrollView mainLayout,
      @NonNull TextInputLayout phoneLayout, @NonNull FixedTextInputEditText phoneNumber,
      @NonNull ProgressBar progressBar, @NonNull MaterialButton sendSmsButton,
      @NonNull TextView termAndCondition) {
    this.rootView = rootView;
    this.countryName = countryName;
    this.flagLayout = flagLayout;
    this.flagView = flagView;
    this.inputLogo = inputLogo;
    this.inputTitle = inputTitle;
    this.loadProgressBar = loadProgressBar;
    this.mainLayout = mainLayout;
    this.phoneLayout = phoneLayout;
    this.phoneNumber = phoneNumber;
    this.progressBar = progressBar;
    this.sendSmsButton = sendSmsButton;
    this.termAndCondition = termAndCondition;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInputPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInputPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false; parent only provides layout parameters at this step.
    View root = inflater.inflate(LayoutIds.fragment_input_phone, parent, false);
    // parent is dereferenced when true, so it must not be null in that case.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInputPhoneBinding bind(@NonNull View rootView) {
    // Holds the identifier of the current lookup; the exception after the block reads it to name
    // the missing view.
    int id;
    missingId: {
      id = ViewIds.countryName;
      TextView countryName = ViewBindings.findChildViewById(rootView, id);
      if (countryName == null) {
        break missingId;
      }

      id = ViewIds.flagLayout;
      LinearLayout flagLayout = ViewBindings.findChildViewById(rootView, id);
      if (flagLayout == null) {
        break missingId;
      }

      id = ViewIds.flagView;
      FlagImageView flagView = ViewBindings.findChildViewById(rootView, id);
      if (flagView == null) {
        break missingId;
      }

      id = ViewIds.inputLogo;
      ImageView inputLogo = ViewBindings.findChildViewById(rootView, id);
      if (inputLogo == null) {
        break missingId;
      }

      id = ViewIds.inputTitle;
      TextView inputTitle = ViewBindings.findChildViewById(rootView, id);
      if (inputTitle == null) {
        break missingId;
      }

      id = ViewIds.loadProgressBar;
      ProgressBar loadProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (loadProgressBar == null) {
        break missingId;
      }

      // The same mainLayout id gets a different class in other layouts, so the declared ScrollView
      // type matters only for this layout.
      id = ViewIds.mainLayout;
      ScrollView mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = ViewIds.phoneLayout;
      TextInputLayout phoneLayout = ViewBindings.findChildViewById(rootView, id);
      if (phoneLayout == null) {
        break missingId;
      }

      id = ViewIds.phoneNumber;
      FixedTextInputEditText phoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumber == null) {
        break missingId;
      }

      id = ViewIds.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = ViewIds.sendSmsButton;
      MaterialButton sendSmsButton = ViewBindings.findChildViewById(rootView, id);
      if (sendSmsButton == null) {
        break missingId;
      }

      id = ViewIds.termAndCondition;
      TextView termAndCondition = ViewBindings.findChildViewById(rootView, id);
      if (termAndCondition == null) {
        break missingId;
      }

      // All twelve children were found by this point, so only a root that is not a FrameLayout can
      // still fail, through the cast.
      return new FragmentInputPhoneBinding((FrameLayout) rootView, countryName, flagLayout,
          flagView, inputLogo, inputTitle, loadProgressBar, mainLayout, phoneLayout, phoneNumber,
          progressBar, sendSmsButton, termAndCondition);
    }
    // Reached only when a lookup returned null; the resource name of that id goes into the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
