/*
 * Gathers the seven child views of the item_show_assessment layout under a LinearLayout root: a
 * comment text, two lists, a rating bar, two buttons and an inner LinearLayout. Either inflate
 * overload inflates the layout without attaching, adds it to the parent on request and passes the
 * root to bind. bind looks up the children by id one after another and builds the holder only once
 * all seven are found. The first absent child ends binding with a NullPointerException that names
 * its resource. The fields are fixed at construction, and the class holds no other state.
 */
package ru.belrolia.iwayapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.willy.ratingbar.BaseRatingBar;

import app.resources.ViewIds;
import app.resources.LayoutIds;

public final class ItemShowAssessmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView assessmentComment;

  @NonNull
  public final RecyclerView assessmentImages;

  @NonNull
  public final RecyclerView assessmentQuestions;

  @NonNull
  public final BaseRatingBar assessmentRatingBar;

  /**
   * Bound from ViewIds.change, not from an id spelled like the field, so renaming this field does
   * not change the lookup.
   */
  @NonNull
  public final MaterialButton changeButton;

  /**
   * A child found by its own id, separate from the root LinearLayout that getRoot returns.
   */
  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final MaterialButton showMoreButton;

  private ItemShowAssessmentBinding(@NonNull LinearLayout rootView,
      @NonNull TextView assessmentComment, @NonNull RecyclerView assessmentImages,
      @NonNull RecyclerView assessmentQuestions, @NonNull BaseRatingBar assessmentRatingBar,
      @NonNull MaterialButton changeButton, @NonNull LinearLayout linearLayout,
      @NonNull MaterialButton showMoreButton) {
    this.rootView = rootView;
    this.assessmentComment = assessmentComment;
    this.assessmentImages = assessmentImages;
    this.assessmentQuestions = assessmentQuestions;
    this.assessmentRatingBar = assessmentRatingBar;
    this.changeButton = changeButton;
    this.linearLayout = linearLayout;
    this.showMoreButton = showMoreButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and attaching off, the one combination that can never call
   * addView on null.
   */
  @NonNull
  public static ItemShowAssessmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShowAssessmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attaching off lets the parent supply layout params without attaching.
    // The addView call below does the attaching, so the root, not the parent, is what bind
    // receives. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(LayoutIds.item_show_assessment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShowAssessmentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The lookup order fixes which id is reported when several views are absent. For example, if
    // both RecyclerViews are missing, the message names assessmentImages.
    missingId: {
      id = ViewIds.assessmentComment;
      TextView assessmentComment = ViewBindings.findChildViewById(rootView, id);
      if (assessmentComment == null) {
        break missingId;
      }

      id = ViewIds.assessmentImages;
      RecyclerView assessmentImages = ViewBindings.findChildViewById(rootView, id);
      if (assessmentImages == null) {
        break missingId;
      }

      id = ViewIds.assessmentQuestions;
      RecyclerView assessmentQuestions = ViewBindings.findChildViewById(rootView, id);
      if (assessmentQuestions == null) {
        break missingId;
      }

      id = ViewIds.assessmentRatingBar;
      BaseRatingBar assessmentRatingBar = ViewBindings.findChildViewById(rootView, id);
      if (assessmentRatingBar == null) {
        break missingId;
      }

      // The id here is change while the field is changeButton. A layout that renames the button
      // must keep this id, or binding throws.
      id = ViewIds.change;
      MaterialButton changeButton = ViewBindings.findChildViewById(rootView, id);
      if (changeButton == null) {
        break missingId;
      }

      id = ViewIds.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = ViewIds.showMoreButton;
      MaterialButton showMoreButton = ViewBindings.findChildViewById(rootView, id);
      if (showMoreButton == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the inflated root is not a LinearLayout.
      return new ItemShowAssessmentBinding((LinearLayout) rootView, assessmentComment,
          assessmentImages, assessmentQuestions, assessmentRatingBar, changeButton, linearLayout,
          showMoreButton);
    }
    // getResourceName converts the numeric id left by the break into a package:type/name string
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
