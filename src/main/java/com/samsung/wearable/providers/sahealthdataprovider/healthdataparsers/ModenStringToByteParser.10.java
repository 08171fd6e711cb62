package com.samsung.wearable.providers.sahealthdataprovider.healthdataparsers;
import com.samsung.wearable.providers.sahealthdataprovider.logs.WLOG;
import com.samsung.wearable.providers.sahealthdataprovider.model.modendata.LeaderboardRanking;
import com.samsung.wearable.providers.sahealthdataprovider.model.modendata.RemoteNotification;
import com.samsung.wearable.providers.sahealthdataprovider.model.modendata.RemoteNotificationBody;
import com.samsung.wearable.providers.sahealthdataprovider.model.modendata.SPSMWearableMessage;
import com.samsung.wearable.providers.sahealthdataprovider.model.modendata.SPSMWearableMessageBody;
import com.samsung.wearable.providers.sahealthdataprovider.model.modendata.SleepAccRIIData;
import com.samsung.wearable.providers.sahealthdataprovider.model.modendata.SleepCoachingMission;
import com.samsung.wearable.providers.sahealthdataprovider.model.modendata.SleepCoachingSession;
import com.samsung.wearable.providers.sahealthdataprovider.model.modendata.SleepCombined;
import com.samsung.wearable.providers.sahealthdataprovider.model.modendata.SleepDataTrackerData;
import com.samsung.wearable.providers.sahealthdataprovider.model.modendata.SleepGoalTrackerData;
import com.samsung.wearable.providers.sahealthdataprovider.model.modendata.SleepRawBinningData;
import com.samsung.wearable.providers.sahealthdataprovider.model.modendata.SleepRawDataTrackerData;
import com.samsung.wearable.providers.sahealthdataprovider.model.modendata.User;
import com.samsung.wearable.providers.sahealthdataprovider.util.FunctionUtil;
import java.util.ArrayList;
import java.util.List;

/**
 * Builds byte lists from user, ranking, notification, SPSM and sleep models.
 */
public class ModenStringToByteParser {
    private static final String TAG;

    public static List<Byte> createPublicChallengeUserByte(User publicChallengeUser) {
        if (publicChallengeUser == null) {
            WLOG.d(TAG, " createPublicChallengeUserByte: Null data ");
            return null;
        }
        // The time offset and wdl fields are appended after the common user fields. A null result
        // from the user encoder is passed on as null.
        List<Byte> ret = createUserBytes(publicChallengeUser);
        if (ret == null) {
            WLOG.w(TAG, "createUserBytes: null");
            return null;
        }
        ret.add((byte) 0x34);// timeOffSet
        if (publicChallengeUser.getTimeOffset() != null) {
            ModenStringToByteParser.add4BytesFromInteger(ret, publicChallengeUser.getTimeOffset());
        } else {
            ModenStringToByteParser.add1BytesFromInteger(ret, 0);
        }

        ret.add((byte) 0x35);// wdl
        if (publicChallengeUser.getWdl() != null) {
            // The boolean wdl value is written as a single byte.
            add1BytesFromBoolean(ret, publicChallengeUser.getWdl());
        } else {
            ModenStringToByteParser.add1BytesFromInteger(ret, 0);
        }

        return ret;
    }

