/*
 * Restores key-value settings from a backup copy of a shared-preferences XML file into a live
 * preferences file. parseXML reads the string, int and boolean entries into three caller-supplied
 * maps and drops two bookkeeping keys. saveSharedPreference then writes those maps into a named
 * preferences file obtained through an encryption-aware context. copysharedPrefs runs those two
 * steps in order on fresh maps. A single eagerly created instance starts a background handler
 * thread and holds a map of item sizes that getBackupSize hands out directly.
 */
package com.samsung.wearable.hostmanager.notification.bnr;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.HandlerThread;

import com.samsung.wearable.app.watchmanager.plugin.libfactory.util.FileEncryptionUtils;
import com.samsung.wearable.hostmanager.HMApplication;
import com.samsung.wearable.hostmanager.common.BackupUtils;
import com.samsung.wearable.hostmanager.log.Log;
import com.samsung.wearable.hostmanager.utils.CommonUtils;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class BackupHelper {

    private static String TAG = "BackupHelper";

    /**
     * Built when the class loads, so the handler thread starts on first use of the class. The
     * constructor is public, and each extra instance starts a thread of its own.
     */
    private static BackupHelper mBackupHelper = new BackupHelper();

    Runnable backupRestoreRunnable = null;
    Handler handler;
    HandlerThread ht;
    /**
     * Item sizes keyed by name. getBackupSize returns this same map, not a copy.
     */
    HashMap<String, Long> backupItemSizes = new HashMap<String, Long>();

    public BackupHelper() {
        // The thread must be started before getLooper is called, because getLooper returns null
        // for a thread that is not alive.
        ht = new HandlerThread("BackupHelperHandlerThread");
        ht.start();
        handler = new Handler(ht.getLooper());
    }


    public static BackupHelper getInstance() {
        return mBackupHelper;
    }

    /**
     * For each of six backup folders, the folder and any missing parents are created only if it
     * does not exist yet. Folders that already exist are left alone.
     */
    private void initBackUpFolders() {
        String backupFolder = BackupUtils.getBackupFolder();
        File backupFolderObj = new File(backupFolder);
        if (!backupFolderObj.exists()) {
            backupFolderObj.mkdirs();
        }

        String notificationsBackupFolder = BackupUtils.getNotificationsBackupFolder();
        File notificationsBackupFolderObj = new File(notificationsBackupFolder);
        if (!notificationsBackupFolderObj.exists()) {
            notificationsBackupFolderObj.mkdirs();
        }

        String alarmsBackupFolder = BackupUtils.getAlarmsBackupFolder();
        File alarmsBackupFolderObj = new File(alarmsBackupFolder);
        if (!alarmsBackupFolderObj.exists()) {
            alarmsBackupFolderObj.mkdirs();
        }

        String watchFaceBackupFolder = BackupUtils.getWatchFaceBackupFolder();
        File watchFaceBackupFolderObj = new File(watchFaceBackupFolder);
        if (!watchFaceBackupFolderObj.exists()) {
            watchFaceBackupFolderObj.mkdirs();
        }

        String widgetsBackupFolder = BackupUtils.getWidgetsBackupFolder();
        File widgetsBackupFolderObj = new File(widgetsBackupFolder);
        if (!widgetsBackupFolderObj.exists()) {
            widgetsBackupFolderObj.mkdirs();
        }

        String settingsBackupFolder = BackupUtils.getSettingsBackupFolder();
        File settingsBackupFolderObj = new File(settingsBackupFolder);

        if (!settingsBackupFolderObj.exists()) {
            settingsBackupFolderObj.mkdirs();
        }
    }

    /**
     * Parse backup shared preference file and read its values, skipping the
     * "last_backup_time" and "backup_was_done" entries.
     *
     * @param readXMLFile
     *            The file to read from.
     * @param mapString
     *            A HashMap where String attributes should be stored into.
     * @param mapInt
     *            A HashMap where Integer attributes should be stored into.
     * @param mapBool
     *            A HashMap where Boolean attributes should be stored into.
     * @throws IOException
     */
    public static void parseXML(File readXMLFile, Map<String, String> mapString, Map<String, Integer> mapInt, Map<String, Boolean> mapBool) throws IOException {
        if (CommonUtils.DEBUGGABLE()) {
            Log.i(TAG, "parseXML: readXML file = " + readXMLFile);
        }

        // A missing file returns quietly and leaves all three maps unchanged.
        if (!readXMLFile.exists()) {
            return;
        }

        InputStream inputStream = null;
        BufferedInputStream bis = null;
        try {
            inputStream = new BufferedInputStream(new FileInputStream(readXMLFile));
            // This is the same stream object as inputStream, kept under its buffered type so the
            // finally block can close it.
            bis = (BufferedInputStream) inputStream;
            DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
            // shared preference files need no DTD; refuse doctypes and entity expansion where supported
            try {
                dbf.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
            } catch (ParserConfigurationException ignored) {
                // feature not supported by this parser
            }
            // Entity references are left as nodes instead of being replaced by their text.
            dbf.setExpandEntityReferences(false);
            DocumentBuilder db;
            db = dbf.newDocumentBuilder();
            Document doc = db.parse(bis);
            // Takes the first map element. If there is none, root is null and the next line throws
            // a NullPointerException, which the generic catch logs, so no entries are read.
            Element root = (Element) doc.getElementsByTagName("map").item(0);
            // getElementsByTagName matches descendants at any depth, not only direct children of
            // the map element.
            NodeList list = root.getElementsByTagName("string");
            NodeList listInt = root.getElementsByTagName("int");
            NodeList listBool = root.getElementsByTagName("boolean");

            int length = list.getLength();
            int lengthInt = listInt.getLength();
            int lengthBool = listBool.getLength();
            Log.i(TAG, "parseXML: length " + length);
            Log.i(TAG, "parseXML: Int length " + lengthInt);
            Log.i(TAG, "parseXML: Bool length " + lengthBool);
            Log.i(TAG, "STRING VALUE: " + length);
            // For string entries the key comes from the name attribute and the value from the
            // element text. For example, <string name="a">x</string> puts a→"x".
            for (int i = 0; i < length; i++) {

                Element element = (Element) list.item(i);
                String appName = element.getAttribute("name");

                String packageName = element.getTextContent();
                if (CommonUtils.DEBUGGABLE()) {
                    Log.i(TAG, "parseXML: appname:" + appName + ", packageName:" + packageName);
                }

                // The two bookkeeping keys are dropped so that restoring never overwrites the
                // target's own backup time and done flag.
                if (!appName.equals("last_backup_time") && !appName.equals("backup_was_done")) {
                    mapString.put(appName, packageName);
                }
            }

            Log.i(TAG, "INT VALUE: " + lengthInt);
            // Int entries keep their number in the value attribute. For example, <int name="count"
            // value="3"/> puts count→3. A non-numeric value makes parseInt throw, and the catch
            // below ends the parse, so entries read before that point stay in the maps.
            for (int i = 0; i < lengthInt; i++) {
                Log.i(TAG, "INT PROCESSING: " + i);
                Element element = (Element) listInt.item(i);
                String appName = element.getAttribute("name");
                Log.i(TAG, "INT PROCESSING:  appNAME: " + appName);

                String packageNameStr = element.getAttribute("value");
                int packageName = Integer.parseInt(packageNameStr);
                Log.i(TAG, "INT PROCESSING:  packageName: " + packageName);
                if (CommonUtils.DEBUGGABLE()) {
                    Log.i(TAG, "parseXML INT: appname:" + appName + ", packageName:" + packageName);
                }

                if (!appName.equals("last_backup_time") && !appName.equals("backup_was_done")) {
                    mapInt.put(appName, packageName);
                }
            }

            Log.i(TAG, "Bool VALUE: " + lengthBool);
            for (int i = 0; i < lengthBool; i++) {
                Log.i(TAG, "BOOL PROCESSING: " + i);
                Element element = (Element) listBool.item(i);
                String appName = element.getAttribute("name");
                Log.i(TAG, "Bool PROCESSING:  appNAME: " + appName);

                String packageNameStr = element.getAttribute("value");
                Log.i(TAG, "Bool PROCESSING:  packageName: " + packageNameStr);
                // parseBoolean returns true only for "true", ignoring case. Any other value,
                // including a missing attribute, becomes false without an exception.
                boolean val = Boolean.parseBoolean(packageNameStr);
                Log.i(TAG, "Bool PROCESSING:  val: " + val);
                if (CommonUtils.DEBUGGABLE()) {
                    Log.i(TAG, "parseXML BOOL: appname:" + appName + ", packageName:" + packageNameStr + " Bool: " + val);
                }

                if (!appName.equals("last_backup_time") && !appName.equals("backup_was_done")) {
                    mapBool.put(appName, val);
                }

            }
            // The finally block closes the stream again on every path. A second close of a
            // BufferedInputStream does nothing.
            bis.close();
        } catch (ParserConfigurationException e) {
            Log.e(TAG, "ParserConfigurationException e = " + e);
        } catch (Exception e) {
            Log.e(TAG, "Exception e = " + e);
        } finally {
            if (bis != null) {
                bis.close();
            }

        }
    }

    /**
     * Save values to shared preference file and apply the changes.
     *
     * @param prefName
     *            shared preference file name.
     * @param mapString
     *            a HashMap with String values
     * @param mapInt
     *            a HashMap with Integer values
     * @param mapBool
     *            a HashMap with Boolean values
     */
    public static void saveSharedPreference(String prefName, Map<String, String> mapString, Map<String, Integer> mapInt, Map<String, Boolean> mapBool) {

        if (CommonUtils.DEBUGGABLE()) {
            Log.i(TAG, "saveSharedPreference: prefName file = " + prefName);
        }
        // The preferences are opened through the context returned by FileEncryptionUtils, so the
        // file lives wherever that context stores its preferences.
        Context context = FileEncryptionUtils.getEncryptionContext(HMApplication.getAppContext());
        SharedPreferences sharedPreferences = context.getSharedPreferences(prefName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();

        // Keys already in the file but absent from the maps are kept, because nothing is cleared.
        // Strings, then ints, then booleans are put in that order, so if one key appears in
        // several maps, the boolean put, made last, wins.
        for (Map.Entry<String, String> entry : mapString.entrySet()) {
            editor.putString(entry.getKey(), entry.getValue());
        }
        for (Map.Entry<String, Integer> entry : mapInt.entrySet()) {
            editor.putInt(entry.getKey(), entry.getValue());
        }
        for (Map.Entry<String, Boolean> entry : mapBool.entrySet()) {
            editor.putBoolean(entry.getKey(), entry.getValue());
        }

        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // no success or failure is reported here.
        editor.apply();
    }


    /**
     * Copies shared preference settings to save. New values will be
     * added to pref file
     *
     * @param backupFile
     *            The file with backup data.
     * @param prefFileSetttings
     *            The file to write new values to.
     */
    public static void copysharedPrefs(File backupFile, String prefFileSetttings) {

        // Fresh maps on each call keep earlier restores from leaking into this one.
        Map<String, String> mapString = new HashMap<String, String>();
        Map<String, Integer> mapInt = new HashMap<String, Integer>();
        Map<String, Boolean> mapBool = new HashMap<String, Boolean>();
        // A missing backup file makes the whole call a no-op.
        if (backupFile.exists()) {
            try {
                // parseXML swallows most errors itself, so saving still runs with whatever was
                // parsed, possibly empty maps, which leaves the target file's contents unchanged.
                BackupHelper.parseXML(backupFile, mapString, mapInt, mapBool);
                BackupHelper.saveSharedPreference(prefFileSetttings, mapString, mapInt, mapBool);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The caller receives the live map, so changes made through it alter this helper's state.
     */
    public Map<String, Long> getBackupSize() {
        Log.i(TAG, "getBackupSize");

        return backupItemSizes;
    }

}
