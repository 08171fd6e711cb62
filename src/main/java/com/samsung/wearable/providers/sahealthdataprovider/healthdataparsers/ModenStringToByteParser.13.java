package com.samsung.wearable.providers.sahealthdataprovider.healthdataparsers;

import com.google.gson.Gson;
import com.samsung.wearable.providers.sahealthdataprovider.logs.WLOG;
import com.samsung.wearable.providers.sahealthdataprovider.model.modendata.ActivityDaySummary;
import com.samsung.wearable.providers.sahealthdataprovider.model.modendata.HealthPreferences;
import com.samsung.wearable.providers.sahealthdataprovider.model.modendata.Reason;
import com.samsung.wearable.providers.sahealthdataprovider.model.modendata.WaterCupSettings;
import com.samsung.wearable.providers.sahealthdataprovider.model.modendata.WaterIntakeTrackerData;
import com.samsung.wearable.providers.sahealthdataprovider.model.modendata.WaterTargetSettings;
import com.samsung.wearable.providers.sahealthdataprovider.model.modendata.WearableMessageBody;
import com.samsung.wearable.providers.sahealthdataprovider.model.modendata.Weight;
import com.samsung.wearable.providers.sahealthdataprovider.util.FunctionUtil;
import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.List;

/**
 * Health data string to byte for sending modem
 */
public class ModenStringToByteParser {

    private static final String TAG;

    /**
     * create Water Cup Settings Byte
     */
    private static List<Byte> createWaterCupSettingsCapability(HealthPreferences healthPreferencesData) {
        // Layout: 4-byte update time, 4-byte current cup size, 4-byte current cup time, a 1-byte
        // count n, then n 4-byte cup sizes, which is 13 + 4n bytes. Null input, a null blob or any
        // parse failure returns null, not a partial list.
        List<Byte> waterCupSettingsCapabilityData = new ArrayList<>();

        if (healthPreferencesData == null) {
            WLOG.d(TAG, " createWaterCupSettingsCapability: Null data ");
            return null;
        }
        WLOG.d(TAG, "createWaterCupSettingsCapability Start");

        try {
            if (healthPreferencesData.getUpdateTime() != null) {
                add4ByteFromTime(waterCupSettingsCapabilityData, healthPreferencesData.getUpdateTime());
            } else {
                add4ByteFromTime(waterCupSettingsCapabilityData, 0L);
            }
            if (healthPreferencesData.getBlob_value() != null) {
                Gson gson = new Gson();
                // Gson returns null for an empty blob. The getter on the next line then throws,
                // and the catch turns that into a null result.
                WaterCupSettings waterCupSettingsData = gson.fromJson(healthPreferencesData.getBlob_value(), WaterCupSettings.class);
                if (waterCupSettingsData.getCurrentCupSize() != null) {
                    add4BytesFromFloat(waterCupSettingsCapabilityData, waterCupSettingsData.getCurrentCupSize());
                } else {
                    add4BytesFromFloat(waterCupSettingsCapabilityData, (float) (0));
                }
                if (waterCupSettingsData.getCurrentCupTime() != null) {
                    add4ByteFromTime(waterCupSettingsCapabilityData, waterCupSettingsData.getCurrentCupTime());
                } else {
                    add4ByteFromTime(waterCupSettingsCapabilityData, 0L);
                }
                if (waterCupSettingsData.getMyCupSizeList() != null) {
                    List<Float> cupSizeList = waterCupSettingsData.getMyCupSizeList();
                    // The count is taken before the loop drains the parsed list, so it still
                    // equals the number of 4-byte floats that follow. For example, three cup sizes
                    // add 1 + 3 × 4 = 13 bytes.
                    add1BytesFromInteger(waterCupSettingsCapabilityData, cupSizeList.size());
                    while (cupSizeList.size() > 0) {
                        add4BytesFromFloat(waterCupSettingsCapabilityData, cupSizeList.remove(0));
                    }
                } else {
                    add1BytesFromInteger(waterCupSettingsCapabilityData, 0);
                }
            } else {
                return null;
            }
        } catch (Exception e) {
            WLOG.e(TAG, " createWaterCupSettingsCapability: parsing error " + e.getLocalizedMessage());
            e.printStackTrace();
            return null;
        }
        return waterCupSettingsCapabilityData;
    }


