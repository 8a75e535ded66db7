/*
 * The contract between SignInActivity and its presenter. The View is what the presenter can ask of
 * the screen: input setup, button and progress state, messages, analytics events and navigation.
 * The Presenter receives the screen's lifecycle calls, clicks, text edits and the intents that
 * carry results.
 */
package com.pellatro.ui.authorization.login;

import android.content.Intent;
import android.text.Editable;

import androidx.annotation.StringRes;

import com.pellatro.presentation.base.MvpPresenter;
import com.pellatro.presentation.base.MvpView;

import java.util.List;
import java.util.Set;

/**
 * The email and Facebook sign-in screen and its presenter.
 */
public interface SignInContract {

    interface View extends MvpView {
        void initAutoComplete(Set<String> emails);

        /**
         * The permissions passed here are the ones the Facebook button requests.
         */
        void initFacebookLoginButton(List<String> permissions);

        void setPasswordVisibilityToggleEnabled(boolean enabled);

        void enableDisableButtons(boolean enabled);

        void showProgressBar(boolean show);

        void showMessage(@StringRes int messageRes);

        void showSignInAlert(String message, String title);

        /**
         * Takes a string resource id instead of text; the implementation resolves it and then
         * shows the same alert.
         */
        void showSignInAlert(@StringRes int messageRes, String title);

        void trackSigninError(String source, int errorCode, String message);

        /**
         * isNewUser chooses between recording a sign-up and recording a sign-in.
         */
        void trackSignin(int userRole, long previousUserId, String source, boolean isNewUser);

        /**
         * A user with a PIN is locked again after signing in.
         */
        void enableLock();

        void showNextScreen();

        void startResetPasswordActivity();

        void startSignUpActivity();

        void startMainActivityNewTask();

        /**
         * The framework's default back. It runs only when the presenter decides it should.
         */
        void doOnBackPressed();

        void closeScreen();
    }

    interface Presenter extends MvpPresenter<View> {
        /**
         * Called with the launch intent and again with the reset-password screen's result data.
         */
        void checkIntent(Intent intent);

        void onCreate();

        void signIn(String email, String password);

        void socialLogin(String token, String type);

        void forgotPasswordClicked();

        void layoutSignUpClicked();

        /**
         * Takes the screen's intent so the presenter can decide what back means.
         */
        void onBackPressed(Intent intent);

        void onPasswordTextChanged(Editable s);
    }
}
