package com.samsung.wearable.hostmanager.dirRequest;

import android.content.Context;
import android.content.pm.PackageManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Pair;

import com.samsung.wearable.bandplugin.activity.setting.EulaInfoProvider;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;
import java.util.Random;

import registry.DeviceDatabase;
import registry.DeviceRecord;

/**
 * Phone and band details that a sell-out report (DIR) request carries, the server address and
 * the heartbeat alarm's timing.
 */
public class AccessoryUtil {
    private static final String TAG = "AccessoryUtil";
    /** The setting (in the common sell-out preferences) that names the DIR server, e.g. "https://host". */
    public static final String DIR_SERVER_URL_KEY = "dirServerUrl";
    private static final String SHARED_PREFERENCE_SELLOUT_INFO_COMMON = "sellout_info_common";

    public enum DirApi {
        ADD_DEVICE,
        DEVICE_HEART_BEAT
    }

    private static String getNetworkOperator(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String operator = tm == null ? null : tm.getNetworkOperator();
        return operator == null ? "" : operator;
    }

    public static String getMccByNetwork(Context context) {
        String operator = getNetworkOperator(context);
        return operator.length() >= 3 ? operator.substring(0, 3) : "";
    }

    public static String getMncByNetwork(Context context) {
        String operator = getNetworkOperator(context);
        return operator.length() > 3 ? operator.substring(3) : "";
    }

    /** The version name of the host companion app, or "" when it is not installed. */
    public static String getGalaxyWearableAppVersion(Context context) {
        try {
            String version = context.getPackageManager()
                    .getPackageInfo(AccessoryConstants.TUHM_PACKAGE_NAME, 0).versionName;
            return version == null ? "" : version;
        } catch (PackageManager.NameNotFoundException e) {
            DirLog.i(TAG, "getGalaxyWearableAppVersion: " + e.getMessage());
            return "";
        }
    }

    /** The accepted EULA and privacy policy versions, as "eula;pp". */
    public static String getEulaAndPPVersion(Context context) {
        EulaInfoProvider eulaInfo = new EulaInfoProvider(context);
        return eulaInfo.getEulaVersion() + ";" + eulaInfo.getPrivacyPolicyVersion();
    }

    /** The SIM's country (else the network's, else the locale's), lower case as the phone gives it. */
    public static String getCountryIso(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String iso = tm == null ? null : tm.getSimCountryIso();
        if (TextUtils.isEmpty(iso) && tm != null) {
            iso = tm.getNetworkCountryIso();
        }
        if (TextUtils.isEmpty(iso)) {
            iso = Locale.getDefault().getCountry();
        }
        return iso == null ? "" : iso;
    }

    /** The ids (Bluetooth addresses) of the bands in the device registry. */
    public static List<String> getRegisteredDeviceList(Context context) {
        List<String> ids = new ArrayList<>();
        for (DeviceRecord record : new DeviceDatabase().getDeviceList(context)) {
            if (record.deviceId != null && !ids.contains(record.deviceId)) {
                ids.add(record.deviceId);
            }
        }
        return ids;
    }

    /** The DIR server's address from the setting; "" when none is set, so no request goes out. */
    public static String getDirServerUrl(Context context, String deviceId) {
        String url = context.getSharedPreferences(SHARED_PREFERENCE_SELLOUT_INFO_COMMON, Context.MODE_PRIVATE)
                .getString(DIR_SERVER_URL_KEY, "");
        DirLog.i(TAG, "getDirServerUrl: " + deviceId + " -> " + url);
        return url;
    }

    private static int toMinutes(String hhmm) {
        String[] parts = hhmm.trim().split(":");
        int hours = Integer.parseInt(parts[0]);
        int minutes = parts.length > 1 ? Integer.parseInt(parts[1]) : 0;
        return hours * 60 + minutes;
    }

    /**
     * The first heartbeat falls cycle days from today at a random minute of the server's time
     * range (a range past midnight wraps), and repeats every cycle days.
     */
    public static Pair<Long, Long> getNextHeartBeatAlarmTimeAndIntervalInMs(DeviceHeartBeat dhb) {
        long intervalInMs = dhb.cycle * 86400000L;
        Calendar calendar = new GregorianCalendar();
        calendar.add(Calendar.DAY_OF_MONTH, dhb.cycle);
        try {
            int from = toMinutes(dhb.timeRangeFrom);
            int to = toMinutes(dhb.timeRangeTo);
            int span = to >= from ? to - from : to + 24 * 60 - from;
            int minuteOfDay = (from + new Random().nextInt(span + 1)) % (24 * 60);
            calendar.set(Calendar.HOUR_OF_DAY, minuteOfDay / 60);
            calendar.set(Calendar.MINUTE, minuteOfDay % 60);
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);
        } catch (RuntimeException e) {
            DirLog.i(TAG, "getNextHeartBeatAlarmTimeAndIntervalInMs: bad time range " + e.getMessage());
        }
        return new Pair<>(calendar.getTimeInMillis(), intervalInMs);
    }
}
