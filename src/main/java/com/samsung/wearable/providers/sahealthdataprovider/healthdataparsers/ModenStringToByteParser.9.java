package com.samsung.wearable.providers.sahealthdataprovider.healthdataparsers;

import com.google.gson.Gson;
import com.samsung.wearable.providers.sahealthdataprovider.logs.WLOG;
import com.samsung.wearable.providers.sahealthdataprovider.model.modendata.GroupChallengeParticipants;
import com.samsung.wearable.providers.sahealthdataprovider.model.modendata.HealthPreferences;
import com.samsung.wearable.providers.sahealthdataprovider.model.modendata.PedometerDaySummary;
import com.samsung.wearable.providers.sahealthdataprovider.model.modendata.PedometerRecommendationTrackerData;
import com.samsung.wearable.providers.sahealthdataprovider.model.modendata.PublicChalBodyME;
import com.samsung.wearable.providers.sahealthdataprovider.model.modendata.PublicChalsField;
import com.samsung.wearable.providers.sahealthdataprovider.model.modendata.Reason;
import com.samsung.wearable.providers.sahealthdataprovider.model.modendata.SocialPublicChallenge;
import com.samsung.wearable.providers.sahealthdataprovider.model.modendata.SocialPublicChallengeBody;
import com.samsung.wearable.providers.sahealthdataprovider.model.modendata.User;
import com.samsung.wearable.providers.sahealthdataprovider.model.modendata.XpChange;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

// This file is an excerpt of ModenStringToByteParser, a class that converts model objects into byte lists.
// This part holds the methods that build byte lists for health preferences, group challenge participants,
// pedometer summaries and recommendations, and public challenges. Members used here but declared elsewhere:
//   private static void add16ByteStringFromStringUUID(List<Byte> list, String s)
//   private static void add1BytesFromBoolean(List<Byte> list, Boolean b)
//   private static void add1BytesFromInteger(List<Byte> list, Integer integer)
//   private static void add4ByteFromTime(List<Byte> list, Long l)
//   private static void add4BytesFromFloat(List<Byte> list, Float f)
//   private static void add4BytesFromInteger(List<Byte> list, Integer integer)
//   private static void add4BytesFromLong(List<Byte> list, Long l)
//   private static void add8ByteFromLong(List<Byte> list, Long l)
//   private static void addBytesFromString(List<Byte> list, String s, boolean z)
//   private static Long convertTimeStringToBandEpochTime(String s, String s1)
//   public static List<Byte> createXpChangeReasonByte(Reason reason)
//   public static List<Byte> generatePedometerDaySummaryByte(PedometerDaySummary summary)
//   private static String getUserDisplayName(Long l)
public class ModenStringToByteParser {
    private static final String TAG;

    //******************Preference***********************//

    public static List<Byte> createOrderTypeHealthPreferenceByte(HealthPreferences healthPreferences){

        // Null input gives null, not an empty list, so callers must check before using the result.
        if (healthPreferences == null){
            WLOG.d(TAG, " createOrderTypeHealthPreferenceByte: healthPreferences Null");
            return null;
        }
        WLOG.d(TAG,"createOrderTypeHealthPreferenceByte Start");

        List<Byte> byteList = new ArrayList<>();

        // A missing update time is encoded as time 0 rather than being skipped, so the layout
        // stays fixed.
        if (healthPreferences.getUpdateTime() != null){
            add4ByteFromTime(byteList, healthPreferences.getUpdateTime());
        }else {
            add4ByteFromTime(byteList, 0L);
        }

        if (healthPreferences.getText_value() != null) {
            String save = healthPreferences.getText_value();
            // The first and last characters are stripped before splitting on commas, so "[3,5]"
            // becomes "3,5" and then 3 and 5. Entries must be plain integers with no spaces. An
            // empty "[]" leaves one empty entry, which parseInt rejects, and nothing here catches
            // that.
            save = save.substring(1, save.length()-1);
            List<String> myList = new ArrayList<>(Arrays.asList(save.split(",")));

            List<Integer> myInt = new ArrayList<>();
            for (int i=0; i<myList.size(); i++){
                myInt.add(Integer.parseInt(myList.get(i)));
            }

            // The entry count goes before the entries. For example, "[3,5]" yields count 2, then
            // 3, then 5.
            add1BytesFromInteger(byteList, myInt.size());

            // This consumes the local list; the healthPreferences text is not changed.
            while (myInt.size() > 0){
                add1BytesFromInteger(byteList, myInt.remove(0));
            }
        }else {
            add1BytesFromInteger(byteList, 0);
        }
        return byteList;
    }

