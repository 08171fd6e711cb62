/*
 * Builds the byte payloads for three worldclock messages with SAMessageData.Builder. Each method
 * sets the request type, the fixed format and a message ID from PacketConstants, adds keyed
 * params, and returns the built message's bytes. String fields go in as variable-length params
 * tagged with their byte length. The city list packet also carries a list length and a chunk ID as
 * single bytes.
 */
package com.samsung.wearable.providers.saworldclock.utils;

import com.samsung.wearable.providers.common.SAMessageData;
import com.samsung.wearable.providers.saworldclock.models.WorldclockItemToSend;

import java.util.ArrayList;

public class WorldclockPacketConstructor {

    private static final String TAG = "WorldclockPacketConstructor";

    public static byte[] createCurrentTimezonePacket(String tz) {
        SAMessageData.Builder b = new SAMessageData.Builder();
        b.setMessageType(PacketConstants.MSG_TYPE_REQUEST);
        b.setMessageFormat(PacketConstants.MSG_FORMAT_FIXED);
        b.setMessageID(PacketConstants.APP_BAR_TIMEZONE);
        // The length passed is the byte count under Android's default UTF-8 charset, not the
        // character count: "Zürich" is 6 characters but 7 bytes. A null tz throws
        // NullPointerException here.
        b.addParamWithVariableValue(PacketConstants.CURRENT_TIMEZONE_STRING, tz.getBytes().length, tz.getBytes());
        SAMessageData data = b.build();
        return data.getBytes();
    }

    public static byte[] createIsClockPackageInstalledPacket(int isInstalled) {
        SAMessageData.Builder b = new SAMessageData.Builder();
        b.setMessageType(PacketConstants.MSG_TYPE_REQUEST);
        b.setMessageFormat(PacketConstants.MSG_FORMAT_FIXED);
        b.setMessageID(PacketConstants.CLOCK_PACKAGE_INFO);
        b.addParam(PacketConstants.IS_INSTALLED_KEY, isInstalled);
        SAMessageData data = b.build();
        return data.getBytes();
    }

    public static byte[] createWorldclockListPacket(ArrayList<WorldclockItemToSend> worldclockItems, int currentChunkId, int
            CityListLength) {

        SAMessageData.Builder b = new SAMessageData.Builder();
        b.setMessageType(PacketConstants.MSG_TYPE_REQUEST);
        b.setMessageFormat(PacketConstants.MSG_FORMAT_FIXED);
        b.setMessageID(PacketConstants.UPDATE_CITY_LIST);
        // The casts keep only the low 8 bits, so values above 127 turn negative and values above
        // 255 wrap. For example, 200 becomes -56 and 300 becomes 44; the logs below print both
        // forms.
        b.addParam(PacketConstants.CITY_LIST_LENGTH, (byte) CityListLength);
        b.addParam(PacketConstants.CURRENT_CHUNK_ID, (byte) currentChunkId);
        WLog.i(TAG, "CITY_LIST_LENGTH : " + CityListLength + " CityListLength in byte : " + (byte) CityListLength);
        WLog.i(TAG, "CURRENT_CHUNK_ID : " + currentChunkId + " currentChunkId in byte : " + (byte) currentChunkId);
        // Each city adds five params in a fixed order: name, sunrise, sunset, timezone ID, then
        // GMT form. A null field throws NullPointerException, and an empty list yields only the
        // two header params.
        for (int i = 0; i < worldclockItems.size(); i++) {
            b.addParamWithVariableValue(PacketConstants.CITY_NAME, worldclockItems.get(i).getCityName().getBytes().length,
                    worldclockItems.get(i).getCityName().getBytes());
            b.addParamWithVariableValue(PacketConstants.CITY_SUNRISE_TIME,
                    worldclockItems.get(i).getSunriseTime().getBytes().length, worldclockItems.get(i).getSunriseTime().getBytes());
            b.addParamWithVariableValue(PacketConstants.CITY_SUNSET_TIME,
                    worldclockItems.get(i).getSunsetTime().getBytes().length, worldclockItems.get(i).getSunsetTime().getBytes());
            b.addParamWithVariableValue(PacketConstants.CITY_TIMEZONE_ID, worldclockItems.get(i)
                    .getTimezoneId().getBytes().length, worldclockItems.get(i).getTimezoneId().getBytes());
            b.addParamWithVariableValue(PacketConstants.CITY_TIMEZONE_IN_GMT, worldclockItems.get(i)
                    .getTimeZoneInGMT().getBytes().length, worldclockItems.get(i).getTimeZoneInGMT().getBytes());
        }
        SAMessageData data = b.build();
        return data.getBytes();
    }

}
