/*
 * Drives the touch dashboard screen. Each view action or setting change sends a request through
 * the rest service, with a CancelableCallback holding the request tag, and the reply updates the
 * view, the shared mode state and analytics. getProfile caches the expert that updateAdvisorModes
 * reads, and a price change the server refuses reloads the profile through showRefusal. The
 * random-call toggle instead runs an Rx use case on the io scheduler, handles the result on the
 * main thread and keeps the subscription in compositeDisposable. Most public methods call
 * checkViewAttached before touching the view.
 */
package com.pellatro.ui.dashboard.brands.touch;

import android.content.Context;
import android.text.TextUtils;

import com.pellatro.ZodiacApplication;
import com.pellatro.core.socket.model.Expert;
import com.pellatro.core.socket.model.ServiceProduct;
import com.pellatro.domain.AdvisorRandomCallEnableUseCase;
import com.pellatro.model.BaseResponse;
import com.pellatro.model.ChangeStatusRequest;
import com.pellatro.model.ChangeStatusResponse;
import com.pellatro.model.ExpertProfileRequest;
import com.pellatro.model.ExpertProfileResponse;
import com.pellatro.model.MyBalanceRequest;
import com.pellatro.model.PriceRequest;
import com.pellatro.model.PriceSettingsResponse;
import com.pellatro.model.balance.BalanceResponse;
import com.pellatro.model.serviceproducts.ServiceListRequest;
import com.pellatro.network.retrofit.CancelableCallback;
import com.pellatro.presentation.base.BasePresenter;
import com.pellatro.ui.balance.manager.BalanceVisibilityManager;
import com.pellatro.ui.dashboard.SharedModeState;
import com.pellatro.util.SharedPreferenceHelper;
import com.pellatro.util.analytics.common.Analytics;
import com.pellatro.util.analytics.common.AnalyticsV2;
import com.pellatro.util.analytics.common.Events;
import com.pellatro.util.analytics.common.EventsV2;
import com.pellatro.util.analytics.common.SuperPropertiesHelper;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class TouchDashboardPresenter extends BasePresenter<TouchDashboardContract.View> implements TouchDashboardContract.Presenter {
    private final AnalyticsV2 analytics;
    private final SuperPropertiesHelper superProperties;
    /**
     * Null until getProfile succeeds, then replaced on each successful profile load.
     */
    private Expert expert;

    private final Context context;
    private final AdvisorRandomCallEnableUseCase randomCallUseCase;

    public TouchDashboardPresenter(Object requestTag,
                                   Context context,
                                   AdvisorRandomCallEnableUseCase randomCallUseCase,
                                   AnalyticsV2 analytics,
                                   SuperPropertiesHelper superProperties) {
        super();
        this.context = context;
        this.randomCallUseCase = randomCallUseCase;
        this.analytics = analytics;
        this.superProperties = superProperties;
        // Every CancelableCallback created in this class receives this tag.
        setRequestTag(requestTag);
    }

    private void handleRandomCallResponse(
            boolean isEnabled,
            BaseResponse baseResponse) throws Throwable {
        // The view shows enabled exactly when the response status equals the requested flag. For
        // example, requesting true with status true shows true, while requesting true with status
        // false shows false.
        getView().setRandomCallsEnabled(baseResponse.getStatus() == isEnabled);
        if (!TextUtils.isEmpty(baseResponse.getErrorMsg())) {
            getRequestTag().toString();
            baseResponse.getErrorMsg();
        }
    }

    /**
     * A change the server refused: its message, and the page shown again as the server has it.
     */
    private void showRefusal(BaseResponse<?> response) {
        getView().showError(response.getErrorMsg());
        // The reload uses the stored user id, so progress is shown again and the page is refilled
        // from the server's current state.
        getProfile(SharedPreferenceHelper.getUserId(context));
    }

    private void trackSettingChange(String setting, Float fee, String source) {
        // The label joins source and fee with a space: source "menu" and fee 2.5 give "menu 2.5",
        // and a null fee gives "menu null".
        Analytics.getInstance().trackEvent(Events
                .createEvent("Expert", "Change " + setting,
                        source + " " + fee));
    }

    /**
     * Reads `expert` and does nothing until getProfile has succeeded. Status 1 gives
     * ["available"]. Any other status sends an empty list, which still replaces the previous super
     * properties.
     */
    private void updateAdvisorModes(){
        if (expert == null) return;
        List<String> modes = new ArrayList<>();
        if (expert.getStatus() == 1) {
            modes.add("available");
        }
        superProperties.setAdvisorModesSuperProperties(modes);
    }

    @Override
    public void setStatus(final int status, final String source) {
        checkViewAttached();
        // The event is sent before the request, so it records the attempt whether or not the
        // server accepts it.
        Analytics.getInstance().trackEvent(Events.createEvent("Expert",
                "Change Status", source, status));
        getRestService().forceStatus(new ChangeStatusRequest(status)).enqueue(
                new CancelableCallback<BaseResponse<ChangeStatusResponse>>(getRequestTag()) {
                    @Override
                    public void onError(Throwable e) {
                        TouchDashboardPresenter.this.getRequestTag().toString();
                        e.getMessage();
                    }

                    @Override
                    public void onResponse(BaseResponse<ChangeStatusResponse> response) {
                        // Only an accepted change updates the status on the view. A refusal shows
                        // the error and reloads the profile, and a network error leaves the view
                        // as it is.
                        if (response.getStatus()) getView().updateExpertStatus(status);
                        else showRefusal(response);
                    }
                }
        );
    }

    @Override
    public void onProfileClick() {
        checkViewAttached();
        getView().showExpertProfileActivity();
    }

    @Override
    public void onReviewsClick(long profileId, String expertId) {
        checkViewAttached();
        Analytics.getInstance().trackEvent(Events.createEvent("Expert",
                "Open Reviews", expertId));
        getView().showReviewsActivity(profileId);
    }

    @Override
    public void onServicesClick() {
        checkViewAttached();
        getView().showProductsActivity();
    }

    @Override
    public void getBalance() {
        checkViewAttached();
        getRestService().getBalance(new MyBalanceRequest()).enqueue(
                new CancelableCallback<BaseResponse<BalanceResponse>>(getRequestTag()) {
                    @Override
                    public void onError(Throwable e) {
                        TouchDashboardPresenter.this.getRequestTag().toString();
                        e.getMessage();
                        getView().showProgress(false);
                    }

                    @Override
                    public void onResponse(BaseResponse<BalanceResponse> response) {
                        // A refused balance request shows the error and stores nothing, leaving
                        // the previous saved balance in place.
                        if (!response.getStatus()) {
                            getView().showError(response.getErrorMsg());
                            return;
                        }
                        BalanceResponse data = response.getResult();
                        // The visibility manager sees the data first, then the balance is saved to
                        // preferences, and only then is it shown.
                        BalanceVisibilityManager.INSTANCE.handle(data);
                        SharedPreferenceHelper.setBalance(ZodiacApplication.get(),
                                data.getBalance());
                        getView().showBalance(data.getBalance());
                    }
                }
        );
    }

    @Override
    public void getProfile(long expertId) {
        checkViewAttached();
        // Progress turned on here is turned off on each path: network error, refusal and success.
        getView().showProgress(true);
        getRestService().getExpertProfile(new ExpertProfileRequest(expertId)).enqueue(
                new CancelableCallback<BaseResponse<ExpertProfileResponse>>(getRequestTag()) {
                    @Override
                    public void onError(Throwable e) {
                        TouchDashboardPresenter.this.getRequestTag().toString();
                        e.getMessage();
                        getView().showProgress(false);
                    }

                    @Override
                    public void onResponse(BaseResponse<ExpertProfileResponse> response) {
                        if (!response.getStatus()) {
                            getView().showProgress(false);
                            getView().showError(response.getErrorMsg());
                            return;
                        }
                        // The expert is cached before updateAdvisorModes because that method reads
                        // this field.
                        expert = response.getResult().getDetails();

                        updateAdvisorModes();
                        getView().updateExpertStatus(response.getResult().getDetails().getStatus());
                        getView().showProfileDetails(response.getResult().getDetails());
                        // The review count comes from the reviews object and the rating comes from
                        // the expert details.
                        getView().showReviews(response.getResult().getReviews().getCount(),
                                response.getResult().getDetails().getRating());
                        getView().showProgress(false);
                    }
                }
        );
    }

    @Override
    public void getServices() {
        checkViewAttached();
        getView().showProgress(true);
        getRestService().serviceList(new ServiceListRequest()).enqueue(
                new CancelableCallback<BaseResponse<List<ServiceProduct>>>(getRequestTag()) {
                    @Override
                    public void onError(Throwable e) {
                        TouchDashboardPresenter.this.getRequestTag().toString();
                        e.getMessage();
                        getView().showProgress(false);
                    }

                    @Override
                    public void onResponse(BaseResponse<List<ServiceProduct>> response) {
                        // The count is shown from the response whatever its status, and progress
                        // is then hidden.
                        getView().showServices(response.getCount());
                        getView().showProgress(false);
                    }
                }
        );
    }

    @Override
    public void setCallsSettings(final Float callFeePerMinute, final boolean isHaveIt,
                                 final String source, final long callCategoryId) {
        // Only the call fields and the save-form flag are set; the chat fields are not touched
        // here.
        final PriceRequest priceRequest = new PriceRequest();
        priceRequest.setHaveCall(isHaveIt);
        priceRequest.setCallFee(callFeePerMinute);
        priceRequest.setSaveForm(true);
        checkViewAttached();
        getView().showProgress(true);
        getRestService().priceSettings(priceRequest).enqueue(
                new CancelableCallback<BaseResponse<PriceSettingsResponse>>(getRequestTag()) {
                    @Override
                    public void onError(Throwable e) {
                        TouchDashboardPresenter.this.getRequestTag().toString();
                        e.getMessage();
                        getView().showProgress(false);
                    }

                    @Override
                    public void onResponse(BaseResponse<PriceSettingsResponse> response) {
                        if (!response.getStatus()) {
                            showRefusal(response);
                            return;
                        }
                        // Runs for an accepted change only.
                        trackSettingChange("Calls", callFeePerMinute, source);
                        // Mode properties are recomputed from the expert cached by the last
                        // profile load, not from this change.
                        updateAdvisorModes();
                        analytics.trackEvent(EventsV2
                                .trackAdvisorVoiceAvailable(callCategoryId, isHaveIt));
                        // Turning calls off while chat is already off leaves no channel, so status
                        // 3 is sent through setStatus. The chat flag is read before callOn changes
                        // below.
                        if (!isHaveIt && !SharedModeState.INSTANCE.getChatOn())
                            setStatus(3, source);
                        // callOn and chatOn are shared so that each settings method sees the other
                        // channel's last accepted state.
                        SharedModeState.INSTANCE.setCallOn(isHaveIt);
                        getView().showCallsSettings(callFeePerMinute, isHaveIt);
                        getView().showProgress(false);
                    }
                }
        );
    }

    public void setCallEnabled(boolean isEnable) {

    }

    @Override
    public void setChatsSettings(final Float chatFeePerMinute, final boolean isHaveIt,
                                 final String source, final long chatCategoryId) {
        // Mirrors setCallsSettings: only the chat fields and the save-form flag are set on the
        // request.
        final PriceRequest priceRequest = new PriceRequest();
        priceRequest.setHaveChat(isHaveIt);
        priceRequest.setChatFee(chatFeePerMinute);
        priceRequest.setSaveForm(true);
        checkViewAttached();
        getView().showProgress(true);
        getRestService().priceSettings(priceRequest).enqueue(
                new CancelableCallback<BaseResponse<PriceSettingsResponse>>(getRequestTag()) {
                    @Override
                    public void onError(Throwable e) {
                        TouchDashboardPresenter.this.getRequestTag().toString();
                        e.getMessage();
                        getView().showProgress(false);
                    }

                    @Override
                    public void onResponse(BaseResponse<PriceSettingsResponse> response) {
                        if (!response.getStatus()) {
                            showRefusal(response);
                            return;
                        }
                        trackSettingChange("Chats", chatFeePerMinute, source);
                        updateAdvisorModes();
                        analytics.trackEvent(EventsV2
                                .trackAdvisorChatAvailable(chatCategoryId, isHaveIt));
                        // Turning chat off while calls are off sends status 3. The call flag is
                        // read before chatOn is updated.
                        if (!isHaveIt && !SharedModeState.INSTANCE.getCallOn())
                            setStatus(3, source);
                        SharedModeState.INSTANCE.setChatOn(isHaveIt);
                        getView().showChatsSettings(chatFeePerMinute, isHaveIt);
                        getView().showProgress(false);
                    }
                }
        );
    }

    public void setChatEnabled(boolean isEnable) {

    }

    @Override
    public void setRandomCallSettings(final boolean isRandomCallEnabled) {
        // The subscription is held in compositeDisposable. A failed request only prints its stack
        // trace and leaves the view unchanged.
        compositeDisposable.add(
                randomCallUseCase.setRandomCallEnabled(isRandomCallEnabled)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                (baseResponse) ->
                                        handleRandomCallResponse(isRandomCallEnabled, baseResponse),
                                Throwable::printStackTrace)
        );
    }

}
