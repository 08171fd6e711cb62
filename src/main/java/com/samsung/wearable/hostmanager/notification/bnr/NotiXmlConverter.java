/*
 * Converts per-device notification app lists and alert settings between in-memory objects and XML
 * files. Saving builds a DOM document from a list and writes it, indented and UTF-8 encoded, to a
 * file in the device's files folder, which the constructor creates. Restoring parses a same-named
 * file from the notifications restore folder and rebuilds one object per item, skipping items that
 * fail to convert. The device id and type fixed at construction select every file name, so one
 * instance serves one device. Each item's fields are matched by position across the document, so
 * writer and reader must agree on tag names and on one child of each tag per item.
 */
package com.samsung.wearable.hostmanager.notification.bnr;

import android.content.Context;

import com.samsung.wearable.hostmanager.HMApplication;
import com.samsung.wearable.hostmanager.aidl.AlertSettings;
import com.samsung.wearable.hostmanager.aidl.NotificationApp;
import com.samsung.wearable.hostmanager.common.BackupUtils;
import com.samsung.wearable.hostmanager.notification.util.NSHMLog;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class NotiXmlConverter {

    private static final String TAG = "DbToXmlConverter";
    /**
     * Application context, used only to resolve the save paths through PathUtil.
     */
    private Context mContext = null;
    private String mDeviceId = null;
    private String mDeviceType = null;

    /**
     * The files folder is created here so that later saves have a directory to write into; a
     * failed mkdirs is only logged and construction still completes.
     */
    public NotiXmlConverter(String deviceId, String deviceType) {
        mContext = HMApplication.getAppContext();
        this.mDeviceId = deviceId;
        this.mDeviceType = deviceType;
        initXmlFilePaths();
    }

    /**
     * Builds one AlertDetail element with four text children. The sameAsPhoneAlert tag carries
     * isNotificationStyleOnWatch, and these tag names must match what convertItemToAlertSetting
     * looks up when reading back.
     */
    private Element convertAlertSettingToXmlItem(Document doc, AlertSettings setting) {
        NSHMLog.i(TAG, "convertAlertSettingToXmlItem() - " + setting.toString());
        Element alertDetailElement = doc.createElement("AlertDetail");
        Element packageNameElement = doc.createElement("packageName");
        packageNameElement.setTextContent(setting.getPackageName());
        alertDetailElement.appendChild(packageNameElement);
        Element appIsOnOffElement = doc.createElement("appIsOnOff");
        appIsOnOffElement.setTextContent(String.valueOf(setting.isAppIsOnOff()));
        alertDetailElement.appendChild(appIsOnOffElement);
        Element sameAsPhoneAlertElement = doc.createElement("sameAsPhoneAlert");
        sameAsPhoneAlertElement.setTextContent(String.valueOf(setting.isNotificationStyleOnWatch()));
        alertDetailElement.appendChild(sameAsPhoneAlertElement);
        Element alertStyleElement = doc.createElement("alertStyle");
        alertStyleElement.setTextContent(String.valueOf(setting.getAlertStyle()));
        alertDetailElement.appendChild(alertStyleElement);
        return alertDetailElement;
    }

    /**
     * Takes the index-th occurrence of each tag across the whole document, not inside one
     * AlertDetail, so it relies on every item holding exactly one of each child. A missing tag
     * gives a null element and a NullPointerException, and non-numeric alertStyle text throws
     * NumberFormatException; both are caught and null is returned so the caller skips the item.
     */
    private AlertSettings convertItemToAlertSetting(Document doc, int index) {
        try {
            Element packageNameElement = (Element) doc.getElementsByTagName("packageName").item(index);
            String packageName = packageNameElement.getTextContent();
            Element appIsOnOffElement = (Element) doc.getElementsByTagName("appIsOnOff").item(index);
            // Boolean.parseBoolean gives true only for the text true in any letter case; any other
            // text, including empty, becomes false.
            boolean appIsOnOff = Boolean.parseBoolean(appIsOnOffElement.getTextContent());
            Element sameAsPhoneAlertElement = (Element) doc.getElementsByTagName("sameAsPhoneAlert").item(index);
            boolean notificationStyleOnWatch = Boolean.parseBoolean(sameAsPhoneAlertElement.getTextContent());
            Element alertStyleElement = (Element) doc.getElementsByTagName("alertStyle").item(index);
            int alertStyle = Integer.parseInt(alertStyleElement.getTextContent());
            return new AlertSettings(packageName, appIsOnOff, notificationStyleOnWatch, alertStyle);
        } catch (Exception e) {
            NSHMLog.e(TAG, "exception in convertItemToAlertSetting()", e);
            return null;
        }
    }

    /**
     * Uses the same position-based lookup as convertItemToAlertSetting, over the tags written by
     * convertNotificationAppToXmlItem. notiType, userId, packageName, appName, appId and isEnabled
     * are all required, and a missing one or a non-integer number makes the method return null.
     */
    private NotificationApp convertItemToNotificationApp(Document doc, int index) {
        try {
            NotificationApp notiApp = new NotificationApp();
            Element notiTypeElement = (Element) doc.getElementsByTagName("notiType").item(index);
            notiApp.setAppType(Integer.parseInt(notiTypeElement.getTextContent()));
            Element userIdElement = (Element) doc.getElementsByTagName("userId").item(index);
            notiApp.setUserId(Integer.parseInt(userIdElement.getTextContent()));
            Element packageNameElement = (Element) doc.getElementsByTagName("packageName").item(index);
            notiApp.setPackageName(packageNameElement.getTextContent());
            Element appNameElement = (Element) doc.getElementsByTagName("appName").item(index);
            notiApp.setLabel(appNameElement.getTextContent());
            Element appIdElement = (Element) doc.getElementsByTagName("appId").item(index);
            notiApp.setAppId(Integer.parseInt(appIdElement.getTextContent()));
            Element isEnabledElement = (Element) doc.getElementsByTagName("isEnabled").item(index);
            notiApp.setMark(Boolean.parseBoolean(isEnabledElement.getTextContent()));
            Element lastUpdateTimeElement = (Element) doc.getElementsByTagName("lastUpdateTime").item(index);
            // lastUpdateTime alone is optional, so a file without it still restores, with an empty
            // string in its place.
            if (lastUpdateTimeElement != null) {
                notiApp.setLastUpdateTimeDb(lastUpdateTimeElement.getTextContent());
            } else {
                notiApp.setLastUpdateTimeDb("");
            }
            return notiApp;
        } catch (Exception e) {
            NSHMLog.e(TAG, "exception in convertItemToNotificationApp()", e);
            return null;
        }
    }

    /**
     * Serialises one app as a NotificationApp element; its label goes under appName and its mark
     * under isEnabled, the names the reader expects.
     */
    private Element convertNotificationAppToXmlItem(Document doc, NotificationApp app) {
        NSHMLog.i(TAG, "convertNotificationAppToXmlItem() - " + app.toString());
        Element notiAppElement = doc.createElement("NotificationApp");
        Element notiTypeElement = doc.createElement("notiType");
        notiTypeElement.setTextContent(String.valueOf(app.getAppType()));
        notiAppElement.appendChild(notiTypeElement);
        Element userIdElement = doc.createElement("userId");
        userIdElement.setTextContent(String.valueOf(app.getUserId()));
        notiAppElement.appendChild(userIdElement);
        Element packageNameElement = doc.createElement("packageName");
        packageNameElement.setTextContent(app.getPackageName());
        notiAppElement.appendChild(packageNameElement);
        Element appNameElement = doc.createElement("appName");
        appNameElement.setTextContent(app.getLabel());
        notiAppElement.appendChild(appNameElement);
        Element appIdElement = doc.createElement("appId");
        appIdElement.setTextContent(String.valueOf(app.getAppId()));
        notiAppElement.appendChild(appIdElement);
        Element isEnabledElement = doc.createElement("isEnabled");
        isEnabledElement.setTextContent(String.valueOf(app.getMark()));
        notiAppElement.appendChild(isEnabledElement);
        // Written from getLastUpdateTime; on restore the text is handed back through
        // setLastUpdateTimeDb.
        Element lastUpdateTimeElement = doc.createElement("lastUpdateTime");
        lastUpdateTimeElement.setTextContent(app.getLastUpdateTime());
        notiAppElement.appendChild(lastUpdateTimeElement);
        return notiAppElement;
    }

    /**
     * Makes sure the directory from PathUtil.getFilesFolderPath exists; any error is logged and
     * not rethrown.
     */
    private void initXmlFilePaths() {
        NSHMLog.FUNC_BEGIN(TAG, "initXmlFilePaths");
        try {
            File folder = new File(PathUtil.getFilesFolderPath(this.mContext, this.mDeviceId, this.mDeviceType));
            if (!folder.exists()) {
                boolean isCreated = folder.mkdirs();
                NSHMLog.i(TAG, "initXmlFilePaths() - folder create " + (isCreated ? "success" : "fail"));
            }
        } catch (Exception e) {
            NSHMLog.e(TAG, "initXmlFilePaths() - error while creating folder", e);
        }
    }

    /**
     * Wraps the settings in an AlertDetailList root with one child per entry, in list order. On an
     * exception it returns whatever was built so far, possibly null, instead of throwing.
     */
    private Document prepareDocForAlertSettingList(ArrayList<AlertSettings> list) {
        Document doc = null;
        try {
            doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
            Element alertsElement = doc.createElement("AlertDetailList");
            doc.appendChild(alertsElement);
            Iterator<AlertSettings> it = list.iterator();
            while (it.hasNext()) {
                alertsElement.appendChild(convertAlertSettingToXmlItem(doc, it.next()));
            }
        } catch (Exception e) {
            NSHMLog.e(TAG, "exception in prepareDocForAlertSettingList()", e);
        }
        return doc;
    }

    /**
     * Same as prepareDocForAlertSettingList, with a NotificationAppList root and NotificationApp
     * children.
     */
    private Document prepareDocForAppList(ArrayList<NotificationApp> list) {
        Document doc = null;
        try {
            doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
            Element appsElement = doc.createElement("NotificationAppList");
            doc.appendChild(appsElement);
            Iterator<NotificationApp> it = list.iterator();
            while (it.hasNext()) {
                appsElement.appendChild(convertNotificationAppToXmlItem(doc, it.next()));
            }
        } catch (Exception e) {
            NSHMLog.e(TAG, "exception in prepareDocForAppList()", e);
        }
        return doc;
    }

    /**
     * Serialises the DOM through an identity Transformer. FileOutputStream truncates an existing
     * file, so each save replaces the previous one. Errors are only logged, so callers cannot tell
     * whether the write worked; the stream is closed in finally on both paths.
     */
    private void saveDocToXMLFile(Document doc, String filePath) {
        NSHMLog.i(TAG, "saveDocToXMLFile() - filePath: " + filePath);
        FileOutputStream fileOutputStream = null;
        try {
            Transformer transformer = TransformerFactory.newInstance().newTransformer();
            transformer.setOutputProperty("encoding", "utf-8");
            transformer.setOutputProperty("indent", "yes");
            DOMSource domSource = new DOMSource(doc);
            File f = new File(filePath);
            fileOutputStream = new FileOutputStream(f);
            transformer.transform(domSource, new StreamResult(fileOutputStream));
        } catch (Exception e) {
            NSHMLog.e(TAG, "exception in saveDocToXMLFile", e);
        } finally {
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (IOException e2) {
                    NSHMLog.e(TAG, "exception in closing fileOutputStream", e2);
                }
            }
        }
    }

    /**
     * Reads from the restore folder, where the backup manager's doRestore copies incoming files,
     * using this device's app data file name. Parsed apps are appended to the caller's list
     * without clearing it. Returns false if the file is missing or cannot be opened or parsed, and
     * true otherwise, even when some items were skipped.
     */
    public boolean readAppListFromXMLRestore(ArrayList<NotificationApp> list) {
        NSHMLog.FUNC_BEGIN(TAG, "readAppListFromXMLRestore");
        InputStream inputStream = null;
        try {
            String filePath = BackupUtils.getNotificationsRestoreFolder() + "/" + PathUtil.getAppDataXMLFileName(this.mDeviceId, this.mDeviceType);
            File file = new File(filePath);
            if (!file.exists()) {
                NSHMLog.e(TAG, "readAppListFromXMLRestore() - app list xml file does not exist");
                return false;
            }
            inputStream = new BufferedInputStream(new FileInputStream(file));
            DocumentBuilder documentBuilder = DocumentBuilderFactory.newInstance().newDocumentBuilder();
            Document doc = documentBuilder.parse(inputStream, null);
            NodeList itemElements = doc.getElementsByTagName("NotificationApp");
            // The loop count comes from the NotificationApp elements, while each field is fetched
            // by the same index from its own tag list.
            for (int i = 0; i < itemElements.getLength(); i++) {
                NotificationApp app = convertItemToNotificationApp(doc, i);
                if (app != null) {
                    NSHMLog.i(TAG, "readAppListFromXMLRestore() - " + app.toString());
                    list.add(app);
                }
            }
            return true;
        } catch (Exception e) {
            NSHMLog.e(TAG, "exception in readAppListFromXMLRestore()", e);
            return false;
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    NSHMLog.e(TAG, "readAppListFromXMLRestore() - XML file Close FAIL!!! ", e);
                }
            }
        }
    }

    /**
     * Same flow as readAppListFromXMLRestore, for the alert settings file and its AlertDetail
     * items.
     */
    public boolean readAlertSettingFromXMLRestore(ArrayList<AlertSettings> list) {
        NSHMLog.FUNC_BEGIN(TAG, "readAlertSettingFromXMLRestore");
        InputStream inputStream = null;
        try {
            String filePath = BackupUtils.getNotificationsRestoreFolder() + "/" + PathUtil.getAlertSettingXMLFileName(this.mDeviceId, this.mDeviceType);
            File file = new File(filePath);
            if (!file.exists()) {
                NSHMLog.e(TAG, "readAlertSettingFromXMLRestore() - alert setting list xml file does not exist");
                return false;
            }
            inputStream = new BufferedInputStream(new FileInputStream(file));
            DocumentBuilder db = DocumentBuilderFactory.newInstance().newDocumentBuilder();
            Document doc = db.parse(inputStream, null);
            NodeList itemElements = doc.getElementsByTagName("AlertDetail");
            for (int i = 0; i < itemElements.getLength(); i++) {
                AlertSettings setting = convertItemToAlertSetting(doc, i);
                if (setting != null) {
                    NSHMLog.i(TAG, "readAlertSettingFromXMLRestore() - " + setting.toString());
                    list.add(setting);
                }
            }
            return true;
        } catch (Exception e) {
            NSHMLog.e(TAG, "exception in readAlertSettingFromXMLRestore()", e);
            return false;
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    NSHMLog.e(TAG, "readAlertSettingFromXMLRestore() - XML file Close FAIL!!! ", e);
                }
            }
        }
    }

    /**
     * Replaces the device's alert settings file with the whole list; an empty list yields a file
     * with just an empty AlertDetailList root.
     */
    public void saveAlertSettingsToXml(ArrayList<AlertSettings> list) {
        NSHMLog.i(TAG, "saveAlertSettingsToXml() - size: " + list.size());
        saveDocToXMLFile(prepareDocForAlertSettingList(list), PathUtil.getAlertSettingFilePath(this.mContext, this.mDeviceId, this.mDeviceType));
    }

    /**
     * Replaces the device's app data XML file with the given list, in the same way.
     */
    public void saveAppListToXml(ArrayList<NotificationApp> list) {
        NSHMLog.i(TAG, "saveAppListToXml() - size: " + list.size());
        saveDocToXMLFile(prepareDocForAppList(list), PathUtil.getAppDataXMLFilePath(this.mContext, this.mDeviceId, this.mDeviceType));
    }
}
