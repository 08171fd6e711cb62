package com.samsung.wearable.providers.sahealthdataprovider.healthdataparsers;

import app.lorrivik.TuhmPackage;
import com.samsung.wearable.providers.sahealthdataprovider.logs.WLOG;
import com.samsung.wearable.providers.sahealthdataprovider.model.modendata.HealthPreferences;
import com.samsung.wearable.providers.sahealthdataprovider.model.modendata.SleepCombined;
import com.samsung.wearable.providers.sahealthdataprovider.model.modendata.SleepTrackerData;
import com.samsung.wearable.providers.sahealthdataprovider.util.FunctionUtil;
import java.util.ArrayList;
import java.util.List;

/**
 * Turns the health model objects into lists of tagged bytes. A one-byte field tag comes before
 * every value.
 */
public class ModenStringToByteParser {
    private static final String TAG;

    /**
     * Returns the first known setting suffix the key ends with. When none matches, it returns the
     * whole key unchanged, so callers cannot tell "no suffix" from a key that is itself a suffix.
     * The key must not be null.
     */
    public static String getDataUUIDPostfix(String str) {
        if (str.endsWith(".coaching.enable")) {
            return ".coaching.enable";
        }
        if (str.endsWith(".guideFrequency")) {
            return ".guideFrequency";
        }
        if (str.endsWith(".autoPause.enable")) {
            return ".autoPause.enable";
        }
        if (str.endsWith(".pauseWhenTargetReach")) {
            return ".pauseWhenTargetReach";
        }
        if (str.endsWith(".target")) {
            return ".target";
        }
        // ".autoLap" is checked last. None of the listed suffixes ends with another, so only one
        // of them can match a given key.
        return str.endsWith(".autoLap") ? ".autoLap" : str;
    }

    /**
     * Appends a preference as its update time followed by one value byte. Nothing is appended when
     * either argument is null. A null update time is written as time 0.
     */
    public static void getHealthPreferenceByte(HealthPreferences healthPreferences, List<Byte> list) {
        if (healthPreferences == null) {
            WLOG.d(TAG, " generateHealthPreferenceByte: healthPreferences Null");
        } else if (list == null) {
            WLOG.d(TAG, " generateHealthPreferenceByte: healthPreferenceDataByte Null");
        } else {
            if (healthPreferences.getUpdateTime() != null) {
                add4ByteFromTime(list, healthPreferences.getUpdateTime());
            } else {
                add4ByteFromTime(list, 0L);
            }
            // Only the low 8 bits of the value survive. For example, 300 (0x12C) is sent as 44
            // (0x2C).
            list.add(Byte.valueOf((byte) (healthPreferences.getInt_value().intValue() & 255)));
        }
    }

