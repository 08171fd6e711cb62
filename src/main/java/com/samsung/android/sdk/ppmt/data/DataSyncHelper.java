/*
 * Handles the follow-up around the DataSender paths: queuing every kind of send at once, wiping
 * local state after deregistration, and clearing per-kind state after a successful send. None of
 * the events queued here carries is_retry, so PpmtService treats each as a first attempt, and a
 * failure restarts that kind's retry count at 0.
 */
package com.samsung.android.sdk.ppmt.data;

import android.content.Context;

import com.samsung.android.sdk.ppmt.schedule.ScheduleEvent;

import logging.Logger2;

import actionhandler.CardHandler;

import card.store.AppConfig;
import card.store.CardDatabase;

public abstract class DataSyncHelper {
    public static final String TAG = "a";
    /**
     * Queues updated, tracking, dereg and force-reg sends in that order through scheduleInstant.
     * Each send path checks its own preconditions when it runs.
     */
    public static void scheduleAllSends(Context context) {
        ScheduleEvent.getProvider().scheduleInstant(context, new ScheduleEvent.Builder()
                .setType(ScheduleEvent.WorkEventType.SEND_UPDATED_DATA)
                .build());
        ScheduleEvent.getProvider().scheduleInstant(context, new ScheduleEvent.Builder()
                .setType(ScheduleEvent.WorkEventType.SEND_TRACKING_DATA)
                .build());
        ScheduleEvent.getProvider().scheduleInstant(context, new ScheduleEvent.Builder()
                .setType(ScheduleEvent.WorkEventType.SEND_DEREG_REQUEST)
                .build());
        ScheduleEvent.getProvider().scheduleInstant(context, new ScheduleEvent.Builder()
                .setType(ScheduleEvent.WorkEventType.SEND_FORCE_REG_DATA)
                .build());
    }

    /**
     * If the database cannot be opened, nothing happens, not even the config reset. Otherwise the
     * config is reset and all sends are queued before cards are removed and the database is
     * deleted.
     */
    public static void deleteAll(Context context) {
        CardDatabase dbHandler = CardDatabase.getInstance(context);

        if (dbHandler == null) {
            Logger2.error(TAG, "fail to delete all. db null");
            return;
        }

        AppConfig appConfig = AppConfig.getInstance(context);
        appConfig.resetState();

        scheduleAllSends(context);
        CardHandler.deleteAll(context);

        dbHandler.deleteDatabase();
        dbHandler.close();
    }

    /**
     * Clears the AppConfig state for the kind that succeeded and queues another send of the same
     * kind, so records stored since the last read are picked up. On that pass, sendTrackingData
     * and sendUpdatedData return early when nothing is left (for updated data, also only when no
     * update is pending). An unknown type does nothing.
     */
    public static void onSendSucceeded(Context context, String type) {
        switch (type) {
            case "send_collected_data":
                AppConfig.getInstance(context).clearTrackingState();
                ScheduleEvent.getProvider().scheduleInstant(context, new ScheduleEvent.Builder()
                        .setType(ScheduleEvent.WorkEventType.SEND_TRACKING_DATA)
                        .build());
                break;
            case "send_updated_data":
                AppConfig.getInstance(context).clearUpdatedState();
                ScheduleEvent.getProvider().scheduleInstant(context, new ScheduleEvent.Builder()
                        .setType(ScheduleEvent.WorkEventType.SEND_UPDATED_DATA)
                        .build());
                break;
            case "send_dereg":
                AppConfig.getInstance(context).clearDeregState();
                ScheduleEvent.getProvider().scheduleInstant(context, new ScheduleEvent.Builder()
                        .setType(ScheduleEvent.WorkEventType.SEND_DEREG_REQUEST)
                        .build());
                break;
            case "send_force_reg":
                AppConfig.getInstance(context).clearForceRegState();
                ScheduleEvent.getProvider().scheduleInstant(context, new ScheduleEvent.Builder()
                        .setType(ScheduleEvent.WorkEventType.SEND_FORCE_REG_DATA)
                        .build());
                break;
        }
    }
}
