/*
 * Base activity that sets up locale, connectivity, push-click and rating-popup handling for every
 * screen that extends it. During onCreate it applies the manifest title, listens for preference
 * changes, attaches a push presenter and routes any notification intent. Between onStart and
 * onStop a private receiver shows or dismisses a network dialog and calls the
 * onNetworkConnected/onNetworkDisconnected hooks. onResume may show a rating dialog chosen from
 * the stored chat rating. The locale is fixed in attachBaseContext, and a language preference
 * change recreates the activity so that step runs again.
 */
package com.pellatro.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.ActionMode;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.text.HtmlCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.button.MaterialButton;
import com.pellatro.R;
import com.pellatro.ZodiacApplication;
import com.pellatro.core.socket.model.UserRole;
import com.pellatro.fragment.ConnectionDialogFragment;
import com.pellatro.fragment.MessageProgressDialog;
import com.pellatro.model.ShowEvent;
import com.pellatro.model.StartSessionType;
import com.pellatro.presentation.popup.AppPopupManager;
import com.pellatro.presentation.push.PushNotifyContract;
import com.pellatro.presentation.push.PushNotifyPresenter;
import com.pellatro.presentation.session.SessionManager;
import com.pellatro.ui.apprate.RateActivity;
import com.pellatro.ui.main.MainActivity;
import com.pellatro.ui.web.WebviewActivity;
import com.pellatro.util.LocaleUtils;
import com.pellatro.util.NetworkUtil;
import com.pellatro.util.SharedPreferenceHelper;
import com.pellatro.util.analytics.common.Analytics;
import com.pellatro.util.analytics.common.Events;

import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.Locale;

