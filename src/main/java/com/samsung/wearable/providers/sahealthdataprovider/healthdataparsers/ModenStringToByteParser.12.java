package com.samsung.wearable.providers.sahealthdataprovider.healthdataparsers;

import com.google.gson.Gson;
import com.samsung.wearable.providers.sahealthdataprovider.logs.WLOG;
import com.samsung.wearable.providers.sahealthdataprovider.model.constant.HealthUserProfileConstant;
import com.samsung.wearable.providers.sahealthdataprovider.model.modendata.DashboardConfig;
import com.samsung.wearable.providers.sahealthdataprovider.model.modendata.GroupChallengeTeams;
import com.samsung.wearable.providers.sahealthdataprovider.model.modendata.HealthPreferences;
import com.samsung.wearable.providers.sahealthdataprovider.model.modendata.SoundRelayWearableMessage;
import com.samsung.wearable.providers.sahealthdataprovider.model.modendata.StressHistogram;
import com.samsung.wearable.providers.sahealthdataprovider.model.modendata.StressHistogramHistogram;
import com.samsung.wearable.providers.sahealthdataprovider.model.modendata.StressPreferencesBreathSettings;
import com.samsung.wearable.providers.sahealthdataprovider.model.modendata.TargetTextBlob;
import com.samsung.wearable.providers.sahealthdataprovider.model.modendata.User;
import com.samsung.wearable.providers.sahealthdataprovider.model.modendata.UserProfile;
import com.samsung.wearable.providers.sahealthdataprovider.util.FunctionUtil;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

// Converts health data models into byte lists.
public class ModenStringToByteParser {
    private static final String TAG;

    /**
     * Builds a fixed header with i in two bytes, then receiver, device, version and a
     * length-prefixed body. A null message gives an empty list, not null, unlike the other
     * builders here.
     */
    public static List<Byte> createSoundRelayByte(int i, SoundRelayWearableMessage soundRelayWearableMessage) {
        List<Byte> list = new ArrayList<>();
        WLOG.d(TAG, "**************************Sound Relay Byte parse Start**************************");
        if (soundRelayWearableMessage != null) {
            list.add((byte) 224);
            FunctionUtil.addTwoBytes(list, i);
            list.add((byte) 34);
            list.add((byte) 133);
            if (soundRelayWearableMessage.getReceiver() != null) {
                add1BytesFromInteger(list, soundRelayWearableMessage.getReceiver());
            } else {
                list.add((byte) 0);
            }
            list.add((byte) 2);
            if (soundRelayWearableMessage.getDevice() != null) {
                add2BytesFromInt(list, soundRelayWearableMessage.getDevice());
            } else {
                add2BytesFromInt(list, 0);
            }
            list.add((byte) 3);
            if (soundRelayWearableMessage.getVersion() != null) {
                // The version's text form is split at dots. The first two parts are written one
                // byte each, and the second is cut to its first two digits, so "1.234" gives 1 and
                // 23.
                String[] versionParts = soundRelayWearableMessage.getVersion().toString().split("\\.");
                if (versionParts.length >= 2) {
                    list.add((byte) Integer.parseInt(versionParts[0]));
                    if (versionParts[1].length() > 2) {
                        versionParts[1] = versionParts[1].substring(0, 2);
                    }
                    list.add((byte) Integer.parseInt(versionParts[1]));
                }
            } else {
                add2BytesFromInt(list, 0);
            }
            list.add((byte) 35);
            if (soundRelayWearableMessage.getSoundRelayWMBody() != null) {
                List<Byte> bodyBytes = createSoundRelayBodyByte(soundRelayWearableMessage.getSoundRelayWMBody());
                if (bodyBytes != null) {
                    // The body is preceded by its 4-byte size. A missing body still writes a zero
                    // size so the frame keeps its shape.
                    add4BytesFromInteger(list, bodyBytes.size());
                    list.addAll(bodyBytes);
                } else {
                    add4BytesFromInteger(list, 0);
                }
            } else {
                add4BytesFromInteger(list, 0);
            }
        }
        WLOG.d(TAG, "**************************Sound Relay Byte parse End**************************");
        return list;
    }