    /**
     * create WaterIntake Byte
     */
    public static List<Byte> createWaterIntakeByte(List<WaterIntakeTrackerData> waterIntakeTrackerDataList) {

        List<Byte> waterIntakeListByte = new ArrayList<>();
        if (waterIntakeTrackerDataList == null || waterIntakeTrackerDataList.isEmpty()) {
            WLOG.d(TAG, " createWaterIntakeByte: Null data ");
            return null;
        }
        WLOG.d(TAG, "createWaterIntakeByte");
        try {
            // Byte 14 is written once, before all records. For example, two records come out as
            // 14, 1, <first record>, 0, <second record>.
            waterIntakeListByte.add((byte) 14);
            // The loop empties the caller's list with remove(0), so after a successful call the
            // list passed in is empty. An unmodifiable list makes remove throw, and the catch then
            // turns the whole result into null.
            while (waterIntakeTrackerDataList.size() > 0) {
                // 0 marks the last record, 1 means more records follow
                if (waterIntakeTrackerDataList.size() == 1) {
                    waterIntakeListByte.add((byte) 0);
                } else {
                    waterIntakeListByte.add((byte) 1);
                }
                // With a UUID present, each record is 43 bytes: the flag byte, tag 117 with 16
                // UUID bytes, then five one-byte tags that each carry a 4-byte value.
                WaterIntakeTrackerData WaterData = waterIntakeTrackerDataList.remove(0);
                // DATA_UUID
                waterIntakeListByte.add((byte) 117);
                if (WaterData.getDatauuid() != null) {
                    add16ByteStringFromStringUUID(waterIntakeListByte, WaterData.getDatauuid());
                } else {
                    add4ByteFromTime(waterIntakeListByte, 0L);

                }
                // START_TIME
                waterIntakeListByte.add((byte) 1);
                if (WaterData.getStartTime() != null) {
                    add4ByteFromTime(waterIntakeListByte, WaterData.getStartTime());
                } else {
                    add4ByteFromTime(waterIntakeListByte, 0L);

                }
                // UPDATE_TIME
                waterIntakeListByte.add((byte) 5);
                if (WaterData.getUpdateTime() != null) {
                    add4ByteFromTime(waterIntakeListByte, WaterData.getUpdateTime());
                } else {
                    add4ByteFromTime(waterIntakeListByte, 0L);
                }
                // TIME_OFFSET
                waterIntakeListByte.add((byte) 3);
                if (WaterData.getTimeOffset() != null) {
                    add4BytesFromLong(waterIntakeListByte, WaterData.getTimeOffset());
                } else {
                    add4BytesFromLong(waterIntakeListByte, 0L);
                }
                // AMOUNT
                waterIntakeListByte.add((byte) -95);
                if (WaterData.getAmount() != null) {
                    add4BytesFromFloat(waterIntakeListByte, WaterData.getAmount());
                } else {
                    add4BytesFromFloat(waterIntakeListByte, (float) 0);
                }
                // UNIT_AMOUNT
                waterIntakeListByte.add((byte) -94);
                if (WaterData.getUnitAmount() != null) {
                    add4BytesFromFloat(waterIntakeListByte, WaterData.getUnitAmount());
                } else {
                    add4BytesFromFloat(waterIntakeListByte, (float) 0);
                }
            }

        } catch (Exception e) {
            WLOG.exel(TAG, e);
            // Any failure discards the partial buffer and returns null, so a receiver never gets a
            // record cut off partway through a field.
            waterIntakeListByte = null;
        }
        return waterIntakeListByte;
    }

