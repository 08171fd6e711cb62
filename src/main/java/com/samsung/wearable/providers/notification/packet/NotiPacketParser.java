/*
 * Decodes notification packets received from a paired band and acts on each one, on a private
 * Looper thread. receivePacket posts the raw bytes and the sender's device id to mHandler. The
 * handler stores the id in mDeviceID and calls parseData, which reads the header byte and
 * dispatches on the message id. Depending on the id, parseData saves settings, notifies the setup
 * UI, hands removal work to NotiRemoveProcessManager, calls ReceiveManager, or queues replies on
 * ForwardScheduler. startThread must let run() build the handler before any packet is taken; until
 * then receivePacket logs and drops it, and stopThread quits the loop and clears the handler
 * again.
 */
package com.samsung.wearable.providers.notification.packet;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.samsung.wearable.hostmanager.constant.GlobalConst;
import com.samsung.wearable.hostmanager.info.BandInfoManager;
import com.samsung.wearable.hostmanager.notification.NotificationManager;
import com.samsung.wearable.hostmanager.notification.NotificationPendingManager;
import com.samsung.wearable.hostmanager.notification.settings.NotificationSettingsManager;
import com.samsung.wearable.hostmanager.notification.util.NSHMLog;
import com.samsung.wearable.hostmanager.service.HMSetupHandler;
import com.samsung.wearable.providers.notification.data.NotificationData;
import com.samsung.wearable.providers.notification.define.ModenNotiComponent;
import com.samsung.wearable.providers.notification.define.NotiPacketConstants;
import com.samsung.wearable.providers.notification.define.NotiSyncAfterConnectPacketInfo;
import com.samsung.wearable.providers.notification.define.NotificationUnit;
import com.samsung.wearable.providers.notification.log.NSLog;
import com.samsung.wearable.providers.notification.messagesender.NotiMessageSender;
import com.samsung.wearable.providers.notification.process.ForwardScheduler;
import com.samsung.wearable.providers.notification.process.NotiRemoveProcessManager;
import com.samsung.wearable.providers.notification.process.ReceiveManager;
import com.samsung.wearable.providers.notification.util.CommonUtil;

import com.samsung.wearable.hostmanager.notification.util.NotiCapabilities;

import java.util.ArrayList;

public class NotiPacketParser extends Thread {
    private static final String TAG = "NotiPacketParser";

    /**
     * Created on the parser thread inside run() and set back to null by stopThread; receivePacket
     * posts only while it is non-null.
     */
    private Handler mHandler = null;
    /**
     * The only message code the handler acts on; any other code is logged as invalid.
     */
    public static final int DATA_AVAILABLE = 0;
    /**
     * Overwritten from each message's bundle right before parseData runs, so during a parse it
     * holds the sender of the packet being handled; the model lookup, blockApp and unblockApp read
     * it.
     */
    private String mDeviceID = null;

    /**
     * Yields null unless the header's frame-type bit is set; otherwise the layout is header at
     * byte 0, an unsigned parameter count at byte 1, and parameters from byte 2.
     */
    private NotificationUnit parsePacketToNotiUnit(final byte[] data, final ModenNotiComponent notiComponent) {
        NotificationUnit notiUnit = null;
        int index = 1;

        if (notiComponent.getFrameType() == 1) {
            index = 2; // --> the first byte of payload (after header (1byte)) will contain number of params
            int noOfParams = data[index - 1];
            // Java bytes are signed, so counts above 127 read as negative; adding 256 restores
            // 0..255, e.g. 0xC8 reads as -56 and becomes 200.
            if (noOfParams < 0) {
                noOfParams += 256;
            }
            notiUnit = this.parsePacketToNotiUnit(data, index, noOfParams);
        }

        return notiUnit;
    }

    /**
     * Reads exactly noOfParams parameters starting at offset; each parseParam call returns the
     * bytes it consumed, so the next parameter starts right after the previous one. A count larger
     * than the packet holds runs off the array and throws.
     */
    private NotificationUnit parsePacketToNotiUnit(final byte[] data, int offset, final int noOfParams) {
        NotificationUnit notiUnit = new NotificationUnit();

        int parsed = offset;
        int remainingBytes = noOfParams;
        while (remainingBytes > 0) {
            int param = this.parseParam(data, parsed, notiUnit);
            parsed += param;

            remainingBytes--;
        }

        return notiUnit;
    }

