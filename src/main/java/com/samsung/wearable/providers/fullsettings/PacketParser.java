/*
 * Receives raw settings packets from a connected wearable and acts on each one on a dedicated
 * looper thread. receivePacket queues the bytes with the sender's device id. The thread's handler
 * then records that id and calls parseData, which reads the message id from the header byte and
 * decodes the parameters with SAMessageData. Depending on the id, it updates the settings XML
 * through SettingManager, signals HMSettingHandler, stores preferences or sends broadcasts.
 * Because every packet passes through one queue, packets are parsed one at a time, in arrival
 * order. startThread must run, and run must have created the handler, before any packet is
 * accepted.
 */
package com.samsung.wearable.providers.fullsettings;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import cj.SettingManager;

import com.samsung.wearable.app.watchmanager.plugin.libfactory.util.FileEncryptionUtils;
import com.samsung.wearable.hostmanager.HMApplication;
import com.samsung.wearable.hostmanager.aidl.AdvancedFeatures;
import com.samsung.wearable.hostmanager.aidl.SleepModeScheduleItem;
import com.samsung.wearable.hostmanager.aidl.batteryinfo.WearableBatteryInfo;
import com.samsung.wearable.hostmanager.batteryprovider.BatteryProviderCompanionLinker;
import com.samsung.wearable.hostmanager.broadcast.BroadcastHelper;
import com.samsung.wearable.hostmanager.common.PluginInterfaceManager;
import com.samsung.wearable.hostmanager.connection.IWConnectionManager;
import com.samsung.wearable.hostmanager.info.BandInfoManager;
import com.samsung.wearable.hostmanager.info.InitSettingHandler;
import com.samsung.wearable.hostmanager.message.SAMessageData;
import com.samsung.wearable.hostmanager.modes.ModesCompanionLinker;
import com.samsung.wearable.hostmanager.notification.NotificationPendingManager;
import com.samsung.wearable.hostmanager.notification.settings.NotificationSettingsManager;
import com.samsung.wearable.hostmanager.service.HMSettingHandler;
import com.samsung.wearable.hostmanager.service.IUHostManager;
import com.samsung.wearable.hostmanager.setting.FullSettingConstants;
import com.samsung.wearable.hostmanager.setting.FullSettingLog;

/**
 * Extends Thread so that run can host a Looper. All parsing therefore happens off the caller's
 * thread. The instance fields mDeviceId and sp are written only from that looper thread.
 */
public class PacketParser extends Thread {

    /**
     * Log tag taken from the simple class name and passed to every FullSettingLog call in this
     * class.
     */
    private static final String TAG = PacketParser.class.getSimpleName();
    /**
     * The Message.what code that receivePacket sets and that the handler in run checks. The
     * handler logs any other code as invalid and does not parse it.
     */
    public static final int DATA_AVAILABLE = 0;
    /**
     * These static packet-info objects are shared by every PacketParser instance and are reused
     * for every packet. Each is passed to SAMessageData.createFromByteArray as the layout for one
     * group of message ids. The battery case uses batteryPacketInfo, the language and RTC cases
     * use their own, and most settings cases share fullSettingPacketInfo.
     */
    private static BatteryPacketInfo batteryPacketInfo = new BatteryPacketInfo();
    private static FullSettingPacketInfo fullSettingPacketInfo = new FullSettingPacketInfo();
    private static BandWearStatusPacketInfo bandWearStatusPacketInfo = new BandWearStatusPacketInfo();
    private static BandScreenStatusPacketInfo bandScreenStatusPacketInfo = new BandScreenStatusPacketInfo();
    private static LocaleSupportedInfo localeSupportedInfo = new LocaleSupportedInfo();
    private static RTCSetInfo rtcSetInfo = new RTCSetInfo();
    AdvancedFeatures advancedFeatures;
    public static int lastSentSeqNo;
    /**
     * Per-instance buffer created once and exposed through getBuffer. parseData reads only the
     * array it is given, never this buffer.
     */
    private final BufferStream mBuffer = new BufferStream();
    /**
     * Set only on the looper thread inside run, and cleared by stopThread. While it is null,
     * receivePacket drops incoming packets and logs an error instead of queuing them.
     */
    private Handler mHandler = null;
    /**
     * The device id of the packet currently being parsed. The handler overwrites it just before
     * each dispatch. The battery case and the full-settings response case read it to key stored
     * state and preference lookups.
     */
    private String mDeviceId;
    /**
     * Holds the preferences last opened by the battery or reset case. Both open the same
     * "battery_pref" file and write its "time" key.
     */
    private SharedPreferences sp;

    /**
     * Returns the same BufferStream instance on every call.
     */
    public BufferStream getBuffer() {
        return mBuffer;
    }


    /**
     * Static forwarder used by the handler in run. It hands the queued bytes to the parser
     * instance's parseData on the looper thread.
     */
    private static void dispatchPacket(final PacketParser packetParser, byte[] data) {
        packetParser.parseData(data);
    }

    /**
     * Called from any thread. It only enqueues the packet and returns before parsing starts. A
     * null data array throws here on data.length, in the caller's thread, before anything is
     * queued.
     */
    public void receivePacket(byte[] data, String deviceId) {
        // The id travels with the message, and the parser thread sets mDeviceId just before it
        // parses that packet.
        FullSettingLog.w(TAG, "received data of len: " + data.length);
        // The handler is copied into a local first, so the null check and the sendMessage call use
        // the same object even if stopThread clears mHandler in between.
        Handler handler = mHandler;
        if (handler != null) {
            Message msg = handler.obtainMessage(DATA_AVAILABLE);
            msg.obj = data;
            // getData lazily creates the message's Bundle. The id travels inside it because
            // msg.obj already holds the byte array.
            msg.getData().putString("deviceId", deviceId);
            handler.sendMessage(msg);
        } else {
            FullSettingLog.w(TAG, "Settings Packet parser error. mHandler is null!!!");
        }
    }

