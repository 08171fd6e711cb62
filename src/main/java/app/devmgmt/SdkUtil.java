package app.devmgmt;

import com.welveza.ui.notification.manager.NotificationId;

import app.notification2.NotificationRegistry;
import indicator.IndicatorManager;

/**
 * The update client's calls on the phone's notifications.
 */
public final class SdkUtil {
    private SdkUtil() {
    }

    /** Takes down what the primary update notification shows. */
    public static void dismissNotification() {
        IndicatorManager.getInstance().remove(
                NotificationRegistry.getInstance().getIndicator(NotificationId.XDM_NOTIFICATION_ID_PRIMARY));
    }
}