    /**
     * A parameter is one id byte followed by its value, so the size returned is 1 plus whatever
     * parseParamValue consumed.
     */
    private int parseParam(final byte[] data, int offset, final NotificationUnit notiUnit) {
        int total = 1;
        int index = offset;

        byte paramToParse = data[index++];
        NSLog.i(TAG, "parseParam() - param to parse: " + paramToParse + " - " + NotiPacketConstants.CommonParams.toString(paramToParse));
        int parsed = this.parseParamValue(paramToParse, data, index, notiUnit);

        total += parsed;
        return total;
    }

    /**
     * Returns the number of value bytes consumed. An id with no case consumes nothing, so the byte
     * after it is read as the next parameter id. Example: id 6 with length byte 3 and text "123"
     * consumes 4 bytes, sets appId 123, and parseParam reports 5.
     */
    private int parseParamValue(byte paramToParse, final byte[] data, int offset, final NotificationUnit notiUnit) {
        int index = offset;
        switch (paramToParse) {
            case 1:
                // Sequence number is a 4-byte little-endian value.
                long seqNo = this.parseInt(data, index);
                index += 4;

                NSLog.i(TAG, "seqNo: " + seqNo);
                notiUnit.setSequenceNumber((int) seqNo);
                break;
            case 6:
                // Length-prefixed string: one unsigned length byte, then that many UTF-8 bytes.
                int appIdLen = data[index++];
                if (appIdLen < 0) {
                    appIdLen += 256;
                }
                String appIdStr = this.parseString(data, index, appIdLen);
                index += appIdLen;

                NSLog.i(TAG, "appId: " + appIdStr);
                // The app id travels as decimal text; Integer.parseInt throws
                // NumberFormatException on anything else, which unwinds to the handler's catch and
                // ends this packet.
                notiUnit.setAppId(Integer.parseInt(appIdStr));
                break;
            case 9:
                int imageUrlLen = data[index++];
                if (imageUrlLen < 0) {
                    imageUrlLen += 256;
                }
                String imageUrlStr = this.parseString(data, index, imageUrlLen);
                index += imageUrlLen;

                NSLog.i(TAG, "imageURL: " + imageUrlStr);
                notiUnit.setAppIconURL(imageUrlStr);
                break;
            case 11:
                // One raw signed byte, stored as is.
                byte result = data[index++];

                NSLog.i(TAG, "result: " + result);
                notiUnit.setResult( result );
                break;
            case 10:
                int quickReplyLen = data[index++];
                if (quickReplyLen < 0) {
                    quickReplyLen += 256;
                }
                String quickReplyStr = this.parseString(data, index, quickReplyLen);
                NSLog.privateInfo(TAG, "quickReply: " + quickReplyStr, "quickReply: private content" );
                index += quickReplyLen;

                notiUnit.setQuickResponse(quickReplyStr);
                break;
            case 35:
                NSLog.i(TAG, "NOTI_REQUIRED_ICON_SIZE");
                // One raw byte giving the icon size the band wants; parseData's icon request
                // passes it on to sendAppIcon.
                byte requiredIconSize = data[index++];
                NSLog.i(TAG, "requiredIconSize: " + requiredIconSize);
                notiUnit.setRequiredIconSize(requiredIconSize);
                break;
        }
        // Bytes consumed by the value alone.
        return index - offset;
    }

    /**
     * Reads num length-prefixed strings into result, which needs at least num slots, and returns
     * the total bytes consumed including the length bytes.
     */
    private int parseStringList(final byte[] data, int offset, int num, String[] result) {
        int index = offset;
        for (int i=0; i < num; i++) {
            int len = data[index++];
            if (len < 0) {
                len += 256;
            }
            result[i] = this.parseString(data, index, len);
            index += len;
        }

        return index - offset;
    }

    /**
     * Reads num consecutive 4-byte little-endian ints; it returns only the values, so the caller
     * must advance its own index by num * 4.
     */
    private int[] parseIntList(final byte[] data, int offset, int num) {
        int[] result = new int[num];
        int index = offset;
        for (int i=0; i < num; i++) {
            result[i] = this.parseInt(data, index);
            index += 4;
        }

        return result;
    }

