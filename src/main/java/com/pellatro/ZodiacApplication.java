package com.pellatro;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.text.TextUtils;
import android.webkit.WebView;

import androidx.annotation.Nullable;
import androidx.core.provider.FontRequest;
import androidx.emoji.text.EmojiCompat;
import androidx.emoji.text.FontRequestEmojiCompatConfig;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.multidex.MultiDex;

import com.appsflyer.AppsFlyerLib;
import com.facebook.applinks.AppLinkData;
import com.google.android.gms.tasks.Task;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.pellatro.activity.ResponseMessageActivity;
import com.pellatro.core.socket.SocketCore;
import com.pellatro.core.socket.SocketService;
import com.pellatro.core.socket.model.UserRole;
import com.pellatro.core.socket.util.SocketUriFormatter;
import com.pellatro.lifecycle.PActivityLifecycleCallbacks;
import com.pellatro.model.BaseResponse;
import com.pellatro.model.StartSessionType;
import com.pellatro.network.retrofit.ApiConfig;
import com.pellatro.network.retrofit.RestService;
import com.pellatro.presentation.authorization.AutoLoginContract;
import com.pellatro.presentation.authorization.AutoLoginPresenter;
import com.pellatro.presentation.locale.LocaleUpdateContract;
import com.pellatro.presentation.locale.LocaleUpdatePresenter;
import com.pellatro.presentation.session.SessionManager;
import com.pellatro.receivers.NetworkChangeReceiver;
import com.pellatro.socket.CoreEventsListenerImpl;
import com.pellatro.ui.apprate.AppRateManager;
import com.pellatro.ui.authorization.AuthorizationRepository;
import com.pellatro.ui.authorization.login.SignInActivity;
import com.pellatro.ui.chats.chat_details.ChatHistoryActivity;
import com.pellatro.ui.main.MainActivity;
import com.pellatro.ui.phone.PhoneActivity;
import com.pellatro.ui.pin.lockscreen.LockManager;
import com.pellatro.util.BrandUtils;
import com.pellatro.util.FreshChatUtilsKtKt;
import com.pellatro.util.LocaleUtils;
import com.pellatro.util.PushTokenHelper;
import com.pellatro.util.SharedPreferenceHelper;
import com.pellatro.util.StackManager;
import com.pellatro.util.Stopwatch;
import com.pellatro.util.analytics.common.Analytics;
import com.pellatro.util.analytics.common.AnalyticsV2;
import com.pellatro.util.analytics.common.Events;
import com.pellatro.util.analytics.common.EventsV2;
import com.pellatro.util.analytics.common.SuperPropertiesHelper;
import com.pellatro.util.analytics.common.configs.AnalyticsV2ConfigsKt;
import com.pellatro.util.analytics.features.purchase.PurchaseAnalyticsHelper;
import com.pellatro.util.analytics.features.socket.SocketAnalyticsEventsHelper;
import com.pellatro.util.appsflyer.AppsflyerInitHelper;
import com.pellatro.util.events.AppShowPopupRequestEvent;
import com.pellatro.util.pref.SharedPrefManager;
import com.pellatro.util.security.EncryptedSharedPreferences;
import com.pellatro.util.security.TokenWrapper;

import dagger.hilt.android.HiltAndroidApp;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import javax.inject.Inject;

import kotlin.Unit;

import org.greenrobot.eventbus.EventBus;

/**
 * Process entry point. It wires analytics, remote config, emoji, socket and locale at startup, and
 * tracks foreground and background state. It is also the view for the auto-login and locale
 * presenters.
 */
@HiltAndroidApp
public class ZodiacApplication extends ZodiacApplicationBase implements AutoLoginContract.View, LocaleUpdateContract.View, LifecycleObserver {
    /**
     * Assigned in the constructor, so get() is non-null from then on, including during
     * attachBaseContext.
     */
    private static ZodiacApplication instance;

    /**
     * Static so it can be read without an instance. Set true when ChatHistoryActivity resumes and
     * false when it stops.
     */
    private static boolean chatActivityVisible;

    private FirebaseAnalytics firebaseAnalytics;

    private RestService restService;
    private AutoLoginPresenter autoLoginPresenter;
    private LocaleUpdatePresenter localeUpdatePresenter;
    private NetworkChangeReceiver networkChangeReceiver;

