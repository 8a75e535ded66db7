/*
 * Binds the chat-request layout. inflate builds R.layout.activity_chat_request and hands its root
 * to bind, which looks up five child views by id in a fixed order. The object is constructed only
 * when all five are found, so every field is non-null. The first missing id stops the lookups and
 * is named in a NullPointerException, and the root must be a LinearLayout.
 */
package com.pellatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pellatro.R;
import com.pellatro.views.ChatRequestButton;

public final class ActivityChatRequestBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ChatRequestButton btnAccept;

  @NonNull
  public final ChatRequestButton btnClose;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final TextView tvName;

  /**
   * btnAccept and btnClose share a type, as do ivAvatar and logo, so the order here must match the
   * call in bind; a swap would still compile.
   */
  private ActivityChatRequestBinding(@NonNull LinearLayout rootView,
      @NonNull ChatRequestButton btnAccept, @NonNull ChatRequestButton btnClose,
      @NonNull ImageView ivAvatar, @NonNull ImageView logo, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.btnAccept = btnAccept;
    this.btnClose = btnClose;
    this.ivAvatar = ivAvatar;
    this.logo = logo;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChatRequestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The view is inflated detached and added by hand, so parent must be non-null when
   * attachToParent is true.
   */
  @NonNull
  public static ActivityChatRequestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_chat_request, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChatRequestBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after a break it names the view not found. For example,
    // with tv_name absent the message ends in id/tv_name.
    missingId: {
      id = R.id.btn_accept;
      ChatRequestButton btnAccept = ViewBindings.findChildViewById(rootView, id);
      if (btnAccept == null) {
        break missingId;
      }

      id = R.id.btn_close;
      ChatRequestButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The cast throws ClassCastException for a root of another type, even when all five children
      // were found.
      return new ActivityChatRequestBinding((LinearLayout) rootView, btnAccept, btnClose, ivAvatar,
          logo, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
