/*
 * Checked exception, so any method throwing it must declare it; it optionally carries a message.
 */
package com.samsung.android.weather.domain.usecase.exception;

public class PrivacyPolicyDeniedException extends Exception {
    public PrivacyPolicyDeniedException() {
    }

    public PrivacyPolicyDeniedException(String message) {
        super(message);
    }
}
