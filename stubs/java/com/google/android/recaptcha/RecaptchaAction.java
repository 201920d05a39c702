// Stand-in for reCAPTCHA Enterprise's RecaptchaAction (a sign-in service): plain, holds the action name.
package com.google.android.recaptcha;

public final class RecaptchaAction {
    private final String action;

    public RecaptchaAction(String action) {
        this.action = action;
    }

    public String getAction() {
        return action;
    }
}