    /**
     * Incremented on every activity start and decremented on every stop; isBackground() treats 0
     * or less as background.
     */
    private int startedActivityCount;
    /**
     * Starts true, so the process counts as background until the first ON_START.
     */
    private boolean background = true;
    private FirebaseRemoteConfig remoteConfig;
    private PowerManager powerManager;

    private final StackManager stackManager = StackManager.INSTANCE;

    private final CompositeDisposable disposables = new CompositeDisposable();

    @Inject
    AppsflyerInitHelper appsflyerInitHelper;

    @Inject
    AnalyticsV2 analyticsV2;

    @Inject
    PushTokenHelper pushTokenHelper;

    @Inject
    SharedPrefManager sharedPrefManager;

    @Inject
    SuperPropertiesHelper superPropertiesHelper;

    @Inject
    PurchaseAnalyticsHelper purchaseAnalyticsHelper;

    @Inject
    SocketAnalyticsEventsHelper socketAnalyticsEventsHelper;

    private CoreEventsListenerImpl coreEventsListener;

    public static final String KEY_COUPON="af_sub1";

    public ZodiacApplication() {
        instance = this;
    }

    private void postShowPopupEvent() {
        EventBus.getDefault().post(new AppShowPopupRequestEvent());
    }

    /**
     * Install tracking runs only on first run. The flag is cleared only in trackInstallEvent, so
     * it stays set until that callback runs.
     */
    private void registerPushToken() {
        if (sharedPrefManager.isFirstRun()) {
            pushTokenHelper.getPushToken(this::trackInstallEvent);
        }
    }

    private void updateLocale() {
        localeUpdatePresenter.updateLocale(SharedPreferenceHelper.getLanguage(getApplicationContext()));
    }

    /**
     * Only type=new_dashboard changes the stored state; any other value or a missing parameter
     * leaves it as is.
     */
    private void applyDashboardState(Uri uri) {
        String type = uri.getQueryParameter("type");
        if (type != null && type.equals("new_dashboard")) {
            SharedPreferenceHelper.setDashboardState(ZodiacApplication.get(), 1);
        }
    }

    /**
     * Written once, because the empty check skips later starts. The text uses the device locale
     * and a 12-hour clock with AM/PM.
     */
    private void ensureInstallDate() {
        if (TextUtils.isEmpty(sharedPrefManager.getInstallDate())) {
            SimpleDateFormat sdf = new SimpleDateFormat("EEE, MMM dd, yyyy hh:mm a", Locale.getDefault());
            String installDate = sdf.format(new Date());
            sharedPrefManager.setInstallDate(installDate);
        }
    }

    private void trackAppStartIfNeeded() {
        long startSession = SharedPreferenceHelper.getStartSessionTimestamp(getApplicationContext());
        long now = System.currentTimeMillis();
        // 1000*60*60*24 = 86,400,000 ms, one day, which still fits in an int. The timestamp moves
        // only when the event is sent, so the event fires at most once per day.
        if ((now - startSession) > (1000 * 60 * 60 * 24)) {
            Analytics.getInstance().trackEvent(Events.startApp());
            SharedPreferenceHelper.setStartSessionTimestamp(getApplicationContext(), now);

        }
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex has to be installed here, before onCreate, so classes in secondary dex files
        // can be loaded.
        MultiDex.install(this);
    }

    public static ZodiacApplication get() {
        return instance;
    }

    public static boolean isChatActivityVisible() {
        return chatActivityVisible;
    }

    private void sendRateTimeIfRunning() {
        if (Stopwatch.isRunning()){
            Stopwatch.stop();
            AppRateManager.getInstance().sendRateTime(Stopwatch.getElapsedTime());
        }
    }

    /**
     * Returns null when the context is null, the process list is unavailable, or no entry matches
     * this pid.
     */
    private String getCurrentProcessName(Context context) {
        if (context == null) {
            return null;
        }

        final ActivityManager am = (ActivityManager) context.getSystemService(ACTIVITY_SERVICE);
        if (am.getRunningAppProcesses() != null) {
            for(ActivityManager.RunningAppProcessInfo info : am.getRunningAppProcesses()) {
                if(info.pid == android.os.Process.myPid()) {
                    return info.processName;
                }
            }
        }

        return null;
    }

    /**
     * The lock applies only when a PIN is stored, auto-login is off and the role is USER.
     */
    private boolean isPinLockRequired() {
        return SharedPreferenceHelper.getPin(this) != null
                && !SharedPreferenceHelper.getAutoLogin(this)
                && SharedPreferenceHelper.getUserRole(ZodiacApplication.get()) == UserRole.USER.value();
    }

