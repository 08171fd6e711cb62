/*
 * Forwards calendar broadcasts to the calendar provider agent by rebuilding each one as an
 * explicit intent and delivering it once the agent is available.
 */
package com.samsung.wearable.providers.sacalendar;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.samsung.android.sdk.accessory.SAAgentV2;
import com.samsung.wearable.providers.sacalendar.utils.CLogger;

public class SACalendarEventsBroadcastReceiver extends BroadcastReceiver {
    private static final String TAG = "SACalendarEventsBroadcastReceiver";

    @Override
    public void onReceive(final Context context, final Intent intent) {
        final Intent startProviderImplServiceIntent = new Intent(context.getApplicationContext(), SACalendarProviderImpl.class);
        // fillIn with FILL_IN_DATA takes the broadcast's data and type, and setAction then copies
        // its action, since the target intent starts with neither.
        startProviderImplServiceIntent.fillIn(intent, Intent.FILL_IN_DATA);
        startProviderImplServiceIntent.setAction(intent.getAction());
        // onStartCommand is called directly on the agent with zero flags and start id; if no agent
        // is obtained, the broadcast is dropped after a log line.
        SAAgentV2.requestAgent(context.getApplicationContext(), SACalendarProviderImpl.class.getName(), new SAAgentV2.RequestAgentCallback() {
            @Override
            public void onAgentAvailable(final SAAgentV2 agent) {
                SACalendarProviderImpl localAgent = (SACalendarProviderImpl) agent;
                localAgent.onStartCommand(startProviderImplServiceIntent, 0, 0);
            }

            @Override
            public void onError(final int errorCode, final String message) {
                CLogger.i(TAG, "ERROR _____");
            }
        });
    }
}