    public static List<Byte> createRankingBytes(LeaderboardRanking leaderboardRanking) {
        if (leaderboardRanking == null) {
            WLOG.d(TAG, " createLeaderboardBodyRankingBytes: Null data ");
            return null;
        }
        List<Byte> ret = new ArrayList<>();

        // All four ranking tags are always present. Missing values are written as a 4-byte zero,
        // so the record layout stays the same.
        ret.add((byte)0x10);//value
        if (leaderboardRanking.getValue() != null) {
            add4BytesFromInteger(ret, leaderboardRanking.getValue());
        } else {
            add4BytesFromInteger(ret, 0);
        }

        ret.add((byte)0x11);//lastUpdateTime
        if (leaderboardRanking.getLastUpdateTime() != null) {
            add4ByteFromTime(ret, convertTimeStringToBandEpochTime(leaderboardRanking.getLastUpdateTime(), "yyyy-MM-dd HH:mm:ss.s"));
        } else {
            add4BytesFromInteger(ret, 0);
        }

        ret.add((byte)0x12);//ranking
        if (leaderboardRanking.getRanking() != null) {
            add4BytesFromInteger(ret, leaderboardRanking.getRanking());
        } else {
            add4BytesFromInteger(ret, 0);
        }

        ret.add((byte)0x13);//user
        // The user record is length-prefixed. When there is no user, or it cannot be encoded, the
        // prefix is 0 and no user bytes follow.
        if (leaderboardRanking.getUser() != null) {
            List<Byte> userByteList = createUserBytes(leaderboardRanking.getUser());
            if (userByteList != null) {
                add4BytesFromInteger(ret, userByteList.size());
                ret.addAll(userByteList);
            } else {
                add4BytesFromInteger(ret, 0);
            }
        } else {
            add4BytesFromInteger(ret, 0);
        }

        return ret;
    }

    public static List<Byte> createRemoteNotificationBodyByte(RemoteNotificationBody remoteBody) {
        if (remoteBody == null) {
            WLOG.d(TAG, " createRemoteNotificationBodyByte: Null data ");
            return null;
        }
        List<Byte> ret = new ArrayList<>();

        // In the notification body, a field is omitted entirely, tag included, when it is null.
        // This differs from the ranking, where every tag is always written with a zero fallback.
        if (remoteBody.getTemplateId() != null) {
            ret.add((byte)0x01);//templateId
            addBytesFromString(ret, remoteBody.getTemplateId(), true);
        }

        if (remoteBody.getVersion() != null) {
            ret.add((byte)0x02);//version
            add4BytesFromInteger(ret, remoteBody.getVersion());
        }

        if (remoteBody.getChallengeId() != null) {
            ret.add((byte)0x03);//challengeId
            add8ByteFromLong(ret, remoteBody.getChallengeId());
        }

        if (remoteBody.getChallengeType() != null) {
            ret.add((byte)0x04);//challengeType
            add4BytesFromInteger(ret, remoteBody.getChallengeType());
        }

        if (remoteBody.getTitle() != null) {
            ret.add((byte)0x05);//title
            addBytesFromString(ret, remoteBody.getTitle(), true);
        }

        if (remoteBody.getContent() != null) {
            ret.add((byte)0x06);//content
            addBytesFromString(ret, remoteBody.getContent(), true);
        }

        if (remoteBody.getImgUri() != null) {
            ret.add((byte)0x07);//imgUri
            addBytesFromString(ret, remoteBody.getImgUri(), true);
        }

        if (remoteBody.getButtonText() != null) {
            ret.add((byte)0x08);//buttonText
            addBytesFromString(ret, remoteBody.getButtonText(), true);
        }

        if (remoteBody.getDeepLinkUri() != null) {
            ret.add((byte)0x09);//deepLinkUri
            // The deep link value is written as a single byte, unlike the other text fields, which
            // use the string helper.
            add1BytesFromInteger(ret, remoteBody.getDeepLinkUri());
        }

        if (remoteBody.getChannelId() != null) {
            // The tags jump from 0x09 to 0x10. The receiver matches these exact values, so they
            // are not a contiguous sequence to renumber.
            ret.add((byte)0x10);//channelId
            addBytesFromString(ret, remoteBody.getChannelId(), true);
        }

        if (remoteBody.getChannelName() != null) {
            ret.add((byte)0x11);//channelName
            addBytesFromString(ret, remoteBody.getChannelName(), true);
        }

        if (remoteBody.getNotificationId() != null) {
            ret.add((byte)0x12);//notificationId
            add4BytesFromInteger(ret, remoteBody.getNotificationId());
        }

        if (remoteBody.getNotificationExtra() != null) {
            ret.add((byte)0x13);//notificationExtra
            addBytesFromString(ret, remoteBody.getNotificationExtra(), true);
        }

        if (remoteBody.getNotificationTag() != null) {
            ret.add((byte)0x14);//notificationTag
            addBytesFromString(ret, remoteBody.getNotificationTag(), true);
        }

        return ret;
    }

