/*
 * Runs a three-step series of reminder notifications after a wearable disconnects. All of its
 * state lives in the "use_gear_again" shared preferences: the step number (type), the next alarm
 * time (period), the welcome-back flag and the disconnected device address. setTimer turns the
 * current step into an absolute alarm time, and _setTimer stores that time and arms an RTC_WAKEUP
 * alarm aimed at UseGearAgainReceiver. When the alarm fires, showNotification posts that step's
 * notification and advances the step, so it must run before the next setTimer. A reconnect,
 * handled in the receiver through cancelNotification, cancelTimer and setType, restarts the series
 * at step 1.
 */
package com.samsung.wearable.bandplugin.pm.usegearagain;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;

import com.samsung.wearable.bandplugin.HostManagerApplication;
import com.samsung.wearable.bandplugin.R;
import com.samsung.wearable.bandplugin.util.HostManagerUtils;
import com.samsung.wearable.bandplugin.util.Log;
import com.samsung.wearable.bandplugin.util.LoggerUtil;

public class UseGearAgainManager {
    private static final String TAG = "PM:" + UseGearAgainManager.class.getSimpleName();
    public static final String TYPE = "type";
    private static final String PERIOD = "period";

    // 15 days
    private static final long FIRST_TIME = 1296000000L;
    // 7 days
    private static final long SECOND_TIME = 604800000L;
    // 8 days
    private static final long THIRD_TIME = 691200000L;

    public static final String CAN_SHOW_WELCOME_BACK_TEXT = "welcome_back";

    /**
     * Every step uses this one id, so a later notification replaces the earlier one and
     * cancelNotification removes whichever is showing.
     */
    private final int notificationId = 910;
    private static final String tUHM_PACKAGENAME = HostManagerApplication.getTuhmPackageName();

    /**
     * Adds two extra paragraphs under the given content text, each formatted with the device name,
     * then posts the expanded notification under notificationId.
     */
    private void Notification_1(Context context, Notification.Builder builder, String contentText) {
        String flavor_02 = String.format(context.getString(R.string.use_gear_again_bigtext_content_1), getGearName(context));
        String flavor_03 = String.format(context.getString(R.string.use_gear_again_bigtext_content_2), getGearName(context));
        Notification.BigTextStyle bigTextStyle = new Notification.BigTextStyle(builder);
        bigTextStyle.bigText(contentText + "\n" + flavor_02 + "\n" + flavor_03);
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.notify(notificationId, bigTextStyle.build());
    }

    /**
     * Serves step 2 with the same expanded text and id as Notification_1.
     */
    private void Notification_2(Context context, Notification.Builder builder, String contentText) {
        String flavor_02 = String.format(context.getString(R.string.use_gear_again_bigtext_content_1), getGearName(context));
        String flavor_03 = String.format(context.getString(R.string.use_gear_again_bigtext_content_2), getGearName(context));
        Notification.BigTextStyle bigTextStyle = new Notification.BigTextStyle(builder);
        bigTextStyle.bigText(contentText + "\n" + flavor_02 + "\n" + flavor_03);
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.notify(notificationId, bigTextStyle.build());
    }
    /**
     * Serves step 3 with the same expanded text and id as Notification_1.
     */
    private void Notification_3(Context context, Notification.Builder builder, String contentText) {
        String flavor_02 = String.format(context.getString(R.string.use_gear_again_bigtext_content_1), getGearName(context));
        String flavor_03 = String.format(context.getString(R.string.use_gear_again_bigtext_content_2), getGearName(context));
        Notification.BigTextStyle bigTextStyle = new Notification.BigTextStyle(builder);
        bigTextStyle.bigText(contentText + "\n" + flavor_02 + "\n" + flavor_03);
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.notify(notificationId, bigTextStyle.build());
    }

    /**
     * Clearing the flag here means canShowWelcomeBackText reports false once the reminder is
     * withdrawn.
     */
    public void cancelNotification(Context context) {
        setWelcomeBackFlag(context, false);
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancel(notificationId);
    }

