package com.samsung.wearable.providers.sahealthdataprovider.healthdataparsers;
import com.samsung.wearable.providers.sahealthdataprovider.logs.WLOG;
import com.samsung.wearable.providers.sahealthdataprovider.model.modendata.CycleProfile;
import com.samsung.wearable.providers.sahealthdataprovider.model.modendata.CycleSexualActivity;
import com.samsung.wearable.providers.sahealthdataprovider.model.modendata.CycleSymptom;
import com.samsung.wearable.providers.sahealthdataprovider.model.modendata.ExerciseMaxHR;
import com.samsung.wearable.providers.sahealthdataprovider.model.modendata.ExerciseNew;
import com.samsung.wearable.providers.sahealthdataprovider.model.modendata.ExerciseRoute;
import com.samsung.wearable.providers.sahealthdataprovider.model.modendata.ExerciseWeather;
import java.util.ArrayList;
import java.util.List;

/**
 * Builds flat byte lists for health records as a sequence of one-byte type tags, each followed by
 * its value. Tags are written in a fixed order and never skipped, so reordering, inserting or
 * removing a block changes the layout a reader expects.
 */
public class ModenStringToByteParser {

    private static final String TAG;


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
}
