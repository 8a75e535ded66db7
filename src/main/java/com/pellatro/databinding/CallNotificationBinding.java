/*
 * Binds the call_notification layout: a LinearLayout root with two LinearLayout groups and four
 * TextViews. inflate hands the unattached root to bind. bind resolves the six children in a fixed
 * order and throws, naming the first one missing. Otherwise every field refers to a view found
 * under the root that getRoot returns.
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

@SuppressWarnings("ALL")
public final class CallNotificationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final LinearLayout linerLayoutAnswer;

  @NonNull
  public final LinearLayout linerLayoutDecline;

  @NonNull
  public final TextView textViewAnswerNotification;

  @NonNull
  public final TextView textViewDeclineNotification;

  @NonNull
  public final TextView textViewDescriptionNotification;

  @NonNull
  public final TextView textViewTitleNotification;

  private CallNotificationBinding(@NonNull LinearLayout rootLayout,
      @NonNull LinearLayout linerLayoutAnswer, @NonNull LinearLayout linerLayoutDecline,
      @NonNull TextView textViewAnswerNotification, @NonNull TextView textViewDeclineNotification,
      @NonNull TextView textViewDescriptionNotification,
      @NonNull TextView textViewTitleNotification) {
    this.rootLayout = rootLayout;
    this.linerLayoutAnswer = linerLayoutAnswer;
    this.linerLayoutDecline = linerLayoutDecline;
    this.textViewAnswerNotification = textViewAnswerNotification;
    this.textViewDeclineNotification = textViewDeclineNotification;
    this.textViewDescriptionNotification = textViewDescriptionNotification;
    this.textViewTitleNotification = textViewTitleNotification;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static CallNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CallNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but attachToRoot false keeps the parent's layout params while
    // returning the layout root itself, which bind needs.
    View root = inflater.inflate(R.layout.call_notification, parent, false);
    if (attachToParent) {
      // If attachToParent is true and the parent is null, this call fails, since the parent is
      // used directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CallNotificationBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // The checks run in this order: the two LinearLayouts, then the answer, decline, description
    // and title TextViews. Only the first absent one is reported.
    missingId: {
      id = R.id.liner_layout_answer;
      LinearLayout linerLayoutAnswer = ViewBindings.findChildViewById(rootView, id);
      if (linerLayoutAnswer == null) {
        break missingId;
      }

      id = R.id.liner_layout_decline;
      LinearLayout linerLayoutDecline = ViewBindings.findChildViewById(rootView, id);
      if (linerLayoutDecline == null) {
        break missingId;
      }

      id = R.id.text_view_answer_notification;
      TextView textViewAnswerNotification = ViewBindings.findChildViewById(rootView, id);
      if (textViewAnswerNotification == null) {
        break missingId;
      }

      id = R.id.text_view_decline_notification;
      TextView textViewDeclineNotification = ViewBindings.findChildViewById(rootView, id);
      if (textViewDeclineNotification == null) {
        break missingId;
      }

      // Lookups search only the children of rootView, so none of these ids can match the root
      // itself.
      id = R.id.text_view_description_notification;
      TextView textViewDescriptionNotification = ViewBindings.findChildViewById(rootView, id);
      if (textViewDescriptionNotification == null) {
        break missingId;
      }

      id = R.id.text_view_title_notification;
      TextView textViewTitleNotification = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitleNotification == null) {
        break missingId;
      }

      // All six checks passed at this point. The root must be a LinearLayout, or a
      // ClassCastException is thrown instead of the missing-view error.
      return new CallNotificationBinding((LinearLayout) rootView, linerLayoutAnswer,
          linerLayoutDecline, textViewAnswerNotification, textViewDeclineNotification,
          textViewDescriptionNotification, textViewTitleNotification);
    }
    // For example, if the answer and title TextViews are both missing, the break happens at
    // text_view_answer_notification. The message carries that name and never mentions the title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
