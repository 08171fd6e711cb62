/*
 * Answers device-identity questions from static helpers: brand, model and manufacturer
 * (overridable through developer options), vendor platform family, ABI width, process name,
 * installed packages and hashed or advertising device identifiers. isSamsungDevice builds on
 * getBrand, getModel and getManufacturer, and isLegacyDevice builds on isSamsungDevice. The two
 * unique-id methods draw on telephony, build serial, OAID or ANDROID_ID, and they return an empty
 * string when nothing usable is found or the lookup fails.
 */
package com.samsung.android.weather.infrastructure.system;

import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;

import com.samsung.android.weather.infrastructure.debug.SLog;
import com.samsung.android.weather.infrastructure.debug.WXDevOpts;
import com.samsung.android.weather.infrastructure.system.ids.WXDeviceIdsBindListener;
import com.samsung.android.weather.infrastructure.system.ids.WXDeviceIdsManager;
import com.samsung.android.weather.infrastructure.system.ids.WXDeviceIdsPreferences;
import com.samsung.android.weather.infrastructure.system.lib.WXBuildInterface;
import com.samsung.android.weather.infrastructure.system.lib.WXPropertiesInterface;
import com.samsung.android.weather.infrastructure.system.lib.WXTelephonyInterface;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.List;

public class WXSystemFeature {
    public static final String MODEL_SAMSUNG = "samsung";
    public static final String MODEL_GOOGLE = "google";

    /**
     * Maps legacy package names to short codes; only the keys are read here, by isLegacyDevice.
     */
    public static final HashMap<String, String> LEGACY_PACKAGES;

    static {
        LEGACY_PACKAGES = new HashMap<>();

        LEGACY_PACKAGES.put("com.sec.android.widgetapp.ap.hero.accuweather", "ACC");
        LEGACY_PACKAGES.put("com.sec.android.widgetapp.ap.hero.cmaweather", "CMA");
        LEGACY_PACKAGES.put("com.sec.android.widgetapp.ap.hero.kweather", "KOR");
        LEGACY_PACKAGES.put("com.sec.android.widgetapp.ap.hero.weathernewsjp", "JPN_V4");
    }

    /**
     * A GED model is rejected before the brand is checked. Otherwise brand "Samsung" (any case)
     * gives true, and a matching manufacturer also gives true unless the brand is MODEL_GOOGLE.
     * For example, brand "google" with manufacturer "samsung" gives false.
     */
    public static boolean isSamsungDevice(String brand, String model, String manufacturer) {
        if (isSamsungGEDModel(model)) {
            return false;
        }

        if (MODEL_SAMSUNG.equalsIgnoreCase(brand)) {
            return true;
        } else if (!MODEL_GOOGLE.equalsIgnoreCase(brand) && MODEL_SAMSUNG.equalsIgnoreCase(manufacturer)) {
            return true;
        }

        return false;
    }

    public static boolean isSamsungDevice() {
        return isSamsungDevice(getBrand(), getModel(), getManufacturer());
    }

    /**
     * The 64-bit list is checked first, so a device supporting both widths reports "64"; "ex" is
     * returned only when both lists are empty.
     */
    public static String getAbiType() {
        if (Build.SUPPORTED_64_BIT_ABIS.length > 0) {
            return "64";
        } else if (Build.SUPPORTED_32_BIT_ABIS.length > 0) {
            return "32";
        } else {
            return "ex";
        }
    }

    public static String getBrand() {
        // When developer options are on and hold an entity, its value replaces the real build
        // value; getManufacturer and getModel follow the same rule.
        if (WXDevOpts.isEnabled() && WXDevOpts.getEntity() != null) {
            return WXDevOpts.getEntity().getBrand();
        }

        return Build.BRAND;
    }

    /**
     * Appends a fixed suffix to the identifier and returns the SHA-256 of its UTF-8 bytes as 64
     * lowercase hex characters. It returns an empty string if the digest or encoding is
     * unavailable.
     */
    private static String getHash(String identifier) {
        final String key = identifier + "SALT_PLACEHOLDER";
        try {
            final MessageDigest digest = MessageDigest.getInstance("SHA-256");
            final byte[] hash = digest.digest(key.getBytes("UTF-8"));
            final StringBuilder hexString = new StringBuilder();

            for (final byte b : hash) {
                // Masking with 0xff turns a negative byte into 0..255, and adding 0x100 forces
                // three hex digits before the first is dropped. For example, 0x0a becomes "10a",
                // giving "0a", and -1 becomes 255, giving "1ff" and then "ff".
                final String str = Integer.toString((b & 0xff) + 0x100, 16).substring(1);
                hexString.append(str);
            }
            return hexString.toString();
        } catch (final NoSuchAlgorithmException | UnsupportedEncodingException e) {
            SLog.e("", "" + e.getLocalizedMessage());
        }

        return "";
    }

    public static String getManufacturer() {
        if (WXDevOpts.isEnabled() && WXDevOpts.getEntity() != null) {
            return WXDevOpts.getEntity().getManufacturer();
        }

        return Build.MANUFACTURER;
    }