    /**
     * Builds the title suffix from the stored device's name. A space is appended before every
     * word, including a skipped one, and any word exactly "Gear" is dropped, so "Band 2" gives "
     * Band 2" after the samsung_gear text. A one-word name, a null name or no stored address
     * yields "".
     */
    private String getGearSimpleName(Context context) {
        String retString = "";
        String deviceID = getDisconnectedDeviceId(context);
        if (deviceID != null) {
            StringBuilder stringBuilder = new StringBuilder();
            String gearName = HostManagerUtils.getBTNameOnDisconnectedCase(context, deviceID);
            String gearInfo;
            if (gearName != null) {
                String[] gearNameArr = gearName.split(" ");

                // With fewer than two words the builder stays empty, so the empty check below
                // leaves retString as "".
                if (gearNameArr != null && gearNameArr.length >= 2) {
                    for (int i = 0; i < gearNameArr.length; i++) {
                        stringBuilder.append(" ");
                        if ("Gear".equals(gearNameArr[i])) {
                            Log.d(TAG, "skip Gear keyword.");
                        } else {
                            stringBuilder.append(gearNameArr[i]);
                        }
                    }
                }
                gearInfo = stringBuilder.toString();
            } else {
                gearInfo = null;
            }
            Log.d(TAG, "gearInfo :" + gearInfo);
            if (gearInfo != null && !gearInfo.isEmpty()) {
                retString = gearInfo;
            }
        }
        return retString;
    }

    /**
     * Falls back to "Gear" when no address is stored or the name lookup returns null, so the
     * format calls always receive a non-null name.
     */
    private String getGearName(Context context) {
        String deviceID = getDisconnectedDeviceId(context);
        String gearName = "Gear";
        if (deviceID != null) {
            gearName = HostManagerUtils.getBTNameOnDisconnectedCase(context, deviceID);
            if (gearName == null) {
                gearName = "Gear";
            }
        }
        return gearName;
    }

