/*
 * Converts any Throwable into an integer error code for the UI, and a network handler held in a
 * static field is consulted first. That handler takes part only after setNetworkErrorHandler has
 * been called; while it is null, only the local instanceof chain decides. Because the class cannot
 * be instantiated, the field is shared by all callers.
 */
package com.samsung.android.weather.ui.common;

import android.database.sqlite.SQLiteCantOpenDatabaseException;
import android.database.sqlite.SQLiteDatabaseLockedException;
import android.database.sqlite.SQLiteOutOfMemoryException;

import com.samsung.android.weather.domain.source.remote.WXNetworkErrorHandler;
import com.samsung.android.weather.domain.usecase.exception.AlreadyRunningException;
import com.samsung.android.weather.domain.usecase.exception.CPMismatchedException;
import com.samsung.android.weather.infrastructure.debug.SLog;
import com.samsung.android.weather.infrastructure.system.location.exception.LocationEmptyException;
import com.samsung.android.weather.infrastructure.system.location.exception.WXLocationNotFoundException;

import java.util.concurrent.TimeoutException;

public class WXErrorHandler {
    /**
     * Setting this replaces the previous handler for every later handleError call.
     */
    static WXNetworkErrorHandler networkErrorHandler;

    private WXErrorHandler() {

    }

    public static void setNetworkErrorHandler(WXNetworkErrorHandler networkErrorHandler) {
        WXErrorHandler.networkErrorHandler = networkErrorHandler;
    }

    public static WXNetworkErrorHandler getNetworkErrorHandler() {
        return networkErrorHandler;
    }

    /**
     * Maps a throwable to an error code, asking the network error handler first.
     *
     * @param throwable Throwable
     * @return Error code
     */
    public static int handleError(Throwable throwable) {
        // throwable must not be null, since toString is called on it before any check.
        SLog.e("", "" + throwable.toString());

        if (networkErrorHandler != null) {
            int code = networkErrorHandler.handleError(throwable);
            // Only a positive code from the network handler wins; 0 or a negative value falls
            // through to the local checks.
            if (code > 0) {
                return code;
            }
        }

        // Checks run in order and the first matching type decides: a NullPointerException gives 17
        // and an IndexOutOfBoundsException gives 400. These two and both location exceptions also
        // log the class and position of every stack frame.
        if (throwable instanceof NullPointerException) {
            SLog.e("", "NullPointerException : " + throwable.getLocalizedMessage());
            for (StackTraceElement element : throwable.getStackTrace()) {
                SLog.e("", "" + element.getClassName() + " " + element.getLineNumber());
            }

            return 17;
        } else if (throwable instanceof IndexOutOfBoundsException) {
            SLog.e("", "IndexOutOfBoundsException : " + throwable.getLocalizedMessage());
            for (StackTraceElement element : throwable.getStackTrace()) {
                SLog.e("", "" + element.getClassName() + " " + element.getLineNumber());
            }

            return 400;
        } else if (throwable instanceof SQLiteCantOpenDatabaseException) {
            // Each of the three SQLite failures gets its own code: 512, 513 and 514.
            return 512;
        } else if (throwable instanceof SQLiteDatabaseLockedException) {
            return 513;
        } else if (throwable instanceof SQLiteOutOfMemoryException) {
            return 514;
        } else if (throwable instanceof LocationEmptyException) {
            SLog.e("", "WXLocationEmptyException : " + throwable.getLocalizedMessage());
            for (StackTraceElement element : throwable.getStackTrace()) {
                SLog.e("", "" + element.getClassName() + " " + element.getLineNumber());
            }

            return 257;
        } else if (throwable instanceof WXLocationNotFoundException) {
            SLog.e("", "WXLocationNotFoundException : " + throwable.getLocalizedMessage());
            for (StackTraceElement element : throwable.getStackTrace()) {
                SLog.e("", "" + element.getClassName() + " " + element.getLineNumber());
            }

            return 256;
        } else if (throwable instanceof TimeoutException) {
            // A TimeoutException shares 256 with WXLocationNotFoundException, so the two cannot be
            // told apart by code.
            return 256;
        } else if (throwable instanceof AlreadyRunningException) {
            return 258;
        } else if (throwable instanceof CPMismatchedException) {
            return 259;
        } else {
            // Any throwable that matches none of the types and gets no positive network code ends
            // as 16.
            return 16;
        }
    }
}
