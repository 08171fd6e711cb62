/*
 * Schedules a ScheduleEvent either at once, as a JobScheduler work item run by PpmtJobService, or
 * at a wall-clock time, as an exact AlarmManager broadcast to PpmtReceiver. Both paths key the
 * work by the event's notification id and carry the event's bundle as extras. cancel rebuilds the
 * alarm PendingIntent so the system can match and remove it; it acts on the alarm path only.
 */
package scheduler;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.app.job.JobWorkItem;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.samsung.android.sdk.ppmt.PpmtJobService;
import com.samsung.android.sdk.ppmt.PpmtReceiver;
import com.samsung.android.sdk.ppmt.schedule.ScheduleEvent;

import util.Logger2;
import util.TimeFormatter;

/**
 * This implementation uses both of {@link AlarmManager} and {@link JobScheduler}.
 * <br> Instant events are enqueued as jobs, events at a specific time use an exact alarm.
 */
public class AlarmJobScheduler implements Scheduler {

    public static final String TAG = "a";

    @Override
    public void scheduleInstant(Context ctx, ScheduleEvent event) {
        // A null context or event is logged, and nothing is scheduled.
        if (null == ctx || null == event) {
            Logger2.error(TAG, "fail to schedule. invalid params");
            return;
        }

        final int id = event.getNotificationId(ctx);
        Logger2.info(TAG, "[" + id + "] " + event.toString() + " - instant");

        ComponentName jobService = new ComponentName(ctx, PpmtJobService.class);
        // Zero latency and a zero override deadline let the job run at once. The notification id
        // is also the job id, so work enqueued for the same id goes to one job.
        JobInfo job = new JobInfo.Builder(id, jobService)
            .setMinimumLatency(0).setOverrideDeadline(0)
            .setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY)
            .build();

        Intent work = new Intent();
        work.putExtras(event.toBundle(id));
        JobWorkItem jobWorkItem = new JobWorkItem(work);
        JobScheduler jobSched = (JobScheduler) ctx.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        jobSched.enqueue(job, jobWorkItem);
    }

    @Override
    public void scheduleAt(Context ctx, ScheduleEvent event, long utcTimestamp) {
        if (null == ctx || null == event) {
            Logger2.error(TAG, "fail to schedule. invalid params");
            return;
        }

        final int id = event.getNotificationId(ctx);
        Logger2.info(TAG, "[" + id + "] " + event.toString() + " - time: " + utcTimestamp + "(" + TimeFormatter.format(utcTimestamp) + ")");

        Intent intent = new Intent(ctx, PpmtReceiver.class);
        intent.setData(Uri.parse("ppmt_timer" + id)); // To distinguish each check in because it's pending intent
        intent.setAction("com.samsung.android.sdk.ppmt.RECEIVER_JOB_ALARM");
        intent.putExtras(event.toBundle(id));
        // FLAG_UPDATE_CURRENT keeps one PendingIntent per id and replaces its extras. Scheduling
        // id 7 twice therefore leaves one alarm, with the latest time and bundle; RTC fires at
        // that wall-clock time without waking the device.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(ctx, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager am = (AlarmManager) ctx.getSystemService(Context.ALARM_SERVICE);
        am.setExact(AlarmManager.RTC, utcTimestamp, pendingIntent);
    }

    @Override
    public void cancel(Context ctx, ScheduleEvent event) {
        if (null == ctx || null == event) {
            return;
        }
        Logger2.debug(TAG, "cancel " + event.toString());

        int id = event.getNotificationId(ctx);
        Intent intent = new Intent(ctx, PpmtReceiver.class);
        // The target, data URI, action and request code 0 must match scheduleAt. If they differ,
        // getBroadcast yields a different PendingIntent and the alarm stays set.
        intent.setData(Uri.parse("ppmt_timer" + id));
        intent.setAction("com.samsung.android.sdk.ppmt.RECEIVER_JOB_ALARM");
        PendingIntent pendingIntent = PendingIntent.getBroadcast(ctx, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        AlarmManager am = (AlarmManager) ctx.getSystemService(Context.ALARM_SERVICE);
        am.cancel(pendingIntent);
    }


}
