/*
 * Builds the byte payloads exchanged with the connected wearable for quick replies, call-decline
 * texts, app, widget, quick settings and quick panel ordering, single sound, display and advanced
 * settings, mode states, sleep schedules and full settings snapshots. Every construct method
 * follows one pattern: create an SAMessageData.Builder, set format, type and message ID, add keyed
 * params converted from caller values or settings sources, build, dump the bytes to the log
 * through printByteArray and return the array. The class holds no mutable state of its own; the
 * constants and two comparators are shared, and the widget packet sorts the caller's list in
 * place. sendFullSettingInfo is the only method that also sends: it reads SettingManager, builds
 * the full-settings response and hands it to IUHostManager.
 */
package com.samsung.wearable.hostmanager.utils;

import android.text.TextUtils;

import cj.SettingManager;

import com.samsung.wearable.hostmanager.HMApplication;
import com.samsung.wearable.hostmanager.aidl.AdvancedFeatures;
import com.samsung.wearable.hostmanager.aidl.DisplaySetting;
import com.samsung.wearable.hostmanager.aidl.QuickSettingsOrderList;
import com.samsung.wearable.hostmanager.aidl.SleepModeScheduleItem;
import com.samsung.wearable.hostmanager.aidl.SoundSetting;
import com.samsung.wearable.hostmanager.aidl.WidgetOrderList;
import com.samsung.wearable.hostmanager.aidl.quickpanel.QuickPanelGlobalItem;
import com.samsung.wearable.hostmanager.log.QRLog;
import com.samsung.wearable.hostmanager.message.SAMessageData;
import com.samsung.wearable.hostmanager.modes.ModesCompanionLinker;
import com.samsung.wearable.hostmanager.service.IUHostManager;
import com.samsung.wearable.hostmanager.setting.FullSettingConstants;
import com.samsung.wearable.hostmanager.setting.FullSettingLog;
import com.samsung.wearable.hostmanager.sharedlib.SettingsSharedUtil;
import com.samsung.wearable.providers.quickpanel.QPLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Objects;

public class SAMessageDataPacketConstructor {
    private static final String TAG = SAMessageDataPacketConstructor.class.getSimpleName();
    //Widget Message Constants
    public static final byte TOTAL_NUM_OF_MSG = 0x00;
    public static final byte MSG_INFO = 0x01;

    //Quick response constants
    public static final byte SET_QUICK_RESPONSE = 0x00;
    public static final byte SET_CALL_DECLINE = 0x01;
    public static final byte SET_QUICK_RESPONSE_STATUS = 0x02;
    public static final byte QUICK_RESPONSE_ON_OFF = 0x03;
    public static final byte CALL_DECLINE_ONOFF = 0x06;
    public static final byte SET_CALL_DECLINE_STATUS = 0x05;

    //Message id constants
    private static final char APPS_ORDER = 0x00;
    /**
     * MSG_ID_REQ_WIDGET_INFO (0) is the ID of both the widget and the quick settings request
     * packets, so those two methods produce identical bytes.
     */
    private static final char MSG_ID_REQ_WIDGET_INFO = 0x00;
    /**
     * MSG_ID_SET_WIDGET_INFO and SET_APPS_ORDER share the value 1; SET_APPS_ORDER is also the
     * default ID of the quick settings order packet.
     */
    private static final int MSG_ID_SET_WIDGET_INFO = 0x01;
    private static final int SET_APPS_ORDER = 0x01;

    //Parameter constants
    private static final int TOTAL_NUM_OF_APPS = 3;
    private static final int APP_ID = 0;
    private static final int APP_ORDER = 1;
    private static final int APP_VERSION = 2;
    /**
     * Param keys shared by the widget, quick settings and quick panel order packets: one count,
     * then an ID and order pair per entry.
     */
    private static final int PARAM_TOTAL_NUM_OF_WIDGET = 1;
    private static final int PARAM_WIDGET_ORDER = 0x02;
    private static final int PARAM_WIDGET_ID = 0x03;

    /**
     * Writes the message count first and then one MSG_INFO string param per entry in list order.
     * The count is the list size cast to a byte, so a list of more than 127 entries is written as
     * a negative byte, for example 200 becomes -56; a null list throws on size().
     */
    public static byte []constructQuickMessagePacketSetInfo(ArrayList<String> arrQuickMessages){
        QRLog.i(TAG, "[constructQuickMessagePacketSetInfo] msg id: "+ SET_QUICK_RESPONSE);
        SAMessageData.Builder packetBuilder = new SAMessageData.Builder();
        // Format 0 and type 0 are the header values most packets here use; the format 1 packets
        // further down also declare their param count up front with setNumberOfParam, while no
        // format 0 packet does.
        packetBuilder.setMessageFormat((byte) 0);
        packetBuilder.setMessageType((byte) 0);
        packetBuilder.setMessageID(SET_QUICK_RESPONSE);
        packetBuilder.addParam(TOTAL_NUM_OF_MSG, (byte) arrQuickMessages.size());
        for(int nIndex = 0; nIndex < arrQuickMessages.size(); nIndex++) {
            packetBuilder.addParam(MSG_INFO, arrQuickMessages.get(nIndex));
        }

        byte[] packet = packetBuilder.build().getBytes();
        printByteArray(packet);
        return packet;
    }

    /**
     * Single-param packet; the boolean goes straight to the builder's boolean addParam overload
     * rather than through the 1 or 0 byte conversion used by the setting packets.
     */
    public static byte []constructQuickMessageSwitchStatusPacketInfo(boolean switchStatus){
        QRLog.i(TAG, "[constructQuickMessageSwitchStatusPacketInfo]");
        SAMessageData.Builder packetBuilder = new SAMessageData.Builder();
        packetBuilder.setMessageFormat((byte) 0);
        packetBuilder.setMessageType((byte) 0);
        packetBuilder.setMessageID(SET_QUICK_RESPONSE_STATUS);
        packetBuilder.addParam(QUICK_RESPONSE_ON_OFF, switchStatus);
        byte[] packet = packetBuilder.build().getBytes();
        printByteArray(packet);
        return packet;
    }

    /**
     * Uses SET_APPS_ORDER (1) as message ID, the same value as the apps order and widget set
     * packets.
     */
    public static byte []constructQuickSettingsPacketSetInfo(ArrayList<QuickSettingsOrderList> arrQuickMessages){
        return constructQuickSettingsPacketSetInfo(arrQuickMessages, SET_APPS_ORDER);
    }