    //*****************Group challenge Participants*************************//

    public static List<Byte> createParticipantsByte(GroupChallengeParticipants participantsObject) {
        if (participantsObject == null) {
            WLOG.d(TAG, " createParticipantsByte: Null data ");
            return null;
        }
        List<Byte> byteList = new ArrayList<>();
        if (participantsObject.getUID() != null) {
            // A display name found for this UID overwrites the name on the passed-in user object.
            // The caller sees the change, and the name written below is the replaced one.
            String saveName = getUserDisplayName(participantsObject.getUID());
            if (saveName!=null) {
                // getUser() is dereferenced unchecked here and at the next use, so participants
                // must carry a non-null user.
                WLOG.ds(TAG,"Replace User:" + participantsObject.getUID() + " " + participantsObject.getUser().getName() + "/" + saveName);
                participantsObject.getUser().setName(saveName);
            }else {
                WLOG.ds(TAG,"ID: "+participantsObject.getUID()+"Not in Preference");
            }
            add8ByteFromLong(byteList, participantsObject.getUID());
        } else {
            add8ByteFromLong(byteList, 0L);
        }

        User userObj = participantsObject.getUser();

        if (userObj.getWdl() != null) {
            add1BytesFromBoolean(byteList, userObj.getWdl());
        } else {
            // A missing flag is written as integer zero in the same slot, so the later fields keep
            // their positions.
            add1BytesFromInteger(byteList, 0);
        }

        if (participantsObject.getRank() != null) {
            add4BytesFromInteger(byteList, participantsObject.getRank());
        } else {
            add4BytesFromInteger(byteList, 0);
        }

        if (participantsObject.getSteps() != null) {
            add8ByteFromLong(byteList, participantsObject.getSteps());
        } else {
            add8ByteFromLong(byteList, 0L);
        }

        if (participantsObject.getAccepted() != null) {
            add1BytesFromBoolean(byteList, participantsObject.getAccepted());
        } else {
            add1BytesFromInteger(byteList, 0);
        }

        if (participantsObject.getTeam() != null) {
            add4BytesFromInteger(byteList, participantsObject.getTeam());
        } else {
            add4BytesFromInteger(byteList, 0);
        }


        if (userObj.getId() != null) {
            add8ByteFromLong(byteList, userObj.getId());
        } else {
            add8ByteFromLong(byteList, 0L);
        }

        if (userObj.getName()!=null){
            addBytesFromString(byteList, userObj.getName(), true);

        }else {
            // A null name is written as a 4-byte zero instead of a string.
            add4BytesFromInteger(byteList,0);
        }


        return byteList;
    }


    //****************Pedometer Day Summary**********************//

