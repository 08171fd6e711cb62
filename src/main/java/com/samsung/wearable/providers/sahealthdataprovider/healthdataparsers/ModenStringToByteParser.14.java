package com.samsung.wearable.providers.sahealthdataprovider.healthdataparsers;

import com.samsung.wearable.providers.sahealthdataprovider.logs.WLOG;
import com.samsung.wearable.providers.sahealthdataprovider.model.modendata.ActivityDaySummary;
import com.samsung.wearable.providers.sahealthdataprovider.model.modendata.Badge;
import com.samsung.wearable.providers.sahealthdataprovider.model.modendata.CalorieBurnedDetails;
import com.samsung.wearable.providers.sahealthdataprovider.model.modendata.HealthPreferences;
import com.samsung.wearable.providers.sahealthdataprovider.util.FunctionUtil;
import java.util.ArrayList;
import java.util.List;

public class ModenStringToByteParser {

    private static final String TAG = ModenStringToByteParser.class.getSimpleName();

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

}
