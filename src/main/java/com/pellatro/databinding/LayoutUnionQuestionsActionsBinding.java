/*
 * Gives typed access to the layout_union_questions_actions tree: a LinearLayout root and four text
 * views for answer, can't-answer, not-a-question and request-info actions. inflate builds the tree
 * and passes it to bind. bind takes the root as layoutActions, then requires each of the four text
 * views, throwing NullPointerException at the first one missing.
 */
package com.pellatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pellatro.R;

public final class LayoutUnionQuestionsActionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutActions;

  @NonNull
  public final TextView textAnswer;

  @NonNull
  public final TextView textCantAnswer;

  @NonNull
  public final TextView textNotQuestion;

  @NonNull
  public final TextView textRequestInfo;

  private LayoutUnionQuestionsActionsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutActions, @NonNull TextView textAnswer,
      @NonNull TextView textCantAnswer, @NonNull TextView textNotQuestion,
      @NonNull TextView textRequestInfo) {
    this.rootView = rootView;
    this.layoutActions = layoutActions;
    this.textAnswer = textAnswer;
    this.textCantAnswer = textCantAnswer;
    this.textNotQuestion = textNotQuestion;
    this.textRequestInfo = textRequestInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutUnionQuestionsActionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutUnionQuestionsActionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_union_questions_actions, parent, false);
    // parent is required here when attachToParent is true. The inflate call above uses it only for
    // layout params and does not attach the view.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutUnionQuestionsActionsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a LinearLayout fails with
      // ClassCastException before any missing-view check. layoutActions ends up as the same object
      // getRoot returns.
      LinearLayout layoutActions = (LinearLayout) rootView;

      // From here, id tracks the current lookup. For example, if text_not_question is absent,
      // text_request_info is never searched and the message names text_not_question.
      id = R.id.text_answer;
      TextView textAnswer = ViewBindings.findChildViewById(rootView, id);
      if (textAnswer == null) {
        break missingId;
      }

      id = R.id.text_cant_answer;
      TextView textCantAnswer = ViewBindings.findChildViewById(rootView, id);
      if (textCantAnswer == null) {
        break missingId;
      }

      id = R.id.text_not_question;
      TextView textNotQuestion = ViewBindings.findChildViewById(rootView, id);
      if (textNotQuestion == null) {
        break missingId;
      }

      id = R.id.text_request_info;
      TextView textRequestInfo = ViewBindings.findChildViewById(rootView, id);
      if (textRequestInfo == null) {
        break missingId;
      }

      // Reached only when all four text views exist. rootView and layoutActions are passed as the
      // same view.
      return new LayoutUnionQuestionsActionsBinding((LinearLayout) rootView, layoutActions,
          textAnswer, textCantAnswer, textNotQuestion, textRequestInfo);
    }
    // Turns the failing numeric ID back into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
