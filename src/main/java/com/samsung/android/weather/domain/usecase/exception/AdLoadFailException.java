/*
 * Checked exception with a no-argument form and a message form; it carries no other state.
 */
package com.samsung.android.weather.domain.usecase.exception;

public class AdLoadFailException extends Exception {
    public AdLoadFailException() {
    }

    public AdLoadFailException(String message) {
        super(message);
    }
}
