/*
 * Binds the exo_playback_control_view layout, a FrameLayout root with a duration text view and
 * three image buttons with the ids exo_pause, exo_play and image_button_full_screen. inflate
 * builds the tree, and bind fetches all four children by id and throws on the first absent one, so
 * any binding it returns holds each of them.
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

import com.pellatro.R;

public final class ExoPlaybackControlViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView exoDuration;

  @NonNull
  public final ImageButton exoPause;

  @NonNull
  public final ImageButton exoPlay;

  @NonNull
  public final ImageButton imageButtonFullScreen;

  private ExoPlaybackControlViewBinding(@NonNull FrameLayout rootView,
      @NonNull TextView exoDuration, @NonNull ImageButton exoPause, @NonNull ImageButton exoPlay,
      @NonNull ImageButton imageButtonFullScreen) {
    this.rootView = rootView;
    this.exoDuration = exoDuration;
    this.exoPause = exoPause;
    this.exoPlay = exoPlay;
    this.imageButtonFullScreen = imageButtonFullScreen;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExoPlaybackControlViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExoPlaybackControlViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; adding happens separately, so the returned
    // view is the FrameLayout root that bind expects.
    View root = inflater.inflate(R.layout.exo_playback_control_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExoPlaybackControlViewBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one leaves the block
    // and its resource name is reported below.
    int id;
    missingId: {
      id = R.id.exo_duration;
      TextView exoDuration = rootView.findViewById(id);
      if (exoDuration == null) {
        break missingId;
      }

      // exo_pause and exo_play are both required, so a layout that keeps only one of them fails
      // here rather than binding with a null field.
      id = R.id.exo_pause;
      ImageButton exoPause = rootView.findViewById(id);
      if (exoPause == null) {
        break missingId;
      }

      id = R.id.exo_play;
      ImageButton exoPlay = rootView.findViewById(id);
      if (exoPlay == null) {
        break missingId;
      }

      id = R.id.image_button_full_screen;
      ImageButton imageButtonFullScreen = rootView.findViewById(id);
      if (imageButtonFullScreen == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if it is not a FrameLayout, even when all four
      // children were found.
      return new ExoPlaybackControlViewBinding((FrameLayout) rootView, exoDuration, exoPause,
          exoPlay, imageButtonFullScreen);
    }
    // getResourceName turns the numeric id into package:type/entry text, for example ending in
    // id/exo_play when only that button is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
