package com.samsung.wearable.providers.sahealthdataprovider.healthdataparsers;

import com.samsung.wearable.providers.sahealthdataprovider.logs.WLOG;
import com.samsung.wearable.providers.sahealthdataprovider.model.constant.HealthUserProfileConstant;
import com.samsung.wearable.providers.sahealthdataprovider.model.modendata.ActiveCaloriesGoal;
import com.samsung.wearable.providers.sahealthdataprovider.model.modendata.ActivityDailyGoal;
import com.samsung.wearable.providers.sahealthdataprovider.model.modendata.ActivityDaySummary;
import com.samsung.wearable.providers.sahealthdataprovider.model.modendata.SleepDataTrackerData;
import com.samsung.wearable.providers.sahealthdataprovider.model.modendata.SleepRawBinningData;
import com.samsung.wearable.providers.sahealthdataprovider.model.modendata.SleepRawDataTrackerData;
import com.samsung.wearable.providers.sahealthdataprovider.model.modendata.SleepStatusTrackerData;
import com.samsung.wearable.providers.sahealthdataprovider.util.FunctionUtil;
import java.nio.charset.StandardCharsets;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ModenStringToByteParser {
    private static final String TAG = "ModenStringToByteParser";
    private static final String TOGETHER_FRIEND_SHARED_PREF = "TOGETHER_FRIEND_USER_SHARED_PREFERENCE";
    private static Set<String> mProfileKeySet = new HashSet<>();

    static {
        mProfileKeySet.add(HealthUserProfileConstant.Property.GENDER.getKey());
        mProfileKeySet.add(HealthUserProfileConstant.Property.WEIGHT_UNIT.getKey());
        mProfileKeySet.add(HealthUserProfileConstant.Property.HEIGHT_UNIT.getKey());
        mProfileKeySet.add(HealthUserProfileConstant.Property.BIRTH_DATE.getKey());
        mProfileKeySet.add(HealthUserProfileConstant.Property.DISTANCE_UNIT.getKey());
        mProfileKeySet.add(HealthUserProfileConstant.Property.TEMPERATURE_UNIT.getKey());
        mProfileKeySet.add(HealthUserProfileConstant.Property.WATER_UNIT.getKey());
        mProfileKeySet.add(HealthUserProfileConstant.Property.BLOOD_PRESSURE_UNIT.getKey());
        mProfileKeySet.add(HealthUserProfileConstant.Property.STRESS_AVERAGE.getKey());
        mProfileKeySet.add(HealthUserProfileConstant.Property.DASHBOARD_CONFIG.getKey());
    }

    /**
     * Parses with the default time zone, so the same date string yields a different instant on
     * devices in different zones. A parse failure is logged and gives 0, which add4ByteFromTime
     * writes as four zero bytes.
     */
    private static Long convertDateStringToBandEpochTime(String datetimeString) {
        long epochTimeMiliSec = 0;
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        try {
             epochTimeMiliSec = df.parse(datetimeString).getTime();
        } catch (ParseException e) {
            WLOG.d(TAG, "Date Time parsing exception: " + e);
        }
        return epochTimeMiliSec;
    }

    /**
     * Builds one raw-sleep record as tag bytes, each followed by its value, in a fixed order the
     * receiver reads positionally. A null field still writes a zero placeholder so the tag stays
     * present.
     */
    private static List<Byte> generateSleepDataByte(SleepRawDataTrackerData sleepRawDataTrackerData) {
        if (sleepRawDataTrackerData == null) {
            WLOG.d(TAG, "generateSleepDataByte :: NULL DATA");
            return null;
        }
        List<Byte> byteList = new ArrayList<>();
        byteList.add((byte) 117); //ID_UUID

        if (sleepRawDataTrackerData.getDatauuid() != null) {
            add16ByteStringFromStringUUID(byteList, sleepRawDataTrackerData.getDatauuid());
        } else {
            add4ByteFromTime(byteList, 0L);
        }

        byteList.add((byte) 5);  //ID_UPDATETIME       0x05

        if (sleepRawDataTrackerData.getUpdateTime() != null) {
            add4ByteFromTime(byteList, sleepRawDataTrackerData.getUpdateTime());
        } else {
            add4ByteFromTime(byteList, 0L);
        }
        byteList.add((byte) 83); //ID_SLEEP_UUID

        if (sleepRawDataTrackerData.getSleepUuid() != null) {
            add16ByteStringFromStringUUID(byteList, sleepRawDataTrackerData.getSleepUuid());
        } else {
            add4BytesFromLong(byteList, 0L);
        }
        // The binning payload is prefixed with its byte count as 4 little-endian bytes. A count of
        // 0 with no payload marks absent data.
        byteList.add((byte) -83);  //ID_SLEEP_BINNING_DATA


        SleepRawBinningData sleepRawBinningData = sleepRawDataTrackerData.getSleepData();
        if (sleepRawBinningData != null) {
            List<Byte> sleepRawBinningDataByteList = createSleepBinningDataByte(sleepRawBinningData);
            if (sleepRawBinningDataByteList != null && !byteList.isEmpty()) {
                add4BytesFromInteger(byteList, sleepRawBinningDataByteList.size());
                byteList.addAll(sleepRawBinningDataByteList);
            } else {
                add4BytesFromInteger(byteList, 0);
            }
        } else {
            add4BytesFromInteger(byteList, 0);
        }

        byteList.add((byte) -105); //ID_CREATED_VERSION      0x97

        if (sleepRawDataTrackerData.getCreateShVersion() != null) {
            add4BytesFromLong(byteList, sleepRawDataTrackerData.getCreateShVersion());
        } else {
            add4BytesFromLong(byteList, 0L);
        }
        byteList.add((byte) -103); //ID_MODIFIED_VERSION     0x99

        if (sleepRawDataTrackerData.getModifyShVersion() != null) {
            add4BytesFromLong(byteList, sleepRawDataTrackerData.getModifyShVersion());
        } else {
            add4BytesFromLong(byteList, 0L);
        }
        return byteList;
    }

    /**
     * Same as the one-argument form, but with a caller-given pattern. It also logs the parsed
     * milliseconds. A parse failure gives 0.
     */
    private static Long convertDateStringToBandEpochTime(String dateTimeString, String dateTimeFormat) {
        long epochTimeMiliSec = 0;
        DateFormat df = new SimpleDateFormat(dateTimeFormat);
        try {
            epochTimeMiliSec = df.parse(dateTimeString).getTime();
            WLOG.d(TAG, "Epoch Time in miliseconds: " + epochTimeMiliSec);
        } catch (ParseException e) {
            WLOG.d(TAG, "Date Time parsing exception: " + e);
        }
        return epochTimeMiliSec;
    }

    /**
     * Builds one sleep record in the same tag-then-value layout. Start time and time offset come
     * before the sleep UUID, and keeping this order is required by the reader.
     */
    private static List<Byte> generateSleepDataByte(SleepDataTrackerData sleepDataTrackerData) {
        if (sleepDataTrackerData == null) {
            WLOG.d(TAG, "generateSleepDataByte :: NULL DATA");
            return null;
        }
        List<Byte> byteList = new ArrayList<>();

        byteList.add((byte) 5);  //ID_UPDATETIME       0x05

        if (sleepDataTrackerData.getUpdateTime() != null) {
            add4ByteFromTime(byteList, sleepDataTrackerData.getUpdateTime());
        } else {
            add4ByteFromTime(byteList, 0L);
        }
        byteList.add((byte) 1); //ID_START_TIME

        if (sleepDataTrackerData.getStartTime() != null) {
            add4ByteFromTime(byteList, sleepDataTrackerData.getStartTime());
        } else {
            add4ByteFromTime(byteList, 0L);
        }
        byteList.add((byte) 3); //ID_TIME_OFFSET 0x03
        if (sleepDataTrackerData.getTimeOffset() != null) {
            add4BytesFromLong(byteList, sleepDataTrackerData.getTimeOffset());
        } else {
            add4BytesFromLong(byteList, 0L);
        }
        byteList.add((byte) 83); //ID_SLEEP_UUID   0x53

        if (sleepDataTrackerData.getSleepUuid() != null) {
            add16ByteStringFromStringUUID(byteList, sleepDataTrackerData.getSleepUuid());
        } else {
            add4BytesFromLong(byteList, 0L);
        }
        // The status list is written as a 4-byte little-endian length followed by its bytes. A
        // null or empty list, or an empty encoding, writes a length of 0.
        byteList.add((byte) 84);  //sleep status data

        List<SleepStatusTrackerData> sleepStatusTrackerDataList = sleepDataTrackerData.getSleepStatusTrackerData();
        if (sleepStatusTrackerDataList != null && !sleepStatusTrackerDataList.isEmpty()) {
            List<Byte> sleepRawBinningDataByteList = createSleepStatusDataByte(sleepStatusTrackerDataList);
            if (sleepRawBinningDataByteList != null && !sleepRawBinningDataByteList.isEmpty()) {
                add4BytesFromInteger(byteList, sleepRawBinningDataByteList.size());
                byteList.addAll(sleepRawBinningDataByteList);
            } else {
                add4BytesFromInteger(byteList, 0);
            }
        } else {
            add4BytesFromInteger(byteList, 0);
        }

        byteList.add((byte) -105); //ID_CREATED_VERSION      0x97
        if (sleepDataTrackerData.getCreateShVersion() != null) {
            add4BytesFromLong(byteList, sleepDataTrackerData.getCreateShVersion());
        } else {
            add4BytesFromLong(byteList, 0L);
        }
        byteList.add((byte) -103); //ID_MODIFIED_VERSION     0x99
        if (sleepDataTrackerData.getModifyShVersion() != null) {
            add4BytesFromLong(byteList, sleepDataTrackerData.getModifyShVersion());
        } else {
            add4BytesFromLong(byteList, 0L);
        }
        return byteList;
    }

    /**
     * Only a value of exactly 32 hex digits after removing dashes is accepted. Its 16 bytes are
     * emitted in reverse, so the last pair of the text goes out first. A non-hex character makes
     * Integer.parseInt throw, and the exception is not caught here.
     */
    private static void add16ByteStringFromStringUUID(List<Byte> list, String UUIDData) {
        if (UUIDData != null) {
            UUIDData = UUIDData.replaceAll("-", "");
            byte[] bytes;
            if (UUIDData.length() == 32) {
                bytes = new byte[UUIDData.length() / 2];
                for (int i = 0; i < UUIDData.length() / 2; i++) {
                    bytes[i] = (byte) (Integer
                            .parseInt(UUIDData.substring(2 * i, 2 * i + 2), 16) & 0xFF);
                }
                for (int i = bytes.length - 1; i >= 0; i--) {
                    list.add(bytes[i]);
                }
                return;
            } else {
                WLOG.e(TAG, "add16ByteStringFromStringUUID size : " + UUIDData.length() + "   error !!!!!!!");
            }
        }
        // Missing or malformed UUID is sent as 16 bytes of 0xFF
        for (int i = 0; i < 16; i++) {
            list.add((byte) 0xFF);
        }
    }

    /**
     * Writes 1 for true and 0 for false. A null value throws on unboxing.
     */
    private static void add1BytesFromBoolean(List<Byte> list,
                                             Boolean value) {
        list.add((byte) ((value ? 1 : 0) & 0xFF));
    }

    /**
     * Only the low 8 bits are written. For example, 257 becomes 01.
     */
    private static void add1BytesFromInteger(List<Byte> list, Integer value) {
        list.add((byte) (value & 0xFF));
    }

    /**
     * Only the low 16 bits are kept. For example, 0x12345 gives 45 23.
     */
    private static void add2BytesFromInt(List<Byte> list, int iValue) {
        list.add((byte) (iValue & 0xFF)); //little Endian
        list.add((byte) ((iValue & 0xFF00) >> 8));
    }

    /**
     * Writes the UUID text itself, one byte per character, in reverse order. A standard UUID gives
     * 32 bytes after its dashes are removed.
     */
    private static void add32ByteFromStringUUID(List<Byte> list,
                                                String UUIDData) {
        UUIDData = UUIDData.replaceAll("-", "");
        for (int i = UUIDData.length() - 1; i >= 0; i--) {
            list.add((byte) (UUIDData.charAt(i) & 0xFF));
        }
    }

    /**
     * Writes a 4-byte field from epoch milliseconds. A value of 0 means "unset" and gives four
     * zero bytes. Times before the 1990 base also give zeros, and so does a hex value longer than
     * 8 digits.
     */
    private static void add4ByteFromTime(List<Byte> list, Long timeInMiliSec) {
        String timeValue = "00000000";
        if (timeInMiliSec != 0) {
            // seconds since 1990-01-01 UTC
            timeInMiliSec -= 631152000000L;
            if (timeInMiliSec > 0) {
                timeValue = Long.toHexString(timeInMiliSec / 1000);
            } else {
                timeValue = "00000000";
            }
            if (timeValue.length() < 8) {
                for (int i = timeValue.length(); i < 8; i++) {
                    timeValue = timeValue + "0";
                }
            } else if (timeValue.length() > 8) {
                WLOG.e(TAG, "add4ByteFromTime  size !!!!!");
                timeValue = "00000000";
            }
        }
        byte[] bytes = FunctionUtil.hexStringToByteArray(timeValue);
        // The hex string is emitted last byte first, matching the little-endian order of the other
        // multi-byte fields.
        for (int i = 3; i >= 0; i--) {
            list.add(bytes[i]);
        }
    }

    /**
     * Both 0.0f and -0.0f compare equal to 0 and are written as four zero bytes. Pairs of hex
     * digits are taken from the end of the string first, giving little-endian order. Any exception
     * also writes four zero bytes so the field width stays fixed.
     */
    private static void add4BytesFromFloat(List<Byte> list, Float iVal) {
        if (iVal == 0) {
            list.add((byte) 0);
            list.add((byte) 0);
            list.add((byte) 0);
            list.add((byte) 0);
        } else {
            try {
                int intbits = Float.floatToIntBits(iVal);
                String hex = Integer.toHexString(intbits);
                String temp = "";
                temp += hex.charAt(6);
                temp += hex.charAt(7);
                int iDecimal = Integer.parseInt("" + temp, 16);
                temp = "";
                temp += hex.charAt(4);
                temp += hex.charAt(5);
                int iDecimal1 = Integer.parseInt("" + temp, 16);
                temp = "";
                temp += hex.charAt(2);
                temp += hex.charAt(3);
                int iDecimal2 = Integer.parseInt("" + temp, 16);
                temp = "";
                temp += hex.charAt(0);
                temp += hex.charAt(1);
                int iDecimal3 = Integer.parseInt("" + temp, 16);
                list.add((byte) (iDecimal & 0xFF));
                list.add((byte) (iDecimal1 & 0xFF));
                list.add((byte) (iDecimal2 & 0xFF));
                list.add((byte) (iDecimal3 & 0xFF));
            } catch (Exception e) {
                WLOG.e(TAG, "add4BytesFromFloat: " + e.getMessage());
                list.add((byte) 0);
                list.add((byte) 0);
                list.add((byte) 0);
                list.add((byte) 0);
            }
        }
    }

    /**
     * Little-endian, lowest byte first. For example, 300 gives 2C 01 00 00 and -1 gives FF FF FF
     * FF, because the shift keeps the sign. A null value throws on unboxing.
     */
    private static void add4BytesFromInteger(List<Byte> list, Integer iVal) {
        for (int i = 0; i < 4; i++) {
            list.add((byte) (iVal & 0xFF));
            iVal = iVal >> 8;
        }
    }

    /**
     * Only the low 32 bits are written. For example, 0x100000001 gives 01 00 00 00.
     */
    private static void add4BytesFromLong(List<Byte> list, Long iVal) {
        for (int i = 0; i < 4; i++) {
            list.add((byte) (iVal & 0xFF));
            iVal = iVal >> 8;
        }
    }

    /**
     * Inserts at the index instead of appending, so every byte already at or after that index
     * moves 4 places later.
     */
    private static void add4BytesIndexFromInteger(List<Byte> list, Integer iVal, int index) {
        for (int i = 0; i < 4; i++) {
            list.add(index + i, (byte) (iVal & 0xFF));
            iVal = iVal >> 8;
        }
    }


    /**
     * Inserts a 4-byte little-endian length at pos, used to back-fill a size after the payload is
     * known. A pos equal to the list size appends. A pos beyond the size is logged and skipped. A
     * negative pos throws from List.add.
     */
    private static void add4BytesParamLength(List<Byte> list, int pos, Integer length) {
        int listSize = list.size();
        if (pos > listSize) {
            WLOG.d(TAG, "Invalid inserting position, pos: " + pos + ", list size: " + listSize);
            return;
        }

        for (int i = 0; i < 4; i++) {
            list.add(pos + i, (byte) (length & 0xFF));
            length = length >> 8;
        }
    }

    /**
     * Little-endian over all 64 bits, lowest byte first.
     */
    private static void add8ByteFromLong(List<Byte> list, Long iVal) {
        for (int i = 0; i < 8; i++) {
            list.add((byte) (iVal & 0xFF));
            iVal = iVal >> 8;
        }
    }

    /**
     * Same scheme as add4BytesFromFloat with 8 bytes. Both signed zeros and any failure give eight
     * zero bytes.
     */
    private static void add8BytesFromDouble(List<Byte> list, Double iVal) {
        if (iVal == 0) {
            list.add((byte) 0);
            list.add((byte) 0);
            list.add((byte) 0);
            list.add((byte) 0);

            list.add((byte) 0);
            list.add((byte) 0);
            list.add((byte) 0);
            list.add((byte) 0);
        } else {
            try {
                long intbits = Double.doubleToLongBits(iVal);
                String hex = Long.toHexString(intbits);
                String temp = "";
                temp += hex.charAt(14);
                temp += hex.charAt(15);
                int iDecimal = Integer.parseInt("" + temp, 16);
                temp = "";
                temp += hex.charAt(12);
                temp += hex.charAt(13);
                int iDecimal1 = Integer.parseInt("" + temp, 16);
                temp = "";
                temp += hex.charAt(10);
                temp += hex.charAt(11);
                int iDecimal2 = Integer.parseInt("" + temp, 16);
                temp = "";
                temp += hex.charAt(8);
                temp += hex.charAt(9);
                int iDecimal3 = Integer.parseInt("" + temp, 16);
                temp = "";
                temp += hex.charAt(6);
                temp += hex.charAt(7);

                int iDecimal4 = Integer.parseInt("" + temp, 16);
                temp = "";
                temp += hex.charAt(4);
                temp += hex.charAt(5);
                int iDecimal5 = Integer.parseInt("" + temp, 16);
                temp = "";
                temp += hex.charAt(2);
                temp += hex.charAt(3);
                int iDecimal6 = Integer.parseInt("" + temp, 16);
                temp = "";
                temp += hex.charAt(0);
                temp += hex.charAt(1);
                int iDecimal7 = Integer.parseInt("" + temp, 16);
                list.add((byte) (iDecimal & 0xFF));
                list.add((byte) (iDecimal1 & 0xFF));
                list.add((byte) (iDecimal2 & 0xFF));
                list.add((byte) (iDecimal3 & 0xFF));

                list.add((byte) (iDecimal4 & 0xFF));
                list.add((byte) (iDecimal5 & 0xFF));
                list.add((byte) (iDecimal6 & 0xFF));
                list.add((byte) (iDecimal7 & 0xFF));
            } catch (Exception e) {
                WLOG.e(TAG, "add8BytesFromDouble: " + e.getMessage());
                list.add((byte) 0);
                list.add((byte) 0);
                list.add((byte) 0);
                list.add((byte) 0);
                list.add((byte) 0);
                list.add((byte) 0);
                list.add((byte) 0);
                list.add((byte) 0);
            }
        }
    }

    /**
     * The optional length is the UTF-8 byte count, not the character count. For example, "é"
     * writes a length of 2 followed by 2 bytes.
     */
    private static void addBytesFromString(List<Byte> list, String value, boolean addLength) {

        byte[] arrValue = value.getBytes(StandardCharsets.UTF_8);
        if (addLength) {
            add4BytesFromInteger(list, arrValue.length);
        }
        for (int i = 0; i < arrValue.length; i++) {
            list.add(arrValue[i]);
        }
    }

    /**
     * Writes nothing unless both values are non-negative, so the caller's record is 8 bytes
     * shorter in that case. The first value is whole seconds since the 1990 base.
     */
    private static void addHealthSettingRequiredParams(Long startTime, Long timeOffset, ArrayList<Byte> byteList) {
        if (startTime >= 0 && timeOffset >= 0) {
            long epochTime = (startTime - 631152000000L) / 1000;
            add4BytesFromInteger(byteList, Long.valueOf(epochTime).intValue());
            epochTime = Long.valueOf((epochTime - 631152000000L) / 1000);
            add4BytesFromInteger(byteList, Long.valueOf(epochTime).intValue());
        }
    }

    /**
     * One byte per char, keeping only its low 8 bits. Characters above U+00FF therefore lose
     * information.
     */
    private static void addNBytesFromString(List<Byte> list, String value) {
        for (int i = 0; i < value.length(); i++) {
            list.add((byte) (value.charAt(i) & 0xFF));
        }
    }

    /**
     * Parses a time string with the given pattern in the default time zone. Failure gives 0.
     */
    private static Long convertTimeStringToBandEpochTime(String heartRateChartDataItem, String timeFormat) {
        long epochTimeMiliSec = 0;
        DateFormat df = new SimpleDateFormat(timeFormat);
        try {
            epochTimeMiliSec = df.parse(heartRateChartDataItem).getTime();
        } catch (ParseException e) {
            WLOG.d(TAG, "Date Time parsing exception: " + e);
        }
        return epochTimeMiliSec;
    }

    /**
     * Output starts with header byte 124. Each goal is preceded by a flag: 1 while more goals
     * follow and 0 on the last one, so a single goal gets only 0. Goals are removed from the
     * caller's list as they are written, so the list ends up empty and must be mutable. Any
     * exception, including from an unmodifiable list, returns null.
     */
    public static List<Byte> createActiveCalorieGoalByte(List<ActiveCaloriesGoal> activeCaloriesGoalList) {
        if (activeCaloriesGoalList == null || activeCaloriesGoalList.isEmpty()) {
            WLOG.d(TAG, " createActiveCalorieGoalByte: Null data ");
            return null;
        }
        WLOG.d(TAG, "createActiveCalorieGoalByte");

        try {
            List<Byte> byteList = new ArrayList<>();
            byteList.add((byte) 124);
            while (activeCaloriesGoalList.size() > 0) {
                if (activeCaloriesGoalList.size() == 1) {
                    byteList.add((byte) 0); //End of packet: 0 : End of packet, 1: Packet is not finished
                } else {
                    byteList.add((byte) 1);
                }

                ActiveCaloriesGoal activeCaloriesGoal = activeCaloriesGoalList.remove(0);

                byteList.add((byte) 117); //ID UUID

                if (activeCaloriesGoal.getDatauuid() != null) {
                    add16ByteStringFromStringUUID(byteList, activeCaloriesGoal.getDatauuid());
                } else {
                    add4ByteFromTime(byteList, 0L);
                }

                byteList.add((byte) 5); //ID_UPDATETIME

                if (activeCaloriesGoal.getUpdateTime() != null) {
                    add4ByteFromTime(byteList, activeCaloriesGoal.getUpdateTime());
                } else {
                    add4ByteFromTime(byteList, 0L);
                }
                byteList.add((byte) 1); //ID_START_TIME

                if (activeCaloriesGoal.getStartTime() != null) {
                    add4ByteFromTime(byteList, activeCaloriesGoal.getStartTime());
                } else {
                    add4ByteFromTime(byteList, 0L);
                }
                byteList.add((byte) 3); //ID_TIME_OFFSET

                if (activeCaloriesGoal.getTimeOffset() != null) {
                    add4BytesFromLong(byteList, activeCaloriesGoal.getTimeOffset());
                } else {
                    add4BytesFromLong(byteList, 0L);
                }
                byteList.add((byte) 43); //value

                if (activeCaloriesGoal.getValue() != null) {
                    add4BytesFromInteger(byteList, activeCaloriesGoal.getValue());
                } else {
                    add4BytesFromInteger(byteList, 0);
                }
            }
            return byteList;
        } catch (Exception e) {
            WLOG.exel(TAG, e);
        }
        return null;
    }

    /**
     * Same framing as createActiveCalorieGoalByte, with header byte 125. The caller's list is
     * consumed item by item. On any exception null is returned and the partly built bytes are
     * dropped.
     */
    public static List<Byte> createActivityDailyGoalByte(List<ActivityDailyGoal> activityDailyGoalList) {

        if (activityDailyGoalList == null || activityDailyGoalList.isEmpty()) {
            WLOG.d(TAG, " createActivityDailyGoalByte: Null data ");
            return null;
        }
        WLOG.d(TAG, "createActivityDailyGoalByte");
        List<Byte> byteList = new ArrayList<>();
        byteList.add((byte) 125);
        try {
            while (activityDailyGoalList.size() > 0) {
                if (activityDailyGoalList.size() == 1) {
                    byteList.add((byte) 0); //End of packet: 0 : End of packet, 1: Packet is not finished
                } else {
                    byteList.add((byte) 1);
                }

                ActivityDailyGoal activityDailyGoal = activityDailyGoalList.remove(0);

                byteList.add((byte) 117); //ID UUID

                if (activityDailyGoal.getDatauuid() != null) {
                    add16ByteStringFromStringUUID(byteList, activityDailyGoal.getDatauuid());
                } else {
                    add4ByteFromTime(byteList, 0L);
                }

                byteList.add((byte) 5); //ID_UPDATETIME

                if (activityDailyGoal.getUpdateTime() != null) {
                    add4ByteFromTime(byteList, activityDailyGoal.getUpdateTime());
                } else {
                    add4ByteFromTime(byteList, 0L);
                }

                byteList.add((byte) 1); //ID_START_TIME

                if (activityDailyGoal.getStartTime() != null) {
                    add4ByteFromTime(byteList, activityDailyGoal.getStartTime());
                } else {
                    add4ByteFromTime(byteList, 0L);
                }


                byteList.add((byte) 3); //ID_TIME_OFFSET

                if (activityDailyGoal.getTimeOffset() != null) {
                    add4BytesFromLong(byteList, activityDailyGoal.getTimeOffset());
                } else {
                    add4BytesFromLong(byteList, 0L);
                }
                byteList.add((byte) 43); //value

                if (activityDailyGoal.getValue() != null) {
                    add4BytesFromInteger(byteList, activityDailyGoal.getValue());
                } else {
                    add4BytesFromInteger(byteList, 0);
                }
            }
        } catch (Exception e) {
            WLOG.exel(TAG, e);
            return null;
        }
        return byteList;
    }

    /**
     * Header byte 126, then one flag byte and one length-prefixed day summary per entry of the
     * filtered list. The flag is 0 on the last filtered entry. An entry that encodes to nothing
     * still takes a slot, written with a length of 0.
     */
    public static List<Byte> createActivityDaySummaryByte(List<ActivityDaySummary> activityDaySummaryList) {
        if (activityDaySummaryList == null || activityDaySummaryList.isEmpty()) {
            WLOG.d(TAG, " createActivityDaySummaryByte: Null data ");
            return null;
        }
        WLOG.d(TAG, "createActivityDaySummaryByte");
        try {
            // Returns null when filtering leaves nothing, so no header-only packet is ever sent.
            List<ActivityDaySummary> filteredActivityDaySummaryList = filter7DaysActivityDaySummary(activityDaySummaryList);
            if (filteredActivityDaySummaryList == null || filteredActivityDaySummaryList.isEmpty()) {
                WLOG.d(TAG, " filteredActivityDaySummaryList: Null data ");
                return null;
            }
            List<Byte> byteList = new ArrayList<>();
            byteList.add((byte) 126);
            while (filteredActivityDaySummaryList.size() > 0) {
                if (filteredActivityDaySummaryList.size() == 1) {
                    byteList.add((byte) 0); //End of packet: 0 : End of packet, 1: Packet is not finished
                } else {
                    byteList.add((byte) 1);
                }

                List<Byte> daySummaryByteList = generateActivityDaySummaryByte(filteredActivityDaySummaryList.remove(0));
                if (daySummaryByteList != null && !daySummaryByteList.isEmpty()) {
                    add4BytesFromInteger(byteList, daySummaryByteList.size());
                    byteList.addAll(daySummaryByteList);
                } else {
                    add4BytesFromInteger(byteList, 0);
                }
            }
            return byteList;
        } catch (Exception e) {
            WLOG.exel(TAG, e);
            return null;
        }
    }


}