    public static List<Byte> createRemoteNotificationByte(int transactionId, RemoteNotification notification) {
        List<Byte> remoteNotificationByteList = new ArrayList<>();
        WLOG.d(TAG, "**************************Remote Notification Byte parse Start**************************");

        if (notification != null) {
            // The frame is 0xe0, then the two-byte transaction id, then the data tag, then the
            // payload. A null notification yields an empty list, not null.
            remoteNotificationByteList.add((byte) 0xe0);// message-header tag
            FunctionUtil.addTwoBytes(remoteNotificationByteList, transactionId);
            remoteNotificationByteList.add((byte) 0x1b);// RemoteNotification data tag

            // Payload starts //
            remoteNotificationByteList.add((byte) 0x85);
            if (notification.getRNReceiver() != null) {
                add1BytesFromInteger(remoteNotificationByteList, notification.getRNReceiver());
            } else {
                remoteNotificationByteList.add((byte) 0x00);
            }
            remoteNotificationByteList.add((byte) 0x02);
            if (notification.getDevice() != null) {
                add2BytesFromInt(remoteNotificationByteList, notification.getDevice());
            } else {
                add2BytesFromInt(remoteNotificationByteList, 0);
            }
            remoteNotificationByteList.add((byte) 0x03);

            if (notification.getVersion() != null) {
                // The version's string form is split on the literal dot. The backslashes are
                // needed because split takes a regex.
                String[] versionArray = notification.getVersion().toString().split("\\.");
                if (versionArray.length >= 2) {
                    // Only the major and minor parts are written, one byte each. The (byte) cast
                    // keeps the low 8 bits, so "2.5" gives 02 05, while a part above 255 wraps
                    // around.
                    remoteNotificationByteList.add((byte) Integer.parseInt(versionArray[0]));
                    remoteNotificationByteList.add((byte) Integer.parseInt(versionArray[1]));
                }
            } else {
                add2BytesFromInt(remoteNotificationByteList, 0);
            }
            remoteNotificationByteList.add((byte) 0x1c);
            if (notification.getRemoteNotificationBody() != null) {
                // The body is length-prefixed with 4 bytes so the receiver can find where it ends.
                List<Byte> rnBodyByteList = createRemoteNotificationBodyByte(notification.getRemoteNotificationBody());
                // The body encoder returns null only for a null body, which was ruled out above,
                // so size() is safe here.
                add4BytesFromInteger(remoteNotificationByteList, rnBodyByteList.size());
                remoteNotificationByteList.addAll(rnBodyByteList);
            } else {
                add4BytesFromInteger(remoteNotificationByteList, 0);
            }
        }

        WLOG.d(TAG, "**************************Remote Notification Byte parse End**************************");
        return remoteNotificationByteList;
    }

