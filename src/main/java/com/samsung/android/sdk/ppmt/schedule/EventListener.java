/*
 * Callback that gets an event's type and its extras bundle, which may be null.
 */
package com.samsung.android.sdk.ppmt.schedule;

import android.os.Bundle;

public interface EventListener {

    public void onEvent(ScheduleEvent.EventType type, Bundle bundle);
}
