/*
 * Shared constants for the camera controller: bundle keys, message type codes, version thresholds,
 * intent actions and extras, post delays, camera mode names, and the message ids, parameter names
 * and values of the LAB_CC command set. Nothing here has logic, so changing a value changes what
 * every user of that constant sends or matches.
 */
package com.samsung.wearable.providers.cameracontroller;

public class CCConstant {
    // Bundle keys
    public static final String BUNDLE_KEY_TIMER_STATE = "timer-state";
    /**
     * Keys for values placed in a Bundle; the same strings have to be used on the sending and the
     * reading side.
     */
    public static final String BUNDLE_KEY_DEVICE_NAME = "device-name";
    public static final String BUNDLE_KEY_PROVIDER_VERSION = "provider-version";

    // Message types
    public static final int MESSAGE_TYPE_REQUEST_TERMINATE_CAMERA = 10000;
    /**
     * These codes run upward from 10000 with gaps. 10000 is also the value of
     * JSON_MESSAGE_RESPONSE_LAB_CC_CAPABILITY_INFO_FROM_WEARABLE, so context, not the number,
     * decides which set applies.
     */
    public static final int MESSAGE_TYPE_REQUEST_TAKE_PICTURE = 10001;
    public static final int MESSAGE_TYPE_REQUEST_START_RECORDING = 10002;
    public static final int MESSAGE_TYPE_REQUEST_PAUSE_RECORDING = 10003;
    public static final int MESSAGE_TYPE_REQUEST_STOP_RECORDING = 10004;
    public static final int MESSAGE_TYPE_NOTIFY_PROVIDER_LAUNCHED = 10014;
    public static final int MESSAGE_TYPE_NOTIFY_CONTROLLER_APP_LAUNCHED = 10016;
    public static final int MESSAGE_TYPE_NOTIFY_SUCCESS_MIRRORING = 10018;
    public static final int MESSAGE_TYPE_SET_TIMER_STATE = 10021;
    public static final int MESSAGE_TYPE_NOTIFY_PROVIDER_VERSION = 10031;

    /**
     * Version numbers follow major*10000 + minor*100 + patch, so 5.1.1 becomes 50101 and plain
     * integer comparison orders them.
     */
    public static final int ONE_UI_5_0 = 50000;
    public static final int ONE_UI_5_1_1 = 50101;
    public static final int ONE_UI_6_0 = 60000;
    public static final int ONE_UI_6_1 = 60100;
    /**
     * A method name held as text rather than as a direct reference.
     */
    public static final String METHOD_SEM_KEEP_KEYGUARD_WAITING_FOR_ACTIVITY_DRAWN =
            "semKeepKeyguardWaitingForActivityDrawn";
    // SSRM Intent constants
    public static final String CAMERA_INFO = "com.samsung.intent.action.SSRM_REQUEST";
    /**
     * Extra keys used with the CAMERA_INFO action string.
     */
    public static final String CAMERA_STATUS_NAME_KEY = "SSRM_STATUS_NAME";
    public static final String CAMERA_STATUS_VALUE_KEY = "SSRM_STATUS_VALUE";

    public static final String CAMERA_STATUS_PREVIEW_TEXT = "Camera_preview";
    public static final String CAMERA_STATUS_PHOTO_TEXT = "Camera_photo";
    public static final String CAMERA_STATUS_RECORDING_TEXT = "Camera_recording";

    /**
     * Delays in milliseconds, typed long.
     */
    public static final long POST_DELAY_ONE_THOUSAND_MILLISECONDS = 1000L;
    public static final long POST_DELAY_FIVE_HUNDRED_MILLISECONDS = 500L;
    public static final long POST_DELAY_THREE_HUNDRED_MILLISECONDS = 300L;

    /**
     * The start and stop actions both begin with the camera package name.
     */
    public static final String CAMERA_START_ACTION = "com.sec.android.app.camera.ACTION_CAMERA_START";
    public static final String CAMERA_APP_PACKAGE_NAME = "com.sec.android.app.camera";
    public static final String CAMERA_STOP_ACTION = "com.sec.android.app.camera.ACTION_CAMERA_STOP";
    public static final String CAMERA_IS_SECURE = "isSecure";
    /**
     * Lowercase mode names; String.equals against them is case-sensitive.
     */
    public static final String CAMERA_MODE_PHOTO = "photo";
    public static final String CAMERA_MODE_VIDEO = "video";
    public static final String CAMERA_MODE_MORE = "more";
    public static final String CAMERA_MODE_PORTRAIT = "portrait";

    public static final int COMMON_DISPLAY_ID = -1;

    public static final String SAMSUNG = "samsung";
    public static final int ROUTE_TYPE_REMOTE_DISPLAY = 4;

