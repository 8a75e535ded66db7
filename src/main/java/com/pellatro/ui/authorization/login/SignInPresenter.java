/*
 * Drives the sign-in screen: it validates form input, sends email/password or social-token logins
 * through AuthorizationRepository, and tells the attached view what to show. Both login paths
 * disable the buttons and show progress until their callback runs. On success they meet in
 * processSignIn, which completes the local login and applies role-specific setup. It then loads
 * super properties before tracking the sign-in and moving to the next screen. Failures at any
 * stage go through showSignInError, which re-enables the form.
 */
package com.pellatro.ui.authorization.login;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;

import com.facebook.login.LoginManager;
import com.pellatro.R;
import com.pellatro.core.socket.model.UserRole;
import com.pellatro.model.BaseResponse;
import com.pellatro.model.SignInRequest;
import com.pellatro.model.SignInResponse;
import com.pellatro.model.SocialLoginRequest;
import com.pellatro.network.retrofit.CancelableCallback;
import com.pellatro.network.retrofit.ErrorResponse;
import com.pellatro.network.retrofit.HttpException;
import com.pellatro.presentation.base.BasePresenter;
import com.pellatro.ui.authorization.AuthorizationRepository;
import com.pellatro.ui.pin.PinRepository;
import com.pellatro.util.StringsUtil;
import com.pellatro.util.analytics.common.Analytics;
import com.pellatro.util.analytics.common.Events;
import com.pellatro.util.analytics.common.SuperPropertiesHelper;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.Arrays;

public class SignInPresenter extends BasePresenter<SignInContract.View> implements SignInContract.Presenter {

    /**
     * Uses SignInActivity's simple name, not this class's.
     */
    public final static String TAG = SignInActivity.class.getSimpleName();

    private AuthorizationRepository authRepository;
    private PinRepository pinRepository;
    private SuperPropertiesHelper superPropertiesHelper;

    SignInPresenter(Object requestTag, AuthorizationRepository authRepository, PinRepository pinRepository, SuperPropertiesHelper superPropertiesHelper) {
        // The tag is passed to each CancelableCallback created in signIn and socialLogin, tying
        // those requests to this presenter.
        setRequestTag(requestTag);
        this.authRepository = authRepository;
        this.pinRepository = pinRepository;
        this.superPropertiesHelper = superPropertiesHelper;
    }

    @Override
    public void checkIntent(Intent intent) {
        // A null intent or a missing or false extra shows nothing.
        if (intent != null && intent.getBooleanExtra("com.pellatro.extras.EXTRA_RESET_PASSWORD", false)) {
            checkViewAttached();
            getView().showMessage(R.string.password_reset_ok);
        }
    }

    /**
     * Shared by both network callbacks and processSignIn's error path. It restores the buttons and
     * hides progress so the user can retry.
     */
    private void showSignInError(final Throwable t) {
        String message = t.getMessage();
        new StringBuilder().append("Error ").append(message);
        getView().enableDisableButtons(true);
        getView().showProgressBar(false);
        // A message equal to "ERROR_MESSAGE_SHOWN" suppresses the alert. A null message is not
        // equal to it, so it still produces an alert.
        if (!"ERROR_MESSAGE_SHOWN".equals(message)) {
            getView().showSignInAlert(message, "Error");
        }
    }

    @Override
    public void forgotPasswordClicked() {
        checkViewAttached();
        getView().startResetPasswordActivity();
    }

    @Override
    public void layoutSignUpClicked() {
        checkViewAttached();
        getView().startSignUpActivity();
        // The sign-in screen closes after starting sign-up, so back does not return here.
        getView().closeScreen();
    }

    @Override
    public void onBackPressed(Intent intent) {
        checkViewAttached();
        // An intent carrying the logout extra starts the main activity as a new task instead of
        // doing a normal back. The intent must be non-null.
        if (intent.hasExtra("intent.came.from.logout")) {
            getView().startMainActivityNewTask();
            getView().closeScreen();
        } else {
            getView().doOnBackPressed();
        }
    }

    @Override
    public void onCreate() {
        checkViewAttached();

        // Fills email autocomplete with addresses the repository has stored, before the Facebook
        // button is set up.
        getView().initAutoComplete(authRepository.getUserEmails());

        initFacebookLoginButton();
    }

    private void initFacebookLoginButton() {
        checkViewAttached();
        getView().initFacebookLoginButton(Arrays.asList("public_profile", "email"));
    }

    @Override
    public void onPasswordTextChanged(Editable s) {
        checkViewAttached();
        // Checks the raw text without trimming, so a password of " " still enables the visibility
        // toggle.
        getView().setPasswordVisibilityToggleEnabled(!TextUtils.isEmpty(s.toString()));
    }

