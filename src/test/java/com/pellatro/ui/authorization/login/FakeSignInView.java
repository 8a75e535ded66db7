/*
 * Implements the sign-in view as plain fields that tests read after driving SignInPresenter.
 * Alerts collect in order, and the button and progress flags keep the last value set. errorCode,
 * errorSource and message stay null until set, which tests use to tell that an answer arrived.
 * Navigation, tracking and setup callbacks do nothing.
 */
package com.pellatro.ui.authorization.login;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Records what the presenter shows: alerts, button and progress state, tracked errors, messages.
 */
class FakeSignInView implements SignInContract.View {
    final List<String> alerts = new ArrayList<>();
    /**
     * Starts true, so a test can see the presenter disable the buttons and enable them again.
     */
    boolean buttonsEnabled = true;
    boolean progressShown;
    /**
     * Boxed so that null means no error has been tracked yet; SignInPresenterTest polls it.
     */
    Integer errorCode;
    String errorSource;
    Integer message;

    @Override public void showSignInAlert(String message, String title) { alerts.add(message); }
    /**
     * Resource alerts are recorded as "res:" plus the id, so tests can compare them with R.string
     * values and tell them apart from text alerts.
     */
    @Override public void showSignInAlert(int messageRes, String title) { alerts.add("res:" + messageRes); }
    @Override public void enableDisableButtons(boolean enabled) { buttonsEnabled = enabled; }
    @Override public void showProgressBar(boolean show) { progressShown = show; }
    /**
     * The error text is not kept.
     */
    @Override public void trackSigninError(String source, int code, String text) { errorSource = source; errorCode = code; }
    @Override public void showMessage(int messageRes) { message = messageRes; }
    @Override public void initAutoComplete(Set<String> emails) { }
    @Override public void initFacebookLoginButton(List<String> permissions) { }
    @Override public void setPasswordVisibilityToggleEnabled(boolean enabled) { }
    @Override public void trackSignin(int userRole, long previousUserId, String source, boolean isNewUser) { }
    @Override public void enableLock() { }
    @Override public void showNextScreen() { }
    @Override public void startResetPasswordActivity() { }
    @Override public void startSignUpActivity() { }
    @Override public void startMainActivityNewTask() { }
    @Override public void doOnBackPressed() { }
    @Override public void closeScreen() { }
}
