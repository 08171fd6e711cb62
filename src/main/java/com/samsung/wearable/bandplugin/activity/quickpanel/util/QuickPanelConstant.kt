/*
 * Collects the quick panel constants (message ids and types, bundle keys, data-transfer paths,
 * icon, backup and zip file names) in a companion object, so callers read them without creating an
 * instance.
 */
package com.samsung.wearable.bandplugin.activity.quickpanel.util

class QuickPanelConstant {
    companion object {
        const val ACTION_OOBE_FINISHED = "com.samsung.android.wearable.action.ACTION_OOBE_FINISHED"
        const val KEY_OOBE_DEVICE_ADDRESS = "oobe_finish_device_address"
        const val MSG_ID_QUICK_SETTINGS = "quick_settings"
        const val MSG_ID_QUICK_SETTINGS_ICON = "quick_settings_icon"
        const val MSG_TYPE_GET = 0
        const val MSG_TYPE_RESP = 3
        const val MSG_TYPE_NOTI = 4

        const val QUICK_PANEL_KEY_ITEM_STATUS = "item_status"
        const val QUICK_PANEL_KEY_NAME = "name"

        /**
         * Starts and ends with a slash because getItemImageUri puts it directly between the app
         * data directory and the image file name.
         */
        const val ITEM_ICON_LOCATION = "/files/QuickPanelImg/"
        const val BASIC_DATA_TRANSFER_PATH = "/wcs_extension/quickaction/info"
        const val FILE_DATA_TRANSFER_PATH = "/wcs_extension/quickaction/info/channel/icon"
        /**
         * Same directory name as the one inside ITEM_ICON_LOCATION.
         */
        const val EXTRACTED_ICON_DIR = "QuickPanelImg"
        const val QUICK_PANEL_BACKUP_TEMP_DIR = "qpTempBackup"
        const val KEY_PHONE_SWITCHING = "phone_switching"
        const val QUICK_PANEL_BACKUP_FILE_NAME = "quick_panel_backup_file.xml"
        const val ZIP_FILE_NAME = "quicksettingicon.zip"
    }
}
