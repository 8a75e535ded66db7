/*
 * Binds the fragment_tab_horoscope layout: a LinearLayout root with a progress bar and three text
 * views, each found by id. Both inflate forms inflate detached, attach by hand when asked, and
 * pass the root to bind. bind checks the four children in a fixed order and stops at the first
 * missing one, and only a full set reaches the private constructor, whose public final fields
 * callers then read.
 */
package com.pellatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pellatro.R;

public final class FragmentTabHoroscopeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar pbProgress;

  @NonNull
  public final TextView textDate;

  @NonNull
  public final TextView textHoroscope;

  @NonNull
  public final TextView textTabTitle;

  /**
   * Only reachable from bind, so every argument has already been checked for null. The three
   * TextView parameters share a type, so their order must match the call in bind.
   */
  private FragmentTabHoroscopeBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressBar pbProgress, @NonNull TextView textDate, @NonNull TextView textHoroscope,
      @NonNull TextView textTabTitle) {
    this.rootView = rootView;
    this.pbProgress = pbProgress;
    this.textDate = textDate;
    this.textHoroscope = textHoroscope;
    this.textTabTitle = textTabTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTabHoroscopeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTabHoroscopeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is fixed to false so that the returned view is the LinearLayout root; with true,
    // inflate would return the parent instead, and bind would look in the wrong view.
    View root = inflater.inflate(R.layout.fragment_tab_horoscope, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTabHoroscopeBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds its resource id for the error message.
    int id;
    // Lookups run pb_progress, text_date, text_horoscope, text_tab_title. If both text_date and
    // text_horoscope were absent, the error would name only text_date, because the check stops
    // there.
    missingId: {
      id = R.id.pb_progress;
      ProgressBar pbProgress = ViewBindings.findChildViewById(rootView, id);
      if (pbProgress == null) {
        break missingId;
      }

      id = R.id.text_date;
      TextView textDate = ViewBindings.findChildViewById(rootView, id);
      if (textDate == null) {
        break missingId;
      }

      id = R.id.text_horoscope;
      TextView textHoroscope = ViewBindings.findChildViewById(rootView, id);
      if (textHoroscope == null) {
        break missingId;
      }

      id = R.id.text_tab_title;
      TextView textTabTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTabTitle == null) {
        break missingId;
      }

      // Built only after all four lookups succeed. The cast throws ClassCastException if the root
      // is not a LinearLayout.
      return new FragmentTabHoroscopeBinding((LinearLayout) rootView, pbProgress, textDate,
          textHoroscope, textTabTitle);
    }
    // Resolves the failing id to a full name such as one ending in id/text_tab_title, then throws
    // NullPointerException with it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