    /**
     * Serializes one combined sleep record as a flat run of tag bytes, each followed by its value.
     * Null input is logged and gives null, not an empty list. Every field up to tag 38 and both
     * trailing version fields are always emitted; a missing value is written as zero, so the
     * layout is the same for every record.
     */
    private static List<Byte> generateSleepCombinedByte(SleepCombined sleepCombined) {
        if (sleepCombined == null) {
            WLOG.i(TAG, "generateSleepCombinedByte :: NULL DATA");
            return null;
        }
        List<Byte> arrayList = new ArrayList<>();
        // The tag 117 leads every record, so the identifier is always the first field.
        arrayList.add(Byte.valueOf((byte) 117));
        if (sleepCombined.getDatauuid() != null) {
            add16ByteStringFromStringUUID(arrayList, sleepCombined.getDatauuid());
        } else {
            add4ByteFromTime(arrayList, 0L);
        }
        // Each value is preceded by its one-byte tag. Keep each tag paired with the value written
        // right after it, because the tag sequence defines the layout.
        arrayList.add(Byte.valueOf((byte) 5));
        if (sleepCombined.getUpdateTime() != null) {
            add4ByteFromTime(arrayList, sleepCombined.getUpdateTime());
        } else {
            add4ByteFromTime(arrayList, 0L);
        }
        arrayList.add(Byte.valueOf((byte) 1));
        if (sleepCombined.getStartTime() != null) {
            add4ByteFromTime(arrayList, sleepCombined.getStartTime());
        } else {
            add4ByteFromTime(arrayList, 0L);
        }
        arrayList.add(Byte.valueOf((byte) 2));
        if (sleepCombined.getEndTime() != null) {
            add4ByteFromTime(arrayList, sleepCombined.getEndTime());
        } else {
            add4ByteFromTime(arrayList, 0L);
        }
        arrayList.add(Byte.valueOf((byte) 3));
        if (sleepCombined.getTimeOffset() != null) {
            add4BytesFromLong(arrayList, sleepCombined.getTimeOffset());
        } else {
            add4BytesFromLong(arrayList, 0L);
        }
        arrayList.add(Byte.valueOf((byte) 16));
        if (sleepCombined.getQuality() != null) {
            add4BytesFromInteger(arrayList, sleepCombined.getQuality());
        } else {
            add4BytesFromInteger(arrayList, 0);
        }
        arrayList.add(Byte.valueOf((byte) 17));
        if (sleepCombined.getEfficiency() != null) {
            add4BytesFromFloat(arrayList, sleepCombined.getEfficiency());
        } else {
            add4BytesFromFloat(arrayList, Float.valueOf(0.0f));
        }
        arrayList.add(Byte.valueOf((byte) 18));
        if (sleepCombined.getHasSleepData() != null) {
            add1BytesFromInteger(arrayList, sleepCombined.getHasSleepData());
        } else {
            add1BytesFromInteger(arrayList, 0);
        }
        arrayList.add(Byte.valueOf((byte) 19));
        if (sleepCombined.getOriginalBedTime() != null) {
            add4ByteFromTime(arrayList, sleepCombined.getOriginalBedTime());
        } else {
            add4ByteFromTime(arrayList, 0L);
        }
        arrayList.add(Byte.valueOf((byte) 20));
        if (sleepCombined.getOriginalWakeUpTime() != null) {
            add4ByteFromTime(arrayList, sleepCombined.getOriginalWakeUpTime());
        } else {
            add4ByteFromTime(arrayList, 0L);
        }
        arrayList.add(Byte.valueOf((byte) 21));
        if (sleepCombined.getOriginalEfficiency() != null) {
            add4BytesFromFloat(arrayList, sleepCombined.getOriginalEfficiency());
        } else {
            add4BytesFromFloat(arrayList, Float.valueOf(0.0f));
        }
        arrayList.add(Byte.valueOf((byte) 22));
        if (sleepCombined.getSleepScore() != null) {
            add1BytesFromInteger(arrayList, sleepCombined.getSleepScore());
        } else {
            add1BytesFromInteger(arrayList, 0);
        }
        arrayList.add(Byte.valueOf((byte) 23));
        if (sleepCombined.getSleepDuration() != null) {
            add2BytesFromInt(arrayList, sleepCombined.getSleepDuration());
        } else {
            add2BytesFromInt(arrayList, 0);
        }
        arrayList.add(Byte.valueOf((byte) 24));
        if (sleepCombined.getSleepCycle() != null) {
            add1BytesFromInteger(arrayList, sleepCombined.getSleepCycle());
        } else {
            add1BytesFromInteger(arrayList, 0);
        }
        arrayList.add(Byte.valueOf((byte) 25));
        if (sleepCombined.getMovementAwakening() != null) {
            add4BytesFromFloat(arrayList, sleepCombined.getMovementAwakening());
        } else {
            add4BytesFromFloat(arrayList, Float.valueOf(0.0f));
        }
        arrayList.add(Byte.valueOf((byte) 26));
        if (sleepCombined.getPhysicalRecovery() != null) {
            add4BytesFromFloat(arrayList, sleepCombined.getPhysicalRecovery());
        } else {
            add4BytesFromFloat(arrayList, Float.valueOf(0.0f));
        }
        arrayList.add(Byte.valueOf((byte) 27));
        if (sleepCombined.getMentalRecovery() != null) {
            add4BytesFromFloat(arrayList, sleepCombined.getMentalRecovery());
        } else {
            add4BytesFromFloat(arrayList, Float.valueOf(0.0f));
        }
        arrayList.add(Byte.valueOf((byte) 28));
        if (sleepCombined.getFactor01() != null) {
            add2BytesFromInt(arrayList, sleepCombined.getFactor01());
        } else {
            add2BytesFromInt(arrayList, 0);
        }
        arrayList.add(Byte.valueOf((byte) 29));
        if (sleepCombined.getFactor02() != null) {
            add2BytesFromInt(arrayList, sleepCombined.getFactor02());
        } else {
            add2BytesFromInt(arrayList, 0);
        }
        arrayList.add(Byte.valueOf((byte) 30));
        if (sleepCombined.getFactor03() != null) {
            add2BytesFromInt(arrayList, sleepCombined.getFactor03());
        } else {
            add2BytesFromInt(arrayList, 0);
        }
        arrayList.add(Byte.valueOf((byte) 31));
        if (sleepCombined.getFactor04() != null) {
            add2BytesFromInt(arrayList, sleepCombined.getFactor04());
        } else {
            add2BytesFromInt(arrayList, 0);
        }
        arrayList.add(Byte.valueOf((byte) 32));
        if (sleepCombined.getFactor05() != null) {
            add2BytesFromInt(arrayList, sleepCombined.getFactor05());
        } else {
            add2BytesFromInt(arrayList, 0);
        }
        arrayList.add(Byte.valueOf((byte) 33));
        if (sleepCombined.getFactor06() != null) {
            add2BytesFromInt(arrayList, sleepCombined.getFactor06());
        } else {
            add2BytesFromInt(arrayList, 0);
        }
        arrayList.add(Byte.valueOf((byte) 34));
        if (sleepCombined.getFactor07() != null) {
            add2BytesFromInt(arrayList, sleepCombined.getFactor07());
        } else {
            add2BytesFromInt(arrayList, 0);
        }
        arrayList.add(Byte.valueOf((byte) 35));
        if (sleepCombined.getFactor08() != null) {
            add1BytesFromInteger(arrayList, sleepCombined.getFactor08());
        } else {
            add1BytesFromInteger(arrayList, 0);
        }
        arrayList.add(Byte.valueOf((byte) 36));
        if (sleepCombined.getFactor09() != null) {
            add2BytesFromInt(arrayList, sleepCombined.getFactor09());
        } else {
            add2BytesFromInt(arrayList, 0);
        }
        arrayList.add(Byte.valueOf((byte) 37));
        if (sleepCombined.getFactor10() != null) {
            add2BytesFromInt(arrayList, sleepCombined.getFactor10());
        } else {
            add2BytesFromInt(arrayList, 0);
        }
        arrayList.add(Byte.valueOf((byte) 38));
        if (sleepCombined.getDataVersion() != null) {
            add4BytesFromInteger(arrayList, sleepCombined.getDataVersion());
        } else {
            add4BytesFromInteger(arrayList, 0);
        }
        // Tag 40 is written only when the supported protocol version is 301 or higher and the REM
        // duration is present. Otherwise both the tag and its value are left out rather than
        // zero-filled.
        if (FunctionUtil.getSupportedHealthProtocolVersion() >= 301 && sleepCombined.getTotalRemDuration() != null) {
            arrayList.add(Byte.valueOf((byte) 40));
            add4BytesFromInteger(arrayList, sleepCombined.getTotalRemDuration());
        }
        // The tag byte -105 is 0x97 (151 unsigned) and -103 is 0x99 (153). Both version fields
        // always close the record, after any optional tags.
        arrayList.add(Byte.valueOf((byte) -105));
        if (sleepCombined.getCreateShVersion() != null) {
            add4BytesFromLong(arrayList, sleepCombined.getCreateShVersion());
        } else {
            add4BytesFromLong(arrayList, 0L);
        }
        arrayList.add(Byte.valueOf((byte) -103));
        if (sleepCombined.getModifyShVersion() != null) {
            add4BytesFromLong(arrayList, sleepCombined.getModifyShVersion());
        } else {
            add4BytesFromLong(arrayList, 0L);
        }
        return arrayList;
    }