    /**
     * Makes two passes over the list: the first counts entries whose getIsLoaded() is 1, so the
     * count param written before the pairs equals the number of ID and order pairs added by the
     * second pass. Example: loaded flags 1, 0, 1 give a count of 2 followed by two pairs, for the
     * first and third entries in list order; the list is not sorted here. The id argument is
     * narrowed to a byte.
     */
    public static byte []constructQuickSettingsPacketSetInfo(ArrayList<QuickSettingsOrderList> arrQuickMessages, int id){
        Log.i(TAG, "constructQuickSettingsPacketSetInfo");
        SAMessageData.Builder packetBuilder = new SAMessageData.Builder();
        packetBuilder.setMessageFormat((byte) 0);
        packetBuilder.setMessageType((byte) 0);
        packetBuilder.setMessageID((byte) id);
        int total =0;
        for(int i=0 ; i<arrQuickMessages.size();i++) {
            if(arrQuickMessages.get(i).getIsLoaded()==1)
                total++;
        }
        packetBuilder.addParam((byte) PARAM_TOTAL_NUM_OF_WIDGET, (byte) total);

        for(int i=0 ; i<arrQuickMessages.size();i++){
            if(arrQuickMessages.get(i).getIsLoaded()==1){
                QPLog.i(TAG, "constructQuickSettingsPacketSetInfo", "appID :: "
                        + arrQuickMessages.get(i).getappID() + " appName:"+arrQuickMessages.get(i).getAppName()+" order ::  " + arrQuickMessages.get(i).getOrder());
                // The app ID string must parse as an int, or Integer.parseInt throws
                // NumberFormatException and no packet is built; the parsed ID and the order are
                // both narrowed to a byte, so 300 would be written as 44.
                packetBuilder.addParam((byte) PARAM_WIDGET_ID, (byte)Integer.parseInt(arrQuickMessages.get(i).getappID()));
                packetBuilder.addParam((byte) PARAM_WIDGET_ORDER, (byte) arrQuickMessages.get(i).getOrder());
            }
        }
        byte[] packet = packetBuilder.build().getBytes();
        printByteArray(packet);
        return packet;
    }

    /**
     * Same layout as the quick message packet, a byte count then one MSG_INFO string per entry,
     * but sent under message ID SET_CALL_DECLINE.
     */
    public static byte []constructCallRejectPacketSetInfo(ArrayList<String> arrQuickMessages){
        QRLog.i(TAG, "[constructCallRejectPacketSetInfo] msg id: "+ SET_CALL_DECLINE);
        SAMessageData.Builder packetBuilder = new SAMessageData.Builder();
        packetBuilder.setMessageFormat((byte) 0);
        packetBuilder.setMessageType((byte) 0);
        packetBuilder.setMessageID(SET_CALL_DECLINE);
        packetBuilder.addParam(TOTAL_NUM_OF_MSG, (byte) arrQuickMessages.size());
        for(int nIndex = 0; nIndex < arrQuickMessages.size(); nIndex++) {
            packetBuilder.addParam(MSG_INFO, arrQuickMessages.get(nIndex));
        }
        byte[] packet = packetBuilder.build().getBytes();
        printByteArray(packet);
        return packet;
    }

    /**
     * The order of each app is its position in the list, not a field of the entry. Example: the
     * list 7, 3 gives APP_VERSION 1, count 2, then APP_ID 7 with APP_ORDER 0 and APP_ID 3 with
     * APP_ORDER 1. byteValue() keeps only the low eight bits of each ID.
     */
    public static byte []constructAppsPacketSetInfo(ArrayList<Integer> arrAppsOrder){
        Log.i(TAG, "constructWidgetPacketSetInfo");
        SAMessageData.Builder packetBuilder = new SAMessageData.Builder();
        packetBuilder.setMessageFormat((byte) 0);
        packetBuilder.setMessageType((byte) 0);
        packetBuilder.setMessageID((byte) SET_APPS_ORDER);
        packetBuilder.addParam((byte) APP_VERSION, (byte) 1);  //App Version
        packetBuilder.addParam((byte) TOTAL_NUM_OF_APPS, (byte) arrAppsOrder.size());
        for(int i=0;i<arrAppsOrder.size();i++){
            Log.w(TAG, "constructAppsPacketSetInfo appId :: "+arrAppsOrder.get(i)+ " order ::  "+i);
            packetBuilder.addParam((byte) APP_ID, arrAppsOrder.get(i).byteValue());
            packetBuilder.addParam((byte) APP_ORDER, (byte)i);
        }
        byte[] packet = packetBuilder.build().getBytes();
        printByteArray(packet);
        return packet;

    }

    /**
     * Writes the count first, then sorts and emits one ID and order pair per widget in ascending
     * numeric widget ID order, each carrying that widget's own getOrder() value.
     */
    public static byte []constructWidgetPacketSetInfo(ArrayList<WidgetOrderList> arrWidgetOrderList){
        Log.i(TAG, "constructWidgetPacketSetInfo");
        SAMessageData.Builder packetBuilder = new SAMessageData.Builder();
        packetBuilder.setMessageFormat((byte) 0);
        packetBuilder.setMessageType((byte) 0);
        packetBuilder.setMessageID((byte) MSG_ID_SET_WIDGET_INFO);
        packetBuilder.addParam((byte) PARAM_TOTAL_NUM_OF_WIDGET, (byte) arrWidgetOrderList.size());
        // Sort arrWidgetOrderList by widget ID
        Collections.sort(arrWidgetOrderList, generalComparator);
        // Collections.sort above reorders the caller's list in place, so the caller sees it sorted
        // by ID after this returns; the count written before it is unaffected because sorting
        // keeps the size.
        for(int i=0;i<arrWidgetOrderList.size();i++){
            Log.w(TAG, "constructWidgetPacketSetInfo WidgetID :: "+arrWidgetOrderList.get(i).getWidgetID() + " order ::  "+arrWidgetOrderList.get(i).getOrder());
            // A widget ID that does not parse as an int throws NumberFormatException here, and the
            // sort before it fails the same way through the comparator.
            packetBuilder.addParam((byte) PARAM_WIDGET_ID, (byte)Integer.parseInt(arrWidgetOrderList.get(i).getWidgetID()));
            packetBuilder.addParam((byte) PARAM_WIDGET_ORDER, (byte) arrWidgetOrderList.get(i).getOrder());
        }
        byte[] packet = packetBuilder.build().getBytes();
        printByteArray(packet);
        return packet;
    }

    /**
     * Orders widgets by their IDs parsed as ints, so comparison is numeric: IDs "3" and "10" give
     * 3 - 10 = -7 and "3" sorts first, where string order would put "10" first. When either
     * argument is null the result is -1 whichever side is null.
     */
    public static final Comparator<WidgetOrderList> generalComparator
            = new Comparator<WidgetOrderList>() {
        public int compare(WidgetOrderList e1, WidgetOrderList e2) {
            if(e1 == null || e2 == null){
                return -1;
            }
            return Integer.parseInt(e1.getWidgetID()) - Integer.parseInt(e2.getWidgetID());
        }
    };

