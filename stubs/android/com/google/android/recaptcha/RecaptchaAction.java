// Replacement for com.google.android.recaptcha:recaptcha (reCAPTCHA Enterprise for Android), which
// no registry here serves. Only the members the app calls.
package com.google.android.recaptcha;

public final class RecaptchaAction {

    private final String action;

    private RecaptchaAction(String action) {
        this.action = action;
    }

    public static RecaptchaAction custom(String action) {
        if (action == null || !action.matches("[A-Za-z0-9_/]+"))
            throw new IllegalArgumentException("Action names may contain only letters, digits, _ and /");
        return new RecaptchaAction(action);
    }

    public String getAction() {
        return action;
    }
}
