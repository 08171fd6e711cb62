/*
 * Schedule event for a UI event type that is tied to a mid string. It adds the mid to the
 * serialized bundle and derives a per-card notification id from the mid's display id in
 * CardDatabase. The Builder requires both a type and a non-empty mid.
 */
package com.samsung.android.sdk.ppmt.schedule;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import card.store.CardDatabase;

public class MidEvent extends ScheduleEvent {

    public String mid;

    public MidEvent(UiEventType type, Bundle extras, String mid) {
        super(type, extras);
        this.mid = mid;
    }

    @Override
    public int getNotificationId(Context context) {
        // The bare base id is returned when the type is null, when no database instance is
        // available, or when the mid has no display id (-1).
        int id = 9000000;
        if (null != getType()) {
            CardDatabase database = CardDatabase.getInstance(context);
            if (null == database)
                return id;
            int displayId = database.getDisplayId(mid);
            // Closed right after the single lookup, before any early return that depends on the
            // result.
            database.close();
            if (-1 == displayId)
                return id;
            // Example: FEEDBACK (id 3) with display id 123456 gives 9000000 + 30000 + 3456 =
            // 9033456. ScheduleEvent.findType decodes that as 33456 / 10000 = 3, which is FEEDBACK
            // again.
            id +=
                getType().getId() * 10000
                + displayId % 10000;
        }
        return id;
    }

    @Override
    public Bundle toBundle(int jobId) {
        Bundle bundle = super.toBundle(jobId);
        // ScheduleEvent.fromBundle reads "EXTRA_MID" back when it rebuilds a UI event.
        bundle.putString("EXTRA_MID", mid);
        return bundle;
    }

    @Override
    public String toString() {
        return super.toString() + "-" + mid;
    }

    public static class Builder {
        public Bundle extras;
        public UiEventType type;
        public String mid;

        /**
         * The built event keeps this same bundle, so values put after build also reach it.
         */
        public Builder() {
            this.extras = new Bundle();
        }

        public MidEvent build() {
            if (null == type)
                throw new IllegalArgumentException("event should be set");
            // TextUtils.isEmpty rejects both null and "".
            if (TextUtils.isEmpty(mid))
                throw new IllegalArgumentException("mid should be set");

            return new MidEvent(type, extras, mid);
        }

        public Builder putString(String key, String value) {
            extras.putString(key, value);
            return this;
        }

        public Builder putBoolean(String key, boolean value) {
            extras.putBoolean(key, value);
            return this;
        }

        public Builder setType(UiEventType type) {
            this.type = type;
            return this;
        }

        public Builder setMid(String mid) {
            this.mid = mid;
            return this;
        }
    }
}
