/*
 * Builds one view under the app theme; each test sets it up from an Expert whose on/off flags for
 * call, chat and private messages are the only things that vary. The test then reads visibility
 * and prices from the child views. Clicks are recorded by chat type name, so the expected list
 * also fixes their order.
 */
package com.pellatro.views;

import static org.junit.Assert.assertEquals;

import android.graphics.Paint;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.test.core.app.ApplicationProvider;

import com.pellatro.R;
import com.pellatro.core.socket.model.ChatType;
import com.pellatro.core.socket.model.Coupon;
import com.pellatro.core.socket.model.Expert;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * The buttons that start a paid call or chat: only what the advisor offers is shown, a tap names
 * the conversation type, and a coupon's discounted price is shown next to the struck-through one.
 */
@RunWith(RobolectricTestRunner.class)
public class CallChatButtonsTest {

    private final CallChatButtons buttons = new CallChatButtons(new ContextThemeWrapper(ApplicationProvider.getApplicationContext(), R.style.AppTheme));
    private final List<String> clicks = new ArrayList<>();

    private static Expert expert(int call, int chat, int privateMessages) {
        // Fees of 3 for a call and 2 for chat, and an available advisor, in every test.
        return Expert.builder().withHaveCall(call).withHaveChat(chat).withHavePrivate(privateMessages)
                .withFeeCall(3f).withFeeChat(2f).withStatus(Expert.AVAILABLE).build();
    }

    @Test
    public void offersClicksAndCouponPrice() {
        buttons.setOnButtonsClickedListener(new CallChatButtons.OnButtonsClickListener() {
            @Override public void onButtonCallChatClicked(ChatType chatType, View view) { clicks.add(chatType.name()); }
            @Override public void onButtonPrivateClicked(View view) { clicks.add("private"); }
        });
        Coupon coupon = new Coupon();
        coupon.setCallFeeDiscount(1.5f);
        // Call and private messages are offered, chat is not; the coupon only carries a call fee
        // discount.
        buttons.triggerLogicButtonSetup(expert(1, 0, 1), coupon);

        View call = buttons.findViewById(R.id.button_call);
        assertEquals(View.VISIBLE, call.getVisibility());
        assertEquals(View.GONE, buttons.findViewById(R.id.button_chat).getVisibility());
        assertEquals(View.VISIBLE, buttons.findViewById(R.id.button_private).getVisibility());
        TextView newPrice = call.findViewById(R.id.text_new_price);
        TextView oldPrice = call.findViewById(R.id.text_price);
        // With a call fee discount of 1.5 on a fee of 3, the new price reads $1.50/min and the old
        // one $3.00/min.
        assertEquals("$1.50/min", newPrice.getText().toString());
        assertEquals("$3.00/min", oldPrice.getText().toString());
        // Masks out the other paint flags so that only the strike-through bit is compared.
        assertEquals(Paint.STRIKE_THRU_TEXT_FLAG, oldPrice.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG);

        call.performClick();
        buttons.findViewById(R.id.button_private).performClick();
        // Setting up again keeps the listener; without a coupon the chat button shows no new
        // price, and the call button, no longer offered, is gone.
        buttons.triggerLogicButtonSetup(expert(0, 1, 0), null);
        buttons.findViewById(R.id.button_chat).performClick();
        // A call reports AUDIO and a chat TEXT, while private messages have their own callback.
        assertEquals(List.of("AUDIO", "private", "TEXT"), clicks);
        assertEquals(View.GONE, buttons.findViewById(R.id.button_call).getVisibility());
        assertEquals(View.GONE, ((View) buttons.findViewById(R.id.button_chat).findViewById(R.id.text_new_price)).getVisibility());
    }

    @Test
    public void noPrivateMessagesWhileReactivating() {
        // Reactivating hides private messages even though the advisor offers all three.
        buttons.setReactiviting(true);
        buttons.triggerLogicButtonSetup(expert(1, 1, 1), null);
        assertEquals(View.GONE, buttons.findViewById(R.id.button_private).getVisibility());
    }
}
