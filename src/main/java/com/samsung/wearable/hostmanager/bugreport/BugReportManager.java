/*
 * Collects crash traces and device details into a log folder on external storage and hands them to
 * an email app as a bug report. init acts only when the CommonUtils device check returns false. It
 * installs CustomExceptionHandler, which writes each uncaught exception's stack trace as a
 * .stacktrace file, and keeps a Handler and a Context in static fields. sendReport depends on that
 * state: it broadcasts a backup action, has device-information.log written through the handler,
 * waits briefly, and then attaches the crash files and fixed dump files that getFileList finds.
 */
package com.samsung.wearable.hostmanager.bugreport;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.StatFs;

import com.samsung.wearable.hostmanager.broadcast.BroadcastHelper;
import com.samsung.wearable.hostmanager.utils.CommonUtils;
import com.samsung.wearable.hostmanager.utils.Log;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/** Collects log files and device information and sends them as a bug report. */
public class BugReportManager {

    /**
     * The crash writer and getFileList's filter share this suffix. The filter compares it against
     * the lowercased file name, so it must stay lowercase.
     */
    private static final String CRASHES_EXT = ".stacktrace";
    private static final String INFO_FILE = "device-information.log";
    private static final String TAG = "BugReportManager";
    /**
     * This is computed once, when the class loads. It ends with a slash because file names are
     * appended to it directly, as in LOG_DIR + INFO_FILE.
     */
    private static final String LOG_DIR =  Environment.getExternalStorageDirectory().toString() + "/log/GearLog/";

    /**
     * Only init sets this, and sendReport dereferences it. So init must run first, on a thread
     * that has a Looper.
     */
    private static Handler mDeviceInformHandler = null;
    private static Context mContext = null;

    public static void init(Context context) {
        if (!CommonUtils.isSamsungDevice()) {
            // This skips installing a second handler, so repeated init calls don't wrap one
            // CustomExceptionHandler inside another.
            if (!(Thread.getDefaultUncaughtExceptionHandler() instanceof CustomExceptionHandler)) {
                Log.d(TAG, "CustomExceptionHandler setted");
                Thread.setDefaultUncaughtExceptionHandler(
                        new CustomExceptionHandler(context, LOG_DIR));
            } else {
                Log.d(TAG, "CustomExceptionHandler was not setted");
            }

            // new Handler() binds to the calling thread's Looper, which decides where a posted
            // DeviceInfoTask later runs.
            mDeviceInformHandler = new Handler();
            mContext = context;
        }
    }

    /**
     * sendReport posts this task so that the file is written on the handler's thread.
     */
    public static class DeviceInfoTask implements Runnable{
        @Override
        public void run() {
            writeDeviceInfoFile();
        }
    }

    public static void writeDeviceInfoFile() {
        makeDeviceInformationFile();
    }

    /**
     * Returns the size of the data partition in bytes: block count times block size. For example,
     * 1,000,000 blocks of 4096 bytes give 4,096,000,000. Both values are widened to long before
     * the multiply, so the product does not overflow int.
     */
    private static long getTotalInternalMemorySize() {
        File path = Environment.getDataDirectory();
        StatFs stat = new StatFs(path.getPath());
        long blockSize = stat.getBlockSize();
        long totalBlocks = stat.getBlockCount();
        return totalBlocks * blockSize;
    }

    /**
     * This is the same computation using only the blocks available to the app, so the result is at
     * most the total size.
     */
    private static long getAvailableInternalMemorySize() {
        File path = Environment.getDataDirectory();
        StatFs stat = new StatFs(path.getPath());
        long blockSize = stat.getBlockSize();
        long availableBlocks = stat.getAvailableBlocks();
        return availableBlocks * blockSize;
    }

