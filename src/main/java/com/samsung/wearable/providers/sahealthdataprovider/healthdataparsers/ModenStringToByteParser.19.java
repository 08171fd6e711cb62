package com.samsung.wearable.providers.sahealthdataprovider.healthdataparsers;
import com.samsung.wearable.providers.sahealthdataprovider.logs.WLOG;
import com.samsung.wearable.providers.sahealthdataprovider.model.modendata.CyclePreferred;
import com.samsung.wearable.providers.sahealthdataprovider.model.modendata.ExerciseHrZoneSettings;
import com.samsung.wearable.providers.sahealthdataprovider.model.modendata.PedometerDaySummary;
import com.samsung.wearable.providers.sahealthdataprovider.model.modendata.SleepCoachingMission;
import com.samsung.wearable.providers.sahealthdataprovider.model.modendata.SleepCoachingSession;
import java.util.ArrayList;
import java.util.List;

/**
 * Turns health model objects into flat byte lists. Each field is one tag byte followed by its
 * value, and a null field is written as zero, so every tag listed in a method always appears in
 * the output.
 */
public class ModenStringToByteParser {
    private static final String TAG = ModenStringToByteParser.class.getSimpleName();

    /**
     * Writes a fixed tag sequence: 0x75, 0x05, 0x97, 0x99, 0x01, 0x03, 0x12, 0x10, 0x11. The
     * create and modify versions (0x97, 0x99) come right after the header here, but at the end in
     * the other records. Returns null, not an empty list, when data is null, so callers must
     * check.
     */
    public static List<Byte> generateHrZoneSettingsByte(ExerciseHrZoneSettings data){
        List<Byte> hrZoneByte = new ArrayList<>();
        if(data == null){
            WLOG.d(TAG," generateHrZoneByte: Null data ");
            return null;
        }
        hrZoneByte.add((byte) 0x75);
        // A missing uuid goes through the time helper with 0 instead of the uuid helper, so the
        // value after 0x75 is built differently depending on whether the uuid is present.
        if (data.getDatauuid() != null) {
            add16ByteStringFromStringUUID(hrZoneByte, data.getDatauuid());
        } else {
            add4ByteFromTime(hrZoneByte, (long) 0);
        }
        hrZoneByte.add((byte) 0x05);
        if (data.getUpdateTime() != null) {
            add4ByteFromTime(hrZoneByte, data.getUpdateTime());
        } else {
            add4ByteFromTime(hrZoneByte, (long) 0);
        }
        hrZoneByte.add((byte) 0x97);
        if (data.getCreateShVersion() != null) {
            add4BytesFromLong(hrZoneByte, data.getCreateShVersion());
        } else {
            add4BytesFromLong(hrZoneByte, (long) 0);
        }
        hrZoneByte.add((byte) 0x99);
        if (data.getModifyShVersion() != null) {
            add4BytesFromLong(hrZoneByte, data.getModifyShVersion());
        } else {
            add4BytesFromLong(hrZoneByte, (long) 0);
        }
        hrZoneByte.add((byte) 0x01);
        if (data.getStartTime() != null) {
            add4ByteFromTime(hrZoneByte, data.getStartTime());
        } else {
            add4ByteFromTime(hrZoneByte, (long) 0);
        }
        hrZoneByte.add((byte) 0x03);
        if (data.getTimeOffset() != null) {
            add4BytesFromLong(hrZoneByte, data.getTimeOffset());
        } else {
            add4BytesFromLong(hrZoneByte, (long) 0);
        }
        hrZoneByte.add((byte) 0x12);
        if (data.getVersion() != null) {
            add4BytesFromInteger(hrZoneByte, data.getVersion());
        } else {
            add4BytesFromInteger(hrZoneByte, (int) 0);
        }
        hrZoneByte.add((byte) 0x10);
        // A null id is written as an integer zero in place of the string encoding.
        if (data.getExerciseId() != null) {
            addBytesFromString(hrZoneByte, data.getExerciseId(), true);
        } else {
            add4BytesFromInteger(hrZoneByte, (int) 0);
        }
        hrZoneByte.add((byte) 0x11);
        if (data.getZoneType() != null) {
            add2BytesFromInt(hrZoneByte, data.getZoneType());
        } else {
            add2BytesFromInt(hrZoneByte, (int) 0);
        }

        return hrZoneByte;
    }