    /**
     * create Water Target Settings Byte
     */
    public static List<Byte> createWaterTargetSettingsByte(HealthPreferences healthPreferencesData) {
        // Layout: update time, goal amount, goal amount time, goal cup and goal cup time, each 4
        // bytes, 20 bytes in all. A null blob makes Gson return null, the first getter throws, and
        // the method returns null.
        List<Byte> waterTargetSettingsByte = new ArrayList<>();
        if (healthPreferencesData == null) {
            WLOG.d(TAG, " createWaterTargetSettingsByte: Null data ");
            return null;
        }
        WLOG.d(TAG, "createWaterTargetSettingsByte");
        // The update time is written before the try, so only the parsing and the fields after it
        // fall under the catch.
        if (healthPreferencesData.getUpdateTime() != null) {
            add4ByteFromTime(waterTargetSettingsByte, healthPreferencesData.getUpdateTime());
        } else {
            add4ByteFromTime(waterTargetSettingsByte, 0L);
        }
        try {
            Gson gson = new Gson();
            WaterTargetSettings waterTargetSettingsData = gson.fromJson(healthPreferencesData.getBlob_value(), WaterTargetSettings.class);
            if (waterTargetSettingsData.getLastWaterGoalAmount() != null) {
                add4BytesFromFloat(waterTargetSettingsByte, waterTargetSettingsData.getLastWaterGoalAmount());
            } else {
                add4BytesFromFloat(waterTargetSettingsByte, (float) 0);
            }
            if (waterTargetSettingsData.getLastWaterGoalAmountTime() != null) {
                add4ByteFromTime(waterTargetSettingsByte, waterTargetSettingsData.getLastWaterGoalAmountTime());
            } else {
                add4ByteFromTime(waterTargetSettingsByte, 0L);
            }
            if (waterTargetSettingsData.getLastWaterGoalCup() != null) {
                add4BytesFromFloat(waterTargetSettingsByte, waterTargetSettingsData.getLastWaterGoalCup());
            } else {
                add4BytesFromFloat(waterTargetSettingsByte, (float) 0);
            }
            if (waterTargetSettingsData.getLastWaterGoalCupTime() != null) {
                add4ByteFromTime(waterTargetSettingsByte, waterTargetSettingsData.getLastWaterGoalCupTime());
            } else {
                add4ByteFromTime(waterTargetSettingsByte, 0L);
            }

        } catch (Exception e) {
            WLOG.eel(TAG, " createWaterTargetSettingsByte: parsing error " + e);
            e.printStackTrace();
            return null;
        }
        return waterTargetSettingsByte;
    }