    // Camera Controller commands
    public static final int MSG_TYPE_LAB_CC_REQUEST = 0;
    /**
     * These response codes reuse the 10000 range of the message types above; 10001 is not defined
     * here.
     */
    public static final int JSON_MESSAGE_RESPONSE_LAB_CC_CAPABILITY_INFO_FROM_WEARABLE = 10000;
    public static final int JSON_MESSAGE_RESPONSE_LAB_CC_STATUS_CHANGED_FROM_WEARABLE = 10002;
    public static final int JSON_MESSAGE_RESPONSE_LAB_CC_VISIBILITY_CHANGED_FROM_WEARABLE = 10003;
    /**
     * Frame type, default value and message type codes all start at 0, so a 0 alone does not tell
     * which field it came from.
     */
    public static final int FRAME_TYPE_FIXED = 0;
    public static final int FRAME_TYPE_VARIABLE = 1;
    public static final int DEFAULT_VALUE = 0;
    /**
     * Message ids span 0 to 13 and parameter names 0 to 12 with the same numbers, so each is
     * unique only within its own kind. The record-video parameter values 7, 8 and 9 equal the
     * start, pause and stop message ids, while the mode-select values 13, 14 and 15 do not match
     * their ids 11, 12 and 13.
     */
    public static final int PARAM_VALUE_LAB_CC_MORE_MODE_SELECT = 15;
    public static final int PARAM_VALUE_LAB_CC_PHOTO_MODE_SELECT = 14;
    public static final int PARAM_VALUE_LAB_CC_VIDEO_MODE_SELECT = 13;
    public static final int MSG_ID_LAB_CC_SELECT_MORE_MODE_INFO = 13;
    public static final int MSG_ID_LAB_CC_SELECT_PHOTO_MODE_INFO = 12;
    public static final int MSG_ID_LAB_CC_SELECT_VIDEO_MODE_INFO = 11;
    public static final int PARAM_NAME_LAB_CC_FOLD_STATUS_FOLD_STATE = 12;
    public static final int PARAM_NAME_LAB_CC_FOLD_STATUS_DEVICE_STATE = 11;
    public static final int PARAM_NAME_LAB_CC_FOLD_SUPPORT_LARGE_COVER_SCREEN = 10;
    public static final int MSG_ID_LAB_CC_FOLD_STATUS_INFO = 10;
    public static final int PARAM_VALUE_LAB_CC_PAUSE_VIDEO_RECORD = 8;
    public static final int PARAM_VALUE_LAB_CC_STOP_VIDEO_RECORD = 9;
    public static final int PARAM_VALUE_LAB_CC_START_VIDEO_RECORD = 7;
    public static final int MSG_ID_LAB_CC_RECORD_VIDEO_STOP_INFO = 9;
    public static final int MSG_ID_LAB_CC_RECORD_VIDEO_PAUSE_INFO = 8;
    public static final int MSG_ID_LAB_CC_RECORD_VIDEO_START_INFO = 7;
    public static final int PARAM_NAME_LAB_CC_CAMERA_EXIT = 6;
    public static final int MSG_ID_LAB_CC_EXIT_CAMERA_INFO = 6;
    public static final int PARAM_NAME_LAB_CC_VISIBILITY = 5;
    public static final int MSG_ID_LAB_CC_VISIBILITY_INFO = 5;
    public static final int PARAM_NAME_LAB_CC_STATUS = 4;
    public static final int MSG_ID_LAB_CC_STATUS_INFO = 4;
    public static final int PARAM_NAME_LAB_CC_CAMERA_LAUNCH = 3;
    public static final int MSG_ID_LAB_CC_CAMERA_APP_BACKGROUND_INFO = 3;
    public static final int PARAM_NAME_LAB_CC_CAMERA_APP_NOT_TOP = 2;
    public static final int MSG_ID_LAB_CC_TAKE_SHOT_INFO = 2;
    /**
     * Equal numbers do not mean equal meaning: TAKE_SHOT is parameter 1 but message id 2, and
     * CAMERA_LAUNCH is parameter 3 while the launch message id is 1.
     */
    public static final int PARAM_NAME_LAB_CC_TAKE_SHOT = 1;
    public static final int MSG_ID_LAB_CC_LAUNCH_CAMERA_INFO = 1;
    /**
     * Request is 0 and response is 1, the same values as the two frame types.
     */
    public static final int MSG_TYPE_LAB_CC_RESPONSE = 1;
    public static final int PARAM_NAME_LAB_CC_SUPPORT_WATCH = 0;
    public static final int MSG_ID_LAB_CC_CAMERA_CAPABILITY_INFO = 0;

    /**
     * Each feature key's value is the same as its constant name, so renaming a constant must leave
     * the string unchanged.
     */
    public static final String SEC_FLOATING_FEATURE_COMMON_CONFIG_DEVICE_MANUFACTURING_TYPE = "SEC_FLOATING_FEATURE_COMMON_CONFIG_DEVICE_MANUFACTURING_TYPE";
    public static final String SEC_FLOATING_FEATURE_FRAMEWORK_SUPPORT_FOLDABLE_TYPE_FLIP = "SEC_FLOATING_FEATURE_FRAMEWORK_SUPPORT_FOLDABLE_TYPE_FLIP";
    public static final String SEC_FLOATING_FEATURE_FRAMEWORK_SUPPORT_FOLDABLE_TYPE_FOLD = "SEC_FLOATING_FEATURE_FRAMEWORK_SUPPORT_FOLDABLE_TYPE_FOLD";
    public static final String SEC_FLOATING_FEATURE_FRAMEWORK_SUPPORT_LARGE_COVER_SCREEN = "SEC_FLOATING_FEATURE_FRAMEWORK_SUPPORT_LARGE_COVER_SCREEN";
    public static final String SEC_FLOATING_FEATURE_FRAMEWORK_SUPPORT_HALF_FOLDED_MODE = "SEC_FLOATING_FEATURE_FRAMEWORK_SUPPORT_HALF_FOLDED_MODE";
    public static final String SEC_FLOATING_FEATURE_CAMERA_SUPPORT_CONTROLLING_WATCH = "SEC_FLOATING_FEATURE_CAMERA_SUPPORT_CONTROLLING_WATCH";
    public static final String SEC_FLOATING_FEATURE_FRAMEWORK_SUPPORT_WM_CONTROLS_DISPLAY_SWITCH = "SEC_FLOATING_FEATURE_FRAMEWORK_SUPPORT_WM_CONTROLS_DISPLAY_SWITCH";

    /**
     * A version string in dotted form, not in the numeric form of the version constants above.
     */
    public static final String mavenVersion = "1.0.16";

}
