/*
 * Holds shared string keys, action strings and small int and boolean defaults as constants, with
 * no methods or mutable state. Many keys are built by appending a dotted suffix to a group prefix,
 * so each resolves to text such as "preference_device_sw_version.device_sw_size". Every field is
 * static final and set from a constant expression, so Java inlines the values into the classes
 * that use them, and a changed value only reaches classes that are recompiled.
 */
package com.samsung.wearable.hostmanager.suota.utils;

/**
 * Has only the implicit public constructor, and nothing needs an instance because every member is
 * static.
 */
public class Constants {
    public static final String PREFERENCE_FOTA_PROCESS = "preference_fota_process";
    public static final String UPDATE_IS_AVAILABLE = "update_is_available";
    public static final String PREFERENCE_DEVICE_SW_VERSION = "preference_device_sw_version";
    public static final String PREFERENCE_DEVICE_SW_VERSION_DESCRIPTION = "preference_device_sw_version_description";
    /**
     * This resolves to "preference_device_sw_version.latest_device_sw_version", and the five keys
     * below follow the same prefix-plus-suffix pattern.
     */
    public static final String LATEST_DEVICE_SW_VERSION = PREFERENCE_DEVICE_SW_VERSION +".latest_device_sw_version";
    public static final String LATEST_DEVICE_SW_DOWNLOAD_URL = PREFERENCE_DEVICE_SW_VERSION +".device_sw_download_url";
    public static final String LATEST_DEVICE_SW_SIZE = PREFERENCE_DEVICE_SW_VERSION +".device_sw_size";
    public static final String CUR_DEVICE_SW_VERSION_IN_SERVER = PREFERENCE_DEVICE_SW_VERSION+".cur_device_sw_version_in_server";
    public static final String LATEST_DEVICE_SW_DESCRIPTION = PREFERENCE_DEVICE_SW_VERSION +".device_sw_description";
    public static final String CURRENT_DEVICE_SW_VERSION = PREFERENCE_DEVICE_SW_VERSION+".current_device_sw_version";
    public static final String PREFERENCE_DEVICE_INFO = "preference_device_info";
    /**
     * This is not built from PREFERENCE_DEVICE_INFO: it joins with an underscore rather than a
     * dot, so it does not have the dotted prefix form used elsewhere.
     */
    public static final String PREFERENCE_DEVICE_INFO_LAST_DEVICE_SW_VERSION = "preference_device_info_last_device_sw_version";
    /**
     * Keys in this run spell out the "preference_fota_process." prefix literally instead of
     * concatenating PREFERENCE_FOTA_PROCESS, so editing that prefix constant would leave them
     * unchanged.
     */
    public static final String FAILED_TO_COPY_COUNT = "preference_fota_process.failed_to_copy_count";
    public static final String CURRENT_FOTA_STATUS = "preference_fota_process.current_fota_status";
    public static final String CURRENT_FOTA_FAIL_REASON = "preference_fota_process.current_fota_fail_reason";
    public static final String IS_INTENTIONALLY_CLOSED = "preference_fota_process.is_intentionally_closed";
    /**
     * The value ends in "Completed" with a capital C, and string comparison is case-sensitive, so
     * any lookup must use this exact text.
     */
    public static final String IS_FORCE_FOTA_COMPLETED = "preference_fota_process.is_force_fota_Completed";
    public static final String IS_FRAMEWORK_TO_BE_INSTALLED = "preference_fota_process.is_framework_to_be_installed";
    public static final String IS_RSRC_TO_BE_INSTALLED = "preference_fota_process.is_rsrc_to_be_installed";
    public static final String IS_FIRST_CHECK_DONE = "preference_fota_process.is_first_check_done";
    public static final String LAST_START_AUTO_UPDATE_TIME = "preference_fota_process.last_start_auto_update_time";
    /**
     * This time-related key uses the software version prefix, not the fota process prefix used by
     * LAST_START_AUTO_UPDATE_TIME above.
     */
    public static final String LAST_VERSION_CHECK_TIME = PREFERENCE_DEVICE_SW_VERSION+".last_version_check_time";
    public static final String LAST_MANUAL_UPDATE_VERSION_CHECK_TIME = PREFERENCE_DEVICE_SW_VERSION+".last_manual_update_version_check_time";
    /**
     * The literal text starts with the same characters as PREFERENCE_SETTING, declared below, but
     * it is not derived from that constant.
     */
    public static final String SETTING_TWS_STATUS = "preference_settings.tws_status";
    public static final String IS_RUNNING = "preference_fota_process.is_running";
    public static final String PREFERENCE_HOME_SW_UPDATE_DNSA = "preference_home_sw_update_dnsa";
    /**
     * The name is spelled DNAS while the value uses the "preference_home_sw_update_dnsa." prefix
     * of the constant above, so callers must use the name exactly as written.
     */
    public static final String HOME_SW_UPDATE_DNAS_ONCE = "preference_home_sw_update_dnsa.card_enable";
    public static final String PREFERENCE_SETTING = "preference_settings";
    public static final String LATER_BUTTON_CLICK_COUNT = "preference_fota_process.later_button_click_count";
    public static final String SUOTA_FILE_NAMES = PREFERENCE_DEVICE_SW_VERSION+".suota_file_names";
    /**
     * These two keys differ only in the "_pref" suffix, so they are separate entries.
     */
    public static final String SUOTA_FILE_NAMES_PREF = PREFERENCE_DEVICE_SW_VERSION+".suota_file_names_pref";
    /**
     * The first key is the overall size entry, and the next two split it into framework and
     * resource parts under the same prefix.
     */
    public static final String SUOTA_FILES_SIZE = PREFERENCE_DEVICE_SW_VERSION+".suota_files_size";
    public static final String SUOTA_FILES_SIZE_FW = PREFERENCE_DEVICE_SW_VERSION+".suota_files_size_fw";
    public static final String SUOTA_FILES_SIZE_RSRC = PREFERENCE_DEVICE_SW_VERSION+".suota_files_size_rsrc";
    /**
     * Unlike the literal fota process keys, this one concatenates PREFERENCE_FOTA_PROCESS, giving
     * "preference_fota_process.download_update_automatically".
     */
    public static final String DOWNLOAD_UPDATE_AUTOMATICALLY = PREFERENCE_FOTA_PROCESS+".download_update_automatically";
    public static final String FOTA_PROGRESS = "fota_progress";
    /**
     * The value is the camelCase "currentDeviceId", which is a different string from
     * FOTAConstants.CURRENT_DEVICE_ID ("current_device_id").
     */
    public static final String CURRENT_DEVICE_ID = "currentDeviceId";
    public static final String FOTA_RESULT = "fota_result";