    /**
     * Builds the body of a CyclePreferred log list. Unlike the flat records, each section here is
     * optional: its tag is written only when its list is non-null, so a null list leaves out the
     * whole section. Sections are written in the order 0x13, 0x15, 0x14, not in numeric order.
     */
    private static List<Byte> generateLogListBytes(CyclePreferred.LogList data){
        if(data == null){
            WLOG.d(TAG, " generateLogListBytes: Null data ");
            return null;
        }
        List<Byte> logListBytes = new ArrayList<>();

        if(data.getCustomLogName() != null){
            logListBytes.add((byte) 0x13);
            List<Byte> logCustomNameListBytes = new ArrayList<>();
            // A null name still writes an integer zero, so it keeps its place in the sequence.
            // Null entries in the other two lists are skipped entirely.
            for (String customLog : data.getCustomLogName()) {
                if (customLog != null) {
                    addBytesFromString(logCustomNameListBytes, customLog, true);
                } else {
                    add4BytesFromInteger(logCustomNameListBytes, (int)0);
                }
            }
            // The length written before a section is the number of bytes in it, not the number of
            // entries. For example, three names that add 8 bytes each give a prefix of 24. A
            // non-null but empty list still writes its tag followed by a length of 0.
            if(!logCustomNameListBytes.isEmpty()){
                add4BytesFromInteger(logListBytes, logCustomNameListBytes.size());
                logListBytes.addAll(logCustomNameListBytes);
            }else{
                add4BytesFromInteger(logListBytes, (int) 0);
            }
        }
        if(data.getFrequentLogsList() != null){
            logListBytes.add((byte) 0x15);
            List<Byte> frequentLogListBytes = new ArrayList<>();
            for (CyclePreferred.FrequentLogsList frequentLogs : data.getFrequentLogsList()) {
                // A null entry adds nothing, so the byte length shrinks and no placeholder marks
                // the skipped entry.
                if (frequentLogs != null) {
                    add1BytesFromInteger(frequentLogListBytes,
                            frequentLogs.getOrderedLogType() != null ? frequentLogs.getOrderedLogType() : 0);
                    add1BytesFromInteger(frequentLogListBytes,
                            frequentLogs.getOrderedLogId() != null ? frequentLogs.getOrderedLogId() : 0);
                }
            }
            if(!frequentLogListBytes.isEmpty()) {
                add4BytesFromInteger(logListBytes, frequentLogListBytes.size());
                logListBytes.addAll(frequentLogListBytes);
            }else{
                add4BytesFromInteger(logListBytes, (int) 0);
            }
        }
        if(data.getAllLogsFrequency() != null){
            logListBytes.add((byte) 0x14);
            List<Byte> allLogFrequencyBytes = new ArrayList<>();
            // Each entry is written as type, id, count, then time, in that order. A null part of
            // an entry becomes 0, so a non-null entry always adds all four values.
            for (CyclePreferred.AllFrequencyLogList allFrequencyLogList : data.getAllLogsFrequency()) {
                if (allFrequencyLogList != null) {
                    add1BytesFromInteger(allLogFrequencyBytes,
                            allFrequencyLogList.getLogType() != null ? allFrequencyLogList.getLogType() : 0);
                    add1BytesFromInteger(allLogFrequencyBytes,
                            allFrequencyLogList.getLogId() != null ? allFrequencyLogList.getLogId() : 0);
                    add4BytesFromInteger(allLogFrequencyBytes,
                            allFrequencyLogList.getCount() != null ? allFrequencyLogList.getCount() : 0);
                    add4ByteFromTime(allLogFrequencyBytes,
                            allFrequencyLogList.getLogTime() != null ? allFrequencyLogList.getLogTime() : 0);
                }
            }
            if(!allLogFrequencyBytes.isEmpty()){
                add4BytesFromInteger(logListBytes, allLogFrequencyBytes.size());
                logListBytes.addAll(allLogFrequencyBytes);
            }else{
                add4BytesFromInteger(logListBytes, (int) 0);
            }
        }

        return logListBytes;
    }

