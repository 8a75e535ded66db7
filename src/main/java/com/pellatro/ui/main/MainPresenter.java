/*
 * Coordinates the main screen: a presenter that owns several child presenters, serves as their
 * view, and routes their results to the main view. Deep links, push payloads, drawer selections
 * and launch intents all end up as calls on the view, often through the LinkAction switch in
 * handleAction. State shared across these paths includes the user role, read from preferences in
 * init(), and the couponActions map that link parameters fill and many screens receive. init()
 * must run before the role-dependent methods, and onResume/onPause register and unregister the
 * broadcast receiver as a pair.
 */
package com.pellatro.ui.main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.Uri;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationManagerCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.freshchat.consumer.sdk.Freshchat;
import com.freshchat.consumer.sdk.FreshchatCallbackStatus;
import com.freshchat.consumer.sdk.FreshchatNotificationConfig;
import com.freshchat.consumer.sdk.FreshchatUser;
import com.freshchat.consumer.sdk.exception.MethodNotAllowedException;
import com.pellatro.R;
import com.pellatro.ZodiacApplication;
import com.pellatro.activity.BaseActivity;
import com.pellatro.activity.ExpertSettingsActivity;
import com.pellatro.activity.UpdateVersionActivity;
import com.pellatro.core.socket.SocketService;
import com.pellatro.core.socket.model.Coupon;
import com.pellatro.core.socket.model.PrivateMessage;
import com.pellatro.core.socket.model.UserRole;
import com.pellatro.lifecycle.ZLog;
import com.pellatro.model.LinkAction;
import com.pellatro.model.PhoneEntity;
import com.pellatro.model.PushRoomMessage;
import com.pellatro.model.PushType;
import com.pellatro.model.ShowEvent;
import com.pellatro.model.StartSessionType;
import com.pellatro.model.Update;
import com.pellatro.model.addusercouponresponse.AddUserCouponResponsePopup;
import com.pellatro.model.horoscopes.HoroscopeType;
import com.pellatro.model.horoscopes.ZodiacSign;
import com.pellatro.model.offline.PrivateSession;
import com.pellatro.model.settings.SettingsResponse;
import com.pellatro.presentation.article.ArticleContract;
import com.pellatro.presentation.article.ArticlePresenter;
import com.pellatro.presentation.authorization.LogoutContract;
import com.pellatro.presentation.authorization.LogoutPresenter;
import com.pellatro.presentation.balance.GetBalanceContract;
import com.pellatro.presentation.balance.GetBalancePresenter;
import com.pellatro.presentation.base.BasePresenter;
import com.pellatro.presentation.notifications.NotificationsContract;
import com.pellatro.presentation.notifications.NotificationsManager;
import com.pellatro.presentation.notifications.NotificationsPresenter;
import com.pellatro.presentation.offline.PrivateMessagesGetContract;
import com.pellatro.presentation.offline.PrivateMessagesGetPresenter;
import com.pellatro.presentation.push.GetPushContract;
import com.pellatro.presentation.push.GetPushPresenter;
import com.pellatro.presentation.push.PushManager;
import com.pellatro.presentation.session.SessionManager;
import com.pellatro.presentation.settings.SettingsContract;
import com.pellatro.presentation.settings.SettingsPresenter;
import com.pellatro.services.RegistrationIntentService;
import com.pellatro.socket.CoreEventsListenerImpl;
import com.pellatro.ui.authorization.login.SignInActivity;
import com.pellatro.ui.balance.AddFoundsActivity;
import com.pellatro.ui.balance.BalanceFragment;
import com.pellatro.ui.chats.chat_details.ChatHistoryIntentFabric;
import com.pellatro.ui.coupon.list.CouponContract;
import com.pellatro.ui.coupon.list.CouponPresenter;
import com.pellatro.ui.dashboard.brands.union.questions.chat.QuestionActivity;
import com.pellatro.ui.expert.profile.AdvisorDetailsActivity;
import com.pellatro.ui.freereadings.FreeReadingsActivity;
import com.pellatro.ui.products.list.ProductsListActivity;
import com.pellatro.ui.settings.SettingsActivity;
import com.pellatro.ui.transactions.TransactionsActivity;
import com.pellatro.ui.web.WebviewActivity;
import com.pellatro.util.HtmlLinkExtractor;
import com.pellatro.util.NotificationHelper;
import com.pellatro.util.NumberUtil;
import com.pellatro.util.advertise.AdvertisingHelper;
import com.pellatro.util.analytics.common.Analytics;
import com.pellatro.util.analytics.common.AnalyticsV2;
import com.pellatro.util.analytics.common.Events;
import com.pellatro.util.analytics.common.SuperPropertiesHelper;
import com.pellatro.util.analytics.features.purchase.PurchaseAnalyticsHelper;
import com.pellatro.util.appsflyer.AppsflyerInitHelper;
import com.pellatro.util.video.ExoPlayerVideoHandler;

import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Vector;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;

import org.jetbrains.annotations.Nullable;

