package com.samsung.wearable.app.watchmanager.plugin.sdllibrary;

public final class R {
    private R() {
    }
}
