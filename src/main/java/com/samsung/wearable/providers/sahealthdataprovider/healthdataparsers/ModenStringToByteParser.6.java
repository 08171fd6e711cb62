package com.samsung.wearable.providers.sahealthdataprovider.healthdataparsers;

import com.google.gson.Gson;
import com.samsung.wearable.providers.sahealthdataprovider.logs.WLOG;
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
import com.samsung.wearable.providers.sahealthdataprovider.model.modendata.HealthPreferences;
import com.samsung.wearable.providers.sahealthdataprovider.util.FunctionUtil;
import java.util.ArrayList;
import java.util.List;

/**
 * Encodes health model objects into byte lists. Each list encoder writes one record-type byte,
 * then, for every record, a continuation flag followed by that record's tagged fields. Field tags
 * are scoped to the record type, so 0x10 means value, floor or movement type depending on the
 * encoder.
 */
public class ModenStringToByteParser {
    private static final String TAG;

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
}
