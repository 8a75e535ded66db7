/*
 * Gives typed access to the views of the fragment_new_advisors layout, so callers use final fields
 * instead of repeated id lookups. Either inflate overload loads the layout and hands its root to
 * bind. bind checks each required child by id in a fixed order, builds the binding when all are
 * present, and otherwise throws a NullPointerException naming the first id that is absent. bind
 * also works on a view inflated elsewhere. The root must be a LinearLayout, and it also serves as
 * layoutNewAdvisors, so those two fields refer to one object.
 */
package com.pellatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.pellatro.R;

public final class FragmentNewAdvisorsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout layoutHeader;

  @NonNull
  public final LinearLayout layoutNewAdvisors;

  @NonNull
  public final ProgressBar progressLarge;

  @NonNull
  public final ProgressBar progressSmall;

  @NonNull
  public final RecyclerView recyclerViewNewAdvisors;

  @NonNull
  public final TextView textError;

  @NonNull
  public final TextView textNewAdvisors;

  @NonNull
  public final TextView textShowAll;

  /**
   * Private, so instances come only from bind, which has already found every argument.
   */
  private FragmentNewAdvisorsBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout layoutHeader, @NonNull LinearLayout layoutNewAdvisors,
      @NonNull ProgressBar progressLarge, @NonNull ProgressBar progressSmall,
      @NonNull RecyclerView recyclerViewNewAdvisors, @NonNull TextView textError,
      @NonNull TextView textNewAdvisors, @NonNull TextView textShowAll) {
    this.rootView = rootView;
    this.layoutHeader = layoutHeader;
    this.layoutNewAdvisors = layoutNewAdvisors;
    this.progressLarge = progressLarge;
    this.progressSmall = progressSmall;
    this.recyclerViewNewAdvisors = recyclerViewNewAdvisors;
    this.textError = textError;
    this.textNewAdvisors = textNewAdvisors;
    this.textShowAll = textShowAll;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewAdvisorsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build LayoutParams from, so the layout
    // root's own layout attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewAdvisorsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the call returns the layout's root rather than parent,
    // while a non-null parent still supplies LayoutParams; attaching is done by hand below.
    View root = inflater.inflate(R.layout.fragment_new_advisors, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional attach, so if a child is missing the exception comes after the
    // root has already been added to parent.
    return bind(root);
  }

  @NonNull
  public static FragmentNewAdvisorsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.layout_header;
      RelativeLayout layoutHeader = rootView.findViewById(id);
      if (layoutHeader == null) {
        break missingId;
      }

      // No lookup is needed because this field is the root itself; the cast throws
      // ClassCastException if the layout's root is not a LinearLayout.
      LinearLayout layoutNewAdvisors = (LinearLayout) rootView;

      id = R.id.progress_large;
      ProgressBar progressLarge = rootView.findViewById(id);
      if (progressLarge == null) {
        break missingId;
      }

      id = R.id.progress_small;
      ProgressBar progressSmall = rootView.findViewById(id);
      if (progressSmall == null) {
        break missingId;
      }

      id = R.id.recycler_view_new_advisors;
      RecyclerView recyclerViewNewAdvisors = rootView.findViewById(id);
      if (recyclerViewNewAdvisors == null) {
        break missingId;
      }

      id = R.id.text_error;
      TextView textError = rootView.findViewById(id);
      if (textError == null) {
        break missingId;
      }

      id = R.id.text_new_advisors;
      TextView textNewAdvisors = rootView.findViewById(id);
      if (textNewAdvisors == null) {
        break missingId;
      }

      id = R.id.text_show_all;
      TextView textShowAll = rootView.findViewById(id);
      if (textShowAll == null) {
        break missingId;
      }

      // Reached only when all seven lookups above found a view.
      return new FragmentNewAdvisorsBinding((LinearLayout) rootView, layoutHeader,
          layoutNewAdvisors, progressLarge, progressSmall, recyclerViewNewAdvisors, textError,
          textNewAdvisors, textShowAll);
    }
    // id still holds the last value assigned, which is the first lookup that returned null; for
    // example, a layout with layout_header and progress_large but no progress_small reports
    // progress_small, and the later ids are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
