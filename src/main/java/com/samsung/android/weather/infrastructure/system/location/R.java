package com.samsung.android.weather.infrastructure.system.location;

public final class R {
    private R() {}
}
