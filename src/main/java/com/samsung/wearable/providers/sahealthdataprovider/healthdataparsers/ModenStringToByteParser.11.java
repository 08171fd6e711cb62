package com.samsung.wearable.providers.sahealthdataprovider.healthdataparsers;
import com.samsung.wearable.providers.sahealthdataprovider.logs.WLOG;
import com.samsung.wearable.providers.sahealthdataprovider.model.modendata.SleepSnoringTrackerData;
import com.samsung.wearable.providers.sahealthdataprovider.model.modendata.SleepStageTrackerData;
import com.samsung.wearable.providers.sahealthdataprovider.model.modendata.SleepStatusTrackerData;
import com.samsung.wearable.providers.sahealthdataprovider.model.modendata.SleepTrackerData;
import com.samsung.wearable.providers.sahealthdataprovider.model.modendata.SocialFriend;
import com.samsung.wearable.providers.sahealthdataprovider.model.modendata.SocialGroupChallenge;
import com.samsung.wearable.providers.sahealthdataprovider.model.modendata.SocialLeaderboard;
import com.samsung.wearable.providers.sahealthdataprovider.model.modendata.SocialPublicChallenge;
import com.samsung.wearable.providers.sahealthdataprovider.model.modendata.SocialServiceStatus;
import com.samsung.wearable.providers.sahealthdataprovider.model.modendata.SoundRelayWMBody;
import java.util.ArrayList;
import java.util.List;

// Converts model objects into byte lists sent to the device.
public class ModenStringToByteParser {
    private static final String TAG = ModenStringToByteParser.class.getSimpleName();

    /**
     * Serializes sleep tracker entries. The output is a leading byte 16, then for each entry a
     * continuation flag, the entry's byte count and its bytes. Null or empty input returns null,
     * never an empty list.
     */
    public static List<Byte> createSleepTrackerByteList(List<SleepTrackerData> list) {

        if (list == null || list.isEmpty()) {
            WLOG.d(TAG, "createSleepTrackerByteList : Null data ");
            return null;
        }

        WLOG.d(TAG, "createSleepTrackerByteList");
        try {
            List<Byte> modenBytes = new ArrayList<>();

            modenBytes.add((byte) 16);
            while (list.size() > 0) {
                // 0 marks the last element, 1 that more follow
                if (list.size() == 1) {
                    modenBytes.add((byte) 0);
                } else {
                    modenBytes.add((byte) 1);
                }
                // Entries are taken from the front of the caller's list, so the list is empty on
                // return. If an exception occurs part way, the list is left partly consumed and
                // null is returned.
                SleepTrackerData data = list.remove(0);
                List<Byte> sleepTrackerByteList = generateSleepTrackerByte(data);
                // check if data byte present for next data
                if (sleepTrackerByteList != null && !sleepTrackerByteList.isEmpty()) {
                    add4BytesFromInteger(modenBytes, sleepTrackerByteList.size());
                    modenBytes.addAll(sleepTrackerByteList);
                } else {
                    add4BytesFromInteger(modenBytes, 0);
                    WLOG.e(TAG, "Sleep Tracker byte null");
                }

            }
            return modenBytes;
        } catch (Exception e) {
            WLOG.exel(TAG, e);
            return null;
        }
    }

