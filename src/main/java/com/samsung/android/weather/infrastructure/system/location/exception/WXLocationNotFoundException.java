/*
 * Checked exception for when no usable location, or no location provider, can be found.
 */
package com.samsung.android.weather.infrastructure.system.location.exception;

public class WXLocationNotFoundException extends Exception {
    public WXLocationNotFoundException() {
        super();
    }

    public WXLocationNotFoundException(String message) {
        super(message);
    }
}
