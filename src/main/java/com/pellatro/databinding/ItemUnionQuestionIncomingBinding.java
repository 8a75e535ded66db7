/*
 * Wraps the item_union_question_incoming layout in an object whose public fields give typed access
 * to its child views. Both inflate methods end in bind, and a caller that already holds an
 * inflated view can call bind directly. bind casts the root to RelativeLayout and then looks up
 * each required child by id in a fixed order. It throws on the first child it cannot find, so any
 * binding it returns has a found view in every field. Beyond these final references the object
 * holds no state.
 */
package com.pellatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pellatro.R;
import com.pellatro.ui.dashboard.brands.union.questions.chat.views.QuestionsActionsView;

public final class ItemUnionQuestionIncomingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as rootView, exposed publicly; bind takes both from the one root view.
   */
  @NonNull
  public final RelativeLayout content;

  @NonNull
  public final ImageView imageAvatar;

  @NonNull
  public final LinearLayout layoutMessage;

  @NonNull
  public final LinearLayout layoutMessageOuter;

  @NonNull
  public final TableLayout tableMessage;

  @NonNull
  public final TextView textExpired;

  @NonNull
  public final TextView textMessage;

  @NonNull
  public final TextView textTime;

  @NonNull
  public final QuestionsActionsView viewActions;

  /**
   * Private, and bind is its only caller, so every instance has passed bind's lookups.
   */
  private ItemUnionQuestionIncomingBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout content, @NonNull ImageView imageAvatar,
      @NonNull LinearLayout layoutMessage, @NonNull LinearLayout layoutMessageOuter,
      @NonNull TableLayout tableMessage, @NonNull TextView textExpired,
      @NonNull TextView textMessage, @NonNull TextView textTime,
      @NonNull QuestionsActionsView viewActions) {
    this.rootView = rootView;
    this.content = content;
    this.imageAvatar = imageAvatar;
    this.layoutMessage = layoutMessage;
    this.layoutMessageOuter = layoutMessageOuter;
    this.tableMessage = tableMessage;
    this.textExpired = textExpired;
    this.textMessage = textMessage;
    this.textTime = textTime;
    this.viewActions = viewActions;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUnionQuestionIncomingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_* attributes are not resolved against any
    // container and the view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUnionQuestionIncomingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false here and attaches by hand below: the parent still supplies layout
    // params, and inflate returns the inflated root rather than the parent, which is the view bind
    // needs.
    View root = inflater.inflate(R.layout.item_union_question_incoming, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUnionQuestionIncomingBinding bind(@NonNull View rootView) {
    // A missing required child breaks out with its id for the error below.
    int id;
    missingId: {
      // The root doubles as content; this cast throws ClassCastException before any child lookup
      // if the root is not a RelativeLayout.
      RelativeLayout content = (RelativeLayout) rootView;

      // Storing the id before each lookup lets the code after the block report which child was
      // absent.
      id = R.id.image_avatar;
      ImageView imageAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imageAvatar == null) {
        break missingId;
      }

      id = R.id.layout_message;
      LinearLayout layoutMessage = ViewBindings.findChildViewById(rootView, id);
      if (layoutMessage == null) {
        break missingId;
      }

      id = R.id.layout_message_outer;
      LinearLayout layoutMessageOuter = ViewBindings.findChildViewById(rootView, id);
      if (layoutMessageOuter == null) {
        break missingId;
      }

      id = R.id.table_message;
      TableLayout tableMessage = ViewBindings.findChildViewById(rootView, id);
      if (tableMessage == null) {
        break missingId;
      }

      id = R.id.text_expired;
      TextView textExpired = ViewBindings.findChildViewById(rootView, id);
      if (textExpired == null) {
        break missingId;
      }

      id = R.id.text_message;
      TextView textMessage = ViewBindings.findChildViewById(rootView, id);
      if (textMessage == null) {
        break missingId;
      }

      id = R.id.text_time;
      TextView textTime = ViewBindings.findChildViewById(rootView, id);
      if (textTime == null) {
        break missingId;
      }

      id = R.id.view_actions;
      QuestionsActionsView viewActions = ViewBindings.findChildViewById(rootView, id);
      if (viewActions == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeed; the root is cast again for the private
      // rootView parameter.
      return new ItemUnionQuestionIncomingBinding((RelativeLayout) rootView, content, imageAvatar,
          layoutMessage, layoutMessageOuter, tableMessage, textExpired, textMessage, textTime,
          viewActions);
    }
    // Turns the numeric id into its resource name, for example a package:id/entry form, so the
    // message names the missing child.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means callers never receive a binding with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
