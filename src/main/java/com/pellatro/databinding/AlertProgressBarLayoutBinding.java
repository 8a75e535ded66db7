/*
 * Binds alert_progress_bar_layout, a LinearLayout holding an OK button and a ProgressBar, so
 * callers reach both through public fields after inflate or bind.
 */
package com.pellatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pellatro.R;

@SuppressWarnings("ALL")
public final class AlertProgressBarLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final Button btnOk;

  @NonNull
  public final ProgressBar progress;

  private AlertProgressBarLayoutBinding(@NonNull LinearLayout rootLayout, @NonNull Button btnOk,
      @NonNull ProgressBar progress) {
    this.rootLayout = rootLayout;
    this.btnOk = btnOk;
    this.progress = progress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static AlertProgressBarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlertProgressBarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params, but the view is not attached, so bind receives the layout
    // root. addView below attaches it when requested, which needs a non-null parent.
    View root = inflater.inflate(R.layout.alert_progress_bar_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlertProgressBarLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // btn_ok is looked up before progress, so if both are absent the error names btn_ok.
    missingId: {
      id = R.id.btn_ok;
      Button btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      // Reached only when both views were found. The root must be a LinearLayout.
      return new AlertProgressBarLayoutBinding((LinearLayout) rootView, btnOk, progress);
    }
    // Converts the numeric id kept from the failing lookup into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
