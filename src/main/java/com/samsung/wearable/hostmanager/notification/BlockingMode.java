/*
 * Decides whether notifications or alarms are blocked at the current moment, using system
 * settings. The master switch and the flag for the chosen type must both be 1. After that, either
 * an "always" flag or a daily minute window decides. Each call re-reads Settings.System with
 * nothing cached, so the result follows setting changes immediately.
 */
package com.samsung.wearable.hostmanager.notification;

import android.content.Context;
import android.provider.Settings;

import com.samsung.wearable.app.watchmanager.plugin.libfactory.settings.SystemSettingsFactory;
import com.samsung.wearable.hostmanager.notification.util.NSHMLog;

import java.util.Calendar;

public final class BlockingMode {

    private static final String TAG = "BlockingMode";
    /**
     * Stored flags compare against 1 for on. Any other stored value counts as off.
     */
    private static final int CHECK = 1;
    private static final int UNCHECK = 0;

    /**
     * TYPE 100 selects the notification flag and 200 the alarm-and-timer flag. Any other TYPE
     * returns false after only the master switch has been read.
     */
    public static boolean isBlocked(Context context, int TYPE) {
        int selectBlockingType = UNCHECK;
        int onOffStatus = Settings.System.getInt(context.getContentResolver(),
                SystemSettingsFactory.get().DORMANT_SWITCH_ONOFF(), 0);
        NSHMLog.i(TAG, "Blocking mode on/off - " + onOffStatus);
        if (TYPE == 100) {
            selectBlockingType = Settings.System.getInt(context.getContentResolver(),
                    SystemSettingsFactory.get().DORMANT_DISABLE_NOTIFICATIONS(), 0);
            NSHMLog.i(TAG, "Notification checked - " + selectBlockingType);
        } else if (TYPE == 200) {
            selectBlockingType = Settings.System.getInt(context.getContentResolver(),
                    SystemSettingsFactory.get().DORMANT_DISABLE_ALARM_AND_TIMER(), 0);
            NSHMLog.i(TAG, "Alarm checked - " + selectBlockingType);
        } else {
            return false;
        }
        // Every settings read defaults to 0, so an unset master switch or type flag leaves
        // blocking off.
        if (selectBlockingType == CHECK && onOffStatus == CHECK) {
            int alwaysOn = Settings.System.getInt(context.getContentResolver(),
                    SystemSettingsFactory.get().DORMANT_ALWAYS(), 0);
            NSHMLog.i(TAG, "Blocking mode always - " + alwaysOn);
            if (alwaysOn == CHECK) {
                return true;
            } else {
                // Times are converted to minutes since midnight, so 22:30 becomes 22*60+30 = 1350.
                // Start and end use the same scale.
                Calendar calendar = Calendar.getInstance();
                int currentMinute = calendar.get(Calendar.HOUR_OF_DAY) * 60
                        + calendar.get(Calendar.MINUTE);
                int startMinute = 60 * Settings.System.getInt(context.getContentResolver(),
                        SystemSettingsFactory.get().DORMANT_START_HOUR(),
                        0) + Settings.System.getInt(context.getContentResolver(),
                        SystemSettingsFactory.get().DORMANT_START_MIN(), 0);
                int endMinute = 60 * Settings.System.getInt(context.getContentResolver(),
                        SystemSettingsFactory.get().DORMANT_END_HOUR(),
                        0) + Settings.System.getInt(context.getContentResolver(),
                        SystemSettingsFactory.get().DORMANT_END_MIN(), 0);
                // Same-day window, end exclusive. With start 540 (09:00) and end 1020 (17:00),
                // minutes 540 to 1019 are blocked and 1020 is not.
                if (startMinute < endMinute) {
                    if (currentMinute >= startMinute && currentMinute < endMinute) {
                        return true;
                    }
                } else if (startMinute > endMinute) {
                    // A start after the end means the window wraps past midnight. With start 1320
                    // (22:00) and end 420 (07:00), only minutes 420 to 1319 are free and all
                    // others are blocked.
                    if (currentMinute >= endMinute && currentMinute < startMinute) {
                        return false;
                    } else {
                        return true;
                    }
                } else {
                    // equal start and end time blocks the whole day
                    return true;
                }
            }
        }

        return false;
    }
}
