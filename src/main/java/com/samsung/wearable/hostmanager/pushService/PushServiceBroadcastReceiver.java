/*
 * Watches connectivity broadcasts. When an active network is connected and no registration id is
 * stored, it asks PushService to register without offering the client install dialog. Other
 * actions are ignored.
 */
package com.samsung.wearable.hostmanager.pushService;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.samsung.wearable.hostmanager.log.Log;

public class PushServiceBroadcastReceiver extends BroadcastReceiver {

    private static final String TAG = "[PUSH]" + PushServiceBroadcastReceiver.class.getSimpleName();

    private void registerAfterNetworkConnected(){
        String regID = PushService.getRegistrationId();
        // An empty stored id is the only trigger, so connectivity changes after a successful
        // registration do nothing.
        if(regID.isEmpty()){
            Log.d(TAG, "registerAfterNetworkConnected() SPP case should request registration");
            // installAppIfNotExist is false here, and the one-argument overload passes false for
            // showSPPInstallDialog.
            PushService.RegisterAtThePushServiceIfRequired(false);
        }else{
            Log.d(TAG, "registerAfterNetworkConnected() regId already exists");
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) { // check Network connected or not
        String action = intent.getAction();
        Log.d(TAG, "onReceive() action : " + action);
        switch (action) {
            case ConnectivityManager.CONNECTIVITY_ACTION:
                ConnectivityManager cm =
                        (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

                NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
                // A null active network, as when no network is up, counts as disconnected.
                if (activeNetwork != null && activeNetwork.isConnected()) {
                    registerAfterNetworkConnected();
                } else {
                    Log.d(TAG, "Network is not connected.");
                }
                break;
            default:
                break;
        }
    }
}