    /**
     * Same numeric ordering as generalComparator, applied to getappID() of quick settings entries,
     * with the same -1 result when either side is null.
     */
    public static final Comparator<QuickSettingsOrderList> quickSettingsOrderComparator
            = new Comparator<QuickSettingsOrderList>() {
        public int compare(QuickSettingsOrderList e1, QuickSettingsOrderList e2) {
            if(e1 == null || e2 == null){
                return -1;
            }
            return Integer.parseInt(e1.getappID()) - Integer.parseInt(e2.getappID());
        }
    };



    /**
     * Request packet with only a header and no params, under message ID 0.
     */
    public static byte []constructWidgetPacketReqInfo(){
        Log.i(TAG, "constructWidgetPacketReqInfo");
        SAMessageData.Builder packetBuilder = new SAMessageData.Builder();
        packetBuilder.setMessageFormat((byte) 0);
        packetBuilder.setMessageType((byte) 0);
        packetBuilder.setMessageID((byte) MSG_ID_REQ_WIDGET_INFO);
        byte[] packet = packetBuilder.build().getBytes();
        printByteArray(packet);
        return packet;

    }

    /**
     * Builds the same header-only packet with message ID 0 as constructWidgetPacketReqInfo.
     */
    public static byte []constructQuickSettingsPacketReqInfo(){
        Log.i(TAG, "constructQuickSettingsPacketReqInfo");
        SAMessageData.Builder packetBuilder = new SAMessageData.Builder();
        packetBuilder.setMessageFormat((byte) 0);
        packetBuilder.setMessageType((byte) 0);
        packetBuilder.setMessageID((byte) MSG_ID_REQ_WIDGET_INFO);
        byte[] packet = packetBuilder.build().getBytes();
        printByteArray(packet);
        return packet;

    }

    /**
     * Same two-pass layout as constructQuickSettingsPacketSetInfo, but an item counts as loaded
     * when isLoaded() equals QuickPanelGlobalItem.CREATOR.getIS_LOADED(), and the caller picks the
     * message ID. Both loops use the same test, so the count matches the number of ID and order
     * pairs.
     */
    public static byte[] constructQuickPanelPacketSetInfo(ArrayList<QuickPanelGlobalItem> arr, int msgID) {
        Log.i(TAG, "constructQuickPanelPacketSetInfo()");
        SAMessageData.Builder packetBuilder = new SAMessageData.Builder();
        packetBuilder.setMessageFormat((byte) 0);
        packetBuilder.setMessageType((byte) 0);
        packetBuilder.setMessageID((byte) msgID);
        int total =0;
        for(int i=0 ; i<arr.size();i++) {
            if(arr.get(i).isLoaded() == QuickPanelGlobalItem.CREATOR.getIS_LOADED())
                total++;
        }
        packetBuilder.addParam((byte) PARAM_TOTAL_NUM_OF_WIDGET, (byte) total);

        for(int i=0 ; i<arr.size();i++){
            if(arr.get(i).isLoaded() == QuickPanelGlobalItem.CREATOR.getIS_LOADED()){
                QPLog.i(TAG, "constructQuickPanelPacketSetInfo()", "appID :: "
                        + arr.get(i).getAppId() + " appName:"+arr.get(i).getAppName()+" order ::  " + arr.get(i).getOrder());
                // Each app ID is parsed to an int and narrowed to a byte, so a non-numeric ID
                // throws NumberFormatException.
                packetBuilder.addParam((byte) PARAM_WIDGET_ID, (byte)Integer.parseInt(arr.get(i).getAppId()));
                packetBuilder.addParam((byte) PARAM_WIDGET_ORDER, (byte) arr.get(i).getOrder());
            }
        }

        byte[] packet = packetBuilder.build().getBytes();

        printByteArray(packet);
        return packet;
    }

    /**
     * The single-setting packets from here to constructModesSyncInfoPacket reuse param keys 0 to
     * 21 exactly as constructResSettingInfo fills them for a full snapshot, so key 0 here is the
     * same key that carries getIsMute() there. Message ID 3 groups the on/off vibration flags
     * under keys 0 to 4.
     */
    public static byte []constructVibrationInfoPacket(String mVibrationInfo){
        Log.w(TAG, "constructVibrationInfoPacket :: " + mVibrationInfo);
        SAMessageData.Builder packetBuilder = new SAMessageData.Builder();
        packetBuilder.setMessageFormat((byte) 0);
        packetBuilder.setMessageType((byte) 0);
        packetBuilder.setMessageID((byte) 3);
        // Boolean.parseBoolean gives 1 only for "true" in any letter case; null, empty or any
        // other text gives 0.
        packetBuilder.addParam((byte) 0, (byte)(Boolean.parseBoolean(mVibrationInfo) ? 1 : 0));
        byte[] packet = packetBuilder.build().getBytes();
        printByteArray(packet);
        return packet;
    }

    /**
     * Key 2 of message 3, with the same boolean to 1 or 0 conversion.
     */
    public static byte []constructVibrationIntensityInfoPacket(String mVibrationIntensityInfo){
        Log.w(TAG, "constructVibrationIntensityInfoPacket :: " + mVibrationIntensityInfo);
        SAMessageData.Builder packetBuilder = new SAMessageData.Builder();
        packetBuilder.setMessageFormat((byte) 0);
        packetBuilder.setMessageType((byte) 0);
        packetBuilder.setMessageID((byte) 3);
        packetBuilder.addParam((byte) 2, (byte)(Boolean.parseBoolean(mVibrationIntensityInfo) ? 1 : 0));
        byte[] packet = packetBuilder.build().getBytes();
        printByteArray(packet);
        return packet;
    }

    /**
     * Key 1 of message 3, the key constructResSettingInfo fills from getmLongVibration().
     */
    public static byte []constructLongVibrationInfoPacket(String mLongVibrationInfo){
        Log.w(TAG, "constructVibrationInfoPacket :: " + mLongVibrationInfo);
        SAMessageData.Builder packetBuilder = new SAMessageData.Builder();
        packetBuilder.setMessageFormat((byte) 0);
        packetBuilder.setMessageType((byte) 0);
        packetBuilder.setMessageID((byte) 3);
        packetBuilder.addParam((byte) 1, (byte)(Boolean.parseBoolean(mLongVibrationInfo) ? 1 : 0));
        byte[] packet = packetBuilder.build().getBytes();
        printByteArray(packet);
        return packet;
    }

