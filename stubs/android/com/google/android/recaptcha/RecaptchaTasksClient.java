// Replacement for com.google.android.recaptcha:recaptcha (reCAPTCHA Enterprise for Android), which
// no registry here serves. Only the members the app calls.
package com.google.android.recaptcha;

import android.util.Base64;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.nio.charset.StandardCharsets;

public class RecaptchaTasksClient {

    private final String siteKey;

    RecaptchaTasksClient(String siteKey) {
        this.siteKey = siteKey;
    }

    /** The token is "siteKey:action:issuedAtMillis", Base64 (URL-safe, no padding). */
    public Task<String> executeTask(RecaptchaAction action) {
        String raw = siteKey + ":" + action.getAction() + ":" + System.currentTimeMillis();
        return Tasks.forResult(Base64.encodeToString(raw.getBytes(StandardCharsets.UTF_8),
                Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP));
    }
}
