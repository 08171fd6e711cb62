/*
 * Turns a NotificationIndicator into a finished Android Notification. buildNotification takes the
 * builder the indicator provides, attaches content and delete PendingIntents when the action is
 * NOTIFY, builds, and then sets the notification flags by indicator. getContentIntent and
 * getDeleteIntent send listed indicators to XUINotificationConnectActivity with the indicator as
 * an extra; every other indicator falls back to a service intent for the class ActionList
 * supplies.
 */
package app.notification2;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Intent;

import com.welveza.ui.XUINotificationConnectActivity;

import log.Logger2;
import util.ActionList;
import androidx.core.app.NotificationCompat;
import ui.AppContext;

public abstract class NotificationFactory {
    /**
     * NOTIFY attaches click and dismiss intents; CANCEL builds the same notification without them.
     */
    public enum Action {
        NOTIFY,
        CANCEL;

        /**
         * Returns a fresh array on each call, in NOTIFY, CANCEL order.
         */
        public static Action[] all() {
            return new Action[]{NOTIFY, CANCEL};
        }
    }

    public static PendingIntent getContentIntent(NotificationIndicator notificationIndicator) {
        switch (notificationIndicator) {
            case XUI_INDICATOR_FOTA_UPDATE_COUNTDOWN:
            case XUI_INDICATOR_DOWNLOAD_PROGRESS:
            case XUI_INDICATOR_COPY_PROGRESS:
            case XUI_INDICATOR_UPDATE_RESULT_SUCCESS:
            case XUI_INDICATOR_UPDATE_RESULT_FAILURE:
            case XUI_INDICATOR_UPDATE_BACK_KEY_POSTPONE:
            case XUI_INDICATOR_UPDATE_SCHEDULE_INSTALL:
            case XUI_INDICATOR_UPDATE_POSTPONE_SCHEDULE_INSTALL:
            case XUI_INDICATOR_FOTA_UPDATE:
            case XUI_INDICATOR_DOWNLOAD_START_CONFIRM:
            case XUI_INDICATOR_DOWNLOAD_RETRY_CONFIRM:
            case XUI_INDICATOR_DOWNLOAD_FAILED_NETWORK_DISCONNECTED:
            case XUI_INDICATOR_DOWNLOAD_FAILED_WIFI_DISCONNECTED:
            case XUI_INDICATOR_COPY_FAILED:
                // The indicator is an enum, so it travels as a Serializable extra under the type
                // key.
                Intent intent = new Intent(AppContext.getContext(), XUINotificationConnectActivity.class);
                // NEW_TASK is required to start an activity from a non-activity context; CLEAR_TOP
                // reuses an existing instance of the activity instead of stacking a new one.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("com.sec.android.torritix.NOTIFICATION_TYPE_KEY", notificationIndicator);
                // Request code is always 0, and extras do not count when PendingIntents are
                // matched, so every indicator here shares one PendingIntent identity; whether the
                // extra is refreshed depends on the flags from ActionList.
                return PendingIntent.getActivity(AppContext.getContext(), 0, intent, ActionList.getPendingIntentFlags());
        }
        // Reached by every indicator not listed above, such as XUI_INDICATOR_STUB and
        // XUI_INDICATOR_SYNC_DM; this service intent carries no indicator extra.
        return PendingIntent.getService(AppContext.getContext(), 0, new Intent(AppContext.getContext(), ActionList.getServiceClass()), ActionList.getPendingIntentFlags());
    }

    /**
     * Only success and failure results open the activity when dismissed; dismissing any other
     * indicator goes to the service intent.
     */
    public static PendingIntent getDeleteIntent(NotificationIndicator notificationIndicator) {
        switch (notificationIndicator) {
            case XUI_INDICATOR_UPDATE_RESULT_SUCCESS:
            case XUI_INDICATOR_UPDATE_RESULT_FAILURE:
                Intent intent = new Intent(AppContext.getContext(), XUINotificationConnectActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("com.sec.android.torritix.NOTIFICATION_TYPE_KEY", notificationIndicator);
                return PendingIntent.getActivity(AppContext.getContext(), 0, intent, ActionList.getPendingIntentFlags());
        }
        return PendingIntent.getService(AppContext.getContext(), 0, new Intent(AppContext.getContext(), ActionList.getServiceClass()), ActionList.getPendingIntentFlags());
    }

    public static Notification buildNotification(NotificationIndicator indicator, Action action) {
        Logger2.d("get notification from " + indicator);
        NotificationCompat.Builder notificationBuilder = indicator.getNotificationBuilder();
        if (action == Action.NOTIFY) {
            // Intents are set before build() so they are carried into the Notification.
            notificationBuilder.setContentIntent(NotificationFactory.getContentIntent(indicator)).setDeleteIntent(NotificationFactory.getDeleteIntent(indicator));
        }
        // The flags below are assigned, not ORed, so they replace whatever flags the builder set.
        Notification build = notificationBuilder.build();
        switch (indicator) {
            // The stub keeps the builder's own flags unchanged.
            case XUI_INDICATOR_STUB:
                break;
            case XUI_INDICATOR_SYNC_DM:
            case XUI_INDICATOR_FOTA_UPDATE_COUNTDOWN:
            case XUI_INDICATOR_DOWNLOAD_PROGRESS:
            case XUI_INDICATOR_COPY_PROGRESS:
                // Ongoing keeps progress and countdown entries from being swiped away; alert-once
                // stops each repeated update from sounding again.
                build.flags = Notification.FLAG_ONGOING_EVENT | Notification.FLAG_ONLY_ALERT_ONCE;
                break;
            case XUI_INDICATOR_UPDATE_RESULT_SUCCESS:
            case XUI_INDICATOR_UPDATE_RESULT_FAILURE:
                // Result notifications are not ongoing and clear when tapped, so the user can
                // dismiss them and trigger the delete intent.
                build.flags = Notification.FLAG_AUTO_CANCEL;
                break;
            default:
                build.flags = Notification.FLAG_ONGOING_EVENT;
        }
        return build;
    }
}