    public static List<Byte> createPedoDaySummaryAchievementByte(PedometerDaySummary.PedometerDaySummaryAchievement achievement){
        if (achievement == null){
            WLOG.d(TAG, " createPedoDaySummaryAchievementByte: Null data ");
            return null;
        }
        // Any exception during encoding is logged and turned into a null return. Callers never get
        // a partial list.
        try {
            List<Byte> list = new ArrayList<>();

            if (achievement.getTarget() != null) {
                add4BytesFromInteger(list, achievement.getTarget());
            } else {
                add4BytesFromInteger(list, 0);
            }
            if (achievement.getTargetAchievedSteps() != null) {
                add4BytesFromInteger(list, achievement.getTargetAchievedSteps());
            } else {
                add4BytesFromInteger(list, 0);
            }
            if (achievement.getBestSteps() != null) {
                add4BytesFromInteger(list, achievement.getBestSteps());
            } else {
                add4BytesFromInteger(list, 0);
            }
            if(achievement.getVersionCode() != null){
                add4BytesFromInteger(list, achievement.getVersionCode());
            }else {
                add4BytesFromInteger(list, 0);
            }
            if(achievement.getBestStepsDate() != null){
                add4ByteFromTime(list, achievement.getBestStepsDate() );
            }else {
                add4ByteFromTime(list, 0L);
            }
            // A missing goal flag is written as false.
            if (achievement.getIsGoalAchieved() != null){
                add1BytesFromBoolean(list, achievement.getIsGoalAchieved());
            }else {
                add1BytesFromBoolean(list, false);
            }
            if(achievement.getNDayStreak() != null){
                add4BytesFromInteger(list, achievement.getNDayStreak());
            }else {
                add4BytesFromInteger(list, 0);
            }

            return list;
        } catch (Exception e){
            WLOG.exel(TAG, e);
        }
        return null;
    }

    public static List<Byte> createPedoDaySummaryBinningByte(List<PedometerDaySummary.PedometerDaySummaryBinningData> binningList){
        // Null and empty input both return null rather than an empty list.
        if (binningList == null || binningList.isEmpty()) {
            WLOG.d(TAG, " createPedoDaySummaryBinningByte: Null data ");
            return null;
        }
        try {
            List<Byte> list = new ArrayList<>();

            // Each record is ten fields in this fixed order, with no count or separator. At four
            // bytes per field that is 40 bytes a record, so three entries give 120 bytes.
            for (PedometerDaySummary.PedometerDaySummaryBinningData binningData : binningList) {
                if (binningData.getSpeed() != null) {
                    add4BytesFromFloat(list, binningData.getSpeed());
                } else {
                    add4BytesFromFloat(list, 0f);
                }
                if (binningData.getCalorie() != null) {
                    add4BytesFromFloat(list, binningData.getCalorie());
                } else {
                    add4BytesFromFloat(list, 0f);
                }
                if (binningData.getDistance() != null) {
                    add4BytesFromFloat(list, binningData.getDistance());
                } else {
                    add4BytesFromFloat(list, 0f);
                }
                if (binningData.getWalkStepCount() != null) {
                    add4BytesFromInteger(list, binningData.getWalkStepCount());
                } else {
                    add4BytesFromInteger(list, 0);
                }
                if (binningData.getNowHealthyStep() != null) {
                    add4BytesFromInteger(list, binningData.getNowHealthyStep());
                } else {
                    add4BytesFromInteger(list, 0);
                }
                if (binningData.getTotalActiveTime() != null) {
                    add4BytesFromFloat(list, binningData.getTotalActiveTime());
                } else {
                    add4BytesFromFloat(list, 0f);
                }
                if (binningData.getTimeUnit() != null) {
                    add4BytesFromInteger(list, binningData.getTimeUnit());
                } else {
                    add4BytesFromInteger(list, 0);
                }
                if (binningData.getStepCount() != null) {
                    add4BytesFromInteger(list, binningData.getStepCount());
                } else {
                    add4BytesFromInteger(list, 0);
                }
                if (binningData.getRunStepCount() != null) {
                    add4BytesFromInteger(list, binningData.getRunStepCount());
                } else {
                    add4BytesFromInteger(list, 0);
                }
                if (binningData.getStartTime() != null) {
                    add4ByteFromTime(list, binningData.getStartTime());
                } else {
                    add4ByteFromTime(list, 0L);
                }
            }



            return list;
        }catch (Exception e){
            WLOG.exel(TAG, e);
        }
        return null;
    }

