/*
 * Wraps the previous uncaught-exception handler so that a crash first sets the app-rating crash
 * flag, when a context exists, and is then handed on unchanged.
 */
package com.samsung.wearable.bandplugin;

import android.content.Context;

import com.samsung.wearable.bandplugin.pm.apprating.AppRatingSettings;
import com.samsung.wearable.bandplugin.util.Log;

import java.lang.Thread.UncaughtExceptionHandler;

public class ExceptionHandler implements UncaughtExceptionHandler {
    private static final String TAG = "ExceptionHandler";
    private Context mContext;
    private UncaughtExceptionHandler defaultExceptionHandler;

    public ExceptionHandler(UncaughtExceptionHandler pDefaultExceptionHandler, Context context){
        mContext = context;
        defaultExceptionHandler = pDefaultExceptionHandler;
    }
    @Override
    public void uncaughtException(Thread t, Throwable e) {
        Log.d(TAG, "uncaughtException");
        if (mContext != null) {
            AppRatingSettings.setAppCrashFlag(mContext, true);
        }
        // Delegation runs even without a context, so the platform's normal crash handling still
        // happens after the flag is set.
        defaultExceptionHandler.uncaughtException(t, e);
    }
}
