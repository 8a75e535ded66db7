/*
 * Binds the voice recording layout, a LinearLayout root with an indicator image and a timer text.
 * inflate creates the tree from the layout resource, optionally attaches it and passes it to bind.
 * bind finds both children by id and returns the binding, or throws naming whichever id it could
 * not find first.
 */
package com.pellatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pellatro.R;

public final class ViewVoiceRecordingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView recorderIndicator;

  @NonNull
  public final TextView recorderTimer;

  private ViewVoiceRecordingBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView recorderIndicator, @NonNull TextView recorderTimer) {
    this.rootView = rootView;
    this.recorderIndicator = recorderIndicator;
    this.recorderTimer = recorderTimer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewVoiceRecordingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewVoiceRecordingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater; attachment happens only through the
    // explicit addView below.
    View root = inflater.inflate(R.layout.view_voice_recording, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewVoiceRecordingBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child view that is missing.
    int id;
    // With only two required views, at most two lookups run before either construction or the
    // throw below.
    missingId: {
      id = R.id.recorderIndicator;
      ImageView recorderIndicator = ViewBindings.findChildViewById(rootView, id);
      if (recorderIndicator == null) {
        break missingId;
      }

      id = R.id.recorderTimer;
      TextView recorderTimer = ViewBindings.findChildViewById(rootView, id);
      if (recorderTimer == null) {
        break missingId;
      }

      return new ViewVoiceRecordingBinding((LinearLayout) rootView, recorderIndicator,
          recorderTimer);
    }
    // getResourceName can itself throw Resources.NotFoundException if the id has no name in the
    // resources, and that exception then replaces the NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
