/*
 * Checked exception holding an optional message, which callers must either catch or declare in
 * throws.
 */
package com.samsung.android.weather.domain.usecase.exception;

public class AdRequestInfoEmptyException extends Exception {
    public AdRequestInfoEmptyException() {
    }

    public AdRequestInfoEmptyException(String message) {
        super(message);
    }
}