    /**
     * Writes tags 0x75, 0x05, 0x10 through 0x19, 0x1B, 0x1C, 0x97 and 0x99, always in this order.
     * Returns null for null input, and also when any write throws.
     */
    public static List<Byte> generatePedometerDaySummaryByte(PedometerDaySummary data){
        if(data == null){
            WLOG.d(TAG," generatePedometerDaySummaryByte: Null data ");
            return null;
        }
        List<Byte> pedometerDaySummaryBytes = new ArrayList<>();
        // Any exception in the helpers discards the partly built list and returns null, so callers
        // never receive a truncated record.
        try{
            pedometerDaySummaryBytes.add((byte) 0x75);
            if (data.getDatauuid() != null) {
                add16ByteStringFromStringUUID(pedometerDaySummaryBytes, data.getDatauuid());
            } else {
                add4ByteFromTime(pedometerDaySummaryBytes, (long) 0);
            }
            pedometerDaySummaryBytes.add((byte) 0x05);
            if (data.getUpdateTime() != null) {
                add4ByteFromTime(pedometerDaySummaryBytes, data.getUpdateTime());
            } else {
                add4ByteFromTime(pedometerDaySummaryBytes, (long) 0);
            }
            pedometerDaySummaryBytes.add((byte) 0x10);
            if (data.getDayTime() != null) {
                add4ByteFromTime(pedometerDaySummaryBytes, data.getDayTime());
            } else {
                add4ByteFromTime(pedometerDaySummaryBytes, (long) 0);
            }
            pedometerDaySummaryBytes.add((byte) 0x11);
            if (data.getRecommendation() != null) {
                add4BytesFromInteger(pedometerDaySummaryBytes, data.getRecommendation());
            } else {
                add4BytesFromInteger(pedometerDaySummaryBytes, (int) 0);
            }
            pedometerDaySummaryBytes.add((byte) 0x12);
            if (data.getStepCount() != null) {
                add4BytesFromInteger(pedometerDaySummaryBytes, data.getStepCount());
            } else {
                add4BytesFromInteger(pedometerDaySummaryBytes, (int) 0);
            }
            pedometerDaySummaryBytes.add((byte) 0x13);
            if (data.getWalkStepCount() != null) {
                add4BytesFromInteger(pedometerDaySummaryBytes, data.getWalkStepCount());
            } else {
                add4BytesFromInteger(pedometerDaySummaryBytes, (int) 0);
            }
            pedometerDaySummaryBytes.add((byte) 0x14);
            if (data.getRunStepCount() != null) {
                add4BytesFromInteger(pedometerDaySummaryBytes, data.getRunStepCount());
            } else {
                add4BytesFromInteger(pedometerDaySummaryBytes, (int) 0);
            }
            pedometerDaySummaryBytes.add((byte) 0x15);
            // Speed, calorie and distance go through the float helper. A null value becomes 0.0f.
            if (data.getSpeed() != null) {
                add4BytesFromFloat(pedometerDaySummaryBytes, data.getSpeed());
            } else {
                add4BytesFromFloat(pedometerDaySummaryBytes, (float) 0);
            }
            pedometerDaySummaryBytes.add((byte) 0x16);
            if (data.getCalorie() != null) {
                add4BytesFromFloat(pedometerDaySummaryBytes, data.getCalorie());
            } else {
                add4BytesFromFloat(pedometerDaySummaryBytes, (float) 0);
            }
            pedometerDaySummaryBytes.add((byte) 0x17);
            if (data.getDistance() != null) {
                add4BytesFromFloat(pedometerDaySummaryBytes, data.getDistance());
            } else {
                add4BytesFromFloat(pedometerDaySummaryBytes, (float) 0);
            }
            pedometerDaySummaryBytes.add((byte) 0x18);
            if (data.getHealthyStep() != null) {
                add4BytesFromInteger(pedometerDaySummaryBytes, data.getHealthyStep());
            } else {
                add4BytesFromInteger(pedometerDaySummaryBytes, (int) 0);
            }
            pedometerDaySummaryBytes.add((byte) 0x19);
            if (data.getActiveTime() != null) {
                add4ByteFromTime(pedometerDaySummaryBytes, data.getActiveTime());
            } else {
                add4ByteFromTime(pedometerDaySummaryBytes, (long) 0);
            }
            // The achievement is a nested block with a length prefix. The prefix counts bytes, not
            // entries. A null achievement, a null result or an empty result all write a length of
            // 0 with no body.
            pedometerDaySummaryBytes.add((byte) 0x1B);
            PedometerDaySummary.PedometerDaySummaryAchievement achievement = data.getAchievement();
            if(achievement != null) {
                List<Byte> achievementListBytes = createPedoDaySummaryAchievementByte(achievement);
                if(achievementListBytes != null && !achievementListBytes.isEmpty()) {
                    add4BytesFromInteger(pedometerDaySummaryBytes, achievementListBytes.size());
                    pedometerDaySummaryBytes.addAll(achievementListBytes);
                }else{
                    add4BytesFromInteger(pedometerDaySummaryBytes, (int) 0);
                }
            }else{
                add4BytesFromInteger(pedometerDaySummaryBytes, (int) 0);
            }
            pedometerDaySummaryBytes.add((byte) 0x1C);
            if (data.getSourcePackageName() != null) {
                addBytesFromString(pedometerDaySummaryBytes, data.getSourcePackageName(), true);
            } else {
                add4BytesFromInteger(pedometerDaySummaryBytes, (int) 0);
            }
            pedometerDaySummaryBytes.add((byte) 0x97);
            if (data.getCreateShVersion() != null) {
                add4BytesFromLong(pedometerDaySummaryBytes, data.getCreateShVersion());
            } else {
                add4BytesFromLong(pedometerDaySummaryBytes, (long) 0);
            }
            pedometerDaySummaryBytes.add((byte) 0x99);
            if (data.getModifyShVersion() != null) {
                add4BytesFromLong(pedometerDaySummaryBytes, data.getModifyShVersion());
            } else {
                add4BytesFromLong(pedometerDaySummaryBytes, (long) 0);
            }
        }catch (Exception e){
            WLOG.exel(TAG,e);
            return null;
        }
        return pedometerDaySummaryBytes;
    }

