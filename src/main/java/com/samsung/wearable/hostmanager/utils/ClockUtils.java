/*
 * Helpers for clock data on the host: building per-device folder paths under the app's files
 * directory, reading and writing the clock list XML, checking a settings XML for a Settings
 * element, naming gallery PNG files, and matching a device's Bluetooth name against fixed names.
 * readClockListXML and writeClocksListXML use the same item tag set, so a list written by one can
 * be read back by the other. The path getters chain through the public static path fields: the
 * clock resource path calls the device path, which calls the base path.
 */
package com.samsung.wearable.hostmanager.utils;

import android.content.Context;
import android.util.Log;

import com.samsung.wearable.hostmanager.aidl.ClocksSetup;
import com.samsung.wearable.hostmanager.manager.ManagerUtils;
import com.samsung.wearable.hostmanager.status.StatusUtils;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class ClockUtils {
    public static final String DIGITAL_CLOCK_NAME = "digital";
    public static final String GALLERY_EXTENSION = ".png";
    public static final String GALLERY_FOLDER_NAME = "Gallery";
    public static final String HISTORYBG_LIST_FILENAME = "HomeBackground_Gallery.xml";
    public static final String MY_PHOTO_CLOCK_NAME = "photo";
    private static final String TAG = ClockUtils.class.getSimpleName();
    /**
     * On Android the separator is "/", so this is "/Gallery/".
     */
    public static final String GALLERY_FOLDER = File.separator + GALLERY_FOLDER_NAME + File.separator;
    /**
     * These three paths start as null and are filled in by their getters; the two device paths
     * are recomputed on every call. Each getter builds on the one below it, and each result ends
     * with a separator.
     */
    public static String GM_FOLDER_FULL_PATH = null;
    public static String GM_DEVICE_FOLDER_FULL_PATH = null;
    public static String CLOCK_RESOURCE_FOLDER_FULL_PATH = null;

    /*
     *  ex) 001.png : addPostFix(fileName, "_thumb") = 001_thumb.png
     *      001_thumb.png : addPostFix(fileName, "_thumb") = 001_thumb_thumb.png
     */
    public static String addPostFix(String fileName, String postFix){
        // Only names containing ".png" somewhere are accepted, so a name like "001.jpg" returns
        // null.
        if(fileName == null || fileName.isEmpty() || !fileName.contains(GALLERY_EXTENSION)){
            Log.e(TAG, "addPostFix() - fileName : " + fileName);
            return null;
        }

        // Everything from the first ".png" onward is dropped, so "a.png.bak" becomes "a" and the
        // result with "_thumb" is "a_thumb.png".
        String removedExt = removeExtension(fileName);
        if(removedExt == null) {
            return null;
        }

        return removedExt + postFix + GALLERY_EXTENSION;
    }

    public static String getClockRscFolderFullPath(Context context, String dvcId) {
        // Recomputed on every call, so the device folder of the given dvcId is always used.
        CLOCK_RESOURCE_FOLDER_FULL_PATH = getGMDeviceFolderFullPath(context, dvcId) + "watchfaces" + File.separator;
        return CLOCK_RESOURCE_FOLDER_FULL_PATH;
    }

    /**
     * Scans the device's setup list and returns the clock name of the last entry whose package
     * matches. It returns null when there is no list or no match. pkgName must be non-null because
     * equals is called on it.
     */
    public static String getClockType(String dvcId, String pkgName) {
        String clockType = null;
        ArrayList<ClocksSetup> clockList = ManagerUtils.getSetupMgr(dvcId).getClockSetupList();
        if (clockList != null) {
            for (ClocksSetup cs : clockList) {
                if (pkgName.equals(cs.getPackageName())) {
                    clockType = cs.getClockName();
                }
            }
        }
        return clockType;
    }

    public static String getGMDeviceFolderFullPath(Context context, String dvcId) {
        // Recomputed on every call, so the device type of the given dvcId is always used.
        String path = getGMFolderFullPath(context) + StatusUtils.getDeviceType(dvcId) + File.separator;
        GM_DEVICE_FOLDER_FULL_PATH = path;
        return path;
    }

    /**
     * The first call fixes the base path from that context's files directory plus a separator.
     * Later calls return the cached string and ignore the context they are given.
     */
    public static String getGMFolderFullPath(Context context) {
        if (GM_FOLDER_FULL_PATH == null) {
            GM_FOLDER_FULL_PATH = context.getFilesDir() + File.separator;
        }
        return GM_FOLDER_FULL_PATH;
    }

    /**
     * Returns true only when the file parses and has at least one Settings element below the root.
     * A missing file, a parse error or a read error all give false, and the stream is closed in
     * finally.
     */
    public static boolean hasSettingsTag(String filePath) {
        boolean result = false;
        File file = new File(filePath);

        InputStream is = null;
        try {
            if (file != null && file.exists()) {
                is = new BufferedInputStream(new FileInputStream(file));
                Document d = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(is, null);
                Element rootNode = null;
                if (d != null) {
                    rootNode = d.getDocumentElement();
                }

                NodeList nodeList = null;
                if (rootNode != null) {
                    // getElementsByTagName searches all descendants, not just direct children of
                    // the root.
                    nodeList = rootNode.getElementsByTagName("Settings");
                }

                if (nodeList != null && nodeList.getLength() > 0) {
                    result = true;
                }
            } else {
                Log.e(TAG, "file is null or not exists!!!");
            }
        } catch (ParserConfigurationException e) {
            e.printStackTrace();
        } catch (SAXException e1) {
            e1.printStackTrace();
        } catch (IOException e2) {
            e2.printStackTrace();
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e3) {
                    e3.printStackTrace();
                }
            }
        }
        Log.i(TAG, "hasSettingsTag() - filePath : " + filePath + " / hasSettingsTag : " + result);
        return result;
    }

    /**
     * Exact, case-sensitive match against one fixed clock type string; null gives false.
     */
    public static boolean isDigitalPhotoClock(String clockType) {
        return (clockType != null && clockType.equals("com.samsung.watch-face-editor-digital-photo"));
    }

    /**
     * The literals are the receivers of equals, so a null Bluetooth name gives false instead of
     * throwing.
     */
    public static boolean isGalileo(String deviceId) {
        String deviceName = CommonUtils.getBTName(deviceId);
        boolean result = "Gear S4".equals(deviceName) || "Galaxy Watch".equals(deviceName);
        Log.i(TAG, "isGalileo : " + result);
        return result;
    }

    /**
     * Exact, case-sensitive comparison of the Bluetooth name with one fixed name.
     */
    public static boolean isGearSport(String deviceId) {
        boolean isGSP = "Gear Sport".equals(CommonUtils.getBTName(deviceId));
        Log.d(TAG, "isGearSport() - result : " + isGSP);
        return isGSP;
    }

    /**
     * True when the Bluetooth name equals either of two fixed names exactly.
     */
    public static boolean isSolis(String deviceId) {
        String deviceName = CommonUtils.getBTName(deviceId);
        boolean result = "Gear C".equals(deviceName) || "Gear S3".equals(deviceName);
        Log.d(TAG, "isSolis() - result : " + result);
        return result;
    }

    /**
     * The match ignores case, so "Digital" and "PHOTO" both return true. clockName must be
     * non-null.
     */
    public static boolean isSupportedGallery(String clockName) {
        return clockName.equalsIgnoreCase(DIGITAL_CLOCK_NAME) || clockName.equalsIgnoreCase(MY_PHOTO_CLOCK_NAME);
    }

    /**
     * Exact, case-sensitive comparison of the Bluetooth name with one fixed name.
     */
    public static boolean isWC1(String deviceId) {
        boolean isWC1 = "Gear S2".equals(CommonUtils.getBTName(deviceId));
        Log.d(TAG, "isWC1() - result : " + isWC1);
        return isWC1;
    }

    /**
     * Each byte becomes "[index]XX " with two upper-case hex digits, so {0x0A, (byte)0xFF} gives
     * "[0]0A [1]FF " with a trailing space. Null or empty input returns null, not an empty string.
     */
    public static String printByteArrayToHexString(byte[] dataBytes) {
        if ((dataBytes == null) || (dataBytes.length == 0)) {
            return null;
        }

        StringBuilder sb = new StringBuilder();
        String hex;
        int i, j;
        // j advances together with i, so it is always the byte's index.
        for (i = 0, j = 0; i < dataBytes.length; i++, j++) {
            // Masking with 0xff maps negative bytes to 0..255, so -1 prints as FF rather than a
            // sign-extended value.
            hex = String.format("%02x", 0xff & dataBytes[i]).toUpperCase();
            sb.append("[" + j).append("]").append(hex).append(" ");
        }
        return sb.toString();
    }

    /**
     * Builds one ClocksSetup per item element, in document order.
     */
    public static ArrayList<ClocksSetup> readClockListXML(String filePath) throws IOException {
        Log.i(TAG, "readClockListXML() - filePath : " + filePath);
        ArrayList<ClocksSetup> pkghList = new ArrayList<>();
        File file = new File(filePath);

        InputStream is = null;
        try {
            // A missing file yields an empty list, not an exception. Parse and read errors are
            // rethrown as IOException.
            if (file != null && file.exists()) {
                is = new BufferedInputStream(new FileInputStream(file));
                Document d = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(is);
                // The item elements are found anywhere in the document, not only directly under
                // the root.
                NodeList nodeList = d.getElementsByTagName("item");
                int nodeList_count = nodeList.getLength();
                Log.d(TAG, "clocklist.xml - nodeList_count : " + nodeList_count);

                for (int i = 0; i < nodeList_count; i++) {
                    Element item = (Element) nodeList.item(i);
                    // These eight tags are required. If one is missing, item(0) is null and the
                    // resulting exception is caught below. The whole read then fails with an
                    // IOException.
                    String appName = item.getElementsByTagName("AppName").item(0).getTextContent();
                    String appPkgName = item.getElementsByTagName("PackageName").item(0).getTextContent();
                    String appClassName = item.getElementsByTagName("ClassName").item(0).getTextContent();
                    String clockImage = item.getElementsByTagName("ImageFileName").item(0).getTextContent();
                    String settingImage = item.getElementsByTagName("SettingFileName").item(0).getTextContent();
                    String strPreloaded = item.getElementsByTagName("PreLoad").item(0).getTextContent();
                    String appCategory = item.getElementsByTagName("AppCategory").item(0).getTextContent();
                    String clockType = item.getElementsByTagName("ClockType").item(0).getTextContent();
                    // Version defaults to "1.0.0" when the tag is absent.
                    String clockVersion = "1.0.0";

                    NodeList verNodeList = item.getElementsByTagName("Version");
                    if (verNodeList != null && verNodeList.getLength() > 0 && verNodeList.item(0) != null) {
                        clockVersion = item.getElementsByTagName("Version").item(0).getTextContent();
                    }

                    // IsShown, supportAOD and PushPrivilege are optional and default to "false".
                    // Any text other than "true" in any case also reads as false.
                    String strShown = "false";
                    NodeList nodeShown = item.getElementsByTagName("IsShown");
                    if (nodeShown != null && nodeShown.getLength() > 0 && nodeShown.item(0) != null) {
                        strShown = item.getElementsByTagName("IsShown").item(0).getTextContent();
                    }

                    String strSupportAod = "false";
                    NodeList supportAODList = item.getElementsByTagName("supportAOD");
                    if (supportAODList != null && supportAODList.getLength() > 0 && supportAODList.item(0) != null) {
                        strSupportAod = supportAODList.item(0).getTextContent();
                    }

                    boolean clockShownState = "true".equalsIgnoreCase(strShown);
                    boolean isSupportAOD = "true".equalsIgnoreCase(strSupportAod);
                    // PreLoad is required, but it is turned into a boolean by the same
                    // case-insensitive "true" test.
                    boolean clockPreloadState = "true".equalsIgnoreCase(strPreloaded);

                    String pushEnabledClock = "false";
                    NodeList pushEnabledList = item.getElementsByTagName("PushPrivilege");
                    if (pushEnabledList != null && pushEnabledList.getLength() > 0 && pushEnabledList.item(0) != null) {
                        pushEnabledClock = item.getElementsByTagName("PushPrivilege").item(0).getTextContent();
                    }
                    boolean isPushEnabled = "true".equalsIgnoreCase(pushEnabledClock);

                    ClocksSetup clockInfo = new ClocksSetup(appName, appPkgName, appClassName, clockImage, settingImage, clockPreloadState, clockVersion, clockShownState, appCategory, clockType, isPushEnabled, isSupportAOD);

                    pkghList.add(clockInfo);
                    Log.d(TAG, "clocklist.xml - Appname : " + appName + "preloadState:" + clockPreloadState);
                }
            }
        } catch (ParserConfigurationException e) {
            e.printStackTrace();
            throw new IOException(e);
        } catch (Exception e1) {
            e1.printStackTrace();
            throw new IOException(e1);
        } finally {
            if (is != null) {
                is.close();
            }
        }
        return pkghList;
    }

    private static String removeExtension(String fileName) {
        if(fileName == null || fileName.isEmpty()) {
            Log.e(TAG, "removeExtension() - fileName : " + fileName);
            return null;
        }

        int indexExt = fileName.indexOf(GALLERY_EXTENSION);
        if(indexExt < 0) {
            Log.e(TAG, "removeExtension() - fileName : " + fileName);
            return null;
        }

        return fileName.substring(0, indexExt);
    }

    /**
     * Writes only when the file already exists. The whole file is then replaced by a Clock root
     * holding one item per list entry, in list order; otherwise it only logs an error.
     */
    public static void writeClocksListXML(String filePath, ArrayList<ClocksSetup> pkgList) throws ParserConfigurationException, TransformerException {
        Log.i(TAG, "writeClocksListXML() - filePath : " + filePath);
        File file = new File(filePath);

        if (file != null && file.exists()) {
            Document d = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
            Element eRootTag = d.createElement("Clock");
            d.appendChild(eRootTag);

            for (ClocksSetup cs : pkgList) {
                Element eItem = d.createElement("item");
                eRootTag.appendChild(eItem);

                Element eAppName = d.createElement("AppName");
                eAppName.setTextContent(cs.getClockName());
                eItem.appendChild(eAppName);

                Element ePackageName = d.createElement("PackageName");
                ePackageName.setTextContent(cs.getPackageName());
                eItem.appendChild(ePackageName);

                Element eClassName = d.createElement("ClassName");
                eClassName.setTextContent(cs.getClassName());
                eItem.appendChild(eClassName);

                Element eImageFileName = d.createElement("ImageFileName");
                eImageFileName.setTextContent(cs.getClockImageName());
                eItem.appendChild(eImageFileName);

                Element eSettingFileName = d.createElement("SettingFileName");
                eSettingFileName.setTextContent(cs.getSettingFileName());
                eItem.appendChild(eSettingFileName);

                Element ePreLoad = d.createElement("PreLoad");
                // Booleans are written as lower-case "true" or "false", which the reader's
                // case-insensitive test maps back to the same values.
                ePreLoad.setTextContent(cs.getPreloadedState() ? "true" : "false");
                eItem.appendChild(ePreLoad);

                // Version, IsShown, supportAOD and PushPrivilege are written for every item, so
                // readClockListXML finds them on read-back and does not use its defaults.
                Element eVersion = d.createElement("Version");
                eVersion.setTextContent(cs.getVersion());
                eItem.appendChild(eVersion);

                Element eShown = d.createElement("IsShown");
                eShown.setTextContent(cs.getShownState() ? "true" : "false");
                eItem.appendChild(eShown);

                Element eAppCategory = d.createElement("AppCategory");
                eAppCategory.setTextContent(cs.getAppCategory());
                eItem.appendChild(eAppCategory);

                Element eClockType = d.createElement("ClockType");
                eClockType.setTextContent(cs.getClockType());
                eItem.appendChild(eClockType);

                Element supportAod = d.createElement("supportAOD");
                supportAod.setTextContent(cs.isSupportAOD() ? "true" : "false");
                eItem.appendChild(supportAod);

                Element ePushPrivilege = d.createElement("PushPrivilege");
                ePushPrivilege.setTextContent(cs.getPushPrivilege() ? "true" : "false");
                eItem.appendChild(ePushPrivilege);
            }
            // A default Transformer copies the DOM to the file with no indentation set.
            Transformer transformer = TransformerFactory.newInstance().newTransformer();
            DOMSource source = new DOMSource(d);
            StreamResult result = new StreamResult(file);
            transformer.transform(source, result);
        } else {
            Log.e(TAG, "failed to create clocklist.xml!!!");
        }
    }
}
