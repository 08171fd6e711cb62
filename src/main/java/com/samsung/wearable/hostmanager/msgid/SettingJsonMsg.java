/*
 * Five consecutive integer identifiers, 9900 to 9904, for setting-related messages, held as
 * implicitly public static final interface constants.
 */
package com.samsung.wearable.hostmanager.msgid;

/**
 * @brief interface that serve Setting message.
 */
public interface SettingJsonMsg {
    int JSON_MESSAGE_CHANGED_SETTING_VALUE_FROM_WEARABLE = 9900;
    int JSON_MESSAGE_SEND_FULLSETTING_UI_UPDATE_REQUEST_FROM_WEARABLE = 9901;
    int JSON_MESSAGE_CANNOT_PLAY_DURING_CALL = 9902;
    int JSON_MESSAGE_RESTRICTED_MENU_FOR_KNOX_POLICY = 9903;
    int JSON_MESSAGE_CHANGED_BATTERY_INFO_FROM_WEARABLE = 9904;
}