    /**
     * Builds the text of device-information.log, one "Label : value" line per item, each ending in
     * a newline. Without init it returns a fixed marker string instead. A failed package lookup
     * prints null for both version and package.
     */
    private static String getTitle() {
        if (mContext == null) {
            return "mContext is null";
        }
        String title = "";
        PackageManager pm = mContext.getPackageManager();

        PackageInfo info = null;
        try {
            info = pm.getPackageInfo(mContext.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        title += "Version : " + (info == null ? "null" : info.versionName);
        title += "\n";

        title += "Package : " + (info != null ? info.packageName : "null");
        title += "\n";

        title += "Phone Model : " + android.os.Build.MODEL;
        title += "\n";
        title += "Android Version : " + android.os.Build.VERSION.RELEASE;
        title += "\n";

        title += "Board : " + android.os.Build.BOARD;
        title += "\n";

        title += "Brand : " + android.os.Build.BRAND;
        title += "\n";

        title += "Device : " + android.os.Build.DEVICE;
        title += "\n";

        title += "Display : " + android.os.Build.DISPLAY;
        title += "\n";

        title += "Finger Print : " + android.os.Build.FINGERPRINT;
        title += "\n";

        title += "Host : " + android.os.Build.HOST;
        title += "\n";

        title += "ID : " + android.os.Build.ID;
        title += "\n";

        title += "Model : " + android.os.Build.MODEL;
        title += "\n";

        title += "Product : " + android.os.Build.PRODUCT;
        title += "\n";

        title += "Tags : " + android.os.Build.TAGS;
        title += "\n";

        title += "Time : " + android.os.Build.TIME;
        title += "\n";

        title += "Type : " + android.os.Build.TYPE;
        title += "\n";

        title += "User : " + android.os.Build.USER;
        title += "\n";

        // The two memory entries are raw byte counts from the helpers above, not scaled units.
        title += "Total Internal memory : " + getTotalInternalMemorySize();
        title += "\n";

        title += "Available Internal memory : " + getAvailableInternalMemorySize();
        title += "\n";
        return title;
    }

    private static void makeDeviceInformationFile() {
        Log.e(TAG, "makeDeviceInformationFile starts");
        BufferedWriter bos = null;
        try {
            // FileWriter truncates any earlier file, so each report carries fresh details. If the
            // folder is missing, the constructor throws; the exception is only printed, and no
            // file is written.
            bos = new BufferedWriter(new FileWriter(LOG_DIR + INFO_FILE));
            bos.write(getTitle());
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Flush and close are nested so that close still runs when flush throws.
            if (bos != null) {
                try {
                    bos.flush();
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    try {
                        bos.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        Log.e(TAG, "makeDeviceInformationFile ends");
    }

    /**
     * Returns absolute paths: every crash file in LOG_DIR first, then each fixed dump file that
     * exists, in array order. The list may be empty.
     */
    private static List<String> getFileList() {
        String root_sd = Environment.getExternalStorageDirectory().toString();

        List<String> files = new ArrayList<>();

        String files_to_backup[] = {
                root_sd + "/log/GearLog/dumpState-CM.log",
                root_sd + "/log/GearLog/dumpState-HM.log",
                root_sd + "/log/GearLog/dumpState-NS.log",
                root_sd + "/log/GearLog/dumpState-thinUHM.log",
                root_sd + "/log/GearLog/dumpState-PM.log",
                root_sd + "/log/GearLog/device-information.log",
                root_sd + "/Android/SAPLog/dumpState-SAP.log",
                root_sd + "/Android/SASystemProvidersLog/dumpState-SASystemProviders.log"
        };

        // listFiles returns null when LOG_DIR is missing or unreadable; the null check below
        // covers that case.
        File fileList[] = new File(LOG_DIR).listFiles(new FilenameFilter() {
            @Override
            public boolean accept(File dir, String name) {
                return name.toLowerCase().endsWith(BugReportManager.CRASHES_EXT);
            }
        });

        if (fileList != null) {
            for(File file : fileList) {
                files.add(file.getAbsolutePath());
            }
        }

        // Missing files are only logged, so the list holds only files present at this check. That
        // includes device-information.log, which makeDeviceInformationFile writes.
        for(String filename : files_to_backup) {
            File file = new File(filename);
            if (file.exists()) {
                files.add(filename);
            } else {
                Log.d(TAG, "getFileList()::file [" + filename +"] is not exist");
            }
        }
        return files;
    }

    /**
     * Writes the stack trace of an uncaught exception into localPath, then hands the exception to
     * the handler that was the default before this one.
     */
    public static class CustomExceptionHandler implements Thread.UncaughtExceptionHandler {
        private Thread.UncaughtExceptionHandler defaultHandler;
        private String localPath;

        public CustomExceptionHandler(Context context, String localPath) {
            this.localPath = localPath;
            File dir = new File(localPath);
            // mkdirs returns false when the folder already exists, so a false value in the log
            // does not by itself mean creation failed.
            boolean created = dir.mkdirs();
            Log.e(BugReportManager.getTag(), "path [" + localPath + "] was created [" + created +"]");
            // init calls this constructor before setDefaultUncaughtExceptionHandler, so the value
            // captured here is the previous handler, not this object.
            defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        }

        @Override
        public void uncaughtException(Thread t, Throwable e) {
            Log.e(BugReportManager.getTag(), "uncaughtException starts");
            // The pattern yields names that sort by time. Two crashes within the same second get
            // the same name, and the later write replaces the earlier file.
            final DateFormat dateFormat =
                    new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss");

            final StringWriter result = new StringWriter();
            PrintWriter printWriter = new PrintWriter(result);
            e.printStackTrace(printWriter);
            String stacktrace = result.toString();
            printWriter.close();

            String filename = dateFormat.format(new Date()) + CRASHES_EXT;
            Log.e(BugReportManager.getTag(), "uncaughtException filename[" + filename + "]");

            if (localPath != null) {
                writeToFile(stacktrace, filename);
            }

            // Delegating after the trace is saved lets the previous handler's normal crash
            // handling proceed.
            defaultHandler.uncaughtException(t, e);
            Log.e(BugReportManager.getTag(), "uncaughtException ends");
        }

        private void writeToFile(String stacktrace, String filename) {
            BufferedWriter bos = null;
            try {
                // localPath is concatenated without a separator, so it must end with a slash, as
                // LOG_DIR does.
                bos = new BufferedWriter(new FileWriter(localPath + filename));
                bos.write(stacktrace);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (bos != null) {
                    try {
                        bos.flush();
                        bos.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    public static String getTag() {
        return TAG;
    }

    /**
     * Requires init to have run, because mDeviceInformHandler is used without a null check.
     */
    public static void sendReport(Context context) {
        Log.d(TAG, "sendReport starts");
        // BroadcastHelper sends a targeted copy to each manifest receiver of this action and then
        // the implicit broadcast.
        BroadcastHelper.sendBroadcast(context, new Intent("com.samsung.android.plugin.BACKUP_LOG"));
        // The task runs on the handler's looper thread. When that is the calling thread, it runs
        // here directly, since a posted task could not run during the sleep below.
        if (mDeviceInformHandler.getLooper() == Looper.myLooper()) {
            writeDeviceInfoFile();
        } else {
            mDeviceInformHandler.post(new DeviceInfoTask());
        }

        // Give the device information task a moment to write its file
        try {
            // The wait is fixed and not tied to the task finishing. getFileList includes
            // device-information.log only if the file exists when it checks.
            Thread.sleep(100);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        final String to[] = {"bugreport@logs.example"};

        Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND_MULTIPLE);
        emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, to);
        emailIntent.putExtra(android.content.Intent.EXTRA_TEXT,  "Please check attached log files");
        emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT,  "Log files");

        Uri u = null;
        List<String> files = getFileList();

        ArrayList<Uri> uris = new ArrayList<Uri>();
        for (String file: files) {
            // Uri.fromFile gives file: URIs that point directly at each path.
            u = Uri.fromFile(new File(file));
            uris.add(u);
        }

        Log.d(TAG, "sendReport uris: " + uris);

        emailIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
        // The message/rfc822 type narrows the chooser to apps that handle email.
        emailIntent.setType("message/rfc822");

        Intent chooser = Intent.createChooser(emailIntent, "Choose application:");
        // NEW_TASK lets startActivity work from a context that is not an Activity, such as the
        // application context.
        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(chooser);

        Log.d(TAG, "sendReport ends");
    }
}
