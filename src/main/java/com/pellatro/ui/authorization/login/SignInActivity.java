/*
 * A thin view for the sign-in presenter. onCreate binds the views, builds the presenter with its
 * repositories and attaches it, then routes clicks and password edits to it before calling
 * presenter.onCreate and checkIntent. The presenter answers through the View methods below: button
 * state, alerts, analytics and navigation. Facebook login starts from LoginManager, and its result
 * comes back through onActivityResult into callbackManager. From there the callback registered in
 * initFacebookLoginButton passes the token to presenter.socialLogin. The reset-password result
 * re-enters checkIntent, and the back key goes through the presenter.
 */
package com.pellatro.ui.authorization.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.android.material.textfield.TextInputLayout;
import com.pellatro.R;
import com.pellatro.ui.authorization.AuthorizationRepository;
import com.pellatro.ui.authorization.mandatory_sign_up.MandatorySignUpHelper;
import com.pellatro.ui.authorization.reset.ResetPasswordActivity;
import com.pellatro.ui.authorization.signup.SignUpActivity;
import com.pellatro.ui.main.MainActivity;
import com.pellatro.ui.pin.PinRepository;
import com.pellatro.ui.pin.lockscreen.LockManager;
import com.pellatro.util.analytics.common.AnalyticsEvent;
import com.pellatro.util.analytics.common.AnalyticsV2;
import com.pellatro.util.analytics.common.EventsV2;
import com.pellatro.util.analytics.common.SuperPropertiesHelper;
import com.pellatro.util.security.EncryptedSharedPreferences;

import dagger.hilt.android.AndroidEntryPoint;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.inject.Inject;

/**
 * Sign in with email and password or with Facebook. After signing in the screen returns to the
 * screen that asked for a sign-up, or else opens the main screen. The reset password screen
 * answers with EXTRA_RESET_PASSWORD, which shows its confirmation here.
 */
@AndroidEntryPoint
public class SignInActivity extends SignInActivityBase implements SignInContract.View {

    /**
     * Separates reset-password results from every other result in onActivityResult. Any other
     * request code is handed to callbackManager.
     */
    private static final int REQUEST_RESET_PASSWORD = 31;

    @Inject
    AnalyticsV2 analyticsV2;

    @Inject
    MandatorySignUpHelper mandatorySignUpHelper;

    /**
     * Must be injected before onCreate builds the presenter, which receives it.
     */
    @Inject
    SuperPropertiesHelper superPropertiesHelper;

    private SignInContract.Presenter presenter;
    /**
     * One per activity. It is registered with LoginManager in initFacebookLoginButton and
     * unregistered in onDestroy.
     */
    private final CallbackManager callbackManager = CallbackManager.Factory.create();
    /**
     * Empty until initFacebookLoginButton replaces it, so a click before then requests no read
     * permissions.
     */
    private List<String> facebookPermissions = new ArrayList<>();