    /**
     * create Wearable Message Body Byte
     */
    public static List<Byte> createWearableMessageBodyByte(int messageType, WearableMessageBody wearableMessageBody) {
        // A null body yields an empty list, not null. Otherwise each field is a one-byte tag
        // followed by its value, emitted in this fixed order. A field whose string matches no case
        // is logged and writes nothing.
        List<Byte> wearableMessageBodyByte = new ArrayList<>();

        if (wearableMessageBody != null) {
            // MESSAGE_TYPE
            wearableMessageBodyByte.add((byte) -32);
            FunctionUtil.addTwoBytes(wearableMessageBodyByte, messageType);

            // MESSAGE
            wearableMessageBodyByte.add((byte) 26);
            if (wearableMessageBody.getMessage() != null) {
                // Matching is exact and case-sensitive. "Exercising_Status" and "Exercise_Status"
                // are separate codes, 3 and 8.
                switch (wearableMessageBody.getMessage()) {
                    case "sleep_request": {
                        // SLEEP_REQUEST
                        wearableMessageBodyByte.add((byte) -128);
                        wearableMessageBodyByte.add((byte) 1);
                    }
                    break;
                    case "sleep_response": {
                        // SLEEP_RESPONSE
                        wearableMessageBodyByte.add((byte) -128);
                        wearableMessageBodyByte.add((byte) 2);
                    }
                    break;
                    case "Exercising_Status": {
                        // EXERCISING_STATUS
                        wearableMessageBodyByte.add((byte) -128);
                        wearableMessageBodyByte.add((byte) 3);
                    }
                    break;
                    case "Action": {
                        // ACTION
                        wearableMessageBodyByte.add((byte) -128);
                        wearableMessageBodyByte.add((byte) 4);
                    }
                    break;
                    case "request": {
                        // REQUEST
                        wearableMessageBodyByte.add((byte) -128);
                        wearableMessageBodyByte.add((byte) 5);
                    }
                    break;
                    case "response": {
                        // RESPONSE
                        wearableMessageBodyByte.add((byte) -128);
                        wearableMessageBodyByte.add((byte) 7);
                    }
                    break;
                    case "Exercise_Status": {
                        // EXERCISE_STATUS
                        wearableMessageBodyByte.add((byte) -128);
                        wearableMessageBodyByte.add((byte) 8);
                    }
                    break;
                    default: {
                        WLOG.eel(TAG, "WEARABLE_MSG_BODY_MESSAGE: " + wearableMessageBody.getMessage());
                    }
                }
            }
            if (wearableMessageBody.getAction() != null) {
                // ACTION
                switch (wearableMessageBody.getAction()) {
                    case "power_saving_mode": {
                        // POWER_SAVING_MODE
                        wearableMessageBodyByte.add((byte) -127);
                        wearableMessageBodyByte.add((byte) 8);
                    }
                    break;
                    case "end": {
                        // END
                        wearableMessageBodyByte.add((byte) -127);
                        wearableMessageBodyByte.add((byte) 5);
                    }
                    break;
                    case "awake": {
                        // AWAKE
                        wearableMessageBodyByte.add((byte) -127);
                        wearableMessageBodyByte.add((byte) 1);
                    }
                    break;
                    case "start": {
                        // START
                        wearableMessageBodyByte.add((byte) -127);
                        wearableMessageBodyByte.add((byte) 4);
                    }
                    break;
                    case "ring_connection_status": {
                        // RING_CONNECTION_STATUS
                        wearableMessageBodyByte.add((byte) -127);
                        wearableMessageBodyByte.add((byte) 9);
                    }
                    break;
                    case "notify_status": {
                        // NOTIFY_STATUS
                        wearableMessageBodyByte.add((byte) -127);
                        wearableMessageBodyByte.add((byte) 2);
                    }
                    ;
                    break;
                    case "notify_sleep_available": {
                        // NOTIFY_SLEEP_AVAILABLE
                        wearableMessageBodyByte.add((byte) -127);
                        wearableMessageBodyByte.add((byte) 10);
                    }
                    break;
                    case "get_location_permission_allowed": {
                        // GET_LOCATION_PERMISSION_ALLOWED
                        wearableMessageBodyByte.add((byte) -127);
                        wearableMessageBodyByte.add((byte) 6);
                    }
                    break;
                    default: {
                        WLOG.eel(TAG, "WEARABLE_MSG_BODY_ACTION: " + wearableMessageBody.getAction());
                    }
                    break;
                }
            }
            if (wearableMessageBody.getStatus() != null) {
                // STATUS
                switch (wearableMessageBody.getStatus()) {
                    case "start": {
                        // START
                        wearableMessageBodyByte.add((byte) -124);
                        wearableMessageBodyByte.add((byte) 0);
                    }
                    break;
                    case "stop": {
                        // STOP
                        wearableMessageBodyByte.add((byte) -124);
                        wearableMessageBodyByte.add((byte) 1);
                    }
                    break;
                    case "success": {
                        // SUCCESS
                        wearableMessageBodyByte.add((byte) -124);
                        wearableMessageBodyByte.add((byte) 2);
                    }
                    ;
                    break;
                    case "fail": {
                        // FAIL
                        wearableMessageBodyByte.add((byte) -124);
                        wearableMessageBodyByte.add((byte) 3);
                    }
                    break;
                    case "stopped": {
                        // STATUS_STOPPED
                        wearableMessageBodyByte.add((byte) -109);
                        wearableMessageBodyByte.add((byte) 1);
                    }
                    break;
                    case "paused": {
                        // STATUS_PAUSED
                        wearableMessageBodyByte.add((byte) -109);
                        wearableMessageBodyByte.add((byte) 2);
                    }
                    break;
                    case "running": {
                        // STATUS_RUNNING
                        wearableMessageBodyByte.add((byte) -109);
                        wearableMessageBodyByte.add((byte) 0);
                    }
                    ;
                    break;
                    default: {
                        WLOG.eel(TAG, "WEARABLE_MSG_BODY_STATUS: " + wearableMessageBody.getStatus());
                    }
                    break;
                }
            }
            if (wearableMessageBody.getResult() != null) {
                // RESULT
                switch (wearableMessageBody.getResult()) {
                    // These values are matched in upper case, while STATUS uses lower case. So
                    // "success" is encoded as a STATUS and "SUCCESS" as a RESULT.
                    case "SUCCESS": {
                        // SUCCESS
                        wearableMessageBodyByte.add((byte) -125);
                        wearableMessageBodyByte.add((byte) 0);
                    }
                    break;
                    case "ERROR": {
                        // ERROR
                        wearableMessageBodyByte.add((byte) -125);
                        wearableMessageBodyByte.add((byte) 1);
                    }
                    break;
                    case "ILLEGAL_ARGUMENT": {
                        // ILLEGAL_ARGUMENT
                        wearableMessageBodyByte.add((byte) -125);
                        wearableMessageBodyByte.add((byte) 2);
                    }
                    ;
                    break;
                    case "ILLEGAL_STATE": {
                        // ILLEGAL_STATE
                        wearableMessageBodyByte.add((byte) -125);
                        wearableMessageBodyByte.add((byte) 3);
                    }
                    break;
                    default: {
                        WLOG.eel(TAG, "WEARABLE_MSG_BODY_RESULT: " + wearableMessageBody.getResult());
                    }
                    break;
                }
            }
            // VALUE
            if (wearableMessageBody.getValue() != null) {
                wearableMessageBodyByte.add((byte) -108);
                // The boolean becomes a single byte under tag -108 (0x94): 1 for true, 0 for
                // false.
                if (wearableMessageBody.getValue()) {
                    wearableMessageBodyByte.add((byte) 1);
                } else {
                    wearableMessageBodyByte.add((byte) 0);
                }
            }

            // VERSION
            if (wearableMessageBody.getVersion() != null) {
                wearableMessageBodyByte.add((byte) -107);
                // VERSION takes two bytes after its tag, while EXERCISE_TYPE below takes four.
                add2BytesFromInt(wearableMessageBodyByte, wearableMessageBody.getVersion());
            }
            // DATA_UUID
            if (wearableMessageBody.getDataUUID() != null) {
                // The UUID string is written as 16 bytes after tag -104 (0x98).
                wearableMessageBodyByte.add((byte) -104);
                add16ByteStringFromStringUUID(wearableMessageBodyByte, wearableMessageBody.getDataUUID());
            }
            // EXERCISE_TYPE
            if (wearableMessageBody.getExerciseType() != null) {
                wearableMessageBodyByte.add((byte) -102);
                add4BytesFromInteger(wearableMessageBodyByte, wearableMessageBody.getExerciseType());
            }
            // DISABLED_REASON
            if (wearableMessageBody.getDisabledReason() != null) {
                wearableMessageBodyByte.add((byte) -101);
                addBytesFromString(wearableMessageBodyByte, wearableMessageBody.getDisabledReason(), true);
            }
            // STATUS_DETAILS
            if (wearableMessageBody.getStatusDetail() != null) {
                switch (wearableMessageBody.getStatusDetail()) {
                    // EXERCISE_DISABLED
                    case "exercise_disabled": {
                        wearableMessageBodyByte.add((byte) -103);
                        wearableMessageBodyByte.add((byte) 0);
                    }
                    break;
                    // ONGOING
                    case "ongoing": {
                        wearableMessageBodyByte.add((byte) -103);
                        wearableMessageBodyByte.add((byte) 1);
                    }
                    break;
                    // OTHER_APP_ONGOING
                    case "other_app_ongoing": {
                        wearableMessageBodyByte.add((byte) -103);
                        wearableMessageBodyByte.add((byte) 2);
                    }
                    ;
                    break;
                    // ABLE_TO_START
                    case "able_to_start": {
                        wearableMessageBodyByte.add((byte) -103);
                        wearableMessageBodyByte.add((byte) 3);
                    }
                    break;
                    default: {
                        WLOG.eel(TAG, "WEARABLE_MSG_BODY_STATUS_DETAILS: " + wearableMessageBody.getStatusDetail());
                    }
                    break;
                }
            }
            // RUNNING_STATUS
            if (wearableMessageBody.getRunningStatus() != null) {
                // "paused" and "stopped" also appear as STATUS values. Here they go under tag -96
                // (0xA0) with codes 1 and 2, instead of under -109 with codes 2 and 1.
                switch (wearableMessageBody.getRunningStatus()) {
                    // resumed
                    case "resumed": {
                        wearableMessageBodyByte.add((byte) -96);
                        wearableMessageBodyByte.add((byte) 0);
                    }
                    break;
                    // paused
                    case "paused": {
                        wearableMessageBodyByte.add((byte) -96);
                        wearableMessageBodyByte.add((byte) 1);
                    }
                    break;
                    // stopped
                    case "stopped": {
                        wearableMessageBodyByte.add((byte) -96);
                        wearableMessageBodyByte.add((byte) 2);
                    }
                    break;
                    default: {
                        WLOG.eel(TAG, "WEARABLE_MSG_BODY_RUNNING_STATUS: " + wearableMessageBody.getRunningStatus());
                    }
                    break;
                }
            }
        }
        return wearableMessageBodyByte;
    }

