package com.pellatro.jobs;

import static com.pellatro.jobs.JobsSupport.nextStarted;
import static com.pellatro.jobs.JobsSupport.shown;
import static com.pellatro.jobs.BrowseSupport.*;
import static com.pellatro.testing.LocalServer.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.adyen.checkout.components.GenericComponentState;
import com.adyen.checkout.components.model.payments.Amount;
import com.adyen.checkout.components.model.payments.request.CardPaymentMethod;
import com.adyen.checkout.components.model.payments.request.PaymentComponentData;
import com.adyen.checkout.dropin.DropIn;
import com.adyen.checkout.dropin.ui.DropInActivity;
import com.google.android.material.navigation.NavigationView;
import com.google.gson.JsonObject;
import com.pellatro.R;
import com.pellatro.ZodiacApplication;
import com.pellatro.services.ZodiacDropInService;
import com.pellatro.ui.balance.AddFoundsActivity;
import com.pellatro.ui.base.fullscreen_activity.FullScreenActivity;
import com.pellatro.ui.expert.profile.AdvisorDetailsActivity;
import com.pellatro.ui.main.MainActivity;
import com.pellatro.ui.phone.PhoneActivity;
import com.pellatro.ui.readings.advisors_with_coupons.AdvisorsWithCouponsFragment;
import com.pellatro.ui.readings.favorites.FavoriteAdvisorsFragment;
import com.pellatro.ui.readings.filter.AdvisorsFilterFragment;
import com.pellatro.ui.readings.search.SearchAdvisorsFragment;
import com.pellatro.ui.video.VideoFullscreenActivity;
import com.pellatro.ui.web.WebviewActivity;
import com.pellatro.util.SharedPreferenceHelper;
import com.pellatro.util.pref.SharedPrefManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Locale;

import okhttp3.WebSocket;