    //Constants for Band FOTA
    public static final String BAND_PACKAGE_NAME = "com.samsung.android.modenplugin";
    public static final String BAND_FOTA_LAST_UPDATE_DATE = "band_fota_update_date_key";
    public static final String BAND_FOTA_LAST_UPDATE_SUCCESS_DATE = "band_fota_last_update_success_date_key";
    /**
     * Each ACTION_ value is BAND_PACKAGE_NAME's text plus ".suota.action." and a suffix, written
     * out literally, so renaming the package constant would not update them.
     */
    public static final String ACTION_FOTA_UPDATE_AVAILABLE = "com.samsung.android.modenplugin.suota.action.FOTA_UPDATE_AVAILABLE";
    public static final String ACTION_FOTA_UPDATE_CHECKING = "com.samsung.android.modenplugin.suota.action.FOTA_UPDATE_CHECKING";
    public static final String ACTION_FOTA_UPDATE_COPIED = "com.samsung.android.modenplugin.suota.action.FOTA_UPDATE_COPIED";
    public static final String ACTION_FOTA_UPDATE_COPYING = "com.samsung.android.modenplugin.suota.action.FOTA_UPDATE_COPYING";
    public static final String ACTION_FOTA_UPDATE_DOWNLOADING = "com.samsung.android.modenplugin.suota.action.FOTA_UPDATE_DOWNLOADING";
    public static final String ACTION_FOTA_UPDATE_DOWNLOADED = "com.samsung.android.modenplugin.suota.action.FOTA_UPDATE_DOWNLOADED";
    public static final String ACTION_FOTA_UPDATE_DONE = "com.samsung.android.modenplugin.suota.action.FOTA_UPDATE_DONE";
    public static final String ACTION_FOTA_UPDATE_INIT = "com.samsung.android.modenplugin.suota.action.FOTA_UPDATE_INIT";
    public static final String BAND_FOTA_BADGE = "band_fota_badges";
    public static final String BAND_FOTA_BADGE_KEY = "band_fota_badges_key";

    public static final String FOTA_NOTIFICATION_EVENT = "fota_notification_event";
    /**
     * This key is separate from the band badge keys above, even though both groups concern the
     * same update flow.
     */
    public static final String Fit_FOTA_SHARED_PREF = "fit_fota_shared_pref";
    public static final String ACTION_FOTA_READY_TO_INSTALL = "com.samsung.android.modenplugin.suota.action.FOTA_READY_TO_INSTALL";
    public static final String ACTION_FOTA_PROGRESS_COPYING = "com.samsung.android.modenplugin.suota.action.FOTA_PROGRESS_COPYING";
    public static final String ACTION_FOTA_PROGRESS_COPY_RESULT = "com.samsung.android.modenplugin.suota.action.FOTA_PROGRESS_COPY_RESULT";
    public static final String ACTION_FOTA_PROGRESS_DOWNLOADING = "com.samsung.android.modenplugin.suota.action.FOTA_PROGRESS_DOWNLOADING";
    public static final String ACTION_FOTA_FAILED_TO_COPY = "com.samsung.android.modenplugin.suota.action.FOTA_FAILED_TO_COPY";


    /**
     * The values 100, 101 and 102 are distinct, so a single comparison can tell the request code
     * apart from either button code.
     */
    public static final int FOTA_ACTIVITY_REQUEST_CODE = 100;
    public static final int INSTALL_BUTTON_CLICKED = 101;
    public static final int LATER_BUTTON_CLICKED = 102;
    public static final int BAND_FOTA_UPDATE_AVAILABLE = 1;
    /**
     * These defaults are false, 0, -1 and 0 in turn.
     */
    public static final boolean BAND_FOTA_FIRST_CONNECTION_CHECK_DEFAULT_STATUS = false;
    public static final long BAND_FOTA_DEAFULT_LAST_UPDATE_TIME = 0;
    /**
     * The value is negative, so it differs from any count of zero or more.
     */
    public static final int BAND_FOTA_DEAFULT_BADGE_COUNT = -1;
    public static final int BAND_FOTA_DEAFULT_DOWNLOAD_UPDATE_AUTOMATICALLY_STATUS = 0;


}
