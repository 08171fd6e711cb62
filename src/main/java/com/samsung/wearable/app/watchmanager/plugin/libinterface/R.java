package com.samsung.wearable.app.watchmanager.plugin.libinterface;

public final class R {

    private R() {}
}
