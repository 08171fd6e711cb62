/*
 * Base class for a notification listener service built on Android's NotificationListenerService.
 * It leaves isListenerConnected to subclasses and gives empty defaults for the other hooks, which
 * a subclass overrides as needed. Its only logic logs listener hint changes before passing them to
 * the framework.
 */
package com.samsung.wearable.providers.notification.define;

import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;

import com.samsung.wearable.providers.notification.log.NSLog;

public abstract class NotificationListenerWrapper extends NotificationListenerService {

    private final static String TAG = "NotificationListenerWrapper";

    public void bindAgainToSAPService() {
    }

    public abstract boolean isListenerConnected();

    public void checkForNotiSAPService() {
    }

    public void clearNotificationFromPanel(StatusBarNotification statusBarNoti) {
    }

    public void clearNotificationFromPanel(int notId, NotificationUnit notiUnit) {
    }

    public void clearNotificationFromPanel(int userId, String packageName, String key) {
    }

    /**
     * Turns the hint value into a log label: 0 is RECOVER_EFFECTS, and 1, 2 and 4 are each logged
     * as HINT_HOST_DISABLE_EFFECTS. A combined value such as 3 matches no case, so it is logged
     * with an empty label next to the number. super is called last so that the base service still
     * handles the hints.
     */
    @Override
    public void onListenerHintsChanged(int hints) {
        String hint = "";
        switch (hints) {
            case 0:
                hint = "RECOVER_EFFECTS";
                break;
            case 1:
            case 2:
            case 4:
                hint = "HINT_HOST_DISABLE_EFFECTS";
                break;
            default:
        }
        NSLog.i(TAG, "onListenerHintsChanged : " + hint + "(" + hints + ")");
        super.onListenerHintsChanged(hints);
    }

    public void sendReceivedInitData(int reconnected) {
    }

}