    public static List<Byte> createPedoDaySummarySourceInfoByte(List<PedometerDaySummary.PedometerDaySummarySourceInfo> sourceInfoList){
        if (sourceInfoList == null || sourceInfoList.isEmpty()) {
            WLOG.d(TAG, " createPedoDaySummarySourceInfoByte: Null data ");
            return null;
        }
        List<Byte> list = new ArrayList<>();
        try {
            // Each source entry is a group id followed by a count, with no separator between
            // entries.
            for (PedometerDaySummary.PedometerDaySummarySourceInfo info : sourceInfoList) {
                if (info.getStepSourceGroupId() != null) {
                    add4BytesFromInteger(list, info.getStepSourceGroupId());
                } else {
                    add4BytesFromInteger(list, 0);
                }
                if (info.getSourceCount() != null) {
                    add4BytesFromInteger(list, info.getSourceCount());
                } else {
                    add4BytesFromInteger(list, 0);
                }
            }



            return list;
        } catch (Exception e){
            WLOG.exel(TAG, e);
        }

        return null;
    }

    public static List<Byte> createPedometerDaySummaryByte(List<PedometerDaySummary> summaryList){
        if (summaryList == null || summaryList.isEmpty()){
            WLOG.d(TAG, "createPedometerDaySummaryByte: null data or empty");
            return null;
        }
        WLOG.d(TAG,"createPedometerDaySummaryByte");
        List<Byte> bodyList = new ArrayList<>();
        try {
            // For two summaries of 10 bytes and 0 bytes, the output is the 0x93 tag, then 1 with
            // length 10 and 10 bytes, then 0 with length 0. That is 1 + (1+4+10) + (1+4) = 21
            // bytes.
            bodyList.add((byte) 0x93); //PEDO_DAYSUMMARY
            // This drains the caller's list: every summary is removed as it is written, so the
            // list is empty when the method returns. Each entry is one flag byte (1 if more
            // follow, 0 for the last), then a 4-byte length, then the payload.
            while (summaryList.size() > 0){
                if (summaryList.size() == 1){
                    bodyList.add((byte) 0);
                }else{
                    bodyList.add((byte)1);
                }
                List<Byte> temp = generatePedometerDaySummaryByte(summaryList.remove(0));
                // A null or empty summary still gets its flag and a zero length. The reader
                // therefore sees the same number of entries as were passed in.
                if (temp != null && !temp.isEmpty()){
                    add4BytesFromInteger(bodyList, temp.size());
                    bodyList.addAll(temp);
                }else {
                    add4BytesFromInteger(bodyList, 0);
                }
            }
            return bodyList;

        }catch (Exception e){
            WLOG.exel(TAG, e);
        }


        return null;
    }

    public static List<Byte> createPedometerRecommendationByte(List<PedometerRecommendationTrackerData> trackerDataList){
        if (trackerDataList == null || trackerDataList.isEmpty()){
            WLOG.d(TAG, "null data or empty");
            return null;
        }
        WLOG.d(TAG,"createPedometerRecommendationByte");
        List<Byte> bodyList = new ArrayList<>();
        try {
            // The 0x09 tag opens the payload, before any entry.
            bodyList.add((byte) 0x09); //RECOMMENDATION
            // Recommendation entries have no length prefix; each is a flag byte followed by tagged
            // fields in a fixed order. The reader must know every field's width to find the next
            // entry. This loop also empties the caller's list.
            while (trackerDataList.size() > 0) {
                if (trackerDataList.size() == 1) {
                    bodyList.add((byte) 0);
                } else {
                    bodyList.add((byte) 1);
                }
                // Each field below is preceded by its own tag byte, in the order UUID, update
                // time, set time, value, time offset.
                PedometerRecommendationTrackerData data = trackerDataList.remove(0);

                //TRACKERDATA_UUID
                bodyList.add((byte) 0x75);

                if (data.getDatauuid() != null){
                    add16ByteStringFromStringUUID(bodyList, data.getDatauuid());
                }else {
                    add4ByteFromTime(bodyList, 0L);
                }
                //TRACKERDATA_UPDATETIME
                bodyList.add((byte) 0x05);

                if (data.getUpdateTime() != null){
                    add4ByteFromTime(bodyList, data.getUpdateTime());
                }else {
                    add4ByteFromTime(bodyList, 0L);
                }
                //TRACKERDATA_SETTIME
                bodyList.add((byte)0x06);

                if (data.getSetTime() != null){
                    add4ByteFromTime(bodyList, data.getSetTime());
                }else {
                    add4ByteFromTime(bodyList, 0L);
                }
                //TRACKERDATA_VALUE
                bodyList.add((byte) 0x17);

                if (data.getSetTime() != null){
                    add4BytesFromInteger(bodyList, data.getValue());
                }else {
                    add4BytesFromInteger(bodyList, 0);
                }
                //TRACKERDATA_TIMEOFFSET
                bodyList.add((byte) 0x03);

                if (data.getSetTime() != null){
                    add4BytesFromLong(bodyList, data.getTimeOffset());
                }else {
                    add4BytesFromLong(bodyList, 0L);
                }
            }
            return bodyList;
        }catch (Exception e){
            WLOG.exel(TAG, e);
        }
        return null;

    }


