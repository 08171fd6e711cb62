/*
 * Sends exercise-monitor diagnostics to the Android log through one shared instance and, when a
 * marker file allows it, also appends them with timestamps to a text file. initialize must run
 * first: it sets the debug level from which marker file exists in the app's external files
 * directory, names the log file after the time of day, and switches file writing on. generalLog
 * and resultLog always reach the Android log and reach the file from level 1 up, while hiddenLog
 * writes nothing below level 2. All file output goes through writeFileLog, which serializes writes
 * on a lock.
 */
package com.samsung.exercise.wearable;

import android.content.Context;
import android.util.Log;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.io.UnsupportedEncodingException;
import java.util.Calendar;
import java.util.Locale;

class LocationMonitorLog {

    private static final String TAG = "WExerciseMonitor";
    private static final String VERSION = "[v3.0.3]";

    private int mHashCode;

    private int mDebugLevel;

    private static final int LOG_LEVEL_0 = 0;
    private static final int LOG_LEVEL_1 = 1;
    private static final int LOG_LEVEL_2 = 2;
    private static final String DEBUG_FILE_LEVEL_1 = "log.conf";
    private static final String DEBUG_FILE_LEVEL_2 = "log_lv2.conf";

    private final Object sLock = new Object();
    private String mDebugLogFile;
    private boolean mLoggingEnabled;

    /**
     * Created when the class loads, so getInstance never returns null; until initialize runs, the
     * level is 0 and logging is off.
     */
    private static LocationMonitorLog mInstance = new LocationMonitorLog();

    public static LocationMonitorLog getInstance() {
        return mInstance;
    }

    private LocationMonitorLog() {
        mHashCode = 0;
        mDebugLevel = LOG_LEVEL_0;
        mLoggingEnabled = false;
    }

    /**
     * Returns null when getExternalFilesDir does, as it can when external storage is unavailable;
     * otherwise it creates the directory if it is missing.
     */
    private File getLogDirectory(Context context) {
        File directory = context.getExternalFilesDir(File.separator + TAG);
        if(directory != null) {
            if (!directory.exists()) {
                directory.mkdir();
            }
        }
        return directory;
    }

    /**
     * The level-2 marker is checked first, so if both marker files exist the level is 2; only
     * their existence matters, not their contents, and with no directory or no marker the level
     * falls back to 0.
     */
    private void setDebugLogLevel(Context context) {
        File logDirectory = getLogDirectory(context);
        if (logDirectory == null) {
            mDebugLevel = LOG_LEVEL_0;
            return;
        }

        File file = new File(logDirectory + File.separator + DEBUG_FILE_LEVEL_2);
        if (file != null && file.exists()) {
            mDebugLevel = LOG_LEVEL_2;
            return;
        }

        file = new File(logDirectory + File.separator + DEBUG_FILE_LEVEL_1);
        if (file != null && file.exists()) {
            mDebugLevel = LOG_LEVEL_1;
            return;
        }

        mDebugLevel = LOG_LEVEL_0;
    }

    /**
     * Each call opens the file in append mode, writes one line and closes it in the finally block,
     * which keeps earlier lines and flushes the buffered stream; if the file can't be opened the
     * failure only goes to the Android log and the message is lost.
     */
    private void writeFileLog(String message) {
        if (mLoggingEnabled) {
            Calendar calendar = Calendar.getInstance();
            // One is added to the month because Calendar counts months from 0, so March (2) prints
            // as 03; every field is zero-padded to a fixed width.
            String timeStamp = String.format(Locale.ENGLISH,
                     "[%04d%02d%02d-%02d%02d%02d] ",
                     calendar.get(Calendar.YEAR),
                     calendar.get(Calendar.MONTH) + 1,
                     calendar.get(Calendar.DAY_OF_MONTH),
                     calendar.get(Calendar.HOUR_OF_DAY),
                     calendar.get(Calendar.MINUTE),
                     calendar.get(Calendar.SECOND));
            // Holding the lock stops lines from concurrent callers interleaving in the file.
            synchronized (sLock) {
                // Still null before initialize sets a path, so messages logged earlier never reach
                // a file.
                if (mDebugLogFile != null) {
                    File logFile = new File(mDebugLogFile);
                    PrintStream printStream = null;
                    try {
                        printStream = new PrintStream(new BufferedOutputStream(new FileOutputStream(logFile, true)), false, "utf-8");
                        printStream.println(timeStamp + message);
                    } catch (FileNotFoundException e) {
                        Log.w(TAG, e.toString());
                    } catch (UnsupportedEncodingException e) {
                        Log.w(TAG, e.toString());
                    } finally {
                        if (printStream != null) {
                            printStream.close();
                        }
                    }
                }
            }
        }
    }

