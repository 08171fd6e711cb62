/*
 * Static helpers that tell which watch plugin package is running and what kind of peer device is
 * connected. The package checks compare the context's package name with fixed plugin names and
 * return false for a null context. getWeatherWidgetGearMode reads a mode number from another
 * package's meta-data, and checkOOSInternal combines that mode with the Moden check and isOOS.
 */
package com.samsung.accessory.saweather.common;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.samsung.android.sdk.accessory.SAPeerAgent;
import com.samsung.android.weather.infrastructure.debug.SLog;
import com.samsung.android.weather.ui.common.app.gear.WXGUIModeProvider;
import com.samsung.android.weather.ui.common.content.WeatherContext;

public class SAWeatherUtils {
    /**
     * Substrings that isModenLite looks for in the Bluetooth name of the connected device.
     */
    private static final String MODEL_NAME_FIT = "Galaxy Fit";
    private static final String MODEL_NAME_FIT_e_old = "Galaxy Fit e";
    private static final String MODEL_NAME_FIT_e = "Galaxy Fit\u24d4";
    public SAWeatherUtils() {
    }

    public static boolean checkOOSInternal(final Context context) {
        final int widgetMode = getWeatherWidgetGearMode(context);
        // isOOS returns false, so as written this returns false for every context, whatever the
        // widget mode.
        return isGearModen(context) && widgetMode < 3 && isOOS();

    }

    /**
     * Returns 0 in standalone mode. Otherwise it returns the int meta-data read from the daemon
     * package, with 0 when the key is missing. A missing package or null metaData throws, is
     * caught, and also gives 0. For example, a meta-data value of 2 passes the widgetMode < 3 test
     * in checkOOSInternal.
     */
    public static int getWeatherWidgetGearMode(final Context context) {
        boolean isStandAlone = new WXGUIModeProvider(WeatherContext.getConfiguration()).isStandAlone(context);
        if (isStandAlone) {
            return 0;
        } else {
            try {
                ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo("com.sec.android.daemonapp", PackageManager.GET_META_DATA);
                return appInfo.metaData.getInt("com.samsung.android.weather.gearmode", 0);
            }
            catch (Exception e){
                SLog.e("","Failed to load meta-data : " + e.getLocalizedMessage());
                return 0;
            }
        }
    }

    public static boolean isGearFit(final Context context) {
        return context != null? "com.samsung.android.gearfit2plugin".equals(context.getPackageName()) : false;
    }

    public static boolean isGearFit3(final Context context) {
        return context != null? "com.samsung.wearable.fit3plugin".equals(context.getPackageName()) : false;
    }

    public static boolean isGearModen(final Context context) {
        return context != null? "com.samsung.android.modenplugin".equals(context.getPackageName()) : false;
    }

    public static boolean isGearNeat(final Context context) {
        return context != null? "com.samsung.android.neatplugin".equals(context.getPackageName()) : false;
    }

    /**
     * A null peer counts as Lite. Otherwise the result comes from the Bluetooth name of the
     * accessory's address. Any exception, such as a missing default adapter, a bad address or a
     * null name, returns false.
     */
    public static boolean isModenLite(SAPeerAgent peerAgent) {
        boolean isModenLite = true;
        if (peerAgent == null) {
            return true;
        } else {
            String remoteDevice = peerAgent.getAccessory().getAddress();
            try {
                BluetoothDevice bluetoothDevice = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(remoteDevice);
                // The result stays true only when the name contains one of the two Fit e strings.
                // A name containing only "Galaxy Fit" falls into this branch and gives false.
                if (!bluetoothDevice.getName().contains(MODEL_NAME_FIT_e) && !bluetoothDevice.getName().contains(MODEL_NAME_FIT_e_old)) {
                    bluetoothDevice.getName().contains(MODEL_NAME_FIT);
                    isModenLite = false;
                }
                SLog.d("","device name : " + bluetoothDevice.getName() + " , isModenLite : " + isModenLite);
            }catch (Exception e) {
                SLog.e("","Exception : " + e.getLocalizedMessage());
                return false;
            }

            return isModenLite;
        }

    }
    public static Boolean isOOS() {
        return false;
    }

    /**
     * True for any of the four plugin packages checked above, and false for a null context.
     */
    public static boolean isSupportOnlyCurrentLocation(final Context context) {
        return isGearFit(context) || isGearModen(context) || isGearNeat(context) || isGearFit3(context);

    }
}
