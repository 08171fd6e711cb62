package com.samsung.wearable.providers.sahealthdataprovider.healthdataparsers;

import com.google.gson.Gson;
import com.samsung.wearable.providers.sahealthdataprovider.logs.WLOG;
import com.samsung.wearable.providers.sahealthdataprovider.model.constant.WearableSettingConstants;
import com.samsung.wearable.providers.sahealthdataprovider.model.modendata.ExerciseHrZone;
import com.samsung.wearable.providers.sahealthdataprovider.model.modendata.ExerciseHrZoneSettings;
import com.samsung.wearable.providers.sahealthdataprovider.model.modendata.ExerciseSettingTextBlob;
import com.samsung.wearable.providers.sahealthdataprovider.model.modendata.ExerciseTypeList;
import com.samsung.wearable.providers.sahealthdataprovider.model.modendata.GroupChallengeBody;
import com.samsung.wearable.providers.sahealthdataprovider.model.modendata.HealthPreferences;
import com.samsung.wearable.providers.sahealthdataprovider.model.modendata.HealthSettingData;
import com.samsung.wearable.providers.sahealthdataprovider.model.modendata.Height;
import com.samsung.wearable.providers.sahealthdataprovider.model.modendata.SocialGroupChallenge;
import com.samsung.wearable.providers.sahealthdataprovider.model.modendata.TimeSetting;
import com.samsung.wearable.providers.sahealthdataprovider.model.modendata.WeekDaysList;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

// Turns health, challenge, height and heart-rate-zone models into byte lists.
public class ModenStringToByteParser {

    private static final String TAG;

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

}