/**
 * The user's browsing jobs against the backend replacement, each as a fresh guest
 * (a fresh sign-up where the server wants an account) who already launched the app today: a first run would open the
 * coupons screen over home.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class BrowseJobsTest {

    private final android.app.Application context = ApplicationProvider.getApplicationContext();

    @Before
    public void freshGuest() {
        chooseLocalEnvironment();
        JobsSupport.launchedToday();
        ZodiacApplication.get().autoLogin();
        until(() -> !TextUtils.isEmpty(SharedPreferenceHelper.getAuthToken(context)));
    }

    /** The home tab shows the server's home blocks in order: promotion, coupons, advisor strips, categories, methods, random call, referral.
     *  The coupon cards show their pictures, and the random call is priced from the advisors it reaches (Mystic Mara alone here),
     *  at the call fee her dashboard shows on its Random calls row. */
    @Test
    public void homeShowsTheBlocksOfTheHomePage() throws Exception {
        WebSocket advisor = connectAdvisor101();
        try {
            MainActivity main = home();
            RecyclerView blocks = main.findViewById(R.id.rvAdvisors);
            List<String> seen = rowTexts(blocks);
            List<String> names = List.of("Mystic Mara", "Orion Star", "Luna Vega", "Sage Corvin");
            int at = -1;
            for (String block : new String[] {"First reading on us", "Your coupons", "Online now", "*", "Categories", "Love & Relationships",
                    "Reading methods", "Tarot", "Top rated", "*", "Call random advisor", "Invite a friend"}) { // *: an advisor's card
                List<String> rest = seen.subList(at + 1, seen.size());
                int next = block.equals("*") ? rest.indexOf(rest.stream().filter(names::contains).findFirst().orElse("-")) : rest.indexOf(block);
                assertTrue(block + " after " + at + " in " + seen, next >= 0);
                at += next + 1;
            }
            assertEquals("$3.00", ((TextView) row(blocks, R.id.tvRandomCallPrice).findViewById(R.id.tvRandomCallPrice)).getText().toString());
            for (int id : new int[] {R.id.coupon_image, R.id.ivAvatar}) { // pictures of the backend's /media
                View shown = row(blocks, id);
                until(() -> ((ImageView) shown.findViewById(id)).getDrawable() != null);
            }
        } finally {
            advisor.close(1000, null);
        }
    }

    /** A home category opens that category's advisors with their count; a sorting reorders them. */
    @Test
    public void categoryOpensFilteredSortedAdvisorsWithTheirCount() {
        MainActivity main = home();
        tap(find(row(main.findViewById(R.id.rvAdvisors), R.id.rvCategories), "Love & Relationships"));
        until(() -> shown(main) instanceof AdvisorsFilterFragment && names(main).equals(List.of("Mystic Mara", "Luna Vega"))); // online first
        assertEquals(main.getString(R.string.filter_results_count, 2), BrowseSupport.<TextView>view(main, R.id.tvResultsCount).getText().toString());
        tap(main, R.id.rvFilterOptions, main.getString(R.string.filter_sort_by));
        tap(main, R.id.flowItems, "Price: high to low");
        until(() -> names(main).equals(List.of("Luna Vega", "Mystic Mara")));
        assertEquals(main.getString(R.string.filter_results_count, 2), BrowseSupport.<TextView>view(main, R.id.tvResultsCount).getText().toString());
    }

    /** Search offers the server's categories and methods (and no recent advisors to a new guest), finds an advisor by name (text changed
     *  and changed back before the pause ends keeps its results) and says when nothing matches. */
    @Test
    @Config(qualifiers = "w411dp-h891dp-xhdpi")
    public void searchSuggestsFindsAndShowsTheEmptyState() throws Exception {
        MainActivity main = home();
        shadowOf(main).clickMenuItem(R.id.action_search_advisors);
        until(() -> shown(main) instanceof SearchAdvisorsFragment && find(view(main, R.id.clCategories), "Dream Analysis") != null
                && find(view(main, R.id.clCategories), "Numerology") != null);
        BrowseSupport.<EditText>view(main, R.id.etSearch).setText("orion");
        until(() -> names(main).equals(List.of("Orion Star")));
        BrowseSupport.<EditText>view(main, R.id.etSearch).setText("nobody-by-this-name"); // and back within the pause
        BrowseSupport.<EditText>view(main, R.id.etSearch).setText("orion");
        for (int i = 0; i < 10; i++) idle(); // past the pause
        settle();
        assertEquals(List.of("Orion Star"), names(main));
        BrowseSupport.<EditText>view(main, R.id.etSearch).setText("nobody-by-this-name");
        until(() -> names(main).isEmpty() && view(main, R.id.tvEmptyMessage).isShown());
        assertEquals(main.getString(R.string.search_empty_title), BrowseSupport.<TextView>view(main, R.id.tvEmptyMessage).getText().toString());
        assertEquals(0, BrowseSupport.<RecyclerView>view(main, R.id.rvSuggestedRecentAdvisors).getAdapter().getItemCount());
        picture(main, "search-empty");
    }

    /** The heart on a home card adds a favourite; the drawer's favourites list shows it, and its heart there removes it. */
    @Test
    public void favouriteAddedFromHomeIsListedAndRemoved() throws Exception {
        signUpFresh();
        MainActivity main = home();
        View heart = row(main.findViewById(R.id.rvAdvisors), R.id.ivFavorite).findViewById(R.id.ivFavorite); // the first large card's
        String name = ((TextView) card(heart).findViewById(R.id.tvName)).getText().toString();
        heart.performClick();
        until(() -> server("expert/list", "{\"favorite\":true}").contains("\"name\":\"" + name + "\""));
        main.onNavigationItemSelected(main.<NavigationView>findViewById(R.id.navigation_view).getMenu().findItem(R.id.nav_favourite));
        until(() -> shown(main) instanceof FavoriteAdvisorsFragment && names(main).equals(List.of(name)));
        card(view(main, R.id.rvAdvisors).findViewById(R.id.ivFavorite)).findViewById(R.id.ivFavorite).performClick();
        until(() -> names(main).isEmpty() && view(main, R.id.llEmptyState).isShown());
        assertFalse(server("expert/list", "{\"favorite\":true}").contains("\"name\":\"" + name + "\""));
    }

    /** For a guest: the heart leads to the server's sign-up gate, and no favourite is stored. */
    @Test
    public void guestIsAskedToSignUpBeforeFavouriting() {
        MainActivity main = home();
        row(main.findViewById(R.id.rvAdvisors), R.id.ivFavorite).findViewById(R.id.ivFavorite).performClick();
        FullScreenActivity gate = Robolectric.buildActivity(FullScreenActivity.class, nextStarted(FullScreenActivity.class)).setup().get();
        until(() -> gate.findViewById(R.id.tvScreenTitle) != null);
        assertEquals("Create a free account to add favourites", BrowseSupport.<TextView>view(gate, R.id.tvScreenTitle).getText().toString());
        assertEquals("[]", result("expert/list", "{\"favorite\":true}").toString());
    }

    /** The home promotion's button opens the advisors who give coupons. */
    @Test
    public void promotionListsTheAdvisorsWithCoupons() {
        MainActivity main = home();
        tap(find(main.findViewById(R.id.rvAdvisors), "See advisors"));
        until(() -> shown(main) instanceof AdvisorsWithCouponsFragment && names(main).size() == 2);
        assertEquals(java.util.Set.of("Mystic Mara", "Orion Star"), new java.util.HashSet<>(names(main))); // the advisors with daily coupons
    }

    /** A profile shows info, categories, methods and reviews; a daily coupon is claimed; notify-me is stored; the video plays. */
    @Test
    @Config(qualifiers = "w411dp-h891dp-xhdpi")
    public void profileShowsDetailsClaimsDailyCouponNotifiesAndPlaysVideo() throws Exception {
        signUpFresh();
        server("coupon/decline", "{\"coupon_id\":1}"); // without general coupons the profile offers the advisor's daily ones
        server("coupon/decline", "{\"coupon_id\":3}");
        AdvisorDetailsActivity profile = Robolectric.buildActivity(AdvisorDetailsActivity.class, AdvisorDetailsActivity.newIntent(context, "test", 101)).setup().get();
        RecyclerView details = profile.findViewById(R.id.rvDetails);
        until(() -> find(details, "Tarot readings for love and life") != null && BrowseSupport.<RecyclerView>view(profile, R.id.rvDailyCoupons).getAdapter().getItemCount() == 2);
        assertEquals("Mystic Mara", profile.getTvTitle().getText().toString());
        assertEquals(2, BrowseSupport.<RecyclerView>view(profile, R.id.rvCategories).getAdapter().getItemCount());
        assertNotNull(find(view(profile, R.id.rvCategories), "Love & Relationships"));
        assertEquals(2, BrowseSupport.<RecyclerView>view(profile, R.id.rvMethods).getAdapter().getItemCount());
        BrowseSupport.<RecyclerView>view(profile, R.id.rvDailyCoupons).getChildAt(0).performClick();
        picture(profile, "advisor-daily-coupons");
        view(profile, R.id.btnClaimCoupon).performClick();
        until(() -> profile.getString(R.string.advisor_details_coupon_grabbed).equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(server("user-coupons", "{\"advisor_id\":101}").contains("MARA2FREE"));

        view(profile, R.id.ivNotification).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 2, 2); // always
        until(() -> server("expert/profile", "{\"expert_id\":101}").contains("\"notifications\":2") && view(profile, R.id.ivNotification).isActivated());

        view(profile, R.id.ivVideoPlay).performClick();
        Intent video = nextStarted(VideoFullscreenActivity.class);
        assertEquals(result("expert/profile", "{\"expert_id\":101}").getAsJsonObject().getAsJsonObject("details").getAsJsonObject("video").get("url").getAsString(),
                video.getStringExtra("video_url"));
        assertFalse(Robolectric.buildActivity(VideoFullscreenActivity.class, video).setup().get().isFinishing());
        String newest = result("expert/reviews", "{\"expert_id\":101,\"count\":1}").getAsJsonArray().get(0).getAsJsonObject().get("user_from").getAsString();
        details.scrollToPosition(1); // below the info: the reviews, newest first
        until(() -> details.getAdapter().getItemCount() > 1 && find(details.getLayoutManager().findViewByPosition(1), newest) != null);
    }

    /** The home's random call first asks for a verified phone, then for balance (a top-up paid through the Drop-in's
     *  payments call and confirmed by the provider, test/pay), then calls an online advisor; once she takes it, a minute costs
     *  the call fee the home showed. */
    @Test
    public void randomCallAsksForPhoneAndBalanceThenCallsAnAdvisor() throws Exception {
        WebSocket advisor = connectAdvisor101();
        long me = new SharedPrefManager(context).getUserId();
        server("test/pay", "{\"user_id\":" + me + ",\"amount\":2.75}"); // a chat's fee ($2.50), short of a random call's (the call fee, $3.00)
        try {
            MainActivity main = home();
            String shown = ((TextView) row(main.findViewById(R.id.rvAdvisors), R.id.tvRandomCallPrice).findViewById(R.id.tvRandomCallPrice)).getText().toString();
            tap(main, R.id.rvAdvisors, "Call random advisor");
            Activity screen = Robolectric.buildActivity(FullScreenActivity.class, nextStarted(FullScreenActivity.class)).setup().get();
            Intent phone = nextStarted(PhoneActivity.class);
            server("edit-phone-number", "{\"calling_code_id\":\"1\",\"phone\":\"" + (System.nanoTime() % 9_000_000_000L + 1_000_000_000L) + "\"}");
            String code = result("test/phone-code", "{\"user_id\":" + me + "}").getAsJsonObject().get("code").getAsString();
            assertTrue(server("verify-phone-number", "{\"code\":\"" + code + "\"}").contains("\"verified\":true"));
            shadowOf(screen).receiveResult(phone, Activity.RESULT_OK, new Intent());

            Intent balance = nextStarted(AddFoundsActivity.class);
            AddFoundsActivity topUp = Robolectric.buildActivity(AddFoundsActivity.class, balance).setup().get();
            until(() -> find(topUp.findViewById(R.id.recycler_view), "10") != null);
            tap(find(topUp.findViewById(R.id.recycler_view), "10"));
            Intent dropIn = nextStarted(DropInActivity.class);
            // the card the Drop-in took is paid through the app's Drop-in service (payments) and confirmed by the provider
            PaymentComponentData<CardPaymentMethod> card = new PaymentComponentData<>();
            card.setPaymentMethod(new CardPaymentMethod());
            card.getPaymentMethod().setType(CardPaymentMethod.PAYMENT_METHOD_TYPE);
            ZodiacDropInService payments = Robolectric.setupService(ZodiacDropInService.class);
            card.setAmount(new Amount()); // the Drop-in's, which the offer set
            card.getAmount().setValue((int) payments.paymentStateManager.getCurrentAmount().getAmount());
            card.getAmount().setCurrency(payments.paymentStateManager.getCurrentAmount().getCurrency());
            payments.requestPaymentsCall(new GenericComponentState<>(card, true, true));
            until(() -> payments.paymentStateManager.getCurrentData() != null);
            server("test/pay", "{\"reference\":\"" + payments.paymentStateManager.getCurrentData().getReference() + "\"}");
            shadowOf(topUp).receiveResult(dropIn, Activity.RESULT_OK, new Intent().putExtra(DropIn.RESULT_KEY, "Pending"));
            Fragment[] done = {null};
            until(() -> (done[0] = topUp.getSupportFragmentManager().findFragmentByTag("dialog-payment-success")) != null
                    && done[0].getView() != null);
            picture(topUp, "top-up-for-random-call");
            done[0].requireView().findViewById(R.id.btnOk).performClick();
            until(topUp::isFinishing);
            shadowOf(screen).receiveResult(balance, shadowOf(topUp).getResultCode(), shadowOf(topUp).getResultIntent());
            until(() -> ((TextView) screen.findViewById(R.id.tvAdvisorName)).getText().toString().equals("Mystic Mara"));
            assertEquals(screen.getString(R.string.random_call_calling, "Mystic Mara"), ((TextView) screen.findViewById(R.id.tvDescription)).getText().toString());
            double before = serverBalance();
            advisor.send("{\"a\":\"createRoom\",\"data\":{\"user_id\":" + me + "}}"); // she takes it: the first minute is charged at once
            until(() -> serverBalance() < before);
            assertEquals(shown, String.format(Locale.US, "$%.2f", before - serverBalance()));
        } finally { // the advisor ends the call (or turns the request down), so that no other test's advisor sees it
            advisor.send("{\"a\":\"declineCall\",\"data\":{\"user_id\":" + me + "}}");
            advisor.close(1000, null);
        }
    }

    private static double serverBalance() {
        return result("get-balance", "{}").getAsJsonObject().get("balance").getAsDouble();
    }

    /** A show_new_window deep link opens the in-app web page on its link. */
    @Test
    public void newWindowDeepLinkOpensTheWebPage() {
        String link = "https://www.pellatro.example/how-it-works";
        Robolectric.buildActivity(MainActivity.class, new Intent(Intent.ACTION_VIEW,
                Uri.parse(context.getString(R.string.deeplink_protocol) + "://show_new_window?link=" + Uri.encode(link)))).setup();
        WebviewActivity page = Robolectric.buildActivity(WebviewActivity.class, nextStarted(WebviewActivity.class)).setup().get();
        assertEquals(link, shadowOf(page.<WebView>findViewById(R.id.webview)).getLastLoadedUrl());
    }
}
