package com.samsung.wearable.hostmanager.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.samsung.wearable.hostmanager.HMApplication;
import com.samsung.wearable.hostmanager.aidl.QuickSettingsSetup;
import com.samsung.wearable.hostmanager.info.BandInfoManager;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import java.io.File;
import java.util.ArrayList;

import javax.xml.parsers.DocumentBuilderFactory;

/**
 * Where the quick panel's data lives, as WidgetUtils does it for the tiles: the asset zip is
 * unpacked to files/MODEL/ADDRESS/quickpanel_data/, which holds base_quickpanellist.xml and the
 * per-device MODEL_ADDRESS_quickpanelitemlist.xml.
 */
public final class QuickPanelUtils {

    private static final String TAG = "QuickPanelUtils";

    public static final String QP_DATA_FOLDER = "quickpanel_data";
    public static final String QP_ASSET_FILENAME = "quickpanel/quickpanel_data.zip";
    public static final String XML_BASE_QUICKPANELLIST = "base_quickpanellist.xml";
    public static final String XML_QUICKPANEL_ITEMLIST = "quickpanelitemlist.xml";
    /** Raise it when the asset zip changes, so the unpacked copy is replaced. */
    private static final String LOCAL_QUICKPANEL_VERSION = "1.0";

    private QuickPanelUtils() {
    }

    public static String getLocalQuickPanelVersion() {
        return LOCAL_QUICKPANEL_VERSION;
    }

    public static String getQuickPanelAssetFilename() {
        return QP_ASSET_FILENAME;
    }

    /** The data folder of the last connected band (model from "bnr_deviceinfo"), with a trailing separator. */
    public static String getQuickPanelDataFolderPath() {
        String deviceId = HMApplication.getWearableConnectionMgr().getLastConnectedBtAddress();
        SharedPreferences settings = HMApplication.getAppContext().getSharedPreferences("bnr_deviceinfo", Context.MODE_PRIVATE);
        String modelName = settings.getString("MODEL", null);
        return HMApplication.getAppContext().getFilesDir() + File.separator + modelName + File.separator + deviceId
                + File.separator + QP_DATA_FOLDER + File.separator;
    }

    /** A file-name prefix in the connected band's data folder, ending in "MODEL_ADDRESS_". */
    public static String getQuickPanelDataFolderPathWithDeviceID() {
        String deviceId = HMApplication.getWearableConnectionMgr().getConnectedBTAddress();
        String modelNumber = BandInfoManager.getInstance().getModelNumber(deviceId);
        return HMApplication.getAppContext().getFilesDir() + File.separator + modelNumber + File.separator + deviceId
                + File.separator + QP_DATA_FOLDER + File.separator + modelNumber + "_" + deviceId + "_";
    }

    /** The per-device item list, the one file that backup and restore carry. */
    public static ArrayList<String> getFilesForBNR() {
        ArrayList<String> files = new ArrayList<>();
        files.add(getQuickPanelDataFolderPathWithDeviceID() + XML_QUICKPANEL_ITEMLIST);
        return files;
    }

    /** The items of base_quickpanellist.xml (AppName, AppID); empty when it is missing or unreadable. */
    public static ArrayList<QuickSettingsSetup> getBaseQuickSettingsList() {
        ArrayList<QuickSettingsSetup> list = new ArrayList<>();
        File file = new File(getQuickPanelDataFolderPath() + XML_BASE_QUICKPANELLIST);
        if (!file.exists()) {
            Log.i(TAG, "getBaseQuickSettingsList: no " + file.getAbsolutePath());
            return list;
        }
        try {
            Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(file);
            NodeList items = doc.getElementsByTagName("item");
            for (int i = 0; i < items.getLength(); i++) {
                Element item = (Element) items.item(i);
                NodeList name = item.getElementsByTagName("AppName");
                NodeList id = item.getElementsByTagName("AppID");
                if (name.getLength() > 0 && id.getLength() > 0) {
                    list.add(new QuickSettingsSetup(name.item(0).getTextContent(), id.item(0).getTextContent()));
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "getBaseQuickSettingsList: " + e.getMessage());
        }
        return list;
    }
}
