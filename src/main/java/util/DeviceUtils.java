package util;

import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.View;

import java.util.Locale;

/** What the marketing-push library asks about the phone. */
public final class DeviceUtils {
    private DeviceUtils() {}

    /** The locale as language_COUNTRY, e.g. "en_GB". */
    public static String getLanguageTag() {
        return Locale.getDefault().toString();
    }

    /** The language part of the locale ("en" for en_GB), which sub-locale look-ups match on. */
    public static String getCountry() {
        return Locale.getDefault().getLanguage();
    }

    /** 1 on the maker's own phones, 2 on others (they get the "type2" resources). */
    public static int getPlatformType(Context context) {
        return "samsung".equalsIgnoreCase(Build.MANUFACTURER) ? 1 : 2;
    }

    public static boolean isRtl() {
        return TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL;
    }

    public static int getOsVersion(Context context) {
        return Build.VERSION.SDK_INT;
    }

    /** 2 on a tablet (smallest width 600dp or more), 1 on a phone. */
    public static int getDeviceType(Context context) {
        return context.getResources().getConfiguration().smallestScreenWidthDp >= 600 ? 2 : 1;
    }

    /** True while Do not disturb holds back ordinary notifications. */
    public static boolean isDoNotDisturbTime(Context context) {
        NotificationManager manager = context.getSystemService(NotificationManager.class);
        return manager != null
                && manager.getCurrentInterruptionFilter() > NotificationManager.INTERRUPTION_FILTER_ALL;
    }

    /** The SIM's country code (MCC), null without a SIM. */
    public static String getMcc(Context context) {
        TelephonyManager tm = context.getSystemService(TelephonyManager.class);
        String op = tm == null ? null : tm.getSimOperator();
        return TextUtils.isEmpty(op) || op.length() < 3 ? null : op.substring(0, 3);
    }

    /** The network's country code (MCC), null when not registered. */
    public static String getNmcc(Context context) {
        TelephonyManager tm = context.getSystemService(TelephonyManager.class);
        String op = tm == null ? null : tm.getNetworkOperator();
        return TextUtils.isEmpty(op) || op.length() < 3 ? null : op.substring(0, 3);
    }
}
