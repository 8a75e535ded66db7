/*
 * Wraps the fragment_history layout, rooted in a ConstraintLayout, in typed fields. These include
 * two RecyclerViews, a swipe-refresh container, a loading indicator, an empty-state scroll view, a
 * notification permission panel with its allow button, and the app's own CallChatButtons view.
 * Both inflate overloads funnel into bind, which looks up twelve required ids in order and either
 * returns the filled holder or throws a NullPointerException naming the first absent id. Callers
 * use getRoot as the fragment's view and drive the fields from there.
 */
package com.pellatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.pellatro.R;
import com.pellatro.views.CallChatButtons;
import com.pellatro.views.CustomSwipeRefreshLayout;

/**
 * Holds only view references, set once in the private constructor; all state such as list contents
 * or visibility lives in the views themselves.
 */
public final class FragmentHistoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonAllow;

  /**
   * Typed as the app's CallChatButtons class, so the view with this id must be that class or a
   * subclass of it.
   */
  @NonNull
  public final CallChatButtons callChatButtons;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final NestedScrollView noChatsLayout;

  @NonNull
  public final LinearLayoutCompat notificationPermissionLayout;

  @NonNull
  public final CircularProgressIndicator pbLoader;

  @NonNull
  public final RecyclerView recyclerViewHistory;

  @NonNull
  public final RecyclerView recyclerViewSuggestedMessages;

  /**
   * Typed as the app's CustomSwipeRefreshLayout rather than the stock class, so the layout must
   * declare that class for this id.
   */
  @NonNull
  public final CustomSwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextView tvNoHistory;

  @NonNull
  public final TextView tvPsychicOnline;

  @NonNull
  public final TextView tvStatus;

  /**
   * Called only from bind, once every argument has passed its null check.
   */
  private FragmentHistoryBinding(@NonNull ConstraintLayout rootView, @NonNull Button buttonAllow,
      @NonNull CallChatButtons callChatButtons, @NonNull ImageView ivAvatar,
      @NonNull NestedScrollView noChatsLayout,
      @NonNull LinearLayoutCompat notificationPermissionLayout,
      @NonNull CircularProgressIndicator pbLoader, @NonNull RecyclerView recyclerViewHistory,
      @NonNull RecyclerView recyclerViewSuggestedMessages,
      @NonNull CustomSwipeRefreshLayout swipeRefreshLayout, @NonNull TextView tvNoHistory,
      @NonNull TextView tvPsychicOnline, @NonNull TextView tvStatus) {
    this.rootView = rootView;
    this.buttonAllow = buttonAllow;
    this.callChatButtons = callChatButtons;
    this.ivAvatar = ivAvatar;
    this.noChatsLayout = noChatsLayout;
    this.notificationPermissionLayout = notificationPermissionLayout;
    this.pbLoader = pbLoader;
    this.recyclerViewHistory = recyclerViewHistory;
    this.recyclerViewSuggestedMessages = recyclerViewSuggestedMessages;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.tvNoHistory = tvNoHistory;
    this.tvPsychicOnline = tvPsychicOnline;
    this.tvStatus = tvStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so no layout params are built for the root and the caller attaches it
    // later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; false keeps the inflater from attaching, so the
    // returned view is the ConstraintLayout that bind expects.
    View root = inflater.inflate(R.layout.fragment_history, parent, false);
    if (attachToParent) {
      // Executed only when attachToParent is true, in which case parent must not be null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHistoryBinding bind(@NonNull View rootView) {
    // Looks up each required child view in turn; the first one missing is reported by its id.
    int id;
    // Breaking out of this block jumps past the return to the throw, with id still set to the
    // lookup that failed.
    missingId: {
      id = R.id.button_allow;
      Button buttonAllow = ViewBindings.findChildViewById(rootView, id);
      if (buttonAllow == null) {
        break missingId;
      }

      id = R.id.call_chat_buttons;
      // The generic result is assigned to CallChatButtons, so a view of another class with this id
      // would throw ClassCastException on this line, not a NullPointerException.
      CallChatButtons callChatButtons = ViewBindings.findChildViewById(rootView, id);
      if (callChatButtons == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.no_chats_layout;
      NestedScrollView noChatsLayout = ViewBindings.findChildViewById(rootView, id);
      if (noChatsLayout == null) {
        break missingId;
      }

      id = R.id.notification_permission_layout;
      LinearLayoutCompat notificationPermissionLayout = ViewBindings.findChildViewById(rootView, id);
      if (notificationPermissionLayout == null) {
        break missingId;
      }

      id = R.id.pbLoader;
      CircularProgressIndicator pbLoader = ViewBindings.findChildViewById(rootView, id);
      if (pbLoader == null) {
        break missingId;
      }

      // The history list and the suggested messages list are distinct ids, each checked on its
      // own.
      id = R.id.recycler_view_history;
      RecyclerView recyclerViewHistory = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewHistory == null) {
        break missingId;
      }

      id = R.id.recycler_view_suggested_messages;
      RecyclerView recyclerViewSuggestedMessages = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewSuggestedMessages == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_layout;
      CustomSwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tv_no_history;
      TextView tvNoHistory = ViewBindings.findChildViewById(rootView, id);
      if (tvNoHistory == null) {
        break missingId;
      }

      id = R.id.tv_psychic_online;
      TextView tvPsychicOnline = ViewBindings.findChildViewById(rootView, id);
      if (tvPsychicOnline == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; a different root type fails this cast after all
      // twelve lookups succeed.
      return new FragmentHistoryBinding((ConstraintLayout) rootView, buttonAllow, callChatButtons,
          ivAvatar, noChatsLayout, notificationPermissionLayout, pbLoader, recyclerViewHistory,
          recyclerViewSuggestedMessages, swipeRefreshLayout, tvNoHistory, tvPsychicOnline,
          tvStatus);
    }
    // For example, a layout without tv_status passes the first eleven checks, leaves id at
    // R.id.tv_status and throws with that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