    /**
     * Serializes one sleep tracker record in the same tag-then-value form. The core tags 117, 5,
     * 1, 2, 3, 80 and 81 and the trailing version tags are always present, with zero standing in
     * for a missing value. Tags 82, 83 and 84 appear only when their source value is non-null, so
     * the record length varies.
     */
    private static List<Byte> generateSleepTrackerByte(SleepTrackerData sleepTrackerData) {
        if (sleepTrackerData == null) {
            WLOG.d(TAG, "generateSleepTrackerByte :: NULL DATA");
            return null;
        }
        List<Byte> arrayList = new ArrayList<>();
        arrayList.add(Byte.valueOf((byte) 117));
        if (sleepTrackerData.getDatauuid() != null) {
            add16ByteStringFromStringUUID(arrayList, sleepTrackerData.getDatauuid());
        } else {
            add4ByteFromTime(arrayList, 0L);
        }
        arrayList.add(Byte.valueOf((byte) 5));
        if (sleepTrackerData.getUpdateTime() != null) {
            add4ByteFromTime(arrayList, sleepTrackerData.getUpdateTime());
        } else {
            add4ByteFromTime(arrayList, 0L);
        }
        arrayList.add(Byte.valueOf((byte) 1));
        if (sleepTrackerData.getStartTime() != null) {
            add4ByteFromTime(arrayList, sleepTrackerData.getStartTime());
        } else {
            add4ByteFromTime(arrayList, 0L);
        }
        arrayList.add(Byte.valueOf((byte) 2));
        if (sleepTrackerData.getEndTime() != null) {
            add4ByteFromTime(arrayList, sleepTrackerData.getEndTime());
        } else {
            add4ByteFromTime(arrayList, 0L);
        }
        arrayList.add(Byte.valueOf((byte) 3));
        if (sleepTrackerData.getTimeOffset() != null) {
            add4BytesFromLong(arrayList, sleepTrackerData.getTimeOffset());
        } else {
            add4BytesFromLong(arrayList, 0L);
        }
        // The tracker record uses tags 80 and 81 for efficiency and the has-data flag, whereas the
        // combined record uses 17 and 18 for the same values.
        arrayList.add(Byte.valueOf((byte) 80));
        if (sleepTrackerData.getEfficiency() != null) {
            add4BytesFromFloat(arrayList, sleepTrackerData.getEfficiency());
        } else {
            add4BytesFromFloat(arrayList, Float.valueOf(0.0f));
        }
        arrayList.add(Byte.valueOf((byte) 81));
        if (sleepTrackerData.getHasSleepData() != null) {
            add1BytesFromInteger(arrayList, sleepTrackerData.getHasSleepData());
        } else {
            add1BytesFromInteger(arrayList, 0);
        }
        // The combined-record link is optional and carries its own tag, 82, so a tracker record
        // without one has no tag 82 at all.
        if (sleepTrackerData.getCombinedId() != null) {
            arrayList.add(Byte.valueOf((byte) 82));
            add16ByteStringFromStringUUID(arrayList, sleepTrackerData.getCombinedId());
        }
        if (sleepTrackerData.getSleepScore() != null) {
            arrayList.add(Byte.valueOf((byte) 83));
            add1BytesFromInteger(arrayList, sleepTrackerData.getSleepScore());
        }
        if (sleepTrackerData.getDeviceuuid() != null) {
            arrayList.add(Byte.valueOf((byte) 84));
            int isConnectedDevice;
            // The flag is 1 only when the record's device UUID equals this device's generated
            // UUID, and 0 for any other device.
            if (sleepTrackerData.getDeviceuuid().equals(FunctionUtil.generateDeviceUUID())) {
                WLOG.del(TAG, "Connected device sleep data: " + sleepTrackerData.getDeviceuuid());
                isConnectedDevice = 1;
            } else {
                WLOG.del(TAG, "Other device sleep data: " + sleepTrackerData.getDeviceuuid());
                isConnectedDevice = 0;
            }
            add1BytesFromInteger(arrayList, isConnectedDevice);
        }
        arrayList.add(Byte.valueOf((byte) 86));
        if (sleepTrackerData.getExtra_data() != null) {
            String sleep_result_type = sleepTrackerData.getExtra_data().getSleep_result_type();
            // Result types map to fixed codes: STATE is 1, STATE_NOT_ENOUGH_HR is 2,
            // STATE_CONT_HR_OFF is 3 and STAGE is 4. The gaps are not in declaration order, so
            // keep the numbers when reordering cases.
            switch (sleep_result_type) {
                case "STATE":
                    add1BytesFromInteger(arrayList, 1);
                    break;
                case "STAGE":
                    add1BytesFromInteger(arrayList, 4);
                    break;
                case "STATE_NOT_ENOUGH_HR":
                    add1BytesFromInteger(arrayList, 2);
                    break;
                case "STATE_CONT_HR_OFF":
                    add1BytesFromInteger(arrayList, 3);
                    break;
                default:
                    WLOG.e(TAG, "Sleep extra wrong :: Unknown Extra Data Type " + sleep_result_type);
                    break;
            }
        } else {
            // No extra data at all is encoded as 0, which no known result type uses.
            add1BytesFromInteger(arrayList, 0);
        }
        // Factor tags 28 to 37 and tag 40 are sent only from protocol version 301 on. Even then,
        // each tag is written only for a non-null factor, unlike the combined record, which always
        // writes all ten factors.
        if (FunctionUtil.getSupportedHealthProtocolVersion() >= 301) {
            if (sleepTrackerData.getFactor01() != null) {
                arrayList.add(Byte.valueOf((byte) 28));
                add2BytesFromInt(arrayList, sleepTrackerData.getFactor01());
            }
            if (sleepTrackerData.getFactor02() != null) {
                arrayList.add(Byte.valueOf((byte) 29));
                add2BytesFromInt(arrayList, sleepTrackerData.getFactor02());
            }
            if (sleepTrackerData.getFactor03() != null) {
                arrayList.add(Byte.valueOf((byte) 30));
                add2BytesFromInt(arrayList, sleepTrackerData.getFactor03());
            }
            if (sleepTrackerData.getFactor04() != null) {
                arrayList.add(Byte.valueOf((byte) 31));
                add2BytesFromInt(arrayList, sleepTrackerData.getFactor04());
            }
            if (sleepTrackerData.getFactor05() != null) {
                arrayList.add(Byte.valueOf((byte) 32));
                add2BytesFromInt(arrayList, sleepTrackerData.getFactor05());
            }
            if (sleepTrackerData.getFactor06() != null) {
                arrayList.add(Byte.valueOf((byte) 33));
                add2BytesFromInt(arrayList, sleepTrackerData.getFactor06());
            }
            if (sleepTrackerData.getFactor07() != null) {
                arrayList.add(Byte.valueOf((byte) 34));
                add2BytesFromInt(arrayList, sleepTrackerData.getFactor07());
            }
            if (sleepTrackerData.getFactor08() != null) {
                arrayList.add(Byte.valueOf((byte) 35));
                add2BytesFromInt(arrayList, sleepTrackerData.getFactor08());
            }
            if (sleepTrackerData.getFactor09() != null) {
                arrayList.add(Byte.valueOf((byte) 36));
                add2BytesFromInt(arrayList, sleepTrackerData.getFactor09());
            }
            if (sleepTrackerData.getFactor10() != null) {
                arrayList.add(Byte.valueOf((byte) 37));
                add2BytesFromInt(arrayList, sleepTrackerData.getFactor10());
            }
            if (sleepTrackerData.getTotalRemDuration() != null) {
                arrayList.add(Byte.valueOf((byte) 40));
                add4BytesFromInteger(arrayList, sleepTrackerData.getTotalRemDuration());
            }
        }
        arrayList.add(Byte.valueOf((byte) -105));
        if (sleepTrackerData.getCreateShVersion() != null) {
            add4BytesFromLong(arrayList, sleepTrackerData.getCreateShVersion());
        } else {
            add4BytesFromLong(arrayList, 0L);
        }
        arrayList.add(Byte.valueOf((byte) -103));
        if (sleepTrackerData.getModifyShVersion() != null) {
            add4BytesFromLong(arrayList, sleepTrackerData.getModifyShVersion());
        } else {
            add4BytesFromLong(arrayList, 0L);
        }
        return arrayList;
    }

    /**
     * Looks up a display name stored under the decimal string of the user id, for example key "42"
     * for id 42. It returns null when no name is stored. The id must not be null.
     */
    private static String getUserDisplayName(Long l) {
        // Mode 0 is Context.MODE_PRIVATE.
        String string = TuhmPackage.getAppContext().getSharedPreferences("TOGETHER_FRIEND_USER_SHARED_PREFERENCE", 0).getString(l.toString(), null);
        WLOG.ds(TAG, "Getting User Id:" + l + " Name: " + string);
        return string;
    }
}
