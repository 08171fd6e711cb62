/*
 * Fires a notification action's PendingIntent, either with one key/message pair attached as
 * RemoteInput results or bare. The constructor fixes the intent and inputs, and execute picks the
 * path: with inputs it builds a result Intent, otherwise it sends the intent as is. Both paths go
 * through PendingIntentManager.
 */
package com.samsung.wearable.providers.notification.define;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.samsung.wearable.providers.notification.log.NSLog;
import com.samsung.wearable.providers.notification.process.PendingIntentManager;

import androidx.core.app.RemoteInput;

public class WearableActionExecutor {

    private static final String TAG = "WearableActionExecutor";
    private static final String KEY = "key";
    private static final String VALUE = "value";
    private final PendingIntent mActionIntent;
    private final RemoteInput[] mRemoteInputs;

    /**
     * The array is cloned so the caller cannot change it later. The clone is shallow, so the
     * RemoteInput elements are shared. A null array makes execute send the intent without results.
     */
    public WearableActionExecutor(PendingIntent actionIntent, RemoteInput[] remoteInputs) {
        mActionIntent = actionIntent;
        if (remoteInputs != null) {
            mRemoteInputs = remoteInputs.clone();
        } else {
            mRemoteInputs = null;
        }
    }

    /**
     * Precondition: mRemoteInputs is non-null, which execute checks before calling. Results hold
     * only the single key passed in, so any other remote input gets an error log line but is still
     * sent without a value.
     */
    private void executeWithResults(Context context, String key, String message)
            throws PendingIntent.CanceledException {

        // Create a bundle from results
        Intent intent = new Intent();
        Bundle results = new Bundle();
        NSLog.i(TAG, String.format("key : %s, value : %s", key, message));
        results.putCharSequence(key, message);

        // For these two keys the message is also put on the Intent as a plain extra, besides the
        // RemoteInput results. A null key throws here, and execute turns that into false.
        if (key.equals("line.sticker.id") || key.equals("line.sticker.package.id")) {
            intent.putExtra(key, message);
        }

        for (RemoteInput remoteInput : mRemoteInputs) {
            if (!results.containsKey(remoteInput.getResultKey())) {
                // missing results are only logged, not treated as a failure
                NSLog.e(TAG, "no results for key '" + remoteInput.getResultKey() + "'.");
            }
        }
        // This must follow filling the bundle, since it copies the results into the intent before
        // sending.
        RemoteInput.addResultsToIntent(mRemoteInputs, intent, results);
        // Send the pendingintent
        PendingIntentManager.Companion.getInstance().sendQuickResponseViaPendingIntentWithResult(mActionIntent, intent, context);
    }

    /**
     * Returns true whenever no exception is thrown, including when both the intent and the inputs
     * are null and nothing is sent. A canceled intent or any other exception is logged, and the
     * method returns false.
     */
    public boolean execute(Context context, String key, String message) {
        try {
            if (mRemoteInputs != null) {
                executeWithResults(context, key, message);
            } else if (mActionIntent != null) {
                PendingIntentManager.Companion.getInstance().sendQuickResponseViaPendingIntentWithoutResult(mActionIntent);
            }
            return true;
        } catch (PendingIntent.CanceledException ce) {
            NSLog.i(TAG, "the pendingintent is canceled.");
        } catch (Exception e) {
            NSLog.e(TAG, e.getMessage(), e);
        }
        return false;
    }
}
