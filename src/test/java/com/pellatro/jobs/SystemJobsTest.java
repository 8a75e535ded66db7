/*
 * Robolectric tests of the content, settings and system jobs: horoscopes, the notification inbox,
 * news, settings, support, legal pages, pushes, token registration, session reporting, deep links
 * and the environment picker. Most run as the device guest from guest(), and some as a freshUser
 * account. They drive MainActivity and the other screens with the JobsSupport helpers. Results are
 * checked against the server's own record, read through account(), superProperty or the same REST
 * calls the app makes. Tests that start the socket stop the SocketService singleton at the end.
 */
package com.pellatro.jobs;

import static com.pellatro.jobs.JobsSupport.*;
import static com.pellatro.testing.LocalServer.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonElement;
import com.pellatro.R;
import com.pellatro.ZodiacApplication;
import com.pellatro.activity.LanguagesActivity;
import com.pellatro.activity.environment.EnvironmentActivity;
import com.pellatro.core.socket.SocketService;
import com.pellatro.core.socket.model.ChatType;
import com.pellatro.databinding.FragmentZodiacSignDetailsBinding;
import com.pellatro.databinding.ItemExpertHoroscopesBinding;
import com.pellatro.databinding.ItemZodiacSignBinding;
import com.pellatro.databinding.LayoutSettingOptionBinding;
import com.pellatro.model.ArticleListRequest;
import com.pellatro.model.GetNotificationsRequest;
import com.pellatro.model.News;
import com.pellatro.model.PushRoomMessage;
import com.pellatro.model.horoscopes.DealHoroscopeRequest;
import com.pellatro.model.horoscopes.HoroscopeType;
import com.pellatro.model.horoscopes.ZodiacSign;
import com.pellatro.services.RegistrationIntentService;
import com.pellatro.services.ZodiacFirebaseMessagingService;
import com.pellatro.ui.authorization.autologin.SplashActivity;
import com.pellatro.ui.balance.AddFoundsActivity;
import com.pellatro.ui.call.ProgressDialogActivity;
import com.pellatro.ui.chats.chat_details.ChatHistoryActivity;
import com.pellatro.ui.coupon.list.CouponsFragment;
import com.pellatro.ui.expert.profile.AdvisorDetailsActivity;
import com.pellatro.ui.horoscopes.details.ZodiacSignDetailsFragment;
import com.pellatro.ui.horoscopes.list.ZodiacSignsFragment;
import com.pellatro.ui.main.MainActivity;
import com.pellatro.ui.news.NewsFragment;
import com.pellatro.ui.notifications.NotificationsFragment;
import com.pellatro.ui.settings.SettingsActivity;
import com.pellatro.ui.settings.legal.LegalActivity;
import com.pellatro.ui.web.WebviewActivity;

import org.junit.Test;

import java.time.Duration;
import java.util.List;
import java.util.UUID;

import kotlinx.coroutines.Dispatchers;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowToast;