    /**
     * Key 3 of message 3.
     */
    public static byte []constructTouchVibrationInfoPacket(String mTouchVibrationInfo){
        Log.w(TAG, "constructTouchVibrationInfoPacket :: " + mTouchVibrationInfo);
        SAMessageData.Builder packetBuilder = new SAMessageData.Builder();
        packetBuilder.setMessageFormat((byte) 0);
        packetBuilder.setMessageType((byte) 0);
        packetBuilder.setMessageID((byte) 3);
        packetBuilder.addParam((byte) 3, (byte)(Boolean.parseBoolean(mTouchVibrationInfo) ? 1 : 0));
        byte[] packet = packetBuilder.build().getBytes();
        printByteArray(packet);
        return packet;
    }
    /**
     * Key 4 of message 3.
     */
    public static byte []constructChargingVibrationInfoPacket(String mChargingVibrationInfo){
        Log.w(TAG, "constructChargingVibrationInfoPacket :: " + mChargingVibrationInfo);
        SAMessageData.Builder packetBuilder = new SAMessageData.Builder();
        packetBuilder.setMessageFormat((byte) 0);
        packetBuilder.setMessageType((byte) 0);
        packetBuilder.setMessageID((byte) 3);
        packetBuilder.addParam((byte) 4, (byte)(Boolean.parseBoolean(mChargingVibrationInfo) ? 1 : 0));
        byte[] packet = packetBuilder.build().getBytes();
        printByteArray(packet);
        return packet;
    }
    /**
     * Message ID 4 carries vibration indexes as shorts rather than flags. The string must parse as
     * an int or NumberFormatException is thrown; the value is narrowed to 16 bits, so 40000 would
     * be written as -25536.
     */
    public static byte []constructCallVibrationInfoPacket(String mCallVibrationInfo){
        Log.w(TAG, "constructCallVibrationInfoPacket :: " + mCallVibrationInfo);
        SAMessageData.Builder packetBuilder = new SAMessageData.Builder();
        packetBuilder.setMessageFormat((byte) 0);
        packetBuilder.setMessageType((byte) 0);
        packetBuilder.setMessageID((byte) 4);
        packetBuilder.addParam((byte) 5, (short)Integer.parseInt(mCallVibrationInfo));
        byte[] packet = packetBuilder.build().getBytes();
        printByteArray(packet);
        return packet;
    }
    /**
     * Key 6 of message 4, with the same int to short conversion as the call vibration packet.
     */
    public static byte []constructNotificationVibrationInfoPacket(String mNotificationVibrationInfo){
        Log.w(TAG, "constructNotificationVibrationInfoPacket :: " + mNotificationVibrationInfo);
        SAMessageData.Builder packetBuilder = new SAMessageData.Builder();
        packetBuilder.setMessageFormat((byte) 0);
        packetBuilder.setMessageType((byte) 0);
        packetBuilder.setMessageID((byte) 4);
        packetBuilder.addParam((byte) 6, (short) Integer.parseInt(mNotificationVibrationInfo));
        byte[] packet = packetBuilder.build().getBytes();
        printByteArray(packet);
        return packet;
    }
    /**
     * Message ID 5, key 7. The brightness is narrowed to a byte, so values above 127 are written
     * as negative bytes, for example 200 becomes -56.
     */
    public static byte []constructBrightnessInfoPacket(String mBrightnessInfo){
        Log.w(TAG, "constructBrightnessInfoPacket :: " + mBrightnessInfo);
        SAMessageData.Builder packetBuilder = new SAMessageData.Builder();
        packetBuilder.setMessageFormat((byte) 0);
        packetBuilder.setMessageType((byte) 0);
        packetBuilder.setMessageID((byte) 5);
        packetBuilder.addParam((byte) 7, (byte) Integer.parseInt(mBrightnessInfo));
        byte[] packet = packetBuilder.build().getBytes();
        printByteArray(packet);
        return packet;
    }
    /**
     * Message ID 6 groups the display on/off flags under keys 8 to 13; this one uses key 8.
     */
    public static byte []constructAutoBrightnessPacket(String mAutoBrightnessInfo){
        Log.w(TAG, "constructAutoBrightnessPacket :: " + mAutoBrightnessInfo);
        SAMessageData.Builder packetBuilder = new SAMessageData.Builder();
        packetBuilder.setMessageFormat((byte) 0);
        packetBuilder.setMessageType((byte) 0);
        packetBuilder.setMessageID((byte) 6);
        packetBuilder.addParam((byte) 8, (byte)(Boolean.parseBoolean(mAutoBrightnessInfo) ? 1 : 0));
        byte[] packet = packetBuilder.build().getBytes();
        printByteArray(packet);
        return packet;
    }
    /**
     * Key 9 of message 6.
     */
    public static byte []constructAlwaysOnDisplayPacket(String mAlwaysOnDisplay){
        Log.w(TAG, "constructAlwaysOnDisplayPacket :: " + mAlwaysOnDisplay);
        SAMessageData.Builder packetBuilder = new SAMessageData.Builder();
        packetBuilder.setMessageFormat((byte) 0);
        packetBuilder.setMessageType((byte) 0);
        packetBuilder.setMessageID((byte) 6);
        packetBuilder.addParam((byte) 9, (byte)(Boolean.parseBoolean(mAlwaysOnDisplay) ? 1 : 0));
        byte[] packet = packetBuilder.build().getBytes();
        printByteArray(packet);
        return packet;
    }
    /**
     * Key 10 of message 6.
     */
    public static byte []constructWristRaiseWakePacket(String mWristRaiseWakeUp){
        Log.w(TAG, "constructWristRaiseWakePacket :: " + mWristRaiseWakeUp);
        SAMessageData.Builder packetBuilder = new SAMessageData.Builder();
        packetBuilder.setMessageFormat((byte) 0);
        packetBuilder.setMessageType((byte) 0);
        packetBuilder.setMessageID((byte) 6);
        packetBuilder.addParam((byte) 10, (byte)(Boolean.parseBoolean(mWristRaiseWakeUp) ? 1 : 0));
        byte[] packet = packetBuilder.build().getBytes();
        printByteArray(packet);
        return packet;
    }
    /**
     * Key 11 of message 6.
     */
    public static byte []constructTouchWakeUpPacket(String mTouchWakeUp){
        Log.w(TAG, "constructTouchWakeUpPacket :: " + mTouchWakeUp);
        SAMessageData.Builder packetBuilder = new SAMessageData.Builder();
        packetBuilder.setMessageFormat((byte) 0);
        packetBuilder.setMessageType((byte) 0);
        packetBuilder.setMessageID((byte) 6);
        packetBuilder.addParam((byte) 11, (byte)(Boolean.parseBoolean(mTouchWakeUp) ? 1 : 0));
        byte[] packet = packetBuilder.build().getBytes();
        printByteArray(packet);
        return packet;
    }
    /**
     * Key 12 of message 6.
     */
    public static byte []constructMediaControlPacket(String mMediaControl){
        Log.w(TAG, "constructMediaControlPacket :: " + mMediaControl);
        SAMessageData.Builder packetBuilder = new SAMessageData.Builder();
        packetBuilder.setMessageFormat((byte) 0);
        packetBuilder.setMessageType((byte) 0);
        packetBuilder.setMessageID((byte) 6);
        packetBuilder.addParam((byte) 12, (byte)(Boolean.parseBoolean(mMediaControl) ? 1 : 0));
        byte[] packet = packetBuilder.build().getBytes();
        printByteArray(packet);
        return packet;
    }
    /**
     * Key 13 of message 6.
     */
    public static byte []constructChargingInfoPacket(String mChargingInfo){
        Log.w(TAG, "constructChargingInfoPacket :: " + mChargingInfo);
        SAMessageData.Builder packetBuilder = new SAMessageData.Builder();
        packetBuilder.setMessageFormat((byte) 0);
        packetBuilder.setMessageType((byte) 0);
        packetBuilder.setMessageID((byte) 6);
        packetBuilder.addParam((byte) 13, (byte)(Boolean.parseBoolean(mChargingInfo) ? 1 : 0));
        byte[] packet = packetBuilder.build().getBytes();
        printByteArray(packet);
        return packet;
    }
    /**
     * Message ID 7 carries keys 14 and 15 as shorts parsed from the string; a non-numeric string
     * throws NumberFormatException. In constructResSettingInfo key 14 holds the screen timeout
     * list entry at the selected index.
     */
    public static byte []constructScreenTimeoutInfoPacket(String msgScreenTimeout){
        Log.w(TAG, "constructScreenTimeoutInfoPacket :: " + msgScreenTimeout);
        SAMessageData.Builder packetBuilder = new SAMessageData.Builder();
        packetBuilder.setMessageFormat((byte) 0);
        packetBuilder.setMessageType((byte) 0);
        packetBuilder.setMessageID((byte) 7);
        packetBuilder.addParam((byte) 14, (short) Integer.parseInt(msgScreenTimeout));
        byte[] packet = packetBuilder.build().getBytes();
        printByteArray(packet);
        return packet;
    }
    /**
     * Key 15 of message 7.
     */
    public static byte []constructShowLastAppPacket(String showLastApp){
        Log.w(TAG, "constructShowLastAppPacket :: " + showLastApp);
        SAMessageData.Builder packetBuilder = new SAMessageData.Builder();
        packetBuilder.setMessageFormat((byte) 0);
        packetBuilder.setMessageType((byte) 0);
        packetBuilder.setMessageID((byte) 7);
        packetBuilder.addParam((byte) 15, (short) Integer.parseInt(showLastApp));
        byte[] packet = packetBuilder.build().getBytes();
        printByteArray(packet);
        return packet;
    }
    /**
     * Message ID 8 carries keys 16 to 18 as shorts; this packet uses key 18, the key that holds
     * getmStatusIndicator() in the full snapshot.
     */
    public static byte []constructStatusIndicatorPacket(String mStatusIndicator){
        Log.w(TAG, "constructStatusIndicatorPacket :: " + mStatusIndicator);
        SAMessageData.Builder packetBuilder = new SAMessageData.Builder();
        packetBuilder.setMessageFormat((byte) 0);
        packetBuilder.setMessageType((byte) 0);
        packetBuilder.setMessageID((byte) 8);
        packetBuilder.addParam((byte) 18, (short) Integer.parseInt(mStatusIndicator));
        byte[] packet = packetBuilder.build().getBytes();
        printByteArray(packet);
        return packet;
    }
    /**
     * Key 17 of message 8, the key that holds getmDoublePressIndex() in the full snapshot.
     */
    public static byte []constructDoublePressPacket(String mDoublePress){
        Log.w(TAG, "constructDoublePressPacket :: " + mDoublePress);
        SAMessageData.Builder packetBuilder = new SAMessageData.Builder();
        packetBuilder.setMessageFormat((byte) 0);
        packetBuilder.setMessageType((byte) 0);
        packetBuilder.setMessageID((byte) 8);
        packetBuilder.addParam((byte) 17, (short) Integer.parseInt(mDoublePress));
        byte[] packet = packetBuilder.build().getBytes();
        printByteArray(packet);
        return packet;
    }
    /**
     * Key 16 of message 8, the key that holds getmDCAlertIndex() in the full snapshot.
     */
    public static byte []constructDisconnectionAlertPacket(String mDisconnectionAlert){
        Log.w(TAG, "constructDisconnectionAlertPacket :: " + mDisconnectionAlert);
        SAMessageData.Builder packetBuilder = new SAMessageData.Builder();
        packetBuilder.setMessageFormat((byte) 0);
        packetBuilder.setMessageType((byte) 0);
        packetBuilder.setMessageID((byte) 8);
        packetBuilder.addParam((byte) 16, (short) Integer.parseInt(mDisconnectionAlert));
        byte[] packet = packetBuilder.build().getBytes();
        printByteArray(packet);
        return packet;
    }
    /**
     * Message ID 10 carries keys 20 and 21 as flags; this packet uses key 21.
     */
    public static byte []constructKeyPositionInfoPacket(String mKeyPositionInfo){
        Log.w(TAG, "constructKeyPositionInfoPacket :: " + mKeyPositionInfo);
        SAMessageData.Builder packetBuilder = new SAMessageData.Builder();
        packetBuilder.setMessageFormat((byte) 0);
        packetBuilder.setMessageType((byte) 0);
        packetBuilder.setMessageID((byte) 10);
        packetBuilder.addParam((byte) 21, (byte)(Boolean.parseBoolean(mKeyPositionInfo) ? 1 : 0));
        byte[] packet = packetBuilder.build().getBytes();
        printByteArray(packet);
        return packet;
    }
    /**
     * Key 20 of message 10.
     */
    public static byte []constructWristOrientationInfoPacket(String mWristOrientationInfo){
        Log.w(TAG, "constructWristOrientationInfoPacket :: " + mWristOrientationInfo);
        SAMessageData.Builder packetBuilder = new SAMessageData.Builder();
        packetBuilder.setMessageFormat((byte) 0);
        packetBuilder.setMessageType((byte) 0);
        packetBuilder.setMessageID((byte) 10);
        packetBuilder.addParam((byte) 20, (byte)(Boolean.parseBoolean(mWristOrientationInfo) ? 1 : 0));
        byte[] packet = packetBuilder.build().getBytes();
        printByteArray(packet);
        return packet;
    }
    /**
     * Message ID 9, key 19, sent as a 1 or 0 flag.
     */
    public static byte []constructModesSyncInfoPacket(String mModesSyncInfo){
        Log.w(TAG, "constructModesSyncInfoPacket :: " + mModesSyncInfo);
        SAMessageData.Builder packetBuilder = new SAMessageData.Builder();
        packetBuilder.setMessageFormat((byte) 0);
        packetBuilder.setMessageType((byte) 0);
        packetBuilder.setMessageID((byte) 9);
        packetBuilder.addParam((byte) 19, (byte)(Boolean.parseBoolean(mModesSyncInfo) ? 1 : 0));
        byte[] packet = packetBuilder.build().getBytes();
        printByteArray(packet);
        return packet;
    }
    /**
     * Takes no input: message ID 47 with a single param, key 51, fixed at 0.
     */
    public static byte []constructSettingShowOnPhonePacket(){
        Log.i(TAG, "constructSettingShowOnPhonePacket :: ");
        SAMessageData.Builder packetBuilder = new SAMessageData.Builder();
        packetBuilder.setMessageFormat((byte) 0);
        packetBuilder.setMessageType((byte) 0);
        packetBuilder.setMessageID((byte) 47);
        packetBuilder.addParam((byte) 51, (byte)0);
        byte[] packet = packetBuilder.build().getBytes();
        printByteArray(packet);
        return packet;
    }
    /**
     * Message ID 36 with key 0, separate from the message 3 vibration packet that also uses key 0.
     */
    public static byte []constructObserveBrightnessInfoPacket(String mObserveBrightneesInfo){
        Log.w(TAG, "constructObserveBrightnessInfoPacket :: " + mObserveBrightneesInfo);
        SAMessageData.Builder packetBuilder = new SAMessageData.Builder();
        packetBuilder.setMessageFormat((byte) 0);
        packetBuilder.setMessageType((byte) 0);
        packetBuilder.setMessageID((byte) 36);
        packetBuilder.addParam((byte) 0, (byte)(Boolean.parseBoolean(mObserveBrightneesInfo) ? 1 : 0));
        byte[] packet = packetBuilder.build().getBytes();
        printByteArray(packet);
        return packet;
    }
    /**
     * Format 1 and type 1 packet that declares three params before adding them. Key 0 carries the
     * value of PHONE_SCREEN_INFO from FullSettingConstants, keys 1 and 2 screenStatus and
     * psmStatus as 1 or 0. Both Boolean arguments are unboxed with booleanValue(), so a null
     * argument throws NullPointerException.
     */
    public static byte []constructPhoneScreenInfoPacket(Boolean screenStatus, Boolean psmStatus){
        Log.d(TAG, "constructPhoneScreenInfoPacket() screenStatus:" + screenStatus + " psmStatus:" + psmStatus);
        SAMessageData.Builder packetBuilder = new SAMessageData.Builder();
        packetBuilder.setMessageFormat((byte) 1);
        packetBuilder.setMessageType((byte) 1);
        packetBuilder.setMessageID((byte) 52);
        packetBuilder.setNumberOfParam((byte) 3);
        packetBuilder.addParam((byte) 0, FullSettingConstants.PhoneSettingsInfo.PHONE_SCREEN_INFO.getValue());
        packetBuilder.addParam((byte) 1, (byte)(screenStatus.booleanValue() ? 1 : 0));
        packetBuilder.addParam((byte) 2, (byte)(psmStatus.booleanValue() ? 1 : 0));
        byte[] packet = packetBuilder.build().getBytes();
        printByteArray(packet);
        return packet;
    }
    /**
     * Answers a modes query under message ID 14 with format 1. An empty msgID returns all five
     * values, keys 0 to 4; "1", "2" and "3" return one value each under the key it has in the full
     * answer, 0, 1 or 2. Any other msgID, null included since Objects.equals accepts null, yields
     * a header with no declared count and no params.
     */
    public static byte []constructModesSetUpInfoPacket(String msgID){
        Log.w(TAG, "constructModesSetUpInfoPacket :: " + msgID);
        SAMessageData.Builder packetBuilder = new SAMessageData.Builder();
        packetBuilder.setMessageFormat((byte) 1);
        packetBuilder.setMessageType((byte) 0);
        packetBuilder.setMessageID((byte) 14);

        ModesCompanionLinker linker = ModesCompanionLinker.INSTANCE;
        // Runs before the branch is chosen, so every branch, and the unmatched case too, reads the
        // linker after this call.
        linker.checkAllModesAvailability();

        //If all settings are requested, send everything back
        if (Objects.equals(msgID, "")) {
            // Each value goes through String.valueOf and then Boolean.parseBoolean, so it becomes
            // 1 only when its string form is "true" in any case; a null object becomes "null" and
            // then 0.
            String sleepModeSchdule = String.valueOf(linker.getSleepModeScheduleSetUp());
            String sleepMode = String.valueOf(linker.getSleepModeSetUp());
            String theaterMode = String.valueOf(linker.getTheaterModeSetUp());
            String isTheaterModeAvailable = String.valueOf(linker.getTheaterModeSupprted());
            // Sleep mode availability comes from SettingsSharedUtil with the application context,
            // not from the linker.
            String isSleepModeAvailable = String.valueOf(SettingsSharedUtil.INSTANCE.isSupportBedtimeOnPhone(HMApplication.getAppContext()));
            Log.w(TAG, "constructModesSetUpInfoPacket: sleepSchedule: " + sleepModeSchdule + " sleepMode: " + sleepMode + " theaterMode: " + theaterMode + " isTheaterModeAvailable: " + isTheaterModeAvailable + " isSleepModeAvailable: " + isSleepModeAvailable);
            // The declared count of 5 matches the five addParam calls below.
            packetBuilder.setNumberOfParam((byte) 5);
            packetBuilder.addParam((byte) 0, (byte)(Boolean.parseBoolean(sleepModeSchdule) ? 1 : 0));
            packetBuilder.addParam((byte) 1, (byte)(Boolean.parseBoolean(sleepMode) ? 1 : 0));
            packetBuilder.addParam((byte) 2, (byte)(Boolean.parseBoolean(theaterMode) ? 1 : 0));
            packetBuilder.addParam((byte) 3, (byte)(Boolean.parseBoolean(isTheaterModeAvailable) ? 1 : 0));
            packetBuilder.addParam((byte) 4, (byte)(Boolean.parseBoolean(isSleepModeAvailable) ? 1 : 0));
        }
        else if (Objects.equals(msgID, "1")) {      //If only sleep mode schedule is requested
            // Declares one param before adding it, as the other format 1 packets do.
            packetBuilder.setNumberOfParam((byte) 1);
            String sleepModeSchdule = String.valueOf(linker.getSleepModeScheduleSetUp());
            Log.w(TAG, "constructModesSetUpInfoPacket: sleepSchedule: " + sleepModeSchdule);
            packetBuilder.addParam((byte) 0, (byte)(Boolean.parseBoolean(sleepModeSchdule) ? 1 : 0));
        }
        else if (Objects.equals(msgID, "2")) {      //If only sleep mode is requested
            packetBuilder.setNumberOfParam((byte) 1);
            String sleepMode = String.valueOf(linker.getSleepModeSetUp());
            Log.w(TAG, "constructModesSetUpInfoPacket: sleepMode: " + sleepMode);
            packetBuilder.addParam((byte) 1, (byte)(Boolean.parseBoolean(sleepMode) ? 1 : 0));
        }
        else if (Objects.equals(msgID, "3")) {      //If only theater mode is requested
            packetBuilder.setNumberOfParam((byte) 1);
            String theaterMode = String.valueOf(linker.getTheaterModeSetUp());
            Log.w(TAG, "constructModesSetUpInfoPacket: theaterMode: " + theaterMode);
            packetBuilder.addParam((byte) 2, (byte)(Boolean.parseBoolean(theaterMode) ? 1 : 0));
        }
        byte[] packet = packetBuilder.build().getBytes();
        printByteArray(packet);
        return packet;
    }
    /**
     * Format 1, type 1, message ID 12. When the schedule is on, four params follow: key 23 the
     * flag, 24 the day bitmask, 25 the start and 26 the end as shorts; when off, only key 23 with
     * 0 is sent, and the declared count follows that choice. The item is read in the first log
     * line, so a null item throws NullPointerException.
     */
    public static byte []constructSleepModeScheduledPacket(SleepModeScheduleItem sleepModeScheduleItem){
        Log.i(TAG, "constructSleepModeScheduledPacket :: sleepModeTurnOnSchedule: " + sleepModeScheduleItem.getTurnOnAsSchedule() + ", days: " + sleepModeScheduleItem.getDays()+ ", startTime: " + sleepModeScheduleItem.getStartTime()+ ", endTIme: " + sleepModeScheduleItem.getEndTime());
        // String.valueOf then parseBoolean reduces the getter result to 1 only when its string
        // form is "true".
        int modeSchedule = Boolean.parseBoolean(String.valueOf(sleepModeScheduleItem.getTurnOnAsSchedule())) ? 1 : 0;
        SAMessageData.Builder packetBuilder = new SAMessageData.Builder();
        packetBuilder.setMessageFormat((byte) 1);
        packetBuilder.setMessageType((byte) 1);
        packetBuilder.setMessageID((byte) 12);

        if (modeSchedule == 1) {
            packetBuilder.setNumberOfParam((byte) 4);
        }
        else {
            packetBuilder.setNumberOfParam((byte) 1);
        }
        packetBuilder.addParam((byte) 23, (byte)modeSchedule);
        if (modeSchedule == 1) {
            String days = sleepModeScheduleItem.getDays();
            int startTime = sleepModeScheduleItem.getStartTime();
            int endTime = sleepModeScheduleItem.getEndTime();
            Log.i(TAG, "days: " + days + "startTime: " + startTime + "endTime : " + endTime);
            // Days arrive as a comma separated list of indexes 0 to 6 and are folded into one byte
            // by getDayPacketFromString.
            byte packetBytes = getDayPacketFromString(days);
            Log.i(TAG, "days: " + packetBytes + "startTime: " + startTime + "endTime : " + endTime);
            // An end at or before the start is moved 1440 later. Example: start 1380 and end 420
            // give end 1860; equal times such as 600 and 600 give 600 and 2040, a full 1440 span.
            if (endTime <= startTime) {
                endTime = endTime + 1440;           //Adding 24 hours to end time if end time is not after start time
                Log.i(TAG, "days: " + days + "startTime: " + startTime + "endTime : " + endTime);
            }
            packetBuilder.addParam((byte) 24, packetBytes);
            // Times are narrowed to shorts, so the adjusted end stays exact for any value up to
            // 32767.
            packetBuilder.addParam((byte) 25, (short)startTime);
            packetBuilder.addParam((byte) 26, (short)endTime);
        }
        byte[] packet = packetBuilder.build().getBytes();
        printByteArray(packet);
        return packet;
    }
    /**
     * Format 0, type 1, message ID 11 with the sleep mode flag under key 22, the next key after
     * those of message 10.
     */
    public static byte []constructSleepModeTurnOnNowInfoPacket(String inputModeState){
        Log.w(TAG, "constructSleepModeTurnOnNowInfoPacket :: " + inputModeState);
        SAMessageData.Builder packetBuilder = new SAMessageData.Builder();
        packetBuilder.setMessageFormat((byte) 0);
        packetBuilder.setMessageType((byte) 1);
        packetBuilder.setMessageID((byte) 11);
        packetBuilder.addParam((byte) 22, (byte)(Boolean.parseBoolean(inputModeState) ? 1 : 0));
        byte[] packet = packetBuilder.build().getBytes();
        printByteArray(packet);
        return packet;
    }
    /**
     * Format 0, type 1, message ID 13 with the theater mode flag under key 27, the key after the
     * schedule keys 23 to 26.
     */
    public static byte []constructTheatreModeTurnOnNowInfoPacket(String inputModeState){
        Log.w(TAG, "constructTheatreModeTurnOnNowInfoPacket :: " + inputModeState);
        SAMessageData.Builder packetBuilder = new SAMessageData.Builder();
        packetBuilder.setMessageFormat((byte) 0);
        packetBuilder.setMessageType((byte) 1);
        packetBuilder.setMessageID((byte) 13);
        packetBuilder.addParam((byte) 27, (byte)(Boolean.parseBoolean(inputModeState) ? 1 : 0));
        byte[] packet = packetBuilder.build().getBytes();
        printByteArray(packet);
        return packet;
    }

