/*
 * Routes backup-and-restore log messages to logcat under a tag prefixed with "[BackupRestore]".
 * The info, error, enter and h calls also copy the message into the BNR category of
 * LongLifeLogger, and debug calls go to logcat only. Before output, info and h messages pass
 * through filterMessage, which masks Bluetooth-style addresses. Debug and error messages are
 * written unmasked.
 */
package com.samsung.wearable.hostmanager.br

import android.util.Log
import com.samsung.wearable.hostmanager.log.LongLifeLogger
import java.util.regex.Pattern

object BNRLog {

	private const val FILE_WRITE: Boolean = true
	/**
	 * Matches four repeats of two hex digits followed by ':' or '-'. For example,
	 * "AA:BB:CC:DD:EE:FF" becomes "##:##:##:##:EE:FF", and "AA-BB-CC-DD-EE" becomes
	 * "##:##:##:##:EE", because dashes are also rewritten as colons.
	 */
	private val btAddressPattern: Pattern = Pattern.compile("([0-9A-Fa-f]{2}[:-]){4}")

	@JvmStatic
	fun d(className: String, msg: String) {
		Log.d("[BackupRestore]$className", msg)
	}

	@JvmStatic
	fun i(className: String, msg: String) {
		var log = msg
		log = filterMessage(log)
		Log.i("[BackupRestore]$className", log)
		if (FILE_WRITE) {
			LongLifeLogger.info(LongLifeLogger.Category.BNR, "$className: $log")
		}
	}

	@JvmStatic
	fun d(className: String, methodName: String, msg: String) {
		Log.d("[BackupRestore]$className", "$methodName - $msg")
	}

	@JvmStatic
	fun i(className: String, methodName: String, msg: String) {
		var log = msg
		log = filterMessage(log)
		Log.i("[BackupRestore]$className", "$methodName - $log")
		if (FILE_WRITE) {
			LongLifeLogger.info(LongLifeLogger.Category.BNR, "$className: $methodName - $log")
		}
	}

	@JvmStatic
	fun e(className: String, msg: String) {
		Log.e("[BackupRestore]$className", msg)
		if (FILE_WRITE) {
			LongLifeLogger.info(LongLifeLogger.Category.BNR, "$className: $msg")
		}
	}

	@JvmStatic
	fun enter(className: String, methodName: String) {
		Log.i("[BackupRestore]$className", "$methodName enter ----->")
		if (FILE_WRITE) {
			LongLifeLogger.info(LongLifeLogger.Category.BNR, "$className: $methodName enter ----->")
		}
	}

	// Masks the leading four octets of Bluetooth addresses
	private fun filterMessage(msg: String): String {
		var log = msg
		if (log.isNotEmpty()) {
			log = btAddressPattern.matcher(log).replaceAll("##:##:##:##:")
		}
		return log
	}

	@Suppress("unused")
	@JvmStatic
	fun h(className: String, msg: String) {
		var log = msg
		log = filterMessage(log)
		// Unlike the other methods, this uses className as the tag without the "[BackupRestore]"
		// prefix.
		Log.i(className, log)
		if (FILE_WRITE) {
			LongLifeLogger.info(LongLifeLogger.Category.BNR, "$className: $log")
		}
	}
}
