/*
 * The screen builds its own presenter and attaches itself as the view. Clicks on the phone and PIN
 * rows go to the presenter, which calls back through updatePhone, checkSwitchPin, showEditDialog
 * and startPinSettingsActivity. Language and phone edits run as sub-screens whose results come
 * back through onActivityResult under two request codes. The auto-reply switch talks to the REST
 * service directly: it is disabled while a request runs and re-enabled with either the server's
 * value or its previous state.
 */
package com.pellatro.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ScrollView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.pellatro.databinding.LayoutExpertsLanguageAutoreplySettingsBinding;
import com.pellatro.activity.environment.EnvironmentActivity;
import com.pellatro.model.BaseResponse;
import com.pellatro.model.offline.PrivateMessagesSettingsRequest;
import com.pellatro.model.offline.PrivateMessagesSettingsResponse;
import com.pellatro.network.retrofit.CancelableCallback;
import com.pellatro.presentation.expertsettings.ExpertSettingsContract;
import com.pellatro.presentation.expertsettings.ExpertSettingsInteractor;
import com.pellatro.presentation.expertsettings.ExpertSettingsPresenter;
import com.pellatro.ui.phone.PhoneActivity;
import com.pellatro.ui.pin.PinRepository;
import com.pellatro.ui.pin.pinsettings.PinSettingsActivity;
import com.pellatro.ui.settings.SettingsActivityRepository;
import com.pellatro.ui.settings.legal.LegalActivity;
import com.pellatro.util.LocaleUtils;
import com.pellatro.util.SharedPreferenceHelper;
import com.pellatro.util.analytics.common.AnalyticsV2;
import com.pellatro.util.analytics.common.EventsV2;
import com.pellatro.util.security.EncryptedSharedPreferences;

import dagger.hilt.android.AndroidEntryPoint;

import javax.inject.Inject;

/**
 * The advisor's settings: phone number, PIN lock, app language, auto-reply (private-messages/settings),
 * legal pages and the server environment.
 */
@AndroidEntryPoint
public class ExpertSettingsActivity extends Hilt_ExpertSettingsActivity implements ExpertSettingsContract.View {

    /**
     * Request codes that tell the phone and language results apart in onActivityResult; the two
     * values must differ.
     */
    private static final int REQUEST_PHONE = 21;
    private static final int REQUEST_LANGUAGE = 22;

    @Inject
    AnalyticsV2 analyticsV2;

    private LayoutExpertsLanguageAutoreplySettingsBinding binding;
    private ExpertSettingsPresenter<ExpertSettingsContract.View> presenter;

