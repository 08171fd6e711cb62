/*
 * Checked exception for a location request that completed without a location.
 */
package com.samsung.android.weather.infrastructure.system.location.exception;

public class LocationEmptyException extends Exception {
    public LocationEmptyException() {
        super();
    }

    public LocationEmptyException(String message) {
        super(message);
    }
}
