/*
 * Formats log lines as "class.method - message" under one fixed tag and masks text that looks like
 * a Bluetooth address unless the build type is "eng". Every public method goes through the same
 * logger's info or error call. Only d2 is suppressed on non-eng builds, and enter carries no
 * message, so it skips masking.
 */
package com.samsung.wearable.hostmanager.pluginenabler.log;

import android.os.Build;
import android.text.TextUtils;

import com.samsung.wearable.hostmanager.log.Log;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PLog {
	static private String TAG = "Plugin4Fit3";
	/**
	 * Read once when the class loads. It is true only on eng builds, where messages keep their
	 * addresses and d2 prints.
	 */
	static private Boolean DEBUG = "eng".equals(Build.TYPE);
	static private Pattern BT_ADDRESS_PATTERN = Pattern.compile("([0-9A-Fa-f]{2}[:-]){4}");
	
	static public void d(String className, String method, String msg) {
		// d, i and w all log at info level, so the level name a caller picks does not change the
		// output level.
		Log.i(TAG, className + "." + method + " - " + getPrivacyString(msg));
	}
	
	static public void i(String className, String method, String msg) {
		Log.i(TAG, className + "." + method + " - " + getPrivacyString(msg));
	}
	
	static public void d(String className, String msg) {
		Log.i(TAG, className + " - " + getPrivacyString(msg));
	}
	
	static public void i(String className, String msg) {
		Log.i(TAG, className + " - " + getPrivacyString(msg));
	}
	
	static public void d2(String className, String method, String msg) {
		if (DEBUG) {
			Log.i(TAG, className + "." + method + " eng-only - " + getPrivacyString(msg));
		}
	}
	
	static public void e(String className, String method, String msg) {
		Log.e(TAG, className + "." + method + " - " + getPrivacyString(msg));
	}
	
	static public void enter(String className, String method) {
		Log.i(TAG, className + "." + method + " >>> Enter <<<");
	}

	static public void w(String className, String method, String msg) {
		Log.i(TAG, className + "." + method + " - " + getPrivacyString(msg));
	}
	
	/**
	 * Clear out BT mac address from non-DEBUG devices for privacy.
	 */

	static private String getPrivacyString(String msg) {
		// Null or empty messages are returned as they are. The pattern matches four hex pairs,
		// each followed by ':' or '-'. In a six-pair address, the first four pairs and their
		// separators become "##:##:##:##" and the last two pairs stay visible.
		if (!DEBUG && !TextUtils.isEmpty(msg)) {
			Matcher matcher = BT_ADDRESS_PATTERN.matcher(msg);
			msg = matcher.replaceAll("##:##:##:##");
		}
		
		return msg;
	}
}
