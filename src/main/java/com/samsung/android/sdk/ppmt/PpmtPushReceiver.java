/*
 * Forwards push broadcasts to PushBroadcasts.dispatch: an intent with the Google c2dm RECEIVE
 * action goes with type 2, and any other intent only when its msg extra equals ppmt, with type 1;
 * a null context or intent is ignored.
 */
package com.samsung.android.sdk.ppmt;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import core.PushBroadcasts;

public class PpmtPushReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if ((null == intent) || (null == context)) {
            return;
        }

        if ("com.google.android.c2dm.intent.RECEIVE".equals(intent.getAction())) {
            PushBroadcasts.dispatch(context, intent, 2);

        } else {
            String msg = intent.getStringExtra("msg");
            if (null != msg && msg.equals("ppmt")) {
                PushBroadcasts.dispatch(context, intent, 1);
            }
        }

    }

}