    private void initAppsflyer() {
        appsflyerInitHelper.initializeAppsflyerClient(this::onAppsflyerInitialized);
    }

    /**
     * Any exception here is printed and startup continues without remote config.
     */
    private void initRemoteConfig() {
        try {
            remoteConfig = FirebaseRemoteConfig.getInstance();
            // Clears previously fetched and activated values before the new fetch.
            remoteConfig.reset();
            FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                    .setMinimumFetchIntervalInSeconds(0)
                    .build();
            remoteConfig.fetch().addOnCompleteListener(this::onRemoteConfigFetched);
            remoteConfig.setConfigSettingsAsync(configSettings);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Kept in a field so getCoreEventsListener returns the same instance that SocketCore uses.
     */
    private void initSocket() {
        coreEventsListener = new CoreEventsListenerImpl(getApplicationContext(), analyticsV2);
        SocketCore.getInstance().setCoreEventsListener(coreEventsListener);

        socketAnalyticsEventsHelper.subscribe();

        SocketCore.getInstance().registerReceiver(getApplicationContext());
        SocketService.getInstance().init(getApplicationContext(), analyticsV2);
    }

    @SuppressLint("MissingPermission")
    public synchronized FirebaseAnalytics getFirebaseAnalytics() {
        if (firebaseAnalytics == null) {

            firebaseAnalytics = FirebaseAnalytics.getInstance(this);
            firebaseAnalytics.setUserId("UA-XXXXXXXX-X");
        }

        return firebaseAnalytics;
    }

    public RestService getRestService() {
        return restService;
    }

    private boolean isScreenInteractive() {
        return powerManager.isInteractive();
    }

    public void initAppLink() {
        AppLinkData.fetchDeferredAppLinkData(this, this::handleDeferredDeepLink);
    }

    /**
     * Ignores missing links. A link marks the install as a deferred app-link conversion, may
     * switch the dashboard, then opens MainActivity with the link as data. NEW_TASK is needed
     * because this starts from the application context.
     */
    private void handleDeferredDeepLink(@Nullable AppLinkData appLinkData) {
        if (appLinkData == null || appLinkData.getTargetUri() == null) return;

        SharedPreferenceHelper.setFBConversionInstalled(getApplicationContext(), true);
        applyDashboardState(appLinkData.getTargetUri());
        startActivity(new Intent(getApplicationContext(), MainActivity.class)
            .setAction(Intent.ACTION_VIEW)
            .setData(appLinkData.getTargetUri())
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        );
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Process-wide ON_START and ON_STOP from here drive onAppForegrounded and
        // onAppBackgrounded.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
        registerActivityLifecycleCallbacks(new PActivityLifecycleCallbacks());

        powerManager = (PowerManager) getSystemService(POWER_SERVICE);
        restService = ApiConfig.getRetrofit().create(RestService.class);
        // Hilt sets the injected fields in super.onCreate(), so they are used only after that
        // call.
        autoLoginPresenter = new AutoLoginPresenter(ZodiacApplication.class, new AuthorizationRepository(this), superPropertiesHelper);
        autoLoginPresenter.attachView(this);

        localeUpdatePresenter = new LocaleUpdatePresenter(ZodiacApplication.class);
        localeUpdatePresenter.attachView(this);

        analyticsV2.setUp(AnalyticsV2ConfigsKt.mockConfigs());

        setLocale();

        // Mirrors the system night mode into prefs. UI_MODE_NIGHT_UNDEFINED matches neither case
        // and leaves the stored value unchanged.
        int nightMode = getResources().getConfiguration().uiMode &
                Configuration.UI_MODE_NIGHT_MASK;
        switch (nightMode) {
            case Configuration.UI_MODE_NIGHT_NO:
                SharedPreferenceHelper.setPrefDarkModeEnabled(this, false);
                break;
            case Configuration.UI_MODE_NIGHT_YES:
                SharedPreferenceHelper.setPrefDarkModeEnabled(this, true);
                break;
        }

        // The emoji font comes from the Google Play services font provider. The certificate array
        // must match that provider or the request fails.
        FontRequest fontRequest = new FontRequest("com.google.android.gms.fonts", "com.google.android.gms",
                "Noto Color Emoji Compat", R.array.com_google_android_gms_fonts_certs);
        FontRequestEmojiCompatConfig fontRequestEmojiCompatConfig = new FontRequestEmojiCompatConfig(getApplicationContext(), fontRequest);
        // With replace-all, every emoji is drawn with the downloaded font, not just those the
        // system lacks. Both callbacks are empty, so the outcome of the font load is ignored.
        fontRequestEmojiCompatConfig.setReplaceAll(true)
                .registerInitCallback(new EmojiCompat.InitCallback() {
                    @Override
                    public void onInitialized() {
                    }

                    @Override
                    public void onFailed(@Nullable Throwable throwable) {
                    }
                });
            EmojiCompat.init(fontRequestEmojiCompatConfig);
        registerActivityCallbacks();

    if (isPinLockRequired()) LockManager.INSTANCE.enable(this, false);

        ensureInstallDate();

        // Push token registration waits for the AppsFlyer init callback, because the install event
        // carries the AppsFlyer UID.
        initAppsflyer();

        initRemoteConfig();

        // Support chat: MainPresenter identifies the user with Freshchat when the main screen starts.
        FreshChatUtilsKtKt.initFreshChat(LifecycleOwnerKt.getLifecycleScope(ProcessLifecycleOwner.get()), this);

        // Must exist before the first ON_START, since the foreground and background handlers call
        // it without a null check.
        networkChangeReceiver = new NetworkChangeReceiver(getApplicationContext());

        initSocket();

        // From API 28 a WebView data directory cannot be shared between processes. Secondary
        // processes get a suffix named after the process, and the main process, whose name equals
        // the package, keeps the default.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            String processName = getCurrentProcessName(this);
            String packageName = getPackageName();
            if (processName != null && !packageName.equals(processName)) {
                WebView.setDataDirectorySuffix(processName);
            }
        }
    }

    @Override
    public void onTerminate() {
        autoLoginPresenter.detachView();
        super.onTerminate();
    }

    public void autoLogin() {
        if (autoLoginPresenter != null) autoLoginPresenter.autoLogin();
    }

    /**
     * Runs whatever the success value is. Returning null satisfies the Kotlin Unit callback type.
     */
    private Unit onAppsflyerInitialized(Boolean success) {
        registerPushToken();
        return null;
    }

    private void onRemoteConfigFetched(Task<Void> task) {
        // Fetched values become visible to readers only after activate().
        if (task.isSuccessful()) remoteConfig.activate();
    }

    public CoreEventsListenerImpl getCoreEventsListener() {
        return coreEventsListener;
    }

    /**
     * Declared to throw because it is used as an RxJava consumer; errors go to the error handler
     * in onEnterForeground.
     */
    private void startSocketWithToken(TokenWrapper token) throws Throwable {
        SocketService.getInstance().forceStart(SocketUriFormatter.addAuthParam(BrandUtils.getSocketUrl(getApplicationContext()), token.getToken()),
                SharedPreferenceHelper.getUserId(getApplicationContext()),
                SharedPreferenceHelper.getUserRole(getApplicationContext()));
    }

    /**
     * Clears the first-run flag after tracking, so the install event is sent once per install.
     */
    private Unit trackInstallEvent(String pushToken) {
        String language = sharedPrefManager.getLanguage();
        String appsFlyerUid = AppsFlyerLib.getInstance().getAppsFlyerUID(this);
        analyticsV2.trackEvent(EventsV2.trackInstall(language, appsFlyerUid, pushToken));
        sharedPrefManager.setFirstRun(false);
        superPropertiesHelper.setLanguageSuperProperties(language);
        return null;
    }

    /**
     * CLEAR_TOP with this action brings an existing MainActivity forward to refresh. NEW_TASK is
     * required when starting from an application context.
     */
    @Override
    public void onAutoLogin() {
        SessionManager.getInstance().startSession(StartSessionType.START_SESSION);
        startActivity(new Intent(this, MainActivity.class)
                .setAction("com.pellatro.action.ACTION_UPDATE_MAIN")
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP));
    }