public abstract class BaseActivity extends AppCompatActivity implements ConnectionDialogFragment.OnButtonClickedListener,
        PushNotifyContract.View, SharedPreferences.OnSharedPreferenceChangeListener {

    private static final String TAG = BaseActivity.class.getSimpleName();
    /**
     * Static, so one container is shared by every instance of every subclass, and any activity's
     * onDestroy clears all disposables added to it.
     */
    protected static CompositeDisposable compositeDisposables = new CompositeDisposable();
    private ActionMode actionMode;
    /**
     * Holds the connection dialog last found or created by the receiver; it is looked up again by
     * tag on each broadcast.
     */
    private DialogFragment dialogFragment;
    private PushNotifyPresenter pushNotifyPresenter;

    /**
     * Handles both the system-named action and the local state broadcast sent from onStart; a
     * missing extras bundle counts as disconnected.
     */
    private final BroadcastReceiver connectionReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            boolean isConnected = false;
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                isConnected = bundle.getBoolean("extra_connected");
            }

            // The tag lookup stops a second dialog being stacked when several "disconnected"
            // broadcasts arrive in a row.
            dialogFragment = (DialogFragment) getSupportFragmentManager().findFragmentByTag("network_connection_dialog");

            if (!isConnected) {
                if (dialogFragment == null) {
                    dialogFragment = ConnectionDialogFragment.newInstance();
                    dialogFragment.setCancelable(false);
                    FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                    ft.add(dialogFragment, "network_connection_dialog");
                    // The commit is skipped while finishing, though the field still points at the
                    // uncommitted fragment.
                    if (!isFinishing()) {
                        ft.commitAllowingStateLoss();
                    }
                }
                onNetworkDisconnected();
            } else {
                if (dialogFragment != null) {
                    dialogFragment.dismissAllowingStateLoss();
                }

                onNetworkConnected();
            }
        }
    };

    private MessageProgressDialog progressDialog = null;

    protected Disposable activityResultDisposable = Disposable.disposed();

    @SuppressLint("SourceLockedOrientationActivity")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // This runs before any subclass calls setContentView, so a subclass may still override the
        // title afterwards.
        setActivityTitleFromManifest();

        getSharedPreferences("preferences", Context.MODE_PRIVATE).registerOnSharedPreferenceChangeListener(BaseActivity.this);

        // The presenter stays attached until onDestroy and receives the push-click calls made in
        // handleNotificationIntent.
        pushNotifyPresenter = new PushNotifyPresenter(BaseActivity.class);
        pushNotifyPresenter.attachView(this);

        // If this required field is set, we do not support landscape;
        // the orientation is not requested on API 26
        try {
            if (getResources().getBoolean(R.bool.portrait_only) && Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        } catch (IllegalStateException exception) {
            exception.printStackTrace();
        }

        // Covers launches from a notification; onNewIntent covers the case where the activity
        // already exists.
        handleNotificationIntent(getIntent());
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);

        // A fresh Configuration has no locale, so updateConfigurationIfSupported always fills it
        // from the saved language here, e.g. "de" becomes new Locale("de").
        applyOverrideConfiguration(new Configuration());
    }

    @Override
    public void applyOverrideConfiguration(Configuration overrideConfiguration) {
        super.applyOverrideConfiguration(updateConfigurationIfSupported(overrideConfiguration,
                LocaleUtils.getLanguage(getApplicationContext())));
    }

    @Override
    protected void onDestroy() {
        // Cleanup runs in the reverse order of onCreate's setup, after super.onDestroy().
        super.onDestroy();
        pushNotifyPresenter.detachView();
        getSharedPreferences("preferences", Context.MODE_PRIVATE).unregisterOnSharedPreferenceChangeListener(BaseActivity.this);
        activityResultDisposable.dispose();
        compositeDisposables.clear();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        handleNotificationIntent(intent);
        // Notification handling runs before the redirect check, and both look at the same intent.
        handleAdyenRedirect(intent);
    }

    @Override
    protected void onPause() {
        super.onPause();
        finishActionMode();
    }

    @Override
    public void onPushNotifyClick(Integer responseCode) {

    }

    @Override
    public void onPushNotifyClickError(String errorMessage) {
        new StringBuilder().append("PUSH NOTIFY CLICK ERROR: ").append(errorMessage);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Matching is by simple class name, so only these three exact names get the popup, and a
        // subclass with any other name does not.
        if (getClass().getSimpleName().equals("MainActivity") ||
                getClass().getSimpleName().equals("AdvisorsActivity") ||
                getClass().getSimpleName().equals("ExpertProfileActivity")) {
            showRatingPopupIfNeeded();
        }
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        if ("PREF_LANGUAGE".equals(key)) {
            // recreate() builds a new instance, whose attachBaseContext applies the newly saved
            // language.
            recreate();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        IntentFilter filter = new IntentFilter("network_connected");
        filter.addAction("ACTION_LOCAL_NETWORK_STATE");

        // Registered here and unregistered in onStop, so the dialog and the network hooks only
        // react while the activity is visible.
        ContextCompat.registerReceiver(this, connectionReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);

        // The current state is broadcast straight away so the receiver reflects it on every start
        // without waiting for a change.
        if (NetworkUtil.isNetworkConnected(getApplicationContext())) {
            sendBroadcast(new Intent("ACTION_LOCAL_NETWORK_STATE").
                    putExtra("extra_connected", true));
        } else {
            sendBroadcast(new Intent("ACTION_LOCAL_NETWORK_STATE").
                    putExtra("extra_connected", false));
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        unregisterReceiver(connectionReceiver);
    }

    @Override
    public AssetManager getAssets() {
        // Returns the assets of this activity's Resources rather than those of the base context.
        return getResources().getAssets();
    }

    @Override
    public void onActionModeFinished(ActionMode mode) {
        super.onActionModeFinished(mode);
        actionMode = null;
    }

    @Override
    public void onActionModeStarted(ActionMode mode) {
        super.onActionModeStarted(mode);
        actionMode = mode;
    }

    @Override
    public void onButtonClicked(int buttonId) {
        // Only id 1 opens the system settings screen; any other id is ignored.
        switch (buttonId) {
            case 1:
                startActivity(new Intent(Settings.ACTION_SETTINGS));
                break;
        }
    }

    protected void onNetworkConnected() {

    }

    protected void onNetworkDisconnected() {

    }

    protected int getStatusBarHeight() {
        int result = 0;
        // The lookup returns 0 when the platform has no such dimension, and the method then
        // returns 0.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    protected void hideKeyboard() {
        View view = getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public void hideProgress() {
        // Nothing is dismissed once state is saved, so progressDialog stays set and a later
        // showProgress call adds no new dialog.
        if (isFinishing() || getSupportFragmentManager().isStateSaved()) {
            return;
        }

        DialogFragment progressFragment = progressDialog;
        if (progressFragment != null) {
            progressFragment.dismiss();
            progressDialog = null;
        }
    }

    public void setupStatusBarColor(int color) {
        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
    }

    public void showProgress(String title, String message, boolean indeterminate) {
        // If a progress dialog is already showing, this call does nothing, so a new title or
        // message is not applied.
        if (isFinishing() || getSupportFragmentManager().isStateSaved()) {
            return;
        }

        FragmentManager fm = getSupportFragmentManager();

        if (progressDialog == null) {
            progressDialog = MessageProgressDialog.createProgressBarFragment(title, message, indeterminate);
            fm.beginTransaction()
                    .add(progressDialog, MessageProgressDialog.class.getName())
                    .commitAllowingStateLoss();
        }
    }

    public void startSession(StartSessionType startSessionType, final boolean isForced) {
        // Without a stored auth token nothing starts; on success handleSessionCallback runs.
        if (!TextUtils.isEmpty(SharedPreferenceHelper.getAuthToken(ZodiacApplication.get())))
            SessionManager.getInstance().startSession(startSessionType, isForced, this::handleSessionCallback);
    }

    private void finishActionMode() {
        if (actionMode != null) {
            actionMode.finish();
        }
    }

    private void handleAdyenRedirect(Intent intent) {
        Uri uri = intent.getData();
        // Only URIs with this checkout scheme are rebroadcast. The incoming intent's own action is
        // overwritten before it is sent.
        if (uri != null && uri.toString().startsWith("adyencheckout://")) {
            intent.setAction("ACTION_ADYEN_3DS2_REDIRECT");
            sendBroadcast(intent);
        }
    }

    private void onRateDialogShareClicked(Dialog dialog, View view) {
        dialog.dismiss();

        Intent intent = new Intent(this, RateActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);

        startActivity(intent);
    }

    private static void onRateDialogCloseClicked(Dialog dialog, View view) {
        dialog.dismiss();
    }

    private void onHappyDialogShareClicked(Dialog dialog, View view) {
        dialog.dismiss();

        Intent intent = new Intent(this, RateActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);

        startActivity(intent);
    }

    private static void onHappyDialogCloseClicked(Dialog dialog, View view) {
        dialog.dismiss();
    }

    private void onUnsatisfiedDialogSurveyClicked(Dialog dialog, View view) {
        dialog.dismiss();
        startActivity(WebviewActivity.newIntent(this, getString(R.string.survey_link), getString(R.string.refunds), true));
    }

    private static void onUnsatisfiedDialogCloseClicked(Dialog dialog, View view) {
        dialog.dismiss();
    }

    /**
     * Sets the activity title from its manifest label, if one is declared.
     */
    private void setActivityTitleFromManifest() {
        try {
            ActivityInfo info = getPackageManager().getActivityInfo(getComponentName(), PackageManager.GET_META_DATA);
            // A labelRes of 0 means the manifest declares no label, and the default title is kept.
            if (info.labelRes != 0)
                setTitle(info.labelRes);
        } catch (PackageManager.NameNotFoundException ignore) {
        }
    }

    /**
     * Returns null only to satisfy the callback's return type.
     */
    private Object handleSessionCallback(Void output) {
        openMainCoupons();
        return null;
    }

    private void handleNotificationIntent(Intent intent) {
        if (intent == null) return;

        // A click is tracked only when the notification marker extra is present; the presenter is
        // called only if a push id is present too, using 0 as the fallback id.
        if (intent.hasExtra("com.pellatro.action.ACTION_FROM_NOTIFICATION")) {
            trackPushClick();

            if (intent.hasExtra("intent.push.id")) {
                final String eventType = intent.getStringExtra("com.pellatro.extras.EXTRA_PUSH_TYPE");
                final int eventId = intent.getIntExtra("intent.push.id", 0);
                pushNotifyPresenter.pushNotifyClick(eventId, null, eventType);
            }
        }
    }

    private void showRatingPopupIfNeeded() {
        // The stored rating must be an integer string, because parseInt throws on anything else.
        // Branches: -1 and ≥4 show the feedback layout once, gated by the popup flag; other values
        // up to 3 except 0 show the unsatisfied dialog every time. For example, 5 with the flag
        // unset shows the happy dialog and sets the flag.
        final int chatRating = Integer.parseInt(SharedPreferenceHelper.getChatRating(this));

        if (chatRating == -1 && !SharedPreferenceHelper.getPrefPopupEnabled(this)) {
            Dialog dialog = new Dialog(this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.layout_send_feedback);

            dialog.setCancelable(true);

            MaterialButton buttonShare = dialog.findViewById(R.id.button_share);
            ImageView buttonClose = dialog.findViewById(R.id.button_close);

            buttonShare.setOnClickListener(v -> onRateDialogShareClicked(dialog, v));
            buttonClose.setOnClickListener(v -> onRateDialogCloseClicked(dialog, v));

            WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
            // Attributes are copied before show() and written back after it, so the full-width
            // size is applied to the window that is actually displayed.
            lp.copyFrom(dialog.getWindow().getAttributes());
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

            dialog.show();
            dialog.getWindow().setAttributes(lp);

            SharedPreferenceHelper.setPrefPopupEnabled(this, true);
        }

        if (chatRating >= 4 && !SharedPreferenceHelper.getPrefPopupEnabled(this)) {
            Dialog dialog = new Dialog(this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.layout_send_feedback);

            dialog.setCancelable(true);

            MaterialButton buttonShare = dialog.findViewById(R.id.button_share);
            ImageView buttonClose = dialog.findViewById(R.id.button_close);

            buttonShare.setOnClickListener(v -> onHappyDialogShareClicked(dialog, v));
            buttonClose.setOnClickListener(v -> onHappyDialogCloseClicked(dialog, v));

            WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
            lp.copyFrom(dialog.getWindow().getAttributes());
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

            dialog.show();
            dialog.getWindow().setAttributes(lp);

            SharedPreferenceHelper.setPrefPopupEnabled(this, true);
        }

        // Unlike the branches above, this one ignores the popup flag, and negative values other
        // than -1 also reach it.
        if (chatRating <= 3 && chatRating != 0 && chatRating != -1) {
            Dialog dialog = new Dialog(this);
            dialog.setContentView(R.layout.view_user_not_satisfied);

            dialog.setCancelable(true);

            TextView weAreAllEars = dialog.findViewById(R.id.we_are_all_ears);
            MaterialButton buttonTakeAction = dialog.findViewById(R.id.button_take_action);
            ImageView buttonClose = dialog.findViewById(R.id.button_close);

            weAreAllEars.setText(HtmlCompat.fromHtml(getString(R.string.we_all_ears), HtmlCompat.FROM_HTML_MODE_LEGACY));

            buttonTakeAction.setOnClickListener(v -> onUnsatisfiedDialogSurveyClicked(dialog, v));
            buttonClose.setOnClickListener(v -> onUnsatisfiedDialogCloseClicked(dialog, v));

            dialog.show();
        }

        // The rating is always reset to 0, a value no branch handles, so each stored rating
        // triggers a dialog at most once.
        SharedPreferenceHelper.setChatRating(this, String.valueOf(0));
    }

    private void trackPushClick() {
        // Only accounts whose stored role equals the USER value are tracked.
        if (SharedPreferenceHelper.getUserRole(getApplicationContext()) == UserRole.USER.value()) {
            Analytics.getInstance().trackEvent(Events.pushClick());
        }
    }

    public static void sendShowPopupRequest(ShowEvent showEvent) {
        // A new manager is created for each request, so no popup state is kept here between calls.
        new AppPopupManager().showPopup(showEvent);
    }

    private void openMainCoupons() {
        // In any other activity the session callback has no effect; coupons are a user's screen.
        if (this instanceof MainActivity && SharedPreferenceHelper.getUserRole(getApplicationContext()) == UserRole.USER.value()) {
            MainActivity activity = (MainActivity) this;
            activity.openCoupons(activity.mainPresenter.getCouponActions());
        }
    }

    /**
     * Sets the given language as the configuration locale if no locale is set yet.
     */
    Configuration updateConfigurationIfSupported(Configuration config, String language) {
        // The passed object itself is changed and returned, not a copy. The locale is only set
        // when none is present, so a locale already in the configuration wins over the language
        // argument.
        Configuration configuration = config;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            if (configuration.getLocales().isEmpty()) {
                Locale locale = new Locale(language);
                configuration.setLocale(locale);
            }
        } else {
            if (configuration.locale == null) {
                Locale locale = new Locale(language);
                configuration.setLocale(locale);
            }
        }
        return configuration;
    }
}
