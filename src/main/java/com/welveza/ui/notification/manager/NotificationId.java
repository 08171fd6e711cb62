package com.welveza.ui.notification.manager;

import app.notification2.NotificationIndicator;

/**
 * The update client's notification slots: the primary one (update progress and prompts), a
 * secondary one, and none. A slot with nothing to show holds the stub indicator.
 */
public enum NotificationId {
    XDM_NOTIFICATION_ID_NONE,
    XDM_NOTIFICATION_ID_PRIMARY,
    XDM_NOTIFICATION_ID_SECONDARY;

    public NotificationIndicator getDefaultIndicator() {
        return NotificationIndicator.XUI_INDICATOR_STUB;
    }
}
