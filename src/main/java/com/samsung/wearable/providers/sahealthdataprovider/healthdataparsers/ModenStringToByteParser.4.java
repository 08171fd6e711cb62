package com.samsung.wearable.providers.sahealthdataprovider.healthdataparsers;

import com.samsung.wearable.providers.sahealthdataprovider.logs.WLOG;
import com.samsung.wearable.providers.sahealthdataprovider.model.modendata.CycleSymptom;
import com.samsung.wearable.providers.sahealthdataprovider.model.modendata.DeletedData;
import com.samsung.wearable.providers.sahealthdataprovider.model.modendata.DynamicActiveTimeGoal;
import com.samsung.wearable.providers.sahealthdataprovider.model.modendata.ExerciseCalorieGoal;
import com.samsung.wearable.providers.sahealthdataprovider.model.modendata.ExerciseNew;
import com.samsung.wearable.providers.sahealthdataprovider.model.modendata.actionbody.DeviceInfo;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Static helpers that turn model lists into tagged byte lists. Every public builder empties the
 * list it is given, so callers must not reuse it afterwards.
 */
public class ModenStringToByteParser {


    private static final String TAG;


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
                        || deletedDataList.get(i).getDataType().equalsIgnoreCase("com.samsung.health.food_goal")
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
                } else if (deletedData.getDataType().equalsIgnoreCase("com.samsung.health.food_goal")) {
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

}
