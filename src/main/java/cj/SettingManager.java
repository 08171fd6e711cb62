/*
 * Keeps a connected wearable's sound, display and advanced-feature settings as three XML files on
 * the phone, and sends setting changes to the device as byte packets on connection channel 11. The
 * files are found through a per-device path prefix built from the model number and the connected
 * Bluetooth address. That prefix is held in dataFullPath on the lazily created singleton and
 * shared by every file method. Defaults come from createSettingsXmlWithDefaultValues and reads go
 * through SettingParser. updateXml and updateListSetting turn numeric ids into DOM edits that
 * rewrite a whole file; depending on fromWhere and the device type, those edits then call
 * sendSettingChangeToBand. Static helpers also report screen and power-save state, the stored
 * diagnostic-data preference and an in-memory wrist-detection flag.
 */
package cj;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.PowerManager;
import android.provider.Settings;

import com.google.gson.Gson;
import com.samsung.wearable.hostmanager.HMApplication;
import com.samsung.wearable.hostmanager.aidl.AdvancedFeatures;
import com.samsung.wearable.hostmanager.aidl.DisplaySetting;
import com.samsung.wearable.hostmanager.aidl.SleepModeScheduleItem;
import com.samsung.wearable.hostmanager.aidl.SoundSetting;
import com.samsung.wearable.hostmanager.connection.IWConnectionManager;
import com.samsung.wearable.hostmanager.connection.WearableConnectionManager;
import com.samsung.wearable.hostmanager.info.BandInfoManager;
import com.samsung.wearable.hostmanager.message.SAMessageData;
import com.samsung.wearable.hostmanager.notification.settings.NotificationSettingsManager;
import com.samsung.wearable.hostmanager.service.IUHostManager;
import com.samsung.wearable.hostmanager.setting.FullSettingConstants;
import com.samsung.wearable.hostmanager.setting.FullSettingLog;
import com.samsung.wearable.hostmanager.setting.parser.SettingParser;
import com.samsung.wearable.hostmanager.utils.Log;
import com.samsung.wearable.hostmanager.utils.SAMessageDataPacketConstructor;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Objects;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.json.JSONException;
import org.json.JSONObject;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * The static helpers need no instance; the file methods share one dataFullPath through the
 * instance returned by getInstance.
 */
public class SettingManager {

    private static final String TAG = "SettingManager";

    /**
     * Reported only through getVersion; it is not written into any of the XML files.
     */
    private static final String version = "1.6";
    /**
     * These names are appended straight to dataFullPath, which already ends in an underscore, so
     * the sound file resolves to the prefix followed by soundSetting.xml.
     */
    private static final String SOUND_SETTING_FILE_NAME = "soundSetting.xml";
    private static final String DISPLAY_SETTING_FILE_NAME = "displaySetting.xml";
    private static final String ADVANCED_FEATURES_FILE_NAME = "advancedFeatures.xml";
    /**
     * Category keys accepted by getSettingFilePath and getCategoryName; each one is also the root
     * element name of its own file.
     */
    private static final String SOUND_SETTING = "soundSetting";
    private static final String DISPLAY_SETTING = "displaySetting";
    private static final String ADVANCED_FEATURES = "advancedFeatures";
    /**
     * Process-wide and held in memory only: it starts as true on every launch and is never saved
     * to preferences or XML.
     */
    public static boolean wristDetectionStatus = true;

    /**
     * Declared volatile so that the double-checked locking in getInstance never hands another
     * thread a reference to a partly constructed object.
     */
    public static volatile SettingManager instance;
    /**
     * Holds the file-name prefix, for example <filesDir>/X/Y/X_Y_ for model X and address Y. It
     * stays null until updateDataFullPath runs and then keeps that value until the next call.
     */
    public String dataFullPath = null;
    public Boolean defaultFlag = false;

    /**
     * The first null check avoids taking the lock once the instance exists. The second check,
     * inside the lock, stops two threads that both saw null from each creating an instance.
     */
    public static SettingManager getInstance() {
        if (instance == null) {
            synchronized (SettingManager.class) {
                if (instance == null) {
                    instance = new SettingManager();
                }
            }
        }

        return instance;
    }

    /**
     * Returns only the in-memory flag; nothing is read from stored state.
     */
    public static boolean getWristDetectionStatus() {
        FullSettingLog.i(TAG, "setWristDetectionStatus: " + wristDetectionStatus);
        return wristDetectionStatus;
    }

    public static void setWristDetectionStatus(boolean status) {
        FullSettingLog.i(TAG, "setWristDetectionStatus: " + status);
        wristDetectionStatus = status;
    }

    /**
     * Saves the choice before sending, so getSendDiagnosticDataStatus reflects it even if the send
     * does not reach the device. The message carries one parameter whose byte is 1 for true and 0
     * for false.
     */
    public static void sendDiagnosticDataStatusToBand(boolean status) {
        storeSendDiagnosticDataStatus(status);
        byte statusFlag = (byte) (status ? 1 : 0);
        FullSettingLog.i(TAG, "sendDiagnosticDataStatusToBand: " + statusFlag);
        SAMessageData msgData;

        msgData = new SAMessageData.Builder()
                .setMessageType((byte) 0)
                .setMessageFormat((byte) 0)
                .setMessageID((byte) 16)
                .addParam((byte) 32, statusFlag)
                .build();

        // Sent on channel 11, the same channel that every other send in this class uses.
        IWConnectionManager wearableConnectionMgr = HMApplication.getWearableConnectionMgr();
        ((WearableConnectionManager) wearableConnectionMgr).sendMessageToChannel(11, msgData.getBytes());
    }

    /**
     * Reads the key ErrorLog from the preference file temp_eula_value. An absent key reads as
     * false, so the status is off until storeSendDiagnosticDataStatus has written it.
     */
    public static boolean getSendDiagnosticDataStatus() {
        SharedPreferences preferences = HMApplication.getAppContext().getApplicationContext().getSharedPreferences("temp_eula_value", Context.MODE_PRIVATE);
        boolean status = preferences.getBoolean("ErrorLog", false);
        FullSettingLog.i(TAG, "getSendDiagnosticDataStatus: " + status);
        return status;
    }

