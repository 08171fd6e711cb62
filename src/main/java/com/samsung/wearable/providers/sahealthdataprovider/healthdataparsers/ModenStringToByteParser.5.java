package com.samsung.wearable.providers.sahealthdataprovider.healthdataparsers;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.samsung.wearable.providers.sahealthdataprovider.logs.WLOG;
import com.samsung.wearable.providers.sahealthdataprovider.model.modendata.ExerciseMaxHR;
import com.samsung.wearable.providers.sahealthdataprovider.model.modendata.ExerciseNew;
import com.samsung.wearable.providers.sahealthdataprovider.model.modendata.ExercisePacesetter;
import com.samsung.wearable.providers.sahealthdataprovider.model.modendata.ExerciseRoute;
import com.samsung.wearable.providers.sahealthdataprovider.model.modendata.ExerciseTimeGoal;
import com.samsung.wearable.providers.sahealthdataprovider.model.modendata.ExerciseWeather;
import com.samsung.wearable.providers.sahealthdataprovider.model.modendata.HealthPreferences;
import com.samsung.wearable.providers.sahealthdataprovider.model.modendata.PaceElement;

import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class ModenStringToByteParser {

    private static final String TAG;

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
}
