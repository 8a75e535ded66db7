/*
 * Pairs a passive View with a Presenter that drives it. The presenter takes intents, URIs, menu
 * items and notification rows from the screen and answers by calling View methods such as
 * openFragment, setBalance or the badge setters. Some names appear on both sides, handleAction and
 * disableLock among them, so the screen can forward a call and the presenter can act back. The
 * presenter sees the lifecycle only through its onResume, onPause and onDestroy.
 */
package com.pellatro.ui.main;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.pellatro.activity.BaseActivity;
import com.pellatro.core.socket.model.UserRole;
import com.pellatro.model.LinkAction;
import com.pellatro.model.PushRoomMessage;
import com.pellatro.model.StartSessionType;
import com.pellatro.model.horoscopes.HoroscopeType;
import com.pellatro.model.horoscopes.ZodiacSign;
import com.pellatro.presentation.base.MvpPresenter;
import com.pellatro.presentation.base.MvpView;

import java.util.HashMap;

/**
 * The main screen (tabs, drawer, toolbar balance) and its presenter, which reads the account,
 * routes deep links, pushes and menu choices, and keeps the badges up to date.
 */
public interface MainContract {

    interface View extends MvpView {
        void initDrawersAndToolbar();

        void initTabs(UserRole currentRole);

        void setNavigationForUser();

        void setNavigationForExpert();

        void setNavigationItemById(int itemId);

        void setTextTitle(int resId);

        void setAuthorizeStatus(String name, String email);

        void setUnauthorizedStatus();

        void loadAvatar(String avatar);

        /**
         * A float, the same type PushAndSignHelper stores the balance in.
         */
        void setBalance(float balance);

        void closeDrawer();

        void disableLock();

        void startSession(StartSessionType startSessionType, boolean isForced);

        void startNewActivity(Intent intent);

        void openFragment(Fragment fragment, int containerId, String tag);

        void openFragmentWithoutAddToBackstack(Fragment fragment, int containerId, String tag);

        void handleAction(LinkAction action, Uri uri);

        void browseLink(String url, String title);

        void filterByCategory(int categoryId);

        void setCategoryFromIntent(Intent intent);

        /**
         * The coupon map has the same HashMap shape that the presenter returns from
         * getCouponActions.
         */
        void startCallOrChat(long expertId, String type, HashMap<String, Object> mapCouponAction);

        void onArticleClickedCurlId(long curlId, HashMap<String, Object> mapCouponAction);

        void openCoupons(HashMap<String, Object> mapCouponAction);

        void onCouponsRetrieved(int unreadCount);

        void openDashboard();

        void openFavorites();

        void openNotification();

        void openHoroscopes(int zodiacId);

        void showHoroscope(Intent intent);

        void hideHoroscopes();

        void checkHoroscopes(int unreadCount);

        /**
         * Matches the call that ZodiacSignsFragment makes on its host's type listener, which
         * passes 0 for pushId when a sign is tapped.
         */
        void onHoroscopeTypeSelected(ZodiacSign zodiacSign, HoroscopeType type, int pushId);

        void changeStatus();

        void getUnreadChats();

        boolean checkPlayServices();

        void showArticleCount(int unreadCount);

        void showNotificationsUnreadCount(int count);

        void showNotificationsDialog();

        void setSupportReplyCount(int unreadCount);

        void showSupport(boolean isFreshChat);

        void showSupportChat();

        void showConfirmationDialog();

        void showVersion();

        void showError(String message);
    }

    interface Presenter extends MvpPresenter<View> {
        void init();

        void initNavigationView();

        void processActions(Intent intent);

        /**
         * Unlike the View's handleAction, this one also takes the activity to act on.
         */
        void handleAction(LinkAction action, Uri uri, BaseActivity activity);

        void handlePrivateSessionAction(Uri uri);

        boolean onNavigationItemSelected(@NonNull MenuItem item);

        void onNotificationClicked(PushRoomMessage pushLocal);

        void onMarkedAsRead(PushRoomMessage message);

        /**
         * Paged: page and perPage select the slice of notifications to load.
         */
        void getNotifications(int page, int perPage);

        void getPush(int notificationId);

        void getSessionInfo(int sessionId);

        void getCoupons();

        void getCouponsIfCyrrentRoleUser();

        HashMap<String, Object> getCouponActions();

        UserRole getUserRole();

        /**
         * An int, matching the value PushAndSignHelper keeps; saveZodiacSign takes the enum
         * instead.
         */
        int getZodiacSign();

        void saveZodiacSign(ZodiacSign zodiacSign);

        void checkHoroscope();

        void disableLock();

        void onTextBalanceClick();

        void onTextSignInClick();

        void performLogout();

        void sendUtmParams(Context context);

        /**
         * Pairs with unregisterBalancePreferenceChangeListener, which undoes each registration.
         */
        void registerBalancePreferenceChangeListener();

        void unregisterBalancePreferenceChangeListener();

        /**
         * Forwarded from the screen's own lifecycle; the presenter has no other hook into it.
         */
        void onResume();

        void onPause();

        void onDestroy();
    }
}
