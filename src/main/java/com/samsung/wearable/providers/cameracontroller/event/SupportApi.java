/*
 * Reads device capability flags once and exposes them through static getters to the rest of the
 * camera controller. Building an instance, normally through getInstance(Context), runs initialize.
 * That fills the static fields from floating-feature keys and one system property, but only when
 * the lowercased manufacturer string contains the vendor name. Otherwise every flag keeps its
 * default of false, the model string stays empty and the version stays 0. Each getter just logs
 * and returns a static field, so callers see those defaults until the first instance has been
 * built.
 */
package com.samsung.wearable.providers.cameracontroller.event;

import android.content.Context;
import android.os.Build;
import android.os.SemSystemProperties;
import android.util.Log;

import com.samsung.android.feature.SemFloatingFeature;

public class SupportApi {
    public static boolean FRAMEWORK_SUPPORT_HALF_FOLDED_MODE;
    public static boolean FRAMEWORK_SUPPORT_WM_CONTROLS_DISPLAY_SWITCH;
    /**
     * Empty until initialize reads the manufacturing-type feature; isJDMModel compares it ignoring
     * case, so the empty default gives false.
     */
    public static String PHONE_MODEL = "";
    /**
     * Per-instance result of the manufacturer check; it gates the whole body of initialize and no
     * getter returns it.
     */
    boolean isSamsungDevice = false;
    private static boolean CAMERA_SUPPORT_WATCH_CONTROL;
    public static boolean FRAMEWORK_SUPPORT_LARGE_COVER_SCREEN;
    public static boolean support;
    private static final String TAG = "[CCtrl]_SupportApi";


    /**
     * Stays false unless initialize reaches its version branch; see the rule where it is computed.
     */
    public static boolean ZOOM_CONTROL_BLOCK = false;
    public static int mOneUiVersion;

    /**
     * Returns the existing singleton without creating it, so it yields null if
     * getInstance(Context) has not run yet.
     */
    public static SupportApi getInstance() {
        Log.i(TAG, "getInstance called");
        return mInstance;
    }

    /**
     * Double-checked locking over the volatile mInstance lets only one thread construct the
     * instance; later calls return that instance whatever context they pass.
     */
    public static SupportApi getInstance(Context context) {
        Log.i(TAG, "getInstance with context called");
        if (mInstance == null) {
            synchronized (SupportApi.class) {
                if (mInstance == null) {
                    mInstance = new SupportApi(context);
                }
            }
        }
        return mInstance;
    }

    /**
     * Public, so each direct construction runs initialize again and rewrites the shared static
     * flags.
     */
    public SupportApi(Context context) {
        Log.i(TAG, "Support api innitialized");
        initialize();
    }

    private static volatile SupportApi mInstance = null;

    public static int getApiVersion() {
        Log.i(TAG, "getApiVersion called");
        return Build.VERSION.SDK_INT;
    }

    public static int getOneUiVersion() {
        Log.i(TAG, "mOneUiVersion : " + mOneUiVersion);
        return mOneUiVersion;
    }

    public static boolean isJDMModel (){
        Log.i(TAG, "PHONE_MODEL :" + PHONE_MODEL);
        return PHONE_MODEL.toLowerCase().equals("jdm");
    }

    public static boolean isSupportApi() {
        Log.i(TAG, "support :" + support);
        return support;
    }

    public static boolean isSupportDisplaySwitch() {
        Log.i(TAG, "FRAMEWORK_SUPPORT_WM_CONTROLS_DISPLAY_SWITCH :" + FRAMEWORK_SUPPORT_WM_CONTROLS_DISPLAY_SWITCH);
        return FRAMEWORK_SUPPORT_WM_CONTROLS_DISPLAY_SWITCH;
    }

    public static boolean isSupportHalfFold() {
        Log.i(TAG, "FRAMEWORK_SUPPORT_HALF_FOLDED_MODE :" + FRAMEWORK_SUPPORT_HALF_FOLDED_MODE);
        return FRAMEWORK_SUPPORT_HALF_FOLDED_MODE;
    }

    public static boolean isSupportLargeCoverScreen() {
        Log.i(TAG, "FRAMEWORK_SUPPORT_LARGE_COVER_SCREEN :" + FRAMEWORK_SUPPORT_LARGE_COVER_SCREEN);
        return FRAMEWORK_SUPPORT_LARGE_COVER_SCREEN;
    }

