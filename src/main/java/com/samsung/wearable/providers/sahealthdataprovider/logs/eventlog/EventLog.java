/*
 * Writes timestamped text lines to day-named log files and manages their retention and export.
 * Every print variant ends in printCommon, which moves the work onto an RxJava io thread, prunes
 * files older than seven days, then appends one line to the current day's file through LogFile.
 * copyHealthProviderLogToSdcard is the export path: it triggers the debug utility's own copy and
 * cleanup, then hands each file in the log folder to that utility. Public variants differ only in
 * which label (the given tag or the caller's class name) and which text reach printCommon; the
 * level in a method's name does not change the output.
 */
package com.samsung.wearable.providers.sahealthdataprovider.logs.eventlog;

import android.text.TextUtils;

import com.samsung.wearable.providers.sahealthdataprovider.logs.WLOG;

import java.io.File;
import java.text.ParseException;
import java.util.concurrent.TimeUnit;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.schedulers.Schedulers;

public class EventLog {

    private static final String TAG = "EventLog";

    /**
     * Retention window of 7 × 86,400,000 = 604,800,000 ms, compared against the age of the date in
     * a file's name.
     */
    private static final long LOG_DURATION = TimeUnit.DAYS.toMillis(7);
    /**
     * m_ marks files named by getFileName and r_ marks unprefixed files renamed by deleteOldLog;
     * both are two characters, which deleteOldLog relies on when it strips either one using
     * logPrefixM.length().
     */
    private static final String logPrefixM = "m_";
    private static final String logPrefixR = "r_";


    public static void logAndPrintWithTag(String tag, String methodName) {
        printWithTag(tag, methodName);
    }

    /**
     * The text becomes "method : class <throwable class name>, <message>" because Class.toString
     * adds the "class " prefix; error must be non-null.
     */
    public static void logAndPrintWithTag(String tag, String methodName, Throwable error) {
        printWithTag(tag, methodName + " : " + error.getClass() + ", " + error.getMessage());
    }

    private EventLog() {
    }

    /**
     * Rebuilds each File from its listed name and checks exists, so a file removed between listing
     * and copying is logged and skipped; the per-file catch keeps one failed copy from stopping
     * the rest.
     */
    private static void copyHPLogFileToExternalStorage() {
        WLOG.e(TAG, "copyHPLogFileToExternalStorage");

        File[] logFiles = LogFile.getLogFolder().listFiles();
        if (logFiles == null) {
            WLOG.e(TAG, "copyHPLogFileToExternalStorage: logFiles is null");
            return;
        }

        for (File logFile : logFiles) {
            try {
                String fileName = logFile.getName();
                File file = new File(LogFile.getLogFolder(), fileName);
                WLOG.e(TAG, file.getAbsolutePath().toString() +" will be coppied.");
                if (file.exists()) {
                    HealthProviderDebugUtil.INSTANCE.copyHPLogFileToExternalStorage(file.getAbsolutePath().toString(), "text/plain");
                } else {
                    WLOG.e(TAG, fileName + " not exist");
                }
            } catch (Exception e) {
                WLOG.e(TAG, e);
            }
        }
    }


    public static void copyHealthProviderLogToSdcard() {
        print("EventLog copyHealthProviderLogToSdcard");

        HealthProviderDebugUtil.INSTANCE.copyEventLogToVOCHealthLog();

        // Earlier exported copies are deleted before the fresh copy below, so the files copied in
        // this call are not caught by that deletion.
        HealthProviderDebugUtil.INSTANCE.deleteAllHPLogFileFromExternalStorage();
        copyHPLogFileToExternalStorage();
    }