    /**
     * Writes the 4-byte update time, then one byte each for exhale, hold, inhale and target cycle,
     * in that order; null fields become 0. Null preferences or a blob that does not parse to an
     * object give null.
     */
    public static List<Byte> createStressBreathSettingsByte(HealthPreferences healthPreferences) {
        if (healthPreferences == null) {
            WLOG.d(TAG, " createStressBreathSettingsByte: Null data ");
            return null;
        }
        WLOG.d(TAG, " createStressBreathSettingsByte: Start ");
        ArrayList<Byte> list = new ArrayList<>();
        if (healthPreferences.getUpdateTime() != null) {
            add4ByteFromTime(list, healthPreferences.getUpdateTime());
        } else {
            add4ByteFromTime(list, 0L);
        }
        try {
            StressPreferencesBreathSettings stressPreferencesBreathSettings = (StressPreferencesBreathSettings) new Gson().fromJson(healthPreferences.getBlob_value(), StressPreferencesBreathSettings.class);
            if (stressPreferencesBreathSettings.getExhaleSec() != null) {
                add1BytesFromInteger(list, stressPreferencesBreathSettings.getExhaleSec());
            } else {
                add1BytesFromInteger(list, 0);
            }
            if (stressPreferencesBreathSettings.getHoldSec() != null) {
                add1BytesFromInteger(list, stressPreferencesBreathSettings.getHoldSec());
            } else {
                add1BytesFromInteger(list, 0);
            }
            if (stressPreferencesBreathSettings.getInhaleSec() != null) {
                add1BytesFromInteger(list, stressPreferencesBreathSettings.getInhaleSec());
            } else {
                add1BytesFromInteger(list, 0);
            }
            if (stressPreferencesBreathSettings.getTargetCycle() != null) {
                add1BytesFromInteger(list, stressPreferencesBreathSettings.getTargetCycle());
            } else {
                add1BytesFromInteger(list, 0);
            }
            return list;
        } catch (Exception e) {
            WLOG.eel(TAG, " createStressBreathSettingsByte: parsing error " + e);
            e.printStackTrace();
            return null;
        }
    }

