/*
 * Integer message identifiers for plugin-manager traffic: two 9000-range response codes and a
 * contiguous 1981–1989 block of app-install events. They are compared by value, so each must stay
 * distinct from the others.
 */
package com.samsung.wearable.hostmanager.msgid;

/**
 * @brief interface that serve Plugin manager message.
 */
public interface PMJSonMsg {
    int JSON_MESSAGE_INSTALLED_OR_UNINSTALL_APP_RES_FOR_MAINPAGE = 9001;
    int JSON_MESSAGE_INSTALLED_OR_UNINSTALL_APP_RES_FOR_APPPAGE = 9002;

    // - for install app
    int MESSAGE_BAPP_INSTALL_RESULT = 1981;
    int MESSAGE_BAPP_INSTALLING_STATE = 1982;
    int MESSAGE_BAPP_CONNECTED_STATE = 1983;
    int MESSAGE_FILE_TRANSFER_ID = 1984;
    int MESSAGE_FILE_TRANSFER_COMPLETE = 1985;
    int MESSAGE_CREATE_INSTALL_STATE_OBJECT = 1986;
    int MESSAGE_SET_PACKAGE_NAME_WGT_ONLY = 1987;
    int MESSAGE_SET_FILE_PATH = 1988;
    int MESSAGE_BAPP_GEAR_STORAGE_RESULT = 1989;
}
