/*
 * Receives a broadcast and only logs that it arrived; neither the context nor the intent is read.
 */
package com.samsung.wearable.hostmanager.runestone;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class ExerciseTimePatternReceiver extends BroadcastReceiver {
    public static final String TAG = ExerciseTimePatternReceiver.class.getSimpleName();

    @Override
    public void onReceive(Context context, Intent intent) {
        RSLog.i(TAG, "onReceive: ");
    }
}
