/*
 * Copies, deletes and locates the host manager's backup and restore files, and stores per-device
 * backup flags. Single files are copied through FileChannel transfer, and whole trees through a
 * recursive byte-stream copy. Backup locations are built under the files directory of the context
 * returned by FileEncryptionUtils.getEncryptionContext, nested by the connected device type from
 * IBackupRestoreManager. Agreement and secondary-backup flags live in the private
 * "bnr_hm_shared_preference" preferences, with keys built from the device address. Most failures
 * are caught and printed instead of thrown, so callers get no error signal.
 */
package com.samsung.wearable.hostmanager.br.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.samsung.wearable.app.watchmanager.plugin.libfactory.util.FileEncryptionUtils;
import com.samsung.wearable.hostmanager.HMApplication;
import com.samsung.wearable.hostmanager.br.BNRLog;
import com.samsung.wearable.hostmanager.manager.IBackupRestoreManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.channels.FileChannel;

public class BackupRestoreUtils {
    public static final String TAG = "BackupRestoreUtils";
    /**
     * These type strings are the values expected in copyFileToDestination's type argument. Only
     * TYPE_DB is compared there, case-insensitively.
     */
    public static final String TYPE_FILE = "files";
    public static final String TYPE_DB = "databases";
    public static final String TYPE_PREF = "preferences";

    /**
     * Reaches android.os.FileUtils.setPermissions through reflection and applies the given mode to
     * the file's absolute path. A class or method that cannot be found surfaces as one of the
     * declared reflection exceptions.
     */
    private static void changeFilePermission(File mDbFile,
                                             int permission)
            throws ClassNotFoundException,
            IllegalAccessException,
            NoSuchMethodException,
            InvocationTargetException {

        Class<?> clazz = Class.forName("android.os.FileUtils");
        Method method = clazz.getMethod("setPermissions",
                String.class,
                int.class,
                int.class,
                int.class);
        // The receiver is null because setPermissions is static. The two trailing int arguments
        // are passed as -1.
        method.invoke(null, // static method
                mDbFile.getAbsolutePath(),
                permission,
                -1,
                -1);
    }

