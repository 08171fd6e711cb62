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
import com.google.gson.Gson;
import com.samsung.wearable.providers.sahealthdataprovider.model.modendata.AllStepBackSyncWMBody;
import com.samsung.wearable.providers.sahealthdataprovider.model.modendata.AllStepWearableMessage;
import com.samsung.wearable.providers.sahealthdataprovider.model.modendata.Badge;
import com.samsung.wearable.providers.sahealthdataprovider.model.modendata.CaffeineIntakeTrackerData;
import com.samsung.wearable.providers.sahealthdataprovider.model.modendata.ExerciseSettingTextBlob;
import com.samsung.wearable.providers.sahealthdataprovider.model.modendata.HealthPreferences;
import com.samsung.wearable.providers.sahealthdataprovider.model.modendata.CalorieBurnedDetails;
import com.samsung.wearable.providers.sahealthdataprovider.model.modendata.CaloriesBurned;
import com.samsung.wearable.providers.sahealthdataprovider.model.modendata.CervicalMucus;
import com.samsung.wearable.providers.sahealthdataprovider.model.modendata.CustomExercise;
import com.samsung.wearable.providers.sahealthdataprovider.model.modendata.CycleCustomLog;
import com.samsung.wearable.providers.sahealthdataprovider.model.modendata.CycleFactor;
import com.samsung.wearable.providers.sahealthdataprovider.model.modendata.CycleFlow;
import com.samsung.wearable.providers.sahealthdataprovider.model.modendata.CycleLHTest;
import com.samsung.wearable.providers.sahealthdataprovider.model.modendata.CycleMood;
import com.samsung.wearable.providers.sahealthdataprovider.model.modendata.CycleNote;
import com.samsung.wearable.providers.sahealthdataprovider.model.modendata.CyclePrediction;
import com.samsung.wearable.providers.sahealthdataprovider.model.modendata.CyclePreferred;
import com.samsung.wearable.providers.sahealthdataprovider.model.modendata.CycleProfile;
import com.samsung.wearable.providers.sahealthdataprovider.model.modendata.CycleSexualActivity;
import com.samsung.wearable.providers.sahealthdataprovider.model.modendata.CycleSymptom;
import com.samsung.wearable.providers.sahealthdataprovider.model.modendata.DeletedData;
import com.samsung.wearable.providers.sahealthdataprovider.model.modendata.DynamicActiveTimeGoal;
import com.samsung.wearable.providers.sahealthdataprovider.model.modendata.ExerciseCalorieGoal;
import com.samsung.wearable.providers.sahealthdataprovider.model.modendata.ExerciseNew;
import com.samsung.wearable.providers.sahealthdataprovider.model.modendata.actionbody.DeviceInfo;
import com.google.gson.reflect.TypeToken;
import com.samsung.wearable.providers.sahealthdataprovider.model.modendata.ExerciseMaxHR;
import com.samsung.wearable.providers.sahealthdataprovider.model.modendata.ExercisePacesetter;
import com.samsung.wearable.providers.sahealthdataprovider.model.modendata.ExerciseRoute;
import com.samsung.wearable.providers.sahealthdataprovider.model.modendata.ExerciseTimeGoal;
import com.samsung.wearable.providers.sahealthdataprovider.model.modendata.ExerciseWeather;
import com.samsung.wearable.providers.sahealthdataprovider.model.modendata.PaceElement;
import java.lang.reflect.Type;
import com.samsung.wearable.providers.sahealthdataprovider.model.modendata.FloorGoal;
import com.samsung.wearable.providers.sahealthdataprovider.model.modendata.FloorsClimbed;
import com.samsung.wearable.providers.sahealthdataprovider.model.modendata.FoodGoal;
import com.samsung.wearable.providers.sahealthdataprovider.model.modendata.FoodInfo;
import com.samsung.wearable.providers.sahealthdataprovider.model.modendata.FoodIntake;
import com.samsung.wearable.providers.sahealthdataprovider.model.modendata.FoodNutrition;
import com.samsung.wearable.providers.sahealthdataprovider.model.modendata.FoodTargetSettings;
import com.samsung.wearable.providers.sahealthdataprovider.model.modendata.GoalTypeTrackerData;
import com.samsung.wearable.providers.sahealthdataprovider.model.modendata.GroupChallengeBody;
import com.samsung.wearable.providers.sahealthdataprovider.model.modendata.GroupChallengeNonParticipants;
import com.samsung.wearable.providers.sahealthdataprovider.model.modendata.GroupChallengeParticipants;
import com.samsung.wearable.providers.sahealthdataprovider.model.modendata.GroupChallengeTeams;
import com.samsung.wearable.providers.sahealthdataprovider.model.constant.WearableSettingConstants;
import com.samsung.wearable.providers.sahealthdataprovider.model.modendata.ExerciseHrZone;
import com.samsung.wearable.providers.sahealthdataprovider.model.modendata.ExerciseHrZoneSettings;
import com.samsung.wearable.providers.sahealthdataprovider.model.modendata.ExerciseTypeList;
import com.samsung.wearable.providers.sahealthdataprovider.model.modendata.HealthSettingData;
import com.samsung.wearable.providers.sahealthdataprovider.model.modendata.Height;
import com.samsung.wearable.providers.sahealthdataprovider.model.modendata.SocialGroupChallenge;
import com.samsung.wearable.providers.sahealthdataprovider.model.modendata.TimeSetting;
import com.samsung.wearable.providers.sahealthdataprovider.model.modendata.WeekDaysList;
import java.util.Arrays;
import android.text.TextUtils;
import com.samsung.wearable.providers.sahealthdataprovider.model.constant.ModenParameterConstants;
import com.samsung.wearable.providers.sahealthdataprovider.model.modendata.LeaderboardBody;
import com.samsung.wearable.providers.sahealthdataprovider.model.modendata.LeaderboardMe;
import com.samsung.wearable.providers.sahealthdataprovider.model.modendata.LeaderboardRanking;
import com.samsung.wearable.providers.sahealthdataprovider.model.modendata.List2Blob;
import com.samsung.wearable.providers.sahealthdataprovider.model.modendata.MISSN;
import com.samsung.wearable.providers.sahealthdataprovider.model.modendata.MoveHourlyGoal;
import com.samsung.wearable.providers.sahealthdataprovider.model.modendata.OnDemandMeasureWMBody;
import com.samsung.wearable.providers.sahealthdataprovider.model.modendata.OnDemandMeasureWearableMessage;
import com.samsung.wearable.providers.sahealthdataprovider.model.modendata.PublicChalBodyItps;
import com.samsung.wearable.providers.sahealthdataprovider.model.modendata.SocialLeaderboard;
import com.samsung.wearable.providers.sahealthdataprovider.model.modendata.User;
import com.samsung.wearable.providers.sahealthdataprovider.model.modendata.actionbody.MessageInfo;
import com.samsung.wearable.providers.sahealthdataprovider.model.modendata.PedometerDaySummary;
import com.samsung.wearable.providers.sahealthdataprovider.model.modendata.PedometerRecommendationTrackerData;
import com.samsung.wearable.providers.sahealthdataprovider.model.modendata.PublicChalBodyME;
import com.samsung.wearable.providers.sahealthdataprovider.model.modendata.PublicChalsField;
import com.samsung.wearable.providers.sahealthdataprovider.model.modendata.Reason;
import com.samsung.wearable.providers.sahealthdataprovider.model.modendata.SocialPublicChallenge;
import com.samsung.wearable.providers.sahealthdataprovider.model.modendata.SocialPublicChallengeBody;
import com.samsung.wearable.providers.sahealthdataprovider.model.modendata.XpChange;
import com.samsung.wearable.providers.sahealthdataprovider.model.modendata.RemoteNotification;
import com.samsung.wearable.providers.sahealthdataprovider.model.modendata.RemoteNotificationBody;
import com.samsung.wearable.providers.sahealthdataprovider.model.modendata.SPSMWearableMessage;
import com.samsung.wearable.providers.sahealthdataprovider.model.modendata.SPSMWearableMessageBody;
import com.samsung.wearable.providers.sahealthdataprovider.model.modendata.SleepAccRIIData;
import com.samsung.wearable.providers.sahealthdataprovider.model.modendata.SleepCoachingMission;
import com.samsung.wearable.providers.sahealthdataprovider.model.modendata.SleepCoachingSession;
import com.samsung.wearable.providers.sahealthdataprovider.model.modendata.SleepCombined;
import com.samsung.wearable.providers.sahealthdataprovider.model.modendata.SleepGoalTrackerData;
import com.samsung.wearable.providers.sahealthdataprovider.model.modendata.SleepSnoringTrackerData;
import com.samsung.wearable.providers.sahealthdataprovider.model.modendata.SleepStageTrackerData;
import com.samsung.wearable.providers.sahealthdataprovider.model.modendata.SleepTrackerData;
import com.samsung.wearable.providers.sahealthdataprovider.model.modendata.SocialFriend;
import com.samsung.wearable.providers.sahealthdataprovider.model.modendata.SocialServiceStatus;
import com.samsung.wearable.providers.sahealthdataprovider.model.modendata.SoundRelayWMBody;
import com.samsung.wearable.providers.sahealthdataprovider.model.modendata.DashboardConfig;
import com.samsung.wearable.providers.sahealthdataprovider.model.modendata.SoundRelayWearableMessage;
import com.samsung.wearable.providers.sahealthdataprovider.model.modendata.StressHistogram;
import com.samsung.wearable.providers.sahealthdataprovider.model.modendata.StressHistogramHistogram;
import com.samsung.wearable.providers.sahealthdataprovider.model.modendata.StressPreferencesBreathSettings;
import com.samsung.wearable.providers.sahealthdataprovider.model.modendata.TargetTextBlob;
import com.samsung.wearable.providers.sahealthdataprovider.model.modendata.UserProfile;
import java.util.Collections;
import java.util.Comparator;
import com.samsung.wearable.providers.sahealthdataprovider.model.modendata.WaterCupSettings;
import com.samsung.wearable.providers.sahealthdataprovider.model.modendata.WaterIntakeTrackerData;
import com.samsung.wearable.providers.sahealthdataprovider.model.modendata.WaterTargetSettings;
import com.samsung.wearable.providers.sahealthdataprovider.model.modendata.WearableMessageBody;
import com.samsung.wearable.providers.sahealthdataprovider.model.modendata.Weight;
import java.time.Instant;
import java.time.temporal.ChronoUnit;
import com.samsung.wearable.providers.sahealthdataprovider.model.modendata.CustomExercisePreference;
import app.lorrivik.TuhmPackage;
import android.content.Context;
import android.content.SharedPreferences;
import com.google.gson.JsonObject;
import com.samsung.wearable.providers.sahealthdataprovider.model.modendata.GoalBackSync;
import com.samsung.wearable.providers.sahealthdataprovider.model.modendata.ModenCapability;
import com.samsung.wearable.providers.sahealthdataprovider.model.modendata.ModenCapabilityWearableMessage;
import com.samsung.wearable.providers.sahealthdataprovider.model.modendata.SleepMessage;
import com.samsung.wearable.providers.sahealthdataprovider.model.modendata.SocialMessage;
import java.util.Iterator;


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



    /**
     * Converts model objects into byte lists for the health protocol.
     */

    public static List<Byte> createActivityDaySummaryExtraActivityByte(List<ActivityDaySummary.ActivityDaySummaryExtraActivity> gson) {
        // Missing input returns null rather than an empty list, and callers treat both the same.
        if (gson == null || (gson.isEmpty())) {
            WLOG.d(TAG, " createActivityDaySummaryExtraActivityByte: Null data ");
            return null;
        }

        List<Byte> data = new ArrayList<>();
        try {
            // Every item writes the same fields in the same order, with zeros for nulls, and items
            // carry no tags or lengths. This order is the layout the receiver sees, so reordering
            // or dropping a field shifts every later item.
            for(ActivityDaySummary.ActivityDaySummaryExtraActivity item:gson){
                if(item.getCategory()!=null)
                {
                    add4BytesFromInteger(data,item.getCategory());
                }else{
                    add4BytesFromInteger(data,0);
                }

                if(item.getType()!=null)
                {
                    add4BytesFromInteger(data,item.getType());
                }else{
                    add4BytesFromInteger(data,0);
                }

                if(item.getStartTime()!=null)
                {
                    add4BytesFromLong(data,item.getStartTime());
                }else{
                    add4BytesFromLong(data,0L);
                }

                if(item.getEndTime()!=null)
                {
                    add4BytesFromLong(data,item.getEndTime());
                }else{
                    add4BytesFromLong(data,0L);
                }

                if(item.getDuration()!=null)
                {
                    add4BytesFromLong(data,item.getDuration());
                }else{
                    add4BytesFromLong(data,0L);
                }

                if(item.getActiveTime()!=null)
                {
                    add4BytesFromLong(data,item.getActiveTime());
                }else{
                    add4BytesFromLong(data,0L);
                }

                if(item.getCalorie()!=null)
                {
                    add4BytesFromFloat(data,item.getCalorie());
                }else{
                    add4BytesFromFloat(data,0f);
                }

                if(item.getDistance()!=null)
                {
                    add4BytesFromFloat(data,item.getDistance());
                }else{
                    add4BytesFromFloat(data,0f);
                }

                if(item.getDetailInfoId()!=null)
                {
                    add16ByteStringFromStringUUID(data,item.getDetailInfoId());
                }else{
                    add4ByteFromTime(data,0L);
                }

                if(item.getActiveTimeType()!=null)
                {
                    add4BytesFromInteger(data,item.getActiveTimeType());
                }else{
                    add4BytesFromInteger(data,0);
                }
            }
        }
        catch (Exception e) {
            // Any exception discards the whole list, so the caller writes length 0 for the section
            // rather than a partial one.
            WLOG.exel(TAG, e);
            return null;
        }
        return data;
    }

    /**
     * Writes each extra field as a one-byte tag from 0x3A upwards, followed by its value. Unlike
     * the all-step body, every tag is always written and missing values become zero or false, so
     * the tag sequence is fixed for a given protocol version.
     */
    public static List<Byte> createActivityDaySummaryExtraByte(ActivityDaySummary.ActivityDaySummaryExtraData gson) {
        if (gson == null ) {
            WLOG.d(TAG, " createActivityDaySummaryExtraByte: Null data ");
            return null;
        }
        List<ActivityDaySummary.ActivityDaySummaryExtraUnitData> unitData = gson.getUnitDataList();
        List<ActivityDaySummary.ActivityDaySummaryExtraActivity> activityData = gson.getActivityList();
        List<ActivityDaySummary.ActivityDaySummaryExtraHourlyData> hourlyDataList = gson.getHourlyDataList();
        List<Byte> datalist =  new ArrayList<>();
        datalist.add((byte) 0x3A);
        if(gson.getVersion()!=null)
        {
            add4BytesFromInteger(datalist,gson.getVersion());
        }else{
            add4BytesFromInteger(datalist,0);
        }

        /* Add is goal achieved */
        datalist.add((byte) 0x3B);
        if(gson.getIsGoalAchieved()!=null)
        {
            add1BytesFromBoolean(datalist,gson.getIsGoalAchieved());
        }else{
            // Missing flags are sent as false, so a receiver cannot tell unset from false.
            add1BytesFromBoolean(datalist,Boolean.FALSE);
        }

        /* Add is MostActiveAchieved */
        datalist.add((byte) 0x3C);
        if(gson.getIsMostActiveAchieved()!=null)
        {
            add1BytesFromBoolean(datalist,gson.getIsMostActiveAchieved());
        }else{
            add1BytesFromBoolean(datalist,Boolean.FALSE);
        }
        /* Add most active min/hour */
        datalist.add((byte) 0x3D);
        if(gson.getMostActiveMinutes()!=null)
        {
            add4BytesFromInteger(datalist,gson.getMostActiveMinutes());
        }else{
            add4BytesFromInteger(datalist,0);
        }

        /* Add streak day count */
        datalist.add((byte) 0x3E);
        if(gson.getStreakDayCount()!=null)
        {
            add4BytesFromInteger(datalist,gson.getStreakDayCount());
        }else{
            add4BytesFromInteger(datalist,0);
        }

        /* Add adaptive goal */
        datalist.add((byte) 0x3F);
        if(gson.getAdaptiveGoal()!=null)
        {
            add4BytesFromInteger(datalist,gson.getAdaptiveGoal());
        }else{
            add4BytesFromInteger(datalist,0);
        }

        /* Add Extra unit data */
        datalist.add((byte) 0x40);
        if(unitData!=null&&unitData.size()>0)
        {
            List<Byte> data = createActivityDaySummaryExtraUnitDataByte(unitData);

            // The item builders return null for a failed encoding as well as for an empty list, so
            // both cases end as length 0 and no partial bytes are sent.
            if((data == null) || (data.isEmpty()))
            {
                add4BytesFromInteger(datalist,0);
            }
            else
            {
                // The length is the number of encoded bytes, not the number of items: unit data
                // that encodes to 120 bytes is sent with length 120.
                add4BytesFromInteger(datalist,data.size());
                datalist.addAll(data);
            }

        }else{
            add4BytesFromInteger(datalist,0);
        }

        /* Add extra activity data */
        datalist.add((byte) 0x41);
        if(activityData!=null&&activityData.size()>0)
        {
            List<Byte> data = createActivityDaySummaryExtraActivityByte(activityData);
            if((data == null) || (data.isEmpty()))
            {
                add4BytesFromInteger(datalist,0);
            }
            else
            {
                add4BytesFromInteger(datalist,data.size());
                datalist.addAll(data);
            }
        }else{
            add4BytesFromInteger(datalist,0);
        }

        /* Hourly data is only sent from protocol version 301 on */
        if (FunctionUtil.getHealthProtocolVersion() >= 301) {
            /* Add extra hourly data */
            datalist.add((byte) 0x42);
            if (hourlyDataList != null && hourlyDataList.size() > 0) {
                List<Byte> data = createActivityDaySummaryHourlyDataListByte(hourlyDataList);
                if ((data == null) || (data.isEmpty())) {
                    add4BytesFromInteger(datalist, 0);
                } else {
                    add4BytesFromInteger(datalist, data.size());
                    datalist.addAll(data);
                }
            } else {
                add4BytesFromInteger(datalist, 0);
            }
        }
        return datalist;
    }

    public static List<Byte> createActivityDaySummaryExtraUnitDataByte(List<ActivityDaySummary.ActivityDaySummaryExtraUnitData> gson) {
        if (gson == null || (gson.isEmpty())) {
            WLOG.d(TAG, " createActivityDaySummaryExtraUnitDataByte: Null data ");
            return null;
        }

        List<Byte> data = new ArrayList<>();
        try {
            // The same positional rule as the activity items applies: fixed order, zero for nulls,
            // and no per-item tags.
            for(ActivityDaySummary.ActivityDaySummaryExtraUnitData item:gson){
                if(item.getStartTime()!=null)
                {
                    add4BytesFromLong(data,item.getStartTime());
                }else{
                    add4BytesFromLong(data,0L);
                }
                if(item.getTimeUnit()!=null)
                {
                    add4BytesFromLong(data,item.getTimeUnit());
                }else{
                    add4BytesFromLong(data,0L);
                }
                if(item.getWalkTime()!=null)
                {
                    add4BytesFromLong(data,item.getWalkTime());
                }else{
                    add4BytesFromLong(data,0L);
                }
                if(item.getRunTime()!=null)
                {
                    add4BytesFromLong(data,item.getRunTime());
                }else{
                    add4BytesFromLong(data,0L);
                }
                if(item.getOthersTime()!=null)
                {
                    add4BytesFromLong(data,item.getOthersTime());
                }else{
                    add4BytesFromLong(data,0L);
                }
                if(item.getCalorie()!=null)
                {
                    add4BytesFromFloat(data,item.getCalorie());
                }
                else
                {
                    add4BytesFromFloat(data,0f);
                }
                if(item.getDistance()!=null)
                {
                    add4BytesFromFloat(data,item.getDistance());
                }
                else
                {
                    add4BytesFromFloat(data,0f);
                }
                if(item.getWalkStep()!=null)
                {
                    add4BytesFromInteger(data,item.getWalkStep());
                }
                else
                {
                    add4BytesFromInteger(data,0);
                }
                if(item.getRunStep()!=null)
                {
                    add4BytesFromInteger(data,item.getRunStep());
                }
                else
                {
                    add4BytesFromInteger(data,0);
                }
                if(item.getExerciseTime()!=null)
                {
                    add4BytesFromInteger(data,item.getExerciseTime());
                }
                else
                {
                    add4BytesFromInteger(data,0);
                }
                if(item.getExerciseCalorie()!=null)
                {
                    add4BytesFromFloat(data,item.getExerciseCalorie());
                }else
                {
                    add4BytesFromFloat(data,0f);
                }
                if(item.getDynamicActiveTime()!=null)
                {
                    add4BytesFromInteger(data,item.getDynamicActiveTime());
                }
                else
                {
                    add4BytesFromInteger(data,0);
                }
                if(item.getFloorCount()!=null)
                {
                    add4BytesFromInteger(data,item.getFloorCount());
                }else{
                    add4BytesFromInteger(data,0);
                }
            }
        }
        catch (Exception e) {
            WLOG.exel(TAG, e);
            return null;
        }
        return data;
    }

    /**
     * This method has no exception handling, unlike the other item builders. An exception leaves
     * this method and also createActivityDaySummaryExtraByte, which does not catch either.
     */
    public static List<Byte> createActivityDaySummaryHourlyDataListByte(List<ActivityDaySummary.ActivityDaySummaryExtraHourlyData> gson) {
        if (gson == null || (gson.isEmpty())) {
            WLOG.d(TAG, " createActivityDaySummaryHourlyDataListByte: Null data ");
            return null;
        }

        List<Byte> data = new ArrayList<>();
        for (ActivityDaySummary.ActivityDaySummaryExtraHourlyData item : gson) {
            if (item.getStartTime() != null) {
                add4ByteFromTime(data, item.getStartTime());
            } else {
                add4ByteFromTime(data, 0L);
            }

            if (item.getMoveHourly() != null) {
                add1BytesFromBoolean(data, item.getMoveHourly());
            } else {
                add1BytesFromBoolean(data, Boolean.FALSE);
            }
        }

        return data;
    }

    /**
     * Sections here are optional. Tags 0x10 to 0x13 appear only when their data exists, so a body
     * with nothing set is an empty list and the caller sends length 0.
     */
    public static List<Byte> createAllStepWearableMessageBodyByte(AllStepBackSyncWMBody allStepBackSyncWMBody) {
        if (allStepBackSyncWMBody == null ) {
            WLOG.d(TAG, " createAllStepWearableMessageBodyByte: Null data ");
            return null;
        }

        List<Byte> data = new ArrayList<>();
        AllStepBackSyncWMBody.AllStepBackSyncRecommendationData recommendationData = allStepBackSyncWMBody.getRecommendationData();
        if (recommendationData != null) {
            WLOG.w(TAG, "All steps back sync, recommendationData: datauuid" + recommendationData.getDatauuid() +
                                " set time: " + recommendationData.getSetTime() + " value " + recommendationData.getValue());
            /* Add recommendation data */
            data.add((byte) 0x10);
            if (recommendationData.getDatauuid() != null) {
                add16ByteStringFromStringUUID(data, recommendationData.getDatauuid());
            } else {
                add4ByteFromTime(data, 0L);
            }

            if (recommendationData.getUpdateTime() != null) {
                add4ByteFromTime(data, recommendationData.getUpdateTime());
            } else {
                add4ByteFromTime(data, 0L);
            }

            if (recommendationData.getSetTime() != null) {
                add4ByteFromTime(data, recommendationData.getSetTime());
            } else {
                add4ByteFromTime(data, 0L);
            }

            if (recommendationData.getTimeOffset() != null) {
                add4BytesFromLong(data, recommendationData.getTimeOffset());
            } else {
                add4BytesFromLong(data, 0L);
            }

            if (recommendationData.getValue() != null) {
                add4BytesFromInteger(data, recommendationData.getValue());
            } else {
                add4BytesFromInteger(data, 0);
            }
        }
        List<Byte> binningData = createAllStepBinningDataListByte(allStepBackSyncWMBody.getBinningDataList());
        // The binning builder returns null for a null or empty list, so in that case tag 0x11 and
        // its length are both left out.
        if ((binningData != null) && (!binningData.isEmpty())) {
            /* Add Binning data list */
            data.add((byte) 0x11);
            // This is the byte count of the binning entries, not the entry count.
            add4BytesFromInteger(data, binningData.size());
            data.addAll(binningData);
        }

        if (allStepBackSyncWMBody.getAllStepDate() != null) {
            data.add((byte) 0x12);
            addBytesFromString(data, allStepBackSyncWMBody.getAllStepDate(), true);

        }
        if (allStepBackSyncWMBody.getAllStepMessage() != null) {
            data.add((byte) 0x13);
            addBytesFromString(data, allStepBackSyncWMBody.getAllStepMessage(), true);
        }

        return data;
    }

    /**
     * Returns null for a null or empty list. Otherwise each entry adds index, steps, calorie,
     * distance, walk steps and run steps in that order, with zero where a value is null. Any
     * exception makes the whole result null.
     */
    public static List<Byte> createAllStepBinningDataListByte(List<AllStepBackSyncWMBody.AllStepBackSyncBinningData> binningDataList) {
        if (binningDataList == null || (binningDataList.isEmpty())) {
            WLOG.d(TAG, " createAllStepBinningDataListByte: Null data ");
            return null;
        }

        try {
            List<Byte> data = new ArrayList<>();
            WLOG.w(TAG, "All steps back sync, binningDataList: size: " + binningDataList.size());
            if (!binningDataList.isEmpty()) {
                for (AllStepBackSyncWMBody.AllStepBackSyncBinningData item : binningDataList) {
                    if (item.getIndex() != null) {
                        add4BytesFromInteger(data, item.getIndex());
                    } else {
                        add4BytesFromInteger(data, 0);
                    }
                    if (item.getSteps() != null) {
                        add4BytesFromInteger(data, item.getSteps());
                    } else {
                        add4BytesFromInteger(data, 0);
                    }
                    if (item.getCalorie() != null) {
                        add4BytesFromFloat(data, item.getCalorie());
                    } else {
                        add4BytesFromFloat(data, 0f);
                    }
                    if (item.getDistance() != null) {
                        add4BytesFromFloat(data, item.getDistance());
                    } else {
                        add4BytesFromFloat(data, 0f);
                    }
                    if (item.getWalkStep() != null) {
                        add4BytesFromInteger(data, item.getWalkStep());
                    } else {
                        add4BytesFromInteger(data, 0);
                    }
                    if (item.getRunStep() != null) {
                        add4BytesFromInteger(data, item.getRunStep());
                    } else {
                        add4BytesFromInteger(data, 0);
                    }
                }
            } else {
                WLOG.w(TAG, "All steps back sync, binningDataList: empty");
            }
            return data;
        }
        catch (Exception e) {
            WLOG.exel(TAG, e);
            return null;
        }
    }

    /**
     * Builds the full all-step message in this order: tag 0xE0 with a two-byte message id, the
     * fixed bytes 0x1D and 0x85, a one-byte RNReceiver, then the tagged device, version and body
     * sections. When the message is null the list is returned empty, never null.
     */
    public static List<Byte> createAllStepWearableMessageByte( int messageId, AllStepWearableMessage allStepWearableMessage) {
        /* data list for send to device */
        List<Byte> datalist =  new ArrayList<>();
        WLOG.d(TAG, "**************************AllStepWearableMessage Byte parse Start**************************");
        if (allStepWearableMessage != null) {
            /* Add message id */
            datalist.add((byte) 0xE0);
            FunctionUtil.addTwoBytes(datalist, messageId);

            /* Add profile instance ID */
            datalist.add((byte) 0x1D);

            /* Add profile instance ID */
            datalist.add((byte) 0x85);

            /* Add RNReceiver */
            if (allStepWearableMessage.getRNReceiver() != null) {
                // RNReceiver has no tag of its own and is placed only by its position right after
                // 0x85.
                add1BytesFromInteger(datalist, allStepWearableMessage.getRNReceiver());
            } else {
                datalist.add((byte) 0x00);
            }

            /* Add device */
            datalist.add((byte) 0x02);
            if (allStepWearableMessage.getDevice() != null) {
                add2BytesFromInt(datalist, allStepWearableMessage.getDevice());
            } else {
                add2BytesFromInt(datalist, 0);
            }

            /* Add version */
            datalist.add((byte) 0x03);
            if (allStepWearableMessage.getVersion() !=null) {
                // The version is split on dots and only the first two parts are sent, one byte
                // each, so "3.1" becomes 3 and 1 and "3.1.7" drops the 7. A part that is not a
                // number throws NumberFormatException, which this method does not catch. A part
                // above 255 keeps only its low 8 bits, so 300 is sent as 44.
                String[] version = allStepWearableMessage.getVersion().toString().split("\\.");
                // With fewer than two parts nothing follows the 0x03 tag, so the message is two
                // bytes shorter than with a two-part or null version.
                if(version.length >=2) {
                    datalist.add((byte) Integer.parseInt(version[0]));
                    datalist.add((byte) Integer.parseInt(version[1]));
                }
            } else {
                // A null version still takes two zero bytes, the same width as major and minor.
                add2BytesFromInt(datalist, 0);
            }

            /* Add All Step Back Sync Data */
            datalist.add((byte) 0x1E);
            if (allStepWearableMessage.getAllStepBackSyncData() != null) {
                List<Byte> data = createAllStepWearableMessageBodyByte(allStepWearableMessage.getAllStepBackSyncData());
                // data cannot be null here, because the body builder returns null only for a null
                // argument, which this branch excludes.
                add4BytesFromInteger(datalist, data.size());
                datalist.addAll(data);
            }
            else {
                add4BytesFromInteger(datalist, 0);
            }
        }
        WLOG.d(TAG, "**************************AllStepWearableMessage Byte parse End**************************");
        return datalist;
    }

    /**
     * Writes the update time, the number taken from the datauuid, then distance, duration, enable
     * and type from the JSON text value. Any failure after the update time returns null and drops
     * the bytes already written. Such failures include a null datauuid, a non-numeric id, or text
     * that Gson cannot turn into an object.
     */
    private static List<Byte> createAutoLapByte(HealthPreferences healthPreferences) {
        if (healthPreferences == null) {
            WLOG.d(TAG, " createAutoLapByte: Null data ");
            return null;
        }

        WLOG.d(TAG, "createAutoLapByte");
        List<Byte> datalist =  new ArrayList<>();
        /* Add time creation */
        if(healthPreferences.getUpdateTime()!=null)
        {
            add4ByteFromTime(datalist,healthPreferences.getUpdateTime());
        }else{
            add4ByteFromTime(datalist,0L);
        }
        try  {
            // The "34-" text is removed and the part before the first dot is parsed, so "34-12.5"
            // gives 12.
            String[] subStr = healthPreferences.getDatauuid().replace("34-", "").split("\\.");
            add4BytesFromInteger(datalist, Integer.parseInt(subStr[0]));

                ExerciseSettingTextBlob  exerciseSettingTextBlob  = new Gson().fromJson(healthPreferences.getText_value(),  ExerciseSettingTextBlob.class);

                if(exerciseSettingTextBlob.getDistance()!=null)
                {
                    add4BytesFromFloat(datalist,exerciseSettingTextBlob.getDistance());
                }else{
                    add4BytesFromFloat(datalist,0f);
                }
                if(exerciseSettingTextBlob.getDuration()!=null){
                    add4BytesFromInteger(datalist,exerciseSettingTextBlob.getDuration());
                }else{
                    add4BytesFromInteger(datalist,0);
                }
                if(exerciseSettingTextBlob.getEnable()!=null)
                {
                    add1BytesFromBoolean(datalist,exerciseSettingTextBlob.getEnable());
                }else{
                    // A null enable is written through the integer writer as 0, so the field keeps
                    // its one-byte slot.
                    add1BytesFromInteger(datalist,0);
                }

                if(exerciseSettingTextBlob.getType()!=null)
                {
                    add1BytesFromInteger(datalist,exerciseSettingTextBlob.getType());
                }else{
                    add1BytesFromInteger(datalist,0);
                }

             } catch (Exception e) {
            WLOG.e(TAG, "createAutoLapByte Exception : "+ e.getLocalizedMessage());
            e.printStackTrace();
            return null;
        }
        return datalist;
    }

    /**
     * Consumes the list: each badge is removed as it is written, so the caller's list is empty
     * afterwards, or partly emptied if an exception stops the loop. An unmodifiable list throws on
     * remove, which is caught and makes the whole result null.
     */
    public static List<Byte> createBadgeByteData(List<Badge> data)  {
        if (data == null || (data.isEmpty())) {
            WLOG.e(TAG, "createBadgeByteData data null");
            return null;
        }
        WLOG.d(TAG, "createBadgeByteData");

        List<Byte> datalist = new ArrayList<>();
        /* add the badge key */
        datalist.add((byte) 0x96);
        try {
            while (data.size()>0){

                // Each badge is preceded by a continuation byte, 0x01 when more badges follow and
                // 0x00 for the last, so three badges get 01, 01, 00.
                if(data.size()==1)
                {
                    datalist.add((byte) 0x00);
                }else{
                    datalist.add((byte) 0x01);
                }
                Badge badge = data.remove(0);

                List<Byte> badgeData = generateBadgeByteData(badge);
                // A badge that encodes to nothing still gets a zero length, so every badge has a
                // continuation byte and a length.
                if ((badgeData != null) && !badgeData.isEmpty()) {
                    add4BytesFromInteger(datalist, badgeData.size());
                    datalist.addAll(badgeData);
                }
                else {
                    add4BytesFromInteger(datalist,0);
                }
            }
        } catch (Exception e) {
            WLOG.exel(TAG, e);
            return null;
        }
        return datalist;
    }

    /**
     * Uses the same consuming loop and continuation bytes as the badge builder, under tag 0x0F.
     * Items carry no length prefix, only a tag byte before each field, so item boundaries follow
     * only from the field sizes.
     */
    public static List<Byte> createCaffeineIntakeByte(List<CaffeineIntakeTrackerData> data)  {
        if (data == null || (data.isEmpty())) {
            WLOG.d(TAG, " CaffeineIntakeStringToByte: Null data ");
            return null;
        }
        WLOG.d(TAG, "CaffeineIntakeStringToByte");

        try {
            List<Byte> datalist = new ArrayList<>();
            datalist.add((byte)0x0F);
            while (data.size()>0){
                if(data.size()==1)
                {
                    datalist.add((byte) 0x00);
                }else{
                    datalist.add((byte) 0x01);
                }
                CaffeineIntakeTrackerData item = data.remove(0);
                datalist.add((byte) 0x75);
                if(item.getDatauuid()!=null)
                {
                    add16ByteStringFromStringUUID(datalist,item.getDatauuid());
                }else{
                    add4ByteFromTime(datalist,0L);
                }

                datalist.add((byte) 0x01);
                if(item.getStartTime()!=null)
                {
                    add4ByteFromTime(datalist,item.getStartTime());
                }else{
                    add4ByteFromTime(datalist,0L);
                }

                datalist.add((byte) 0x05);
                if(item.getUpdateTime()!=null)
                {
                    add4ByteFromTime(datalist,item.getUpdateTime());
                }else{
                    add4ByteFromTime(datalist,0L);
                }

                datalist.add((byte) 0x02);
                if(item.getCreateTime()!=null)
                {
                    add4ByteFromTime(datalist,item.getCreateTime());
                }else{
                    add4ByteFromTime(datalist,0L);
                }

                datalist.add((byte) 0x03);
                if(item.getTimeOffset()!=null)
                {
                    add4BytesFromLong(datalist,item.getTimeOffset());
                }else{
                    add4BytesFromLong(datalist,0L);
                }

                datalist.add((byte) 0xA1);
                if(item.getAmount()!=null)
                {
                    add4BytesFromFloat(datalist,item.getAmount());
                }else{
                    add4BytesFromFloat(datalist,0f);
                }

                datalist.add((byte) 0xA2);
                if(item.getUnitAmount()!=null)
                {
                    add4BytesFromFloat(datalist,item.getUnitAmount());
                }else{
                    add4BytesFromFloat(datalist,0f);
                }
            }
            return datalist;

        } catch (Exception e) {
            WLOG.exel(TAG, e);
            return null;
        }
    }

    /*
     * Turns lists of Moden health records into byte lists: a record type byte first, then for
     * each record a flag (1 while more records follow, 0 for the last one) and its encoded bytes,
     * usually preceded by their 4-byte length. The input lists are emptied while encoding.
     */


    /**
     * Returns null for a null or empty list, or if encoding throws. Otherwise it returns type byte
     * 23 followed by one flagged, tagged record per input element.
     */
    public static List<Byte> createCaloriesBurnedByteData(List<CaloriesBurned> caloriesBurnedToSend) {
        if (caloriesBurnedToSend == null || caloriesBurnedToSend.isEmpty()) {
            WLOG.e(TAG, "createCaloriesBurnedByteData data null");
            return null;
        }

        WLOG.d(TAG, "createCaloriesBurnedByteData");

        List<Byte> caloriesBurnedBytes = new ArrayList<Byte>();
        try {
            Byte caloriesBurnedRecordName = (byte) 23;
            caloriesBurnedBytes.add(caloriesBurnedRecordName);

            // Records are taken off the front of the caller's list, so the list is empty after a
            // successful call. If an exception stops the loop, the records already removed are
            // lost, the method returns null, and only the unprocessed tail stays in the list.
            while (caloriesBurnedToSend.size() > 0) {
                // The flag is chosen before the removal. With three records the flags come out 1,
                // 1, 0, so only the last record carries 0.
                if (caloriesBurnedToSend.size() == 1) {
                    caloriesBurnedBytes.add((byte) 0);
                } else {
                    caloriesBurnedBytes.add((byte) 1);
                }

                CaloriesBurned caloriesBurned = caloriesBurnedToSend.remove(0);


                // Unlike the other record types, calorie records are written inline with no length
                // prefix: a field tag byte, then its value, in this fixed order. A null field is
                // written as zero, so every record has the same field sequence and tags.
                Byte dayTime = (byte) 112;
                caloriesBurnedBytes.add(dayTime);
                if (caloriesBurned.getDayTime() != null) {
                    add4ByteFromTime(caloriesBurnedBytes, caloriesBurned.getDayTime());
                } else {
                    add4ByteFromTime(caloriesBurnedBytes, 0L);
                }

                Byte activeCalorie = (byte) 113;
                caloriesBurnedBytes.add(activeCalorie);
                if (caloriesBurned.getActiveCalorie() != null) {
                    add4BytesFromFloat(caloriesBurnedBytes, caloriesBurned.getActiveCalorie());
                } else {
                    add4BytesFromFloat(caloriesBurnedBytes, 0f);

                }

                Byte restCalories = (byte) 114;
                caloriesBurnedBytes.add(restCalories);
                if (caloriesBurned.getRestCalorie() != null) {
                    add4BytesFromFloat(caloriesBurnedBytes, caloriesBurned.getRestCalorie());
                } else {
                    add4BytesFromFloat(caloriesBurnedBytes, 0f);
                }

                Byte tefCalorie = (byte) 115;
                caloriesBurnedBytes.add(tefCalorie);
                if (caloriesBurned.getTefCalorie() != null) {
                    add4BytesFromFloat(caloriesBurnedBytes, caloriesBurned.getTefCalorie());
                } else {
                    add4BytesFromFloat(caloriesBurnedBytes, 0f);
                }

                Byte activeTime = (byte) 116;
                caloriesBurnedBytes.add(activeTime);
                if (caloriesBurned.getActiveTime() != null) {
                    add4BytesFromInteger(caloriesBurnedBytes, caloriesBurned.getActiveTime());
                } else {
                    add4BytesFromInteger(caloriesBurnedBytes, 0);
                }

                // Tag values above 127 are written as negative casts: -105 is 0x97, or 151
                // unsigned.
                Byte createSHVersion = (byte) -105;
                caloriesBurnedBytes.add(createSHVersion);
                if (caloriesBurned.getCreateShVersion() != null) {
                    add4BytesFromLong(caloriesBurnedBytes, caloriesBurned.getCreateShVersion());
                } else {
                    add4BytesFromLong(caloriesBurnedBytes, 0L);
                }

                Byte modifySHVersion = (byte) -103;
                caloriesBurnedBytes.add(modifySHVersion);
                if (caloriesBurned.getModifyShVersion() != null) {
                    add4BytesFromLong(caloriesBurnedBytes, caloriesBurned.getModifyShVersion());
                } else {
                    add4BytesFromLong(caloriesBurnedBytes, 0L);
                }
            }
        } catch (Exception e) {
            WLOG.exel(TAG, e);
            return null;
        }


        return caloriesBurnedBytes;
    }

    public static List<Byte> createCaloriesBurnedDetailsByteData(List<CalorieBurnedDetails> caloriesBurnedDetailsToSend) {

        if (caloriesBurnedDetailsToSend == null || caloriesBurnedDetailsToSend.isEmpty()) {
            WLOG.e(TAG, "createCaloriesBurnedByteData data null");
            return null;
        }

        WLOG.d(TAG, "createCaloriesBurnedDetailsByteData");

        List<Byte> calorieBurnedDetailsBytes = new ArrayList<Byte>();
        // The type byte is added outside the try, but a failure still returns null, so it is never
        // returned on its own.
        Byte caloridetails = (byte) 127;
        calorieBurnedDetailsBytes.add(caloridetails);
        try {
            while (caloriesBurnedDetailsToSend.size() > 0) {
                if (caloriesBurnedDetailsToSend.size() == 1) {
                    calorieBurnedDetailsBytes.add((byte) 0);
                } else {
                    calorieBurnedDetailsBytes.add((byte) 1);
                }

                CalorieBurnedDetails details = caloriesBurnedDetailsToSend.remove(0);
                // Each record's body is prefixed with its size. A null or empty body writes size 0
                // and nothing after it, so the record still takes one flag and one length.
                // Example: a 40-byte body gives length 40, then those 40 bytes.
                List<Byte> detailsBytes = generateCaloriesBurnedDetailsByteData(details);
                if (detailsBytes != null && !detailsBytes.isEmpty()) {
                    // The size counts Byte elements, so it equals the number of bytes appended on
                    // the next line.
                    add4BytesFromInteger(calorieBurnedDetailsBytes, detailsBytes.size());
                    calorieBurnedDetailsBytes.addAll(detailsBytes);
                } else {
                    add4BytesFromInteger(calorieBurnedDetailsBytes, 0);
                }
            }

        } catch (Exception e) {
            WLOG.exel(TAG, e);
            return null;
        }

        return calorieBurnedDetailsBytes;
    }

    /**
     * Encodes each activity as type, active time, calorie and distance in that order. There are no
     * tags and no separator between activities, so a reader relies on the fixed field order and on
     * the length written by the caller. It iterates without removing, so unlike the list encoders
     * it leaves the caller's list intact. Any exception discards the whole result and returns
     * null.
     */
    public static List<Byte> createCaloriesBurnedDetailsExtraActivityByte(List<CalorieBurnedDetails.CalorieBurnedDetailExtraActivity> activities) {

        if (activities == null || activities.isEmpty()) {
            WLOG.d(TAG, " createCaloriesBurnedDetailsExtraActivityByte: Null data ");
            return null;
        }
        List<Byte> act = new ArrayList<Byte>();
        try {
            for (CalorieBurnedDetails.CalorieBurnedDetailExtraActivity activity : activities) {
                if (activity.getType() != null) {
                    add4BytesFromInteger(act, activity.getType());
                } else {
                    add4BytesFromInteger(act, 0);
                }

                if (activity.getActiveTime() != null) {
                    add4ByteFromTime(act, activity.getActiveTime());
                } else {
                    add4ByteFromTime(act, 0L);
                }

                if (activity.getCalorie() != null) {
                    add4BytesFromFloat(act, activity.getCalorie());
                } else {
                    add4BytesFromFloat(act, 0f);
                }

                if (activity.getDistance() != null) {
                    add4BytesFromFloat(act, activity.getDistance());
                } else {
                    add4BytesFromFloat(act, 0f);
                }
            }
        } catch (Exception e) {
            WLOG.exel(TAG, e);
            return null;
        }
        return act;
    }

    /**
     * Builds the tagged body for one extra data object: tags 24 to 30 in this order, each followed
     * by its value, with null fields written as zero. There is no try block, so an exception from
     * a getter or helper reaches the caller. It returns null only for a null argument.
     */
    public static List<Byte> createCaloriesBurnedDetailsExtraByte(CalorieBurnedDetails.CalorieBurnedDetailExtraData extra) {

        if (extra == null) {
            WLOG.d(TAG, " createCaloriesBurnedDetailsExtraByte: Null data ");
            return null;
        }

        List<CalorieBurnedDetails.CalorieBurnedDetailExtraActivity> activities = extra.getActivityList();

        List<Byte> listData = new ArrayList<Byte>();
        Byte height = (byte) 24;
        // Height and weight are floats, with null written as 0f, so a missing value cannot be told
        // apart from a real zero.
        listData.add(height);
        if (extra.getHeight() != null) {
            add4BytesFromFloat(listData, extra.getHeight());
        } else {
            add4BytesFromFloat(listData, 0f);
        }

        Byte weight = (byte) 25;
        listData.add(weight);
        if (extra.getWeight() != null) {
            add4BytesFromFloat(listData, extra.getWeight());
        } else {
            add4BytesFromFloat(listData, 0f);
        }

        Byte gender = (byte) 26;
        listData.add(gender);
        int genderInt = -1;
        if (extra.getGender() != null && extra.getGender().length() > 0) {
            // Only the first character is kept, masked to its low 8 bits: "M" gives 77, while a
            // character above 255 loses its high bits, e.g. U+0141 gives 0x41. A null or empty
            // gender writes 0.
            genderInt = extra.getGender().charAt(0) & 0xFF;
            listData.add((byte) genderInt);
        } else {
            listData.add((byte) 0);
        }

        Byte age = (byte) 27;
        listData.add(age);
        if (extra.getAge() != null) {
            // Age is the only integer field here written with add1BytesFromInteger instead of
            // add4BytesFromInteger.
            add1BytesFromInteger(listData, extra.getAge());
        } else {
            add1BytesFromInteger(listData, 0);
        }

        Byte activityLevel = (byte) 28;
        listData.add(activityLevel);
        if (extra.getActivityLevel() != null) {
            add4BytesFromInteger(listData, extra.getActivityLevel());
        } else {
            add4BytesFromInteger(listData, 0);
        }

        Byte stepCount = (byte) 29;
        listData.add(stepCount);
        if (extra.getStepCount() != null) {
            add4BytesFromInteger(listData, extra.getStepCount());
        } else {
            add4BytesFromInteger(listData, 0);
        }

        Byte extraActivity = (byte) 30;
        listData.add(extraActivity);

        // The activity block is length-prefixed. A null or empty activity list, or an encoding
        // failure (which returns null), writes length 0 with no bytes after it.
        if (activities != null && activities.size() > 0) {
            List<Byte> act = createCaloriesBurnedDetailsExtraActivityByte(activities);
            if (act != null && !act.isEmpty()) {
                // The length counts the activity bytes only, not the tag byte 30 before it.
                add4BytesFromInteger(listData, act.size());
                listData.addAll(act);
            } else {
                add4BytesFromInteger(listData, 0);
            }
        } else {
            add4BytesFromInteger(listData, 0);
        }
        return listData;
    }

    /**
     * Same layout as the other cycle encoders: type byte 122, then for each record a flag, a
     * length and the body from generateCervicalMucusByteData. It returns null for a null or empty
     * list or on any exception.
     */
    public static List<Byte> createCervicalMucusByte(List<CervicalMucus> cervicalMucusList) {

        if (cervicalMucusList == null || cervicalMucusList.isEmpty()) {
            WLOG.e(TAG, "createCervicalMucusByte data null");
            return null;
        }

        WLOG.d(TAG, "createCervicalMucusByte");

        List<Byte> cmBytes = new ArrayList<Byte>();
        Byte cm = (byte) 122;
        cmBytes.add(cm);
        try {
            while (cervicalMucusList.size() > 0) {
                if (cervicalMucusList.size() == 1) {
                    cmBytes.add((byte) 0);
                } else {
                    cmBytes.add((byte) 1);
                }

                CervicalMucus cervicalMucus = cervicalMucusList.remove(0);
                List<Byte> cervicalMucuBytes = generateCervicalMucusByteData(cervicalMucus);
                if (cervicalMucuBytes != null && !cervicalMucuBytes.isEmpty()) {
                    add4BytesFromInteger(cmBytes, cervicalMucuBytes.size());
                    cmBytes.addAll(cervicalMucuBytes);
                } else {
                    add4BytesFromInteger(cmBytes, 0);
                }
            }

        } catch (Exception e) {
            WLOG.exel(TAG, e);
            return null;
        }
        return cmBytes;
    }

    public static List<Byte> createCustomExerciseByte(List<CustomExercise> customExerciseList) {
        if (customExerciseList == null || customExerciseList.isEmpty()) {
            WLOG.d(TAG, "customExerciseList :: null data");
            return null;
        }
        WLOG.d(TAG, "createCustomExerciseByte");

        List<Byte> cExerciseBytes = new ArrayList<Byte>();
        // -101 is 0x9B, or 155 unsigned.
        Byte cm = (byte) -101;
        cExerciseBytes.add(cm);
        try {
            while (customExerciseList.size() > 0) {
                // The test is written the other way round from the other methods, but the output
                // is the same: 1 unless this is the last record.
                if (customExerciseList.size() != 1) {
                    cExerciseBytes.add((byte) 1);
                } else {
                    cExerciseBytes.add((byte) 0);
                }
                CustomExercise customExerciseData = customExerciseList.remove(0);
                List<Byte> customExerciseBytes = generateCustomExerciseBytes(customExerciseData);
                if (customExerciseBytes != null && !customExerciseBytes.isEmpty()) {
                    add4BytesFromInteger(cExerciseBytes, customExerciseBytes.size());
                    cExerciseBytes.addAll(customExerciseBytes);
                } else {
                    add4BytesFromInteger(cExerciseBytes, 0);
                }
            }

        } catch (Exception e) {
            WLOG.exel(TAG, e);
            return null;
        }
        return cExerciseBytes;
    }

    public static List<Byte> createCycleCustomLogBytes(List<CycleCustomLog> cycleCustomLogsList) {

        if (cycleCustomLogsList == null || cycleCustomLogsList.isEmpty()) {
            WLOG.d(TAG, "createCycleCustomLogBytes : Null data");
            return null;
        }

        WLOG.d(TAG, "********** createCycleCustomLogBytes *************");

        List<Byte> cCustomLogListBytes = new ArrayList<Byte>();
        Byte customLog = (byte) -93;
        cCustomLogListBytes.add(customLog);
        try {
            while (cycleCustomLogsList.size() > 0) {
                if (cycleCustomLogsList.size() == 1) {
                    cCustomLogListBytes.add((byte) 0);
                } else {
                    cCustomLogListBytes.add((byte) 1);
                }
                CycleCustomLog cycleCustomLogsData = cycleCustomLogsList.remove(0);
                List<Byte> customLogBytes = generateCycleCustomLogBytes(cycleCustomLogsData);
                if (customLogBytes != null && !customLogBytes.isEmpty()) {
                    add4BytesFromInteger(cCustomLogListBytes, customLogBytes.size());
                    cCustomLogListBytes.addAll(customLogBytes);
                } else {
                    add4BytesFromInteger(cCustomLogListBytes, 0);
                }
            }
        } catch (Exception e) {
            WLOG.exel(TAG, e);
            return null;
        }
        return cCustomLogListBytes;
    }

    public static List<Byte> createCycleFactorByte(List<CycleFactor> cycleFactorList) {

        if (cycleFactorList == null || cycleFactorList.isEmpty()) {
            WLOG.e(TAG, "createCycleFactorByte data null");
            return null;
        }

        WLOG.d(TAG, "createCycleFactorByte");
        List<Byte> cFactorListBytes = new ArrayList<Byte>();
        Byte flow = (byte) 123;
        cFactorListBytes.add(flow);
        try {
            while (cycleFactorList.size() > 0) {
                if (cycleFactorList.size() != 1) {
                    cFactorListBytes.add((byte) 1);

                } else {
                    cFactorListBytes.add((byte) 0);
                }
                CycleFactor cycleFactor = cycleFactorList.remove(0);
                List<Byte> factorBytes = generateCycleFactorByteData(cycleFactor);
                if (factorBytes != null && !factorBytes.isEmpty()) {
                    add4BytesFromInteger(cFactorListBytes, factorBytes.size());
                    cFactorListBytes.addAll(factorBytes);
                } else {
                    add4BytesFromInteger(cFactorListBytes, 0);
                }
            }

        } catch (Exception e) {
            WLOG.exel(TAG, e);
            return null;
        }
        return cFactorListBytes;
    }

    public static List<Byte> createCycleFlowByteData(List<CycleFlow> cycleFlowList) {
        if (cycleFlowList == null || cycleFlowList.isEmpty()) {
            WLOG.e(TAG, "createCycleFlowByteData data null");
            return null;
        }

        WLOG.d(TAG, "createCycleFlowByteData");


        List<Byte> cFlowListBytes = new ArrayList<Byte>();
        Byte flow = (byte) 113;
        cFlowListBytes.add(flow);
        try {
            while (cycleFlowList.size() > 0) {
                if (cycleFlowList.size() == 1) {
                    cFlowListBytes.add((byte) 0);

                } else {
                    cFlowListBytes.add((byte) 1);
                }
                CycleFlow cycleFlow = cycleFlowList.remove(0);
                List<Byte> flowBytes = generateCycleFlowByteData(cycleFlow);
                if (flowBytes != null && !flowBytes.isEmpty()) {
                    add4BytesFromInteger(cFlowListBytes, flowBytes.size());
                    cFlowListBytes.addAll(flowBytes);
                } else {
                    add4BytesFromInteger(cFlowListBytes, 0);
                }
            }

        } catch (Exception e) {
            WLOG.exel(TAG, e);
            return null;
        }

        return cFlowListBytes;
    }

    public static List<Byte> createCycleLHTestDataByteList(List<CycleLHTest> cLhTestList) {
        // Only null is rejected here. An empty list does not return null; it gives a one-element
        // result holding just the type byte.
        if (cLhTestList == null) {
            WLOG.d(TAG, "createCycleLHTestDataByteList :: NULL DATA");
            return null;
        }

        WLOG.d(TAG, "createCycleLHTestDataByteList");
        try {
            // Here the buffer is built and returned inside the try. The result matches the other
            // encoders: null on any exception, otherwise the full byte list.
            List<Byte> cLhTestBytes = new ArrayList<Byte>();
            Byte lHType = (byte) -105;
            cLhTestBytes.add(lHType);

            while (cLhTestList.size() > 0) {
                if (cLhTestList.size() == 1) {
                    cLhTestBytes.add((byte) 0);
                } else {
                    cLhTestBytes.add((byte) 1);
                }

                CycleLHTest lhTest = cLhTestList.remove(0);
                List<Byte> lhBytes = generateCycleLHTestByte(lhTest);
                if (lhBytes != null && !lhBytes.isEmpty()) {
                    add4BytesFromInteger(cLhTestBytes, lhBytes.size());
                    cLhTestBytes.addAll(lhBytes);
                } else {
                    add4BytesFromInteger(cLhTestBytes, 0);
                }
            }
            return cLhTestBytes;

        } catch (Exception e) {
            WLOG.exel(TAG, e);
            return null;
        }
    }

    public static List<Byte> createCycleMoodByteData(List<CycleMood> cycleMoodList) {
        if (cycleMoodList == null || cycleMoodList.isEmpty()) {
            WLOG.e(TAG, "createCycleMoodByteData data null");
            return null;
        }

        WLOG.d(TAG, "createCycleMoodByteData");


        List<Byte> cMoodListBytes = new ArrayList<Byte>();
        Byte mood = (byte) 114;
        cMoodListBytes.add(mood);

        try {


            while (cycleMoodList.size() > 0) {
                if (cycleMoodList.size() == 1) {
                    cMoodListBytes.add((byte) 0);

                } else {
                    cMoodListBytes.add((byte) 1);
                }
                CycleMood cycleMood = cycleMoodList.remove(0);
                List<Byte> moodBytes = generateCycleMoodByteData(cycleMood);
                if (moodBytes != null && !moodBytes.isEmpty()) {
                    add4BytesFromInteger(cMoodListBytes, moodBytes.size());
                    cMoodListBytes.addAll(moodBytes);
                } else {
                    add4BytesFromInteger(cMoodListBytes, 0);
                }
            }

        } catch (Exception e) {
            WLOG.exel(TAG, e);
            return null;
        }


        return cMoodListBytes;
    }

    public static List<Byte> createCycleNoteDataByte(List<CycleNote> cycleNoteList) {
        if (cycleNoteList == null || cycleNoteList.isEmpty()) {
            WLOG.d(TAG, "createCycleNoteDataByte :: NULL DATA");
            return null;
        }

        WLOG.d(TAG, "createCycleNoteDataByte");

        try {
            // As in the LH test encoder, the buffer lives inside the try, so a failure returns
            // null and nothing partial.
            List<Byte> cNoteListBytes = new ArrayList<Byte>();
            Byte note = (byte) 115;
            cNoteListBytes.add(note);

            while (cycleNoteList.size() > 0) {
                if (cycleNoteList.size() == 1) {
                    cNoteListBytes.add((byte) 0);

                } else {
                    cNoteListBytes.add((byte) 1);
                }
                CycleNote cycleNote = cycleNoteList.remove(0);
                List<Byte> noteBytes = generateCycleNoteByte(cycleNote);
                if (noteBytes != null && !noteBytes.isEmpty()) {
                    add4BytesFromInteger(cNoteListBytes, noteBytes.size());
                    cNoteListBytes.addAll(noteBytes);
                } else {
                    add4BytesFromInteger(cNoteListBytes, 0);
                }
            }

            return cNoteListBytes;
        } catch (Exception e) {
            WLOG.exel(TAG, e);
            return null;
        }
    }

    public static List<Byte> createCyclePredictionByteData(List<CyclePrediction> cyclePredictionList) {
        if (cyclePredictionList == null || cyclePredictionList.isEmpty()) {
            WLOG.e(TAG, "createCyclePredictionByteData data null");
            return null;
        }

        WLOG.d(TAG, "createCyclePredictionByteData");


        List<Byte> cPredictionListBytes = new ArrayList<Byte>();
        Byte prediction = (byte) 119;
        cPredictionListBytes.add(prediction);

        try {
            while (cyclePredictionList.size() > 0) {

                if (cyclePredictionList.size() == 1) {
                    cPredictionListBytes.add((byte) 0);

                } else {
                    cPredictionListBytes.add((byte) 1);
                }
                CyclePrediction cyclePrediction = cyclePredictionList.remove(0);
                List<Byte> predictBytes = generateCyclePredictionByteData(cyclePrediction);
                if (predictBytes != null && !predictBytes.isEmpty()) {
                    add4BytesFromInteger(cPredictionListBytes, predictBytes.size());
                    cPredictionListBytes.addAll(predictBytes);
                } else {
                    add4BytesFromInteger(cPredictionListBytes, 0);
                }
            }

        } catch (Exception e) {
            WLOG.exel(TAG, e);
            return null;
        }

        return cPredictionListBytes;
    }

    public static List<Byte> createCyclePreferredBytes(List<CyclePreferred> cPreferredList) {
        if (cPreferredList == null || cPreferredList.isEmpty()) {
            WLOG.d(TAG, "createCyclePreferredBytes : Null data");
            return null;
        }

        WLOG.d(TAG, "********** createCyclePreferredBytes *************");

        List<Byte> cPreferredListBytes = new ArrayList<Byte>();
        Byte preferredList = (byte) -92;
        cPreferredListBytes.add(preferredList);
        try {
            while (cPreferredList.size() > 0) {
                if (cPreferredList.size() == 1) {
                    cPreferredListBytes.add((byte) 0);
                } else {
                    cPreferredListBytes.add((byte) 1);
                }
                CyclePreferred cyclePreferred = cPreferredList.remove(0);
                List<Byte> preferredBytes = generateCyclePreferredBytes(cyclePreferred);
                // Only a null body gets the explicit zero length here. An empty body has size 0,
                // so the bytes written match the other record types.
                if (preferredBytes != null) {
                    add4BytesFromInteger(cPreferredListBytes, preferredBytes.size());
                    cPreferredListBytes.addAll(preferredBytes);
                } else {
                    add4BytesFromInteger(cPreferredListBytes, 0);
                }
            }
        } catch (Exception e) {
            WLOG.exel(TAG, e);
            return null;
        }
        return cPreferredListBytes;
    }

    public static List<Byte> createCycleProfileByteData(List<CycleProfile> cycleProfileList) {
        if (cycleProfileList == null || cycleProfileList.isEmpty()) {
            WLOG.e(TAG, "createCycleProfileByteData data null");
            return null;
        }

        WLOG.d(TAG, "createCycleProfileByteData");


        List<Byte> cProfileListBytes = new ArrayList<Byte>();

        Byte userProfile = (byte) 116;
        cProfileListBytes.add(userProfile);
        try {
            while (cycleProfileList.size() > 0) {

                if (cycleProfileList.size() == 1) {
                    cProfileListBytes.add((byte) 0);
                } else {
                    cProfileListBytes.add((byte) 1);
                }
                CycleProfile cycleProfile = cycleProfileList.remove(0);
                List<Byte> profileBytes = generateCycleProfileByteData(cycleProfile);
                if (profileBytes != null && !profileBytes.isEmpty()) {
                    add4BytesFromInteger(cProfileListBytes, profileBytes.size());
                    cProfileListBytes.addAll(profileBytes);
                } else {
                    add4BytesFromInteger(cProfileListBytes, 0);
                }
            }

        } catch (Exception e) {
            WLOG.exel(TAG, e);
            return null;
        }

        return cProfileListBytes;
    }

    public static List<Byte> createCycleSexualActivityByteData(List<CycleSexualActivity> cycleSexualList) {
        if (cycleSexualList == null || cycleSexualList.isEmpty()) {
            WLOG.e(TAG, "createCycleSexualActivityByteData data null");
            return null;
        }

        WLOG.d(TAG, "createCycleSexualActivityByteData");


        List<Byte> cSexualListBytes = new ArrayList<Byte>();
        Byte sexualActivity = (byte) 117;
        cSexualListBytes.add(sexualActivity);

        try {

            while (cycleSexualList.size() > 0) {
                if (cycleSexualList.size() == 1) {
                    cSexualListBytes.add((byte) 0);

                } else {
                    cSexualListBytes.add((byte) 1);
                }
                CycleSexualActivity cycleSexualActivity = cycleSexualList.remove(0);
                List<Byte> activityBytes = generateCycleSexualActivityByteData(cycleSexualActivity);
                if (activityBytes != null && !activityBytes.isEmpty()) {
                    add4BytesFromInteger(cSexualListBytes, activityBytes.size());
                    cSexualListBytes.addAll(activityBytes);
                } else {
                    add4BytesFromInteger(cSexualListBytes, 0);
                }
            }
        } catch (Exception e) {
            WLOG.exel(TAG, e);
            return null;
        }
        return cSexualListBytes;
    }

    /**
     * Static helpers that turn model lists into tagged byte lists. Every public builder empties the
     * list it is given, so callers must not reuse it afterwards.
     */




    /**
     * Layout is a start byte, then one record per symptom: a continuation flag, a 4-byte length,
     * then that many payload bytes. Returns null for null or empty input, or if any step throws.
     */
    public static List<Byte> createCycleSymptomDataByte(List<CycleSymptom> cycleSymptomList) {
        List<Byte> list;
        if (cycleSymptomList == null || cycleSymptomList.isEmpty()) {
            WLOG.d(TAG, "createCycleSymptomDataByte :: NULL DATA");
            return null;
        }

        WLOG.d(TAG, "createCycleSymptomDataByte");
        try {
            list = new ArrayList<>();
            list.add((byte) 118);

            // The loop consumes the caller's list through remove(0), so the list is always empty
            // on return, even when null is returned after a failure.
            while (cycleSymptomList.size() > 0) {
                // The flag is read before the removal, so a size of 1 means this is the last
                // record (0); any larger size means more records follow (1).
                if (cycleSymptomList.size() == 1) {
                    list.add((byte) 0);
                } else {
                    list.add((byte) 1);
                }
                CycleSymptom cycleSymptom = cycleSymptomList.remove(0);


                List<Byte> temp = generateCycleSymptomByte(cycleSymptom);
                // A null or empty payload is still framed as a length of 0 with no payload bytes,
                // so the record count always matches the input count.
                if (temp != null && !temp.isEmpty()) {
                    add4BytesFromInteger(list, temp.size());
                    list.addAll(temp);
                } else {
                    add4BytesFromInteger(list, 0);
                }

            }
        } catch (Exception e) {
            WLOG.exel(TAG, e);
            return null;
        }

        return list;
    }

    /*
     *  0x18 start definition
     *  per item:
     *  0x00 last item / 0x01 more items follow
     *  0x75 data uuid,
     *      __ 16 Bytes
     *  0x76 data type,
     *      __ 1 Byte
     *  0x05 Update_time,
     *      __ 4 Bytes
     *
     *  -----
     * Note: items with a data type that is not supported are removed from the list first
     */
    public static List<Byte> createDeletedByte(List<DeletedData> deletedDataList) {


        // Only null returns early here; an empty list falls through the filter and returns null
        // below.
        if (deletedDataList == null) {
            WLOG.d(TAG, " createDeletedByte: Null data ");
            return null;
        }
        List<Byte> list;
        try {
            // remove unused data from datalist
            for (int i = deletedDataList.size() - 1; i >= 0; i--) {
                // This keep list must stay in step with the type-code chain below. A type kept
                // here but missing below makes the whole call return null.
                if (deletedDataList.get(i).getDataType() != null
                        && (deletedDataList.get(i).getDataType().equalsIgnoreCase("com.samsung.health.water_intake")
                        || deletedDataList.get(i).getDataType().equalsIgnoreCase("com.samsung.health.caffeine_intake")
                        || deletedDataList.get(i).getDataType().equalsIgnoreCase("com.samsung.shealth.exercise.pacesetter")
                        || deletedDataList.get(i).getDataType().equalsIgnoreCase("com.samsung.health.food_info")
                        || deletedDataList.get(i).getDataType().equalsIgnoreCase("com.samsung.health.food_intake")
                        || deletedDataList.get(i).getDataType().equalsIgnoreCase("com.samsung.health.nutrition")
                        || deletedDataList.get(i).getDataType().equalsIgnoreCase("com.samsung.shealth.food_goal")
                        || deletedDataList.get(i).getDataType().equalsIgnoreCase("com.samsung.health.cycle.flow")
                        || deletedDataList.get(i).getDataType().equalsIgnoreCase("com.samsung.health.cycle.mood")
                        || deletedDataList.get(i).getDataType().equalsIgnoreCase("com.samsung.health.cycle.note")
                        || deletedDataList.get(i).getDataType().equalsIgnoreCase("com.samsung.health.cycle.profile")
                        || deletedDataList.get(i).getDataType().equalsIgnoreCase("com.samsung.health.cycle.sexual_activity")
                        || deletedDataList.get(i).getDataType().equalsIgnoreCase("com.samsung.health.cycle.symptom")
                        || deletedDataList.get(i).getDataType().equalsIgnoreCase("com.samsung.shealth.cycle.prediction")
                        || deletedDataList.get(i).getDataType().equalsIgnoreCase("com.samsung.health.cycle.cervical_mucus")
                        || deletedDataList.get(i).getDataType().equalsIgnoreCase("com.samsung.health.cycle.factor")
                        || deletedDataList.get(i).getDataType().equalsIgnoreCase("com.samsung.health.cycle.lh_test")
                        || deletedDataList.get(i).getDataType().equalsIgnoreCase("com.samsung.shealth.social.group_challenge")
                        || deletedDataList.get(i).getDataType().equalsIgnoreCase("com.samsung.shealth.cycle.preferred")
                        || deletedDataList.get(i).getDataType().equalsIgnoreCase("com.samsung.shealth.cycle.custom_log")
                        || deletedDataList.get(i).getDataType().equalsIgnoreCase("com.samsung.shealth.exercise"))) {
                    continue;
                }
                WLOG.d(TAG, "remove unused deleted data type : " + deletedDataList.get(i).getDataType());
                deletedDataList.remove(i);
            }
            // Returns null, not an empty packet, when every entry was filtered out.
            if (deletedDataList.isEmpty()) {
                return null;
            }
            WLOG.d(TAG, "createDeletedByte");
            list = new ArrayList<>();
            list.add((byte) 24);

            // Same framing rule as the other builders: flag 0 marks the last record and 1 means
            // more follow. The caller's list is consumed.
            while (deletedDataList.size() > 0) {
                if (deletedDataList.size() == 1) {
                    list.add((byte) 0);
                } else {
                    list.add((byte) 1);
                }
                DeletedData deletedData = deletedDataList.remove(0);

                list.add((byte) 117);
                if (deletedData.getDatauuid() != null) {
                    add16ByteStringFromStringUUID(list, deletedData.getDatauuid());
                } else {
                    add16ByteStringFromStringUUID(list, null);
                }
                list.add((byte) 118);
                // Each kept data type maps to a fixed one-byte code from 0 to 20. The receiver
                // reads these codes, so existing values must not be renumbered.
                if (deletedData.getDataType().equalsIgnoreCase("com.samsung.health.water_intake")) {
                    list.add((byte) 0);
                } else if (deletedData.getDataType().equalsIgnoreCase("com.samsung.health.caffeine_intake")) {
                    list.add((byte) 1);
                } else if (deletedData.getDataType().equalsIgnoreCase("com.samsung.shealth.exercise.pacesetter")) {
                    list.add((byte) 2);
                } else if (deletedData.getDataType().equalsIgnoreCase("com.samsung.health.food_info")) {
                    list.add((byte) 3);
                } else if (deletedData.getDataType().equalsIgnoreCase("com.samsung.health.food_intake")) {
                    list.add((byte) 4);
                } else if (deletedData.getDataType().equalsIgnoreCase("com.samsung.health.nutrition")) {
                    list.add((byte) 5);
                } else if (deletedData.getDataType().equalsIgnoreCase("com.samsung.shealth.food_goal")) {
                    list.add((byte) 6);
                } else if (deletedData.getDataType().equalsIgnoreCase("com.samsung.health.cycle.flow")) {
                    list.add((byte) 7);
                } else if (deletedData.getDataType().equalsIgnoreCase("com.samsung.health.cycle.mood")) {
                    list.add((byte) 8);
                } else if (deletedData.getDataType().equalsIgnoreCase("com.samsung.health.cycle.note")) {
                    list.add((byte) 9);
                } else if (deletedData.getDataType().equalsIgnoreCase("com.samsung.health.cycle.profile")) {
                    list.add((byte) 10);
                } else if (deletedData.getDataType().equalsIgnoreCase("com.samsung.health.cycle.sexual_activity")) {
                    list.add((byte) 11);
                } else if (deletedData.getDataType().equalsIgnoreCase("com.samsung.health.cycle.symptom")) {
                    list.add((byte) 12);
                } else if (deletedData.getDataType().equalsIgnoreCase("com.samsung.shealth.cycle.prediction")) {
                    list.add((byte) 13);
                } else if (deletedData.getDataType().equalsIgnoreCase("com.samsung.health.cycle.cervical_mucus")) {
                    list.add((byte) 14);
                } else if (deletedData.getDataType().equalsIgnoreCase("com.samsung.health.cycle.factor")) {
                    list.add((byte) 15);
                } else if (deletedData.getDataType().equalsIgnoreCase("com.samsung.health.cycle.lh_test")) {
                    list.add((byte) 16);
                } else if (deletedData.getDataType().equalsIgnoreCase("com.samsung.shealth.social.group_challenge")) {
                    list.add((byte) 17);
                } else if (deletedData.getDataType().equalsIgnoreCase("com.samsung.shealth.exercise")) {
                    list.add((byte) 18);
                } else if (deletedData.getDataType().equalsIgnoreCase("com.samsung.shealth.cycle.preferred")) {
                    list.add((byte) 19);
                } else if (deletedData.getDataType().equalsIgnoreCase("com.samsung.shealth.cycle.custom_log")) {
                    list.add((byte) 20);
                } else {
                    // Unreachable while the keep list and this chain agree. If reached, it drops
                    // the records built so far.
                    WLOG.e(TAG, "Wrong data for deleted data");
                    return null;
                }
                list.add((byte) 5);
                if (deletedData.getUpdateTime() != null) {
                    add4ByteFromTime(list, deletedData.getUpdateTime());
                } else {
                    // A missing update time is sent as time 0, so every record still has its four
                    // bytes.
                    add4ByteFromTime(list, 0L);
                }
            }

            return list;
        } catch (Exception exception) {
            WLOG.exel(TAG, exception);
            return null;
        }
    }

    /**
     * Unlike the other builders, this returns an empty list, never null, for null or empty input
     * and on failure. The input list is consumed.
     */
    public static List<Byte> createDeviceInfoByte(List<DeviceInfo> deviceInfoList) {
        int packetSize = 0;
        List<Byte> deviceInfoByteList = new ArrayList<>();
        if (deviceInfoList == null || deviceInfoList.isEmpty()) {
            WLOG.e(TAG, "deviceInfoList is null or empty");
            return deviceInfoByteList;
        }
        int value = 0;

        WLOG.d(TAG, "****** createDeviceInfoByte");
        deviceInfoByteList.add((byte) 5); // start definition
        try {
            while (deviceInfoList.size() > 0) {
                // Each record starts with a 0 byte. The first of these, at index 1, is later
                // overwritten with the packet size.
                deviceInfoByteList.add((byte) 0); // List starts with 00
                DeviceInfo deviceInfo = deviceInfoList.remove(0);

                /********* Device Name *********/
                deviceInfoByteList.add((byte) 1); // Device name start definition
                deviceInfoByteList.add((byte) (value & 0xFF)); // value is 0
                // packetSize counts every byte except the leading start byte and each record's
                // leading 0. One record with version 2.5 gives 2 + 3 + 3 + 15 + 2 = 25 bytes on a
                // 27-byte list.
                packetSize += 2;

                /********* Major Version *********/
                deviceInfoByteList.add((byte) 2); // Major Version start definition
                deviceInfoByteList.add((byte) (value & 0xFF)); // 0
                deviceInfoByteList.add((byte) (value & 0xFF)); // 0
                packetSize += 3;


                /********* Minor Version *********/
                deviceInfoByteList.add((byte) 3); // Minor Version start definition
                packetSize += 1; // start definition byte
                // With a version of 0 or less, the minor-version tag is written with no value
                // bytes, making the record two bytes shorter (23 instead of 25).
                if (deviceInfo.getVersion() > 0) {
                    try {
                        // The version's decimal text is split at the dot. For example 2.5 becomes
                        // "2" and "5", written as bytes 2 and 5. Text that does not split into
                        // exactly two parts sends 0, 0.
                        String[] deviceVersionString = String.valueOf(deviceInfo.getVersion()).split("\\.");
                        if (deviceVersionString.length == 2) {
                            int majorVersionValue = Integer.parseInt(deviceVersionString[0]);
                            int minorVersionValue = Integer.parseInt(deviceVersionString[1]);

                            deviceInfoByteList.add((byte) (majorVersionValue & 0xFF));
                            packetSize += 1;
                            deviceInfoByteList.add((byte) (minorVersionValue & 0xFF));
                        } else {
                            deviceInfoByteList.add((byte) 0); // low as 0
                            packetSize += 1;
                            deviceInfoByteList.add((byte) 0); // low as 0
                        }

                        // This adds the second value byte for both branches above, so each
                        // successful path counts two bytes in total.
                        packetSize += 1;
                    } catch (Exception e) {
                        WLOG.e(TAG, "NumberFormat exception occurs here: " + e.getMessage());
                        deviceInfoByteList.add((byte) 0);
                        deviceInfoByteList.add((byte) 0);
                        packetSize += 2;
                    }
                }
                /********* Last Sync Time *********/
                deviceInfoByteList.add((byte) 4); // Start definition
                add4ByteFromTime(deviceInfoByteList, deviceInfo.getLastSyncTime());
                packetSize += 5; // (1 + 4)

                /********* Start Time *********/
                deviceInfoByteList.add((byte) 5); // Start definition
                add4ByteFromTime(deviceInfoByteList, deviceInfo.getStartTime());
                packetSize += 5; // (1 + 4)

                /********* End Time *********/
                deviceInfoByteList.add((byte) 6); // Start definition
                add4ByteFromTime(deviceInfoByteList, deviceInfo.getEndTime());
                packetSize += 5; // (1 + 4)

                /********* last_chunk *********/
                deviceInfoByteList.add((byte) 7); // Start definition
                if (!deviceInfo.isIsLastChunk()) {
                    deviceInfoByteList.add((byte) 0);
                } else {
                    deviceInfoByteList.add((byte) 1);
                }

                packetSize += 2;
            }

            // Only the low 8 bits are stored. A total above 255 wraps, for example 280 is sent as
            // 24.
            deviceInfoByteList.set(1, (byte) (packetSize & 0xFF)); // packetSize

            return deviceInfoByteList;
        } catch (Exception exception) {
            WLOG.exel(TAG, exception);
            return new ArrayList<>();
        }
    }

    //*******************************************************************************************************
    // Parsers for creating Goal bytes
    //*******************************************************************************************************

    public static List<Byte> createDynamicActiveTimeGoalBytes(List<DynamicActiveTimeGoal> dynamicActiveTimeGoalList) {
        if (dynamicActiveTimeGoalList == null || dynamicActiveTimeGoalList.isEmpty()) {
            WLOG.d(TAG, " createDynamicActiveTimeGoalBytes: Null data ");
            return null;
        }

        WLOG.d(TAG, "createDynamicActiveTimeGoalBytes");
        List<Byte> list = new ArrayList<>();
        // 160 does not fit a signed byte, so the cast stores -96. The receiver sees the raw 0xA0
        // byte.
        list.add((byte) 160);

        try {
            while (dynamicActiveTimeGoalList.size() > 0) {
                if (dynamicActiveTimeGoalList.size() == 1) {
                    list.add((byte) 0);
                } else {
                    list.add((byte) 1);
                }
                DynamicActiveTimeGoal dynamicActiveTimeGoal = dynamicActiveTimeGoalList.remove(0);

                list.add((byte) 117);
                if (dynamicActiveTimeGoal.getDatauuid() != null) {
                    add16ByteStringFromStringUUID(list, dynamicActiveTimeGoal.getDatauuid());
                } else {
                    add4ByteFromTime(list, 0L);
                }

                list.add((byte) 5);
                if (dynamicActiveTimeGoal.getUpdateTime() != null) {
                    add4ByteFromTime(list, dynamicActiveTimeGoal.getUpdateTime());
                } else {
                    add4ByteFromTime(list, 0L);
                }

                list.add((byte) 6);
                if (dynamicActiveTimeGoal.getSetTime() != null) {
                    add4ByteFromTime(list, dynamicActiveTimeGoal.getSetTime());
                } else {
                    add4ByteFromTime(list, 0L);
                }

                list.add((byte) 3);
                if (dynamicActiveTimeGoal.getTimeOffset() != null) {
                    // The time offset is written as 4 bytes from a long, so only a 4-byte range
                    // can be carried.
                    add4BytesFromLong(list, dynamicActiveTimeGoal.getTimeOffset());
                } else {
                    add4BytesFromLong(list, 0L);
                }

                list.add((byte) 16);
                if (dynamicActiveTimeGoal.getValue() != null) {
                    add4BytesFromInteger(list, dynamicActiveTimeGoal.getValue());
                } else {
                    add4BytesFromInteger(list, 0);
                }
            }

            return list;
        } catch (Exception e) {
            WLOG.exel(TAG, e);
            return null;
        }
    }


    /**
     * parsing data to send to moden
     */
    public static List<Byte> createExerciseCalorieGoalByte(List<ExerciseCalorieGoal> exerciseCalorieGoalList) {
        if (exerciseCalorieGoalList == null || exerciseCalorieGoalList.isEmpty()) {
            WLOG.d(TAG, " createExerciseCalorieGoalByte: Null data ");
            return null;
        }

        WLOG.d(TAG, "createExerciseCalorieGoalByte");
        List<Byte> list = new ArrayList<>();
        // 161 is stored as -95 after the cast, which is 0xA0 + 1 on the wire.
        list.add((byte) 161);

        try {
            while (exerciseCalorieGoalList.size() > 0) {
                if (exerciseCalorieGoalList.size() == 1) {
                    list.add((byte) 0);
                } else {
                    list.add((byte) 1);
                }
                ExerciseCalorieGoal exerciseCalorieGoal = exerciseCalorieGoalList.remove(0);

                list.add((byte) 117);
                if (exerciseCalorieGoal.getDatauuid() != null) {
                    add16ByteStringFromStringUUID(list, exerciseCalorieGoal.getDatauuid());
                } else {
                    add4ByteFromTime(list, 0L);
                }

                list.add((byte) 5);
                if (exerciseCalorieGoal.getUpdateTime() != null) {
                    add4ByteFromTime(list, exerciseCalorieGoal.getUpdateTime());
                } else {
                    add4ByteFromTime(list, 0L);
                }

                list.add((byte) 6);
                if (exerciseCalorieGoal.getSetTime() != null) {
                    add4ByteFromTime(list, exerciseCalorieGoal.getSetTime());
                } else {
                    add4ByteFromTime(list, 0L);
                }

                list.add((byte) 3);
                if (exerciseCalorieGoal.getTimeOffset() != null) {
                    add4BytesFromLong(list, exerciseCalorieGoal.getTimeOffset());
                } else {
                    add4BytesFromLong(list, 0L);
                }

                list.add((byte) 16);
                if (exerciseCalorieGoal.getValue() != null) {
                    add4BytesFromInteger(list, exerciseCalorieGoal.getValue());
                } else {
                    add4BytesFromInteger(list, 0);
                }
            }

            return list;
        } catch (Exception e) {
            WLOG.exel(TAG, e);
            return null;
        }
    }


    /**
     * parsing data to send to moden
     */
    public static List<Byte> createExerciseLiveDataByte(List<ExerciseNew.LiveData> liveDataList) {
        // A null list returns null, but an empty list returns an empty list.
        if (liveDataList == null) {
            WLOG.d(TAG, " createExerciseLiveDataByte: Null data ");
            return null;
        }

        List<Byte> list = new ArrayList<>();

        // This is not wrapped in a try block, so any exception reaches the caller. The list is
        // consumed.
        while (liveDataList.size() > 0) {
            ExerciseNew.LiveData liveData = liveDataList.remove(0);

            if (liveData.getStartTime() != null) {
                add4ByteFromTime(list, liveData.getStartTime());
            } else {
                add4ByteFromTime(list, 0L);
            }

            if (liveData.getHeartRate() != null) {
                add4BytesFromFloat(list, liveData.getHeartRate());
            } else {
                add4BytesFromFloat(list, 0.0F);
            }

            if (liveData.getCadence() != null) {
                add4BytesFromFloat(list, liveData.getCadence());
            } else {
                add4BytesFromFloat(list, 0.0F);
            }

            if (liveData.getCount() != null) {
                add4BytesFromInteger(list, liveData.getCount());
            } else {
                add4BytesFromInteger(list, 0);
            }

            if (liveData.getPower() != null) {
                add4BytesFromFloat(list, liveData.getPower());
            } else {
                add4BytesFromFloat(list, 0.0F);
            }

            if (liveData.getSpeed() != null) {
                add4BytesFromFloat(list, liveData.getSpeed());
            } else {
                add4BytesFromFloat(list, 0.0F);
            }
        }

        return list;
    }

    /**
     * Fixed sequence of tagged fields. A null nested lengths list is still framed as a 4-byte zero
     * length.
     */
    private static List<Byte> createExerciseAdditionalDataByte(ExerciseNew.Additional additional) {
        if (additional == null) {
            WLOG.d(TAG, " createExerciseAdditionalDataByte: Null data ");
            return null;
        }

        List<Byte> additionalDataByteList = new ArrayList<>();
        int size;

        additionalDataByteList.add((byte) 69);
        if (additional.getExerciseType() != null) {
            add4BytesFromInteger(additionalDataByteList, additional.getExerciseType());
        } else {
            add4BytesFromInteger(additionalDataByteList, 0);
        }


        additionalDataByteList.add((byte) 70);
        if (additional.getPoolLength() != null) {
            add4BytesFromInteger(additionalDataByteList, additional.getPoolLength());
        } else {
            add4BytesFromInteger(additionalDataByteList, 0);
        }


        additionalDataByteList.add((byte) 71);
        if (additional.getPoolLengthUnit() != null) {
            addBytesFromString(additionalDataByteList, additional.getPoolLengthUnit(), false);
            // The unit field is padded with zero bytes up to 6, counted by UTF-8 length. For
            // example "m" gets 5 zero bytes. At 6 bytes or more, no padding is added, and the
            // field is only as long as the string.
            size = additional.getPoolLengthUnit().getBytes(StandardCharsets.UTF_8).length;
            size = 6 - size; // Assuming unit size is not exceeding this limit
            while (size > 0) {
                additionalDataByteList.add((byte) 0);
                size--;
            }
        } else {
            // A missing unit still takes the full 6 zero bytes, so the fields after it stay at
            // fixed offsets.
            size = 6;
            while (size > 0) {
                additionalDataByteList.add((byte) 0);
                size--;
            }
        }


        additionalDataByteList.add((byte) 72);
        if (additional.getTotalDistance() != null) {
            add4BytesFromInteger(additionalDataByteList, additional.getTotalDistance());
        } else {
            add4BytesFromInteger(additionalDataByteList, 0);
        }

        additionalDataByteList.add((byte) 73);
        if (additional.getTotalDuration() != null) {
            add4BytesFromFloat(additionalDataByteList, additional.getTotalDuration());
        } else {
            add4BytesFromFloat(additionalDataByteList, 0.0F);
        }


        additionalDataByteList.add((byte) 80);
        if (additional.getLengths() != null) {
            // The lengths are framed as a 4-byte byte count followed by the bytes. An empty
            // lengths list gives a count of 0 and no payload. The nested list is consumed.
            List<Byte> temp = createExerciseAdditionalDataLengthsByte(additional.getLengths());
            if (temp != null) {
                add4BytesFromInteger(additionalDataByteList, temp.size());
                additionalDataByteList.addAll(temp);
            } else {
                add4BytesFromInteger(additionalDataByteList, 0);
            }

        } else {
            add4BytesFromInteger(additionalDataByteList, 0);
        }

        additionalDataByteList.add((byte) 81);
        if (additional.getFloor() != null) {
            add4BytesFromFloat(additionalDataByteList, additional.getFloor());
        } else {
            add4BytesFromFloat(additionalDataByteList, 0.0F);
        }

        return additionalDataByteList;
    }

    /**
     * Records are concatenated with no tags: duration, interval, stroke count, stroke type padded
     * to 16 bytes, and resting time. Returns null only for a null list.
     */
    private static List<Byte> createExerciseAdditionalDataLengthsByte(List<ExerciseNew.Lengths> lengthsList) {
        if (lengthsList == null) {
            WLOG.d(TAG, " createExerciseAdditionalDataLengthsByte: Null data ");
            return null;
        }

        List<Byte> lengthsByteList = new ArrayList<>();
        int size;

        while (lengthsList.size() > 0) {
            ExerciseNew.Lengths lengths = lengthsList.remove(0);

            if (lengths.getDuration() != null) {
                add4BytesFromInteger(lengthsByteList, lengths.getDuration());
            } else {
                add4BytesFromInteger(lengthsByteList, 0);
            }


            if (lengths.getInterval() != null) {
                add4BytesFromInteger(lengthsByteList, lengths.getInterval());
            } else {
                add4BytesFromInteger(lengthsByteList, 0);
            }


            if (lengths.getStrokeCount() != null) {
                add4BytesFromInteger(lengthsByteList, lengths.getStrokeCount());
            } else {
                add4BytesFromInteger(lengthsByteList, 0);
            }


            if (lengths.getStrokeType() != null) {
                addBytesFromString(lengthsByteList, lengths.getStrokeType(), false);
                // Padding follows the same rule as the pool unit, with a limit of 16. For example
                // "free" (4 bytes) gets 12 zero bytes, and a type of 16 bytes or more gets none.
                size = lengths.getStrokeType().getBytes(StandardCharsets.UTF_8).length;
                size = 16 - size; // Assuming stroke type size is not exceeding this limit
                while (size > 0) {
                    lengthsByteList.add((byte) 0);
                    size--;
                }
            } else {
                // A missing stroke type is sent as 16 zero bytes so the resting time keeps its
                // position in the record.
                size = 16;
                while (size > 0) {
                    lengthsByteList.add((byte) 0);
                    size--;
                }
            }


            if (lengths.getRestingTime() != null) {
                add4BytesFromLong(lengthsByteList, lengths.getRestingTime());
            } else {
                add4BytesFromLong(lengthsByteList, 0L);
            }
        }

        return lengthsByteList;
    }



    /**
     * Records carry no identifier, continuation or length bytes; they are simply concatenated in
     * list order.
     */
    public static List<Byte> createExerciseLocationDataByte(List<ExerciseNew.LocationData> locationDataList) {
        if (locationDataList == null) {
            WLOG.d(TAG, " createExerciseLocationDataByte: Null data ");
            return null;
        }

        //Creating the data bytes for the location elements; missing values are sent as 0.
        List<Byte> byteArray = new ArrayList<>();
        // Drains the caller's list, which is empty on return. Each record is 28 bytes: 4 start
        // time, 8 latitude, 8 longitude, 4 altitude and 4 accuracy. An empty list yields an empty
        // result, not null.
        while (locationDataList.size() > 0) {
            ExerciseNew.LocationData locationElem = locationDataList.remove(0);
            if (locationElem.getStartTime() != null) {
                add4ByteFromTime(byteArray, locationElem.getStartTime());
            } else {
                add4ByteFromTime(byteArray, 0L);
            }
            if (locationElem.getLatitude() != null) {
                add8BytesFromDouble(byteArray, locationElem.getLatitude());
            } else {
                add8BytesFromDouble(byteArray, 0.0);
            }
            if (locationElem.getLongitude() != null) {
                add8BytesFromDouble(byteArray, locationElem.getLongitude());
            } else {
                add8BytesFromDouble(byteArray, 0.0);
            }
            if (locationElem.getAltitude() != null) {
                add4BytesFromFloat(byteArray, locationElem.getAltitude());
            } else {
                add4BytesFromFloat(byteArray, 0.0F);
            }
            if (locationElem.getAccuracy() != null) {
                add4BytesFromFloat(byteArray, locationElem.getAccuracy());
            } else {
                add4BytesFromFloat(byteArray, 0.0F);
            }
        }
        return byteArray;
    }

    public static List<Byte> createExerciseMaxHRBytesData(List<ExerciseMaxHR> data) {
        if((data == null) || data.isEmpty()){
            WLOG.e(TAG, "createExerciseMaxHRBytesData data null");
            return null;
        }

        WLOG.d(TAG, "createExerciseMaxHRBytesData");
        List<Byte> byteArray = new ArrayList<>();
        // The block starts with a one-byte identifier, then for each item a continuation byte, a
        // 4-byte payload length and the payload. A null or empty list returns null, not an empty
        // block.
        byteArray.add((byte) 0x9C);
        try{
            while (data.size()>0) {
                // Checked before the item is removed, so size 1 means this is the last one: 0 ends
                // the sequence and 1 says another item follows.
                if (data.size()==1) {
                    byteArray.add((byte) 0x00);
                } else {
                    byteArray.add((byte) 0x01);
                }
                //Fetch the item model from the list and remove the same.
                ExerciseMaxHR exerciseMaxHR = data.remove(0);
                List<Byte> generatedData = generateExerciseMaxHRBytesData(exerciseMaxHR);
                // A null or empty payload is framed as length 0 with nothing after it.
                if (generatedData!= null && generatedData.isEmpty()==false) {
                    add4BytesFromInteger(byteArray, generatedData.size());
                    byteArray.addAll(generatedData);
                } else {
                    add4BytesFromInteger(byteArray, 0);
                }
            }
        }catch (Exception exe){
            WLOG.exel(TAG, exe);
            return null;
        }

        return byteArray;
    }

    /**
     * Same framing as the max HR block: identifier byte, then per item a continuation byte, 4-byte
     * length and payload. The caller's list is drained.
     */
    public static List<Byte> createExerciseNewByte(List<ExerciseNew> exercisesList){
        if((exercisesList == null) || exercisesList.isEmpty()){
            WLOG.d(TAG, "createExerciseNewByte :: null data");
            return null;
        }

        WLOG.d(TAG, "createExerciseNewByte");

        List<Byte> byteArray = new ArrayList<>();
        //Adding the UUID to byte
        byteArray.add((byte) 0x80);

        try{
            while (exercisesList.size()>0){
                if(exercisesList.size()!=1){
                    byteArray.add((byte) 0x01);
                }
                else{
                    byteArray.add((byte) 0x00);
                }
                List<Byte> generatedData = generateExerciseNewByte(exercisesList.remove(0));
                // An empty payload also takes this branch; both paths then write length 0.
                if(generatedData!=null){
                    add4BytesFromInteger(byteArray, generatedData.size());
                    byteArray.addAll(generatedData);
                }else {
                    add4BytesFromInteger(byteArray, 0);
                }
            }
        }catch (Exception exe){
            WLOG.exel(TAG, exe);
            return null;
        }

        return byteArray;
    }

    /**
     * Same framing as the exercise block, with its own identifier byte; the caller's list is
     * drained.
     */
    public static List<Byte> createExerciseRouteByte(List<ExerciseRoute> exerciseRouteList){
        if((exerciseRouteList == null) || exerciseRouteList.isEmpty()){
            WLOG.d(TAG, "createExerciseRouteByte :: null data");
            return null;
        }

        WLOG.d(TAG, "createExerciseRouteByte");
        List<Byte> byteArray = new ArrayList<>();
        //Adding the UUID to byte
        byteArray.add((byte) 0x82);
        try{
            while (exerciseRouteList.size()>0) {
                if (exerciseRouteList.size()!=1) {
                    byteArray.add((byte) 0x01);
                } else {
                    byteArray.add((byte) 0x00);
                }
                List<Byte> generatedData = generateExerciseRouteByte(exerciseRouteList.remove(0));
                if (generatedData!=null) {
                    add4BytesFromInteger(byteArray, generatedData.size());
                    byteArray.addAll(generatedData);
                }else {
                    add4BytesFromInteger(byteArray, 0);
                }
            }
        }catch (Exception exe){
            WLOG.exel(TAG, exe);
            return null;
        }
        return byteArray;
    }

    public static List<Byte> createExerciseRouteSourceDataByte(List<ExerciseRoute.SourceData> sourceDataList) {
        if (sourceDataList == null) {
            WLOG.d(TAG, " createExerciseRouteSourceDataByte: Null data ");
            return null;
        }

        try {
            List<Byte> byteArray = new ArrayList<>();
            // Drains the caller's list. Latitude and longitude here are 4-byte floats, unlike the
            // 8-byte doubles of location data. The route id is the only variable-width field, and
            // a null one leaves four zero bytes in its place.
            while (sourceDataList.size() > 0) {
                ExerciseRoute.SourceData sourceElem = sourceDataList.remove(0);
                if (sourceElem.getRouteID() != null) {
                    addBytesFromString(byteArray, sourceElem.getRouteID(), true);
                } else {
                    add4BytesFromInteger(byteArray, 0);
                }
                if (sourceElem.getRecordTime() != null) {
                    add4ByteFromTime(byteArray, sourceElem.getRecordTime());
                } else {
                    add4ByteFromTime(byteArray, 0L);
                }
                if (sourceElem.getTimeOffset() != null) {
                    add4BytesFromLong(byteArray, sourceElem.getTimeOffset());
                } else {
                    add4BytesFromInteger(byteArray, 0);
                }
                if (sourceElem.getLatitude() != null) {
                    add4BytesFromFloat(byteArray, sourceElem.getLatitude());
                } else {
                    add4BytesFromInteger(byteArray, 0);
                }
                if (sourceElem.getLongitude() != null) {
                    add4BytesFromFloat(byteArray, sourceElem.getLongitude());
                } else {
                    add4BytesFromInteger(byteArray, 0);
                }
                if (sourceElem.getAltitude() != null) {
                    add4BytesFromFloat(byteArray, sourceElem.getAltitude());
                } else {
                    add4BytesFromInteger(byteArray, 0);
                }
                if (sourceElem.getSegment() != null) {
                    add4BytesFromInteger(byteArray, sourceElem.getSegment());
                } else {
                    add4BytesFromInteger(byteArray, 0);
                }
            }
            return byteArray;
        } catch (Exception exe) {
            WLOG.exel(TAG, exe);
            return null;
        }
    }

    /**
     * Builds the settings bytes without a leading identifier or continuation byte. Returns null
     * for null input or an unparsable uuid.
     */
    private static List<Byte> createExerciseSettingsByte(HealthPreferences exerciseSettings) {
        if (exerciseSettings == null) {
            WLOG.d(TAG, " createExerciseSettingsByte: Null data ");
            return null;
        }

        WLOG.d(TAG, "createExerciseSettingsByte");
        List<Byte> byteArray = new ArrayList<>();
        // Preference bytes come first; the numeric id is appended after them as the last 4 bytes.
        getHealthPreferenceByte(exerciseSettings, byteArray);
        //The numeric id is taken from the data uuid without its "34-" prefix and the part after the first dot.
        Integer settingsId;
        try {
            // Every "34-" in the uuid is removed, not only a leading one, and only the text before
            // the first dot is parsed: "34-42.7" gives 42. A null uuid or a non-numeric remainder
            // lands in the catch and yields null for the whole settings block.
            settingsId = Integer.parseInt(exerciseSettings.getDatauuid().replace("34-", "").split("\\.")[0]);
        } catch (Exception exe) {
            WLOG.e(TAG, "createExerciseSettingsByte Exception : " + exe.getLocalizedMessage());
            exe.printStackTrace();
            return null;
        }
        add4BytesFromInteger(byteArray, settingsId);
        return byteArray;
    }

    /**
     * Unlike the other list encoders, this one reads by index and leaves the caller's list
     * unchanged. Each item is a continuation byte, a 4-byte length, then tagged fields. A null
     * field is logged and left out entirely, tag included, so item lengths vary.
     */
    public static List<Byte> createExercisePacesetterToByte(List<ExercisePacesetter> pacesetterList){
        int noOfElements = 0;
        if((pacesetterList == null) || pacesetterList.isEmpty()){
            WLOG.d(TAG, "Exercise pacesettterList :: null data");
            return null;
        }

        WLOG.d(TAG, "createExercisePacesetterToByte");

        noOfElements = pacesetterList.size();
        List<Byte> itemRowData;
        ExercisePacesetter pacesetterItem;
        List<Byte> byteArrayData = new ArrayList<>();

        //Adding the directory Base UUID of Pacesetter models to the data bytes.
        byteArrayData.add((byte)0x0D);
        //For every row or pacesetter data;
        for(int i = 0; i< noOfElements; i++){
            // The last index gets 0 and all others 1, the same continuation rule the list-draining
            // encoders use.
            int nextIndex = 0;
            if(i < noOfElements-1){
                nextIndex = 1;
            }
            try {
                WLOG.d(TAG, "nextParam : "+nextIndex);
                //Adding if nextItem Data is available or not.
                byteArrayData.add( (byte) nextIndex);
                //Get pacesetter item from index
                pacesetterItem = pacesetterList.get(i);
                itemRowData = new ArrayList<>();

                //Adding UUID of the pacesetter in 16 byte form.
                if(pacesetterItem.getDatauuid()!=null) {
                    itemRowData.add((byte) 0x75);
                    add16ByteStringFromStringUUID(itemRowData, pacesetterItem.getDatauuid());
                } else {
                    WLOG.e(TAG, "pacesetter json to byte uuid null");
                }
                //Adding Info id to byte data;
                if(pacesetterItem.getInfoId()!=null) {
                    itemRowData.add((byte) 0x3e);
                    add4BytesFromInteger(itemRowData, pacesetterItem.getInfoId());
                }else {
                    WLOG.e(TAG, "pacesetter json to byte infoID null");
                }

                //Adding the Activity type to byte;
                if(pacesetterItem.getActivityType()!=null) {
                    itemRowData.add((byte) 0x3f);
                    add2BytesFromInt(itemRowData, pacesetterItem.getActivityType());
                }else {
                    WLOG.e(TAG, "pacesetter json to byte activity type null");
                }

                //Adding GoalType in 1 byte form
                if(pacesetterItem.getPaceGoalType()!=null) {
                    byte goalType = 0x40;
                    itemRowData.add(goalType);
                    int paceGoalType = pacesetterItem.getPaceGoalType();
                    // Only the low 8 bits are kept, so a goal type of 300 is sent as 44. Pace type
                    // and deprecated are cut the same way.
                    itemRowData.add((byte) (paceGoalType & 0xff));
                }else {
                    WLOG.e(TAG, "pacesetter json to byte goal type null");
                }
                //Pace type 1 byte
                if(pacesetterItem.getPaceType()!=null) {
                    byte paceType_1 = (byte) 0x41;
                    itemRowData.add(paceType_1);
                    int tempPaceType = pacesetterItem.getPaceType();
                    itemRowData.add((byte) (tempPaceType & 0xff));
                }else {
                    WLOG.e(TAG, "pacesetter json to byte type null");
                }

                //adding distance or preDistance Data of the pacesetter.
                if(pacesetterItem.getDistance()!=null) {
                    itemRowData.add((byte) 0x4e);
                    add4BytesFromFloat(itemRowData, pacesetterItem.getDistance());
                }else {
                    WLOG.e(TAG, "pacesetter json to byte distance null");
                }

                //adding duration or preDuration Data of the pacesetter
                if(pacesetterItem.getDuration()!=null) {
                    itemRowData.add((byte) 0x4f);
                    add4BytesFromInteger(itemRowData, pacesetterItem.getDuration());
                }else {
                    WLOG.e(TAG, "pacesetter json to byte duration null");
                }

                //Setting the deprecated data in 1 byte form
                if(pacesetterItem.getDeprecated()!=null) {
                    byte deprecated = 0x42;
                    itemRowData.add(deprecated);
                    int dep = pacesetterItem.getDeprecated();
                    itemRowData.add((byte) (dep & 0xff));
                }else {
                    WLOG.e(TAG, "pacesetter json to byte deprecated null");
                }

                //Setting Pacesetter Name Data.
                if(pacesetterItem.getName()!=null) {
                    byte pacesetterName = 0x44;
                    itemRowData.add(pacesetterName);
                    addBytesFromString(itemRowData, pacesetterItem.getName(), true);
                }else {
                    WLOG.e(TAG, "pacesetter json to byte name null");
                }

                //Sending the pace elements;
                String paceElements = pacesetterItem.getPaceElements();
                Type listType_PACESETTER_ELEM = new TypeToken<ArrayList<PaceElement>>() {
                }.getType();
                // Gson returns null for a null string, which falls into the no-elements branch.
                // Malformed JSON throws, and the catch below then drops every item already encoded
                // and returns null.
                List<PaceElement> pacesetterElementlistLOCAL = new Gson().fromJson(paceElements, listType_PACESETTER_ELEM);
                if (pacesetterElementlistLOCAL != null && pacesetterElementlistLOCAL.isEmpty() == false) {
                    int noOfElementsINT = pacesetterElementlistLOCAL.size();
                    List<Byte> PACE_ELEMENT_CompleteByteData = new ArrayList<>();
                    PACE_ELEMENT_CompleteByteData.add((byte) 0x43);

                    //for each element
                    add4BytesFromInteger(PACE_ELEMENT_CompleteByteData, noOfElementsINT * 24);
                    for (int j = 0; j < noOfElementsINT; j++) {
                        PaceElement paceElem = pacesetterElementlistLOCAL.get(j);
                        WLOG.d(TAG, "PACE_ELEMENT : "+j+" "+paceElem.toString());

                        if(paceElem.getInfoID()!=null) {
                            add4BytesFromInteger(PACE_ELEMENT_CompleteByteData, paceElem.getInfoID());
                        } else {
                            add4BytesFromInteger(PACE_ELEMENT_CompleteByteData, 0);
                        }

                        if(paceElem.getPaceInfoID()!=null) {
                            add4BytesFromInteger(PACE_ELEMENT_CompleteByteData, paceElem.getPaceInfoID());
                        }else {
                            add4BytesFromInteger(PACE_ELEMENT_CompleteByteData, 0);
                        }

                        if(paceElem.getActivityType()!=null) {
                            add2BytesFromInt(PACE_ELEMENT_CompleteByteData, paceElem.getActivityType());
                        }else {
                            add2BytesFromInt(PACE_ELEMENT_CompleteByteData, 0);
                        }

                        if(paceElem.getDistance()!=null) {
                            add4BytesFromFloat(PACE_ELEMENT_CompleteByteData, paceElem.getDistance());
                        }else {
                            add4BytesFromFloat(PACE_ELEMENT_CompleteByteData, 0.0F);
                        }

                        if(paceElem.getDuration()!=null) {
                            add4BytesFromInteger(PACE_ELEMENT_CompleteByteData, paceElem.getDuration());
                        }else {
                            add4BytesFromInteger(PACE_ELEMENT_CompleteByteData, 0);
                        }

                        if(paceElem.getSpeed()!=null) {
                            add4BytesFromFloat(PACE_ELEMENT_CompleteByteData, paceElem.getSpeed());
                        }else {
                            add4BytesFromFloat(PACE_ELEMENT_CompleteByteData, 0.0F);
                        }

                        if(paceElem.getPhase()!= null) {
                            PACE_ELEMENT_CompleteByteData.add((byte) (paceElem.getPhase() & 0xff));
                        }else {
                            PACE_ELEMENT_CompleteByteData.add((byte) 0x00);
                        }

                        if(paceElem.getDeprecated()!= null) {
                            PACE_ELEMENT_CompleteByteData.add((byte) (paceElem.getDeprecated() & 0xff));
                        }else {
                            PACE_ELEMENT_CompleteByteData.add((byte) 0x00);
                        }
                    }
                    itemRowData.addAll(PACE_ELEMENT_CompleteByteData);
                }else{
                    WLOG.e(TAG, "No elements");
                    //If no data available set to 0;
                    add4BytesFromInteger(itemRowData, 0);
                }

                // Taken after every field is added, so the item length includes the pace element
                // block.
                add4BytesFromInteger(byteArrayData, itemRowData.size());
                byteArrayData.addAll(itemRowData);
            } catch (Exception exe){
                WLOG.exel(TAG, exe);
                return null;
            }
        }
        return byteArrayData;
    }


    private static List<Byte> createExerciseNewDataInternalByte(List<ExerciseNew.DataInternal> dataInternalList) {
        if (dataInternalList == null) {
            WLOG.d(TAG, " createExerciseNewLiveDataInternalByte: Null data ");
            return null;
        }
        //Creating the data bytes for the internal elements for the data node of ExerciseNew;
        List<Byte> byteArray = new ArrayList<>();
        // Drains the caller's list; each record is 8 bytes: 4 elapsed time and 4 segment.
        while (dataInternalList.size() > 0) {
            ExerciseNew.DataInternal internalElem = dataInternalList.remove(0);
            if (internalElem.getElapsedTime() != null) {
                add4BytesFromLong(byteArray, internalElem.getElapsedTime());
            } else {
                //if elapsed data nto available then add 0
                add4BytesFromInteger(byteArray, 0);
            }
            if (internalElem.getSegment() != null) {
                add4BytesFromInteger(byteArray, internalElem.getSegment());
            } else {
                //If segment data not available add_0
                add4BytesFromInteger(byteArray, 0);
            }
        }
        return byteArray;
    }

    private static List<Byte> createExerciseSubsetDataByte(List<ExerciseNew.SubsetData> subsetDataList) {
        if (subsetDataList == null) {
            WLOG.d(TAG, " createExerciseSubsetDataByte: Null data ");
            return null;
        }

        List<Byte> byteArray = new ArrayList<>();
        while (subsetDataList.size() > 0) {
            ExerciseNew.SubsetData subsetElem = subsetDataList.remove(0);
            if (subsetElem.getDuration() != null) {
                add4BytesFromLong(byteArray, subsetElem.getDuration());
            } else {
                //If duration data not available then add 0
                add4BytesFromLong(byteArray, 0L);
            }
            // Missing reps and weight are written as 9999999 rather than 0, so a real zero stays
            // distinct from an absent value. Each record is 13 bytes: 4 duration, 4 reps, 4 weight
            // and 1 weight unit.
            if (subsetElem.getReps() != null) {
                add4BytesFromInteger(byteArray, subsetElem.getReps());
            } else {
                /* TODO: Modify nullProp Values if possible */
                //if reps data not available then add 9999999;
                add4BytesFromInteger(byteArray, 9999999);
            }
            if (subsetElem.getWeight() != null) {
                add4BytesFromFloat(byteArray, subsetElem.getWeight());
            } else {
                /* TODO: Modify nullProp Values if possible */
                add4BytesFromFloat(byteArray, 9999999F);
            }
            if (subsetElem.getWeightUnit() != null) {
                //Mapping wrt to DB Parser;
                int mappedIntVal = subsetElem.getWeightUnitMapNumber(subsetElem.getWeightUnit());
                add1BytesFromInteger(byteArray, mappedIntVal);
            } else {
                /* TODO: Modify nullProp Values if possible */
                add1BytesFromInteger(byteArray, 0);
            }
        }
        return byteArray;
    }

    /**
     * Provides the Byte List for the given list of PaceLiveData objects.
     * Missing values are sent as 0; the program id is padded to 32 bytes.
     *
     * @param paceLiveDataList
     * @return list of bytes for the given Model of paceLiveData Type
     */
    private static List<Byte> createExercisePaceLiveDataByte(List<ExerciseNew.PaceLiveData> paceLiveDataList) {
        if (paceLiveDataList == null) {
            WLOG.d(TAG, " createExercisePaceLiveDataByte: Null data ");
            return null;
        }

        //Creating the data bytes for the pace live data elements for the paceLiveData node of ExerciseNew;
        List<Byte> byteArray = new ArrayList<>();
        // Drains the caller's list. Each record is 72 bytes when the program id fits: 4 start
        // time, 32 program id, then nine 4-byte values.
        while (paceLiveDataList.size() > 0) {
            ExerciseNew.PaceLiveData paceElem = paceLiveDataList.remove(0);

            if (paceElem.getStartTime() != null) {
                add4ByteFromTime(byteArray, paceElem.getStartTime());
            } else {
                add4ByteFromTime(byteArray, 0L);
            }

            //Set the fixed length 32 bytes if available else 0;
            if (paceElem.getProgramID() != null) {
                // Padding counts UTF-8 bytes, not characters, so "abc" gets 29 zero bytes. An id
                // of 32 bytes or more gets no padding and is written whole, so that record is
                // longer than the rest.
                addBytesFromString(byteArray, paceElem.getProgramID(), false);
                //For Fixed length of String-32 Bytes
                int len = paceElem.getProgramID().getBytes(StandardCharsets.UTF_8).length;
                while (len < 32) {
                    byteArray.add((byte) 0x00);
                    len = len + 1;
                }
            } else {
                //if not available set 32 bytes as 0
                for (int j = 0; j < 32; j++) {
                    byteArray.add( (byte) 0x00);
                }
            }

            if (paceElem.getPaceInfoID() != null) {
                add4BytesFromInteger(byteArray, paceElem.getPaceInfoID());
            } else {
                add4BytesFromInteger(byteArray, 0);
            }

            if (paceElem.getRunnerTime() != null) {
                add4BytesFromInteger(byteArray, paceElem.getRunnerTime());
            } else {
                add4BytesFromInteger(byteArray, 0);
            }

            if (paceElem.getRunnerElevation() != null) {
                add4BytesFromFloat(byteArray, paceElem.getRunnerElevation());
            } else {
                add4BytesFromFloat(byteArray, 0.0F);
            }

            if (paceElem.getRunnerDistance() != null) {
                add4BytesFromFloat(byteArray, paceElem.getRunnerDistance());
            } else {
                add4BytesFromFloat(byteArray, 0.0F);
            }

            if (paceElem.getRunnerSpeed() != null) {
                add4BytesFromFloat(byteArray, paceElem.getRunnerSpeed());
            } else {
                add4BytesFromFloat(byteArray, 0.0F);
            }

            if (paceElem.getPaceTime() != null) {
                add4BytesFromInteger(byteArray, paceElem.getPaceTime());
            } else {
                add4BytesFromInteger(byteArray, 0);
            }

            if (paceElem.getPaceElevation() != null) {
                add4BytesFromInteger(byteArray, paceElem.getPaceElevation());
            } else {
                add4BytesFromInteger(byteArray, 0);
            }

            if (paceElem.getPaceDistance() != null) {
                add4BytesFromFloat(byteArray, paceElem.getPaceDistance());
            } else {
                add4BytesFromFloat(byteArray, 0.0F);
            }

            if (paceElem.getPaceSpeed() != null) {
                add4BytesFromFloat(byteArray, paceElem.getPaceSpeed());
            } else {
                add4BytesFromFloat(byteArray, 0.0F);
            }
        }
        return byteArray;
    }

    public static List<Byte> createExerciseTimeGoalByte(List<ExerciseTimeGoal> timeGoalList) {
        if ((timeGoalList == null) || timeGoalList.isEmpty()) {
            WLOG.d(TAG, " createExerciseTimeGoalByte: Null data ");
            return null;
        }

        WLOG.d(TAG, "createExerciseTimeGoalByte");
        List<Byte> byteArray = new ArrayList<>();
        // Items here carry no length prefix. After its continuation byte each item is written
        // inline as five tag bytes, each followed by its value.
        byteArray.add((byte) 0x9F);
        try {
            while (timeGoalList.size() > 0) {
                if (timeGoalList.size() == 1) {
                    byteArray.add((byte) 0x00);
                } else {
                    byteArray.add((byte) 0x01);
                }
                ExerciseTimeGoal timeGoal = timeGoalList.remove(0);

                // Every tag is written even when its value is null, unlike the pacesetter fields,
                // which drop the tag too.
                byteArray.add((byte) 0x75);
                if (timeGoal.getDatauuid() != null) {
                    add16ByteStringFromStringUUID(byteArray, timeGoal.getDatauuid());
                } else {
                    add4ByteFromTime(byteArray, 0L);
                }

                byteArray.add((byte) 0x05);
                if (timeGoal.getUpdateTime() != null) {
                    add4ByteFromTime(byteArray, timeGoal.getUpdateTime());
                } else {
                    add4ByteFromTime(byteArray, 0L);
                }

                byteArray.add((byte) 0x06);
                if (timeGoal.getSetTime() != null) {
                    add4ByteFromTime(byteArray, timeGoal.getSetTime());
                } else {
                    add4ByteFromTime(byteArray, 0L);
                }

                byteArray.add((byte) 0x03);
                if (timeGoal.getTimeOffset() != null) {
                    add4BytesFromLong(byteArray, timeGoal.getTimeOffset());
                } else {
                    add4BytesFromLong(byteArray, 0L);
                }

                byteArray.add((byte) 0x10);
                if (timeGoal.getValue() != null) {
                    add4BytesFromInteger(byteArray, timeGoal.getValue());
                } else {
                    add4BytesFromInteger(byteArray, 0);
                }
            }
        } catch (Exception exe) {
            WLOG.exel(TAG, exe);
            return null;
        }
        return byteArray;
    }

    /**
     * Same framing as the exercise block, with its own identifier byte; the caller's list is
     * drained.
     */
    public static List<Byte> createExerciseWeatherByte(List<ExerciseWeather> exerciseWeatherList) {
        if ((exerciseWeatherList == null) || exerciseWeatherList.isEmpty()) {
            WLOG.d(TAG, "createExerciseWeatherByte :: null data");
            return null;
        }

        WLOG.d(TAG, "createExerciseWeatherByte");
        List<Byte> byteArray = new ArrayList<>();
        byteArray.add((byte) 0x83);
        try {
            while (exerciseWeatherList.size() > 0) {
                if (exerciseWeatherList.size() != 1) {
                    byteArray.add((byte) 0x01);
                } else {
                    byteArray.add((byte) 0x00);
                }
                List<Byte> generatedData = generateExerciseWeatherByte(exerciseWeatherList.remove(0));
                if (generatedData != null) {
                    add4BytesFromInteger(byteArray, generatedData.size());
                    byteArray.addAll(generatedData);
                } else {
                    add4BytesFromInteger(byteArray, 0);
                }
            }
        } catch (Exception exe) {
            WLOG.exel(TAG, exe);
            return null;
        }
        return byteArray;
    }

    /**
     * Encodes health model objects into byte lists. Each list encoder writes one record-type byte,
     * then, for every record, a continuation flag followed by that record's tagged fields. Field tags
     * are scoped to the record type, so 0x10 means value, floor or movement type depending on the
     * encoder.
     */

    /**
     * Consumes the caller's list: every record is removed as it is written, so the list is empty
     * afterwards and a second call returns null. Two goals encode as 0x9d, 0x01, first record,
     * 0x00, second record.
     */
    public static List<Byte> createFloorGoalByte(List<FloorGoal> floorGoalList) {
        if (floorGoalList == null || floorGoalList.isEmpty()) {
            WLOG.d(TAG, " createFloorGoalByte: Null data ");
            return null;
        }
        WLOG.d(TAG, "createFloorGoalByte");
        List<Byte> list = new ArrayList<>();

        // The record-type byte is written once, before any record.
        list.add((byte) 0x9d);
        try {
            // Records are taken from the head, so the output keeps the input order.
            while (floorGoalList.size() > 0) {
                // The flag before each record tells the reader whether another record follows:
                // 0x01 for more, 0x00 for the last one. It must be chosen before the remove below,
                // while the size still counts the current record.
                if (floorGoalList.size() == 1) {
                    list.add((byte) 0x00);
                } else {
                    list.add((byte) 0x01);
                }
                FloorGoal floorGoal = floorGoalList.remove(0);
                //DATA UUID
                list.add((byte) 0x75);
                if (floorGoal.getDatauuid() != null) {
                    add16ByteStringFromStringUUID(list, floorGoal.getDatauuid());
                } else {
                    add4ByteFromTime(list, 0L);
                }
                //UPDATETIME
                list.add((byte) 0x05);
                if (floorGoal.getUpdateTime() != null) {
                    add4ByteFromTime(list, floorGoal.getUpdateTime());
                } else {
                    add4ByteFromTime(list, 0L);
                }
                // SETTIME
                list.add((byte) 0x06);
                if (floorGoal.getSetTime() != null) {
                    add4ByteFromTime(list, floorGoal.getSetTime());
                } else {
                    add4ByteFromTime(list, 0L);
                }
                //Time Offset
                list.add((byte) 0x03);
                if (floorGoal.getTimeOffset() != null) {
                    add4BytesFromLong(list, floorGoal.getTimeOffset());
                } else {
                    add4BytesFromLong(list, 0L);
                }
                //Value
                list.add((byte) 0x10);
                if (floorGoal.getValue() != null) {
                    add4BytesFromInteger(list, floorGoal.getValue());
                } else {
                    add4BytesFromInteger(list, 0);
                }
            }
            return list;
        } catch (Exception e) {
            WLOG.exel(TAG, e);
            return null;
        }
    }

    /**
     * Same framing and list consumption as createFloorGoalByte. Here the fields are start and end
     * time instead of set time, and the value is a float floor count.
     */
    public static List<Byte> createFloorsClimbedByteData(List<FloorsClimbed> floorsClimbedList) {
        if (floorsClimbedList == null || floorsClimbedList.isEmpty()) {
            WLOG.e(TAG, "createFloorsClimbedByteData data null");
            return null;
        }
        WLOG.d(TAG, "createFloorsClimbedByteData");
        try {
            List<Byte> list = new ArrayList<>();
            list.add((byte) 0x8d);
            while (floorsClimbedList.size() > 0) {
                if (floorsClimbedList.size() == 1) {
                    list.add((byte) 0x00);
                } else {
                    list.add((byte) 0x01);
                }
                FloorsClimbed floorsClimbed = floorsClimbedList.remove(0);
                list.add((byte) 0x75);
                if (floorsClimbed.getDatauuid() != null) {
                    add16ByteStringFromStringUUID(list, floorsClimbed.getDatauuid());
                } else {
                    add4ByteFromTime(list, 0L);
                }
                //UPDATETIME
                list.add((byte) 0x05);
                if (floorsClimbed.getUpdateTime() != null) {
                    add4ByteFromTime(list, floorsClimbed.getUpdateTime());
                } else {
                    add4ByteFromTime(list, 0L);
                }

                //Starttime
                list.add((byte) 0x01);
                if (floorsClimbed.getStartTime() != null) {
                    add4ByteFromTime(list, floorsClimbed.getStartTime());
                } else {
                    add4ByteFromTime(list, 0L);
                }
                //Endtime
                list.add((byte) 0x02);
                if (floorsClimbed.getEndTime() != null) {
                    add4ByteFromTime(list, floorsClimbed.getEndTime());
                } else {
                    add4ByteFromTime(list, 0L);
                }
                //Time Offset
                list.add((byte) 0x03);
                if (floorsClimbed.getTimeOffset() != null) {
                    add4BytesFromLong(list, floorsClimbed.getTimeOffset());
                } else {
                    add4BytesFromLong(list, 0L);
                }
                //FLoor
                list.add((byte) 0x10);
                if (floorsClimbed.getFloor() != null) {
                    add4BytesFromFloat(list, floorsClimbed.getFloor());
                } else {
                    add4BytesFromFloat(list, 0f);
                }

                // The raw-data field exists only from protocol version 301. Below that, the record
                // ends at the floor value and the reader must not expect tag 0x11.
                if (FunctionUtil.getHealthProtocolVersion() >= 301) {
                    list.add((byte) 0x11);//Floor Rawdata
                    List<FloorsClimbed.FloorRawData> floorRawDataList = floorsClimbed.getFloorRawData();
                    if (floorRawDataList != null && !floorRawDataList.isEmpty()) {
                        List<Byte> floorRawDataByteList = createFloorRawData(floorRawDataList);
                        if (floorRawDataByteList != null && !floorRawDataByteList.isEmpty()) {
                            // The prefix is the byte length of the encoded block, not the number
                            // of entries. A missing, empty or failed block is sent as length 0
                            // with nothing after it, so the tag is always followed by a length.
                            add4BytesFromInteger(list, floorRawDataByteList.size());
                            list.addAll(floorRawDataByteList);
                        } else {
                            add4BytesFromInteger(list, 0);
                        }
                    } else {
                        add4BytesFromInteger(list, 0);
                    }
                }
            }
            return list;
        } catch (Exception e) {
            WLOG.exel(TAG, e);
            return null;
        }
    }

    /**
     * Unlike the list encoders, this writes no record-type byte and no continuation flag, only
     * update time, last goal and last goal time in that order. Any parse failure returns null
     * rather than a half-filled list.
     */
    public static List<Byte> createFoodTargetSettingsByte(HealthPreferences hp) {
        if (hp == null) {
            WLOG.d(TAG, " createFoodTargetSettingsByte: Null data ");
            return null;
        }
        WLOG.d(TAG, " createFoodTargetSettingsByte: Start ");
        // Update time comes from the preference row itself and is written before the blob is
        // parsed, so a parse failure also discards it.
        List<Byte> list = new ArrayList<>();
        //update Time
        if (hp.getUpdateTime() != null) {
            add4ByteFromTime(list, hp.getUpdateTime());
        } else {
            add4ByteFromTime(list, 0L);
        }
        try {
            // When the blob is null, Gson returns null. The getter call below then throws and is
            // handled as a parsing error.
            FoodTargetSettings foodTargetSettings = new Gson().fromJson(hp.getBlob_value(), FoodTargetSettings.class);
            if (foodTargetSettings.getLastFoodGoal() != null) {
                add4BytesFromFloat(list, foodTargetSettings.getLastFoodGoal());
            } else {
                add4BytesFromFloat(list, 0f);
            }
            if (foodTargetSettings.getLastFoodGoalTime() != null) {
                add4ByteFromTime(list, foodTargetSettings.getLastFoodGoalTime());
            } else {
                add4ByteFromTime(list, 0L);
            }
        } catch (Exception e) {
            WLOG.eel(TAG, " createFoodTargetSettingsByte: parsing error " + e);
            e.printStackTrace();
            return null;
        }
        return list;
    }

    /**
     * Emits fixed pairs of floor then end time, one pair per entry, with no count or flags. The
     * caller supplies the length prefix. Unlike the list encoders, this one iterates and leaves
     * the input list intact.
     */
    public static List<Byte> createFloorRawData(List<FloorsClimbed.FloorRawData> floorRawDataList) {
        if (floorRawDataList == null || floorRawDataList.isEmpty()) {
            WLOG.d(TAG, " createFloorRawData: Null data ");
            return null;
        }
        try {
            List<Byte> list = new ArrayList<>();
            for (FloorsClimbed.FloorRawData floorRawData : floorRawDataList) {
                if (floorRawData.getFloor() != null) {
                    add4BytesFromFloat(list, floorRawData.getFloor());
                } else {
                    add4BytesFromFloat(list, 0F);
                }
                if (floorRawData.getEndTime() != null) {
                    add4ByteFromTime(list, floorRawData.getEndTime());
                } else {
                    add4ByteFromTime(list, 0L);
                }
            }
            return list;
        } catch (Exception e) {
            WLOG.exel(TAG, e);
            return null;
        }
    }

    /**
     * Each food record is produced by a helper and written as a 4-byte byte length followed by
     * that many bytes. A null or empty result becomes length 0, so the reader can still skip to
     * the next flag. The input list is consumed.
     */
    public static List<Byte> createFoodInfoByte(List<FoodInfo> foodInfoList) {
        if (foodInfoList == null || foodInfoList.isEmpty()) {
            WLOG.d(TAG, "createFoodInfoByte : Null data ");
            return null;
        }
        WLOG.d(TAG, "createFoodInfoByte");
        try {
            List<Byte> list = new ArrayList<>();
            list.add((byte) 0x84);
            while (foodInfoList.size() > 0) {
                if (foodInfoList.size() == 1) {
                    list.add((byte) 0x00);
                } else {
                    list.add((byte) 0x01);
                }
                List<Byte> foodInfoByteList = generateFoodInfoByte(foodInfoList.remove(0));
                if (foodInfoByteList != null && !foodInfoByteList.isEmpty()) {
                    add4BytesFromInteger(list, foodInfoByteList.size());
                    list.addAll(foodInfoByteList);
                } else {
                    add4BytesFromInteger(list, 0);
                }
            }
            return list;
        } catch (Exception e) {
            WLOG.exel(TAG, e);
            return null;
        }
    }

    /**
     * Same length-prefixed framing as createFoodInfoByte, with record type 0x85. The input list is
     * consumed.
     */
    public static List<Byte> createFoodIntakeByte(List<FoodIntake> foodIntakeList) {
        if (foodIntakeList == null || foodIntakeList.isEmpty()) {
            WLOG.d(TAG, "createFoodIntakeByte : Null data ");
            return null;
        }
        WLOG.d(TAG, "createFoodIntakeByte");
        try {
            List<Byte> list = new ArrayList<>();
            list.add((byte) 0x85);
            while (foodIntakeList.size() > 0) {
                if (foodIntakeList.size() == 1) {
                    list.add((byte) 0x00);
                } else {
                    list.add((byte) 0x01);
                }
                List<Byte> foodIntakeByteList = generateFoodIntakeByte(foodIntakeList.remove(0));
                if (foodIntakeByteList != null && !foodIntakeByteList.isEmpty()) {
                    add4BytesFromInteger(list, foodIntakeByteList.size());
                    list.addAll(foodIntakeByteList);
                } else {
                    add4BytesFromInteger(list, 0);
                }
            }
            return list;
        } catch (Exception e) {
            WLOG.exel(TAG, e);
            return null;
        }

    }

    /**
     * Same length-prefixed framing as createFoodInfoByte, with record type 0x87. The input list is
     * consumed.
     */
    public static List<Byte> createFoodNutritionByte(List<FoodNutrition> foodNutritionList) {
        if (foodNutritionList == null || foodNutritionList.isEmpty()) {
            WLOG.d(TAG, "createFoodNutritionByte : Null data ");
            return null;
        }
        WLOG.d(TAG, "createFoodNutritionByte");
        try {
            List<Byte> list = new ArrayList<>();
            list.add((byte) 0x87);
            while (foodNutritionList.size() > 0) {
                if (foodNutritionList.size() == 1) {
                    list.add((byte) 0x00);
                } else {
                    list.add((byte) 0x01);
                }
                List<Byte> foodNutrientByteList = generateFoodNutritionByte(foodNutritionList.remove(0));
                if (foodNutrientByteList != null && !foodNutrientByteList.isEmpty()) {
                    add4BytesFromInteger(list, foodNutrientByteList.size());
                    list.addAll(foodNutrientByteList);
                } else {
                    add4BytesFromInteger(list, 0);
                }
            }
            return list;
        } catch (Exception e) {
            WLOG.exel(TAG, e);
            return null;
        }
    }

    /**
     * Same length-prefixed framing as createFoodInfoByte, with record type 0x86. The input list is
     * consumed.
     */
    public static List<Byte> createFoodGoalByte(List<FoodGoal> foodGoalList) {
        if (foodGoalList == null || foodGoalList.isEmpty()) {
            WLOG.d(TAG, "createFoodGoalByte : Null data ");
            return null;
        }
        WLOG.d(TAG, "createFoodGoalByte");
        try {
            List<Byte> list = new ArrayList<>();
            list.add((byte) 0x86);
            while (foodGoalList.size() > 0) {
                if (foodGoalList.size() == 1) {
                    list.add((byte) 0x00);
                } else {
                    list.add((byte) 0x01);
                }
                List<Byte> foodGoalByteList = generateFoodGoalByte(foodGoalList.remove(0));
                if (foodGoalByteList != null && !foodGoalByteList.isEmpty()) {
                    add4BytesFromInteger(list, foodGoalByteList.size());
                    list.addAll(foodGoalByteList);
                } else {
                    add4BytesFromInteger(list, 0);
                }
            }
            return list;
        } catch (Exception e) {
            WLOG.exel(TAG, e);
            return null;
        }
    }

    /**
     * Same framing and list consumption as createFloorGoalByte. The three type fields are written
     * with the one-byte writer instead of four-byte values.
     */
    public static List<Byte> createGoalTypeBytes(List<GoalTypeTrackerData> goalTypeList) {
        if (goalTypeList == null || goalTypeList.isEmpty()) {
            WLOG.d(TAG, "createGoalTypeBytes : Null data");
            return null;
        }
        WLOG.d(TAG, "********** createGoalTypeBytes *************");
        List<Byte> list = new ArrayList<>();
        list.add((byte) 0xa2);
        try {
            while (goalTypeList.size() > 0) {
                if (goalTypeList.size() == 1) {
                    list.add((byte) 0x00);
                } else {
                    list.add((byte) 0x01);
                }
                GoalTypeTrackerData goalTypeData = goalTypeList.remove(0);
                //DATA UUID
                list.add((byte) 0x75);
                if (goalTypeData.getDatauuid() != null) {
                    add16ByteStringFromStringUUID(list, goalTypeData.getDatauuid());
                } else {
                    add4ByteFromTime(list, 0L);
                }
                //UPDATETIME
                list.add((byte) 0x05);
                if (goalTypeData.getUpdateTime() != null) {
                    add4ByteFromTime(list, goalTypeData.getUpdateTime());
                } else {
                    add4ByteFromTime(list, 0L);
                }
                // SETTIME
                list.add((byte) 0x06);
                if (goalTypeData.getSetTime() != null) {
                    add4ByteFromTime(list, goalTypeData.getSetTime());
                } else {
                    add4ByteFromTime(list, 0L);
                }
                //Time Offset
                list.add((byte) 0x03);
                if (goalTypeData.getTimeOffset() != null) {
                    add4BytesFromLong(list, goalTypeData.getTimeOffset());
                } else {
                    add4BytesFromLong(list, 0L);
                }
                //Movement type
                list.add((byte) 0x10);
                if (goalTypeData.getMovementType() != null) {
                    // A missing type is written as 0 through the same one-byte writer, so the
                    // field width does not depend on null.
                    add1BytesFromInteger(list, goalTypeData.getMovementType());
                } else {
                    add1BytesFromInteger(list, 0);
                }
                //Duration type
                list.add((byte) 0x11);
                if (goalTypeData.getDurationType() != null) {
                    add1BytesFromInteger(list, goalTypeData.getDurationType());
                } else {
                    add1BytesFromInteger(list, 0);
                }
                //Energy type
                list.add((byte) 0x12);
                if (goalTypeData.getEnergyType() != null) {
                    add1BytesFromInteger(list, goalTypeData.getEnergyType());
                } else {
                    add1BytesFromInteger(list, 0);
                }
            }
            return list;
        } catch (Exception e) {
            WLOG.exel(TAG, e);
            return null;
        }
    }

    /**
     * Writes a single challenge body as a fixed sequence of tags 0x14 to 0x24, with no record-type
     * byte or outer flag. This method has no try block, so exceptions from the helpers reach the
     * caller.
     */
    public static List<Byte> createGroupChallengeBodyByte(GroupChallengeBody groupChallengeBody) {
        if (groupChallengeBody == null) {
            WLOG.d(TAG, " createGroupChallengeBodyByte: Null data ");
            return null;
        }
        List<Byte> list = new ArrayList<>();
        //CAN
        list.add((byte) 0x14);
        if (groupChallengeBody.getCan() != null) {
            // Booleans and their null default both go through one-byte writers, keeping the field
            // width the same either way.
            add1BytesFromBoolean(list, groupChallengeBody.getCan());
        } else {
            add1BytesFromInteger(list, 0);
        }
        //Created
        list.add((byte) 0x15);
        if (groupChallengeBody.getCreated() != null) {
            // Created is written with the 4-byte long writer. Goal, host, me, NCID and TCID use
            // the 8-byte writer instead.
            add4BytesFromLong(list, groupChallengeBody.getCreated());
        } else {
            add4BytesFromLong(list, 0L);
        }
        //End Date
        list.add((byte) 0x16);
        if (groupChallengeBody.getEnd() != null) {
            // End and start arrive as date strings and are converted before being written as
            // times.
            add4ByteFromTime(list, convertDateStringToBandEpochTime(groupChallengeBody.getEnd()));
        } else {
            add4ByteFromTime(list, 0L);
        }
        //Final Sync
        list.add((byte) 0x17);
        if (groupChallengeBody.getFinalSync() != null) {
            add1BytesFromBoolean(list, groupChallengeBody.getFinalSync());
        } else {
            add1BytesFromInteger(list, 0);
        }
        //Is Finished
        list.add((byte) 0x18);
        if (groupChallengeBody.getFinished() != null) {
            add1BytesFromBoolean(list, groupChallengeBody.getFinished());
        } else {
            add1BytesFromInteger(list, 0);
        }
        //Goal
        list.add((byte) 0x19);
        if (groupChallengeBody.getGoal() != null) {
            add8ByteFromLong(list, groupChallengeBody.getGoal());
        } else {
            add8ByteFromLong(list, 0L);
        }
        //Host
        list.add((byte) 0x1a);
        if (groupChallengeBody.getHost() != null) {
            add8ByteFromLong(list, groupChallengeBody.getHost());
        } else {
            add8ByteFromLong(list, 0L);
        }
        //Me
        list.add((byte) 0x1b);
        if (groupChallengeBody.getMe() != null) {
            add8ByteFromLong(list, groupChallengeBody.getMe());
        } else {
            add8ByteFromLong(list, 0L);
        }
        //NCID
        list.add((byte) 0x1c);
        if (groupChallengeBody.getNCID() != null) {
            add8ByteFromLong(list, groupChallengeBody.getNCID());
        } else {
            add8ByteFromLong(list, 0L);
        }
        //Start date
        list.add((byte) 0x1d);
        if (groupChallengeBody.getStart() != null) {
            add4ByteFromTime(list, convertDateStringToBandEpochTime(groupChallengeBody.getStart()));
        } else {
            add4ByteFromTime(list, 0L);
        }
        //Is Started
        list.add((byte) 0x1e);
        if (groupChallengeBody.getStarted() != null) {
            add1BytesFromBoolean(list, groupChallengeBody.getStarted());
        } else {
            add1BytesFromInteger(list, 0);
        }
        //Title
        list.add((byte) 0x1f);
        if (groupChallengeBody.getTitle() != null) {
            // A null title is replaced by a 4-byte zero.
            addBytesFromString(list, groupChallengeBody.getTitle(), true);
        } else {
            add4BytesFromInteger(list, 0);
        }
        //Type
        list.add((byte) 0x20);
        if (groupChallengeBody.getType() != null) {
            add4BytesFromInteger(list, groupChallengeBody.getType());
        } else {
            add4BytesFromInteger(list, 0);
        }
        list.add((byte) 0x21);
        // Nested lists use the same continuation flag and 4-byte length framing as the top-level
        // encoders, and they are emptied from the body as they are written.
        List<GroupChallengeNonParticipants> groupChallengeNonParticipantsList = groupChallengeBody.getNonparticipants();
        if (groupChallengeNonParticipantsList != null && groupChallengeNonParticipantsList.size() > 0) {
            while (groupChallengeNonParticipantsList.size() > 0) {
                if (groupChallengeNonParticipantsList.size() == 1) {
                    list.add((byte) 0x00);
                } else {
                    list.add((byte) 0x01);
                }
                List<Byte> groupChallengeNonParticipant = createNonParticipantsByte(groupChallengeNonParticipantsList.remove(0));
                // Only null becomes length 0 here. An empty result is written through its own
                // size, which is also 0.
                if (groupChallengeNonParticipant != null) {
                    add4BytesFromInteger(list, groupChallengeNonParticipant.size());
                    list.addAll(groupChallengeNonParticipant);
                } else {
                    add4BytesFromInteger(list, 0);
                }
            }
        } else {
            // A missing or empty list is still sent as one terminating flag plus length 0. That
            // way each of tags 0x21, 0x22 and 0x24 is always followed by at least five bytes.
            list.add((byte) 0x00);
            add4BytesFromInteger(list, 0);
        }
        list.add((byte) 0x22);
        List<GroupChallengeParticipants> groupChallengeParticipantsList = groupChallengeBody.getParticipants();
        if (groupChallengeParticipantsList != null && groupChallengeParticipantsList.size() > 0) {
            while (groupChallengeParticipantsList.size() > 0) {
                if (groupChallengeParticipantsList.size() == 1) {
                    list.add((byte) 0x00);
                } else {
                    list.add((byte) 0x01);
                }
                List<Byte> groupChallengePartici = createParticipantsByte(groupChallengeParticipantsList.remove(0));
                if (groupChallengePartici != null) {
                    add4BytesFromInteger(list, groupChallengePartici.size());
                    list.addAll(groupChallengePartici);
                } else {
                    add4BytesFromInteger(list, 0);
                }
            }
        } else {
            list.add((byte) 0x00);
            add4BytesFromInteger(list, 0);
        }
        //TCID
        list.add((byte) 0x23);
        if (groupChallengeBody.getTCID() != null) {
            add8ByteFromLong(list, groupChallengeBody.getTCID());
        } else {
            add8ByteFromLong(list, 0L);
        }

        // The teams list follows the TCID and is the last field, so the returned list ends with
        // its final entry or with the empty marker.
        list.add((byte) 0x24);
        List<GroupChallengeTeams> groupChallengeTeamsList = groupChallengeBody.getTeams();
        if (groupChallengeTeamsList != null && groupChallengeTeamsList.size() > 0) {
            while (groupChallengeTeamsList.size() > 0) {
                if (groupChallengeTeamsList.size() == 1) {
                    list.add((byte) 0x00);
                } else {
                    list.add((byte) 0x01);
                }
                List<Byte> groupChallengeTeams = createTeamsByte(groupChallengeTeamsList.remove(0));
                if (groupChallengeTeams != null) {
                    add4BytesFromInteger(list, groupChallengeTeams.size());
                    list.addAll(groupChallengeTeams);
                } else {
                    add4BytesFromInteger(list, 0);
                }
            }
        } else {
            list.add((byte) 0x00);
            add4BytesFromInteger(list, 0);
        }
        return list;
    }

    // Turns health, challenge, height and heart-rate-zone models into byte lists.


    /**
     * Returns null for null input. The layout starts with 0x75, then the uuid as 16 bytes, or four
     * zero bytes when it is absent. Tag-prefixed fields follow: 0x05 update time, 0x04 create
     * time, 0x10 type and 0x13 body. Missing values are written as zero.
     */
    public static List<Byte> createGroupChallengeByte(SocialGroupChallenge groupChallenge) {
        if (groupChallenge == null) {
            WLOG.d(TAG, " createPublicChallengeByte: Null data ");
            return null;
        }

        List<Byte> dataBytes = new ArrayList<>();
        dataBytes.add((byte) 0x75);

        if (groupChallenge.getDatauuid() != null) {
            add16ByteStringFromStringUUID(dataBytes, groupChallenge.getDatauuid());
        } else {
            add4ByteFromTime(dataBytes, 0l);
        }

        dataBytes.add((byte) 0x05);
        if (groupChallenge.getUpdateTime() != null) {
            add4ByteFromTime(dataBytes, groupChallenge.getUpdateTime());
        } else {
            add4ByteFromTime(dataBytes, 0l);
        }

        dataBytes.add((byte) 0x04);
        if (groupChallenge.getCreateTime() != null) {
            add4ByteFromTime(dataBytes, groupChallenge.getCreateTime());
        } else {
            add4ByteFromTime(dataBytes, 0l);
        }

        dataBytes.add((byte) 0x10);
        if (groupChallenge.getType() != null) {
            add4BytesFromInteger(dataBytes, groupChallenge.getType());
        } else {
            add4BytesFromInteger(dataBytes, 0);
        }

        dataBytes.add((byte) 0x13);
        if (groupChallenge.getBody() != null) {
            // The body is JSON parsed by Gson, and malformed JSON is not caught here. The body
            // bytes go out after a 4-byte length. When they cannot be built, the length is 0 and
            // no payload follows.
            GroupChallengeBody pubGroupBody = new Gson().fromJson(groupChallenge.getBody(), GroupChallengeBody.class);

            List<Byte> publicUserBodyByteList = createGroupChallengeBodyByte(pubGroupBody);
            if (publicUserBodyByteList != null) {
                add4BytesFromInteger(dataBytes, publicUserBodyByteList.size());
                dataBytes.addAll(publicUserBodyByteList);
            } else {
                WLOG.w(TAG, "createGroupChallengeBodyByte: null");
                add4BytesFromInteger(dataBytes, 0);
            }

        } else {
            WLOG.w(TAG, "GroupChallengeBody: null");
            add4BytesFromInteger(dataBytes, 0);
        }

        return dataBytes;
    }

    /**
     * The output layout is a 4-byte update time, 4-byte id, 4-byte distance float, 4-byte
     * duration, 4-byte lengths, 1-byte enable and 1-byte type, 22 bytes in all. Missing blob
     * fields are written as zero, so the layout never shrinks. A null result means null input or a
     * parse failure.
     */
    private static List<Byte> createGuideFrequencyByte(HealthPreferences healthPreferences){

        if (healthPreferences == null) {
            WLOG.d(TAG, " createGuideFrequencyByte: Null data ");
            return null;
        }

        WLOG.d(TAG, "createGuideFrequencyByte");
        ArrayList<Byte> tmpGuideFreqByte = new ArrayList<>();
        if (healthPreferences.getUpdateTime() != null) {
            add4ByteFromTime(tmpGuideFreqByte, healthPreferences.getUpdateTime());
        } else {
            add4ByteFromTime(tmpGuideFreqByte, 0l);
        }
        try {
            // Every "34-" is stripped and the part before the first dot is parsed as the id, so
            // "34-12.5" gives 12. A null uuid or a non-numeric id throws, and the method then
            // returns null.
            String strDatauuid = healthPreferences.getDatauuid().replace("34-", "");
            String[] arrUUID = strDatauuid.split("\\.");
            int id = Integer.parseInt(arrUUID[0]);
            add4BytesFromInteger(tmpGuideFreqByte, id);

            String strTextValue = healthPreferences.getText_value();
            ExerciseSettingTextBlob blobValue = new Gson().fromJson(strTextValue, ExerciseSettingTextBlob.class);

            if (blobValue.getDistance() != null)
                add4BytesFromFloat(tmpGuideFreqByte, blobValue.getDistance());
            else
                add4BytesFromFloat(tmpGuideFreqByte, 0f);

            if (blobValue.getDuration() != null)
                add4BytesFromInteger(tmpGuideFreqByte, blobValue.getDuration());
            else
                add4BytesFromInteger(tmpGuideFreqByte, 0);

            if (blobValue.getLengths() != null)
                add4BytesFromInteger(tmpGuideFreqByte, blobValue.getLengths());
            else
                add4BytesFromInteger(tmpGuideFreqByte, 0);

            if (blobValue.getEnable() != null)
                add1BytesFromBoolean(tmpGuideFreqByte, blobValue.getEnable());
            else
                add1BytesFromInteger(tmpGuideFreqByte, 0);

            if (blobValue.getType() != null)
                add1BytesFromInteger(tmpGuideFreqByte, blobValue.getType());
            else
                add1BytesFromInteger(tmpGuideFreqByte, 0);

        } catch (Exception e) {
            WLOG.e(TAG, "createGuideFrequencyByte Exception : " + e.getLocalizedMessage());
            e.printStackTrace();
            return null;
        }

        return tmpGuideFreqByte;
    }

    /**
     * The output is 0x95, a 4-byte payload length and the payload. An empty payload gives length 0
     * and nothing after it. Returns null when no preference passes the filter or anything throws.
     */
    public static List<Byte> createHealthPreferenceByte(List<HealthPreferences> healthPreferences) {
        // Parse only Fit3 settings preference
        try {
            List<HealthPreferences> fit3HealthPreferences = filterHealthPreferences(healthPreferences);
            if ((fit3HealthPreferences == null) || fit3HealthPreferences.isEmpty()) {
                WLOG.d(TAG, " createHealthPrefByte: Null data ");
                return null;
            }
            WLOG.d(TAG, "Fit3 health setting size: " + fit3HealthPreferences.size());
            List<Byte> healthPrefByteList = new ArrayList<>();
            healthPrefByteList.add((byte) 0x95);

            List<Byte> fit3HealthPrefByteList = generateHealthPreferenceByte(fit3HealthPreferences);
            if ((fit3HealthPrefByteList == null) || fit3HealthPrefByteList.isEmpty()) {
                add4BytesFromInteger(healthPrefByteList, 0);
            } else {
                add4BytesFromInteger(healthPrefByteList, fit3HealthPrefByteList.size());
                healthPrefByteList.addAll(fit3HealthPrefByteList);
                WLOG.d(TAG, "Fit3 health setting byte size: " + fit3HealthPrefByteList.size());
            }
            WLOG.d(TAG, "******************************Fit3 health setting byte size parse end");

            return healthPrefByteList;
        } catch (Exception e) {
            WLOG.exel(TAG, e);
            return null;
        }
    }

    /**
     * Returns an empty list, never null, when the input is null or empty or when no key is known
     * to either map. Otherwise the output is 0x40 followed by one record per recognized setting,
     * in input order.
     */
    public static List<Byte> createHealthSettingByte(List<HealthSettingData> healthSettingDataList) {

        ArrayList<Byte> healthSettingByteList = new ArrayList<>();
        int healthSettingCount = 0;

        if (healthSettingDataList == null || healthSettingDataList.isEmpty()) {

            WLOG.e(TAG, "createHealthSettingByte null or empty data");
            return healthSettingByteList;
        }
        healthSettingCount = healthSettingDataList.size();
        WLOG.d(TAG, "createHealthSettingByte count = " + healthSettingCount);
        List<HealthSettingData> filteredHealthSettingDataList = new ArrayList<>();

        for (int indexData = 0; indexData < healthSettingCount; indexData++) {
            HealthSettingData healthSettingData = healthSettingDataList.get(indexData);
            WLOG.d(TAG, "healthSettingData[" + indexData + "] key=" + healthSettingData.getKey()
                    + ", text=" + healthSettingData.getTextValue()
                    + ", blob=" + healthSettingData.getBlobValue()
                    + ", int=" + healthSettingData.getIntValue()
                    + ", float=" + healthSettingData.getFloatValue()
                    + ", long=" + healthSettingData.getLongValue());
            String key = null; //sequence number is not needed.
            // Keys may carry a ".id" suffix, and lookup uses only the part before the first dot. A
            // null key throws here and is not caught.
            String[] arrKeyID = healthSettingData.getKey().split("\\.");

            if (arrKeyID.length > 1) {
                key = arrKeyID[0];
            } else {
                key = healthSettingData.getKey();
            }

            // The lite map is checked first. A key found in neither map is dropped.
            Integer value = WearableSettingConstants.mKey2ValueMapLite.get(key);
            if (null == value) value = WearableSettingConstants.mKey2ValueMap.get(key);
            if (null != value) {
                filteredHealthSettingDataList.add(healthSettingData);
            }

        }


        if (filteredHealthSettingDataList.size() <= 0) {
            WLOG.d(TAG, "null data");
            return healthSettingByteList;
        }

        healthSettingByteList.add((byte) 0x40);
        // Each record starts with a continuation byte. It is 0x01 while more records follow and
        // 0x00 for the last one, so three records give 0x01, 0x01, 0x00.
        while (filteredHealthSettingDataList.size() > 0) {

            if (filteredHealthSettingDataList.size() == 1) {
                healthSettingByteList.add((byte) 0x00);
            } else {
                healthSettingByteList.add((byte) 0x01);
            }
            HealthSettingData healthSettingData = filteredHealthSettingDataList.remove(0);
            String[] arrKeyID = healthSettingData.getKey().split("\\.");
            String key = null;
            int id = -1;
            if (arrKeyID.length > 1) {
                key = arrKeyID[0];
                // Only the second dot-separated part becomes the id. A non-numeric id throws
                // NumberFormatException outside any catch, so the whole call fails.
                id = Integer.parseInt(arrKeyID[1]);
                WLOG.d(TAG, "key : " + key + "   id : " + id);
            } else {
                key = healthSettingData.getKey();
            }

            // Keys found in the lite map are written here; the rest fall through to the full map below
            switch (key) {

                case "inactive_alerts_days":
                    WLOG.d(TAG, "INACTIVE_ALERTS_DAYS");
                    WeekDaysList weekDaysList = new Gson().fromJson(healthSettingData.getBlobValue(), WeekDaysList.class);
                    WLOG.d(TAG, "INACTIVE_ALERTS_DAYS : WeekDaysList - " + weekDaysList.getWeekDaysList());
                    // Only a list of exactly seven entries is sent from here. Other sizes fall
                    // through to the second switch.
                    if (weekDaysList.getWeekDaysList() != null&& weekDaysList.getWeekDaysList().size()==7) {

                        Integer[] arrWeekDayToRemoveParenthesis = new Integer[weekDaysList.getWeekDaysList().size()];
                        arrWeekDayToRemoveParenthesis = weekDaysList.getWeekDaysList().toArray(arrWeekDayToRemoveParenthesis);
                        String strRemovedParenthesis = Arrays.toString(arrWeekDayToRemoveParenthesis);
                        String strRemovedRightParenthesis = strRemovedParenthesis.replace("[", "");
                        String strRemovedLeftParenthesis = strRemovedRightParenthesis.replace("]", "");
                        String strRemovedComma = strRemovedLeftParenthesis.replaceAll(", ", "");
                        String strBitwise = strRemovedComma + "0";

                        add4BytesFromInteger(healthSettingByteList, 2);
                        healthSettingByteList.add((byte) 0x14);
                        // Seven 0/1 flags are joined into digits and a trailing 0 is appended,
                        // which gives an 8-bit mask read in base 2. For example, [1,0,1,0,0,0,1]
                        // becomes "10100010", which is 162 or 0xA2. An element other than 0 or 1
                        // makes parseInt throw, and nothing here catches it.
                        healthSettingByteList.add((byte) (Integer.parseInt(strBitwise, 2) & 0xff));
                        continue;
                    }
                    break;

                case "inactive_alerts_start":
                case "inactive_alerts_end":
                    TimeSetting timeSetting = new Gson().fromJson(healthSettingData.getBlobValue(), TimeSetting.class);
                    if (timeSetting != null) {
                        // send if value in map lite
                        int valueLite = WearableSettingConstants.mKey2ValueMapLite.get(key);
                        add4BytesFromInteger(healthSettingByteList, 4);
                        healthSettingByteList.add((byte) valueLite);
                        healthSettingByteList.add((byte) (timeSetting.getHour() & 0xff));
                        healthSettingByteList.add((byte) (timeSetting.getMin() & 0xff));
                        healthSettingByteList.add((byte) (timeSetting.getSec() & 0xff));
                        continue;
                    }
                    break;

                default:
                    try {
                        WLOG.d(TAG, "createHealthSettingByte default key : " + key + " id : " + id
                                + " data : " + healthSettingData.toString());
                        // Keys in the lite map are written as a single-byte value and skip the
                        // second switch. Any exception here is only printed, and the key then
                        // falls through to the full-map switch.
                        Integer valueLite = WearableSettingConstants.mKey2ValueMapLite.get(key);
                        if (valueLite != null) {
                            if (id != -1) {
                                // The 4-byte length counts everything after it. With an id that is
                                // tag 1 + id 2 + value 1 = 4, and without one it is tag + value =
                                // 2.
                                add4BytesFromInteger(healthSettingByteList, 4);
                                healthSettingByteList.add((byte) valueLite.intValue());
                                add2BytesFromInt(healthSettingByteList, id);
                            } else {
                                add4BytesFromInteger(healthSettingByteList, 2);
                                healthSettingByteList.add((byte) valueLite.intValue());
                            }
                            healthSettingByteList.add((byte) (healthSettingData.getIntValue() & 0xff));
                            continue;
                        } else {
                            WLOG.e(TAG, "createHealthSettingByte key " + key + " has not proper value in mapLite.");
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
            }

            // This switch runs only when the first switch broke out instead of continuing. Keys
            // fully written by the lite-map cases never reach it.
            switch (key) {
                case "target_exercise_type":
                case "guide_freq_type":
                case "exercise_type":
                    // byteValue keeps only the low 8 bits of the mapped tag.
                    Integer value = WearableSettingConstants.mKey2ValueMap.get(key);
                    if (null != value) {
                        if (id != -1) {
                            // The length is 7 for tag 1 + id 2 + a 4-byte int, or 5 when there is
                            // no id.
                            add4BytesFromInteger(healthSettingByteList, 7);
                            healthSettingByteList.add(value.byteValue());
                            add2BytesFromInt(healthSettingByteList, id);
                        } else {
                            add4BytesFromInteger(healthSettingByteList, 5);
                            healthSettingByteList.add(value.byteValue());
                        }
                        add4BytesFromInteger(healthSettingByteList, healthSettingData.getIntValue());
                    } else {
                        WLOG.e(TAG, "createHealthSettingByte key " + key + " has not proper value.");
                    }
                    break;

                case "target_pace":
                    if (id != -1) {
                        add4BytesFromInteger(healthSettingByteList, 7);
                        healthSettingByteList.add((byte) 0x21);
                        add2BytesFromInt(healthSettingByteList, id);
                    } else {
                        add4BytesFromInteger(healthSettingByteList, 5);
                        healthSettingByteList.add((byte) 0x21);
                    }
                    // The text value must parse as an int. Null or non-numeric text throws out of
                    // the whole method.
                    add4BytesFromInteger(healthSettingByteList, Integer.parseInt(healthSettingData.getTextValue()));
                    break;

                case "exercise_selected_type":
                    //create exercise-type-list value
                    ExerciseTypeList exerciseTypeList = new Gson().fromJson(healthSettingData.getBlobValue(), ExerciseTypeList.class);
                    if (exerciseTypeList.getExerciseTypeList() != null && exerciseTypeList.getExerciseTypeList().size() > 0) {

                        int size = exerciseTypeList.getExerciseTypeList().size() * 2;
                        // The length prefix covers the tag, the count byte and two bytes per type.
                        // Three types give size 6 and length 8. The count byte holds a byte count,
                        // not an entry count, and keeps only the low 8 bits.
                        add4BytesFromInteger(healthSettingByteList, size + 2);
                        healthSettingByteList.add((byte) 0x0F);
                        healthSettingByteList.add((byte) (size & 0xff));
                        for (Integer exercise_type : exerciseTypeList.getExerciseTypeList()) {
                            add2BytesFromInt(healthSettingByteList, exercise_type);
                        }
                    }
                    break;

                case "guide_freq_time":
                    TimeSetting guideFreqTimeSetting = new Gson().fromJson(healthSettingData.getBlobValue(), TimeSetting.class);
                    if (guideFreqTimeSetting != null) {
                        if (id != -1) {
                            // The length is 6 for tag + id 2 + hour, minute and second, or 4
                            // without an id.
                            add4BytesFromInteger(healthSettingByteList, 6);
                            healthSettingByteList.add((byte) 0x27);
                            add2BytesFromInt(healthSettingByteList, id);
                        } else {
                            add4BytesFromInteger(healthSettingByteList, 4);
                            healthSettingByteList.add((byte) 0x27);
                        }
                        healthSettingByteList.add((byte) (guideFreqTimeSetting.getHour() & 0xff));
                        healthSettingByteList.add((byte) (guideFreqTimeSetting.getMin() & 0xff));
                        healthSettingByteList.add((byte) (guideFreqTimeSetting.getSec() & 0xff));
                    }
                    break;

                case "guide_freq_distance":
                case "target_distance":
                    Integer valueFloat = WearableSettingConstants.mKey2ValueMap.get(key);
                    if (null != valueFloat) {
                        if (id != -1) {
                            add4BytesFromInteger(healthSettingByteList, 7);
                            healthSettingByteList.add(valueFloat.byteValue());
                            add2BytesFromInt(healthSettingByteList, id);
                        } else {
                            add4BytesFromInteger(healthSettingByteList, 5);
                            healthSettingByteList.add(valueFloat.byteValue());
                        }
                        add4BytesFromFloat(healthSettingByteList, healthSettingData.getFloatValue());
                    } else {
                        WLOG.e(TAG, "createHealthSettingByte key " + key + " has not proper value.");
                    }
                    break;

                case "target_duration":
                    TimeSetting targetDurationTimeSetting = new Gson().fromJson(healthSettingData.getBlobValue(), TimeSetting.class);
                    if (targetDurationTimeSetting != null) {
                        if (id != -1) {
                            add4BytesFromInteger(healthSettingByteList, 6);
                            healthSettingByteList.add((byte) 0x1F);
                            add2BytesFromInt(healthSettingByteList, id);
                        } else {
                            add4BytesFromInteger(healthSettingByteList, 4);
                            healthSettingByteList.add((byte) 0x1F);
                        }
                        healthSettingByteList.add((byte) (targetDurationTimeSetting.getHour() & 0xff));
                        healthSettingByteList.add((byte) (targetDurationTimeSetting.getMin() & 0xff));
                        healthSettingByteList.add((byte) (targetDurationTimeSetting.getSec() & 0xff));
                    }
                    break;

                case "target_calorie":
                    if (id != -1) {
                        // The length is 5 for tag + id 2 + a 2-byte value, or 3 without an id.
                        add4BytesFromInteger(healthSettingByteList, 5);
                        healthSettingByteList.add((byte) 0x23);
                        add2BytesFromInt(healthSettingByteList, id);
                    } else {
                        add4BytesFromInteger(healthSettingByteList, 3);
                        healthSettingByteList.add((byte) 0x23);
                    }
                    add2BytesFromInt(healthSettingByteList, healthSettingData.getIntValue());
                    break;

                default:
                    try {
                        WLOG.d(TAG, "createHealthSettingByte default key : " + key + " id : "
                                + id + " int : " + healthSettingData.toString());
                        Integer valueTemp = WearableSettingConstants.mKey2ValueMap.get(key);
                        if (valueTemp != null) {
                            if (id != -1) {
                                add4BytesFromInteger(healthSettingByteList, 4);
                                healthSettingByteList.add(valueTemp.byteValue());
                                add2BytesFromInt(healthSettingByteList, id);
                            } else {
                                add4BytesFromInteger(healthSettingByteList, 2);
                                healthSettingByteList.add(valueTemp.byteValue());
                            }
                            // Only the low byte of the int value is sent, so 300 goes out as 44.
                            healthSettingByteList.add((byte) (healthSettingData.getIntValue() & 0xff));
                        } else {
                            WLOG.e(TAG, "createHealthSettingByte key " + key + " has not proper value in map.");
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
            }
        }

        WLOG.d(TAG, " Health Setting bytes -----------------------------------");

        return healthSettingByteList;
    }

    /**
     * Returns null for null or empty input. The output is 0x1C, 0x05, a 4-byte time, 0xA3, a
     * 4-byte height, 0x97, a 4-byte create version, 0x99 and a 4-byte modify version, 21 bytes in
     * all.
     */
    public static List<Byte> createHeightByte(List<Height> heigthData) {

        if (heigthData == null || heigthData.isEmpty()) {
            WLOG.d(TAG, "null data");
            return null;
        }
        ArrayList<Byte> heightByte = new ArrayList<>();
        int count = heigthData.size();

        if (count <= 0) {
            WLOG.e(TAG, "heigthData has no data");
            return heightByte;
        }

        WLOG.d(TAG, "createHeightByte");
        try {
            int maxIndex = 0;
            long updateTime = 0;

            for (int i = 0; i < count; i++) {
                // The entry with the largest update time is sent. The strict comparison keeps the
                // earliest index on ties, and index 0 is used when no time is above 0.
                if (heigthData.get(i).getUpdateTime() > updateTime) {
                    updateTime = heigthData.get(i).getUpdateTime();
                    maxIndex = i;
                }
            }

            heightByte.add((byte) 0x1C);
            heightByte.add((byte) 0x05);

            // Update time
            add4ByteFromTime(heightByte, heigthData.get(maxIndex).getUpdateTime());

            // Height data
            heightByte.add((byte) 0xA3);
            add4BytesFromFloat(heightByte, heigthData.get(maxIndex).getHeight());

            heightByte.add((byte) 0x97);
            if (heigthData.get(maxIndex).getCreateShVersion() != null) {
                add4BytesFromLong(heightByte, heigthData.get(maxIndex).getCreateShVersion());
            } else {
                add4BytesFromLong(heightByte, 0l);
            }

            heightByte.add((byte) 0x99);
            if (heigthData.get(maxIndex).getModifyShVersion() != null) {
                add4BytesFromLong(heightByte, heigthData.get(maxIndex).getModifyShVersion());
            } else {
                add4BytesFromLong(heightByte, 0l);
            }

        } catch (Exception e) {
            WLOG.exel(TAG, e);
            // Any failure drops the partly built bytes and returns an empty list, so callers never
            // see a truncated record.
            heightByte = new ArrayList<>();
        }
        return heightByte;
    }

    /**
     * The output is 0xA5, then for each zone a continuation byte, a 4-byte length and the zone
     * bytes. A zone that yields no bytes gets length 0. Returns null for null or empty input or on
     * failure.
     */
    public static List<Byte> createHrZoneByte(List<ExerciseHrZone> hrZoneInfoList) {
        if (hrZoneInfoList == null || hrZoneInfoList.isEmpty()) {
            WLOG.d(TAG, "createHrZoneInfoByte : Null data ");
            return null;
        }
        WLOG.d(TAG, "createHrZoneInfoByte");
        try {

            List<Byte> healthSettingByteList = new ArrayList<>();
            healthSettingByteList.add((byte) 0xA5);

            while (hrZoneInfoList.size() > 0) {
                if (hrZoneInfoList.size() == 1) {
                    healthSettingByteList.add((byte) 0x00);
                } else {
                    healthSettingByteList.add((byte) 0x01);
                }
                // Removing from the front consumes the caller's list, so the list is empty after a
                // normal return. If the list does not allow removal, the call throws and the
                // method returns null.
                ExerciseHrZone hrZoneInfo = hrZoneInfoList.remove(0);
                List<Byte> hrZoneInfoByteList = generateHrZoneByte(hrZoneInfo);
                if (hrZoneInfoByteList != null) {
                    add4BytesFromInteger(healthSettingByteList, hrZoneInfoByteList.size());
                    healthSettingByteList.addAll(hrZoneInfoByteList);
                } else {
                    // No Data
                    add4BytesFromInteger(healthSettingByteList, 0);
                }
            }

            return healthSettingByteList;
        } catch (Exception ee) {
            WLOG.exel(TAG, ee);
            return null;
        }
    }

    /**
     * Uses the same framing as createHrZoneByte, with marker 0xA6.
     */
    public static List<Byte> createHrZoneSettingsByte(List<ExerciseHrZoneSettings> hrZoneSettingsList) {
        if (hrZoneSettingsList == null || hrZoneSettingsList.isEmpty()) {
            WLOG.d(TAG, "createHrZoneSettingsInfoByte : Null data ");
            return null;
        }

        try {
            List<Byte> healthSettingByteList = new ArrayList<>();
            WLOG.d(TAG, "createHrZoneSettingsInfoByte");

            healthSettingByteList.add((byte) 0xA6);

            while (hrZoneSettingsList.size() > 0) {
                if (hrZoneSettingsList.size() == 1) {
                    healthSettingByteList.add((byte) 0x00);
                } else {
                    healthSettingByteList.add((byte) 0x01);
                }
                // Removing from the front consumes the caller's list, so the list is empty after a
                // normal return. If the list does not allow removal, the call throws and the
                // method returns null.
                ExerciseHrZoneSettings hrZoneSettings = hrZoneSettingsList.remove(0);
                List<Byte> hrZoneSettingsByteList = generateHrZoneSettingsByte(hrZoneSettings);
                if (hrZoneSettingsByteList != null) {
                    add4BytesFromInteger(healthSettingByteList, hrZoneSettingsByteList.size());
                    healthSettingByteList.addAll(hrZoneSettingsByteList);
                } else {
                    // No Data
                    add4BytesFromInteger(healthSettingByteList, 0);
                }
            }
            return healthSettingByteList;

        } catch (Exception e) {
            WLOG.exel(TAG, e);
            return null;
        }
    }


    /**
     * Turns health model objects into byte lists for the wearable. Most fields are a one-byte tag
     * followed by a value. Tags and their order make up the layout, so adding or reordering a field
     * changes the output. Missing values are written as zeros of the usual width, so the layout keeps
     * its shape.
     */

    public static List<Byte> createItpsByte(PublicChalBodyItps ppchalBodyItps) {
        if (ppchalBodyItps == null) {
            WLOG.d(TAG, " createPublicChallengeBodyPubChalsItpsByte: Null data ");
            return null;
        }
        List<Byte> itpsByte = new ArrayList<>();
        // The tags run '=' through 'E' in field order. A null string is written as a 4-byte zero
        // in place of the string.
        itpsByte.add((byte) '=');
        if (ppchalBodyItps.getNo() != null) {
            add4BytesFromInteger(itpsByte, ppchalBodyItps.getNo());
        } else {
            add4BytesFromInteger(itpsByte, 0);
        }
        itpsByte.add((byte) '>');
        if (ppchalBodyItps.getDeadline() != null) {
            add4BytesFromInteger(itpsByte, ppchalBodyItps.getDeadline());
        } else {
            add4BytesFromInteger(itpsByte, 0);
        }
        itpsByte.add((byte) '?');
        if (ppchalBodyItps.getGoal() != null) {
            add8ByteFromLong(itpsByte, ppchalBodyItps.getGoal());
        } else {
            add8ByteFromLong(itpsByte, 0L);
        }
        itpsByte.add((byte) '@');
        if (ppchalBodyItps.getDesc() != null) {
            addBytesFromString(itpsByte, ppchalBodyItps.getDesc(), true);
        } else {
            add4BytesFromInteger(itpsByte, 0);
        }
        itpsByte.add((byte) 'A');
        if (ppchalBodyItps.getDesc2() != null) {
            addBytesFromString(itpsByte, ppchalBodyItps.getDesc2(), true);
        } else {
            add4BytesFromInteger(itpsByte, 0);
        }
        itpsByte.add((byte) 'B');
        if (ppchalBodyItps.getDesc3() != null) {
            addBytesFromString(itpsByte, ppchalBodyItps.getDesc3(), true);
        } else {
            add4BytesFromInteger(itpsByte, 0);
        }
        itpsByte.add((byte) 'C');
        if (ppchalBodyItps.getDlUrl() != null) {
            addBytesFromString(itpsByte, ppchalBodyItps.getDlUrl(), true);
        } else {
            add4BytesFromInteger(itpsByte, 0);
        }
        itpsByte.add((byte) 'D');
        if (ppchalBodyItps.getDlUrl2() != null) {
            addBytesFromString(itpsByte, ppchalBodyItps.getDlUrl2(), true);
        } else {
            add4BytesFromInteger(itpsByte, 0);
        }
        itpsByte.add((byte) 'E');
        if (ppchalBodyItps.getDlUrl3() != null) {
            addBytesFromString(itpsByte, ppchalBodyItps.getDlUrl3(), true);
        } else {
            add4BytesFromInteger(itpsByte, 0);
        }
        return itpsByte;
    }

    public static List<Byte> createLeaderboardBodyBytes(LeaderboardBody leaderBoardBody) {
        if (leaderBoardBody == null) {
            WLOG.d(TAG, " createLeaderboardBodyBytes: Null data ");
            return null;
        }
        List<Byte> body = new ArrayList<>();
        body.add((byte) 7);
        if (leaderBoardBody.getTotal() != null) {
            add4BytesFromInteger(body, leaderBoardBody.getTotal());
        } else {
            add4BytesFromInteger(body, 0);
        }
        body.add((byte) 8);
        List<LeaderboardRanking> rankingList = leaderBoardBody.getRanking();
        // An empty ranking list still writes an end marker 0 and a zero length, so the field
        // always has at least one entry header.
        if (rankingList.size() == 0) {
            body.add((byte) 0);
            add4BytesFromInteger(body, 0);
        }
        // This consumes the caller's list: each ranking is removed as it is written, so the list
        // is empty afterwards. Before each entry, a 1 means more entries follow and a 0 marks the
        // last.
        while (rankingList.size() > 0) {
            if (rankingList.size() != 1) {
                body.add((byte) 1);
            } else {
                body.add((byte) 0);
            }
            List<Byte> ranking = createRankingBytes(rankingList.remove(0));
            if (ranking != null) {
                add4BytesFromInteger(body, ranking.size());
                body.addAll(ranking);
            } else {
                add4BytesFromInteger(body, 0);
            }
        }
        body.add((byte) 9);
        if (leaderBoardBody.getMe() != null) {
            List<Byte> me = createLeaderboardBodyMeBytes(leaderBoardBody.getMe());
            if (me != null) {
                add4BytesFromInteger(body, me.size());
                body.addAll(me);
            } else {
                add4BytesFromInteger(body, 0);
            }
        } else {
            WLOG.e(TAG, "Leaderboard Body Me Null");
            add4BytesFromInteger(body, 0);
        }
        return body;
    }

    public static List<Byte> createLeaderboardBodyMeBytes(LeaderboardMe leaderboardBodyMe) {
        if (leaderboardBodyMe == null) {
            WLOG.d(TAG, " createLeaderboardBodyMeBytes: Null data ");
            return null;
        }
        // These fields have no tags and are read by position only: uid, then value, then ranking.
        // Their order must not change.
        List<Byte> bodyMe = new ArrayList<>();
        if (leaderboardBodyMe.getUid() != null) {
            add8ByteFromLong(bodyMe, leaderboardBodyMe.getUid());
        } else {
            add8ByteFromLong(bodyMe, 0L);
        }
        if (leaderboardBodyMe.getValue() != null) {
            add4BytesFromInteger(bodyMe, leaderboardBodyMe.getValue());
        } else {
            add4BytesFromInteger(bodyMe, 0);
        }
        if (leaderboardBodyMe.getRanking() != null) {
            add4BytesFromInteger(bodyMe, leaderboardBodyMe.getRanking());
        } else {
            add4BytesFromInteger(bodyMe, 0);
        }
        return bodyMe;
    }

    public static List<Byte> createLeaderboardByte(SocialLeaderboard leaderBoard) {
        if (leaderBoard == null) {
            WLOG.d(TAG, " createLeaderboardByte: Null data ");
            return null;
        }
        List<Byte> leaderboard = new ArrayList<>();
        leaderboard.add((byte) 'u');
        if (leaderBoard.getDatauuid() != null) {
            add16ByteStringFromStringUUID(leaderboard, leaderBoard.getDatauuid());
        } else {
            add4ByteFromTime(leaderboard, 0L);
        }
        leaderboard.add((byte) 5);
        if (leaderBoard.getUpdateTime() != null) {
            add4ByteFromTime(leaderboard, leaderBoard.getUpdateTime());
        } else {
            add4ByteFromTime(leaderboard, 0L);
        }
        leaderboard.add((byte) 4);
        if (leaderBoard.getCreateTime() != null) {
            add4ByteFromTime(leaderboard, leaderBoard.getCreateTime());
        } else {
            add4ByteFromTime(leaderboard, 0L);
        }
        leaderboard.add((byte) 1);
        if (leaderBoard.getType() != null) {
            add4BytesFromInteger(leaderboard, leaderBoard.getType());
        } else {
            add4BytesFromInteger(leaderboard, 0);
        }
        leaderboard.add((byte) 2);
        if (leaderBoard.getMyValue() != null) {
            add4BytesFromInteger(leaderboard, leaderBoard.getMyValue());
        } else {
            add4BytesFromInteger(leaderboard, 0);
        }
        leaderboard.add((byte) 3);
        if (leaderBoard.getLastSyncTime() != null) {
            add4ByteFromTime(leaderboard, leaderBoard.getLastSyncTime());
        } else {
            add4ByteFromTime(leaderboard, 0L);
        }
        leaderboard.add((byte) 6);
        // The nested body is written as a 4-byte length followed by its bytes, so the reader can
        // skip it as a whole.
        if (leaderBoard.getBody() != null) {
            String body = leaderBoard.getBody();
            // Gson returns null for an empty JSON string. The body then encodes as null and is
            // written with length 0.
            LeaderboardBody leaderboardBody = new Gson().fromJson(body, LeaderboardBody.class);
            WLOG.d(TAG, "**************************Leaderboard Body parse success**************************");
            List<Byte> list = createLeaderboardBodyBytes(leaderboardBody);
            if (list != null) {
                add4BytesFromInteger(leaderboard, list.size());
                leaderboard.addAll(list);
            } else {
                add4BytesFromInteger(leaderboard, 0);
            }
        } else {
            add4BytesFromInteger(leaderboard, 0);
        }
        return leaderboard;
    }

    private static List<Byte> createList2Byte(HealthPreferences pref) {
        if (pref == null) {
            WLOG.d(TAG, " createList2Byte: Null data ");
            return null;
        }
        WLOG.d(TAG, "createList2Byte");
        List<Byte> list2byte = new ArrayList<>();
        if (pref.getUpdateTime() != null) {
            add4ByteFromTime(list2byte, pref.getUpdateTime());
        } else {
            add4ByteFromTime(list2byte, 0L);
        }
        // Without a blob value, null is returned, and the update time already written is dropped.
        if (pref.getBlob_value() != null) {
            String bloblist = pref.getBlob_value();
            List2Blob pairs = new Gson().fromJson(bloblist, List2Blob.class);
            List<List2Blob.Pair> blob = pairs.getList();
            // The count is taken before the loop removes pairs, so it equals the number of pairs
            // written. The loop empties the parsed list.
            add4BytesFromInteger(list2byte, blob.size());
            while (blob.size() > 0) {
                List2Blob.Pair pair = blob.remove(0);
                if (pair.getFirst() != null) {
                    addBytesFromString(list2byte, pair.getFirst(), true);
                } else {
                    add4BytesFromInteger(list2byte, 0);
                }
                if (pair.getSecond() != null) {
                    add1BytesFromBoolean(list2byte, pair.getSecond());
                } else {
                    // A null flag is written as a single zero byte, the same width as a boolean,
                    // so later pairs stay aligned.
                    add1BytesFromInteger(list2byte, 0);
                }
            }
            return list2byte;
        } else {
            return null;
        }
    }

    public static List<Byte> createMISSNByte(MISSN mission) {
        if (mission == null) {
            WLOG.d(TAG, " createPublicChallengeBodyPubChalsMissnByte: Null data ");
            return null;
        }

        // The mission fields are untagged and in a fixed order, ending with the accomplished flag
        // as one byte. A null flag is written as a single zero byte.
        List<Byte> missnByteList = new ArrayList<>();
        if (mission.getMissnID() != null) {
            add4BytesFromInteger(missnByteList, mission.getMissnID());
        } else {
            add4BytesFromInteger(missnByteList, 0);
        }

        if (mission.getStart() != null) {
            add4BytesFromInteger(missnByteList, mission.getStart());
        } else {
            add4BytesFromInteger(missnByteList, 0);
        }

        if (mission.getEnd() != null) {
            add4BytesFromInteger(missnByteList, mission.getEnd());
        } else {
            add4BytesFromInteger(missnByteList, 0);
        }

        if (mission.getXp() != null) {
            add4BytesFromInteger(missnByteList, mission.getXp());
        } else {
            add4BytesFromInteger(missnByteList, 0);
        }

        if (mission.getMissnAccompl() != null) {
            add1BytesFromBoolean(missnByteList, mission.getMissnAccompl());
        } else {
            add1BytesFromInteger(missnByteList, 0);
        }

        return missnByteList;
    }

    public static List<Byte> createMessageInfoByte(List<MessageInfo> msgInfoList) {
        List<Byte> body = new ArrayList<>();
        // A null or empty list returns an empty list rather than null, so callers can append the
        // result directly.
        if (msgInfoList == null || msgInfoList.isEmpty()) {
            WLOG.e(TAG, "messageInfoList is null or empty");
            return body;
        }
        WLOG.d(TAG, "****** " + "createDeviceInfoByte");
        try {
            body.add((byte) 4);
            int msgInfoBodyLength = 0;
            while (msgInfoList.size() > 0) {
                body.add((byte) 0);
                MessageInfo messageInfo = msgInfoList.remove(0);
                body.add((byte) 1);
                int resultData = -999;
                try {
                    // A failed lookup, including one that throws while unboxing, is caught, so
                    // resultData keeps -999. Cast to a byte on the next line, that is written as
                    // 25.
                    resultData = ModenParameterConstants.ActionResult.mResultMap.get(messageInfo.getResult());
                    WLOG.del(TAG, "createMessageInfoByte msgInfo.getResult() : " + messageInfo.getResult() + " resultData : " + resultData);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                body.add((byte) resultData);
                msgInfoBodyLength = msgInfoBodyLength + 2;

                // The request module list is only logged and never written into the bytes.
                if(!TextUtils.isEmpty(messageInfo.getRequestModuleList())) {
                    WLOG.e(TAG, "getRequestModuleList : " + messageInfo.getRequestModuleList());
                }
            }
            // The first loop pass wrote a placeholder 0 at index 1, right after the tag 4. It is
            // overwritten here with 2 per message, so three messages give 6. The value is cut to
            // one byte, and the 0 markers of later messages are left as they are.
            body.set(1, (byte) msgInfoBodyLength);
        } catch (Exception e) {
            WLOG.exel(TAG, e);
            return new ArrayList<>();
        }
        return body;
    }

    public static List<Byte> createMessageInfobyte(MessageInfo messageInfo, String type) {
        List<Byte> body = new ArrayList<>();
        if (messageInfo == null) {
            WLOG.e(TAG, "messageInfo is null");
            return body;
        }
        String action = messageInfo.getAction();
        if (TextUtils.isEmpty(action)) {
            WLOG.e(TAG, "action is null or empty");
            return body;
        }

        try {
            switch (action) {
                case "SYNC_DATA":
                    // Opcodes for a request and its response differ in the high bits. Only these
                    // four actions produce output.
                    body.add("RESPONSE".equals(type) ? (byte) 0x42 : (byte) 0x82);
                    break;
                case "CHECK_STATUS":
                    body.add("RESPONSE".equals(type) ? (byte) 0x41 : (byte) 0x01);
                    break;
                case "REQUEST_DATA":
                    body.add("RESPONSE".equals(type) ? (byte) 0x43 : (byte) 0x03);
                    break;
                // ERROR uses the same opcode as REQUEST_DATA, appends a fixed tag 4 and value -2,
                // and returns before any result from the message is added.
                case "ERROR":
                    body.add("RESPONSE".equals(type) ? (byte) 0x43 : (byte) 0x03);
                    body.add((byte) 4);
                    body.add((byte) -2);
                    return body;
                default:
                    // unknown actions produce an empty list
                    return body;
            }

            String result = messageInfo.getResult();
            if(!TextUtils.isEmpty(result)) {
                body.add((byte)4);
                // The byte is the enum's ordinal, so reordering the constants of ActionResult.Type
                // changes what is sent. A result that is not a constant name makes valueOf throw,
                // and the outer catch then returns an empty list.
                body.add((byte) (ModenParameterConstants.ActionResult.Type.valueOf(result).ordinal() & 0xFF));
            }
        } catch (Exception e) {
            WLOG.exel(TAG, e);
            return new ArrayList<>();
        }
        return body;
    }

    public static List<Byte> createMoveHourlyGoalByte(List<MoveHourlyGoal> mhGoalList) {
        List<Byte> mhGoal = new ArrayList<>();

        // A null or empty list returns null, not an empty list. The header byte -98 is written
        // only when at least one goal follows.
        if (mhGoalList == null || mhGoalList.isEmpty()) {
            WLOG.d(TAG, " createMoveHourlyGoalByte: Null data ");
            return null;
        }
        WLOG.d(TAG, "createMoveHourlyGoalByte");
        mhGoal.add((byte) -98);
        // This empties the caller's list. Each goal is preceded by 1 while more follow and by 0
        // for the last one.
        while (mhGoalList.size() > 0) {
            if (mhGoalList.size() == 1) {
                mhGoal.add((byte) 0);
            } else {
                mhGoal.add((byte) 1);
            }
            MoveHourlyGoal moveHourlyGoal = mhGoalList.remove(0);

            mhGoal.add((byte) 'u');
            if (moveHourlyGoal.getDatauuid() != null) {
                add16ByteStringFromStringUUID(mhGoal, moveHourlyGoal.getDatauuid());
            } else {
                add4ByteFromTime(mhGoal, 0L);
            }
            mhGoal.add((byte) 5);
            if (moveHourlyGoal.getUpdateTime() != null) {
                add4ByteFromTime(mhGoal, moveHourlyGoal.getUpdateTime());
            } else {
                add4ByteFromTime(mhGoal, 0L);
            }
            mhGoal.add((byte) 6);
            if (moveHourlyGoal.getSetTime() != null) {
                add4ByteFromTime(mhGoal, moveHourlyGoal.getSetTime());
            } else {
                add4ByteFromTime(mhGoal, 0L);
            }
            mhGoal.add((byte) 3);
            if (moveHourlyGoal.getTimeOffset() != null) {
                add4BytesFromLong(mhGoal, moveHourlyGoal.getTimeOffset());
            } else {
                add4BytesFromLong(mhGoal, 0L);
            }
            mhGoal.add((byte) 16);
            if (moveHourlyGoal.getValue() != null) {
                add4BytesFromInteger(mhGoal, moveHourlyGoal.getValue());
            } else {
                add4BytesFromInteger(mhGoal, 0);
            }
        }
        return mhGoal;
    }

    public static List<Byte> createNonParticipantsByte(GroupChallengeNonParticipants participants) {
        if (participants == null) {
            WLOG.d(TAG, " createNonParticipantsByte: Null data ");
            return null;
        }
        List<Byte> nonParticipantsByte = new ArrayList<>();
        if (participants.getUID() != null) {
            String name = getUserDisplayName(participants.getUID());
            if (name != null) {
                // This replaces the user's name on the passed-in object itself, so the new name is
                // still there after this method returns.
                WLOG.ds(TAG, "Replace User:" + participants.getUID() + " " + participants.getUser().getName() + "/" + name);
                participants.getUser().setName(name);
            } else {
                WLOG.ds(TAG, "ID: " + participants.getUID() + " Not in Preference");
            }
            add8ByteFromLong(nonParticipantsByte, participants.getUID());
        } else {
            add8ByteFromLong(nonParticipantsByte, 0L);
        }
        User user = participants.getUser();
        if (user.getWdl() != null) {
            add1BytesFromBoolean(nonParticipantsByte, user.getWdl());
        } else {
            add1BytesFromInteger(nonParticipantsByte, 0);
        }
        if (user.getId() != null) {
            add4BytesFromLong(nonParticipantsByte, user.getId());
        } else {
            add4BytesFromLong(nonParticipantsByte, 0L);
        }
        if (user.getName() != null) {
            addBytesFromString(nonParticipantsByte, user.getName(), true);
        } else {
            add4BytesFromInteger(nonParticipantsByte, 0);
        }
        return nonParticipantsByte;
    }

    public static List<Byte> createOnDemandMeasureByte(int TxID, OnDemandMeasureWearableMessage onDemandMeasureMessage) {
        List<Byte> onDemandMeasures = new ArrayList<>();

        WLOG.d(TAG, "**************************On Demand Measure Byte parse Start**************************");
        // A null message gives an empty list, not null, and only the start and end are logged.
        if (null != onDemandMeasureMessage) {
            onDemandMeasures.add((byte) -32);
            FunctionUtil.addTwoBytes(onDemandMeasures, TxID);
            onDemandMeasures.add((byte) 25);

            onDemandMeasures.add((byte) -123);
            if (onDemandMeasureMessage.getRNReceiver() != null) {
                add1BytesFromInteger(onDemandMeasures, onDemandMeasureMessage.getRNReceiver());
            } else
                onDemandMeasures.add((byte) 0);

            onDemandMeasures.add((byte) 2);
            if (onDemandMeasureMessage.getDevice() != null) {
                add2BytesFromInt(onDemandMeasures, onDemandMeasureMessage.getDevice());
            } else
                add2BytesFromInt(onDemandMeasures, 0);

            onDemandMeasures.add((byte) 3);
            if (onDemandMeasureMessage.getVersion() != null) {
                String versionString = onDemandMeasureMessage.getVersion().toString();
                // Only the major and minor parts are sent, each as one byte. The minor part is cut
                // to its first two digits, so "1.234" gives 1 and 23, and "2.5" gives 2 and 5.
                String[] version = versionString.split("\\.");
                if (version.length >= 2) {
                    onDemandMeasures.add((byte) Integer.parseInt(version[0]));
                    // keep at most two digits of the minor version
                    String subVersion = version[1];
                    if (subVersion.length() > 2) {
                        subVersion = subVersion.substring(0, 2);
                    }
                    onDemandMeasures.add((byte) Integer.parseInt(subVersion));
                }
            } else {
                // A missing version still takes two zero bytes, matching the two bytes written
                // when a version is present.
                add2BytesFromInt(onDemandMeasures, 0);
            }

            onDemandMeasures.add((byte) 26);
            // The body is written as a 4-byte length and then its bytes. A body that cannot be
            // encoded is written with length 0 and no bytes.
            if (null != onDemandMeasureMessage.getOnDemandMeasureWMBody()) {
                List<Byte> onDemandMeasureWMBodyBytes = createOnDemandMeasureWMBodyByte(onDemandMeasureMessage.getOnDemandMeasureWMBody());
                if (onDemandMeasureWMBodyBytes != null) {
                    add4BytesFromInteger(onDemandMeasures, onDemandMeasureWMBodyBytes.size());
                    onDemandMeasures.addAll(onDemandMeasureWMBodyBytes);
                } else
                    add4BytesFromInteger(onDemandMeasures, 0);
            } else
                add4BytesFromInteger(onDemandMeasures, 0);
        }
        WLOG.d(TAG, "**************************On Demand Measure Byte parse End**************************");
        return onDemandMeasures;
    }

    public static List<Byte> createOnDemandMeasureWMBodyByte(OnDemandMeasureWMBody onDemandMeasureWMBody) {
        if (onDemandMeasureWMBody == null) {
            WLOG.d(TAG, " createOnDemandMeasureWMBodyByte: Null data ");
            return null;
        }
        List<Byte> onDemandMeasureWMBody1 = new ArrayList<>();
        if (null != onDemandMeasureWMBody.getMessage()) {
            onDemandMeasureWMBody1.add((byte) -128);
            // Only "measurement" and the VIEW intent action are understood. Any other value makes
            // the whole body null, which the caller writes as a zero length.
            if ("measurement".equals(onDemandMeasureWMBody.getMessage())) {
                onDemandMeasureWMBody1.add((byte) 6);
            } else {
                WLOG.e(TAG, "Error parsing WEARABLE_MSG_BODY_MESSAGE : " + onDemandMeasureWMBody.getMessage());
                return null;
            }
        }
        if (null != onDemandMeasureWMBody.getAction()) {
            onDemandMeasureWMBody1.add((byte) -127);
            if ("android.intent.action.VIEW".equals(onDemandMeasureWMBody.getAction())) {
                onDemandMeasureWMBody1.add((byte) 7);
            } else {
                WLOG.e(TAG, "Error parsing WEARABLE_MSG_BODY_ACTION : " + onDemandMeasureWMBody.getAction());
                return null;
            }
        }
        if (null != onDemandMeasureWMBody.getVersion()) {
            onDemandMeasureWMBody1.add((byte) -107);
            add2BytesFromInt(onDemandMeasureWMBody1, onDemandMeasureWMBody.getVersion());
        }
        if (null != onDemandMeasureWMBody.getID()) {
            onDemandMeasureWMBody1.add((byte) -106);
            // Only the low 8 bits of the ID are kept, so 300 is sent as 44.
            onDemandMeasureWMBody1.add((byte) (onDemandMeasureWMBody.getID().intValue() & 0xFF));
        }
        return onDemandMeasureWMBody1;
    }

    // This file is an excerpt of ModenStringToByteParser, a class that converts model objects into byte lists.
    // This part holds the methods that build byte lists for health preferences, group challenge participants,
    // pedometer summaries and recommendations, and public challenges. Members used here but declared elsewhere:
    //   private static void add16ByteStringFromStringUUID(List<Byte> list, String s)
    //   private static void add1BytesFromBoolean(List<Byte> list, Boolean b)
    //   private static void add1BytesFromInteger(List<Byte> list, Integer integer)
    //   private static void add4ByteFromTime(List<Byte> list, Long l)
    //   private static void add4BytesFromFloat(List<Byte> list, Float f)
    //   private static void add4BytesFromInteger(List<Byte> list, Integer integer)
    //   private static void add4BytesFromLong(List<Byte> list, Long l)
    //   private static void add8ByteFromLong(List<Byte> list, Long l)
    //   private static void addBytesFromString(List<Byte> list, String s, boolean z)
    //   private static Long convertTimeStringToBandEpochTime(String s, String s1)
    //   public static List<Byte> createXpChangeReasonByte(Reason reason)
    //   public static List<Byte> generatePedometerDaySummaryByte(PedometerDaySummary summary)
    //   private static String getUserDisplayName(Long l)

    //******************Preference***********************//

    public static List<Byte> createOrderTypeHealthPreferenceByte(HealthPreferences healthPreferences){

        // Null input gives null, not an empty list, so callers must check before using the result.
        if (healthPreferences == null){
            WLOG.d(TAG, " createOrderTypeHealthPreferenceByte: healthPreferences Null");
            return null;
        }
        WLOG.d(TAG,"createOrderTypeHealthPreferenceByte Start");

        List<Byte> byteList = new ArrayList<>();

        // A missing update time is encoded as time 0 rather than being skipped, so the layout
        // stays fixed.
        if (healthPreferences.getUpdateTime() != null){
            add4ByteFromTime(byteList, healthPreferences.getUpdateTime());
        }else {
            add4ByteFromTime(byteList, 0L);
        }

        if (healthPreferences.getText_value() != null) {
            String save = healthPreferences.getText_value();
            // The first and last characters are stripped before splitting on commas, so "[3,5]"
            // becomes "3,5" and then 3 and 5. Entries must be plain integers with no spaces. An
            // empty "[]" leaves one empty entry, which parseInt rejects, and nothing here catches
            // that.
            save = save.substring(1, save.length()-1);
            List<String> myList = new ArrayList<>(Arrays.asList(save.split(",")));

            List<Integer> myInt = new ArrayList<>();
            for (int i=0; i<myList.size(); i++){
                myInt.add(Integer.parseInt(myList.get(i)));
            }

            // The entry count goes before the entries. For example, "[3,5]" yields count 2, then
            // 3, then 5.
            add1BytesFromInteger(byteList, myInt.size());

            // This consumes the local list; the healthPreferences text is not changed.
            while (myInt.size() > 0){
                add1BytesFromInteger(byteList, myInt.remove(0));
            }
        }else {
            add1BytesFromInteger(byteList, 0);
        }
        return byteList;
    }

    //*****************Group challenge Participants*************************//

    public static List<Byte> createParticipantsByte(GroupChallengeParticipants participantsObject) {
        if (participantsObject == null) {
            WLOG.d(TAG, " createParticipantsByte: Null data ");
            return null;
        }
        List<Byte> byteList = new ArrayList<>();
        if (participantsObject.getUID() != null) {
            // A display name found for this UID overwrites the name on the passed-in user object.
            // The caller sees the change, and the name written below is the replaced one.
            String saveName = getUserDisplayName(participantsObject.getUID());
            if (saveName!=null) {
                // getUser() is dereferenced unchecked here and at the next use, so participants
                // must carry a non-null user.
                WLOG.ds(TAG,"Replace User:" + participantsObject.getUID() + " " + participantsObject.getUser().getName() + "/" + saveName);
                participantsObject.getUser().setName(saveName);
            }else {
                WLOG.ds(TAG,"ID: "+participantsObject.getUID()+"Not in Preference");
            }
            add8ByteFromLong(byteList, participantsObject.getUID());
        } else {
            add8ByteFromLong(byteList, 0L);
        }

        User userObj = participantsObject.getUser();

        if (userObj.getWdl() != null) {
            add1BytesFromBoolean(byteList, userObj.getWdl());
        } else {
            // A missing flag is written as integer zero in the same slot, so the later fields keep
            // their positions.
            add1BytesFromInteger(byteList, 0);
        }

        if (participantsObject.getRank() != null) {
            add4BytesFromInteger(byteList, participantsObject.getRank());
        } else {
            add4BytesFromInteger(byteList, 0);
        }

        if (participantsObject.getSteps() != null) {
            add8ByteFromLong(byteList, participantsObject.getSteps());
        } else {
            add8ByteFromLong(byteList, 0L);
        }

        if (participantsObject.getAccepted() != null) {
            add1BytesFromBoolean(byteList, participantsObject.getAccepted());
        } else {
            add1BytesFromInteger(byteList, 0);
        }

        if (participantsObject.getTeam() != null) {
            add4BytesFromInteger(byteList, participantsObject.getTeam());
        } else {
            add4BytesFromInteger(byteList, 0);
        }


        if (userObj.getId() != null) {
            add8ByteFromLong(byteList, userObj.getId());
        } else {
            add8ByteFromLong(byteList, 0L);
        }

        if (userObj.getName()!=null){
            addBytesFromString(byteList, userObj.getName(), true);

        }else {
            // A null name is written as a 4-byte zero instead of a string.
            add4BytesFromInteger(byteList,0);
        }


        return byteList;
    }


    //****************Pedometer Day Summary**********************//

    public static List<Byte> createPedoDaySummaryAchievementByte(PedometerDaySummary.PedometerDaySummaryAchievement achievement){
        if (achievement == null){
            WLOG.d(TAG, " createPedoDaySummaryAchievementByte: Null data ");
            return null;
        }
        // Any exception during encoding is logged and turned into a null return. Callers never get
        // a partial list.
        try {
            List<Byte> list = new ArrayList<>();

            if (achievement.getTarget() != null) {
                add4BytesFromInteger(list, achievement.getTarget());
            } else {
                add4BytesFromInteger(list, 0);
            }
            if (achievement.getTargetAchievedSteps() != null) {
                add4BytesFromInteger(list, achievement.getTargetAchievedSteps());
            } else {
                add4BytesFromInteger(list, 0);
            }
            if (achievement.getBestSteps() != null) {
                add4BytesFromInteger(list, achievement.getBestSteps());
            } else {
                add4BytesFromInteger(list, 0);
            }
            if(achievement.getVersionCode() != null){
                add4BytesFromInteger(list, achievement.getVersionCode());
            }else {
                add4BytesFromInteger(list, 0);
            }
            if(achievement.getBestStepsDate() != null){
                add4ByteFromTime(list, achievement.getBestStepsDate() );
            }else {
                add4ByteFromTime(list, 0L);
            }
            // A missing goal flag is written as false.
            if (achievement.getIsGoalAchieved() != null){
                add1BytesFromBoolean(list, achievement.getIsGoalAchieved());
            }else {
                add1BytesFromBoolean(list, false);
            }
            if(achievement.getNDayStreak() != null){
                add4BytesFromInteger(list, achievement.getNDayStreak());
            }else {
                add4BytesFromInteger(list, 0);
            }

            return list;
        } catch (Exception e){
            WLOG.exel(TAG, e);
        }
        return null;
    }

    public static List<Byte> createPedoDaySummaryBinningByte(List<PedometerDaySummary.PedometerDaySummaryBinningData> binningList){
        // Null and empty input both return null rather than an empty list.
        if (binningList == null || binningList.isEmpty()) {
            WLOG.d(TAG, " createPedoDaySummaryBinningByte: Null data ");
            return null;
        }
        try {
            List<Byte> list = new ArrayList<>();

            // Each record is ten fields in this fixed order, with no count or separator. At four
            // bytes per field that is 40 bytes a record, so three entries give 120 bytes.
            for (PedometerDaySummary.PedometerDaySummaryBinningData binningData : binningList) {
                if (binningData.getSpeed() != null) {
                    add4BytesFromFloat(list, binningData.getSpeed());
                } else {
                    add4BytesFromFloat(list, 0f);
                }
                if (binningData.getCalorie() != null) {
                    add4BytesFromFloat(list, binningData.getCalorie());
                } else {
                    add4BytesFromFloat(list, 0f);
                }
                if (binningData.getDistance() != null) {
                    add4BytesFromFloat(list, binningData.getDistance());
                } else {
                    add4BytesFromFloat(list, 0f);
                }
                if (binningData.getWalkStepCount() != null) {
                    add4BytesFromInteger(list, binningData.getWalkStepCount());
                } else {
                    add4BytesFromInteger(list, 0);
                }
                if (binningData.getNowHealthyStep() != null) {
                    add4BytesFromInteger(list, binningData.getNowHealthyStep());
                } else {
                    add4BytesFromInteger(list, 0);
                }
                if (binningData.getTotalActiveTime() != null) {
                    add4BytesFromFloat(list, binningData.getTotalActiveTime());
                } else {
                    add4BytesFromFloat(list, 0f);
                }
                if (binningData.getTimeUnit() != null) {
                    add4BytesFromInteger(list, binningData.getTimeUnit());
                } else {
                    add4BytesFromInteger(list, 0);
                }
                if (binningData.getStepCount() != null) {
                    add4BytesFromInteger(list, binningData.getStepCount());
                } else {
                    add4BytesFromInteger(list, 0);
                }
                if (binningData.getRunStepCount() != null) {
                    add4BytesFromInteger(list, binningData.getRunStepCount());
                } else {
                    add4BytesFromInteger(list, 0);
                }
                if (binningData.getStartTime() != null) {
                    add4ByteFromTime(list, binningData.getStartTime());
                } else {
                    add4ByteFromTime(list, 0L);
                }
            }



            return list;
        }catch (Exception e){
            WLOG.exel(TAG, e);
        }
        return null;
    }

    public static List<Byte> createPedoDaySummarySourceInfoByte(List<PedometerDaySummary.PedometerDaySummarySourceInfo> sourceInfoList){
        if (sourceInfoList == null || sourceInfoList.isEmpty()) {
            WLOG.d(TAG, " createPedoDaySummarySourceInfoByte: Null data ");
            return null;
        }
        List<Byte> list = new ArrayList<>();
        try {
            // Each source entry is a group id followed by a count, with no separator between
            // entries.
            for (PedometerDaySummary.PedometerDaySummarySourceInfo info : sourceInfoList) {
                if (info.getStepSourceGroupId() != null) {
                    add4BytesFromInteger(list, info.getStepSourceGroupId());
                } else {
                    add4BytesFromInteger(list, 0);
                }
                if (info.getSourceCount() != null) {
                    add4BytesFromInteger(list, info.getSourceCount());
                } else {
                    add4BytesFromInteger(list, 0);
                }
            }



            return list;
        } catch (Exception e){
            WLOG.exel(TAG, e);
        }

        return null;
    }

    public static List<Byte> createPedometerDaySummaryByte(List<PedometerDaySummary> summaryList){
        if (summaryList == null || summaryList.isEmpty()){
            WLOG.d(TAG, "createPedometerDaySummaryByte: null data or empty");
            return null;
        }
        WLOG.d(TAG,"createPedometerDaySummaryByte");
        List<Byte> bodyList = new ArrayList<>();
        try {
            // For two summaries of 10 bytes and 0 bytes, the output is the 0x93 tag, then 1 with
            // length 10 and 10 bytes, then 0 with length 0. That is 1 + (1+4+10) + (1+4) = 21
            // bytes.
            bodyList.add((byte) 0x93); //PEDO_DAYSUMMARY
            // This drains the caller's list: every summary is removed as it is written, so the
            // list is empty when the method returns. Each entry is one flag byte (1 if more
            // follow, 0 for the last), then a 4-byte length, then the payload.
            while (summaryList.size() > 0){
                if (summaryList.size() == 1){
                    bodyList.add((byte) 0);
                }else{
                    bodyList.add((byte)1);
                }
                List<Byte> temp = generatePedometerDaySummaryByte(summaryList.remove(0));
                // A null or empty summary still gets its flag and a zero length. The reader
                // therefore sees the same number of entries as were passed in.
                if (temp != null && !temp.isEmpty()){
                    add4BytesFromInteger(bodyList, temp.size());
                    bodyList.addAll(temp);
                }else {
                    add4BytesFromInteger(bodyList, 0);
                }
            }
            return bodyList;

        }catch (Exception e){
            WLOG.exel(TAG, e);
        }


        return null;
    }

    public static List<Byte> createPedometerRecommendationByte(List<PedometerRecommendationTrackerData> trackerDataList){
        if (trackerDataList == null || trackerDataList.isEmpty()){
            WLOG.d(TAG, "null data or empty");
            return null;
        }
        WLOG.d(TAG,"createPedometerRecommendationByte");
        List<Byte> bodyList = new ArrayList<>();
        try {
            // The 0x09 tag opens the payload, before any entry.
            bodyList.add((byte) 0x09); //RECOMMENDATION
            // Recommendation entries have no length prefix; each is a flag byte followed by tagged
            // fields in a fixed order. The reader must know every field's width to find the next
            // entry. This loop also empties the caller's list.
            while (trackerDataList.size() > 0) {
                if (trackerDataList.size() == 1) {
                    bodyList.add((byte) 0);
                } else {
                    bodyList.add((byte) 1);
                }
                // Each field below is preceded by its own tag byte, in the order UUID, update
                // time, set time, value, time offset.
                PedometerRecommendationTrackerData data = trackerDataList.remove(0);

                //TRACKERDATA_UUID
                bodyList.add((byte) 0x75);

                if (data.getDatauuid() != null){
                    add16ByteStringFromStringUUID(bodyList, data.getDatauuid());
                }else {
                    add4ByteFromTime(bodyList, 0L);
                }
                //TRACKERDATA_UPDATETIME
                bodyList.add((byte) 0x05);

                if (data.getUpdateTime() != null){
                    add4ByteFromTime(bodyList, data.getUpdateTime());
                }else {
                    add4ByteFromTime(bodyList, 0L);
                }
                //TRACKERDATA_SETTIME
                bodyList.add((byte)0x06);

                if (data.getSetTime() != null){
                    add4ByteFromTime(bodyList, data.getSetTime());
                }else {
                    add4ByteFromTime(bodyList, 0L);
                }
                //TRACKERDATA_VALUE
                bodyList.add((byte) 0x17);

                if (data.getValue() != null){
                    add4BytesFromInteger(bodyList, data.getValue());
                }else {
                    add4BytesFromInteger(bodyList, 0);
                }
                //TRACKERDATA_TIMEOFFSET
                bodyList.add((byte) 0x03);

                if (data.getTimeOffset() != null){
                    add4BytesFromLong(bodyList, data.getTimeOffset());
                }else {
                    add4BytesFromLong(bodyList, 0L);
                }
            }
            return bodyList;
        }catch (Exception e){
            WLOG.exel(TAG, e);
        }
        return null;

    }


        //****************Public Challenges***************//

        public static List<Byte> createPublicChallengeBodyByte(SocialPublicChallengeBody body){
            if (body == null){
                WLOG.d(TAG, " createPublicChallengeBodyByte: Null data ");
                return null;
            }
            List<Byte> list = new ArrayList<>();

            // This tag is written even when the challenge list is null or empty.
            list.add((byte) 0x10);  //publicChallengeBodyPubChalsField

            if (body.getPubChals() != null){
                List<PublicChalsField> field = body.getPubChals();
                // This drains the body's own list. A non-null but empty list writes nothing after
                // the 0x10 tag. A null list writes a single last-entry flag with a zero length.
                while(field.size() > 0){
                    if(field.size() != 1){
                        list.add((byte) 1);
                    }else {
                        list.add((byte)0);
                    }
                    // A null result for an entry is written as length 0, so the entry count still
                    // matches the list.
                    List<Byte> temp = createPublicChallengeBodyPubChalsByte(field.remove(0));
                    if (temp != null){
                        add4BytesFromInteger(list, temp.size());
                        list.addAll(temp);
                    }else {
                        add4BytesFromInteger(list,0);
                    }
                }
            }else {
                list.add((byte)0);
                add4BytesFromInteger(list, 0);
            }
            return list;
        }

        /**
         * Every field is a tag byte followed by its value, and a missing value is written as zero
         * so the tag sequence never changes.
         */
        public static List<Byte> createPublicChallengeBodyPubChalsByte (PublicChalsField field){
            if (field == null){
                WLOG.d(TAG, " createPublicChallengeBodyPubChalsByte: Null data ");
                return null;
            }
            List<Byte> list = new ArrayList<>();
            list.add((byte) 0x11); //PCDetails

            if (field.getPcID() != null){
                add4BytesFromInteger(list, field.getPcID());
            }else {
                add4BytesFromInteger(list, 0);
            }

            list.add((byte)0x12); //PCStatus

            if (field.getStatus() != null){
                add4BytesFromInteger(list, field.getStatus());
            }else {
                add4BytesFromInteger(list, 0);
            }

            list.add((byte)0x13);
            if (field.getStart() != null){
                // Start, finish, deadline and close are all parsed with the "yyyy-MM-dd HH:mm:ss"
                // pattern before being written as times.
                add4ByteFromTime(list, convertTimeStringToBandEpochTime(field.getStart(), "yyyy-MM-dd HH:mm:ss"));
            }else {
                add4ByteFromTime(list, 0L);
            }

            list.add((byte) 0x14);//PCEndTime
            if(field.getFinish() != null){
                add4ByteFromTime(list, convertTimeStringToBandEpochTime(field.getFinish(), "yyyy-MM-dd HH:mm:ss"));
            }else {
                add4ByteFromTime(list, 0L);
            }

            list.add((byte)0x15);
            if (field.getDeadline() != null){
                add4ByteFromTime(list, convertTimeStringToBandEpochTime(field.getDeadline(), "yyyy-MM-dd HH:mm:ss"));
            }else {
                add4ByteFromTime(list, 0L);
            }

            list.add((byte)0x16);
            if (field.getClose() != null){
                add4ByteFromTime(list, convertTimeStringToBandEpochTime(field.getClose(), "yyyy-MM-dd HH:mm:ss"));
            }else {
                add4ByteFromTime(list, 0L);
            }

            list.add((byte)0x17);
            if (field.getTitle() != null){
                addBytesFromString(list, field.getTitle(), true);
            }else {
                add4BytesFromInteger(list, 0);
            }

            list.add((byte) 0x18); //PCGoal
            if (field.getGoal() != null){
                add8ByteFromLong(list, field.getGoal());
            }else {
                add8ByteFromLong(list, 0L);
            }
            list.add((byte) 0x19); //PCTotalPart
            if (field.getNoOfParticipants()!= null){
                add4BytesFromInteger(list, field.getNoOfParticipants());
            }else {
                add4BytesFromInteger(list, 0);
            }
            list.add((byte) 0x1A);
            if (field.getNoOfAchievers() != null){
                add4BytesFromInteger(list, field.getNoOfAchievers());
            }else {
                add4BytesFromInteger(list, 0);
            }
            list.add((byte)0x1B);
            if (field.getBadgeImgUrl() != null){
                addBytesFromString(list, field.getBadgeImgUrl(), true);
            }else {
                add4BytesFromInteger(list, 0);
            }
            list.add((byte) 0x1C);
            if (field.getJoined() != null){
                add1BytesFromBoolean(list, field.getJoined());
            }else {
                add1BytesFromInteger(list, 0);
            }

            // The tracking section is a 4-byte length followed by the nested bytes. A missing or
            // unencodable "me" object gives length 0 and no bytes.
            list.add((byte)0x1D); //PCTracking

            if (field.getMe() != null){
                List<Byte> temp = createPublicChallengeBodyPubChalsMeByte(field.getMe());
                if (temp != null){
                    add4BytesFromInteger(list, temp.size());
                    list.addAll(temp);
                }else {
                    add4BytesFromInteger(list, 0);
                }
            }else {
                add4BytesFromInteger(list,0);
            }

            return list;
        }

        /**
         * Fields are tag-value pairs from 0x1E to 0x22 in a fixed order, and missing values are
         * written as zero.
         */
        public static List<Byte> createPublicChallengeBodyPubChalsMeByte (PublicChalBodyME meObj){
            if (meObj == null){
                WLOG.d(TAG, " createPublicChallengeBodyPubChalsByte: Null data ");
                return null;
            }
            List<Byte> list = new ArrayList<>();
            list.add((byte) 0x1E); //PCIsRanking

            if (meObj.getRanking() != null){
                add4BytesFromInteger(list, meObj.getRanking());
            }else {
                add4BytesFromInteger(list, 0);
            }

            list.add((byte) 0x1F); // PCScore
            if (meObj.getScore() != null){
                add8ByteFromLong(list, meObj.getScore());
            }else {
                add8ByteFromLong(list,0L);
            }

            list.add((byte) 0x20);

            if (meObj.getPercentile() != null){
                add4BytesFromInteger(list, meObj.getPercentile());
            }else {
                add4BytesFromInteger(list, 0);
            }

            list.add((byte) 0x21);

            // The count comes before the values, and the list on meObj is emptied as it is
            // written. For example, [25, 50] gives count 2, then 25, then 50.
            if (meObj.getIntermAchieved() != null){
                List<Integer> myInt = meObj.getIntermAchieved();
                add4BytesFromInteger(list, myInt.size());
                while (myInt.size() > 0){
                    add4BytesFromInteger(list, myInt.remove(0));
                }
            }else {
                add4BytesFromInteger(list, 0);
            }

            list.add((byte)0x22);

            if (meObj.getUserID() != null){
                add8ByteFromLong(list, meObj.getUserID());
            }else {
                add8ByteFromLong(list, 0L);
            }



            return list;
        }

        public static List<Byte> createPublicChallengeBodyPubChalsXpChangeByte (XpChange xpChange){
            if (xpChange == null){
                WLOG.d(TAG, " createPublicChallengeBodyPubChalsXpChangeByte: Null data ");
                return null;
            }
            List<Byte> list = new ArrayList<>();
            // The tag is written before the value, and the 0x47 tag is always written, even when
            // no reasons follow.
            list.add((byte) 0x46);   //PCXpChange

            if (xpChange.getXpLnc() != null){
                add4BytesFromInteger(list, xpChange.getXpLnc());
            }else {
                add4BytesFromInteger(list, 0);
            }

            list.add((byte) 0x47);

            if (xpChange.getReasons() != null){
                List<Reason> reason = xpChange.getReasons();
                // The reasons list on xpChange is drained. Each reason is a flag, a 4-byte length
                // and its bytes. A null reasons list writes a lone 4-byte zero with no flag byte.
                while (reason.size() > 0){
                    if (reason.size() != 1){
                        list.add((byte) 1);
                    }else {
                        list.add((byte) 0);
                    }
                    List<Byte> temp = createXpChangeReasonByte(reason.remove(0));
                    if (temp != null){
                        add4BytesFromInteger(list, temp.size());
                        list.addAll(temp);
                    }else {
                        add4BytesFromInteger(list, 0);
                    }
                }
            }else {
                add4BytesFromInteger(list, 0);
            }

            return list;
        }



        /**
         * The four header fields are written in order UUID, update time, create time and last sync
         * time, each after its tag. The parsed body is appended directly, with no length prefix.
         */
        public static List<Byte> createPublicChallengeByte(SocialPublicChallenge socialPublicChallenge) {

            if (socialPublicChallenge == null) {
                WLOG.d(TAG, " createPublicChallengeByte: Null data ");
                return null;
            }
            List<Byte> list = new ArrayList<>();

            list.add((byte) 0x75);  //DATA_UUID

            if (socialPublicChallenge.getDatauuid() != null) {
                add16ByteStringFromStringUUID(list, socialPublicChallenge.getDatauuid());
            } else {
                add4ByteFromTime(list, 0L);
            }

            list.add((byte) 0x05); //DATA_UPDATETIME

            if (socialPublicChallenge.getUpdateTime() != null) {
                add4ByteFromTime(list, socialPublicChallenge.getUpdateTime());
            } else {
                add4ByteFromTime(list, 0L);
            }

            list.add((byte) 0x04);

            if (socialPublicChallenge.getCreateTime() != null) {
                add4ByteFromTime(list, socialPublicChallenge.getCreateTime());
            } else {
                add4ByteFromTime(list, 0L);
            }

            list.add((byte) 0x03);
            if (socialPublicChallenge.getLastSyncTime() != null) {
                add4ByteFromTime(list, socialPublicChallenge.getLastSyncTime());
            } else {
                add4ByteFromTime(list, 0L);
            }

            // A null body string leaves the output as the four header fields only, with no 0x10
            // section.
            if (socialPublicChallenge.getBody() != null) {
                Gson gson = new Gson();
                // Gson throws on malformed JSON, and nothing in this method catches that. A body
                // that parses to null makes the body builder return null, and then this whole
                // method returns null instead of the header alone.
                SocialPublicChallengeBody body = gson.fromJson(socialPublicChallenge.getBody(), SocialPublicChallengeBody.class);
                List<Byte> temp = createPublicChallengeBodyByte(body);
                // A null body result discards the header already built instead of returning it
                // alone.
                if (temp != null) {
                    list.addAll(temp);
                }else {
                    WLOG.w(TAG,"createPublicChallengeBodyByte: null");
                    return null;
                }
            }

            return list;
        }


    /**
     * Builds byte lists from user, ranking, notification, SPSM and sleep models.
     */

    public static List<Byte> createPublicChallengeUserByte(User publicChallengeUser) {
        if (publicChallengeUser == null) {
            WLOG.d(TAG, " createPublicChallengeUserByte: Null data ");
            return null;
        }
        // The time offset and wdl fields are appended after the common user fields. A null result
        // from the user encoder is passed on as null.
        List<Byte> ret = createUserBytes(publicChallengeUser);
        if (ret == null) {
            WLOG.w(TAG, "createUserBytes: null");
            return null;
        }
        ret.add((byte) 0x34);// timeOffSet
        if (publicChallengeUser.getTimeOffset() != null) {
            ModenStringToByteParser.add4BytesFromInteger(ret, publicChallengeUser.getTimeOffset());
        } else {
            ModenStringToByteParser.add4BytesFromInteger(ret, 0);
        }

        ret.add((byte) 0x35);// wdl
        if (publicChallengeUser.getWdl() != null) {
            // The boolean wdl value is written as a single byte.
            add1BytesFromBoolean(ret, publicChallengeUser.getWdl());
        } else {
            ModenStringToByteParser.add1BytesFromInteger(ret, 0);
        }

        return ret;
    }

    public static List<Byte> createRankingBytes(LeaderboardRanking leaderboardRanking) {
        if (leaderboardRanking == null) {
            WLOG.d(TAG, " createLeaderboardBodyRankingBytes: Null data ");
            return null;
        }
        List<Byte> ret = new ArrayList<>();

        // All four ranking tags are always present. Missing values are written as a 4-byte zero,
        // so the record layout stays the same.
        ret.add((byte)0x10);//value
        if (leaderboardRanking.getValue() != null) {
            add4BytesFromInteger(ret, leaderboardRanking.getValue());
        } else {
            add4BytesFromInteger(ret, 0);
        }

        ret.add((byte)0x11);//lastUpdateTime
        if (leaderboardRanking.getLastUpdateTime() != null) {
            add4ByteFromTime(ret, convertTimeStringToBandEpochTime(leaderboardRanking.getLastUpdateTime(), "yyyy-MM-dd HH:mm:ss.s"));
        } else {
            add4BytesFromInteger(ret, 0);
        }

        ret.add((byte)0x12);//ranking
        if (leaderboardRanking.getRanking() != null) {
            add4BytesFromInteger(ret, leaderboardRanking.getRanking());
        } else {
            add4BytesFromInteger(ret, 0);
        }

        ret.add((byte)0x13);//user
        // The user record is length-prefixed. When there is no user, or it cannot be encoded, the
        // prefix is 0 and no user bytes follow.
        if (leaderboardRanking.getUser() != null) {
            List<Byte> userByteList = createUserBytes(leaderboardRanking.getUser());
            if (userByteList != null) {
                add4BytesFromInteger(ret, userByteList.size());
                ret.addAll(userByteList);
            } else {
                add4BytesFromInteger(ret, 0);
            }
        } else {
            add4BytesFromInteger(ret, 0);
        }

        return ret;
    }

    public static List<Byte> createRemoteNotificationBodyByte(RemoteNotificationBody remoteBody) {
        if (remoteBody == null) {
            WLOG.d(TAG, " createRemoteNotificationBodyByte: Null data ");
            return null;
        }
        List<Byte> ret = new ArrayList<>();

        // In the notification body, a field is omitted entirely, tag included, when it is null.
        // This differs from the ranking, where every tag is always written with a zero fallback.
        if (remoteBody.getTemplateId() != null) {
            ret.add((byte)0x01);//templateId
            addBytesFromString(ret, remoteBody.getTemplateId(), true);
        }

        if (remoteBody.getVersion() != null) {
            ret.add((byte)0x02);//version
            add4BytesFromInteger(ret, remoteBody.getVersion());
        }

        if (remoteBody.getChallengeId() != null) {
            ret.add((byte)0x03);//challengeId
            add8ByteFromLong(ret, remoteBody.getChallengeId());
        }

        if (remoteBody.getChallengeType() != null) {
            ret.add((byte)0x04);//challengeType
            add4BytesFromInteger(ret, remoteBody.getChallengeType());
        }

        if (remoteBody.getTitle() != null) {
            ret.add((byte)0x05);//title
            addBytesFromString(ret, remoteBody.getTitle(), true);
        }

        if (remoteBody.getContent() != null) {
            ret.add((byte)0x06);//content
            addBytesFromString(ret, remoteBody.getContent(), true);
        }

        if (remoteBody.getImgUri() != null) {
            ret.add((byte)0x07);//imgUri
            addBytesFromString(ret, remoteBody.getImgUri(), true);
        }

        if (remoteBody.getButtonText() != null) {
            ret.add((byte)0x08);//buttonText
            addBytesFromString(ret, remoteBody.getButtonText(), true);
        }

        if (remoteBody.getDeepLinkUri() != null) {
            ret.add((byte)0x09);//deepLinkUri
            // The deep link value is written as a single byte, unlike the other text fields, which
            // use the string helper.
            add1BytesFromInteger(ret, remoteBody.getDeepLinkUri());
        }

        if (remoteBody.getChannelId() != null) {
            // The tags jump from 0x09 to 0x10. The receiver matches these exact values, so they
            // are not a contiguous sequence to renumber.
            ret.add((byte)0x10);//channelId
            addBytesFromString(ret, remoteBody.getChannelId(), true);
        }

        if (remoteBody.getChannelName() != null) {
            ret.add((byte)0x11);//channelName
            addBytesFromString(ret, remoteBody.getChannelName(), true);
        }

        if (remoteBody.getNotificationId() != null) {
            ret.add((byte)0x12);//notificationId
            add4BytesFromInteger(ret, remoteBody.getNotificationId());
        }

        if (remoteBody.getNotificationExtra() != null) {
            ret.add((byte)0x13);//notificationExtra
            addBytesFromString(ret, remoteBody.getNotificationExtra(), true);
        }

        if (remoteBody.getNotificationTag() != null) {
            ret.add((byte)0x14);//notificationTag
            addBytesFromString(ret, remoteBody.getNotificationTag(), true);
        }

        return ret;
    }

    public static List<Byte> createRemoteNotificationByte(int transactionId, RemoteNotification notification) {
        List<Byte> remoteNotificationByteList = new ArrayList<>();
        WLOG.d(TAG, "**************************Remote Notification Byte parse Start**************************");

        if (notification != null) {
            // The frame is 0xe0, then the two-byte transaction id, then the data tag, then the
            // payload. A null notification yields an empty list, not null.
            remoteNotificationByteList.add((byte) 0xe0);// message-header tag
            FunctionUtil.addTwoBytes(remoteNotificationByteList, transactionId);
            remoteNotificationByteList.add((byte) 0x1b);// RemoteNotification data tag

            // Payload starts //
            remoteNotificationByteList.add((byte) 0x85);
            if (notification.getRNReceiver() != null) {
                add1BytesFromInteger(remoteNotificationByteList, notification.getRNReceiver());
            } else {
                remoteNotificationByteList.add((byte) 0x00);
            }
            remoteNotificationByteList.add((byte) 0x02);
            if (notification.getDevice() != null) {
                add2BytesFromInt(remoteNotificationByteList, notification.getDevice());
            } else {
                add2BytesFromInt(remoteNotificationByteList, 0);
            }
            remoteNotificationByteList.add((byte) 0x03);

            if (notification.getVersion() != null) {
                // The version's string form is split on the literal dot. The backslashes are
                // needed because split takes a regex.
                String[] versionArray = notification.getVersion().toString().split("\\.");
                if (versionArray.length >= 2) {
                    // Only the major and minor parts are written, one byte each. The (byte) cast
                    // keeps the low 8 bits, so "2.5" gives 02 05, while a part above 255 wraps
                    // around.
                    remoteNotificationByteList.add((byte) Integer.parseInt(versionArray[0]));
                    remoteNotificationByteList.add((byte) Integer.parseInt(versionArray[1]));
                }
            } else {
                add2BytesFromInt(remoteNotificationByteList, 0);
            }
            remoteNotificationByteList.add((byte) 0x1c);
            if (notification.getRemoteNotificationBody() != null) {
                // The body is length-prefixed with 4 bytes so the receiver can find where it ends.
                List<Byte> rnBodyByteList = createRemoteNotificationBodyByte(notification.getRemoteNotificationBody());
                // The body encoder returns null only for a null body, which was ruled out above,
                // so size() is safe here.
                add4BytesFromInteger(remoteNotificationByteList, rnBodyByteList.size());
                remoteNotificationByteList.addAll(rnBodyByteList);
            } else {
                add4BytesFromInteger(remoteNotificationByteList, 0);
            }
        }

        WLOG.d(TAG, "**************************Remote Notification Byte parse End**************************");
        return remoteNotificationByteList;
    }

    public static List<Byte> createSPSMBodyByte(SPSMWearableMessageBody spsmBody) {
        if (spsmBody == null) {
            WLOG.eel(TAG, " createSPSMBodyByte: Null data ");
            return null;
        }

        List<Byte> ret = new ArrayList<>();

        if (spsmBody.getMessage() != null) {
            ret.add((byte) 0x80); // message

            // Only "request" maps to 0x05 and only "response" maps to 0x07.
            if ("request".equals(spsmBody.getMessage())) {
                ret.add((byte) 0x05);
            } else if ("response".equals(spsmBody.getMessage())) {
                ret.add((byte) 0x07);
            } else {
                WLOG.eel(TAG, "SPSM message : " + spsmBody.getMessage());
            }
        }

        if (spsmBody.getAction() != null) {
            ret.add((byte) 0x81); // action

            // Only "power_saving_mode" maps to 0x08 and only "ring_connection_status" maps to
            // 0x09.
            if ("power_saving_mode".equals(spsmBody.getAction())) {
                ret.add((byte) 0x08);
            } else if ("ring_connection_status".equals(spsmBody.getAction())) {
                ret.add((byte) 0x09);
            } else {
                WLOG.eel(TAG, "SPSM action : " + spsmBody.getAction());
            }
        }

        if (spsmBody.getVersion() != null) {
            ret.add((byte) 0x95); // version
            // The SPSM body version is two bytes, while the frame version is two single-byte
            // parts.
            add2BytesFromInt(ret, spsmBody.getVersion());
        }

        if (spsmBody.getResult() != null) {
            ret.add((byte) 0x83); // result

            // Only "success" maps to a value byte, 0x00.
            if ("success".equals(spsmBody.getResult())) {
                ret.add((byte) 0x00);
            } else {
                WLOG.eel(TAG, "SPSM result : " + spsmBody.getResult());
            }
        }

        if (spsmBody.getIsConnected() != null) {
            ret.add((byte) 0x9c); // isConnected

            // The boolean is written as a single byte: 0x01 for true and 0x00 for false.
            ret.add((byte) (spsmBody.getIsConnected() ? 0x01 : 0x00));
        }

        return ret;
    }

    public static List<Byte> createSPSMByte(int transactionId, SPSMWearableMessage spsm) {
        List<Byte> spsmByteList = new ArrayList<>();
        WLOG.d(TAG, "************************** SPSM Byte parse Start **************************");

        if (spsm != null) {
            // The frame uses the same header layout as the remote notification, with 0x19 as the
            // SPSM data tag. A null message yields an empty list.
            spsmByteList.add((byte) 0xe0); // message-header tag
            FunctionUtil.addTwoBytes(spsmByteList, transactionId);
            spsmByteList.add((byte) 0x19); // SPSM data tag

            // Payload starts //
            spsmByteList.add((byte) 0x85);
            if (spsm.getRNReceiver() != null) {
                add1BytesFromInteger(spsmByteList, spsm.getRNReceiver());
            } else {
                spsmByteList.add((byte) 0x00);
            }
            spsmByteList.add((byte) 0x02);
            if (spsm.getDevice() != null) {
                add2BytesFromInt(spsmByteList, spsm.getDevice());
            } else {
                add2BytesFromInt(spsmByteList, 0);
            }
            spsmByteList.add((byte) 0x03);

            if (spsm.getVersion() != null) {
                String[] versionArray = spsm.getVersion().toString().split("\\.");
                if (versionArray.length >= 2) {
                    spsmByteList.add((byte) Integer.parseInt(versionArray[0]));
                    // The minor part is cut to its first two digits before parsing. For example,
                    // "1.234" gives the bytes 1 and 23.
                    if (versionArray[1].length() > 2) {
                        versionArray[1] = versionArray[1].substring(0, 2); // 2 letters only
                    }
                    spsmByteList.add((byte) Integer.parseInt(versionArray[1]));
                }
            } else {
                add2BytesFromInt(spsmByteList, 0);
            }
            spsmByteList.add((byte) 0x1a);
            if (spsm.getSpsmWearableMessageBody() != null) {
                List<Byte> spsmBodyByteList = createSPSMBodyByte(spsm.getSpsmWearableMessageBody());
                add4BytesFromInteger(spsmByteList, spsmBodyByteList.size());
                spsmByteList.addAll(spsmBodyByteList);
            } else {
                add4BytesFromInteger(spsmByteList, 0);
            }
        }

        WLOG.d(TAG, "************************** SPSM Byte parse End **************************");
        return spsmByteList;
    }

    /**
     * The binning output is the plain concatenation of entries, with no leading tag and no
     * continuation flags.
     */
    private static List<Byte> createSleepBinningDataByte(SleepRawBinningData sleepRawBinningData) {
        if (sleepRawBinningData == null) {
            WLOG.d(TAG, "createSleepBinningDataByte :: NULL");
            return null;
        }

        try {
            List<Byte> ret = new ArrayList<>();
            // A null data list throws inside the try, so the method returns null rather than
            // propagating the error.
            for (SleepAccRIIData data : sleepRawBinningData.getData()) {
                ArrayList<ArrayList<Integer>> rriInfo = data.getRriInfo();
                int[] acc = data.getAcc();
                // Each entry starts with exactly 7 two-byte acc values, 14 bytes in all. An acc
                // array shorter than 7 throws, and the exception handler returns null for the
                // whole list.
                for (int index = 0; index < 7; index++) {
                    ModenStringToByteParser.add2BytesFromInt(ret, acc[index]);
                }
                // Each RRI triple encodes to 4 bytes: 1 + 1 + 2. The prefix is therefore the byte
                // count, not the entry count. For example, 3 triples give a prefix of 12 followed
                // by 12 bytes.
                ModenStringToByteParser.add4BytesFromInteger(ret, rriInfo.size() * 4);
                for (ArrayList<Integer> rii : rriInfo) {
                    // Each RRI list needs at least 3 elements. A shorter list throws and the whole
                    // result becomes null.
                    ModenStringToByteParser.add1BytesFromInteger(ret, rii.get(0));
                    ModenStringToByteParser.add1BytesFromInteger(ret, rii.get(1));
                    add2BytesFromInt(ret, rii.get(2));
                }
            }
            return ret;

        } catch (Exception exception) {
            WLOG.exel(TAG, exception);
            return null;
        }
    }

    public static List<Byte> createSleepCoachingMissionByte(List<SleepCoachingMission> sleepCoachingMissionList) {
        // An empty list returns null rather than a lone tag byte, so callers must handle null.
        if (sleepCoachingMissionList == null || sleepCoachingMissionList.isEmpty()) {
            WLOG.d(TAG, "createSleepCoachingMissionByte :: null data");
            return null;
        }

        WLOG.d(TAG, "createSleepCoachingMissionByte");

        try {
            List<Byte> ret = new ArrayList<>();
            ret.add((byte) 0x99); //tag

            // This loop consumes the caller's list: each mission is removed from the front, so the
            // list is empty on return. Before each mission a flag byte is written: 0x01 means more
            // follow, and 0x00 marks the last. For example, three missions give the flags 01, 01,
            // 00.
            while (sleepCoachingMissionList.size() > 0) {
                if (sleepCoachingMissionList.size() == 1) {
                    ret.add((byte) 0x00);
                } else {
                    ret.add((byte) 0x01);
                }
                SleepCoachingMission mission = sleepCoachingMissionList.remove(0);
                List<Byte> sleepCoachingByteList = generateSleepCoachingMissionByte(mission);
                if (sleepCoachingByteList != null) {
                    add4BytesFromInteger(ret, sleepCoachingByteList.size());
                    ret.addAll(sleepCoachingByteList);
                } else {
                    add4BytesFromInteger(ret, 0);
                }
            }
            return ret;
        } catch (Exception e) {
            WLOG.exel(TAG, e);
            return null;
        }
    }

    public static List<Byte> createSleepCoachingSessionByte(List<SleepCoachingSession> sleepCoachingSessionList) {
        if (sleepCoachingSessionList == null || sleepCoachingSessionList.isEmpty()) {
            WLOG.d(TAG, "createSleepCoachingSessionByte :: null data");
            return null;
        }

        WLOG.d(TAG, "createSleepCoachingSessionByte");

        try {
            List<Byte> ret = new ArrayList<>();
            ret.add((byte) 0x98); //tag

            // Like the mission list, this drains the caller's list. Each session is preceded by a
            // flag byte, which is 0x01 while more remain and 0x00 for the last.
            while (sleepCoachingSessionList.size() > 0) {
                if (sleepCoachingSessionList.size() == 1) {
                    ret.add((byte) 0x00);
                } else {
                    ret.add((byte) 0x01);
                }
                SleepCoachingSession session = sleepCoachingSessionList.remove(0);
                List<Byte> sleepCoachingByteList = generateSleepCoachingSessionByte(session);
                if (sleepCoachingByteList != null) {
                    add4BytesFromInteger(ret, sleepCoachingByteList.size());
                    ret.addAll(sleepCoachingByteList);
                } else {
                    add4BytesFromInteger(ret, 0);
                }
            }
            return ret;
        } catch (Exception e) {
            WLOG.exel(TAG, e);
            return null;
        }
    }

    public static List<Byte> createSleepCombinedByteList(List<SleepCombined> sleepCombinedList) {
        if (sleepCombinedList == null || sleepCombinedList.isEmpty()) {
            WLOG.d(TAG, "createSleepCombinedByteList : Null data ");
            return null;
        }
        WLOG.d(TAG, "createSleepCombinedByteList");

        try {
            List<Byte> ret = new ArrayList<>();
            ret.add((byte) 0x89); //tag

            // This also drains the caller's list, with the same 0x01/0x00 continuation flag before
            // each item.
            while (sleepCombinedList.size() > 0) {
                if (sleepCombinedList.size() == 1) {
                    ret.add((byte) 0x00);
                } else {
                    ret.add((byte) 0x01);
                }
                SleepCombined sleepCombined = sleepCombinedList.remove(0);
                List<Byte> combinedByteList = generateSleepCombinedByte(sleepCombined);
                // A null or empty encoding is written as a 4-byte length of 0, so a reader can
                // still step over the item.
                if (combinedByteList != null && !combinedByteList.isEmpty()) {
                    add4BytesFromInteger(ret, combinedByteList.size());
                    ret.addAll(combinedByteList);
                } else {
                    add4BytesFromInteger(ret, 0);
                }
            }
            return ret;
        } catch (Exception e) {
            WLOG.exel(TAG, e);
            return null;
        }
    }

    public static List<Byte> createSleepDataTrackerDataByte(List<SleepDataTrackerData> sleepDTDataList) {
        if (sleepDTDataList == null || sleepDTDataList.isEmpty()) {
            WLOG.d(TAG, "createSleepDataTrackerDataByte : Null data ");
            return null;
        }

        WLOG.d(TAG, "createSleepDataTrackerDataByte");

        try {
            List<Byte> ret = new ArrayList<>();
            ret.add((byte) 0x12); //tag

            // This drains the caller's list, with the same 0x01/0x00 continuation flag before each
            // entry.
            while (sleepDTDataList.size() > 0) {
                if (sleepDTDataList.size() == 1) {
                    ret.add((byte) 0x00);
                } else {
                    ret.add((byte) 0x01);
                }
                // Each entry's encoding is prefixed with its 4-byte length. A null or empty
                // encoding becomes a length of 0.
                SleepDataTrackerData data = sleepDTDataList.remove(0);
                List<Byte> dataTrackerDataByteList = generateSleepDataByte(data);
                if (dataTrackerDataByteList != null && !dataTrackerDataByteList.isEmpty()) {
                    add4BytesFromInteger(ret, dataTrackerDataByteList.size());
                    ret.addAll(dataTrackerDataByteList);
                } else {
                    add4BytesFromInteger(ret, 0);
                }
            }
            return ret;
        } catch (Exception e) {
            WLOG.exel(TAG, e);
            return null;
        }
    }

    public static List<Byte> createSleepGoalByteList(List<SleepGoalTrackerData> sleepGoalDTDataList) {
        if (sleepGoalDTDataList == null || sleepGoalDTDataList.isEmpty()) {
            WLOG.d(TAG, "createSleepGoalByteList :: NULL DATA");
            return null;
        }

        WLOG.d(TAG, "createSleepGoalByteList");

        try {
            List<Byte> ret = new ArrayList<>();

            ret.add((byte) 0x8A); //tag

            // This drains the caller's list. Unlike the other sleep lists, each goal record is
            // written inline with no length prefix: the flag byte, then the fixed tag sequence 75,
            // 05, 10, 11, 12, 13, 97, 99.
            while (sleepGoalDTDataList.size() > 0) {
                if (sleepGoalDTDataList.size() == 1) {
                    ret.add((byte) 0x00);
                } else {
                    ret.add((byte) 0x01);
                }

                SleepGoalTrackerData goalTrackerData = sleepGoalDTDataList.remove(0);

                ret.add((byte) 0x75); //tag
                if (goalTrackerData.getDatauuid() != null) {
                    add16ByteStringFromStringUUID(ret, goalTrackerData.getDatauuid());
                } else {
                    add4ByteFromTime(ret, (long) 0);
                }

                ret.add((byte) 0x05); //tag
                if (goalTrackerData.getUpdateTime() != null) {
                    add4ByteFromTime(ret, goalTrackerData.getUpdateTime());
                } else {
                    add4ByteFromTime(ret, (long) 0);
                }

                ret.add((byte) 0x10); //tag
                if (goalTrackerData.getSetTime() != null) {
                    add4ByteFromTime(ret, goalTrackerData.getSetTime());
                } else {
                    add4ByteFromTime(ret, (long) 0);
                }

                ret.add((byte) 0x11); //tag
                if (goalTrackerData.getBedTime() != null) {
                    // Bed, wake-up and sleep times go through the long helper, not the time helper
                    // used for update and set time.
                    add4BytesFromLong(ret, goalTrackerData.getBedTime());
                } else {
                    add4BytesFromLong(ret, (long) 0);
                }

                ret.add((byte) 0x12); //tag
                if (goalTrackerData.getWakeUpTime() != null) {
                    add4BytesFromLong(ret, goalTrackerData.getWakeUpTime());
                } else {
                    add4BytesFromLong(ret, (long) 0);
                }

                ret.add((byte) 0x13); //tag
                if (goalTrackerData.getSleepTime() != null) {
                    add4BytesFromLong(ret, goalTrackerData.getSleepTime());
                } else {
                    add4BytesFromLong(ret, (long) 0);
                }

                ret.add((byte) 0x97); //tag
                if (goalTrackerData.getCreateShVersion() != null) {
                    add4BytesFromLong(ret, goalTrackerData.getCreateShVersion());
                } else {
                    add4BytesFromLong(ret, (long) 0);
                }


                ret.add((byte) 0x99); //tag
                if (goalTrackerData.getModifyShVersion() != null) {
                    add4BytesFromLong(ret, goalTrackerData.getModifyShVersion());
                } else {
                    add4BytesFromLong(ret, (long) 0);
                }

            }

            return ret;

        } catch (Exception e) {
            WLOG.exel(TAG, e);
            return null;
        }

    }

    public static List<Byte> createSleepRawDataByte(List<SleepRawDataTrackerData> sleepRawDataList) {
        if (sleepRawDataList == null || sleepRawDataList.isEmpty()) {
            WLOG.d(TAG, "createSleepRawDataByte : Null data ");
            return null;
        }

        WLOG.d(TAG, "createSleepRawDataByte");

        try {
            List<Byte> ret = new ArrayList<>();

            ret.add((byte) 0x8B); //tag
            // This drains the caller's list, with the same 0x01/0x00 continuation flag before each
            // entry.
            while (sleepRawDataList.size() > 0) {
                if (sleepRawDataList.size() == 1) {
                    ret.add((byte) 0x00);
                } else {
                    ret.add((byte) 0x01);
                }
                SleepRawDataTrackerData sleepRawDataTrackerData = sleepRawDataList.remove(0);
                List<Byte> rawdataByteList = generateSleepDataByte(sleepRawDataTrackerData);

                if (rawdataByteList != null && !rawdataByteList.isEmpty()) {
                    add4BytesFromInteger(ret, rawdataByteList.size());
                    ret.addAll(rawdataByteList);
                } else {
                    add4BytesFromInteger(ret, 0);
                }
            }
            return ret;

        } catch (Exception e) {
            WLOG.exel(TAG, e);
            return null;
        }
    }


    // Converts model objects into byte lists sent to the device.

    /**
     * Serializes sleep tracker entries. The output is a leading byte 16, then for each entry a
     * continuation flag, the entry's byte count and its bytes. Null or empty input returns null,
     * never an empty list.
     */
    public static List<Byte> createSleepTrackerByteList(List<SleepTrackerData> list) {

        if (list == null || list.isEmpty()) {
            WLOG.d(TAG, "createSleepTrackerByteList : Null data ");
            return null;
        }

        WLOG.d(TAG, "createSleepTrackerByteList");
        try {
            List<Byte> modenBytes = new ArrayList<>();

            modenBytes.add((byte) 16);
            while (list.size() > 0) {
                // 0 marks the last element, 1 that more follow
                if (list.size() == 1) {
                    modenBytes.add((byte) 0);
                } else {
                    modenBytes.add((byte) 1);
                }
                // Entries are taken from the front of the caller's list, so the list is empty on
                // return. If an exception occurs part way, the list is left partly consumed and
                // null is returned.
                SleepTrackerData data = list.remove(0);
                List<Byte> sleepTrackerByteList = generateSleepTrackerByte(data);
                // check if data byte present for next data
                if (sleepTrackerByteList != null && !sleepTrackerByteList.isEmpty()) {
                    add4BytesFromInteger(modenBytes, sleepTrackerByteList.size());
                    modenBytes.addAll(sleepTrackerByteList);
                } else {
                    add4BytesFromInteger(modenBytes, 0);
                    WLOG.e(TAG, "Sleep Tracker byte null");
                }

            }
            return modenBytes;
        } catch (Exception e) {
            WLOG.exel(TAG, e);
            return null;
        }
    }

    /**
     * Writes leading byte 17, then for each entry a continuation flag and tagged fields in fixed
     * order. Each field is one tag byte followed by its value, with zero written when the value is
     * null. The caller's list is emptied as entries are taken.
     */
    public static List<Byte> createSleepStageTrackerDataByte(List<SleepStageTrackerData> list) {

        if (list == null || list.isEmpty()) {
            WLOG.d(TAG, "createSleepStageTrackerDataByte : Null data ");
            return null;
        }

        WLOG.d(TAG, "createSleepStageTrackerDataByte");

        try {
            List<Byte> modenBytes = new ArrayList<>();
            modenBytes.add((byte) 17);
            while (list.size() > 0) {
                if (list.size() == 1) {
                    modenBytes.add((byte) 0);
                } else {
                    modenBytes.add((byte) 1);
                }
                SleepStageTrackerData data = list.remove(0);
                modenBytes.add((byte) 85);
                if (data.getSleepId() != null) {
                    add16ByteStringFromStringUUID(modenBytes, data.getSleepId());
                } else {
                    add4ByteFromTime(modenBytes, 0L);
                }

                modenBytes.add((byte) 5);
                if (data.getUpdateTime() != null) {
                    add4ByteFromTime(modenBytes, data.getUpdateTime());
                } else {
                    add4ByteFromTime(modenBytes, 0L);
                }

                modenBytes.add((byte) 1);
                if (data.getStartTime() != null) {
                    add4ByteFromTime(modenBytes, data.getStartTime());
                } else {
                    add4ByteFromTime(modenBytes, 0L);
                }

                modenBytes.add((byte) 2);
                if (data.getEndTime() != null) {
                    add4ByteFromTime(modenBytes, data.getEndTime());
                } else {
                    add4ByteFromTime(modenBytes, 0L);
                }

                modenBytes.add((byte) 3);
                if (data.getTimeOffset() != null) {
                    add4BytesFromLong(modenBytes, data.getTimeOffset());
                } else {
                    add4BytesFromLong(modenBytes, 0L);
                }

                modenBytes.add((byte) 82);
                if (data.getStage() != null) {
                    add4BytesFromInteger(modenBytes, data.getStage());
                } else {
                    add4BytesFromInteger(modenBytes, 0);
                }

                // Tags above 127 are written as negative bytes: -105 is 0x97 and -103 is 0x99 on
                // the wire.
                modenBytes.add((byte) -105);
                if (data.getCreateShVersion() != null) {
                    add4BytesFromLong(modenBytes, data.getCreateShVersion());
                } else {
                    add4BytesFromLong(modenBytes, 0L);
                }

                modenBytes.add((byte) -103);
                if (data.getModifyShVersion() != null) {
                    add4BytesFromLong(modenBytes, data.getModifyShVersion());
                } else {
                    add4BytesFromLong(modenBytes, 0L);
                }
            }
            return modenBytes;
        } catch (Exception e) {
            WLOG.exel(TAG, e);
            return null;
        }
    }

    /**
     * Unlike the public builders, this writes no leading byte, flags or tags, only the status then
     * the start time per entry. It iterates without emptying the list.
     */
    private static List<Byte> createSleepStatusDataByte(List<SleepStatusTrackerData> list) {

        if (list == null || list.isEmpty()) {
            WLOG.d(TAG, "createSleepStatusDataByte :: NULL sleep status data");
            return null;
        }
        List<Byte> modenBytes = new ArrayList<>();

        try {
            for (SleepStatusTrackerData data : list) {
                if (data.getStatus() != null) {
                    add4BytesFromFloat(modenBytes, data.getStatus());
                } else {
                    add4BytesFromFloat(modenBytes, 0.0F);
                }

                if (data.getStartTime() != null) {
                    add4ByteFromTime(modenBytes, data.getStartTime());
                } else {
                    add4ByteFromTime(modenBytes, 0L);
                }
            }
            return modenBytes;
        } catch (Exception e) {
            WLOG.exel(TAG, e);
            return null;
        }

    }

    /**
     * Leading byte -116 (0x8C). Same flag and tagged-field layout as the stage builder, and the
     * caller's list is emptied the same way.
     */
    public static List<Byte> createSleepSnoringByteList(List<SleepSnoringTrackerData> sleepSnoringTrackerData) {

        if (sleepSnoringTrackerData == null || sleepSnoringTrackerData.isEmpty()) {
            WLOG.d(TAG, "createSleepSnoringByteList :: NULL DATA");
            return null;
        }

        WLOG.d(TAG, "createSleepSnoringByteList");
        try {
            List<Byte> modenBytes = new ArrayList<>();

            modenBytes.add((byte) -116);
            while (sleepSnoringTrackerData.size() > 0) {
                if (sleepSnoringTrackerData.size() == 1) {
                    modenBytes.add((byte) 0);
                } else {
                    modenBytes.add((byte) 1);
                }
                SleepSnoringTrackerData data = sleepSnoringTrackerData.remove(0);
                modenBytes.add((byte) 117);
                if (data.getDatauuid() != null) {
                    add16ByteStringFromStringUUID(modenBytes, data.getDatauuid());
                } else {
                    add4ByteFromTime(modenBytes, 0L);
                }

                modenBytes.add((byte) 5);
                if (data.getUpdateTime() != null) {
                    add4ByteFromTime(modenBytes, data.getUpdateTime());
                } else {
                    add4ByteFromTime(modenBytes, 0L);
                }

                modenBytes.add((byte) 1);
                if (data.getStartTime() != null) {
                    add4ByteFromTime(modenBytes, data.getStartTime());
                } else {
                    add4ByteFromTime(modenBytes, 0L);
                }

                modenBytes.add((byte) 2);
                if (data.getEndTime() != null) {
                    add4ByteFromTime(modenBytes, data.getEndTime());
                } else {
                    add4ByteFromTime(modenBytes, 0L);
                }
                modenBytes.add((byte) 3);
                if (data.getTimeOffset() != null) {
                    add4BytesFromLong(modenBytes, data.getTimeOffset());
                } else {
                    add4BytesFromLong(modenBytes, 0L);
                }

                // A missing duration is written as -1 rather than 0, so it stays distinct from a
                // real zero duration.
                modenBytes.add((byte) 16);
                if (data.getDuration() != null) {
                    add8ByteFromLong(modenBytes, data.getDuration());
                } else {
                    add8ByteFromLong(modenBytes, -1L);
                }

                modenBytes.add((byte) -105);
                if (data.getCreateShVersion() != null) {
                    add4BytesFromLong(modenBytes, data.getCreateShVersion());
                } else {
                    add4BytesFromLong(modenBytes, 0L);
                }

                modenBytes.add((byte) -103);
                if (data.getModifyShVersion() != null) {
                    add4BytesFromLong(modenBytes, data.getModifyShVersion());
                } else {
                    add4BytesFromLong(modenBytes, 0L);
                }
            }
            return modenBytes;
        } catch (Exception e) {
            WLOG.exel(TAG, e);
            return null;
        }
    }

    /**
     * Leading byte -112 (0x90). Entries whose type is not 200 are dropped without a flag or
     * length. If every entry is dropped, the result holds only the leading byte. The caller's list
     * is emptied either way.
     */
    public static List<Byte> createSocialLeaderboardByte(List<SocialLeaderboard> requestData) {

        if (requestData == null || requestData.isEmpty()) {
            WLOG.d(TAG, " createSocialLeaderboardByte: Null data ");
            return null;
        }
        WLOG.d(TAG, "createSocialLeaderboardByte");
        List<Byte> moden = null;
        try {
            moden = new ArrayList<>();
            moden.add((byte) -112);
            while (requestData.size() > 0) {
                SocialLeaderboard request = requestData.remove(0);
                // only leaderboards of type 200 are sent
                if (200 != request.getType().intValue()) {
                    WLOG.d(TAG, "createSocialLeaderboardByte,Skipped!! Type: " + request.getType());
                    continue;
                }
                moden.add((byte) 0);
                List<Byte> respByte = createLeaderboardByte(request);
                if (respByte != null) {
                    add4BytesFromInteger(moden, respByte.size());
                    moden.addAll(respByte);
                } else {
                    add4BytesFromInteger(moden, 0);
                }

            }
        } catch (Exception e) {
            moden = null;
            WLOG.exel(TAG, e);
        }
        return moden;
    }

    /**
     * Leading byte -111 (0x91). Each entry is a flag (1 while more follow, 0 on the last), its
     * byte count, then its bytes. A null entry result is written as length 0. The caller's list is
     * emptied.
     */
    public static List<Byte> createSocialGroupChallengeByte(List<SocialGroupChallenge> requestData) {
        if (requestData == null || requestData.isEmpty()) {
            WLOG.d(TAG, " createSocialGroupChallengeByte: Null data ");
            return null;
        }
        WLOG.d(TAG, "createSocialGroupChallengeByte");
        List<Byte> moden = null;
        try {
            moden = new ArrayList<>();
            moden.add((byte) -111);
            while (requestData.size() > 0) {
                if (requestData.size() != 1) {
                    moden.add((byte) 1);
                } else {
                    moden.add((byte) 0);
                }
                List<Byte> respByte = createGroupChallengeByte(requestData.remove(0));
                if (respByte != null) {
                    add4BytesFromInteger(moden, respByte.size());
                    moden.addAll(respByte);
                } else {
                    add4BytesFromInteger(moden, 0);
                }
            }
        } catch (Exception e) {
            moden = null;
            WLOG.exel(TAG, e);
        }
        return moden;
    }


    /**
     * Same layout as the group challenge builder, with leading byte -110 (0x92).
     */
    public static List<Byte> createSocialPublicChallengeByte(List<SocialPublicChallenge> requestData) {
        if (requestData == null || requestData.isEmpty()) {
            WLOG.d(TAG, " createSocialPublicChallengeByte: Null data ");
            return null;
        }
        WLOG.d(TAG, "createSocialPublicChallengeByte");
        List<Byte> moden = null;
        try {
            moden = new ArrayList<>();
            moden.add((byte) -110);
            while (requestData.size() > 0) {
                if (requestData.size() != 1) {
                    moden.add((byte) 1);
                } else {
                    moden.add((byte) 0);
                }
                List<Byte> respByte = createPublicChallengeByte(requestData.remove(0));
                if (respByte != null) {
                    add4BytesFromInteger(moden, respByte.size());
                    moden.addAll(respByte);
                } else {
                    add4BytesFromInteger(moden, 0);
                }
            }
        } catch (Exception e) {
            moden = null;
            WLOG.exel(TAG, e);
        }
        return moden;
    }

    /**
     * Leading byte -114 (0x8E). Each entry is a flag and the tagged fields uuid, create time,
     * update time, status and service type, with zero written when a field is null.
     */
    public static List<Byte> createSocialServiceStatusByte(List<SocialServiceStatus> requestData) {
        if (requestData == null || requestData.isEmpty()) {
            WLOG.d(TAG, " createServiceStatusByte: Null data ");
            return null;
        }
        WLOG.d(TAG, "createServiceStatusByte");
        List<Byte> moden = null;
        try {
            moden = new ArrayList<>();
            moden.add((byte) -114);
            while (requestData.size() > 0) {
                if (requestData.size() == 1) {
                    moden.add((byte) 0);
                } else {
                    moden.add((byte) 1);
                }
                SocialServiceStatus data = requestData.remove(0);
                moden.add((byte) 117);
                if (data.getDatauuid() != null) {
                    add16ByteStringFromStringUUID(moden, data.getDatauuid());
                } else {
                    add4ByteFromTime(moden, 0L);
                }

                moden.add((byte) 4);
                if (data.getCreateTime() != null) {
                    add4ByteFromTime(moden, data.getCreateTime());
                } else {
                    add4ByteFromTime(moden, 0L);
                }

                moden.add((byte) 5);
                if (data.getUpdateTime() != null) {
                    add4ByteFromTime(moden, data.getUpdateTime());
                } else {
                    add4ByteFromTime(moden, 0L);
                }

                moden.add((byte) 1);
                if (data.getStatus() != null) {
                    add4BytesFromInteger(moden, data.getStatus());
                } else {
                    add4BytesFromInteger(moden, 0);
                }
                moden.add((byte) 2);
                if (data.getServiceType() != null) {
                    add4BytesFromInteger(moden, data.getServiceType());
                } else {
                    add4BytesFromInteger(moden, 0);
                }
            }
        } catch (Exception e) {
            moden = null;
            WLOG.exel(TAG, e);
        }
        return moden;

    }

    /**
     * Leading byte -113 (0x8F). Tags are not in numeric order: 12 and 10 come before 9, so the
     * field sequence must be kept as written, not sorted.
     */
    public static List<Byte> createSocialFriendByte(List<SocialFriend> requestData) {

        if (requestData == null || requestData.isEmpty()) {
            WLOG.d(TAG, " createSocialFriendByte: Null data ");
            return null;
        }
        WLOG.d(TAG, "createSocialFriendByte");
        List<Byte> deviceMessageBody = null;
        try {
            deviceMessageBody = new ArrayList<>();
            deviceMessageBody.add((byte) -113);
            while (requestData.size() > 0) {
                if (requestData.size() == 1) {
                    deviceMessageBody.add((byte) 0);
                } else {
                    deviceMessageBody.add((byte) 1);
                }
                SocialFriend data = requestData.remove(0);
                deviceMessageBody.add((byte) 117);
                if (data.getDatauuid() != null) {
                    add16ByteStringFromStringUUID(deviceMessageBody, data.getDatauuid());
                } else {
                    add4ByteFromTime(deviceMessageBody, 0L);
                }

                deviceMessageBody.add((byte) 4);
                if (data.getCreateTime() != null) {
                    add4ByteFromTime(deviceMessageBody, data.getCreateTime());
                } else {
                    add4ByteFromTime(deviceMessageBody, 0L);
                }

                deviceMessageBody.add((byte) 5);
                if (data.getUpdateTime() != null) {
                    add4ByteFromTime(deviceMessageBody, data.getUpdateTime());
                } else {
                    add4ByteFromTime(deviceMessageBody, 0L);
                }

                deviceMessageBody.add((byte) 1);
                if (data.getStatus() != null) {
                    add4BytesFromInteger(deviceMessageBody, data.getStatus());
                } else {
                    add4BytesFromInteger(deviceMessageBody, 0);
                }

                deviceMessageBody.add((byte) 2);
                if (data.getUID() != null) {
                    // The user is saved only when a UID is present, and before its bytes are
                    // written. A null UID writes 0 and saves nothing.
                    saveUser(data.getUID(), data.getDisplayMame());
                    add8ByteFromLong(deviceMessageBody, data.getUID());
                } else {
                    add8ByteFromLong(deviceMessageBody, 0L);
                }
                deviceMessageBody.add((byte) 3);
                if (data.getDeviceType() != null) {
                    // The length counts chars and each char is cast to one byte, keeping only its
                    // low 8 bits, so the prefix matches the bytes written. For example, "ab" gives
                    // length 2, then 0x61 0x62. Chars above 0xFF lose their high bits.
                    int size = data.getDeviceType().length();
                    add4BytesFromInteger(deviceMessageBody, size);
                    for (int i = 0; i < size; i++) {
                        deviceMessageBody.add((byte) data.getDeviceType().charAt(i));
                    }
                } else {
                    WLOG.e(TAG, "DEVICE_TYPE null.");
                    add4BytesFromInteger(deviceMessageBody, 0);
                }
                deviceMessageBody.add((byte) 6);
                if (data.getGdprRestricted() != null) {
                    // Only the low 8 bits are sent: 1 becomes 0x01 and 256 becomes 0.
                    deviceMessageBody.add((byte) (data.getGdprRestricted() & 0xff));
                } else {
                    deviceMessageBody.add((byte) 0);
                }
                deviceMessageBody.add((byte) 7);
                if (data.getLevel() != null) {
                    add4BytesFromInteger(deviceMessageBody, data.getLevel());
                } else {
                    add4BytesFromInteger(deviceMessageBody, 0);
                }
                deviceMessageBody.add((byte) 8);
                if (data.getImageUrl() != null) {
                    // Same length-prefixed, one-byte-per-char encoding as the device type.
                    int size = data.getImageUrl().length();
                    add4BytesFromInteger(deviceMessageBody, size);
                    for (int i = 0; i < size; i++) {
                        deviceMessageBody.add((byte) data.getImageUrl().charAt(i));
                    }
                } else {
                    add4BytesFromInteger(deviceMessageBody, 0);
                }

                deviceMessageBody.add((byte) 12);
                if (data.getNickName() != null) {
                    int size = data.getNickName().length();
                    add4BytesFromInteger(deviceMessageBody, size);
                    for (int i = 0; i < size; i++) {
                        deviceMessageBody.add((byte) data.getNickName().charAt(i));
                    }
                } else {
                    WLOG.e(TAG, "NICK_NAME null.");
                    add4BytesFromInteger(deviceMessageBody, 0);
                }

                deviceMessageBody.add((byte) 10);
                if (data.getDisplayMame() != null) {
                    int size = data.getDisplayMame().length();
                    add4BytesFromInteger(deviceMessageBody, size);
                    for (int i = 0; i < size; i++) {
                        deviceMessageBody.add((byte) data.getDisplayMame().charAt(i));
                    }
                } else {
                    WLOG.e(TAG, "DISPLAY_NAME null.");
                    add4BytesFromInteger(deviceMessageBody, 0);
                }
                deviceMessageBody.add((byte) 9);
                if (data.getInvitationAllowed() != null) {
                    deviceMessageBody.add((byte) (data.getInvitationAllowed() & 0xff));
                } else {
                    deviceMessageBody.add((byte) 0);
                }

                deviceMessageBody.add((byte) 11);
                if (data.getBlocked() != null) {
                    deviceMessageBody.add((byte) (data.getBlocked() & 0xff));
                } else {
                    deviceMessageBody.add((byte) 0);
                }
            }
        } catch (Exception e) {
            deviceMessageBody = null;
            WLOG.exel(TAG, e);
        }
        return deviceMessageBody;

    }

    /**
     * Create SoundRelay Device Message Body byte list
     *
     * @param soundRelayWMBody Soundrelay Device Message Body
     * @return Device Message Body byte List
     */
    public static List<Byte> createSoundRelayBodyByte(SoundRelayWMBody soundRelayWMBody) {

        if (soundRelayWMBody == null) {
            WLOG.d(TAG, " createSoundRelayBodyByte: Null data ");
            return null;
        }

        // Each field is written only when present, so a body with every field null yields an empty
        // list rather than null. Unlike the list builders, exceptions are not caught here and
        // reach the caller.
        List<Byte> moden = new ArrayList<>();
        // With no message, neither tag 16 nor the type byte is written, and later fields follow
        // directly.
        if (soundRelayWMBody.getSoundRelayMesage() != null) {

            moden.add((byte) 16);

            String wsMessage = soundRelayWMBody.getSoundRelayMesage();
            // "SoundRelayStatus" is a substring of "AskSoundRelayStatus", so the Ask check must
            // stay ahead of the last check or ask messages would be coded 3 instead of 0.
            if (wsMessage.contains("AskSoundRelayStatus")) {
                moden.add((byte) 0);
            } else if (wsMessage.contains("RequestTTS")) {
                moden.add((byte) 1);
            } else if (wsMessage.contains("RequestAudio")) {
                moden.add((byte) 2);
            } else if (!wsMessage.contains("SoundRelayStatus")) {
                WLOG.e(TAG, "parse Sound Relay WMsg - wrong Message : " + wsMessage);
                return null;
            } else {
                moden.add((byte) 3);
            }
        }
        if (soundRelayWMBody.getStatus() != null) {
            moden.add((byte) 21);
            add1BytesFromBoolean(moden, soundRelayWMBody.getStatus());
        }

        if (soundRelayWMBody.getRespLangCodeList() != null) {
            moden.add((byte) 22);
            List<SoundRelayWMBody.LangCode> langlist = soundRelayWMBody.getRespLangCodeList();
            // The count is written before the loop empties the body's language list, so it equals
            // the number of entries that follow.
            add4BytesFromInteger(moden, langlist.size());
            while (langlist.size() > 0) {
                SoundRelayWMBody.LangCode langcode = langlist.remove(0);
                String lang = langcode.getLangCode();
                addNBytesFromString(moden, lang);
                // pad the language code to 5 bytes
                int leftBytes = 5 - lang.length();
                // For example, "en" gets 3 zero bytes. Codes of 5 or more characters get none, so
                // their entries are longer.
                while (leftBytes > 0) {
                    moden.add((byte) 0);
                    leftBytes--;
                }
                add1BytesFromBoolean(moden, langcode.getSupported());
            }
        }

        if (soundRelayWMBody.getResult() != null) {
            moden.add((byte) 23);
            String result = soundRelayWMBody.getResult();
            // Matching is exact and case-sensitive: "success" maps to 0 and "fail" to 1.
            if ("success".equals(result)) {
                add1BytesFromInteger(moden, 0);
            } else if ("fail".equals(result)) {
                add1BytesFromInteger(moden, 1);
                // Tag 24 with the reason follows only a "fail" result that has a reason.
                if (soundRelayWMBody.getReason() != null) {
                    String reason = soundRelayWMBody.getReason();
                    moden.add((byte) 24);
                    addBytesFromString(moden, reason, true);
                }
            }
        }

        return moden;
    }


    // Converts health data models into byte lists.

    /**
     * Builds a fixed header with i in two bytes, then receiver, device, version and a
     * length-prefixed body. A null message gives an empty list, not null, unlike the other
     * builders here.
     */
    public static List<Byte> createSoundRelayByte(int i, SoundRelayWearableMessage soundRelayWearableMessage) {
        List<Byte> list = new ArrayList<>();
        WLOG.d(TAG, "**************************Sound Relay Byte parse Start**************************");
        if (soundRelayWearableMessage != null) {
            list.add((byte) 224);
            FunctionUtil.addTwoBytes(list, i);
            list.add((byte) 34);
            list.add((byte) 133);
            if (soundRelayWearableMessage.getReceiver() != null) {
                add1BytesFromInteger(list, soundRelayWearableMessage.getReceiver());
            } else {
                list.add((byte) 0);
            }
            list.add((byte) 2);
            if (soundRelayWearableMessage.getDevice() != null) {
                add2BytesFromInt(list, soundRelayWearableMessage.getDevice());
            } else {
                add2BytesFromInt(list, 0);
            }
            list.add((byte) 3);
            if (soundRelayWearableMessage.getVersion() != null) {
                // The version's text form is split at dots. The first two parts are written one
                // byte each, and the second is cut to its first two digits, so "1.234" gives 1 and
                // 23.
                String[] versionParts = soundRelayWearableMessage.getVersion().toString().split("\\.");
                if (versionParts.length >= 2) {
                    list.add((byte) Integer.parseInt(versionParts[0]));
                    if (versionParts[1].length() > 2) {
                        versionParts[1] = versionParts[1].substring(0, 2);
                    }
                    list.add((byte) Integer.parseInt(versionParts[1]));
                }
            } else {
                add2BytesFromInt(list, 0);
            }
            list.add((byte) 35);
            if (soundRelayWearableMessage.getSoundRelayWMBody() != null) {
                List<Byte> bodyBytes = createSoundRelayBodyByte(soundRelayWearableMessage.getSoundRelayWMBody());
                if (bodyBytes != null) {
                    // The body is preceded by its 4-byte size. A missing body still writes a zero
                    // size so the frame keeps its shape.
                    add4BytesFromInteger(list, bodyBytes.size());
                    list.addAll(bodyBytes);
                } else {
                    add4BytesFromInteger(list, 0);
                }
            } else {
                add4BytesFromInteger(list, 0);
            }
        }
        WLOG.d(TAG, "**************************Sound Relay Byte parse End**************************");
        return list;
    }

    /**
     * Writes the 4-byte update time, then one byte each for exhale, hold, inhale and target cycle,
     * in that order; null fields become 0. Null preferences or a blob that does not parse to an
     * object give null.
     */
    public static List<Byte> createStressBreathSettingsByte(HealthPreferences healthPreferences) {
        if (healthPreferences == null) {
            WLOG.d(TAG, " createStressBreathSettingsByte: Null data ");
            return null;
        }
        WLOG.d(TAG, " createStressBreathSettingsByte: Start ");
        ArrayList<Byte> list = new ArrayList<>();
        if (healthPreferences.getUpdateTime() != null) {
            add4ByteFromTime(list, healthPreferences.getUpdateTime());
        } else {
            add4ByteFromTime(list, 0L);
        }
        try {
            StressPreferencesBreathSettings stressPreferencesBreathSettings = (StressPreferencesBreathSettings) new Gson().fromJson(healthPreferences.getBlob_value(), StressPreferencesBreathSettings.class);
            if (stressPreferencesBreathSettings.getExhaleSec() != null) {
                add1BytesFromInteger(list, stressPreferencesBreathSettings.getExhaleSec());
            } else {
                add1BytesFromInteger(list, 0);
            }
            if (stressPreferencesBreathSettings.getHoldSec() != null) {
                add1BytesFromInteger(list, stressPreferencesBreathSettings.getHoldSec());
            } else {
                add1BytesFromInteger(list, 0);
            }
            if (stressPreferencesBreathSettings.getInhaleSec() != null) {
                add1BytesFromInteger(list, stressPreferencesBreathSettings.getInhaleSec());
            } else {
                add1BytesFromInteger(list, 0);
            }
            if (stressPreferencesBreathSettings.getTargetCycle() != null) {
                add1BytesFromInteger(list, stressPreferencesBreathSettings.getTargetCycle());
            } else {
                add1BytesFromInteger(list, 0);
            }
            return list;
        } catch (Exception e) {
            WLOG.eel(TAG, " createStressBreathSettingsByte: parsing error " + e);
            e.printStackTrace();
            return null;
        }
    }

    public static List<Byte> createStressHistogramByte(List<StressHistogram> list) {
        if (list == null) {
            WLOG.d(TAG, " createStressHistogramByte: Null data ");
            return null;
        }
        ArrayList<Byte> bytes = new ArrayList<>();
        try {
            if (list.size() > 10) {
                // Histograms from the connected device are preferred; the rest fill up to 10 by newest first.
                ArrayList<StressHistogram> selected = new ArrayList<>();
                ArrayList<Integer> removeIndexes = new ArrayList<>();
                for (int i = 0; i < list.size(); i++) {
                    // A null data UUID throws here, and the outer catch then returns null for the
                    // whole batch.
                    if (list.get(i).getDatauuid().equalsIgnoreCase(FunctionUtil.getConnectedDeviceInfo().getBtAddress())) {
                        selected.add(list.get(i));
                        removeIndexes.add(Integer.valueOf(i));
                    }
                }
                if (!removeIndexes.isEmpty()) {
                    // Indexes are removed from the highest down, so each removal leaves the lower
                    // stored indexes valid. intValue() selects remove(int) rather than
                    // remove(Object), which would look for an Integer element.
                    for (int index = removeIndexes.size() - 1; index >= 0; index--) {
                        list.remove(removeIndexes.get(index).intValue());
                    }
                    removeIndexes.clear();
                }
                // When more than 10 match the connected device, only the 10 newest of those are
                // kept and all other histograms are dropped.
                if (selected.size() > 10) {
                    Collections.sort(selected, new Comparator<StressHistogram>() {
                        @Override
                        public int compare(StressHistogram stressHistogram, StressHistogram stressHistogram2) {
                            return Long.compare(stressHistogram2.getUpdateTime(), stressHistogram.getUpdateTime());
                        }
                    });
                    while (selected.size() > 10) {
                        selected.remove(10);
                    }
                } else {
                    // Otherwise the remaining histograms are sorted newest first and taken from
                    // the front until 10 are selected or none remain. A null update time fails
                    // unboxing in the comparator and the method returns null.
                    Collections.sort(list, new Comparator<StressHistogram>() {
                        @Override
                        public int compare(StressHistogram stressHistogram, StressHistogram stressHistogram2) {
                            return Long.compare(stressHistogram2.getUpdateTime(), stressHistogram.getUpdateTime());
                        }
                    });
                    for (int count = selected.size(); count < 10; count++) {
                        selected.add(list.remove(0));
                        // Stops before the next remove(0) could run on an empty list.
                        if (list.isEmpty()) {
                            break;
                        }
                    }
                }
                list.clear();
                list.addAll(selected);
            }
            // An empty list yields null rather than a lone tag byte.
            if (list.isEmpty()) {
                WLOG.d(TAG, " stressHistogramList.isEmpty ");
                return null;
            }
            WLOG.d(TAG, "createStressHistogramByte");
            bytes.add((byte) 20);
            // Records are consumed from the front, so on success the caller's list ends empty;
            // when it held more than 10, it was also trimmed in place above.
            while (list.size() > 0) {
                // Each record starts with a flag: 1 when another record follows, 0 for the last.
                if (list.size() == 1) {
                    bytes.add((byte) 0);
                } else {
                    bytes.add((byte) 1);
                }
                StressHistogram histogram = list.remove(0);
                WLOG.d(TAG, "selected Histogram : " + histogram.getHistogram() + "  " + histogram.getDatauuid() + "  " + histogram.getHistogram() + "  " + histogram.getDecayTime() + "  " + histogram.getBaseHr() + "  " + histogram.getUpdateTime());
                int lengthIndex = bytes.size();
                bytes.add((byte) 5);
                if (histogram.getUpdateTime() != null) {
                    add4ByteFromTime(bytes, histogram.getUpdateTime());
                } else {
                    add4ByteFromTime(bytes, 0L);
                }
                bytes.add((byte) 104);
                if (histogram.getBaseHr() != null) {
                    add4BytesFromInteger(bytes, histogram.getBaseHr());
                } else {
                    add4BytesFromInteger(bytes, 0);
                }
                bytes.add((byte) 8);
                if (histogram.getDecayTime() != null) {
                    // Decay times above 10^12 are written as given; smaller ones are multiplied by
                    // 1000 first, so 1,700,000,000 becomes 1,700,000,000,000 and both scales reach
                    // add4ByteFromTime at the same magnitude.
                    if (histogram.getDecayTime() > 1000000000000L) {
                        add4ByteFromTime(bytes, histogram.getDecayTime());
                    } else {
                        add4ByteFromTime(bytes, histogram.getDecayTime() * 1000);
                    }
                } else {
                    add4ByteFromTime(bytes, 0L);
                }
                // Gson returns null for a null or empty histogram string, which leaves the record
                // at its 15-byte base with no tag 99.
                StressHistogramHistogram stressHistogramHistogram = (StressHistogramHistogram) new Gson().fromJson(histogram.getHistogram(), StressHistogramHistogram.class);
                // 15 counts three tag-plus-4-byte fields (tags 5, 104 and 8). A parsed histogram
                // adds 2 for tag 99 and its version, 4 for the value count and 4 per value, so
                // three values give 21 + 12 = 33.
                int length = 15;
                if (stressHistogramHistogram != null) {
                    bytes.add((byte) 99);
                    if (stressHistogramHistogram.getVersion() != null) {
                        // The version is cast to one byte, so values above 127 wrap.
                        bytes.add((byte) stressHistogramHistogram.getVersion().intValue());
                    } else {
                        bytes.add((byte) 0);
                    }
                    List<Integer> values = stressHistogramHistogram.getValues();
                    length = 17;
                    if (values != null) {
                        add4BytesFromInteger(bytes, values.size());
                        length = 21;
                        for (int valueIndex = 0; valueIndex < values.size(); valueIndex++) {
                            add4BytesFromInteger(bytes, values.get(valueIndex));
                            length += 4;
                        }
                    }
                }
                // The record length is placed at lengthIndex, ahead of tag 5, only once the record
                // is complete, because the value count is known only after the JSON is read.
                // Nothing was reserved there, and the length excludes its own 4 bytes.
                add4BytesIndexFromInteger(bytes, length, lengthIndex);
            }
            return bytes;
        } catch (Exception e) {
            WLOG.eel(TAG, " createStressHistogramByte: " + e.getMessage());
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Writes update time (4), id (4), distance (4), duration (8), calories as float (4), enable
     * (1) and type (1), 26 bytes in all, with null fields as zero. Any parse failure returns null
     * instead of a partial list.
     */
    private static List<Byte> createTargetByte(HealthPreferences healthPreferences) {
        if (healthPreferences == null) {
            WLOG.d(TAG, " createTargetByte: Null data ");
            return null;
        }
        WLOG.d(TAG, "createTargetByte");
        ArrayList<Byte> list = new ArrayList<>();
        if (healthPreferences.getUpdateTime() != null) {
            add4ByteFromTime(list, healthPreferences.getUpdateTime());
        } else {
            add4ByteFromTime(list, 0L);
        }
        try {
            // The id is the data UUID with every "34-" removed and everything from the first dot
            // dropped, so "34-12.x" gives 12. A non-numeric remainder throws, and the method
            // returns null.
            add4BytesFromInteger(list, Integer.parseInt(healthPreferences.getDatauuid().replace("34-", "").split("\\.")[0]));
            TargetTextBlob targetTextBlob = (TargetTextBlob) new Gson().fromJson(healthPreferences.getText_value(), TargetTextBlob.class);
            if (targetTextBlob.getDistance() != null) {
                add4BytesFromInteger(list, targetTextBlob.getDistance());
            } else {
                add4BytesFromInteger(list, 0);
            }
            if (targetTextBlob.getDuration() != null) {
                add8ByteFromLong(list, targetTextBlob.getDuration());
            } else {
                add8ByteFromLong(list, 0L);
            }
            if (targetTextBlob.getCalories() != null) {
                add4BytesFromFloat(list, targetTextBlob.getCalories());
            } else {
                add4BytesFromFloat(list, 0.0f);
            }
            if (targetTextBlob.getEnable() != null) {
                add1BytesFromBoolean(list, targetTextBlob.getEnable());
            } else {
                add1BytesFromInteger(list, 0);
            }
            if (targetTextBlob.getType() != null) {
                add1BytesFromInteger(list, targetTextBlob.getType());
            } else {
                add1BytesFromInteger(list, 0);
            }
            return list;
        } catch (Exception e) {
            WLOG.e(TAG, "createTargetByte Exception : " + e.getLocalizedMessage());
            e.printStackTrace();
            return null;
        }
    }

    /**
     * For non-null input the result is always 16 bytes: team (4), rank (4), score (8), each 0 when
     * missing.
     */
    public static List<Byte> createTeamsByte(GroupChallengeTeams groupChallengeTeams) {
        if (groupChallengeTeams == null) {
            WLOG.d(TAG, " createTeamsByte: Null data ");
            return null;
        }
        ArrayList<Byte> list = new ArrayList<>();
        if (groupChallengeTeams.getTeam() != null) {
            add4BytesFromInteger(list, groupChallengeTeams.getTeam());
        } else {
            add4BytesFromInteger(list, 0);
        }
        if (groupChallengeTeams.getRank() != null) {
            add4BytesFromInteger(list, groupChallengeTeams.getRank());
        } else {
            add4BytesFromInteger(list, 0);
        }
        if (groupChallengeTeams.getScore() != null) {
            add8ByteFromLong(list, groupChallengeTeams.getScore());
        } else {
            add8ByteFromLong(list, 0L);
        }
        return list;
    }

    /**
     * Writes the 8-byte id and then the name. A null id writes 0, and a null name writes a 4-byte
     * zero in place of the string.
     */
    public static List<Byte> createUserBytes(User user) {
        if (user == null) {
            WLOG.d(TAG, " createUserBytes: Null data ");
            return null;
        }
        WLOG.d(TAG, "createUserBytes:");
        ArrayList<Byte> list = new ArrayList<>();
        try {
            if (user.getId() != null) {
                // This replaces the name on the caller's User object itself, so the override
                // remains after return. The lookup runs only when an id is present.
                String userDisplayName = getUserDisplayName(user.getId());
                if (userDisplayName != null) {
                    WLOG.ds(TAG, "Replace User:" + user.getId() + " " + user.getName() + "/" + userDisplayName);
                    user.setName(userDisplayName);
                } else {
                    WLOG.ds(TAG, "ID: " + user.getId() + " Not in Preference");
                }
                add8ByteFromLong(list, user.getId());
            } else {
                add8ByteFromLong(list, 0L);
            }
            if (user.getName() != null) {
                addBytesFromString(list, user.getName(), true);
            } else {
                add4BytesFromInteger(list, 0);
            }
            return list;
        } catch (Exception e) {
            WLOG.exel(TAG, e);
            return null;
        }
    }

    /**
     * Writes tag 11, a 4-byte body length, then the body: optional header fields, a 4-byte
     * properties length and the tag-value properties. Null input, an empty list after filtering,
     * or an error outside the dashboard entry return an empty list, never null.
     */
    public static List<Byte> createUserProfileByte(List<UserProfile> list) {
        ArrayList<Byte> result = new ArrayList<>();
        if (list == null) {
            WLOG.d(TAG, "createUserProfileByte: null data");
            return result;
        }
        removeUseLessData(list);
        if (list.size() <= 0) {
            WLOG.e(TAG, "createUserProfileByte no user profile data");
            return result;
        }
        WLOG.d(TAG, "createUserProfileByte");
        result.add((byte) 11);
        ArrayList<Byte> body = new ArrayList<>();
        // Header fields come from the first entry only; the other entries contribute only their
        // properties.
        List<Integer> params = list.get(0).getParams();
        if (params.contains(5)) {
            body.add((byte) 5);
            add4ByteFromTime(body, list.get(0).getUpdateTime());
        }
        if (list.get(0).getCreateShVersion() != null) {
            // As signed bytes, -105, -103 and -95 are 0x97, 0x99 and 0xA1; 0xA1 is 161, the same
            // code tested in params.
            body.add((byte) -105);
            add4BytesFromLong(body, list.get(0).getCreateShVersion());
        }
        if (list.get(0).getModifyShVersion() != null) {
            body.add((byte) -103);
            add4BytesFromLong(body, list.get(0).getModifyShVersion());
        }
        if (params.contains(161)) {
            // Tag 161 is written alone, with no value following.
            body.add((byte) -95);
        }
        ArrayList<Byte> properties = new ArrayList<>();
        try {
            // Each recognised key appends its own tag and value. Duplicate keys are written again,
            // and unknown keys add nothing.
            for (UserProfile userProfile : list) {
                String key = userProfile.getKey();
                if (key == null) {
                    WLOG.e(TAG, "createUserProfileByte key is null");
                } else if (key.equals(HealthUserProfileConstant.Property.GENDER.getKey())) {
                    String textValue = userProfile.getTextValue();
                    if (textValue != null) {
                        properties.add((byte) 1);
                        // Unit mappings write 2 for the listed alternative and 1 for any other
                        // text, so an unexpected value is sent as 1.
                        if (textValue.equals("F")) {
                            properties.add((byte) 2);
                        } else {
                            properties.add((byte) 1);
                        }
                    }
                } else if (key.equals(HealthUserProfileConstant.Property.WEIGHT_UNIT.getKey())) {
                    String textValue = userProfile.getTextValue();
                    if (textValue != null) {
                        properties.add((byte) 3);
                        if (textValue.equals("lb")) {
                            properties.add((byte) 2);
                        } else {
                            properties.add((byte) 1);
                        }
                    }
                } else if (key.equals(HealthUserProfileConstant.Property.HEIGHT_UNIT.getKey())) {
                    String textValue = userProfile.getTextValue();
                    if (textValue != null) {
                        properties.add((byte) 5);
                        if (textValue.equals("in")) {
                            properties.add((byte) 2);
                        } else {
                            properties.add((byte) 1);
                        }
                    }
                } else if (key.equals(HealthUserProfileConstant.Property.DISTANCE_UNIT.getKey())) {
                    String textValue = userProfile.getTextValue();
                    if (textValue != null) {
                        properties.add((byte) 7);
                        if (textValue.equals("mi")) {
                            properties.add((byte) 2);
                        } else {
                            properties.add((byte) 1);
                        }
                    }
                } else if (key.equals(HealthUserProfileConstant.Property.TEMPERATURE_UNIT.getKey())) {
                    String textValue = userProfile.getTextValue();
                    if (textValue != null) {
                        properties.add((byte) 8);
                        if (textValue.equals("F")) {
                            properties.add((byte) 2);
                        } else {
                            properties.add((byte) 1);
                        }
                    }
                } else if (key.equals(HealthUserProfileConstant.Property.WATER_UNIT.getKey())) {
                    String textValue = userProfile.getTextValue();
                    if (textValue != null) {
                        properties.add((byte) 9);
                        if (textValue.equals("fl. oz.")) {
                            properties.add((byte) 2);
                        } else {
                            properties.add((byte) 1);
                        }
                    }
                } else if (key.equals(HealthUserProfileConstant.Property.BLOOD_PRESSURE_UNIT.getKey())) {
                    String textValue = userProfile.getTextValue();
                    if (textValue != null) {
                        properties.add((byte) 10);
                        if (textValue.equals("kPa")) {
                            properties.add((byte) 2);
                        } else {
                            properties.add((byte) 1);
                        }
                    }
                } else if (key.equals(HealthUserProfileConstant.Property.STRESS_AVERAGE.getKey())) {
                    String floatValue = userProfile.getFloatValue();
                    if (floatValue != null) {
                        properties.add((byte) 11);
                        // A float value that fails to parse reaches the outer catch and empties
                        // the whole result, not only this property.
                        add4BytesFromFloat(properties, Float.parseFloat(floatValue));
                    }
                } else if (key.equals(HealthUserProfileConstant.Property.BIRTH_DATE.getKey())) {
                    properties.add((byte) 6);
                    String textValue = userProfile.getTextValue();
                    if (textValue == null || textValue.length() != 8) {
                        WLOG.e(TAG, "Error :" + textValue);
                    } else {
                        // Birth date text is yyyyMMdd; written as day, month, then a 2-byte year.
                        String year = textValue.substring(0, 4);
                        String month = textValue.substring(4, 6);
                        properties.add(Byte.valueOf((byte) (Integer.parseInt(textValue.substring(6, 8)) & 255)));
                        properties.add(Byte.valueOf((byte) (Integer.parseInt(month) & 255)));
                        add2BytesFromInt(properties, Integer.parseInt(year));
                    }
                } else if (key.equals(HealthUserProfileConstant.Property.DASHBOARD_CONFIG.getKey())) {
                    // A failure in the dashboard blob is caught here, so only this property is
                    // dropped. Its bytes are built in a separate list and appended only once
                    // complete.
                    try {
                        ArrayList<Byte> dashboardBytes = new ArrayList<>();
                        DashboardConfig dashboardConfig = (DashboardConfig) new Gson().fromJson(userProfile.getBlobValue(), DashboardConfig.class);
                        dashboardBytes.add((byte) 5);
                        if (dashboardConfig.getUpdateTime() != null) {
                            add4ByteFromTime(dashboardBytes, dashboardConfig.getUpdateTime());
                        } else {
                            add4ByteFromTime(dashboardBytes, 0L);
                        }
                        dashboardBytes.add((byte) 16);
                        if (dashboardConfig.getHServiceIdList() != null) {
                            List<DashboardConfig.HServiceId> hServiceIdList = dashboardConfig.getHServiceIdList();
                            // The count is one byte, so more than 255 ids wrap. The ids are
                            // removed from the parsed list as they are written.
                            dashboardBytes.add(Byte.valueOf((byte) hServiceIdList.size()));
                            while (hServiceIdList.size() > 0) {
                                DashboardConfig.HServiceId hServiceId = hServiceIdList.remove(0);
                                Integer hServiceIDValue = hServiceId.getHServiceIDValue();
                                if (hServiceIDValue != null) {
                                    add1BytesFromInteger(dashboardBytes, hServiceIDValue);
                                } else {
                                    add1BytesFromInteger(dashboardBytes, 0);
                                    WLOG.e(TAG, "hServiceId :" + hServiceId.getClient() + " Not in map");
                                }
                            }
                        } else {
                            // With no id list, four zero bytes stand where the 1-byte count would
                            // be.
                            add4BytesFromInteger(dashboardBytes, 0);
                        }
                        properties.add((byte) 12);
                        add4BytesFromInteger(properties, dashboardBytes.size());
                        properties.addAll(dashboardBytes);
                    } catch (Exception e) {
                        WLOG.e(TAG, "dashboardConfigByte Exception : " + e.getLocalizedMessage());
                        e.printStackTrace();
                    }
                }
            }
        } catch (Exception e2) {
            WLOG.e(TAG, "UserProfile Exception : " + e2.getLocalizedMessage());
            e2.printStackTrace();
            return new ArrayList<>();
        }
        // Lengths are computed inside out: properties first, then the body that holds them.
        // Neither length counts its own 4 bytes, and the body length leaves out the leading tag
        // 11.
        add4BytesFromInteger(body, properties.size());
        body.addAll(properties);
        add4BytesFromInteger(result, body.size());
        result.addAll(body);
        WLOG.d(TAG, "createUserProfileByte End");
        return result;
    }

    /**
     * Health data string to byte for sending modem
     */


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


    /**
     * Keeps only the preference entries whose datauuid is in the fixed set below. The passed list
     * is drained: every element is removed from it whether kept or not, so the caller must not
     * reuse it afterwards. Returns null for null or empty input and on any exception, and an empty
     * list when entries exist but none match.
     */
    public static List<HealthPreferences> filterHealthPreferences(List<HealthPreferences> preferencesList) {
        if (preferencesList == null || preferencesList.isEmpty()) {
            WLOG.d(TAG, " filterHealthPreferences: Null data ");
            return null;
        }
        List<HealthPreferences> healthPreferencesList = new ArrayList<>();
        WLOG.d(TAG, "All health setting size: " + preferencesList.size());
        try {
            // Removing from the front empties the input as it goes. If an exception is thrown
            // part-way, the input keeps only the entries not yet visited, and null is returned
            // instead of the entries already matched.
            while (preferencesList.size() > 0) {
                HealthPreferences preferences = preferencesList.remove(0);
                // Null entries and entries without a datauuid are dropped without logging.
                if(preferences == null || preferences.getDatauuid() == null){
                    continue;
                }
                // Because && binds tighter than ||, the protocol check on the last line applies
                // only to "oobe.sensitive_data_agreement"; every other key here is kept on any
                // protocol version. The exact keys match ignoring case, but the endsWith suffixes
                // are case-sensitive, so a key ending in ".Target" is dropped while any key ending
                // in ".target" passes, whatever its prefix.
                if (preferences.getDatauuid().equalsIgnoreCase("05-measure.period") ||
                        preferences.getDatauuid().equalsIgnoreCase("05-alert.high.enable") ||
                        preferences.getDatauuid().equalsIgnoreCase("05-alert.high.limit") ||
                        preferences.getDatauuid().equalsIgnoreCase("05-alert.low.enable") ||
                        preferences.getDatauuid().equalsIgnoreCase("05-alert.low.limit") ||
                        preferences.getDatauuid().equalsIgnoreCase("08-measure.period") ||
                        preferences.getDatauuid().equalsIgnoreCase("10-measure.period") ||
                        preferences.getDatauuid().equalsIgnoreCase("06-snore_setting") ||
                        preferences.getDatauuid().equalsIgnoreCase("06-snore_setting_new") ||
                        preferences.getDatauuid().equalsIgnoreCase("06-snore.setting.option") ||
                        preferences.getDatauuid().equalsIgnoreCase("06-snore.setting.option_new") ||
                        preferences.getDatauuid().equalsIgnoreCase("34-detection.workout.enable") ||
                        preferences.getDatauuid().equalsIgnoreCase("34-detection.walking.enable") ||
                        preferences.getDatauuid().equalsIgnoreCase("34-detection.cycling.enable") ||
                        preferences.getDatauuid().equalsIgnoreCase("34-detection.elliptical.enable") ||
                        preferences.getDatauuid().equalsIgnoreCase("34-detection.rowing.enable") ||
                        preferences.getDatauuid().equalsIgnoreCase("34-detection.swimming.enable") ||
                        preferences.getDatauuid().equalsIgnoreCase("34-detection.dynamic.enable") ||
                        preferences.getDatauuid().equalsIgnoreCase("34-detection.location.enable") ||
                        preferences.getDatauuid().equalsIgnoreCase("34-detection.alert.enable") ||
                        preferences.getDatauuid().equalsIgnoreCase("34-detection.walking.only.enable") ||
                        preferences.getDatauuid().equalsIgnoreCase("34-detection.running.only.enable") ||
                        preferences.getDatauuid().equalsIgnoreCase("34-detection.location.walking.enable") ||
                        preferences.getDatauuid().equalsIgnoreCase("34-detection.location.running.enable") ||
                        preferences.getDatauuid().equalsIgnoreCase("34-detection.location.cycling.enable") ||
                        preferences.getDatauuid().equalsIgnoreCase("34-detection.location.walking.option") ||
                        preferences.getDatauuid().equalsIgnoreCase("34-detection.location.running.option") ||
                        preferences.getDatauuid().equalsIgnoreCase("34-detection.location.cycling.option") ||
                        preferences.getDatauuid().equalsIgnoreCase("34-workout_list2") ||
                        preferences.getDatauuid().equalsIgnoreCase("34-favorite_list2") ||
                        preferences.getDatauuid().equalsIgnoreCase("37-disclaimer_agreed") ||
                        preferences.getDatauuid().equalsIgnoreCase("37-symptoms_order") ||
                        preferences.getDatauuid().equalsIgnoreCase("37-moods_order") ||
                        preferences.getDatauuid().equalsIgnoreCase("cycle.fertile_window_prediction") ||
                        preferences.getDatauuid().equalsIgnoreCase("cycle.period_prediction") ||
                        preferences.getDatauuid().equalsIgnoreCase("75-alert.enable") ||
                        preferences.getDatauuid().equalsIgnoreCase("75-startTimeOfDay") ||
                        preferences.getDatauuid().equalsIgnoreCase("75-endTimeOfDay") ||
                        preferences.getDatauuid().equalsIgnoreCase("75-daysOfWeek") ||
                        preferences.getDatauuid().equalsIgnoreCase("72-wearable.is_child_account") ||
                        preferences.getDatauuid().equalsIgnoreCase("stress.breath_settings") ||
                        preferences.getDatauuid().equalsIgnoreCase("water-target-settings") ||
                        preferences.getDatauuid().equalsIgnoreCase("food-target-settings") ||
                        preferences.getDatauuid().equalsIgnoreCase("34-stats.on.locked.screen.enable") ||
                        preferences.getDatauuid().equalsIgnoreCase("34-during.audioGuide.enable") ||
                        preferences.getDatauuid().endsWith(".coaching.enable") ||
                        preferences.getDatauuid().endsWith(".guideFrequency") ||
                        preferences.getDatauuid().endsWith(".autoPause.enable") ||
                        preferences.getDatauuid().endsWith(".pauseWhenTargetReach") ||
                        preferences.getDatauuid().endsWith(".target") ||
                        preferences.getDatauuid().endsWith(".autoLap") ||
                        preferences.getDatauuid().equalsIgnoreCase("34-max.hr.auto.update") ||
                        preferences.getDatauuid().equalsIgnoreCase("water-cup-settings_capability") ||
                        preferences.getDatauuid().equalsIgnoreCase("oobe.sensitive_data_agreement") && FunctionUtil.getHealthProtocolVersion() >= 301
                ) {
                    healthPreferencesList.add(preferences);
                }
            }
            // An empty list here, not null, means the input had entries but none matched.
            return healthPreferencesList;
        } catch (Exception e) {
            WLOG.exel(TAG, e);
        }
        // Reached only through the catch, so a failure looks the same to callers as null or empty
        // input.
        return null;
    }

    /**
     * Serializes one ActivityDaySummary. The write order is the byte layout: type byte, uuid,
     * update time, ids 0x2c to 0x38, the protocol-gated block, extra data at 0x39, then the create
     * and modify versions at 0x97 and 0x99. Returns null for null input.
     */
    private static List<Byte> generateActivityDaySummaryByte(ActivityDaySummary data) {
        if (data == null) {
            WLOG.d(TAG, " generateActivityDaySummaryByte: Null data ");
            return null;
        }
        List<Byte> dataByte = new ArrayList<>();
//        version | androidDataType | uuid | androidUpdateTime
        byte androidDataType = 0x75;
        dataByte.add(androidDataType);
        // The uuid has no id byte of its own; it follows the type byte directly.
        if (data.getDatauuid() != null)
            add16ByteStringFromStringUUID(dataByte, data.getDatauuid());
        else
            add4ByteFromTime(dataByte, 0L);
        // Id 0x5 for the update time is the same in all three record types; the ids after it are
        // specific to each type.
        byte updateTimeDataId = 0x5;
        dataByte.add(updateTimeDataId);
        // Every field below follows one rule: a null value is written as zero through the same
        // helper as a present value, so each id and its value are always emitted and the record's
        // shape does not depend on which values are set.
        if (data.getUpdateTime() != null)
            add4ByteFromTime(dataByte, data.getUpdateTime());
        else
            add4ByteFromTime(dataByte, 0L);
//Next String id should be incremented
        byte dayTimeDataId = 0x2c;
        dataByte.add(dayTimeDataId);
        if (data.getDayTime() != null)
            add4ByteFromTime(dataByte, data.getDayTime());
        else
            add4ByteFromTime(dataByte, 0L);
//Next String id should be incremented
        byte activeTimeDataId = 0x2d;
        dataByte.add(activeTimeDataId);
        // Active, walk, run and other times go through the long helper, while step count, goal,
        // target, score and the longest times use the integer helper. Changing a field's helper
        // changes the bytes written after its id.
        if (data.getActiveTime() != null)
            add4BytesFromLong(dataByte, data.getActiveTime());
        else
            add4BytesFromLong(dataByte, 0L);
//Next String id should be incremented
        byte walkTimeDataId = 0x2e;
        dataByte.add(walkTimeDataId);
        if (data.getWalkTime() != null)
            add4BytesFromLong(dataByte, data.getWalkTime());
        else
            add4BytesFromLong(dataByte, 0L);
//Next String id should be incremented
        byte runTimeDataId = 0x2f;
        dataByte.add(runTimeDataId);
        if (data.getRunTime() != null)
            add4BytesFromLong(dataByte, data.getRunTime());
        else
            add4BytesFromLong(dataByte, 0L);
//Next String id should be incremented
        byte otherTimeDataId = 0x30;
        dataByte.add(otherTimeDataId);
        if (data.getOthersTime() != null)
            add4BytesFromLong(dataByte, data.getOthersTime());
        else
            add4BytesFromLong(dataByte, 0L);
//Next String id should be incremented
        byte stepCountDataId = 0x31;
        dataByte.add(stepCountDataId);
        if (data.getStepCount() != null)
            add4BytesFromInteger(dataByte, data.getStepCount());
        else
            add4BytesFromInteger(dataByte, 0);
//Next String id should be incremented
        byte calorieDataId = 0x32;
        dataByte.add(calorieDataId);
        if (data.getCalorie() != null)
            add4BytesFromFloat(dataByte, data.getCalorie());
        else
            add4BytesFromFloat(dataByte, 0F);
//Next String id should be incremented
        byte DistanceDataId = 0x33;
        dataByte.add(DistanceDataId);
        if (data.getDistance() != null)
            add4BytesFromFloat(dataByte, data.getDistance());
        else
            add4BytesFromFloat(dataByte, 0F);
//Next String id should be incremented
        byte goalDataId = 0x34;
        dataByte.add(goalDataId);
        if (data.getGoal() != null)
            add4BytesFromInteger(dataByte, data.getGoal());
        else
            add4BytesFromInteger(dataByte, 0);
//Next String id should be incremented
        byte targetDataId = 0x35;
        dataByte.add(targetDataId);
        if (data.getTarget() != null)
            add4BytesFromInteger(dataByte, data.getTarget());
        else
            add4BytesFromInteger(dataByte, 0);
//Next String id should be incremented
        byte scoreDataId = 0x36;
        dataByte.add(scoreDataId);
        if (data.getScore() != null)
            add4BytesFromInteger(dataByte, data.getScore());
        else
            add4BytesFromInteger(dataByte, 0);
//Next String id should be incremented
        byte longestActiveTimeDataId = 0x37;
        dataByte.add(longestActiveTimeDataId);
        if (data.getLongestActiveTime() != null)
            add4BytesFromInteger(dataByte, data.getLongestActiveTime());
        else
            add4BytesFromInteger(dataByte, 0);
//Next String id should be incremented
        byte longestIdleTimeDataId = 0x38;
        dataByte.add(longestIdleTimeDataId);
        if (data.getLongestIdleTime() != null)
            add4BytesFromInteger(dataByte, data.getLongestIdleTime());
        else
            add4BytesFromInteger(dataByte, 0);

        // Ids 0x43 to 0x4e are written only when the health protocol version is 301 or higher; on
        // older versions they are left out entirely, not zeroed. They sit between 0x38 and 0x39,
        // so everything written after this block moves by the block's length depending on the
        // version.
        if (FunctionUtil.getHealthProtocolVersion() >= 301) {
//Next String id should be incremented
            byte moveHourlyCountId = 0x43; //67 or 0x43
            dataByte.add(moveHourlyCountId);
            if (data.getMoveHourlyCount() != null)
                add1BytesFromInteger(dataByte, data.getMoveHourlyCount());
            else
                add1BytesFromInteger(dataByte, 0);
//Next String id should be incremented
            byte exerciseTimeId = 0x44; //68 or 0x44
            dataByte.add(exerciseTimeId);
            if (data.getExerciseTime() != null)
                add4BytesFromInteger(dataByte, data.getExerciseTime());
            else
                add4BytesFromInteger(dataByte, 0);
//Next String id should be incremented
            byte dynamicActiveTimeId = 0x45; //69 or 0x45
            dataByte.add(dynamicActiveTimeId);
            if (data.getDynamicActiveTime() != null)
                add4BytesFromInteger(dataByte, data.getDynamicActiveTime());
            else
                add4BytesFromInteger(dataByte, 0);
//Next String id should be incremented
            byte moveHourlyTargetId = 0x46; //70 or 0x46
            dataByte.add(moveHourlyTargetId);
            if (data.getMoveHourlyTarget() != null)
                add1BytesFromInteger(dataByte, data.getMoveHourlyTarget());
            else
                add1BytesFromInteger(dataByte, 0);
//Next String id should be incremented
            byte exerciseTimeTargetId = 0x47; //71 or 0x47
            dataByte.add(exerciseTimeTargetId);
            if (data.getExerciseTimeTarget() != null)
                add2BytesFromInt(dataByte, data.getExerciseTimeTarget());
            else
                add2BytesFromInt(dataByte, 0);
//Next String id should be incremented
            byte dynamicActiveTimeTargetId = 0x48; //72 or 0x48
            dataByte.add(dynamicActiveTimeTargetId);
            if (data.getDynamicActiveTimeTarget() != null)
                add2BytesFromInt(dataByte, data.getDynamicActiveTimeTarget());
            else
                add2BytesFromInt(dataByte, 0);
//Next String id should be incremented
            byte exerciseCalorieTargetId = 0x49; //73 or 0x49
            dataByte.add(exerciseCalorieTargetId);
            if (data.getExerciseCalorieTarget() != null)
                add2BytesFromInt(dataByte, data.getExerciseCalorieTarget());
            else
                add2BytesFromInt(dataByte, 0);
//Next String id should be incremented
            byte floorsTargetId = 0x4a; //74 or 0x4a
            dataByte.add(floorsTargetId);
            if (data.getFloorsTarget() != null)
                add4BytesFromInteger(dataByte, data.getFloorsTarget());
            else
                add4BytesFromInteger(dataByte, 0);
//Next String id should be incremented
            byte movementTypeId = 0x4b; // 75 or 0x4b
            dataByte.add(movementTypeId);
            if (data.getMovementType() != null)
                add1BytesFromInteger(dataByte, data.getMovementType());
            else
                add1BytesFromInteger(dataByte, 0);
//Next String id should be incremented
            byte durationTypeId = 0x4c; // 76 or 0x4c
            dataByte.add(durationTypeId);
            if (data.getDurationType() != null)
                add1BytesFromInteger(dataByte, data.getDurationType());
            else
                add1BytesFromInteger(dataByte, 0);
//Next String id should be incremented
            byte energyTypeId = 0x4d; // 77 or 0x4d
            dataByte.add(energyTypeId);
            if (data.getEnergyType() != null)
                add1BytesFromInteger(dataByte, data.getEnergyType());
            else
                add1BytesFromInteger(dataByte, 0);
//Next String id should be incremented
            byte floorCountId = 0x4e; // 78 or 0x4e
            dataByte.add(floorCountId);
            if (data.getFloorCount() != null)
                add4BytesFromFloat(dataByte, data.getFloorCount());
            else
                add4BytesFromFloat(dataByte, 0F);
        }
//Next String id should be incremented
        byte extraDataId = 0x39;
        // Extra data is written after the protocol-gated block even though its id, 0x39, is lower
        // than theirs.
        dataByte.add(extraDataId);
        if (data.getExtraData() != null) {
            // Extra data is nested: its bytes are built first so their count can be written as an
            // integer ahead of them. For a 10-byte extra block the output is id 0x39, the integer
            // 10, then the 10 bytes. A null extra, or one that produces no bytes, writes only a
            // zero count.
            List<Byte> extraDataByte = createActivityDaySummaryExtraByte(data.getExtraData());
            if (extraDataByte != null && !extraDataByte.isEmpty()) {
                add4BytesFromInteger(dataByte,extraDataByte.size());
                dataByte.addAll(extraDataByte);
            } else {
                add4BytesFromInteger(dataByte, 0);
            }
        } else {
            add4BytesFromInteger(dataByte, 0);
        }
        // The cast is required because 0x97 is 151, above the byte maximum of 127; the stored
        // value is -105, which is still the bit pattern 0x97. The cast on 0x99 likewise gives
        // -103.
        byte createShVersionId = (byte) 0x97;
        dataByte.add(createShVersionId);
        if (data.getCreateShVersion() != null)
            add4BytesFromLong(dataByte, data.getCreateShVersion());
        else
            add4BytesFromLong(dataByte, 0L);
        byte modifyShVersionId = (byte) 0x99;
        dataByte.add(modifyShVersionId);
        if (data.getModifyShVersion() != null)
            add4BytesFromLong(dataByte, data.getModifyShVersion());
        else
            add4BytesFromLong(dataByte, 0L);


        return dataByte;
    }

    /**
     * Serializes one Badge with the same header as the other records. Ids restart at 0x1 here
     * because they only mean something within one record type: 0x11 is the controller id in a
     * Badge but the active calorie in a calorie record. Returns null for null input.
     */
    public static List<Byte> generateBadgeByteData(Badge data) {
        if (data == null) {
            WLOG.e(TAG, "generateBadgeByteData data null");
            return null;
        }
        WLOG.d(TAG, "generateBadgeByteData");
        List<Byte> dataByte = new ArrayList<>();
//        version | androidDataType | uuid | androidUpdateTime
        byte androidDataType = 0x75;
        dataByte.add(androidDataType);
        if (data.getDatauuid() != null)
            add16ByteStringFromStringUUID(dataByte, data.getDatauuid());
        else
            add4ByteFromTime(dataByte, 0L);
        byte updateTimeDataId = 0x5;
        dataByte.add(updateTimeDataId);
        if (data.getUpdateTime() != null)
            add4ByteFromTime(dataByte, data.getUpdateTime());
        else
            add4ByteFromTime(dataByte, 0L);
//Next String id should be incremented
        byte startTimeDataId = 0x1;
        dataByte.add(startTimeDataId);
        if (data.getStartTime() != null)
            add4ByteFromTime(dataByte, data.getStartTime());
        else
            add4ByteFromTime(dataByte, 0L);
//Next String id should be incremented
        byte endTimeDataId = 0x2;
        dataByte.add(endTimeDataId);
        if (data.getEndTime() != null)
            add4ByteFromTime(dataByte, data.getEndTime());
        else
            add4ByteFromTime(dataByte, 0L);
//Next String id should be incremented
        byte timeOffsetDataId = 0x3;
        dataByte.add(timeOffsetDataId);
        if (data.getTimeOffset() != null)
            add4BytesFromLong(dataByte, data.getTimeOffset());
        else
            add4BytesFromLong(dataByte, 0L);
//Next String id should be incremented
        byte keyDataId = 0x10;
        dataByte.add(keyDataId);
        // String fields go through addBytesFromString with true; a null string writes an integer
        // zero in its place, so the id is still followed by a value.
        if (data.getKey() != null)
            addBytesFromString(dataByte, data.getKey(), true);
        else
            add4BytesFromInteger(dataByte, 0);
//Next String id should be incremented
        byte controllerDataId = 0x11;
        dataByte.add(controllerDataId);
        if (data.getControllerId() != null)
            addBytesFromString(dataByte, data.getControllerId(), true);
        else
            add4BytesFromInteger(dataByte, 0);
//Next String id should be incremented
        byte numberOfStreakDataId = 0x12;  //18
        dataByte.add(numberOfStreakDataId);
        if (data.getNumberOfStreak() != null)
            add4BytesFromInteger(dataByte, data.getNumberOfStreak());
        else
            add4BytesFromInteger(dataByte, 0);
//Next String id should be incremented
        byte exerciseTypeId = 0x13;  //19
        dataByte.add(exerciseTypeId);
        if (data.getExerciseType() != null)
            addBytesFromString(dataByte, data.getExerciseType(), true);
        else
            add4BytesFromInteger(dataByte, 0);
//Next String id should be incremented
        byte exerciseDataUuidId = 0x14;  //20
        dataByte.add(exerciseDataUuidId);
        if (data.getExerciseDataUuid() != null)
            addBytesFromString(dataByte, data.getExerciseDataUuid(), true);
        else
            add4BytesFromInteger(dataByte, 0);
//Next String id should be incremented
        byte sleepCoachingSessionUuidId = 0x15;  //21
        dataByte.add(sleepCoachingSessionUuidId);
        if (data.getSleepCoachingSessionUuid() != null)
            addBytesFromString(dataByte, data.getSleepCoachingSessionUuid(), true);
        else
            add4BytesFromInteger(dataByte, 0);
//Next String id should be incremented
        byte programIdId = 0x16;  //22
        dataByte.add(programIdId);
        if (data.getProgramId() != null)
            addBytesFromString(dataByte, data.getProgramId(), true);
        else
            add4BytesFromInteger(dataByte, 0);
//Next String id should be incremented
        byte statusId = 0x17;  //23
        dataByte.add(statusId);
        // Status, and isShown below, use the one-byte helper, unlike the integer-width fields
        // around them.
        if (data.getStatus() != null)
            add1BytesFromInteger(dataByte, data.getStatus());
        else
            add1BytesFromInteger(dataByte, 0);
//Next String id should be incremented
        byte extraDataId = (byte) 0x18;  //24
        dataByte.add(extraDataId);
        if (data.getExtraData() != null)
            addBytesFromString(dataByte, data.getExtraData(), true);
        else
            add4BytesFromInteger(dataByte, 0);
//Next String id should be incremented
        byte sourcePkgNameId = (byte) 0x19;  //25
        dataByte.add(sourcePkgNameId);
        if (data.getSourcePkgName() != null)
            addBytesFromString(dataByte, data.getSourcePkgName(), true);
        else
            add4BytesFromInteger(dataByte, 0);
//Next String id should be incremented
        byte deviceTypeId = (byte) 0x1a;  //26
        dataByte.add(deviceTypeId);
        if (data.getDeviceType() != null)
            add4BytesFromInteger(dataByte, data.getDeviceType());
        else
            add4BytesFromInteger(dataByte, 0);
//Next String id should be incremented
        byte isShownId = (byte) 0x1b;  //27
        dataByte.add(isShownId);
        if (data.getIsShown() != null)
            add1BytesFromInteger(dataByte, data.getIsShown());
        else
            add1BytesFromInteger(dataByte, 0);

        return dataByte;
    }

    /**
     * Serializes one CalorieBurnedDetails: header, then ids 0x1 and 0x3, then 0x10 to 0x17. Unlike
     * the activity summary, it has no protocol-gated fields and no trailing create or modify
     * versions. Returns null for null input.
     */
    public static List<Byte> generateCaloriesBurnedDetailsByteData(CalorieBurnedDetails data) {
        if (data == null) {
            WLOG.e(TAG, "generateCaloriesBurnedDetailsByteData data null");
            return null;
        }
        List<Byte> dataByte = new ArrayList<>();
//        version | androidDataType | uuid | androidUpdateTime
        byte androidDataType = 0x75;
        dataByte.add(androidDataType);
        if (data.getDatauuid() != null)
            add16ByteStringFromStringUUID(dataByte, data.getDatauuid());
        else
            add4ByteFromTime(dataByte, 0L);
        byte updateTimeDataId = 0x5;
        dataByte.add(updateTimeDataId);
        if (data.getUpdateTime() != null)
            add4ByteFromTime(dataByte, data.getUpdateTime());
        else
            add4ByteFromTime(dataByte, 0L);
//Next String id should be incremented
        byte startTimeDataId = 0x1;
        dataByte.add(startTimeDataId);
        if (data.getStartTime() != null)
            add4ByteFromTime(dataByte, data.getStartTime());
        else
            add4ByteFromTime(dataByte, 0L);
//Next String id should be incremented
        byte timeOffsetDataId = 0x3;
        dataByte.add(timeOffsetDataId);
        if (data.getTimeOffset() != null)
            add4BytesFromLong(dataByte, data.getTimeOffset());
        else
            add4BytesFromLong(dataByte, 0L);
//Next String id should be incremented
        byte dayTimeDataId = 0x10;
        dataByte.add(dayTimeDataId);
        if (data.getDayTime() != null)
            add4ByteFromTime(dataByte, data.getDayTime());
        else
            add4ByteFromTime(dataByte, 0L);
//Next String id should be incremented
        byte activeCalorieId = 0x11;  //17
        dataByte.add(activeCalorieId);
        if (data.getActiveCalorie() != null)
            add4BytesFromFloat(dataByte, data.getActiveCalorie());
        else
            add4BytesFromFloat(dataByte, 0F);
//Next String id should be incremented
        byte restCalorieId = 0x12;  //18
        dataByte.add(restCalorieId);
        if (data.getRestCalorie() != null)
            add4BytesFromFloat(dataByte, data.getRestCalorie());
        else
            add4BytesFromFloat(dataByte, 0F);
//Next String id should be incremented
        byte tefCalorieId = 0x13;  //19
        dataByte.add(tefCalorieId);
        if (data.getTefCalorie() != null)
            add4BytesFromFloat(dataByte, data.getTefCalorie());
        else
            add4BytesFromFloat(dataByte, 0F);
//Next String id should be incremented
        byte activeTimeId = 0x14;  //20
        dataByte.add(activeTimeId);
        if (data.getActiveTime() != null)
            add4ByteFromTime(dataByte, data.getActiveTime());
        else
            add4ByteFromTime(dataByte, 0L);
//Next String id should be incremented
        byte versionId = 0x15;  // 21
        // This carries the record's own version value from getVersion, not the health protocol
        // version checked elsewhere.
        dataByte.add(versionId);
        if (data.getVersion() != null)
            add4BytesFromInteger(dataByte, data.getVersion());
        else
            add4BytesFromInteger(dataByte, 0);
//Next String id should be incremented
        byte activeCaloriesGoalId = 0x16;  //22
        dataByte.add(activeCaloriesGoalId);
        if (data.getActiveCaloriesGoal() != null)
            add4BytesFromInteger(dataByte, data.getActiveCaloriesGoal());
        else
            add4BytesFromInteger(dataByte, 0);
//Next String id should be incremented
        byte extraDataId = (byte) 0x17;  //23
        dataByte.add(extraDataId);
        // Same nested rule as the activity summary: the extra bytes' count comes first, then the
        // bytes, and a zero count alone when the extra is null or produces nothing.
        if (data.getExtraData() != null) {
            List<Byte> extraDataByte = createCaloriesBurnedDetailsExtraByte(data.getExtraData());
            if (extraDataByte != null && !extraDataByte.isEmpty()) {
                add4BytesFromInteger(dataByte,extraDataByte.size());
                dataByte.addAll(extraDataByte);
            } else {
                add4BytesFromInteger(dataByte, 0);
            }
        } else {
            add4BytesFromInteger(dataByte, 0);
        }

        return dataByte;
    }


    /**
     * Builds tag-value byte lists for cycle-tracking and custom exercise records. Each field is
     * written as a one-byte tag followed by its value, in a fixed order per record type. A null field
     * still gets its tag plus a zero or false value, so the tag sequence never depends on which fields
     * are set.
     */

    /**
     * Returns null rather than an empty list for a null record, so callers must check before
     * appending the result elsewhere. Tags 0x75, 0x05, 0x01 and 0x03 form the same header the
     * other cycle records use, and 0x10 carries the quality as one byte.
     */
    private static List<Byte> generateCervicalMucusByteData(CervicalMucus mucusCycle) {
        if (mucusCycle == null ) {
            WLOG.e(TAG, "generateCervicalMucusByteData data null");
            return null;
        }

        List<Byte> eventBytes = new ArrayList<>();

        eventBytes.add((byte) 0x75); // UUID

        if(mucusCycle.getDatauuid() != null ) {
            ModenStringToByteParser.add16ByteStringFromStringUUID(eventBytes, mucusCycle.getDatauuid());
        } else {
            ModenStringToByteParser.add4ByteFromTime(eventBytes, 0L);
        }

        eventBytes.add((byte) 0x05); // UpdateTime
        if(mucusCycle.getUpdateTime() != null) {
            ModenStringToByteParser.add4ByteFromTime(eventBytes, mucusCycle.getUpdateTime());
        } else {
            ModenStringToByteParser.add4ByteFromTime(eventBytes, 0L);
        }

        eventBytes.add((byte) 0x01); // StartTime
        if(mucusCycle.getStartTime() != null ) {
            ModenStringToByteParser.add4ByteFromTime(eventBytes, mucusCycle.getStartTime());
        } else {
            ModenStringToByteParser.add4ByteFromTime(eventBytes, 0L);
        }

        eventBytes.add((byte) 0x03); // timeoffset
        if(mucusCycle.getTimeOffset() != null) {
            ModenStringToByteParser.add4BytesFromLong(eventBytes, mucusCycle.getTimeOffset());
        } else {
            ModenStringToByteParser.add4BytesFromLong(eventBytes, 0L);
        }

        eventBytes.add((byte) 0x10); // Cervical mucus quality
        if(mucusCycle.getQuality() != null) {
            ModenStringToByteParser.add1BytesFromInteger(eventBytes, mucusCycle.getQuality());
        } else {
            ModenStringToByteParser.add1BytesFromInteger(eventBytes, 0);
        }

        return eventBytes;

    }

    /**
     * Returns null for a null record. Here tags 0x10 to 0x13 mean custom id, name, type and
     * visibility. The same tag numbers mean other fields in other record types, so a reader has to
     * know the record type to decode them.
     */
    public static List<Byte> generateCustomExerciseBytes(CustomExercise cEx) {

        if (cEx == null ) {
            WLOG.d(TAG," generateCustomExerciseBytes: Null data ");
            return null;
        }

        List<Byte> byteList = new ArrayList<>();

        byteList.add((byte)0x75); // UUID
        if(cEx.getDatauuid() != null) {
            ModenStringToByteParser.add16ByteStringFromStringUUID(byteList,cEx.getDatauuid());
        } else {
            ModenStringToByteParser.add4ByteFromTime(byteList, 0L);
        }

        byteList.add((byte)0x05); //Update time
        if (cEx.getUpdateTime() != null) {
            ModenStringToByteParser.add4ByteFromTime(byteList, cEx.getUpdateTime());
        } else {
            ModenStringToByteParser.add4ByteFromTime(byteList, 0L);
        }

        byteList.add((byte)0x10); //Custom ID
        if (cEx.getCustomID() != null) {
            ModenStringToByteParser.addBytesFromString(byteList, cEx.getCustomID(), true);
        } else {
            ModenStringToByteParser.add4BytesFromInteger(byteList, 0);
        }

        byteList.add((byte)0x11); //Custom Name
        if (cEx.getCustomName() != null) {
            ModenStringToByteParser.addBytesFromString(byteList, cEx.getCustomName(), true);
        } else {
            ModenStringToByteParser.add4BytesFromInteger(byteList, 0);
        }

        byteList.add((byte)0x12); // Custom Type
        if (cEx.getCustomType() != null) {
            ModenStringToByteParser.add1BytesFromInteger(byteList, cEx.getCustomType());
        } else {
            ModenStringToByteParser.add1BytesFromInteger(byteList, 0);
        }

        byteList.add((byte)0x13); // Visibility
        if(cEx.getVisibility( ) != null) {
            ModenStringToByteParser.add1BytesFromInteger(byteList, cEx.getVisibility());
        } else {
            ModenStringToByteParser.add1BytesFromInteger(byteList, 0);
        }

        // The preference is nested as a 4-byte length followed by the preference's own tag-value
        // bytes.
        byteList.add((byte)0x14);  // preference

        if(cEx.getPreference() != null) {
            List<Byte> preBytes = ModenStringToByteParser.generateCustomExercisePreferenceBytes(cEx.getPreference());
            // A preference that encodes to nothing is written as length 0 with no payload, the
            // same as a null preference, so a reader can step over the block by its length alone.
            if( preBytes != null && !preBytes.isEmpty() ) {
                ModenStringToByteParser.add4BytesFromInteger(byteList, preBytes.size());
                byteList.addAll(preBytes);
            }
            else{
                ModenStringToByteParser.add4BytesFromInteger(byteList, 0);
            }
        } else {
            ModenStringToByteParser.add4BytesFromInteger(byteList, 0);
        }

        return byteList;
    }

    /**
     * Public, so a preference can also be encoded on its own; generateCustomExerciseBytes embeds
     * this result under tag 0x14. Returns null for a null preference.
     */
    public static List<Byte> generateCustomExercisePreferenceBytes(CustomExercisePreference ePrference) {

        if (ePrference == null) {
            WLOG.d(TAG," generateCustomExercisePreferenceBytes: Null data ");
            return null;
        }

        List<Byte> byteList  = new ArrayList<>();

        byteList.add((byte)0x15); //GPS enable
        if(ePrference.getGps() != null) {
            ModenStringToByteParser.add1BytesFromBoolean(byteList, ePrference.getGps());
        } else {
            ModenStringToByteParser.add1BytesFromBoolean(byteList, false);
        }

        byteList.add((byte)0x16); //MET Values
        if(ePrference.getMet() != null){
            ModenStringToByteParser.add4BytesFromFloat(byteList, ePrference.getMet());
        } else {
            ModenStringToByteParser.add4BytesFromFloat(byteList, 0.0F);
        }

        byteList.add((byte)0x17); //Title
        if(ePrference.getTitle() != null) {
            ModenStringToByteParser.addBytesFromString(byteList, ePrference.getTitle(), true);
        }else {
            ModenStringToByteParser.add4BytesFromInteger(byteList, 0);
        }

        byteList.add((byte)0x18); //Type
        if(ePrference.getType() != null) {
            ModenStringToByteParser.add4BytesFromInteger(byteList, ePrference.getType());
        } else {
            ModenStringToByteParser.add4BytesFromInteger(byteList, 0);
        }

        byteList.add((byte)0x19); //Version
        if(ePrference.getVersion() != null) {
            ModenStringToByteParser.add4BytesFromFloat(byteList, ePrference.getVersion());
        } else {
            ModenStringToByteParser.add4BytesFromFloat(byteList, 0.0F);
        }

        // The goal is always written as float calories, then boolean enable, then int type. This
        // differs from the order the getters are read below, and a reader must follow the write
        // order.
        byteList.add((byte)0x1a);  // Goal, Type & Enable used only for calories

        if(ePrference.getGoal() != null) {
            // Each goal part falls back to 0, false or 0 on its own, so a goal with only calories
            // set still writes all three values.
            float calVal = 0.0F;
            boolean calEnb = false;
            int typeID = 0;

            Float calVal1 = ePrference.getGoal().getCalories();
            Integer type1 = ePrference.getGoal().getType();
            Boolean cal_Enb = ePrference.getGoal().getEnable();

            if(calVal1 != null) calVal = calVal1.floatValue();
            if(type1 != null) typeID = type1.intValue();
            if(cal_Enb != null) calEnb = cal_Enb.booleanValue();

            ModenStringToByteParser.add4BytesFromFloat(byteList, calVal);
            ModenStringToByteParser.add1BytesFromBoolean(byteList, calEnb);
            ModenStringToByteParser.add4BytesFromInteger(byteList, typeID);

        } else {
            ModenStringToByteParser.add4BytesFromFloat(byteList, 0.0f);
            ModenStringToByteParser.add1BytesFromBoolean(byteList, false);
            ModenStringToByteParser.add4BytesFromInteger(byteList, 0);
        }

        return byteList;
    }

    /**
     * Returns null for a null log. Tag 0x10 carries the log name.
     */
    private static List<Byte> generateCycleCustomLogBytes(CycleCustomLog cycleCustomLog) {
        if (cycleCustomLog == null ) {
            WLOG.d(TAG,"generateCycleCustomLogBytes :: Null CustomLogs data");
            return null;
        }

        List<Byte>byteList = new ArrayList<>();

        byteList.add((byte)0x75);
        if(cycleCustomLog.getDatauuid() != null) {
            ModenStringToByteParser.add16ByteStringFromStringUUID(byteList, cycleCustomLog.getDatauuid());
        } else {
            ModenStringToByteParser.add4ByteFromTime(byteList, 0L);
        }

        byteList.add((byte)0x05); //Update time
        if(cycleCustomLog.getUpdateTime() != null) {
            ModenStringToByteParser.add4ByteFromTime(byteList, cycleCustomLog.getUpdateTime());
        } else {
            ModenStringToByteParser.add4ByteFromTime(byteList, 0L);
        }

        byteList.add((byte)0x01); //Start Time
        if (cycleCustomLog.getStartTime() != null) {
            ModenStringToByteParser.add4ByteFromTime(byteList, cycleCustomLog.getStartTime());
        } else {
            ModenStringToByteParser.add4ByteFromTime(byteList, 0L);
        }

        byteList.add((byte)0x03); //Time offset
        if (cycleCustomLog.getTimeOffset() != null) {
            ModenStringToByteParser.add4BytesFromLong(byteList, cycleCustomLog.getTimeOffset());
        } else {
            ModenStringToByteParser.add4BytesFromLong(byteList,0L);
        }

        byteList.add((byte)0x10); //Name
        if(cycleCustomLog.getName() != null) {
            ModenStringToByteParser.addBytesFromString(byteList, cycleCustomLog.getName(), true);
        } else {
            ModenStringToByteParser.add4BytesFromLong(byteList, 0L);
        }

        return byteList;
    }

    /**
     * Returns null for null input. This is the only record here with an end time, tag 0x02, which
     * sits between start time and time offset.
     */
    private static List<Byte> generateCycleFactorByteData(CycleFactor cycleFactor) {

        if(cycleFactor == null) {
            WLOG.e(TAG,"generateCycleFactorByteData data null");
            return null;
        }

        List<Byte> byteList = new ArrayList<>();

        byteList.add((byte)0x75); // UUID
        if(cycleFactor.getDatauuid() != null ) {
            ModenStringToByteParser.add16ByteStringFromStringUUID(byteList, cycleFactor.getDatauuid());
        } else {
            ModenStringToByteParser.add4ByteFromTime(byteList, 0L);
        }

        byteList.add((byte) 0x05); // Update Time
        if(cycleFactor.getUpdateTime() != null) {
            ModenStringToByteParser.add4ByteFromTime(byteList, cycleFactor.getUpdateTime());
        } else {
            ModenStringToByteParser.add4ByteFromTime(byteList, 0L);
        }

        byteList.add((byte) 0x01); // Start Time
        if (cycleFactor.getStartTime() != null) {
            ModenStringToByteParser.add4ByteFromTime(byteList, cycleFactor.getStartTime());
        } else {
            ModenStringToByteParser.add4ByteFromTime(byteList, 0L );
        }

        byteList.add((byte)0x02); // End Time
        if (cycleFactor.getEndTime() != null) {
            ModenStringToByteParser.add4ByteFromTime(byteList, cycleFactor.getEndTime());
        } else {
            ModenStringToByteParser.add4ByteFromTime(byteList, 0L );
        }

        byteList.add((byte)0x03); // timeoffset
        if (cycleFactor.getTimeOffset() != null) {
            ModenStringToByteParser.add4BytesFromLong(byteList, cycleFactor.getTimeOffset());
        } else {
            ModenStringToByteParser.add4BytesFromLong(byteList, 0L);
        }

        byteList.add((byte)0x10); //Cycle Factor
        if (cycleFactor.getFactor() != null) {
            ModenStringToByteParser.add1BytesFromInteger(byteList, cycleFactor.getFactor());
        } else {
            ModenStringToByteParser.add1BytesFromInteger(byteList, 0);
        }

        byteList.add((byte)0x11); // Cycle Method
        if (cycleFactor.getMethod() != null) {
            ModenStringToByteParser.add1BytesFromInteger(byteList, cycleFactor.getMethod());
        } else {
            ModenStringToByteParser.add1BytesFromInteger(byteList, 0);
        }

        return byteList;
    }

    /**
     * Returns null for null input. Flow amount and spotting are each one byte, under tags 0x10 and
     * 0x11.
     */
    public static List<Byte> generateCycleFlowByteData(CycleFlow cycleFlow) {

        if(cycleFlow == null) {
            WLOG.e(TAG,"generateCycleFlowByteData data null");
            return null;
        }

        List<Byte> byteList = new ArrayList<>();

        byteList.add((byte)0x75); // UUID
        if(cycleFlow.getDatauuid() != null ) {
            ModenStringToByteParser.add16ByteStringFromStringUUID(byteList, cycleFlow.getDatauuid());
        } else {
            ModenStringToByteParser.add4ByteFromTime(byteList, 0L);
        }

        byteList.add((byte) 0x05); // Update Time
        if(cycleFlow.getUpdateTime() != null) {
            ModenStringToByteParser.add4ByteFromTime(byteList, cycleFlow.getUpdateTime());
        } else {
            ModenStringToByteParser.add4ByteFromTime(byteList, 0L);
        }

        byteList.add((byte) 0x01); // Start Time
        if (cycleFlow.getStartTime() != null) {
            ModenStringToByteParser.add4ByteFromTime(byteList, cycleFlow.getStartTime());
        } else {
            ModenStringToByteParser.add4ByteFromTime(byteList, 0L );
        }

        byteList.add((byte)0x03); // timeoffset
        if (cycleFlow.getTimeOffset() != null) {
            ModenStringToByteParser.add4BytesFromLong(byteList, cycleFlow.getTimeOffset());
        } else {
            ModenStringToByteParser.add4BytesFromLong(byteList, 0L);
        }

        byteList.add((byte)0x10); //Flow Amount
        if (cycleFlow.getAmount() != null) {
            ModenStringToByteParser.add1BytesFromInteger(byteList, cycleFlow.getAmount());
        } else {
            ModenStringToByteParser.add1BytesFromInteger(byteList, 0);
        }

        byteList.add((byte)0x11); // Spotting
        if (cycleFlow.getSpotting() != null) {
            ModenStringToByteParser.add1BytesFromInteger(byteList, cycleFlow.getSpotting());
        } else {
            ModenStringToByteParser.add1BytesFromInteger(byteList, 0);
        }

        return byteList;
    }

    /**
     * Returns null for null input. The LH result is written as four bytes, unlike the one-byte
     * values in the other cycle records.
     */
    public static List<Byte> generateCycleLHTestByte( CycleLHTest lhTest) {
        if (lhTest == null ) {
            WLOG.d(TAG,"generateCycleLHTestByte :: NULL");
            return null;
        }

        List<Byte>byteList = new ArrayList<>();

        byteList.add((byte)0x75); //UUID
        if(lhTest.getDatauuid() != null ) {
            ModenStringToByteParser.add16ByteStringFromStringUUID(byteList, lhTest.getDatauuid());
        } else {
            ModenStringToByteParser.add4ByteFromTime(byteList, 0L);
        }

        byteList.add((byte) 0x05); //Update Time
        if(lhTest.getUpdateTime() != null) {
            ModenStringToByteParser.add4ByteFromTime(byteList, lhTest.getUpdateTime());
        } else {
            ModenStringToByteParser.add4ByteFromTime(byteList, 0L);
        }

        byteList.add((byte) 0x01); // Start Time
        if (lhTest.getStartTime() != null) {
            ModenStringToByteParser.add4ByteFromTime(byteList, lhTest.getStartTime());
        } else {
            ModenStringToByteParser.add4ByteFromTime(byteList, 0L);
        }

        byteList.add((byte)0x03); // timeoffset
        if (lhTest.getTimeOffset() != null) {
            ModenStringToByteParser.add4BytesFromLong(byteList, lhTest.getTimeOffset());
        } else {
            ModenStringToByteParser.add4BytesFromLong(byteList, 0L);
        }

        byteList.add((byte)0x10); // LH Result
        if (lhTest.getResult() != null) {
            ModenStringToByteParser.add4BytesFromInteger(byteList, lhTest.getResult());
        } else {
            ModenStringToByteParser.add4BytesFromInteger(byteList,0);
        }

        return byteList;
    }

    /**
     * Returns null for null input. Mood is one byte, while the data version under 0x11 is four
     * bytes.
     */
    public static List<Byte> generateCycleMoodByteData(CycleMood moodCycles) {

        if(moodCycles == null) {
            WLOG.e(TAG,"generateCycleMoodByteData data null");
            return null;
        }

        WLOG.d(TAG, "generateCycleMoodByteData");

        List<Byte> eventBytes = new ArrayList<>();

        eventBytes.add((byte) 0x75); // UUID

        if(moodCycles.getDatauuid() != null ) {
            ModenStringToByteParser.add16ByteStringFromStringUUID(eventBytes, moodCycles.getDatauuid());
        } else {
            ModenStringToByteParser.add4ByteFromTime(eventBytes, 0L);
        }

        eventBytes.add((byte) 0x05); // Update Time
        if(moodCycles.getUpdateTime() != null) {
            ModenStringToByteParser.add4ByteFromTime(eventBytes, moodCycles.getUpdateTime());
        } else {
            ModenStringToByteParser.add4ByteFromTime(eventBytes, 0L);
        }

        eventBytes.add((byte) 0x01); // Start Time
        if (moodCycles.getStartTime() != null) {
            ModenStringToByteParser.add4ByteFromTime(eventBytes, moodCycles.getStartTime());
        } else {
            ModenStringToByteParser.add4ByteFromTime(eventBytes, 0L );
        }

        eventBytes.add((byte) 0x03); // Time offset
        if (moodCycles.getTimeOffset() != null) {
            ModenStringToByteParser.add4BytesFromLong(eventBytes,moodCycles.getTimeOffset());
        } else {
            ModenStringToByteParser.add4BytesFromLong(eventBytes, 0L );
        }

        eventBytes.add((byte) 0x10); // Mood Type
        if(moodCycles.getMood() != null) {
            ModenStringToByteParser.add1BytesFromInteger(eventBytes, moodCycles.getMood());
        } else {
            ModenStringToByteParser.add1BytesFromInteger(eventBytes, 0);
        }

        eventBytes.add((byte)0x11); // Mood Data Version
        if(moodCycles.getDataVersion() != null){
            ModenStringToByteParser.add4BytesFromInteger(eventBytes, moodCycles.getDataVersion());
        } else {
            ModenStringToByteParser.add4BytesFromInteger(eventBytes, 0);
        }

        return eventBytes;
    }

    /**
     * Returns null for null input. The note text goes under tag 0x10.
     */
    public static List<Byte> generateCycleNoteByte(CycleNote note) {
        if(note == null) {
            WLOG.d(TAG, "generateCycleNoteByte :: NULL DATA");
            return null;
        }

        List<Byte> byteList = new ArrayList<>();

        byteList.add((byte) 0x75);
        if (note.getDatauuid() != null ) {
            ModenStringToByteParser.add16ByteStringFromStringUUID(byteList, note.getDatauuid());
        } else {
            ModenStringToByteParser.add4ByteFromTime(byteList, 0L);
        }

        byteList.add((byte)0x05); //Update Time
        if(note.getUpdateTime() != null) {
            ModenStringToByteParser.add4ByteFromTime(byteList, note.getUpdateTime());
        } else {
            ModenStringToByteParser.add4ByteFromTime(byteList, 0L);
        }

        byteList.add((byte)0x01); //Start Time
        if (note.getStartTime() != null) {
            ModenStringToByteParser.add4ByteFromTime(byteList, note.getStartTime());
        } else {
            ModenStringToByteParser.add4ByteFromTime(byteList, 0L );
        }

        byteList.add((byte)0x03); //Time offset
        if (note.getTimeOffset() != null) {
            ModenStringToByteParser.add4BytesFromLong(byteList, note.getTimeOffset());
        } else {
            ModenStringToByteParser.add4BytesFromLong(byteList, 0L);
        }

        byteList.add((byte) 0x10); // Note
        if (note.getNote() != null) {
            ModenStringToByteParser.addBytesFromString(byteList, note.getNote(), true);
        } else {
            ModenStringToByteParser.add4BytesFromInteger(byteList, 0);
        }

        return byteList;
    }

    /**
     * Returns null for null input. This record has no time offset tag: after the start time, tags
     * 0x10 to 0x1b follow in order.
     */
    public static List<Byte> generateCyclePredictionByteData(CyclePrediction prediction) {

        if(prediction == null) {
            WLOG.e(TAG,"generateCyclePredictionByteData data null");
            return null;
        }

        List<Byte> byteList = new ArrayList<>();

        byteList.add((byte)0x75); // UUID
        if(prediction.getDatauuid() != null ) {
            ModenStringToByteParser.add16ByteStringFromStringUUID(byteList, prediction.getDatauuid());
        } else {
            ModenStringToByteParser.add4ByteFromTime(byteList, 0L);
        }

        byteList.add((byte) 0x05); // Update Time
        if(prediction.getUpdateTime() != null) {
            ModenStringToByteParser.add4ByteFromTime(byteList, prediction.getUpdateTime());
        } else {
            ModenStringToByteParser.add4ByteFromTime(byteList, 0L);
        }

        byteList.add((byte) 0x01); // Start Time
        if (prediction.getStartTime() != null) {
            ModenStringToByteParser.add4ByteFromTime(byteList, prediction.getStartTime());
        } else {
            ModenStringToByteParser.add4ByteFromTime(byteList, 0L );
        }

        byteList.add((byte)0x10); // prediction period
        if (prediction.getPeriod() != null) {
            ModenStringToByteParser.add4BytesFromInteger(byteList, prediction.getPeriod());
        } else {
            ModenStringToByteParser.add4BytesFromInteger(byteList, 0);
        }

        byteList.add((byte)0x11); // Prediction cycle
        if(prediction.getCycle() != null) {
            ModenStringToByteParser.add4BytesFromInteger(byteList, prediction.getCycle());
        } else {
            ModenStringToByteParser.add4BytesFromInteger(byteList, 0);
        }

        byteList.add((byte)0x12); // Menstruation Start Date
        if(prediction.getMenstruationStartDate() != null) {
            ModenStringToByteParser.add4ByteFromTime(byteList, prediction.getMenstruationStartDate());
        } else{
            ModenStringToByteParser.add4ByteFromTime(byteList, 0L);
        }

        byteList.add((byte)0x13); // Menstruation End Date
        if(prediction.getMenstruationEndDate() != null) {
            ModenStringToByteParser.add4ByteFromTime(byteList, prediction.getMenstruationEndDate());
        } else {
            ModenStringToByteParser.add4ByteFromTime(byteList, 0L);
        }


        byteList.add((byte)0x14); // Fertile Window Start Date
        if(prediction.getFertileWindowStartDate() != null) {
            ModenStringToByteParser.add4ByteFromTime(byteList, prediction.getFertileWindowStartDate());
        } else {
            ModenStringToByteParser.add4ByteFromTime(byteList, 0L);
        }

        byteList.add((byte)0x15); // Fertile Window End Date
        if(prediction.getFertileWindowEndDate() != null) {
            ModenStringToByteParser.add4ByteFromTime(byteList, prediction.getFertileWindowEndDate());
        } else{
            ModenStringToByteParser.add4ByteFromTime(byteList, 0L);
        }

        byteList.add((byte)0x16); // Ovulation Date
        if(prediction.getOvulationDate() != null) {
            ModenStringToByteParser.add4ByteFromTime(byteList, prediction.getOvulationDate());
        } else {
            ModenStringToByteParser.add4ByteFromTime(byteList, 0L);
        }

        byteList.add((byte)0x17); // Original Period Prediction Date
        if(prediction.getOriginalPeriodPredictionDate() != null) {
            ModenStringToByteParser.add4ByteFromTime(byteList, prediction.getOriginalPeriodPredictionDate());
        } else {
            ModenStringToByteParser.add4ByteFromTime(byteList, 0L);
        }

        byteList.add((byte)0x18); // Ovulation Status
        if(prediction.getOvulationStatus() != null) {
            // Only the low eight bits of the status are kept, so 257 is written as 0x01 and 258 as
            // 0x02.
            byteList.add((byte) (prediction.getOvulationStatus() & 0xFF));
        } else {
            byteList.add((byte) 0);
        }

        byteList.add((byte)0x19); // Prediction Source
        if(prediction.getSource() != null){
            ModenStringToByteParser.add4BytesFromInteger(byteList, prediction.getSource());
        } else {
            ModenStringToByteParser.add4BytesFromInteger(byteList, 0);
        }

        byteList.add((byte)0x1a); // prediction data version
        if(prediction.getDataVersion() != null){
            ModenStringToByteParser.add4BytesFromInteger(byteList, prediction.getDataVersion());
        } else {
            ModenStringToByteParser.add4BytesFromInteger(byteList, 0);
        }

        byteList.add((byte)0x1b); // Unrealistic Menstruation: List<Long> timebased Predictions
        if(prediction.getUnrealisticMenstruation() != null){

            List<Long > predTime = prediction.getUnrealisticMenstruation();
            // The length prefix counts bytes at four per timestamp. For example, three entries
            // give 12, followed by twelve bytes of times. An empty list writes 0 and no entries.
            int size = predTime.size() * 4;

            ModenStringToByteParser.add4BytesFromInteger(byteList, size);

            // remove(0) takes each value out of predTime as it is written, so the list object
            // obtained above is empty once this loop ends.
            while (predTime.size() > 0) {
                ModenStringToByteParser.add4ByteFromTime(byteList, predTime.remove(0));
            }
        } else {
            ModenStringToByteParser.add4BytesFromInteger(byteList, 0);
        }

        return byteList;
    }

    /**
     * Returns null for null input. Tag 0x10 carries the key string and 0x11 the log list.
     */
    private static List<Byte> generateCyclePreferredBytes(CyclePreferred cyclePreferred) {

        if (cyclePreferred == null ) {
            WLOG.d(TAG,"generateCyclePreferredBytes : Null data");
            return null;
        }

        List <Byte> byteList = new ArrayList<>();

        byteList.add((byte)0x75); //UUID
        if (cyclePreferred.getDatauuid() != null ){
            ModenStringToByteParser.add16ByteStringFromStringUUID(byteList, cyclePreferred.getDatauuid());
        } else {
            ModenStringToByteParser.add4ByteFromTime(byteList, 0L);
        }

        byteList.add((byte) 0x05); //Update Time
        if(cyclePreferred.getUpdateTime() != null) {
            ModenStringToByteParser.add4ByteFromTime(byteList, cyclePreferred.getUpdateTime());
        } else {
            ModenStringToByteParser.add4ByteFromTime(byteList, 0L);
        }

        byteList.add((byte)0x10); // Key Data
        if(cyclePreferred.getKey() != null) {
            ModenStringToByteParser.addBytesFromString(byteList, cyclePreferred.getKey(), true);
        } else {
            ModenStringToByteParser.add4BytesFromLong(byteList, 0L);
        }

        byteList.add((byte)0x11); // Log list
        if(cyclePreferred.getLogList() != null) {

            List<Byte> logListDataBytes = ModenStringToByteParser.generateLogListBytes(cyclePreferred.getLogList());
            // The log list is nested as a 4-byte byte count followed by the bytes from
            // generateLogListBytes. An empty or null result writes count 0 and no payload,
            // matching a null log list.
            if(logListDataBytes != null && !logListDataBytes.isEmpty()) {
                ModenStringToByteParser.add4BytesFromInteger(byteList, logListDataBytes.size());
                byteList.addAll(logListDataBytes);
            } else {
                ModenStringToByteParser.add4BytesFromInteger(byteList, 0);
            }
        } else {
            ModenStringToByteParser.add4BytesFromInteger(byteList, 0);
        }

        return byteList;

    }


    /**
     * Builds flat byte lists for health records as a sequence of one-byte type tags, each followed by
     * its value. Tags are written in a fixed order and never skipped, so reordering, inserting or
     * removing a block changes the layout a reader expects.
     */



    /** Exercise MaxHR **/
    public static List<Byte> generateExerciseMaxHRBytesData(ExerciseMaxHR exerciseMaxHR) {
        // Null input yields null rather than an empty list, so callers must check before use. For
        // non-null input, every tag below is written in a fixed order, with zero written for any
        // null field, so the tag sequence never depends on which fields are set.
        if (exerciseMaxHR == null) {
            WLOG.e(TAG, "generateExerciseMaxHRBytesData data null");
            return null;
        }
        List<Byte> list = new ArrayList<>();

        // Type 117
        list.add((byte) 117);
        if (exerciseMaxHR.getDatauuid() != null) {
            // Every record opens with tag 117 and its id. A null id falls back to the zero-time
            // writer used for absent timestamps.
            add16ByteStringFromStringUUID(list, exerciseMaxHR.getDatauuid());
        } else {
            add4ByteFromTime(list, 0L);
        }

        // Type 5
        list.add((byte) 5);
        if (exerciseMaxHR.getUpdateTime() != null) {
            add4ByteFromTime(list, exerciseMaxHR.getUpdateTime());
        } else {
            add4ByteFromTime(list, 0L);
        }

        //Type 1
        list.add((byte) 1);
        if (exerciseMaxHR.getStartTime() != null) {
            add4ByteFromTime(list, exerciseMaxHR.getStartTime());
        } else {
            add4ByteFromTime(list, 0L);
        }

        //Type 3
        list.add((byte) 3);
        if (exerciseMaxHR.getTimeOffset() != null) {
            // The time offset goes through the long writer, not the time writer used for the
            // timestamps around it.
            add4BytesFromLong(list, exerciseMaxHR.getTimeOffset());
        } else {
            add4BytesFromLong(list, 0L);
        }

        //Type 16
        list.add((byte) 16);
        if (exerciseMaxHR.getMaxHeartRate() != null) {
            add2BytesFromInt(list, exerciseMaxHR.getMaxHeartRate());
        } else {
            add2BytesFromInt(list, 0);
        }

        //Type 17
        list.add((byte) 17);
        if (exerciseMaxHR.getAtHeartRate() != null) {
            add2BytesFromInt(list, exerciseMaxHR.getAtHeartRate());
        } else {
            add2BytesFromInt(list, 0);
        }

        //Type 18
        list.add((byte) 18);
        if (exerciseMaxHR.getAntHeartRate() != null) {
            add2BytesFromInt(list, exerciseMaxHR.getAntHeartRate());
        } else {
            add2BytesFromInt(list, 0);
        }

        return list;
    }

    /** Exercise New **/
    public static List<Byte> generateExerciseNewByte(ExerciseNew exerciseNew) {
        // Same contract as the max-HR builder: null in, null out; otherwise every tag below is
        // written in this order. Tag numbers are scoped to the record: 17 here carries getCalorie,
        // while in the max-HR record it carries getAtHeartRate.
        if (exerciseNew == null) {
            WLOG.d(TAG, " generateExerciseNewByte: Null data ");
            return null;
        }
        List<Byte> list = new ArrayList<>();

        // Type 117
        list.add((byte) 117);
        if (exerciseNew.getDatauuid() != null) {
            add16ByteStringFromStringUUID(list, exerciseNew.getDatauuid());
        } else {
            add4ByteFromTime(list, 0L);
        }

        // Type 5
        list.add((byte) 5);
        if (exerciseNew.getUpdateTime() != null) {
            add4ByteFromTime(list, exerciseNew.getUpdateTime());
        } else {
            add4ByteFromTime(list, 0L);
        }

        //Type 1
        list.add((byte) 1);
        if (exerciseNew.getStartTime() != null) {
            add4ByteFromTime(list, exerciseNew.getStartTime());
        } else {
            add4ByteFromTime(list, 0L);
        }

        //Type 2
        list.add((byte) 2);
        if (exerciseNew.getEndTime() != null) {
            add4ByteFromTime(list, exerciseNew.getEndTime());
        } else {
            add4ByteFromTime(list, 0L);
        }

        //Type 3
        list.add((byte) 3);
        if (exerciseNew.getTimeOffset() != null) {
            add4BytesFromLong(list, exerciseNew.getTimeOffset());
        } else {
            add4BytesFromLong(list, 0L);
        }

        //Type 17
        list.add((byte) 17);
        if (exerciseNew.getCalorie() != null) {
            add4BytesFromFloat(list, exerciseNew.getCalorie());
        } else {
            add4BytesFromFloat(list, 0.0f);
        }

        //Type 18
        list.add((byte) 18);
        if (exerciseNew.getDuration() != null) {
            add4BytesFromLong(list, exerciseNew.getDuration());
        } else {
            add4BytesFromLong(list, 0L);
        }

        //Type 19
        list.add((byte) 19);
        if (exerciseNew.getDistance() != null) {
            add4BytesFromFloat(list, exerciseNew.getDistance());
        } else {
            add4BytesFromFloat(list, 0.0f);
        }

        //Type 20
        list.add((byte) 20);
        if (exerciseNew.getExerciseType() != null) {
            add4BytesFromInteger(list, exerciseNew.getExerciseType());
        } else {
            add4BytesFromInteger(list, 0);
        }

        //Type 22
        list.add((byte) 22);
        if (exerciseNew.getCount() != null) {
            add4BytesFromInteger(list, exerciseNew.getCount());
        } else {
            add4BytesFromInteger(list, 0);
        }

        //Type 23
        list.add((byte) 23);
        if (exerciseNew.getCountType() != null) {
            add4BytesFromInteger(list, exerciseNew.getCountType());
        } else {
            add4BytesFromInteger(list, 0);
        }

        //Type 24
        list.add((byte) 24);
        if (exerciseNew.getAltitudeGain() != null) {
            add4BytesFromFloat(list, exerciseNew.getAltitudeGain());
        } else {
            add4BytesFromFloat(list, 0.0f);
        }

        //Type 26
        list.add((byte) 26);
        if (exerciseNew.getMaxSpeed() != null) {
            add4BytesFromFloat(list, exerciseNew.getMaxSpeed());
        } else {
            add4BytesFromFloat(list, 0.0f);
        }

        //Type 27
        list.add((byte) 27);
        if (exerciseNew.getMeanSpeed() != null) {
            add4BytesFromFloat(list, exerciseNew.getMeanSpeed());
        } else {
            add4BytesFromFloat(list, 0.0f);
        }

        //Type 28
        list.add((byte) 28);
        if (exerciseNew.getMaxAltitude() != null) {
            add4BytesFromFloat(list, exerciseNew.getMaxAltitude());
        } else {
            add4BytesFromFloat(list, 0.0f);
        }

        //Type 29
        list.add((byte) 29);
        if (exerciseNew.getMinAltitude() != null) {
            add4BytesFromFloat(list, exerciseNew.getMinAltitude());
        } else {
            add4BytesFromFloat(list, 0.0f);
        }

        //Type 36
        list.add((byte) 36);
        // Heart rates in this record are written as floats, while the max-HR record writes them
        // with the 2-byte integer writer. The same kind of value has a different encoding in each
        // record.
        if (exerciseNew.getMaxHeartRate() != null) {
            add4BytesFromFloat(list, exerciseNew.getMaxHeartRate());
        } else {
            add4BytesFromFloat(list, 0.0f);
        }

        //Type 38
        list.add((byte) 38);
        if (exerciseNew.getMeanHeartRate() != null) {
            add4BytesFromFloat(list, exerciseNew.getMeanHeartRate());
        } else {
            add4BytesFromFloat(list, 0.0f);
        }

        //Type 52
        list.add((byte) 52);
        if (exerciseNew.getSourceType() != null) {
            add4BytesFromInteger(list, exerciseNew.getSourceType());
        } else {
            add4BytesFromInteger(list, 0);
        }

        //Type 59
        list.add((byte) 59);
        if (exerciseNew.getTrackingStatus() != null) {
            add4BytesFromInteger(list, exerciseNew.getTrackingStatus());
        } else {
            add4BytesFromInteger(list, 0);
        }

        //Type 61
        list.add((byte) 61);
        if (exerciseNew.getSubsetData() != null) {
            List<Byte> subsetDataBTs = createExerciseSubsetDataByte(exerciseNew.getSubsetData());
            if (subsetDataBTs != null) {
                // The nested block is length-prefixed. Its byte count goes first as a 4-byte
                // integer, then the bytes themselves, so a reader can skip it. For example, a
                // 40-byte subset writes the count 40 followed by those 40 bytes. The count is
                // taken from the finished nested list, so it always matches what is appended.
                add4BytesFromInteger(list, subsetDataBTs.size());
                list.addAll(subsetDataBTs);
            } else {
                // When the nested builder returns null, only a zero count is written and no
                // payload follows. The tag is still present.
                add4BytesFromInteger(list, 0);
            }
        } else {
            // A missing subset is encoded the same way as a failed nested build: tag 61 followed
            // by a zero count.
            WLOG.d(TAG, "subset data is null");
            add4BytesFromInteger(list, 0);
        }

        //Type 65
        list.add((byte) 65);
        if (exerciseNew.getTotalCalorie() != null) {
            add4BytesFromFloat(list, exerciseNew.getTotalCalorie());
        } else {
            add4BytesFromFloat(list, 0.0f);
        }

        //Type 68
        list.add((byte) 68);
        if (exerciseNew.getTitle() != null) {
            addBytesFromString(list, exerciseNew.getTitle(), true);
        } else {
            // A null title writes a 4-byte zero integer in place of the string writer's output,
            // and the tag is still emitted.
            add4BytesFromInteger(list, 0);
        }

        // Java bytes are signed, so this tag is written as -105, which reads as 151 (0x97)
        // unsigned; (byte) 151 gives the same value. It has no Type comment but follows the same
        // pattern as the fields above: a one-byte tag, then its value.
        list.add((byte) -105);
        if (exerciseNew.getCreateShVersion() != null) {
            add4BytesFromLong(list, exerciseNew.getCreateShVersion());
        } else {
            add4BytesFromLong(list, 0L);
        }

        // The same signed-byte rule applies here: -103 reads as 153 (0x99) unsigned.
        list.add((byte) -103);
        if (exerciseNew.getModifyShVersion() != null) {
            add4BytesFromLong(list, exerciseNew.getModifyShVersion());
        } else {
            add4BytesFromLong(list, 0L);
        }

        return list;
    }


    /** Exercise Route **/
    public static List<Byte> generateExerciseRouteByte(ExerciseRoute exerciseRoute) {
        // The route layout has no start-time or time-offset fields. After the id and update time
        // it continues at tag 16 with the name.
        if (exerciseRoute == null) {
            WLOG.d(TAG, " generateExerciseRouteByte: Null data ");
            return null;
        }
        List<Byte> list = new ArrayList<>();

        // Type 117
        list.add((byte) 117);
        if (exerciseRoute.getDatauuid() != null) {
            add16ByteStringFromStringUUID(list, exerciseRoute.getDatauuid());
        } else {
            add4ByteFromTime(list, 0L);
        }

        //Type 5
        list.add((byte) 5);
        if (exerciseRoute.getUpdateTime() != null) {
            add4ByteFromTime(list, exerciseRoute.getUpdateTime());
        } else {
            add4ByteFromTime(list, 0L);
        }

        //Type 16
        list.add((byte) 16);
        if (exerciseRoute.getName() != null) {
            addBytesFromString(list, exerciseRoute.getName(), true);
        } else {
            add4BytesFromInteger(list, 0);
        }

        //Type 17
        list.add((byte) 17);
        if (exerciseRoute.getDistance() != null) {
            add4BytesFromFloat(list, exerciseRoute.getDistance());
        } else {
            add4BytesFromFloat(list, 0f);
        }

        //Type 18
        list.add((byte) 18);
        if (exerciseRoute.getDuration() != null) {
            // Duration here goes through the 8-byte long writer, while the exercise record writes
            // its duration with the 4-byte long writer. The width belongs to each record's layout,
            // so the two are not interchangeable.
            add8ByteFromLong(list, exerciseRoute.getDuration());
        } else {
            add8ByteFromLong(list, 0L);
        }

        //Type 19
        list.add((byte) 19);
        if (exerciseRoute.getAltitudeGain() != null) {
            add4BytesFromFloat(list, exerciseRoute.getAltitudeGain());
        } else {
            add4BytesFromFloat(list, 0f);
        }

        //Type 20
        list.add((byte) 20);
        if (exerciseRoute.getMeanGrade() != null) {
            add4BytesFromFloat(list, exerciseRoute.getMeanGrade());
        } else {
            add4BytesFromFloat(list, 0f);
        }

        //Type 21
        list.add((byte) 21);
        if (exerciseRoute.getStartLatitude() != null) {
            add4BytesFromFloat(list, exerciseRoute.getStartLatitude());
        } else {
            add4BytesFromFloat(list, 0f);
        }

        //Type 22
        list.add((byte) 22);
        if (exerciseRoute.getStartLongitude() != null) {
            add4BytesFromFloat(list, exerciseRoute.getStartLongitude());
        } else {
            add4BytesFromFloat(list, 0f);
        }

        //Type 23
        list.add((byte) 23);
        if (exerciseRoute.getEndLatitude() != null) {
            add4BytesFromFloat(list, exerciseRoute.getEndLatitude());
        } else {
            add4BytesFromFloat(list, 0f);
        }

        //Type 24
        list.add((byte) 24);
        if (exerciseRoute.getEndLongitude() != null) {
            add4BytesFromFloat(list, exerciseRoute.getEndLongitude());
        } else {
            add4BytesFromFloat(list, 0f);
        }

        //Type 25
        list.add((byte) 25);
        if (exerciseRoute.getLevel() != null) {
            add4BytesFromInteger(list, exerciseRoute.getLevel());
        } else {
            add4BytesFromInteger(list, 0);
        }

        //Type 26
        list.add((byte) 26);
        if (exerciseRoute.getSourceType() != null) {
            add4BytesFromInteger(list, exerciseRoute.getSourceType());
        } else {
            add4BytesFromInteger(list, 0);
        }

        //Type 27
        list.add((byte) 27);
        if (exerciseRoute.getSourceData() != null) {
            List<Byte> routeSourceData = createExerciseRouteSourceDataByte(exerciseRoute.getSourceData());
            if (routeSourceData != null) {
                // This follows the same length-prefix rule as the exercise subset. The route
                // source bytes are counted, the count is written as 4 bytes, and then the bytes
                // are appended.
                add4BytesFromInteger(list, routeSourceData.size());
                list.addAll(routeSourceData);
            } else {
                add4BytesFromInteger(list, 0);
            }
        } else {
            add4BytesFromInteger(list, 0);
        }

        return list;
    }


    /** Exercise Weather **/
    private static List<Byte> generateExerciseWeatherByte(ExerciseWeather exerciseWeather) {
        // Weather carries two ids: its own under tag 117 and the exercise id under tag 16, both
        // written with the UUID writer and both falling back to the zero-time writer when null.
        if (exerciseWeather == null) {
            WLOG.d(TAG, " generateExerciseWeatherByte: Null data ");
            return null;
        }

        List<Byte> list = new ArrayList<>();

        // Type 117
        list.add((byte) 117);
        if (exerciseWeather.getDatauuid() != null) {
            add16ByteStringFromStringUUID(list, exerciseWeather.getDatauuid());
        } else {
            add4ByteFromTime(list, 0L);
        }

        //Type 5
        list.add((byte) 5);
        if (exerciseWeather.getUpdateTime() != null) {
            add4ByteFromTime(list, exerciseWeather.getUpdateTime());
        } else {
            add4ByteFromTime(list, 0L);
        }

        //Type 1
        list.add((byte) 1);
        if (exerciseWeather.getStartTime() != null) {
            add4ByteFromTime(list, exerciseWeather.getStartTime());
        } else {
            add4ByteFromTime(list, 0L);
        }


        //Type 3
        list.add((byte) 3);
        if (exerciseWeather.getTimeOffset() != null) {
            add4BytesFromLong(list, exerciseWeather.getTimeOffset());
        } else {
            add4BytesFromLong(list, 0L);
        }

        //Type 16
        list.add((byte) 16);
        if (exerciseWeather.getExerciseID() != null) {
            add16ByteStringFromStringUUID(list, exerciseWeather.getExerciseID());
        } else {
            add4ByteFromTime(list, 0L);
        }

        //Type 17
        list.add((byte) 17);
        if (exerciseWeather.getLatitude() != null) {
            add4BytesFromFloat(list, exerciseWeather.getLatitude());
        } else {
            add4BytesFromFloat(list, 0f);
        }

        //Type 18
        list.add((byte) 18);
        if (exerciseWeather.getLongitude() != null) {
            add4BytesFromFloat(list, exerciseWeather.getLongitude());
        } else {
            add4BytesFromFloat(list, 0f);
        }

        //Type 19
        list.add((byte) 19);
        if (exerciseWeather.getTemperatureScale() != null) {
            add4BytesFromInteger(list, exerciseWeather.getTemperatureScale());
        } else {
            add4BytesFromInteger(list, 0);
        }

        //Type 20
        list.add((byte) 20);
        if (exerciseWeather.getTemperature() != null) {
            add4BytesFromFloat(list, exerciseWeather.getTemperature());
        } else {
            add4BytesFromFloat(list, 0f);
        }

        //Type 21
        list.add((byte) 21);
        if (exerciseWeather.getPhrase() != null) {
            addBytesFromString(list, exerciseWeather.getPhrase(), true);
        } else {
            // Every null string field in this record (phrase, wind direction, wind speed unit,
            // content provider) writes a 4-byte zero integer in place of the string.
            add4BytesFromInteger(list, 0);
        }


        //Type 22
        list.add((byte) 22);
        if (exerciseWeather.getWindDirection() != null) {
            addBytesFromString(list, exerciseWeather.getWindDirection(), true);
        } else {
            add4BytesFromInteger(list, 0);
        }


        //Type 23
        list.add((byte) 23);
        if (exerciseWeather.getWindSpeed() != null) {
            add4BytesFromFloat(list, exerciseWeather.getWindSpeed());
        } else {
            add4BytesFromFloat(list, 0f);
        }


        //Type 24
        list.add((byte) 24);
        if (exerciseWeather.getWindSpeedUnit() != null) {
            addBytesFromString(list, exerciseWeather.getWindSpeedUnit(), true);
        } else {
            add4BytesFromInteger(list, 0);
        }


        //Type 25
        list.add((byte) 25);
        if (exerciseWeather.getHumidity() != null) {
            add4BytesFromInteger(list, exerciseWeather.getHumidity());
        } else {
            add4BytesFromInteger(list, 0);
        }


        //Type 26
        list.add((byte) 26);
        if (exerciseWeather.getIconInfoID() != null) {
            add4BytesFromInteger(list, exerciseWeather.getIconInfoID());
        } else {
            add4BytesFromInteger(list, 0);
        }


        //Type 27
        list.add((byte) 27);
        if (exerciseWeather.getUVIndex() != null) {
            add4BytesFromFloat(list, exerciseWeather.getUVIndex());
        } else {
            add4BytesFromFloat(list, 0f);
        }


        //Type 28
        list.add((byte) 28);
        if (exerciseWeather.getSunsetTime() != null) {
            add4ByteFromTime(list, exerciseWeather.getSunsetTime());
        } else {
            add4ByteFromTime(list, 0L);
        }


        //Type 29
        list.add((byte) 29);
        if (exerciseWeather.getSundownTime() != null) {
            add4ByteFromTime(list, exerciseWeather.getSundownTime());
        } else {
            add4ByteFromTime(list, 0L);
        }


        //Type 30
        list.add((byte) 30);
        if (exerciseWeather.getForecastTime() != null) {
            add4ByteFromTime(list, exerciseWeather.getForecastTime());
        } else {
            add4ByteFromTime(list, 0L);
        }


        //Type 31
        list.add((byte) 31);
        if (exerciseWeather.getType() != null) {
            add4BytesFromInteger(list, exerciseWeather.getType());
        } else {
            add4BytesFromInteger(list, 0);
        }


        //Type 32
        list.add((byte) 32);
        if (exerciseWeather.getContentProvider() != null) {
            addBytesFromString(list, exerciseWeather.getContentProvider(), true);
        } else {
            add4BytesFromInteger(list, 0);
        }


        return list;
    }


    /** Cycle Symptom **/

    public static List<Byte> generateCycleSymptomByte(CycleSymptom cycleSymptom) {
        if (cycleSymptom == null) {
            WLOG.d(TAG, "generateCycleSymptomByte :: NULL DATA");
            return null;
        }
        List<Byte> list = new ArrayList<>();

        // Type 117
        list.add((byte) 117);
        if (cycleSymptom.getDatauuid() != null) {
            add16ByteStringFromStringUUID(list, cycleSymptom.getDatauuid());
        } else {
            add4ByteFromTime(list, 0L);
        }

        //Type 5
        list.add((byte) 5);
        if (cycleSymptom.getUpdateTime() != null) {
            add4ByteFromTime(list, cycleSymptom.getUpdateTime());
        } else {
            add4ByteFromTime(list, 0L);
        }

        //Type 1
        list.add((byte) 1);
        if (cycleSymptom.getStartTime() != null) {
            add4ByteFromTime(list, cycleSymptom.getStartTime());
        } else {
            add4ByteFromTime(list, 0L);
        }

        //Type 3
        list.add((byte) 3);
        if (cycleSymptom.getTimeOffset() != null) {
            add4BytesFromLong(list, cycleSymptom.getTimeOffset());
        } else {
            add4BytesFromLong(list, 0L);
        }

        //Type 16
        list.add((byte) 16);
        if (cycleSymptom.getSymptom() != null) {
            // The symptom uses the one-byte writer, the narrowest in this class; every other
            // integer field here uses two or four bytes.
            add1BytesFromInteger(list, cycleSymptom.getSymptom());
        } else {
            add1BytesFromInteger(list, 0);
        }

        //Type 17
        list.add((byte) 17);
        if (cycleSymptom.getDataVersion() != null) {
            add4BytesFromInteger(list, cycleSymptom.getDataVersion());
        } else {
            add4BytesFromInteger(list, 0);
        }

        return list;
    }


    /** Cycle Sexual Activity **/
    public static List<Byte> generateCycleSexualActivityByteData(CycleSexualActivity cycleSexualActivity) {
        // This record holds only the common header fields: id, update time, start time and time
        // offset.
        if (cycleSexualActivity == null) {
            WLOG.e(TAG, "generateCycleSexualActivityByteData data null");
            return null;
        }
        List<Byte> list = new ArrayList<>();

        //Type 117
        list.add((byte) 117);
        if (cycleSexualActivity.getDatauuid() != null) {
            add16ByteStringFromStringUUID(list, cycleSexualActivity.getDatauuid());
        } else {
            add4ByteFromTime(list, 0L);
        }

        //Type 5
        list.add((byte) 5);
        if (cycleSexualActivity.getUpdateTime() != null) {
            add4ByteFromTime(list, cycleSexualActivity.getUpdateTime());
        } else {
            add4ByteFromTime(list, 0L);
        }

        //Type 1
        list.add((byte) 1);
        if (cycleSexualActivity.getStartTime() != null) {
            add4ByteFromTime(list, cycleSexualActivity.getStartTime());
        } else {
            add4ByteFromTime(list, 0L);
        }

        //Type 3
        list.add((byte) 3);
        if (cycleSexualActivity.getTimeOffset() != null) {
            add4BytesFromLong(list, cycleSexualActivity.getTimeOffset());
        } else {
            add4BytesFromLong(list, 0L);
        }

        return list;
    }


    public static List<Byte> generateCycleProfileByteData(CycleProfile profile) {
        // The profile has no start time or time offset. After the id and update time, tag 16
        // carries the converted last start date.
        if (profile == null) {
            WLOG.e(TAG, "generateCycleProfileByteData data null");
            return null;
        }
        List<Byte> list = new ArrayList<>();

        // Type 117
        list.add((byte) 117);
        if (profile.getDatauuid() != null) {
            add16ByteStringFromStringUUID(list, profile.getDatauuid());
        } else {
            add4ByteFromTime(list, 0L);
        }

        //Type 5
        list.add((byte) 5);
        if (profile.getUpdateTime() != null) {
            add4ByteFromTime(list, profile.getUpdateTime());
        } else {
            add4ByteFromTime(list, 0L);
        }

        //Type 16
        list.add((byte) 16);
        if (profile.getLastStartDate() != null) {
            // The last start date is the only field here stored as a string. It is parsed with a
            // slash-separated year/month/day pattern, and the result is written with the same time
            // writer as the other timestamps.
            Long lastStartDate = convertDateStringToBandEpochTime(profile.getLastStartDate(), "yyyy/MM/dd");
            add4ByteFromTime(list, lastStartDate);
        } else {
            add4ByteFromTime(list, 0L);
        }

        //Type 17
        list.add((byte) 17);
        if (profile.getPeriod() != null) {
            add4BytesFromInteger(list, profile.getPeriod());
        } else {
            add4BytesFromInteger(list, 0);
        }

        //Type 18
        list.add((byte) 18);
        if (profile.getCycle() != null) {
            add4BytesFromInteger(list, profile.getCycle());
        } else {
            add4BytesFromInteger(list, 0);
        }

        return list;
    }

    // Converts the food goal, food info, food intake and food nutrition models into tagged byte lists.


    /**
     * Writes the goal as a one-byte tag followed by its value for each field. The order is always
     * the same and all eight fields are always present, even when null, so the reader can walk the
     * list by position. A null goal returns null rather than an empty list, so callers must check
     * before appending or sending.
     */
    private static List<Byte> generateFoodGoalByte(FoodGoal foodGoal) {
        if (foodGoal == null) {
            WLOG.d(TAG, "generateFoodGoalByte :: NULL DATA");
            return null;
        }

        List<Byte> binaryArray = new ArrayList<>();

        //DATAUUID
        binaryArray.add((byte) 0x75);
        // A missing UUID still gets its tag and a value: 0 written through the time encoder. This
        // keeps every later tag present and in the same order.
        if (foodGoal.getDatauuid() != null) {
            add16ByteStringFromStringUUID(binaryArray, foodGoal.getDatauuid());
        } else {
            add4ByteFromTime(binaryArray, 0L);
        }

        //UPDATE_TIME
        binaryArray.add((byte) 0x05);
        // A null time is written as 0, so a missing time cannot be told apart from time zero.
        if (foodGoal.getUpdateTime() != null) {
            add4ByteFromTime(binaryArray, foodGoal.getUpdateTime());
        } else {
            add4ByteFromTime(binaryArray, 0L);
        }

        //SET_TIME
        binaryArray.add((byte) 0x06);
        if (foodGoal.getSetTime() != null) {
            add4ByteFromTime(binaryArray, foodGoal.getSetTime());
        } else {
            add4ByteFromTime(binaryArray, 0L);
        }

        //TIME_OFFSET
        binaryArray.add((byte) 0x03);
        if (foodGoal.getTimeOffset() != null) {
            add4BytesFromLong(binaryArray, foodGoal.getTimeOffset());
        } else {
            add4BytesFromLong(binaryArray, 0L);
        }

        //GOAL_TYPE
        binaryArray.add((byte) 0x07);
        if (foodGoal.getGoalType() != null) {
            add4BytesFromInteger(binaryArray, foodGoal.getGoalType());
        } else {
            add4BytesFromInteger(binaryArray, 0);
        }

        //GOAL_VALUE
        binaryArray.add((byte) 0x08);
        // Null numbers become 0 or 0.0F here and in every field below. On the receiving side, a
        // zero may mean either an unset field or a real zero.
        if (foodGoal.getGoalValue() != null) {
            add4BytesFromFloat(binaryArray, foodGoal.getGoalValue());
        } else {
            add4BytesFromFloat(binaryArray, 0.0F);
        }

        //GOAL_BY
        binaryArray.add((byte) 0x09);
        if (foodGoal.getGoalBy() != null) {
            add4BytesFromInteger(binaryArray, foodGoal.getGoalBy());
        } else {
            add4BytesFromInteger(binaryArray, 0);
        }

        //COMMENT
        binaryArray.add((byte) 0x10);
        // COMMENT is tagged 0x10 right after GOAL_BY at 0x09. Tags are fixed per field and need
        // not be consecutive, so keep each value as it is when adding or moving fields. A null
        // comment is written as the integer 0 rather than through the string encoder.
        if (foodGoal.getComment() != null) {
            addBytesFromString(binaryArray, foodGoal.getComment(), true);
        } else {
            add4BytesFromInteger(binaryArray, 0);
        }

        // Eight tagged entries in this order: 0x75, 0x05, 0x06, 0x03, 0x07, 0x08, 0x09, 0x10.
        // SET_TIME at 0x06 comes before TIME_OFFSET at 0x03.
        return binaryArray;
    }

    /**
     * Uses the goal's tag scheme, but from 0x06 on the same numbers name different fields. For
     * example, 0x06 is PROVIDER_FOOD_ID here and SET_TIME in the goal. A reader must know which
     * model it is parsing before mapping tags. A null input returns null.
     */
    private static List<Byte> generateFoodInfoByte(FoodInfo foodInfo) {
        if (foodInfo == null) {
            WLOG.d(TAG, "generateFoodInfoByte :: NULL DATA");
            return null;
        }

        List<Byte> binaryArray = new ArrayList<>();

        //DATAUUID
        binaryArray.add((byte) 0x75);
        if (foodInfo.getDatauuid() != null) {
            add16ByteStringFromStringUUID(binaryArray, foodInfo.getDatauuid());
        } else {
            add4ByteFromTime(binaryArray, 0L);
        }

        //UPDATE_TIME
        binaryArray.add((byte) 0x05);
        if (foodInfo.getUpdateTime() != null) {
            add4ByteFromTime(binaryArray, foodInfo.getUpdateTime());
        } else {
            add4ByteFromTime(binaryArray, 0L);
        }

        //PROVIDER_FOOD_ID
        binaryArray.add((byte) 0x06);
        // Every string field in this model passes true to the string encoder. A null string falls
        // back to the integer 0, the same as the goal's COMMENT.
        if (foodInfo.getProviderFoodId() != null) {
            addBytesFromString(binaryArray, foodInfo.getProviderFoodId(), true);
        } else {
            add4BytesFromInteger(binaryArray, 0);
        }

        //NAME
        binaryArray.add((byte) 0x07);
        if (foodInfo.getName() != null) {
            addBytesFromString(binaryArray, foodInfo.getName(), true);
        } else {
            add4BytesFromInteger(binaryArray, 0);
        }

        //INFO_PROVIDER
        binaryArray.add((byte) 0x08);
        if (foodInfo.getInfoProvider() != null) {
            addBytesFromString(binaryArray, foodInfo.getInfoProvider(), true);
        } else {
            add4BytesFromInteger(binaryArray, 0);
        }

        //CALORIE
        binaryArray.add((byte) 0x09);
        // Numeric fields from here on are floats with 0.0F for null. The exceptions are
        // METRIC_SERVING_AMOUNT and DEFAULT_NUMBER_OF_SERVING_UNIT, which go through the integer
        // encoder.
        if (foodInfo.getCalorie() != null) {
            add4BytesFromFloat(binaryArray, foodInfo.getCalorie());
        } else {
            add4BytesFromFloat(binaryArray, 0.0F);
        }

        //DESCRIPTION
        binaryArray.add((byte) 0x0A);
        if (foodInfo.getDescription() != null) {
            addBytesFromString(binaryArray, foodInfo.getDescription(), true);
        } else {
            add4BytesFromInteger(binaryArray, 0);
        }

        //METRIC_SERVING_AMOUNT
        binaryArray.add((byte) 0x0B);
        if (foodInfo.getMetricServingAmount() != null) {
            add4BytesFromInteger(binaryArray, foodInfo.getMetricServingAmount());
        } else {
            add4BytesFromInteger(binaryArray, 0);
        }

        //METRIC_SERVING_UNIT
        binaryArray.add((byte) 0x0C);
        if (foodInfo.getMetricServingUnit() != null) {
            addBytesFromString(binaryArray, foodInfo.getMetricServingUnit(), true);
        } else {
            add4BytesFromInteger(binaryArray, 0);
        }

        //SERVING_DESCRIPTION
        binaryArray.add((byte) 0x0D);
        if (foodInfo.getServingDescription() != null) {
            addBytesFromString(binaryArray, foodInfo.getServingDescription(), true);
        } else {
            add4BytesFromInteger(binaryArray, 0);
        }

        //DEFAULT_NUMBER_OF_SERVING_UNIT
        binaryArray.add((byte) 0x0E);
        if (foodInfo.getDefaultNumberOfServingUnit() != null) {
            add4BytesFromInteger(binaryArray, foodInfo.getDefaultNumberOfServingUnit());
        } else {
            add4BytesFromInteger(binaryArray, 0);
        }

        //TOTAL_FAT
        binaryArray.add((byte) 0x0F);
        if (foodInfo.getTotalFat() != null) {
            add4BytesFromFloat(binaryArray, foodInfo.getTotalFat());
        } else {
            add4BytesFromFloat(binaryArray, 0.0F);
        }

        //SATURATED_FAT
        binaryArray.add((byte) 0x10);
        if (foodInfo.getSaturatedFat() != null) {
            add4BytesFromFloat(binaryArray, foodInfo.getSaturatedFat());
        } else {
            add4BytesFromFloat(binaryArray, 0.0F);
        }

        //POLYSATURATED_FAT
        binaryArray.add((byte) 0x11);
        if (foodInfo.getPolysaturatedFat() != null) {
            add4BytesFromFloat(binaryArray, foodInfo.getPolysaturatedFat());
        } else {
            add4BytesFromFloat(binaryArray, 0.0F);
        }

        //MONOSATURATED_FAT
        binaryArray.add((byte) 0x12);
        if (foodInfo.getMonosaturatedFat() != null) {
            add4BytesFromFloat(binaryArray, foodInfo.getMonosaturatedFat());
        } else {
            add4BytesFromFloat(binaryArray, 0.0F);
        }

        //TRANS_FAT
        binaryArray.add((byte) 0x13);
        if (foodInfo.getTransFat() != null) {
            add4BytesFromFloat(binaryArray, foodInfo.getTransFat());
        } else {
            add4BytesFromFloat(binaryArray, 0.0F);
        }

        //CARBOHYDRATE
        binaryArray.add((byte) 0x14);
        if (foodInfo.getCarbohydrate() != null) {
            add4BytesFromFloat(binaryArray, foodInfo.getCarbohydrate());
        } else {
            add4BytesFromFloat(binaryArray, 0.0F);
        }

        //DIETARY_FIBER
        binaryArray.add((byte) 0x15);
        if (foodInfo.getDietaryFiber() != null) {
            add4BytesFromFloat(binaryArray, foodInfo.getDietaryFiber());
        } else {
            add4BytesFromFloat(binaryArray, 0.0F);
        }

        //SUGAR
        binaryArray.add((byte) 0x16);
        if (foodInfo.getSugar() != null) {
            add4BytesFromFloat(binaryArray, foodInfo.getSugar());
        } else {
            add4BytesFromFloat(binaryArray, 0.0F);
        }

        //PROTEIN
        binaryArray.add((byte) 0x17);
        if (foodInfo.getProtein() != null) {
            add4BytesFromFloat(binaryArray, foodInfo.getProtein());
        } else {
            add4BytesFromFloat(binaryArray, 0.0F);
        }

        //UNIT_COUNT_PER_CALORIE
        binaryArray.add((byte) 0x18);
        if (foodInfo.getUnitCountPerCalorie() != null) {
            add4BytesFromFloat(binaryArray, foodInfo.getUnitCountPerCalorie());
        } else {
            add4BytesFromFloat(binaryArray, 0.0F);
        }

        //CHOLESTEROL
        binaryArray.add((byte) 0x19);
        if (foodInfo.getCholesterol() != null) {
            add4BytesFromFloat(binaryArray, foodInfo.getCholesterol());
        } else {
            add4BytesFromFloat(binaryArray, 0.0F);
        }

        //SODIUM
        binaryArray.add((byte) 0x1A);
        if (foodInfo.getSodium() != null) {
            add4BytesFromFloat(binaryArray, foodInfo.getSodium());
        } else {
            add4BytesFromFloat(binaryArray, 0.0F);
        }

        //POTASSIUM
        binaryArray.add((byte) 0x1B);
        if (foodInfo.getPotassium() != null) {
            add4BytesFromFloat(binaryArray, foodInfo.getPotassium());
        } else {
            add4BytesFromFloat(binaryArray, 0.0F);
        }

        //VITAMIN_A
        binaryArray.add((byte) 0x1C);
        if (foodInfo.getVitaminA() != null) {
            add4BytesFromFloat(binaryArray, foodInfo.getVitaminA());
        } else {
            add4BytesFromFloat(binaryArray, 0.0F);
        }

        //VITAMIN_C
        binaryArray.add((byte) 0x1D);
        if (foodInfo.getVitaminC() != null) {
            add4BytesFromFloat(binaryArray, foodInfo.getVitaminC());
        } else {
            add4BytesFromFloat(binaryArray, 0.0F);
        }

        //CALCIUM
        binaryArray.add((byte) 0x1E);
        if (foodInfo.getCalcium() != null) {
            add4BytesFromFloat(binaryArray, foodInfo.getCalcium());
        } else {
            add4BytesFromFloat(binaryArray, 0.0F);
        }

        //IRON
        binaryArray.add((byte) 0x1F);
        if (foodInfo.getIron() != null) {
            add4BytesFromFloat(binaryArray, foodInfo.getIron());
        } else {
            add4BytesFromFloat(binaryArray, 0.0F);
        }

        //VITAMIN_D
        binaryArray.add((byte) 0x20);
        if (foodInfo.getVitaminD() != null) {
            add4BytesFromFloat(binaryArray, foodInfo.getVitaminD());
        } else {
            add4BytesFromFloat(binaryArray, 0.0F);
        }

        //ADDED_SUGAR
        binaryArray.add((byte) 0x21);
        if (foodInfo.getAddedSugar() != null) {
            add4BytesFromFloat(binaryArray, foodInfo.getAddedSugar());
        } else {
            add4BytesFromFloat(binaryArray, 0.0F);
        }

        // Tags run 0x75 and 0x05, then 0x06 through 0x21 with no gaps. That makes 2 + 28 = 30
        // tagged entries, each followed by its value.
        return binaryArray;
    }

    /**
     * After 0x75 and 0x05 this writes START_TIME at 0x01 and TIME_OFFSET at 0x03. Tags in the
     * output are therefore not in ascending order. A null input returns null.
     */
    private static List<Byte> generateFoodIntakeByte(FoodIntake foodIntake) {
        if (foodIntake == null) {
            WLOG.d(TAG, "generateFoodIntakeByte :: NULL DATA");
            return null;
        }

        List<Byte> binaryArray = new ArrayList<>();

        //DATAUUID
        binaryArray.add((byte) 0x75);
        if (foodIntake.getDatauuid() != null) {
            add16ByteStringFromStringUUID(binaryArray, foodIntake.getDatauuid());
        } else {
            add4ByteFromTime(binaryArray, 0L);
        }

        //UPDATE_TIME
        binaryArray.add((byte) 0x05);
        if (foodIntake.getUpdateTime() != null) {
            add4ByteFromTime(binaryArray, foodIntake.getUpdateTime());
        } else {
            add4ByteFromTime(binaryArray, 0L);
        }

        //START_TIME
        binaryArray.add((byte) 0x01);
        if (foodIntake.getStartTime() != null) {
            add4ByteFromTime(binaryArray, foodIntake.getStartTime());
        } else {
            add4ByteFromTime(binaryArray, 0L);
        }

        //TIME_OFFSET
        binaryArray.add((byte) 0x03);
        if (foodIntake.getTimeOffset() != null) {
            add4BytesFromLong(binaryArray, foodIntake.getTimeOffset());
        } else {
            add4BytesFromLong(binaryArray, 0L);
        }

        //COMMENT
        binaryArray.add((byte) 0x06);
        if (foodIntake.getComment() != null) {
            addBytesFromString(binaryArray, foodIntake.getComment(), true);
        } else {
            add4BytesFromInteger(binaryArray, 0);
        }

        //CALORIE
        binaryArray.add((byte) 0x07);
        if (foodIntake.getCalorie() != null) {
            add4BytesFromFloat(binaryArray, foodIntake.getCalorie());
        } else {
            add4BytesFromFloat(binaryArray, 0.0F);
        }

        //NAME
        binaryArray.add((byte) 0x08);
        if (foodIntake.getName() != null) {
            addBytesFromString(binaryArray, foodIntake.getName(), true);
        } else {
            add4BytesFromInteger(binaryArray, 0);
        }

        //AMOUNT
        binaryArray.add((byte) 0x09);
        if (foodIntake.getAmount() != null) {
            add4BytesFromFloat(binaryArray, foodIntake.getAmount());
        } else {
            add4BytesFromFloat(binaryArray, 0.0F);
        }

        //UNIT
        binaryArray.add((byte) 0x0A);
        if (foodIntake.getUnit() != null) {
            addBytesFromString(binaryArray, foodIntake.getUnit(), true);
        } else {
            add4BytesFromInteger(binaryArray, 0);
        }

        //FOOD_INFO_ID
        binaryArray.add((byte) 0x0B);
        if (foodIntake.getFoodInfoId() != null) {
            addBytesFromString(binaryArray, foodIntake.getFoodInfoId(), true);
        } else {
            add4BytesFromInteger(binaryArray, 0);
        }

        //MEAL_TYPE
        binaryArray.add((byte) 0x0C);
        if (foodIntake.getMealType() != null) {
            add4BytesFromInteger(binaryArray, foodIntake.getMealType());
        } else {
            add4BytesFromInteger(binaryArray, 0);
        }

        //CREATE_SH_VERSION
        binaryArray.add((byte) 0x97);
        // Tags 0x97 and 0x99 sit far outside the per-field range, and the nutrition model ends
        // with the same two tags. The (byte) cast makes them negative Java bytes (0x97 is -105,
        // 0x99 is -103), while 0x75 stays 117. A reader that compares signed bytes must use those
        // negative values.
        if (foodIntake.getCreateShVersion() != null) {
            add4BytesFromLong(binaryArray, foodIntake.getCreateShVersion());
        } else {
            add4BytesFromLong(binaryArray, 0L);
        }

        //MODIFY_SH_VERSION
        binaryArray.add((byte) 0x99);
        if (foodIntake.getModifyShVersion() != null) {
            add4BytesFromLong(binaryArray, foodIntake.getModifyShVersion());
        } else {
            add4BytesFromLong(binaryArray, 0L);
        }

        // Thirteen tagged entries: 0x75, 0x05, 0x01, 0x03, then 0x06 through 0x0C, then 0x97 and
        // 0x99.
        return binaryArray;
    }

    /**
     * The header matches the intake's (0x75, 0x05, 0x01, 0x03), but here 0x06 is MEAL_TYPE, where
     * the intake uses it for COMMENT. Nutrient tags differ from the food info model too: TOTAL_FAT
     * is 0x0F there and 0x09 here. The tag tables cannot be shared between models. A null input
     * returns null.
     */
    private static List<Byte> generateFoodNutritionByte(FoodNutrition foodNutrition) {
        if (foodNutrition == null) {
            WLOG.d(TAG, "generateFoodNutritionByte :: NULL DATA");
            return null;
        }

        List<Byte> binaryArray = new ArrayList<>();

        //DATAUUID
        binaryArray.add((byte) 0x75);
        if (foodNutrition.getDatauuid() != null) {
            add16ByteStringFromStringUUID(binaryArray, foodNutrition.getDatauuid());
        } else {
            add4ByteFromTime(binaryArray, 0L);
        }

        //UPDATE_TIME
        binaryArray.add((byte) 0x05);
        if (foodNutrition.getUpdateTime() != null) {
            add4ByteFromTime(binaryArray, foodNutrition.getUpdateTime());
        } else {
            add4ByteFromTime(binaryArray, 0L);
        }

        //START_TIME
        binaryArray.add((byte) 0x01);
        if (foodNutrition.getStartTime() != null) {
            add4ByteFromTime(binaryArray, foodNutrition.getStartTime());
        } else {
            add4ByteFromTime(binaryArray, 0L);
        }

        //TIME_OFFSET
        binaryArray.add((byte) 0x03);
        if (foodNutrition.getTimeOffset() != null) {
            add4BytesFromLong(binaryArray, foodNutrition.getTimeOffset());
        } else {
            add4BytesFromLong(binaryArray, 0L);
        }

        //MEAL_TYPE
        binaryArray.add((byte) 0x06);
        if (foodNutrition.getMealType() != null) {
            add4BytesFromInteger(binaryArray, foodNutrition.getMealType());
        } else {
            add4BytesFromInteger(binaryArray, 0);
        }

        //CALORIE
        binaryArray.add((byte) 0x07);
        if (foodNutrition.getCalorie() != null) {
            add4BytesFromFloat(binaryArray, foodNutrition.getCalorie());
        } else {
            add4BytesFromFloat(binaryArray, 0.0F);
        }

        //TITLE
        binaryArray.add((byte) 0x08);
        // TITLE is the only string field in this model. A null title falls back to the integer 0.
        if (foodNutrition.getTitle() != null) {
            addBytesFromString(binaryArray, foodNutrition.getTitle(), true);
        } else {
            add4BytesFromInteger(binaryArray, 0);
        }

        //TOTAL_FAT
        binaryArray.add((byte) 0x09);
        if (foodNutrition.getTotalFat() != null) {
            add4BytesFromFloat(binaryArray, foodNutrition.getTotalFat());
        } else {
            add4BytesFromFloat(binaryArray, 0.0F);
        }

        //SATURATED_FAT
        binaryArray.add((byte) 0x0A);
        if (foodNutrition.getSaturatedFat() != null) {
            add4BytesFromFloat(binaryArray, foodNutrition.getSaturatedFat());
        } else {
            add4BytesFromFloat(binaryArray, 0.0F);
        }

        //POLYSATURATED_FAT
        binaryArray.add((byte) 0x0B);
        if (foodNutrition.getPolysaturatedFat() != null) {
            add4BytesFromFloat(binaryArray, foodNutrition.getPolysaturatedFat());
        } else {
            add4BytesFromFloat(binaryArray, 0.0F);
        }

        //MONOSATURATED_FAT
        binaryArray.add((byte) 0x0C);
        if (foodNutrition.getMonosaturatedFat() != null) {
            add4BytesFromFloat(binaryArray, foodNutrition.getMonosaturatedFat());
        } else {
            add4BytesFromFloat(binaryArray, 0.0F);
        }

        //TRANS_FAT
        binaryArray.add((byte) 0x0D);
        if (foodNutrition.getTransFat() != null) {
            add4BytesFromFloat(binaryArray, foodNutrition.getTransFat());
        } else {
            add4BytesFromFloat(binaryArray, 0.0F);
        }

        //CARBOHYDRATE
        binaryArray.add((byte) 0x0E);
        if (foodNutrition.getCarbohydrate() != null) {
            add4BytesFromFloat(binaryArray, foodNutrition.getCarbohydrate());
        } else {
            add4BytesFromFloat(binaryArray, 0.0F);
        }

        //DIETARY_FIBER
        binaryArray.add((byte) 0x0F);
        if (foodNutrition.getDietaryFiber() != null) {
            add4BytesFromFloat(binaryArray, foodNutrition.getDietaryFiber());
        } else {
            add4BytesFromFloat(binaryArray, 0.0F);
        }

        //SUGAR
        binaryArray.add((byte) 0x10);
        if (foodNutrition.getSugar() != null) {
            add4BytesFromFloat(binaryArray, foodNutrition.getSugar());
        } else {
            add4BytesFromFloat(binaryArray, 0.0F);
        }

        //PROTEIN
        binaryArray.add((byte) 0x11);
        if (foodNutrition.getProtein() != null) {
            add4BytesFromFloat(binaryArray, foodNutrition.getProtein());
        } else {
            add4BytesFromFloat(binaryArray, 0.0F);
        }

        //CHOLESTEROL
        binaryArray.add((byte) 0x12);
        if (foodNutrition.getCholesterol() != null) {
            add4BytesFromFloat(binaryArray, foodNutrition.getCholesterol());
        } else {
            add4BytesFromFloat(binaryArray, 0.0F);
        }

        //SODIUM
        binaryArray.add((byte) 0x13);
        if (foodNutrition.getSodium() != null) {
            add4BytesFromFloat(binaryArray, foodNutrition.getSodium());
        } else {
            add4BytesFromFloat(binaryArray, 0.0F);
        }

        //POTASSIUM
        binaryArray.add((byte) 0x14);
        if (foodNutrition.getPotassium() != null) {
            add4BytesFromFloat(binaryArray, foodNutrition.getPotassium());
        } else {
            add4BytesFromFloat(binaryArray, 0.0F);
        }

        //VITAMIN_A
        binaryArray.add((byte) 0x15);
        if (foodNutrition.getVitaminA() != null) {
            add4BytesFromFloat(binaryArray, foodNutrition.getVitaminA());
        } else {
            add4BytesFromFloat(binaryArray, 0.0F);
        }

        //VITAMIN_C
        binaryArray.add((byte) 0x16);
        if (foodNutrition.getVitaminC() != null) {
            add4BytesFromFloat(binaryArray, foodNutrition.getVitaminC());
        } else {
            add4BytesFromFloat(binaryArray, 0.0F);
        }

        //CALCIUM
        binaryArray.add((byte) 0x17);
        if (foodNutrition.getCalcium() != null) {
            add4BytesFromFloat(binaryArray, foodNutrition.getCalcium());
        } else {
            add4BytesFromFloat(binaryArray, 0.0F);
        }

        //IRON
        binaryArray.add((byte) 0x18);
        if (foodNutrition.getIron() != null) {
            add4BytesFromFloat(binaryArray, foodNutrition.getIron());
        } else {
            add4BytesFromFloat(binaryArray, 0.0F);
        }

        //VITAMIN_D
        binaryArray.add((byte) 0x19);
        if (foodNutrition.getVitaminD() != null) {
            add4BytesFromFloat(binaryArray, foodNutrition.getVitaminD());
        } else {
            add4BytesFromFloat(binaryArray, 0.0F);
        }

        //ADDED_SUGAR
        binaryArray.add((byte) 0x1A);
        if (foodNutrition.getAddedSugar() != null) {
            add4BytesFromFloat(binaryArray, foodNutrition.getAddedSugar());
        } else {
            add4BytesFromFloat(binaryArray, 0.0F);
        }

        //CREATE_SH_VERSION
        binaryArray.add((byte) 0x97);
        if (foodNutrition.getCreateShVersion() != null) {
            add4BytesFromLong(binaryArray, foodNutrition.getCreateShVersion());
        } else {
            add4BytesFromLong(binaryArray, 0L);
        }

        //MODIFY_SH_VERSION
        binaryArray.add((byte) 0x99);
        if (foodNutrition.getModifyShVersion() != null) {
            add4BytesFromLong(binaryArray, foodNutrition.getModifyShVersion());
        } else {
            add4BytesFromLong(binaryArray, 0L);
        }

        // Twenty-seven tagged entries: the four header tags, then 0x06 through 0x1A, then 0x97 and
        // 0x99.
        return binaryArray;
    }


    /**
     * Turns health preference and heart-rate-zone models into flat byte lists. Each value is written
     * as a one-byte tag followed by its payload.
     */

    /**
     * Returns null for a null list and an empty list for an empty one. Entries whose postfix is
     * not recognised add nothing. Direct settings are written in input order. The exercise-setting
     * blocks always come after all of them.
     */
    public static List<Byte> generateHealthPreferenceByte(List<HealthPreferences> list) {
        if (list == null) {
            WLOG.d(TAG, " generateHealthPreferenceByte: Null data ");
            return null;
        }
        // exercise settings are collected per kind and appended as blocks at the end
        List<Byte> coachingBytes = new ArrayList<>();
        List<Byte> autoPauseBytes = new ArrayList<>();
        List<Byte> guideFrequencyBytes = new ArrayList<>();
        List<Byte> pauseWhenTargetReachBytes = new ArrayList<>();
        List<Byte> targetBytes = new ArrayList<>();
        List<Byte> autoLapBytes = new ArrayList<>();
        WLOG.d(TAG, "generateHealthPreferenceByte size: " + list.size());
        List<Byte> reply = new ArrayList<>();
        // This drains the caller's list by removing from the front, so the list is empty on
        // return. A list that does not support remove throws here.
        while (list.size() > 0) {
            HealthPreferences item = list.remove(0);
            String tag = TAG;
            WLOG.d(tag,
                    "Fit3 health settings: " + item.getDatauuid() + " , getInt_value "
                    + item.getInt_value());
            String dataUUIDPostfix = getDataUUIDPostfix(item.getDatauuid());
            // The postfix must not be null, because switching on a null String throws
            // NullPointerException. Keys that differ only in their prefix still land in different
            // cases.
            switch (dataUUIDPostfix) {
                // Auto-lap bytes are only gathered here. They are written once, as tag 66, after
                // the loop.
                case ".autoLap":
                    {
                        List<Byte> bytes = createAutoLapByte(item);
                        if (bytes != null) {
                            autoLapBytes.addAll(bytes);
                        }
                        continue;
                    }
                case "05-alert.high.enable":
                    {
                        reply.add(Byte.valueOf((byte) 17));
                        // The tag byte goes first, then the item's value, which
                        // getHealthPreferenceByte appends to the same list.
                        getHealthPreferenceByte(item, reply);
                        continue;
                    }
                case "10-measure.period":
                    {
                        reply.add(Byte.valueOf((byte) 22));
                        getHealthPreferenceByte(item, reply);
                        continue;
                    }
                case "34-detection.alert.enable":
                    {
                        reply.add(Byte.valueOf((byte) 33));
                        getHealthPreferenceByte(item, reply);
                        continue;
                    }
                // The tag is written only when the payload exists, so a null result leaves no
                // bytes at all. There is no length prefix; the payload carries its own size.
                case "stress.breath_settings":
                    {
                        List<Byte> bytes = createStressBreathSettingsByte(item);
                        if (bytes != null) {
                            reply.add(Byte.valueOf((byte) 55));
                            reply.addAll(bytes);
                        }
                        continue;
                    }
                // This is a length-prefixed record: tag 51, a 4-byte byte count, then the payload.
                // A null payload still writes the tag and a count of 0, so the record stays well
                // formed.
                case "37-symptoms_order":
                    {
                        reply.add(Byte.valueOf((byte) 51));
                        List<Byte> bytes = createOrderTypeHealthPreferenceByte(item);
                        if (bytes != null) {
                            add4BytesFromInteger(reply, bytes.size());
                            reply.addAll(bytes);
                            continue;
                        }
                        add4BytesFromInteger(reply, 0);
                        continue;
                    }
                case "05-measure.period":
                    {
                        reply.add(Byte.valueOf((byte) 16));
                        getHealthPreferenceByte(item, reply);
                        continue;
                    }
                // The old and the new snore option key both map to tag 24, and they encode the
                // same way.
                case "06-snore.setting.option":
                case "06-snore.setting.option_new":
                    {
                        reply.add(Byte.valueOf((byte) 24));
                        getHealthPreferenceByte(item, reply);
                        continue;
                    }
                // Layout: tag 43, a 4-byte update time (0 when missing), then the time of day as a
                // five-character string.
                case "75-startTimeOfDay":
                    {
                        reply.add(Byte.valueOf((byte) 43));
                        if (item.getUpdateTime() != null) {
                            add4ByteFromTime(reply, item.getUpdateTime());
                        } else {
                            add4ByteFromTime(reply, 0L);
                        }
                        String textValue = item.getText_value();
                        // A single-digit hour is padded to five characters, for example "7:30"
                        // becomes "07:30".
                        if (textValue.length() == 4) {
                            textValue = "0" + textValue;
                        }
                        if (textValue.length() == 5) {
                            WLOG.d(tag, "DATA_UUID_75_STARTTIMEOFDAY, startTimeOfDay : " + textValue);
                            addBytesFromString(reply, textValue, false);
                            continue;
                        }
                        // Any other length after padding is replaced by "00:00". This keeps the
                        // record at a fixed size.
                        addBytesFromString(reply, "00:00", false);
                        WLOG.e(tag, "DATA_UUID_75_STARTTIMEOFDAY : " + textValue + " error");
                        continue;
                    }
                case "72-wearable.is_child_account":
                    {
                        reply.add(Byte.valueOf((byte) 46));
                        getHealthPreferenceByte(item, reply);
                        continue;
                    }
                case "34-detection.location.walking.enable":
                    {
                        reply.add(Byte.valueOf((byte) 36));
                        getHealthPreferenceByte(item, reply);
                        continue;
                    }
                case "34-max.hr.auto.update":
                    {
                        reply.add(Byte.valueOf((byte) 63));
                        getHealthPreferenceByte(item, reply);
                        continue;
                    }
                case "34-detection.location.cycling.enable":
                    {
                        reply.add(Byte.valueOf((byte) 38));
                        getHealthPreferenceByte(item, reply);
                        continue;
                    }
                case "34-detection.location.running.enable":
                    {
                        reply.add(Byte.valueOf((byte) 37));
                        getHealthPreferenceByte(item, reply);
                        continue;
                    }
                case "water-cup-settings_capability":
                    {
                        reply.add(Byte.valueOf((byte) 47));
                        List<Byte> bytes = createWaterCupSettingsCapability(item);
                        if (bytes != null) {
                            add4BytesFromInteger(reply, bytes.size());
                            reply.addAll(bytes);
                            continue;
                        }
                        add4BytesFromInteger(reply, 0);
                        continue;
                    }
                case "34-detection.walking.enable":
                    {
                        reply.add(Byte.valueOf((byte) 26));
                        getHealthPreferenceByte(item, reply);
                        continue;
                    }
                case "34-detection.location.walking.option":
                    {
                        reply.add(Byte.valueOf((byte) 39));
                        getHealthPreferenceByte(item, reply);
                        continue;
                    }
                case "34-detection.cycling.enable":
                    {
                        reply.add(Byte.valueOf((byte) 27));
                        getHealthPreferenceByte(item, reply);
                        continue;
                    }
                case "34-detection.location.cycling.option":
                    {
                        reply.add(Byte.valueOf((byte) 41));
                        getHealthPreferenceByte(item, reply);
                        continue;
                    }
                case "34-detection.location.running.option":
                    {
                        reply.add(Byte.valueOf((byte) 40));
                        getHealthPreferenceByte(item, reply);
                        continue;
                    }
                // Workout and favorite lists share createList2Byte and differ only in tag, 49
                // versus 48. Both use a 4-byte length prefix.
                case "34-workout_list2":
                    {
                        reply.add(Byte.valueOf((byte) 49));
                        List<Byte> bytes = createList2Byte(item);
                        if (bytes != null) {
                            add4BytesFromInteger(reply, bytes.size());
                            reply.addAll(bytes);
                            continue;
                        }
                        add4BytesFromInteger(reply, 0);
                        continue;
                    }
                // Same layout as the start time, with tag 44.
                case "75-endTimeOfDay":
                    {
                        reply.add(Byte.valueOf((byte) 44));
                        if (item.getUpdateTime() != null) {
                            add4ByteFromTime(reply, item.getUpdateTime());
                        } else {
                            add4ByteFromTime(reply, 0L);
                        }
                        String textValue = item.getText_value();
                        if (textValue.length() == 4) {
                            textValue = "0" + textValue;
                        }
                        if (textValue.length() == 5) {
                            WLOG.d(tag, "DATA_UUID_75_ENDTIMEOFDAY, endTimeOfDay : " + textValue);
                            addBytesFromString(reply, textValue, false);
                            continue;
                        }
                        addBytesFromString(reply, "00:00", false);
                        WLOG.e(tag, "DATA_UUID_75_ENDTIMEOFDAY : " + textValue + " error");
                        continue;
                    }
                case "05-alert.low.limit":
                    {
                        reply.add(Byte.valueOf((byte) 20));
                        getHealthPreferenceByte(item, reply);
                        continue;
                    }
                // The coaching, auto-pause and pause-when-target-reached settings all go through
                // createExerciseSettingsByte. Each is kept in its own buffer so it ends up in its
                // own block.
                case ".coaching.enable":
                    {
                        List<Byte> bytes = createExerciseSettingsByte(item);
                        if (bytes != null) {
                            coachingBytes.addAll(bytes);
                        }
                        continue;
                    }
                case "34-detection.dynamic.enable":
                    {
                        reply.add(Byte.valueOf((byte) 31));
                        getHealthPreferenceByte(item, reply);
                        continue;
                    }
                case "06-snore_setting_new":
                case "06-snore_setting":
                    {
                        reply.add(Byte.valueOf((byte) 23));
                        getHealthPreferenceByte(item, reply);
                        continue;
                    }
                case "34-detection.rowing.enable":
                    {
                        reply.add(Byte.valueOf((byte) 29));
                        getHealthPreferenceByte(item, reply);
                        continue;
                    }
                // Layout: tag 45, a 4-byte update time, then exactly seven bytes, Monday through
                // Sunday, each 1 or 0.
                case "75-daysOfWeek":
                    {
                        reply.add(Byte.valueOf((byte) 45));
                        if (item.getUpdateTime() != null) {
                            add4ByteFromTime(reply, item.getUpdateTime());
                        } else {
                            add4ByteFromTime(reply, 0L);
                        }
                        String textValue = item.getText_value();
                        WLOG.d(tag, "DATA_UUID_75_DAYSOFWEEK, daysOfWeek : " + textValue);
                        try {
                            HealthPreferences.DaysOfWeek week = new Gson()
                                    .fromJson(textValue, HealthPreferences.DaysOfWeek.class);
                            // Every day must be present. If even one is missing, all seven bytes
                            // are written as 0 rather than a partial week.
                            if (week != null && week.getMon() != null && week.getTue() != null && week.getWed() != null
                                    && week.getThu() != null && week.getFri() != null && week.getSat() != null
                                    && week.getSun() != null) {
                                reply.add(Byte.valueOf((byte) (week.getMon().booleanValue() ? 1 : 0)));
                                reply.add(Byte.valueOf((byte) (week.getTue().booleanValue() ? 1 : 0)));
                                reply.add(Byte.valueOf((byte) (week.getWed().booleanValue() ? 1 : 0)));
                                reply.add(Byte.valueOf((byte) (week.getThu().booleanValue() ? 1 : 0)));
                                reply.add(Byte.valueOf((byte) (week.getFri().booleanValue() ? 1 : 0)));
                                reply.add(Byte.valueOf((byte) (week.getSat().booleanValue() ? 1 : 0)));
                                reply.add(Byte.valueOf((byte) (week.getSun().booleanValue() ? 1 : 0)));
                                continue;
                            }
                            WLOG.w(tag, "DATA_UUID_75_DAYSOFWEEK, daysOfWeek : null");
                            reply.add(Byte.valueOf((byte) 0));
                            reply.add(Byte.valueOf((byte) 0));
                            reply.add(Byte.valueOf((byte) 0));
                            reply.add(Byte.valueOf((byte) 0));
                            reply.add(Byte.valueOf((byte) 0));
                            reply.add(Byte.valueOf((byte) 0));
                            reply.add(Byte.valueOf((byte) 0));
                            continue;
                        } catch (Exception e) {
                            WLOG.e(TAG, "DATA_UUID_75_DAYSOFWEEK, daysOfWeek : Exception : " + e.getLocalizedMessage());
                            reply.add(Byte.valueOf((byte) 0));
                            reply.add(Byte.valueOf((byte) 0));
                            reply.add(Byte.valueOf((byte) 0));
                            reply.add(Byte.valueOf((byte) 0));
                            reply.add(Byte.valueOf((byte) 0));
                            reply.add(Byte.valueOf((byte) 0));
                            reply.add(Byte.valueOf((byte) 0));
                            continue;
                        }
                    }
                case "05-alert.high.limit":
                    {
                        reply.add(Byte.valueOf((byte) 18));
                        getHealthPreferenceByte(item, reply);
                        continue;
                    }
                case ".autoPause.enable":
                    {
                        List<Byte> bytes = createExerciseSettingsByte(item);
                        if (bytes != null) {
                            autoPauseBytes.addAll(bytes);
                        }
                        continue;
                    }
                case "34-detection.swimming.enable":
                    {
                        reply.add(Byte.valueOf((byte) 30));
                        getHealthPreferenceByte(item, reply);
                        continue;
                    }
                case "34-stats.on.locked.screen.enable":
                    {
                        reply.add(Byte.valueOf((byte) 58));
                        getHealthPreferenceByte(item, reply);
                        continue;
                    }
                case "34-detection.location.enable":
                    {
                        reply.add(Byte.valueOf((byte) 32));
                        getHealthPreferenceByte(item, reply);
                        continue;
                    }
                case "34-detection.running.only.enable":
                    {
                        reply.add(Byte.valueOf((byte) 35));
                        getHealthPreferenceByte(item, reply);
                        continue;
                    }
                case "34-detection.workout.enable":
                    {
                        reply.add(Byte.valueOf((byte) 25));
                        getHealthPreferenceByte(item, reply);
                        continue;
                    }
                case ".guideFrequency":
                    {
                        List<Byte> bytes = createGuideFrequencyByte(item);
                        if (bytes != null) {
                            guideFrequencyBytes.addAll(bytes);
                        }
                        continue;
                    }
                case "37-moods_order":
                    {
                        reply.add(Byte.valueOf((byte) 52));
                        List<Byte> bytes = createOrderTypeHealthPreferenceByte(item);
                        if (bytes != null) {
                            add4BytesFromInteger(reply, bytes.size());
                            reply.addAll(bytes);
                            continue;
                        }
                        add4BytesFromInteger(reply, 0);
                        continue;
                    }
                case ".pauseWhenTargetReach":
                    {
                        List<Byte> bytes = createExerciseSettingsByte(item);
                        if (bytes != null) {
                            pauseWhenTargetReachBytes.addAll(bytes);
                        }
                        continue;
                    }
                case "cycle.period_prediction":
                    {
                        reply.add(Byte.valueOf((byte) 54));
                        getHealthPreferenceByte(item, reply);
                        continue;
                    }
                case "05-alert.low.enable":
                    {
                        reply.add(Byte.valueOf((byte) 19));
                        getHealthPreferenceByte(item, reply);
                        continue;
                    }
                case "08-measure.period":
                    {
                        reply.add(Byte.valueOf((byte) 21));
                        getHealthPreferenceByte(item, reply);
                        continue;
                    }
                // As with water and stress settings, tag 57 is written only when there is a
                // payload.
                case "food-target-settings":
                    {
                        List<Byte> bytes = createFoodTargetSettingsByte(item);
                        if (bytes != null) {
                            reply.add(Byte.valueOf((byte) 57));
                            reply.addAll(bytes);
                        }
                        continue;
                    }
                case "37-disclaimer_agreed":
                    {
                        reply.add(Byte.valueOf((byte) 50));
                        getHealthPreferenceByte(item, reply);
                        continue;
                    }
                // Target bytes are only gathered here. They are written once, as tag 65, after the
                // loop.
                case ".target":
                    {
                        List<Byte> bytes = createTargetByte(item);
                        if (bytes != null) {
                            targetBytes.addAll(bytes);
                        }
                        continue;
                    }
                case "34-during.audioGuide.enable":
                    {
                        reply.add(Byte.valueOf((byte) 59));
                        getHealthPreferenceByte(item, reply);
                        continue;
                    }
                case "34-favorite_list2":
                    {
                        reply.add(Byte.valueOf((byte) 48));
                        List<Byte> bytes = createList2Byte(item);
                        if (bytes != null) {
                            add4BytesFromInteger(reply, bytes.size());
                            reply.addAll(bytes);
                            continue;
                        }
                        add4BytesFromInteger(reply, 0);
                        continue;
                    }
                case "cycle.fertile_window_prediction":
                    {
                        reply.add(Byte.valueOf((byte) 53));
                        getHealthPreferenceByte(item, reply);
                        continue;
                    }
                case "34-detection.elliptical.enable":
                    {
                        reply.add(Byte.valueOf((byte) 28));
                        getHealthPreferenceByte(item, reply);
                        continue;
                    }
                case "water-target-settings":
                    {
                        List<Byte> bytes = createWaterTargetSettingsByte(item);
                        if (bytes != null) {
                            reply.add(Byte.valueOf((byte) 56));
                            reply.addAll(bytes);
                        }
                        continue;
                    }
                case "75-alert.enable":
                    {
                        reply.add(Byte.valueOf((byte) 42));
                        getHealthPreferenceByte(item, reply);
                        continue;
                    }
                case "oobe.sensitive_data_agreement":
                    {
                        reply.add(Byte.valueOf((byte) 67));
                        getHealthPreferenceByte(item, reply);
                        continue;
                    }
                case "34-detection.walking.only.enable":
                    {
                        reply.add(Byte.valueOf((byte) 34));
                        getHealthPreferenceByte(item, reply);
                        continue;
                    }
                // An unknown key is logged and skipped, with no tag and no payload written.
                default:
                    WLOG.w(tag,
                            "No match Fit3 health settings: " + item.getDatauuid() + " , value "
                            + item.getInt_value());
                    continue;
            }
        }
        // Each block is written as a tag, a 4-byte total length, then the concatenated entries. A
        // block is written only when its buffer is strictly larger than the limit. A coaching
        // buffer of exactly 8 bytes is dropped; one of 9 bytes or more is written.
        if (coachingBytes.size() > 8) {
            reply.add(Byte.valueOf((byte) 60));
            add4BytesFromInteger(reply, coachingBytes.size());
            reply.addAll(coachingBytes);
        }
        if (autoPauseBytes.size() > 8) {
            reply.add(Byte.valueOf((byte) 61));
            add4BytesFromInteger(reply, autoPauseBytes.size());
            reply.addAll(autoPauseBytes);
        }
        // Guide frequency uses a limit of 21 bytes instead of 8. A 21-byte buffer is dropped; a
        // 22-byte buffer is written.
        if (guideFrequencyBytes.size() > 21) {
            reply.add(Byte.valueOf((byte) 62));
            add4BytesFromInteger(reply, guideFrequencyBytes.size());
            reply.addAll(guideFrequencyBytes);
        }
        // Tag 63 is not used here. It belongs to the max HR auto-update setting written inside the
        // loop, so the block tags run 60, 61, 62, 64, 65, 66.
        if (pauseWhenTargetReachBytes.size() > 8) {
            reply.add(Byte.valueOf((byte) 64));
            add4BytesFromInteger(reply, pauseWhenTargetReachBytes.size());
            reply.addAll(pauseWhenTargetReachBytes);
        }
        // Targets share the 21-byte limit with guide frequency.
        if (targetBytes.size() > 21) {
            reply.add(Byte.valueOf((byte) 65));
            add4BytesFromInteger(reply, targetBytes.size());
            reply.addAll(targetBytes);
        }
        // Auto-lap uses a limit of 17 bytes.
        if (autoLapBytes.size() > 17) {
            reply.add(Byte.valueOf((byte) 66));
            add4BytesFromInteger(reply, autoLapBytes.size());
            reply.addAll(autoLapBytes);
        }
        return reply;
    }

    /**
     * Builds a single heart-rate-zone record. Returns null for a null zone. Every field is a tag
     * byte plus a fixed-width value, and a missing value is written as 0 so the field is still
     * present.
     */
    public static List<Byte> generateHrZoneByte(ExerciseHrZone zone) {
        if (zone == null) {
            WLOG.d(TAG, " generateHrZoneByte: Null data ");
            return null;
        }
        List<Byte> reply = new ArrayList<>();
        // The record opens with the marker byte 117. The fields follow in a fixed order.
        reply.add(Byte.valueOf((byte) 117));
        if (zone.getDatauuid() != null) {
            add16ByteStringFromStringUUID(reply, zone.getDatauuid());
        } else {
            add4ByteFromTime(reply, 0L);
        }
        reply.add(Byte.valueOf((byte) 5));
        if (zone.getUpdateTime() != null) {
            add4ByteFromTime(reply, zone.getUpdateTime());
        } else {
            add4ByteFromTime(reply, 0L);
        }
        // Java bytes are signed. (byte) -105 is 0x97, which is 151 unsigned. The -103 tag below is
        // 0x99, which is 153.
        reply.add(Byte.valueOf((byte) -105));
        if (zone.getCreateShVersion() != null) {
            add4BytesFromLong(reply, zone.getCreateShVersion());
        } else {
            add4BytesFromLong(reply, 0L);
        }
        reply.add(Byte.valueOf((byte) -103));
        if (zone.getModifyShVersion() != null) {
            add4BytesFromLong(reply, zone.getModifyShVersion());
        } else {
            add4BytesFromLong(reply, 0L);
        }
        reply.add(Byte.valueOf((byte) 1));
        if (zone.getStartTime() != null) {
            add4ByteFromTime(reply, zone.getStartTime());
        } else {
            add4ByteFromTime(reply, 0L);
        }
        reply.add(Byte.valueOf((byte) 3));
        // The time offset is written with add4BytesFromLong, like the version stamps, not with the
        // time helper used for the start and update times.
        if (zone.getTimeOffset() != null) {
            add4BytesFromLong(reply, zone.getTimeOffset());
        } else {
            add4BytesFromLong(reply, 0L);
        }
        // The version is the only int field written in 4 bytes. The heart-rate fields below take 2
        // bytes each.
        reply.add(Byte.valueOf((byte) 20));
        if (zone.getVersion() != null) {
            add4BytesFromInteger(reply, zone.getVersion());
        } else {
            add4BytesFromInteger(reply, 0);
        }
        // Custom max HR, auto max HR, at and ant use tags 16 to 19 in that order, each followed by
        // a 2-byte value.
        reply.add(Byte.valueOf((byte) 16));
        if (zone.getMaxHrCustom() != null) {
            add2BytesFromInt(reply, zone.getMaxHrCustom());
        } else {
            add2BytesFromInt(reply, 0);
        }
        reply.add(Byte.valueOf((byte) 17));
        if (zone.getMaxHrAuto() != null) {
            add2BytesFromInt(reply, zone.getMaxHrAuto());
        } else {
            add2BytesFromInt(reply, 0);
        }
        reply.add(Byte.valueOf((byte) 18));
        if (zone.getAt() != null) {
            add2BytesFromInt(reply, zone.getAt());
        } else {
            add2BytesFromInt(reply, 0);
        }
        reply.add(Byte.valueOf((byte) 19));
        if (zone.getAnt() != null) {
            add2BytesFromInt(reply, zone.getAnt());
        } else {
            add2BytesFromInt(reply, 0);
        }
        return reply;
    }

    /**
     * Turns health model objects into flat byte lists. Each field is one tag byte followed by its
     * value, and a null field is written as zero, so every tag listed in a method always appears in
     * the output.
     */

    /**
     * Writes a fixed tag sequence: 0x75, 0x05, 0x97, 0x99, 0x01, 0x03, 0x12, 0x10, 0x11. The
     * create and modify versions (0x97, 0x99) come right after the header here, but at the end in
     * the other records. Returns null, not an empty list, when data is null, so callers must
     * check.
     */
    public static List<Byte> generateHrZoneSettingsByte(ExerciseHrZoneSettings data){
        List<Byte> hrZoneByte = new ArrayList<>();
        if(data == null){
            WLOG.d(TAG," generateHrZoneByte: Null data ");
            return null;
        }
        hrZoneByte.add((byte) 0x75);
        // A missing uuid goes through the time helper with 0 instead of the uuid helper, so the
        // value after 0x75 is built differently depending on whether the uuid is present.
        if (data.getDatauuid() != null) {
            add16ByteStringFromStringUUID(hrZoneByte, data.getDatauuid());
        } else {
            add4ByteFromTime(hrZoneByte, (long) 0);
        }
        hrZoneByte.add((byte) 0x05);
        if (data.getUpdateTime() != null) {
            add4ByteFromTime(hrZoneByte, data.getUpdateTime());
        } else {
            add4ByteFromTime(hrZoneByte, (long) 0);
        }
        hrZoneByte.add((byte) 0x97);
        if (data.getCreateShVersion() != null) {
            add4BytesFromLong(hrZoneByte, data.getCreateShVersion());
        } else {
            add4BytesFromLong(hrZoneByte, (long) 0);
        }
        hrZoneByte.add((byte) 0x99);
        if (data.getModifyShVersion() != null) {
            add4BytesFromLong(hrZoneByte, data.getModifyShVersion());
        } else {
            add4BytesFromLong(hrZoneByte, (long) 0);
        }
        hrZoneByte.add((byte) 0x01);
        if (data.getStartTime() != null) {
            add4ByteFromTime(hrZoneByte, data.getStartTime());
        } else {
            add4ByteFromTime(hrZoneByte, (long) 0);
        }
        hrZoneByte.add((byte) 0x03);
        if (data.getTimeOffset() != null) {
            add4BytesFromLong(hrZoneByte, data.getTimeOffset());
        } else {
            add4BytesFromLong(hrZoneByte, (long) 0);
        }
        hrZoneByte.add((byte) 0x12);
        if (data.getVersion() != null) {
            add4BytesFromInteger(hrZoneByte, data.getVersion());
        } else {
            add4BytesFromInteger(hrZoneByte, (int) 0);
        }
        hrZoneByte.add((byte) 0x10);
        // A null id is written as an integer zero in place of the string encoding.
        if (data.getExerciseId() != null) {
            addBytesFromString(hrZoneByte, data.getExerciseId(), true);
        } else {
            add4BytesFromInteger(hrZoneByte, (int) 0);
        }
        hrZoneByte.add((byte) 0x11);
        if (data.getZoneType() != null) {
            add2BytesFromInt(hrZoneByte, data.getZoneType());
        } else {
            add2BytesFromInt(hrZoneByte, (int) 0);
        }

        return hrZoneByte;
    }

    /**
     * Builds the body of a CyclePreferred log list. Unlike the flat records, each section here is
     * optional: its tag is written only when its list is non-null, so a null list leaves out the
     * whole section. Sections are written in the order 0x13, 0x15, 0x14, not in numeric order.
     */
    private static List<Byte> generateLogListBytes(CyclePreferred.LogList data){
        if(data == null){
            WLOG.d(TAG, " generateLogListBytes: Null data ");
            return null;
        }
        List<Byte> logListBytes = new ArrayList<>();

        if(data.getCustomLogName() != null){
            logListBytes.add((byte) 0x13);
            List<Byte> logCustomNameListBytes = new ArrayList<>();
            // A null name still writes an integer zero, so it keeps its place in the sequence.
            // Null entries in the other two lists are skipped entirely.
            for (String customLog : data.getCustomLogName()) {
                if (customLog != null) {
                    addBytesFromString(logCustomNameListBytes, customLog, true);
                } else {
                    add4BytesFromInteger(logCustomNameListBytes, (int)0);
                }
            }
            // The length written before a section is the number of bytes in it, not the number of
            // entries. For example, three names that add 8 bytes each give a prefix of 24. A
            // non-null but empty list still writes its tag followed by a length of 0.
            if(!logCustomNameListBytes.isEmpty()){
                add4BytesFromInteger(logListBytes, logCustomNameListBytes.size());
                logListBytes.addAll(logCustomNameListBytes);
            }else{
                add4BytesFromInteger(logListBytes, (int) 0);
            }
        }
        if(data.getFrequentLogsList() != null){
            logListBytes.add((byte) 0x15);
            List<Byte> frequentLogListBytes = new ArrayList<>();
            for (CyclePreferred.FrequentLogsList frequentLogs : data.getFrequentLogsList()) {
                // A null entry adds nothing, so the byte length shrinks and no placeholder marks
                // the skipped entry.
                if (frequentLogs != null) {
                    add1BytesFromInteger(frequentLogListBytes,
                            frequentLogs.getOrderedLogType() != null ? frequentLogs.getOrderedLogType() : 0);
                    add1BytesFromInteger(frequentLogListBytes,
                            frequentLogs.getOrderedLogId() != null ? frequentLogs.getOrderedLogId() : 0);
                }
            }
            if(!frequentLogListBytes.isEmpty()) {
                add4BytesFromInteger(logListBytes, frequentLogListBytes.size());
                logListBytes.addAll(frequentLogListBytes);
            }else{
                add4BytesFromInteger(logListBytes, (int) 0);
            }
        }
        if(data.getAllLogsFrequency() != null){
            logListBytes.add((byte) 0x14);
            List<Byte> allLogFrequencyBytes = new ArrayList<>();
            // Each entry is written as type, id, count, then time, in that order. A null part of
            // an entry becomes 0, so a non-null entry always adds all four values.
            for (CyclePreferred.AllFrequencyLogList allFrequencyLogList : data.getAllLogsFrequency()) {
                if (allFrequencyLogList != null) {
                    add1BytesFromInteger(allLogFrequencyBytes,
                            allFrequencyLogList.getLogType() != null ? allFrequencyLogList.getLogType() : 0);
                    add1BytesFromInteger(allLogFrequencyBytes,
                            allFrequencyLogList.getLogId() != null ? allFrequencyLogList.getLogId() : 0);
                    add4BytesFromInteger(allLogFrequencyBytes,
                            allFrequencyLogList.getCount() != null ? allFrequencyLogList.getCount() : 0);
                    add4ByteFromTime(allLogFrequencyBytes,
                            allFrequencyLogList.getLogTime() != null ? allFrequencyLogList.getLogTime() : 0);
                }
            }
            if(!allLogFrequencyBytes.isEmpty()){
                add4BytesFromInteger(logListBytes, allLogFrequencyBytes.size());
                logListBytes.addAll(allLogFrequencyBytes);
            }else{
                add4BytesFromInteger(logListBytes, (int) 0);
            }
        }

        return logListBytes;
    }

    /**
     * Writes tags 0x75, 0x05, 0x10 through 0x19, 0x1B, 0x1C, 0x97 and 0x99, always in this order.
     * Returns null for null input, and also when any write throws.
     */
    public static List<Byte> generatePedometerDaySummaryByte(PedometerDaySummary data){
        if(data == null){
            WLOG.d(TAG," generatePedometerDaySummaryByte: Null data ");
            return null;
        }
        List<Byte> pedometerDaySummaryBytes = new ArrayList<>();
        // Any exception in the helpers discards the partly built list and returns null, so callers
        // never receive a truncated record.
        try{
            pedometerDaySummaryBytes.add((byte) 0x75);
            if (data.getDatauuid() != null) {
                add16ByteStringFromStringUUID(pedometerDaySummaryBytes, data.getDatauuid());
            } else {
                add4ByteFromTime(pedometerDaySummaryBytes, (long) 0);
            }
            pedometerDaySummaryBytes.add((byte) 0x05);
            if (data.getUpdateTime() != null) {
                add4ByteFromTime(pedometerDaySummaryBytes, data.getUpdateTime());
            } else {
                add4ByteFromTime(pedometerDaySummaryBytes, (long) 0);
            }
            pedometerDaySummaryBytes.add((byte) 0x10);
            if (data.getDayTime() != null) {
                add4ByteFromTime(pedometerDaySummaryBytes, data.getDayTime());
            } else {
                add4ByteFromTime(pedometerDaySummaryBytes, (long) 0);
            }
            pedometerDaySummaryBytes.add((byte) 0x11);
            if (data.getRecommendation() != null) {
                add4BytesFromInteger(pedometerDaySummaryBytes, data.getRecommendation());
            } else {
                add4BytesFromInteger(pedometerDaySummaryBytes, (int) 0);
            }
            pedometerDaySummaryBytes.add((byte) 0x12);
            if (data.getStepCount() != null) {
                add4BytesFromInteger(pedometerDaySummaryBytes, data.getStepCount());
            } else {
                add4BytesFromInteger(pedometerDaySummaryBytes, (int) 0);
            }
            pedometerDaySummaryBytes.add((byte) 0x13);
            if (data.getWalkStepCount() != null) {
                add4BytesFromInteger(pedometerDaySummaryBytes, data.getWalkStepCount());
            } else {
                add4BytesFromInteger(pedometerDaySummaryBytes, (int) 0);
            }
            pedometerDaySummaryBytes.add((byte) 0x14);
            if (data.getRunStepCount() != null) {
                add4BytesFromInteger(pedometerDaySummaryBytes, data.getRunStepCount());
            } else {
                add4BytesFromInteger(pedometerDaySummaryBytes, (int) 0);
            }
            pedometerDaySummaryBytes.add((byte) 0x15);
            // Speed, calorie and distance go through the float helper. A null value becomes 0.0f.
            if (data.getSpeed() != null) {
                add4BytesFromFloat(pedometerDaySummaryBytes, data.getSpeed());
            } else {
                add4BytesFromFloat(pedometerDaySummaryBytes, (float) 0);
            }
            pedometerDaySummaryBytes.add((byte) 0x16);
            if (data.getCalorie() != null) {
                add4BytesFromFloat(pedometerDaySummaryBytes, data.getCalorie());
            } else {
                add4BytesFromFloat(pedometerDaySummaryBytes, (float) 0);
            }
            pedometerDaySummaryBytes.add((byte) 0x17);
            if (data.getDistance() != null) {
                add4BytesFromFloat(pedometerDaySummaryBytes, data.getDistance());
            } else {
                add4BytesFromFloat(pedometerDaySummaryBytes, (float) 0);
            }
            pedometerDaySummaryBytes.add((byte) 0x18);
            if (data.getHealthyStep() != null) {
                add4BytesFromInteger(pedometerDaySummaryBytes, data.getHealthyStep());
            } else {
                add4BytesFromInteger(pedometerDaySummaryBytes, (int) 0);
            }
            pedometerDaySummaryBytes.add((byte) 0x19);
            if (data.getActiveTime() != null) {
                add4ByteFromTime(pedometerDaySummaryBytes, data.getActiveTime());
            } else {
                add4ByteFromTime(pedometerDaySummaryBytes, (long) 0);
            }
            // The achievement is a nested block with a length prefix. The prefix counts bytes, not
            // entries. A null achievement, a null result or an empty result all write a length of
            // 0 with no body.
            pedometerDaySummaryBytes.add((byte) 0x1B);
            PedometerDaySummary.PedometerDaySummaryAchievement achievement = data.getAchievement();
            if(achievement != null) {
                List<Byte> achievementListBytes = createPedoDaySummaryAchievementByte(achievement);
                if(achievementListBytes != null && !achievementListBytes.isEmpty()) {
                    add4BytesFromInteger(pedometerDaySummaryBytes, achievementListBytes.size());
                    pedometerDaySummaryBytes.addAll(achievementListBytes);
                }else{
                    add4BytesFromInteger(pedometerDaySummaryBytes, (int) 0);
                }
            }else{
                add4BytesFromInteger(pedometerDaySummaryBytes, (int) 0);
            }
            pedometerDaySummaryBytes.add((byte) 0x1C);
            if (data.getSourcePackageName() != null) {
                addBytesFromString(pedometerDaySummaryBytes, data.getSourcePackageName(), true);
            } else {
                add4BytesFromInteger(pedometerDaySummaryBytes, (int) 0);
            }
            pedometerDaySummaryBytes.add((byte) 0x97);
            if (data.getCreateShVersion() != null) {
                add4BytesFromLong(pedometerDaySummaryBytes, data.getCreateShVersion());
            } else {
                add4BytesFromLong(pedometerDaySummaryBytes, (long) 0);
            }
            pedometerDaySummaryBytes.add((byte) 0x99);
            if (data.getModifyShVersion() != null) {
                add4BytesFromLong(pedometerDaySummaryBytes, data.getModifyShVersion());
            } else {
                add4BytesFromLong(pedometerDaySummaryBytes, (long) 0);
            }
        }catch (Exception e){
            WLOG.exel(TAG,e);
            return null;
        }
        return pedometerDaySummaryBytes;
    }

    /**
     * Writes tags 0x75, 0x05, 0x10 through 0x17, 0x97 and 0x99 in that order. Returns null for a
     * null mission. There is no try/catch here, so exceptions from the helpers reach the caller.
     */
    private static List<Byte> generateSleepCoachingMissionByte(SleepCoachingMission mission){
        if(mission == null){
            WLOG.d(TAG, "generateSleepCoachingMissionByte :: null data");
            return null;
        }
        List<Byte> missionBytes = new ArrayList<>();
        missionBytes.add((byte)0x75);
        if(mission.getDatauuid() != null){
            add16ByteStringFromStringUUID(missionBytes, mission.getDatauuid());
        }else {
            add4ByteFromTime(missionBytes, (long) 0);
        }

        missionBytes.add((byte) 0x05);
        if (mission.getUpdateTime() != null) {
            add4ByteFromTime(missionBytes, mission.getUpdateTime());
        } else {
            add4ByteFromTime(missionBytes, (long) 0);
        }
        missionBytes.add((byte) 0x10);
        // The session id uses the same uuid helper as the datauuid, and its null branch falls back
        // to the time helper with 0 in the same way.
        if (mission.getSessionID() != null) {
            add16ByteStringFromStringUUID(missionBytes, mission.getSessionID());
        } else {
            add4ByteFromTime(missionBytes, (long) 0);
        }
        missionBytes.add((byte) 0x11);
        // Day index, done flag, priority and key-habit flag use the one-byte helper. The missionID
        // and answer strings use the string helper, and a null string becomes an integer zero.
        if (mission.getDayIndex() != null) {
            add1BytesFromInteger(missionBytes, mission.getDayIndex());
        } else {
            add1BytesFromInteger(missionBytes, 0);
        }
        missionBytes.add((byte) 0x12);
        if (mission.getIsDone() != null) {
            add1BytesFromInteger(missionBytes, mission.getIsDone());
        } else {
            add1BytesFromInteger(missionBytes, 0);
        }
        missionBytes.add((byte) 0x13);
        if (mission.getMissionID() != null) {
            addBytesFromString(missionBytes, mission.getMissionID(), true);
        } else {
            add4BytesFromInteger(missionBytes, 0);
        }

        missionBytes.add((byte) 0x14);
        if (mission.getAnswer() != null) {
            addBytesFromString(missionBytes, mission.getAnswer(), true);
        } else {
            add4BytesFromInteger(missionBytes, 0);
        }

        missionBytes.add((byte) 0x15);
        if (mission.getPriority() != null) {
            add1BytesFromInteger(missionBytes, mission.getPriority());
        } else {
            add1BytesFromInteger(missionBytes, 0);
        }

        missionBytes.add((byte) 0x16);
        if (mission.getIsKeyHabit() != null) {
            add1BytesFromInteger(missionBytes, mission.getIsKeyHabit());
        } else {
            add1BytesFromInteger(missionBytes, 0);
        }

        missionBytes.add((byte) 0x17);
        if (mission.getDataVersion() != null) {
            add4BytesFromInteger(missionBytes, mission.getDataVersion());
        } else {
            add4BytesFromInteger(missionBytes, 0);
        }

        missionBytes.add((byte) 0x97);
        if (mission.getCreateShVersion() != null) {
            add4BytesFromLong(missionBytes, mission.getCreateShVersion());
        } else {
            add4BytesFromLong(missionBytes, 0L);
        }

        missionBytes.add((byte) 0x99);
        if (mission.getModifyShVersion() != null) {
            add4BytesFromLong(missionBytes, mission.getModifyShVersion());
        } else {
            add4BytesFromLong(missionBytes, 0L);
        }

        return missionBytes;
    }

    /**
     * Writes tags 0x75, 0x05, 0x10 through 0x16, 0x97 and 0x99 in that order. Start and end dates
     * use the time helper, type and report-read flag use the one-byte helper, and the version and
     * count fields use the integer helper. Returns null for a null session.
     */
    private static List<Byte> generateSleepCoachingSessionByte(SleepCoachingSession insightSession){
        if(insightSession == null){
            WLOG.d(TAG, "generateSleepCoachingSessionByte :: null data");
            return null;
        }
        List<Byte> sessionBytes = new ArrayList<>();
        sessionBytes.add((byte)0x75);
        if(insightSession.getDatauuid() != null){
            add16ByteStringFromStringUUID(sessionBytes, insightSession.getDatauuid());
        }else{
            add4ByteFromTime(sessionBytes, (long)0);
        }

        sessionBytes.add((byte)0x05);
        if(insightSession.getUpdateTime() != null){
            add4ByteFromTime(sessionBytes, insightSession.getUpdateTime());
        }else{
            add4ByteFromTime(sessionBytes, (long)0);
        }
        sessionBytes.add((byte)0x10);
        if(insightSession.getStartDate() != null){
            add4ByteFromTime(sessionBytes, insightSession.getStartDate());
        }else{
            add4ByteFromTime(sessionBytes, (long)0);
        }
        sessionBytes.add((byte)0x11);
        if(insightSession.getEndDate() != null){
            add4ByteFromTime(sessionBytes, insightSession.getEndDate());
        }else{
            add4ByteFromTime(sessionBytes, (long)0);
        }

        sessionBytes.add((byte)0x12);
        if(insightSession.getType() != null){
            add1BytesFromInteger(sessionBytes, insightSession.getType());
        }else{
            add1BytesFromInteger(sessionBytes, 0);
        }

        sessionBytes.add((byte)0x13);
        if(insightSession.getIsReportRead() != null){
            add1BytesFromInteger(sessionBytes, insightSession.getIsReportRead());
        }else{
            add1BytesFromInteger(sessionBytes, 0);
        }

        sessionBytes.add((byte)0x14);
        if(insightSession.getDataVersion() != null){
            add4BytesFromInteger(sessionBytes, insightSession.getDataVersion());
        }else {
            add4BytesFromInteger(sessionBytes, 0);
        }
        sessionBytes.add((byte)0x15);
        if(insightSession.getMissionCount() != null){
            add4BytesFromInteger(sessionBytes, insightSession.getMissionCount());
        }else {
            add4BytesFromInteger(sessionBytes, 0);
        }
        sessionBytes.add((byte)0x16);
        if(insightSession.getContentsVersion() != null){
            add4BytesFromInteger(sessionBytes, insightSession.getContentsVersion());
        }else {
            add4BytesFromInteger(sessionBytes, 0);
        }
        sessionBytes.add((byte)0x97);
        if(insightSession.getCreateShVersion() != null){
            add4BytesFromLong(sessionBytes, insightSession.getCreateShVersion());
        }else {
            add4BytesFromLong(sessionBytes, 0L);
        }
        sessionBytes.add((byte)0x99);
        if(insightSession.getModifyShVersion() != null){
            add4BytesFromLong(sessionBytes, insightSession.getModifyShVersion());
        }else{
            add4BytesFromLong(sessionBytes, 0L);
        }

        return sessionBytes;
    }

    /**
     * Turns the health model objects into lists of tagged bytes. A one-byte field tag comes before
     * every value.
     */

    /**
     * Returns the first known setting suffix the key ends with. When none matches, it returns the
     * whole key unchanged, so callers cannot tell "no suffix" from a key that is itself a suffix.
     * The key must not be null.
     */
    public static String getDataUUIDPostfix(String str) {
        if (str.endsWith(".coaching.enable")) {
            return ".coaching.enable";
        }
        if (str.endsWith(".guideFrequency")) {
            return ".guideFrequency";
        }
        if (str.endsWith(".autoPause.enable")) {
            return ".autoPause.enable";
        }
        if (str.endsWith(".pauseWhenTargetReach")) {
            return ".pauseWhenTargetReach";
        }
        if (str.endsWith(".target")) {
            return ".target";
        }
        // ".autoLap" is checked last. None of the listed suffixes ends with another, so only one
        // of them can match a given key.
        return str.endsWith(".autoLap") ? ".autoLap" : str;
    }

    /**
     * Appends a preference as its update time followed by one value byte. Nothing is appended when
     * either argument is null. A null update time is written as time 0.
     */
    public static void getHealthPreferenceByte(HealthPreferences healthPreferences, List<Byte> list) {
        if (healthPreferences == null) {
            WLOG.d(TAG, " generateHealthPreferenceByte: healthPreferences Null");
        } else if (list == null) {
            WLOG.d(TAG, " generateHealthPreferenceByte: healthPreferenceDataByte Null");
        } else {
            if (healthPreferences.getUpdateTime() != null) {
                add4ByteFromTime(list, healthPreferences.getUpdateTime());
            } else {
                add4ByteFromTime(list, 0L);
            }
            // Only the low 8 bits of the value survive. For example, 300 (0x12C) is sent as 44
            // (0x2C).
            list.add(Byte.valueOf((byte) (healthPreferences.getInt_value().intValue() & 255)));
        }
    }

    /**
     * Serializes one combined sleep record as a flat run of tag bytes, each followed by its value.
     * Null input is logged and gives null, not an empty list. Every field up to tag 38 and both
     * trailing version fields are always emitted; a missing value is written as zero, so the
     * layout is the same for every record.
     */
    private static List<Byte> generateSleepCombinedByte(SleepCombined sleepCombined) {
        if (sleepCombined == null) {
            WLOG.i(TAG, "generateSleepCombinedByte :: NULL DATA");
            return null;
        }
        List<Byte> arrayList = new ArrayList<>();
        // The tag 117 leads every record, so the identifier is always the first field.
        arrayList.add(Byte.valueOf((byte) 117));
        if (sleepCombined.getDatauuid() != null) {
            add16ByteStringFromStringUUID(arrayList, sleepCombined.getDatauuid());
        } else {
            add4ByteFromTime(arrayList, 0L);
        }
        // Each value is preceded by its one-byte tag. Keep each tag paired with the value written
        // right after it, because the tag sequence defines the layout.
        arrayList.add(Byte.valueOf((byte) 5));
        if (sleepCombined.getUpdateTime() != null) {
            add4ByteFromTime(arrayList, sleepCombined.getUpdateTime());
        } else {
            add4ByteFromTime(arrayList, 0L);
        }
        arrayList.add(Byte.valueOf((byte) 1));
        if (sleepCombined.getStartTime() != null) {
            add4ByteFromTime(arrayList, sleepCombined.getStartTime());
        } else {
            add4ByteFromTime(arrayList, 0L);
        }
        arrayList.add(Byte.valueOf((byte) 2));
        if (sleepCombined.getEndTime() != null) {
            add4ByteFromTime(arrayList, sleepCombined.getEndTime());
        } else {
            add4ByteFromTime(arrayList, 0L);
        }
        arrayList.add(Byte.valueOf((byte) 3));
        if (sleepCombined.getTimeOffset() != null) {
            add4BytesFromLong(arrayList, sleepCombined.getTimeOffset());
        } else {
            add4BytesFromLong(arrayList, 0L);
        }
        arrayList.add(Byte.valueOf((byte) 16));
        if (sleepCombined.getQuality() != null) {
            add4BytesFromInteger(arrayList, sleepCombined.getQuality());
        } else {
            add4BytesFromInteger(arrayList, 0);
        }
        arrayList.add(Byte.valueOf((byte) 17));
        if (sleepCombined.getEfficiency() != null) {
            add4BytesFromFloat(arrayList, sleepCombined.getEfficiency());
        } else {
            add4BytesFromFloat(arrayList, Float.valueOf(0.0f));
        }
        arrayList.add(Byte.valueOf((byte) 18));
        if (sleepCombined.getHasSleepData() != null) {
            add1BytesFromInteger(arrayList, sleepCombined.getHasSleepData());
        } else {
            add1BytesFromInteger(arrayList, 0);
        }
        arrayList.add(Byte.valueOf((byte) 19));
        if (sleepCombined.getOriginalBedTime() != null) {
            add4ByteFromTime(arrayList, sleepCombined.getOriginalBedTime());
        } else {
            add4ByteFromTime(arrayList, 0L);
        }
        arrayList.add(Byte.valueOf((byte) 20));
        if (sleepCombined.getOriginalWakeUpTime() != null) {
            add4ByteFromTime(arrayList, sleepCombined.getOriginalWakeUpTime());
        } else {
            add4ByteFromTime(arrayList, 0L);
        }
        arrayList.add(Byte.valueOf((byte) 21));
        if (sleepCombined.getOriginalEfficiency() != null) {
            add4BytesFromFloat(arrayList, sleepCombined.getOriginalEfficiency());
        } else {
            add4BytesFromFloat(arrayList, Float.valueOf(0.0f));
        }
        arrayList.add(Byte.valueOf((byte) 22));
        if (sleepCombined.getSleepScore() != null) {
            add1BytesFromInteger(arrayList, sleepCombined.getSleepScore());
        } else {
            add1BytesFromInteger(arrayList, 0);
        }
        arrayList.add(Byte.valueOf((byte) 23));
        if (sleepCombined.getSleepDuration() != null) {
            add2BytesFromInt(arrayList, sleepCombined.getSleepDuration());
        } else {
            add2BytesFromInt(arrayList, 0);
        }
        arrayList.add(Byte.valueOf((byte) 24));
        if (sleepCombined.getSleepCycle() != null) {
            add1BytesFromInteger(arrayList, sleepCombined.getSleepCycle());
        } else {
            add1BytesFromInteger(arrayList, 0);
        }
        arrayList.add(Byte.valueOf((byte) 25));
        if (sleepCombined.getMovementAwakening() != null) {
            add4BytesFromFloat(arrayList, sleepCombined.getMovementAwakening());
        } else {
            add4BytesFromFloat(arrayList, Float.valueOf(0.0f));
        }
        arrayList.add(Byte.valueOf((byte) 26));
        if (sleepCombined.getPhysicalRecovery() != null) {
            add4BytesFromFloat(arrayList, sleepCombined.getPhysicalRecovery());
        } else {
            add4BytesFromFloat(arrayList, Float.valueOf(0.0f));
        }
        arrayList.add(Byte.valueOf((byte) 27));
        if (sleepCombined.getMentalRecovery() != null) {
            add4BytesFromFloat(arrayList, sleepCombined.getMentalRecovery());
        } else {
            add4BytesFromFloat(arrayList, Float.valueOf(0.0f));
        }
        arrayList.add(Byte.valueOf((byte) 28));
        if (sleepCombined.getFactor01() != null) {
            add2BytesFromInt(arrayList, sleepCombined.getFactor01());
        } else {
            add2BytesFromInt(arrayList, 0);
        }
        arrayList.add(Byte.valueOf((byte) 29));
        if (sleepCombined.getFactor02() != null) {
            add2BytesFromInt(arrayList, sleepCombined.getFactor02());
        } else {
            add2BytesFromInt(arrayList, 0);
        }
        arrayList.add(Byte.valueOf((byte) 30));
        if (sleepCombined.getFactor03() != null) {
            add2BytesFromInt(arrayList, sleepCombined.getFactor03());
        } else {
            add2BytesFromInt(arrayList, 0);
        }
        arrayList.add(Byte.valueOf((byte) 31));
        if (sleepCombined.getFactor04() != null) {
            add2BytesFromInt(arrayList, sleepCombined.getFactor04());
        } else {
            add2BytesFromInt(arrayList, 0);
        }
        arrayList.add(Byte.valueOf((byte) 32));
        if (sleepCombined.getFactor05() != null) {
            add2BytesFromInt(arrayList, sleepCombined.getFactor05());
        } else {
            add2BytesFromInt(arrayList, 0);
        }
        arrayList.add(Byte.valueOf((byte) 33));
        if (sleepCombined.getFactor06() != null) {
            add2BytesFromInt(arrayList, sleepCombined.getFactor06());
        } else {
            add2BytesFromInt(arrayList, 0);
        }
        arrayList.add(Byte.valueOf((byte) 34));
        if (sleepCombined.getFactor07() != null) {
            add2BytesFromInt(arrayList, sleepCombined.getFactor07());
        } else {
            add2BytesFromInt(arrayList, 0);
        }
        arrayList.add(Byte.valueOf((byte) 35));
        if (sleepCombined.getFactor08() != null) {
            add1BytesFromInteger(arrayList, sleepCombined.getFactor08());
        } else {
            add1BytesFromInteger(arrayList, 0);
        }
        arrayList.add(Byte.valueOf((byte) 36));
        if (sleepCombined.getFactor09() != null) {
            add2BytesFromInt(arrayList, sleepCombined.getFactor09());
        } else {
            add2BytesFromInt(arrayList, 0);
        }
        arrayList.add(Byte.valueOf((byte) 37));
        if (sleepCombined.getFactor10() != null) {
            add2BytesFromInt(arrayList, sleepCombined.getFactor10());
        } else {
            add2BytesFromInt(arrayList, 0);
        }
        arrayList.add(Byte.valueOf((byte) 38));
        if (sleepCombined.getDataVersion() != null) {
            add4BytesFromInteger(arrayList, sleepCombined.getDataVersion());
        } else {
            add4BytesFromInteger(arrayList, 0);
        }
        // Tag 40 is written only when the supported protocol version is 301 or higher and the REM
        // duration is present. Otherwise both the tag and its value are left out rather than
        // zero-filled.
        if (FunctionUtil.getSupportedHealthProtocolVersion() >= 301 && sleepCombined.getTotalRemDuration() != null) {
            arrayList.add(Byte.valueOf((byte) 40));
            add4BytesFromInteger(arrayList, sleepCombined.getTotalRemDuration());
        }
        // The tag byte -105 is 0x97 (151 unsigned) and -103 is 0x99 (153). Both version fields
        // always close the record, after any optional tags.
        arrayList.add(Byte.valueOf((byte) -105));
        if (sleepCombined.getCreateShVersion() != null) {
            add4BytesFromLong(arrayList, sleepCombined.getCreateShVersion());
        } else {
            add4BytesFromLong(arrayList, 0L);
        }
        arrayList.add(Byte.valueOf((byte) -103));
        if (sleepCombined.getModifyShVersion() != null) {
            add4BytesFromLong(arrayList, sleepCombined.getModifyShVersion());
        } else {
            add4BytesFromLong(arrayList, 0L);
        }
        return arrayList;
    }

    /**
     * Serializes one sleep tracker record in the same tag-then-value form. The core tags 117, 5,
     * 1, 2, 3, 80 and 81 and the trailing version tags are always present, with zero standing in
     * for a missing value. Tags 82, 83 and 84 appear only when their source value is non-null, so
     * the record length varies.
     */
    private static List<Byte> generateSleepTrackerByte(SleepTrackerData sleepTrackerData) {
        if (sleepTrackerData == null) {
            WLOG.d(TAG, "generateSleepTrackerByte :: NULL DATA");
            return null;
        }
        List<Byte> arrayList = new ArrayList<>();
        arrayList.add(Byte.valueOf((byte) 117));
        if (sleepTrackerData.getDatauuid() != null) {
            add16ByteStringFromStringUUID(arrayList, sleepTrackerData.getDatauuid());
        } else {
            add4ByteFromTime(arrayList, 0L);
        }
        arrayList.add(Byte.valueOf((byte) 5));
        if (sleepTrackerData.getUpdateTime() != null) {
            add4ByteFromTime(arrayList, sleepTrackerData.getUpdateTime());
        } else {
            add4ByteFromTime(arrayList, 0L);
        }
        arrayList.add(Byte.valueOf((byte) 1));
        if (sleepTrackerData.getStartTime() != null) {
            add4ByteFromTime(arrayList, sleepTrackerData.getStartTime());
        } else {
            add4ByteFromTime(arrayList, 0L);
        }
        arrayList.add(Byte.valueOf((byte) 2));
        if (sleepTrackerData.getEndTime() != null) {
            add4ByteFromTime(arrayList, sleepTrackerData.getEndTime());
        } else {
            add4ByteFromTime(arrayList, 0L);
        }
        arrayList.add(Byte.valueOf((byte) 3));
        if (sleepTrackerData.getTimeOffset() != null) {
            add4BytesFromLong(arrayList, sleepTrackerData.getTimeOffset());
        } else {
            add4BytesFromLong(arrayList, 0L);
        }
        // The tracker record uses tags 80 and 81 for efficiency and the has-data flag, whereas the
        // combined record uses 17 and 18 for the same values.
        arrayList.add(Byte.valueOf((byte) 80));
        if (sleepTrackerData.getEfficiency() != null) {
            add4BytesFromFloat(arrayList, sleepTrackerData.getEfficiency());
        } else {
            add4BytesFromFloat(arrayList, Float.valueOf(0.0f));
        }
        arrayList.add(Byte.valueOf((byte) 81));
        if (sleepTrackerData.getHasSleepData() != null) {
            add1BytesFromInteger(arrayList, sleepTrackerData.getHasSleepData());
        } else {
            add1BytesFromInteger(arrayList, 0);
        }
        // The combined-record link is optional and carries its own tag, 82, so a tracker record
        // without one has no tag 82 at all.
        if (sleepTrackerData.getCombinedId() != null) {
            arrayList.add(Byte.valueOf((byte) 82));
            add16ByteStringFromStringUUID(arrayList, sleepTrackerData.getCombinedId());
        }
        if (sleepTrackerData.getSleepScore() != null) {
            arrayList.add(Byte.valueOf((byte) 83));
            add1BytesFromInteger(arrayList, sleepTrackerData.getSleepScore());
        }
        if (sleepTrackerData.getDeviceuuid() != null) {
            arrayList.add(Byte.valueOf((byte) 84));
            int isConnectedDevice;
            // The flag is 1 only when the record's device UUID equals this device's generated
            // UUID, and 0 for any other device.
            if (sleepTrackerData.getDeviceuuid().equals(FunctionUtil.generateDeviceUUID())) {
                WLOG.del(TAG, "Connected device sleep data: " + sleepTrackerData.getDeviceuuid());
                isConnectedDevice = 1;
            } else {
                WLOG.del(TAG, "Other device sleep data: " + sleepTrackerData.getDeviceuuid());
                isConnectedDevice = 0;
            }
            add1BytesFromInteger(arrayList, isConnectedDevice);
        }
        arrayList.add(Byte.valueOf((byte) 86));
        if (sleepTrackerData.getExtra_data() != null) {
            String sleep_result_type = sleepTrackerData.getExtra_data().getSleep_result_type();
            // Result types map to fixed codes: STATE is 1, STATE_NOT_ENOUGH_HR is 2,
            // STATE_CONT_HR_OFF is 3 and STAGE is 4. The gaps are not in declaration order, so
            // keep the numbers when reordering cases.
            switch (sleep_result_type) {
                case "STATE":
                    add1BytesFromInteger(arrayList, 1);
                    break;
                case "STAGE":
                    add1BytesFromInteger(arrayList, 4);
                    break;
                case "STATE_NOT_ENOUGH_HR":
                    add1BytesFromInteger(arrayList, 2);
                    break;
                case "STATE_CONT_HR_OFF":
                    add1BytesFromInteger(arrayList, 3);
                    break;
                default:
                    WLOG.e(TAG, "Sleep extra wrong :: Unknown Extra Data Type " + sleep_result_type);
                    break;
            }
        } else {
            // No extra data at all is encoded as 0, which no known result type uses.
            add1BytesFromInteger(arrayList, 0);
        }
        // Factor tags 28 to 37 and tag 40 are sent only from protocol version 301 on. Even then,
        // each tag is written only for a non-null factor, unlike the combined record, which always
        // writes all ten factors.
        if (FunctionUtil.getSupportedHealthProtocolVersion() >= 301) {
            if (sleepTrackerData.getFactor01() != null) {
                arrayList.add(Byte.valueOf((byte) 28));
                add2BytesFromInt(arrayList, sleepTrackerData.getFactor01());
            }
            if (sleepTrackerData.getFactor02() != null) {
                arrayList.add(Byte.valueOf((byte) 29));
                add2BytesFromInt(arrayList, sleepTrackerData.getFactor02());
            }
            if (sleepTrackerData.getFactor03() != null) {
                arrayList.add(Byte.valueOf((byte) 30));
                add2BytesFromInt(arrayList, sleepTrackerData.getFactor03());
            }
            if (sleepTrackerData.getFactor04() != null) {
                arrayList.add(Byte.valueOf((byte) 31));
                add2BytesFromInt(arrayList, sleepTrackerData.getFactor04());
            }
            if (sleepTrackerData.getFactor05() != null) {
                arrayList.add(Byte.valueOf((byte) 32));
                add2BytesFromInt(arrayList, sleepTrackerData.getFactor05());
            }
            if (sleepTrackerData.getFactor06() != null) {
                arrayList.add(Byte.valueOf((byte) 33));
                add2BytesFromInt(arrayList, sleepTrackerData.getFactor06());
            }
            if (sleepTrackerData.getFactor07() != null) {
                arrayList.add(Byte.valueOf((byte) 34));
                add2BytesFromInt(arrayList, sleepTrackerData.getFactor07());
            }
            if (sleepTrackerData.getFactor08() != null) {
                arrayList.add(Byte.valueOf((byte) 35));
                add2BytesFromInt(arrayList, sleepTrackerData.getFactor08());
            }
            if (sleepTrackerData.getFactor09() != null) {
                arrayList.add(Byte.valueOf((byte) 36));
                add2BytesFromInt(arrayList, sleepTrackerData.getFactor09());
            }
            if (sleepTrackerData.getFactor10() != null) {
                arrayList.add(Byte.valueOf((byte) 37));
                add2BytesFromInt(arrayList, sleepTrackerData.getFactor10());
            }
            if (sleepTrackerData.getTotalRemDuration() != null) {
                arrayList.add(Byte.valueOf((byte) 40));
                add4BytesFromInteger(arrayList, sleepTrackerData.getTotalRemDuration());
            }
        }
        arrayList.add(Byte.valueOf((byte) -105));
        if (sleepTrackerData.getCreateShVersion() != null) {
            add4BytesFromLong(arrayList, sleepTrackerData.getCreateShVersion());
        } else {
            add4BytesFromLong(arrayList, 0L);
        }
        arrayList.add(Byte.valueOf((byte) -103));
        if (sleepTrackerData.getModifyShVersion() != null) {
            add4BytesFromLong(arrayList, sleepTrackerData.getModifyShVersion());
        } else {
            add4BytesFromLong(arrayList, 0L);
        }
        return arrayList;
    }

    /**
     * Looks up a display name stored under the decimal string of the user id, for example key "42"
     * for id 42. It returns null when no name is stored. The id must not be null.
     */
    private static String getUserDisplayName(Long l) {
        // Mode 0 is Context.MODE_PRIVATE.
        String string = TuhmPackage.getAppContext().getSharedPreferences("TOGETHER_FRIEND_USER_SHARED_PREFERENCE", Context.MODE_PRIVATE).getString(l.toString(), null);
        WLOG.ds(TAG, "Getting User Id:" + l + " Name: " + string);
        return string;
    }

    /**
     * Builds byte messages from model objects; every member is static.
     */

    /**
     * Encodes a capability as a header byte, a tag count, and then each non-null field as a tag
     * byte followed by its value. Null fields are left out and not counted. Tags are written in a
     * fixed order, and a reader walking the bytes sequentially depends on that order. Returns null
     * if any step throws.
     */
    public static byte[] parseCapaStringToByte(boolean isResponse, ModenCapability modenCapability) {

        ArrayList<Byte> byteList = new ArrayList<>();
        WLOG.d(TAG, "****** parseCapaStringToByte:: isResponse: " + isResponse);
        int tagCount = 0;
        byte[] byteArray = null;
        try {
            // The first byte marks a response (-32) or a request (-95). The tag count is inserted
            // at index 1 only after every tag is written, so all later bytes move one place to the
            // right. The count is the number of tags present, not a number of bytes.
            byteList.add(isResponse ? (byte) -32 : (byte) -95);
            if (modenCapability.protocolVersion != null) {
                tagCount++;
                byteList.add((byte) -95);
                // The version text is split on the dot into a major byte and a minor byte, e.g.
                // 1.2 gives 1 then 2. Text with no dot throws ArrayIndexOutOfBoundsException, and
                // a non-numeric part throws NumberFormatException. Either is caught below and the
                // method returns null. A part above 127 wraps negative: 200 becomes -56.
                String pVer[] = String.valueOf(modenCapability.protocolVersion.toString()).split("\\.");
                byteList.add((byte) Integer.parseInt(pVer[0]));
                byteList.add((byte) Integer.parseInt(pVer[1]));
            }

            if(modenCapability.getCapabilityType() != null) {
                tagCount++;
                byteList.add((byte) -64);
                // Only an exact match with the request string gives 1. Every other type gives 2.
                if(modenCapability.getCapabilityType().equals("com.samsung.shealth.REQUEST_CAPABILITY")) {
                    byteList.add((byte) 1);
                } else {
                    byteList.add((byte) 2);
                }
            }

            if(modenCapability.getSender() != null) {
                tagCount++;
                byteList.add((byte) -63);
                // Senders map shealth to 0, wearable_manager to 1 and wearable to 2. Any other
                // string leaves the tag with no value byte.
                switch(modenCapability.getSender()) {
                    case "shealth":
                        byteList.add((byte) 0);
                        break;
                    case "wearable":
                        byteList.add((byte) 2);
                        break;
                    case "wearable_manager":
                        byteList.add((byte) 1);
                        break;
                }

            }

            if((modenCapability.isDataSyncSupport() != null)) {
                tagCount++;
                byteList.add((byte) -96);
                if(modenCapability.isDataSyncSupport()) {
                    byteList.add((byte) 1);
                } else {
                    byteList.add((byte) 0);
                }
            }

            if(modenCapability.getReceiver() != null) {
                tagCount++;
                byteList.add((byte) -62);
                // The receiver mapping is the same as the sender's, and an unknown string likewise
                // writes no value byte.
                switch(modenCapability.getReceiver()) {
                    case "shealth":
                        byteList.add((byte) 0);
                        break;
                    case "wearable":
                        byteList.add((byte) 2);
                        break;
                    case "wearable_manager":
                        byteList.add((byte) 1);
                        break;
                }
            }

            if(modenCapability.shealthVersion != null) {
                // add4BytesFromInteger writes the version as four bytes, with no length byte in
                // front.
                tagCount++;
                byteList.add((byte) -94);
                add4BytesFromInteger(byteList, modenCapability.shealthVersion);
            }

            if(modenCapability.deviceManufacturer != null) {
                tagCount++;
                byteList.add((byte) -88);
                String manufValue = modenCapability.deviceManufacturer;
                // The length byte keeps only the low 8 bits, so a 300-character name is announced
                // as 44 while all 300 characters are still written. Each char is cast to a byte,
                // so only characters up to U+00FF come through unchanged.
                int dataLen = manufValue.length();
                byte bytearray[] = new byte[1];
                bytearray[0] = (byte) (dataLen & 0xff);
                byteList.add(bytearray[0]);
                for (int i = 0; i < dataLen; i++)
                    byteList.add((byte) manufValue.charAt(i));
            }

            if(modenCapability.wearableHealthVersion != null) {
                tagCount++;
                byteList.add((byte) -86);
                // Unlike the manufacturer, Bluetooth name, model number and model name, this
                // string follows its tag with no length byte.
                String wearableVersion = modenCapability.wearableHealthVersion;
                for (int i = 0; i < wearableVersion.length(); i++)
                    byteList.add((byte) wearableVersion.charAt(i));
            }

            if(modenCapability.deviceCategory != null) {
                tagCount++;
                byteList.add((byte) -85);
                // byteValue keeps only the low 8 bits of the category.
                byteList.add(modenCapability.deviceCategory.byteValue());
            }

            if(modenCapability.bluetoothName != null) {
                tagCount++;
                byteList.add((byte) -93);
                int btNameLen = modenCapability.bluetoothName.length();
                // This is the same one-byte length as the manufacturer's. The cast without a mask
                // keeps the same low 8 bits.
                byteList.add((byte) btNameLen);
                for (int i = 0; i < btNameLen; i++) {
                    byteList.add((byte) modenCapability.bluetoothName.charAt(i));
                }
            }

            if(modenCapability.modelNumber != null) {
                tagCount++;
                byteList.add((byte) -91);
                String modelNumber = modenCapability.modelNumber;
                int dataLen = modelNumber.length();
                byte bytearray[] = new byte[1];
                bytearray[0] = (byte) dataLen;
                byteList.add(bytearray[0]);
                for (int i = 0; i < dataLen; i++) {
                    byteList.add((byte) modelNumber.charAt(i));
                }
            }

            if(modenCapability.modelName != null) {
                tagCount++;
                byteList.add((byte) -92);
                String modelName = modenCapability.modelName;
                int dataLen = modelName.length();
                byte bytearray[] = new byte[1];
                bytearray[0] = (byte) dataLen;
                byteList.add(bytearray[0]);
                for (int i = 0; i < dataLen; i++)
                    byteList.add((byte) modelName.charAt(i));
            }

            // Only presence matters here: the value is always 1 when a common sync entry exists.
            if(modenCapability.mSyncAddress != null && modenCapability.mSyncAddress.getCommonSync() != null) {
                tagCount++;
                byteList.add((byte) -79);
                byteList.add((byte) 1);
            }

            // Two sub-id and value pairs always follow: pedometer 1 and sleep 3. Each value is cut
            // to its low 8 bits, and an unset value is written as 0.
            if(modenCapability.modenBinning != null) {
                tagCount++;
                byteList.add((byte) -82);
                byteList.add((byte) 1); // pedometer binning
                if(modenCapability.modenBinning.getPedometer() != null) {
                    byteList.add((byte) (modenCapability.modenBinning.getPedometer() & 0xFF));
                } else {
                    byteList.add((byte) 0);
                }
                byteList.add((byte) 3); // sleep binning
                if(modenCapability.modenBinning.getSleep() != null) {
                    byteList.add((byte) (modenCapability.modenBinning.getSleep() & 0xFF));
                } else {
                    byteList.add((byte) 0);
                }
            }

            // With a null OS, the tag is written with no value byte after it.
            if(modenCapability.config != null) {
                tagCount++;
                byteList.add((byte) -84);
                if(modenCapability.config.getOs() != null) {
                    String os = modenCapability.config.getOs();
                    // RTOS gives 1 and TIZEN gives 2, both ignoring case. Any other text,
                    // including an empty string, gives 3.
                    if (os.length() != 0 && os.equalsIgnoreCase("RTOS"))
                        byteList.add((byte) 1);
                    else if (os.length() != 0 && os.equalsIgnoreCase("TIZEN"))
                        byteList.add((byte) 2);
                    else
                        byteList.add((byte) 3);
                }
            }

            if(modenCapability.modenLaunchSupport != null) {
                WLOG.d(TAG, "modenCapability.modenLaunchSupport");
                tagCount++;
                byteList.add((byte) -83);
                // Java binds && tighter than ||, so this test reads as (!isSupport() &&
                // isSupportHealthVersionForModen()) || isSupport(). It passes whenever isSupport()
                // is true, or when the health version check passes. When it passes, sub-id 2 is
                // written followed by a flag for the manage-exercises target. Otherwise sub-id 1
                // is written with value 0.
                if (!modenCapability.modenLaunchSupport.isSupport() &&
                        FunctionUtil.isSupportHealthVersionForModen() || modenCapability.modenLaunchSupport.isSupport()) {
                    byteList.add((byte) 2);
                    String mytarget ="settings.band.manage_exercises";
                    boolean isMyTargetSupported =false;
                    // A null target list throws here, and the outer catch then makes the whole
                    // method return null. Each target is trimmed and compared ignoring case, so "
                    // Settings.Band.Manage_Exercises" still matches.
                    String[] targetList = modenCapability.modenLaunchSupport.getTargetList().split(",");
                    for (String target : targetList) {
                        if (mytarget.equalsIgnoreCase(target.trim())) {
                            isMyTargetSupported = true;
                        }
                    }
                    byteList.add((byte)(isMyTargetSupported ? 1 : 0));
                } else {
                    byteList.add((byte) 1);
                    byteList.add((byte) 0);
                }
            }

            // The support pair (sub-id 1) and compression pair (sub-id 3) are always written, with
            // a null flag counted as false. The version pair (sub-id 2, major and minor bytes) and
            // the size pair (sub-id 4, two bytes) appear only when those values are set.
            if(modenCapability.getWearableMessage() != null) {
                tagCount++;
                byteList.add((byte) -61);
                ModenCapabilityWearableMessage messageInfo = modenCapability.getWearableMessage();
                if (messageInfo.getMessageSupport() != null && messageInfo.getMessageSupport() == true) {
                    byteList.add((byte) 1);
                    byteList.add((byte) 1); //Support
                } else {
                    byteList.add((byte) 1);
                    byteList.add((byte) 0); // Not Support
                }

                if (messageInfo.getIsMessageCompressed() != null && messageInfo.getIsMessageCompressed() == true) {
                    byteList.add((byte) 3);
                    byteList.add((byte) 1);

                } else {
                    byteList.add((byte) 3);
                    byteList.add((byte) 0);
                }

                if (messageInfo.getMessageVersion() != null) {
                    byteList.add((byte) 2);
                    // The split works as for the protocol version: major byte then minor byte.
                    // Text with no dot throws, and the method returns null.
                    String msgVer[] = messageInfo.getMessageVersion().toString().split("\\.");
                    byteList.add((byte) Integer.parseInt(msgVer[0]));
                    byteList.add((byte) Integer.parseInt(msgVer[1]));
                }

                if (messageInfo.getMessageSize() != null) {
                    byteList.add((byte) 4);
                    // add2BytesFromInt writes the size as two bytes.
                    add2BytesFromInt(byteList, messageInfo.getMessageSize());
                }
            }

            // The tag is written only when both the sync duration and the body key are set. The
            // duration keeps its low 8 bits, and the body key becomes 1 or 0.
            if(modenCapability.modenProtocolFeatures != null && modenCapability.modenProtocolFeatures.getSync_duration() != null &&
                    modenCapability.modenProtocolFeatures.getWm_body_key() != null) {
                tagCount++;
                byteList.add((byte) -81); //Moden Protocol Features;
                if(modenCapability.modenProtocolFeatures.getSync_duration() != null) {
                    byteList.add((byte) (modenCapability.modenProtocolFeatures.getSync_duration() & 0xFF));
                }
                if(modenCapability.modenProtocolFeatures.getWm_body_key() != null) {
                    byteList.add((byte)((modenCapability.modenProtocolFeatures.isWm_body_key() ? 1 : 0) & 0xFF));
                }
            }

            if(modenCapability.modenDeviceFeatures != null) {
                tagCount++;
                byteList.add((byte) -87);
                // This is the index where the feature-count byte lands. The length byte is
                // inserted here once every entry is written, which shifts the count and the
                // entries one place to the right.
                int deviceFeatureTagLengthByte = byteList.size();
                ArrayList<Integer> features = modenCapability.modenDeviceFeatures.getSetVariables();
                // The count is the number of ids in the list, including ids with no case below.
                // Those ids fall to the default branch and add nothing, so the count can exceed
                // the number of entries actually written.
                byteList.add((byte) features.size());
                for(int itr = 0; itr < features.size(); itr++) {
                    switch(features.get(itr)) {
                        case 1:
                            byteList.add((byte) 1);
                            String[] pedometerFeatures=modenCapability.modenDeviceFeatures.getPedometer().split(",");
                            // Each feature entry is its id, then the number of comma-separated
                            // names, then one code per recognised name. Unrecognised names still
                            // add to that number but write no code. These codes are the same
                            // element ids used by the two-way support and request manifest
                            // sections further down.
                            byteList.add((byte) pedometerFeatures.length);
                            for(String pedometer : pedometerFeatures) {
                                switch (pedometer.trim()) {
                                    case "com.samsung.shealth.tracker.pedometer_step_count":
                                        byteList.add((byte) 1);
                                        break;
                                    case "com.samsung.shealth.tracker.pedometer_event":
                                        byteList.add((byte) 2);
                                        break;
                                    case "com.samsung.shealth.tracker.pedometer_recommendation":
                                        byteList.add((byte) 3);
                                        break;
                                    // Rewards gives code 4 here and again in the exercise list.
                                    // Likewise food_goal gives 17 in both the caffeine and water
                                    // lists.
                                    case "com.samsung.shealth.rewards":
                                        byteList.add((byte) 4);
                                        break;
                                }
                            }
                            break;
                        case 2:
                            byteList.add((byte) 2);
                            // The count follows the number of comma-separated HRM names, but only
                            // the single code 5 is written after it, whatever that number is.
                            byteList.add(((byte) modenCapability.modenDeviceFeatures.getHrm().split(",").length)); // need to specify no of args
                            byteList.add((byte) 5);
                            break;
                        case 3:
                            byteList.add((byte) 3);
                            String[] sleepFeatures=modenCapability.modenDeviceFeatures.getSleep().split(",");
                            byteList.add((byte) sleepFeatures.length);
                            for(String sleep : sleepFeatures) {
                                switch (sleep.trim()) {
                                    case "com.samsung.shealth.sleep":
                                        byteList.add((byte) 6);
                                        break;
                                    case "com.samsung.health.sleep_stage":
                                        byteList.add((byte) 7);
                                        break;
                                    case "com.samsung.shealth.sleep_data":
                                        byteList.add((byte) 8);
                                        break;
                                    case "com.samsung.shealth.sleep_goal":
                                        byteList.add((byte) 9);
                                        break;
                                }
                            }

                            break;
                        case 4:
                            byteList.add((byte) 4);
                            String[] excerciseFeatures=modenCapability.modenDeviceFeatures.getExercise().split(",");
                            byteList.add((byte) excerciseFeatures.length);
                            for(String excersie : excerciseFeatures) {
                                switch (excersie.trim()) {
                                    case "com.samsung.shealth.exercise.photo":
                                        byteList.add((byte) 10);
                                        break;
                                    case "com.samsung.shealth.exercise.program_schedule":
                                        byteList.add((byte) 11);
                                        break;
                                    case "com.samsung.shealth.exercise.program":
                                        byteList.add((byte) 12);
                                        break;
                                    case "com.samsung.shealth.exercise.weather":
                                        byteList.add((byte) 13);
                                        break;
                                    case "com.samsung.shealth.exercise":
                                        byteList.add((byte) 14);
                                        break;
                                    case "com.samsung.shealth.rewards":
                                        byteList.add((byte) 4);
                                        break;
                                }
                            }
                            break;
                        case 5:
                            byteList.add((byte) 5);
                            String[] caffeineFeatures=modenCapability.modenDeviceFeatures.getCaffeine().split(",");
                            byteList.add((byte) caffeineFeatures.length);
                            for(String caffeine : caffeineFeatures) {
                                switch (caffeine.trim()) {
                                    case "com.samsung.health.caffeine_intake":
                                        byteList.add((byte) 16);
                                        break;
                                    case "com.samsung.shealth.food_goal":
                                        byteList.add((byte) 17);
                                        break;
                                }
                            }
                            break;
                        case 6:
                            byteList.add((byte) 6);
                            String[] waterFeatures=modenCapability.modenDeviceFeatures.getWaterFeature().split(",");
                            byteList.add((byte) waterFeatures.length);
                            for(String water : waterFeatures) {
                                switch (water.trim()) {
                                    case "com.samsung.health.water_intake":
                                        byteList.add((byte) 18);
                                        break;
                                    case "com.samsung.shealth.food_goal":
                                        byteList.add((byte) 17);
                                        break;
                                }
                            }
                            break;
                        case 7:
                            byteList.add((byte) 7);
                            String[] profileFeatures=modenCapability.modenDeviceFeatures.getProfile().split(",");
                            byteList.add((byte) profileFeatures.length);
                            for(String profile : profileFeatures) {
                                switch (profile.trim()) {
                                    case "com.samsung.health.user_profile":
                                        byteList.add((byte) 20);
                                        break;
                                    case "com.samsung.health.height":
                                        byteList.add((byte) 21);
                                        break;
                                    case "com.samsung.health.weight":
                                        byteList.add((byte) 22);
                                        break;
                                    case "com.samsung.shealth.activity_level":
                                        byteList.add((byte) 23);
                                        break;
                                }
                            }
                            break;
                        case 8:
                            byteList.add((byte) 8);
                            String[] socialFeatures=modenCapability.modenDeviceFeatures.getSocial().split(",");
                            byteList.add((byte) socialFeatures.length);
                            for(String social : socialFeatures) {
                                switch (social.trim()) {
                                    case "com.samsung.shealth.social.leaderboard":
                                        byteList.add((byte) 24);
                                        break;
                                    case "com.samsung.shealth.social.service_status":
                                        byteList.add((byte) 25);
                                        break;
                                    case "com.samsung.shealth.social.challenge":
                                        byteList.add((byte) 26);
                                        break;
                                    case "com.samsung.shealth.social.public_challenge.extra":
                                        byteList.add((byte) 27);
                                        break;
                                    case "com.samsung.shealth.social.friends":
                                        byteList.add((byte) 64);
                                        break;
                                    case "com.samsung.shealth.social.group_challenge":
                                        byteList.add((byte) 65);
                                        break;
                                    case "com.samsung.shealth.social.public_challenge":
                                        byteList.add((byte) 66);
                                        break;
                                }
                            }
                            break;
                        case 9:
                            byteList.add((byte) 9);
                            String[] floorFeatures=modenCapability.modenDeviceFeatures.getFloor().split(",");
                            byteList.add((byte) floorFeatures.length);
                            for(String floor : floorFeatures) {
                                switch (floor.trim()) {
                                    case "com.samsung.health.floors_climbed":
                                        byteList.add((byte) 28);
                                        break;
                                    case "com.samsung.shealth.floor_goal":
                                        byteList.add((byte) 29);
                                        break;
                                }
                            }
                            break;
                        case 10:
                            byteList.add((byte) 10);
                            String[] weightFeatures=modenCapability.modenDeviceFeatures.getWeightManagement().split(",");
                            byteList.add((byte) weightFeatures.length);
                            for(String weight : weightFeatures) {
                                switch (weight.trim()) {
                                    case "com.samsung.shealth.calories_burned":
                                        byteList.add((byte) 30);
                                        break;
                                    case "com.samsung.health.food_info":
                                        byteList.add((byte) 31);
                                        break;
                                    case "com.samsung.health.food_intake":
                                        byteList.add((byte) 32);
                                        break;
                                    case "com.samsung.shealth.caloric_balance_goal":
                                        byteList.add((byte) 33);
                                        break;
                                }
                            }
                            break;
                        case 11:
                            byteList.add((byte) 11);
                            String[] stressFeatures=modenCapability.modenDeviceFeatures.getStress().split(",");
                            byteList.add((byte) stressFeatures.length);
                            for(String stress : stressFeatures) {
                                switch (stress.trim()) {
                                    case "com.samsung.shealth.stress":
                                        byteList.add((byte) 34);
                                        break;
                                    case "com.samsung.shealth.stress.histogram":
                                        byteList.add((byte) 35);
                                        break;
                                    case "com.samsung.shealth.breathing":
                                        byteList.add((byte) 36);
                                        break;
                                    case "com.samsung.shealth.preferences":
                                        byteList.add((byte) 40);
                                        break;
                                }
                            }
                            break;
                        // Ids 12 and 15 each carry one fixed code, 43 and 52. These match the
                        // request manifest ids for wearable settings and the daily activity goal.
                        case 12:
                            byteList.add((byte) 12);
                            byteList.add((byte) 1); // only one param, so putting 1
                            byteList.add((byte) 43); // exercise common tag
                            break;
                        case 15:
                            byteList.add((byte) 15);
                            byteList.add((byte) 1); // only one param, so putting 1
                            byteList.add((byte) 52);
                            break;
                        default:
                            break;
                    }
                }
                // The length goes in at the index saved before the count byte. It therefore counts
                // the count byte and every entry, but not itself or the tag. Example: features
                // [12] write count 1 and then 12, 1, 43, so the length is 4 and the section reads
                // -87, 4, 1, 12, 1, 43. Only the low 8 bits survive the cast.
                byteList.add(deviceFeatureTagLengthByte, (byte)(byteList.size() - deviceFeatureTagLengthByte)); // add tag length
            }

            if(modenCapability.modenTrackerFeature != null) {
                tagCount++;
                byteList.add((byte) -77);
                int trackerFeatureTagLengthByte = byteList.size();
                ArrayList<Integer> params = modenCapability.modenTrackerFeature.getSetParams();
                WLOG.d(TAG, "SIZE of byteList before adding params size is " + byteList.size() + " the size of the params is " + params.size());
                // Params with no matching case still count here but write nothing. So do social or
                // sleep params whose message object is null.
                byteList.add((byte) (params.size() & 0xFF));
                WLOG.d(TAG, "SIZE of byteList after adding params size is " + byteList.size());
                for(int itr = 0; itr < params.size(); itr++) {
                    WLOG.d(TAG, "For index "+itr+" the moden tracker feature param is "+params.get(itr));
                    WLOG.d(TAG, "Before adding details the size of bytelist array is " + byteList.size());
                    switch(params.get(itr)) {
                        case 1:
                            byteList.add((byte) 1);
                            JsonObject activityRecognition = modenCapability.modenTrackerFeature.getActivityRecognition().getAsJsonObject();
                            int bitmask = 0;
                            // There is one bit per activity. Running and cycling together give
                            // 0x05, and bits above 0x10 are never set.
                            if(activityRecognition.get("running").getAsBoolean())
                                bitmask = bitmask | 0x01;
                            if(activityRecognition.get("walking").getAsBoolean())
                                bitmask = bitmask | 0x02;
                            if(activityRecognition.get("cycling").getAsBoolean())
                                bitmask = bitmask | 0x04;
                            if(activityRecognition.get("rowing_machine").getAsBoolean())
                                bitmask = bitmask | 0x08;
                            if(activityRecognition.get("elliptical_machine").getAsBoolean())
                                bitmask = bitmask | 0x10;
                            byteList.add((byte) bitmask); // adding bitmask to the bytelist
                            break;
                        case 2:
                            boolean waterMinusSupport = modenCapability.modenTrackerFeature.getWaterMinusSupport();
                            byteList.add((byte) 2);
                            if(waterMinusSupport) {
                                byteList.add((byte) 1);
                            } else {
                                byteList.add((byte) 0);
                            }
                            break;
                        case 3:
                            boolean caffeineMinusSupport = modenCapability.modenTrackerFeature.getCaffeineMinusSupport();
                            byteList.add((byte) 3);
                            if(caffeineMinusSupport) {
                                byteList.add((byte) 1);
                            } else {
                                byteList.add((byte) 0);
                            }
                            break;
                        case 8:
                            boolean waterAmountSupport = modenCapability.modenTrackerFeature.getWaterAmountSupport();
                            byteList.add((byte) 8);
                            if(waterAmountSupport) {
                                byteList.add((byte) 1);
                            } else {
                                byteList.add((byte) 0);
                            }
                            break;
                        case 9:
                            boolean caffeineAmountSupport = modenCapability.modenTrackerFeature.getCaffeineAmountSupport();
                            byteList.add((byte) 9);
                            if(caffeineAmountSupport) {
                                byteList.add((byte) 1);
                            } else {
                                byteList.add((byte) 0);
                            }
                            break;
                        case 10:
                            SocialMessage socialSupport = modenCapability.modenTrackerFeature.getSocialMessage();
                            // A null social message writes nothing for this param, not even its
                            // id.
                            if(socialSupport != null) {
                                byteList.add((byte) 10);
                                // A set version adds two bytes through add2BytesFromInt. When the
                                // version is null those bytes are left out and the four flags
                                // follow id 10 directly. Each null flag is written as 0.
                                if (socialSupport.getSocialMsgVersion() != null) {
                                    add2BytesFromInt(byteList, socialSupport.getSocialMsgVersion());
                                }
                                byteList.add(socialSupport.getSupportServerSyncTrigger() != null
                                        ? (socialSupport.getSupportServerSyncTrigger() ? (byte) 1 : (byte) 0)
                                        : (byte) 0);
                                byteList.add(socialSupport.getBadgeNotificationSupport() != null
                                        ? (socialSupport.getBadgeNotificationSupport() ? (byte) 1 : (byte) 0)
                                        : (byte) 0);
                                byteList.add(socialSupport.getSupportLeaderBoardAllUpdate() != null
                                        ? (socialSupport.getSupportLeaderBoardAllUpdate() ? (byte) 1 : (byte) 0)
                                        : (byte) 0);
                                byteList.add(socialSupport.getTogetherNotSupport() != null
                                        ? (socialSupport.getTogetherNotSupport() ? (byte) 1 : (byte) 0)
                                        : (byte) 0);
                            }
                            break;
                        case 12:
                            SleepMessage sleepSupport = modenCapability.modenTrackerFeature.getSleepMessage();
                            // A null sleep message writes nothing. Otherwise id 12 is written,
                            // followed by two version bytes only when the version is set.
                            if(sleepSupport != null) {
                                byteList.add((byte) 12);
                                if (sleepSupport.getSleepMessageVersion() != null) {
                                    add2BytesFromInt(byteList, sleepSupport.getSleepMessageVersion());
                                }
                            }
                            break;
                        case 13:
                            // A null goal back sync object throws at the first check below, and
                            // the method then returns null. Each default target present adds a
                            // sub-id (pedometer 1, floor 2, water 3, caffeine 4) and the target in
                            // two bytes. With none present, only id 13 is written.
                            GoalBackSync goalBackSync = modenCapability.modenTrackerFeature.getGoalbackSync();
                            byteList.add((byte) 13);
                            if (goalBackSync.getPedometer() !=null && goalBackSync.getPedometer().getDefaultTarget() != null) {
                                byteList.add((byte) 1);
                                add2BytesFromInt(byteList, goalBackSync.getPedometer().getDefaultTarget());
                            }
                            if (goalBackSync.getFloor() !=null && goalBackSync.getFloor().getDefaultTarget() != null) {
                                byteList.add((byte) 2);
                                add2BytesFromInt(byteList, goalBackSync.getFloor().getDefaultTarget());
                            }
                            if (goalBackSync.getWater() !=null && goalBackSync.getWater().getDefaultTarget() != null) {
                                byteList.add((byte) 3);
                                add2BytesFromInt(byteList, goalBackSync.getWater().getDefaultTarget());
                            }
                            if (goalBackSync.getCaffeine() !=null && goalBackSync.getCaffeine().getDefaultTarget() != null) {
                                byteList.add((byte) 4);
                                add2BytesFromInt(byteList, goalBackSync.getCaffeine().getDefaultTarget());
                            }
                            break;
                        default:
                            WLOG.e(TAG,"TRACKER FEATURE NOT MATCH FOR " + params.get(itr));
                    }
                    WLOG.d(TAG, "After adding details the size of bytelist array is " + byteList.size());
                }
                // This uses the same length scheme as the device features block: the inserted byte
                // counts the param-count byte and every entry after it. Example: params [2] with
                // water minus support on write 1, 2, 1, so the length is 3.
                byteList.add(trackerFeatureTagLengthByte, (byte)(byteList.size() - trackerFeatureTagLengthByte)); // add tag length
            }

            if(modenCapability.modenTwoWayDataSupport != null) {
                tagCount++;
                byteList.add((byte) -80);
                // The count and length work as in the device features block. Each known element id
                // is followed by one byte, the low 8 bits of its getter's value. Ids without a
                // case are counted but write nothing. A null getter result throws, and the method
                // returns null.
                int twoWayDataSupportTagLengthByte = byteList.size();
                List<Integer> elements = modenCapability.modenTwoWayDataSupport.getSetElements();
                byteList.add((byte) elements.size()); // number of params present
                int paramSize = elements.size();
                for (int itr = 0; itr < paramSize; itr++) {
                    switch (elements.get(itr)) {
                        case 43:
                            byteList.add((byte) 43);
                            byteList.add(modenCapability.modenTwoWayDataSupport.getHealthSetting().byteValue());
                            break;
                        case 42:
                            byteList.add((byte) 42);
                            byteList.add(modenCapability.modenTwoWayDataSupport.getHealthTrackerPedometerDaySummary().byteValue());
                            break;
                        case 40:
                            byteList.add((byte) 40);
                            byteList.add(modenCapability.modenTwoWayDataSupport.getHealthPrefrences().byteValue());
                            break;
                        case 1:
                            byteList.add((byte) 1);
                            byteList.add(modenCapability.modenTwoWayDataSupport.getShealthTrackerPedometerStepCount().byteValue());
                            break;
                        case 2:
                            byteList.add((byte) 2);
                            byteList.add(modenCapability.modenTwoWayDataSupport.getShealthTrackerPedometerEvent().byteValue());
                            break;
                        case 3:
                            byteList.add((byte) 3);
                            byteList.add(modenCapability.modenTwoWayDataSupport.getShealthTrackerPedometerRecommendation().byteValue());
                            break;
                        case 4:
                            byteList.add((byte) 4);
                            byteList.add(modenCapability.modenTwoWayDataSupport.getShealthReward().byteValue());
                            break;
                        case 5:
                            byteList.add((byte) 5);
                            byteList.add(modenCapability.modenTwoWayDataSupport.getShealthTrackerHeartRate().byteValue());
                            break;
                        case 6:
                            byteList.add((byte) 6);
                            byteList.add(modenCapability.modenTwoWayDataSupport.getShealthSleep().byteValue());
                            break;
                        case 7:
                            byteList.add((byte) 7);
                            byteList.add(modenCapability.modenTwoWayDataSupport.getShealthSleepStage().byteValue());
                            break;
                        case 8:
                            byteList.add((byte) 8);
                            byteList.add(modenCapability.modenTwoWayDataSupport.getShealthSleepData().byteValue());
                            break;
                        case 10:
                            byteList.add((byte) 10);
                            byteList.add(modenCapability.modenTwoWayDataSupport.getShealthExcersisePhoto().byteValue());
                            break;
                        case 11:
                            byteList.add((byte) 11);
                            byteList.add(modenCapability.modenTwoWayDataSupport.getShealthExcersiseProgramSchedule().byteValue());
                            break;
                        case 12:
                            byteList.add((byte) 12);
                            byteList.add(modenCapability.modenTwoWayDataSupport.getShealthExcersiseProgram().byteValue());
                            break;
                        case 13:
                            byteList.add((byte) 13);
                            byteList.add(modenCapability.modenTwoWayDataSupport.getShealthExcersiseWeather().byteValue());
                            break;
                        case 14:
                            byteList.add((byte) 14);
                            byteList.add(modenCapability.modenTwoWayDataSupport.getShealthExcersise().byteValue());
                            break;
                        case 15:
                            byteList.add((byte) 15);
                            byteList.add(modenCapability.modenTwoWayDataSupport.getShealthExcersisePacesetter().byteValue());
                            break;
                        case 16:
                            byteList.add((byte) 16);
                            byteList.add(modenCapability.modenTwoWayDataSupport.getShealthCaffineIntake().byteValue());
                            break;
                        case 17:
                            byteList.add((byte) 17);
                            byteList.add(modenCapability.modenTwoWayDataSupport.getShealthFoodGoal().byteValue());
                            break;
                        case 18:
                            byteList.add((byte) 18);
                            byteList.add(modenCapability.modenTwoWayDataSupport.getShealthWaterIntake().byteValue());
                            break;
                        case 20:
                            byteList.add((byte) 20);
                            byteList.add(modenCapability.modenTwoWayDataSupport.getHealthUserProfile().byteValue());
                            break;
                        case 21:
                            byteList.add((byte) 21);
                            byteList.add(modenCapability.modenTwoWayDataSupport.getHealthUserHeight().byteValue());
                            break;
                        case 22:
                            byteList.add((byte) 22);
                            byteList.add(modenCapability.modenTwoWayDataSupport.getHealthUserWeight().byteValue());
                            break;
                        case 23:
                            byteList.add((byte) 23);
                            byteList.add(modenCapability.modenTwoWayDataSupport.getHealthUserActivityLevel().byteValue());
                            break;
                        case 24:
                            byteList.add((byte) 24);
                            byteList.add(modenCapability.modenTwoWayDataSupport.getHealthSocialLeaderboard().byteValue());
                            break;
                        case 25:
                            byteList.add((byte) 25);
                            byteList.add(modenCapability.modenTwoWayDataSupport.getHealthSocialServiceStatus().byteValue());
                            break;
                        case 26:
                            byteList.add((byte) 26);
                            byteList.add(modenCapability.modenTwoWayDataSupport.getHealthSocialChallenge().byteValue());
                            break;
                        case 27:
                            byteList.add((byte) 27);
                            byteList.add(modenCapability.modenTwoWayDataSupport.getHealthSocialPublicChallengeExtra().byteValue());
                            break;
                        case 64:
                            byteList.add((byte) 64);
                            byteList.add(modenCapability.modenTwoWayDataSupport.getHealthSocialFriends().byteValue());
                            break;
                        case 65:
                            byteList.add((byte) 65);
                            byteList.add(modenCapability.modenTwoWayDataSupport.getHealthSocialGroupChallenge().byteValue());
                            break;
                        case 66:
                            byteList.add((byte) 66);
                            byteList.add(modenCapability.modenTwoWayDataSupport.getHealthSocialPublicChallenge().byteValue());
                            break;
                        case 28:
                            byteList.add((byte) 28);
                            byteList.add(modenCapability.modenTwoWayDataSupport.getHealthFloorClimbed().byteValue());
                            break;
                        case 29:
                            byteList.add((byte) 29);
                            byteList.add(modenCapability.modenTwoWayDataSupport.getHealthFloorGoal().byteValue());
                            break;
                        case 30:
                            byteList.add((byte) 30);
                            byteList.add(modenCapability.modenTwoWayDataSupport.getHealthCaloriesBurned().byteValue());
                            break;
                        case 31:
                            byteList.add((byte) 31);
                            byteList.add(modenCapability.modenTwoWayDataSupport.getHealthFoodInfo().byteValue());
                            break;
                        case 32:
                            byteList.add((byte) 32);
                            byteList.add(modenCapability.modenTwoWayDataSupport.getHealthFoodIntake().byteValue());
                            break;
                        case 33:
                            byteList.add((byte) 33);
                            byteList.add(modenCapability.modenTwoWayDataSupport.getHealthCaloriesBalanceGoal().byteValue());
                            break;
                        case 34:
                            byteList.add((byte) 34);
                            byteList.add(modenCapability.modenTwoWayDataSupport.getHealthStress().byteValue());
                            break;
                        case 35:
                            byteList.add((byte) 35);
                            byteList.add(modenCapability.modenTwoWayDataSupport.getHealthStressHistogram().byteValue());
                            break;
                        case 36:
                            byteList.add((byte) 36);
                            byteList.add(modenCapability.modenTwoWayDataSupport.getHealthBreathing().byteValue());
                            break;
                    }
                }
                byteList.add(twoWayDataSupportTagLengthByte, (byte)(byteList.size() - twoWayDataSupportTagLengthByte)); // add tag length
            }

            if(modenCapability.modenRequestDataManifest != null) {
                tagCount++;
                byteList.add((byte) -78);
                // The count and length work as in the device features block. Each known id is
                // followed by its duration in two bytes, except id 27, which uses one. A null
                // entry or duration throws, and the method returns null.
                int requestDataManifestTagLengthByte = byteList.size();
                List<Integer> elements = modenCapability.modenRequestDataManifest.getSetElements();
                byteList.add((byte) elements.size());
                for (int itr = 0; itr < elements.size(); itr++) {
                    switch (elements.get(itr)) {
                        case 43:
                            byteList.add((byte) 43);
                            // Duration  is 2 bytes
                            add2BytesFromInt(byteList,modenCapability.modenRequestDataManifest.getHealthWearableSettings().getDuration());
                            break;
                        case 42:
                            byteList.add((byte) 42);
                            add2BytesFromInt(byteList,modenCapability.modenRequestDataManifest.getHealthTrackerPedometerDaySummary().getDuration());
                            break;
                        case 52:
                            byteList.add((byte) 52);
                            add2BytesFromInt(byteList,modenCapability.modenRequestDataManifest.getHealthDailyActivityGoal().getDuration());
                            break;
                        case 40:
                            byteList.add((byte) 40);
                            add2BytesFromInt(byteList,modenCapability.modenRequestDataManifest.getHealthPrefrences().getDuration());
                            break;
                        case 1:
                            byteList.add((byte) 1);
                            add2BytesFromInt(byteList,modenCapability.modenRequestDataManifest.getShealthTrackerPedometerStepCount().getDuration());
                            break;
                        case 2:
                            byteList.add((byte) 2);
                            add2BytesFromInt(byteList,modenCapability.modenRequestDataManifest.getShealthTrackerPedometerEvent().getDuration());
                            break;
                        case 3:
                            byteList.add((byte) 3);
                            add2BytesFromInt(byteList,modenCapability.modenRequestDataManifest.getShealthTrackerPedometerRecommendation().getDuration());
                            break;
                        case 4:
                            byteList.add((byte) 4);
                            add2BytesFromInt(byteList,modenCapability.modenRequestDataManifest.getShealthReward().getDuration());
                            break;
                        case 5:
                            byteList.add((byte) 5);
                            add2BytesFromInt(byteList,modenCapability.modenRequestDataManifest.getShealthTrackerHeartRate().getDuration());
                            break;
                        case 6:
                            byteList.add((byte) 6);
                            add2BytesFromInt(byteList,modenCapability.modenRequestDataManifest.getShealthSleep().getDuration());
                            break;
                        case 7:
                            byteList.add((byte) 7);
                            add2BytesFromInt(byteList,modenCapability.modenRequestDataManifest.getShealthSleepStage().getDuration());
                            break;
                        case 8:
                            byteList.add((byte) 8);
                            add2BytesFromInt(byteList,modenCapability.modenRequestDataManifest.getShealthSleepData().getDuration());
                            break;
                        case 10:
                            byteList.add((byte) 10);
                            add2BytesFromInt(byteList,modenCapability.modenRequestDataManifest.getShealthExcersisePhoto().getDuration());
                            break;
                        case 11:
                            byteList.add((byte) 11);
                            add2BytesFromInt(byteList,modenCapability.modenRequestDataManifest.getShealthExcersiseProgramSchedule().getDuration());
                            break;
                        case 12:
                            byteList.add((byte) 12);
                            add2BytesFromInt(byteList,modenCapability.modenRequestDataManifest.getShealthExcersiseProgram().getDuration());
                            break;
                        case 13:
                            byteList.add((byte) 13);
                            add2BytesFromInt(byteList,modenCapability.modenRequestDataManifest.getShealthExcersiseWeather().getDuration());
                            break;
                        case 14:
                            byteList.add((byte) 14);
                            add2BytesFromInt(byteList,modenCapability.modenRequestDataManifest.getShealthExcersise().getDuration());
                            break;
                        case 15:
                            byteList.add((byte) 15);
                            add2BytesFromInt(byteList,modenCapability.modenRequestDataManifest.getShealthExcersisePacesetter().getDuration());
                            break;
                        case 16:
                            byteList.add((byte) 16);
                            add2BytesFromInt(byteList,modenCapability.modenRequestDataManifest.getShealthCaffineIntake().getDuration());
                            break;
                        case 17:
                            byteList.add((byte) 17);
                            add2BytesFromInt(byteList,modenCapability.modenRequestDataManifest.getShealthFoodGoal().getDuration());
                            break;
                        case 18:
                            byteList.add((byte) 18);
                            add2BytesFromInt(byteList,modenCapability.modenRequestDataManifest.getShealthWaterIntake().getDuration());
                            break;
                        case 20:
                            byteList.add((byte) 20);
                            add2BytesFromInt(byteList,modenCapability.modenRequestDataManifest.getHealthUserProfile().getDuration());
                            break;
                        case 21:
                            byteList.add((byte) 21);
                            add2BytesFromInt(byteList,modenCapability.modenRequestDataManifest.getHealthUserHeight().getDuration());
                            break;
                        case 22:
                            byteList.add((byte) 22);
                            add2BytesFromInt(byteList,modenCapability.modenRequestDataManifest.getHealthUserWeight().getDuration());
                            break;
                        case 23:
                            byteList.add((byte) 23);
                            add2BytesFromInt(byteList,modenCapability.modenRequestDataManifest.getHealthUserActivityLevel().getDuration());
                            break;
                        case 24:
                            byteList.add((byte) 24);
                            add2BytesFromInt(byteList,modenCapability.modenRequestDataManifest.getHealthSocialLeaderboard().getDuration());
                            break;
                        case 25:
                            byteList.add((byte) 25);
                            add2BytesFromInt(byteList,modenCapability.modenRequestDataManifest.getHealthSocialServiceStatus().getDuration());
                            break;
                        case 26:
                            byteList.add((byte) 26);
                            add2BytesFromInt(byteList,modenCapability.modenRequestDataManifest.getHealthSocialChallenge().getDuration());
                            break;
                        case 27:
                            byteList.add((byte) 27);
                            byteList.add(modenCapability.modenRequestDataManifest.getHealthSocialPublicChallengeExtra().getDuration().byteValue()); // duration is 1 byte here
                            break;
                        case 64:
                            byteList.add((byte) 64);
                            add2BytesFromInt(byteList,modenCapability.modenRequestDataManifest.getHealthSocialFriends().getDuration());
                            break;
                        case 65:
                            byteList.add((byte) 65);
                            add2BytesFromInt(byteList,modenCapability.modenRequestDataManifest.getHealthSocialGroupChallenge().getDuration());
                            break;
                        case 66:
                            byteList.add((byte) 66);
                            add2BytesFromInt(byteList,modenCapability.modenRequestDataManifest.getHealthSocialPublicChallenge().getDuration());
                            break;
                        case 28:
                            byteList.add((byte) 28);
                            add2BytesFromInt(byteList,modenCapability.modenRequestDataManifest.getHealthFloorClimbed().getDuration());
                            break;
                        case 29:
                            byteList.add((byte) 29);
                            add2BytesFromInt(byteList,modenCapability.modenRequestDataManifest.getHealthFloorGoal().getDuration());
                            break;
                        case 30:
                            byteList.add((byte) 30);
                            add2BytesFromInt(byteList,modenCapability.modenRequestDataManifest.getHealthCaloriesBurned().getDuration());
                            break;
                        case 31:
                            byteList.add((byte) 31);
                            add2BytesFromInt(byteList,modenCapability.modenRequestDataManifest.getHealthFoodInfo().getDuration());
                            break;
                        case 32:
                            byteList.add((byte) 32);
                            add2BytesFromInt(byteList,modenCapability.modenRequestDataManifest.getHealthFoodIntake().getDuration());
                            break;
                        case 33:
                            byteList.add((byte) 33);
                            add2BytesFromInt(byteList,modenCapability.modenRequestDataManifest.getHealthCaloriesBalanceGoal().getDuration());
                            break;
                        case 34:
                            byteList.add((byte) 34);
                            add2BytesFromInt(byteList,modenCapability.modenRequestDataManifest.getHealthStress().getDuration());
                            break;
                        case 35:
                            byteList.add((byte) 35);
                            add2BytesFromInt(byteList,modenCapability.modenRequestDataManifest.getHealthStressHistogram().getDuration());
                            break;
                        case 36:
                            byteList.add((byte) 36);
                            add2BytesFromInt(byteList,modenCapability.modenRequestDataManifest.getHealthBreathing().getDuration());
                            break;
                        case 58:
                            byteList.add((byte) 58);
                            add2BytesFromInt(byteList,modenCapability.modenRequestDataManifest.getHealthActivityCalorieGoal().getDuration());
                            break;
                        case 59:
                            byteList.add((byte) 59);
                            add2BytesFromInt(byteList,modenCapability.modenRequestDataManifest.getHealthActivityDailyGoal().getDuration());
                            break;
                        case 60:
                            byteList.add((byte) 60);
                            add2BytesFromInt(byteList,modenCapability.modenRequestDataManifest.getHealthActivityDaySummary().getDuration());
                            break;
                        case 61:
                            byteList.add((byte) 61);
                            add2BytesFromInt(byteList,modenCapability.modenRequestDataManifest.getHealthCalorieBurnedDetails().getDuration());
                            break;
                    }
                }
                byteList.add(requestDataManifestTagLengthByte, (byte)(byteList.size() - requestDataManifestTagLengthByte)); // add tag length
            }

            // number of tags goes right after the capability tag
            byteList.add(1, (byte)(tagCount & 0xFF));

            // This copies the bytes into a primitive array. Any exception above skips the copy and
            // the method returns null, so callers must handle null.
            byteArray = new byte[byteList.size()];
            for (int i = 0; i < byteList.size(); i++)
                byteArray[i] = byteList.get(i);
        } catch(Exception ex) {
            WLOG.e(TAG,"Exception occurs here: "+ex.getMessage());
            ex.printStackTrace();
        }
        WLOG.d(TAG, "************* CAPA RESPONSE BYTE *************");
        return byteArray;
    }

    /**
     * Removes in place every profile whose key is not in mProfileKeySet. Removal goes through the
     * iterator, because removing from the list directly while looping would throw
     * ConcurrentModificationException.
     */
    private static void removeUseLessData(List<UserProfile> userProfileList) {
        Iterator<UserProfile> iterator = userProfileList.iterator();
        while (iterator.hasNext()) {
            UserProfile userProfile = iterator.next();
            String key = userProfile.getKey();
            if (!mProfileKeySet.contains(key)) {
                iterator.remove();
            }
        }
    }

    /**
     * Stores the name under the user id's decimal string in a private preferences file, so saving
     * the same id again replaces the name. apply() updates memory at once and writes to disk in
     * the background. A null userId throws at toString.
     */
    private static void saveUser(Long userId, String name) {
        SharedPreferences preferences = TuhmPackage.getAppContext().getSharedPreferences("TOGETHER_FRIEND_USER_SHARED_PREFERENCE", Context.MODE_PRIVATE);
        preferences.edit().putString(userId.toString(), name).apply();
        WLOG.ds(TAG, "Saving User ID: " + userId + " Name: " + name);
    }
}
