package com.samsung.wearable.providers.sahealthdataprovider.healthdataparsers;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.samsung.wearable.providers.sahealthdataprovider.logs.WLOG;
import com.samsung.wearable.providers.sahealthdataprovider.model.constant.ModenParameterConstants;
import com.samsung.wearable.providers.sahealthdataprovider.model.modendata.GroupChallengeNonParticipants;
import com.samsung.wearable.providers.sahealthdataprovider.model.modendata.HealthPreferences;
import com.samsung.wearable.providers.sahealthdataprovider.model.modendata.LeaderboardBody;
import com.samsung.wearable.providers.sahealthdataprovider.model.modendata.LeaderboardMe;
import com.samsung.wearable.providers.sahealthdataprovider.model.modendata.LeaderboardRanking;
import com.samsung.wearable.providers.sahealthdataprovider.model.modendata.List2Blob;
import com.samsung.wearable.providers.sahealthdataprovider.model.modendata.MISSN;
import com.samsung.wearable.providers.sahealthdataprovider.model.modendata.MoveHourlyGoal;
import com.samsung.wearable.providers.sahealthdataprovider.model.modendata.OnDemandMeasureWMBody;
import com.samsung.wearable.providers.sahealthdataprovider.model.modendata.OnDemandMeasureWearableMessage;
import com.samsung.wearable.providers.sahealthdataprovider.model.modendata.PublicChalBodyItps;
import com.samsung.wearable.providers.sahealthdataprovider.model.modendata.SocialLeaderboard;
import com.samsung.wearable.providers.sahealthdataprovider.model.modendata.User;
import com.samsung.wearable.providers.sahealthdataprovider.model.modendata.actionbody.MessageInfo;
import com.samsung.wearable.providers.sahealthdataprovider.util.FunctionUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns health model objects into byte lists for the wearable. Most fields are a one-byte tag
 * followed by a value. Tags and their order make up the layout, so adding or reordering a field
 * changes the output. Missing values are written as zeros of the usual width, so the layout keeps
 * its shape.
 */
public class ModenStringToByteParser {
    private static final String TAG;

    public static List<Byte> createItpsByte(PublicChalBodyItps ppchalBodyItps) {
        if (ppchalBodyItps == null) {
            WLOG.d(TAG, " createPublicChallengeBodyPubChalsItpsByte: Null data ");
            return null;
        }
        List<Byte> itpsByte = new ArrayList<>();
        // The tags run '=' through 'E' in field order. A null string is written as a 4-byte zero
        // in place of the string.
        itpsByte.add((byte) '=');
        if (ppchalBodyItps.getNo() != null) {
            add4BytesFromInteger(itpsByte, ppchalBodyItps.getNo());
        } else {
            add4BytesFromInteger(itpsByte, 0);
        }
        itpsByte.add((byte) '>');
        if (ppchalBodyItps.getDeadline() != null) {
            add4BytesFromInteger(itpsByte, ppchalBodyItps.getDeadline());
        } else {
            add4BytesFromInteger(itpsByte, 0);
        }
        itpsByte.add((byte) '?');
        if (ppchalBodyItps.getGoal() != null) {
            add8ByteFromLong(itpsByte, ppchalBodyItps.getGoal());
        } else {
            add8ByteFromLong(itpsByte, 0L);
        }
        itpsByte.add((byte) '@');
        if (ppchalBodyItps.getDesc() != null) {
            addBytesFromString(itpsByte, ppchalBodyItps.getDesc(), true);
        } else {
            add4BytesFromInteger(itpsByte, 0);
        }
        itpsByte.add((byte) 'A');
        if (ppchalBodyItps.getDesc2() != null) {
            addBytesFromString(itpsByte, ppchalBodyItps.getDesc2(), true);
        } else {
            add4BytesFromInteger(itpsByte, 0);
        }
        itpsByte.add((byte) 'B');
        if (ppchalBodyItps.getDesc3() != null) {
            addBytesFromString(itpsByte, ppchalBodyItps.getDesc3(), true);
        } else {
            add4BytesFromInteger(itpsByte, 0);
        }
        itpsByte.add((byte) 'C');
        if (ppchalBodyItps.getDlUrl() != null) {
            addBytesFromString(itpsByte, ppchalBodyItps.getDlUrl(), true);
        } else {
            add4BytesFromInteger(itpsByte, 0);
        }
        itpsByte.add((byte) 'D');
        if (ppchalBodyItps.getDlUrl2() != null) {
            addBytesFromString(itpsByte, ppchalBodyItps.getDlUrl2(), true);
        } else {
            add4BytesFromInteger(itpsByte, 0);
        }
        itpsByte.add((byte) 'E');
        if (ppchalBodyItps.getDlUrl3() != null) {
            addBytesFromString(itpsByte, ppchalBodyItps.getDlUrl3(), true);
        } else {
            add4BytesFromInteger(itpsByte, 0);
        }
        return itpsByte;
    }