    /**
     * Writes leading byte 17, then for each entry a continuation flag and tagged fields in fixed
     * order. Each field is one tag byte followed by its value, with zero written when the value is
     * null. The caller's list is emptied as entries are taken.
     */
    public static List<Byte> createSleepStageTrackerDataByte(List<SleepStageTrackerData> list) {

        if (list == null || list.isEmpty()) {
            WLOG.d(TAG, "createSleepStageTrackerDataByte : Null data ");
            return null;
        }

        WLOG.d(TAG, "createSleepStageTrackerDataByte");

        try {
            List<Byte> modenBytes = new ArrayList<>();
            modenBytes.add((byte) 17);
            while (list.size() > 0) {
                if (list.size() == 1) {
                    modenBytes.add((byte) 0);
                } else {
                    modenBytes.add((byte) 1);
                }
                SleepStageTrackerData data = list.remove(0);
                modenBytes.add((byte) 85);
                if (data.getSleepId() != null) {
                    add16ByteStringFromStringUUID(modenBytes, data.getSleepId());
                } else {
                    add4ByteFromTime(modenBytes, 0L);
                }

                modenBytes.add((byte) 5);
                if (data.getUpdateTime() != null) {
                    add4ByteFromTime(modenBytes, data.getUpdateTime());
                } else {
                    add4ByteFromTime(modenBytes, 0L);
                }

                modenBytes.add((byte) 1);
                if (data.getStartTime() != null) {
                    add4ByteFromTime(modenBytes, data.getStartTime());
                } else {
                    add4ByteFromTime(modenBytes, 0L);
                }

                modenBytes.add((byte) 2);
                if (data.getEndTime() != null) {
                    add4ByteFromTime(modenBytes, data.getEndTime());
                } else {
                    add4ByteFromTime(modenBytes, 0L);
                }

                modenBytes.add((byte) 3);
                if (data.getTimeOffset() != null) {
                    add4BytesFromLong(modenBytes, data.getTimeOffset());
                } else {
                    add4BytesFromLong(modenBytes, 0L);
                }

                modenBytes.add((byte) 82);
                if (data.getStage() != null) {
                    add4BytesFromInteger(modenBytes, data.getStage());
                } else {
                    add4BytesFromInteger(modenBytes, 0);
                }

                // Tags above 127 are written as negative bytes: -105 is 0x97 and -103 is 0x99 on
                // the wire.
                modenBytes.add((byte) -105);
                if (data.getCreateShVersion() != null) {
                    add4BytesFromLong(modenBytes, data.getCreateShVersion());
                } else {
                    add4BytesFromLong(modenBytes, 0L);
                }

                modenBytes.add((byte) -103);
                if (data.getModifyShVersion() != null) {
                    add4BytesFromLong(modenBytes, data.getModifyShVersion());
                } else {
                    add4BytesFromLong(modenBytes, 0L);
                }
            }
            return modenBytes;
        } catch (Exception e) {
            WLOG.exel(TAG, e);
            return null;
        }
    }

    /**
     * Unlike the public builders, this writes no leading byte, flags or tags, only the status then
     * the start time per entry. It iterates without emptying the list.
     */
    private static List<Byte> createSleepStatusDataByte(List<SleepStatusTrackerData> list) {

        if (list == null || list.isEmpty()) {
            WLOG.d(TAG, "createSleepStatusDataByte :: NULL sleep status data");
            return null;
        }
        List<Byte> modenBytes = new ArrayList<>();

        try {
            for (SleepStatusTrackerData data : list) {
                if (data.getStatus() != null) {
                    add4BytesFromFloat(modenBytes, data.getStatus());
                } else {
                    add4BytesFromFloat(modenBytes, 0.0F);
                }

                if (data.getStartTime() != null) {
                    add4ByteFromTime(modenBytes, data.getStartTime());
                } else {
                    add4ByteFromTime(modenBytes, 0L);
                }
            }
            return modenBytes;
        } catch (Exception e) {
            WLOG.exel(TAG, e);
            return null;
        }

    }

