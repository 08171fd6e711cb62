package com.samsung.wearable.providers.sahealthdataprovider.healthdataparsers;

import com.google.gson.Gson;
import com.samsung.wearable.providers.sahealthdataprovider.logs.WLOG;
import com.samsung.wearable.providers.sahealthdataprovider.model.modendata.ExerciseHrZone;
import com.samsung.wearable.providers.sahealthdataprovider.model.modendata.HealthPreferences;
import java.util.ArrayList;
import java.util.List;

/**
 * Turns health preference and heart-rate-zone models into flat byte lists. Each value is written
 * as a one-byte tag followed by its payload.
 */
public class ModenStringToByteParser {
    private static final String TAG = WLOG.BASE_TAG + ModenStringToByteParser.class.getSimpleName();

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
}