    public static List<Byte> createSPSMBodyByte(SPSMWearableMessageBody spsmBody) {
        if (spsmBody == null) {
            WLOG.eel(TAG, " createSPSMBodyByte: Null data ");
            return null;
        }

        List<Byte> ret = new ArrayList<>();

        if (spsmBody.getMessage() != null) {
            ret.add((byte) 0x80); // message

            // Only "request" maps to 0x05 and only "response" maps to 0x07.
            if ("request".equals(spsmBody.getMessage())) {
                ret.add((byte) 0x05);
            } else if ("response".equals(spsmBody.getMessage())) {
                ret.add((byte) 0x07);
            } else {
                WLOG.eel(TAG, "SPSM message : " + spsmBody.getMessage());
            }
        }

        if (spsmBody.getAction() != null) {
            ret.add((byte) 0x81); // action

            // Only "power_saving_mode" maps to 0x08 and only "ring_connection_status" maps to
            // 0x09.
            if ("power_saving_mode".equals(spsmBody.getAction())) {
                ret.add((byte) 0x08);
            } else if ("ring_connection_status".equals(spsmBody.getAction())) {
                ret.add((byte) 0x09);
            } else {
                WLOG.eel(TAG, "SPSM action : " + spsmBody.getAction());
            }
        }

        if (spsmBody.getVersion() != null) {
            ret.add((byte) 0x95); // version
            // The SPSM body version is two bytes, while the frame version is two single-byte
            // parts.
            add2BytesFromInt(ret, spsmBody.getVersion());
        }

        if (spsmBody.getResult() != null) {
            ret.add((byte) 0x83); // result

            // Only "success" maps to a value byte, 0x00.
            if ("success".equals(spsmBody.getResult())) {
                ret.add((byte) 0x00);
            } else {
                WLOG.eel(TAG, "SPSM result : " + spsmBody.getResult());
            }
        }

        if (spsmBody.getIsConnected() != null) {
            ret.add((byte) 0x9c); // isConnected

            // The boolean is written as a single byte: 0x01 for true and 0x00 for false.
            ret.add((byte) (spsmBody.getIsConnected() ? 0x01 : 0x00));
        }

        return ret;
    }

    public static List<Byte> createSPSMByte(int transactionId, SPSMWearableMessage spsm) {
        List<Byte> spsmByteList = new ArrayList<>();
        WLOG.d(TAG, "************************** SPSM Byte parse Start **************************");

        if (spsm != null) {
            // The frame uses the same header layout as the remote notification, with 0x19 as the
            // SPSM data tag. A null message yields an empty list.
            spsmByteList.add((byte) 0xe0); // message-header tag
            FunctionUtil.addTwoBytes(spsmByteList, transactionId);
            spsmByteList.add((byte) 0x19); // SPSM data tag

            // Payload starts //
            spsmByteList.add((byte) 0x85);
            if (spsm.getRNReceiver() != null) {
                add1BytesFromInteger(spsmByteList, spsm.getRNReceiver());
            } else {
                spsmByteList.add((byte) 0x00);
            }
            spsmByteList.add((byte) 0x02);
            if (spsm.getDevice() != null) {
                add2BytesFromInt(spsmByteList, spsm.getDevice());
            } else {
                add2BytesFromInt(spsmByteList, 0);
            }
            spsmByteList.add((byte) 0x03);

            if (spsm.getVersion() != null) {
                String[] versionArray = spsm.getVersion().toString().split("\\.");
                if (versionArray.length >= 2) {
                    spsmByteList.add((byte) Integer.parseInt(versionArray[0]));
                    // The minor part is cut to its first two digits before parsing. For example,
                    // "1.234" gives the bytes 1 and 23.
                    if (versionArray[1].length() > 2) {
                        versionArray[1] = versionArray[1].substring(0, 2); // 2 letters only
                    }
                    spsmByteList.add((byte) Integer.parseInt(versionArray[1]));
                }
            } else {
                add2BytesFromInt(spsmByteList, 0);
            }
            spsmByteList.add((byte) 0x1a);
            if (spsm.getSpsmWearableMessageBody() != null) {
                spsmByteList.addAll(createSPSMBodyByte(spsm.getSpsmWearableMessageBody()));
            } else {
                add4BytesFromInteger(spsmByteList, 0);
            }
        }

        WLOG.d(TAG, "************************** SPSM Byte parse End **************************");
        return spsmByteList;
    }