    /**
     * create Weight Byte
     */
    public static List<Byte> createWeightByte(List<Weight> weightData) {
        // Layout: byte 29, then tag 5 with a 4-byte update time, -92 (0xA4) with a 4-byte weight,
        // -105 (0x97) with a 4-byte create version and -103 (0x99) with a 4-byte modify version.
        // That is 1 + 4 × 5 = 21 bytes. Null or empty input returns null, but a failure while
        // encoding returns an empty list.
        List<Byte> waterweightByte = new ArrayList<>();
        int position = 0;
        long maxDateTime = 0;
        if (weightData == null || weightData.isEmpty()) {
            WLOG.d(TAG, "null data");
            return null;
        }
        int listSize = weightData.size();
        if (listSize <= 0) {
            WLOG.e(TAG, "weigthData has no data");
            return waterweightByte;
        }
        WLOG.d(TAG, "createWeightByte");
        try {
            // only the most recently updated record is sent
            for (int i = 0; i < listSize; i++) {
                // Strict > keeps the first of several records that share the latest update time.
                // If no update time is above 0, the record at index 0 is sent.
                if (weightData.get(i).getUpdateTime() > maxDateTime) {
                    maxDateTime = weightData.get(i).getUpdateTime();
                    position = i;
                }
            }
            waterweightByte.add((byte) 29);
            // Tag 5 has the same value as the UPDATE_TIME tag in the water intake records.
            waterweightByte.add((byte) 5);
            add4ByteFromTime(waterweightByte, weightData.get(position).getUpdateTime());

            waterweightByte.add((byte) -92);
            add4BytesFromFloat(waterweightByte, weightData.get(position).getWeight());
            waterweightByte.add((byte) -105);
            if (weightData.get(position).getCreateShVersion() != null) {
                add4BytesFromLong(waterweightByte, weightData.get(position).getCreateShVersion());
            } else {
                add4BytesFromLong(waterweightByte, 0L);
            }
            // -103 is the same tag byte that STATUS_DETAILS uses in the message body. The two are
            // kept apart only by which message they appear in.
            waterweightByte.add((byte) -103);
            if (weightData.get(position).getModifyShVersion() != null) {
                add4BytesFromLong(waterweightByte, weightData.get(position).getModifyShVersion());
            } else {
                add4BytesFromLong(waterweightByte, 0L);
            }
        } catch (Exception e) {
            WLOG.exel(TAG, e);
            // Callers must check for both null and an empty list to detect that nothing was
            // encoded.
            waterweightByte = new ArrayList<>();
        }
        return waterweightByte;
    }

