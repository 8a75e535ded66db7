/*
 * Shows one advisor's Touch dashboard and relays edits to a TouchDashboardPresenter created for
 * each view. Loading starts in onViewCreated through refresh, which asks the presenter for the
 * profile, balance and services. The answers come back through the View methods and fill the
 * header, counters, switches and prices. Switches set from server data go through setSwitch, which
 * mutes the shared listener, so only the user's own flips are sent back. The last chat and call
 * prices are kept in fields and reused by both the switches and the price dialog.
 */
package com.pellatro.ui.dashboard.brands.touch;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pellatro.R;
import com.pellatro.core.socket.model.Expert;
import com.pellatro.databinding.FragmentTouchDashboardBinding;
import com.pellatro.domain.AdvisorRandomCallEnableUseCase;
import com.pellatro.ui.dashboard.SharedModeState;
import com.pellatro.ui.dashboard.prices.DialogPrices;
import com.pellatro.ui.expert.profile.AdvisorDetailsActivity;
import com.pellatro.ui.main.MainActivity;
import com.pellatro.ui.products.list.ProductsListActivity;
import com.pellatro.util.ImageLoader;
import com.pellatro.util.SharedPreferenceHelper;
import com.pellatro.util.analytics.common.AnalyticsV2;
import com.pellatro.util.analytics.common.SuperPropertiesHelper;

import dagger.hilt.android.AndroidEntryPoint;

import javax.inject.Inject;

/**
 * The Touch brand's dashboard page: the advisor's profile header, reviews and services counts,
 * chat and call availability with their prices per minute, the random-call option and the
 * online status.
 */
@AndroidEntryPoint
public class TouchDashboardFragment extends TouchDashboardFragmentBase implements TouchDashboardContract.View {

    /**
     * Analytics source sent with every chat and call setting change made on this page.
     */
    private static final String SOURCE = "dashboard";

    /**
     * Injected fields, read only in onCreateView to build the presenter.
     */
    @Inject
    AdvisorRandomCallEnableUseCase advisorRandomCallEnableUseCase;
    @Inject
    AnalyticsV2 analyticsV2;
    @Inject
    SuperPropertiesHelper superPropertiesHelper;

    private FragmentTouchDashboardBinding binding;
    private TouchDashboardContract.Presenter presenter;

    /**
     * Last prices from the server, 0 until the profile arrives; flipping a switch resends the
     * stored price unchanged.
     */
    private Float chatFee = 0f;
    private Float callFee = 0f;

    /**
     * Shared by all three switches and told apart by view id; it fires only for user flips,
     * because setSwitch detaches it for changes made in code.
     */
    private final CompoundButton.OnCheckedChangeListener switchListener = (button, isChecked) -> {
        if (button.getId() == R.id.swChats) {
            presenter.setChatsSettings(chatFee, isChecked, SOURCE, getAdvisorId());
        } else if (button.getId() == R.id.swCalls) {
            presenter.setCallsSettings(callFee, isChecked, SOURCE, getAdvisorId());
        } else if (button.getId() == R.id.swRandomCalls) {
            // Random calls send only the flag, without a price.
            presenter.setRandomCallSettings(isChecked);
        }
    };

    private long getAdvisorId() {
        // Read from preferences on every call; requireContext throws IllegalStateException if the
        // fragment is detached.
        return SharedPreferenceHelper.getUserId(requireContext());
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentTouchDashboardBinding.inflate(inflater, container, false);
        // A new presenter is made for each view and detached in onDestroyView.
        presenter = new TouchDashboardPresenter(TouchDashboardFragment.class, requireContext(),
                advisorRandomCallEnableUseCase, analyticsV2, superPropertiesHelper);
        presenter.attachView(this);

        binding.layoutProfile.setOnClickListener(v -> presenter.onProfileClick());
        binding.layoutHeader.setOnClickListener(v -> presenter.onProfileClick());
        binding.layoutReviews.setOnClickListener(v -> presenter.onReviewsClick(getAdvisorId(), String.valueOf(getAdvisorId())));
        binding.layoutServices.setOnClickListener(v -> presenter.onServicesClick());
        binding.tvChatsChange.setOnClickListener(v -> showPriceDialog(true));
        binding.tvCallsChange.setOnClickListener(v -> showPriceDialog(false));
        // Random calls are priced at the call fee (see showCallsSettings), so their change link
        // edits the call price.
        binding.tvRandomCallsChange.setOnClickListener(v -> showPriceDialog(false));
        binding.newReviews.setVisibility(View.GONE);
        // Starts from the last known random-call state before the server answers; setSwitch keeps
        // this from being sent.
        setSwitch(binding.swRandomCalls, SharedModeState.INSTANCE.getRandomOn());
        attachSwitchListeners();
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The first load happens here, once binding is set, and again on every view recreation.
        refresh();
    }

    @Override
    public void onDestroyView() {
        presenter.detachView();
        binding = null;
        super.onDestroyView();
    }

    @Override
    public void refresh() {
        // A refresh from the host while this page has no view is ignored; the next view load
        // fetches the data anyway.
        if (binding == null) return;
        presenter.getProfile(getAdvisorId());
        presenter.getBalance();
        presenter.getServices();
    }

    @Override
    public void changeStatus(int status, String source) {
        presenter.setStatus(status, source);
    }