    /**
     * Writes tags 0x75, 0x05, 0x10 through 0x17, 0x97 and 0x99 in that order. Returns null for a
     * null mission. There is no try/catch here, so exceptions from the helpers reach the caller.
     */
    private static List<Byte> generateSleepCoachingMissionByte(SleepCoachingMission mission){
        if(mission == null){
            WLOG.d(TAG, "generateSleepCoachingMissionByte :: null data");
            return null;
        }
        List<Byte> missionBytes = new ArrayList<>();
        missionBytes.add((byte)0x75);
        if(mission.getDatauuid() != null){
            add16ByteStringFromStringUUID(missionBytes, mission.getDatauuid());
        }else {
            add4ByteFromTime(missionBytes, (long) 0);
        }

        missionBytes.add((byte) 0x05);
        if (mission.getUpdateTime() != null) {
            add4ByteFromTime(missionBytes, mission.getUpdateTime());
        } else {
            add4ByteFromTime(missionBytes, (long) 0);
        }
        missionBytes.add((byte) 0x10);
        // The session id uses the same uuid helper as the datauuid, and its null branch falls back
        // to the time helper with 0 in the same way.
        if (mission.getSessionID() != null) {
            add16ByteStringFromStringUUID(missionBytes, mission.getSessionID());
        } else {
            add4ByteFromTime(missionBytes, (long) 0);
        }
        missionBytes.add((byte) 0x11);
        // Day index, done flag, priority and key-habit flag use the one-byte helper. The missionID
        // and answer strings use the string helper, and a null string becomes an integer zero.
        if (mission.getDayIndex() != null) {
            add1BytesFromInteger(missionBytes, mission.getDayIndex());
        } else {
            add1BytesFromInteger(missionBytes, 0);
        }
        missionBytes.add((byte) 0x12);
        if (mission.getIsDone() != null) {
            add1BytesFromInteger(missionBytes, mission.getIsDone());
        } else {
            add1BytesFromInteger(missionBytes, 0);
        }
        missionBytes.add((byte) 0x13);
        if (mission.getMissionID() != null) {
            addBytesFromString(missionBytes, mission.getMissionID(), true);
        } else {
            add4BytesFromInteger(missionBytes, 0);
        }

        missionBytes.add((byte) 0x14);
        if (mission.getAnswer() != null) {
            addBytesFromString(missionBytes, mission.getAnswer(), true);
        } else {
            add4BytesFromInteger(missionBytes, 0);
        }

        missionBytes.add((byte) 0x15);
        if (mission.getPriority() != null) {
            add1BytesFromInteger(missionBytes, mission.getPriority());
        } else {
            add1BytesFromInteger(missionBytes, 0);
        }

        missionBytes.add((byte) 0x16);
        if (mission.getIsKeyHabit() != null) {
            add1BytesFromInteger(missionBytes, mission.getIsKeyHabit());
        } else {
            add1BytesFromInteger(missionBytes, 0);
        }

        missionBytes.add((byte) 0x17);
        if (mission.getDataVersion() != null) {
            add4BytesFromInteger(missionBytes, mission.getDataVersion());
        } else {
            add4BytesFromInteger(missionBytes, 0);
        }

        missionBytes.add((byte) 0x97);
        if (mission.getCreateShVersion() != null) {
            add4BytesFromLong(missionBytes, mission.getCreateShVersion());
        } else {
            add4BytesFromLong(missionBytes, 0L);
        }

        missionBytes.add((byte) 0x99);
        if (mission.getModifyShVersion() != null) {
            add4BytesFromLong(missionBytes, mission.getModifyShVersion());
        } else {
            add4BytesFromLong(missionBytes, 0L);
        }

        return missionBytes;
    }