    public static String getModel() {
        if (WXDevOpts.isEnabled() && WXDevOpts.getEntity() != null) {
            return WXDevOpts.getEntity().getModel();
        }

        return Build.MODEL;
    }

    /**
     * Starts the bind without waiting for it; the listeners only log. The result is whatever value
     * "device_oaid" holds in the preferences at the moment of the call, or "" if none is stored.
     */
    private static String getOAID(Context context) {
        WXDeviceIdsManager.getDeviceIDSManager(context, new WXDeviceIdsBindListener() {
            @Override
            public void onBindSuccess(WXDeviceIdsManager idService) {
                SLog.d("", "DeviceIdService bind success");
            }

            @Override
            public void onBindFail() {
                SLog.e("", "DeviceIdService bind fail");
            }
        });

        return WXDeviceIdsPreferences.getString(context, "device_oaid", "");
    }

    /**
     * Tries the telephony device id first and then the build serial, skipping empty values and
     * Build.UNKNOWN. Only the hash of the chosen value is returned, never the raw id. A
     * SecurityException from either lookup is logged and yields "".
     */
    public static String getPrimaryUniqueId(Context context) {
        try {
            String deviceId = WXTelephonyInterface.get().getDeviceId(context);
            if (deviceId != null && deviceId.length() > 0) {
                return getHash(deviceId);
            }

            String serialNumber = Build.getSerial();
            if (serialNumber != null && serialNumber.length() > 0) {
                if (!Build.UNKNOWN.equals(serialNumber)) {
                    return getHash(serialNumber);
                }
            }

        } catch (SecurityException e) {
            SLog.e("", "" + e.getLocalizedMessage());
        }

        return "";
    }

    public static String getProcessName(Context context) {
        try {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningAppProcessInfo> procList = am.getRunningAppProcesses();
            if (procList != null) {
                for (ActivityManager.RunningAppProcessInfo appProc : procList) {
                    // Compares against this process's pid; if no entry matches, the list is null,
                    // or any exception occurs, the package name is returned instead.
                    if (appProc.pid == android.os.Process.myPid())
                        return appProc.processName;
                }
            }
        } catch (Exception e) {
            SLog.e("", "" + e.getLocalizedMessage());
        }

        return context.getPackageName();
    }

    public static int getSDKVersion() {
        return Build.VERSION.SDK_INT;
    }

    // Prefers the OAID where supported, otherwise falls back to ANDROID_ID
    public static String getSecondaryUniqueId(Context context) {
        // OAID is tried only when the ISO country is "CN"; an empty OAID falls through to
        // ANDROID_ID.
        if (isOAIDSupported()) {
            String oaid = getOAID(context);
            if (oaid != null && oaid.length() > 0) {
                return oaid;
            }
        }

        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static int getSepVersion() {
        return WXBuildInterface.get().getSemInt();
    }

    public static boolean isLegacyDevice(Context context) {
        // Only devices that pass isSamsungDevice can be legacy devices.
        if (!isSamsungDevice()) {
            return false;
        }

        // Returns true on the first key that is installed. A missing package is logged and the
        // loop continues, so HashMap iteration order does not change the result.
        for (String pkgName : LEGACY_PACKAGES.keySet()) {
            try {
                PackageInfo packageInfo = context.getPackageManager().getPackageInfo(pkgName, PackageManager.GET_META_DATA);
                if (packageInfo != null) {
                    return true;
                }
            } catch (PackageManager.NameNotFoundException e) {
                SLog.e("", "" + e.getLocalizedMessage());
            }
        }

        return false;
    }

    private static boolean isOAIDSupported() {
        return "CN".equalsIgnoreCase(WXPropertiesInterface.get().getISOCountry());
    }

    /**
     * Uses substring matching, so a model string that merely contains one of these codes also
     * counts.
     */
    public static boolean isSamsungGEDModel(String model) {
        if (model == null) {
            return false;
        }

        return model.contains("SM-G900FG") ||
          model.contains("GT-I9505G");
    }

    @TargetApi(Build.VERSION_CODES.ECLAIR)
    public static boolean isSepDevice(Context context) {
        // A null context counts as a SEP device here, whereas isSepLiteDevice returns false for
        // null.
        if (context == null) {
            return true;
        }

        PackageManager pm = context.getPackageManager();
        // Decided by whether the package manager advertises this system feature name.
        return pm.hasSystemFeature("com.samsung.feature.samsung_experience_mobile");
    }

    @TargetApi(Build.VERSION_CODES.ECLAIR)
    public static boolean isSepLiteDevice(Context context) {
        if (context == null) {
            return false;
        }

        PackageManager pm = context.getPackageManager();
        return pm.hasSystemFeature("com.samsung.feature.samsung_experience_mobile_lite");
    }

    public static boolean isWeatherAppExist(Context context) {
        try {
            // Returns true only when that exact package is installed; a missing package is logged
            // and yields false.
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo("com.samsung.android.weather", PackageManager.GET_META_DATA);
            if (packageInfo != null) {
                return true;
            }
        } catch (PackageManager.NameNotFoundException e) {
            SLog.e("", "" + e.getLocalizedMessage());
        }


        return false;
    }
}
