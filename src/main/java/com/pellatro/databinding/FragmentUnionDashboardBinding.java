/*
 * Binds the fragment_union_dashboard layout, whose two included sections are exposed as their own
 * binding objects and whose scroll_view is exposed directly. inflate builds the tree and hands its
 * root to bind. bind finds each view by id in order and wraps each included section's root with
 * that section binding's bind. It then returns a new instance or throws NullPointerException
 * naming the first id it could not find.
 */
package com.pellatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pellatro.R;

public final class FragmentUnionDashboardBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Holds the nested binding for the included section rather than its root View, so callers reach
   * that section's views through this object.
   */
  @NonNull
  public final UnionQuestionExpertInfoBinding layoutUnionQuestionExpertInfo;

  @NonNull
  public final UnionUsersQuestionsBinding layoutUnionUsersQuestions;

  @NonNull
  public final NestedScrollView scrollView;

  private FragmentUnionDashboardBinding(@NonNull CoordinatorLayout rootView,
      @NonNull UnionQuestionExpertInfoBinding layoutUnionQuestionExpertInfo,
      @NonNull UnionUsersQuestionsBinding layoutUnionUsersQuestions,
      @NonNull NestedScrollView scrollView) {
    this.rootView = rootView;
    this.layoutUnionQuestionExpertInfo = layoutUnionQuestionExpertInfo;
    this.layoutUnionUsersQuestions = layoutUnionUsersQuestions;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUnionDashboardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUnionDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies LayoutParams at inflation; attaching happens below, and attachToParent
    // true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.fragment_union_dashboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUnionDashboardBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.layout_union_question_expert_info;
      View layoutUnionQuestionExpertInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutUnionQuestionExpertInfo == null) {
        break missingId;
      }
      // The include's root is wrapped as soon as it is found, before the next id is looked up, so
      // a failure inside this nested bind surfaces ahead of any check on the later views.
      UnionQuestionExpertInfoBinding binding_layoutUnionQuestionExpertInfo = UnionQuestionExpertInfoBinding.bind(layoutUnionQuestionExpertInfo);

      id = R.id.layout_union_users_questions;
      View layoutUnionUsersQuestions = ViewBindings.findChildViewById(rootView, id);
      if (layoutUnionUsersQuestions == null) {
        break missingId;
      }
      UnionUsersQuestionsBinding binding_layoutUnionUsersQuestions = UnionUsersQuestionsBinding.bind(layoutUnionUsersQuestions);

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // The root must be a CoordinatorLayout; another root type throws ClassCastException here,
      // and only after all three lookups have succeeded.
      return new FragmentUnionDashboardBinding((CoordinatorLayout) rootView,
          binding_layoutUnionQuestionExpertInfo, binding_layoutUnionUsersQuestions, scrollView);
    }
    // Reached only by break, with id equal to whichever of the three lookups failed;
    // getResourceName turns it into a package-qualified name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