    /**
     * Returns null when there is no package manager or launch intent, or when the lookup throws;
     * the notification then gets no content intent.
     */
    private PendingIntent getNotificationIntent(Context context) {
        PackageManager pm;
        Intent intent;
        try {
            pm = context.getPackageManager();
            if (pm == null) {
                Log.d(TAG, "getNotificationIntent, pm is null");
                return null;
            }
            intent = pm.getLaunchIntentForPackage(tUHM_PACKAGENAME);
            if (intent == null) {
                return null;
            }
            // The activity is started from a notification rather than from an activity, so it is
            // opened in a new task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    /**
     * Step 1 is returned when no step has been stored yet.
     */
    private int getType(Context context) {
        SharedPreferences sp = context.getSharedPreferences("use_gear_again", Context.MODE_PRIVATE);
        return sp.getInt(TYPE, 1);
    }

    public void setType(Context context, int type) {
        SharedPreferences sp = context.getSharedPreferences("use_gear_again", Context.MODE_PRIVATE);
        sp.edit().putInt(TYPE, type).apply();
    }

    /**
     * Posts the notification for the current step and stores the next step. Step 1 formats 15,
     * step 2 formats 22, and step 3 uses the month text. At step 4 or any other value, no
     * notification is posted and only the welcome-back flag is set.
     */
    public void showNotification(Context context) {
        Notification.Builder builder;

        builder = new Notification.Builder(context)
                .setSmallIcon(R.drawable.wear_indicator)
                .setContentTitle(context.getResources().getString(R.string.samsung_gear) + getGearSimpleName(context))
                .setContentIntent(getNotificationIntent(context))
                .setOngoing(false)
                .setAutoCancel(true)
                .setShowWhen(true);
        builder.setChannelId("a.GENERAL_NOTIFICATION_CHANNEL_ID");
        String contentText = "";
        builder.setVisibility(Notification.VISIBILITY_PUBLIC);
        builder.setPriority(Notification.PRIORITY_HIGH);
        setWelcomeBackFlag(context, true);
        int type = getType(context);

        switch (type) {
            case 1:
                // The step is advanced before posting, so the setTimer call that follows in the
                // receiver picks the 7-day delay.
                setType(context, 2);
                LoggerUtil.insertLog(context, "P022", "1");
                // 15 matches the FIRST_TIME delay in days.
                contentText = String.format(context.getString(R.string.use_gear_again_normal_content), getGearName(context), 15);
                builder.setContentText(contentText);
                Notification_1(context, builder, contentText);
                break;
            case 2:
                setType(context, 3);
                LoggerUtil.insertLog(context, "P022", "2");
                // 22 is the 15-day FIRST_TIME plus the 7-day SECOND_TIME. The next 8-day
                // THIRD_TIME brings the step-3 alarm to 30 days after the disconnect.
                contentText = String.format(context.getString(R.string.use_gear_again_normal_content), getGearName(context), 22);
                builder.setContentText(contentText);
                Notification_2(context, builder, contentText);
                break;
            case 3:
                setType(context, 4);
                LoggerUtil.insertLog(context, "P022", "3");
                contentText = String.format(context.getString(R.string.use_gear_again_normal_content_month), getGearName(context));
                builder.setContentText(contentText);
                Notification_3(context, builder, contentText);
                break;
        }
    }

    private void setWelcomeBackFlag(Context context, boolean value) {
        SharedPreferences sp = context.getSharedPreferences("use_gear_again", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean(CAN_SHOW_WELCOME_BACK_TEXT, value);
        editor.apply();
    }

    /**
     * Returns true from showNotification until cancelNotification, and false if the flag was never
     * written.
     */
    public boolean canShowWelcomeBackText(Context context) {
        SharedPreferences sp = context.getSharedPreferences("use_gear_again", Context.MODE_PRIVATE);
        return sp.getBoolean(CAN_SHOW_WELCOME_BACK_TEXT, false);
    }

    /**
     * Rebuilds a PendingIntent with the same component and request code 0 as _setTimer, so
     * AlarmManager matches it and drops the pending alarm.
     */
    public void cancelTimer(Context context) {

        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, new Intent(context, UseGearAgainReceiver.class), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

        am.cancel(pendingIntent);
    }

    /**
     * Re-arms from the stored absolute trigger time rather than recomputing it from the step, so
     * the original due time is kept. A missing value reads as 0 and arms nothing.
     */
    public void setTimerAfterBootCompleted(Context context) {

        long duration = 0;

        SharedPreferences sp = context.getSharedPreferences("use_gear_again", Context.MODE_PRIVATE);
        duration = sp.getLong(PERIOD, 0);
        _setTimer(context, duration);
    }

    /**
     * Turns the step into an epoch-millisecond trigger time: step 1 is now plus 15 days, step 2 is
     * now plus 7 days, and step 3 is now plus 8 days. Any other step gives 0, so no alarm is set.
     */
    public void setTimer(Context context) {

        int type = getType(context);
        long duration = 0;

        switch (type) {
            case 1:
                duration = System.currentTimeMillis() + FIRST_TIME;
                break;
            case 2:
                duration = System.currentTimeMillis() + SECOND_TIME;
                break;
            case 3:
                duration = System.currentTimeMillis() + THIRD_TIME;
                break;
            default:
                duration = 0;
                break;
        }

        _setTimer(context, duration);
    }

    /**
     * duration holds the epoch-millisecond trigger time built by setTimer. Storing it under period
     * lets setTimerAfterBootCompleted restore the same due time. Setting an alarm with an equal
     * PendingIntent replaces any earlier one.
     */
    private void _setTimer(Context context, long duration) {
        Log.d(TAG, "initTimer starts for [" + duration + "] ms");
        // alarm off case
        if (duration == 0) {
            return;
        }

        Intent i = new Intent(context, UseGearAgainReceiver.class);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, i, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        SharedPreferences.Editor editor = context.getSharedPreferences("use_gear_again", Context.MODE_PRIVATE).edit();
        editor.putLong(PERIOD, duration);
        editor.apply();
        // RTC_WAKEUP takes wall-clock time and wakes the device to deliver the broadcast.
        am.set(AlarmManager.RTC_WAKEUP, duration, pendingIntent);
    }

    /**
     * Returns null until a disconnect stores an address; a reconnect clears it back to null.
     */
    public String getDisconnectedDeviceId(Context context) {
        SharedPreferences sp = context.getSharedPreferences("use_gear_again", Context.MODE_PRIVATE);
        String retDeviceId = sp.getString("device_address", null);
        Log.d(TAG, "getDisconnectedDeviceId [" + retDeviceId + "] ");
        return retDeviceId;
    }

    /**
     * Passing null clears the address, after which the name helpers fall back to "Gear" or "".
     */
    public void setDisconnectedDeviceId(Context context, String deviceID) {
        SharedPreferences sp = context.getSharedPreferences("use_gear_again", Context.MODE_PRIVATE);
        sp.edit().putString("device_address", deviceID).apply();
        Log.d(TAG, "setDisconnectedDeviceId [" + deviceID + "] ");
    }
}
