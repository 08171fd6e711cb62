/*
 * Turns a reminder request Intent into a JobScheduler job and, when the job runs, passes the saved
 * extras to the ReminderProviderImpl accessory agent. scheduleJob copies the action, msgId,
 * sequence number and one form of payload into a PersistableBundle. onStartJob requests the agent
 * asynchronously and finishes the job without rescheduling whether the agent arrives or the
 * request fails.
 */
package com.samsung.wearable.providers.reminder;

import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.app.job.JobService;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.text.TextUtils;

import com.samsung.android.sdk.accessory.SAAgentV2;
import com.samsung.wearable.providers.reminder.utils.JsonUtils;
import com.samsung.wearable.providers.reminder.utils.RMLog;

public class ReminderJobService extends JobService {

    private static final String TAG = "ReminderJobService";
    /**
     * First id tried; ids held by pending jobs are skipped, so scheduling again keeps them.
     */
    private static final int JOB_ID = 2147482544;

    /**
     * Counts up from JOB_ID past ids that already have pending jobs. For example, with 2147482544
     * and 2147482545 pending it returns 2147482546. It stops at Integer.MAX_VALUE even if that id
     * is pending, and a null scheduler gives JOB_ID.
     */
    private static int nextFreeJobId(JobScheduler jobScheduler) {
        int id = JOB_ID;
        while (jobScheduler != null && id < Integer.MAX_VALUE && jobScheduler.getPendingJob(id) != null) {
            id++;
        }
        return id;
    }

    public static void scheduleJob(Context context, Intent intent) {
        ComponentName componentName = new ComponentName(context, ReminderJobService.class);
        JobInfo.Builder builder = new JobInfo.Builder(
                nextFreeJobId(context.getSystemService(JobScheduler.class)), componentName)
                .setOverrideDeadline(500);

        // An intent with no action, or a null intent, still schedules a job, but one with no
        // extras.
        if (intent != null && intent.getAction() != null) {
            PersistableBundle bundle = new PersistableBundle();
            Bundle extras = intent.getExtras();
            // With no extras, nothing is scheduled at all.
            if (extras == null) {
                RMLog.e(TAG, "onStartCommand() extras : " + intent.getExtras());
                return;
            }
            String action = intent.getAction();
            bundle.putString("action", action);
            bundle.putString("msgId", extras.getString("msgId"));

            // Payload priority is a file URI first, then the byte payload saved to a cache file,
            // since a PersistableBundle cannot hold byte arrays, and last the string extra, which
            // may be null.
            String readUri = intent.getStringExtra("json_file_uri");
            if (!TextUtils.isEmpty(readUri)) {
                bundle.putString("json_file_uri", readUri);
            } else {
                byte[] repData = extras.getByteArray("rep_data");
                if (repData != null && repData.length > 0) {
                    String path = JsonUtils.writeRepDataToCache(context, repData);
                    bundle.putString("rep_data_path", path);
                } else {
                    bundle.putString("rep_data", extras.getString("rep_data"));
                }
            }
            // Falls back to 0 when the extra is absent.
            bundle.putInt("sequence_number", extras.getInt("sequence_number"));

            builder.setExtras(bundle);

        }
        // If no scheduler is available, the job is silently not scheduled.
        JobScheduler jobScheduler = context.getSystemService(JobScheduler.class);
        if (jobScheduler != null) {
            jobScheduler.schedule(builder.build());

            RMLog.i(TAG, "Reminder Job Scheduled");
        }
    }

    @Override
    public boolean onStartJob(final JobParameters params) {
        RMLog.i(TAG, "onStartJob");
        final PersistableBundle extras = params.getExtras();
        // Returning true below keeps the job alive until one of these callbacks calls jobFinished.
        SAAgentV2.requestAgent(getApplicationContext(), ReminderProviderImpl.class.getName(), new SAAgentV2.RequestAgentCallback() {
            @Override
            public void onAgentAvailable(SAAgentV2 agent) {
                RMLog.i(TAG, "onAgentAvailable");
                ReminderProviderImpl provider = ((ReminderProviderImpl) agent);
                provider.onStartCommand(extras);
                // false means the job is not rescheduled once the agent has handled the extras.
                jobFinished(params, false);
            }

            @Override
            public void onError(int i, String s) {
                RMLog.i(TAG, "onError SAAgentV2.requestAgent");
                // A failed agent request also ends the job without rescheduling, so the request is
                // dropped.
                jobFinished(params, false);
            }
        });
        return true;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        // Returning false means a job stopped by the system is not retried.
        return false;
    }
}