        //****************Public Challenges***************//

        public static List<Byte> createPublicChallengeBodyByte(SocialPublicChallengeBody body){
            if (body == null){
                WLOG.d(TAG, " createPublicChallengeBodyByte: Null data ");
                return null;
            }
            List<Byte> list = new ArrayList<>();

            // This tag is written even when the challenge list is null or empty.
            list.add((byte) 0x10);  //publicChallengeBodyPubChalsField

            if (body.getPubChals() != null){
                List<PublicChalsField> field = body.getPubChals();
                // This drains the body's own list. A non-null but empty list writes nothing after
                // the 0x10 tag. A null list writes a single last-entry flag with a zero length.
                while(field.size() > 0){
                    if(field.size() != 1){
                        list.add((byte) 1);
                    }else {
                        list.add((byte)0);
                    }
                    // A null result for an entry is written as length 0, so the entry count still
                    // matches the list.
                    List<Byte> temp = createPublicChallengeBodyPubChalsByte(field.remove(0));
                    if (temp != null){
                        add4BytesFromInteger(list, temp.size());
                        list.addAll(temp);
                    }else {
                        add4BytesFromInteger(list,0);
                    }
                }
            }else {
                list.add((byte)0);
                add4BytesFromInteger(list, 0);
            }
            return list;
        }

