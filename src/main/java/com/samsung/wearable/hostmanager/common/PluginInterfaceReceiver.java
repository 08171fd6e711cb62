/*
 * Routes incoming plugin broadcasts to the PluginInterfaceManager singleton: request broadcasts
 * are queued and dispatched, and response broadcasts go to putResponseAction.
 */
package com.samsung.wearable.hostmanager.common;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class PluginInterfaceReceiver extends BroadcastReceiver {
    private static final String TAG = PluginInterfaceReceiver.class.getSimpleName();
    private static final String ACTION_PLUGIN_REQUEST = "com.samsung.android.watchmanager.ACTION_PLUGIN_REQUEST";

    /**
     * PluginInterfaceManager uses this as the action of the responses it broadcasts to plugin
     * packages.
     */
    public static final String ACTION_PLUGIN_RESPONSE = "com.samsung.android.watchmanager.ACTION_PLUGIN_RESPONSE";

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        Log.i(TAG, "PluginInterfaceReceiver, onReceive action : " + action);
        // An intent with no action, or with any other action, is ignored.
        if(action != null) {
            if(action.equals(ACTION_PLUGIN_REQUEST)) {
                PluginInterfaceManager.getInstance().putRequestAction(context,intent);
            } else if (action.equals(ACTION_PLUGIN_RESPONSE)) {
                PluginInterfaceManager.getInstance().putResponseAction(context,intent);
            }
        }
    }
}