    /**
     * Leading byte -116 (0x8C). Same flag and tagged-field layout as the stage builder, and the
     * caller's list is emptied the same way.
     */
    public static List<Byte> createSleepSnoringByteList(List<SleepSnoringTrackerData> sleepSnoringTrackerData) {

        if (sleepSnoringTrackerData == null || sleepSnoringTrackerData.isEmpty()) {
            WLOG.d(TAG, "createSleepSnoringByteList :: NULL DATA");
            return null;
        }

        WLOG.d(TAG, "createSleepSnoringByteList");
        try {
            List<Byte> modenBytes = new ArrayList<>();

            modenBytes.add((byte) -116);
            while (sleepSnoringTrackerData.size() > 0) {
                if (sleepSnoringTrackerData.size() == 1) {
                    modenBytes.add((byte) 0);
                } else {
                    modenBytes.add((byte) 1);
                }
                SleepSnoringTrackerData data = sleepSnoringTrackerData.remove(0);
                modenBytes.add((byte) 117);
                if (data.getDatauuid() != null) {
                    add16ByteStringFromStringUUID(modenBytes, data.getDatauuid());
                } else {
                    add4ByteFromTime(modenBytes, 0L);
                }

                modenBytes.add((byte) 5);
                if (data.getUpdateTime() != null) {
                    add4ByteFromTime(modenBytes, data.getUpdateTime());
                } else {
                    add4ByteFromTime(modenBytes, 0L);
                }

                modenBytes.add((byte) 1);
                if (data.getStartTime() != null) {
                    add4ByteFromTime(modenBytes, data.getStartTime());
                } else {
                    add4ByteFromTime(modenBytes, 0L);
                }

                modenBytes.add((byte) 2);
                if (data.getEndTime() != null) {
                    add4ByteFromTime(modenBytes, data.getEndTime());
                } else {
                    add4ByteFromTime(modenBytes, 0L);
                }
                modenBytes.add((byte) 3);
                if (data.getTimeOffset() != null) {
                    add4BytesFromLong(modenBytes, data.getTimeOffset());
                } else {
                    add4BytesFromLong(modenBytes, 0L);
                }

                // A missing duration is written as -1 rather than 0, so it stays distinct from a
                // real zero duration.
                modenBytes.add((byte) 16);
                if (data.getDuration() != null) {
                    add8ByteFromLong(modenBytes, data.getDuration());
                } else {
                    add8ByteFromLong(modenBytes, -1L);
                }

                modenBytes.add((byte) -105);
                if (data.getCreateShVersion() != null) {
                    add4BytesFromLong(modenBytes, data.getCreateShVersion());
                } else {
                    add4BytesFromLong(modenBytes, 0L);
                }

                modenBytes.add((byte) -103);
                if (data.getModifyShVersion() != null) {
                    add4BytesFromLong(modenBytes, data.getModifyShVersion());
                } else {
                    add4BytesFromLong(modenBytes, 0L);
                }
            }
            return modenBytes;
        } catch (Exception e) {
            WLOG.exel(TAG, e);
            return null;
        }
    }

    /**
     * Leading byte -112 (0x90). Entries whose type is not 200 are dropped without a flag or
     * length. If every entry is dropped, the result holds only the leading byte. The caller's list
     * is emptied either way.
     */
    public static List<Byte> createSocialLeaderboardByte(List<SocialLeaderboard> requestData) {

        if (requestData == null || requestData.isEmpty()) {
            WLOG.d(TAG, " createSocialLeaderboardByte: Null data ");
            return null;
        }
        WLOG.d(TAG, "createSocialLeaderboardByte");
        List<Byte> moden = null;
        try {
            moden = new ArrayList<>();
            moden.add((byte) -112);
            while (requestData.size() > 0) {
                SocialLeaderboard request = requestData.remove(0);
                // only leaderboards of type 200 are sent
                if (200 != request.getType().intValue()) {
                    WLOG.d(TAG, "createSocialLeaderboardByte,Skipped!! Type: " + request.getType());
                    continue;
                }
                moden.add((byte) 0);
                List<Byte> respByte = createLeaderboardByte(request);
                if (respByte != null) {
                    add4BytesFromInteger(moden, respByte.size());
                    moden.addAll(respByte);
                } else {
                    add4BytesFromInteger(moden, 0);
                }

            }
        } catch (Exception e) {
            moden = null;
            WLOG.exel(TAG, e);
        }
        return moden;
    }

    /**
     * Leading byte -111 (0x91). Each entry is a flag (1 while more follow, 0 on the last), its
     * byte count, then its bytes. A null entry result is written as length 0. The caller's list is
     * emptied.
     */
    public static List<Byte> createSocialGroupChallengeByte(List<SocialGroupChallenge> requestData) {
        if (requestData == null || requestData.isEmpty()) {
            WLOG.d(TAG, " createSocialGroupChallengeByte: Null data ");
            return null;
        }
        WLOG.d(TAG, "createSocialGroupChallengeByte");
        List<Byte> moden = null;
        try {
            moden = new ArrayList<>();
            moden.add((byte) -111);
            while (requestData.size() > 0) {
                if (requestData.size() != 1) {
                    moden.add((byte) 1);
                } else {
                    moden.add((byte) 0);
                }
                List<Byte> respByte = createGroupChallengeByte(requestData.remove(0));
                if (respByte != null) {
                    add4BytesFromInteger(moden, respByte.size());
                    moden.addAll(respByte);
                } else {
                    add4BytesFromInteger(moden, 0);
                }
            }
        } catch (Exception e) {
            moden = null;
            WLOG.exel(TAG, e);
        }
        return moden;
    }


