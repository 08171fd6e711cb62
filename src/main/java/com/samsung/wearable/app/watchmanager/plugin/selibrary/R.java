package com.samsung.wearable.app.watchmanager.plugin.selibrary;

public final class R {
    private R() {
    }
}
