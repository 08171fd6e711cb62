/*
 * Scheduled task model: an event type plus an optional extras bundle. Work types keep small ids
 * and UI types are scaled by 10000; both are offset by 9000000 inside job ids. toBundle and
 * fromBundle round-trip an event through a Bundle, using the job id to choose ScheduleEvent or
 * MidEvent. findType reverses the id scheme for CommonJobService. getProvider lazily creates one
 * shared AlarmJobScheduler.
 */
package com.samsung.android.sdk.ppmt.schedule;

import android.content.Context;
import android.os.Bundle;

import java.util.EnumSet;

import scheduler.AlarmJobScheduler;
import scheduler.Scheduler;

public class ScheduleEvent {

    public EventType type;
    public Bundle extras;
    /**
     * Shared across all events; created on first getProvider call unless already assigned.
     */
    public static Scheduler provider;

    public interface EventType {
        int getId();
    }

    /**
     * Add unique id for each task type here
     */
    public enum WorkEventType implements EventType {
        /**
         * Ids must stay below 10000, or findType would read them as UI types.
         */
        SEND_TRACKING_DATA(1),
        SEND_UPDATED_DATA(2),
        SEND_DEREG_REQUEST(3),
        HANDLE_PUSH_DATA(4),
        HANDLE_INCOMPLETE_PUSH_EVENTS(5),
        HANDLE_APP_UPDATE_EVENT(6),
        SEND_FORCE_REG_DATA(14);

        private final int value;

        WorkEventType(final int newValue) {
            value = newValue;
        }

        public int getId() { return value; }

        /**
         * Linear scan over the constants; an unknown id gives null.
         */
        public static WorkEventType fromId(int id) {
            for(WorkEventType type : EnumSet.allOf(WorkEventType.class)) {
                if (type.getId() == id)
                    return type;
            }
            return null;
        }
    }

    public enum UiEventType implements EventType {
        CARD_BASIC(1),
        CARD_DISMISS(2),
        FEEDBACK(3),
        API_CALL(4),
        CUSTOM_FEEDBACK(5);

        private final int value;

        UiEventType(final int newValue) {
            value = newValue;
        }

        public int getId() {
            return value;
        }

        public static UiEventType fromId(int id) {
            for(UiEventType type : EnumSet.allOf(UiEventType.class)) {
                if ( type.getId() == id)
                    return type;
            }
            return null;
        }
    }

    public ScheduleEvent(EventType type, Bundle extras) {
        this.type = type;
        this.extras = extras;
    }

    public static ScheduleEvent fromBundle(Bundle bundle) {
        // The type is null when the stored id matches no constant; UI types are rebuilt as
        // MidEvent with "EXTRA_MID".
        EventType type = findType(bundle.getInt("EXTRA_JOBID"));
        if (type instanceof UiEventType)
            return new MidEvent((UiEventType)type, bundle.getBundle("EXTRA_EXTRAS"), bundle.getString("EXTRA_MID"));

        return new ScheduleEvent(type, bundle.getBundle("EXTRA_EXTRAS"));
    }

    public static EventType findType(int jobId) {
        // ids past 9000000 + 10000 encode a UI event type times 10000
        int id = Math.abs(jobId) - 9000000;
        // Example: job id -9000002 gives 2, so SEND_UPDATED_DATA; 9030005 gives 30005, and 30005 /
        // 10000 = 3, so FEEDBACK. Math.abs lets negative transient-extra job ids decode the same
        // way.
        return id >= 10000 ? UiEventType.fromId(id / 10000) : WorkEventType.fromId(id);
    }

    /**
     * synchronized, so concurrent first calls still create only one scheduler.
     */
    public static synchronized Scheduler getProvider() {
        if (null == provider)
            provider = new AlarmJobScheduler();

        return provider;
    }

    public EventType getType() {
        return type;
    }

    public Bundle getExtras() {
        // Never null, but a fresh empty bundle is not stored, so values put into it are lost.
        return extras != null ? extras : new Bundle();
    }

    public int getNotificationId(Context context) {
        // Example: SEND_TRACKING_DATA gives 9000001; a null type gives 9000000.
        return 9000000 + (type != null ? type.getId() : 0);
    }

    public Bundle toBundle(int jobId) {
        Bundle bundle = new Bundle();
        bundle.putInt("EXTRA_JOBID", jobId);
        // Null extras are omitted, so fromBundle reads them back as null.
        if (null != extras)
            bundle.putBundle("EXTRA_EXTRAS", extras);

        return bundle;
    }

    @Override
    public String toString() {
        return type != null ? type.toString() : "";
    }

    /**
     * Accepts only WorkEventType; UI events are built through MidEvent.Builder.
     */
    public static class Builder {
        public Bundle extras;
        public WorkEventType type;

        public Builder() {
            this.extras = new Bundle();
        }

        public ScheduleEvent build() {
            if (null == type)
                throw new IllegalArgumentException("event should be set");
            return new ScheduleEvent(type, extras);
        }

        public Builder putString(String key, String value) {
            extras.putString(key, value);
            return this;
        }

        public Builder putBoolean(String key, boolean value) {
            extras.putBoolean(key, value);
            return this;
        }

        public Builder setType(WorkEventType type) {
            this.type = type;
            return this;
        }
    }
}
