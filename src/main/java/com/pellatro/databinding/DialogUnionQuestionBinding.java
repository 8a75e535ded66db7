/*
 * Wraps the union-question dialog layout and exposes its three required children: an EditText and
 * two TextViews. inflate always inflates detached, adds the root to parent only when attachToRoot
 * is true, and hands the root to bind. bind checks the children in a fixed order and throws,
 * naming the first one it cannot find.
 */
package com.pellatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pellatro.R;

public final class DialogUnionQuestionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText editRequestInfo;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final TextView textWarning;

  private DialogUnionQuestionBinding(@NonNull LinearLayout rootView,
      @NonNull EditText editRequestInfo, @NonNull TextView textTitle,
      @NonNull TextView textWarning) {
    this.rootView = rootView;
    this.editRequestInfo = editRequestInfo;
    this.textTitle = textTitle;
    this.textWarning = textWarning;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUnionQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUnionQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToRoot) {
    // false makes inflate return the layout root, not parent; parent must be non-null when
    // attachToRoot is true.
    View root = inflater.inflate(R.layout.dialog_union_question, parent, false);
    if (attachToRoot) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUnionQuestionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is updated before each lookup, so after a break it still holds the id that failed.
      id = R.id.edit_request_info;
      EditText editRequestInfo = ViewBindings.findChildViewById(rootView, id);
      if (editRequestInfo == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.text_warning;
      TextView textWarning = ViewBindings.findChildViewById(rootView, id);
      if (textWarning == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new DialogUnionQuestionBinding((LinearLayout) rootView, editRequestInfo, textTitle,
          textWarning);
    }
    // Example: with edit_request_info missing, id is still R.id.edit_request_info, and the two
    // TextViews are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
