package com.samsung.android.weather.infrastructure.system.common;

public final class R {

    private R() {
        // Prevents instantiate method
    }
}
