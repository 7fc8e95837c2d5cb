/*
 * Gives typed access to the reels screen layout. inflate builds the view tree from
 * LayoutIds.fragment_reels_screen, attaches it to a parent if asked, and hands it to bind. bind
 * looks up six required child views by id in a fixed order and casts the root to FrameLayout,
 * which throws ClassCastException if the root is another type. bind either returns a binding with
 * every field set or throws, naming the first view it could not find.
 */
package ru.belrolia.iwayapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.loadingindicator.LoadingIndicator;

import app.resources.LayoutIds;
import app.resources.ViewIds;

public final class FragmentReelsScreenBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView noRidesImage;

  @NonNull
  public final TextView noRidesSubTitle;

  @NonNull
  public final TextView noRidesTitle;

  @NonNull
  public final LoadingIndicator progressBar;

  @NonNull
  public final LinearLayoutCompat serverNotResponse;

  @NonNull
  public final PlayerView videoView;

  @NonNull
  public final FrameLayout rootLayout;

  private FragmentReelsScreenBinding(@NonNull FrameLayout rootView, @NonNull ImageView noRidesImage,
      @NonNull TextView noRidesSubTitle, @NonNull TextView noRidesTitle,
      @NonNull LoadingIndicator progressBar, @NonNull LinearLayoutCompat serverNotResponse,
      @NonNull PlayerView videoView, @NonNull FrameLayout rootLayout) {
    this.rootView = rootView;
    this.noRidesImage = noRidesImage;
    this.noRidesSubTitle = noRidesSubTitle;
    this.noRidesTitle = noRidesTitle;
    this.progressBar = progressBar;
    this.serverNotResponse = serverNotResponse;
    this.videoView = videoView;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReelsScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReelsScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false, so the inflater can build layout params
    // suited to parent without adding the view; the check below does any adding, and it needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(LayoutIds.fragment_reels_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReelsScreenBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the last id tried, so a break out of this labelled block leaves it naming
    // the first missing view. For example, if noRidesImage and noRidesSubTitle are found but
    // noRidesTitle is not, id equals ViewIds.noRidesTitle and the later lookups never run.
    missingId: {
      id = ViewIds.noRidesImage;
      ImageView noRidesImage = ViewBindings.findChildViewById(rootView, id);
      if (noRidesImage == null) {
        break missingId;
      }

      id = ViewIds.noRidesSubTitle;
      TextView noRidesSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (noRidesSubTitle == null) {
        break missingId;
      }

      id = ViewIds.noRidesTitle;
      TextView noRidesTitle = ViewBindings.findChildViewById(rootView, id);
      if (noRidesTitle == null) {
        break missingId;
      }

      id = ViewIds.progressBar;
      LoadingIndicator progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = ViewIds.serverNotResponse;
      LinearLayoutCompat serverNotResponse = ViewBindings.findChildViewById(rootView, id);
      if (serverNotResponse == null) {
        break missingId;
      }

      id = ViewIds.videoView;
      PlayerView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      // The root layout is exposed both as the root and as its own field
      FrameLayout rootLayout = (FrameLayout) rootView;
      return new FragmentReelsScreenBinding(rootLayout, noRidesImage, noRidesSubTitle,
          noRidesTitle, progressBar, serverNotResponse, videoView, rootLayout);
    }
    // getResourceName expands the numeric id into its full resource name for the message, and it
    // throws Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // bind throws here rather than return a partial binding, so every public field is non-null
    // once bind returns.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