    /**
     * Same layout as the group challenge builder, with leading byte -110 (0x92).
     */
    public static List<Byte> createSocialPublicChallengeByte(List<SocialPublicChallenge> requestData) {
        if (requestData == null || requestData.isEmpty()) {
            WLOG.d(TAG, " createSocialPublicChallengeByte: Null data ");
            return null;
        }
        WLOG.d(TAG, "createSocialPublicChallengeByte");
        List<Byte> moden = null;
        try {
            moden = new ArrayList<>();
            moden.add((byte) -110);
            while (requestData.size() > 0) {
                if (requestData.size() != 1) {
                    moden.add((byte) 1);
                } else {
                    moden.add((byte) 0);
                }
                List<Byte> respByte = createPublicChallengeByte(requestData.remove(0));
                if (respByte != null) {
                    add4BytesFromInteger(moden, respByte.size());
                    moden.addAll(respByte);
                } else {
                    add4BytesFromInteger(moden, 0);
                }
            }
        } catch (Exception e) {
            moden = null;
            WLOG.exel(TAG, e);
        }
        return moden;
    }

    /**
     * Leading byte -114 (0x8E). Each entry is a flag and the tagged fields uuid, create time,
     * update time, status and service type, with zero written when a field is null.
     */
    public static List<Byte> createSocialServiceStatusByte(List<SocialServiceStatus> requestData) {
        if (requestData == null || requestData.isEmpty()) {
            WLOG.d(TAG, " createServiceStatusByte: Null data ");
            return null;
        }
        WLOG.d(TAG, "createServiceStatusByte");
        List<Byte> moden = null;
        try {
            moden = new ArrayList<>();
            moden.add((byte) -114);
            while (requestData.size() > 0) {
                if (requestData.size() == 1) {
                    moden.add((byte) 0);
                } else {
                    moden.add((byte) 1);
                }
                SocialServiceStatus data = requestData.remove(0);
                moden.add((byte) 117);
                if (data.getDatauuid() != null) {
                    add16ByteStringFromStringUUID(moden, data.getDatauuid());
                } else {
                    add4ByteFromTime(moden, 0L);
                }

                moden.add((byte) 4);
                if (data.getCreateTime() != null) {
                    add4ByteFromTime(moden, data.getCreateTime());
                } else {
                    add4ByteFromTime(moden, 0L);
                }

                moden.add((byte) 5);
                if (data.getUpdateTime() != null) {
                    add4ByteFromTime(moden, data.getUpdateTime());
                } else {
                    add4ByteFromTime(moden, 0L);
                }

                moden.add((byte) 1);
                if (data.getStatus() != null) {
                    add4BytesFromInteger(moden, data.getStatus());
                } else {
                    add4BytesFromInteger(moden, 0);
                }
                moden.add((byte) 2);
                if (data.getServiceType() != null) {
                    add4BytesFromInteger(moden, data.getServiceType());
                } else {
                    add4BytesFromInteger(moden, 0);
                }
            }
        } catch (Exception e) {
            moden = null;
            WLOG.exel(TAG, e);
        }
        return moden;

    }

