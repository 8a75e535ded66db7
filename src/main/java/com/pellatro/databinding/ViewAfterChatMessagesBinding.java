/*
 * Gives typed access to a FrameLayout, a Button, a WrapContentViewPager, a TextView and a
 * CirclePageIndicator inside the view_after_chat_messages layout. The inflate overloads inflate
 * the layout and call bind. bind looks up each view by id in a fixed order and either builds the
 * instance or throws for the first one that is absent.
 */
package com.pellatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.viewpagerindicator.CirclePageIndicator;
import com.pellatro.R;
import com.pellatro.views.WrapContentViewPager;

public final class ViewAfterChatMessagesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout buttonChooseCoupon;

  @NonNull
  public final Button buttonSend;

  @NonNull
  public final WrapContentViewPager pagerAfterChatMessages;

  @NonNull
  public final TextView textCoupon;

  @NonNull
  public final CirclePageIndicator vpiCircle;

  /**
   * Private, and bind is the only caller, so each field is set once from a view that passed its
   * null check.
   */
  private ViewAfterChatMessagesBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout buttonChooseCoupon, @NonNull Button buttonSend,
      @NonNull WrapContentViewPager pagerAfterChatMessages, @NonNull TextView textCoupon,
      @NonNull CirclePageIndicator vpiCircle) {
    this.rootView = rootView;
    this.buttonChooseCoupon = buttonChooseCoupon;
    this.buttonSend = buttonSend;
    this.pagerAfterChatMessages = pagerAfterChatMessages;
    this.textCoupon = textCoupon;
    this.vpiCircle = vpiCircle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAfterChatMessagesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAfterChatMessagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent argument only feeds layout params to the inflated root. The view is attached by
    // addView below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_after_chat_messages, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAfterChatMessagesBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each id is assigned before its lookup, so a break leaves the missing one in id. If both
    // button_send and vpi_circle were absent, button_send is reported because it is checked first.
    missingId: {
      id = R.id.button_choose_coupon;
      FrameLayout buttonChooseCoupon = ViewBindings.findChildViewById(rootView, id);
      if (buttonChooseCoupon == null) {
        break missingId;
      }

      id = R.id.button_send;
      Button buttonSend = ViewBindings.findChildViewById(rootView, id);
      if (buttonSend == null) {
        break missingId;
      }

      id = R.id.pager_after_chat_messages;
      // The lookup is generic, so the result is cast to WrapContentViewPager on assignment, and a
      // view of another class here throws ClassCastException.
      WrapContentViewPager pagerAfterChatMessages = ViewBindings.findChildViewById(rootView, id);
      if (pagerAfterChatMessages == null) {
        break missingId;
      }

      id = R.id.text_coupon;
      TextView textCoupon = ViewBindings.findChildViewById(rootView, id);
      if (textCoupon == null) {
        break missingId;
      }

      id = R.id.vpi_circle;
      CirclePageIndicator vpiCircle = ViewBindings.findChildViewById(rootView, id);
      if (vpiCircle == null) {
        break missingId;
      }

      return new ViewAfterChatMessagesBinding((LinearLayout) rootView, buttonChooseCoupon,
          buttonSend, pagerAfterChatMessages, textCoupon, vpiCircle);
    }
    // Converts the failed id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