    /**
     * Replaces destination with the whole content of source. Each exception is caught and printed,
     * so a failed copy returns normally and still reaches the final log line.
     */
    public static void copyFileToDestination(File source, File destination, String type) {

        FileInputStream fis = null;
        FileOutputStream fos = null;
        FileChannel source_channel = null;
        FileChannel destination_channel = null;
        // 0660 is octal: read and write for owner and group, nothing for others. The database
        // branch assigns the same value.
        int permission = 0660;

        if (TYPE_DB.equalsIgnoreCase(type)) {
            BNRLog.i(TAG, "for database file");
            permission = 0660;
        }


        try {
            // The mode is applied before the copy opens the destination. If the call fails, the
            // stack trace is printed and the copy still proceeds.
            changeFilePermission(destination, permission);
        } catch (Exception e) {
            e.printStackTrace();
        }


        try {
            fis = new FileInputStream(source);
            source_channel = fis.getChannel();
            fos = new FileOutputStream(destination);
            destination_channel = fos.getChannel();
            // A single transferFrom call starts at destination position 0 and asks for the full
            // current size of the source channel.
            destination_channel.transferFrom(source_channel, 0, source_channel.size());
        } catch (IOException e) {
            e.printStackTrace();
        } finally {

            try {
                // Each resource is null-checked, because an exception while opening leaves later
                // ones unassigned. One IOException here skips the remaining closes.
                if (source_channel != null) {
                    source_channel.close();
                }

                if (destination_channel != null) {
                    destination_channel.close();
                }

                if (fos != null) {
                    fos.close();
                }

                if (fis != null) {
                    fis.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        BNRLog.i(TAG, "files file name= " + source.getName() + " path= "
                + source.getPath());
    }

    /**
     * Mirrors source_location into target_location. It recurses on each child name, so files
     * become leaf copies and directories become nested calls.
     */
    public static void copyDirectory(File source_location, File target_location) throws IOException {

        if (source_location.isDirectory()) {
            Boolean mkdir = false;
            if (!target_location.exists()) {
                // mkdir creates only the last path segment, so the target's parent must already
                // exist. An existing target leaves mkdir false, which is then logged.
                mkdir = target_location.mkdir();
            }
            BNRLog.i(TAG, "Value of MKDIR ::" + mkdir);

            String[] children = source_location.list();
            if (children != null) {
                for (int i = 0; i < children.length; i++) {
                    copyDirectory(new File(source_location, children[i]),
                            new File(target_location, children[i]));
                }
            }
        } else {

            FileInputStream in = null;
            FileOutputStream out = null;

            try {

                // If the source does not exist, in stays null. The target is still opened, which
                // creates or truncates it, but no bytes are written.
                if (source_location.exists()) {
                    in = new FileInputStream(source_location);
                }
                out = new FileOutputStream(target_location);

            } catch (IOException e) {
                e.printStackTrace();
            }

            // Copy the bits from input stream to output stream
            try {
                if (in != null && out != null) {
                    byte[] buf = new byte[1024];
                    int len;
                    // The loop copies in 1024-byte chunks and ends when read returns -1 at end of
                    // stream.
                    while ((len = in.read(buf)) > 0) {
                        out.write(buf, 0, len);
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                // Close failures are not caught here, so they propagate through the declared
                // IOException.
                if (out != null) {
                    out.close();
                }
                if (in != null) {
                    in.close();
                }
            }
        }
    }

    public static void createFile(File saveFile) {

        try {
            // createNewFile returns false if the file already exists. setReadOnly is still applied
            // to that existing file.
            boolean isBackupFileCreationOK = saveFile.createNewFile();
            boolean isReadOnlyOK = saveFile.setReadOnly();
            BNRLog.i(TAG, "saveFileCreateFileCheck = " + isBackupFileCreationOK);
            BNRLog.i(TAG, "saveFileReadOnlyCheck = " + isReadOnlyOK);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static String getInternalFilePath(Context mContext) {

        return FileEncryptionUtils.getEncryptionContext(mContext).getFilesDir().getPath();
    }

    public static String getInternalPath(Context mContext) {

        String file_path = FileEncryptionUtils.getEncryptionContext(mContext).getFilesDir().getPath();

        // Drops the last six characters of the files path. For example, ".../com.example/files"
        // becomes ".../com.example", because "/files" is six characters.
        String file_path_sub = file_path.substring(0, file_path.length() - 6);
        BNRLog.i(TAG, "getInternalFilePath " + file_path_sub);

        return file_path_sub;
    }


    /**
     * Deletes everything under src depth-first. Child directories are always deleted once emptied,
     * while deletesrc only controls whether the top-level src itself is removed.
     */
    public static void recursiveDelete(File src, boolean deletesrc) {

        Boolean delete = false;
        if (src == null || !src.exists()) {
            return;
        }
        BNRLog.i(TAG, "recursiveDelete src" + src.getAbsolutePath());
        File[] files = src.listFiles();
        if (files != null) {
            for (int i = 0; i < files.length; i++) {
                if (files[i].isFile()) {
                    BNRLog.i(TAG, "recursiveDelete delete file" + files[i].getAbsolutePath());
                    // delete holds only the result of the last deletion, so the log after the loop
                    // reflects just that entry.
                    delete = files[i].delete();
                } else {
                    recursiveDelete(files[i], deletesrc);
                    BNRLog.i(TAG, "recursiveDelete delete dir" + files[i].getAbsolutePath());
                    delete = files[i].delete();
                }
            }
        }
        BNRLog.i(TAG, "delete directory value ::" + delete);

        delete = false;
        if (deletesrc) {
            delete = src.delete();
        }
        BNRLog.i(TAG, "delete source directory value ::" + delete);

    }

    public static String getInternalPathForDeviceTypeBackup(Context mContext, IBackupRestoreManager mIBackupRestoreManager) {
        // The device type appears twice. With files dir "/f" and type "T", the result is
        // "/f/hmBackup/T/T/".
        String filesPathForDeviceType = getInternalFilePath(mContext) + File.separator + "hmBackup/" +
                mIBackupRestoreManager.getConnectedDeviceType() + File.separator +
                mIBackupRestoreManager.getConnectedDeviceType() + File.separator;
        BNRLog.i(TAG, "getInternalPathForDeviceTypeBackup : " + filesPathForDeviceType);
        return filesPathForDeviceType;
    }

    public static String getInternalPathForDeviceTypeBackupSubFolder(Context mContext, IBackupRestoreManager mIBackupRestoreManager) {
        String filesPath = null;
        // A null manager makes this return null instead of a path. Callers must handle that case.
        if (mIBackupRestoreManager != null) {
            filesPath = getInternalFilePath(mContext) + File.separator + "hmBackup/" +
                    mIBackupRestoreManager.getConnectedDeviceType() + File.separator;
        }
        BNRLog.i(TAG, "getInternalPathForDeviceTypeBackupSubFolder : " + filesPath);
        return filesPath;
    }

    public static void setUserAgreementStatusForChinaModel(boolean isAgreed, String deviceAddress) {
        BNRLog.i(TAG, "setUserAgreementStatusForChinaModel is called.");
        Context mContext = HMApplication.getAppContext();

        if (mContext == null) {
            return;
        }
        BNRLog.i(TAG, "isAgreed = " + isAgreed + " <> currentWatchBTAddress = " + deviceAddress);
        // The encryption context's preferences are used here. The same file must be read through
        // that context, as the getters below do.
        SharedPreferences mShared = FileEncryptionUtils.getEncryptionContext(mContext).getSharedPreferences("bnr_hm_shared_preference", Context.MODE_PRIVATE);
        SharedPreferences.Editor mEditor = mShared.edit();
        // The key is the device address followed by the fixed suffix, so each watch address stores
        // its own flag.
        mEditor.putBoolean(deviceAddress + "bnr_user_agreement_china", isAgreed);
        mEditor.apply();
    }

    public static boolean isUserConfirmationAgreedForChinaModel(String deviceAddress) {
        BNRLog.i(TAG, "isUserConfirmationAgreedForChinaModel is called.");
        Context mContext = HMApplication.getAppContext();

        if (mContext == null) {
            return false;
        }

        SharedPreferences pref = FileEncryptionUtils.getEncryptionContext(mContext).getSharedPreferences("bnr_hm_shared_preference", Context.MODE_PRIVATE);
        // Addresses never stored read as false, as does a missing application context.
        boolean isAgreed = pref.getBoolean(deviceAddress + "bnr_user_agreement_china", false);
        BNRLog.i(TAG, "isAgreed = " + isAgreed + " <> currentWatchBTAddress = " + deviceAddress);
        return isAgreed;
    }

    private static boolean isSecondaryFunctionBnRChecked(String deviceAddress) {
        BNRLog.i(TAG, "isSecondaryFunctionBnRChecked() is called.");
        Context mContext = HMApplication.getAppContext();

        if (mContext == null) {
            return false;
        }

        SharedPreferences pref = FileEncryptionUtils.getEncryptionContext(mContext).getSharedPreferences("bnr_hm_shared_preference", Context.MODE_PRIVATE);
        // This flag is stored as a string keyed by prefix plus address, not as a boolean.
        String value = pref.getString("SECONDARY_FUNCTION_BNR" + deviceAddress, "");
        BNRLog.i(TAG, "value = " + value);
        boolean isbnrChecked = false;

        if (value.isEmpty()) {
            isbnrChecked = false;
        } else {
            // Boolean.parseBoolean returns true only for "true" in any letter case. Every other
            // non-empty value yields false.
            isbnrChecked = Boolean.parseBoolean(value);
        }
        BNRLog.i(TAG, "isbnrChecked = " + isbnrChecked + " <> currentWatchBTAddress = " + deviceAddress);
        return isbnrChecked;
    }


}