    public static void start(Context context) {
        // The new-task flag lets callers start this screen from a context that is not an activity.
        context.startActivity(new Intent(context, ExpertSettingsActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = LayoutExpertsLanguageAutoreplySettingsBinding.inflate(getLayoutInflater());
        ScrollView scrollView = new ScrollView(this);
        scrollView.addView(binding.getRoot());
        // The settings list scrolls inside a ScrollView, which BaseAppActivity then places under
        // its toolbar.
        setContentView(scrollView);

        // Built by hand, not injected; the PIN repository reads encrypted preferences opened on
        // the application context.
        presenter = new ExpertSettingsPresenter<>(ExpertSettingsActivity.class, new ExpertSettingsInteractor(
                new SettingsActivityRepository(this),
                new PinRepository(this, EncryptedSharedPreferences.getInstance(getApplicationContext()))));
        // Attached before any listener or request can call back, and detached again in onDestroy.
        presenter.attachView(this);

        binding.buttonEditPhone.setOnClickListener(v -> presenter.onEditPhoneClicked());
        binding.layoutPin.setOnClickListener(v -> presenter.onPinClicked());
        // Both the row and the switch go to the presenter; the switch's displayed state is brought
        // back in line by initPinSwitch in onStart.
        binding.switchPin.setOnClickListener(v -> presenter.onPinClicked());
        binding.buttonEditLanguage.setOnClickListener(v ->
                startActivityForResult(new Intent(this, LanguagesActivity.class), REQUEST_LANGUAGE));
        binding.clLegal.setOnClickListener(v -> startActivity(new Intent(this, LegalActivity.class)));
        binding.btnSet.setOnClickListener(v -> startActivity(new Intent(this, EnvironmentActivity.class)));
        binding.etHost.setVisibility(View.GONE);
        // The row only holds the auto-reply switch: no screen here edits the prepared texts.
        binding.switchAutoreply.setOnClickListener(v -> sendAutoreply(binding.switchAutoreply.isChecked()));
        binding.textLanguage.setText(LocaleUtils.getDisplayLanguage(this));

        presenter.getPhoneNumber();
        // A null value asks for the current setting without changing it, so the switch stays
        // disabled until the server answers.
        sendAutoreply(null);
        analyticsV2.trackEvent(EventsV2.event("open settings"));
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The PIN may have been set or removed on the PIN screen.
        presenter.initPinSwitch();
    }

    @Override
    protected void onDestroy() {
        presenter.detachView();
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled sub-screens leave the screen unchanged.
        if (resultCode != RESULT_OK) return;
        if (requestCode == REQUEST_PHONE) {
            // The phone screens store the new number before they finish.
            presenter.onPhoneEditedEvent(SharedPreferenceHelper.getPhoneCode(this), SharedPreferenceHelper.getPhoneNumber(this));
        } else if (requestCode == REQUEST_LANGUAGE) {
            // The language screen, started without a locale list, has already switched the app
            // language; only the label needs refreshing.
            binding.textLanguage.setText(LocaleUtils.getDisplayLanguage(this));
        }
    }

    /**
     * Reads the advisor's auto-reply setting (on null) or changes it, and shows what the server keeps.
     */
    private void sendAutoreply(@Nullable Boolean on) {
        // Disabled until a reply arrives, so a second change cannot start while one is pending.
        binding.switchAutoreply.setEnabled(false);
        presenter.getRestService().privateMessagesSettings(new PrivateMessagesSettingsRequest(SharedPreferenceHelper.getUserId(this), null, on))
                .enqueue(new CancelableCallback<BaseResponse<PrivateMessagesSettingsResponse>>(presenter.getRequestTag()) {
                    @Override
                    public void onResponse(BaseResponse<PrivateMessagesSettingsResponse> response) {
                        // On failure the switch falls back to its state before the tap: a tap that
                        // turned it on sends on = true, and a failure shows !on, that is off
                        // again. For a plain read (on null) the switch keeps what it shows.
                        if (response.getStatus() && response.getResult() != null) showAutoreply(response.getResult().getAutoreply(), null);
                        else showAutoreply(on == null ? binding.switchAutoreply.isChecked() : !on, response.getErrorMsg());
                    }

                    @Override
                    public void onError(Throwable t) {
                        // Network errors take the same fallback as an unsuccessful response, with
                        // the exception message as the toast.
                        showAutoreply(on == null ? binding.switchAutoreply.isChecked() : !on, t.getMessage());
                    }
                });
    }

    private void showAutoreply(boolean on, @Nullable String error) {
        binding.switchAutoreply.setChecked(on);
        binding.switchAutoreply.setEnabled(true);
        // A null error, which includes an unsuccessful response without a message, shows no toast.
        if (error != null) Toast.makeText(this, error, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void updatePhone(String phone) {
        binding.textPhoneNumber.setText(phone);
    }

    @Override
    public void showMessage(int messageId) {
        Toast.makeText(this, messageId, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void checkSwitchPin(boolean checked) {
        binding.switchPin.setChecked(checked);
    }

    @Override
    public void showEditDialog() {
        int code = SharedPreferenceHelper.getPhoneCode(this);
        long number = SharedPreferenceHelper.getPhoneNumber(this);
        // Zero in the stored code or number means none is saved, so the phone screen gets empty
        // strings: code 0 and number 0 give "" and "", while code 44 gives "44".
        startActivityForResult(PhoneActivity.getStartIntent(this,
                code == 0 ? "" : String.valueOf(code), number == 0 ? "" : String.valueOf(number)), REQUEST_PHONE);
    }

    @Override
    public void startPinSettingsActivity() {
        startActivity(new Intent(this, PinSettingsActivity.class));
    }
}
