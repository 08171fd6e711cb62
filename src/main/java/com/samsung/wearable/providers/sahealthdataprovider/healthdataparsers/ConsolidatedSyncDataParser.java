package com.samsung.wearable.providers.sahealthdataprovider.healthdataparsers;

import com.samsung.wearable.providers.sahealthdataprovider.logs.WLOG;
import com.samsung.wearable.providers.sahealthdataprovider.model.modendata.syncdata.ConsolidatedSyncData;

/**
 * Reads a SYNC_DATA or REQUEST_DATA message of the band into the sync message for the health app.
 * Only the sequence number (0xE0 in byte 1 or 2, then two bytes) is read;
 * the data types of the body are not decoded yet, so the body stays empty.
 */
public final class ConsolidatedSyncDataParser {

    public static final ConsolidatedSyncDataParser INSTANCE = new ConsolidatedSyncDataParser();

    private static final String TAG = "ConsolidatedSyncDataParser";
    private static final String SENDER = "com.samsung.wear.app.shealth.wearableframework";
    private static final String RECEIVER = "com.samsung.android.app.shealth.wearableframework";
    private static final String DEVICE = "10060";
    private static final double VERSION = 5.03;

    private ConsolidatedSyncDataParser() {
    }

    /** Returns null when the message is too short or has no sequence number. */
    public ConsolidatedSyncData parseAndUpdateSyncDataForHealth(byte[] data, String message, String type) {
        if (data == null || data.length < 5) {
            WLOG.e(TAG, "parseAndUpdateSyncDataForHealth: no data");
            return null;
        }
        for (int i = 1; i < 3; i++) {
            if ((data[i] & 0xFF) == 0xE0) {
                ConsolidatedSyncData syncData = new ConsolidatedSyncData(message, SENDER, RECEIVER, DEVICE, type);
                syncData.setSequenceNumber(ModenByteToJsonDataParser.read2BytesAsInteger(data, i + 1));
                syncData.setVersion(VERSION);
                return syncData;
            }
        }
        WLOG.e(TAG, "parseAndUpdateSyncDataForHealth: no sequence number");
        return null;
    }
}
