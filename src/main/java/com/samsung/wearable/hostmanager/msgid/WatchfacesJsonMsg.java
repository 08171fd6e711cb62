package com.samsung.wearable.hostmanager.msgid;

public interface WatchfacesJsonMsg {
    String MSG_KEY = "MSG_KEY";

    // message type
    int JSON_MESSAGE_WATCHFACE_DATESTR_RES_FROM_WEARABLE = 1001;        // send datestring from APP.
    int JSON_MESSAGE_WATCHFACE_UPDATE_DETAIL_SETTING_FROM_WEARABLE = 1002;    // send watchface detail data from APP.
    int JSON_MESSAGE_WATCHFACE_UPDATE_ICON_FROM_WEARABLE = 1004;    // send watchface clock icon data from APP.
    int JSON_MESSAGE_WATCHFACE_SET_IDLE_FROM_WEARABLE = 1005;    // changed wearable watchface from APP.
    int JSON_MESSAGE_WATCHFACE_TIMESTR_RES_FROM_WEARABLE = 1010;        // send timestring from APP.
    int JSON_MESSAGE_WATCHFACE_BEZEL_UPDATE = 1309;
    int JSON_MESSAGE_WATCHFACE_UNINSTALL_COMPLETE = 1501;    // watchface uninstall complete.

    /**
     * Constant names and their values differ, e.g. WATCHFACE_VER carries "WF_VER" and WF_POS
     * carries "WATCH_FACE_POSITION"; match against the value.
     */
    String WATCHFACE_VER = "WF_VER";
    String WF_POS = "WATCH_FACE_POSITION";
    String SAMPLER_POS = "SAMPLER_POSITION";
    String WATCHFACE_INFO = "WATCHFACE_INFO";
    //watch face roaming
    String WATCHFACE_BEFORE_ROAMING = "watchface_before_roaming";
    String WATCHFACE_SET_ROAMING = "WATCHFACE_SET_ROAMING";
    String WATCHFACE_RESTORE = "WATCHFACE_RESTORE";
    //setup sharedprefs db name
    String WATCHFACE_SETUP_PREF = "watcface_setup";
    String SELECTED_WF_KEY = "SELECTED_WF";

    String NOTI_INDICATOR_DEFAULT = "true";
    String WATCHFACE_SETTINGS_NOTI_INDICATOR = "wf_settings_noti_indicator";
    String WATCHFACE_CHANGED_BROADCAST_ACTION = "com.samsung.android.modenplugin.WATCHFACE_CHANGED";
}