    /**
     * The dialog starts from the current price; the new price keeps the channel's on/off state.
     */
    private void showPriceDialog(boolean chat) {
        DialogPrices dialog = DialogPrices.newInstance(chat ? "chat" : "call", chat ? chatFee : callFee);
        dialog.setFinishListener(price -> {
            // The on/off state is read when the price is confirmed, not when the dialog opened;
            // with no view it is sent as off.
            if (chat) presenter.setChatsSettings(price, binding != null && binding.swChats.isChecked(), SOURCE, getAdvisorId());
            else presenter.setCallsSettings(price, binding != null && binding.swCalls.isChecked(), SOURCE, getAdvisorId());
            // The listener is a Kotlin function type, so it must return Unit.
            return kotlin.Unit.INSTANCE;
        });
        dialog.show(getChildFragmentManager(), DialogPrices.class.getSimpleName());
    }

    private void attachSwitchListeners() {
        binding.swChats.setOnCheckedChangeListener(switchListener);
        binding.swCalls.setOnCheckedChangeListener(switchListener);
        binding.swRandomCalls.setOnCheckedChangeListener(switchListener);
    }

    /**
     * Sets a switch from server data without sending the change back.
     */
    private void setSwitch(CompoundButton button, boolean checked) {
        button.setOnCheckedChangeListener(null);
        button.setChecked(checked);
        button.setOnCheckedChangeListener(switchListener);
    }

    private String formatPrice(Float fee) {
        // A null fee is formatted as 0.
        return getString(R.string.price_per_minute, fee == null ? 0f : fee);
    }

    @Override
    public void showProgress(boolean show) {
        if (show) showProgress(getString(R.string.loading), "", false);
        else hideProgress();
    }

    @Override
    public void showBalance(float balance) {
        // Outside MainActivity the balance is not shown.
        if (getActivity() instanceof MainActivity) ((MainActivity) getActivity()).setBalance(balance);
    }

    @Override
    public void showProfileDetails(Expert expert) {
        if (binding == null) return;
        binding.textName.setText(expert.getName());
        binding.textSpecializing.setText(expert.getSpecializing());
        ImageLoader.loadImage(binding.imageAvatar, expert.getAvatarUrl());
        // The shared mode state is updated before the switches, from the same profile.
        SharedModeState.INSTANCE.setChatOn(expert.isHaveChat());
        SharedModeState.INSTANCE.setCallOn(expert.isHaveCall());
        showChatsSettings(expert.getFeeChat(), expert.isHaveChat());
        showCallsSettings(expert.getFeeCall(), expert.isHaveCall());
        // The profile also carries the random-call flag, which updates the shared state and its
        // switch.
        setRandomCallsEnabled(expert.isRandomCall());
    }

    @Override
    public void showReviews(int count, Float rating) {
        if (binding == null) return;
        binding.textReviewsCount.setText(String.valueOf(count));
        // A missing rating shows as zero stars.
        binding.ratingBar.setRating(rating == null ? 0f : rating);
    }

    @Override
    public void showServices(int count) {
        if (binding == null) return;
        binding.textServicesCount.setText(String.valueOf(count));
    }

    @Override
    public void updateExpertStatus(int status) {
        if (binding == null) return;
        // Same mapping as the host switch: 1 is free and green, 2 is busy and orange, anything
        // else is offline and grey.
        binding.textStatus.setText(status == 1 ? R.string.free : status == 2 ? R.string.busy : R.string.offline);
        binding.textStatus.setTextColor(requireContext().getColor(
                status == 1 ? R.color.online : status == 2 ? R.color.orange_light : R.color.grey_9e));
        // Passed on through onStatusShown after the label is set.
        onStatusShown(status);
    }

    @Override
    public void showCallsSettings(Float callFeePerMinute, boolean isHaveIt) {
        if (binding == null) return;
        // The stored fee is never null, so later flips and the dialog always send a number.
        callFee = callFeePerMinute == null ? 0f : callFeePerMinute;
        setSwitch(binding.swCalls, isHaveIt);
        binding.tvCallsPrice.setText(formatPrice(callFee));
        // The random-call price mirrors the call fee.
        binding.tvRandomCallsPrice.setText(formatPrice(callFee));
    }

    @Override
    public void showChatsSettings(Float chatFeePerMinute, boolean isHaveIt) {
        if (binding == null) return;
        chatFee = chatFeePerMinute == null ? 0f : chatFeePerMinute;
        setSwitch(binding.swChats, isHaveIt);
        binding.tvChatsPrice.setText(formatPrice(chatFee));
    }

    @Override
    public void setRandomCallsEnabled(boolean isEnabled) {
        // The shared state is updated even when the view is gone; only the switch needs a view.
        SharedModeState.INSTANCE.setRandomOn(isEnabled);
        if (binding != null) setSwitch(binding.swRandomCalls, isEnabled);
    }

    @Override
    public void showError(String message) {
        // Empty messages, and calls made while not added, show nothing.
        if (isAdded() && !TextUtils.isEmpty(message)) Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showExpertProfileActivity() {
        // Opens the signed-in advisor's own profile.
        startActivity(new Intent(requireContext(), AdvisorDetailsActivity.class)
                .putExtra("expert_id", getAdvisorId()));
    }

    /**
     * The profile screen lists the reviews below the profile.
     */
    @Override
    public void showReviewsActivity(long profileId) {
        startActivity(new Intent(requireContext(), AdvisorDetailsActivity.class)
                .putExtra("expert_id", profileId));
    }

    @Override
    public void showProductsActivity() {
        startActivity(new Intent(requireContext(), ProductsListActivity.class));
    }
}