    /**
     * Leading byte -113 (0x8F). Tags are not in numeric order: 12 and 10 come before 9, so the
     * field sequence must be kept as written, not sorted.
     */
    public static List<Byte> createSocialFriendByte(List<SocialFriend> requestData) {

        if (requestData == null || requestData.isEmpty()) {
            WLOG.d(TAG, " createSocialFriendByte: Null data ");
            return null;
        }
        WLOG.d(TAG, "createSocialFriendByte");
        List<Byte> deviceMessageBody = null;
        try {
            deviceMessageBody = new ArrayList<>();
            deviceMessageBody.add((byte) -113);
            while (requestData.size() > 0) {
                if (requestData.size() == 1) {
                    deviceMessageBody.add((byte) 0);
                } else {
                    deviceMessageBody.add((byte) 1);
                }
                SocialFriend data = requestData.remove(0);
                deviceMessageBody.add((byte) 117);
                if (data.getDatauuid() != null) {
                    add16ByteStringFromStringUUID(deviceMessageBody, data.getDatauuid());
                } else {
                    add4ByteFromTime(deviceMessageBody, 0L);
                }

                deviceMessageBody.add((byte) 4);
                if (data.getCreateTime() != null) {
                    add4ByteFromTime(deviceMessageBody, data.getCreateTime());
                } else {
                    add4ByteFromTime(deviceMessageBody, 0L);
                }

                deviceMessageBody.add((byte) 5);
                if (data.getUpdateTime() != null) {
                    add4ByteFromTime(deviceMessageBody, data.getUpdateTime());
                } else {
                    add4ByteFromTime(deviceMessageBody, 0L);
                }

                deviceMessageBody.add((byte) 1);
                if (data.getStatus() != null) {
                    add4BytesFromInteger(deviceMessageBody, data.getStatus());
                } else {
                    add4BytesFromInteger(deviceMessageBody, 0);
                }

                deviceMessageBody.add((byte) 2);
                if (data.getUID() != null) {
                    // The user is saved only when a UID is present, and before its bytes are
                    // written. A null UID writes 0 and saves nothing.
                    saveUser(data.getUID(), data.getDisplayMame());
                    add8ByteFromLong(deviceMessageBody, data.getUID());
                } else {
                    add8ByteFromLong(deviceMessageBody, 0L);
                }
                deviceMessageBody.add((byte) 3);
                if (data.getDeviceType() != null) {
                    // The length counts chars and each char is cast to one byte, keeping only its
                    // low 8 bits, so the prefix matches the bytes written. For example, "ab" gives
                    // length 2, then 0x61 0x62. Chars above 0xFF lose their high bits.
                    int size = data.getDeviceType().length();
                    add4BytesFromInteger(deviceMessageBody, size);
                    for (int i = 0; i < size; i++) {
                        deviceMessageBody.add((byte) data.getDeviceType().charAt(i));
                    }
                } else {
                    WLOG.e(TAG, "DEVICE_TYPE null.");
                    add4BytesFromInteger(deviceMessageBody, 0);
                }
                deviceMessageBody.add((byte) 6);
                if (data.getGdprRestricted() != null) {
                    // Only the low 8 bits are sent: 1 becomes 0x01 and 256 becomes 0.
                    deviceMessageBody.add((byte) (data.getGdprRestricted() & 0xff));
                } else {
                    deviceMessageBody.add((byte) 0);
                }
                deviceMessageBody.add((byte) 7);
                if (data.getLevel() != null) {
                    add4BytesFromInteger(deviceMessageBody, data.getLevel());
                } else {
                    add4BytesFromInteger(deviceMessageBody, 0);
                }
                deviceMessageBody.add((byte) 8);
                if (data.getImageUrl() != null) {
                    // Same length-prefixed, one-byte-per-char encoding as the device type.
                    int size = data.getImageUrl().length();
                    add4BytesFromInteger(deviceMessageBody, size);
                    for (int i = 0; i < size; i++) {
                        deviceMessageBody.add((byte) data.getImageUrl().charAt(i));
                    }
                } else {
                    add4BytesFromInteger(deviceMessageBody, 0);
                }

                deviceMessageBody.add((byte) 12);
                if (data.getNickName() != null) {
                    int size = data.getNickName().length();
                    add4BytesFromInteger(deviceMessageBody, size);
                    for (int i = 0; i < size; i++) {
                        deviceMessageBody.add((byte) data.getNickName().charAt(i));
                    }
                } else {
                    WLOG.e(TAG, "NICK_NAME null.");
                    add4BytesFromInteger(deviceMessageBody, 0);
                }

                deviceMessageBody.add((byte) 10);
                if (data.getDisplayMame() != null) {
                    int size = data.getDisplayMame().length();
                    add4BytesFromInteger(deviceMessageBody, size);
                    for (int i = 0; i < size; i++) {
                        deviceMessageBody.add((byte) data.getDisplayMame().charAt(i));
                    }
                } else {
                    WLOG.e(TAG, "DISPLAY_NAME null.");
                    add4BytesFromInteger(deviceMessageBody, 0);
                }
                deviceMessageBody.add((byte) 9);
                if (data.getInvitationAllowed() != null) {
                    deviceMessageBody.add((byte) (data.getInvitationAllowed() & 0xff));
                } else {
                    deviceMessageBody.add((byte) 0);
                }

                deviceMessageBody.add((byte) 11);
                if (data.getBlocked() != null) {
                    deviceMessageBody.add((byte) (data.getBlocked() & 0xff));
                } else {
                    deviceMessageBody.add((byte) 0);
                }
            }
        } catch (Exception e) {
            deviceMessageBody = null;
            WLOG.exel(TAG, e);
        }
        return deviceMessageBody;

    }

