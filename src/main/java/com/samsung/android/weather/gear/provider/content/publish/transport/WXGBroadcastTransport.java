/*
 * Sends each intent in a list as a broadcast, limited to receivers holding the given permission
 * when one was supplied.
 */
package com.samsung.android.weather.gear.provider.content.publish.transport;

import android.content.Context;
import android.content.Intent;

import com.samsung.android.weather.domain.content.publish.WXTransport;

import java.util.List;

public class WXGBroadcastTransport implements WXTransport<List<Intent>> {
    String permission;
    Context mContext;

    public WXGBroadcastTransport(Context context, String permission) {
        this.mContext = context;
        this.permission = permission;
    }

    @Override
    public int send(List<Intent> intent) {
        // Returns -1 without sending when the context is null or the list is null or empty.
        // Otherwise it returns 0 once every intent has been broadcast.
        if (mContext != null && intent != null && !intent.isEmpty()) {
            for (Intent i : intent) {
                // A null permission means receivers need no permission.
                if (permission == null) {
                    mContext.sendBroadcast(i);
                } else {
                    mContext.sendBroadcast(i, permission);
                }
            }

            return 0;
        }

        return -1;
    }
}
