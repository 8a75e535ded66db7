/*
 * Gives typed access to a RecyclerView and two TextViews of the union_users_questions layout,
 * rooted at a LinearLayout. The inflate overloads inflate the layout and call bind. bind requires
 * all three children and either builds the instance or throws, naming the first one missing.
 */
package com.pellatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pellatro.R;

public final class UnionUsersQuestionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerViewQuestions;

  @NonNull
  public final TextView textNoQuestions;

  @NonNull
  public final TextView textTitleWaitingAnswers;

  private UnionUsersQuestionsBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerViewQuestions, @NonNull TextView textNoQuestions,
      @NonNull TextView textTitleWaitingAnswers) {
    this.rootView = rootView;
    this.recyclerViewQuestions = recyclerViewQuestions;
    this.textNoQuestions = textNoQuestions;
    this.textTitleWaitingAnswers = textTitleWaitingAnswers;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UnionUsersQuestionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UnionUsersQuestionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params here. The root is attached below only when attachToParent
    // is true, and in that case parent must be non-null.
    View root = inflater.inflate(R.layout.union_users_questions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UnionUsersQuestionsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is updated before each lookup, so after a break it names the missing view. The order is
    // recycler_view_questions, then text_no_questions, then text_title_waiting_answers.
    missingId: {
      id = R.id.recycler_view_questions;
      RecyclerView recyclerViewQuestions = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewQuestions == null) {
        break missingId;
      }

      id = R.id.text_no_questions;
      TextView textNoQuestions = ViewBindings.findChildViewById(rootView, id);
      if (textNoQuestions == null) {
        break missingId;
      }

      id = R.id.text_title_waiting_answers;
      TextView textTitleWaitingAnswers = ViewBindings.findChildViewById(rootView, id);
      if (textTitleWaitingAnswers == null) {
        break missingId;
      }

      // Reached only when all three lookups succeeded. The cast requires the bound view to be a
      // LinearLayout.
      return new UnionUsersQuestionsBinding((LinearLayout) rootView, recyclerViewQuestions,
          textNoQuestions, textTitleWaitingAnswers);
    }
    // The resource name of the failing id goes into a NullPointerException, which is what callers
    // see for a layout lacking one of these views.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
