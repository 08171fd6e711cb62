/*
 * Registers a scheduled job service under the name PpmtDataJobService; its event callback ignores
 * every event type and its extras.
 */
package com.samsung.android.sdk.ppmt;

import android.os.Bundle;

import com.samsung.android.sdk.ppmt.schedule.CommonJobService;
import com.samsung.android.sdk.ppmt.schedule.ScheduleEvent;

public class PpmtDataJobService extends CommonJobService {

    public PpmtDataJobService() {
        super("PpmtDataJobService");
    }

    @Override
    public void onEvent(ScheduleEvent.EventType event, Bundle extras) {
    }

}