    /**
     * The binning output is the plain concatenation of entries, with no leading tag and no
     * continuation flags.
     */
    private static List<Byte> createSleepBinningDataByte(SleepRawBinningData sleepRawBinningData) {
        if (sleepRawBinningData == null) {
            WLOG.d(TAG, "createSleepBinningDataByte :: NULL");
            return null;
        }

        try {
            List<Byte> ret = new ArrayList<>();
            // A null data list throws inside the try, so the method returns null rather than
            // propagating the error.
            for (SleepAccRIIData data : sleepRawBinningData.getData()) {
                ArrayList<ArrayList<Integer>> rriInfo = data.getRriInfo();
                int[] acc = data.getAcc();
                // Each entry starts with exactly 7 two-byte acc values, 14 bytes in all. An acc
                // array shorter than 7 throws, and the exception handler returns null for the
                // whole list.
                for (int index = 0; index < 7; index++) {
                    ModenStringToByteParser.add2BytesFromInt(ret, acc[index]);
                }
                // Each RRI triple encodes to 4 bytes: 1 + 1 + 2. The prefix is therefore the byte
                // count, not the entry count. For example, 3 triples give a prefix of 12 followed
                // by 12 bytes.
                ModenStringToByteParser.add4BytesFromInteger(ret, rriInfo.size() * 4);
                for (ArrayList<Integer> rii : rriInfo) {
                    // Each RRI list needs at least 3 elements. A shorter list throws and the whole
                    // result becomes null.
                    ModenStringToByteParser.add1BytesFromInteger(ret, rii.get(0));
                    ModenStringToByteParser.add1BytesFromInteger(ret, rii.get(1));
                    add2BytesFromInt(ret, rii.get(2));
                }
            }
            return ret;

        } catch (Exception exception) {
            WLOG.exel(TAG, exception);
            return null;
        }
    }

    public static List<Byte> createSleepCoachingMissionByte(List<SleepCoachingMission> sleepCoachingMissionList) {
        // An empty list returns null rather than a lone tag byte, so callers must handle null.
        if (sleepCoachingMissionList == null || sleepCoachingMissionList.isEmpty()) {
            WLOG.d(TAG, "createSleepCoachingMissionByte :: null data");
            return null;
        }

        WLOG.d(TAG, "createSleepCoachingMissionByte");

        try {
            List<Byte> ret = new ArrayList<>();
            ret.add((byte) 0x99); //tag

            // This loop consumes the caller's list: each mission is removed from the front, so the
            // list is empty on return. Before each mission a flag byte is written: 0x01 means more
            // follow, and 0x00 marks the last. For example, three missions give the flags 01, 01,
            // 00.
            while (sleepCoachingMissionList.size() > 0) {
                if (sleepCoachingMissionList.size() == 1) {
                    ret.add((byte) 0x00);
                } else {
                    ret.add((byte) 0x01);
                }
                SleepCoachingMission mission = sleepCoachingMissionList.remove(0);
                List<Byte> sleepCoachingByteList = generateSleepCoachingMissionByte(mission);
                if (sleepCoachingByteList != null) {
                    add4BytesFromInteger(ret, sleepCoachingByteList.size());
                    ret.addAll(sleepCoachingByteList);
                } else {
                    add4BytesFromInteger(ret, 0);
                }
            }
            return ret;
        } catch (Exception e) {
            WLOG.exel(TAG, e);
            return null;
        }
    }

    public static List<Byte> createSleepCoachingSessionByte(List<SleepCoachingSession> sleepCoachingSessionList) {
        if (sleepCoachingSessionList == null || sleepCoachingSessionList.isEmpty()) {
            WLOG.d(TAG, "createSleepCoachingSessionByte :: null data");
            return null;
        }

        WLOG.d(TAG, "createSleepCoachingSessionByte");

        try {
            List<Byte> ret = new ArrayList<>();
            ret.add((byte) 0x98); //tag

            // Like the mission list, this drains the caller's list. Each session is preceded by a
            // flag byte, which is 0x01 while more remain and 0x00 for the last.
            while (sleepCoachingSessionList.size() > 0) {
                if (sleepCoachingSessionList.size() == 1) {
                    ret.add((byte) 0x00);
                } else {
                    ret.add((byte) 0x01);
                }
                SleepCoachingSession session = sleepCoachingSessionList.remove(0);
                List<Byte> sleepCoachingByteList = generateSleepCoachingSessionByte(session);
                if (sleepCoachingByteList != null) {
                    add4BytesFromInteger(ret, sleepCoachingByteList.size());
                    ret.addAll(sleepCoachingByteList);
                } else {
                    add4BytesFromInteger(ret, 0);
                }
            }
            return ret;
        } catch (Exception e) {
            WLOG.exel(TAG, e);
            return null;
        }
    }