    /**
     * Ages each file by parsing the date in its name, which gives the start of that day in the
     * default time zone, and measuring from there to time. Files older than LOG_DURATION are
     * deleted, and younger files with no prefix are renamed with r_ so they match the prefixed
     * scheme.
     */
    private static void deleteOldLog(long time) {
        File[] logFiles = LogFile.getLogFolder().listFiles();
        if (logFiles == null) {
            return;
        }

        for (File logFile : logFiles) {
            try {
                String fileName = logFile.getName();
                boolean isOldName = false;
                if (!fileName.contains(logPrefixM) && !fileName.contains(logPrefixR)) {
                    isOldName = true;
                } else {
                    // SimpleDateFormat.parse(String) reads only the leading date and ignores the
                    // trailing .txt, so a stripped name such as the date followed by .txt parses
                    // without error.
                    fileName = fileName.substring(logPrefixM.length());
                }

                // Example: a file dated eight days before time gives a duration above 604,800,000
                // ms and is deleted; one dated six days before is kept, and renamed only if it had
                // no prefix.
                long duration = time - LogFile.getFileFormat().parse(fileName).getTime();
                if (duration > LOG_DURATION) {
                    if (!logFile.delete()) {
                        WLOG.e(TAG, logFile.getName() + " cannot be deleted");
                    }
                } else if (isOldName) {
                    boolean isFileRenamed = logFile.renameTo(new File(LogFile.getLogFolder(), logPrefixR + fileName));
                    if (!isFileRenamed) {
                        WLOG.e(TAG, logFile.getName() + " cannot be renamed");
                    }
                }
            } catch (ParseException e) {
                WLOG.e(TAG, e);
            }
        }
    }


    public static String getCallerClassAndFileName() {
        return LogFile.appendClassAndFileName();
    }


    public static String getCallerClassName() {
        // Depth 5 is counted from the top of the current stack, which includes LogFile's and this
        // class's own frames; calling through an extra wrapper method shifts which class is
        // reported.
        return LogFile.appendClassName(5);
    }


    /**
     * Builds the day file name as m_ followed by the yyyy-MM-dd date of time and .txt, so every
     * line printed on the same local day lands in the same file.
     */
    public static String getFileName(long time) {

        final StringBuilder buffer = new StringBuilder();
        buffer.append(logPrefixM);
        buffer.append(LogFile.getFileFormat().format(Long.valueOf(time)));
        buffer.append(".txt");
        return buffer.toString();
    }


    public static void logDebugWithEvent(String tag, String methodName) {
        print(methodName);
    }

    public static void logErrorAndPrintWithTag(String tag, String methodName) {
        printWithTag(tag, methodName);
    }


    /**
     * tag is not used; the throwable's toString is appended straight after methodName with no
     * separator.
     */
    public static void logErrorWithEvent(String tag, String methodName, Throwable error) {
        print(methodName + error);
    }


    public static void logInfoAndPrintWithTag(String tag, String methodName) {
        printWithTag(tag, methodName);
    }


    public static void print(String text) {
        String className = LogFile.appendClassName(5);
        // When no class name can be read, an empty label is used so the line still reads " [(pid)]
        // text".
        if (className == null) {
            className = "";
        }

        printCommon(className, text);
    }


    /**
     * Returns at once; building the line and writing it happen later on an io thread, so lines
     * from concurrent callers can reach the file in a different order than the calls.
     */
    private static void printCommon(final String className, final String text) {
        try {
            Completable.fromAction(() -> {
                // Empty or null text writes nothing and also skips pruning.
                if (TextUtils.isEmpty(text)) {
                    return;
                }

                long timeStamp = System.currentTimeMillis();
                // Pruning runs before every write, so retention is enforced without a separate
                // scheduled task.
                deleteOldLog(timeStamp);

                File file = new File(LogFile.getLogFolder(), getFileName(timeStamp));
                final StringBuilder log = new StringBuilder(512);
                // Produces lines of the form "<yyyy-MM-dd HH:mm:ss> [Label(pid)] text", using the
                // same timestamp that chose the file name.
                log.append(LogFile.getStatFormat().format(Long.valueOf(timeStamp)));
                log.append(" [").append(className).append('(').append(android.os.Process.myPid()).append(')');
                log.append("] ").append(text);

                LogFile.writeToLogFile(file, log);
            }).subscribeOn(Schedulers.io()).subscribe();

        } catch (Exception e) {
            WLOG.e(TAG, e);
        }
    }


    public static void printWithTag(String tag, String text) {
        printCommon(tag, text);
    }

}
