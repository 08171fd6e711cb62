/*
 * Routes incoming broadcasts by their action: boot completion, SDK event broadcasts whose sub-type
 * is in the extra_action string, and job alarms that carry a serialized ScheduleEvent. The boot
 * and alarm paths do no work inline; they hand a ScheduleEvent to the schedule provider's
 * scheduleInstant. Event broadcasts go straight to ActionHandler or DisplayCallback.
 */
package com.samsung.android.sdk.ppmt;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import actionhandler.ActionHandler;

import com.samsung.android.sdk.ppmt.schedule.ScheduleEvent;

import logging.Logger2;

import push.display.DisplayCallback;

import card.store.AppConfig;

public class PpmtReceiver extends BroadcastReceiver {
    public static final String TAG = "PpmtReceiver";

    /**
     * Intents with any other action match no branch and are ignored.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null) {
            return;
        }

        if (Intent.ACTION_BOOT_COMPLETED.equals(intent.getAction())) {
            handleBootCompleted(context);
        } else if ("com.samsung.android.sdk.ppmt.RECEIVER_EVENTS".equals(intent.getAction())) {
            String action = intent.getStringExtra("extra_action");
            handleReceiverEvent(context, intent, action);
        } else if ("com.samsung.android.sdk.ppmt.RECEIVER_JOB_ALARM".equals(intent.getAction())) {
            // The alarm's extras are rebuilt into a ScheduleEvent. One with no type is dropped,
            // and a typed one is passed on unchanged.
            ScheduleEvent scheduleEvent = ScheduleEvent.fromBundle(intent.getExtras());
            if (scheduleEvent.getType() == null) {
                return;
            }
            Logger2.debug(TAG, "[" + scheduleEvent.getType().toString() + "] alarm received");
            ScheduleEvent.getProvider().scheduleInstant(context, scheduleEvent);
        }
    }

    public final void handleBootCompleted(Context context) {
        Logger2.info(TAG, "boot completed");
        // Once deregistered, boot schedules nothing, so incomplete push events are not resumed.
        if (AppConfig.getInstance(context).isDeregistered()) {
            Logger2.debug(TAG, "dereg state.");
            return;
        }

        // PpmtService reads boot_comp in its HANDLE_INCOMPLETE_PUSH_EVENTS branch as the
        // isBootCompleted argument.
        ScheduleEvent bootCompleteEvent = new ScheduleEvent.Builder()
                .setType(ScheduleEvent.WorkEventType.HANDLE_INCOMPLETE_PUSH_EVENTS)
                .putBoolean("boot_comp", true)
                .build();
        ScheduleEvent.getProvider().scheduleInstant(context, bootCompleteEvent);
    }

    /**
     * A null or unrecognized type matches no branch, and the broadcast is ignored.
     */
    public final void handleReceiverEvent(Context context, Intent intent, String type) {
        if ("card_click".equals(type)) {
            ActionHandler.handleClickEvent(context, intent);
        } else if ("card_clear".equals(type)) {
            ActionHandler.handleClearEvent(context, intent);
        } else if ("handle_display_result".equals(type)) {
            DisplayCallback.handleResult(context, intent.getExtras());
        }
    }
}
