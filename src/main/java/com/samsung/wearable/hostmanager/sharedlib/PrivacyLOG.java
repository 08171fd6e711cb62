/*
 * Logging helpers that mask Bluetooth-style addresses before writing to the Android log. d and
 * debug both route through i, so they log at info level, while e masks the text the same way and
 * logs at error level.
 */
package com.samsung.wearable.hostmanager.sharedlib;

import android.text.TextUtils;
import android.util.Log;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PrivacyLOG {

	/**
	 * Matches four consecutive hex pairs, each followed by ':' or '-'. For example,
	 * "AA:BB:CC:DD:EE:FF" becomes "##:##:##:##:EE:FF", so only the last two octets stay visible.
	 */
	private static Pattern btAddressPattern = Pattern.compile("([0-9A-Fa-f]{2}[:-]){4}");
	
	public PrivacyLOG(){
	}

	public static void d(String tag, String text) {
		i(tag,text);
	}
	
	public static void debug(String tag, String text) {
		i(tag,text);
	}		
	
	public static void e(String tag, String text) {
		if (!TextUtils.isEmpty(text)) {
			Matcher mc = btAddressPattern.matcher(text);
			text = mc.replaceAll("##:##:##:##:");
		}
		Log.e(tag, text);
	}

	public static void i(String tag, String text) {
		if (!TextUtils.isEmpty(text)) {
			Matcher mc = btAddressPattern.matcher(text);
			text = mc.replaceAll("##:##:##:##:");
		}
		Log.i(tag, text);
	}

}
