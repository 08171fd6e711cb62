package com.samsung.wearable.providers.sahealthdataprovider.healthdataparsers;

import android.content.Context;
import android.content.SharedPreferences;
import app.lorrivik.TuhmPackage;
import com.google.gson.JsonObject;
import com.samsung.wearable.providers.sahealthdataprovider.logs.WLOG;
import com.samsung.wearable.providers.sahealthdataprovider.model.modendata.GoalBackSync;
import com.samsung.wearable.providers.sahealthdataprovider.model.modendata.ModenCapability;
import com.samsung.wearable.providers.sahealthdataprovider.model.modendata.ModenCapabilityWearableMessage;
import com.samsung.wearable.providers.sahealthdataprovider.model.modendata.SleepMessage;
import com.samsung.wearable.providers.sahealthdataprovider.model.modendata.SocialMessage;
import com.samsung.wearable.providers.sahealthdataprovider.model.modendata.UserProfile;
import com.samsung.wearable.providers.sahealthdataprovider.util.FunctionUtil;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * Builds byte messages from model objects; every member is static.
 */
public class ModenStringToByteParser {
    private static final String TAG;
    private static Set<String> mProfileKeySet;

    /**
     * Encodes a capability as a header byte, a tag count, and then each non-null field as a tag
     * byte followed by its value. Null fields are left out and not counted. Tags are written in a
     * fixed order, and a reader walking the bytes sequentially depends on that order. Returns null
     * if any step throws.
     */
    public static byte[] parseCapaStringToByte(boolean isResponse, ModenCapability modenCapability) {

        ArrayList<Byte> byteList = new ArrayList<>();
        WLOG.d(TAG, "****** parseCapaStringToByte:: isResponse: " + isResponse);
        int tagCount = 0;
        byte[] byteArray = null;
        try {
            // The first byte marks a response (-32) or a request (-95). The tag count is inserted
            // at index 1 only after every tag is written, so all later bytes move one place to the
            // right. The count is the number of tags present, not a number of bytes.
            byteList.add(isResponse ? (byte) -32 : (byte) -95);
            if (modenCapability.protocolVersion != null) {
                tagCount++;
                byteList.add((byte) -95);
                // The version text is split on the dot into a major byte and a minor byte, e.g.
                // 1.2 gives 1 then 2. Text with no dot throws ArrayIndexOutOfBoundsException, and
                // a non-numeric part throws NumberFormatException. Either is caught below and the
                // method returns null. A part above 127 wraps negative: 200 becomes -56.
                String pVer[] = String.valueOf(modenCapability.protocolVersion.toString()).split("\\.");
                byteList.add((byte) Integer.parseInt(pVer[0]));
                byteList.add((byte) Integer.parseInt(pVer[1]));
            }

            if(modenCapability.getCapabilityType() != null) {
                tagCount++;
                byteList.add((byte) -64);
                // Only an exact match with the request string gives 1. Every other type gives 2.
                if(modenCapability.getCapabilityType().equals("com.samsung.shealth.REQUEST_CAPABILITY")) {
                    byteList.add((byte) 1);
                } else {
                    byteList.add((byte) 2);
                }
            }

            if(modenCapability.getSender() != null) {
                tagCount++;
                byteList.add((byte) -63);
                // Senders map shealth to 0, wearable_manager to 1 and wearable to 2. Any other
                // string leaves the tag with no value byte.
                switch(modenCapability.getSender()) {
                    case "shealth":
                        byteList.add((byte) 0);
                        break;
                    case "wearable":
                        byteList.add((byte) 2);
                        break;
                    case "wearable_manager":
                        byteList.add((byte) 1);
                        break;
                }

            }

            if((modenCapability.isDataSyncSupport() != null)) {
                tagCount++;
                byteList.add((byte) -96);
                if(modenCapability.isDataSyncSupport()) {
                    byteList.add((byte) 1);
                } else {
                    byteList.add((byte) 0);
                }
            }

            if(modenCapability.getReceiver() != null) {
                tagCount++;
                byteList.add((byte) -62);
                // The receiver mapping is the same as the sender's, and an unknown string likewise
                // writes no value byte.
                switch(modenCapability.getReceiver()) {
                    case "shealth":
                        byteList.add((byte) 0);
                        break;
                    case "wearable":
                        byteList.add((byte) 2);
                        break;
                    case "wearable_manager":
                        byteList.add((byte) 1);
                        break;
                }
            }

            if(modenCapability.shealthVersion != null) {
                // add4BytesFromInteger writes the version as four bytes, with no length byte in
                // front.
                tagCount++;
                byteList.add((byte) -94);
                add4BytesFromInteger(byteList, modenCapability.shealthVersion);
            }

            if(modenCapability.deviceManufacturer != null) {
                tagCount++;
                byteList.add((byte) -88);
                String manufValue = modenCapability.deviceManufacturer;
                // The length byte keeps only the low 8 bits, so a 300-character name is announced
                // as 44 while all 300 characters are still written. Each char is cast to a byte,
                // so only characters up to U+00FF come through unchanged.
                int dataLen = manufValue.length();
                byte bytearray[] = new byte[1];
                bytearray[0] = (byte) (dataLen & 0xff);
                byteList.add(bytearray[0]);
                for (int i = 0; i < dataLen; i++)
                    byteList.add((byte) manufValue.charAt(i));
            }

            if(modenCapability.wearableHealthVersion != null) {
                tagCount++;
                byteList.add((byte) -86);
                // Unlike the manufacturer, Bluetooth name, model number and model name, this
                // string follows its tag with no length byte.
                String wearableVersion = modenCapability.wearableHealthVersion;
                for (int i = 0; i < wearableVersion.length(); i++)
                    byteList.add((byte) wearableVersion.charAt(i));
            }

            if(modenCapability.deviceCategory != null) {
                tagCount++;
                byteList.add((byte) -85);
                // byteValue keeps only the low 8 bits of the category.
                byteList.add(modenCapability.deviceCategory.byteValue());
            }

            if(modenCapability.bluetoothName != null) {
                tagCount++;
                byteList.add((byte) -93);
                int btNameLen = modenCapability.bluetoothName.length();
                // This is the same one-byte length as the manufacturer's. The cast without a mask
                // keeps the same low 8 bits.
                byteList.add((byte) btNameLen);
                for (int i = 0; i < btNameLen; i++) {
                    byteList.add((byte) modenCapability.bluetoothName.charAt(i));
                }
            }

            if(modenCapability.modelNumber != null) {
                tagCount++;
                byteList.add((byte) -91);
                String modelNumber = modenCapability.modelNumber;
                int dataLen = modelNumber.length();
                byte bytearray[] = new byte[1];
                bytearray[0] = (byte) dataLen;
                byteList.add(bytearray[0]);
                for (int i = 0; i < dataLen; i++) {
                    byteList.add((byte) modelNumber.charAt(i));
                }
            }

            if(modenCapability.modelName != null) {
                tagCount++;
                byteList.add((byte) -92);
                String modelName = modenCapability.modelName;
                int dataLen = modelName.length();
                byte bytearray[] = new byte[1];
                bytearray[0] = (byte) dataLen;
                byteList.add(bytearray[0]);
                for (int i = 0; i < dataLen; i++)
                    byteList.add((byte) modelName.charAt(i));
            }

            // Only presence matters here: the value is always 1 when a common sync entry exists.
            if(modenCapability.mSyncAddress != null && modenCapability.mSyncAddress.getCommonSync() != null) {
                tagCount++;
                byteList.add((byte) -79);
                byteList.add((byte) 1);
            }

            // Two sub-id and value pairs always follow: pedometer 1 and sleep 3. Each value is cut
            // to its low 8 bits, and an unset value is written as 0.
            if(modenCapability.modenBinning != null) {
                tagCount++;
                byteList.add((byte) -82);
                byteList.add((byte) 1); // pedometer binning
                if(modenCapability.modenBinning.getPedometer() != null) {
                    byteList.add((byte) (modenCapability.modenBinning.getPedometer() & 0xFF));
                } else {
                    byteList.add((byte) 0);
                }
                byteList.add((byte) 3); // sleep binning
                if(modenCapability.modenBinning.getSleep() != null) {
                    byteList.add((byte) (modenCapability.modenBinning.getSleep() & 0xFF));
                } else {
                    byteList.add((byte) 0);
                }
            }

            // With a null OS, the tag is written with no value byte after it.
            if(modenCapability.config != null) {
                tagCount++;
                byteList.add((byte) -84);
                if(modenCapability.config.getOs() != null) {
                    String os = modenCapability.config.getOs();
                    // RTOS gives 1 and TIZEN gives 2, both ignoring case. Any other text,
                    // including an empty string, gives 3.
                    if (os.length() != 0 && os.equalsIgnoreCase("RTOS"))
                        byteList.add((byte) 1);
                    else if (os.length() != 0 && os.equalsIgnoreCase("TIZEN"))
                        byteList.add((byte) 2);
                    else
                        byteList.add((byte) 3);
                }
            }

            if(modenCapability.modenLaunchSupport != null) {
                WLOG.d(TAG, "modenCapability.modenLaunchSupport");
                tagCount++;
                byteList.add((byte) -83);
                // Java binds && tighter than ||, so this test reads as (!isSupport() &&
                // isSupportHealthVersionForModen()) || isSupport(). It passes whenever isSupport()
                // is true, or when the health version check passes. When it passes, sub-id 2 is
                // written followed by a flag for the manage-exercises target. Otherwise sub-id 1
                // is written with value 0.
                if (!modenCapability.modenLaunchSupport.isSupport() &&
                        FunctionUtil.isSupportHealthVersionForModen() || modenCapability.modenLaunchSupport.isSupport()) {
                    byteList.add((byte) 2);
                    String mytarget ="settings.band.manage_exercises";
                    boolean isMyTargetSupported =false;
                    // A null target list throws here, and the outer catch then makes the whole
                    // method return null. Each target is trimmed and compared ignoring case, so "
                    // Settings.Band.Manage_Exercises" still matches.
                    String[] targetList = modenCapability.modenLaunchSupport.getTargetList().split(",");
                    for (String target : targetList) {
                        if (mytarget.equalsIgnoreCase(target.trim())) {
                            isMyTargetSupported = true;
                        }
                    }
                    byteList.add((byte)(isMyTargetSupported ? 1 : 0));
                } else {
                    byteList.add((byte) 1);
                    byteList.add((byte) 0);
                }
            }

            // The support pair (sub-id 1) and compression pair (sub-id 3) are always written, with
            // a null flag counted as false. The version pair (sub-id 2, major and minor bytes) and
            // the size pair (sub-id 4, two bytes) appear only when those values are set.
            if(modenCapability.getWearableMessage() != null) {
                tagCount++;
                byteList.add((byte) -61);
                ModenCapabilityWearableMessage messageInfo = modenCapability.getWearableMessage();
                if (messageInfo.getMessageSupport() != null && messageInfo.getMessageSupport() == true) {
                    byteList.add((byte) 1);
                    byteList.add((byte) 1); //Support
                } else {
                    byteList.add((byte) 1);
                    byteList.add((byte) 0); // Not Support
                }

                if (messageInfo.getIsMessageCompressed() != null && messageInfo.getIsMessageCompressed() == true) {
                    byteList.add((byte) 3);
                    byteList.add((byte) 1);

                } else {
                    byteList.add((byte) 3);
                    byteList.add((byte) 0);
                }

                if (messageInfo.getMessageVersion() != null) {
                    byteList.add((byte) 2);
                    // The split works as for the protocol version: major byte then minor byte.
                    // Text with no dot throws, and the method returns null.
                    String msgVer[] = messageInfo.getMessageVersion().toString().split("\\.");
                    byteList.add((byte) Integer.parseInt(msgVer[0]));
                    byteList.add((byte) Integer.parseInt(msgVer[1]));
                }

                if (messageInfo.getMessageSize() != null) {
                    byteList.add((byte) 4);
                    // add2BytesFromInt writes the size as two bytes.
                    add2BytesFromInt(byteList, messageInfo.getMessageSize());
                }
            }

            // The tag is written only when both the sync duration and the body key are set. The
            // duration keeps its low 8 bits, and the body key becomes 1 or 0.
            if(modenCapability.modenProtocolFeatures != null && modenCapability.modenProtocolFeatures.getSync_duration() != null &&
                    modenCapability.modenProtocolFeatures.getWm_body_key() != null) {
                tagCount++;
                byteList.add((byte) -81); //Moden Protocol Features;
                if(modenCapability.modenProtocolFeatures.getSync_duration() != null) {
                    byteList.add((byte) (modenCapability.modenProtocolFeatures.getSync_duration() & 0xFF));
                }
                if(modenCapability.modenProtocolFeatures.getWm_body_key() != null) {
                    byteList.add((byte)((modenCapability.modenProtocolFeatures.isWm_body_key() ? 1 : 0) & 0xFF));
                }
            }

            if(modenCapability.modenDeviceFeatures != null) {
                tagCount++;
                byteList.add((byte) -87);
                // This is the index where the feature-count byte lands. The length byte is
                // inserted here once every entry is written, which shifts the count and the
                // entries one place to the right.
                int deviceFeatureTagLengthByte = byteList.size();
                ArrayList<Integer> features = modenCapability.modenDeviceFeatures.getSetVariables();
                // The count is the number of ids in the list, including ids with no case below.
                // Those ids fall to the default branch and add nothing, so the count can exceed
                // the number of entries actually written.
                byteList.add((byte) features.size());
                for(int itr = 0; itr < features.size(); itr++) {
                    switch(features.get(itr)) {
                        case 1:
                            byteList.add((byte) 1);
                            String[] pedometerFeatures=modenCapability.modenDeviceFeatures.getPedometer().split(",");
                            // Each feature entry is its id, then the number of comma-separated
                            // names, then one code per recognised name. Unrecognised names still
                            // add to that number but write no code. These codes are the same
                            // element ids used by the two-way support and request manifest
                            // sections further down.
                            byteList.add((byte) pedometerFeatures.length);
                            for(String pedometer : pedometerFeatures) {
                                switch (pedometer.trim()) {
                                    case "com.samsung.shealth.tracker.pedometer_step_count":
                                        byteList.add((byte) 1);
                                        break;
                                    case "com.samsung.shealth.tracker.pedometer_event":
                                        byteList.add((byte) 2);
                                        break;
                                    case "com.samsung.shealth.tracker.pedometer_recommendation":
                                        byteList.add((byte) 3);
                                        break;
                                    // Rewards gives code 4 here and again in the exercise list.
                                    // Likewise food_goal gives 17 in both the caffeine and water
                                    // lists.
                                    case "com.samsung.shealth.rewards":
                                        byteList.add((byte) 4);
                                        break;
                                }
                            }
                            break;
                        case 2:
                            byteList.add((byte) 2);
                            // The count follows the number of comma-separated HRM names, but only
                            // the single code 5 is written after it, whatever that number is.
                            byteList.add(((byte) modenCapability.modenDeviceFeatures.getHrm().split(",").length)); // need to specify no of args
                            byteList.add((byte) 5);
                            break;
                        case 3:
                            byteList.add((byte) 3);
                            String[] sleepFeatures=modenCapability.modenDeviceFeatures.getSleep().split(",");
                            byteList.add((byte) sleepFeatures.length);
                            for(String sleep : sleepFeatures) {
                                switch (sleep.trim()) {
                                    case "com.samsung.shealth.sleep":
                                        byteList.add((byte) 6);
                                        break;
                                    case "com.samsung.health.sleep_stage":
                                        byteList.add((byte) 7);
                                        break;
                                    case "com.samsung.shealth.sleep_data":
                                        byteList.add((byte) 8);
                                        break;
                                    case "com.samsung.shealth.sleep_goal":
                                        byteList.add((byte) 9);
                                        break;
                                }
                            }

                            break;
                        case 4:
                            byteList.add((byte) 4);
                            String[] excerciseFeatures=modenCapability.modenDeviceFeatures.getExercise().split(",");
                            byteList.add((byte) excerciseFeatures.length);
                            for(String excersie : excerciseFeatures) {
                                switch (excersie.trim()) {
                                    case "com.samsung.shealth.exercise.photo":
                                        byteList.add((byte) 10);
                                        break;
                                    case "com.samsung.shealth.exercise.program_schedule":
                                        byteList.add((byte) 11);
                                        break;
                                    case "com.samsung.shealth.excersise.program":
                                        byteList.add((byte) 12);
                                        break;
                                    case "com.samsung.shealth.exercise.weather":
                                        byteList.add((byte) 13);
                                        break;
                                    case "com.samsung.shealth.exercise":
                                        byteList.add((byte) 14);
                                        break;
                                    case "com.samsung.shealth.rewards":
                                        byteList.add((byte) 4);
                                        break;
                                }
                            }
                            break;
                        case 5:
                            byteList.add((byte) 5);
                            String[] caffeineFeatures=modenCapability.modenDeviceFeatures.getCaffeine().split(",");
                            byteList.add((byte) caffeineFeatures.length);
                            for(String caffeine : caffeineFeatures) {
                                switch (caffeine.trim()) {
                                    case "com.samsung.health.caffeine_intake":
                                        byteList.add((byte) 16);
                                        break;
                                    case "com.samsung.shealth.food_goal":
                                        byteList.add((byte) 17);
                                        break;
                                }
                            }
                            break;
                        case 6:
                            byteList.add((byte) 6);
                            String[] waterFeatures=modenCapability.modenDeviceFeatures.getWaterFeature().split(",");
                            byteList.add((byte) waterFeatures.length);
                            for(String water : waterFeatures) {
                                switch (water.trim()) {
                                    case "com.samsung.health.water_intake":
                                        byteList.add((byte) 18);
                                        break;
                                    case "com.samsung.shealth.food_goal":
                                        byteList.add((byte) 17);
                                        break;
                                }
                            }
                            break;
                        case 7:
                            byteList.add((byte) 7);
                            String[] profileFeatures=modenCapability.modenDeviceFeatures.getProfile().split(",");
                            byteList.add((byte) profileFeatures.length);
                            for(String profile : profileFeatures) {
                                switch (profile.trim()) {
                                    case "com.samsung.health.user_profile":
                                        byteList.add((byte) 20);
                                        break;
                                    case "com.samsung.health.height":
                                        byteList.add((byte) 21);
                                        break;
                                    case "com.samsung.health.weight":
                                        byteList.add((byte) 22);
                                        break;
                                    case "com.samsung.shealth.activity_level":
                                        byteList.add((byte) 23);
                                        break;
                                }
                            }
                            break;
                        case 8:
                            byteList.add((byte) 8);
                            String[] socialFeatures=modenCapability.modenDeviceFeatures.getSocial().split(",");
                            byteList.add((byte) socialFeatures.length);
                            for(String social : socialFeatures) {
                                switch (social.trim()) {
                                    case "com.samsung.shealth.social.leaderboard":
                                        byteList.add((byte) 24);
                                        break;
                                    case "com.samsung.shealth.social.service_status":
                                        byteList.add((byte) 25);
                                        break;
                                    case "com.samsung.shealth.social.challenge":
                                        byteList.add((byte) 26);
                                        break;
                                    case "com.samsung.shealth.social.public_challenge.extra":
                                        byteList.add((byte) 27);
                                        break;
                                    case "com.samsung.shealth.social.friends":
                                        byteList.add((byte) 64);
                                        break;
                                    case "com.samsung.shealth.social.group_challenge":
                                        byteList.add((byte) 65);
                                        break;
                                    case "com.samsung.shealth.social.public_challenge":
                                        byteList.add((byte) 66);
                                        break;
                                }
                            }
                            break;
                        case 9:
                            byteList.add((byte) 9);
                            String[] floorFeatures=modenCapability.modenDeviceFeatures.getFloor().split(",");
                            byteList.add((byte) floorFeatures.length);
                            for(String floor : floorFeatures) {
                                switch (floor.trim()) {
                                    case "com.samsung.health.floors_climbed":
                                        byteList.add((byte) 28);
                                        break;
                                    case "com.samsung.shealth.floor_goal":
                                        byteList.add((byte) 29);
                                        break;
                                }
                            }
                            break;
                        case 10:
                            byteList.add((byte) 10);
                            String[] weightFeatures=modenCapability.modenDeviceFeatures.getWeightManagement().split(",");
                            byteList.add((byte) weightFeatures.length);
                            for(String weight : weightFeatures) {
                                switch (weight.trim()) {
                                    case "com.samsung.shealth.calories_burned":
                                        byteList.add((byte) 30);
                                        break;
                                    case "com.samsung.health.food_info":
                                        byteList.add((byte) 31);
                                        break;
                                    case "com.samsung.health.food_intake":
                                        byteList.add((byte) 32);
                                        break;
                                    case "com.samsung.shealth.caloric_balance_goal":
                                        byteList.add((byte) 33);
                                        break;
                                }
                            }
                            break;
                        case 11:
                            byteList.add((byte) 11);
                            String[] stressFeatures=modenCapability.modenDeviceFeatures.getStress().split(",");
                            byteList.add((byte) stressFeatures.length);
                            for(String stress : stressFeatures) {
                                switch (stress.trim()) {
                                    case "com.samsung.shealth.stress":
                                        byteList.add((byte) 34);
                                        break;
                                    case "com.samsung.shealth.stress.histogram":
                                        byteList.add((byte) 35);
                                        break;
                                    case "com.samsung.shealth.breathing":
                                        byteList.add((byte) 36);
                                        break;
                                    case "com.samsung.shealth.preferences":
                                        byteList.add((byte) 40);
                                        break;
                                }
                            }
                            break;
                        // Ids 12 and 15 each carry one fixed code, 43 and 52. These match the
                        // request manifest ids for wearable settings and the daily activity goal.
                        case 12:
                            byteList.add((byte) 12);
                            byteList.add((byte) 1); // only one param, so putting 1
                            byteList.add((byte) 43); // exercise common tag
                            break;
                        case 15:
                            byteList.add((byte) 15);
                            byteList.add((byte) 1); // only one param, so putting 1
                            byteList.add((byte) 52);
                            break;
                        default:
                            break;
                    }
                }
                // The length goes in at the index saved before the count byte. It therefore counts
                // the count byte and every entry, but not itself or the tag. Example: features
                // [12] write count 1 and then 12, 1, 43, so the length is 4 and the section reads
                // -87, 4, 1, 12, 1, 43. Only the low 8 bits survive the cast.
                byteList.add(deviceFeatureTagLengthByte, (byte)(byteList.size() - deviceFeatureTagLengthByte)); // add tag length
            }

            if(modenCapability.modenTrackerFeature != null) {
                tagCount++;
                byteList.add((byte) -77);
                int trackerFeatureTagLengthByte = byteList.size();
                ArrayList<Integer> params = modenCapability.modenTrackerFeature.getSetParams();
                WLOG.d(TAG, "SIZE of byteList before adding params size is " + byteList.size() + " the size of the params is " + params.size());
                // Params with no matching case still count here but write nothing. So do social or
                // sleep params whose message object is null.
                byteList.add((byte) (params.size() & 0xFF));
                WLOG.d(TAG, "SIZE of byteList after adding params size is " + byteList.size());
                for(int itr = 0; itr < params.size(); itr++) {
                    WLOG.d(TAG, "For index "+itr+" the moden tracker feature param is "+params.get(itr));
                    WLOG.d(TAG, "Before adding details the size of bytelist array is " + byteList.size());
                    switch(params.get(itr)) {
                        case 1:
                            byteList.add((byte) 1);
                            JsonObject activityRecognition = modenCapability.modenTrackerFeature.getActivityRecognition();
                            int bitmask = 0;
                            // There is one bit per activity. Running and cycling together give
                            // 0x05, and bits above 0x10 are never set.
                            if(activityRecognition.u("running").a())
                                bitmask = bitmask | 0x01;
                            if(activityRecognition.u("walking").a())
                                bitmask = bitmask | 0x02;
                            if(activityRecognition.u("cycling").a())
                                bitmask = bitmask | 0x04;
                            if(activityRecognition.u("rowing_machine").a())
                                bitmask = bitmask | 0x08;
                            if(activityRecognition.u("elliptical_machine").a())
                                bitmask = bitmask | 0x10;
                            byteList.add((byte) bitmask); // adding bitmask to the bytelist
                            break;
                        case 2:
                            boolean waterMinusSupport = modenCapability.modenTrackerFeature.getWaterMinusSupport();
                            byteList.add((byte) 2);
                            if(waterMinusSupport) {
                                byteList.add((byte) 1);
                            } else {
                                byteList.add((byte) 0);
                            }
                            break;
                        case 3:
                            boolean caffeineMinusSupport = modenCapability.modenTrackerFeature.getCaffeineMinusSupport();
                            byteList.add((byte) 3);
                            if(caffeineMinusSupport) {
                                byteList.add((byte) 1);
                            } else {
                                byteList.add((byte) 0);
                            }
                            break;
                        case 8:
                            boolean waterAmountSupport = modenCapability.modenTrackerFeature.getWaterAmountSupport();
                            byteList.add((byte) 8);
                            if(waterAmountSupport) {
                                byteList.add((byte) 1);
                            } else {
                                byteList.add((byte) 0);
                            }
                            break;
                        case 9:
                            boolean caffeineAmountSupport = modenCapability.modenTrackerFeature.getCaffeineAmountSupport();
                            byteList.add((byte) 9);
                            if(caffeineAmountSupport) {
                                byteList.add((byte) 1);
                            } else {
                                byteList.add((byte) 0);
                            }
                            break;
                        case 10:
                            SocialMessage socialSupport = modenCapability.modenTrackerFeature.getSocialMessage();
                            // A null social message writes nothing for this param, not even its
                            // id.
                            if(socialSupport != null) {
                                byteList.add((byte) 10);
                                // A set version adds two bytes through add2BytesFromInt. When the
                                // version is null those bytes are left out and the four flags
                                // follow id 10 directly. Each null flag is written as 0.
                                if (socialSupport.getSocialMsgVersion() != null) {
                                    add2BytesFromInt(byteList, socialSupport.getSocialMsgVersion());
                                }
                                byteList.add(socialSupport.getSupportServerSyncTrigger() != null
                                        ? (socialSupport.getSupportServerSyncTrigger() ? (byte) 1 : (byte) 0)
                                        : (byte) 0);
                                byteList.add(socialSupport.getBadgeNotificationSupport() != null
                                        ? (socialSupport.getBadgeNotificationSupport() ? (byte) 1 : (byte) 0)
                                        : (byte) 0);
                                byteList.add(socialSupport.getSupportLeaderBoardAllUpdate() != null
                                        ? (socialSupport.getSupportLeaderBoardAllUpdate() ? (byte) 1 : (byte) 0)
                                        : (byte) 0);
                                byteList.add(socialSupport.getTogetherNotSupport() != null
                                        ? (socialSupport.getTogetherNotSupport() ? (byte) 1 : (byte) 0)
                                        : (byte) 0);
                            }
                            break;
                        case 12:
                            SleepMessage sleepSupport = modenCapability.modenTrackerFeature.getSleepMessage();
                            // A null sleep message writes nothing. Otherwise id 12 is written,
                            // followed by two version bytes only when the version is set.
                            if(sleepSupport != null) {
                                byteList.add((byte) 12);
                                if (sleepSupport.getSleepMessageVersion() != null) {
                                    add2BytesFromInt(byteList, sleepSupport.getSleepMessageVersion());
                                }
                            }
                            break;
                        case 13:
                            // A null goal back sync object throws at the first check below, and
                            // the method then returns null. Each default target present adds a
                            // sub-id (pedometer 1, floor 2, water 3, caffeine 4) and the target in
                            // two bytes. With none present, only id 13 is written.
                            GoalBackSync goalBackSync = modenCapability.modenTrackerFeature.getGoalbackSync();
                            byteList.add((byte) 13);
                            if (goalBackSync.getPedometer() !=null && goalBackSync.getPedometer().getDefaultTarget() != null) {
                                byteList.add((byte) 1);
                                add2BytesFromInt(byteList, goalBackSync.getPedometer().getDefaultTarget());
                            }
                            if (goalBackSync.getFloor() !=null && goalBackSync.getFloor().getDefaultTarget() != null) {
                                byteList.add((byte) 2);
                                add2BytesFromInt(byteList, goalBackSync.getFloor().getDefaultTarget());
                            }
                            if (goalBackSync.getWater() !=null && goalBackSync.getWater().getDefaultTarget() != null) {
                                byteList.add((byte) 3);
                                add2BytesFromInt(byteList, goalBackSync.getWater().getDefaultTarget());
                            }
                            if (goalBackSync.getCaffeine() !=null && goalBackSync.getCaffeine().getDefaultTarget() != null) {
                                byteList.add((byte) 4);
                                add2BytesFromInt(byteList, goalBackSync.getCaffeine().getDefaultTarget());
                            }
                            break;
                        default:
                            WLOG.e(TAG,"TRACKER FEATURE NOT MATCH FOR " + params.get(itr));
                    }
                    WLOG.d(TAG, "After adding details the size of bytelist array is " + byteList.size());
                }
                // This uses the same length scheme as the device features block: the inserted byte
                // counts the param-count byte and every entry after it. Example: params [2] with
                // water minus support on write 1, 2, 1, so the length is 3.
                byteList.add(trackerFeatureTagLengthByte, (byte)(byteList.size() - trackerFeatureTagLengthByte)); // add tag length
            }

            if(modenCapability.modenTwoWayDataSupport != null) {
                tagCount++;
                byteList.add((byte) -80);
                // The count and length work as in the device features block. Each known element id
                // is followed by one byte, the low 8 bits of its getter's value. Ids without a
                // case are counted but write nothing. A null getter result throws, and the method
                // returns null.
                int twoWayDataSupportTagLengthByte = byteList.size();
                List<Integer> elements = modenCapability.modenTwoWayDataSupport.getSetElements();
                byteList.add((byte) elements.size()); // number of params present
                int paramSize = elements.size();
                for (int itr = 0; itr < paramSize; itr++) {
                    switch (elements.get(itr)) {
                        case 43:
                            byteList.add((byte) 43);
                            byteList.add(modenCapability.modenTwoWayDataSupport.getHealthSetting().byteValue());
                            break;
                        case 42:
                            byteList.add((byte) 42);
                            byteList.add(modenCapability.modenTwoWayDataSupport.getHealthTrackerPedometerDaySummary().byteValue());
                            break;
                        case 40:
                            byteList.add((byte) 40);
                            byteList.add(modenCapability.modenTwoWayDataSupport.getHealthPrefrences().byteValue());
                            break;
                        case 1:
                            byteList.add((byte) 1);
                            byteList.add(modenCapability.modenTwoWayDataSupport.getShealthTrackerPedometerStepCount().byteValue());
                            break;
                        case 2:
                            byteList.add((byte) 2);
                            byteList.add(modenCapability.modenTwoWayDataSupport.getShealthTrackerPedometerEvent().byteValue());
                            break;
                        case 3:
                            byteList.add((byte) 3);
                            byteList.add(modenCapability.modenTwoWayDataSupport.getShealthTrackerPedometerRecommendation().byteValue());
                            break;
                        case 4:
                            byteList.add((byte) 4);
                            byteList.add(modenCapability.modenTwoWayDataSupport.getShealthReward().byteValue());
                            break;
                        case 5:
                            byteList.add((byte) 5);
                            byteList.add(modenCapability.modenTwoWayDataSupport.getShealthTrackerHeartRate().byteValue());
                            break;
                        case 6:
                            byteList.add((byte) 6);
                            byteList.add(modenCapability.modenTwoWayDataSupport.getShealthSleep().byteValue());
                            break;
                        case 7:
                            byteList.add((byte) 7);
                            byteList.add(modenCapability.modenTwoWayDataSupport.getShealthSleepStage().byteValue());
                            break;
                        case 8:
                            byteList.add((byte) 8);
                            byteList.add(modenCapability.modenTwoWayDataSupport.getShealthSleepData().byteValue());
                            break;
                        case 10:
                            byteList.add((byte) 10);
                            byteList.add(modenCapability.modenTwoWayDataSupport.getShealthExcersisePhoto().byteValue());
                            break;
                        case 11:
                            byteList.add((byte) 11);
                            byteList.add(modenCapability.modenTwoWayDataSupport.getShealthExcersiseProgramSchedule().byteValue());
                            break;
                        case 12:
                            byteList.add((byte) 12);
                            byteList.add(modenCapability.modenTwoWayDataSupport.getShealthExcersiseProgram().byteValue());
                            break;
                        case 13:
                            byteList.add((byte) 13);
                            byteList.add(modenCapability.modenTwoWayDataSupport.getShealthExcersiseWeather().byteValue());
                            break;
                        case 14:
                            byteList.add((byte) 14);
                            byteList.add(modenCapability.modenTwoWayDataSupport.getShealthExcersise().byteValue());
                            break;
                        case 15:
                            byteList.add((byte) 15);
                            byteList.add(modenCapability.modenTwoWayDataSupport.getShealthExcersisePacesetter().byteValue());
                            break;
                        case 16:
                            byteList.add((byte) 16);
                            byteList.add(modenCapability.modenTwoWayDataSupport.getShealthCaffineIntake().byteValue());
                            break;
                        case 17:
                            byteList.add((byte) 17);
                            byteList.add(modenCapability.modenTwoWayDataSupport.getShealthFoodGoal().byteValue());
                            break;
                        case 18:
                            byteList.add((byte) 18);
                            byteList.add(modenCapability.modenTwoWayDataSupport.getShealthWaterIntake().byteValue());
                            break;
                        case 20:
                            byteList.add((byte) 20);
                            byteList.add(modenCapability.modenTwoWayDataSupport.getHealthUserProfile().byteValue());
                            break;
                        case 21:
                            byteList.add((byte) 21);
                            byteList.add(modenCapability.modenTwoWayDataSupport.getHealthUserHeight().byteValue());
                            break;
                        case 22:
                            byteList.add((byte) 22);
                            byteList.add(modenCapability.modenTwoWayDataSupport.getHealthUserWeight().byteValue());
                            break;
                        case 23:
                            byteList.add((byte) 23);
                            byteList.add(modenCapability.modenTwoWayDataSupport.getHealthUserActivityLevel().byteValue());
                            break;
                        case 24:
                            byteList.add((byte) 24);
                            byteList.add(modenCapability.modenTwoWayDataSupport.getHealthSocialLeaderboard().byteValue());
                            break;
                        case 25:
                            byteList.add((byte) 25);
                            byteList.add(modenCapability.modenTwoWayDataSupport.getHealthSocialServiceStatus().byteValue());
                            break;
                        case 26:
                            byteList.add((byte) 26);
                            byteList.add(modenCapability.modenTwoWayDataSupport.getHealthSocialChallenge().byteValue());
                            break;
                        case 27:
                            byteList.add((byte) 27);
                            byteList.add(modenCapability.modenTwoWayDataSupport.getHealthSocialPublicChallengeExtra().byteValue());
                            break;
                        case 64:
                            byteList.add((byte) 64);
                            byteList.add(modenCapability.modenTwoWayDataSupport.getHealthSocialFriends().byteValue());
                            break;
                        case 65:
                            byteList.add((byte) 65);
                            byteList.add(modenCapability.modenTwoWayDataSupport.getHealthSocialGroupChallenge().byteValue());
                            break;
                        case 66:
                            byteList.add((byte) 66);
                            byteList.add(modenCapability.modenTwoWayDataSupport.getHealthSocialPublicChallenge().byteValue());
                            break;
                        case 28:
                            byteList.add((byte) 28);
                            byteList.add(modenCapability.modenTwoWayDataSupport.getHealthFloorClimbed().byteValue());
                            break;
                        case 29:
                            byteList.add((byte) 29);
                            byteList.add(modenCapability.modenTwoWayDataSupport.getHealthFloorGoal().byteValue());
                            break;
                        case 30:
                            byteList.add((byte) 30);
                            byteList.add(modenCapability.modenTwoWayDataSupport.getHealthCaloriesBurned().byteValue());
                            break;
                        case 31:
                            byteList.add((byte) 31);
                            byteList.add(modenCapability.modenTwoWayDataSupport.getHealthFoodInfo().byteValue());
                            break;
                        case 32:
                            byteList.add((byte) 32);
                            byteList.add(modenCapability.modenTwoWayDataSupport.getHealthFoodIntake().byteValue());
                            break;
                        case 33:
                            byteList.add((byte) 33);
                            byteList.add(modenCapability.modenTwoWayDataSupport.getHealthCaloriesBalanceGoal().byteValue());
                            break;
                        case 34:
                            byteList.add((byte) 34);
                            byteList.add(modenCapability.modenTwoWayDataSupport.getHealthStress().byteValue());
                            break;
                        case 35:
                            byteList.add((byte) 35);
                            byteList.add(modenCapability.modenTwoWayDataSupport.getHealthStressHistogram().byteValue());
                            break;
                        case 36:
                            byteList.add((byte) 36);
                            byteList.add(modenCapability.modenTwoWayDataSupport.getHealthBreathing().byteValue());
                            break;
                    }
                }
                byteList.add(twoWayDataSupportTagLengthByte, (byte)(byteList.size() - twoWayDataSupportTagLengthByte)); // add tag length
            }

            if(modenCapability.modenRequestDataManifest != null) {
                tagCount++;
                byteList.add((byte) -78);
                // The count and length work as in the device features block. Each known id is
                // followed by its duration in two bytes, except id 27, which uses one. A null
                // entry or duration throws, and the method returns null.
                int requestDataManifestTagLengthByte = byteList.size();
                List<Integer> elements = modenCapability.modenRequestDataManifest.getSetElements();
                byteList.add((byte) elements.size());
                for (int itr = 0; itr < elements.size(); itr++) {
                    switch (elements.get(itr)) {
                        case 43:
                            byteList.add((byte) 43);
                            // Duration  is 2 bytes
                            add2BytesFromInt(byteList,modenCapability.modenRequestDataManifest.getHealthWearableSettings().getDuration());
                            break;
                        case 42:
                            byteList.add((byte) 42);
                            add2BytesFromInt(byteList,modenCapability.modenRequestDataManifest.getHealthTrackerPedometerDaySummary().getDuration());
                            break;
                        case 52:
                            byteList.add((byte) 52);
                            add2BytesFromInt(byteList,modenCapability.modenRequestDataManifest.getHealthDailyActivityGoal().getDuration());
                            break;
                        case 40:
                            byteList.add((byte) 40);
                            add2BytesFromInt(byteList,modenCapability.modenRequestDataManifest.getHealthPrefrences().getDuration());
                            break;
                        case 1:
                            byteList.add((byte) 1);
                            add2BytesFromInt(byteList,modenCapability.modenRequestDataManifest.getShealthTrackerPedometerStepCount().getDuration());
                            break;
                        case 2:
                            byteList.add((byte) 2);
                            add2BytesFromInt(byteList,modenCapability.modenRequestDataManifest.getShealthTrackerPedometerEvent().getDuration());
                            break;
                        case 3:
                            byteList.add((byte) 3);
                            add2BytesFromInt(byteList,modenCapability.modenRequestDataManifest.getShealthTrackerPedometerRecommendation().getDuration());
                            break;
                        case 4:
                            byteList.add((byte) 4);
                            add2BytesFromInt(byteList,modenCapability.modenRequestDataManifest.getShealthReward().getDuration());
                            break;
                        case 5:
                            byteList.add((byte) 5);
                            add2BytesFromInt(byteList,modenCapability.modenRequestDataManifest.getShealthTrackerHeartRate().getDuration());
                            break;
                        case 6:
                            byteList.add((byte) 6);
                            add2BytesFromInt(byteList,modenCapability.modenRequestDataManifest.getShealthSleep().getDuration());
                            break;
                        case 7:
                            byteList.add((byte) 7);
                            add2BytesFromInt(byteList,modenCapability.modenRequestDataManifest.getShealthSleepStage().getDuration());
                            break;
                        case 8:
                            byteList.add((byte) 8);
                            add2BytesFromInt(byteList,modenCapability.modenRequestDataManifest.getShealthSleepData().getDuration());
                            break;
                        case 10:
                            byteList.add((byte) 10);
                            add2BytesFromInt(byteList,modenCapability.modenRequestDataManifest.getShealthExcersisePhoto().getDuration());
                            break;
                        case 11:
                            byteList.add((byte) 11);
                            add2BytesFromInt(byteList,modenCapability.modenRequestDataManifest.getShealthExcersiseProgramSchedule().getDuration());
                            break;
                        case 12:
                            byteList.add((byte) 12);
                            add2BytesFromInt(byteList,modenCapability.modenRequestDataManifest.getShealthExcersiseProgram().getDuration());
                            break;
                        case 13:
                            byteList.add((byte) 13);
                            add2BytesFromInt(byteList,modenCapability.modenRequestDataManifest.getShealthExcersiseWeather().getDuration());
                            break;
                        case 14:
                            byteList.add((byte) 14);
                            add2BytesFromInt(byteList,modenCapability.modenRequestDataManifest.getShealthExcersise().getDuration());
                            break;
                        case 15:
                            byteList.add((byte) 15);
                            add2BytesFromInt(byteList,modenCapability.modenRequestDataManifest.getShealthExcersisePacesetter().getDuration());
                            break;
                        case 16:
                            byteList.add((byte) 16);
                            add2BytesFromInt(byteList,modenCapability.modenRequestDataManifest.getShealthCaffineIntake().getDuration());
                            break;
                        case 17:
                            byteList.add((byte) 17);
                            add2BytesFromInt(byteList,modenCapability.modenRequestDataManifest.getShealthFoodGoal().getDuration());
                            break;
                        case 18:
                            byteList.add((byte) 18);
                            add2BytesFromInt(byteList,modenCapability.modenRequestDataManifest.getShealthWaterIntake().getDuration());
                            break;
                        case 20:
                            byteList.add((byte) 20);
                            add2BytesFromInt(byteList,modenCapability.modenRequestDataManifest.getHealthUserProfile().getDuration());
                            break;
                        case 21:
                            byteList.add((byte) 21);
                            add2BytesFromInt(byteList,modenCapability.modenRequestDataManifest.getHealthUserHeight().getDuration());
                            break;
                        case 22:
                            byteList.add((byte) 22);
                            add2BytesFromInt(byteList,modenCapability.modenRequestDataManifest.getHealthUserWeight().getDuration());
                            break;
                        case 23:
                            byteList.add((byte) 23);
                            add2BytesFromInt(byteList,modenCapability.modenRequestDataManifest.getHealthUserActivityLevel().getDuration());
                            break;
                        case 24:
                            byteList.add((byte) 24);
                            add2BytesFromInt(byteList,modenCapability.modenRequestDataManifest.getHealthSocialLeaderboard().getDuration());
                            break;
                        case 25:
                            byteList.add((byte) 25);
                            add2BytesFromInt(byteList,modenCapability.modenRequestDataManifest.getHealthSocialServiceStatus().getDuration());
                            break;
                        case 26:
                            byteList.add((byte) 26);
                            add2BytesFromInt(byteList,modenCapability.modenRequestDataManifest.getHealthSocialChallenge().getDuration());
                            break;
                        case 27:
                            byteList.add((byte) 27);
                            byteList.add(modenCapability.modenRequestDataManifest.getHealthSocialPublicChallengeExtra().getDuration().byteValue()); // duration is 1 byte here
                            break;
                        case 64:
                            byteList.add((byte) 64);
                            add2BytesFromInt(byteList,modenCapability.modenRequestDataManifest.getHealthSocialFriends().getDuration());
                            break;
                        case 65:
                            byteList.add((byte) 65);
                            add2BytesFromInt(byteList,modenCapability.modenRequestDataManifest.getHealthSocialGroupChallenge().getDuration());
                            break;
                        case 66:
                            byteList.add((byte) 66);
                            add2BytesFromInt(byteList,modenCapability.modenRequestDataManifest.getHealthSocialPublicChallenge().getDuration());
                            break;
                        case 28:
                            byteList.add((byte) 28);
                            add2BytesFromInt(byteList,modenCapability.modenRequestDataManifest.getHealthFloorClimbed().getDuration());
                            break;
                        case 29:
                            byteList.add((byte) 29);
                            add2BytesFromInt(byteList,modenCapability.modenRequestDataManifest.getHealthFloorGoal().getDuration());
                            break;
                        case 30:
                            byteList.add((byte) 30);
                            add2BytesFromInt(byteList,modenCapability.modenRequestDataManifest.getHealthCaloriesBurned().getDuration());
                            break;
                        case 31:
                            byteList.add((byte) 31);
                            add2BytesFromInt(byteList,modenCapability.modenRequestDataManifest.getHealthFoodInfo().getDuration());
                            break;
                        case 32:
                            byteList.add((byte) 32);
                            add2BytesFromInt(byteList,modenCapability.modenRequestDataManifest.getHealthFoodIntake().getDuration());
                            break;
                        case 33:
                            byteList.add((byte) 33);
                            add2BytesFromInt(byteList,modenCapability.modenRequestDataManifest.getHealthCaloriesBalanceGoal().getDuration());
                            break;
                        case 34:
                            byteList.add((byte) 34);
                            add2BytesFromInt(byteList,modenCapability.modenRequestDataManifest.getHealthStress().getDuration());
                            break;
                        case 35:
                            byteList.add((byte) 35);
                            add2BytesFromInt(byteList,modenCapability.modenRequestDataManifest.getHealthStressHistogram().getDuration());
                            break;
                        case 36:
                            byteList.add((byte) 36);
                            add2BytesFromInt(byteList,modenCapability.modenRequestDataManifest.getHealthBreathing().getDuration());
                            break;
                        case 58:
                            byteList.add((byte) 58);
                            add2BytesFromInt(byteList,modenCapability.modenRequestDataManifest.getHealthActivityCalorieGoal().getDuration());
                            break;
                        case 59:
                            byteList.add((byte) 59);
                            add2BytesFromInt(byteList,modenCapability.modenRequestDataManifest.getHealthActivityDailyGoal().getDuration());
                            break;
                        case 60:
                            byteList.add((byte) 60);
                            add2BytesFromInt(byteList,modenCapability.modenRequestDataManifest.getHealthActivityDaySummary().getDuration());
                            break;
                        case 61:
                            byteList.add((byte) 61);
                            add2BytesFromInt(byteList,modenCapability.modenRequestDataManifest.getHealthCalorieBurnedDetails().getDuration());
                            break;
                    }
                }
                byteList.add(requestDataManifestTagLengthByte, (byte)(byteList.size() - requestDataManifestTagLengthByte)); // add tag length
            }

            // number of tags goes right after the capability tag
            byteList.add(1, (byte)(tagCount & 0xFF));

            // This copies the bytes into a primitive array. Any exception above skips the copy and
            // the method returns null, so callers must handle null.
            byteArray = new byte[byteList.size()];
            for (int i = 0; i < byteList.size(); i++)
                byteArray[i] = byteList.get(i);
        } catch(Exception ex) {
            WLOG.e(TAG,"Exception occurs here: "+ex.getMessage());
            ex.printStackTrace();
        }
        WLOG.d(TAG, "************* CAPA RESPONSE BYTE *************");
        return byteArray;
    }

    /**
     * Removes in place every profile whose key is not in mProfileKeySet. Removal goes through the
     * iterator, because removing from the list directly while looping would throw
     * ConcurrentModificationException.
     */
    private static void removeUseLessData(List<UserProfile> userProfileList) {
        Iterator<UserProfile> iterator = userProfileList.iterator();
        while (iterator.hasNext()) {
            UserProfile userProfile = iterator.next();
            String key = userProfile.getKey();
            if (!mProfileKeySet.contains(key)) {
                iterator.remove();
            }
        }
    }

    /**
     * Stores the name under the user id's decimal string in a private preferences file, so saving
     * the same id again replaces the name. apply() updates memory at once and writes to disk in
     * the background. A null userId throws at toString.
     */
    private static void saveUser(Long userId, String name) {
        SharedPreferences preferences = TuhmPackage.getAppContext().getSharedPreferences("TOGETHER_FRIEND_USER_SHARED_PREFERENCE", Context.MODE_PRIVATE);
        preferences.edit().putString(userId.toString(), name).apply();
        WLOG.ds(TAG, "Saving User ID: " + userId + " Name: " + name);
    }
}