    public static List<Byte> createLeaderboardBodyBytes(LeaderboardBody leaderBoardBody) {
        if (leaderBoardBody == null) {
            WLOG.d(TAG, " createLeaderboardBodyBytes: Null data ");
            return null;
        }
        List<Byte> body = new ArrayList<>();
        body.add((byte) 7);
        if (leaderBoardBody.getTotal() != null) {
            add4BytesFromInteger(body, leaderBoardBody.getTotal());
        } else {
            add4BytesFromInteger(body, 0);
        }
        body.add((byte) 8);
        List<LeaderboardRanking> rankingList = leaderBoardBody.getRanking();
        // An empty ranking list still writes an end marker 0 and a zero length, so the field
        // always has at least one entry header.
        if (rankingList.size() == 0) {
            body.add((byte) 0);
            add4BytesFromInteger(body, 0);
        }
        // This consumes the caller's list: each ranking is removed as it is written, so the list
        // is empty afterwards. Before each entry, a 1 means more entries follow and a 0 marks the
        // last.
        while (rankingList.size() > 0) {
            if (rankingList.size() != 1) {
                body.add((byte) 1);
            } else {
                body.add((byte) 0);
            }
            List<Byte> ranking = createRankingBytes(rankingList.remove(0));
            if (ranking != null) {
                add4BytesFromInteger(body, ranking.size());
                body.addAll(ranking);
            } else {
                add4BytesFromInteger(body, 0);
            }
        }
        body.add((byte) 9);
        if (leaderBoardBody.getMe() != null) {
            List<Byte> me = createLeaderboardBodyMeBytes(leaderBoardBody.getMe());
            if (me != null) {
                add4BytesFromInteger(body, me.size());
                body.addAll(me);
            } else {
                add4BytesFromInteger(body, 0);
            }
        } else {
            WLOG.e(TAG, "Leaderboard Body Me Null");
            add4BytesFromInteger(body, 0);
        }
        return body;
    }

    public static List<Byte> createLeaderboardBodyMeBytes(LeaderboardMe leaderboardBodyMe) {
        if (leaderboardBodyMe == null) {
            WLOG.d(TAG, " createLeaderboardBodyMeBytes: Null data ");
            return null;
        }
        // These fields have no tags and are read by position only: uid, then value, then ranking.
        // Their order must not change.
        List<Byte> bodyMe = new ArrayList<>();
        if (leaderboardBodyMe.getUid() != null) {
            add8ByteFromLong(bodyMe, leaderboardBodyMe.getUid());
        } else {
            add8ByteFromLong(bodyMe, 0L);
        }
        if (leaderboardBodyMe.getValue() != null) {
            add4BytesFromInteger(bodyMe, leaderboardBodyMe.getValue());
        } else {
            add4BytesFromInteger(bodyMe, 0);
        }
        if (leaderboardBodyMe.getRanking() != null) {
            add4BytesFromInteger(bodyMe, leaderboardBodyMe.getRanking());
        } else {
            add4BytesFromInteger(bodyMe, 0);
        }
        return bodyMe;
    }