        /**
         * Every field is a tag byte followed by its value, and a missing value is written as zero
         * so the tag sequence never changes.
         */
        public static List<Byte> createPublicChallengeBodyPubChalsByte (PublicChalsField field){
            if (field == null){
                WLOG.d(TAG, " createPublicChallengeBodyPubChalsByte: Null data ");
                return null;
            }
            List<Byte> list = new ArrayList<>();
            list.add((byte) 0x11); //PCDetails

            if (field.getPcID() != null){
                add4BytesFromInteger(list, field.getPcID());
            }else {
                add4BytesFromInteger(list, 0);
            }

            list.add((byte)0x12); //PCStatus

            if (field.getStatus() != null){
                add4BytesFromInteger(list, field.getStatus());
            }else {
                add4BytesFromInteger(list, 0);
            }

            list.add((byte)0x13);
            if (field.getStart() != null){
                // Start, finish, deadline and close are all parsed with the "yyyy-MM-dd HH:mm:ss"
                // pattern before being written as times.
                add4ByteFromTime(list, convertTimeStringToBandEpochTime(field.getStart(), "yyyy-MM-dd HH:mm:ss"));
            }else {
                add4ByteFromTime(list, 0L);
            }

            list.add((byte) 0x14);//PCEndTime
            if(field.getFinish() != null){
                add4ByteFromTime(list, convertTimeStringToBandEpochTime(field.getFinish(), "yyyy-MM-dd HH:mm:ss"));
            }else {
                add4ByteFromTime(list, 0L);
            }

            list.add((byte)0x15);
            if (field.getDeadline() != null){
                add4ByteFromTime(list, convertTimeStringToBandEpochTime(field.getDeadline(), "yyyy-MM-dd HH:mm:ss"));
            }else {
                add4ByteFromTime(list, 0L);
            }

            list.add((byte)0x16);
            if (field.getClose() != null){
                add4ByteFromTime(list, convertTimeStringToBandEpochTime(field.getClose(), "yyyy-MM-dd HH:mm:ss"));
            }else {
                add4ByteFromTime(list, 0L);
            }

            list.add((byte)0x17);
            if (field.getTitle() != null){
                addBytesFromString(list, field.getTitle(), true);
            }else {
                add4BytesFromInteger(list, 0);
            }

            list.add((byte) 0x18); //PCGoal
            if (field.getGoal() != null){
                add8ByteFromLong(list, field.getGoal());
            }else {
                add8ByteFromLong(list, 0L);
            }
            list.add((byte) 0x19); //PCTotalPart
            if (field.getNoOfParticipants()!= null){
                add4BytesFromInteger(list, field.getNoOfParticipants());
            }else {
                add4BytesFromInteger(list, 0);
            }
            list.add((byte) 0x1A);
            if (field.getNoOfAchievers() != null){
                add4BytesFromInteger(list, field.getNoOfAchievers());
            }else {
                add4BytesFromInteger(list, 0);
            }
            list.add((byte)0x1B);
            if (field.getBadgeImgUrl() != null){
                addBytesFromString(list, field.getBadgeImgUrl(), true);
            }else {
                add4BytesFromInteger(list, 0);
            }
            list.add((byte) 0x1C);
            if (field.getJoined() != null){
                add1BytesFromBoolean(list, field.getJoined());
            }else {
                add1BytesFromInteger(list, 0);
            }

            // The tracking section is a 4-byte length followed by the nested bytes. A missing or
            // unencodable "me" object gives length 0 and no bytes.
            list.add((byte)0x1D); //PCTracking

            if (field.getMe() != null){
                List<Byte> temp = createPublicChallengeBodyPubChalsMeByte(field.getMe());
                if (temp != null){
                    add4BytesFromInteger(list, temp.size());
                    list.addAll(temp);
                }else {
                    add4BytesFromInteger(list, 0);
                }
            }else {
                add4BytesFromInteger(list,0);
            }

            return list;
        }

        /**
         * Fields are tag-value pairs from 0x1E to 0x22 in a fixed order, and missing values are
         * written as zero.
         */
        public static List<Byte> createPublicChallengeBodyPubChalsMeByte (PublicChalBodyME meObj){
            if (meObj == null){
                WLOG.d(TAG, " createPublicChallengeBodyPubChalsByte: Null data ");
                return null;
            }
            List<Byte> list = new ArrayList<>();
            list.add((byte) 0x1E); //PCIsRanking

            if (meObj.getRanking() != null){
                add4BytesFromInteger(list, meObj.getRanking());
            }else {
                add4BytesFromInteger(list, 0);
            }

            list.add((byte) 0x1F); // PCScore
            if (meObj.getScore() != null){
                add8ByteFromLong(list, meObj.getScore());
            }else {
                add8ByteFromLong(list,0L);
            }

            list.add((byte) 0x20);

            if (meObj.getPercentile() != null){
                add4BytesFromInteger(list, meObj.getPercentile());
            }else {
                add4BytesFromInteger(list, 0);
            }

            list.add((byte) 0x21);

            // The count comes before the values, and the list on meObj is emptied as it is
            // written. For example, [25, 50] gives count 2, then 25, then 50.
            if (meObj.getIntermAchieved() != null){
                List<Integer> myInt = meObj.getIntermAchieved();
                add4BytesFromInteger(list, myInt.size());
                while (myInt.size() > 0){
                    add4BytesFromInteger(list, myInt.remove(0));
                }
            }else {
                add4BytesFromInteger(list, 0);
            }

            list.add((byte)0x22);

            if (meObj.getUserID() != null){
                add8ByteFromLong(list, meObj.getUserID());
            }else {
                add8ByteFromLong(list, 0L);
            }



            return list;
        }