    /**
     * Any failure, such as offset plus length running past the array, is caught and turned into a
     * null return instead of an exception.
     */
    private String parseString(final byte[] data, int offset, int length) {
        try {
            return new String(data, offset, length, "UTF-8");
        } catch (Exception e) {
            NSLog.e(TAG, "parseString() - error: " + e.toString());
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Little-endian: byte i is shifted left by 8*i, and & 0xFF stops sign extension. Example:
     * bytes 10 27 00 00 (hex) give 0x2710 = 10000; a top byte of 0x80 or more yields a negative
     * int.
     */
    private int parseInt(final byte[] data, int offset) {
        int ret = 0;
        for(int i=0; i<4; i++)
        {
            ret += (((int)data[i+offset]) & 0xFF) << (8*i);
        }
        return ret;
    }

    /**
     * Only the exact value 1 counts as true; 0, 2 or any other byte is false.
     */
    private boolean parseBool(byte[] data, int index) {
        return (data[index] == (byte)1);
    }

    /**
     * Bit 7 is the frame type, bit 6 the message type, bits 5..0 the message id. Example: 0x87
     * gives frame type 1, message type 0, message id 7.
     */
    private void parseHeader(final byte data, ModenNotiComponent notiComponent) {
        notiComponent.setFrameType((data & 0x80) == 0x0 ? 0 : 1);
        notiComponent.setMessageType((data & 0x40) == 0x0 ? 0 : 1);
        notiComponent.setMessageId((byte)(data & 0x3F));
    }

    /**
     * Single-setting packets carry a name at byte 1 and a value at byte 2; only the value is
     * returned, and callers treat exactly 1 as enabled.
     */
    private int getNotiSettingsStatusFromPacket(byte[] data) {
        int index = 1;
        byte paramName = data[index++];
        byte paramType = data[index++];
        NSLog.i(TAG, "getNotiSettingsStatusFromPacket:: paramName: " + paramName + " paramVal " + paramType);
        return paramType;
    }

    /**
     * status becomes the Message what code for the setup handler, and the bundle carries the new
     * state as 1 or 0 under "NOTI_SETTINGS".
     */
    private void sendToUi(int status, boolean isEnabled) {
        Bundle bundle = new Bundle();
        bundle.putInt("NOTI_SETTINGS", isEnabled ? 1 : 0);
        Message msg = HMSetupHandler.getInstance().obtainMessage(status);
        msg.setData(bundle);
        msg.sendToTarget();
    }

    /**
     * Maps each sync parameter to the numeric key that the single-setting cases in parseData also
     * use; for example, the mute alert is 2 in both places. Enum values without a case change
     * nothing.
     */
    public void handleNotificationSyncMessage(NotiPacketConstants.NotiSyncMessageParams notiSyncParam, boolean isEnabled) {

        switch (notiSyncParam) {
            case NOTI_MUTE_PHONE_ALERT:
                NotificationSettingsManager.INSTANCE.saveNotificationSetting(
                        2, isEnabled);
                break;

            case NOTI_SHOW_WHILE_USING_PHONE:
                NotificationSettingsManager.INSTANCE.saveNotificationSetting(
                        1, isEnabled);
                break;

            case NOTI_TURN_ON_FOR_NEW_APP:
                NotificationSettingsManager.INSTANCE.saveNotificationSetting(
                        7, isEnabled);
                break;

            case NOTI_TURN_SCREEN_ON_OFF:
                NotificationSettingsManager.INSTANCE.saveNotificationSetting(
                        6, isEnabled);
                break;

            case NOTI_SHOW_WITH_DETAIL:
                NotificationSettingsManager.INSTANCE.saveNotificationSetting(
                        5, isEnabled);
                break;
            case NOTI_INDICATOR:
                NotificationSettingsManager.INSTANCE.saveNotificationSetting(
                        4, isEnabled);
                break;
        }
    }

    /**
     * From byte 1 the payload is name/value pairs with no count byte, read until the end of the
     * array; a value of exactly 1 means enabled. The pairs must fill the payload exactly, because
     * an odd payload length makes the value read run past the end and throw, which the handler
     * catches.
     */
    private void parseSyncNotificationSettings(final byte[] data) {
        int index = 1;
        while (index < data.length) {
            byte paramName = data[index++];
            byte paramType = data[index++];
            NSLog.i(TAG, "parseSyncNotificationSettings:: paramName " + paramName + " paramType " + paramType);
            boolean isEnabled = (paramType == (byte) 1);
            NotiPacketConstants.NotiSyncMessageParams notiSyncParam = NotiPacketConstants.getNotiSyncParamsEnumVal(paramName);
            handleNotificationSyncMessage(notiSyncParam, isEnabled);
        }
    }

    /**
     * Acts only on the first after-connect packet since the scheduler's flag was last cleared. A
     * null info, meaning the parse failed, leaves the flag unset, so a later packet can still be
     * handled.
     */
    private void handleNotiSyncAfterConnectEvent(NotiSyncAfterConnectPacketInfo notiSyncAfterConnectPacketInfo) {
        boolean isNotiConnectDataSyncDone = ForwardScheduler.getInstance().getConnectDataSyncDone();
        NSLog.i(TAG, "handleNotiSyncAfterConnectEvent", "connectDataSyncDone: " + isNotiConnectDataSyncDone);

        if (!isNotiConnectDataSyncDone) {
            if (notiSyncAfterConnectPacketInfo != null) {
                // The flag is set before the removal work starts, so later sync packets are logged
                // and ignored even if that work fails.
                ForwardScheduler.getInstance().setConnectDataSyncDone(true);

                // If the band reports it cleared everything, the phone clears its side too;
                // otherwise it reconciles against the sequence ids the band still holds.
                if (notiSyncAfterConnectPacketInfo.getClearAllDone()) {
                    NotiRemoveProcessManager.INSTANCE.handleClearAllNotificationFromBand(false);
                } else {
                    NotiRemoveProcessManager.INSTANCE.syncNotiWithPhoneAndBandAfterConnection(
                            notiSyncAfterConnectPacketInfo.getSeqIdsOfCurrentNotiPresentInBand());
                }
            } else {
                NSLog.i(TAG, "handleNotiSyncAfterConnectEvent", "packet info is null");
            }
        } else {
            NSLog.i(TAG, "handleNotiSyncAfterConnectEvent", "Syncing after connection is already handled");
        }
    }

    /**
     * Layout: byte 1 is an unsigned parameter count. Parameter 1 carries one bool byte. Parameter
     * 2 carries an unsigned list size n followed by n 4-byte little-endian sequence ids. Example:
     * 01 02 01 01 02 01 05 00 00 00 (hex) gives clearAllDone true and the list [5].
     */
    private NotiSyncAfterConnectPacketInfo parseSyncAfterConnectPacket(byte[] data) {
        NSLog.i(TAG, "parseSyncAfterConnectPacket() - data len: " + data.length);

        try {
            // Number of parameters.
            int index = 1;
            int noOfParams = data[index++];
            if (noOfParams < 0) {
                noOfParams += 256;
            }

            boolean isClearAllDone = false;
            ArrayList<Integer> seqIdsOfCurrentNotiPresentInBandList = new ArrayList<>();
            NSLog.i(TAG, "parseSyncAfterConnectPacket() - no of params: " + noOfParams);
            int paramCount = noOfParams;

            // Stops at whichever comes first, the declared count or the end of the data, so a
            // short packet yields the parameters read so far.
            while(paramCount > 0 && index < data.length) {
                byte paramName = data[index++];
                paramCount--;

                switch (paramName) {
                    case 1:
                        isClearAllDone = parseBool(data, index++);
                        break;

                    case 2:
                        int sizeOfTheList = data[index++];

                        if (sizeOfTheList < 0) {
                            sizeOfTheList += 256;
                        }

                        if (sizeOfTheList > 0) {
                            int[] seqIdsOfCurrentNotiPresentInBand = parseIntList(data, index, sizeOfTheList);

                            for (int seqIdOfCurrentNotiPresentInBand : seqIdsOfCurrentNotiPresentInBand) {
                                seqIdsOfCurrentNotiPresentInBandList.add(seqIdOfCurrentNotiPresentInBand);
                            }
                        }

                        // Moves past the list using the declared size; a size of 0 leaves the
                        // index in place.
                        index += (sizeOfTheList * 4);
                        break;
                    // An unknown id skips no value bytes, so any value that follows is read as the
                    // next parameter id.
                    default:
                        NSLog.e(TAG, "parseSyncAfterConnectPacket() - SyncAfterConnectParameters_UNKNOWN");
                        break;
                }
            }

            NSLog.i(TAG, "parseSyncAfterConnectPacket() - clearAllDone: " + isClearAllDone + " unreadNotiSeqNoList size: " + seqIdsOfCurrentNotiPresentInBandList);
            return new NotiSyncAfterConnectPacketInfo(isClearAllDone, seqIdsOfCurrentNotiPresentInBandList);
        } catch (Exception e) {
            NSLog.e(TAG, "parseSyncAfterConnectPacket() - error: " + e.toString());
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Does nothing and sends no reply without mDeviceID. Otherwise the incoming unit is reused as
     * the reply: its component becomes the block-app response, its result becomes 1 or 0 from
     * setAppMarked, and it is queued on the scheduler with code 5.
     */
    private void blockApp(final NotificationUnit notificationUnit) {
        int appId = notificationUnit.getAppId();
        NSLog.i(TAG, "blockApp: appId: " + appId);

        NotificationManager notificationManager;
        if (mDeviceID != null) {
            notificationManager = NotificationManager.getInstance(mDeviceID);
        } else {
            NSLog.e(TAG, "blockApp: mDeviceID is null");
            return;
        }

        boolean isBlockedSuccessfully = notificationManager.setAppMarked(appId, false, true);
        NSLog.i(TAG, "blockApp: isBlockedSuccessfully: " + isBlockedSuccessfully);
        notificationUnit.setNotiComponent(NotiConstructor.makeNotiBlockAppResponse());

        if (isBlockedSuccessfully) {
            notificationUnit.setResult((byte)1);
        } else {
            notificationUnit.setResult((byte)0);
        }

        ForwardScheduler.getInstance().pushScheduler(5, notificationUnit);
    }

    /**
     * Same steps as blockApp, except setAppMarked gets true as its second argument and the reply
     * uses the unblock-app response.
     */
    private void unblockApp(final NotificationUnit notificationUnit) {
        int appId = notificationUnit.getAppId();
        NSLog.i(TAG, "unblockApp: appId: " + appId);

        NotificationManager notificationManager;
        if (mDeviceID != null) {
            notificationManager = NotificationManager.getInstance(mDeviceID);
        } else {
            NSLog.e(TAG, "unblockApp: mDeviceID is null");
            return;
        }

        boolean isUnblockedSuccessfully = notificationManager.setAppMarked(appId, true, true);
        NSLog.i(TAG, "unblockApp: isUnblockedSuccessfully: " + isUnblockedSuccessfully);
        notificationUnit.setNotiComponent(NotiConstructor.makeNotiUnBlockAppResponse());

        if (isUnblockedSuccessfully) {
            notificationUnit.setResult((byte)1);
        } else {
            notificationUnit.setResult((byte)0);
        }

        ForwardScheduler.getInstance().pushScheduler(5, notificationUnit);
    }

    /**
     * Hands the band's acknowledgement for a big-data transfer to the sender, which owns that
     * transfer's state.
     */
    private void onAckReceived(int version, int isSuccess) {
        NSLog.i(TAG, "onAckReceived version = " + version + " isSuccess " + isSuccess);
        NotiMessageSender.Companion.getInstance().getBigDataSender().onAckReceived(version, isSuccess);
    }
    /**
     * Layout: byte 1 is the pair count, then name/value byte pairs. Type-0 parameters are
     * booleans, true only when the value is 1. Type-1 parameter 6 uses its value as a byte count
     * followed by that many bytes; other type-1 parameters wrap the value in a 1-byte array.
     * Example: 06 03 0A 0B 0C stores three bytes with length 3. Parameters of any other type are
     * skipped after their value byte.
     */
    private void parseCapabilityPacket(byte[] data) {
        NSLog.i(TAG, "parseCapabilityPacket() - data len: " + data.length);

        NotiCapabilities notiCapabilities = new NotiCapabilities();

        // Number of parameters.
        int index = 1;
        byte noOfParams = data[index++];
        byte paramName;
        byte paramValue;
        int paramNumber = 0;

        while (index < data.length && paramNumber < noOfParams) {
            paramName = data[index++];
            paramValue = data[index++];

            paramNumber++;
            NSLog.i(TAG, "param(" + paramNumber + ") - " + NotiPacketConstants.CapabilityParameters.toString(paramName) + ": " + paramValue);

            switch(NotiPacketConstants.CapabilityParameters.getCapabilityType(paramName)) {
                case 0:
                    notiCapabilities.setBooleanCapability(paramName, (paramValue == 1));
                    break;

                case 1:
                    byte[] controlData;

                    // Icon size carries paramValue bytes of data; other parameters carry the value itself
                    if (paramName == 6) {
                        controlData = new byte[paramValue];

                        for(int i = 0; i < paramValue; i++){
                            controlData[i] = data[index++];
                            NSLog.i(TAG, "parseCapabilityPacket: NOTI_ICON_SIZE: " + controlData[i]);
                        }
                        paramValue = (byte) controlData.length;
                    } else {
                        controlData = new byte[1];
                        controlData[0] = paramValue;
                        paramValue = (byte)controlData.length;
                    }

                    // The last argument is the data length, not the raw value read from the
                    // packet.
                    notiCapabilities.setDataCapability(paramName, controlData, paramValue);
                    break;

                default:
                    break;
            }
        }

        // The new object replaces any earlier capabilities as a whole, so parameters missing from
        // this packet are not kept from a previous handshake.
        NotificationData.getInstance().setNotiCapabilities(notiCapabilities);
        ForwardScheduler scheduler = ForwardScheduler.getInstance();
        // Marked done after any capability packet, even one with zero parameters.
        scheduler.capabilityHandshakeDone = true;
    }
    private void parseData(final byte[] data) {
        NSLog.i(TAG, "parsing data of len: " + data.length);
        // The model name is only used by the DND case below, which passes it on with the device
        // id.
        final String modelName = BandInfoManager.getInstance().getModelNumber(mDeviceID);
        NotiPacketConstants.printByteArray(TAG, data);

        ModenNotiComponent notiComponent = new ModenNotiComponent();
        this.parseHeader(data[0], notiComponent);
        NSLog.i(TAG, notiComponent.toString());

        NotificationUnit notiUnit;
        int sequenceId;

        switch (notiComponent.getMessageId()) {
            case 2:
                // The sequence id is 4 little-endian bytes starting at byte 2; byte 1 is not read.
                sequenceId = parseInt(data, 0x02);
                NSLog.i(TAG, "NOTI_DELETE_FROM_BAND, seq id : " + sequenceId);
                NotiRemoveProcessManager.INSTANCE.handleSingleNotiRemovedFromBand(sequenceId, true, true);
                break;

            case 3:
                // Reads two parameters starting at byte 1, with no count byte and whatever the
                // frame type is. For example, an icon URL (id 9) followed by the required icon
                // size (id 35).
                notiUnit = this.parsePacketToNotiUnit(data, 1, 2);

                NSLog.i(TAG, "appIconURL: " + notiUnit.getAppIconURL());
                ReceiveManager reqIcon = new ReceiveManager();
                reqIcon.sendAppIcon(notiUnit, notiUnit.getRequiredIconSize());
                break;

            case 4:
                sequenceId = parseInt(data, 0x02);
                NSLog.i(TAG, "sequenceId: " + sequenceId);
                ReceiveManager showOnDevice = new ReceiveManager();
                // -1 in the app-id slot means the target is chosen by sequence id; case 7 below
                // does the reverse.
                showOnDevice.showOnDevice(-1, sequenceId);
                break;

            case 19:
                notiUnit = this.parsePacketToNotiUnit(data, 1, 2);

                NSLog.i(TAG, "appIconURL: " + notiUnit.getAppIconURL() + ", success: " + notiUnit.getResult());
                // The icon result, URL and success byte, is queued on the scheduler with code 11.
                ForwardScheduler.getInstance().pushScheduler(11, notiUnit);
                break;
            case 7:
                // Returns null when the frame-type bit is clear, which the null check below
                // handles.
                notiUnit = this.parsePacketToNotiUnit(data, notiComponent);

                if(notiUnit != null) {
                    NSLog.i(TAG, "appId: " + notiUnit.getAppId());
                    ReceiveManager launchApp = new ReceiveManager();
                    launchApp.showOnDevice(notiUnit.getAppId(), -1);
                } else {
                    NSLog.e(TAG, "parseData(NOTI_LAUNCH_APP_BY_APPID) - notificationUnit == null");
                }

                break;
            case 10:
                notiUnit = this.parsePacketToNotiUnit(data, notiComponent);

                if (notiUnit != null) {
                    NSLog.i(TAG, "quickResponse: " + notiUnit.getQuickResponse());
                    ReceiveManager quickResponse = new ReceiveManager();
                    quickResponse.sendQuickResponse(notiUnit);
                } else {
                    NSLog.e(TAG, "parseData(NOTI_LAUNCH_APP_BY_APPID) - notificationUnit == null");
                }
                break;
            case 17:
                ReceiveManager receMan = new ReceiveManager();
                receMan.launchNotificationSettings();
                break;
            case 22:
                NSLog.i(TAG, "SYNC_NOTI_SETTINGS");
                parseSyncNotificationSettings(data);
                break;
            case 32:
                NSLog.i(TAG, "SYNC_NOTI_SCREEN_ON_OFF_INFO");
                // Each single-setting case follows the same pattern: value byte equal to 1 means
                // enabled, save it under the same key handleNotificationSyncMessage uses, then
                // tell the setup UI. Here the key is 6, the screen on/off setting.
                boolean notiSettingsTurnScreenOnOff = getNotiSettingsStatusFromPacket(data) == 1;
                NotificationSettingsManager.INSTANCE.saveNotificationSetting(
                        6, notiSettingsTurnScreenOnOff);
                sendToUi(GlobalConst.NOTIFICATION_NOTI_SCREEN_ON_OFF_INFO_STATUS_CHANGED_FROM_BAND, notiSettingsTurnScreenOnOff);
                break;
            case 23:
                NSLog.i(TAG, "SYNC_MUTE_NOTI_ON_PHONE");
                boolean notiSettingsMuteNotiOnPhone = getNotiSettingsStatusFromPacket(data) == 1;
                NotificationSettingsManager.INSTANCE.saveNotificationSetting(
                        2, notiSettingsMuteNotiOnPhone);
                sendToUi(GlobalConst.NOTIFICATION_MUTE_NOTI_ON_PHONE_STATUS_CHANGED_FROM_BAND, notiSettingsMuteNotiOnPhone);
                // After saving, the phone's mute-alert state is recomputed, with the reason string
                // passed along.
                NotificationSettingsManager.INSTANCE.updatePhoneMuteAlertState(
                        "MUTE_SETTINGS_UPDATED_FROM_BAND");
                break;
            case 25:
                NSLog.i(TAG, "SYNC_NOTI_TURN_ON_FOR_NEW_APP");
                boolean notiSettingsTurnOnForNewApp = getNotiSettingsStatusFromPacket(data) == 1;
                NotificationSettingsManager.INSTANCE.saveNotificationSetting(
                        7, notiSettingsTurnOnForNewApp);
                sendToUi(GlobalConst.NOTIFICATION_NOTI_TURN_ON_FOR_NEW_APP_STATUS_CHANGED_FROM_BAND, notiSettingsTurnOnForNewApp);
                break;
            case 20:
                NSLog.i(TAG, "SYNC_NOTI_INDICATOR");
                boolean notiSettingsIndicator = getNotiSettingsStatusFromPacket(data) == 1;
                NotificationSettingsManager.INSTANCE.saveNotificationSetting(
                        4, notiSettingsIndicator);
                sendToUi(GlobalConst.NOTIFICATION_NOTI_INDICATOR_STATUS_CHANGED_FROM_BAND, notiSettingsIndicator);
                break;
            case 24:
                NSLog.i(TAG, "SYNC_SHOW_NOTI_WHILE_USING_PHONE");
                boolean notiSettingsShowNotiWhileUsingPhone = getNotiSettingsStatusFromPacket(data) == 1;
                NotificationSettingsManager.INSTANCE.saveNotificationSetting(
                        1, notiSettingsShowNotiWhileUsingPhone);
                sendToUi(GlobalConst.NOTIFICATION_SHOW_NOTI_WHILE_USING_PHONE_STATUS_CHANGED_FROM_BAND, notiSettingsShowNotiWhileUsingPhone);
                // Changing this setting can affect notifications held back earlier, so pending
                // ones are checked again before the mute state is recomputed.
                NotificationPendingManager.INSTANCE.checkForPendingNotification(
                        "Show while using phone settings updated");
                NotificationSettingsManager.INSTANCE.updatePhoneMuteAlertState(
                        "SHOW_WHILE_USING_PHONE_SETTINGS_UPDATED_FROM_BAND");
                break;
            case 33:
                NSLog.i(TAG, "SYNC_SHOW_WITH_DETAILS");
                boolean notiSettingsShowWithDetails = getNotiSettingsStatusFromPacket(data) == 1;
                NotificationSettingsManager.INSTANCE.saveNotificationSetting(
                        5, notiSettingsShowWithDetails);
                sendToUi(GlobalConst.NOTIFICATION_SHOW_WITH_DETAILS_STATUS_CHANGED_FROM_BAND, notiSettingsShowWithDetails);
                break;
            case 21:
                NSHMLog.i(TAG, "SYNC_DND_WITH_PHONE");
                // DND state is not saved here; it is handed on with the model name and device id.
                boolean dndWithBand = getNotiSettingsStatusFromPacket(data) == 1;
                CommonUtil.handleBandDndStatusChanged(dndWithBand, modelName, mDeviceID);
                break;
            case 13:
                parseCapabilityPacket(data);
                break;
            case 14:
                // A null result from a failed parse is passed on, and
                // handleNotiSyncAfterConnectEvent logs it.
                NotiSyncAfterConnectPacketInfo notiSyncAfterConnectPacketInfo = parseSyncAfterConnectPacket(data);
                handleNotiSyncAfterConnectEvent(notiSyncAfterConnectPacketInfo);
                break;
            case 9:
                NSLog.i(TAG, "onReceive", "NOTI_CLEAR_ALL_FROM_BAND");
                NotiRemoveProcessManager.INSTANCE.handleClearAllNotificationFromBand(true);
                break;
            case 11:
                // The app id comes from a frame-type-1 parameter list; blockApp then builds and
                // queues the reply.
                notiUnit = this.parsePacketToNotiUnit(data, notiComponent);
                NSLog.i(TAG, "parseData:: NOTI_BLOCK_APP appID " + notiUnit.getAppId());
                blockApp(notiUnit);
                break;
            case 16:
                notiUnit = this.parsePacketToNotiUnit(data, notiComponent);
                NSLog.i(TAG, "parseData:: NOTI_UNBLOCK_APP appID " + notiUnit.getAppId() + " result " + notiUnit.getResult());
                unblockApp(notiUnit);
                break;
            case 62:
                // data[1] packs the version in bits 7..3 and the status in bits 1..0. Example:
                // 0x2A gives version (0x28 >> 3) = 5 and isSuccess 2.
                int version = (data[1] & 0xf8) >> 3;
                int isSuccess = (data[1] & 0x03);
                NSLog.i(TAG, "DataReceived BigDataSender version = " + version + " isSuccess " + isSuccess + " data[1] " + data[1]);
                onAckReceived(version, isSuccess);
                break;
            default:
                break;
        }
    }

    /**
     * The device id travels with the message, and the handler thread sets mDeviceID just before
     * it parses that packet.
     */
    public void receivePacket(final byte[] data, final String deviceID) {
        // The array itself rides in the message, not a copy, so the caller must not change it
        // after this call. The device id travels in the message bundle.
        NSLog.i(TAG, "received data of len: " + data.length);
        try {
            if (mHandler != null) {
                Message message = mHandler.obtainMessage(DATA_AVAILABLE);
                message.obj = data;
                // getData() creates the bundle if the message has none, so the put needs no null
                // check.
                message.getData().putString("deviceId", deviceID);
                mHandler.sendMessage(message);
            } else {
                NSLog.e(TAG, "receivePacket() - mHandler==null");
            }
        } catch (Exception e) {
            NSLog.e(TAG, "receivePacket() - error");
            e.printStackTrace();
        }
    }

    @Override
    @SuppressLint("HandlerLeak")
    public void run() {
        try {
            // Must come before the Handler is created, because a no-argument Handler binds to the
            // current thread's Looper and throws if there is none.
            Looper.prepare();

            mHandler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    NSLog.i(TAG, "message: " + msg.what);
                    try {
                        switch(msg.what) {
                            case DATA_AVAILABLE:
                                byte[] data = (byte[])msg.obj;
                                // Set before parsing so that every helper reached from parseData
                                // sees this packet's sender.
                                mDeviceID = msg.getData().getString("deviceId");
                                parseData(data);
                                break;
                            default:
                                NSLog.e(TAG, "invalid message in handler");
                        }
                    } catch(Exception e) {
                        NSLog.e(TAG, "Error in PacketParser-Handler. " + e.toString());
                        e.printStackTrace();
                    }
                }
            };
            // Blocks this thread, running handleMessage for each posted packet until the looper is
            // quit.
            Looper.loop();
        } catch(Exception e) {
            NSLog.e(TAG, "Thread Exception, Looper thread will stop. " + e.toString());
            e.printStackTrace();
        }
    }

    public void startThread() {

        // The isAlive guard makes repeated calls on a running parser harmless.
        if(!isAlive()) {
            start();
        }
    }

    public void stopThread() {
        if(isAlive()) {
            if(mHandler != null) {
                // quit() ends the loop without running messages still queued, and nulling the
                // handler makes later receivePacket calls log and drop their packets.
                mHandler.getLooper().quit();
                mHandler = null;
            } else {
                NSLog.e(TAG, "mHandler == null");
            }
        } else {
            NSLog.e(TAG, "StopScheduler(), isAlive == false");
        }
    }
}
