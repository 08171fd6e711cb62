package app.notification2;

import android.content.Context;

import androidx.core.app.NotificationCompat;

import com.samsung.wearable.hostmanager.constant.ChannelConstant;

import torritix.resources.StringIds;
import ui.AppContext;

/**
 * What the update client's notification currently shows: a stage of checking, downloading,
 * copying to the band and installing an update, or a prompt.
 */
public enum NotificationIndicator {
    XUI_INDICATOR_STUB,
    XUI_INDICATOR_SYNC_DM,
    XUI_INDICATOR_FOTA_UPDATE,
    XUI_INDICATOR_FOTA_UPDATE_COUNTDOWN,
    XUI_INDICATOR_DOWNLOAD_START_CONFIRM,
    XUI_INDICATOR_DOWNLOAD_RETRY_CONFIRM,
    XUI_INDICATOR_DOWNLOAD_PROGRESS,
    XUI_INDICATOR_DOWNLOAD_FAILED_NETWORK_DISCONNECTED,
    XUI_INDICATOR_DOWNLOAD_FAILED_WIFI_DISCONNECTED,
    XUI_INDICATOR_COPY_PROGRESS,
    XUI_INDICATOR_COPY_FAILED,
    XUI_INDICATOR_UPDATE_RESULT_SUCCESS,
    XUI_INDICATOR_UPDATE_RESULT_FAILURE,
    XUI_INDICATOR_UPDATE_BACK_KEY_POSTPONE,
    XUI_INDICATOR_UPDATE_SCHEDULE_INSTALL,
    XUI_INDICATOR_UPDATE_POSTPONE_SCHEDULE_INSTALL;

    /**
     * A builder on the band software update channel with the update icon, the update title and
     * this stage's text; the stub has no text.
     */
    public NotificationCompat.Builder getNotificationBuilder() {
        Context context = AppContext.get();
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, ChannelConstant.FOTA_CHANNEL_ID)
                .setSmallIcon(IconIdSupplier.getIconId())
                .setContentTitle(context.getString(StringIds.STR_ACCESSORY_UPDATE_TITLE_BAND));
        int textId = getTextId();
        if (textId != 0) {
            builder.setContentText(context.getString(textId));
        }
        return builder;
    }

    private int getTextId() {
        switch (this) {
            case XUI_INDICATOR_SYNC_DM:
                return StringIds.STR_DM_CHECKING_UPDATE;
            case XUI_INDICATOR_FOTA_UPDATE:
            case XUI_INDICATOR_FOTA_UPDATE_COUNTDOWN:
            case XUI_INDICATOR_UPDATE_BACK_KEY_POSTPONE:
                return StringIds.STR_NOTIFICATION_INSTALL_CONFIRM;
            case XUI_INDICATOR_UPDATE_SCHEDULE_INSTALL:
            case XUI_INDICATOR_UPDATE_POSTPONE_SCHEDULE_INSTALL:
                return StringIds.STR_NOTIFICATION_INSTALL_CONFIRM_SCHEDULED;
            case XUI_INDICATOR_DOWNLOAD_START_CONFIRM:
                return StringIds.STR_NOTIFICATION_DOWNLOAD_CONFIRM;
            case XUI_INDICATOR_DOWNLOAD_RETRY_CONFIRM:
                return StringIds.STR_ACCESSORY_DOWNLOAD_RETRY_CONFIRM;
            case XUI_INDICATOR_DOWNLOAD_PROGRESS:
                return StringIds.STR_ACCESSORY_DOWNLOAD_PROGRESS;
            case XUI_INDICATOR_DOWNLOAD_FAILED_NETWORK_DISCONNECTED:
                return StringIds.STR_ACCESSORY_DOWNLOAD_FAILED_NETWORK_DISCONNECTED_PHONE;
            case XUI_INDICATOR_DOWNLOAD_FAILED_WIFI_DISCONNECTED:
                return StringIds.STR_ACCESSORY_DOWNLOAD_FAILED_WIFI_DISCONNECTED;
            case XUI_INDICATOR_COPY_PROGRESS:
                return StringIds.STR_ACCESSORY_COPY_PROGRESS_BAND;
            case XUI_INDICATOR_COPY_FAILED:
                return StringIds.STR_NOTIFICATION_COPY_FAILED;
            case XUI_INDICATOR_UPDATE_RESULT_SUCCESS:
                return StringIds.STR_ACCESSORY_UPDATE_SUCCESS;
            case XUI_INDICATOR_UPDATE_RESULT_FAILURE:
                return StringIds.STR_ACCESSORY_UPDATE_FAILED_TITLE;
            default:
                return 0;
        }
    }
}
