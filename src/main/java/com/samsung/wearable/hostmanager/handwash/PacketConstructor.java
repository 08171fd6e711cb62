/*
 * Builds request packets for the band with SAMessageData.Builder. The info packet carries the
 * temporary settings held by HandWashManager; the sync packet has no parameters.
 */
package com.samsung.wearable.hostmanager.handwash;

import com.samsung.wearable.hostmanager.aidl.HandWashData;
import com.samsung.wearable.hostmanager.message.SAMessageData;

public class PacketConstructor {
    private static final String TAG = PacketConstructor.class.getSimpleName();

    public static byte[] createPacketForInfoRequest(){
        HandWashData handWashData = HandWashManager.getInstance().getTempHandWashData();

        HWLog.i(TAG, "createPacketForInfoRequest: handwashdata: " + handWashData);
        // With no pending settings it returns null, and InfoRequest then sends nothing.
        if(handWashData == null){
            HWLog.i(TAG, "createPacketForInfoRequest data null!");
            return null;
        }

        SAMessageData.Builder builder = new SAMessageData.Builder();
        builder.setMessageID(PacketConstants.HANDWASH_INFO);
        builder.setMessageFormat((byte) 1);
        builder.setMessageType((byte) 0);

        // The declared count must match the addParam calls below: 6 when the feature is enabled
        // (the setting plus five schedule values), otherwise 1.
        if(handWashData.isHandWashEnabled()){
            builder.setNumberOfParam((byte) 6);
        }else {
            builder.setNumberOfParam((byte) 1);
        }

        builder.addParam(PacketConstants.HandWashDataParams.HANDWASH_SETTING, handWashData.isHandWashEnabled());
        if(handWashData.isHandWashEnabled()){
            // Each hour and minute value is cast to a byte. A value from 128 to 255 would wrap to
            // a negative signed byte, for example 200 becomes -56.
            builder.addParam(PacketConstants.HandWashDataParams.START_HOURS, (byte)handWashData.getStartHours());
            builder.addParam(PacketConstants.HandWashDataParams.START_MINUTES, (byte)handWashData.getStartMinutes());
            builder.addParam(PacketConstants.HandWashDataParams.END_HOURS, (byte)handWashData.getEndHours());
            builder.addParam(PacketConstants.HandWashDataParams.END_MINUTES, (byte)handWashData.getEndMinutes());
            // The interval is passed without a byte cast, so its encoding depends on which
            // addParam overload matches its type.
            builder.addParam(PacketConstants.HandWashDataParams.INTERVAL_DURATION, handWashData.getIntervalMinutes());
        }

        return builder.build().getBytes();
    }

    /**
     * The sync request is only a header: message id HANDWASH_SYNC, format 0 and no parameters.
     */
    public static byte[] createPacketForSyncRequest(){
        SAMessageData.Builder builder = new SAMessageData.Builder();
        builder.setMessageID(PacketConstants.HANDWASH_SYNC);
        builder.setMessageFormat((byte) 0);
        builder.setMessageType((byte) 0);
        return builder.build().getBytes();
    }
}
