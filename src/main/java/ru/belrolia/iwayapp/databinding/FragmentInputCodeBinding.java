/*
 * Binds the fragment_input_code layout, whose root is a FrameLayout, to eight typed children
 * including a FixedTextInputEditText. inflate inflates the layout without attaching it, attaches
 * it only on request, and then calls bind. bind finds each child in a fixed order and stops with a
 * NullPointerException at the first id it cannot find. Because of that, every field in a returned
 * binding refers to a view that was found.
 */
package ru.belrolia.iwayapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.belrolia.iwayapp.ui.view.FixedTextInputEditText;

import app.resources.ViewIds;
import app.resources.LayoutIds;

public final class FragmentInputCodeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed as FixedTextInputEditText, so the layout must declare that exact class under the code id
   * or the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final FixedTextInputEditText code;

  @NonNull
  public final TextView labelDidNotGet;

  @NonNull
  public final TextView labelSeconds;

  @NonNull
  public final LinearLayout mainLayout;

  /**
   * Here progressBar is a plain ProgressBar, while in fragment_history_trips the same id refers to
   * an included layout bound separately.
   */
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final MaterialButton sendAgainBtn;

  @NonNull
  public final TextView sentToLabel;

  private FragmentInputCodeBinding(@NonNull FrameLayout rootView,
      @NonNull FixedTextInputEditText code, @NonNull TextView labelDidNotGet,
      @NonNull TextView labelSeconds, @NonNull LinearLayout mainLayout,
      @NonNull ProgressBar progressBar, @NonNull ScrollView scrollView,
      @NonNull MaterialButton sendAgainBtn, @NonNull TextView sentToLabel) {
    this.rootView = rootView;
    this.code = code;
    this.labelDidNotGet = labelDidNotGet;
    this.labelSeconds = labelSeconds;
    this.mainLayout = mainLayout;
    this.progressBar = progressBar;
    this.scrollView = scrollView;
    this.sendAgainBtn = sendAgainBtn;
    this.sentToLabel = sentToLabel;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInputCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInputCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that parent contributes only layout parameters; the attach is done
    // separately below.
    View root = inflater.inflate(LayoutIds.fragment_input_code, parent, false);
    // Requires a non-null parent when true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInputCodeBinding bind(@NonNull View rootView) {
    // Set before each lookup, so when a lookup returns null and the block is left, id identifies
    // that view.
    int id;
    missingId: {
      id = ViewIds.code;
      FixedTextInputEditText code = ViewBindings.findChildViewById(rootView, id);
      if (code == null) {
        break missingId;
      }

      id = ViewIds.labelDidNotGet;
      TextView labelDidNotGet = ViewBindings.findChildViewById(rootView, id);
      if (labelDidNotGet == null) {
        break missingId;
      }

      id = ViewIds.labelSeconds;
      TextView labelSeconds = ViewBindings.findChildViewById(rootView, id);
      if (labelSeconds == null) {
        break missingId;
      }

      id = ViewIds.mainLayout;
      LinearLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      // findChildViewById is generic, so the declared ProgressBar type is enforced only by the
      // cast at this assignment.
      id = ViewIds.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = ViewIds.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = ViewIds.sendAgainBtn;
      MaterialButton sendAgainBtn = ViewBindings.findChildViewById(rootView, id);
      if (sendAgainBtn == null) {
        break missingId;
      }

      id = ViewIds.sentToLabel;
      TextView sentToLabel = ViewBindings.findChildViewById(rootView, id);
      if (sentToLabel == null) {
        break missingId;
      }

      // The root is cast to FrameLayout unchecked; any other root type throws ClassCastException.
      return new FragmentInputCodeBinding((FrameLayout) rootView, code, labelDidNotGet,
          labelSeconds, mainLayout, progressBar, scrollView, sendAgainBtn, sentToLabel);
    }
    // Resolves the missing numeric id to its resource name so the exception says which child is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