    /**
     * Create SoundRelay Device Message Body byte list
     *
     * @param soundRelayWMBody Soundrelay Device Message Body
     * @return Device Message Body byte List
     */
    public static List<Byte> createSoundRelayBodyByte(SoundRelayWMBody soundRelayWMBody) {

        if (soundRelayWMBody == null) {
            WLOG.d(TAG, " createSoundRelayBodyByte: Null data ");
            return null;
        }

        // Each field is written only when present, so a body with every field null yields an empty
        // list rather than null. Unlike the list builders, exceptions are not caught here and
        // reach the caller.
        List<Byte> moden = new ArrayList<>();
        // With no message, neither tag 16 nor the type byte is written, and later fields follow
        // directly.
        if (soundRelayWMBody.getSoundRelayMesage() != null) {

            moden.add((byte) 16);

            String wsMessage = soundRelayWMBody.getSoundRelayMesage();
            // "SoundRelayStatus" is a substring of "AskSoundRelayStatus", so the Ask check must
            // stay ahead of the last check or ask messages would be coded 3 instead of 0.
            if (wsMessage.contains("AskSoundRelayStatus")) {
                moden.add((byte) 0);
            } else if (wsMessage.contains("RequestTTS")) {
                moden.add((byte) 1);
            } else if (wsMessage.contains("RequestAudio")) {
                moden.add((byte) 2);
            } else if (!wsMessage.contains("SoundRelayStatus")) {
                WLOG.e(TAG, "parse Sound Relay WMsg - wrong Message : " + wsMessage);
                return null;
            } else {
                moden.add((byte) 3);
            }
        }
        if (soundRelayWMBody.getStatus() != null) {
            moden.add((byte) 21);
            add1BytesFromBoolean(moden, soundRelayWMBody.getStatus());
        }

        if (soundRelayWMBody.getRespLangCodeList() != null) {
            moden.add((byte) 22);
            List<SoundRelayWMBody.LangCode> langlist = soundRelayWMBody.getRespLangCodeList();
            // The count is written before the loop empties the body's language list, so it equals
            // the number of entries that follow.
            add4BytesFromInteger(moden, langlist.size());
            while (langlist.size() > 0) {
                SoundRelayWMBody.LangCode langcode = langlist.remove(0);
                String lang = langcode.getLangCode();
                addNBytesFromString(moden, lang);
                // pad the language code to 5 bytes
                int leftBytes = 5 - lang.length();
                // For example, "en" gets 3 zero bytes. Codes of 5 or more characters get none, so
                // their entries are longer.
                while (leftBytes > 0) {
                    moden.add((byte) 0);
                    leftBytes--;
                }
                add1BytesFromBoolean(moden, langcode.getSupported());
            }
        }

        if (soundRelayWMBody.getResult() != null) {
            moden.add((byte) 23);
            String result = soundRelayWMBody.getResult();
            // Matching is exact and case-sensitive: "success" maps to 0 and "fail" to 1.
            if ("success".equals(result)) {
                add1BytesFromInteger(moden, 0);
            } else if ("fail".equals(result)) {
                add1BytesFromInteger(moden, 1);
                // Tag 24 with the reason follows only a "fail" result that has a reason.
                if (soundRelayWMBody.getReason() != null) {
                    String reason = soundRelayWMBody.getReason();
                    moden.add((byte) 24);
                    addBytesFromString(moden, reason, true);
                }
            }
        }

        return moden;
    }

}
