/*
 * Holds direct references to the views of the item_audio_outgoing layout, so callers reach them
 * without repeated lookups. A caller uses either inflate overload, which both end in bind, or
 * passes an already inflated root straight to bind. bind resolves fourteen child views by id under
 * that root and casts the root itself to ConstraintLayout. It then hands everything to the private
 * constructor, so an instance exists only once every view has been found. All fields are final and
 * set once, so the binding keeps pointing at the hierarchy it was built from.
 */
package com.pellatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pellatro.R;

public final class ItemAudioOutgoingBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot; typed as ConstraintLayout because bind casts the
   * root to that class before construction.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnRetry;

  @NonNull
  public final LinearLayout buttonsLayout;

  @NonNull
  public final ConstraintLayout clAudioContainer;

  @NonNull
  public final ConstraintLayout clRepliedMessage;

  @NonNull
  public final ImageView deliveryStatus;

  /**
   * Declared as plain View, so only View methods are available on it without a cast by the caller.
   */
  @NonNull
  public final View ivDivider;

  @NonNull
  public final ImageButton pauseBtn;

  @NonNull
  public final ImageButton playBtn;

  @NonNull
  public final TextView playerDeliveryTime;

  @NonNull
  public final ProgressBar playerProgress;

  @NonNull
  public final TextView playerTimer;

  @NonNull
  public final TextView playerTotalTime;

  @NonNull
  public final AppCompatTextView tvOpponentName;

  @NonNull
  public final AppCompatTextView tvRepliedMessage;

  /**
   * Private, so the only way to get an instance is bind, which has already checked every argument
   * for null before calling here.
   */
  private ItemAudioOutgoingBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnRetry,
      @NonNull LinearLayout buttonsLayout, @NonNull ConstraintLayout clAudioContainer,
      @NonNull ConstraintLayout clRepliedMessage, @NonNull ImageView deliveryStatus,
      @NonNull View ivDivider, @NonNull ImageButton pauseBtn, @NonNull ImageButton playBtn,
      @NonNull TextView playerDeliveryTime, @NonNull ProgressBar playerProgress,
      @NonNull TextView playerTimer, @NonNull TextView playerTotalTime,
      @NonNull AppCompatTextView tvOpponentName, @NonNull AppCompatTextView tvRepliedMessage) {
    this.rootView = rootView;
    this.btnRetry = btnRetry;
    this.buttonsLayout = buttonsLayout;
    this.clAudioContainer = clAudioContainer;
    this.clRepliedMessage = clRepliedMessage;
    this.deliveryStatus = deliveryStatus;
    this.ivDivider = ivDivider;
    this.pauseBtn = pauseBtn;
    this.playBtn = playBtn;
    this.playerDeliveryTime = playerDeliveryTime;
    this.playerProgress = playerProgress;
    this.playerTimer = playerTimer;
    this.playerTotalTime = playerTotalTime;
    this.tvOpponentName = tvOpponentName;
    this.tvRepliedMessage = tvRepliedMessage;
  }

  /**
   * Returns the root view given to bind, already narrowed to ConstraintLayout so callers need no
   * cast of their own.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAudioOutgoingBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root's layout_ attributes have no container to turn them
    // into LayoutParams, and nothing gets attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAudioOutgoingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false so inflate returns the layout's own root, which bind needs,
    // rather than the parent; a non-null parent still supplies LayoutParams for that root.
    View root = inflater.inflate(R.layout.item_audio_outgoing, parent, false);
    // When attachToParent is true the caller must also pass a parent, because addView is called on
    // it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAudioOutgoingBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one ends in the exception below.
    int id;
    // Any failed lookup breaks out past the return to the throw; id always holds the id last
    // tried, which is the missing one when the block is left by break.
    missingId: {
      id = R.id.btn_retry;
      TextView btnRetry = ViewBindings.findChildViewById(rootView, id);
      if (btnRetry == null) {
        break missingId;
      }

      id = R.id.buttonsLayout;
      LinearLayout buttonsLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonsLayout == null) {
        break missingId;
      }

      id = R.id.clAudioContainer;
      ConstraintLayout clAudioContainer = ViewBindings.findChildViewById(rootView, id);
      if (clAudioContainer == null) {
        break missingId;
      }

      id = R.id.clRepliedMessage;
      ConstraintLayout clRepliedMessage = ViewBindings.findChildViewById(rootView, id);
      if (clRepliedMessage == null) {
        break missingId;
      }

      id = R.id.deliveryStatus;
      ImageView deliveryStatus = ViewBindings.findChildViewById(rootView, id);
      if (deliveryStatus == null) {
        break missingId;
      }

      id = R.id.ivDivider;
      View ivDivider = ViewBindings.findChildViewById(rootView, id);
      if (ivDivider == null) {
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

      id = R.id.playerDeliveryTime;
      TextView playerDeliveryTime = ViewBindings.findChildViewById(rootView, id);
      if (playerDeliveryTime == null) {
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

      id = R.id.playerTotalTime;
      TextView playerTotalTime = ViewBindings.findChildViewById(rootView, id);
      if (playerTotalTime == null) {
        break missingId;
      }

      id = R.id.tvOpponentName;
      AppCompatTextView tvOpponentName = ViewBindings.findChildViewById(rootView, id);
      if (tvOpponentName == null) {
        break missingId;
      }

      id = R.id.tvRepliedMessage;
      AppCompatTextView tvRepliedMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvRepliedMessage == null) {
        break missingId;
      }

      // The cast throws ClassCastException, not the message below, if the bound root is not a
      // ConstraintLayout.
      return new ItemAudioOutgoingBinding((ConstraintLayout) rootView, btnRetry, buttonsLayout,
          clAudioContainer, clRepliedMessage, deliveryStatus, ivDivider, pauseBtn, playBtn,
          playerDeliveryTime, playerProgress, playerTimer, playerTotalTime, tvOpponentName,
          tvRepliedMessage);
    }
    // getResourceName turns the int id into its full name, for example com.pellatro:id/btn_retry,
    // so the message names the view instead of a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
