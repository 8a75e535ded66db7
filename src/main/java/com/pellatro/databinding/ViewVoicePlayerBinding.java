/*
 * Holds the views of the voice player layout: a ConstraintLayout root with a LinearLayout,
 * separate play and pause ImageButtons, a ProgressBar and a timer TextView. Both inflate overloads
 * end in bind, which finds each child by id. bind fails with NullPointerException naming the first
 * id it cannot resolve. All references are captured once, so callers work on these fields
 * directly.
 */
package com.pellatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pellatro.R;

public final class ViewVoicePlayerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout buttonsLayout;

  /**
   * bind requires both pauseBtn and playBtn to exist under the root, so removing either from the
   * layout, rather than hiding it, makes bind throw.
   */
  @NonNull
  public final ImageButton pauseBtn;

  @NonNull
  public final ImageButton playBtn;

  @NonNull
  public final ProgressBar playerProgress;

  @NonNull
  public final TextView playerTimer;

  private ViewVoicePlayerBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout buttonsLayout, @NonNull ImageButton pauseBtn,
      @NonNull ImageButton playBtn, @NonNull ProgressBar playerProgress,
      @NonNull TextView playerTimer) {
    this.rootView = rootView;
    this.buttonsLayout = buttonsLayout;
    this.pauseBtn = pauseBtn;
    this.playBtn = playBtn;
    this.playerProgress = playerProgress;
    this.playerTimer = playerTimer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewVoicePlayerBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the root gets no parent layout params and is
    // not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewVoicePlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_voice_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewVoicePlayerBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child view that is missing.
    int id;
    missingId: {
      // Ids in this layout are camelCase and match the field names directly, while the other
      // layouts use snake_case ids.
      id = R.id.buttonsLayout;
      LinearLayout buttonsLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonsLayout == null) {
        break missingId;
      }

      id = R.id.pauseBtn;
      ImageButton pauseBtn = ViewBindings.findChildViewById(rootView, id);
      if (pauseBtn == null) {
        break missingId;
      }

      id = R.id.playBtn;
      ImageButton playBtn = ViewBindings.findChildViewById(rootView, id);
      if (playBtn == null) {
        break missingId;
      }

      id = R.id.playerProgress;
      ProgressBar playerProgress = ViewBindings.findChildViewById(rootView, id);
      if (playerProgress == null) {
        break missingId;
      }

      id = R.id.playerTimer;
      TextView playerTimer = ViewBindings.findChildViewById(rootView, id);
      if (playerTimer == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails this cast, even though all five children were
      // found.
      return new ViewVoicePlayerBinding((ConstraintLayout) rootView, buttonsLayout, pauseBtn,
          playBtn, playerProgress, playerTimer);
    }
    // With playerTimer absent, the four earlier lookups succeed and the break leaves id set to
    // R.id.playerTimer, whose name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