    public static List<Byte> createStressHistogramByte(List<StressHistogram> list) {
        if (list == null) {
            WLOG.d(TAG, " createStressHistogramByte: Null data ");
            return null;
        }
        ArrayList<Byte> bytes = new ArrayList<>();
        try {
            if (list.size() > 10) {
                // Histograms from the connected device are preferred; the rest fill up to 10 by newest first.
                ArrayList<StressHistogram> selected = new ArrayList<>();
                ArrayList<Integer> removeIndexes = new ArrayList<>();
                for (int i = 0; i < list.size(); i++) {
                    // A null data UUID throws here, and the outer catch then returns null for the
                    // whole batch.
                    if (list.get(i).getDatauuid().equalsIgnoreCase(FunctionUtil.getConnectedDeviceInfo().getBtAddress())) {
                        selected.add(list.get(i));
                        removeIndexes.add(Integer.valueOf(i));
                    }
                }
                if (!removeIndexes.isEmpty()) {
                    // Indexes are removed from the highest down, so each removal leaves the lower
                    // stored indexes valid. intValue() selects remove(int) rather than
                    // remove(Object), which would look for an Integer element.
                    for (int index = removeIndexes.size() - 1; index >= 0; index--) {
                        list.remove(removeIndexes.get(index).intValue());
                    }
                    removeIndexes.clear();
                }
                // When more than 10 match the connected device, only the 10 newest of those are
                // kept and all other histograms are dropped.
                if (selected.size() > 10) {
                    Collections.sort(selected, new Comparator<StressHistogram>() {
                        @Override
                        public int compare(StressHistogram stressHistogram, StressHistogram stressHistogram2) {
                            return Long.compare(stressHistogram2.getUpdateTime(), stressHistogram.getUpdateTime());
                        }
                    });
                    while (selected.size() > 10) {
                        selected.remove(10);
                    }
                } else {
                    // Otherwise the remaining histograms are sorted newest first and taken from
                    // the front until 10 are selected or none remain. A null update time fails
                    // unboxing in the comparator and the method returns null.
                    Collections.sort(list, new Comparator<StressHistogram>() {
                        @Override
                        public int compare(StressHistogram stressHistogram, StressHistogram stressHistogram2) {
                            return Long.compare(stressHistogram2.getUpdateTime(), stressHistogram.getUpdateTime());
                        }
                    });
                    for (int count = selected.size(); count < 10; count++) {
                        selected.add(list.remove(0));
                        // Stops before the next remove(0) could run on an empty list.
                        if (list.isEmpty()) {
                            break;
                        }
                    }
                }
                list.clear();
                list.addAll(selected);
            }
            // An empty list yields null rather than a lone tag byte.
            if (list.isEmpty()) {
                WLOG.d(TAG, " stressHistogramList.isEmpty ");
                return null;
            }
            WLOG.d(TAG, "createStressHistogramByte");
            bytes.add((byte) 20);
            // Records are consumed from the front, so on success the caller's list ends empty;
            // when it held more than 10, it was also trimmed in place above.
            while (list.size() > 0) {
                // Each record starts with a flag: 1 when another record follows, 0 for the last.
                if (list.size() == 1) {
                    bytes.add((byte) 0);
                } else {
                    bytes.add((byte) 1);
                }
                StressHistogram histogram = list.remove(0);
                WLOG.d(TAG, "selected Histogram : " + histogram.getHistogram() + "  " + histogram.getDatauuid() + "  " + histogram.getHistogram() + "  " + histogram.getDecayTime() + "  " + histogram.getBaseHr() + "  " + histogram.getUpdateTime());
                int lengthIndex = bytes.size();
                bytes.add((byte) 5);
                if (histogram.getUpdateTime() != null) {
                    add4ByteFromTime(bytes, histogram.getUpdateTime());
                } else {
                    add4ByteFromTime(bytes, 0L);
                }
                bytes.add((byte) 104);
                if (histogram.getBaseHr() != null) {
                    add4BytesFromInteger(bytes, histogram.getBaseHr());
                } else {
                    add4BytesFromInteger(bytes, 0);
                }
                bytes.add((byte) 8);
                if (histogram.getDecayTime() != null) {
                    // Decay times above 10^12 are written as given; smaller ones are multiplied by
                    // 1000 first, so 1,700,000,000 becomes 1,700,000,000,000 and both scales reach
                    // add4ByteFromTime at the same magnitude.
                    if (histogram.getDecayTime() > 1000000000000L) {
                        add4ByteFromTime(bytes, histogram.getDecayTime());
                    } else {
                        add4ByteFromTime(bytes, histogram.getDecayTime() * 1000);
                    }
                } else {
                    add4ByteFromTime(bytes, 0L);
                }
                // Gson returns null for a null or empty histogram string, which leaves the record
                // at its 15-byte base with no tag 99.
                StressHistogramHistogram stressHistogramHistogram = (StressHistogramHistogram) new Gson().fromJson(histogram.getHistogram(), StressHistogramHistogram.class);
                // 15 counts three tag-plus-4-byte fields (tags 5, 104 and 8). A parsed histogram
                // adds 2 for tag 99 and its version, 4 for the value count and 4 per value, so
                // three values give 21 + 12 = 33.
                int length = 15;
                if (stressHistogramHistogram != null) {
                    bytes.add((byte) 99);
                    if (stressHistogramHistogram.getVersion() != null) {
                        // The version is cast to one byte, so values above 127 wrap.
                        bytes.add((byte) stressHistogramHistogram.getVersion().intValue());
                    } else {
                        bytes.add((byte) 0);
                    }
                    List<Integer> values = stressHistogramHistogram.getValues();
                    length = 17;
                    if (values != null) {
                        add4BytesFromInteger(bytes, values.size());
                        length = 21;
                        for (int valueIndex = 0; valueIndex < values.size(); valueIndex++) {
                            add4BytesFromInteger(bytes, values.get(valueIndex));
                            length += 4;
                        }
                    }
                }
                // The record length is placed at lengthIndex, ahead of tag 5, only once the record
                // is complete, because the value count is known only after the JSON is read.
                // Nothing was reserved there, and the length excludes its own 4 bytes.
                add4BytesIndexFromInteger(bytes, length, lengthIndex);
            }
            return bytes;
        } catch (Exception e) {
            WLOG.eel(TAG, " createStressHistogramByte: " + e.getMessage());
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Writes update time (4), id (4), distance (4), duration (8), calories as float (4), enable
     * (1) and type (1), 26 bytes in all, with null fields as zero. Any parse failure returns null
     * instead of a partial list.
     */
    private static List<Byte> createTargetByte(HealthPreferences healthPreferences) {
        if (healthPreferences == null) {
            WLOG.d(TAG, " createTargetByte: Null data ");
            return null;
        }
        WLOG.d(TAG, "createTargetByte");
        ArrayList<Byte> list = new ArrayList<>();
        if (healthPreferences.getUpdateTime() != null) {
            add4ByteFromTime(list, healthPreferences.getUpdateTime());
        } else {
            add4ByteFromTime(list, 0L);
        }
        try {
            // The id is the data UUID with every "34-" removed and everything from the first dot
            // dropped, so "34-12.x" gives 12. A non-numeric remainder throws, and the method
            // returns null.
            add4BytesFromInteger(list, Integer.parseInt(healthPreferences.getDatauuid().replace("34-", "").split("\\.")[0]));
            TargetTextBlob targetTextBlob = (TargetTextBlob) new Gson().fromJson(healthPreferences.getText_value(), TargetTextBlob.class);
            if (targetTextBlob.getDistance() != null) {
                add4BytesFromInteger(list, targetTextBlob.getDistance());
            } else {
                add4BytesFromInteger(list, 0);
            }
            if (targetTextBlob.getDuration() != null) {
                add8ByteFromLong(list, targetTextBlob.getDuration());
            } else {
                add8ByteFromLong(list, 0L);
            }
            if (targetTextBlob.getCalories() != null) {
                add4BytesFromFloat(list, targetTextBlob.getCalories());
            } else {
                add4BytesFromFloat(list, 0.0f);
            }
            if (targetTextBlob.getEnable() != null) {
                add1BytesFromBoolean(list, targetTextBlob.getEnable());
            } else {
                add1BytesFromInteger(list, 0);
            }
            if (targetTextBlob.getType() != null) {
                add1BytesFromInteger(list, targetTextBlob.getType());
            } else {
                add1BytesFromInteger(list, 0);
            }
            return list;
        } catch (Exception e) {
            WLOG.e(TAG, "createTargetByte Exception : " + e.getLocalizedMessage());
            e.printStackTrace();
            return null;
        }
    }

    /**
     * For non-null input the result is always 16 bytes: team (4), rank (4), score (8), each 0 when
     * missing.
     */
    public static List<Byte> createTeamsByte(GroupChallengeTeams groupChallengeTeams) {
        if (groupChallengeTeams == null) {
            WLOG.d(TAG, " createTeamsByte: Null data ");
            return null;
        }
        ArrayList<Byte> list = new ArrayList<>();
        if (groupChallengeTeams.getTeam() != null) {
            add4BytesFromInteger(list, groupChallengeTeams.getTeam());
        } else {
            add4BytesFromInteger(list, 0);
        }
        if (groupChallengeTeams.getRank() != null) {
            add4BytesFromInteger(list, groupChallengeTeams.getRank());
        } else {
            add4BytesFromInteger(list, 0);
        }
        if (groupChallengeTeams.getScore() != null) {
            add8ByteFromLong(list, groupChallengeTeams.getScore());
        } else {
            add8ByteFromLong(list, 0L);
        }
        return list;
    }

    /**
     * Writes the 8-byte id and then the name. A null id writes 0, and a null name writes a 4-byte
     * zero in place of the string.
     */
    public static List<Byte> createUserBytes(User user) {
        if (user == null) {
            WLOG.d(TAG, " createUserBytes: Null data ");
            return null;
        }
        WLOG.d(TAG, "createUserBytes:");
        ArrayList<Byte> list = new ArrayList<>();
        try {
            if (user.getId() != null) {
                // This replaces the name on the caller's User object itself, so the override
                // remains after return. The lookup runs only when an id is present.
                String userDisplayName = getUserDisplayName(user.getId());
                if (userDisplayName != null) {
                    WLOG.ds(TAG, "Replace User:" + user.getId() + " " + user.getName() + "/" + userDisplayName);
                    user.setName(userDisplayName);
                } else {
                    WLOG.ds(TAG, "ID: " + user.getId() + " Not in Preference");
                }
                add8ByteFromLong(list, user.getId());
            } else {
                add8ByteFromLong(list, 0L);
            }
            if (user.getName() != null) {
                addBytesFromString(list, user.getName(), true);
            } else {
                add4BytesFromInteger(list, 0);
            }
            return list;
        } catch (Exception e) {
            WLOG.exel(TAG, e);
            return null;
        }
    }

    /**
     * Writes tag 11, a 4-byte body length, then the body: optional header fields, a 4-byte
     * properties length and the tag-value properties. Null input, an empty list after filtering,
     * or an error outside the dashboard entry return an empty list, never null.
     */
    public static List<Byte> createUserProfileByte(List<UserProfile> list) {
        ArrayList<Byte> result = new ArrayList<>();
        if (list == null) {
            WLOG.d(TAG, "createUserProfileByte: null data");
            return result;
        }
        removeUseLessData(list);
        if (list.size() <= 0) {
            WLOG.e(TAG, "createUserProfileByte no user profile data");
            return result;
        }
        WLOG.d(TAG, "createUserProfileByte");
        result.add((byte) 11);
        ArrayList<Byte> body = new ArrayList<>();
        // Header fields come from the first entry only; the other entries contribute only their
        // properties.
        List<Integer> params = list.get(0).getParams();
        if (params.contains(5)) {
            body.add((byte) 5);
            add4ByteFromTime(body, list.get(0).getUpdateTime());
        }
        if (list.get(0).getCreateShVersion() != null) {
            // As signed bytes, -105, -103 and -95 are 0x97, 0x99 and 0xA1; 0xA1 is 161, the same
            // code tested in params.
            body.add((byte) -105);
            add4BytesFromLong(body, list.get(0).getCreateShVersion());
        }
        if (list.get(0).getModifyShVersion() != null) {
            body.add((byte) -103);
            add4BytesFromLong(body, list.get(0).getModifyShVersion());
        }
        if (params.contains(161)) {
            // Tag 161 is written alone, with no value following.
            body.add((byte) -95);
        }
        ArrayList<Byte> properties = new ArrayList<>();
        try {
            // Each recognised key appends its own tag and value. Duplicate keys are written again,
            // and unknown keys add nothing.
            for (UserProfile userProfile : list) {
                String key = userProfile.getKey();
                if (key == null) {
                    WLOG.e(TAG, "createUserProfileByte key is null");
                } else if (key.equals(HealthUserProfileConstant.Property.GENDER.getKey())) {
                    String textValue = userProfile.getTextValue();
                    if (textValue != null) {
                        properties.add((byte) 1);
                        // Unit mappings write 2 for the listed alternative and 1 for any other
                        // text, so an unexpected value is sent as 1.
                        if (textValue.equals("F")) {
                            properties.add((byte) 2);
                        } else {
                            properties.add((byte) 1);
                        }
                    }
                } else if (key.equals(HealthUserProfileConstant.Property.WEIGHT_UNIT.getKey())) {
                    String textValue = userProfile.getTextValue();
                    if (textValue != null) {
                        properties.add((byte) 3);
                        if (textValue.equals("lb")) {
                            properties.add((byte) 2);
                        } else {
                            properties.add((byte) 1);
                        }
                    }
                } else if (key.equals(HealthUserProfileConstant.Property.HEIGHT_UNIT.getKey())) {
                    String textValue = userProfile.getTextValue();
                    if (textValue != null) {
                        properties.add((byte) 5);
                        if (textValue.equals("in")) {
                            properties.add((byte) 2);
                        } else {
                            properties.add((byte) 1);
                        }
                    }
                } else if (key.equals(HealthUserProfileConstant.Property.DISTANCE_UNIT.getKey())) {
                    String textValue = userProfile.getTextValue();
                    if (textValue != null) {
                        properties.add((byte) 7);
                        if (textValue.equals("mi")) {
                            properties.add((byte) 2);
                        } else {
                            properties.add((byte) 1);
                        }
                    }
                } else if (key.equals(HealthUserProfileConstant.Property.TEMPERATURE_UNIT.getKey())) {
                    String textValue = userProfile.getTextValue();
                    if (textValue != null) {
                        properties.add((byte) 8);
                        if (textValue.equals("F")) {
                            properties.add((byte) 2);
                        } else {
                            properties.add((byte) 1);
                        }
                    }
                } else if (key.equals(HealthUserProfileConstant.Property.WATER_UNIT.getKey())) {
                    String textValue = userProfile.getTextValue();
                    if (textValue != null) {
                        properties.add((byte) 9);
                        if (textValue.equals("fl. oz.")) {
                            properties.add((byte) 2);
                        } else {
                            properties.add((byte) 1);
                        }
                    }
                } else if (key.equals(HealthUserProfileConstant.Property.BLOOD_PRESSURE_UNIT.getKey())) {
                    String textValue = userProfile.getTextValue();
                    if (textValue != null) {
                        properties.add((byte) 10);
                        if (textValue.equals("kPa")) {
                            properties.add((byte) 2);
                        } else {
                            properties.add((byte) 1);
                        }
                    }
                } else if (key.equals(HealthUserProfileConstant.Property.STRESS_AVERAGE.getKey())) {
                    String floatValue = userProfile.getFloatValue();
                    if (floatValue != null) {
                        properties.add((byte) 11);
                        // A float value that fails to parse reaches the outer catch and empties
                        // the whole result, not only this property.
                        add4BytesFromFloat(properties, Float.parseFloat(floatValue));
                    }
                } else if (key.equals(HealthUserProfileConstant.Property.BIRTH_DATE.getKey())) {
                    properties.add((byte) 6);
                    String textValue = userProfile.getTextValue();
                    if (textValue == null || textValue.length() != 8) {
                        WLOG.e(TAG, "Error :" + textValue);
                    } else {
                        // Birth date text is yyyyMMdd; written as day, month, then a 2-byte year.
                        String year = textValue.substring(0, 4);
                        String month = textValue.substring(4, 6);
                        properties.add(Byte.valueOf((byte) (Integer.parseInt(textValue.substring(6, 8)) & 255)));
                        properties.add(Byte.valueOf((byte) (Integer.parseInt(month) & 255)));
                        add2BytesFromInt(properties, Integer.parseInt(year));
                    }
                } else if (key.equals(HealthUserProfileConstant.Property.DASHBOARD_CONFIG.getKey())) {
                    // A failure in the dashboard blob is caught here, so only this property is
                    // dropped. Its bytes are built in a separate list and appended only once
                    // complete.
                    try {
                        ArrayList<Byte> dashboardBytes = new ArrayList<>();
                        DashboardConfig dashboardConfig = (DashboardConfig) new Gson().fromJson(userProfile.getBlobValue(), DashboardConfig.class);
                        dashboardBytes.add((byte) 5);
                        if (dashboardConfig.getUpdateTime() != null) {
                            add4ByteFromTime(dashboardBytes, dashboardConfig.getUpdateTime());
                        } else {
                            add4ByteFromTime(dashboardBytes, 0L);
                        }
                        dashboardBytes.add((byte) 16);
                        if (dashboardConfig.getHServiceIdList() != null) {
                            List<DashboardConfig.HServiceId> hServiceIdList = dashboardConfig.getHServiceIdList();
                            // The count is one byte, so more than 255 ids wrap. The ids are
                            // removed from the parsed list as they are written.
                            dashboardBytes.add(Byte.valueOf((byte) hServiceIdList.size()));
                            while (hServiceIdList.size() > 0) {
                                DashboardConfig.HServiceId hServiceId = hServiceIdList.remove(0);
                                Integer hServiceIDValue = hServiceId.getHServiceIDValue();
                                if (hServiceIDValue != null) {
                                    add1BytesFromInteger(dashboardBytes, hServiceIDValue);
                                } else {
                                    add1BytesFromInteger(dashboardBytes, 0);
                                    WLOG.e(TAG, "hServiceId :" + hServiceId.getClient() + " Not in map");
                                }
                            }
                        } else {
                            // With no id list, four zero bytes stand where the 1-byte count would
                            // be.
                            add4BytesFromInteger(dashboardBytes, 0);
                        }
                        properties.add((byte) 12);
                        add4BytesFromInteger(properties, dashboardBytes.size());
                        properties.addAll(dashboardBytes);
                    } catch (Exception e) {
                        WLOG.e(TAG, "dashboardConfigByte Exception : " + e.getLocalizedMessage());
                        e.printStackTrace();
                    }
                }
            }
        } catch (Exception e2) {
            WLOG.e(TAG, "UserProfile Exception : " + e2.getLocalizedMessage());
            e2.printStackTrace();
            return new ArrayList<>();
        }
        // Lengths are computed inside out: properties first, then the body that holds them.
        // Neither length counts its own 4 bytes, and the body length leaves out the leading tag
        // 11.
        add4BytesFromInteger(body, properties.size());
        body.addAll(properties);
        add4BytesFromInteger(result, body.size());
        result.addAll(body);
        WLOG.d(TAG, "createUserProfileByte End");
        return result;
    }
}
