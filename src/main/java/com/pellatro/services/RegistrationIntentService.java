/*
 * WorkManager worker that finds a push token, posts it to the server, and maps each outcome to
 * success, failure or retry. doWork settles the account and the token first. send then makes the
 * blocking call and reads the reply.
 */
package com.pellatro.services;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;
import com.google.firebase.messaging.FirebaseMessaging;
import com.pellatro.model.BaseResponse;
import com.pellatro.model.EmptyResponse;
import com.pellatro.model.SendFcmRegIdRequest;
import com.pellatro.network.retrofit.ApiConfig;
import com.pellatro.network.retrofit.RestService;
import com.pellatro.util.SharedPreferenceHelper;

import java.io.IOException;
import java.util.concurrent.ExecutionException;

import retrofit2.Response;

/**
 * Background work that sends the device's push token to the server (save-registration-id), so
 * pushes reach the signed-in account. Queued when the main screen starts and when Firebase issues
 * a new token; a network failure is retried by WorkManager.
 */
public class RegistrationIntentService extends Worker {

    /** Input data: the push token to register. */
    public static final String KEY_TOKEN = "token";

    public RegistrationIntentService(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @NonNull
    @Override
    public Result doWork() {
        Context context = getApplicationContext();
        // Without an account there is nobody to register the token for.
        if (TextUtils.isEmpty(SharedPreferenceHelper.getAuthToken(context))) return Result.failure();
        // The token Firebase has just issued (onNewToken) comes with the work; otherwise it is asked for.
        String token = getInputData().getString(KEY_TOKEN);
        // A token given with the work is sent as it is, without starting Firebase.
        if (!TextUtils.isEmpty(token)) return send(token);
        // Firebase is started here when no app exists yet. A null result means it could not be set
        // up, which a retry would not change.
        if (FirebaseApp.getApps(context).isEmpty() && FirebaseApp.initializeApp(context) == null) return Result.failure();
        try {
            // Blocking is allowed because doWork runs on a background thread. A failed token task
            // is retried later.
            token = Tasks.await(FirebaseMessaging.getInstance().getToken());
        } catch (ExecutionException e) {
            return Result.retry();
        } catch (InterruptedException e) {
            // The interrupt flag is restored so the thread still shows that it was interrupted.
            Thread.currentThread().interrupt();
            return Result.retry();
        }
        if (TextUtils.isEmpty(token)) return Result.failure();
        return send(token);
    }

    private Result send(String token) {
        try {
            Response<BaseResponse<EmptyResponse>> response = ApiConfig.getRetrofit().create(RestService.class)
                    .saveRegistrationId(new SendFcmRegIdRequest(token)).execute();
            // Server errors are retried and client errors are not: a 503 returns retry, and a 401
            // returns failure.
            if (!response.isSuccessful()) return response.code() >= 500 ? Result.retry() : Result.failure();
            BaseResponse<EmptyResponse> body = response.body();
            // A successful HTTP reply still fails the work unless its body reports a true status.
            return body != null && body.getStatus() ? Result.success() : Result.failure();
        } catch (IOException e) {
            // Network errors while sending are retried.
            return Result.retry();
        }
    }
}