    /**
     * Logs the packet length and then every byte as a signed decimal value followed by a space,
     * starting a new line after each tenth byte. Example: a 23-byte packet prints lines of 10, 10
     * and 3 values, and a byte holding 0xC8 prints as -56 because Java bytes are signed. It only
     * logs and leaves the array unchanged.
     */
    private static void printByteArray(byte []packet){
        Log.w(TAG, "printing byte array packet -----------------------------------------------------------------");
        Log.w(TAG, "packetLen: " + packet.length );
        StringBuffer sb = new StringBuffer("");
        for (int i = 0; i < packet.length; i++) {
            sb.append(packet[i] +" ");
            if ((i + 1) % 10 == 0) {
                sb.append("\n");
            }
        }
        Log.w(TAG, "\n" + sb.toString());
        Log.w(TAG, "********************************************************************************************");
    }

    /**
     * Header-only request under message ID 32; constructResSettingInfo answers with the same ID
     * but format 1 and type 1.
     */
    public static byte []constructReqSettingInfo(){
        Log.i(TAG, "constructReqSettingInfo");
        SAMessageData.Builder packetBuilder = new SAMessageData.Builder();
        packetBuilder.setMessageFormat((byte) 0);
        packetBuilder.setMessageType((byte) 0);
        packetBuilder.setMessageID((byte) 32);
        byte[] packet = packetBuilder.build().getBytes();
        printByteArray(packet);
        return packet;
    }

