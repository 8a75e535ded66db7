/*
 * Three conversation buttons that share one listener. The constructor labels them and routes each
 * tap with its chat type. setReactiviting hides the private button, and triggerLogicButtonSetup,
 * called per advisor, sets visibility, prices and badges. Because triggerLogicButtonSetup also
 * reads the reactiviting flag, setting the flag first keeps the private button hidden in that
 * call. Call and chat get the same percent, free minutes and category, so both show the same
 * badge.
 */
package com.pellatro.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.pellatro.R;
import com.pellatro.core.socket.model.ChatType;
import com.pellatro.core.socket.model.Coupon;
import com.pellatro.core.socket.model.Expert;
import com.pellatro.databinding.LayoutNewCallChatButtonsBinding;

/**
 * The call, chat and private-message buttons of an advisor. triggerLogicButtonSetup shows the
 * buttons the advisor offers with their prices, the coupon's discount applied; taps go to the
 * OnButtonsClickListener (call = AUDIO, chat = TEXT). Buttons keep whatever enabled state the
 * screen sets (a screen disables the one it is starting).
 */
public class CallChatButtons extends FrameLayout {

    private final LayoutNewCallChatButtonsBinding binding;
    private OnButtonsClickListener listener;
    private boolean reactiviting;

    public CallChatButtons(Context context) {
        this(context, null);
    }

    public CallChatButtons(Context context, AttributeSet attrs) {
        super(context, attrs);
        binding = LayoutNewCallChatButtonsBinding.inflate(LayoutInflater.from(context), this, true);
        binding.buttonCall.setType(R.drawable.ic_conversation_type_call, context.getString(R.string.call));
        binding.buttonChat.setType(R.drawable.ic_conversation_type_chat, context.getString(R.string.chat));
        binding.buttonPrivate.setType(R.drawable.ic_conversation_type_chat, context.getString(R.string.private_message));
        // The listener field is read at tap time, so a listener set after construction, or cleared
        // with null, takes effect on the next tap.
        binding.buttonCall.setOnClickListener(v -> {
            if (listener != null) listener.onButtonCallChatClicked(ChatType.AUDIO, v);
        });
        binding.buttonChat.setOnClickListener(v -> {
            if (listener != null) listener.onButtonCallChatClicked(ChatType.TEXT, v);
        });
        binding.buttonPrivate.setOnClickListener(v -> {
            if (listener != null) listener.onButtonPrivateClicked(v);
        });
    }

    public void setOnButtonsClickedListener(OnButtonsClickListener listener) {
        this.listener = listener;
    }

    public boolean isReactiviting() {
        return reactiviting;
    }

    /**
     * While the session is being reactivated only call and chat are offered.
     */
    public void setReactiviting(boolean reactiviting) {
        this.reactiviting = reactiviting;
        // Clearing the flag does not show the private button again; only the next
        // triggerLogicButtonSetup decides that.
        if (reactiviting) binding.buttonPrivate.setVisibility(GONE);
    }

    /**
     * Shows call and chat only if the advisor offers them, private messages only if the advisor
     * takes them (and no reactivation runs). A coupon's fee discount replaces the advisor's own,
     * and its percent or free minutes show as the buttons' badge; without a coupon the advisor's
     * discount percent does.
     */
    public void triggerLogicButtonSetup(Expert expert, Coupon coupon) {
        binding.buttonCall.setVisibility(expert.isHaveCall() ? VISIBLE : GONE);
        binding.buttonChat.setVisibility(expert.isHaveChat() ? VISIBLE : GONE);
        binding.buttonPrivate.setVisibility(expert.getHavePrivate() == 1 && !reactiviting ? VISIBLE : GONE);

        // A coupon value below zero means the coupon sets no fee for that type, so the advisor's
        // value is used; e.g. a coupon call value of -1 with an advisor value of 2.5 passes 2.5 as
        // the second setPrice argument.
        float callDiscount = coupon != null && coupon.getCallFeeDiscount() >= 0 ? coupon.getCallFeeDiscount() : expert.getCallFeeDiscount();
        float chatDiscount = coupon != null && coupon.getChatFeeDiscount() >= 0 ? coupon.getChatFeeDiscount() : expert.getChatFeeDiscount();
        binding.buttonCall.setPrice(expert.getFeeCall(), callDiscount);
        binding.buttonChat.setPrice(expert.getFeeChat(), chatDiscount);

        // With a coupon its percent is used even when it is 0, so the advisor's percent never
        // shows beside a coupon; -1 marks no free minutes and no category.
        int percent = coupon != null ? coupon.getDiscountPercent() : expert.getDiscountPercent();
        int freeMinutes = coupon != null ? coupon.getFreeMinutes() : -1;
        int categoryId = coupon != null && coupon.getCategoryId() != null ? coupon.getCategoryId() : -1;
        binding.buttonCall.showDiscount(percent, freeMinutes, categoryId);
        binding.buttonChat.showDiscount(percent, freeMinutes, categoryId);
    }

    public interface OnButtonsClickListener {
        void onButtonCallChatClicked(ChatType chatType, View view);

        void onButtonPrivateClicked(View view);
    }
}
