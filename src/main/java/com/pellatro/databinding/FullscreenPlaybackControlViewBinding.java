/*
 * Binds a playback control overlay with a FrameLayout root: pause and play buttons, a position
 * text, a DefaultTimeBar progress bar and a remaining-duration text. The two inflate overloads
 * inflate the layout and hand it to bind. bind resolves the five children in a fixed order and
 * throws a NullPointerException naming the first absent id, so a binding exists only when every
 * view is present. Fields are final and set once by the private constructor.
 */
package com.pellatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.exoplayer2.ui.DefaultTimeBar;
import com.pellatro.R;

public final class FullscreenPlaybackControlViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageButton exoPause;

  @NonNull
  public final ImageButton exoPlay;

  @NonNull
  public final TextView exoPosition;

  /**
   * Typed as the ExoPlayer library's DefaultTimeBar, so the layout must declare that class for
   * this id. Otherwise the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final DefaultTimeBar exoProgress;

  @NonNull
  public final TextView textRemainingDuration;

  private FullscreenPlaybackControlViewBinding(@NonNull FrameLayout rootView,
      @NonNull ImageButton exoPause, @NonNull ImageButton exoPlay, @NonNull TextView exoPosition,
      @NonNull DefaultTimeBar exoProgress, @NonNull TextView textRemainingDuration) {
    this.rootView = rootView;
    this.exoPause = exoPause;
    this.exoPlay = exoPlay;
    this.exoPosition = exoPosition;
    this.exoProgress = exoProgress;
    this.textRemainingDuration = textRemainingDuration;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FullscreenPlaybackControlViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached overlay that has no layout params from any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FullscreenPlaybackControlViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root layout params from parent without
    // adding it; addView below does any attaching.
    View root = inflater.inflate(R.layout.fullscreen_playback_control_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // If bind throws here, a root already added above stays in parent.
    return bind(root);
  }

  @NonNull
  public static FullscreenPlaybackControlViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.exo_pause;
      ImageButton exoPause = ViewBindings.findChildViewById(rootView, id);
      if (exoPause == null) {
        break missingId;
      }

      id = R.id.exo_play;
      ImageButton exoPlay = ViewBindings.findChildViewById(rootView, id);
      if (exoPlay == null) {
        break missingId;
      }

      id = R.id.exo_position;
      TextView exoPosition = ViewBindings.findChildViewById(rootView, id);
      if (exoPosition == null) {
        break missingId;
      }

      id = R.id.exo_progress;
      DefaultTimeBar exoProgress = ViewBindings.findChildViewById(rootView, id);
      if (exoProgress == null) {
        break missingId;
      }

      id = R.id.text_remaining_duration;
      TextView textRemainingDuration = ViewBindings.findChildViewById(rootView, id);
      if (textRemainingDuration == null) {
        break missingId;
      }

      // Reached only when all five lookups returned views; the FrameLayout cast can still throw if
      // the root is another type.
      return new FullscreenPlaybackControlViewBinding((FrameLayout) rootView, exoPause, exoPlay,
          exoPosition, exoProgress, textRemainingDuration);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
