package com.samsung.wearable.hostmanager.setting.parser;

import com.google.gson.Gson;
import com.samsung.wearable.hostmanager.aidl.AdvancedFeatures;
import com.samsung.wearable.hostmanager.aidl.DisplaySetting;
import com.samsung.wearable.hostmanager.aidl.SleepModeScheduleItem;
import com.samsung.wearable.hostmanager.aidl.SoundSetting;
import com.samsung.wearable.hostmanager.setting.FullSettingConstants;
import com.samsung.wearable.hostmanager.setting.FullSettingLog;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;

import javax.xml.parsers.DocumentBuilderFactory;

/**
 * Reads the three full-setting files that cj.SettingManager writes (displaySetting.xml,
 * soundSetting.xml, advancedFeatures.xml) into the parcelable setting objects. Switches are the
 * element's text; list choices are a position, kept in the element's "index" attribute or, once
 * the band has changed it through updateElementInXml, in its text.
 */
public class SettingParser {

    private static final String TAG = "SettingParser";
    private static final SettingParser sInstance = new SettingParser();

    private SettingParser() {
    }

    public static SettingParser getInstance() {
        return sInstance;
    }

    /** Null when the file is missing or can't be parsed. */
    public DisplaySetting getDisplaySetting(String path) {
        Element root = parse(path);
        if (root == null) {
            return null;
        }
        return new DisplaySetting(text(root, "brightness"), index(root, "screenTimeout"),
                new ArrayList<>(FullSettingConstants.screenTimeoutList_fit3),
                text(root, "autoLowBrightness"), text(root, "alwaysOnDisplay"), text(root, "wristRaiseWake"),
                text(root, "wakeOnTouch"), text(root, "mediaControl"), text(root, "chargingInfo"),
                index(root, "showLastApp"), new ArrayList<>(FullSettingConstants.showLastAppList_fit3));
    }

    /** Null when the file is missing or can't be parsed. */
    public SoundSetting getSoundSetting(String path) {
        Element root = parse(path);
        if (root == null) {
            return null;
        }
        return new SoundSetting(text(root, "mute"), text(root, "longVibration"), text(root, "vibrationIntensity"),
                text(root, "touchSound"), text(root, "chargingVibration"), index(root, "ringtoneVibration"),
                index(root, "notificationVibration"));
    }

    /** Null when the file is missing or can't be parsed. */
    public AdvancedFeatures getAdvancedFeatures(String path) {
        Element root = parse(path);
        if (root == null) {
            return null;
        }
        SleepModeScheduleItem schedule = null;
        String json = text(root, "sleepModeTurnOnSchedule");
        if (json != null && !json.isEmpty()) {
            try {
                schedule = new Gson().fromJson(json, SleepModeScheduleItem.class);
            } catch (RuntimeException e) {
                FullSettingLog.e(TAG, "sleepModeTurnOnSchedule is not readable: " + e.getMessage());
            }
        }
        return new AdvancedFeatures(text(root, "syncModes"), text(root, "sleepModeTurnOnNow"), schedule,
                index(root, "disconnectionAlert"), index(root, "doublePress"),
                FullSettingConstants.getDoublePressAppList(), index(root, "statusIndicator"),
                text(root, "wrist"), text(root, "keyPosition"), text(root, "theatreModeTurnOnNow"));
    }

    /** Logs the file's content, line by line, after prefix. */
    public void printXML(String prefix, File file) {
        if (file == null || !file.exists()) {
            FullSettingLog.d(TAG, prefix + "no file " + file);
            return;
        }
        StringBuilder sb = new StringBuilder();
        try (BufferedReader reader = new BufferedReader(new FileReader(file))) {
            String line;
            while ((line = reader.readLine()) != null) {
                sb.append(line);
            }
        } catch (IOException e) {
            FullSettingLog.e(TAG, prefix + "cannot read " + file + ": " + e.getMessage());
            return;
        }
        FullSettingLog.d(TAG, prefix + sb);
    }

    private Element parse(String path) {
        File file = path == null ? null : new File(path);
        if (file == null || !file.exists()) {
            FullSettingLog.e(TAG, "parse: no file " + path);
            return null;
        }
        try {
            Document document = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(file);
            return document.getDocumentElement();
        } catch (Exception e) {
            FullSettingLog.e(TAG, "parse: " + path + " " + e.getMessage());
            return null;
        }
    }

    private static Element child(Element root, String tag) {
        NodeList list = root.getChildNodes();
        for (int i = 0; i < list.getLength(); i++) {
            Node node = list.item(i);
            if (node instanceof Element && tag.equals(node.getNodeName())) {
                return (Element) node;
            }
        }
        return null;
    }

    private static String text(Element root, String tag) {
        Element element = child(root, tag);
        return element == null ? null : element.getTextContent();
    }

    /** The text when it is a number, else the index attribute; 0 when neither is. */
    private static int index(Element root, String tag) {
        Element element = child(root, tag);
        if (element == null) {
            return 0;
        }
        String value = element.getTextContent();
        if (value == null || value.trim().isEmpty()) {
            value = element.getAttribute("index");
        }
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
