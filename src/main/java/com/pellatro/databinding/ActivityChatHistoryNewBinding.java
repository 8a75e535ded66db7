/*
 * Wraps one inflated chat-history layout as typed, final references to its views, so callers reach
 * each view through a field instead of looking it up by id. Control runs from inflate to bind to
 * the private constructor. inflate builds the tree from R.layout.activity_chat_history_new, and
 * bind walks a fixed list of ids under the root and checks each result. The object is built only
 * when every id resolves, so a finished instance never holds a null field. Otherwise bind throws a
 * NullPointerException naming the id it could not find.
 */
package com.pellatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pellatro.R;
import com.pellatro.views.CallChatButtons;
import com.pellatro.views.CouponFeedView;
import com.pellatro.views.chats.AfterChatMessagesView;
import com.pellatro.views.chats.ChatFastScrollView;
import com.pellatro.views.chats.ChatInputReplyView;
import com.pellatro.views.chats.ChatInputView;
import com.pellatro.views.chats.ChatProfileInfoView;
import com.pellatro.views.chats.GalleryView;
import com.pellatro.views.chats.HidingCouponsLayout;
import com.pellatro.views.chats.HidingLinearLayout;
import com.pellatro.views.chats.ReviewContainerView;
import com.pellatro.views.chats.ServiceProductsView;
import com.pellatro.views.chats.TipsContainerView;

public final class ActivityChatHistoryNewBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot, which returns it typed as NestedScrollView rather
   * than plain View.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * The same object as rootView: bind fills it by casting the root rather than by an id lookup, so
   * the two fields never differ.
   */
  @NonNull
  public final NestedScrollView activityChatHistory;

  @NonNull
  public final ChatFastScrollView buttonGoDown;

  @NonNull
  public final Button buttonShowFromSocket;

  @NonNull
  public final CallChatButtons callChatButtons;

  @NonNull
  public final ConstraintLayout clBottomContent;

  @NonNull
  public final CouponFeedView couponFeedView;

  @NonNull
  public final FragmentContainerView fragmentVoiceRecord;

  @NonNull
  public final GalleryView galleryView;

  @NonNull
  public final FrameLayout holderFragmentConnecting;

  @NonNull
  public final FrameLayout holderFragmentExperts;

  @NonNull
  public final FrameLayout holderPrivateMessages;

  @NonNull
  public final ChatInputReplyView inputReplyView;

  @NonNull
  public final ImageView ivDarkPicture;

  @NonNull
  public final ChatInputView layoutChatInput;

  @NonNull
  public final LinearLayout layoutNoPhone;

  @NonNull
  public final ServiceProductsView layoutProducts;

  @NonNull
  public final ChatProfileInfoView layoutUserInfo;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final RecyclerView recyclerViewHistory;

  @NonNull
  public final ReviewContainerView reviewContainerView;

  @NonNull
  public final ScrollView scroll;

  @NonNull
  public final HidingLinearLayout scrollableContent;

  @NonNull
  public final HidingCouponsLayout scrollableCouponContent;

  @NonNull
  public final Button startVerifyButton;

  @NonNull
  public final TextView textReconnecting;

  @NonNull
  public final TipsContainerView tipsContainerView;

  /**
   * Unlike the other fields this holds a LayoutChatToolbarBinding built by that class's bind from
   * the view with id toolbar, not the view itself.
   */
  @NonNull
  public final LayoutChatToolbarBinding toolbar;

  @NonNull
  public final TextView tvEnterNumber;

  @NonNull
  public final AfterChatMessagesView viewAfterChatMessages;

  /**
   * Only bind calls this, after checking every argument for null. Several neighbours share a type
   * (three FrameLayouts, two Buttons, two TextViews, two NestedScrollViews), so a swap against the
   * call in bind would still compile and silently cross the fields.
   */
  private ActivityChatHistoryNewBinding(@NonNull NestedScrollView rootView,
      @NonNull NestedScrollView activityChatHistory, @NonNull ChatFastScrollView buttonGoDown,
      @NonNull Button buttonShowFromSocket, @NonNull CallChatButtons callChatButtons,
      @NonNull ConstraintLayout clBottomContent, @NonNull CouponFeedView couponFeedView,
      @NonNull FragmentContainerView fragmentVoiceRecord, @NonNull GalleryView galleryView,
      @NonNull FrameLayout holderFragmentConnecting, @NonNull FrameLayout holderFragmentExperts,
      @NonNull FrameLayout holderPrivateMessages, @NonNull ChatInputReplyView inputReplyView,
      @NonNull ImageView ivDarkPicture, @NonNull ChatInputView layoutChatInput,
      @NonNull LinearLayout layoutNoPhone, @NonNull ServiceProductsView layoutProducts,
      @NonNull ChatProfileInfoView layoutUserInfo, @NonNull ProgressBar progress,
      @NonNull RecyclerView recyclerViewHistory, @NonNull ReviewContainerView reviewContainerView,
      @NonNull ScrollView scroll, @NonNull HidingLinearLayout scrollableContent,
      @NonNull HidingCouponsLayout scrollableCouponContent, @NonNull Button startVerifyButton,
      @NonNull TextView textReconnecting, @NonNull TipsContainerView tipsContainerView,
      @NonNull LayoutChatToolbarBinding toolbar, @NonNull TextView tvEnterNumber,
      @NonNull AfterChatMessagesView viewAfterChatMessages) {
    this.rootView = rootView;
    this.activityChatHistory = activityChatHistory;
    this.buttonGoDown = buttonGoDown;
    this.buttonShowFromSocket = buttonShowFromSocket;
    this.callChatButtons = callChatButtons;
    this.clBottomContent = clBottomContent;
    this.couponFeedView = couponFeedView;
    this.fragmentVoiceRecord = fragmentVoiceRecord;
    this.galleryView = galleryView;
    this.holderFragmentConnecting = holderFragmentConnecting;
    this.holderFragmentExperts = holderFragmentExperts;
    this.holderPrivateMessages = holderPrivateMessages;
    this.inputReplyView = inputReplyView;
    this.ivDarkPicture = ivDarkPicture;
    this.layoutChatInput = layoutChatInput;
    this.layoutNoPhone = layoutNoPhone;
    this.layoutProducts = layoutProducts;
    this.layoutUserInfo = layoutUserInfo;
    this.progress = progress;
    this.recyclerViewHistory = recyclerViewHistory;
    this.reviewContainerView = reviewContainerView;
    this.scroll = scroll;
    this.scrollableContent = scrollableContent;
    this.scrollableCouponContent = scrollableCouponContent;
    this.startVerifyButton = startVerifyButton;
    this.textReconnecting = textReconnecting;
    this.tipsContainerView = tipsContainerView;
    this.toolbar = toolbar;
    this.tvEnterNumber = tvEnterNumber;
    this.viewAfterChatMessages = viewAfterChatMessages;
  }

  /**
   * Returns the outermost view of the layout, the one a caller places on screen.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Shorthand for the three-argument form with no parent and no attaching, so the root gets no
   * layout parameters from a parent and must be placed by the caller.
   */
  @NonNull
  public static ActivityChatHistoryNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing a parent while attachToParent is false lets the inflater build layout parameters for
   * that parent without adding the view. When attachToParent is true, parent must not be null
   * because addView is then called on it.
   */
  @NonNull
  public static ActivityChatHistoryNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false and attaching is done by hand below, so root is the
    // layout's own root rather than the parent that inflate returns when it attaches.
    View root = inflater.inflate(R.layout.activity_chat_history_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // A missing child id surfaces here as bind's exception, possibly after the view has already
    // been added to parent.
    return bind(root);
  }

  /**
   * Works on an existing view tree. rootView must be a NestedScrollView or the cast throws
   * ClassCastException. Each required child must carry its id with a matching type, or the
   * assignment from the generic lookup throws ClassCastException.
   */
  @NonNull
  public static ActivityChatHistoryNewBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the id whose lookup
    // just failed, letting the message below name it.
    int id;
    missingId: {
      // Taken by cast, since findChildViewById searches only beneath the view it is given and
      // would never match the root itself.
      NestedScrollView activityChatHistory = (NestedScrollView) rootView;

      id = R.id.button_go_down;
      // Searches the root's children in order and returns the first match beneath any of them, so
      // if an id appears twice the view under the earlier child wins. Null means no child tree has
      // the id.
      ChatFastScrollView buttonGoDown = ViewBindings.findChildViewById(rootView, id);
      if (buttonGoDown == null) {
        break missingId;
      }

      // Ids are checked in this fixed order and the first failure stops the scan, so if this id
      // and a later one are both missing only this one is reported.
      id = R.id.button_show_from_socket;
      Button buttonShowFromSocket = ViewBindings.findChildViewById(rootView, id);
      if (buttonShowFromSocket == null) {
        break missingId;
      }

      id = R.id.call_chat_buttons;
      CallChatButtons callChatButtons = ViewBindings.findChildViewById(rootView, id);
      if (callChatButtons == null) {
        break missingId;
      }

      id = R.id.clBottomContent;
      ConstraintLayout clBottomContent = ViewBindings.findChildViewById(rootView, id);
      if (clBottomContent == null) {
        break missingId;
      }

      id = R.id.coupon_feed_view;
      CouponFeedView couponFeedView = ViewBindings.findChildViewById(rootView, id);
      if (couponFeedView == null) {
        break missingId;
      }

      id = R.id.fragment_voice_record;
      FragmentContainerView fragmentVoiceRecord = ViewBindings.findChildViewById(rootView, id);
      if (fragmentVoiceRecord == null) {
        break missingId;
      }

      id = R.id.gallery_view;
      GalleryView galleryView = ViewBindings.findChildViewById(rootView, id);
      if (galleryView == null) {
        break missingId;
      }

      id = R.id.holder_fragment_connecting;
      FrameLayout holderFragmentConnecting = ViewBindings.findChildViewById(rootView, id);
      if (holderFragmentConnecting == null) {
        break missingId;
      }

      id = R.id.holder_fragment_experts;
      FrameLayout holderFragmentExperts = ViewBindings.findChildViewById(rootView, id);
      if (holderFragmentExperts == null) {
        break missingId;
      }

      id = R.id.holder_private_messages;
      FrameLayout holderPrivateMessages = ViewBindings.findChildViewById(rootView, id);
      if (holderPrivateMessages == null) {
        break missingId;
      }

      id = R.id.inputReplyView;
      ChatInputReplyView inputReplyView = ViewBindings.findChildViewById(rootView, id);
      if (inputReplyView == null) {
        break missingId;
      }

      id = R.id.iv_dark_picture;
      ImageView ivDarkPicture = ViewBindings.findChildViewById(rootView, id);
      if (ivDarkPicture == null) {
        break missingId;
      }

      id = R.id.layout_chat_input;
      ChatInputView layoutChatInput = ViewBindings.findChildViewById(rootView, id);
      if (layoutChatInput == null) {
        break missingId;
      }

      id = R.id.layout_no_phone;
      LinearLayout layoutNoPhone = ViewBindings.findChildViewById(rootView, id);
      if (layoutNoPhone == null) {
        break missingId;
      }

      id = R.id.layout_products;
      ServiceProductsView layoutProducts = ViewBindings.findChildViewById(rootView, id);
      if (layoutProducts == null) {
        break missingId;
      }

      id = R.id.layout_user_info;
      ChatProfileInfoView layoutUserInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutUserInfo == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.recycler_view_history;
      RecyclerView recyclerViewHistory = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewHistory == null) {
        break missingId;
      }

      id = R.id.review_container_view;
      ReviewContainerView reviewContainerView = ViewBindings.findChildViewById(rootView, id);
      if (reviewContainerView == null) {
        break missingId;
      }

      id = R.id.scroll;
      ScrollView scroll = ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }

      id = R.id.scrollable_content;
      HidingLinearLayout scrollableContent = ViewBindings.findChildViewById(rootView, id);
      if (scrollableContent == null) {
        break missingId;
      }

      id = R.id.scrollable_coupon_content;
      HidingCouponsLayout scrollableCouponContent = ViewBindings.findChildViewById(rootView, id);
      if (scrollableCouponContent == null) {
        break missingId;
      }

      id = R.id.start_verify_button;
      Button startVerifyButton = ViewBindings.findChildViewById(rootView, id);
      if (startVerifyButton == null) {
        break missingId;
      }

      id = R.id.text_reconnecting;
      TextView textReconnecting = ViewBindings.findChildViewById(rootView, id);
      if (textReconnecting == null) {
        break missingId;
      }

      id = R.id.tips_container_view;
      TipsContainerView tipsContainerView = ViewBindings.findChildViewById(rootView, id);
      if (tipsContainerView == null) {
        break missingId;
      }

      // The toolbar is fetched as a plain View because the nested binding, not this class, decides
      // what it needs from it.
      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The found view goes to LayoutChatToolbarBinding.bind, and its result, not the view, fills
      // the toolbar field. Any exception from that call leaves this method without a result.
      LayoutChatToolbarBinding binding_toolbar = LayoutChatToolbarBinding.bind(toolbar);

      // Lookups resume only after the nested bind, so a failure there is raised before
      // tv_enter_number and later ids are checked.
      id = R.id.tv_enter_number;
      TextView tvEnterNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvEnterNumber == null) {
        break missingId;
      }

      id = R.id.view_after_chat_messages;
      AfterChatMessagesView viewAfterChatMessages = ViewBindings.findChildViewById(rootView, id);
      if (viewAfterChatMessages == null) {
        break missingId;
      }

      return new ActivityChatHistoryNewBinding((NestedScrollView) rootView, activityChatHistory,
          buttonGoDown, buttonShowFromSocket, callChatButtons, clBottomContent, couponFeedView,
          fragmentVoiceRecord, galleryView, holderFragmentConnecting, holderFragmentExperts,
          holderPrivateMessages, inputReplyView, ivDarkPicture, layoutChatInput, layoutNoPhone,
          layoutProducts, layoutUserInfo, progress, recyclerViewHistory, reviewContainerView, scroll,
          scrollableContent, scrollableCouponContent, startVerifyButton, textReconnecting,
          tipsContainerView, binding_toolbar, tvEnterNumber, viewAfterChatMessages);
    }
    // getResourceName turns the numeric id into a package:type/entry name. For example, a layout
    // lacking tips_container_view gives a message ending in id/tips_container_view.
    String missingId = rootView.getResources().getResourceName(id);
    // Nothing in this class catches this, so it reaches whoever called bind or inflate.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
