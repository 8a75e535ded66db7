// Replacement for com.google.android.recaptcha:recaptcha (reCAPTCHA Enterprise for Android), which
// no registry here serves. Only the members the app calls. There is no reCAPTCHA service here: the client
// issues tokens itself, which name the site key and the action (see RecaptchaTasksClient), so a
// server that trusts this device can still tell which action a token was made for.
package com.google.android.recaptcha;

import android.app.Application;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class Recaptcha {

    private Recaptcha() {
    }

    public static Task<RecaptchaTasksClient> getTasksClient(Application application, String siteKey) {
        if (siteKey == null || siteKey.isEmpty()) return Tasks.forException(new IllegalArgumentException("empty site key"));
        return Tasks.forResult(new RecaptchaTasksClient(siteKey));
    }
}
