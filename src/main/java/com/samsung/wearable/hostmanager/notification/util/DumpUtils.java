/*
 * Writes the notification app lists, listener state, capabilities and settings as readable text
 * for diagnostics. dumpAppList and printAppList pick the target by runtime type: null means
 * logcat, otherwise a PrintWriter or a FileOutputStream; the other methods take only a PrintWriter
 * and return at once when it is null. Each method catches its own exceptions and logs them, so a
 * failed dump never reaches the caller, though text written before the failure stays in the
 * output.
 */
package com.samsung.wearable.hostmanager.notification.util;

import android.util.Log;

import com.samsung.wearable.hostmanager.aidl.NotificationApp;
import com.samsung.wearable.hostmanager.aidl.NotificationSettings;
import com.samsung.wearable.hostmanager.utils.WatchFaceUtils;

import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.ConcurrentModificationException;

public class DumpUtils {
    private static final String TAG = "DumpUtils";

    /**
     * A print of any other type matches none of the branches, so nothing is written and no error
     * is logged.
     */
    public static void dumpAppList(Object print, final ArrayList<NotificationApp> listProviderSupported, final ArrayList<NotificationApp> listNSSupported) {
        try {
            if (print == null) {
                Log.d(TAG, "[Notification List]");

                Log.d(TAG, "-[Provider Supported]");
                printAppList(null, listProviderSupported);

                Log.d(TAG, "-[NS Supported]");
                printAppList(null, listNSSupported);
            } else if (print instanceof PrintWriter) {
                PrintWriter writer = (PrintWriter) print;
                writer.print("\n[Notification List]");

                writer.print("\n-[Provider Supported]");
                printAppList(print, listProviderSupported);

                writer.print("\n-[NS Supported]");
                printAppList(print, listNSSupported);
                // Only the PrintWriter branch ends with this separator line; the logcat and stream
                // targets stop after the last app.
                writer.println("===============================");
            } else if (print instanceof FileOutputStream) {
                FileOutputStream writer = (FileOutputStream) print;
                // getBytes uses the platform default charset for the bytes written to the stream.
                writer.write("\n[Notification List]".getBytes());

                writer.write("\n-[Provider Supported]".getBytes());
                printAppList(print, listProviderSupported);

                writer.write("\n-[NS Supported]".getBytes());
                printAppList(print, listNSSupported);
            }
        } catch (Exception e) {
            Log.e(TAG, "error in dumpAppList()", e);
        }
    }

    public static void dumpListeners(PrintWriter writer, String check) {
        if (writer == null) {
            return;
        }

        try {
            writer.print("\n\n[NotificationListener]");
            // Each colon becomes a line break, so "a:b:c" prints as three lines; a null check
            // throws here and is only logged by the catch below.
            writer.print("\n" + check.replace(":", "\n"));
        } catch (Exception e) {
            Log.e(TAG, "error in dumpListeners()", e);
        }
    }

    /**
     * Repeats the type dispatch from dumpAppList so each entry lands on the same target as its
     * heading; a null list prints nothing.
     */
    private static void printAppList(Object print, final ArrayList<NotificationApp> list) {
        if (list != null) {
            try {
                PrintWriter writer = null;
                FileOutputStream fos = null;

                if (print instanceof PrintWriter) {
                    writer = (PrintWriter) print;
                } else if (print instanceof FileOutputStream) {
                    fos = (FileOutputStream) print;
                }

                for (NotificationApp node : list) {
                    String noti = node.toString();
                    if (print == null) {
                        Log.d(TAG, noti);
                    } else if (writer != null) {
                        writer.print("\n" + noti);
                    } else if (fos != null) {
                        fos.write(("\n" + noti).getBytes());
                    }
                }
            } catch (final ConcurrentModificationException e) {
                Log.d(TAG, "printNotificationListInformation() ConcurrentModificationException occured.");
            } catch (final Exception e) {
                Log.e(TAG, "error in printAppList()", e);
            }
        }
    }

    public static void printNotiCapabilities(PrintWriter writer, NotiCapabilities capabilities) {
        if (writer == null) {
            return;
        }

        try {
            writer.print("\n\n[Notification capabilities]");
            if (capabilities != null) {
                // Appended with no leading line break, so the text runs on from the heading unless
                // toString starts with one.
                writer.print(capabilities.toString());
            } else {
                writer.println("\n NotiCapabilities is null\n");
            }
        } catch (Exception e) {
            Log.e(TAG, "error in printNotiCapabilities()", e);
        }
    }

    public static void printSettings(PrintWriter writer, NotificationSettings mNotiSetting) {
        if (writer == null) {
            return;
        }

        try {
            writer.print("\n\n[Notification Setting]");
            if (mNotiSetting != null) {
                boolean popupOngoing = mNotiSetting.getShowWhileUsingPhone();
                boolean turnOn = mNotiSetting.getScreenOnoff();
                boolean autoShowDetails = mNotiSetting.getShowWithDetails();
                // parseBoolean gives true only for "true" in any case; null or any other string
                // prints false.
                boolean notificationIndicator = Boolean.parseBoolean(WatchFaceUtils.getNotificationIndicator());
                writer.print("\n Show while using phone : " + popupOngoing);
                writer.print("\n Turn on screen : " + turnOn);
                writer.print("\n Auto show details : " + autoShowDetails);
                writer.print("\n Notification indicator : " + notificationIndicator);
                writer.print("\n Mute connected phone : " + mNotiSetting.getMuteNotiOnPhone());
                writer.print("\n Turn on for new apps : " + mNotiSetting.getTurnOnForNewApps());
            } else {
                writer.println("\n NotiSetting is null\n");
            }
        } catch (Exception e) {
            Log.e(TAG, "error in printSettings()", e);
        }
    }
}
