/*
 * Wraps android.util.Log under one fixed tag. Each message gets a prefix: either the caller's file
 * and line number in brackets, or a class tag the caller supplies. Debug and verbose output is
 * written only on eng builds, while info, warning and error output is always written. Overloads
 * without a class tag find the caller through the current thread's stack trace.
 */
package com.samsung.wearable.providers.samsungaccount.utils

import android.os.Build
import android.util.Log

/**
 * Thin wrapper around Log.
 */
object SaLog {
    private const val TAG = "SamsungAccount(F)"
    private val ENG_BINARY: Boolean

    init {
        // Build.TYPE is read once when the object initialises, so each debug or verbose call only
        // checks a stored flag.
        ENG_BINARY = "eng".equals(Build.TYPE, ignoreCase = true)
    }

    private fun bracket(str: String) = "[$str] "

    /**
     * Index 5 assumes a fixed call depth from getStackTrace through these getters, fileLine and
     * the public logging method to the caller. Reaching these getters through a different number
     * of calls shifts the reported file and line.
     */
    private val fileName: String get() = Thread.currentThread().stackTrace[5].fileName
    private val lineNumber get() = Thread.currentThread().stackTrace[5].lineNumber

    private val fileLine get() = bracket("$fileName:$lineNumber")

    fun d(paramString: String) {
        if (ENG_BINARY) {
            Log.d(TAG, fileLine + paramString)
        }
    }

    fun v(paramString: String) {
        if (ENG_BINARY) {
            Log.v(TAG, fileLine + paramString)
        }
    }

    fun i(paramString: String?) {
        // Unlike the other single-argument overloads, this one adds no file and line prefix. A
        // null message throws NullPointerException from the !! operator.
        Log.i(TAG, paramString!!)
    }

    fun w(paramString: String) {
        Log.w(TAG, fileLine + paramString)
    }

    fun e(paramString: String) {
        Log.e(TAG, fileLine + paramString)
    }

    fun e(paramException: Exception) {
        Log.e(TAG, fileLine + paramException.message, paramException)
    }

    fun d(classTag: String, paramString: String) {
        if (ENG_BINARY) {
            Log.d(TAG, bracket(classTag) + paramString)
        }
    }

    fun v(classTag: String, paramString: String) {
        if (ENG_BINARY) {
            Log.v(TAG, bracket(classTag) + paramString)
        }
    }

    fun i(classTag: String, paramString: String) {
        Log.i(TAG, bracket(classTag) + paramString)
    }

    fun w(classTag: String, paramString: String) {
        Log.w(TAG, bracket(classTag) + paramString)
    }

    fun e(classTag: String, paramString: String) {
        Log.e(TAG, bracket(classTag) + paramString)
    }

    fun e(classTag: String, paramString: String, tr: Throwable?) {
        Log.e(TAG, bracket(classTag) + paramString, tr)
    }

    fun d(classTag: String, paramString: String, tr: Throwable?) {
        if (ENG_BINARY) {
            Log.d(TAG, bracket(classTag) + paramString, tr)
        }
    }

    fun i(classTag: String, paramString: String, tr: Throwable?) {
        Log.i(TAG, bracket(classTag) + paramString, tr)
    }
}
