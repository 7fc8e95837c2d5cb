/*
 * Wraps one inflated feedback item whose root is a LinearLayout, and keeps final, typed references
 * to that root and its eleven child views. Both inflate overloads end in bind. bind resolves each
 * child in a fixed order and calls the private constructor only after every child has been found.
 * If a child cannot be resolved, bind throws a NullPointerException that names its resource, so a
 * caller gets either a fully populated binding or none at all. Every field is assigned once in the
 * constructor and never changes afterwards.
 */
package ru.belrolia.iwayapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.compose.ui.platform.ComposeView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.willy.ratingbar.BaseRatingBar;

import q8.a_2;
import q8.b_2;

import ru.belrolia.iwayapp.ui.view.FixedTextInputEditText;

import app.resources.LayoutIds;
import app.resources.ViewIds;

public final class ItemFeedbackAllBinding implements a_2 {
  /**
   * This field is reachable only through getRoot. bind casts the supplied view to LinearLayout, so
   * a layout with a different root type fails with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ComposeView bannerBanDriverItem;

  @NonNull
  public final AppCompatTextView fbCollapsedComment;

  @NonNull
  public final RelativeLayout fbCollapsedLayout;

  @NonNull
  public final BaseRatingBar fbCollapsedRatingBar;

  @NonNull
  public final MaterialButton fbExpand;

  @NonNull
  public final FixedTextInputEditText fbExpandEditComment;

  @NonNull
  public final LinearLayout fbExpandLayout;

  @NonNull
  public final TextView fbExpandShowComment;

  @NonNull
  public final RecyclerView fbImages;

  @NonNull
  public final RecyclerView fbQuestions;

  @NonNull
  public final MaterialButton fbSendButton;

  /**
   * The constructor is private, so instances come only from bind, which passes references it has
   * already checked for null.
   */
  private ItemFeedbackAllBinding(@NonNull LinearLayout rootView,
      @NonNull ComposeView bannerBanDriverItem, @NonNull AppCompatTextView fbCollapsedComment,
      @NonNull RelativeLayout fbCollapsedLayout, @NonNull BaseRatingBar fbCollapsedRatingBar,
      @NonNull MaterialButton fbExpand, @NonNull FixedTextInputEditText fbExpandEditComment,
      @NonNull LinearLayout fbExpandLayout, @NonNull TextView fbExpandShowComment,
      @NonNull RecyclerView fbImages, @NonNull RecyclerView fbQuestions,
      @NonNull MaterialButton fbSendButton) {
    this.rootView = rootView;
    this.bannerBanDriverItem = bannerBanDriverItem;
    this.fbCollapsedComment = fbCollapsedComment;
    this.fbCollapsedLayout = fbCollapsedLayout;
    this.fbCollapsedRatingBar = fbCollapsedRatingBar;
    this.fbExpand = fbExpand;
    this.fbExpandEditComment = fbExpandEditComment;
    this.fbExpandLayout = fbExpandLayout;
    this.fbExpandShowComment = fbExpandShowComment;
    this.fbImages = fbImages;
    this.fbQuestions = fbQuestions;
    this.fbSendButton = fbSendButton;
  }

  /**
   * This overrides the root accessor declared by a_2 and returns the same LinearLayout that bind
   * received.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * This is shorthand for the three-argument form with no parent and no attachment, so no parent
   * supplies layout parameters for the root.
   */
  @NonNull
  public static ItemFeedbackAllBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFeedbackAllBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachment off lets the inflater build layout parameters from that
    // parent without adding the view. Attaching, if requested, happens separately below.
    View root = inflater.inflate(LayoutIds.item_feedback_all, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate paths end here, so a freshly inflated view goes through the same checks as a
    // view handed straight to bind.
    return bind(root);
  }

  @NonNull
  public static ItemFeedbackAllBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to report its resource name.
    int id;
    // id is set before each lookup, so after a break it still holds the id of the view that
    // failed. For example, if the first four views resolve and the lookup for fbExpand returns
    // null, id equals ViewIds.fbExpand, the message names that view, and the four views already
    // found are dropped.
    missingId: {
      id = ViewIds.bannerBanDriverItem;
      // The cast runs before the null check. A null result casts without error, but a view of
      // another class under this id throws ClassCastException instead of the missing-view error.
      ComposeView bannerBanDriverItem = (ComposeView) b_2.a(rootView, id);
      if (bannerBanDriverItem == null) {
        break missingId;
      }

      id = ViewIds.fbCollapsedComment;
      AppCompatTextView fbCollapsedComment = (AppCompatTextView) b_2.a(rootView, id);
      if (fbCollapsedComment == null) {
        break missingId;
      }

      id = ViewIds.fbCollapsedLayout;
      RelativeLayout fbCollapsedLayout = (RelativeLayout) b_2.a(rootView, id);
      if (fbCollapsedLayout == null) {
        break missingId;
      }

      id = ViewIds.fbCollapsedRatingBar;
      BaseRatingBar fbCollapsedRatingBar = (BaseRatingBar) b_2.a(rootView, id);
      if (fbCollapsedRatingBar == null) {
        break missingId;
      }

      id = ViewIds.fbExpand;
      MaterialButton fbExpand = (MaterialButton) b_2.a(rootView, id);
      if (fbExpand == null) {
        break missingId;
      }

      id = ViewIds.fbExpandEditComment;
      FixedTextInputEditText fbExpandEditComment = (FixedTextInputEditText) b_2.a(rootView, id);
      if (fbExpandEditComment == null) {
        break missingId;
      }

      id = ViewIds.fbExpandLayout;
      LinearLayout fbExpandLayout = (LinearLayout) b_2.a(rootView, id);
      if (fbExpandLayout == null) {
        break missingId;
      }

      id = ViewIds.fbExpandShowComment;
      TextView fbExpandShowComment = (TextView) b_2.a(rootView, id);
      if (fbExpandShowComment == null) {
        break missingId;
      }

      id = ViewIds.fbImages;
      RecyclerView fbImages = (RecyclerView) b_2.a(rootView, id);
      if (fbImages == null) {
        break missingId;
      }

      id = ViewIds.fbQuestions;
      RecyclerView fbQuestions = (RecyclerView) b_2.a(rootView, id);
      if (fbQuestions == null) {
        break missingId;
      }

      id = ViewIds.fbSendButton;
      MaterialButton fbSendButton = (MaterialButton) b_2.a(rootView, id);
      if (fbSendButton == null) {
        break missingId;
      }

      // This line is reached only when all eleven lookups returned non-null. The root is cast to
      // LinearLayout only here, after the children have been checked.
      return new ItemFeedbackAllBinding((LinearLayout) rootView, bannerBanDriverItem,
          fbCollapsedComment, fbCollapsedLayout, fbCollapsedRatingBar, fbExpand, fbExpandEditComment,
          fbExpandLayout, fbExpandShowComment, fbImages, fbQuestions, fbSendButton);
    }
    // This line is reached only through a break. getResourceName turns the numeric id into its
    // package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