    private AutoCompleteTextView emailInput;
    private TextInputLayout passwordLayout;
    private EditText passwordInput;
    private View signInButton;
    private View facebookButton;
    private ProgressBar progressBar;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_in);
        emailInput = findViewById(R.id.et_email);
        passwordLayout = findViewById(R.id.til_password);
        passwordInput = findViewById(R.id.et_password);
        signInButton = findViewById(R.id.btn_sign_in);
        facebookButton = findViewById(R.id.btn_facebook);
        progressBar = findViewById(R.id.progress);

        // Built fresh for each activity instance and attached before any listener can reach it.
        presenter = new SignInPresenter(SignInActivity.class, new AuthorizationRepository(this),
                new PinRepository(this, EncryptedSharedPreferences.getInstance(getApplicationContext())),
                superPropertiesHelper);
        presenter.attachView(this);

        // Both fields are read when the button is clicked and passed on untrimmed; checking them
        // is the presenter's job.
        signInButton.setOnClickListener(v -> presenter.signIn(emailInput.getText().toString(), passwordInput.getText().toString()));
        facebookButton.setOnClickListener(v -> LoginManager.getInstance().logInWithReadPermissions(this, facebookPermissions));
        findViewById(R.id.tv_forgot_password).setOnClickListener(v -> presenter.forgotPasswordClicked());
        findViewById(R.id.tv_sign_up).setOnClickListener(v -> presenter.layoutSignUpClicked());
        // Only afterTextChanged is used. The presenter gets the full Editable after every edit.
        passwordInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                presenter.onPasswordTextChanged(s);
            }
        });

        presenter.onCreate();
        // The launch intent goes through the same checkIntent that later handles the
        // reset-password result.
        presenter.checkIntent(getIntent());
    }

    @Override
    protected void onDestroy() {
        presenter.detachView();
        // LoginManager is a singleton, so unregistering removes this activity's callbackManager
        // from it.
        LoginManager.getInstance().unregisterCallback(callbackManager);
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_RESET_PASSWORD) {
            // A cancelled reset returns any result other than RESULT_OK and is ignored. A
            // successful one carries EXTRA_RESET_PASSWORD in data.
            if (resultCode == RESULT_OK) presenter.checkIntent(data);
        } else {
            // Every other request code goes here, including Facebook's login result, which
            // callbackManager hands to the registered FacebookCallback.
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        // The presenter decides what back does. The default behaviour runs only if it calls
        // doOnBackPressed.
        presenter.onBackPressed(getIntent());
    }

    @Override
    public void initAutoComplete(Set<String> emails) {
        // ArrayAdapter needs a List, so the set is copied. Suggestions follow the set's iteration
        // order.
        emailInput.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_dropdown_item_1line, new ArrayList<>(emails)));
    }

    @Override
    public void initFacebookLoginButton(List<String> permissions) {
        facebookPermissions = permissions;
        // Registers on every call. Each registration adds the same callbackManager to the shared
        // LoginManager again.
        LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                presenter.socialLogin(loginResult.getAccessToken().getToken(), "facebook");
            }

            @Override
            public void onCancel() {
                // A cancelled Facebook login only re-enables the buttons; no alert is shown.
                enableDisableButtons(true);
            }

            @Override
            public void onError(FacebookException error) {
                // String.valueOf turns a null message into the text "null" instead of failing.
                showSignInAlert(String.valueOf(error.getMessage()), "Error");
            }
        });
    }

    @Override
    public void setPasswordVisibilityToggleEnabled(boolean enabled) {
        // When enabled, the end icon is the show-password toggle; when disabled, there is no end
        // icon at all.
        passwordLayout.setEndIconMode(enabled ? TextInputLayout.END_ICON_PASSWORD_TOGGLE : TextInputLayout.END_ICON_NONE);
    }

    @Override
    public void enableDisableButtons(boolean enabled) {
        signInButton.setEnabled(enabled);
        facebookButton.setEnabled(enabled);
    }

    @Override
    public void showProgressBar(boolean show) {
        // GONE rather than INVISIBLE, so the hidden bar takes no space in the layout.
        progressBar.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showMessage(int messageRes) {
        Toast.makeText(this, messageRes, Toast.LENGTH_LONG).show();
    }

    @Override
    public void showSignInAlert(String message, String title) {
        new AlertDialog.Builder(this).setTitle(title).setMessage(message).setPositiveButton(R.string.close, null).show();
    }

    @Override
    public void showSignInAlert(int messageRes, String title) {
        showSignInAlert(getString(messageRes), title);
    }

    @Override
    public void trackSigninError(String source, int errorCode, String message) {
        // The keys are analytics property names as sent. The error code is boxed into an Integer.
        Map<String, Object> params = new HashMap<>();
        params.put("signup method", source);
        params.put("error code", errorCode);
        params.put("error text", message);
        analyticsV2.trackEvent(new AnalyticsEvent("sign in failed", params));
    }

    @Override
    public void trackSignin(int userRole, long previousUserId, String source, boolean isNewUser) {
        String clickSource = mandatorySignUpHelper.getClickSourceName();
        // isNewUser chooses between the sign-up event and the sign-in event. Both take the same
        // source, previous user id and click source.
        analyticsV2.trackEvent(isNewUser
                ? EventsV2.trackSignUp(source, previousUserId, clickSource)
                : EventsV2.trackSignIn(source, previousUserId, clickSource));
    }

    @Override
    public void enableLock() {
        LockManager.INSTANCE.enable(getApplication(), true);
    }

    /**
     * Back to the screen that asked for an account, whose pending action then runs, or else to
     * the main screen.
     */
    @Override
    public void showNextScreen() {
        // A non-null destination means another screen asked for the account. A broadcast limited
        // to this package by setPackage goes out first, and then the destination intent opens.
        if (mandatorySignUpHelper.getReturnResultDestinationScreen() != null) {
            sendBroadcast(new Intent("com.pellatro.action.INTENT_ACTION_MANDATORY_SIGN_UP").setPackage(getPackageName()));
            startActivity(mandatorySignUpHelper.createDestinationIntent());
        } else {
            // CLEAR_TOP removes whatever sits above an existing MainActivity in the task.
            startMainActivity(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }
    }

    @Override
    public void startResetPasswordActivity() {
        // The typed email is prefilled. The request code routes the answer back to checkIntent.
        startActivityForResult(new Intent(this, ResetPasswordActivity.class)
                .putExtra(ResetPasswordActivity.EXTRA_EMAIL, emailInput.getText().toString()), REQUEST_RESET_PASSWORD);
    }

    @Override
    public void startSignUpActivity() {
        startActivity(new Intent(this, SignUpActivity.class));
    }

    @Override
    public void startMainActivityNewTask() {
        // NEW_TASK with CLEAR_TASK replaces the whole task, so back cannot return to sign-in.
        startMainActivity(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
    }

    private void startMainActivity(int flags) {
        startActivity(new Intent(this, MainActivity.class)
                .setAction("com.pellatro.action.ACTION_UPDATE_MAIN")
                .addFlags(flags));
    }

    @Override
    public void doOnBackPressed() {
        // Calls the framework's back directly. Calling this class's onBackPressed would go to the
        // presenter again and could loop.
        super.onBackPressed();
    }

    @Override
    public void closeScreen() {
        finish();
    }
}