class MainPresenter extends BasePresenter<MainContract.View>
        implements MainContract.Presenter,
        PrivateMessagesGetContract.View,
        CouponContract.View,
        ArticleContract.View,
        NotificationsContract.View,
        SettingsContract.View,
        GetPushContract.View,
        LogoutContract.View,
        GetBalanceContract.View {

    /**
     * The log tag is the activity's simple name, not this presenter's.
     */
    private static final String TAG = MainActivity.class.getSimpleName();

    private final Context context;
    /**
     * Held in a field so the same instance can be unregistered later. SharedPreferences holds
     * change listeners only weakly, so a listener that nothing else references could be collected.
     */
    private SharedPreferences.OnSharedPreferenceChangeListener balanceListener;
    /**
     * Stays null until init() reads it from preferences, so role checks before init() see neither
     * USER nor EXPERT.
     */
    private UserRole userRole;
    /**
     * Zero means no curl_id has been seen. Once a deep link sets it, the value persists across
     * later links and is re-added to couponActions each time.
     */
    private int curlId;
    /**
     * Accumulates the "coupon", "action" and "curl_id" values from deep links. The same instance
     * goes to the view for coupons, articles, chats and advisor profiles, and nothing in this
     * class removes entries.
     */
    private final HashMap<String, Object> couponActions = new HashMap<>();

    private final PushAndSignHelper preferences;
    private final AppsflyerInitHelper appsflyerHelper;
    private final AdvertisingHelper advertisingHelper;
    private final PurchaseAnalyticsHelper purchaseAnalyticsHelper;
    private final SuperPropertiesHelper superPropertiesHelper;

    private final PrivateMessagesGetContract.Presenter messagesPresenter;
    private final CouponContract.Presenter couponPresenter;
    private final ArticleContract.Presenter articlePresenter;
    private final NotificationsPresenter notificationsPresenter;
    private final SettingsPresenter settingsPresenter;
    private final GetPushPresenter pushPresenter;
    private final LogoutPresenter logoutPresenter;

    private final GetBalancePresenter balancePresenter;

    /**
     * Builds each child presenter and attaches this object as its view, so their callbacks below
     * land here. The balance presenter is tagged with BalanceFragment rather than MainActivity.
     */
    public MainPresenter(@Nullable Object tag, Context context,
                         @Nullable PushAndSignHelper preferences,
                         AppsflyerInitHelper appsflyerHelper, AdvertisingHelper advertisingHelper,
                         @Nullable CoreEventsListenerImpl events,
                         PurchaseAnalyticsHelper purchaseAnalyticsHelper,
                         AnalyticsV2 analyticsV2, SuperPropertiesHelper superPropertiesHelper) {

        this.context = context;
        this.preferences = preferences;
        this.appsflyerHelper = appsflyerHelper;
        this.advertisingHelper = advertisingHelper;
        this.purchaseAnalyticsHelper = purchaseAnalyticsHelper;
        this.superPropertiesHelper = superPropertiesHelper;
        setRequestTag(tag);

        messagesPresenter = new PrivateMessagesGetPresenter(MainActivity.class);
        messagesPresenter.attachView(this);

        couponPresenter = new CouponPresenter(MainActivity.class);
        couponPresenter.attachView(this);

        articlePresenter = new ArticlePresenter(MainActivity.class);
        articlePresenter.attachView(this);

        notificationsPresenter = new NotificationsPresenter(MainActivity.class);
        notificationsPresenter.attachView(this);

        settingsPresenter = new SettingsPresenter(MainActivity.class);
        settingsPresenter.attachView(this);

        pushPresenter = new GetPushPresenter(MainActivity.class);
        pushPresenter.attachView(this);

        logoutPresenter = new LogoutPresenter(MainActivity.class, analyticsV2);
        logoutPresenter.attachView(this);

        balancePresenter = new GetBalancePresenter(BalanceFragment.class);
        balancePresenter.attachView(this);

        // When an events listener is given, every item from its subject goes to onBalanceUpdate.
        // The subscription sits in the base class's compositeDisposable, and stream errors only
        // print a stack trace.
        if (events != null) {
            compositeDisposable.add(events.getSubject().subscribe(object -> onBalanceUpdate(preferences,
                    purchaseAnalyticsHelper, superPropertiesHelper, object), Throwable::printStackTrace));
        }
    }

    /**
     * Returns 0 while the stored install date is today and 1 on any later day. checkHoroscope
     * passes this flag to the view.
     */
    private int getDayChangedFlag() {
        return DateUtils.isToday(preferences.getInstallDate()) ? 0 : 1;
    }

    /**
     * Guards against a null child presenter, though the constructor always assigns one.
     */
    private void getBalance() {
        if (balancePresenter != null)
            balancePresenter.getBalance();
    }

    /**
     * The else binds to the inner if. A user with a numeric cat_id gets the category filter, a
     * user without one lands on the home tab, and an expert gets nothing at all.
     */
    private void handleCategoryLink(Uri uri) {
        if (userRole == UserRole.USER)
            if (NumberUtil.isNumeric(uri.getQueryParameter("cat_id")))
                getView().filterByCategory(Integer.parseInt(uri.getQueryParameter("cat_id")));
            else
                getView().setNavigationItemById(R.id.menu_home);
    }

    private void handleMainPageLink(Uri uri) {
        if (userRole == UserRole.USER)
            getView().setNavigationItemById(R.id.menu_home);
    }

    /**
     * Opaque URIs give an empty title and therefore the top-up tab. A hierarchical URI with a
     * non-empty title opens the add-funds screen with that title, tagged as coming from a push
     * notification.
     */
    private void handleBalanceLink(Uri uri) {
        if (userRole == UserRole.USER) {
            String title = uri.isHierarchical() ? uri.getQueryParameter("title") : "";
            if (!TextUtils.isEmpty(title)) {
                getView().startNewActivity(
                        AddFoundsActivity.Companion.newIntent(context, title, null,
                                "push notification")
                );
            } else {
                getView().setNavigationItemById(R.id.menu_top_up);
            }
        }
    }

    /**
     * Opens chat history only when opponent_id is numeric. Otherwise the link is ignored without
     * any feedback.
     */
    private void handleConversationLink(Uri uri) {
        if (uri.isHierarchical()) {
            String opponentId = uri.getQueryParameter("opponent_id");
            if (NumberUtil.isNumeric(opponentId))
                ChatHistoryIntentFabric.start(context, "", Long.valueOf(opponentId));
        }
    }

    /**
     * Sets the name and email on the chat SDK user object first, then identifies the user by id
     * and attaches the object along with custom properties. The role property reads userRole, so
     * this must run after init() has set it.
     */
    private void initFreshchat() {
        FreshchatUser user = Freshchat.getInstance(context).getUser();
        user.setFirstName(preferences.getFirstName());
        user.setEmail(preferences.getEmail());

        try {
            Freshchat.getInstance(context).identifyUser(String.valueOf(preferences.getUserId()), null);
            Freshchat.getInstance(context).setUser(user);

            Map<String, String> props = new HashMap<>();
            props.put("user_id", String.valueOf(preferences.getUserId()));
            props.put("device_id", preferences.getDeviceId());
            props.put("app_name", ZodiacApplication.get().getString(R.string.app_name));
            props.put("role", userRole == UserRole.EXPERT ? "advisor" : "user");
            props.put("brand", preferences.getBrand());

            Freshchat.getInstance(context).setUserProperties(props);
        } catch (MethodNotAllowedException e) {
            e.printStackTrace();
        }

        // Chat notifications reopen MainActivity when finished and reuse the app's notification
        // icon as both the small and large icon.
        FreshchatNotificationConfig notificationConfig = new FreshchatNotificationConfig()
                .setNotificationSoundEnabled(true)
                .setSmallIcon(NotificationHelper.getNotificationIcon())
                .setLargeIcon(NotificationHelper.getNotificationIcon())
                .launchActivityOnFinish(MainActivity.class.getName())
                .setPriority(1);

        Freshchat.getInstance(context).setNotificationConfig(notificationConfig);

    }


    /**
     * Triggers a backend reload of super properties only when asked. The result is always true
     * whatever the input.
     */
    private static Boolean loadSuperPropertiesIfNeeded(SuperPropertiesHelper helper, Boolean isNeeded) {
        if (isNeeded) {
            helper.loadSuperPropertiesFromBackend(null);
        }
        return true;
    }

    /**
     * Only Float items are treated as a balance; anything else on the stream is ignored. For a
     * user role the top-up is reported to purchase analytics, which may ask for a super-properties
     * reload. Every role then gets the balance saved and shown.
     */
    private void onBalanceUpdate(PushAndSignHelper preferences, PurchaseAnalyticsHelper purchaseAnalyticsHelper,
                                 SuperPropertiesHelper superPropertiesHelper, Object object)
            throws Throwable {

        if (object instanceof Float) {
            Float balance = (Float) object;

            if (preferences != null
                    && preferences.getRole() == UserRole.USER.value())
                purchaseAnalyticsHelper.balanceTopUp(balance, needsLoad -> loadSuperPropertiesIfNeeded(
                        superPropertiesHelper,
                        needsLoad
                ));

            showBalance(balance);
        }
    }

    /**
     * The status from the chat SDK is not checked; the count is shown as given.
     */
    private void onUnreadCountUpdated(FreshchatCallbackStatus status, int count) {
        getView().setSupportReplyCount(count);
    }


    /**
     * Reacts only to the "my.balance" key and reformats through preferences.getBalanceText(), so
     * the view shows the same text as showBalance.
     */
    private void onBalancePreferenceChanged(SharedPreferences sharedPreferences, String key) {
        if (key.equals("my.balance")) {
            getView().setBalance(preferences.getBalanceText());
        }
    }

    /**
     * Starts a session only on first run or a new session. If no session was started yet, this is
     * treated as an install and a first-open event is tracked. Otherwise a regular session start
     * is sent. The init flag passes through unchanged: true from deep-link handling, false from
     * sendUtmParams.
     */
    private Unit onAppsflyerInitialized(boolean init, Boolean completed) {
        if (preferences.isFirstRun() || preferences.isNewSession()) {
            if (!preferences.isSessionStarted()) {
                Analytics.getInstance().trackEvent(Events.firstOpen());
                getView().startSession(StartSessionType.INSTALL, init);
            } else {
                getView().startSession(StartSessionType.START_SESSION, init);
            }
        }

        // Returns null for the Kotlin Unit expected by the callback.
        return null;
    }

    /**
     * Switches to the news tab even when aid is missing or not numeric. Only a numeric aid opens a
     * specific article.
     */
    private void handleArticleLink(Uri uri) {
        getView().setNavigationItemById(R.id.menu_news);
        if (NumberUtil.isNumeric(uri.getQueryParameter("aid"))) {
            long article = Long.parseLong(uri.getQueryParameter("aid"));
            getView().onArticleClickedCurlId(article, couponActions);
        }
    }

    /**
     * Parses the link, logs its parts, and filters out links for other brands. It saves
     * attribution parameters, records curl_id, fills couponActions, and finally maps the authority
     * to a LinkAction for the view.
     */
    private void handleDeeplink(int push, String link, HashMap<String, Object> couponActions,
                                Context context) {

        Uri uri = Uri.parse(link);
        String protocol = uri.getScheme();
        String server = uri.getAuthority();
        String path = uri.getPath();

        String parameter = "";
        String paramSub = "";
        String paramCoupon = "";
        String paramAction = "";

        HashMap<String, Object> queryParameters = new HashMap<>();

        String logMessage = "protocol: " + protocol
                + "\nserver: " + server
                + "\npath: " + path;

        // Query parameters are read only from hierarchical URIs. For opaque links the four
        // parameter strings stay empty and no brand filtering happens.
        if (uri.isHierarchical()) {
            Set<String> queryParameterNames = new HashSet<>(uri.getQueryParameterNames());
            for (String name : queryParameterNames) {
                logMessage += "\nparam: " + name + " value: " + uri.getQueryParameter(name);
                if (name.equals("af_dp")) {
                    String af_dp = uri.getQueryParameter(name);
                }

                new StringBuilder().append(name)
                        .append(" : ")
                        .append(uri.getQueryParameter(name));

                queryParameters.put(name, uri.getQueryParameter(name));
            }

            // links meant for another brand are ignored
            String brand = uri.getQueryParameter("brand_id");
            // Example: brand_id=3 while preferences hold brand 5 makes the method return here. UTM
            // parameters are then not saved and no action runs. A missing or non-numeric brand_id
            // passes.
            if (NumberUtil.isNumeric(brand)
                    && brand != null
                    && Integer.valueOf(brand) != preferences.getBrandId()) return;

            parameter = uri.getQueryParameter("curl_id");
            paramSub = uri.getQueryParameter("af_sub1");
            paramCoupon = uri.getQueryParameter("coupon");
            paramAction = uri.getQueryParameter("action");
        }

        // Runs for every link that passes the brand check, hierarchical or not, and ends by
        // initialising attribution.
        saveUtmParams(uri, context);

        // A numeric curl_id is stored in the field and saved with the push id, so later links
        // without one still carry it.
        if (NumberUtil.isNumeric(parameter)) {
            curlId = Integer.valueOf(parameter);
            preferences.saveNotificationData(push, curlId);
        }

        // A link that carries af_sub1 but no authority is routed as a main-page link.
        if (!TextUtils.isEmpty(paramSub) && TextUtils.isEmpty(server))
            server = LinkAction.MAIN_PAGE.text();
        // These writes go to the shared field, not the map passed in, so values from earlier links
        // stay unless overwritten.
        if (!TextUtils.isEmpty(paramCoupon))
            this.couponActions.put("coupon", paramCoupon);
        if (!TextUtils.isEmpty(paramAction))
            this.couponActions.put("action", paramAction);
        if (curlId != 0)
            this.couponActions.put("curl_id", curlId);

        // The authority becomes the action only under the app's deep-link scheme or its intent
        // scheme. Unknown authorities are dropped silently.
        if (!TextUtils.isEmpty(server)
                && protocol.equals(ZodiacApplication.get().getString(R.string.deeplink_protocol))) {

            LinkAction action = LinkAction.getByText(server);
            if (action == null) return;
            getView().handleAction(action, uri);

        }

        if (!TextUtils.isEmpty(server)
                && protocol.equals(ZodiacApplication.get().getString(R.string.deeplink_protocol_intent))) {

            LinkAction action = LinkAction.getByText(server);
            if (action == null) return;
            getView().handleAction(action, uri);
        }
    }

    /**
     * Token registration is queued as a one-off WorkManager job, and only when Play Services are
     * available and the app is in the foreground. Otherwise nothing is queued.
     */
    private void startRegistrationService() {
        if (getView().checkPlayServices()) {
            if (!ZodiacApplication.get().isBackground()) {
                OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(RegistrationIntentService.class).build();
                WorkManager.getInstance(context).enqueue(request);
            }
        } else {
            new StringBuilder().append(TAG).append(":GCM");
        }
    }

    /**
     * Each attribution value prefers the attribution-platform name and falls back to the UTM or
     * coupon name. Example: no media_source but utm_source=mail stores "mail". All four values are
     * written even when null.
     */
    private void saveUtmParams(Uri uri, Context context) {

        if (uri.isHierarchical()) {
            String mediaSource = uri.getQueryParameter("media_source");
            String campaign = uri.getQueryParameter("campaign");
            String coupon = uri.getQueryParameter("af_sub1");
            String experimentId = uri.getQueryParameter("experiment_id");

            if (TextUtils.isEmpty(mediaSource)) mediaSource = uri.getQueryParameter("utm_source");
            if (TextUtils.isEmpty(campaign)) campaign = uri.getQueryParameter("utm_campaign");
            if (TextUtils.isEmpty(coupon)) coupon = uri.getQueryParameter("coupon");

            new StringBuilder().append("media_source: ")
                    .append(mediaSource)
                    .append(" campaign: ")
                    .append(campaign)
                    .append(" coupon: ")
                    .append(coupon)
                    .append(" experiment id: ")
                    .append(experimentId);

            preferences.setMediaSource(mediaSource);
            preferences.setCampaign(campaign);
            preferences.setCoupon(coupon);
            preferences.setExperimentId(experimentId);
        }
        // Attribution initialises even for opaque URIs, with init=true so a resulting session
        // start is flagged as coming from a link.
        initAppsflyer(context, true);
    }

    private void initAppsflyer(Context context, boolean init) {
        appsflyerHelper.initializeIfNeedAppsflyerClient(completed -> onAppsflyerInitialized(init, completed));
    }

    /**
     * Coupon data is attached only when couponActions has entries. The new-task and clear-top
     * flags let the intent start from the application context.
     */
    private void openAdvisorProfile(long expertId) {
        Intent expert = new Intent(ZodiacApplication.get(), AdvisorDetailsActivity.class);
        expert.putExtra("expert_id", expertId);
        if (couponActions.size() > 0) expert.putExtra("com.pellatro.extras.EXTRA_COUPON_DATA", couponActions);
        expert.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        getView().startNewActivity(expert);
    }

    /**
     * Switches to the home tab first, then asks the view to start the call or chat with the
     * accumulated coupon data.
     */
    private void startChatWithExpert(long expertId, String callType) {
        getView().setNavigationItemById(R.id.menu_home);

        getView().startCallOrChat(expertId, callType, couponActions);
    }

    private String getHowItWorksUrl(Context context) {
        return "https://www.brand.example/how-it-works";
    }

    /**
     * Brand id 8 hides horoscopes. Any other brand asks the view to check them with the
     * day-changed flag.
     */
    @Override
    public void checkHoroscope() {
        if (preferences.getBrandId() == 8)
            getView().hideHoroscopes();
        else
            getView().checkHoroscopes(getDayChangedFlag());
    }

    @Override
    public void disableLock() {
        getView().disableLock();
    }

    /**
     * Returns the live map, not a copy, so callers share and can change the same state.
     */
    @Override
    public HashMap<String, Object> getCouponActions() {
        return couponActions;
    }

    @Override
    public void getCoupons() {
        couponPresenter.getCoupons();
    }

    @Override
    public void getCouponsIfCyrrentRoleUser() {
        if (userRole == UserRole.USER)
            getCoupons();
    }

    /**
     * The page arguments are not forwarded; the child presenter always receives 0, 0.
     */
    @Override
    public void getNotifications(int page, int perPage) {
        notificationsPresenter.getNotifications(0, 0);
    }

    @Override
    public void getPush(int notificationId) {
        pushPresenter.getPush(notificationId);
    }

    @Override
    public void getSessionInfo(int sessionId) {
        messagesPresenter.getSessionInfo(sessionId);
    }

    @Override
    public UserRole getUserRole() {
        return userRole;
    }

    @Override
    public int getZodiacSign() {
        return preferences.getZodiacSign();
    }

    /**
     * Each case reads its own query parameters from the URI. Chat, call, coupon, free-reading,
     * category, main-page and balance actions act only for the USER role, and a non-numeric
     * expert_id makes profile, chat and call links do nothing. Actions without a case, and
     * PAYMENT_COMPLETE_EVENT beyond logging, are ignored.
     */
    @Override
    public void handleAction(LinkAction action, Uri uri, BaseActivity activity) {
        switch (action) {
            case SHOW_PROFILE:
                if (NumberUtil.isNumeric(uri.getQueryParameter("expert_id")))
                    openAdvisorProfile(Long.parseLong(uri.getQueryParameter("expert_id")));
                break;
            case START_CHAT:
                if (NumberUtil.isNumeric(uri.getQueryParameter("expert_id"))
                        && userRole == UserRole.USER)
                    startChatWithExpert(Long.parseLong(uri.getQueryParameter("expert_id")),
                            "intent_start_chat");
                break;
            case START_CALL:
                if (NumberUtil.isNumeric(uri.getQueryParameter("expert_id"))
                        && userRole == UserRole.USER)
                    startChatWithExpert(Long.parseLong(uri.getQueryParameter("expert_id")),
                            "intent_start_call");
                break;
            case ACCEPT_COUPON:
            case SHOW_COUPON_SCREENS:
                if (userRole == UserRole.USER)
                    getView().openCoupons(couponActions);
                break;
            case OPEN_ARTICLE:
                handleArticleLink(uri);
                break;
            case SHOW_NEW_WINDOW:
                // Opens the link query parameter in the web view with an empty title. The flags
                // allow starting from the application context.
                Intent intent = new Intent(ZodiacApplication.get(), WebviewActivity.class)
                        .putExtra("intent.url", uri.getQueryParameter("link"))
                        .putExtra("intent.title", "")
                        .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);

                getView().startNewActivity(intent);
                break;
            case CATEGORY:
                handleCategoryLink(uri);
                break;
            case MAIN_PAGE:
                handleMainPageLink(uri);
                break;
            case SUPPORT:
                // The flag passed to showSupport is true only for brand id 7.
                getView().showSupport(preferences.getBrandId() == 7);
                break;
            case CHAT_SUPPORT:
                getView().showSupportChat();
                break;
            case FREE_READINGS:
                if (userRole == UserRole.USER) {
                    getView().startNewActivity(
                            new Intent(ZodiacApplication.get(), FreeReadingsActivity.class)
                                    .setAction("com.pellatro.action.ACTION_SHOW_AS_POPUP")
                                    .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    );
                }
                break;

            case PRIVATE_SESSION:
                handlePrivateSessionAction(uri);
                break;

            case SHOW_BALANCE:
                handleBalanceLink(uri);
                break;

            case SHOW_CONVERSATION:
                handleConversationLink(uri);
                break;

            case PAYMENT_COMPLETE_EVENT:
                ZLog.log("Payment", "Got PAYMENT_COMPLETE_EVENT in MainPresenter");
                break;

        }

    }

    /**
     * opp_id and session_id are handled independently, so one link can both open a chat and
     * request session info. A session id of 0 is skipped.
     */
    @Override
    public void handlePrivateSessionAction(Uri uri) {
        if (uri.isHierarchical()) {
            String sessionId = uri.getQueryParameter("session_id");
            String opponentId = uri.getQueryParameter("opp_id");
            if (NumberUtil.isNumeric(opponentId))
                ChatHistoryIntentFabric.start(context, "", Long.valueOf(opponentId));
            if (NumberUtil.isNumeric(sessionId)) {
                int id = Integer.valueOf(sessionId);
                if (id != 0)
                    messagesPresenter.getSessionInfo(id);
            }
        }
    }

    /**
     * Order matters here. The role must be read before the tabs, the video player, the chat SDK
     * properties and the title are set up, because each depends on it.
     */
    @Override
    public void init() {
        // The launch counter is incremented only when preferences say this launch should count.
        if (preferences.shouldCountLaunch()) {
            int launches = preferences.getLaunchCount() + 1;
            preferences.setLaunchCount(launches);
        }

        userRole = UserRole.getByValue(preferences.getRole());
        if (userRole == UserRole.USER)
            ExoPlayerVideoHandler.getInstance().initPlayer(context);

        getView().initTabs(userRole);
        advertisingHelper.executeAdvertising();

        startRegistrationService();

        initFreshchat();

        if (userRole == UserRole.EXPERT) getView().setTextTitle(R.string.dashboard);
        else getView().setTextTitle(R.string.advisors);
        BaseActivity.sendShowPopupRequest(ShowEvent.START_APP);
        settingsPresenter.getSettings();
        getView().initDrawersAndToolbar();

        // The notification permission state is reported on every init. The dialog appears only
        // when notifications are disabled.
        boolean areNotificationsEnabled = NotificationManagerCompat.from(context).areNotificationsEnabled();

        new NotificationsManager().userNotification(areNotificationsEnabled);

        if (!areNotificationsEnabled) getView().showNotificationsDialog();
    }

    /**
     * The role-specific menu, version, and sign-in status appear only when a user name is stored.
     * The avatar loads independently of that whenever a URL exists.
     */
    @Override
    public void initNavigationView() {
        if (!TextUtils.isEmpty(preferences.getUserName())) {
            if (userRole == UserRole.USER) getView().setNavigationForUser();
            else if (userRole == UserRole.EXPERT) getView().setNavigationForExpert();

            getView().showVersion();

            if (!preferences.isGuest())
                getView().setAuthorizeStatus(preferences.getFirstName(), preferences.getEmail());
            else
                getView().setUnauthorizedStatus();
        }

        if (!TextUtils.isEmpty(preferences.getAvatarUrl()))
            getView().loadAvatar(preferences.getAvatarUrl());
    }

    /**
     * Detaches the child presenters attached in the constructor so their callbacks stop reaching
     * this object.
     */
    @Override
    public void onDestroy() {
        messagesPresenter.detachView();
        couponPresenter.detachView();
        articlePresenter.detachView();
        notificationsPresenter.detachView();
        settingsPresenter.detachView();
        pushPresenter.detachView();
        balancePresenter.detachView();
    }

    /**
     * A payload starting with a DOCTYPE is shown as HTML in the web view, keyed to the push id.
     * Otherwise the first anchor link found becomes a deep link. With no anchors, the raw text
     * counts as a deep link only when it begins with one of the two app schemes.
     */
    @Override
    public void onGetPush(String html, int notificationId) {
        if (html.startsWith("<!DOCTYPE") || html.startsWith("<!doctype")) {
            getView().startNewActivity(new Intent(ZodiacApplication.get(), WebviewActivity.class)
                    .putExtra("intent.url", html)
                    .putExtra("intent.push.id", notificationId)
                    .putExtra("intent.title", ""));
        } else {
            HtmlLinkExtractor linkExtractor = new HtmlLinkExtractor();

            Vector<HtmlLinkExtractor.HtmlLink> links = linkExtractor.grabHTMLLinks(html);

            if (links.size() > 0) {
                HtmlLinkExtractor.HtmlLink firstLink = links.get(0);

                String link = firstLink.getLink();
                new StringBuilder().append("HREF: ").append(link);

                handleDeeplink(notificationId, link, couponActions, context);

            } else {
                if (html.startsWith(ZodiacApplication.get().getString(R.string.deeplink_protocol))) {
                    handleDeeplink(notificationId, html, couponActions, context);
                } else if (html.startsWith(ZodiacApplication.get().getString(R.string.deeplink_protocol_intent))) {
                    handleDeeplink(notificationId, html, couponActions, context);
                }
            }
        }
    }

    @Override
    public void onGetPushError(String error) {
    }

    /**
     * Applies settings in turn: captcha key, update prompt, phone data, and clock offset. Each
     * step depends only on its own part of the response being present.
     */
    @Override
    public void onGetSettings(SettingsResponse model) {
        final Update update = model.getUpdate();
        final PhoneEntity phone = model.getPhone();

        // Both the captcha object and its score-based entry must be present. Otherwise the stored
        // key is left as it was.
        if (model.getCaptcha() != null && model.getCaptcha().getScoreBased() != null) {
            String captchaKey = model.getCaptcha().getScoreBased().getKey();
            preferences.setCaptchaKey(captchaKey);
        }

        // An update whose status is false opens the update screen. Its require flag tells that
        // screen whether the update is mandatory.
        if (update != null && !update.isStatus())
            getView().startNewActivity(UpdateVersionActivity.newIntent(context,
                    update.getTitle(), update.getText(), update.isRequire()));

        if (phone != null) {
            preferences.savePhone(phone);
            preferences.savePhoneCountry(phone);
            preferences.savePhoneVerification(phone);
        }

        // The offset is device time in seconds minus the server's current time. Example: device
        // 1000 s and server 990 gives 10. A missing or zero server time stores 0.
        Long initTime = model.getCurrentTime() != null ? model.getCurrentTime() : 0L;
        long millis = 0;
        if (initTime != 0) {
            millis = TimeUnit.MILLISECONDS.toSeconds(Calendar.getInstance().getTimeInMillis())
                    - initTime;
        }

        preferences.setTimeOffset(millis);
    }

    @Override
    public void onGetSettingsError(String message) {
        new StringBuilder().append("SETTINGS error: ").append(message);
    }

    /**
     * Logging out finishes by re-running the app's automatic login.
     */
    @Override
    public void onLogout() {
        ZodiacApplication.get().autoLogin();
    }

    /**
     * Refreshes the notification list, then clears the system notification when the message has a
     * push id.
     */
    @Override
    public void onMarkedAsRead(PushRoomMessage message) {
        getNotifications(0, 0);
        if (message != null
                && message.getPushId() != null)
            NotificationHelper.cancelNotification(message.getPushId());
    }

    /**
     * Returns false for items that open a separate screen or dialog, such as support, free
     * readings, how-it-works, logout, services, settings and transactions. Returns true for
     * in-screen navigation and for unknown ids. The drawer closes in every case.
     */
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        boolean processed = true;

        switch (item.getItemId()) {
            case R.id.nav_balance:
                getView().setNavigationItemById(R.id.menu_top_up);
                break;
            case R.id.nav_chat_and_calls:
                getView().setNavigationItemById(R.id.menu_chats);
                break;
            case R.id.nav_coupons:
                getView().openCoupons(couponActions);
                break;
            case R.id.nav_customer_support:
                getView().showSupport(preferences.getBrandId() == 7);
                processed = false;
                break;
            case R.id.nav_dashboard:
                getView().openDashboard();
                break;
            case R.id.nav_favourite:
                getView().openFavorites();
                break;
            case R.id.nav_free_readings:
                getView().startNewActivity(new Intent(context, FreeReadingsActivity.class));
                processed = false;
                break;
            case R.id.nav_home:
                getView().startNewActivity(new Intent(context, MainActivity.class)
                        .setAction("intent.action.show.readers"));
                break;
            case R.id.nav_horoscope:
                getView().openHoroscopes(getZodiacSign());
                break;
            case R.id.nav_how_it_works:
                // The how-it-works page opens with gdpr_decline=1 appended and the menu item's
                // title.
                getView().browseLink(
                        getHowItWorksUrl(context) + "?gdpr_decline=1", item.getTitle().toString());
                processed = false;
                break;
            case R.id.nav_logout:
                getView().showConfirmationDialog();
                processed = false;
                break;
            case R.id.nav_news:
                getView().setNavigationItemById(R.id.menu_news);
                break;
            case R.id.nav_notifications:
                getView().openNotification();
                break;
            case R.id.nav_services:
                getView().startNewActivity(new Intent(context, ProductsListActivity.class));
                processed = false;
                break;
            case R.id.nav_settings:
                if (preferences.getRole() == UserRole.EXPERT.value()) {
                    ExpertSettingsActivity.start(context);
                    processed = false;
                } else {
                    getView().startNewActivity(new Intent(context, SettingsActivity.class));
                    processed = false;
                }
                break;
            case R.id.nav_transactions:
                getView().startNewActivity(new Intent(context, TransactionsActivity.class));
                processed = false;
                break;
        }

        getView().closeDrawer();
        return processed;
    }

    /**
     * Unknown types fall back to DEFAULT, which does nothing. EXPERT and FREE_READING only prepare
     * an intent, launched after the switch. The other types act immediately.
     */
    @Override
    public void onNotificationClicked(PushRoomMessage pushLocal) {
        if (pushLocal == null) return;

        Analytics.getInstance().trackEvent(Events.notificationClick());

        PushType type = PushType.getByText(pushLocal.getType());
        if (type == null) type = PushType.DEFAULT;

        Intent intent = null;

        switch (type) {
            case EXPERT:
                if (pushLocal.getExpertId() != null)
                    intent = new Intent(context, AdvisorDetailsActivity.class)
                            .putExtra("expert_id", pushLocal.getExpertId().longValue());
                break;

            // The add-funds screen opens immediately, even without a push id; the expert id may be
            // null.
            case ADD_BALANCE:
                Long balanceExpertId = pushLocal.getExpertId();
                getView().startNewActivity(
                        AddFoundsActivity.Companion.newIntent(context, balanceExpertId,
                                "notifications", null)
                );
                break;

            case COUPON:
                getView().setNavigationItemById(R.id.menu_home);
                getView().openCoupons(couponActions);
                break;

            case FREE_READING:
                intent = new Intent(context, FreeReadingsActivity.class)
                        .setAction("com.pellatro.action.ACTION_SHOW_AS_POPUP");
                break;

            case ROOM:
                getPush(pushLocal.getPushId());
                break;

            case CATEGORY:
                Integer categoryId = pushLocal.getCategoryId();
                if (categoryId != null)
                    getView().filterByCategory(categoryId);
                break;

            // With a date type and a known sign, the requested horoscope opens with the push id,
            // or 0 when absent. An unknown sign falls back to the horoscope tab, and a missing
            // date type opens the sign list.
            case HOROSCOPE:
                getView().setNavigationItemById(R.id.menu_home);

                int userSign = preferences.getZodiacSign();
                String dateType = pushLocal.getDateType();
                if (dateType != null) {
                    ZodiacSign zodiacSign = ZodiacSign.getByValue(userSign);
                    HoroscopeType horoscopeType = HoroscopeType.getByText(dateType);

                    int pushId = 0;
                    if (pushLocal.getPushId() != null)
                        pushId = pushLocal.getPushId();
                    if (zodiacSign != null)
                        getView().onHoroscopeTypeSelected(zodiacSign, horoscopeType, pushId);
                    else
                        getView().setNavigationItemById(R.id.menu_horoscope);
                } else {
                    getView().openHoroscopes(preferences.getZodiacSign());
                }
                break;

            case LINK:
                if (!TextUtils.isEmpty(pushLocal.getLink()))
                    handleDeeplink(pushLocal.getPushId(), pushLocal.getLink(), couponActions, context);
                break;

            case PRIVATE_MESSAGE:
                getSessionInfo(pushLocal.getPrivateId());
                break;

            case DEFAULT:
                break;

        }

        // The notification is cancelled and the prepared intent launched only when the push has an
        // id. An EXPERT or FREE_READING push without one opens nothing.
        if (pushLocal.getPushId() != null) {
            NotificationHelper.cancelNotification(pushLocal.getPushId());
            if (intent != null) {
                intent.putExtra("intent.push.id", pushLocal.getPushId());
                getView().startNewActivity(intent);
            }
        }
    }

    /**
     * Pairs with the registration at the end of onResume, so unread-chat broadcasts reach the view
     * only while it is resumed.
     */
    @Override
    public void onPause() {
        LocalBroadcastManager.getInstance(context).unregisterReceiver(unreadChatsReceiver);
    }

    /**
     * Each resume refreshes the balance listener, notifications, balance, articles and unread
     * chats. Coupons and horoscopes refresh only for users. Unread support replies come back
     * asynchronously through onUnreadCountUpdated.
     */
    @Override
    public void onResume() {
        registerBalancePreferenceChangeListener();
        notificationsPresenter.getNotifications(0, 0);
        getBalance();
        if (userRole == UserRole.USER) {
            getCoupons();
            checkHoroscope();
        }
        articlePresenter.getArticleCount(0);
        getView().getUnreadChats();

        Freshchat.getInstance(context).getUnreadCountAsync(this::onUnreadCountUpdated);

        LocalBroadcastManager.getInstance(context)
                .registerReceiver(unreadChatsReceiver,
                        new IntentFilter("com.pellatro.action.ACTION_MESSAGE_RECEIVED"));
    }

    @Override
    public void onTextBalanceClick() {
        if (userRole == UserRole.USER)
            getView().setNavigationItemById(R.id.menu_top_up);
        else
            getView().startNewActivity(new Intent(context, TransactionsActivity.class));
    }

    @Override
    public void onTextSignInClick() {
        getView().startNewActivity(new Intent(context, SignInActivity.class));
        getView().closeDrawer();
    }

    /**
     * Ends the analytics session, stops the socket and turns off push settings before sending the
     * logout request. onLogout then runs once the request succeeds.
     */
    @Override
    public void performLogout() {
        Analytics.getInstance().trackEvent(Events.createEvent("Settings", "Log out", null));
        SessionManager.getInstance().startSession(StartSessionType.END_SESSION);
        SocketService.getInstance().stop();
        new PushManager().sendPushSettings(false);
        logoutPresenter.logout();
    }

    /**
     * Named actions are matched first. Independently, an ACTION_VIEW intent with data is parsed as
     * a deep link, using the push id extra or 0.
     */
    @Override
    public void processActions(Intent intent) {
        String action = intent.getAction();

        if ("intent.action.show.support".equals(action)) {
            getView().showSupport(preferences.getBrandId() == 7);
        } else if ("com.pellatro.action.ACTION_SHOW_ZODIAC_LIST".equals(action)) {
            getView().openHoroscopes(getZodiacSign());
        } else if ("com.pellatro.action.ACTION_SHOW_HOROSCOPE".equals(action)) {
            getView().showHoroscope(intent);
        } else if ("com.pellatro.action.ACTION_SHOW_COUPONS".equals(action)) {
            getView().openCoupons(couponActions);
        } else if ("com.pellatro.action.ACTION_SHOW_CATEGORIES".equals(action)) {
            getView().setCategoryFromIntent(intent);
        } else if ("com.pellatro.action.ACTION_PARSE_PUSH_ROOM".equals(action)) {
            int notificationId = intent.getIntExtra("intent.push.id", 0);
            getPush(notificationId);
        } else if ("com.pellatro.action.ACTION_FREE_READINGS".equals(action)) {
            getView().startNewActivity(FreeReadingsActivity.Companion.newIntent(context));
        } else if ("com.pellatro.action.ACTION_PRIVATE_MESSAGE".equals(action)) {
            // The user id defaults to 0 when the extra is absent, and chat history still opens
            // with it.
            long user_id = intent.getLongExtra("EXTRA_USER_ID", 0);
            ChatHistoryIntentFabric.start(context, "", user_id);
        } else if ("com.pellatro.action.ACTION_CHAT_MESSAGE".equals(action)) {
            long user_id = intent.getLongExtra("intent.user.id", 0);
            ChatHistoryIntentFabric.start(context, "", user_id);
            NotificationHelper.clearMessages();
        } else if ("com.pellatro.action.ACTION_QUESTION_MESSAGE".equals(action)) {
            long user_id = intent.getLongExtra("intent.user.id", 0);
            int chat_id = intent.getIntExtra("intent.chat.id", 0);
            getView().startNewActivity(QuestionActivity.newIntent(context, chat_id, user_id));
        } else if ("com.pellatro.action.ACTION_MAKE_EXPERT_ONLINE".equals(action)) {
            // The online-status change applies only to experts; users ignore this action.
            if (userRole == UserRole.EXPERT)
                getView().changeStatus();
        }

        if (intent.getData() != null
                && !TextUtils.isEmpty(action)
                && action.equals(Intent.ACTION_VIEW)) {
            new StringBuilder().append("Deeplink: ").append(intent.getData().toString());
            int notificationId = intent.getIntExtra("intent.push.id", 0);
            handleDeeplink(notificationId, intent.getData().toString(), couponActions, context);
        }
    }

    /**
     * Shows the current balance text at once, so the view is correct before any change event.
     * Creating the listener only once lets repeated resumes register the same instance, which the
     * preferences store keeps at most once.
     */
    @Override
    public void registerBalancePreferenceChangeListener() {
        getView().setBalance(preferences.getBalanceText());

        if (balanceListener == null)
            balanceListener = this::onBalancePreferenceChanged;

        // Listens on the "preferences" file of the application context, whose "my.balance" key
        // onBalancePreferenceChanged watches.
        ZodiacApplication.get().getApplicationContext()
                .getSharedPreferences("preferences", Context.MODE_PRIVATE)
                .registerOnSharedPreferenceChangeListener(balanceListener);
    }

    /**
     * The sign is written through two separate preference calls, and both are needed for it to be
     * stored everywhere the helper keeps it.
     */
    @Override
    public void saveZodiacSign(ZodiacSign zodiacSign) {
        preferences.setZodiacSign(zodiacSign);
        preferences.saveZodiacSignPreference(zodiacSign);
    }

    @Override
    public void sendUtmParams(Context context) {
        initAppsflyer(context, false);
    }


    @Override
    public void showArticleCount(int count) {
        getView().showArticleCount(count);
    }

    @Override
    public void showArticleCountError(String error) {
        new StringBuilder().append("ARTICLE COUNT ERROR: ").append(error);
    }

    /**
     * Stores the amount first, so getBalanceText formats the new value rather than the old one.
     */
    @Override
    public void showBalance(float balance) {
        preferences.setBalanceAmount(balance);
        getView().setBalance(preferences.getBalanceText());
    }

    /**
     * A null list leaves the coupon count on screen unchanged.
     */
    @Override
    public void showCoupons(List<Coupon> coupons) {
        if (coupons != null)
            getView().onCouponsRetrieved(coupons.size());
    }

    @Override
    public void showError(String message) {
        getView().showError(message);
    }

    @Override
    public void onCouponAdded(int couponId) {
    }

    @Override
    public void showNotificationsUnreadCount(int count) {
        getView().showNotificationsUnreadCount(count);
    }

    /**
     * Clearing the field afterwards makes the next registration create a fresh listener, and
     * calling this twice does nothing.
     */
    @Override
    public void unregisterBalancePreferenceChangeListener() {
        if (balanceListener != null) {
            ZodiacApplication.get().getApplicationContext()
                    .getSharedPreferences("preferences", Context.MODE_PRIVATE)
                    .unregisterOnSharedPreferenceChangeListener(balanceListener);
            balanceListener = null;
        }
    }

    @Override
    public void showCouponPopup(AddUserCouponResponsePopup modal) {
    }

    @Override
    public void showBalanceError(String error) {
    }

    @Override
    public void showLoading(boolean isLoading) {
    }

    @Override
    public void showNotifications(List<PushRoomMessage> data, int count) {
    }

    @Override
    public void showNotificationsError() {
    }

    @Override
    public void showSessionInfo(PrivateSession session, List<PrivateMessage> messages) {
    }

    /**
     * Refreshes the unread chat count on each local message broadcast. The action is checked
     * again, even though the filter in onResume already limits it to that action.
     */
    private final BroadcastReceiver unreadChatsReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("com.pellatro.action.ACTION_MESSAGE_RECEIVED".equals(intent.getAction())) {
                getView().getUnreadChats();
            }
        }
    };
}