    /**
     * Full snapshot of 22 settings under message ID 32, keys 0 to 21, each in the same form as its
     * single-setting packet above: flags as 1 or 0, brightness as a byte, indexes and timeouts as
     * shorts.
     */
    public static byte []constructResSettingInfo(AdvancedFeatures mAdvancedFeatures, SoundSetting mSoundSetting,
                                                 DisplaySetting mDisplaySetting){
        Log.i(TAG, "constructResSettingInfo");
        SAMessageData.Builder packetBuilder = new SAMessageData.Builder();
        packetBuilder.setMessageFormat((byte) 1);
        packetBuilder.setMessageType((byte) 1);
        packetBuilder.setMessageID((byte) 32);
        int modelNumber = IUHostManager.getInstance().getConnectedDeviceTypeInt();
        Log.w(TAG, "constructResSettingInfo  modelNumber :: "+ modelNumber);
        // Params are added only when the connected device type is 390; for any other type the
        // packet is a header with no declared count and no params.
        if(390 == modelNumber) {
            packetBuilder.setNumberOfParam((byte)22);
            packetBuilder.addParam((byte) 0, (byte)(Boolean.parseBoolean(mSoundSetting.getIsMute()) ? 1 : 0));
            packetBuilder.addParam((byte) 1, (byte)(Boolean.parseBoolean(mSoundSetting.getmLongVibration()) ? 1 : 0));
            packetBuilder.addParam((byte) 2, (byte)(Boolean.parseBoolean(mSoundSetting.getmVibrationIntensity()) ? 1 : 0));
            packetBuilder.addParam((byte) 3, (byte)(Boolean.parseBoolean(mSoundSetting.getmTouchVibration()) ? 1 : 0));
            packetBuilder.addParam((byte) 4, (byte)(Boolean.parseBoolean(mSoundSetting.getmChargingVibration()) ? 1 : 0));
            // Index values are turned into strings and parsed back to ints before being narrowed
            // to shorts, so any value whose string form is not an int throws
            // NumberFormatException.
            packetBuilder.addParam((byte) 5, (short)Integer.parseInt(String.valueOf(mSoundSetting.getmcallVibrationIndex())));
            packetBuilder.addParam((byte) 6, (short)Integer.parseInt(String.valueOf(mSoundSetting.getmnotificationVibrationIndex())));
            // getBrightness() is parsed and narrowed to a byte, as in
            // constructBrightnessInfoPacket.
            packetBuilder.addParam((byte) 7, (byte)Integer.parseInt(mDisplaySetting.getBrightness()));
            packetBuilder.addParam((byte) 8, (byte)(Boolean.parseBoolean(mDisplaySetting.getmAutoBrightness()) ? 1 : 0));
            packetBuilder.addParam((byte) 9, (byte)(Boolean.parseBoolean(mDisplaySetting.getmAlwaysOnDisplay()) ? 1 : 0));
            packetBuilder.addParam((byte) 10, (byte)(Boolean.parseBoolean(mDisplaySetting.getmRaiseWristWake()) ? 1 : 0));
            packetBuilder.addParam((byte) 11, (byte)(Boolean.parseBoolean(mDisplaySetting.getmTouchWakeUp()) ? 1 : 0));
            packetBuilder.addParam((byte) 12, (byte)(Boolean.parseBoolean(mDisplaySetting.getmMediaControl()) ? 1 : 0));
            packetBuilder.addParam((byte) 13, (byte)(Boolean.parseBoolean(mDisplaySetting.getmChargingInfo()) ? 1 : 0));
            // Takes the screen timeout list entry at getTimeoutIndex(); an index outside the list
            // throws IndexOutOfBoundsException, and the entry's string form must parse as an int.
            packetBuilder.addParam((byte) 14, (short)Integer.parseInt(String.valueOf(mDisplaySetting.getScreenTimeoutList().get(mDisplaySetting.getTimeoutIndex()))));
            packetBuilder.addParam((byte) 15, (short)Integer.parseInt(String.valueOf(mDisplaySetting.getLastAppValue())));
            packetBuilder.addParam((byte) 16, (short)Integer.parseInt(String.valueOf(mAdvancedFeatures.getmDCAlertIndex())));
            packetBuilder.addParam((byte) 17, (short)Integer.parseInt(String.valueOf(mAdvancedFeatures.getmDoublePressIndex())));
            packetBuilder.addParam((byte) 18, (short)Integer.parseInt(String.valueOf(mAdvancedFeatures.getmStatusIndicator())));
            packetBuilder.addParam((byte) 19, (byte)(Boolean.parseBoolean(mAdvancedFeatures.getmSyncModes()) ? 1 : 0));
            packetBuilder.addParam((byte) 20, (byte)(Boolean.parseBoolean(mAdvancedFeatures.getmWristPosition()) ? 1 : 0));
            packetBuilder.addParam((byte) 21, (byte)(Boolean.parseBoolean(mAdvancedFeatures.getmKeyPosition()) ? 1 : 0));
        }
        byte[] packet = packetBuilder.build().getBytes();
        printByteArray(packet);
        return packet;
    }

