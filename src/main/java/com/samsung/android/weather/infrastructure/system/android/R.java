package com.samsung.android.weather.infrastructure.system.android;

public final class R {
    /**
     * R cannot be instantiated.
     */
    private R() {
    }
}
