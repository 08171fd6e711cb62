package com.samsung.wearable.providers.sahealthdataprovider.healthdataparsers;

import com.google.gson.Gson;
import com.samsung.wearable.providers.sahealthdataprovider.logs.WLOG;
import com.samsung.wearable.providers.sahealthdataprovider.model.modendata.ActivityDaySummary;
import com.samsung.wearable.providers.sahealthdataprovider.model.modendata.AllStepBackSyncWMBody;
import com.samsung.wearable.providers.sahealthdataprovider.model.modendata.AllStepWearableMessage;
import com.samsung.wearable.providers.sahealthdataprovider.model.modendata.Badge;
import com.samsung.wearable.providers.sahealthdataprovider.model.modendata.CaffeineIntakeTrackerData;
import com.samsung.wearable.providers.sahealthdataprovider.model.modendata.ExerciseSettingTextBlob;
import com.samsung.wearable.providers.sahealthdataprovider.model.modendata.HealthPreferences;
import com.samsung.wearable.providers.sahealthdataprovider.util.FunctionUtil;
import java.util.ArrayList;
import java.util.List;

/**
 * Converts model objects into byte lists for the health protocol.
 */
public class ModenStringToByteParser {
    private static final String TAG;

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
}
