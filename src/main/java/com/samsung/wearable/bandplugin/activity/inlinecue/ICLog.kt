/*
 * Routes inline-cue logging through WMLog under one fixed tag and the IC long-life category, so
 * every message lands in that category's buffer. Each level has a plain form and a method-name
 * form, and e and w also take an exception. The d2 forms are debug output that only non-user
 * builds emit. printDump and subscribeDumpListener expose that same IC buffer to dump writers and
 * listeners.
 */
package com.samsung.wearable.bandplugin.activity.inlinecue

import android.util.Log
import java.io.PrintWriter

object ICLog {
    private val TAG = "Inlinecue4"
    private val CATEGORY = LongLifeLogger.Category.IC

    /**
     * Every nullable argument is force-unwrapped, so a null tag or message throws
     * NullPointerException before anything is logged.
     */
    fun d(tag: String?, msg: String?) {
        WMLog.d(CATEGORY, TAG, tag!!, msg!!)
    }

    /**
     * Writes at warning level with an eng-only prefix, and only when isUserBinary is false; on
     * user builds the call does nothing.
     */
    fun d2(tag: String?, msg: String) {
        if (!isUserBinary) WMLog.w(CATEGORY, TAG, tag!!, "eng-only : $msg")
    }

    fun e(tag: String?, msg: String?) {
        WMLog.e(CATEGORY, TAG, tag!!, msg!!)
    }

    fun i(tag: String?, msg: String?) {
        WMLog.i(CATEGORY, TAG, tag!!, msg!!)
    }

    fun v(tag: String?, msg: String?) {
        WMLog.v(CATEGORY, TAG, tag!!, msg!!)
    }

    fun w(tag: String?, msg: String?) {
        WMLog.w(CATEGORY, TAG, tag!!, msg!!)
    }

    fun d(tag: String?, methodName: String?, msg: String?) {
        WMLog.d(CATEGORY, TAG, tag!!, methodName!!, msg!!)
    }

    fun e(tag: String?, methodName: String?, msg: String?) {
        WMLog.e(CATEGORY, TAG, tag!!, methodName!!, msg!!)
    }

    fun i(tag: String?, methodName: String?, msg: String?) {
        WMLog.i(CATEGORY, TAG, tag!!, methodName!!, msg!!)
    }

    fun v(tag: String?, methodName: String?, msg: String?) {
        WMLog.v(CATEGORY, TAG, tag!!, methodName!!, msg!!)
    }

    fun w(tag: String?, methodName: String?, msg: String?) {
        WMLog.w(CATEGORY, TAG, tag!!, methodName!!, msg!!)
    }

    fun d2(tag: String?, methodName: String, msg: String?) {
        if (!isUserBinary) WMLog.w(CATEGORY, TAG, tag!!, "eng-only : $methodName", msg!!)
    }

    fun e(tag: String?, msg: String?, e: Exception?) {
        WMLog.e(CATEGORY, TAG, tag!!, msg!!, e!!)
    }

    fun w(tag: String?, msg: String?, e: Exception?) {
        WMLog.w(CATEGORY, TAG, tag!!, msg!!, e!!)
    }

    val isUserBinary: Boolean
        get() = WMLog.isUserBinary

    fun m(tag: String?, msg: String?) {
        WMLog.m(CATEGORY, TAG, tag!!, msg!!)
    }

    /**
     * Notes the dump on the plain Android log, then prints the IC buffer to the writer.
     */
    fun printDump(writer: PrintWriter?) {
        Log.d(TAG, "printDump")
        LongLifeLogger.printBuff(LongLifeLogger.Category.IC, writer, true)
    }

    /**
     * Subscribe [LongLifeLogger.Category.IC] dump listener.
     */
    fun subscribeDumpListener(dumpListener: LongLifeLogger.LongLifeLogListener?) {
        LongLifeLogger.subscribe(LongLifeLogger.Category.IC, dumpListener)
    }
}
