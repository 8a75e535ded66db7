/*
 * Sends an auto-login request, turns the returned user into a sign-in record and hands it to the
 * repository. The view hears of success only after the repository work completes. The inProgress
 * flag is shared by autoLogin and every exit path. Each failure, whether a server refusal, a
 * network error or a repository error, goes through fail, so the flag is cleared before the view
 * is told.
 */
package com.pellatro.presentation.authorization;

import com.pellatro.model.AutoLoginRequest;
import com.pellatro.model.AutoLoginResponse;
import com.pellatro.model.BaseResponse;
import com.pellatro.model.SignInResponse;
import com.pellatro.network.retrofit.CancelableCallback;
import com.pellatro.presentation.base.BasePresenter;
import com.pellatro.ui.authorization.AuthorizationRepository;
import com.pellatro.util.analytics.common.SuperPropertiesHelper;

/**
 * Logs this device in with its device id (a guest or a stored account) and stores the account
 * through the same repository call that a normal sign-in uses, flagged as auto-login. Calls made
 * while one is running are ignored.
 */
public class AutoLoginPresenter extends BasePresenter<AutoLoginContract.View> implements AutoLoginContract.Presenter {

    private final AuthorizationRepository repository;
    private final SuperPropertiesHelper superPropertiesHelper;
    /**
     * Set before the request is sent and cleared on success or in fail; while it is true,
     * autoLogin returns at once.
     */
    private boolean inProgress;

    public AutoLoginPresenter(Object tag, AuthorizationRepository repository, SuperPropertiesHelper superPropertiesHelper) {
        this.repository = repository;
        this.superPropertiesHelper = superPropertiesHelper;
        setRequestTag(tag);
    }

    @Override
    public void autoLogin() {
        if (inProgress) return;
        inProgress = true;
        getRestService().autoLogin(new AutoLoginRequest())
                .enqueue(new CancelableCallback<BaseResponse<AutoLoginResponse>>(getRequestTag()) {
                    @Override
                    public void onResponse(BaseResponse<AutoLoginResponse> response) {
                        AutoLoginResponse user = response.getResult();
                        // A true status with no result also counts as a failure, since no account
                        // can be built from it.
                        if (!response.getStatus() || user == null) {
                            fail(response.getErrorMsg());
                            return;
                        }
                        // Two of the record's fields get null and the last one gets false, because
                        // the auto-login answer supplies no values for them.
                        SignInResponse account = new SignInResponse(user.getId(), user.getUserRole(), user.getEmail(),
                                user.getName(), null, user.getAuthToken(), user.getZodiacSign(),
                                user.isHoroscopePushEnabled(), null, false);
                        // The repository work is added to compositeDisposable, so detaching
                        // disposes it; the super properties are reloaded only after the account is
                        // stored.
                        compositeDisposable.add(repository.login(account, true).subscribe(() -> {
                            inProgress = false;
                            superPropertiesHelper.loadSuperPropertiesFromBackend(null);
                            if (isViewAttached()) getView().onAutoLogin();
                        }, error -> fail(error.getMessage())));
                    }

                    @Override
                    public void onError(Throwable t) {
                        fail(t.getMessage());
                    }
                });
    }

    private void fail(String error) {
        inProgress = false;
        if (isViewAttached()) getView().onAutoLoginError(error);
    }
}
