/*
 * Holds the fixed values shared by the band firmware-over-the-air update code: limits checked
 * before updating (battery level, binary size, copy retry count), integer codes for auto-update
 * modes, pre-update check results, progress stages, copy outcomes and notification ids, and
 * analytics page and event ids with their names. Related codes sit in companion objects of nested
 * interfaces, so callers reach them as, for example,
 * FOTAConstants.Progress_Status.MSG_SOFTWARE_DOWNLOAD_DONE. Nothing here holds state or runs
 * logic.
 */
package com.samsung.wearable.bandplugin.suota.utils

object FOTAConstants {

	const val FOTA_DEBUG_MODE = false
	val FOTA_DEBUG_TAG = ""


	const val MIN_BAND_BATTERY_LEVEL = 30

	/**
	 * 200 × 1024 × 1024 gives 209,715,200; the L on the last factor makes the product and the
	 * constant Long, so it compares directly with Long sizes.
	 */
	const val UPGRADABLE_FOTA_MAX_BINARY_SIZE = 200 * 1024 * 1024L

	const val FOTA_COPY_PROCESS_MAX_FAILED_COUNT = 3

	/**
	 * The three usable modes are 0 to 2; NOT_SUPPORTED is -1, below all of them, so it stays
	 * distinct from every real mode.
	 */
	interface FotaAutoUpdateState {
		companion object {
			const val NOT_SUPPORTED = -1
			const val NEVER = 0
			const val WIFI_ONLY = 1
			const val WIFI_AND_MOBILE = 2
		}
	}

	const val FOTA_PREF_INDEX = 0
	const val FOTA_PROCESS_PREF_INDEX = 1
	const val FOTA_PREFERENCE_FILE_TYPE = "0"

	/**
	 * These message codes start at 2, so none of them equals FOTA_PREF_INDEX (0) or
	 * FOTA_PROCESS_PREF_INDEX (1).
	 */
	const val FOTA_SETTINGS_MSG_HIDE = 2
	const val FOTA_SETTINGS_MSG_LAST_UPDATE_CHECK_TIME = 3
	const val FOTA_SETTINGS_MSG_NOTIFICATION_ID = 4
	const val FOTA_SETTINGS_MSG_FINISH = 5
	/**
	 * -1 lies outside the 0xe000 to 0xe00c range of Notification_Id, so it never equals any of
	 * those ids.
	 */
	const val FOTA_SETTINGS_DEFAULT_NOTIFICATION_ID = -1

	const val AUTO_UPDATE_TIME_START = 8
	const val AUTO_UPDATE_TIME_END = 9


	/**
	 * Only PROCESS_AVAILABLE (1) lets the process go ahead; codes 2 to 8 each name a separate
	 * reason to stop.
	 */
	interface FOTA_Process_Result_Id {
		companion object {
			const val PROCESS_AVAILABLE = 1
			const val NETWORK_NOT_AVAILABLE = 2
			const val NETWORK_IS_ROAMING = 3
			const val BT_CONNECTION_NOT_AVAILABLE = 4
			const val DEVICE_BATTERY_NOT_ENOUGH = 5
			const val GEAR_BATTERY_NOT_ENOUGH = 6
			const val GEAR_MEMORY_NOT_ENOUGH = 7
			const val DEVICE_MEMORY_NOT_ENOUGH = 8
		}
	}

	interface Progress_Status {
		companion object {
			const val MSG_SOFTWARE_DOWNLOAD_INIT = 0
			const val MSG_SOFTWARE_DOWNLOAD_START = 1
			const val MSG_SOFTWARE_DOWNLOAD_DONE = 2
			const val MSG_SOFTWARE_COPY_TO_DEVICE_START = 3
			const val MSG_SOFTWARE_COPY_TO_DEVICE_DONE = 4
		}
	}

	interface FOTA_Copy_Process_Result_Id {
		companion object {
			const val COPY_DONE = 1
			const val GEAR_MEMORY_LOW = 2
			const val COPY_ERROR = 3
		}
	}


	/**
	 * The thirteen ids run 0xe000 to 0xe00c with no gaps or repeats, so each update stage has its
	 * own id.
	 */
	interface Notification_Id {
		companion object {
			const val UPDATE_DEFAULT = 0xe000
			const val UPDATE_CHECKING = 0xe001
			const val UPDATE_AVAILABLE = 0xe002
			const val UPDATE_DOWNLOADING = 0xe003
			const val UPDATE_DOWNLOADED = 0xe004
			const val UPDATE_READY_TO_INSTALL = 0xe005
			const val UPDATE_COPYING = 0xe006
			const val UPDATE_RESTART_TO_COPY = 0xe007
			const val UPDATE_COPYING_FAILED = 0xe008
			const val UPDATE_CANCELED = 0xe009
			const val UPDATE_POSTPONED = 0xe00a
			const val UPDATE_START_TO_INSTALL = 0xe00b
			const val UPDATE_DONE = 0xe00c
		}
	}

	const val SA_LOGGING_FOTA_PAGE_ID = "FOTA001"
	const val SA_LOGGING_FOTA_PAGE_NAME = "Watch software update"

	/**
	 * The status id and the event id below hold the same string, so they compare equal.
	 */
	const val SA_LOGGING_FOTA_AUTO_UPDATE_SETTING_STATUS_ID = "FOTA0012"
	const val SA_LOGGING_FOTA_AUTO_UPDATE_SETTING_EVENT_ID = "FOTA0012"
	const val SA_LOGGING_FOTA_AUTO_UPDATE_SETTING_EVENT_NAME = "Auto install"
	const val SA_LOGGING_FOTA_DOWNLOAD_AND_INSTALL_EVENT_ID = "FOTA0011"
	const val SA_LOGGING_FOTA_DOWNLOAD_AND_INSTALL_EVENT_NAME = "Download and install"

	const val SA_LOGGING_FOTA_INLINE_CUE_PAGE_ID = "MAIN001"
	const val SA_LOGGING_FOTA_INLINE_CUE_PAGE_NAME = "Main page"

	const val SA_LOGGING_FOTA_UPDATE_AVAILABLE_INLINE_CUE_VIEW_UPDATE_EVENT_ID = "FOTA0101"
	const val SA_LOGGING_FOTA_UPDATE_AVAILABLE_INLINE_CUE_VIEW_UPDATE_EVENT_NAME = "View update"
	const val SA_LOGGING_FOTA_UPDATE_AVAILABLE_INLINE_CUE_CLOSE_EVENT_ID = "FOTA0102"
	const val SA_LOGGING_FOTA_UPDATE_AVAILABLE_INLINE_CUE_CLOSE_EVENT_NAME = "Close"
	const val SA_LOGGING_FOTA_AUTO_UPDATE_SETTING_INLINE_CUE_SETTINGS_EVENT_ID = "FOTA0103"
	const val SA_LOGGING_FOTA_AUTO_UPDATE_SETTING_INLINE_CUE_SETTINGS_EVENT_NAME = "Go to Auto update settings"

	const val SA_LOGGING_FOTA_AUTO_UPDATE_SETTING_INLINE_CUE_NOT_NOW_EVENT_ID = "FOTA0104"
	const val SA_LOGGING_FOTA_AUTO_UPDATE_SETTING_INLINE_CUE_NOT_NOW_EVENT_NAME = "Not set Auto update now"
}
