/*
 * Declares a String value getter and a method that registers a BroadcastReceiver for a UserHandle
 * with a filter, a String argument and a Handler.
 */
package com.samsung.wearable.app.watchmanager.plugin.libinterface.context;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.UserHandle;

public interface ContextInterface {

    String MOTION_RECOGNITION_SERVICE();

    /**
     * NoSuchMethodException is checked, so every caller must catch or rethrow it.
     */
    void registerReceiverAsUser(Context context, BroadcastReceiver broadcastReceiver, UserHandle userHandle, IntentFilter intentFilter, String s, Handler handler) throws NoSuchMethodException;

}
