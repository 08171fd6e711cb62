/*
 * Builds the folder and XML file paths for each provider and peer pair's app data and alert
 * setting files, under the files directory of the context that FileEncryptionUtils returns. Every
 * folder and file name puts providerId before peerId, even though each method takes peerId first.
 * The two full-path methods join that folder with the matching file name.
 */
package com.samsung.wearable.hostmanager.notification.bnr;

import android.content.Context;

import com.samsung.wearable.app.watchmanager.plugin.libfactory.util.FileEncryptionUtils;

import java.io.File;

public class PathUtil {

    /**
     * For providerId "p" and peerId "w" this gives <filesDir>/p/w, and getAppDataXMLFilePath then
     * appends p_w_NotificationAppEntry.xml to it.
     */
    public static String getFilesFolderPath(Context context, String peerId, String providerId) {
        return FileEncryptionUtils.getEncryptionContext(context).getFilesDir().getAbsolutePath() + File.separator + providerId + File.separator + peerId;
    }

    public static String  getAppDataXMLFileName(String peerId, String providerId) {
        return providerId + "_" + peerId + "_" + XMLConstants.AppDataXML.XML_NAME + ".xml";
    }

    public static String getAlertSettingXMLFileName(String peerId, String providerId) {
        return providerId + "_" + peerId + "_" + XMLConstants.AlertSettingXML.XML_NAME + ".xml";
    }

    public static String getAppDataXMLFilePath(Context context, String peerId, String providerId) {
        return getFilesFolderPath(context, peerId, providerId) + File.separator + getAppDataXMLFileName(peerId, providerId);
    }

    public static String getAlertSettingFilePath(Context context, String peerId, String providerId) {
        return getFilesFolderPath(context, peerId, providerId) + File.separator + getAlertSettingXMLFileName(peerId, providerId);
    }
}
