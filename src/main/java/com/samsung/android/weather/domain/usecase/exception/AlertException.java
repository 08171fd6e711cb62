/*
 * Plain checked exception; the message constructor passes its text straight to Exception.
 */
package com.samsung.android.weather.domain.usecase.exception;

public class AlertException extends Exception {
    public AlertException() {
    }

    public AlertException(String message) {
        super(message);
    }
}