    /**
     * create Xp Change Reason Byte
     */
    public static List<Byte> createXpChangeReasonByte(Reason reasonsData) {
        // Layout: 3 code bytes, a 4-byte xp and a 4-byte times, 11 bytes in all. Null input
        // returns null.
        List<Byte> reasonsDataByte = new ArrayList<>();
        if (reasonsData == null) {
            WLOG.d(TAG, " createPublicChallengeBodyPubChalsXpChangeReasonsByte: Null data ");
            return null;
        }
        try {
            if (reasonsData.getCode() != null) {
                String reasoncode = reasonsData.getCode();
                // Only the first three characters are sent. Casting each char to byte keeps its
                // low 8 bits. A code shorter than three characters throws inside the loop.
                for (int i = 0; i < 3; i++) {
                    reasonsDataByte.add((byte) reasoncode.charAt(i));
                }
            } else {
                for (int i = 0; i < 3; i++) {
                    reasonsDataByte.add((byte) 0);
                }
            }
            if (reasonsData.getXp() != null) {
                add4BytesFromInteger(reasonsDataByte, reasonsData.getXp());
            } else {
                add4BytesFromInteger(reasonsDataByte, 0);
            }
            if (reasonsData.getTimes() != null) {
                add4BytesFromInteger(reasonsDataByte, reasonsData.getTimes());
            } else {
                add4BytesFromInteger(reasonsDataByte, 0);
            }
        } catch (Exception e) {
            // The list is not reset here, so on failure the bytes already added are returned as
            // they are.
            WLOG.exel(TAG, e);
        }
        return reasonsDataByte;
    }
    /**
     * Returns a new list holding the entries whose day time lies after the cutoff, and leaves the
     * input list untouched. Null or empty input gives null. Input with no matching entries gives
     * an empty list.
     */
    public static List<ActivityDaySummary> filter7DaysActivityDaySummary(List<ActivityDaySummary> activityDaySummaryList) {
        if (activityDaySummaryList == null || activityDaySummaryList.isEmpty()) {
            WLOG.d(TAG, " filter7DaysActivityDaySummary: Null data ");
            return null;
        }

        // keep only the entries of the last 7 days
        Instant now = Instant.ofEpochMilli(System.currentTimeMillis());
        // 7 days is 7 × 86,400,000 = 604,800,000 ms before now. The cutoff is the value
        // getStartOfDay returns for that instant.
        Instant minus7Day = now.minus(7, ChronoUnit.DAYS);
        long startOfDay = FunctionUtil.getStartOfDay(minus7Day.toEpochMilli());
        List<ActivityDaySummary> newResult = new ArrayList<>();
        for (ActivityDaySummary activityDaySummary : activityDaySummaryList) {
            // The comparison is strict, so an entry whose day time equals the cutoff exactly is
            // dropped.
            if(activityDaySummary.getDayTime() > startOfDay){
                newResult.add(activityDaySummary);
            }
        }
        String DEBUG_LOG = "StartTimeOf7DaysBack: " + startOfDay + " activityDaySummaryList size: " +
                activityDaySummaryList.size() + " filteredActivityDaySummaryList size: " +
                newResult.size();
        WLOG.del(TAG, DEBUG_LOG);
        return newResult;
    }
}
