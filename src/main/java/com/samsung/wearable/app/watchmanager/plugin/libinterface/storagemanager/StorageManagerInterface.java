package com.samsung.wearable.app.watchmanager.plugin.libinterface.storagemanager;

import android.content.Context;

public interface StorageManagerInterface {

    /**
     * Returns the path as a String.
     */
    String getSdCardPath(Context context);
}
