package util;

import android.app.PendingIntent;
import android.content.Intent;

import com.welveza.ui.notification.manager.StubNotificationTypeManagerService;

/**
 * The update client's intents: the system events its receiver is registered for, the service
 * that its notifications start when they open no screen, and the flags of their pending intents.
 */
public final class ActionList {
    private ActionList() {
    }

    /**
     * The events that reach the system event receiver only when it is registered at run time (the
     * manifest delivers the boot and shutdown ones): the user's unlock, after which the update
     * library starts.
     */
    public static String[] getActions() {
        return new String[]{Intent.ACTION_USER_UNLOCKED};
    }

    public static Class<?> getServiceClass() {
        return StubNotificationTypeManagerService.class;
    }

    /** A later notification's extra replaces the earlier one; no receiver may change the intent. */
    public static int getPendingIntentFlags() {
        return PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE;
    }
}
