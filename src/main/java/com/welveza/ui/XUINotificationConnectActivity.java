package com.welveza.ui;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;

import com.samsung.accessory.torritix.AccessoryType;

import app.notification2.NotificationIndicator;
import logging.Logger2;

/**
 * Where a tapped (or, for a result, dismissed) update notification leads: opens the update screen
 * for the notification's indicator, or the plugin's home for a failure, and closes.
 */
public class XUINotificationConnectActivity extends Activity {
    public static final String NOTIFICATION_TYPE_KEY = "com.sec.android.torritix.NOTIFICATION_TYPE_KEY";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Object indicator = getIntent().getSerializableExtra(NOTIFICATION_TYPE_KEY);
        Logger2.debug("indicator: " + indicator);
        if (indicator instanceof NotificationIndicator) {
            try {
                startActivity(new Intent().setClassName(this, getScreen((NotificationIndicator) indicator))
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP));
            } catch (ActivityNotFoundException e) {
                Logger2.error(e.toString());
            }
        }
        finish();
    }

    private String getScreen(NotificationIndicator indicator) {
        switch (indicator) {
            case XUI_INDICATOR_DOWNLOAD_START_CONFIRM:
            case XUI_INDICATOR_DOWNLOAD_RETRY_CONFIRM:
                return "com.welveza.ui.downloadconfirm.XUIDownloadConfirmActivity";
            case XUI_INDICATOR_FOTA_UPDATE:
            case XUI_INDICATOR_FOTA_UPDATE_COUNTDOWN:
            case XUI_INDICATOR_UPDATE_BACK_KEY_POSTPONE:
            case XUI_INDICATOR_UPDATE_SCHEDULE_INSTALL:
            case XUI_INDICATOR_UPDATE_POSTPONE_SCHEDULE_INSTALL:
                return "com.welveza.ui.installconfirm.XUIInstallConfirmActivity";
            case XUI_INDICATOR_DOWNLOAD_PROGRESS:
            case XUI_INDICATOR_COPY_PROGRESS:
                return "com.welveza.ui.progress.XUIProgressActivity";
            case XUI_INDICATOR_UPDATE_RESULT_SUCCESS:
            case XUI_INDICATOR_UPDATE_RESULT_FAILURE:
                return "com.welveza.ui.lastupdate.XUILastUpdateActivity";
            default:
                return AccessoryType.getPluginHomeActivityClass(this);
        }
    }
}
