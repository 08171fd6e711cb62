/*
 * Holds the file-system and formatting helpers behind EventLog: the log folder location,
 * per-thread date formats for file names and line stamps, stack-frame lookups that name a calling
 * class, and an append-only UTF-8 writer. getLogFolder caches the folder in a static field under
 * the class lock and recreates the directory if it has disappeared. The date formats are
 * thread-local because EventLog writes from RxJava io threads and SimpleDateFormat keeps mutable
 * state. The stack helpers catch failures and return null instead of throwing.
 */
package com.samsung.wearable.providers.sahealthdataprovider.logs.eventlog;

import com.samsung.wearable.providers.sahealthdataprovider.logs.WLOG;
import com.samsung.wearable.providers.utils.CommonUtils;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.nio.charset.StandardCharsets;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;

final class LogFile {

    private static final String TAG = "LogFile";
    private static final String WEARABLE_LOG_PATH_INTERNAL = "/data/log/GearLog/Fit3HealthProvider";
    /**
     * Uses the default time zone and Locale.US so digits do not follow the device locale; EventLog
     * both formats and parses file names with this pattern, so both sides stay consistent only
     * while it is shared.
     */
    private static final ThreadLocal<DateFormat> FILE_DATE_FORMAT = ThreadLocal.withInitial(() ->
            new SimpleDateFormat("yyyy-MM-dd", Locale.US)
    );

    private static final ThreadLocal<DateFormat> STAT_DATE_FORMAT = ThreadLocal.withInitial(() ->
            new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)
    );

    /**
     * Read and assigned only inside the synchronized getLogFolder.
     */
    private static File sLogFolder = null;

    private LogFile() {
    }


    /**
     * Produces one "class, file name without extension, line number" row per frame, for up to four
     * frames starting at index 4 of the stack; any exception during the walk is logged and yields
     * null.
     */
    public static String appendClassAndFileName() {
        try {
            StackTraceElement[] stackTraces = getStackTraceElementsArray();
            if (stackTraces == null) {
                return null;
            }
            StringBuilder stringBuilder = new StringBuilder();
            for (StackTraceElement trace : stackTraces) {
                stringBuilder.append(trace.getClassName())
                        .append(", ")
                        .append(getFileName(trace))
                        .append(", ")
                        .append(trace.getLineNumber())
                        .append("\n");
            }
            return stringBuilder.toString();
        } catch (Exception e) {
            WLOG.logThrowable(TAG, "Error retrieving call stack", e);
            return null;
        }
    }

    public static String appendClassName(int depth) {
        try {
            StackTraceElement stackTraceElements = getStackTraceElement(depth);
            if (stackTraceElements == null) {
                return null;
            }
            String fullClassName = stackTraceElements.getClassName();
            if (fullClassName == null) {
                return null;
            }
            // "a.b.Foo" gives "Foo"; a name with no dot has lastIndexOf -1, so substring(0) keeps
            // it whole.
            return fullClassName.substring(fullClassName.lastIndexOf('.') + 1);
        } catch (Exception e) {
            WLOG.logThrowable(TAG, "Error retrieving call stack", e);
            return null;
        }
    }


    public static DateFormat getFileFormat() {
        return FILE_DATE_FORMAT.get();
    }


    /**
     * "EventLog.java" becomes "EventLog"; a frame without source information gives null, which the
     * caller appends as "null".
     */
    private static String getFileName(StackTraceElement stackTraceElement) {
        String fileName = stackTraceElement.getFileName();
        if (fileName != null) {
            int lastDot = fileName.lastIndexOf('.');
            if (lastDot != -1) {
                fileName = fileName.substring(0, lastDot);
            }
        }

        return fileName;
    }

    /**
     * Builds <app files dir>/log/GearLog/Fit3HealthProvider, so the folder lives in app-private
     * storage.
     */
    public static String getHealthProviderLogPath() {
        return CommonUtils.INSTANCE.getApplicationContext().getApplicationContext().getFilesDir().getAbsolutePath().toString()
                + File.separator + "log" + File.separator + "GearLog" + File.separator + "Fit3HealthProvider";
    }

    /**
     * mkdirs also returns false when the directory already exists, so the error line on first use
     * does not by itself mean creation failed. If the cached folder was deleted later, it is
     * rebuilt from the current path and created again.
     */
    public static synchronized File getLogFolder() {
        String logPath = getHealthProviderLogPath();
        if (sLogFolder == null) {
            sLogFolder = new File(logPath);
            if (sLogFolder.mkdirs()) {
                WLOG.d(TAG, sLogFolder + " created");
            } else {
                WLOG.e(TAG, "creating " + sLogFolder + " on failure or if the directory already existed");
            }
        } else if (sLogFolder != null && !sLogFolder.exists()) {
            WLOG.d(TAG, sLogFolder + " not exists");
            sLogFolder = new File(logPath);
            if (sLogFolder.mkdirs()) {
                WLOG.d(TAG, sLogFolder + " re-created");
            } else {
                WLOG.e(TAG, "re-creating " + sLogFolder + " on failure or if the directory already existed");
            }
        }

        return sLogFolder;
    }

    private static StackTraceElement getStackTraceElement(int depth) {
        StackTraceElement[] stackTraceElements = Thread.currentThread().getStackTrace();
        if (stackTraceElements.length == 0) {
            return null;
        }
        // A depth past the end of the trace throws ArrayIndexOutOfBoundsException, which
        // appendClassName catches and turns into null.
        return stackTraceElements[depth];
    }

    private static StackTraceElement[] getStackTraceElementsArray() {
        // Four slots are always returned; frames are copied from index 4 on. Example: a trace of
        // length 6 gives min(4, 2) = 2, so slots 0 and 1 get frames 4 and 5 and slots 2 and 3 stay
        // null.
        StackTraceElement[] stackTrace = new StackTraceElement[4];
        StackTraceElement[] callingThreadStackTrace = Thread.currentThread().getStackTrace();
        if (callingThreadStackTrace.length == 0) {
            return null;
        }
        int minArraySize = Math.min(4, callingThreadStackTrace.length - 4);
        for (int i = 0; i < minArraySize; i++) {
            stackTrace[i] = callingThreadStackTrace[i + 4];
        }
        return stackTrace;
    }

    public static DateFormat getStatFormat() {
        return STAT_DATE_FORMAT.get();
    }


    /**
     * Opens in append mode so each call adds one line to the day's file; println adds the line
     * separator, the writers close in reverse order, and any Throwable is logged instead of
     * propagating.
     */
    public static void writeToLogFile(File logFile, StringBuilder log) {
        try (FileOutputStream fileOutputStream = new FileOutputStream(logFile, true);
             OutputStreamWriter outputStreamWriter = new OutputStreamWriter(fileOutputStream, StandardCharsets.UTF_8);
             BufferedWriter writer = new BufferedWriter(outputStreamWriter);
             PrintWriter out = new PrintWriter(writer)) {
            out.println(log.toString());
        } catch (Throwable tx) {
            WLOG.e(TAG, tx.toString());
        }
    }
}
