/*
 * Inflates LayoutIds.fragment_meeting_point and binds its progress bar, web view, title text,
 * back-icon frame and toolbar row into public final fields. Both inflate overloads funnel into
 * bind, which can also be used on a tree that is already inflated. The root RelativeLayout is
 * stored twice: as the private rootView behind getRoot and as the public rootLayout. bind fails
 * with a NullPointerException that names the first required id it could not resolve.
 */
package ru.belrolia.iwayapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

import q8.a_2;
import q8.b_2;

import app.resources.ViewIds;
import app.resources.LayoutIds;

public final class FragmentMeetingPointBinding implements a_2 {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialProgressBar meetingLoading;

  @NonNull
  public final WebView meetingWebView;

  /**
   * This field is not looked up by id. bind assigns the root view itself, so rootLayout and
   * getRoot() return the same object.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final TextView titleBook;

  @NonNull
  public final FrameLayout toolbarBackIcon;

  @NonNull
  public final RelativeLayout toolbarMeeting;

  private FragmentMeetingPointBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialProgressBar meetingLoading, @NonNull WebView meetingWebView,
      @NonNull RelativeLayout rootLayout, @NonNull TextView titleBook,
      @NonNull FrameLayout toolbarBackIcon, @NonNull RelativeLayout toolbarMeeting) {
    this.rootView = rootView;
    this.meetingLoading = meetingLoading;
    this.meetingWebView = meetingWebView;
    this.rootLayout = rootLayout;
    this.titleBook = titleBook;
    this.toolbarBackIcon = toolbarBackIcon;
    this.toolbarMeeting = toolbarMeeting;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMeetingPointBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so nothing is attached and the root gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMeetingPointBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the inflater returns the layout root, which bind needs.
    // attachToParent set to true with a null parent makes addView throw NullPointerException.
    View root = inflater.inflate(LayoutIds.fragment_meeting_point, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMeetingPointBinding bind(@NonNull View rootView) {
    // The id of the view being looked up is kept so a missing view can be reported by name.
    int id;
    // Each null lookup jumps past the return with id left at that view's id. For example, if
    // titleBook is absent, id remains ViewIds.titleBook, and toolbarBackIcon and toolbarMeeting
    // are never looked up.
    missingId: {
      id = ViewIds.meetingLoading;
      MaterialProgressBar meetingLoading = (MaterialProgressBar) b_2.a(rootView, id);
      if (meetingLoading == null) {
        break missingId;
      }

      id = ViewIds.meetingWebView;
      WebView meetingWebView = (WebView) b_2.a(rootView, id);
      if (meetingWebView == null) {
        break missingId;
      }

      // If the root is not a RelativeLayout, this cast throws ClassCastException before titleBook
      // is even looked up.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = ViewIds.titleBook;
      TextView titleBook = (TextView) b_2.a(rootView, id);
      if (titleBook == null) {
        break missingId;
      }

      id = ViewIds.toolbarBackIcon;
      FrameLayout toolbarBackIcon = (FrameLayout) b_2.a(rootView, id);
      if (toolbarBackIcon == null) {
        break missingId;
      }

      id = ViewIds.toolbarMeeting;
      RelativeLayout toolbarMeeting = (RelativeLayout) b_2.a(rootView, id);
      if (toolbarMeeting == null) {
        break missingId;
      }

      // The same root object is passed as both rootView and rootLayout.
      return new FragmentMeetingPointBinding((RelativeLayout) rootView, meetingLoading,
          meetingWebView, rootLayout, titleBook, toolbarBackIcon, toolbarMeeting);
    }
    // getResourceName gives the readable resource name of id for the message. An id missing from
    // these resources throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
