package com.samsung.wearable.app.watchmanager.plugin.libfactory;

public final class R {
    private R() {
    }
}
