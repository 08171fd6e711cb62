package com.samsung.wearable.hostmanager.setting;

import android.content.Context;
import android.database.ContentObserver;
import android.net.Uri;
import android.provider.Settings;

import com.samsung.wearable.hostmanager.notification.settings.NotiSettingsMsgSender;
import com.samsung.wearable.hostmanager.notification.settings.NotificationSettingsManager;

/**
 * Watches the phone's Do Not Disturb configuration (zen_mode_config_etag, zen_duration), which
 * HostManager registers it on, and sends the resulting DND state to the band while "Sync DND
 * with phone" is on. PhoneSettingsObserver leaves these URIs to it.
 */
public class SettingObserver extends ContentObserver {

    private static final String TAG = "SettingObserver";
    /** "Sync DND with phone" among the notification settings. */
    private static final int SETTING_SYNC_DND_WITH_PHONE = 3;
    /** The notification message's DND setting id. */
    private static final int MSG_SYNC_DND_WITH_PHONE = 1005;

    private final Context mContext;

    public SettingObserver(Context context) {
        super(null);
        mContext = context;
    }

    @Override
    public void onChange(boolean selfChange, Uri uri) {
        FullSettingLog.i(TAG, "onChange() uri:" + uri);
        if (!NotificationSettingsManager.INSTANCE.getNotificationSettingValue(SETTING_SYNC_DND_WITH_PHONE)) {
            FullSettingLog.i(TAG, "Sync DND with phone is off, nothing sent");
            return;
        }
        boolean dndOn = Settings.Global.getInt(mContext.getContentResolver(), "zen_mode", 0) != 0;
        NotificationSettingsManager.INSTANCE.saveBandDndModeValue(dndOn);
        NotiSettingsMsgSender.INSTANCE.sendDataToBand(MSG_SYNC_DND_WITH_PHONE, dndOn);
    }
}
