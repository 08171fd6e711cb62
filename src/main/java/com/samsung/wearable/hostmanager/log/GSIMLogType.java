/*
 * Holds the short string codes that GSIMLogger passes to LoggerUtil.Builder to label each status
 * entry it records. Each constant is a plain value, and every value here is distinct. If two
 * settings shared one code, their entries could not be told apart.
 */
package com.samsung.wearable.hostmanager.log;

/**
 * Only holds constants. Their values are opaque codes, not in numeric or alphabetical order, so
 * look a code up by its constant name rather than by its position.
 */
public class GSIMLogType {

	public static final String GSIM_STATUS_CONNECTION_ON_OFF = "C003";

	public static final String GSIM_STATUS_CONTROL_REMOTELY_FIND_MY_GEAR = "C010";

	public static final String GSIM_STATUS_GEARLOCK_ON_OFF_STATUS = "C026";

	public static final String GSIM_STATUS_LOCK_GEAR_CONTACT_INFO = "C025";

	public static final String GSIM_STATUS_PAIRED_GEAR_DEVICES = "G006";

	public static final String GSIM_STATUS_DEVICE_ALIASNAME = "G007";

	public static final String GSIM_STATUS_NUMBER_OF_CALL_REJECT_MESSAGES = "G003";

	/**
	 * Receives the same quick-message list size as GSIM_STATUS_QUICK_RESPONSES. GSIMLogger records
	 * both from a single count.
	 */
	public static final String GSIM_STATUS_NUMBER_OF_GENERAL_MESSAGES = "G027";

	public static final String GSIM_STATUS_AUTO_BACKUP_ON_OFF = "G025";

	public static final String GSIM_STATUS_AUTOSWITCH_ON_OFF = "H010";

	public static final String GSIM_STATUS_RL_ON_OFF = "H002";

	public static final String GSIM_STATUS_SMART_RELAY_ON_OFF = "N005";

	public static final String GSIM_STATUS_SHOW_WHILE_USING_PHONE = "N006";

	public static final String GSIM_STATUS_SCREEN_ON_OFF = "N007";

	public static final String GSIM_STATUS_INDICATOR_ON_OFF = "N008";

	public static final String GSIM_STATUS_SHOW_WHILE_WEARING_GEAR = "N011";

	public static final String GSIM_STATUS_MASTER_SWITCH_ON = "N009";

	public static final String GSIM_STATUS_AUTO_SHOW_DETAILS = "N010";

	public static final String GSIM_STATUS_LOGGING_UNKNOWN_SOURCES = "PM10";

	/**
	 * Set in GSIMLogger from the per-device "AutoUpdateNotificationSetting" preference, combined
	 * with the "ConnectionOption" status.
	 */
	public static final String GSIM_STATUS_LOGGING_AUTO_UPDATE_NOTIFICATION = "PM07";

	/**
	 * Set in GSIMLogger from the per-device "ConnectionOption" preference. An empty preference
	 * counts as status 1.
	 */
	public static final String GSIM_STATUS_LOGGING_AUTO_UPDATE_DESCRIPTION = "PM11";

	public static final String GSIM_STATUS_AUTO_CALLFORWARDING_ON_OFF = "S007";

	public static final String GSIM_STATUS_CALL_REJECT_MESSAGES = "S025";

	public static final String GSIM_STATUS_REMOTECONN_ON_OFF = "S009";
	
	public static final String GSIM_STATUS_QUICK_RESPONSES = "S026";

	/**
	 * Set from an integer system setting that defaults to 1, and reported as on only when it
	 * equals 1.
	 */
	public static final String GSIM_STATUS_AUTO_CHECK_UPDATE = "S711";
}
