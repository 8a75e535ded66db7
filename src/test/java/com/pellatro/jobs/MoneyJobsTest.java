package com.pellatro.jobs;

import static com.pellatro.jobs.ChatScreens.*;
import static com.pellatro.jobs.JobsSupport.app;
import static com.pellatro.testing.LocalServer.picture;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.adyen.checkout.dropin.ui.DropInActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;
import com.pellatro.R;
import com.pellatro.database.PurchaseDao;
import com.pellatro.database.PurchaseTable;
import com.pellatro.database.PurchasesTable;
import com.pellatro.services.PurchaseCheckService;
import com.pellatro.testing.ChatPartner;
import com.pellatro.ui.call.ProgressDialogActivity;
import com.pellatro.ui.chats.chat_details.ChatHistoryActivity;
import com.pellatro.ui.coupon.details.CouponDetailsActivity;
import com.pellatro.ui.coupon.list.CouponsFragment;
import com.pellatro.ui.expert.profile.AdvisorDetailsActivity;
import com.pellatro.ui.main.MainActivity;
import com.pellatro.util.SharedPreferenceHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowToast;

/**
 * Money jobs against the backend replacement, each as a fresh account. Payments
 * stay unpaid until the test's own /test/pay.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
public class MoneyJobsTest {

    @Before
    public void setUp() {
        lockScreen();
    }

    @After
    public void tearDown() {
        closeAll();
    }

    /** The top-up tab loads the offers (payment-offers) and the top-up coupon the user applied, which its
     *  banner declines (coupon/decline); a custom amount under the minimum is refused (payment-offers/validate-amount),
     *  text that is no number is not sent, and once cleared a valid one is paid; an offer asks payments/methods and
     *  opens the Drop-in; the balance shown changes only once the payment is confirmed (/test/pay: the amount plus the
     *  bonus its card shows). */
    @Test
    public void topUpBalance() throws Exception {
        long userId = ChatPartner.freshUser(0);
        // the user applied the seed's top-up bonus coupon earlier
        ChatPartner.post("add-user-coupon", "{\"auth\":\"" + SharedPreferenceHelper.getAuthToken(app()) + "\",\"user_coupon_id\":3}");
        MainActivity main = open(MainActivity.class, null);
        ((BottomNavigationView) main.findViewById(R.id.bottom_navigation_main)).setSelectedItemId(R.id.menu_top_up);
        ChatPartner.await(10000, () -> JobsSupport.shown(main) != null && JobsSupport.shown(main).getView().findViewById(R.id.btnPay) != null);
        View screen = JobsSupport.shown(main).requireView();
        RecyclerView offers = screen.findViewById(R.id.recycler_view);
        ChatPartner.await(15000, () -> shows(offers, "10") && screen.findViewById(R.id.rlBanner).isShown());
        picture(main, "top-up");
        screen.findViewById(R.id.ivCancel).performClick();
        ChatPartner.await(10000, () -> !screen.findViewById(R.id.rlBanner).isShown());
        offers.scrollToPosition(3); // the offers swipe sideways, one at a time; the custom amount comes last
        ChatPartner.await(5000, () -> offers.findViewById(R.id.etPrice) != null && offers.findViewById(R.id.etPrice).isShown());
        picture(main, "top-up-custom");
        EditText custom = offers.findViewById(R.id.etPrice);
        custom.setText("2");
        custom.onEditorAction(EditorInfo.IME_ACTION_DONE);
        ChatPartner.await(10000, () -> shows(offers, "Choose an amount from $5 to $500"));
        custom.setText("0"); // the app clears a refused entry by validating 0
        custom.onEditorAction(EditorInfo.IME_ACTION_DONE);
        ChatPartner.await(10000, () -> !shows(offers, "Choose an amount from $5 to $500"));
        custom.setText("4o"); // not a number: nothing is sent
        custom.onEditorAction(EditorInfo.IME_ACTION_DONE);
        offers.findContainingItemView(custom).performClick(); // the custom amount chosen
        custom.setText("40");
        custom.onEditorAction(EditorInfo.IME_ACTION_DONE);
        ChatPartner.await(10000, () -> ((TextView) screen.findViewById(R.id.tvGetAmount)).getText().toString().startsWith("$40"));
        screen.findViewById(R.id.btnPay).performClick();
        assertEquals(DropInActivity.class.getName(), nextStarted(DropInActivity.class).getComponent().getClassName());
        offers.scrollToPosition(1);
        ChatPartner.await(5000, () -> shows(offers, "25") && shows(offers, "+$3 bonus"));
        picture(main, "top-up-popular");
        row(offers, "25").performClick();
        assertEquals(DropInActivity.class.getName(), nextStarted(DropInActivity.class).getComponent().getClassName());
        assertEquals("$0.00", shownBalance(main));
        ChatPartner.post("test/pay", "{\"user_id\":" + userId + ",\"amount\":25}");
        ChatPartner.await(10000, () -> "$28.00".equals(shownBalance(main)));
    }

    /** For a user whose welcome coupons are gone, advisor 101's profile offers daily coupons; one is claimed
     *  (user-daily-coupons/grab) and is then the coupons list's (user-coupons); its card opens CouponDetailsActivity
     *  (coupon/details), whose Chat applies it to the session asked for (call-to-expert with the coupon). */
    @Test
    public void claimAndApplyCoupon() throws Exception {
        long userId = ChatPartner.freshUser(0);
        String auth = "{\"auth\":\"" + SharedPreferenceHelper.getAuthToken(app()) + "\"";
        for (int seeded = 1; seeded <= 3; seeded++) ChatPartner.post("coupon/decline", auth + ",\"coupon_id\":" + seeded + "}");
        try (ChatPartner advisor = new ChatPartner()) {
            AdvisorDetailsActivity profile = open(AdvisorDetailsActivity.class, AdvisorDetailsActivity.Companion.newIntent(app(), "test", advisor.id));
            ChatPartner.await(15000, () -> profile.findViewById(R.id.rvDailyCoupons) != null
                    && ((RecyclerView) profile.findViewById(R.id.rvDailyCoupons)).getChildCount() > 0);
            ((RecyclerView) profile.findViewById(R.id.rvDailyCoupons)).getChildAt(0).findViewById(R.id.clBanner).performClick();
            profile.findViewById(R.id.btnClaimCoupon).performClick();
            ChatPartner.await(10000, () -> app().getString(R.string.advisor_details_coupon_grabbed).equals(ShadowToast.getTextOfLatestToast()));

            MainActivity main = open(MainActivity.class, null);
            ((NavigationView) main.findViewById(R.id.navigation_view)).getMenu().performIdentifierAction(R.id.nav_coupons, 0);
            ChatPartner.await(10000, () -> JobsSupport.shown(main) != null && JobsSupport.shown(main).getView() != null
                    && ((RecyclerView) JobsSupport.shown(main).getView().findViewById(R.id.recycler_view)).getChildCount() == 1);
            ((RecyclerView) JobsSupport.shown(main).requireView().findViewById(R.id.recycler_view)).getChildAt(0).findViewById(R.id.coupon_view).performClick();
            CouponDetailsActivity details = open(CouponDetailsActivity.class, nextStarted(CouponDetailsActivity.class));
            View chat = details.findViewById(R.id.experts_buttons).findViewById(R.id.button_chat);
            ChatPartner.await(10000, () -> chat.isShown() && chat.isEnabled());
            chat.performClick();
            open(ProgressDialogActivity.class, nextStarted(ProgressDialogActivity.class));
            advisor.frame("startCall", "user_id", userId);
            assertEquals("applied to the next session", 1, ChatPartner.post("user-coupons", auth + "}").path("result").get(0).path("status").asInt());
        }
    }

    /** For a coupon with no advisor (WELCOME3): its details offer it for the next session (coupon/details gives an expert
     *  without id), and redeeming applies it (add-user-coupon). */
    @Test
    public void redeemCouponWithoutAdvisor() throws Exception {
        ChatPartner.freshUser(0);
        MainActivity main = open(MainActivity.class, null);
        ((NavigationView) main.findViewById(R.id.navigation_view)).getMenu().performIdentifierAction(R.id.nav_coupons, 0);
        ChatPartner.await(10000, () -> JobsSupport.shown(main) != null && JobsSupport.shown(main).getView() != null
                && ((RecyclerView) JobsSupport.shown(main).getView().findViewById(R.id.recycler_view)).getChildCount() > 0);
        ((RecyclerView) JobsSupport.shown(main).requireView().findViewById(R.id.recycler_view)).getChildAt(0).findViewById(R.id.coupon_view).performClick();
        Intent opened = nextStarted(CouponDetailsActivity.class);
        assertEquals(0, opened.getLongExtra("expert_id", -1));
        CouponDetailsActivity details = open(CouponDetailsActivity.class, opened);
        covered(main, details); // the coupons listen for the redeem while started
        TextView redeem = details.findViewById(R.id.btn_deposit_redeem);
        ChatPartner.await(10000, () -> redeem.isShown() && redeem.isEnabled());
        assertEquals(details.getString(R.string.redeem_for_next_session), redeem.getText().toString());
        picture(details, "coupon-details");
        redeem.performClick();
        ChatPartner.await(10000, () -> BrowseSupport.result("user-coupons", "{}").getAsJsonArray().get(0).getAsJsonObject().get("status").getAsInt() == 1);
    }

    /** By deep link (accept_coupon?coupon=CODE): the coupons open with the code (user-coupons' coupon_data); an unknown code
     *  is refused and the account's coupons stay listed, a known one is applied to the next session. */
    @Test
    public void couponDeepLinkAppliesAKnownCode() throws Exception {
        ChatPartner.freshUser(0);
        for (String code : new String[] {"NOSUCHCODE", "WELCOME3"}) {
            MainActivity main = open(MainActivity.class, new Intent(Intent.ACTION_VIEW,
                    Uri.parse(app().getString(R.string.deeplink_protocol) + "://accept_coupon?coupon=" + code), app(), MainActivity.class));
            ChatPartner.await(10000, () -> {
                RecyclerView list = JobsSupport.shown(main) instanceof CouponsFragment && JobsSupport.shown(main).getView() != null
                        ? JobsSupport.shown(main).getView().findViewById(R.id.recycler_view) : null;
                return list != null && list.getChildCount() == 3 // WELCOME3 first, marked when applied
                        && list.getChildAt(0).findViewById(R.id.tv_selected_for_session).isShown() == code.equals("WELCOME3");
            });
        }
    }

    /** A Play purchase kept on the device is sent again (add-balance) by PurchaseCheckService: while the order is unpaid the
     *  server refuses it as retryable (14) and the row stays; once paid it is credited and the row goes. */
    @Test
    public void unpaidPlayPurchaseStaysStoredUntilPaid() throws Exception {
        ChatPartner.freshUser(0);
        PurchaseTable purchase = new PurchaseTable();
        purchase.id = 1;
        purchase.sku = "credit9.99";
        purchase.orderId = "GPA." + System.nanoTime();
        purchase.originalJson = "{}";
        app().getContentResolver().insert(PurchasesTable.CONTENT_URI, PurchasesTable.getContentValues(purchase, true));
        PurchaseDao stored = new PurchaseDao(app());
        for (boolean paid : new boolean[] {false, true}) {
            if (paid) ChatPartner.post("test/pay", "{\"reference\":\"" + purchase.orderId + "\"}");
            PurchaseCheckService service = Robolectric.buildService(PurchaseCheckService.class).create().startCommand(0, 1).get();
            ChatPartner.await(15000, () -> shadowOf(service).isStoppedBySelf());
            assertEquals(paid ? 0 : 1, stored.getPurchases().size());
        }
        assertEquals(9.99f, SharedPreferenceHelper.getBalance(app()), 0.001f);
    }

    /** After a paid chat the advisor ends, the chat offers tips (socket tips); a tip is paid from the
     *  balance (add-tips) and reaches the advisor's side of the chat. */
    @Test
    public void tipAdvisorInChat() throws Exception {
        long userId = ChatPartner.freshUser(20);
        try (ChatPartner advisor = new ChatPartner()) {
            ChatHistoryActivity chat = openLiveChat(advisor, userId);
            advisor.send("endChat", "{}");
            View tips = chat.findViewById(R.id.tips_container_view);
            ChatPartner.await(10000, () -> shows(tips, "$5"));
            find(tips, "$5").performClick();
            assertEquals("Tip $5.00", advisor.frame("chatMessage", "user_id", userId).path("message").asText());
            // 20, less the first minute (2.50), less the tip
            ChatPartner.await(10000, () -> SharedPreferenceHelper.getBalance(app()) == 12.5f);
        }
    }

    /** The list row that shows the text. */
    private static View row(RecyclerView list, String text) {
        View view = find(list, text);
        while (view.getParent() != list) view = (View) view.getParent();
        return view;
    }
}