    @Override
    public void onAutoLoginError(String error) {
        // Both the holder and what it returns may be null; only a live activity is finished.
        if (MainActivity.instance != null && MainActivity.instance.get() != null) {
            MainActivity.instance.get().finish();
        }
    }

    @Override
    public void onLocaleUpdate(String locale, boolean updated) {
    }

    /**
     * The background flag is always cleared, but foreground work runs only while the screen is
     * interactive.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onAppForegrounded() {
        background = false;
        if (isScreenInteractive()) onEnterForeground();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onAppBackgrounded() {
        background = true;
        onEnterBackground();
    }

    private void registerActivityCallbacks() {
        registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                stackManager.addComponent(activity.getComponentName());
            }

            @Override
            public void onActivityStarted(Activity activity) {
                startedActivityCount++;
            }

            @Override
            public void onActivityResumed(Activity activity) {
                if (activity instanceof ChatHistoryActivity) {
                    chatActivityVisible = true;
                }
            }

            @Override
            public void onActivityPaused(Activity activity) {}

            @Override
            public void onActivityStopped(Activity activity) {
                if (activity instanceof ChatHistoryActivity) {
                    chatActivityVisible = false;
                }
                startedActivityCount--;
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {}

            @Override
            public void onActivityDestroyed(Activity activity) {
                stackManager.removeComponent(activity.getComponentName());
                disposables.clear();
            }
        });
    }

    /**
     * Either signal alone counts as background: a process-level stop, or no started activity.
     */
    public boolean isBackground() {
        return background || startedActivityCount <= 0;
    }

