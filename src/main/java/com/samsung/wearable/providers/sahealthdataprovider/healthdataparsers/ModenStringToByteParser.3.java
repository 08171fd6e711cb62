package com.samsung.wearable.providers.sahealthdataprovider.healthdataparsers;

import com.samsung.wearable.providers.sahealthdataprovider.logs.WLOG;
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
import java.util.ArrayList;
import java.util.List;

/*
 * Turns lists of Moden health records into byte lists: a record type byte first, then for
 * each record a flag (1 while more records follow, 0 for the last one) and its encoded bytes,
 * usually preceded by their 4-byte length. The input lists are emptied while encoding.
 */
public class ModenStringToByteParser {

    private static final String TAG;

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
}
