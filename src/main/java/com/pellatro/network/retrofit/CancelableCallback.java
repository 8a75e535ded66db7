/*
 * Wraps Retrofit's Callback so that owners can stop delivery by tag or one callback at a time.
 * Tagged callbacks sit in one static list until they answer, fail or are cancelled. Each answer is
 * sorted into onResponse or onError, and a non-2xx error body is parsed into an ErrorResponse.
 */
package com.pellatro.network.retrofit;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Retrofit callback that can be cancelled by its owner's tag. Every 2xx answer reaches
 * onResponse with its body, whatever the body's status or error code: callers read those
 * themselves. A non-2xx answer reaches onError as an HttpException carrying the server's
 * ErrorResponse; a failed or unreadable call reaches onError with its own throwable. Once
 * cancelled (by cancel() or by its tag), a callback reports nothing more.
 */
public abstract class CancelableCallback<T> implements Callback<T> {

    /**
     * Shared by all callbacks of every type and guarded by its own monitor; only tagged callbacks
     * are added.
     */
    private static final List<CancelableCallback<?>> PENDING = new ArrayList<>();

    private final Object tag;
    /**
     * Volatile because cancel() may run on a thread other than the one delivering the result.
     */
    private volatile boolean canceled;

    public CancelableCallback() {
        this(null);
    }

    /**
     * Only a tagged callback is tracked for cancel(tag); an untagged one can be cancelled only
     * through its own cancel().
     */
    public CancelableCallback(Object tag) {
        this.tag = tag;
        if (tag == null) return;
        synchronized (PENDING) {
            PENDING.add(this);
        }
    }

    /**
     * Cancels every pending callback created with this tag (compared with equals). A null tag
     * cancels nothing.
     */
    public static void cancel(Object tag) {
        if (tag == null) return;
        // Matches are copied out first, because cancel() removes the callback from PENDING, which
        // must not happen while the list is being iterated.
        List<CancelableCallback<?>> matched = new ArrayList<>();
        synchronized (PENDING) {
            for (CancelableCallback<?> callback : PENDING) {
                if (tag.equals(callback.tag)) matched.add(callback);
            }
        }
        for (CancelableCallback<?> callback : matched) callback.cancel();
    }

    /**
     * Retrofit hands the call over only with its result, so cancelling stops the delivery; the
     * request itself may still reach the server.
     */
    public void cancel() {
        canceled = true;
        release();
    }

    public boolean isCanceled() {
        return canceled;
    }

    public abstract void onResponse(T response);

    public abstract void onError(Throwable t);

    @Override
    public final void onResponse(Call<T> call, Response<T> response) {
        // Released before the cancel check, so a cancelled callback also leaves the list.
        release();
        if (canceled) return;
        if (response.isSuccessful()) {
            // body() is passed on as is, null included, such as an empty 204 answer.
            onResponse(response.body());
        } else {
            // Example: a 422 whose body has an empty message and error_message "Bad phone" gives
            // an HttpException whose message is "Bad phone".
            onError(new HttpException(response.code(), readError(response.errorBody())));
        }
    }

    @Override
    public final void onFailure(Call<T> call, Throwable t) {
        release();
        // A failure caused by Call.cancel() is dropped as well, even if this callback was never
        // cancelled.
        if (canceled || call.isCanceled()) return;
        onError(t);
    }

    private void release() {
        synchronized (PENDING) {
            PENDING.remove(this);
        }
    }

    /**
     * An error body that is missing or is not the server's error JSON gives an ErrorResponse
     * with code 0 and the raw text (if any) as its message.
     */
    private static ErrorResponse readError(ResponseBody body) {
        if (body == null) return new ErrorResponse();
        String text = null;
        try {
            // string() reads the whole body and closes it, so it can be read only once. If reading
            // throws, text stays null and the result is code 0 with no message.
            text = body.string();
            // Gson gives null for empty text, so an empty body becomes ErrorResponse(0, "", null,
            // null), which HttpException reports as "HTTP 500" for a 500. HTML such as a gateway
            // page fails to parse and is kept as the message.
            ErrorResponse parsed = new Gson().fromJson(text, ErrorResponse.class);
            if (parsed != null) return parsed;
        } catch (Exception ignored) {
            // Not JSON: falls through to the raw text.
        }
        return new ErrorResponse(0, text, null, null);
    }
}