    /**
     * Writes tags 0x75, 0x05, 0x10 through 0x16, 0x97 and 0x99 in that order. Start and end dates
     * use the time helper, type and report-read flag use the one-byte helper, and the version and
     * count fields use the integer helper. Returns null for a null session.
     */
    private static List<Byte> generateSleepCoachingSessionByte(SleepCoachingSession insightSession){
        if(insightSession == null){
            WLOG.d(TAG, "generateSleepCoachingSessionByte :: null data");
            return null;
        }
        List<Byte> sessionBytes = new ArrayList<>();
        sessionBytes.add((byte)0x75);
        if(insightSession.getDatauuid() != null){
            add16ByteStringFromStringUUID(sessionBytes, insightSession.getDatauuid());
        }else{
            add4ByteFromTime(sessionBytes, (long)0);
        }

        sessionBytes.add((byte)0x05);
        if(insightSession.getUpdateTime() != null){
            add4ByteFromTime(sessionBytes, insightSession.getUpdateTime());
        }else{
            add4ByteFromTime(sessionBytes, (long)0);
        }
        sessionBytes.add((byte)0x10);
        if(insightSession.getStartDate() != null){
            add4ByteFromTime(sessionBytes, insightSession.getStartDate());
        }else{
            add4ByteFromTime(sessionBytes, (long)0);
        }
        sessionBytes.add((byte)0x11);
        if(insightSession.getEndDate() != null){
            add4ByteFromTime(sessionBytes, insightSession.getEndDate());
        }else{
            add4ByteFromTime(sessionBytes, (long)0);
        }

        sessionBytes.add((byte)0x12);
        if(insightSession.getType() != null){
            add1BytesFromInteger(sessionBytes, insightSession.getType());
        }else{
            add1BytesFromInteger(sessionBytes, 0);
        }

        sessionBytes.add((byte)0x13);
        if(insightSession.getIsReportRead() != null){
            add1BytesFromInteger(sessionBytes, insightSession.getIsReportRead());
        }else{
            add1BytesFromInteger(sessionBytes, 0);
        }

        sessionBytes.add((byte)0x14);
        if(insightSession.getDataVersion() != null){
            add4BytesFromInteger(sessionBytes, insightSession.getDataVersion());
        }else {
            add4BytesFromInteger(sessionBytes, 0);
        }
        sessionBytes.add((byte)0x15);
        if(insightSession.getMissionCount() != null){
            add4BytesFromInteger(sessionBytes, insightSession.getMissionCount());
        }else {
            add4BytesFromInteger(sessionBytes, 0);
        }
        sessionBytes.add((byte)0x16);
        if(insightSession.getContentsVersion() != null){
            add4BytesFromInteger(sessionBytes, insightSession.getContentsVersion());
        }else {
            add4BytesFromInteger(sessionBytes, 0);
        }
        sessionBytes.add((byte)0x97);
        if(insightSession.getCreateShVersion() != null){
            add4BytesFromLong(sessionBytes, insightSession.getCreateShVersion());
        }else {
            add4BytesFromLong(sessionBytes, 0L);
        }
        sessionBytes.add((byte)0x99);
        if(insightSession.getModifyShVersion() != null){
            add4BytesFromLong(sessionBytes, insightSession.getModifyShVersion());
        }else{
            add4BytesFromLong(sessionBytes, 0L);
        }

        return sessionBytes;
    }
}
