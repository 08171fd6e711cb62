/*
 * Stores, finds, loads and deletes the hand-wash settings for the connected wearable, plus two
 * small logging helpers. The settings are kept as JSON of a HandWashDataPOJO under one key, in a
 * SharedPreferences file named from the connected device's model number and Bluetooth address.
 * getHandWashDataFromPOJO reads the live preferences. getHandWashDataFromRestorePOJO parses the
 * same kind of XML file from the backup restore folder and then deletes it. The path helpers find
 * the shared_prefs folder from the encryption context's files directory, for backup, restore and
 * deletion.
 */
package com.samsung.wearable.hostmanager.handwash;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.samsung.wearable.app.watchmanager.plugin.libfactory.util.FileEncryptionUtils;
import com.samsung.wearable.hostmanager.HMApplication;
import com.samsung.wearable.hostmanager.aidl.HandWashData;
import com.samsung.wearable.hostmanager.common.BackupUtils;
import com.samsung.wearable.hostmanager.info.BandInfoManager;
import com.samsung.wearable.hostmanager.utils.Log;
import com.samsung.wearable.hostmanager.utils.PrefUtils;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class HandWashUtils {
    private static final String TAG = "HandWashUtils";

    /**
     * The key under which the JSON is stored. The restore parser also matches it against the name
     * attribute of the restored XML entry.
     */
    public static final String HANDWASH_DATA_POJO_KEY = "handwash_data_pojo_key";
    public static final String HANDWASH_DATA_POJO_FILE_NAME = "handwashDataPojoFileName";
    public static final String RESTORE_HANDWASH_DATA_POJO_FILE_NAME = "reshandwashDataPojoFileName";

    private HandWashUtils() {

    }

    /**
     * The path is built by plain concatenation, so folderPath must already end with a separator.
     * Returns false both when the file does not exist and when the delete fails.
     */
    public static boolean deleteFileInFolder(String folderPath, String fileName) {
        Log.d(TAG, "deleteFileInFolder() - filePath : " + folderPath + ", fileName : " + fileName);
        String fileFullPath = folderPath + fileName;
        File file = new File(fileFullPath);
        boolean deleted = false;
        if (file.exists()) {
            deleted = file.delete();
        }
        return deleted;
    }

    /**
     * First empties the per-device preferences through PrefUtils, then removes their backing XML
     * file as well, so no file is left in shared_prefs.
     */
    public static void deleteHandwashPref() {
        PrefUtils.clearSP(HMApplication.getAppContext(), HandWashUtils.getPOJOSPName());

        //delete sp xml file
        String spFilePath = FileEncryptionUtils.getEncryptionContext(HMApplication.getAppContext()).getFilesDir().getPath();
        // Cuts the last five characters, meaning "files" in a path ending ".../files", and keeps
        // the trailing slash. For example "/data/data/app/files" becomes "/data/data/app/", and
        // then "/data/data/app/shared_prefs/". This only gives the right result when the files
        // directory path really ends in "files".
        spFilePath = spFilePath.substring(0, spFilePath.length() -5);
        spFilePath = spFilePath + "shared_prefs/";

        HWLog.i(TAG, "deleteHandwashPref: handwash sp folder path: " + spFilePath);
        // Any exception from the delete is logged here and not passed to the caller.
        try {
            HWLog.i(TAG, "deleteHandwashPref: deleted: " + deleteFileInFolder(spFilePath, HandWashUtils.getPOJOSPName() + ".xml"));
        } catch (Exception e) {
            HWLog.e(TAG, "deleteHandwashPref: Error: ", e);
        }
    }

    public static HandWashData getDefaultHandWashData() {
        return new HandWashData(false);
    }

    /**
     * Returns null when the key is missing, when its value is empty, or when the parsed POJO or
     * its data is null. A malformed JSON string makes Gson throw, and that exception reaches the
     * caller because nothing here catches it.
     */
    public static HandWashData getHandWashDataFromPOJO(Context context) {
        HWLog.i(TAG, "getHandWashDataFromPOJO: ");
        if (PrefUtils.hasPrefKey(context, getPOJOSPName(), HandWashUtils.HANDWASH_DATA_POJO_KEY)) {
            HWLog.i(TAG, "getHandWashDataFromPOJO: pref found");
            String pojoData = PrefUtils.getPrefString(context, getPOJOSPName(), HandWashUtils.HANDWASH_DATA_POJO_KEY, "");
            if (TextUtils.isEmpty(pojoData)) {
                HWLog.i(TAG, "getHandWashDataFromPOJO: data not found!");
                return null;
            }
            Gson gson = new Gson();
            HandWashDataPOJO dataPOJO = gson.fromJson(pojoData, HandWashDataPOJO.class);
            if (dataPOJO != null && dataPOJO.getHandWashData() != null) {
                return dataPOJO.getHandWashData();
            } else {
                HWLog.i(TAG, "getHandWashDataFromPOJO: null data in pojo.");
                return null;
            }
        }
        return null;
    }

    /**
     * Expects a SharedPreferences-style XML file at <restore folder>/<restore name>.xml. Takes the
     * first <map>, then its first <string>, and uses that element's text only if its name
     * attribute equals HANDWASH_DATA_POJO_KEY. Every other outcome ends in a null return.
     */
    public static HandWashData getHandWashDataFromRestorePOJO(Context context) {
        HWLog.i(TAG, "getHandWashDataFromRestorePOJO: ");
        String folderPath = BackupUtils.getWidgetsRestoreFolder();
        String fileName = folderPath + File.separator + HandWashUtils.getRestorePOJOSPName() + ".xml";
        HWLog.i(TAG, "getHandWashDataFromRestorePOJO() - checking for file : " + fileName);
        File file = new File(fileName);
        if (!file.exists()) {
            HWLog.e(TAG, "getHandWashDataFromRestorePOJO() - res file does not exists");
            return null;
        }
        HWLog.i(TAG, "getHandWashDataFromRestorePOJO() - res file exists");
        BufferedInputStream bis = null;
        try {
            bis = new BufferedInputStream(new FileInputStream(file));
            DocumentBuilder db = DocumentBuilderFactory.newInstance()
                    .newDocumentBuilder();
            Document doc = db.parse(bis, null);
            NodeList nodeList = doc.getElementsByTagName("map");
            if (nodeList != null) {
                // item(0) is null when the document has no <map> element, and that leads to the
                // "element does not exists" branch.
                Element element = (Element) nodeList.item(0);
                if (element != null) {
                    NodeList stringNodeList = element.getElementsByTagName("string");
                    if (stringNodeList != null) {
                        // Only the first <string> entry is checked. If it carries a different
                        // name, the method falls through to the final null return without logging.
                        Element stringElement = (Element) stringNodeList.item(0);
                        if (stringElement != null && HandWashUtils.HANDWASH_DATA_POJO_KEY.equals(stringElement.getAttribute("name"))) {
                            String pojoData = stringElement.getTextContent();
                            HWLog.i(TAG, "getHandWashDataFromRestorePOJO() - pojoData: " + pojoData);
                            if (TextUtils.isEmpty(pojoData)) {
                                HWLog.e(TAG, "getHandWashDataFromRestorePOJO: data not found!");
                                return null;
                            }

                            Gson gson = new Gson();
                            HandWashDataPOJO dataPOJO = gson.fromJson(pojoData, HandWashDataPOJO.class);
                            if (dataPOJO != null && dataPOJO.getHandWashData() != null) {
                                return dataPOJO.getHandWashData();
                            } else {
                                HWLog.e(TAG, "getHandWashDataFromRestorePOJO: null data in pojo.");
                                return null;
                            }
                        }
                    }
                } else {
                    HWLog.e(TAG, "getHandWashDataFromRestorePOJO() - element does not exists");
                    return null;
                }
            } else {
                HWLog.e(TAG, "getHandWashDataFromRestorePOJO() - nodeList does not exists");
                return null;
            }

        } catch (Exception e) {
            // Any parse or I/O error is logged, and the method then returns null at the end.
            HWLog.e(TAG, "exception in getHandWashDataFromRestorePOJO()", e);
        } finally {
            // The finally block also runs after the returns inside the try, so once the file
            // exists it is deleted whatever the result. The delete is attempted before the stream
            // is closed.
            try {
                HWLog.i(TAG, "getHandWashDataFromRestorePOJO() - delete res file: " + file.delete());
                if (bis != null) {
                    bis.close();
                }
            } catch (Exception e) {
                HWLog.e(TAG, "getHandWashDataFromRestorePOJO() - exception deleting res file");
            }
        }

        return null;
    }

    /**
     * Gives the full path of the live per-device preferences XML, trimmed the same way as in
     * deleteHandwashPref.
     */
    public static String getHandWashPojoSPPathForBackup() {
        String spFileName = HandWashUtils.getPOJOSPName();
        String spFilePath = FileEncryptionUtils.getEncryptionContext(HMApplication.getAppContext()).getFilesDir().getPath();
        spFilePath = spFilePath.substring(0, spFilePath.length() -5);
        spFilePath = spFilePath + "shared_prefs/" + spFileName + ".xml";

        HWLog.i(TAG, "getHandWashPojoSPPathForBackup: handwash sp file path: " + spFilePath);
        return spFilePath;
    }

    /**
     * Gives the path in the same way, but with the restore name instead of the live one.
     */
    public static String getHandWashPojoSPPathForRestore() {
        String spFileName = HandWashUtils.getRestorePOJOSPName();
        String spFilePath = FileEncryptionUtils.getEncryptionContext(HMApplication.getAppContext()).getFilesDir().getPath();
        spFilePath = spFilePath.substring(0, spFilePath.length() -5);
        spFilePath = spFilePath + "shared_prefs/" + spFileName + ".xml";

        HWLog.i(TAG, "getHandWashPojoSPPathForRestore: handwash sp file path: " + spFilePath);
        return spFilePath;
    }

    /**
     * Turns a message id into a label for logs. Any id other than HANDWASH_INFO or HANDWASH_SYNC
     * gives "UNKNOWN_MESSAGE".
     */
    public static String getMessage(byte messageID) {
        if(messageID == PacketConstants.HANDWASH_INFO) {
            return "HANDWASH INFO";
        } else if(messageID == PacketConstants.HANDWASH_SYNC){
            return "HANDWASH SYNC";
        }
        return "UNKNOWN_MESSAGE";
    }

    /**
     * The name is model + "_" + address + "_" + suffix, for example
     * "M1_AA:BB_handwashDataPojoFileName". It reads the current connection at every call, so
     * loading, backup, restore and deletion all act on whichever device is connected at that
     * moment.
     */
    public static String getPOJOSPName() {
        String addr = HMApplication.getWearableConnectionMgr().getConnectedBTAddress();
        String model = BandInfoManager.getInstance().getModelNumber(addr);
        return model + "_" + addr + "_" + HANDWASH_DATA_POJO_FILE_NAME;
    }

    public static String getRestorePOJOSPName() {
        String addr = HMApplication.getWearableConnectionMgr().getConnectedBTAddress();
        String model = BandInfoManager.getInstance().getModelNumber(addr);
        return model + "_" + addr + "_" + RESTORE_HANDWASH_DATA_POJO_FILE_NAME;
    }

    /**
     * Writes each byte as a signed decimal number, ten per line, so bytes above 0x7F appear
     * negative; for example 0xFF prints as -1.
     */
    public static void printByteArray(String tag, byte[] byteArray){
        int packetLen = byteArray.length;

        HWLog.i(tag, "printing byte array packet -----------------------------------------------------------------, packetLen: " + packetLen);
        StringBuffer stringBuffer = new StringBuffer("");
        for(int j=0; j<packetLen; j++){
            stringBuffer.append(((int) byteArray[j]) + " ");
            if (((j + 1) % 10) == 0) {
                stringBuffer.append("\n");
            }
        }

        HWLog.i(tag, "\n" + stringBuffer.toString());
        HWLog.i(tag, "********************************************************************************************");
    }
}