    /**
     * Loads advanced, sound and display settings from SettingManager and sends the full snapshot
     * through IUHostManager.sendMessageFromFullSetting. Nothing is sent when any of the three is
     * null or the connected device type is not 390; when sending, the same 390 check inside
     * constructResSettingInfo adds all 22 params.
     */
    public static void sendFullSettingInfo() {
        android.util.Log.i(TAG,"sendFullSettingInfo()");
        FullSettingLog.d(TAG, "isSettingsFileExists() - mDeviceId "+HMApplication.getWearableConnectionMgr().getConnectedBTAddress()+"  "+
                SettingManager.getInstance().isSettingsFileExists());
        // Creating the default settings file before the three getters means they read after a
        // settings file has been created when none existed.
        if(!SettingManager.getInstance().isSettingsFileExists()){
            SettingManager.getInstance().createSettingsXmlWithDefaultValues();
        }

        AdvancedFeatures advancedFeatures = SettingManager.getInstance().getAdvancedFeatures();
        SoundSetting soundSetting = SettingManager.getInstance().getSoundSetting();
        DisplaySetting displaySetting = SettingManager.getInstance().getDisplaySetting();
        IUHostManager iuHostManager = IUHostManager.getInstance();
        // The device type is queried here and again inside constructResSettingInfo.
        if(advancedFeatures != null && soundSetting != null && displaySetting != null
                && 390 == IUHostManager.getInstance().getConnectedDeviceTypeInt()) {
            iuHostManager.sendMessageFromFullSetting(SAMessageDataPacketConstructor.constructResSettingInfo(advancedFeatures, soundSetting, displaySetting));
        }
    }

    /**
     * Folds a comma separated list of day indexes into one byte with one bit per day. Example:
     * "0,2,6" gives 0x40 | 0x10 | 0x01 = 0x51, or 81. A null or empty string gives 0.
     */
    private static byte getDayPacketFromString(String days) {
        byte packetBytes = 0x0;

        if (!TextUtils.isEmpty(days)) {
            byte WEEK_DAYS[] = {0x40, 0x20, 0x10, 0x08, 0x04, 0x02, 0x01};       //One bit per day index, index 0 maps to the highest bit
            String daysArray[] = days.split(",");
            for (String day : daysArray) {
                // Duplicate indexes set the same bit again and change nothing. An index outside 0
                // to 6 throws ArrayIndexOutOfBoundsException, and parts with spaces such as " 2"
                // or non-digits throw NumberFormatException because Integer.parseInt does not
                // trim.
                packetBytes = (byte) (packetBytes | WEEK_DAYS[Integer.parseInt(day)]);
            }
        }
        return packetBytes;
    }
}
