/*
 * Plain Handler bound to a supplied looper; AddUpdateRequest posts its delete there.
 */
package com.samsung.wearable.hostmanager.bandalarm;

import android.os.Handler;
import android.os.Looper;

public class BandAlarmHandler extends Handler {

    public BandAlarmHandler(Looper looper) {
        super(looper);
    }
}
