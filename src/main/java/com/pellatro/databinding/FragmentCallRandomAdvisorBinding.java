/*
 * Wraps the fragment_call_random_advisor layout, exposing its ConstraintLayout root, a call-again
 * button, photo and empty-state views, a ripple view, a tips list and several text views. inflate
 * inflates detached, optionally adds the root to the parent, then calls bind. bind looks up
 * thirteen children by id in a fixed order inside a labeled block and stops at the first one not
 * found, throwing NullPointerException with that id's resource name. clContainer is not looked up
 * but taken from the root itself.
 */
package com.pellatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pellatro.R;
import com.pellatro.views.RippleBackground;

public final class FragmentCallRandomAdvisorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnCallAgain;

  /**
   * Same object as rootView and getRoot(), because bind reuses the root instead of searching for a
   * child.
   */
  @NonNull
  public final ConstraintLayout clContainer;

  /**
   * A ConstraintLayout Group, which refers to other views by id rather than holding them as
   * children.
   */
  @NonNull
  public final Group content;

  @NonNull
  public final AppCompatImageView ivAdvisorPhoto;

  @NonNull
  public final AppCompatImageView ivEmptyPhoto;

  @NonNull
  public final LinearLayout llEmptyList;

  @NonNull
  public final LinearLayout llTips;

  /**
   * View type from com.pellatro.views; a view with id rippleBackground of any other type fails
   * with ClassCastException at its assignment in bind.
   */
  @NonNull
  public final RippleBackground rippleBackground;

  @NonNull
  public final RecyclerView rvTips;

  @NonNull
  public final AppCompatTextView tvAdvisorName;

  @NonNull
  public final AppCompatTextView tvCancel;

  @NonNull
  public final AppCompatTextView tvDescription;

  @NonNull
  public final AppCompatTextView tvEmptyDescription;

  @NonNull
  public final AppCompatTextView tvScreenTitle;

  private FragmentCallRandomAdvisorBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnCallAgain, @NonNull ConstraintLayout clContainer,
      @NonNull Group content, @NonNull AppCompatImageView ivAdvisorPhoto,
      @NonNull AppCompatImageView ivEmptyPhoto, @NonNull LinearLayout llEmptyList,
      @NonNull LinearLayout llTips, @NonNull RippleBackground rippleBackground,
      @NonNull RecyclerView rvTips, @NonNull AppCompatTextView tvAdvisorName,
      @NonNull AppCompatTextView tvCancel, @NonNull AppCompatTextView tvDescription,
      @NonNull AppCompatTextView tvEmptyDescription, @NonNull AppCompatTextView tvScreenTitle) {
    this.rootView = rootView;
    this.btnCallAgain = btnCallAgain;
    this.clContainer = clContainer;
    this.content = content;
    this.ivAdvisorPhoto = ivAdvisorPhoto;
    this.ivEmptyPhoto = ivEmptyPhoto;
    this.llEmptyList = llEmptyList;
    this.llTips = llTips;
    this.rippleBackground = rippleBackground;
    this.rvTips = rvTips;
    this.tvAdvisorName = tvAdvisorName;
    this.tvCancel = tvCancel;
    this.tvDescription = tvDescription;
    this.tvEmptyDescription = tvEmptyDescription;
    this.tvScreenTitle = tvScreenTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCallRandomAdvisorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCallRandomAdvisorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the returned view is the layout root; a null parent with
    // attachToParent true makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.fragment_call_random_advisor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCallRandomAdvisorBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id being searched, so breaking out leaves the failed one in it. For
    // example, if btnCallAgain and content are found but ivAdvisorPhoto is not, id is
    // R.id.ivAdvisorPhoto and no later view is searched.
    missingId: {
      id = R.id.btnCallAgain;
      AppCompatButton btnCallAgain = ViewBindings.findChildViewById(rootView, id);
      if (btnCallAgain == null) {
        break missingId;
      }

      // Taken from the root cast rather than a lookup, so this step never breaks out; a root that
      // is not a ConstraintLayout throws ClassCastException here.
      ConstraintLayout clContainer = (ConstraintLayout) rootView;

      id = R.id.content;
      Group content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.ivAdvisorPhoto;
      AppCompatImageView ivAdvisorPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivAdvisorPhoto == null) {
        break missingId;
      }

      id = R.id.ivEmptyPhoto;
      AppCompatImageView ivEmptyPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivEmptyPhoto == null) {
        break missingId;
      }

      id = R.id.llEmptyList;
      LinearLayout llEmptyList = ViewBindings.findChildViewById(rootView, id);
      if (llEmptyList == null) {
        break missingId;
      }

      id = R.id.llTips;
      LinearLayout llTips = ViewBindings.findChildViewById(rootView, id);
      if (llTips == null) {
        break missingId;
      }

      id = R.id.rippleBackground;
      RippleBackground rippleBackground = ViewBindings.findChildViewById(rootView, id);
      if (rippleBackground == null) {
        break missingId;
      }

      id = R.id.rvTips;
      RecyclerView rvTips = ViewBindings.findChildViewById(rootView, id);
      if (rvTips == null) {
        break missingId;
      }

      id = R.id.tvAdvisorName;
      AppCompatTextView tvAdvisorName = ViewBindings.findChildViewById(rootView, id);
      if (tvAdvisorName == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      AppCompatTextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      AppCompatTextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvEmptyDescription;
      AppCompatTextView tvEmptyDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyDescription == null) {
        break missingId;
      }

      id = R.id.tvScreenTitle;
      AppCompatTextView tvScreenTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvScreenTitle == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeed; the argument order matches the private
      // constructor's parameters.
      return new FragmentCallRandomAdvisorBinding((ConstraintLayout) rootView, btnCallAgain,
          clContainer, content, ivAdvisorPhoto, ivEmptyPhoto, llEmptyList, llTips,
          rippleBackground, rvTips, tvAdvisorName, tvCancel, tvDescription, tvEmptyDescription,
          tvScreenTitle);
    }
    // Resolves the failed id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
