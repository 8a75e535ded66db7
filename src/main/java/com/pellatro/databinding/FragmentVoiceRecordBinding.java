/*
 * Holds typed references to the views of fragment_voice_record: left and right button groups, a
 * PlayingView, a RecordingView and a ProgressBar. Instances come from inflate, which builds the
 * tree and passes its root to bind, or from bind alone for an existing tree. bind resolves the
 * nine child views in declaration order and returns a new instance only when all are present.
 * Otherwise it throws NullPointerException naming the first missing id. The fields are final, so
 * one instance stays tied to one view tree.
 */
package com.pellatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pellatro.R;
import com.pellatro.views.chats.PlayingView;
import com.pellatro.views.chats.RecordingView;

public final class FragmentVoiceRecordBinding implements ViewBinding {
  /**
   * The ConstraintLayout bind received, stored unchanged and returned by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton leftBtnClose;

  @NonNull
  public final ImageButton leftBtnDelete;

  @NonNull
  public final LinearLayout leftButtonsLayout;

  @NonNull
  public final PlayingView playingView;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final RecordingView recordingView;

  @NonNull
  public final ImageButton rightBtnSendRecord;

  @NonNull
  public final ImageButton rightBtnStopRecord;

  @NonNull
  public final ConstraintLayout rightButtonsLayout;

  /**
   * Private, so only bind creates instances; there are four ImageButton parameters, and a call
   * whose argument order differs from this parameter order would compile yet swap buttons.
   */
  private FragmentVoiceRecordBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton leftBtnClose, @NonNull ImageButton leftBtnDelete,
      @NonNull LinearLayout leftButtonsLayout, @NonNull PlayingView playingView,
      @NonNull ProgressBar progress, @NonNull RecordingView recordingView,
      @NonNull ImageButton rightBtnSendRecord, @NonNull ImageButton rightBtnStopRecord,
      @NonNull ConstraintLayout rightButtonsLayout) {
    this.rootView = rootView;
    this.leftBtnClose = leftBtnClose;
    this.leftBtnDelete = leftBtnDelete;
    this.leftButtonsLayout = leftButtonsLayout;
    this.playingView = playingView;
    this.progress = progress;
    this.recordingView = recordingView;
    this.rightBtnSendRecord = rightBtnSendRecord;
    this.rightBtnStopRecord = rightBtnStopRecord;
    this.rightButtonsLayout = rightButtonsLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVoiceRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no LayoutParams from a container, so the caller must attach it
    // with its own parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVoiceRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent without attaching lets the root's layout attributes become LayoutParams for
    // that parent; addView below does the attaching and needs parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_voice_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVoiceRecordBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each id assignment precedes its lookup, which also lets the compiler treat id as assigned at
    // the throw after the block. If leftBtnClose and progress were both missing, leftBtnClose
    // would be reported, because it is checked first.
    missingId: {
      id = R.id.leftBtnClose;
      ImageButton leftBtnClose = ViewBindings.findChildViewById(rootView, id);
      if (leftBtnClose == null) {
        break missingId;
      }

      id = R.id.leftBtnDelete;
      ImageButton leftBtnDelete = ViewBindings.findChildViewById(rootView, id);
      if (leftBtnDelete == null) {
        break missingId;
      }

      id = R.id.leftButtonsLayout;
      LinearLayout leftButtonsLayout = ViewBindings.findChildViewById(rootView, id);
      if (leftButtonsLayout == null) {
        break missingId;
      }

      id = R.id.playingView;
      PlayingView playingView = ViewBindings.findChildViewById(rootView, id);
      if (playingView == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.recordingView;
      RecordingView recordingView = ViewBindings.findChildViewById(rootView, id);
      if (recordingView == null) {
        break missingId;
      }

      id = R.id.rightBtnSendRecord;
      ImageButton rightBtnSendRecord = ViewBindings.findChildViewById(rootView, id);
      if (rightBtnSendRecord == null) {
        break missingId;
      }

      id = R.id.rightBtnStopRecord;
      ImageButton rightBtnStopRecord = ViewBindings.findChildViewById(rootView, id);
      if (rightBtnStopRecord == null) {
        break missingId;
      }

      id = R.id.rightButtonsLayout;
      // Declared as ConstraintLayout, so if the layout gives rightButtonsLayout another view type,
      // this assignment throws ClassCastException rather than reaching the missing-view path.
      ConstraintLayout rightButtonsLayout = ViewBindings.findChildViewById(rootView, id);
      if (rightButtonsLayout == null) {
        break missingId;
      }

      // The root cast comes last, after every lookup has succeeded; a root that is not a
      // ConstraintLayout throws ClassCastException here.
      return new FragmentVoiceRecordBinding((ConstraintLayout) rootView, leftBtnClose,
          leftBtnDelete, leftButtonsLayout, playingView, progress, recordingView, rightBtnSendRecord,
          rightBtnStopRecord, rightButtonsLayout);
    }
    // id holds the failing lookup's identifier, and getResourceName turns it into a full name,
    // e.g. "com.pellatro:id/progress".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
