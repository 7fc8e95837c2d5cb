/*
 * Holds typed references to the views of the transfer review layout, whose root is a
 * CoordinatorLayout. The inflate methods inflate LayoutIds.fragment_transfer_details_review and
 * hand the root to bind. bind resolves each required child by its ViewIds entry in order, wraps
 * the two included layouts in their own bindings, and builds the instance only when nothing is
 * missing; otherwise it throws a NullPointerException naming the first absent id. Three fields are
 * looked up under ids whose names differ from the field names, so search by the ViewIds entry when
 * tracing a field back to the layout.
 */
package ru.belrolia.iwayapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.compose.ui.platform.ComposeView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

import ru.belrolia.iwayapp.ui.view.FixedTextInputEditText;
import ru.belrolia.iwayapp.ui.view.LockableScrollView;

import app.resources.LayoutIds;
import app.resources.ViewIds;

/**
 * Implements ViewBinding so getRoot returns the CoordinatorLayout root to code that only knows the
 * interface.
 */
public final class FragmentTransferDetailsReviewBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final RecyclerView attachedPhotoList;

  @NonNull
  public final ComposeView bannerBanDriverItem;

  @NonNull
  public final LinearLayout bottomAddressList;

  @NonNull
  public final FloatingActionButton callSupport;

  @NonNull
  public final FixedTextInputEditText fbExpandEditComment;

  @NonNull
  public final MaterialButton fbSendButton;

  /**
   * Nested binding built from the included rating layout; its views are reached through this
   * object.
   */
  @NonNull
  public final ItemDriverRatingBinding feedbackEditRatingBar;

  @NonNull
  public final MaterialProgressBar feedbackProgressBar;

  @NonNull
  public final LockableScrollView scrollLayout;

  @NonNull
  public final RecyclerView listEditQuestion;

  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final LinearLayout mainFeedbackLayout;

  @NonNull
  public final FrameLayout rootLayout;

  @NonNull
  public final ProgressBar rootProgressBar;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ToolbarBackIconBinding toolbarContainer;

  /**
   * Private so that only bind, after all null checks, can create an instance.
   */
  private FragmentTransferDetailsReviewBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull RecyclerView attachedPhotoList,
      @NonNull ComposeView bannerBanDriverItem, @NonNull LinearLayout bottomAddressList,
      @NonNull FloatingActionButton callSupport,
      @NonNull FixedTextInputEditText fbExpandEditComment, @NonNull MaterialButton fbSendButton,
      @NonNull ItemDriverRatingBinding feedbackEditRatingBar,
      @NonNull MaterialProgressBar feedbackProgressBar, @NonNull LockableScrollView scrollLayout,
      @NonNull RecyclerView listEditQuestion, @NonNull LinearLayout mainLayout,
      @NonNull LinearLayout mainFeedbackLayout, @NonNull FrameLayout rootLayout,
      @NonNull ProgressBar rootProgressBar, @NonNull Toolbar toolbar,
      @NonNull ToolbarBackIconBinding toolbarContainer) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.attachedPhotoList = attachedPhotoList;
    this.bannerBanDriverItem = bannerBanDriverItem;
    this.bottomAddressList = bottomAddressList;
    this.callSupport = callSupport;
    this.fbExpandEditComment = fbExpandEditComment;
    this.fbSendButton = fbSendButton;
    this.feedbackEditRatingBar = feedbackEditRatingBar;
    this.feedbackProgressBar = feedbackProgressBar;
    this.scrollLayout = scrollLayout;
    this.listEditQuestion = listEditQuestion;
    this.mainLayout = mainLayout;
    this.mainFeedbackLayout = mainFeedbackLayout;
    this.rootLayout = rootLayout;
    this.rootProgressBar = rootProgressBar;
    this.toolbar = toolbar;
    this.toolbarContainer = toolbarContainer;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTransferDetailsReviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach, so the root's XML layout parameters are not turned into
    // LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTransferDetailsReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that the returned view is the layout root that bind expects;
    // the caller's flag is honoured just below.
    View root = inflater.inflate(LayoutIds.fragment_transfer_details_review, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or addView throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTransferDetailsReviewBinding bind(@NonNull View rootView) {
    // After any break, id still holds the id of the failed lookup and is used to build the error
    // message.
    int id;
    missingId: {
      id = ViewIds.appBar;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = ViewIds.attachedPhotoList;
      RecyclerView attachedPhotoList = ViewBindings.findChildViewById(rootView, id);
      if (attachedPhotoList == null) {
        break missingId;
      }

      id = ViewIds.bannerBanDriverItem;
      ComposeView bannerBanDriverItem = ViewBindings.findChildViewById(rootView, id);
      if (bannerBanDriverItem == null) {
        break missingId;
      }

      id = ViewIds.bottomAddressList;
      LinearLayout bottomAddressList = ViewBindings.findChildViewById(rootView, id);
      if (bottomAddressList == null) {
        break missingId;
      }

      id = ViewIds.callSupport;
      FloatingActionButton callSupport = ViewBindings.findChildViewById(rootView, id);
      if (callSupport == null) {
        break missingId;
      }

      id = ViewIds.fbExpandEditComment;
      FixedTextInputEditText fbExpandEditComment = ViewBindings.findChildViewById(rootView, id);
      if (fbExpandEditComment == null) {
        break missingId;
      }

      id = ViewIds.fbSendButton;
      MaterialButton fbSendButton = ViewBindings.findChildViewById(rootView, id);
      if (fbSendButton == null) {
        break missingId;
      }

      id = ViewIds.feedbackEditRatingBar;
      // Found as a plain View and then wrapped; ItemDriverRatingBinding.bind may itself throw for
      // views missing inside the included layout.
      View feedbackEditRatingBar = ViewBindings.findChildViewById(rootView, id);
      if (feedbackEditRatingBar == null) {
        break missingId;
      }
      ItemDriverRatingBinding binding_feedbackEditRatingBar = ItemDriverRatingBinding.bind(feedbackEditRatingBar);

      id = ViewIds.feedbackProgressBar;
      MaterialProgressBar feedbackProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (feedbackProgressBar == null) {
        break missingId;
      }

      id = ViewIds.layout;
      // Field scrollLayout, id ViewIds.layout: renaming either side alone breaks the link between
      // them.
      LockableScrollView scrollLayout = ViewBindings.findChildViewById(rootView, id);
      if (scrollLayout == null) {
        break missingId;
      }

      id = ViewIds.listEditQuestion;
      RecyclerView listEditQuestion = ViewBindings.findChildViewById(rootView, id);
      if (listEditQuestion == null) {
        break missingId;
      }

      id = ViewIds.main;
      LinearLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = ViewIds.mainFeedbackLayout;
      LinearLayout mainFeedbackLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainFeedbackLayout == null) {
        break missingId;
      }

      id = ViewIds.rootLayout;
      FrameLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootLayout == null) {
        break missingId;
      }

      id = ViewIds.rootProgressBar;
      ProgressBar rootProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (rootProgressBar == null) {
        break missingId;
      }

      id = ViewIds.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = ViewIds.toolbarContainer;
      // Included toolbar root, wrapped next by ToolbarBackIconBinding after this null check.
      View toolbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (toolbarContainer == null) {
        break missingId;
      }
      ToolbarBackIconBinding binding_toolbarContainer = ToolbarBackIconBinding.bind(toolbarContainer);

      // Every lookup succeeded. rootView is cast to CoordinatorLayout here, which throws
      // ClassCastException if the inflated root has another type.
      return new FragmentTransferDetailsReviewBinding((CoordinatorLayout) rootView, appBarLayout,
          attachedPhotoList, bannerBanDriverItem, bottomAddressList, callSupport,
          fbExpandEditComment, fbSendButton, binding_feedbackEditRatingBar, feedbackProgressBar,
          scrollLayout, listEditQuestion, mainLayout, mainFeedbackLayout, rootLayout,
          rootProgressBar, toolbar, binding_toolbarContainer);
    }
    // Converts the numeric id left in id into its package:type/name form for the message. For
    // example, a missing toolbar leaves id equal to ViewIds.toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