    /**
     * The end-session call is made only while an auth token is stored. The socket and network
     * callback are stopped to match what onEnterForeground starts.
     */
    private void onEnterBackground() {
        // End session
        if (!TextUtils.isEmpty(SharedPreferenceHelper.getAuthToken(getApplicationContext()))) {
            SessionManager.getInstance().startSession(StartSessionType.END_SESSION);
        }
        SocketService.getInstance().stop();
        networkChangeReceiver.unregisterNetworkCallback();

        analyticsV2.trackEvent(EventsV2.event("enter background"));
    }

    private void onEnterForeground() {
        sendRateTimeIfRunning();

        // Start session, the counterpart of the end-session call in onEnterBackground
        if (!TextUtils.isEmpty(SharedPreferenceHelper.getAuthToken(getApplicationContext()))) {
            SessionManager.getInstance().startSession(StartSessionType.START_SESSION);
        }

        if (SharedPreferenceHelper.isAppWasOpened(this)) {
            trackAppStartIfNeeded();
            postShowPopupEvent();
        }

        // The token is read asynchronously and the socket starts when it arrives; a failure is
        // only printed.
        EncryptedSharedPreferences.getInstance(getApplicationContext()).getAuthToken(getApplicationContext())
                .subscribe(this::startSocketWithToken, Throwable::printStackTrace);
        networkChangeReceiver.registerNetworkCallback();

        analyticsV2.trackEvent(EventsV2.event("enter foreground"));
    }

    /**
     * Code 5 signs out and retries auto-login, 15 opens sign-in in a fresh task, and 18 opens
     * phone entry with empty values. A non-empty message is shown afterwards for any code.
     */
    public void onError(BaseResponse baseResponse) {
        switch (baseResponse.getErrorCode()) {
            case 5:
                SocketService.getInstance().stop();
                SharedPreferenceHelper.logout(this);
                analyticsV2.trackEvent(EventsV2.trackSignOut());
                SharedPreferenceHelper.setAuthToken(this, null);
                autoLogin();
                break;
            case 15:
                Intent signIntent = new Intent(ZodiacApplication.get(), SignInActivity.class);
                // CLEAR_TASK drops the existing back stack, so the user cannot go back to screens
                // behind sign-in.
                signIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(signIntent);
                break;
            case 18:
                startActivity(PhoneActivity.getStartIntent(this, "", "").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                break;

        }

        if (!TextUtils.isEmpty(baseResponse.getMessage())) {
            // With button text the message screen gets that button; without it the shorter
            // overload is used.
            if (!TextUtils.isEmpty(baseResponse.getButton())) {
                startActivity(ResponseMessageActivity.getStartIntent(this, baseResponse.getMessage(), baseResponse.getButton(), false)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            } else {
                startActivity(ResponseMessageActivity.getStartIntent(this, baseResponse.getMessage(), false)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Re-applied on every configuration change, so a new system language is checked against
        // the supported list again.
        setLocale();
    }

    /**
     * Falls back to the default language when the current one is unsupported, stores the choice,
     * then passes it to the presenter.
     */
    public void setLocale() {
        String language = LocaleUtils.getLanguage(getApplicationContext());
        if (!LocaleUtils.isSupported(language)) language = LocaleUtils.getDefaultLanguage();
        SharedPreferenceHelper.setLanguage(getApplicationContext(), language);
        updateLocale();
    }

}