    public static List<Byte> createLeaderboardByte(SocialLeaderboard leaderBoard) {
        if (leaderBoard == null) {
            WLOG.d(TAG, " createLeaderboardByte: Null data ");
            return null;
        }
        List<Byte> leaderboard = new ArrayList<>();
        leaderboard.add((byte) 'u');
        if (leaderBoard.getDatauuid() != null) {
            add16ByteStringFromStringUUID(leaderboard, leaderBoard.getDatauuid());
        } else {
            add4ByteFromTime(leaderboard, 0L);
        }
        leaderboard.add((byte) 5);
        if (leaderBoard.getUpdateTime() != null) {
            add4ByteFromTime(leaderboard, leaderBoard.getUpdateTime());
        } else {
            add4ByteFromTime(leaderboard, 0L);
        }
        leaderboard.add((byte) 4);
        if (leaderBoard.getCreateTime() != null) {
            add4ByteFromTime(leaderboard, leaderBoard.getCreateTime());
        } else {
            add4ByteFromTime(leaderboard, 0L);
        }
        leaderboard.add((byte) 1);
        if (leaderBoard.getType() != null) {
            add4BytesFromInteger(leaderboard, leaderBoard.getType());
        } else {
            add4BytesFromInteger(leaderboard, 0);
        }
        leaderboard.add((byte) 2);
        if (leaderBoard.getMyValue() != null) {
            add4BytesFromInteger(leaderboard, leaderBoard.getMyValue());
        } else {
            add4BytesFromInteger(leaderboard, 0);
        }
        leaderboard.add((byte) 3);
        if (leaderBoard.getLastSyncTime() != null) {
            add4ByteFromTime(leaderboard, leaderBoard.getLastSyncTime());
        } else {
            add4ByteFromTime(leaderboard, 0L);
        }
        leaderboard.add((byte) 6);
        // The nested body is written as a 4-byte length followed by its bytes, so the reader can
        // skip it as a whole.
        if (leaderBoard.getBody() != null) {
            String body = leaderBoard.getBody();
            // Gson returns null for an empty JSON string. The body then encodes as null and is
            // written with length 0.
            LeaderboardBody leaderboardBody = new Gson().fromJson(body, LeaderboardBody.class);
            WLOG.d(TAG, "**************************Leaderboard Body parse success**************************");
            List<Byte> list = createLeaderboardBodyBytes(leaderboardBody);
            if (list != null) {
                add4BytesFromInteger(leaderboard, list.size());
                leaderboard.addAll(list);
            } else {
                add4BytesFromInteger(leaderboard, 0);
            }
        } else {
            add4BytesFromInteger(leaderboard, 0);
        }
        return leaderboard;
    }

    private static List<Byte> createList2Byte(HealthPreferences pref) {
        if (pref == null) {
            WLOG.d(TAG, " createList2Byte: Null data ");
            return null;
        }
        WLOG.d(TAG, "createList2Byte");
        List<Byte> list2byte = new ArrayList<>();
        if (pref.getUpdateTime() != null) {
            add4ByteFromTime(list2byte, pref.getUpdateTime());
        } else {
            add4ByteFromTime(list2byte, 0L);
        }
        // Without a blob value, null is returned, and the update time already written is dropped.
        if (pref.getBlob_value() != null) {
            String bloblist = pref.getBlob_value();
            List2Blob pairs = new Gson().fromJson(bloblist, List2Blob.class);
            List<List2Blob.Pair> blob = pairs.getList();
            // The count is taken before the loop removes pairs, so it equals the number of pairs
            // written. The loop empties the parsed list.
            add4BytesFromInteger(list2byte, blob.size());
            while (blob.size() > 0) {
                List2Blob.Pair pair = blob.remove(0);
                if (pair.getFirst() != null) {
                    addBytesFromString(list2byte, pair.getFirst(), true);
                } else {
                    add4BytesFromInteger(list2byte, 0);
                }
                if (pair.getSecond() != null) {
                    add1BytesFromBoolean(list2byte, pair.getSecond());
                } else {
                    // A null flag is written as a single zero byte, the same width as a boolean,
                    // so later pairs stay aligned.
                    add1BytesFromInteger(list2byte, 0);
                }
            }
            return list2byte;
        } else {
            return null;
        }
    }

    public static List<Byte> createMISSNByte(MISSN mission) {
        if (mission == null) {
            WLOG.d(TAG, " createPublicChallengeBodyPubChalsMissnByte: Null data ");
            return null;
        }

        // The mission fields are untagged and in a fixed order, ending with the accomplished flag
        // as one byte. A null flag is written as a single zero byte.
        List<Byte> missnByteList = new ArrayList<>();
        if (mission.getMissnID() != null) {
            add4BytesFromInteger(missnByteList, mission.getMissnID());
        } else {
            add4BytesFromInteger(missnByteList, 0);
        }

        if (mission.getStart() != null) {
            add4BytesFromInteger(missnByteList, mission.getStart());
        } else {
            add4BytesFromInteger(missnByteList, 0);
        }

        if (mission.getEnd() != null) {
            add4BytesFromInteger(missnByteList, mission.getEnd());
        } else {
            add4BytesFromInteger(missnByteList, 0);
        }

        if (mission.getXp() != null) {
            add4BytesFromInteger(missnByteList, mission.getXp());
        } else {
            add4BytesFromInteger(missnByteList, 0);
        }

        if (mission.getMissnAccompl() != null) {
            add1BytesFromBoolean(missnByteList, mission.getMissnAccompl());
        } else {
            add1BytesFromInteger(missnByteList, 0);
        }

        return missnByteList;
    }

