package com.samsung.wearable.providers.sahealthdataprovider.healthdataparsers;
import com.samsung.wearable.providers.sahealthdataprovider.logs.WLOG;
import com.samsung.wearable.providers.sahealthdataprovider.model.modendata.CervicalMucus;
import com.samsung.wearable.providers.sahealthdataprovider.model.modendata.CustomExercise;
import com.samsung.wearable.providers.sahealthdataprovider.model.modendata.CustomExercisePreference;
import com.samsung.wearable.providers.sahealthdataprovider.model.modendata.CycleCustomLog;
import com.samsung.wearable.providers.sahealthdataprovider.model.modendata.CycleFactor;
import com.samsung.wearable.providers.sahealthdataprovider.model.modendata.CycleFlow;
import com.samsung.wearable.providers.sahealthdataprovider.model.modendata.CycleLHTest;
import com.samsung.wearable.providers.sahealthdataprovider.model.modendata.CycleMood;
import com.samsung.wearable.providers.sahealthdataprovider.model.modendata.CycleNote;
import com.samsung.wearable.providers.sahealthdataprovider.model.modendata.CyclePrediction;
import com.samsung.wearable.providers.sahealthdataprovider.model.modendata.CyclePreferred;
import java.util.ArrayList;
import java.util.List;

/**
 * Builds tag-value byte lists for cycle-tracking and custom exercise records. Each field is
 * written as a one-byte tag followed by its value, in a fixed order per record type. A null field
 * still gets its tag plus a zero or false value, so the tag sequence never depends on which fields
 * are set.
 */
public class ModenStringToByteParser {
    private static final String TAG;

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

}