    public static boolean isSupportWatch() {
        Log.i(TAG, "CAMERA_SUPPORT_WATCH_CONTROL :" + CAMERA_SUPPORT_WATCH_CONTROL);
        return CAMERA_SUPPORT_WATCH_CONTROL;
    }

    public static boolean isZoomControlBlock() {
        return ZOOM_CONTROL_BLOCK;
    }

    /**
     * Order matters here: the half-fold flag must be read before ZOOM_CONTROL_BLOCK is derived
     * from it.
     */
    public void initialize() {
        Log.i(TAG, "initialize called");
        String manufacturer = Build.MANUFACTURER;
        if (manufacturer != null) {
            isSamsungDevice = manufacturer.toLowerCase().contains("samsung");
        }
        if (isSamsungDevice) {
            Log.i(TAG, "initialize started");
            support = true;
            Log.i(TAG, "support : " + support);
            PHONE_MODEL = SemFloatingFeature.getInstance().getString("SEC_FLOATING_FEATURE_COMMON_CONFIG_DEVICE_MANUFACTURING_TYPE");
            CAMERA_SUPPORT_WATCH_CONTROL = SemFloatingFeature.getInstance().getBoolean("SEC_FLOATING_FEATURE_CAMERA_SUPPORT_CONTROLLING_WATCH");
            Log.i(TAG, "CAMERA_SUPPORT_WATCH_CONTROL :" + CAMERA_SUPPORT_WATCH_CONTROL);
            FRAMEWORK_SUPPORT_HALF_FOLDED_MODE = SemFloatingFeature.getInstance().getBoolean("SEC_FLOATING_FEATURE_FRAMEWORK_SUPPORT_HALF_FOLDED_MODE");
            Log.i(TAG, "FRAMEWORK_SUPPORT_HALF_FOLDED_MODE :" + FRAMEWORK_SUPPORT_HALF_FOLDED_MODE);
            // From SDK R (30) upward the display-switch flag comes from the fold-type key; below R
            // it comes from the window-manager key.
            if (getApiVersion() >= Build.VERSION_CODES.R) {
                FRAMEWORK_SUPPORT_WM_CONTROLS_DISPLAY_SWITCH = SemFloatingFeature.getInstance().getBoolean("SEC_FLOATING_FEATURE_FRAMEWORK_SUPPORT_FOLDABLE_TYPE_FOLD");
            } else {
                FRAMEWORK_SUPPORT_WM_CONTROLS_DISPLAY_SWITCH = SemFloatingFeature.getInstance().getBoolean("SEC_FLOATING_FEATURE_FRAMEWORK_SUPPORT_WM_CONTROLS_DISPLAY_SWITCH");
            }
            Log.i(TAG, "FRAMEWORK_SUPPORT_WM_CONTROLS_DISPLAY_SWITCH :" + FRAMEWORK_SUPPORT_WM_CONTROLS_DISPLAY_SWITCH);
            // The test is strictly above S (31), so on S and below mOneUiVersion stays 0 and
            // ZOOM_CONTROL_BLOCK stays false.
            if (getApiVersion() > Build.VERSION_CODES.S) {
                mOneUiVersion = SemSystemProperties.getInt("ro.build.version.oneui", 0);
                Log.i(TAG, "mOneUiVersion : " + mOneUiVersion);
                // True only for an exact value of 50000 together with half-fold support: 50000
                // with half-fold false gives false, and 50101 with half-fold true also gives
                // false.
                ZOOM_CONTROL_BLOCK = mOneUiVersion == 50000 && FRAMEWORK_SUPPORT_HALF_FOLDED_MODE;
                Log.i(TAG, "ZOOM_CONTROL_BLOCK : " + ZOOM_CONTROL_BLOCK);
            }
            FRAMEWORK_SUPPORT_LARGE_COVER_SCREEN = SemFloatingFeature.getInstance().getBoolean("SEC_FLOATING_FEATURE_FRAMEWORK_SUPPORT_LARGE_COVER_SCREEN");
            Log.i(TAG, "FRAMEWORK_SUPPORT_LARGE_COVER_SCREEN :" + FRAMEWORK_SUPPORT_LARGE_COVER_SCREEN);
        }
    }
}
