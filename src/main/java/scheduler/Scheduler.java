package scheduler;

import android.content.Context;

import com.samsung.android.sdk.ppmt.schedule.ScheduleEvent;

/**
 * Delivers a ScheduleEvent now or at a wall-clock time; cancel takes the same event so an
 * implementation can rebuild the handle it scheduled.
 */
public interface Scheduler {

    /**
     * Schedule the event now.
     *
     * @param ctx The {@link Context}.
     * @param event The {@link ScheduleEvent}.
     */
    void scheduleInstant(Context ctx, ScheduleEvent event);

    /**
     * Schedule the event at the given wall clock time.
     *
     * @param ctx The {@link Context}.
     * @param event The {@link ScheduleEvent}.
     * @param utcTimestamp The time in millisec.
     */
    void scheduleAt(Context ctx, ScheduleEvent event, long utcTimestamp);

    /**
     * Cancel a schedule for the event.
     *
     * @param ctx The {@link Context}.
     * @param event the event to cancel.
     */
    void cancel(Context ctx, ScheduleEvent event);
}
