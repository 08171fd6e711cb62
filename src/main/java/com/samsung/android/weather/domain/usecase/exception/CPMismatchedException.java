/*
 * Checked exception whose only state is the optional message passed up to Exception.
 */
package com.samsung.android.weather.domain.usecase.exception;

public class CPMismatchedException extends Exception {

    public CPMismatchedException() {
    }

    public CPMismatchedException(String message) {
        super(message);
    }
}
