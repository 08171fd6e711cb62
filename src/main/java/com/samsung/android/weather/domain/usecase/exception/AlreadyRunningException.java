/*
 * Checked exception; both constructors simply forward to Exception, with or without a message.
 */
package com.samsung.android.weather.domain.usecase.exception;

public class AlreadyRunningException extends Exception {

    public AlreadyRunningException() {
        super();
    }

    public AlreadyRunningException(String message) {
        super(message);
    }
}