        public static List<Byte> createPublicChallengeBodyPubChalsXpChangeByte (XpChange xpChange){
            if (xpChange == null){
                WLOG.d(TAG, " createPublicChallengeBodyPubChalsXpChangeByte: Null data ");
                return null;
            }
            List<Byte> list = new ArrayList<>();
            // The tag is written before the value, and the 0x47 tag is always written, even when
            // no reasons follow.
            list.add((byte) 0x46);   //PCXpChange

            if (xpChange.getXpLnc() != null){
                add4BytesFromInteger(list, xpChange.getXpLnc());
            }else {
                add4BytesFromInteger(list, 0);
            }

            list.add((byte) 0x47);

            if (xpChange.getReasons() != null){
                List<Reason> reason = xpChange.getReasons();
                // The reasons list on xpChange is drained. Each reason is a flag, a 4-byte length
                // and its bytes. A null reasons list writes a lone 4-byte zero with no flag byte.
                while (reason.size() > 0){
                    if (reason.size() != 1){
                        list.add((byte) 1);
                    }else {
                        list.add((byte) 0);
                    }
                    List<Byte> temp = createXpChangeReasonByte(reason.remove(0));
                    if (temp != null){
                        add4BytesFromInteger(list, temp.size());
                        list.addAll(temp);
                    }else {
                        add4BytesFromInteger(list, 0);
                    }
                }
            }else {
                add4BytesFromInteger(list, 0);
            }

            return list;
        }



        /**
         * The four header fields are written in order UUID, update time, create time and last sync
         * time, each after its tag. The parsed body is appended directly, with no length prefix.
         */
        public static List<Byte> createPublicChallengeByte(SocialPublicChallenge socialPublicChallenge) {

            if (socialPublicChallenge == null) {
                WLOG.d(TAG, " createPublicChallengeByte: Null data ");
                return null;
            }
            List<Byte> list = new ArrayList<>();

            list.add((byte) 0x75);  //DATA_UUID

            if (socialPublicChallenge.getDatauuid() != null) {
                add16ByteStringFromStringUUID(list, socialPublicChallenge.getDatauuid());
            } else {
                add4ByteFromTime(list, 0L);
            }

            list.add((byte) 0x05); //DATA_UPDATETIME

            if (socialPublicChallenge.getUpdateTime() != null) {
                add4ByteFromTime(list, socialPublicChallenge.getUpdateTime());
            } else {
                add4ByteFromTime(list, 0L);
            }

            list.add((byte) 0x04);

            if (socialPublicChallenge.getCreateTime() != null) {
                add4ByteFromTime(list, socialPublicChallenge.getCreateTime());
            } else {
                add4ByteFromTime(list, 0L);
            }

            list.add((byte) 0x03);
            if (socialPublicChallenge.getLastSyncTime() != null) {
                add4ByteFromTime(list, socialPublicChallenge.getLastSyncTime());
            } else {
                add4ByteFromTime(list, 0L);
            }

            // A null body string leaves the output as the four header fields only, with no 0x10
            // section.
            if (socialPublicChallenge.getBody() != null) {
                Gson gson = new Gson();
                // Gson throws on malformed JSON, and nothing in this method catches that. A body
                // that parses to null makes the body builder return null, and then this whole
                // method returns null instead of the header alone.
                SocialPublicChallengeBody body = gson.fromJson(socialPublicChallenge.getBody(), SocialPublicChallengeBody.class);
                List<Byte> temp = createPublicChallengeBodyByte(body);
                // A null body result discards the header already built instead of returning it
                // alone.
                if (temp != null) {
                    list.addAll(temp);
                }else {
                    WLOG.w(TAG,"createPublicChallengeBodyByte: null");
                    return null;
                }
            }

            return list;
        }

}