    @Override
    public void signIn(String email, String password) {
        checkViewAttached();
        // Emptiness is judged on trimmed values: "  " counts as empty and stops here. The
        // untrimmed strings are what go into SignInRequest.
        if(email.trim().isEmpty() || password.trim().isEmpty()) {
            checkViewAttached();
            getView().showSignInAlert(R.string.error_empty_email_password, "");
            return;
        }

        // The form stays disabled until the callback or processSignIn re-enables it.
        getView().enableDisableButtons(false);
        getView().showProgressBar(true);

        SignInRequest signInRequest = new SignInRequest(email, password);
        authRepository.login(signInRequest, new CancelableCallback<BaseResponse<SignInResponse>>(getRequestTag()) {
            @Override
            public void onError(Throwable t) {
                checkViewAttached();
                showSignInError(t);
                // Only HttpException carries an ErrorResponse, so other failures show the alert
                // but are not tracked.
                if (t instanceof HttpException){
                    ErrorResponse errorResponse = ((HttpException) t).getErrorResponse();
                    getView().trackSigninError("form", errorResponse.getErrorCode(), errorResponse.getMessage());
                }
            }

            @Override
            public void onResponse(BaseResponse<SignInResponse> response) {
                checkViewAttached();

                getView().enableDisableButtons(true);
                getView().showProgressBar(false);

                // Form logins always report the event name "Zodiac" and source "form", with
                // isNewUser false through the shorter overload.
                processSignIn(response.getResult(), "Zodiac", "form");
            }
        });
    }

    @Override
    public void socialLogin(String token, String type) {
        checkViewAttached();

        getView().enableDisableButtons(false);
        getView().showProgressBar(true);
        SocialLoginRequest loginRequest = new SocialLoginRequest(token, type);
        authRepository.socialLogin(loginRequest, new CancelableCallback<BaseResponse<SignInResponse>>(getRequestTag()) {
            @Override
            public void onError(Throwable t) {
                checkViewAttached();
                // The Facebook session is logged out on failure as well as success, so it is never
                // kept after the token exchange.
                LoginManager.getInstance().logOut();

                showSignInError(t);

                String message = t.getLocalizedMessage();
                // Non-HTTP failures are tracked with code 0 and the throwable's localized message.
                int errorCode = 0;
                if (t instanceof HttpException){
                    ErrorResponse errorResponse = ((HttpException) t).getErrorResponse();
                    errorCode = errorResponse.getErrorCode();
                    // For HTTP failures, the tracked message is chosen by StringsUtil from the
                    // response's message, error field and error message.
                    message = StringsUtil.getFirstNotEmptyStringOrLast(errorResponse.getMessage(), errorResponse.getErrorField(), errorResponse.getErrorMessage());
                }

                // Tracked as "facebook" whatever type string was passed in.
                getView().trackSigninError("facebook", errorCode, message);
            }

            @Override
            public void onResponse(BaseResponse<SignInResponse> response) {
                checkViewAttached();
                LoginManager.getInstance().logOut();

                getView().enableDisableButtons(true);
                getView().showProgressBar(false);

                // A null result yields isNewUser false instead of failing here.
                boolean isNewUser = response.getResult() != null && response.getResult().isNewUser();
                processSignIn(response.getResult(), "facebook", "facebook", isNewUser);
            }
        });
    }

    private void processSignIn(SignInResponse result, String eventName, String source){
        // Defaults isNewUser to false for callers that do not know it.
        processSignIn(result, eventName, source, false);
    }

    private void processSignIn(SignInResponse result, String eventName, String source, boolean isNewUser){
        // Captured before the local login below runs, so it is the id stored at that moment that
        // is sent to trackSignin.
        final long userId = authRepository.getUserId();
        Disposable disposable = authRepository.login(result, false)
                .subscribe(() -> {
                            authRepository.setUserAvatar(result.getAvatar());
                            // Expert accounts get a socket session id. User accounts with a saved
                            // PIN get the lock enabled. Any other role gets neither.
                            if (result.getUserRole() == UserRole.EXPERT.value()) {
                                authRepository.setSocketSessionId(result);
                            } else if (result.getUserRole() == UserRole.USER.value()) {
                                if (pinRepository.hasPin()) {
                                    getView().enableLock();
                                }
                            }
                            // The next screen is shown only after super properties finish loading,
                            // so analytics are tracked before the screen closes.
                            superPropertiesHelper.loadSuperPropertiesFromBackend(userSuperProperties -> {
                                Analytics.getInstance().trackEvent(Events.createEvent("SignIn", eventName, result.getName()));
                                getView().trackSignin(authRepository.getUserRole(), userId, source, isNewUser);
                                checkViewAttached();
                                getView().showNextScreen();
                                getView().closeScreen();
                            });
                        },
                        throwable -> showSignInError(throwable)
                );

        // Held in the presenter's composite so the subscription is disposed together with the
        // presenter's others.
        compositeDisposable.add(disposable);
    }
}