    /**
     * Runs on the looper thread. It logs the bytes, splits the first byte into frame type, message
     * type and a six-bit id, then switches on that id. Some cases wrap their work in try/catch and
     * only print the stack trace. Cases without one, such as battery, reset, wear status, screen
     * status and show-on-phone, let exceptions rise to the handler, which logs them and skips the
     * rest of that case.
     */
    private void parseData(byte[] receiveBuffer) {

        printReceiveByteArray(receiveBuffer);
        // Header parsing to get message id
        PacketComponent pktComponent = new PacketComponent();
        // Only the header byte is read here; each case decodes the rest of the buffer itself. An
        // empty array throws ArrayIndexOutOfBoundsException at this index, which the handler in
        // run catches and logs.
        parseHeader(receiveBuffer[0], pktComponent);
        // Refreshed from SettingManager on every packet, before the switch runs.
        advancedFeatures = SettingManager.getInstance().getAdvancedFeatures();

        FullSettingLog.w(TAG, pktComponent.toString());
        // Starts as false and becomes true only if the full-settings response case completes
        // without an exception. Its value is then sent as the "isFileDownloaded" extra.
        boolean isFILEDOWNLOADED = false;
        boolean isBrightnessSupport;
        // The message id is masked to six bits, so it is always in the range 0 to 63. Ids without
        // a case fall to the default branch, which only logs.
        switch (pktComponent.getMessageId()) {
            case 1: { // MSG_LANGUAGE_SET
                FullSettingLog.i(TAG, "MSG_LANGUAGE_SET response received from Band");
                String adddress = HMApplication.getWearableConnectionMgr().getConnectedBTAddress();
                // Used only when the packet lacks the locale parameter. In that case 90 is what
                // gets stored with setLocaleValue.
                short localeValue = 90;
                boolean isLocaleSupported = false;
                try {
                    // The supported flag is always read, but the locale value is read only after
                    // contains confirms it is present. Both results are stored under the address
                    // currently reported by the connection manager, not under mDeviceId.
                    SAMessageData setLocaleData = SAMessageData.createFromByteArray(receiveBuffer, localeSupportedInfo);
                    isLocaleSupported = setLocaleData.getParamBooleanValue((byte) 32);
                    if (setLocaleData.contains((byte) LocaleSupportedInfo.LOCALE_VAL)) {
                        FullSettingLog.i(TAG, "contains LOCALE_VALUE");
                        localeValue = setLocaleData.getParamShortValue((byte) LocaleSupportedInfo.LOCALE_VAL);
                    }
                    FullSettingLog.w(TAG, "MSG_LANGUAGE_SET, isLocaleSupported: " + isLocaleSupported + " localeValue:" + localeValue);
                    InitSettingHandler.setIsLocaleSupported(HMApplication.getAppContext(), adddress, isLocaleSupported);
                    InitSettingHandler.setLocaleValue(HMApplication.getAppContext(), adddress, localeValue);

                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }

            case 0: { // MSG_RTC_INFO_SET
                FullSettingLog.i(TAG, "MSG_RTC_INFO_SET response received from Band");
                try {
                    // The RTC acknowledgement is decoded and logged only. Nothing is stored and no
                    // message is sent.
                    SAMessageData setFullSettingData = SAMessageData.createFromByteArray(receiveBuffer, rtcSetInfo);
                    boolean isRTCInfoSet = setFullSettingData.getParamBooleanValue((byte) 32);
                    FullSettingLog.i(TAG, "MSG_RTC_INFO_SET, isRTCInfoSet: " + isRTCInfoSet);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
            }

            case 2: { // MSG_BATTERY_INFO
                // Some checking need to be done to check if response received from Band is valid or not
                FullSettingLog.i(TAG, " Battery need to check if response received from Band is valid");

                // This case has no try/catch, so a decode failure here skips every step below,
                // including the broadcast and the timestamp write.
                SAMessageData batterySettingData = SAMessageData.createFromByteArray(receiveBuffer, batteryPacketInfo);
                // Only a charging mode of exactly 1 counts as charging; any other value is treated
                // as not charging. Example: mode 1 with level 80 yields WearableBatteryInfo(80,
                // true), and the broadcast carries 80 and 1 as ints.
                byte chargingMode = batterySettingData.getParamByteValue((byte) 6);
                byte batteryLevel = batterySettingData.getParamByteValue((byte) 5);

                FullSettingLog.w(TAG, "MSG_BATTERY_INFO, chargingMode:" + chargingMode + " ,batteryLevel:" + batteryLevel);

                WearableBatteryInfo batteryInfo =
                		new WearableBatteryInfo(batteryLevel, chargingMode == 1);
                // The battery info reaches HMSettingHandler inside a Bundle under the
                // "batteryInfo" key, using the fixed what code 9904.
                Handler handler = HMSettingHandler.getInstance();
                Message msg = handler.obtainMessage(9904);
                Bundle b = new Bundle();
                b.putParcelable("batteryInfo", batteryInfo);
                msg.setData(b);
                msg.sendToTarget();

                // The per-device status is keyed by mDeviceId, which the handler set just before
                // this packet was dispatched.
                BandInfoManager.getInstance().setBatteryStatus(mDeviceId, batteryLevel, chargingMode == 1);
                BandInfoManager.getInstance().onReceiveBatteryInfo(batteryInfo);

                Intent intent = new Intent();
                intent.setAction("com.samsung.android.app.watchmanager.widget.getwearablebatterystatus.LEVEL");
                // The byte is widened to int with its sign kept, so a raw byte above 127 would
                // arrive as a negative level.
                intent.putExtra("batterylevel", (int) batteryLevel);
                intent.putExtra("chargingmode", (int) chargingMode);
                BroadcastHelper.sendBroadcast(HMApplication.getAppContext(), intent);

                FullSettingLog.i(TAG, "sendBroadcast" + String.valueOf(batteryLevel));
                // The level is reported to the plugin manager as a decimal string with the
                // "success" result.
                PluginInterfaceManager.getInstance().sendResponseAction("action_battery_level",
                        mDeviceId, "success", String.valueOf(batteryLevel));
                // Recomputes the same test as chargingMode == 1 for the low-battery manager. The
                // host manager on the next lines receives the raw mode byte instead.
                boolean isCharging = (chargingMode == 1) ? true : false;
                BandLowBatteryNotiManager.getInstance().onBatteryLevelChanged(batteryLevel, isCharging);
                IUHostManager.getInstance().onBatteryStatusReceived(batteryLevel, chargingMode);
                Context context = HMApplication.getAppContext();
                if (context != null) {
                    // The battery timestamp lives in the encryption-aware context returned by
                    // FileEncryptionUtils. The reset case opens the same file through the same
                    // call, so both read and write one "time" value.
                    context = FileEncryptionUtils.getEncryptionContext(context);
                    sp = context.getSharedPreferences("battery_pref", Context.MODE_PRIVATE);
                    if (sp != null) {
                        SharedPreferences.Editor editor = sp.edit();
                        // Records when battery data was last received, in epoch milliseconds. The
                        // reset case overwrites it with -1.
                        editor.putLong("time", System.currentTimeMillis());
                        editor.apply();
                    }
                }
                break;
            }

            case 47: { // MSG_SETTING_SHOW_ON_PHONE
                FullSettingLog.i(TAG, "MSG_SETTING_SHOW_ON_PHONE");
                SettingShowOnPhoneImpl settingShowOnPhone = new SettingShowOnPhoneImpl(HMApplication.getAppContext());
                // The long-press settings launch receives the string "0". No parameters are read
                // from this packet.
                settingShowOnPhone.launchSettingsLongPress(String.valueOf(0));
                break;
            }

            case 49: { // MSG_CLEAR_LOW_BATTERY_ALERT
                FullSettingLog.i(TAG, "MSG_CLEAR_LOW_BATTERY_ALERT");
                // Carries no parameters; the message id alone triggers removal of the low-battery
                // popup.
                BandLowBatteryNotiManager.getInstance().onBatteryPopupRemoved();
                break;
            }

            case 18: { // MSG_BATTERY_PROVIDER_SYNC
                FullSettingLog.i(TAG, "MSG_BATTERY_PROVIDER_SYNC");
                try {
                    boolean isBatteryProviderOn = false;
                    SAMessageData batteryProviderData = SAMessageData.createFromByteArray(receiveBuffer, fullSettingPacketInfo);
                    // Parameter key 0 holds the switch. Exactly 1 starts battery-provider sync and
                    // every other value stops it.
                    byte batteryProviderSwitchValue = batteryProviderData.getParamByteValue((byte) 0);
                    isBatteryProviderOn = (batteryProviderSwitchValue == 1) ? true : false;
                    if(isBatteryProviderOn) {
                        BatteryProviderCompanionLinker.INSTANCE.startBatteryProviderSync();
                    } else {
                        BatteryProviderCompanionLinker.INSTANCE.stopBatteryProviderSync();
                    }
                    FullSettingLog.i(TAG, "MSG_BATTERY_PROVIDER_SYNC :" + isBatteryProviderOn);
                } catch(Exception e) {
                    e.printStackTrace();
                }
                break;
            }

            case 16: { // MSG_SEND_DIAGNOSTIC_DATA
                FullSettingLog.i(TAG, "MSG_SEND_DIAGNOSTIC_DATA");
                try {
                    boolean isSendDiagnosticDataStatusOn = false;
                    SAMessageData sendDiagnosticDataStatusData = SAMessageData.createFromByteArray(receiveBuffer, fullSettingPacketInfo);
                    // The status is stored through SettingManager first. Only then is the 9900
                    // signal sent to HMSettingHandler.
                    byte sendDiagnosticDataStatusValue = sendDiagnosticDataStatusData.getParamByteValue((byte) 32);
                    isSendDiagnosticDataStatusOn = (sendDiagnosticDataStatusValue == 1) ? true : false;
                    SettingManager.storeSendDiagnosticDataStatus(isSendDiagnosticDataStatusOn);
                    HMSettingHandler.getInstance().obtainMessage(9900).sendToTarget();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }

            case 52: { // MSG_PHONE_SETTINGS_INFO
                FullSettingLog.i(TAG, "MSG_PHONE_SETTINGS_INFO");
                try {
                    SAMessageData phoneSettingsData = SAMessageData.createFromByteArray(receiveBuffer, fullSettingPacketInfo);
                    // The byte under key 0 is passed to SettingManager.onScreenEvent unchanged.
                    byte screenValue = phoneSettingsData.getParamByteValue((byte) 0);
                    SettingManager.onScreenEvent(screenValue);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }

            case 33: { // MSG_RESET_BAND
                FullSettingLog.i(TAG, "MSG_RESET_BAND response received from Band, data:");

                // Unregistering and the companion reset callbacks run only when a connected
                // address is known. The battery timestamp reset and the ResetBand broadcast below
                // run either way.
                IWConnectionManager ivconnManager = HMApplication.getWearableConnectionMgr();
                String btAdress = ivconnManager.getConnectedBTAddress();
                FullSettingLog.i(TAG, "btAdress:" + btAdress);
                if (btAdress != null) {
                    ivconnManager.unregisterDevice(btAdress);
                    IUHostManager.getInstance().mCompanionManager.getSetupWizardCompanion().onBandReset(btAdress);
                    IUHostManager.getInstance().mCompanionManager.getBandFaceCompanion().onBandReset(btAdress);
                }
                if (HMApplication.getAppContext() != null) {
                    sp = FileEncryptionUtils.getEncryptionContext(HMApplication.getAppContext()).getSharedPreferences("battery_pref", Context.MODE_PRIVATE);
                    if (sp != null) {
                        SharedPreferences.Editor editor = sp.edit();
                        // -1 replaces the last-received battery time in the same "battery_pref"
                        // file that the battery case writes.
                        editor.putLong("time", -1);
                        editor.apply();
                    }
                }
                Intent resetStatusIntent = new Intent();
                // Sent even when no address was found, so listeners learn of the reset whatever
                // the connection state.
                resetStatusIntent.setAction("com.samsung.android.app.watchmanager.ResetBand");
                BroadcastHelper.sendBroadcast(HMApplication.getAppContext(), resetStatusIntent);

                break;
            }

            case 8: { // MSG_ADVANCED_LIST_INFO
                FullSettingLog.i(TAG, "MSG_ADVANCED_LIST_INFO");
                try {
                    SAMessageData advancedData = SAMessageData.createFromByteArray(receiveBuffer, fullSettingPacketInfo);
                    // This is an else-if chain, so only the first present key among 16, 17 and 18
                    // is applied per packet. The values are stored as numeric text, e.g. byte 2
                    // becomes "2", rather than true or false.
                    if (advancedData.contains((byte) 16)) {
                        String value = String.valueOf(advancedData.getParamByteValue((byte) 16));
                        FullSettingLog.w(TAG, "PARAM_DISCONNECTION_ALERT :: " + value);
                        SettingManager.getInstance().updateXml(HMApplication.getAppContext(), 21, "disconnectionAlert", "advancedFeatures", null, value, 3);
                    } else if (advancedData.contains((byte) 17)) {
                        String value = String.valueOf(advancedData.getParamByteValue((byte) 17));
                        FullSettingLog.w(TAG, "PARAM_DOUBLE_PRESS :: " + value);
                        SettingManager.getInstance().updateXml(HMApplication.getAppContext(), 21, "doublePress", "advancedFeatures", null, value, 3);
                    } else if (advancedData.contains((byte) 18)) {
                        String value = String.valueOf(advancedData.getParamByteValue((byte) 18));
                        FullSettingLog.w(TAG, "PARAM_STATUS_INDICATOR :: " + value);
                        SettingManager.getInstance().updateXml(HMApplication.getAppContext(), 21, "statusIndicator", "advancedFeatures", null, value, 3);
                    }
                    // Sent after the chain even when none of the keys matched, so HMSettingHandler
                    // is signalled for every packet of this id that decodes without an exception.
                    HMSettingHandler.getInstance().obtainMessage(9900).sendToTarget();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            case 10: { // MSG_GENERAL_INFO
                FullSettingLog.i(TAG, "MSG_GENERAL_INFO");
                try {
                    SAMessageData generalInfoData = SAMessageData.createFromByteArray(receiveBuffer, fullSettingPacketInfo);

                    if (generalInfoData.contains((byte) 20)) {
                        // String.valueOf on this boolean gives "true" or "false", the same text
                        // the vibration and display cases build by hand. Key 21 is checked only
                        // when key 20 is absent.
                        boolean wristValue = generalInfoData.getParamByteValue((byte) 20) == 1 ? true : false;
                        FullSettingLog.w(TAG, "PARAM_WRIST_INFO :: " + wristValue);
                        SettingManager.getInstance().updateXml(HMApplication.getAppContext(), 21, "wrist", "advancedFeatures", null, String.valueOf(wristValue), 3);
                    }
                    else if (generalInfoData.contains((byte) 21)) {
                        boolean buttonPositionValue = generalInfoData.getParamByteValue((byte) 21) == 1 ? true : false;
                        FullSettingLog.w(TAG, "PARAM_BUTTON_POSITION_INFO :: " + buttonPositionValue);
                        SettingManager.getInstance().updateXml(HMApplication.getAppContext(), 21, "keyPosition", "advancedFeatures", null, String.valueOf(buttonPositionValue), 3);

                    }
                    HMSettingHandler.getInstance().obtainMessage(9900).sendToTarget();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            case 3: { // MSG_VIBRATION_INFO
                FullSettingLog.i(TAG, "MSG_VIBRATION_INFO");
                try {
                    SAMessageData vibrationData = SAMessageData.createFromByteArray(receiveBuffer, fullSettingPacketInfo);

                    // Only one sound setting is applied per packet here. Example: a packet holding
                    // keys 0 and 1 updates "mute" only. The full-settings response parser checks
                    // every key independently instead.
                    if (vibrationData.contains((byte) 0)) {

                        String switchOnOff = (vibrationData.getParamByteValue((byte) 0) == 1) ? "true" : "false";
                        FullSettingLog.w(TAG, "PARAM_MUTE_ON_OFF :: " + switchOnOff);
                        SettingManager.getInstance().updateXml(HMApplication.getAppContext(), 1, "mute", "soundSetting", null, switchOnOff, 3);
                    } else if (vibrationData.contains((byte) 1)) {

                        String switchOnOff = (vibrationData.getParamByteValue((byte) 1) == 1) ? "true" : "false";
                        FullSettingLog.w(TAG, "PARAM_LONG_VIBRATION  :: " + switchOnOff);
                        SettingManager.getInstance().updateXml(HMApplication.getAppContext(), 1, "longVibration", "soundSetting", null, switchOnOff, 3);
                    } else if (vibrationData.contains((byte) 2)) {

                        String switchOnOff = (vibrationData.getParamByteValue((byte) 2) == 1) ? "true" : "false";
                        FullSettingLog.w(TAG, "PARAM_VIBRATION_INTENSITY  :: " + switchOnOff);
                        SettingManager.getInstance().updateXml(HMApplication.getAppContext(), 1, "vibrationIntensity", "soundSetting", null, switchOnOff, 3);
                    } else if (vibrationData.contains((byte) 3)) {

                        String switchOnOff = (vibrationData.getParamByteValue((byte) 3) == 1) ? "true" : "false";
                        FullSettingLog.w(TAG, "PARAM_TOUCH_VIBRATION  :: " + switchOnOff);
                        SettingManager.getInstance().updateXml(HMApplication.getAppContext(), 1, "touchSound", "soundSetting", null, switchOnOff, 3);
                    } else if (vibrationData.contains((byte) 4)) {

                        String switchOnOff = (vibrationData.getParamByteValue((byte) 4) == 1) ? "true" : "false";
                        FullSettingLog.w(TAG, "PARAM_CHARGING_VIBRATION  :: " + switchOnOff);
                        SettingManager.getInstance().updateXml(HMApplication.getAppContext(), 1, "chargingVibration", "soundSetting", null, switchOnOff, 3);
                    }
                    // Signals HMSettingHandler once per packet, after at most one XML update.
                    HMSettingHandler.getInstance().obtainMessage(9900).sendToTarget();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }

            case 4: { // MSG_VIBRATION_LIST_INFO
                FullSettingLog.i(TAG, "MSG_VIBRATION_LIST_INFO");
                try {
                    SAMessageData vibrationListData = SAMessageData.createFromByteArray(receiveBuffer, fullSettingPacketInfo);
                    // Vibration pattern values are written as the raw byte text into the "index"
                    // attribute, with no list lookup. This differs from the display list case
                    // below, which converts to a position.
                    if (vibrationListData.contains((byte) 5)) {
                        String value = String.valueOf(vibrationListData.getParamByteValue((byte) 5));
                        FullSettingLog.w(TAG, "PARAM_CALL_VIBRATION :: " + value);
                        SettingManager.getInstance().updateXml(HMApplication.getAppContext(), 4, "ringtoneVibration", "soundSetting", "index", value, 3);

                    } else if (vibrationListData.contains((byte) 6)) {
                        String value = String.valueOf(vibrationListData.getParamByteValue((byte) 6));
                        FullSettingLog.w(TAG, "PARAM_NOTIFICATION_VIBRATION :: " + value);
                        SettingManager.getInstance().updateXml(HMApplication.getAppContext(), 4, "notificationVibration", "soundSetting", "index", value, 3);
                    }
                    HMSettingHandler.getInstance().obtainMessage(9900).sendToTarget();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }

            case 6: { // MSG_DISPLAY_INFO
                FullSettingLog.i(TAG, "MSG_DISPLAY_INFO");
                try {
                    SAMessageData displayInfoData = SAMessageData.createFromByteArray(receiveBuffer, fullSettingPacketInfo);
                    // Keys 8 to 13 are tested in order and only the first present one is written.
                    // Each value is stored as "true" only when the byte is exactly 1.
                    if (displayInfoData.contains((byte) 8)) {
                        String switchOnOff = (displayInfoData.getParamByteValue((byte) 8) == 1) ? "true" : "false";
                        FullSettingLog.w(TAG, "PARAM_AUTO_BRIGHTNESS  :: " + switchOnOff);
                        SettingManager.getInstance().updateXml(HMApplication.getAppContext(), 11, "autoLowBrightness", "displaySetting", null, switchOnOff, 3);

                    } else if (displayInfoData.contains((byte) 9)) {
                        String switchOnOff = (displayInfoData.getParamByteValue((byte) 9) == 1) ? "true" : "false";
                        FullSettingLog.w(TAG, "PARAM_ALWAYS_ON_DISPLAY  :: " + switchOnOff);
                        SettingManager.getInstance().updateXml(HMApplication.getAppContext(), 11, "alwaysOnDisplay", "displaySetting", null, switchOnOff, 3);
                    } else if (displayInfoData.contains((byte) 10)) {
                        String switchOnOff = (displayInfoData.getParamByteValue((byte) 10) == 1) ? "true" : "false";
                        FullSettingLog.w(TAG, "PARAM_RAISE_WRIST_WAKE  :: " + switchOnOff);
                        SettingManager.getInstance().updateXml(HMApplication.getAppContext(), 11, "wristRaiseWake", "displaySetting", null, switchOnOff, 3);
                    } else if (displayInfoData.contains((byte) 11)) {
                        String switchOnOff = (displayInfoData.getParamByteValue((byte) 11) == 1) ? "true" : "false";
                        FullSettingLog.w(TAG, "PARAM_TOUCH_WAKE_UP  :: " + switchOnOff);
                        SettingManager.getInstance().updateXml(HMApplication.getAppContext(), 11, "wakeOnTouch", "displaySetting", null, switchOnOff, 3);
                    } else if (displayInfoData.contains((byte) 12)) {
                        String switchOnOff = (displayInfoData.getParamByteValue((byte) 12) == 1) ? "true" : "false";
                        FullSettingLog.w(TAG, "PARAM_MEDIA_CONTROL  :: " + switchOnOff);
                        SettingManager.getInstance().updateXml(HMApplication.getAppContext(), 11, "mediaControl", "displaySetting", null, switchOnOff, 3);
                    } else if (displayInfoData.contains((byte) 13)) {
                        String switchOnOff = (displayInfoData.getParamByteValue((byte) 13) == 1) ? "true" : "false";
                        FullSettingLog.w(TAG, "PARAM_CHARGING_INFO  :: " + switchOnOff);
                        SettingManager.getInstance().updateXml(HMApplication.getAppContext(), 11, "chargingInfo", "displaySetting", null, switchOnOff, 3);
                    }
                    HMSettingHandler.getInstance().obtainMessage(9900).sendToTarget();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }

            case 5: { // MSG_DISPLAY_BRIGHTNESS_INFO
                FullSettingLog.i(TAG, "MSG_DISPLAY_BRIGHTNESS_INFO");
                try {
                    SAMessageData displayBrightnessData = SAMessageData.createFromByteArray(receiveBuffer, fullSettingPacketInfo);
                    // Brightness is not checked with contains; it is read directly from key 7 and
                    // stored as signed decimal text.
                    byte value = displayBrightnessData.getParamByteValue((byte) 7);
                    FullSettingLog.w(TAG, "MSG_DISPLAY_BRIGHTNESS_INFO  :: " + value);
                    SettingManager.getInstance().updateXml(HMApplication.getAppContext(), 11, "brightness", "displaySetting", null, String.valueOf(value), 3);
                    HMSettingHandler.getInstance().obtainMessage(9900).sendToTarget();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }

            case 7: { // MSG_DISPLAY_LIST_INFO
                FullSettingLog.i(TAG, "MSG_DISPLAY_LIST_INFO");
                try {
                    SAMessageData displayListData = SAMessageData.createFromByteArray(receiveBuffer, fullSettingPacketInfo);
                    if (displayListData.contains((byte) 14)) {

                        String value = String.valueOf(displayListData.getParamByteValue((byte) 14));
                        // The raw byte is turned into text and located in the constant; that
                        // position, not the raw value, is stored. When the text is not found,
                        // indexOf gives -1 and "-1" is written as the index.
                        int index = FullSettingConstants.screenTimeoutList_fit3.indexOf(value);
                        FullSettingLog.w(TAG, "PARAM_SET_SCREEN_TIMEOUT :: " + value + " " + index);
                        SettingManager.getInstance().updateXml(HMApplication.getAppContext(), 14, "screenTimeout", "displaySetting", "index", String.valueOf(index), 3);
                    } else if (displayListData.contains((byte) 15)) {
                        // Key 15 is read as a short, not a byte, before the same text-to-position
                        // lookup.
                        String value = String.valueOf(displayListData.getParamShortValue((byte) 15));
                        int index = FullSettingConstants.showLastAppList_fit3.indexOf(value);
                        FullSettingLog.w(TAG, "PARAM_SET_SHOW_LAST_APP :: " + value + " " + index);
                        SettingManager.getInstance().updateXml(HMApplication.getAppContext(), 14, "showLastApp", "displaySetting", "index", String.valueOf(index), 3);
                    }
                    HMSettingHandler.getInstance().obtainMessage(9900).sendToTarget();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }

            case 13: { // MSG_THEATRE_MODE_TURN_ON_NOW_INFO
                FullSettingLog.i(TAG, "MSG_THEATRE_MODE_TURN_ON_NOW_INFO");
                try {
                    SAMessageData turnOnNowInfoData = SAMessageData.createFromByteArray(receiveBuffer, fullSettingPacketInfo);
                    // The boolean is forwarded with the same key byte 27 that identified it, so
                    // ModesCompanionLinker can tell which mode changed. No XML is written and no
                    // HMSettingHandler signal is sent for this id.
                    if (turnOnNowInfoData.contains((byte) 27)) {
                        boolean userInput = turnOnNowInfoData.getParamByteValue((byte) 27) == 1 ? true : false;
                        FullSettingLog.w(TAG, "PARAM_THEATRE_MODE_ON_OFF_INFO :: " + userInput);
                        ModesCompanionLinker.INSTANCE.onDataChanged((byte) 27, userInput);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }

            case 14: { // MSG_MODES_SET_UP_INFO
                FullSettingLog.i(TAG, "MSG_MODES_SET_UP_INFO");
                try {
                    SAMessageData modesSetupInfoData = SAMessageData.createFromByteArray(receiveBuffer, fullSettingPacketInfo);
                    // Unlike the settings cases, these are independent ifs, so one packet can
                    // trigger several actions. Key 0 is only logged.
                    if (modesSetupInfoData.contains((byte) 0)) {
                        boolean userInput = modesSetupInfoData.getParamByteValue((byte) 0) == 1 ? true : false;
                        FullSettingLog.w(TAG, "PARAM_SLEEP_SCHEDULE_SET_UP_INFO :: " + userInput);
                    }
                    if (modesSetupInfoData.contains((byte) 1)) {
                        boolean sleepMode = modesSetupInfoData.getParamByteValue((byte) 1) == 1 ? true : false;
                        FullSettingLog.w(TAG, "PARAM_SLEEP_MODE_SET_UP_INFO :: " + sleepMode);
                        // The launch depends only on key 1 being present. The decoded boolean is
                        // logged but does not decide whether the mode is launched.
                        ModesCompanionLinker.INSTANCE.launchMode(HMApplication.getAppContext(), 100L);
                    }
                    if (modesSetupInfoData.contains((byte) 2)) {
                        boolean theaterMode = modesSetupInfoData.getParamByteValue((byte) 2) == 1 ? true : false;
                        FullSettingLog.w(TAG, "PARAM_THEATER_MODE_SET_UP_INFO :: " + theaterMode);
                        // The same pattern applies for key 2. If keys 1 and 2 are both present,
                        // two launches run back to back.
                        ModesCompanionLinker.INSTANCE.launchMode(HMApplication.getAppContext(), 105L);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }

            case 12: { // MSG_SLEEP_MODE_SCHEDULE_INFO
                FullSettingLog.i(TAG, "MSG_SLEEP_MODE_SCHEDULE_INFO");
                try {
                    SAMessageData sleepModeScheduleData = SAMessageData.createFromByteArray(receiveBuffer, fullSettingPacketInfo);
                    // The schedule flag is forwarded with its key byte 23, just as the turn-on-now
                    // cases forward keys 22 and 27.
                    if (sleepModeScheduleData.contains((byte) 23)) {
                        boolean sleepSchedule = sleepModeScheduleData.getParamByteValue((byte) 23) == 1 ? true : false;
                        FullSettingLog.w(TAG, "PARAM_SLEEP_MODE_SCHEDULE_INFO :: " + sleepSchedule);
                        ModesCompanionLinker.INSTANCE.onDataChanged((byte) 23, sleepSchedule);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }

            case 11: { // MSG_SLEEP_MODE_TURN_ON_NOW_INFO
                FullSettingLog.i(TAG, "MSG_SLEEP_MODE_TURN_ON_NOW_INFO");
                try {
                    SAMessageData sleepModeTurnOnNowData = SAMessageData.createFromByteArray(receiveBuffer, fullSettingPacketInfo);
                    // The turn-on-now state is forwarded only when key 22 is present; otherwise
                    // the packet has no effect beyond logging.
                    if (sleepModeTurnOnNowData.contains((byte) 22)) {
                        boolean turnonInput = sleepModeTurnOnNowData.getParamByteValue((byte) 22) == 1 ? true : false;
                        FullSettingLog.w(TAG, "PARAM_SLEEP_MODE_ON_OFF_INFO :: " + turnonInput);
                        ModesCompanionLinker.INSTANCE.onDataChanged((byte) 22, turnonInput);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }

            case 34: { // MSG_BAND_WEAR_STATUS_INFO
                FullSettingLog.i(TAG, "MSG_BAND_WEAR_STATUS_INFO response received from Band");
                int bandWearState;
                // The wear state byte under key 33 is widened to int and broadcast as-is. This
                // case and the screen status case below have no local try/catch.
                SAMessageData bandWearStatusData = SAMessageData.createFromByteArray(receiveBuffer, bandWearStatusPacketInfo);
                bandWearState = bandWearStatusData.getParamByteValue((byte) 33);
                FullSettingLog.i(TAG, "MSG_BAND_WEAR_STATUS_INFO, bandWearState:" + bandWearState);
                Intent wearStatusIntent = new Intent();
                wearStatusIntent.setAction("com.samsung.android.modenplugin.intent.action.BAND_WEAR_STATUS");
                wearStatusIntent.putExtra("bandWearState", bandWearState);
                BroadcastHelper.sendBroadcast(HMApplication.getAppContext(), wearStatusIntent);
                FullSettingLog.i(TAG, "sendBroadcast");

                break;

            }
            case 51: { // MSG_BAND_SCREEN_STATUS_INFO
                FullSettingLog.i(TAG, "MSG_BAND_SCREEN_STATUS_INFO response received from Band");
                int bandScreenState;
                // Mirrors the wear status case, using a separate packet layout and key 54.
                SAMessageData bandScreenStatusData = SAMessageData.createFromByteArray(receiveBuffer, bandScreenStatusPacketInfo);
                bandScreenState = bandScreenStatusData.getParamByteValue((byte) 54);
                FullSettingLog.i(TAG, "MSG_BAND_SCREEN_STATUS_INFO, bandScreenState:" + bandScreenState);
                Intent screenStatusIntent = new Intent();
                screenStatusIntent.setAction("com.samsung.android.modenplugin.intent.action.BAND_SCREEN_STATUS");
                screenStatusIntent.putExtra("bandScreenState", bandScreenState);
                BroadcastHelper.sendBroadcast(HMApplication.getAppContext(), screenStatusIntent);
                FullSettingLog.i(TAG, "sendBroadcast");
                break;
            }
            case 32: { // MSG_RES_FULL_SETTING_INFO

                FullSettingLog.w(TAG, "MSG_RES_FULL_SETTING_INFO");
                Intent intent = new Intent();
                intent.setAction("advanceFeatures");
                try {
                    // A throw anywhere in this try skips the card refresh broadcast and leaves
                    // isFILEDOWNLOADED false. The "advanceFeatures" broadcast after the catch is
                    // sent in both outcomes.
                    parseResFullSettingsDataForFit3(receiveBuffer);
                    boolean isCardRefreshAfterFotaRequired = IUHostManager.getInstance().getHMPreferenceBoolean(mDeviceId,
                            "cardRefreshAfterFota", "isRequired", false);
                    FullSettingLog.i(TAG, "isCardRefreshRequiredAfterFota : " + isCardRefreshAfterFotaRequired);
                    Intent cardRefreshIntent = new Intent();
                    // The post-update refresh flag is one-shot: when it is set, the
                    // update-specific action is chosen and the flag is cleared in the same step,
                    // so the next full-settings response sends the ordinary refresh action.
                    if (isCardRefreshAfterFotaRequired) {
                        cardRefreshIntent.setAction("com.samsung.android.modenplugin.CARD_REFRESH_AFTER_FOTA");
                        IUHostManager.getInstance().setHMPreferenceBoolean(mDeviceId,
                                "cardRefreshAfterFota", "isRequired", false);
                    } else {
                        cardRefreshIntent.setAction("com.samsung.android.modenplugin.CARD_REFRESH_IS_REQUIRED");
                    }
                    isBrightnessSupport = IUHostManager.getInstance().getHMPreferenceBoolean(mDeviceId,
                            "full_settings_features", "is_brightness_support", false);
                    // The "isRequired" extra carries the stored brightness-support flag, not the
                    // refresh flag read above. It defaults to false when the preference is
                    // missing.
                    cardRefreshIntent.putExtra("isRequired", isBrightnessSupport);
                    BroadcastHelper.sendBroadcast(HMApplication.getAppContext(), cardRefreshIntent);
                    FullSettingLog.w(TAG, "sendBroadcast  : " + isBrightnessSupport);
                    // Reached only after parsing, both preference reads and the card refresh
                    // broadcast all complete.
                    isFILEDOWNLOADED = true;
                } catch (Exception e) {
                    isFILEDOWNLOADED = false;
                    e.printStackTrace();
                }
                intent.putExtra("isFileDownloaded", isFILEDOWNLOADED);
                BroadcastHelper.sendBroadcast(HMApplication.getAppContext(), intent);
                break;
            }
            case 35: { // MSG_WRIST_DETECTION_INFO
                FullSettingLog.i(TAG, "MSG_WRIST_DETECTION_INFO");
                try {
                    SAMessageData wristDetectionInfo = SAMessageData.createFromByteArray(receiveBuffer, fullSettingPacketInfo);
                    boolean isWristDetectionEnabled = false;
                    // Key 32 is read directly. Only a value of exactly 1 enables wrist detection.
                    byte wristDetectionValue = wristDetectionInfo.getParamByteValue((byte) 32);
                    isWristDetectionEnabled = (wristDetectionValue == 1) ? true : false;
                    SettingManager.setWristDetectionStatus(isWristDetectionEnabled);
                    // These follow-up calls run only after the new wrist detection status has been
                    // stored.
                    NotificationPendingManager.INSTANCE.checkForPendingNotification("Wrist detection status updated");
                    NotificationSettingsManager.INSTANCE.updatePhoneMuteAlertState("WRIST_DETECTION_SETTINGS_UPDATED");

                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            // Unknown ids are logged and otherwise ignored, so an unsupported message never stops
            // the looper.
            default: {
                FullSettingLog.i(TAG, "unable to recognise the message ID of packet from band");
                break;
            }

        }

    }

    /**
     * Rebuilds the settings XML from one full-settings response. The XML is first reset to
     * defaults when the settings file is missing or the stored version differs from
     * SettingManager.getVersion. Then each parameter present in the packet overwrites its setting.
     * Every key is tested with its own if, so a response may carry any subset of keys 0 to 21. It
     * throws to the caller on failure, and parseData reports the failure in the "isFileDownloaded"
     * extra.
     */
    private void parseResFullSettingsDataForFit3(byte[] receiveBuffer) {

        FullSettingLog.w(TAG, "parseResFullSettingsDataForFit3() - data len: " + receiveBuffer.length);
        FullSettingLog.w(TAG, "isSettingsFileExists() - file exist" + SettingManager.getInstance().isSettingsFileExists());

        String localFSVesrion = SettingManager.getVersion();
        // This version preference is read through the plain application context, not the
        // encryption context used for "battery_pref".
        SharedPreferences prefs = HMApplication.getAppContext().
                getSharedPreferences(SettingManager.getFullSettingsPrefFileName(),
                        Context.MODE_PRIVATE);

        String prefFSVersionString = prefs.getString("version", "");

        FullSettingLog.w(TAG, "parseResFullSettingData : prefFSVersionString " +
                ":: " + prefFSVersionString + "  localFSVesrion :: " + localFSVesrion);

        // Defaults are written before any packet value, so keys absent from this response keep
        // defaults after a version change instead of stale values. The version is saved only after
        // the XML has been rebuilt.
        if ((!(SettingManager.getInstance().isSettingsFileExists())) || (localFSVesrion.equals(prefFSVersionString) == false)) {
            SettingManager.getInstance().createSettingsXmlWithDefaultValues();
            //store updated FS version in local
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString("version", localFSVesrion);
            editor.apply();
        }
        //update the settings xml
        SAMessageData responseReceivedData = SAMessageData.createFromByteArray(receiveBuffer, fullSettingPacketInfo);

        // Keys 0 to 6 use the same element names and arguments as the single-setting vibration
        // cases in parseData. Keeping the two in step means a full response and a single update
        // write identical XML.
        if (responseReceivedData.contains((byte) 0)) {
            String switchOnOff = (responseReceivedData.getParamByteValue((byte) 0) == 1) ? "true" : "false";
            FullSettingLog.w(TAG, "PARAM_MUTE_ON_OFF :: " + switchOnOff);
            SettingManager.getInstance().updateXml(HMApplication.getAppContext(), 1, "mute", "soundSetting", null, switchOnOff, 3);
        }
        if (responseReceivedData.contains((byte) 1)) {
            String switchOnOff = (responseReceivedData.getParamByteValue((byte) 1) == 1) ? "true" : "false";
            FullSettingLog.w(TAG, "PARAM_LONG_VIBRATION  :: " + switchOnOff);
            SettingManager.getInstance().updateXml(HMApplication.getAppContext(), 1, "longVibration", "soundSetting", null, switchOnOff, 3);

        }
        if (responseReceivedData.contains((byte) 2)) {
            String switchOnOff = (responseReceivedData.getParamByteValue((byte) 2) == 1) ? "true" : "false";
            FullSettingLog.w(TAG, "PARAM_VIBRATION_INTENSITY  :: " + switchOnOff);
            SettingManager.getInstance().updateXml(HMApplication.getAppContext(), 1, "vibrationIntensity", "soundSetting", null, switchOnOff, 3);
        }
        if (responseReceivedData.contains((byte) 3)) {
            String switchOnOff = (responseReceivedData.getParamByteValue((byte) 3) == 1) ? "true" : "false";
            FullSettingLog.w(TAG, "PARAM_TOUCH_VIBRATION  :: " + switchOnOff);
            SettingManager.getInstance().updateXml(HMApplication.getAppContext(), 1, "touchSound", "soundSetting", null, switchOnOff, 3);

        }
        if (responseReceivedData.contains((byte) 4)) {
            String switchOnOff = (responseReceivedData.getParamByteValue((byte) 4) == 1) ? "true" : "false";
            FullSettingLog.w(TAG, "PARAM_CHARGING_VIBRATION  :: " + switchOnOff);
            SettingManager.getInstance().updateXml(HMApplication.getAppContext(), 1, "chargingVibration", "soundSetting", null, switchOnOff, 3);

        }
        if (responseReceivedData.contains((byte) 5)) {
            String value = String.valueOf(responseReceivedData.getParamByteValue((byte) 5));
            FullSettingLog.w(TAG, "PARAM_CALL_VIBRATION :: " + value);
            SettingManager.getInstance().updateXml(HMApplication.getAppContext(), 4, "ringtoneVibration", "soundSetting", "index", value, 3);
        }
        if (responseReceivedData.contains((byte) 6)) {
            String value = String.valueOf(responseReceivedData.getParamByteValue((byte) 6));
            FullSettingLog.w(TAG, "PARAM_NOTIFICATION_VIBRATION :: " + value);
            SettingManager.getInstance().updateXml(HMApplication.getAppContext(), 4, "notificationVibration", "soundSetting", "index", value, 3);
        }

        // Brightness is applied here only when key 7 is present, unlike the single-setting
        // brightness case, which reads it without checking.
        if (responseReceivedData.contains((byte) 7)) {
            byte value = responseReceivedData.getParamByteValue((byte) 7);
            FullSettingLog.w(TAG, "PARAM_SET_BRIGHTNESS_VALUE  :: " + value);
            SettingManager.getInstance().updateXml(HMApplication.getAppContext(), 11, "brightness", "displaySetting", null, String.valueOf(value), 3);
        }
        if (responseReceivedData.contains((byte) 8)) {
            String switchOnOff = (responseReceivedData.getParamByteValue((byte) 8) == 1) ? "true" : "false";
            FullSettingLog.w(TAG, "PARAM_AUTO_BRIGHTNESS  :: " + switchOnOff);
            SettingManager.getInstance().updateXml(HMApplication.getAppContext(), 11, "autoLowBrightness", "displaySetting", null, switchOnOff, 3);

        }
        if (responseReceivedData.contains((byte) 9)) {
            String switchOnOff = (responseReceivedData.getParamByteValue((byte) 9) == 1) ? "true" : "false";
            FullSettingLog.w(TAG, "PARAM_ALWAYS_ON_DISPLAY  :: " + switchOnOff);
            SettingManager.getInstance().updateXml(HMApplication.getAppContext(), 11, "alwaysOnDisplay", "displaySetting", null, switchOnOff, 3);
        }

        if (responseReceivedData.contains((byte) 10)) {
            String switchOnOff = (responseReceivedData.getParamByteValue((byte) 10) == 1) ? "true" : "false";
            FullSettingLog.w(TAG, "PARAM_RAISE_WRIST_WAKE  :: " + switchOnOff);
            SettingManager.getInstance().updateXml(HMApplication.getAppContext(), 11, "wristRaiseWake", "displaySetting", null, switchOnOff, 3);
        }
        if (responseReceivedData.contains((byte) 11)) {
            String switchOnOff = (responseReceivedData.getParamByteValue((byte) 11) == 1) ? "true" : "false";
            FullSettingLog.w(TAG, "PARAM_TOUCH_WAKE_UP  :: " + switchOnOff);
            SettingManager.getInstance().updateXml(HMApplication.getAppContext(), 11, "wakeOnTouch", "displaySetting", null, switchOnOff, 3);
        }
        if (responseReceivedData.contains((byte) 12)) {
            String switchOnOff = (responseReceivedData.getParamByteValue((byte) 12) == 1) ? "true" : "false";
            FullSettingLog.w(TAG, "PARAM_MEDIA_CONTROL  :: " + switchOnOff);
            SettingManager.getInstance().updateXml(HMApplication.getAppContext(), 11, "mediaControl", "displaySetting", null, switchOnOff, 3);
        }
        if (responseReceivedData.contains((byte) 13)) {
            String switchOnOff = (responseReceivedData.getParamByteValue((byte) 13) == 1) ? "true" : "false";
            FullSettingLog.w(TAG, "PARAM_CHARGING_INFO  :: " + switchOnOff);
            SettingManager.getInstance().updateXml(HMApplication.getAppContext(), 11, "chargingInfo", "displaySetting", null, switchOnOff, 3);
        }

        // Uses the same text-to-position lookup as the display list case, storing -1 when the
        // value is not found.
        if (responseReceivedData.contains((byte) 14)) {
            String value = String.valueOf(responseReceivedData.getParamByteValue((byte) 14));
            int index = FullSettingConstants.screenTimeoutList_fit3.indexOf(value);
            FullSettingLog.w(TAG, "PARAM_SET_SCREEN_TIMEOUT :: " + value + " " + index);
            SettingManager.getInstance().updateXml(HMApplication.getAppContext(), 14, "screenTimeout", "displaySetting", "index", String.valueOf(index), 3);
        }
        // Like the single-setting case, this reads a short, so its parameter is wider than the
        // one-byte settings around it.
        if (responseReceivedData.contains((byte) 15)) {
            String value = String.valueOf(responseReceivedData.getParamShortValue((byte) 15));
            int index = FullSettingConstants.showLastAppList_fit3.indexOf(value);
            FullSettingLog.w(TAG, "PARAM_SET_SHOW_LAST_APP :: " + value + " " + index);
            SettingManager.getInstance().updateXml(HMApplication.getAppContext(), 14, "showLastApp", "displaySetting", "index", String.valueOf(index), 3);
        }

        // Keys 16 to 18 keep their numeric text, matching the advanced list case.
        if (responseReceivedData.contains((byte) 16)) {
            String value = String.valueOf(responseReceivedData.getParamByteValue((byte) 16));
            FullSettingLog.w(TAG, "PARAM_DISCONNECTION_ALERT :: " + value);
            SettingManager.getInstance().updateXml(HMApplication.getAppContext(), 21, "disconnectionAlert", "advancedFeatures", null, value, 3);
        }
        if (responseReceivedData.contains((byte) 17)) {
            String value = String.valueOf(responseReceivedData.getParamByteValue((byte) 17));
            FullSettingLog.w(TAG, "PARAM_DOUBLE_PRESS :: " + value);
            SettingManager.getInstance().updateXml(HMApplication.getAppContext(), 21, "doublePress", "advancedFeatures", null, value, 3);
        }
        if (responseReceivedData.contains((byte) 18)) {
            String value = String.valueOf(responseReceivedData.getParamByteValue((byte) 18));
            FullSettingLog.w(TAG, "PARAM_STATUS_INDICATOR :: " + value);
            SettingManager.getInstance().updateXml(HMApplication.getAppContext(), 21, "statusIndicator", "advancedFeatures", null, value, 3);
        }
        // Mode syncing is triggered by this key only when its value is exactly 1. A value of 0
        // just records "false" for "syncModes".
        if (responseReceivedData.contains((byte) 19)) {
            String switchOnOff = (responseReceivedData.getParamByteValue((byte) 19) == 1) ? "true" : "false";
            FullSettingLog.w(TAG, "PARAM_SYNC_SLEEP_MODE :: " + switchOnOff);
            SettingManager.getInstance().updateXml(HMApplication.getAppContext(), 21, "syncModes", "advancedFeatures", null, switchOnOff, 3);

            // The phone-side mode values are written with final argument 2, unlike the 3 used for
            // packet values. Any failure while fetching them is logged and swallowed, so the
            // remaining keys are still applied.
            if (Boolean.parseBoolean(switchOnOff)) {
                try {
                    ModesCompanionLinker.INSTANCE.syncAllModesWithPhone();
                    boolean sleepTurnOnSwitchValue = ModesCompanionLinker.INSTANCE.getSleepModeInitValue();
                    boolean mmTheaterTurnOnNow = ModesCompanionLinker.INSTANCE.getTheaterTurnOnNowInitValue();
                    SleepModeScheduleItem mmSleepScheduleInfo = ModesCompanionLinker.INSTANCE.getSleepScheduleInitValue();
                    FullSettingLog.i(TAG, "sleepTurnOnSwitchValue: " + sleepTurnOnSwitchValue + " theater mode: " + mmTheaterTurnOnNow + " sleepSchedule: " + mmSleepScheduleInfo);
                    SettingManager.getInstance().updateXml(HMApplication.getAppContext(), 21, "sleepModeTurnOnNow", "advancedFeatures", null, Boolean.toString(sleepTurnOnSwitchValue), 2);
                    SettingManager.getInstance().updateXml(HMApplication.getAppContext(), 21, "theatreModeTurnOnNow", "advancedFeatures", null, Boolean.toString(mmTheaterTurnOnNow), 2);
                    SettingManager.getInstance().updateSleepModeSchedule(HMApplication.getAppContext(), 21, "sleepModeTurnOnSchedule", "advancedFeatures", null, mmSleepScheduleInfo, 2);
                } catch (Exception e) {
                    FullSettingLog.e(TAG, "Mode data is not available " + e.toString());
                    e.printStackTrace();
                }
                // Runs whenever sync is on, even if the mode fetch above threw. It writes an empty
                // value with final argument 0.
                SettingManager.getInstance().updateXml(HMApplication.getAppContext(), 21, "modesSetupInfo", "advancedFeatures", null, "", 0);
            }
        }
        // Keys 20 and 21 are stored as "true" or "false", like the general info case.
        if (responseReceivedData.contains((byte) 20)) {
            String switchOnOff = (responseReceivedData.getParamByteValue((byte) 20) == 1) ? "true" : "false";
            FullSettingLog.w(TAG, "PARAM_WRIST_INFO :: " + switchOnOff);
            SettingManager.getInstance().updateXml(HMApplication.getAppContext(), 21, "wrist", "advancedFeatures", null, switchOnOff, 3);
        }
        if (responseReceivedData.contains((byte) 21)) {
            String switchOnOff = (responseReceivedData.getParamByteValue((byte) 21) == 1) ? "true" : "false";
            FullSettingLog.w(TAG, "PARAM_BUTTON_POSITION_INFO :: " + switchOnOff);
            SettingManager.getInstance().updateXml(HMApplication.getAppContext(), 21, "keyPosition", "advancedFeatures", null, switchOnOff, 3);
        }
    }

    /**
     * Thread body. It creates a Looper for this thread and a Handler bound to it, then blocks in
     * Looper.loop until stopThread quits the looper. mHandler becomes non-null only once this has
     * started, so packets that arrive before that point are dropped.
     */
    @SuppressLint("HandlerLeak")
    @Override
    public void run() {
        try {

            // Must precede the Handler construction, because the no-argument Handler constructor
            // binds to the current thread's Looper and fails if there is none.
            Looper.prepare();

            // The handler runs each queued packet on this thread, one at a time. Each packet gets
            // its own try/catch, so a packet that throws is logged and the loop goes on to the
            // next one.
            mHandler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    FullSettingLog.w(TAG, "message: " + msg.what);
                    try {
                        switch (msg.what) {
                            case DATA_AVAILABLE:
                                mDeviceId = msg.getData().getString("deviceId");
                                // mDeviceId is set first, so every case inside parseData sees the
                                // id that came with this exact packet.
                                dispatchPacket(PacketParser.this, (byte[]) msg.obj);
                                break;
                            default:
                                FullSettingLog.e(TAG, "invalid message in handler");
                                break;
                        }
                    } catch (Exception e) {
                        // This catch keeps the looper alive after a failed packet. Only exceptions
                        // outside message handling reach the outer catch and end the thread.
                        FullSettingLog.e(TAG, "Error in FMDProcessHandler. " + e.toString());
                        e.printStackTrace();
                    }
                }
            };
            // Blocks until the looper is quit. The thread then returns from run and cannot be
            // started again.
            Looper.loop();

        } catch (Exception e) {
            // Reached if the looper setup or the loop itself throws. The thread then ends, and
            // mHandler may still hold the dead handler.
            FullSettingLog.e(TAG, "Thread Exception, Looper thread will stop. " + e.toString());
            e.printStackTrace();
        }
    }

    public void startThread() {
        // A Thread object can be started only once, so only a thread that was never started is
        // started; a finished one would throw IllegalThreadStateException.
        if (getState() == Thread.State.NEW) {
            this.start();
        }
    }

    /**
     * Quits this thread's looper and clears mHandler, so later receivePacket calls only log.
     * Looper.quit discards queued messages without processing them, so packets not yet parsed are
     * lost. Because startThread only starts a NEW thread, a stopped parser stays stopped.
     */
    public void stopThread() {
        FullSettingLog.e(TAG, "stopThread");
        if (this.isAlive()) {
            if (mHandler != null) {
                Looper looper = mHandler.getLooper();
                // Quitting through the handler's looper lets stopThread run from any thread.
                looper.quit();
                // Cleared after quitting, so receivePacket sees null and refuses new packets
                // instead of posting to a dead queue.
                mHandler = null;
            } else {
                FullSettingLog.e(TAG, "mHandler == null");
            }
        } else {
            FullSettingLog.e(TAG, "StopScheduler(), isAlive == false");
        }
    }

    /**
     * parsing received packet header
     */
    private void parseHeader(byte header, PacketComponent pktComponent) {

        // First bit of header represent frame type
        byte frameType = (header & 0b10000000) == 0 ? (byte) 0 : (byte) 1;
        pktComponent.setFrameType(frameType);

        // Second bit of header represent message type
        byte messageType = (byte) ((header & 0b01000000) == 0 ? 0 : 1);
        pktComponent.setMessageType(messageType);

        // Last 6 bits of header represent messageId
        byte messageId = (byte) (header & 0b00111111);
        // Example: header byte 0x82 (-126 as a signed byte) gives frame type 1, message type 0 and
        // message id 2, which parseData handles as battery info. The masks work on the
        // sign-extended int, so negative bytes decode correctly.
        pktComponent.setMessageId(messageId);
    }


    /**
     * This method used to print byte data
     */
    private static void printReceiveByteArray(byte[] byteData) {
        // Logs the packet as signed decimal values separated by spaces, so a byte of 0x82 prints
        // as -126. An empty array logs a length of 0 and an empty body.
        FullSettingLog.w(TAG, "printing byte array packet -----------------------------------------------------------------");
        FullSettingLog.w(TAG, "packetLen: " + byteData.length);
        StringBuffer sb = new StringBuffer("");
        for (int i = 0; i < byteData.length; i++) {
            sb.append(byteData[i] + " ");
            // A line break follows every tenth value. Example: a 12-byte packet prints 10 values
            // on the first line and 2 on the second.
            if ((i + 1) % 10 == 0) {
                sb.append("\n");
            }
        }
        FullSettingLog.w(TAG, "\n" + sb.toString());
        FullSettingLog.w(TAG, "********************************************************************************************");
    }
}
