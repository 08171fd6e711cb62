/*
 * Watches the calendar provider for content changes through JobScheduler and, whenever the job
 * fires, wakes the calendar provider agent with a content-changed action. Content-triggered jobs
 * fire only once, so each run registers the job again to keep watching.
 */
package com.samsung.wearable.providers.sacalendar;

import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.app.job.JobService;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.provider.CalendarContract;

import com.samsung.android.sdk.accessory.SAAgentV2;
import com.samsung.wearable.providers.sacalendar.utils.CLogger;

public class SACalendarSyncJob extends JobService {
    private static final String TAG = "CalendarSyncJob";
    private static final int JOB_ID = 998;

    public static void register(final Context context) {
        // Setting to listen to Calendar content Uri changes
        JobInfo jobInfo = null;
        try {
            // The fixed id means each register call replaces any earlier job with this id instead
            // of adding another.
            jobInfo = new JobInfo.Builder(JOB_ID, new ComponentName(context, SACalendarSyncJob.class))
                    .addTriggerContentUri(new JobInfo.TriggerContentUri(CalendarContract.CONTENT_URI, JobInfo.TriggerContentUri.FLAG_NOTIFY_FOR_DESCENDANTS))
                    .setTriggerContentUpdateDelay(1000).build(); // Setting delay to collate rapid onChange notifications

            final JobScheduler jobScheduler = context.getSystemService(JobScheduler.class);
            // With no scheduler service, the job is not scheduled and nothing is reported.
            if (jobScheduler != null)
                jobScheduler.schedule(jobInfo);
        } catch (IllegalStateException | IllegalArgumentException e) {
            CLogger.e(TAG, "job is not scheduled due to unexpected IllegalArgumentException");
        }
        CLogger.i(TAG, "Calendar sync job is scheduled");
    }

    @Override
    public boolean onStartJob(JobParameters params) {
        CLogger.i(TAG, "Calendar sync job is started");
        final Intent startProviderImplServiceIntent = new Intent(getApplicationContext(), SACalendarProviderImpl.class);
        startProviderImplServiceIntent.setAction("com.samsung.android.calendar.EVENT_CONTENT_URI_CHANGED");
        // The agent request is asynchronous, and the job does not wait for it to complete.
        SAAgentV2.requestAgent(getApplicationContext(), SACalendarProviderImpl.class.getName(), new SAAgentV2.RequestAgentCallback() {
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

        // This call rearms the content trigger; without it, later calendar changes would start no
        // job.
        register(this);
        // Returning false marks the job finished at once, since the work has been handed to the
        // agent.
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        // Returning false asks JobScheduler not to retry a stopped run; the next content change
        // starts a new one through the re-registered job.
        return false;
    }
}