    public void disableLogging() {
        mLoggingEnabled = false;
    }

    public void enableLogging() {
        mLoggingEnabled = true;
    }

    public void generalLog(String message) {
        String sMsg = VERSION + message;
        Log.i(TAG, sMsg);
        if (mDebugLevel >= LOG_LEVEL_1) {
            writeFileLog(sMsg);
        }
    }

    public void hiddenLog(String message) {
        if(mDebugLevel == LOG_LEVEL_2) {
            String sMsg = VERSION + message;
            Log.i(TAG, sMsg);
            writeFileLog(sMsg);
        }
    }

    /**
     * Calling this again re-reads the markers and picks a new file name. The name holds only hour,
     * minute and second, so 14:07:09 gives log(140709).txt, and a later call at the same clock
     * time appends to that same file.
     */
    public void initialize(Context context, int uniqueKey) {
        mHashCode = uniqueKey;
        setDebugLogLevel(context);
        Calendar calendar = Calendar.getInstance();
        mDebugLogFile = getLogDirectory(context) + File.separator
                + String.format(Locale.ENGLISH, "log(%02d%02d%02d).txt",
                calendar.get(Calendar.HOUR_OF_DAY),
                calendar.get(Calendar.MINUTE),
                calendar.get(Calendar.SECOND));
        enableLogging();
    }

    /**
     * Builds one comma-separated line in a fixed column order, starting with the stored key and
     * source count in brackets. The latitude column records only whether latitude differs from
     * 200.0, which is outside the -90 to 90 range. Height and weight are written scaled: height
     * 170 gives 170/40+1.235 = 5.485, and weight 65 gives 65/130+1.235 = 1.735. modeString follows
     * inclnFix with no comma between them.
     */
    public void resultLog(LocationMonitorResult locMtrRslt, int srcCnt,
                          int srcType, float srcAlt, int dstCnt, boolean elvGainFlg,
                          boolean elvLossFlg, boolean updateDist, int inclnRatio, float inclnFix,
                          float ub, double userHeight,
                          double userWeight, boolean pedHalfChanged, float basePressure, float fakeIndex,
                          int cancelModeIndex, float reCalPress, float dstAdjCoef, float bias,
                          float accuracy, String modeString) {
        String sMsg = VERSION + "[" + mHashCode + "," + srcCnt + "],"
                +
                locMtrRslt.timeStamp + "," +
                (locMtrRslt.latitude != 200.0) + "," +
                locMtrRslt.totalDistance + "," +
                locMtrRslt.inclineDistance + "," +
                locMtrRslt.declineDistance + "," +
                locMtrRslt.flatDistance + "," +
                locMtrRslt.inclineTime + "," +
                locMtrRslt.declineTime + "," +
                locMtrRslt.flatTime + "," +
                locMtrRslt.durationTime + "," +
                locMtrRslt.movingTime + "," +
                locMtrRslt.altitude + "," +
                locMtrRslt.maxAltitude + "," +
                locMtrRslt.minAltitude + "," +
                locMtrRslt.speed + "," +
                locMtrRslt.maxSpeed + "," +
                locMtrRslt.averageSpeed + "," +
                locMtrRslt.pace + "," +
                locMtrRslt.maxPace + "," +
                locMtrRslt.averagePace + "," +
                locMtrRslt.consumedCalorie + "," +
                locMtrRslt.stepCount + "," +
                locMtrRslt.gpsStatus + "," +
                locMtrRslt.accuracy + "," +
                "type" + srcType + "," + srcAlt + "," + fakeIndex + "," + cancelModeIndex
                + "," + basePressure + "," + "pType" + dstCnt + "," +
                elvGainFlg + "," + elvLossFlg + "," + updateDist + "," + inclnRatio + ","
                + inclnFix + modeString + "," + (userHeight / 40 + 1.235) + "," + (userWeight / 130 + 1.235) + ","
                + ub + "," + locMtrRslt.triggered + "," + pedHalfChanged + "," + locMtrRslt.isAutoPaused + ","
                + locMtrRslt.stepCadence + "," + locMtrRslt.maxStepCadence + ","
                + locMtrRslt.averageStepCadence + "," + reCalPress + "," + dstAdjCoef
                + "," + bias + "," + accuracy;
        Log.i(TAG, sMsg);
        if (mDebugLevel >= LOG_LEVEL_1) {
            writeFileLog(sMsg);
        }
    }
}