/** Content and settings jobs and the system jobs. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class SystemJobsTest {

    /** The horoscope tab lets a guest pick a sign, saves it and shows that sign's daily text, an astrologer's price and the yearly text. */
    @Test
    @Config(qualifiers = "w411dp-h891dp-xhdpi")
    public void horoscopeTabShowsThePickedSignsText() throws Exception {
        // The guest's id is kept to read what the server saved for it.
        long guestId = guest();
        MainActivity main = main(new Intent(app(), MainActivity.class));
        main.<BottomNavigationView>findViewById(R.id.bottom_navigation_main).setSelectedItemId(R.id.menu_horoscope);
        // Switching to the horoscope tab is asynchronous, so list() waits for the signs page's
        // rows.
        RecyclerView signs = list(main, ZodiacSignsFragment.class, R.id.recycler_view);
        assertEquals(main.getString(R.string.horoscope), text(main.findViewById(R.id.toolbar), R.id.tv_title));
        picture(main, "horoscope-signs");
        // The third row is clicked, and the next line picks index 2 of ZodiacSign, so the list
        // order must follow the enum order.
        ItemZodiacSignBinding.bind(signs.getChildAt(2)).content.performClick();
        ZodiacSign sign = ZodiacSign.values()[2];
        // The expected daily text comes from the same REST call the app makes.
        String text = rest().dealHoroscope(new DealHoroscopeRequest(sign.value(), "daily")).execute().body().getResult().getText();
        // Waits until the details page replaces the list and shows exactly that text.
        idleUntil(10000, () -> shown(main) instanceof ZodiacSignDetailsFragment && shown(main).getView() != null
                && text.equals(text(shown(main).requireView(), R.id.text_horoscope)));
        // The server must have saved the picked sign for the guest.
        assertEquals(sign.value(), account(guestId).get("zodiac_sign").getAsInt());
        // The toolbar keeps the horoscope title on the details page.
        assertEquals(main.getString(R.string.horoscope), text(main.findViewById(R.id.toolbar), R.id.tv_title));
        FragmentZodiacSignDetailsBinding details = FragmentZodiacSignDetailsBinding.bind(shown(main).requireView());
        idleUntil(10000, () -> details.recyclerViewExperts.getChildCount() > 0);
        // The first expert row shows the price-per-minute string built from the chat fee of
        // ExpertSupport.profile().
        assertEquals(main.getString(R.string.price_per_minute, ExpertSupport.profile().getFeeChat()),
                ItemExpertHoroscopesBinding.bind(details.recyclerViewExperts.getChildAt(0)).textPrice.getText().toString());

        // Tabs are indexed by HoroscopeType ordinal, so YEARLY's ordinal selects the yearly tab.
        details.tabsHoroscope.getTabAt(HoroscopeType.YEARLY.ordinal()).select();
        String yearly = rest().dealHoroscope(new DealHoroscopeRequest(sign.value(), "yearly")).execute().body().getResult().getText();
        // The pager can hold several pages' views, so any text_horoscope view holding the yearly
        // text ends the wait.
        idleUntil(10000, () -> ExpertSupport.views(details.pagerHoroscope, TextView.class).stream()
                .anyMatch(t -> t.getId() == R.id.text_horoscope && yearly.contentEquals(t.getText())));
        picture(main, "horoscope-yearly");
    }

    /** The inbox lists the account's notifications, also when opened again from the drawer; opening one marks it read on the
     *  server and does what it says. */
    @Test
    @Config(qualifiers = "w411dp-h891dp-xhdpi") // the whole drawer in its picture
    public void notificationsListAndOpenMarksRead() throws Exception {
        long guestId = guest();
        // Keeps the coupons from opening over the main screen.
        launchedToday();
        MainActivity main = main(new Intent(app(), MainActivity.class));
        NavigationView drawer = main.findViewById(R.id.navigation_view);
        // The badge's action view becomes visible once the unread count has loaded.
        idleUntil(10000, () -> drawer.getMenu().findItem(R.id.nav_notifications).getActionView().getVisibility() == View.VISIBLE);
        // Passing false skips the animation, so the drawer is open at once for the picture.
        main.<DrawerLayout>findViewById(R.id.drawer_layout).openDrawer(GravityCompat.START, false);
        idleUntil(2000, drawer::isShown);
        picture(main, "drawer-badges");
        main.<DrawerLayout>findViewById(R.id.drawer_layout).closeDrawer(GravityCompat.START, false);
        main.onNavigationItemSelected(drawer.getMenu().findItem(R.id.nav_notifications));
        // The newest notification is the first of page 1, up to 20 per page.
        PushRoomMessage first = rest().notifications(new GetNotificationsRequest(1, 20)).execute().body().getResult().get(0);
        // The page shown before the second selection, kept to tell the reopened inbox apart.
        Fragment before = shown(main);
        list(main, NotificationsFragment.class, R.id.recycler_view_notifications);
        // Selecting the item again while the inbox shows must replace it with a new fragment.
        main.onNavigationItemSelected(main.<NavigationView>findViewById(R.id.navigation_view).getMenu().findItem(R.id.nav_notifications));
        // Comparing by reference detects that the fragment was replaced.
        idleUntil(5000, () -> shown(main) != before);
        RecyclerView list = list(main, NotificationsFragment.class, R.id.recycler_view_notifications);
        Fragment reopened = shown(main);
        main.<DrawerLayout>findViewById(R.id.drawer_layout).openDrawer(GravityCompat.START, false);
        main.onBackPressed(); // back only closes the open drawer: the inbox stays
        // Lets a second of queued work run before the fragment is compared.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertSame(reopened, shown(main));
        picture(main, "notifications-reopened");
        assertEquals(first.getAps().getAlert().getTitle(), text(list.getChildAt(0), R.id.text_title));
        list.getChildAt(0).performClick();
        // Opening the row must add its push id to the server's read list.
        idleUntil(10000, () -> account(guestId).get("push_read").toString().contains(String.valueOf(first.getPushId())));
        // the newest is a room push: its page (get-push) opens in the in-app browser
        assertEquals("room", first.getType());
        // The in-app browser is given the page's HTML itself, not an address.
        assertTrue(nextStarted(WebviewActivity.class).getStringExtra("intent.url").startsWith("<!DOCTYPE html>"));
        // the article push's link is one of the app's own (open_article?aid=3): it opens the news and that article
        Fragment inbox = shown(main);
        list.getChildAt(1).performClick();
        inbox.getParentFragmentManager().executePendingTransactions(); // as on a device, the inbox is left before the server answers
        idleUntil(10000, () -> shown(main) instanceof NewsFragment);
        // The article push opens the article's link in the in-app browser.
        assertEquals("https://www.pellatro.example/articles/3", nextStarted(WebviewActivity.class).getStringExtra("intent.url"));
        // the inbox is left, its mark-as-read still reaches the drawer: it counts what the server counts
        idleUntil(10000, () -> account(guestId).get("push_read").getAsJsonArray().size() == 2);
        // The unread count as the server reports it, as a string to compare with the badge.
        String unread = String.valueOf(rest().notifications(new GetNotificationsRequest(1, 20)).execute().body().getCount());
        View badge = main.<NavigationView>findViewById(R.id.navigation_view).getMenu().findItem(R.id.nav_notifications).getActionView();
        idleUntil(10000, () -> unread.equals(text(badge, R.id.text_count)));
    }

    /** The news tab lists the articles, its badge counting the unread ones; opening one shows its page, and back on the
     *  main screen one fewer is unread. */
    @Test
    public void newsTabListsArticlesAndOpensOne() throws Exception {
        guest();
        // The controller is kept so the screen can be paused and resumed later.
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class, new Intent(app(), MainActivity.class)).setup();
        MainActivity main = screen.get();
        BottomNavigationView tabs = main.findViewById(R.id.bottom_navigation_main);
        idleUntil(10000, () -> tabs.getBadge(R.id.menu_news) != null && tabs.getBadge(R.id.menu_news).getNumber() == 3);
        // The three unread articles are counted before the tab is opened.
        tabs.setSelectedItemId(R.id.menu_news);
        News first = rest().articleList(new ArticleListRequest(0, 20)).execute().body().getResult().get(0);
        RecyclerView list = list(main, NewsFragment.class, R.id.recycler_view_news);
        assertEquals(first.getTitle(), text(list.getChildAt(0), R.id.text_title));
        list.getChildAt(0).performClick();
        // The article's own link is what the in-app browser gets.
        assertEquals(first.getLink(), nextStarted(WebviewActivity.class).getStringExtra("intent.url"));
        idleUntil(10000, () -> BrowseSupport.server("article-count", "{\"last_id\":0}").contains("\"count\":2")); // article-view arrived
        // A pause and resume stand for returning to the main screen. The badge should then show
        // one fewer unread, 2.
        screen.pause().resume();
        idleUntil(10000, () -> tabs.getBadge(R.id.menu_news).getNumber() == 2);
    }

    /** Settings pick the zodiac sign, turn horoscope pushes off and switch the language, on the server too (locale/update). */
    @Test
    public void settingsSaveZodiacSignAndHoroscopePushes() throws Exception {
        long userId = freshUser("settings");
        SettingsActivity screen = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // The sign picker opens inside the settings screen, so its list is looked up on that
        // activity.
        settings(screen).buttonZodiacSign.performClick();
        idleUntil(5000, () -> screen.findViewById(R.id.recycler_view) != null
                && screen.<RecyclerView>findViewById(R.id.recycler_view).getChildCount() > 4);
        // Index 4 of the list pairs with ZodiacSign.values()[4] on the next line.
        ItemZodiacSignBinding.bind(screen.<RecyclerView>findViewById(R.id.recycler_view).getChildAt(4)).content.performClick();
        int sign = ZodiacSign.values()[4].value();
        // Also waits for the settings page to be visible again, since the lines below bind it.
        idleUntil(10000, () -> account(userId).get("zodiac_sign").getAsInt() == sign && settings(screen) != null);
        // Horoscope pushes start on, so the click turns them off.
        assertTrue(settings(screen).switchHoroscopeNotifications.isChecked());
        settings(screen).switchHoroscopeNotifications.performClick();
        idleUntil(10000, () -> !account(userId).get("horoscope_push").getAsBoolean());

        settings(screen).buttonEditLanguage.performClick();
        // The language picker is started for a result, so its intent is taken from the result
        // queue.
        Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
        LanguagesActivity languages = Robolectric.buildActivity(LanguagesActivity.class, pick).setup().get();
        ExpertSupport.row(ExpertSupport.views(languages.getWindow().getDecorView(), RecyclerView.class).get(0), "Spanish").performClick();
        // The switch counts as saved once the server's language property reads "es".
        idleUntil(10000, () -> "es".equals(superProperty("language")));
    }

    /** The drawer's customer support opens the support conversation with the user's identity filled in. */
    @Test
    public void customerSupportCarriesTheUsersIdentity() {
        long guestId = guest();
        MainActivity main = main(new Intent(app(), MainActivity.class));
        main.onNavigationItemSelected(main.<NavigationView>findViewById(R.id.navigation_view).getMenu().findItem(R.id.nav_customer_support));
        // The support action starts an implicit intent that wraps the mail intent in EXTRA_INTENT.
        Intent mail = nextStarted(Intent.class).getParcelableExtra(Intent.EXTRA_INTENT);
        // The whole text is the failure message, so a miss shows what was sent.
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT), mail.getStringExtra(Intent.EXTRA_TEXT).contains("user: " + guestId));
    }

    /** The legal page opens the privacy policy in the in-app browser. */
    @Test
    public void legalOpensThePrivacyPolicy() throws Exception {
        freshUser("legal");
        LegalActivity legal = Robolectric.buildActivity(LegalActivity.class).setup().get();
        legal.findViewById(R.id.clPrivacy).performClick();
        // The browser screen is built from the intent the privacy row started.
        WebviewActivity web = Robolectric.buildActivity(WebviewActivity.class, nextStarted(WebviewActivity.class)).setup().get();
        // The web view must have loaded exactly the app's privacy-policy string.
        assertEquals(legal.getString(R.string.privacy_policy_link), shadowOf(web.<WebView>findViewById(R.id.webview)).getLastLoadedUrl());
    }

    /** A data push about an advisor shows a notification that opens that advisor's profile. */
    @Test
    public void pushShowsANotificationThatOpensTheAdvisor() throws Exception {
        long guestId = guest();
        // The payload is passed as the "message" data field. Its push_id of 3 and expert_id of 101
        // are what the checks below expect.
        Robolectric.setupService(ZodiacFirebaseMessagingService.class).onMessageReceived(new RemoteMessage.Builder("app@fcm")
                .addData("message", "{\"push_id\":3,\"push_type\":\"expert\",\"expert_id\":101,\"message\":\"Mara is online\","
                        + "\"aps\":{\"alert\":{\"title\":\"Mystic Mara is online\",\"body\":\"Mara is online\"}}}").build());
        NotificationManager manager = app().getSystemService(NotificationManager.class);
        idleUntil(5000, () -> !shadowOf(manager).getAllNotifications().isEmpty());
        Notification shown = shadowOf(manager).getAllNotifications().get(0);
        // The notification's content intent is the one that opens the profile.
        Intent open = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(AdvisorDetailsActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(101L, open.getLongExtra("expert_id", 0));
        // Delivery is reported to the server under push id 3.
        idleUntil(10000, () -> account(guestId).get("push_delivered").toString().contains("3"));
    }

    /** The registration worker, run with the token Firebase issued (onNewToken's input), registers it on the server. */
    @Test
    public void newPushTokenIsRegistered() {
        long guestId = guest();
        // The nanoTime suffix makes the token new on each run, so the server's reg_id can only
        // match this one.
        String token = "fcm-" + System.nanoTime();
        // Runnable::run as the executors makes the worker's tasks run on the calling thread.
        WorkerParameters params = new WorkerParameters(UUID.randomUUID(),
                new Data.Builder().putString(RegistrationIntentService.KEY_TOKEN, token).build(), List.of(),
                new WorkerParameters.RuntimeExtras(), 0, 0, Runnable::run, Dispatchers.getIO(),
                new WorkManagerTaskExecutor(Runnable::run), null, null, null);
        // doWork is called directly and must return success.
        assertEquals(ListenableWorker.Result.success(), new RegistrationIntentService(app(), params).doWork());
        // The server must hold this token for the guest.
        assertEquals(token, account(guestId).get("reg_id").getAsString());
    }

    /**
     * A fresh install opened from the launcher reports its first session as the install; leaving the app ends the session and
     * coming back to it starts a new one (start-session), as does the next day's main screen. ProcessLifecycleOwner, which
     * reports the app's comings and goings, is started by a content provider that Robolectric does not create, so the test
     * calls the app's handlers of its ON_STOP and ON_START.
     */
    @Test
    public void freshInstallReportsTheInstallThenSessions() {
        // The splash screen creates the guest and starts the main screen.
        Robolectric.buildActivity(SplashActivity.class).setup();
        ZodiacApplication.get().onAppForegrounded();
        // The main screen is built from the intent the splash started.
        main(nextStarted(MainActivity.class));
        long guestId = prefs().getUserId();
        // The first session is reported as the install.
        idleUntil(10000, () -> "install".equals(account(guestId).get("last_session").getAsString()));
        ZodiacApplication.get().onAppBackgrounded();
        // The property is read after backgrounding, so a change after foregrounding comes from the
        // new session.
        String sessions = superProperty("sessions");
        ZodiacApplication.get().onAppForegrounded();
        idleUntil(10000, () -> !sessions.equals(superProperty("sessions")));
        ZodiacApplication.get().onAppBackgrounded();
        // Moves the last session back two days: 2 × 24 × 3600 × 1000 = 172,800,000 ms. The L keeps
        // the product a long.
        prefs().setMainSessionTimestamp(System.currentTimeMillis() - 2 * 24 * 3600 * 1000L);
        main(new Intent(app(), MainActivity.class));
        // The next main screen then reports start_session.
        idleUntil(10000, () -> "start_session".equals(account(guestId).get("last_session").getAsString()));
        // The singleton socket service is stopped so it does not carry over into the next test.
        SocketService.getInstance().stop();
    }

    /** Once the app was opened from the launcher, a show_profile deep link opens that advisor's profile, not the coupons;
     *  a start_call link starts a call with the advisor as the advisor lists do (the chat screen asks for it); a start_chat link
     *  at $0 asks for the chat, which the server refuses for the balance (code 16), and the top-up screen opens for that advisor. */
    @Test
    public void deepLinkOpensTheAdvisorProfile() throws Exception {
        Robolectric.buildActivity(SplashActivity.class).setup();
        // Foregrounding is called by hand, as the class comment explains.
        ZodiacApplication.get().onAppForegrounded(); // what the process lifecycle tells the app on a device
        main(nextStarted(MainActivity.class));
        settle();
        // The deep link names advisor 102, and the started profile must carry that id.
        MainActivity linked = main(new Intent(Intent.ACTION_VIEW, Uri.parse("pellatro://show_profile?expert_id=102"), app(), MainActivity.class));
        assertEquals(102L, nextStarted(AdvisorDetailsActivity.class).getLongExtra("expert_id", 0));
        settle();
        // A deep-linked launch must not show the coupons page.
        assertFalse(shown(linked) instanceof CouponsFragment);
        main(new Intent(Intent.ACTION_VIEW, Uri.parse("pellatro://start_call?expert_id=102"), app(), MainActivity.class));
        Intent call = nextStarted(ChatHistoryActivity.class);
        assertEquals(102L, call.getLongExtra("EXTRA_USER_ID", 0));
        // A start_call link asks for an audio chat in the chat screen's bundle.
        assertEquals(ChatType.AUDIO.text(), call.getBundleExtra("EXTRA_CHAT_CALL_BUNDLE").getString("EXTRA_CHAT_TYPE"));
        main(new Intent(Intent.ACTION_VIEW, Uri.parse("pellatro://start_chat?expert_id=9999"), app(), MainActivity.class));
        // Advisor 9999 is unknown, so the app only shows a toast.
        idleUntil(10000, () -> "This advisor does not exist".equals(ShadowToast.getTextOfLatestToast()));
        // Nothing is started for the unknown advisor.
        assertNull(shadowOf(app()).getNextStartedActivity());
        main(new Intent(Intent.ACTION_VIEW, Uri.parse("pellatro://start_chat?expert_id=102"), app(), MainActivity.class));
        ChatScreens.lockScreen();
        // The chat screen, then the progress screen, must each be built for the chat request to go
        // out.
        Robolectric.buildActivity(ChatHistoryActivity.class, nextStarted(ChatHistoryActivity.class)).setup();
        Robolectric.buildActivity(ProgressDialogActivity.class, nextStarted(ProgressDialogActivity.class)).setup();
        // The server refuses the chat at a $0 balance, and the top-up screen opens with the
        // advisor's name.
        Intent balance = nextStarted(AddFoundsActivity.class);
        assertEquals("Orion Star", balance.getStringExtra("expert.name"));
        picture(Robolectric.buildActivity(AddFoundsActivity.class, balance).setup().get(), "deeplink-top-up");
        // The socket service is stopped so it does not carry over into the next test.
        SocketService.getInstance().stop();
    }

    /** The main screen asks the server for its start-of-app popup. */
    @Test
    public void mainScreenAsksForTheStartPopup() throws Exception {
        long guestId = guest();
        main(new Intent(app(), MainActivity.class));
        // The main screen's popup request shows up as a start_app event on the server.
        idleUntil(10000, () -> account(guestId).get("popup_events").toString().contains("start_app"));
    }

    /** The environment screen lists the local server; tapping it makes it the app's host. */
    @Test
    public void environmentScreenSetsTheHost() {
        // The stored host is reset first, so its later value can only come from the click.
        prefs().setHost("");
        EnvironmentActivity screen = Robolectric.buildActivity(EnvironmentActivity.class).setup().get();
        RecyclerView options = screen.findViewById(R.id.rv_environments);
        // Exactly one environment, the local one, must be listed.
        idleUntil(5000, () -> options.getChildCount() == 1);
        LayoutSettingOptionBinding local = LayoutSettingOptionBinding.bind(options.getChildAt(0));
        assertEquals(screen.getString(R.string.environment_local_host), local.titleOption.getText().toString());
        local.settingOption.performClick();
        // The click stores the local-host string as the app's host.
        assertEquals(screen.getString(R.string.environment_local_host), prefs().getHost());
    }

    /** A property of the account as the server reports it (user/details/analytics). */
    private static String superProperty(String name) {
        // Scans the server's list of name/value pairs and returns the value of the first one with
        // this name.
        for (JsonElement p : BrowseSupport.result("user/details/analytics", "{}").getAsJsonArray())
            if (name.equals(p.getAsJsonObject().get("name").getAsString())) return p.getAsJsonObject().get("value").getAsString();
        // null when the server has no property of that name.
        return null;
    }
}
