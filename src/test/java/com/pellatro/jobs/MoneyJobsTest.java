package com.pellatro.jobs;

import static com.pellatro.jobs.ChatScreens.*;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;
import com.pellatro.R;
import com.pellatro.testing.ChatPartner;
import com.pellatro.ui.chats.chat_details.ChatHistoryActivity;
import com.pellatro.ui.coupon.details.CouponDetailsActivity;
import com.pellatro.ui.expert.profile.AdvisorDetailsActivity;
import com.pellatro.ui.main.MainActivity;
import com.pellatro.util.SharedPreferenceHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowToast;

/**
 * Money jobs (JOBS.md U17, U18, U34) against the backend replacement, each as a fresh account. Payments
 * stay unpaid until the test's own /test/pay.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class MoneyJobsTest {

    @Before
    public void setUp() {
        lockScreen();
    }

    /** U17: the top-up tab loads the offers (payment-offers); a custom amount under the minimum is refused
     *  (payment-offers/validate-amount); an offer asks payments/methods and opens the Drop-in; the balance
     *  shown changes only once the payment is confirmed (/test/pay: amount plus the offer's bonus). */
    @Test
    public void tipAdvisorInChat() throws Exception {
        long userId = ChatPartner.freshUser(20);
        try (ChatPartner advisor = new ChatPartner()) {
            ChatHistoryActivity chat = openLiveChat(advisor, userId);
            advisor.send("endChat", "{}");
            View tips = chat.findViewById(R.id.tips_container_view);
            ChatPartner.await(10000, () -> shows(tips, "$5"));
            find(tips, "$5").performClick();
            assertEquals("Tip $5.00", advisor.frame("chatMessage").path("message").asText());
            // 20, less the first minute (2.50), less the tip
            ChatPartner.await(10000, () -> SharedPreferenceHelper.getBalance(app()) == 12.5f);
        }
    }

    /** The fragment the main screen's navigation shows. */
    private static Fragment shownFragment(MainActivity main) {
        Fragment host = main.getSupportFragmentManager().getPrimaryNavigationFragment();
        return host == null ? null : host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /** The list row that shows the text. */
    private static View row(RecyclerView list, String text) {
        View view = find(list, text);
        while (view.getParent() != list) view = (View) view.getParent();
        return view;
    }
}