    public static void storeSendDiagnosticDataStatus(boolean status) {
        FullSettingLog.i(TAG, "storeSendDiagnosticDataStatus: " + status);
        SharedPreferences prefs = HMApplication.getAppContext().getApplicationContext().getSharedPreferences("temp_eula_value", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("ErrorLog", status);
        // apply() persists in the background, but the value is visible at once to later reads
        // through the same SharedPreferences, such as getSendDiagnosticDataStatus.
        editor.apply();
    }


    public static String getVersion() {
        return version;
    }

    /**
     * Rebuilds both the per-device directory and the file-name prefix from the current connection.
     * Every later read or write of the three XML files then targets that device's copies.
     */
    public final void updateDataFullPath() {
        String deviceAddress = HMApplication.getWearableConnectionMgr().getConnectedBTAddress();
        String deviceModelName = BandInfoManager.getInstance().getModelNumber(deviceAddress);
        String dataDirPath = HMApplication.getAppContext().getFilesDir().getAbsolutePath() + File.separator + deviceModelName + File.separator + deviceAddress;

        // create the data directory if it does not exist
        File dataFullPathDir = new File(dataDirPath);
        // mkdirs creates the model level and the address level together. The log line after it
        // shows whether the directory exists afterwards.
        if (!dataFullPathDir.exists()) {
            FullSettingLog.d(TAG, "dataFullPathDir not exists");
            dataFullPathDir.mkdirs();
        }
        FullSettingLog.d(TAG, "setmDataFullPath) dataFullPathDir = " + dataFullPathDir + " exists = " + dataFullPathDir.exists());

        // The prefix repeats model and address inside the file name. For example, with filesDir F,
        // model X and address Y, the prefix is F/X/Y/X_Y_ and the display file becomes
        // F/X/Y/X_Y_displaySetting.xml.
        dataFullPath = HMApplication.getAppContext().getFilesDir().getAbsolutePath() + File.separator + deviceModelName + File.separator + deviceAddress + File.separator +
                deviceModelName + "_" + deviceAddress + "_";

        FullSettingLog.d(TAG, "setmDataFullPath  : " + dataFullPath);
    }

    /**
     * Returns null when either the connected address or its model number is null, and otherwise a
     * name such as X_Y_fullSettingsVersion. Unlike updateDataFullPath, it leaves dataFullPath
     * untouched.
     */
    public static String getFullSettingsPrefFileName() {
        String deviceAddress = HMApplication.getWearableConnectionMgr().getConnectedBTAddress();
        String deviceModelName = BandInfoManager.getInstance().getModelNumber(deviceAddress);
        String PrefName = null;
        if (deviceAddress != null && deviceModelName != null) {
            PrefName = deviceModelName + "_" + deviceAddress + "_" + "fullSettingsVersion";
        }

        FullSettingLog.d(TAG, "FSPreffilename: " + PrefName);

        return PrefName;
    }

    /**
     * Uses dataFullPath as it stands and relies on an earlier updateDataFullPath call. A category
     * other than the three keys yields null, and a null category throws NullPointerException on
     * equals.
     */
    public final String getSettingFilePath(String category) {
        String path = null;
        if (category.equals(SOUND_SETTING)) {
            path = dataFullPath + SOUND_SETTING_FILE_NAME;
        } else if (category.equals(DISPLAY_SETTING)) {
            path = dataFullPath + DISPLAY_SETTING_FILE_NAME;
        } else if (category.equals(ADVANCED_FEATURES)) {
            path = dataFullPath + ADVANCED_FEATURES_FILE_NAME;
        }
        return path;
    }

    /**
     * Recomputes the prefix for the connected device, replaces all three files with defaults, and
     * returns true only if all three exist afterwards.
     */
    public boolean createSettingsXmlWithDefaultValues() {
        updateDataFullPath();
        FullSettingLog.d(TAG, "createSettingsXmlWithDefaultValues mDataFullPath = " + dataFullPath);
        File displaySettingXml = new File(dataFullPath + DISPLAY_SETTING_FILE_NAME);
        File soundSettingXml = new File(dataFullPath + SOUND_SETTING_FILE_NAME);
        File advancedFeatureXml = new File(dataFullPath + ADVANCED_FEATURES_FILE_NAME);

        // Deleting first means that a creator which fails cannot leave an older file in place, so
        // the existence check at the end reflects only this run.
        if (displaySettingXml.exists()) {
            boolean result = displaySettingXml.delete();
            FullSettingLog.d(TAG, "file delete result = " + result);
        }
        if (soundSettingXml.exists()) {
            boolean result = soundSettingXml.delete();
            FullSettingLog.d(TAG, "file delete result = " + result);
        }
        if (advancedFeatureXml.exists()) {
            boolean result = advancedFeatureXml.delete();
            FullSettingLog.d(TAG, "file delete result = " + result);
        }

        // Each creator prints and swallows its own errors, so the final existence check is the
        // only failure signal the caller receives.
        createSoundSettingXml(soundSettingXml);
        createDisplaySettingXml(displaySettingXml);
        createAdvanceSettingXml(advancedFeatureXml);

        if (displaySettingXml.exists() && soundSettingXml.exists() &&
                advancedFeatureXml.exists()) {
            return true;
        } else {
            return false;
        }

    }

    /**
     * Writes the sound defaults: mute is "true" and the other flags are "false". The two
     * vibration-pattern elements carry an index attribute of 1 instead of text.
     */
    public final void createSoundSettingXml(File file) {

        FullSettingLog.d(TAG, "createSoundSettingXML() :: " + file.getAbsolutePath());
        try {
            DocumentBuilderFactory docFactory = DocumentBuilderFactory.newInstance();
            DocumentBuilder docBuilder = docFactory.newDocumentBuilder();

            Document doc = docBuilder.newDocument();
            Element rootElement = doc.createElement(SOUND_SETTING);
            doc.appendChild(rootElement);

            Element mute = null;
            mute = doc.createElement("mute");
            mute.setTextContent("true");
            rootElement.appendChild(mute);

            Element longVib = null;
            longVib = doc.createElement("longVibration");
            longVib.setTextContent("false");
            rootElement.appendChild(longVib);

            Element vibIntensity = null;
            vibIntensity = doc.createElement("vibrationIntensity");
            vibIntensity.setTextContent("false");
            rootElement.appendChild(vibIntensity);

            Element touchSound = null;
            touchSound = doc.createElement("touchSound");
            touchSound.setTextContent("false");
            rootElement.appendChild(touchSound);

            Element chargingVibration = null;
            chargingVibration = doc.createElement("chargingVibration");
            chargingVibration.setTextContent("false");
            rootElement.appendChild(chargingVibration);

            // Pattern choices live in the index attribute, so they are changed through
            // updateAttributeInXml (updateXml id 4) rather than updateElementInXml.
            Element ringtoneVibration = null;
            ringtoneVibration = doc.createElement("ringtoneVibration");
            rootElement.appendChild(ringtoneVibration);
            FullSettingLog.d(TAG, "index : " + 1);
            ringtoneVibration.setAttribute("index", String.valueOf(1));

            Element notificationVibration = null;
            notificationVibration = doc.createElement("notificationVibration");
            rootElement.appendChild(notificationVibration);
            FullSettingLog.d(TAG, "index : " + 1);
            notificationVibration.setAttribute("index", String.valueOf(1));


            // A default Transformer writes the DOM as it stands, and a StreamResult built from a
            // File replaces any existing content of that file.
            TransformerFactory transformerFactory = TransformerFactory.newInstance();
            Transformer transformer = transformerFactory.newTransformer();
            DOMSource source = new DOMSource(doc);
            StreamResult result = new StreamResult(file);

            transformer.transform(source, result);
        } catch (ParserConfigurationException pce) {
            pce.printStackTrace();
        } catch (TransformerConfigurationException tfe) {
            tfe.printStackTrace();
        } catch (TransformerException tfe) {
            tfe.printStackTrace();
        }
    }

    /**
     * Writes the display defaults. brightness gets the fixed text 7, the boolean features are
     * "false", and screenTimeout and showLastApp hold list positions in an index attribute.
     */
    public final void createDisplaySettingXml(File file) {

        FullSettingLog.d(TAG, "createDisplaySettingXML() :: " + file.getAbsolutePath());
        try {
            DocumentBuilderFactory docFactory = DocumentBuilderFactory.newInstance();
            DocumentBuilder docBuilder = docFactory.newDocumentBuilder();

            Document doc = docBuilder.newDocument();
            Element rootElement = doc.createElement(DISPLAY_SETTING);
            doc.appendChild(rootElement);

            Element brightness = null;
            brightness = doc.createElement("brightness");
            IUHostManager.getInstance().getConnectedDeviceTypeInt();
            String initBrightness = String.valueOf(7);
            brightness.setTextContent(initBrightness);
            rootElement.appendChild(brightness);

            Element screenTimeout = null;
            screenTimeout = doc.createElement("screenTimeout");
            rootElement.appendChild(screenTimeout);
            String screenTimeOutDefault = "4";
            // The stored index is the position of "4" in the constant list, for example 1 if the
            // list were "2","4","8". If "4" is absent, indexOf returns -1 and -1 is written.
            int screenTimeDefaultIndex = FullSettingConstants.screenTimeoutList_fit3.indexOf(screenTimeOutDefault);
            FullSettingLog.d(TAG, "screenTimeoutList_fit3 index : " + screenTimeDefaultIndex);
            screenTimeout.setAttribute("index", String.valueOf(screenTimeDefaultIndex));

            Element autoLowBrightness = null;
            autoLowBrightness = doc.createElement("autoLowBrightness");
            autoLowBrightness.setTextContent("false");
            rootElement.appendChild(autoLowBrightness);

            Element alwaysOnDisplay = null;
            alwaysOnDisplay = doc.createElement("alwaysOnDisplay");
            alwaysOnDisplay.setTextContent("false");
            rootElement.appendChild(alwaysOnDisplay);

            Element wristRaiseWake = null;
            wristRaiseWake = doc.createElement("wristRaiseWake");
            wristRaiseWake.setTextContent("false");
            rootElement.appendChild(wristRaiseWake);

            Element wakeOnTouch = null;
            wakeOnTouch = doc.createElement("wakeOnTouch");
            wakeOnTouch.setTextContent("false");

            rootElement.appendChild(wakeOnTouch);

            Element mediaControl = null;
            mediaControl = doc.createElement("mediaControl");
            mediaControl.setTextContent("false");
            rootElement.appendChild(mediaControl);

            Element chargingInfo = null;
            chargingInfo = doc.createElement("chargingInfo");
            chargingInfo.setTextContent("false");
            rootElement.appendChild(chargingInfo);

            Element showLastApp = null;
            showLastApp = doc.createElement("showLastApp");
            rootElement.appendChild(showLastApp);
            String showLastAppDefault = "1";
            // Resolved the same way as screenTimeout, but for the entry "1"; -1 is written if that
            // entry is not in the list.
            int showLastAppDefaultIndex = FullSettingConstants.showLastAppList_fit3.indexOf(showLastAppDefault);
            FullSettingLog.d(TAG, "showLastAppList_fit3 index : " + showLastAppDefaultIndex);
            showLastApp.setAttribute("index", String.valueOf(showLastAppDefaultIndex));

            TransformerFactory transformerFactory = TransformerFactory.newInstance();
            Transformer transformer = transformerFactory.newTransformer();
            DOMSource source = new DOMSource(doc);
            StreamResult result = new StreamResult(file);
            transformer.transform(source, result);
        } catch (ParserConfigurationException pce) {
            pce.printStackTrace();
        } catch (TransformerConfigurationException tfe) {
            tfe.printStackTrace();
        } catch (TransformerException tfe) {
            tfe.printStackTrace();
        }
    }

    /**
     * Writes the advanced-feature defaults: index attributes of 1, 0 and 0 for disconnectionAlert,
     * doublePress and statusIndicator, "false" for the switches, and a JSON schedule.
     */
    public final void createAdvanceSettingXml(File file) {

        FullSettingLog.d(TAG, "createAdvanceSettingXML() :: " + file.getAbsolutePath());
        try {
            DocumentBuilderFactory docFactory = DocumentBuilderFactory.newInstance();
            DocumentBuilder docBuilder = docFactory.newDocumentBuilder();

            Document doc = docBuilder.newDocument();
            Element rootElement = doc.createElement(ADVANCED_FEATURES);
            doc.appendChild(rootElement);

            Element disconnectionAlert = null;
            disconnectionAlert = doc.createElement("disconnectionAlert");
            rootElement.appendChild(disconnectionAlert);
            int disconnectionAlertDefaultIndex = 1;
            FullSettingLog.d(TAG, "index : " + disconnectionAlertDefaultIndex);
            disconnectionAlert.setAttribute("index", String.valueOf(disconnectionAlertDefaultIndex));

            Element doublePress = null;
            doublePress = doc.createElement("doublePress");
            rootElement.appendChild(doublePress);
            int doublePressDefaultIndex = 0;
            FullSettingLog.d(TAG, "doublePressIndex : " + doublePressDefaultIndex);
            doublePress.setAttribute("index", String.valueOf(doublePressDefaultIndex));

            Element statusIndicator = null;
            statusIndicator = doc.createElement("statusIndicator");
            rootElement.appendChild(statusIndicator);
            int statusIndicatorDefaultIndex = 0;
            FullSettingLog.d(TAG, "index : " + statusIndicatorDefaultIndex);
            statusIndicator.setAttribute("index", String.valueOf(statusIndicatorDefaultIndex));

            Element syncModes = null;
            syncModes = doc.createElement("syncModes");
            syncModes.setTextContent("false");
            rootElement.appendChild(syncModes);

            Element sleepModeTurnOnNow = null;
            sleepModeTurnOnNow = doc.createElement("sleepModeTurnOnNow");
            sleepModeTurnOnNow.setTextContent("false");
            rootElement.appendChild(sleepModeTurnOnNow);

            Element sleepModeTurnOnSchedule = null;
            sleepModeTurnOnSchedule = doc.createElement("sleepModeTurnOnSchedule");
            // Gson serializes a newly constructed SleepModeScheduleItem, so the default schedule
            // is whatever that class's constructor sets, stored as JSON text inside the element.
            SleepModeScheduleItem sleepModeScheduleItem = new SleepModeScheduleItem();
            String jsonStringSleepModeOnSchedule = new Gson().toJson(sleepModeScheduleItem);
            sleepModeTurnOnSchedule.setTextContent(jsonStringSleepModeOnSchedule);
            rootElement.appendChild(sleepModeTurnOnSchedule);

            Element wrist = null;
            wrist = doc.createElement("wrist");
            wrist.setTextContent("false");
            rootElement.appendChild(wrist);

            Element keyPosition = null;
            keyPosition = doc.createElement("keyPosition");
            keyPosition.setTextContent("false");
            rootElement.appendChild(keyPosition);

            Element theatreModeTurnOnNow = null;
            theatreModeTurnOnNow = doc.createElement("theatreModeTurnOnNow");
            theatreModeTurnOnNow.setTextContent("false");
            rootElement.appendChild(theatreModeTurnOnNow);
            TransformerFactory transformerFactory = TransformerFactory.newInstance();
            Transformer transformer = transformerFactory.newTransformer();
            DOMSource source = new DOMSource(doc);
            StreamResult result = new StreamResult(file);
            transformer.transform(source, result);

            // printXML runs inside the try block, and the final catch of Exception covers it along
            // with any other runtime failure in this method.
            SettingParser.getInstance().printXML("createAdvanceSettingXML : ", file);
        } catch (ParserConfigurationException pce) {
            pce.printStackTrace();
        } catch (TransformerConfigurationException tfe) {
            tfe.printStackTrace();
        } catch (TransformerException tfe) {
            tfe.printStackTrace();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Recomputes the prefix for the connected device, then returns true only when all three files
     * exist. The contents of the files are not checked.
     */
    public boolean isSettingsFileExists() {
        updateDataFullPath();
        FullSettingLog.d(TAG, "isSettingsFileExists() mDataFullPath:: " + dataFullPath);

        File displaySettingXml = new File(dataFullPath + DISPLAY_SETTING_FILE_NAME);
        File soundSettingXml = new File(dataFullPath + SOUND_SETTING_FILE_NAME);
        File advancedFeatureXml = new File(dataFullPath + ADVANCED_FEATURES_FILE_NAME);

        if (displaySettingXml.exists() && soundSettingXml.exists() &&
                advancedFeatureXml.exists()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Lists the three file paths in the order display, sound, advanced, computing the prefix only
     * if it was never set. The files are not checked for existence.
     */
    public ArrayList<String> getFilesForBnr() {

        ArrayList<String> filePathArray = new ArrayList<>();

        if (dataFullPath == null) {
            updateDataFullPath();
        }
        String xmlFilePath = dataFullPath + DISPLAY_SETTING_FILE_NAME;
        filePathArray.add(xmlFilePath);
        xmlFilePath = dataFullPath + SOUND_SETTING_FILE_NAME;
        filePathArray.add(xmlFilePath);
        xmlFilePath = dataFullPath + ADVANCED_FEATURES_FILE_NAME;
        filePathArray.add(xmlFilePath);
        // Only the last path, the advanced-features file, reaches the log.
        FullSettingLog.d(TAG, "getFilesForBNR() - xmlFilePath: " + xmlFilePath);
        return filePathArray;
    }

    /**
     * Copies the three files into a dump writer under text headings, in the order sound, display,
     * advanced. A null writer returns at once.
     */
    public void dumpSettingsData(PrintWriter pw) {
        if (pw == null) {
            return;
        }
        try {
            if (dataFullPath == null) {
                FullSettingLog.d(TAG, "dumpSettingsData - mDataFullPath is null!!!" + dataFullPath);
                this.updateDataFullPath();
            }
            String xmlFilePath;
            {
                // Each heading is printed before its file is copied. A missing file therefore
                // leaves its heading with nothing under it, because writeFileToWriter logs and
                // swallows the error.
                String description = "\n\n[Sound Settings]\n";
                pw.print(description);
                xmlFilePath = dataFullPath + SOUND_SETTING_FILE_NAME;
                writeFileToWriter(xmlFilePath, pw);
            }
            {
                String description = "\n\n[Display Settings]\n";
                pw.print(description);
                xmlFilePath = dataFullPath + DISPLAY_SETTING_FILE_NAME;
                writeFileToWriter(xmlFilePath, pw);
            }
            {
                String description = "\n\n[Advanced Features]\n";
                pw.print(description);
                xmlFilePath = dataFullPath + ADVANCED_FEATURES_FILE_NAME;
                writeFileToWriter(xmlFilePath, pw);
            }
            {
                String description = "\n\n";
                pw.print(description);
            }
        } catch (Exception e) {
            FullSettingLog.e(TAG, "exception in dumpSettingsData()", e);
        }
    }

    /**
     * Copies the file line by line through println, so line endings come out in the writer's own
     * line separator. Any read error is logged and stops the copy at that point.
     */
    public final void writeFileToWriter(String path, PrintWriter writer) {
        BufferedReader br = null;
        FileReader fr = null;
        try {
            File file = new File(path);
            fr = new FileReader(file);
            br = new BufferedReader(fr);
            String str = br.readLine();
            while (str != null) {
                writer.println(str);
                str = br.readLine();
            }
        } catch (Exception e) {
            FullSettingLog.e(TAG, "exception in writeDataFromFileToWriter()", e);
        } finally {
            // Closing the BufferedReader also closes the FileReader it wraps, so the second close
            // has no further effect. Each close has its own catch, so a failure in one cannot skip
            // the other.
            if (br != null) {
                try {
                    br.close();
                } catch (Exception e) {
                    FullSettingLog.e(TAG, "exception in writeDataFromFileToWriter() while closing br");
                }
            }
            if (fr != null) {
                try {
                    fr.close();
                } catch (Exception e) {
                    FullSettingLog.e(TAG, "exception in writeDataFromFileToWriter() while closing fr");
                }
            }
        }
    }


    /**
     * Always recomputes the prefix first, so getters called after this resolve to the currently
     * connected device before the full setting info is sent.
     */
    public void handleRestoreSettings() {
        FullSettingLog.d(TAG, "handleRestoreSettings() : ");
        updateDataFullPath();
        FullSettingLog.d(TAG, "handleRestoreSettings mDataFullPath = " + dataFullPath);
        SAMessageDataPacketConstructor.sendFullSettingInfo();
    }

    /**
     * Computes the prefix only while it is still null, so a prefix already set for an earlier
     * device is reused. Parsing is left to SettingParser, which receives the full file path.
     */
    public DisplaySetting getDisplaySetting() {
        if (dataFullPath == null) {
            FullSettingLog.d(TAG, "getDisplaySetting - mDataFullPath is null!!! " + dataFullPath);
            this.updateDataFullPath();
        }
        SettingParser parser = SettingParser.getInstance();
        return parser.getDisplaySetting(dataFullPath + DISPLAY_SETTING_FILE_NAME);
    }

    /**
     * Uses the same lazy prefix rule as getDisplaySetting, applied to the sound file.
     */
    public SoundSetting getSoundSetting() {

        if (dataFullPath == null) {
            FullSettingLog.d(TAG, "getSoundSetting - mDataFullPath is null!!!" + dataFullPath);
            this.updateDataFullPath();
        }

        SettingParser parser = SettingParser.getInstance();

        return parser.getSoundSetting(dataFullPath + SOUND_SETTING_FILE_NAME);
    }

    /**
     * Uses the same lazy prefix rule as getDisplaySetting, applied to the advanced-features file.
     * The update methods read the stored syncModes value through this getter.
     */
    public AdvancedFeatures getAdvancedFeatures() {
        if (dataFullPath == null) {
            FullSettingLog.d(TAG, "getAdvancedFeatures - mDataFullPath is null!!!");
            this.updateDataFullPath();
        }
        SettingParser parser = SettingParser.getInstance();
        return parser.getAdvancedFeatures(dataFullPath + ADVANCED_FEATURES_FILE_NAME);
    }

    /**
     * Fixed to false in this class.
     */
    public boolean isFeatureSupported() {
        return false;
    }

    /**
     * Reports PowerManager.isInteractive. A null context or any exception gives false.
     */
    public static boolean isScreenOn(Context context) {
        if (context == null) {
            return false;
        }
        boolean isOn = false;
        try {
            PowerManager powerMgr = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
            isOn = powerMgr.isInteractive();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isOn;
    }

    /**
     * Packet layout comes from SAMessageDataPacketConstructor; this method only sends the result
     * on channel 11.
     */
    public static void sendScreenInfoToBand(Boolean screenOn, Boolean isPowerSaveModeOn) {
        Log.i(TAG, "sendScreenInfoToBand()");
        byte[] packet;
        packet = SAMessageDataPacketConstructor.constructPhoneScreenInfoPacket(screenOn, isPowerSaveModeOn);
        IWConnectionManager wearableConnectionMgr = HMApplication.getWearableConnectionMgr();
        ((WearableConnectionManager) wearableConnectionMgr).sendMessageToChannel(11, packet);
    }

    /**
     * True when the platform power-save mode is on or isPowerSaveModeOpen reports on. A null
     * context or an exception gives false.
     */
    public static boolean isPowerSaveModeEnabled(Context context) {
        if (context == null) {
            return false;
        }
        boolean isOn = false;
        try {
            PowerManager powerMgr;
            powerMgr = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
            if (powerMgr.isPowerSaveMode() || isPowerSaveModeOpen(context)) {
                isOn = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isOn;
    }

    /**
     * Reads two Settings.System keys, with -1 as the default for a missing key, so an absent key
     * counts as off. Either SmartModeStatus equal to 4 or POWER_SAVE_MODE_OPEN equal to 1 gives
     * true.
     */
    public static boolean isPowerSaveModeOpen(Context context) {

        if (context == null) return false;
        if (Settings.System.getInt(context.getContentResolver(), "SmartModeStatus", -1) == 4) {
            return true;
        }
        if (Settings.System.getInt(context.getContentResolver(), "POWER_SAVE_MODE_OPEN", -1) == 1) {
            return true;
        }
        return false;
    }

    /**
     * Both states are computed, and logged, for every event type, but the packet is sent only when
     * eventType is 0.
     */
    public static void onScreenEvent(byte eventType) {

        Boolean screenStatus = isScreenOn(HMApplication.getAppContext());
        Boolean psmStatus = isPowerSaveModeEnabled(HMApplication.getAppContext());
        FullSettingLog.i(TAG, "screenStatus: " + screenStatus + " psmStatus: " + psmStatus);
        if (eventType == 0) {
            sendScreenInfoToBand(screenStatus, psmStatus);
        }
    }

    /**
     * Delegates to NotificationSettingsManager and logs the result; nothing here reads the XML
     * files.
     */
    public boolean isDndOn() {
        boolean isDndOn = NotificationSettingsManager.INSTANCE.getBandDndModeValue();
        Log.i(TAG, "isDNDon: " + isDndOn);
        return isDndOn;

    }


    /**
     * Maps one changed setting to its packet and sends it on channel 11. Only tag_name selects the
     * packet; category must be non-null but, like action, parentName and attName, is otherwise
     * only logged.
     */
    public final void sendSettingChangeToBand(String category, String action, String tag_name, String parentName, String attName, String value) {
        FullSettingLog.d(TAG, "category=" + category + "; action=" + action + "; tagName=" + tag_name + "; parentName=" + parentName + "; attributeName=" + attName + "; value=" + value);
        if (category != null && tag_name != null) {
            IWConnectionManager wearableConnectionMgr = null;
            byte[] packet = null;
            // Most cases pass value unchanged to the matching packet constructor.
            switch (tag_name) {

                case "doublePress":
                    packet = SAMessageDataPacketConstructor.constructDoublePressPacket(value);
                    break;

                case "touchSound":
                    packet = SAMessageDataPacketConstructor.constructTouchVibrationInfoPacket(value);
                    break;

                case "sleepModeTurnOnNow":
                    packet = SAMessageDataPacketConstructor.constructSleepModeTurnOnNowInfoPacket(value);
                    break;

                case "statusIndicator":
                    packet = SAMessageDataPacketConstructor.constructStatusIndicatorPacket(value);
                    break;


                case "longVibration":
                    packet = SAMessageDataPacketConstructor.constructLongVibrationInfoPacket(value);
                    break;

                case "wakeOnTouch":
                    packet = SAMessageDataPacketConstructor.constructTouchWakeUpPacket(value);
                    break;

                case "notificationVibration":
                    packet = SAMessageDataPacketConstructor.constructNotificationVibrationInfoPacket(value);
                    break;

                case "keyPosition":
                    packet = SAMessageDataPacketConstructor.constructKeyPositionInfoPacket(value);
                    break;

                case "syncModes":
                    packet = SAMessageDataPacketConstructor.constructModesSyncInfoPacket(value);
                    break;

                case "vibrationIntensity":
                    packet = SAMessageDataPacketConstructor.constructVibrationIntensityInfoPacket(value);
                    break;

                case "mute":
                    packet = SAMessageDataPacketConstructor.constructVibrationInfoPacket(value);
                    break;

                case "theatreModeTurnOnNow":
                    packet = SAMessageDataPacketConstructor.constructTheatreModeTurnOnNowInfoPacket(value);
                    break;

                // Ignores value and reads the index back from the display file, then looks it up
                // in the timeout list. The file must therefore already hold the new index, which
                // updateAttributeInXml ensures by writing before it sends. For example, index 2
                // sends the third list entry.
                case "screenTimeout":
                    String screenTimeoutValue = getDisplaySetting().getScreenTimeoutList().get(getDisplaySetting().getTimeoutIndex());
                    packet = SAMessageDataPacketConstructor.constructScreenTimeoutInfoPacket(screenTimeoutValue);
                    break;

                case "wrist":
                    packet = SAMessageDataPacketConstructor.constructWristOrientationInfoPacket(value);
                    break;

                // Like screenTimeout, the value sent is the list entry at the stored index rather
                // than the value argument. getDisplaySetting is called twice, so the file is
                // parsed twice.
                case "showLastApp":
                    String lastAppTimeout = getDisplaySetting().getmLastAppTimeoutList().get(getDisplaySetting().getmLastAppTimeoutIndex());
                    packet = SAMessageDataPacketConstructor.constructShowLastAppPacket(lastAppTimeout);
                    break;

                case "autoLowBrightness":
                    packet = SAMessageDataPacketConstructor.constructAutoBrightnessPacket(value);
                    break;

                case "wristRaiseWake":
                    packet = SAMessageDataPacketConstructor.constructWristRaiseWakePacket(value);
                    break;

                case "mediaControl":
                    packet = SAMessageDataPacketConstructor.constructMediaControlPacket(value);
                    break;

                case "brightness":
                    packet = SAMessageDataPacketConstructor.constructBrightnessInfoPacket(value);
                    break;

                // observeBrightnessValue and modesSetupInfo have no element in the default files;
                // they arrive only as tag names from callers.
                case "observeBrightnessValue":
                    packet = SAMessageDataPacketConstructor.constructObserveBrightnessInfoPacket(value);
                    break;

                case "ringtoneVibration":
                    packet = SAMessageDataPacketConstructor.constructCallVibrationInfoPacket(value);
                    break;

                case "modesSetupInfo":
                    packet = SAMessageDataPacketConstructor.constructModesSetUpInfoPacket(value);
                    break;

                case "chargingInfo":
                    packet = SAMessageDataPacketConstructor.constructChargingInfoPacket(value);
                    break;

                case "chargingVibration":
                    packet = SAMessageDataPacketConstructor.constructChargingVibrationInfoPacket(value);
                    break;

                case "disconnectionAlert":
                    packet = SAMessageDataPacketConstructor.constructDisconnectionAlertPacket(value);
                    break;

                case "alwaysOnDisplay":
                    packet = SAMessageDataPacketConstructor.constructAlwaysOnDisplayPacket(value);
                    break;
                // An unknown tag leaves packet null, so nothing is sent.
                default:
                    FullSettingLog.d(TAG, "Unused Settings case.. to add more events here " + tag_name);
                    break;
            }

            // Sends only when both a connection manager and a packet exist. A missing connection
            // drops the change without any retry.
            wearableConnectionMgr = HMApplication.getWearableConnectionMgr();
            if (wearableConnectionMgr != null && packet != null) {
                ((WearableConnectionManager) wearableConnectionMgr).sendMessageToChannel(11, packet);
            }

        } else {
            FullSettingLog.d(TAG, "category/tag_name is null, don't send the data to band...");
        }
    }

    /**
     * Returns the whole file for the category as text. The category must be one of the three keys,
     * because a null path makes new File throw a NullPointerException that the IOException catch
     * does not handle.
     */
    public String readXmlFile(String category) {
        StringBuilder xmlFileBuffer = new StringBuilder();
        BufferedReader reader = null;
        try {
            File xmlfile = new File(getSettingFilePath(category));
            reader = new BufferedReader(new FileReader(xmlfile));
            String line;
            while ((line = reader.readLine()) != null) {
                // Every line gets a trailing newline, including the last, so the result ends with
                // one even if the file did not.
                xmlFileBuffer.append(line).append('\n');
            }
        } catch (IOException e) {
            // On an IOException, the text read so far is returned, which may be an empty string.
            e.printStackTrace();
        } finally {
            try {
                if (reader != null) {
                    reader.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            FullSettingLog.d(TAG, "readXml ::" + xmlFileBuffer.toString());
        }
        return xmlFileBuffer.toString();
    }

    /**
     * Maps a category key to the short name sent to the device, for example displaySetting to
     * "display". An unknown key gives null, and a null key throws.
     */
    public final String getCategoryName(String category) {
        String category_name = null;

        if (category.equals(SOUND_SETTING)) {
            category_name = "sound";
        } else if (category.equals(DISPLAY_SETTING)) {
            category_name = "display";
        } else if (category.equals(ADVANCED_FEATURES)) {
            category_name = "advancedfeatures";
        }

        return category_name;

    }


    // Builds the full-sync request object; it is not sent from here.
    public final void sendFullSyncRequest(String category) {
        // value carries the whole XML file as text from readXmlFile, or an empty string if the
        // file could not be read.
        JSONObject data = new JSONObject();
        try {
            data.put("msgId", "gear_setting_mirroring_sync_req");
            data.put("category", getCategoryName(category));
            data.put("action", "fullsync");
            data.put("value", readXmlFile(category));

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * Sets one attribute on the matching elements, rewrites the file, returns true on success and
     * false after a caught exception. A missing file returns true without writing or sending.
     */
    public final boolean updateAttributeInXml(String category, String action, String tagName, String parentName, String attributeName, String value, int fromWhere) {
        Document document;
        FullSettingLog.d(TAG, "updateAttribute () " + tagName);
        String xmlFilePath = getSettingFilePath(category);
        File file = new File(xmlFilePath);
        if (file.exists()) {
            InputStream inputStream = null;
            try {
                inputStream = new BufferedInputStream(new FileInputStream(file));
                DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
                DocumentBuilder builder = factory.newDocumentBuilder();
                document = builder.parse(inputStream);

                // getElementsByTagName searches the whole document; the parent-name test keeps
                // only elements directly under parentName, such as screenTimeout under
                // displaySetting. A null parentName throws inside the try and is caught there.
                NodeList nodeList = document.getElementsByTagName(tagName);
                for (int i = 0; i < nodeList.getLength(); i++) {
                    Element element = (Element) nodeList.item(i);
                    String pName = element.getParentNode().getNodeName();
                    if(parentName.equals(pName)) {
                            element.setAttribute(attributeName, value);
                    }
                }
                // The whole document is written back over the same file, because the DOM holds all
                // settings of the category and not just the changed element.
                TransformerFactory transformerFactory = TransformerFactory
                        .newInstance();
                Transformer transformer = transformerFactory.newTransformer();
                DOMSource domSource = new DOMSource(document);
                StreamResult streamResult = new StreamResult(file);
                transformer.transform(domSource, streamResult);
                SettingParser.getInstance().printXML("updateAttribute : ", file);
                // Returning here still runs the finally block, so any send to the device happens
                // after the new file is on disk.
                return true;

            } catch (ParserConfigurationException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                try {
                    if (inputStream != null) {
                        inputStream.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // Only fromWhere 0 sends, after the category key is turned into its short name.
                // Because this is in finally, it also runs after a caught exception. There is no
                // device-type check here.
                if(fromWhere == 0) {
                    sendSettingChangeToBand(getCategoryName(category), action, tagName, parentName, attributeName, value);
                }
            }
        } else {
            return true;
        }
        return false;
    }

    /**
     * Replaces the text of the matching elements, rewrites the file and then sends per fromWhere
     * and device type. The return values follow the same rules as updateAttributeInXml, including
     * true for a missing file.
     */
    public final boolean updateElementInXml(Context context, String category, String action, String tagName, String parentName, String value, int fromWhere) {
        Document document;
        FullSettingLog.d(TAG, "updateElement() " + tagName + " fromWhere: " + fromWhere);

        // The schedule tag is redirected: it writes back the schedule currently stored in the file
        // with fromWhere 2, and the value argument is not used.
        if (Objects.equals(tagName, "sleepModeTurnOnSchedule")) {
            return updateSleepModeScheduleElement(context, category, action, tagName, parentName, getAdvancedFeatures().getmSleepModeTurnOnSchedule(), 2);
        }
        String xmlFilePath = getSettingFilePath(category);
        File file = new File(xmlFilePath);
        if (file.exists()) {
            InputStream inputStream = null;
            try {
                inputStream = new BufferedInputStream(new FileInputStream(file));
                DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
                DocumentBuilder builder = factory.newDocumentBuilder();
                document = builder.parse(inputStream);
                // setTextContent replaces every child of the element with one text node carrying
                // the new value.
                NodeList nodeList = document.getElementsByTagName(tagName);
                for (int i = 0; i < nodeList.getLength(); i++) {
                    Element element = (Element) nodeList.item(i);
                    String pName = element.getParentNode().getNodeName();
                    if (parentName.equals(pName)) {
                        element.setTextContent(value);
                    }
                }
                TransformerFactory transformerFactory = TransformerFactory
                        .newInstance();
                Transformer transformer = transformerFactory.newTransformer();
                DOMSource domSource = new DOMSource(document);
                StreamResult streamResult = new StreamResult(file);
                transformer.transform(domSource, streamResult);
                SettingParser.getInstance().printXML("updateElement : ", file);
                return true;

            } catch (ParserConfigurationException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                try {
                    if (inputStream != null) {
                        inputStream.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // Sending happens only when the connected device type is 390. fromWhere 0 always
                // sends, fromWhere 2 sends conditionally, and any other value never sends.
                int deviceType = IUHostManager.getInstance().getConnectedDeviceTypeInt();
                FullSettingLog.d(TAG, "deviceType  : " + deviceType);
                if (deviceType == 390) {
                    if (fromWhere == 0) {
                        sendSettingChangeToBand(getCategoryName(category), action, tagName, parentName, null, value);
                    }
                    else if (fromWhere == 2) {
                        // With fromWhere 2, the two now-switches are sent only while the stored
                        // syncModes text parses as true; any other text, including null, counts as
                        // off. All other tags are sent without that check.
                        if (tagName.equals("sleepModeTurnOnNow") ||
                                tagName.equals("theatreModeTurnOnNow") ) {
                            if (Boolean.parseBoolean(getAdvancedFeatures().getmSyncModes())) {
                                sendSettingChangeToBand(getCategoryName(category), action, tagName, parentName, null, value);
                            } else {
                                FullSettingLog.d(TAG, "getmSyncModes is off ");
                            }
                        } else {
                            sendSettingChangeToBand(getCategoryName(category), action, tagName, parentName, null, value);
                        }
                    }
                }
            }
        } else {
            return true;
        }
        return false;
    }

    /**
     * The parameters shift on the way down: category is used as the tag name, action as the parent
     * name, and action becomes "changed". The id and tagName are only logged. The target file is
     * always the advanced-features file.
     */
    public boolean updateSleepModeSchedule(Context context, int id, String action, String category, String tagName, SleepModeScheduleItem value, int fromWhere) {
        FullSettingLog.d(TAG, "updateSleepModeSchedule: " + id + ", tagName:" + category + ", parentName:" + action + ", attributeName: " + tagName + ", fromWhere: " + fromWhere);
        return updateSleepModeScheduleElement(context, ADVANCED_FEATURES, "changed", category, action, value, fromWhere);
    }

    /**
     * Stores the schedule as JSON in the named element, rewrites the file, and sends the schedule
     * only for device type 390 with fromWhere 2 while syncModes is on. A missing file returns
     * true.
     */
    public final boolean updateSleepModeScheduleElement(Context context, String category, String action, String tagName, String parentName, SleepModeScheduleItem value, int fromWhere) {
        Document document;
        FullSettingLog.d(TAG, "updateSleepModeScheduleElement () " + tagName);
        String xmlFilePath = getSettingFilePath(category);
        File file = new File(xmlFilePath);
        if (file.exists()) {
            InputStream inputStream = null;
            try {
                inputStream = new BufferedInputStream(new FileInputStream(file));
                DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
                DocumentBuilder builder = factory.newDocumentBuilder();
                document = builder.parse(inputStream);

                NodeList nodeList = document.getElementsByTagName(tagName);
                String jsonStringValue = "";
                for (int i = 0; i < nodeList.getLength(); i++) {
                    Element element = (Element) nodeList.item(i);
                    String pName = element.getParentNode().getNodeName();
                    if (parentName.equals(pName)) {
                        // The schedule is stored as Gson JSON text, the same form that
                        // createAdvanceSettingXml writes for the default.
                        jsonStringValue = new Gson().toJson(value);
                    }
                    element.setTextContent(jsonStringValue);

                }
                TransformerFactory transformerFactory = TransformerFactory
                        .newInstance();
                Transformer transformer = transformerFactory.newTransformer();
                DOMSource domSource = new DOMSource(document);
                StreamResult streamResult = new StreamResult(file);
                transformer.transform(domSource, streamResult);
                SettingParser.getInstance().printXML("updateSleepModeScheduleElement : ", file);
                return true;

            }  catch (ParserConfigurationException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                try {
                    if (inputStream != null) {
                        inputStream.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // Unlike updateElementInXml, no send happens for fromWhere 0; only fromWhere 2
                // with syncModes on reaches the device.
                int deviceType = IUHostManager.getInstance().getConnectedDeviceTypeInt();
                FullSettingLog.d(TAG, "deviceType  : " + deviceType);
                if(deviceType == 390) {
                    if (fromWhere == 2) {
                        if (Boolean.parseBoolean(getAdvancedFeatures().getmSyncModes())) {
                                sendSleepModeScheduleToBand(value);
                        } else {
                            FullSettingLog.d(TAG, "getmSyncModes is off ");
                        }
                    }
                }
            }
        } else {
            return true;
        }
        return false;
    }

    /**
     * The whole schedule object goes into one packet, and it is sent only when the connection
     * manager and the packet are both non-null.
     */
    public final void sendSleepModeScheduleToBand(SleepModeScheduleItem mSleepModeTurnOnSchedule) {
        IWConnectionManager wearableConnectionMgr = null;
        byte[] packet = null;
        packet = SAMessageDataPacketConstructor.constructSleepModeScheduledPacket(mSleepModeTurnOnSchedule);

        wearableConnectionMgr = HMApplication.getWearableConnectionMgr();
        if (wearableConnectionMgr != null && packet != null) {
            ((WearableConnectionManager) wearableConnectionMgr).sendMessageToChannel(11, packet);
        }
    }


    /**
     * Fills the element children of each matching parent with the list entries in order, then
     * rewrites the file. Text and whitespace nodes are skipped. A list shorter than the children
     * throws, the exception is caught, and false is returned.
     */
    public final boolean updateListElementsInXml(String category, String tagName, String parentName, ArrayList list) {
        Document document;
        String xmlFilePath = getSettingFilePath(category);
        File file = new File(xmlFilePath);
        if (file.exists()) {
            InputStream inputStream = null;
            try {
                inputStream = new BufferedInputStream(new FileInputStream(file));
                DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
                DocumentBuilder builder = factory.newDocumentBuilder();
                document = builder.parse(inputStream);
                NodeList nodeList = document.getElementsByTagName(tagName);
                for (int i = 0; i < nodeList.getLength(); i++) {
                    Element element = (Element) nodeList.item(i);
                    String pName = element.getParentNode().getNodeName();
                    if (parentName.equals(pName)) {

                        // The assignment is by position. For example, children a, b and c
                        // separated by whitespace text nodes, with the list "x","y","z", get x, y
                        // and z. Any list entries beyond the child count are ignored.
                        NodeList subNodeList = element.getChildNodes();
                        // list coming in accordance with xml nodes so directly assigning
                        int j = 0;
                        for (int index = 0; index < subNodeList.getLength(); index++) {
                            Node node = subNodeList.item(index);
                            if (node.getNodeType() == Node.ELEMENT_NODE) {
                                subNodeList.item(index).setTextContent((String) list.get(j++));
                            }
                        }
                    }
                }
                TransformerFactory transformerFactory = TransformerFactory
                        .newInstance();
                Transformer transformer = transformerFactory.newTransformer();
                DOMSource domSource = new DOMSource(document);
                StreamResult streamResult = new StreamResult(file);
                transformer.transform(domSource, streamResult);
                return true;

            } catch (ParserConfigurationException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                try {
                    if (inputStream != null) {
                        inputStream.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // sendFullSyncRequest runs for the category after every attempt, successful or
                // not, because it sits in finally.
                sendFullSyncRequest(category);
            }
        } else {
            return true;
        }
        return false;
    }


    /**
     * Id 11 selects the display file, 1 the sound file and 21 the advanced-features file; any
     * other id returns false without any change. categoryName is used as the tag name and itemTag
     * as the parent name.
     */
    public boolean updateListSetting(int id, String categoryName, String itemTag, ArrayList list) {
        boolean returnValue = false;
        switch (id) {
            case 11: {
                returnValue = updateListElementsInXml(DISPLAY_SETTING, categoryName, itemTag, list);
            }
            break;

            case 1: {
                returnValue = updateListElementsInXml(SOUND_SETTING, categoryName, itemTag, list);
            }
            break;
            case 21: {
                returnValue = updateListElementsInXml(ADVANCED_FEATURES, categoryName, itemTag, list);
            }
            break;

        }
        return returnValue;
    }

    /**
     * Routes by id: 11, 1 and 21 replace element text in the display, sound and advanced files,
     * and 14, 4 and 24 set attributes in the same three files. Here categoryName is the tag name
     * and action the parent name. An unknown id returns false.
     */
    public boolean updateXml(Context context, int id, String categoryName, String action, String attributeName, String value, int fromWhere) {
        FullSettingLog.d(TAG, "updateXML: " + "tagName: " + categoryName + ", value: " + value);

        boolean returnValue = false;
        switch (id) {
            case 11: {
                returnValue = updateElementInXml(context,DISPLAY_SETTING, "changed", categoryName, action, value, fromWhere);
            }
            break;

            case 1: {
                returnValue = updateElementInXml(context,SOUND_SETTING, "changed", categoryName, action, value, fromWhere);
            }
            break;

            case 21: {
                returnValue = updateElementInXml(context,ADVANCED_FEATURES, "changed", categoryName, action, value, fromWhere);
            }
            break;

            // Id 5 writes nothing. It sends the tag under the sound category with action
            // "prelisten", passing the outer action as the parent name, and always reports true.
            case 5: {
                String categoryName_ = getCategoryName(SOUND_SETTING);
                sendSettingChangeToBand(categoryName_, "prelisten", categoryName, action, null, value);
                returnValue = true;
            }
            break;

            // For example, id 14 with tag screenTimeout, parent displaySetting, attribute index
            // and value "2" stores index 2. With fromWhere 0, the device then receives the timeout
            // list entry at position 2.
            case 14: {
                returnValue = updateAttributeInXml(DISPLAY_SETTING, "changed", categoryName, action, attributeName, value, fromWhere);
            }
            break;

            case 4: {
                returnValue = updateAttributeInXml(SOUND_SETTING, "changed", categoryName, action, attributeName, value, fromWhere);
            }
            break;

            case 24: {
                returnValue = updateAttributeInXml(ADVANCED_FEATURES, "changed", categoryName, action, attributeName, value, fromWhere);
            }
            break;
        }
        return returnValue;
    }


}