    public static List<Byte> createSleepCombinedByteList(List<SleepCombined> sleepCombinedList) {
        if (sleepCombinedList == null || sleepCombinedList.isEmpty()) {
            WLOG.d(TAG, "createSleepCombinedByteList : Null data ");
            return null;
        }
        WLOG.d(TAG, "createSleepCombinedByteList");

        try {
            List<Byte> ret = new ArrayList<>();
            ret.add((byte) 0x89); //tag

            // This also drains the caller's list, with the same 0x01/0x00 continuation flag before
            // each item.
            while (sleepCombinedList.size() > 0) {
                if (sleepCombinedList.size() == 1) {
                    ret.add((byte) 0x00);
                } else {
                    ret.add((byte) 0x01);
                }
                SleepCombined sleepCombined = sleepCombinedList.remove(0);
                List<Byte> combinedByteList = generateSleepCombinedByte(sleepCombined);
                // A null or empty encoding is written as a 4-byte length of 0, so a reader can
                // still step over the item.
                if (combinedByteList != null && !combinedByteList.isEmpty()) {
                    add4BytesFromInteger(ret, combinedByteList.size());
                    ret.addAll(combinedByteList);
                } else {
                    add4BytesFromInteger(ret, 0);
                }
            }
            return ret;
        } catch (Exception e) {
            WLOG.exel(TAG, e);
            return null;
        }
    }

    public static List<Byte> createSleepDataTrackerDataByte(List<SleepDataTrackerData> sleepDTDataList) {
        if (sleepDTDataList == null || sleepDTDataList.isEmpty()) {
            WLOG.d(TAG, "createSleepDataTrackerDataByte : Null data ");
            return null;
        }

        WLOG.d(TAG, "createSleepDataTrackerDataByte");

        try {
            List<Byte> ret = new ArrayList<>();
            ret.add((byte) 0x12); //tag

            // This drains the caller's list, with the same 0x01/0x00 continuation flag before each
            // entry.
            while (sleepDTDataList.size() > 0) {
                if (sleepDTDataList.size() == 1) {
                    ret.add((byte) 0x00);
                } else {
                    ret.add((byte) 0x01);
                }
                // Each entry's encoding is prefixed with its 4-byte length. A null or empty
                // encoding becomes a length of 0.
                SleepDataTrackerData data = sleepDTDataList.remove(0);
                List<Byte> dataTrackerDataByteList = generateSleepDataByte(data);
                if (dataTrackerDataByteList != null && !dataTrackerDataByteList.isEmpty()) {
                    add4BytesFromInteger(ret, dataTrackerDataByteList.size());
                    ret.addAll(dataTrackerDataByteList);
                } else {
                    add4BytesFromInteger(ret, 0);
                }
            }
            return ret;
        } catch (Exception e) {
            WLOG.exel(TAG, e);
            return null;
        }
    }

