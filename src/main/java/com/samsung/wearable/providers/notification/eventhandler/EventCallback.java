/*
 * Callback that receives an event Message dispatched by event type.
 */
package com.samsung.wearable.providers.notification.eventhandler;

import android.os.Message;

public interface EventCallback {
    public void onReceivedEvent(Message msg);
}