    public static List<Byte> createMessageInfoByte(List<MessageInfo> msgInfoList) {
        List<Byte> body = new ArrayList<>();
        // A null or empty list returns an empty list rather than null, so callers can append the
        // result directly.
        if (msgInfoList == null || msgInfoList.isEmpty()) {
            WLOG.e(TAG, "messageInfoList is null or empty");
            return body;
        }
        WLOG.d(TAG, "****** " + "createDeviceInfoByte");
        try {
            body.add((byte) 4);
            int msgInfoBodyLength = 0;
            while (msgInfoList.size() > 0) {
                body.add((byte) 0);
                MessageInfo messageInfo = msgInfoList.remove(0);
                body.add((byte) 1);
                int resultData = -999;
                try {
                    // A failed lookup, including one that throws while unboxing, is caught, so
                    // resultData keeps -999. Cast to a byte on the next line, that is written as
                    // 25.
                    resultData = ModenParameterConstants.ActionResult.mResultMap.get(messageInfo.getResult());
                    WLOG.del(TAG, "createMessageInfoByte msgInfo.getResult() : " + messageInfo.getResult() + " resultData : " + resultData);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                body.add((byte) resultData);
                msgInfoBodyLength = msgInfoBodyLength + 2;

                // The request module list is only logged and never written into the bytes.
                if(!TextUtils.isEmpty(messageInfo.getRequestModuleList())) {
                    WLOG.e(TAG, "getRequestModuleList : " + messageInfo.getRequestModuleList());
                }
            }
            // The first loop pass wrote a placeholder 0 at index 1, right after the tag 4. It is
            // overwritten here with 2 per message, so three messages give 6. The value is cut to
            // one byte, and the 0 markers of later messages are left as they are.
            body.set(1, (byte) msgInfoBodyLength);
        } catch (Exception e) {
            WLOG.exel(TAG, e);
            return new ArrayList<>();
        }
        return body;
    }

    public static List<Byte> createMessageInfobyte(MessageInfo messageInfo, String type) {
        List<Byte> body = new ArrayList<>();
        if (messageInfo == null) {
            WLOG.e(TAG, "messageInfo is null");
            return body;
        }
        String action = messageInfo.getAction();
        if (TextUtils.isEmpty(action)) {
            WLOG.e(TAG, "action is null or empty");
            return body;
        }

        try {
            switch (action) {
                case "SYNC_DATA":
                    // Opcodes for a request and its response differ in the high bits. Only these
                    // four actions produce output.
                    body.add("RESPONSE".equals(type) ? (byte) 0x42 : (byte) 0x82);
                    break;
                case "CHECK_STATUS":
                    body.add("RESPONSE".equals(type) ? (byte) 0x41 : (byte) 0x01);
                    break;
                case "REQUEST_DATA":
                    body.add("RESPONSE".equals(type) ? (byte) 0x43 : (byte) 0x03);
                    break;
                // ERROR uses the same opcode as REQUEST_DATA, appends a fixed tag 4 and value -2,
                // and returns before any result from the message is added.
                case "ERROR":
                    body.add("RESPONSE".equals(type) ? (byte) 0x43 : (byte) 0x03);
                    body.add((byte) 4);
                    body.add((byte) -2);
                    return body;
                default:
                    // unknown actions produce an empty list
                    return body;
            }

            String result = messageInfo.getResult();
            if(!TextUtils.isEmpty(result)) {
                body.add((byte)4);
                // The byte is the enum's ordinal, so reordering the constants of ActionResult.Type
                // changes what is sent. A result that is not a constant name makes valueOf throw,
                // and the outer catch then returns an empty list.
                body.add((byte) (ModenParameterConstants.ActionResult.Type.valueOf(result).ordinal() & 0xFF));
            }
        } catch (Exception e) {
            WLOG.exel(TAG, e);
            return new ArrayList<>();
        }
        return body;
    }

    public static List<Byte> createMoveHourlyGoalByte(List<MoveHourlyGoal> mhGoalList) {
        List<Byte> mhGoal = new ArrayList<>();

        // A null or empty list returns null, not an empty list. The header byte -98 is written
        // only when at least one goal follows.
        if (mhGoalList == null || mhGoalList.isEmpty()) {
            WLOG.d(TAG, " createMoveHourlyGoalByte: Null data ");
            return null;
        }
        WLOG.d(TAG, "createMoveHourlyGoalByte");
        mhGoal.add((byte) -98);
        // This empties the caller's list. Each goal is preceded by 1 while more follow and by 0
        // for the last one.
        while (mhGoalList.size() > 0) {
            if (mhGoalList.size() == 1) {
                mhGoal.add((byte) 0);
            } else {
                mhGoal.add((byte) 1);
            }
            MoveHourlyGoal moveHourlyGoal = mhGoalList.remove(0);

            mhGoal.add((byte) 'u');
            if (moveHourlyGoal.getDatauuid() != null) {
                add16ByteStringFromStringUUID(mhGoal, moveHourlyGoal.getDatauuid());
            } else {
                add4ByteFromTime(mhGoal, 0L);
            }
            mhGoal.add((byte) 5);
            if (moveHourlyGoal.getUpdateTime() != null) {
                add4ByteFromTime(mhGoal, moveHourlyGoal.getUpdateTime());
            } else {
                add4ByteFromTime(mhGoal, 0L);
            }
            mhGoal.add((byte) 6);
            if (moveHourlyGoal.getSetTime() != null) {
                add4ByteFromTime(mhGoal, moveHourlyGoal.getSetTime());
            } else {
                add4ByteFromTime(mhGoal, 0L);
            }
            mhGoal.add((byte) 3);
            if (moveHourlyGoal.getTimeOffset() != null) {
                add4BytesFromLong(mhGoal, moveHourlyGoal.getTimeOffset());
            } else {
                add4BytesFromLong(mhGoal, 0L);
            }
            mhGoal.add((byte) 16);
            if (moveHourlyGoal.getValue() != null) {
                add4BytesFromInteger(mhGoal, moveHourlyGoal.getValue());
            } else {
                add4BytesFromInteger(mhGoal, 0);
            }
        }
        return mhGoal;
    }

    public static List<Byte> createNonParticipantsByte(GroupChallengeNonParticipants participants) {
        if (participants == null) {
            WLOG.d(TAG, " createNonParticipantsByte: Null data ");
            return null;
        }
        List<Byte> nonParticipantsByte = new ArrayList<>();
        if (participants.getUID() != null) {
            String name = getUserDisplayName(participants.getUID());
            if (name != null) {
                // This replaces the user's name on the passed-in object itself, so the new name is
                // still there after this method returns.
                WLOG.ds(TAG, "Replace User:" + participants.getUID() + " " + participants.getUser().getName() + "/" + name);
                participants.getUser().setName(name);
            } else {
                WLOG.ds(TAG, "ID: " + participants.getUID() + " Not in Preference");
            }
            add8ByteFromLong(nonParticipantsByte, participants.getUID());
        } else {
            add8ByteFromLong(nonParticipantsByte, 0L);
        }
        User user = participants.getUser();
        if (user.getWdl() != null) {
            add1BytesFromBoolean(nonParticipantsByte, user.getWdl());
        } else {
            add1BytesFromInteger(nonParticipantsByte, 0);
        }
        if (user.getId() != null) {
            add4BytesFromLong(nonParticipantsByte, user.getId());
        } else {
            add4BytesFromLong(nonParticipantsByte, 0L);
        }
        if (user.getName() != null) {
            addBytesFromString(nonParticipantsByte, user.getName(), true);
        } else {
            add4BytesFromInteger(nonParticipantsByte, 0);
        }
        return nonParticipantsByte;
    }

    public static List<Byte> createOnDemandMeasureByte(int TxID, OnDemandMeasureWearableMessage onDemandMeasureMessage) {
        List<Byte> onDemandMeasures = new ArrayList<>();

        WLOG.d(TAG, "**************************On Demand Measure Byte parse Start**************************");
        // A null message gives an empty list, not null, and only the start and end are logged.
        if (null != onDemandMeasureMessage) {
            onDemandMeasures.add((byte) -32);
            FunctionUtil.addTwoBytes(onDemandMeasures, TxID);
            onDemandMeasures.add((byte) 25);

            onDemandMeasures.add((byte) -123);
            if (onDemandMeasureMessage.getRNReceiver() != null) {
                add1BytesFromInteger(onDemandMeasures, onDemandMeasureMessage.getRNReceiver());
            } else
                onDemandMeasures.add((byte) 0);

            onDemandMeasures.add((byte) 2);
            if (onDemandMeasureMessage.getDevice() != null) {
                add2BytesFromInt(onDemandMeasures, onDemandMeasureMessage.getDevice());
            } else
                add2BytesFromInt(onDemandMeasures, 0);

            onDemandMeasures.add((byte) 3);
            if (onDemandMeasureMessage.getVersion() != null) {
                String versionString = onDemandMeasureMessage.getVersion().toString();
                // Only the major and minor parts are sent, each as one byte. The minor part is cut
                // to its first two digits, so "1.234" gives 1 and 23, and "2.5" gives 2 and 5.
                String[] version = versionString.split("\\.");
                if (version.length >= 2) {
                    onDemandMeasures.add((byte) Integer.parseInt(version[0]));
                    // keep at most two digits of the minor version
                    String subVersion = version[1];
                    if (subVersion.length() > 2) {
                        subVersion = subVersion.substring(0, 2);
                    }
                    onDemandMeasures.add((byte) Integer.parseInt(subVersion));
                }
            } else {
                // A missing version still takes two zero bytes, matching the two bytes written
                // when a version is present.
                add2BytesFromInt(onDemandMeasures, 0);
            }

            onDemandMeasures.add((byte) 26);
            // The body is written as a 4-byte length and then its bytes. A body that cannot be
            // encoded is written with length 0 and no bytes.
            if (null != onDemandMeasureMessage.getOnDemandMeasureWMBody()) {
                List<Byte> onDemandMeasureWMBodyBytes = createOnDemandMeasureWMBodyByte(onDemandMeasureMessage.getOnDemandMeasureWMBody());
                if (onDemandMeasureWMBodyBytes != null) {
                    add4BytesFromInteger(onDemandMeasures, onDemandMeasureWMBodyBytes.size());
                    onDemandMeasures.addAll(onDemandMeasureWMBodyBytes);
                } else
                    add4BytesFromInteger(onDemandMeasures, 0);
            } else
                add4BytesFromInteger(onDemandMeasures, 0);
        }
        WLOG.d(TAG, "**************************On Demand Measure Byte parse End**************************");
        return onDemandMeasures;
    }

    public static List<Byte> createOnDemandMeasureWMBodyByte(OnDemandMeasureWMBody onDemandMeasureWMBody) {
        if (onDemandMeasureWMBody == null) {
            WLOG.d(TAG, " createOnDemandMeasureWMBodyByte: Null data ");
            return null;
        }
        List<Byte> onDemandMeasureWMBody1 = new ArrayList<>();
        if (null != onDemandMeasureWMBody.getMessage()) {
            onDemandMeasureWMBody1.add((byte) -128);
            // Only "measurement" and the VIEW intent action are understood. Any other value makes
            // the whole body null, which the caller writes as a zero length.
            if ("measurement".equals(onDemandMeasureWMBody.getMessage())) {
                onDemandMeasureWMBody1.add((byte) 6);
            } else {
                WLOG.e(TAG, "Error parsing WEARABLE_MSG_BODY_MESSAGE : " + onDemandMeasureWMBody.getMessage());
                return null;
            }
        }
        if (null != onDemandMeasureWMBody.getAction()) {
            onDemandMeasureWMBody1.add((byte) -127);
            if ("android.intent.action.VIEW".equals(onDemandMeasureWMBody.getAction())) {
                onDemandMeasureWMBody1.add((byte) 7);
            } else {
                WLOG.e(TAG, "Error parsing WEARABLE_MSG_BODY_ACTION : " + onDemandMeasureWMBody.getAction());
                return null;
            }
        }
        if (null != onDemandMeasureWMBody.getVersion()) {
            onDemandMeasureWMBody1.add((byte) -107);
            add2BytesFromInt(onDemandMeasureWMBody1, onDemandMeasureWMBody.getVersion());
        }
        if (null != onDemandMeasureWMBody.getID()) {
            onDemandMeasureWMBody1.add((byte) -106);
            // Only the low 8 bits of the ID are kept, so 300 is sent as 44.
            onDemandMeasureWMBody1.add((byte) (onDemandMeasureWMBody.getID().intValue() & 0xFF));
        }
        return onDemandMeasureWMBody1;
    }
}