    public static List<Byte> createSleepGoalByteList(List<SleepGoalTrackerData> sleepGoalDTDataList) {
        if (sleepGoalDTDataList == null || sleepGoalDTDataList.isEmpty()) {
            WLOG.d(TAG, "createSleepGoalByteList :: NULL DATA");
            return null;
        }

        WLOG.d(TAG, "createSleepGoalByteList");

        try {
            List<Byte> ret = new ArrayList<>();

            ret.add((byte) 0x8A); //tag

            // This drains the caller's list. Unlike the other sleep lists, each goal record is
            // written inline with no length prefix: the flag byte, then the fixed tag sequence 75,
            // 05, 10, 11, 12, 13, 97, 99.
            while (sleepGoalDTDataList.size() > 0) {
                if (sleepGoalDTDataList.size() == 1) {
                    ret.add((byte) 0x00);
                } else {
                    ret.add((byte) 0x01);
                }

                SleepGoalTrackerData goalTrackerData = sleepGoalDTDataList.remove(0);

                ret.add((byte) 0x75); //tag
                if (goalTrackerData.getDatauuid() != null) {
                    add16ByteStringFromStringUUID(ret, goalTrackerData.getDatauuid());
                } else {
                    add4ByteFromTime(ret, (long) 0);
                }

                ret.add((byte) 0x05); //tag
                if (goalTrackerData.getUpdateTime() != null) {
                    add4ByteFromTime(ret, goalTrackerData.getUpdateTime());
                } else {
                    add4ByteFromTime(ret, (long) 0);
                }

                ret.add((byte) 0x10); //tag
                if (goalTrackerData.getSetTime() != null) {
                    add4ByteFromTime(ret, goalTrackerData.getSetTime());
                } else {
                    add4ByteFromTime(ret, (long) 0);
                }

                ret.add((byte) 0x11); //tag
                if (goalTrackerData.getBedTime() != null) {
                    // Bed, wake-up and sleep times go through the long helper, not the time helper
                    // used for update and set time.
                    add4BytesFromLong(ret, goalTrackerData.getBedTime());
                } else {
                    add4BytesFromLong(ret, (long) 0);
                }

                ret.add((byte) 0x12); //tag
                if (goalTrackerData.getWakeUpTime() != null) {
                    add4BytesFromLong(ret, goalTrackerData.getWakeUpTime());
                } else {
                    add4BytesFromLong(ret, (long) 0);
                }

                ret.add((byte) 0x13); //tag
                if (goalTrackerData.getSleepTime() != null) {
                    add4BytesFromLong(ret, goalTrackerData.getSleepTime());
                } else {
                    add4BytesFromLong(ret, (long) 0);
                }

                ret.add((byte) 0x97); //tag
                if (goalTrackerData.getCreateShVersion() != null) {
                    add4BytesFromLong(ret, goalTrackerData.getCreateShVersion());
                } else {
                    add4BytesFromLong(ret, (long) 0);
                }


                ret.add((byte) 0x99); //tag
                if (goalTrackerData.getModifyShVersion() != null) {
                    add4BytesFromLong(ret, goalTrackerData.getModifyShVersion());
                } else {
                    add4BytesFromLong(ret, (long) 0);
                }

            }

            return ret;

        } catch (Exception e) {
            WLOG.exel(TAG, e);
            return null;
        }

    }

    public static List<Byte> createSleepRawDataByte(List<SleepRawDataTrackerData> sleepRawDataList) {
        if (sleepRawDataList == null || sleepRawDataList.isEmpty()) {
            WLOG.d(TAG, "createSleepRawDataByte : Null data ");
            return null;
        }

        WLOG.d(TAG, "createSleepRawDataByte");

        try {
            List<Byte> ret = new ArrayList<>();

            ret.add((byte) 0x8B); //tag
            // This drains the caller's list, with the same 0x01/0x00 continuation flag before each
            // entry.
            while (sleepRawDataList.size() > 0) {
                if (sleepRawDataList.size() == 1) {
                    ret.add((byte) 0x00);
                } else {
                    ret.add((byte) 0x01);
                }
                SleepRawDataTrackerData sleepRawDataTrackerData = sleepRawDataList.remove(0);
                List<Byte> rawdataByteList = generateSleepDataByte(sleepRawDataTrackerData);

                if (rawdataByteList != null && !rawdataByteList.isEmpty()) {
                    add4BytesFromInteger(ret, rawdataByteList.size());
                    ret.addAll(rawdataByteList);
                } else {
                    add4BytesFromInteger(ret, 0);
                }
            }
            return ret;

        } catch (Exception e) {
            WLOG.exel(TAG, e);
            return null;
        }
    }

}
