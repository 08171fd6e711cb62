/*
 * Holds the fixed vocabulary that the data provider's other classes use to tag and recognise
 * health records and device messages. It contains integer field codes for each record kind, dotted
 * string data-type ids, preference keys with their string ids and service ids, message-body codes,
 * and signed byte request/response headers. The nested static classes act as namespaces, so the
 * same number (1, 2, 3, 5, 117, 151, 153 and more) means different things in different classes and
 * must be read through its class. Nearly every member is a compile-time constant that javac copies
 * into callers, so a changed value reaches them only after they recompile. The only run-time state
 * is ActionResult.mResultMap and three non-final strings in WearableMessageBodyConstants.
 */
package com.samsung.wearable.providers.sahealthdataprovider.model.constant;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * No constructor is declared, so the compiler supplies a public no-argument one. Nothing here is
 * instance state. Every nested holder is public static, so callers reach members as
 * ModenParameterConstants.Holder.NAME without creating an object.
 */
public class ModenParameterConstants
{
    /**
     * This value sits outside 0 to 9, the ordinal range that ActionResult.mResultMap produces, so
     * it cannot be mistaken for one of those values when both travel in the same int. Unlike the
     * per-record codes, it lives directly on the outer class.
     */
    public static final int ACTION_RESULT_EXCEPTION_INITIALIZE = 254;

    /**
     * Codes for one stress record. 1, 2, 3 and 5 are the time codes shared with most record
     * classes below, 151 and 153 are the shared version pair, and the record's own values sit at
     * 96 to 98 and 102 to 103. Code 2 is named STOP_TIME here, while several other classes call
     * the same number END_TIME, so copying between classes has to match by number rather than by
     * name.
     */
    public static class Stress
    {
        public static final int SCORE = 96;
        public static final int TAG_ID = 97;
        public static final int BINNING_DATA = 98;
        /**
         * Codes 99 to 101 belong to StressHistogram and StressBreathing. As a result, across the
         * four stress classes each code from 96 to 107 is used exactly once, apart from the shared
         * time and version codes.
         */
        public static final int SCORE_MIN = 102;
        public static final int SCORE_MAX = 103;
        public static final int STRESS_START_TIME = 1;
        public static final int TIME_OFFSET = 3;
        public static final int STOP_TIME = 2;
        public static final int UPDATE_TIME = 5;
        public static final int CREATE_SH_VER = 151;
        public static final int MODIFY_SH_VER = 153;
    }

    /**
     * Breathing session codes: only the shared time codes plus DURATION 100 and CYCLE 101. There
     * is no version pair (151/153), unlike Stress.
     */
    public static class StressBreathing
    {
        public static final int DURATION = 100;
        public static final int CYCLE = 101;
        public static final int START_TIME = 1;
        public static final int TIME_OFFSET = 3;
        public static final int STOP_TIME = 2;
        public static final int UPDATE_TIME = 5;
    }

    /**
     * DECAY_TIME uses 8, a low number otherwise free in this class. HISTOGRAM and BASE_HR take 99
     * and 104 from the shared stress range.
     */
    public static class StressHistogram
    {
        public static final int HISTOGRAM = 99;
        public static final int BASE_HR = 104;
        public static final int DECAY_TIME = 8;
        public static final int START_TIME = 1;
        public static final int TIME_OFFSET = 3;
        public static final int STOP_TIME = 2;
        public static final int UPDATE_TIME = 5;
    }

    /**
     * DATA_UUID here is a String, not the int 117 that DATA_UUID means in the record classes. Its
     * text equals HealthPreferences.DATA_UUID_STRESS_BREATH_SETTINGS, and because both are
     * compile-time constants they are the same interned object. The three breath settings take 105
     * to 107, and there is no TIME_OFFSET code.
     */
    public static class StressPreferences
    {
        public static final String DATA_UUID = "stress.breath_settings";
        public static final int INHALE_SEC = 105;
        public static final int EXHALE_SEC = 106;
        public static final int TARGET_CYCLE = 107;
        public static final int START_TIME = 1;
        public static final int STOP_TIME = 2;
        public static final int UPDATE_TIME = 5;
    }

    /**
     * Oxygen saturation codes: 169 to 175 for the values, END_TIME for code 2, and DATA_UUID 117,
     * which Stress lacks. TAG_ID is 173 here but 97 in Stress, 22 in AlertedHeartRateConstants and
     * 37 in HeartRateTrackerConstants, so a tag code never transfers between classes.
     */
    public static class OxygenSaturationConstants
    {
        public static final int SPO2 = 169;
        public static final int HEART_RATE = 170;
        public static final int MIN = 171;
        public static final int MAX = 172;
        public static final int TAG_ID = 173;
        public static final int LOW_DURATION = 174;
        public static final int BINNING_DATA = 175;
        public static final int START_TIME = 1;
        public static final int TIME_OFFSET = 3;
        public static final int END_TIME = 2;
        public static final int UPDATE_TIME = 5;
        public static final int CREATE_SH_VER = 151;
        public static final int MODIFY_SH_VER = 153;
        public static final int DATA_UUID = 117;
    }

    /**
     * The first string is written in the dotted form of an Android intent action. The other three
     * are short lowercase keys: "action", "message" and "status".
     */
    public static class SleepBroadcastingConstants
    {
        public static final String FIT3_SLEEP_STATUS = "com.samsung.android.fit3Plugin.intent.action.FIT3_SLEEP_STATUS";
        public static final String WEARABLE_BODY_ACTION = "action";
        public static final String WEARABLE_BODY_MESSAGE = "message";
        public static final String WEARABLE_BODY_STATUS = "status";
    }

    /**
     * Lowercase exercise type names. String.equals is case-sensitive, so "Walking" would not match
     * EXERCISE_TYPE_WALKING. The two machine types are joined with underscores, "rowing_machine"
     * and "elliptical_machine".
     */
    public static class ActivityRecognitionWorkout
    {
        public static final String EXERCISE_TYPE_WALKING = "walking";
        public static final String EXERCISE_TYPE_RUNNING = "running";
        public static final String EXERCISE_TYPE_CYCLING = "cycling";
        public static final String EXERCISE_TYPE_ROWING_MACHINE = "rowing_machine";
        public static final String EXERCISE_TYPE_ELLIPTICAL_MACHINE = "elliptical_machine";
    }

    /**
     * Dotted data-type ids, one per kind of record, under two different dotted prefixes. The
     * HEALTH or SHEALTH part of a constant's name does not always tell which prefix its string
     * has. The ACTIVITY_DAILY_GOAL, ACTIVITY_DAY_SUMMARY, DAILY_ACTIVITY_GOAL,
     * CALORIE_BURNED_DETAILS and ACTIVE_CALORIE_GOAL constants carry HEALTH in the name, yet their
     * strings use the same prefix as the SHEALTH ones. Compare against the constant with equals
     * instead of rebuilding a string from a constant name.
     */
    public static class DeviceFeaturesLiterals
    {
        /**
         * DEVICE_INFO and DELETED_DATA are the only two ids in this class with no dotted prefix;
         * they hold the bare words "device_info" and "deleted_data".
         */
        public static final String DEVICE_INFO = "device_info";
        public static final String COM_SAMSUNG_HEALTH_NUTRITION = "com.samsung.health.nutrition";
        public static final String COM_SAMSUNG_HEALTH_FOOD_INTAKE = "com.samsung.health.food_intake";
        public static final String COM_SAMSUNG_HEALTH_FOOD_INFO = "com.samsung.health.food_info";
        public static final String COM_SAMSUNG_HEALTH_HEIGHT = "com.samsung.health.height";
        public static final String COM_SAMSUNG_HEALTH_WEIGHT = "com.samsung.health.weight";
        public static final String COM_SAMSUNG_HEALTH_USER_PROFILE = "com.samsung.health.user_profile";
        public static final String COM_SAMSUNG_HEALTH_WATER_INTAKE = "com.samsung.health.water_intake";
        public static final String COM_SAMSUNG_HEALTH_CAFFEINE_INTAKE = "com.samsung.health.caffeine_intake";
        public static final String COM_SAMSUNG_HEALTH_SLEEP_STAGE = "com.samsung.health.sleep_stage";
        public static final String COM_SAMSUNG_HEALTH_FLOORS_CLIMBED = "com.samsung.health.floors_climbed";
        /**
         * The cycle ids split across both prefixes. Profile, factor, flow, mood, note,
         * sexual_activity, symptom, cervical_mucus and lh_test share one prefix, while prediction,
         * custom_log and preferred use the other.
         */
        public static final String COM_SAMSUNG_HEALTH_CYCLE_PROFILE = "com.samsung.health.cycle.profile";
        public static final String COM_SAMSUNG_HEALTH_CYCLE_FACTOR = "com.samsung.health.cycle.factor";
        public static final String COM_SAMSUNG_HEALTH_CYCLE_FLOW = "com.samsung.health.cycle.flow";
        public static final String COM_SAMSUNG_HEALTH_CYCLE_MOOD = "com.samsung.health.cycle.mood";
        public static final String COM_SAMSUNG_HEALTH_CYCLE_NOTE = "com.samsung.health.cycle.note";
        public static final String COM_SAMSUNG_HEALTH_CYCLE_SEXUAL_ACTIVITY = "com.samsung.health.cycle.sexual_activity";
        public static final String COM_SAMSUNG_HEALTH_CYCLE_SYMPTOM = "com.samsung.health.cycle.symptom";
        public static final String COM_SAMSUNG_HEALTH_ACTIVITY_DAILY_GOAL = "com.samsung.shealth.activity.daily_goal";
        public static final String COM_SAMSUNG_HEALTH_ACTIVITY_DAY_SUMMARY = "com.samsung.shealth.activity.day_summary";
        public static final String COM_SAMSUNG_HEALTH_DAILY_ACTIVITY_GOAL = "com.samsung.shealth.daily_activity.goal";
        public static final String COM_SAMSUNG_HEALTH_CERVICAL_MUSCUS = "com.samsung.health.cycle.cervical_mucus";
        public static final String COM_SAMSUNG_HEALTH_LH_TEST = "com.samsung.health.cycle.lh_test";
        public static final String COM_SAMSUNG_HEALTH_CALORIE_BURNED_DETAILS = "com.samsung.shealth.calories_burned.details";

        public static final String COM_SAMSUNG_SHEALTH_BADGE = "com.samsung.shealth.badge";
        public static final String COM_SAMSUNG_SHEALTH_REWARDS = "com.samsung.shealth.rewards";
        public static final String COM_SAMSUNG_SHEALTH_PREFERENCES = "com.samsung.shealth.preferences";
        public static final String COM_SAMSUNG_SHEALTH_WEARABLE_SETTINGS = "com.samsung.shealth.wearable_settings";
        public static final String COM_SAMSUNG_SHEALTH_EXERCISE_CUSTOM_EXERCISE = "com.samsung.shealth.exercise.custom_exercise";
        public static final String COM_SAMSUNG_SHEALTH_EXERCISE_MAX_HEART_RATE = "com.samsung.shealth.exercise.max_heart_rate";
        public static final String COM_SAMSUNG_SHEALTH_EXERCISE_PHOTO = "com.samsung.shealth.exercise.photo";
        public static final String COM_SAMSUNG_SHEALTH_EXERCISE_PROGRAM_SCHEDULE = "com.samsung.shealth.exercise.program_schedule";
        public static final String COM_SAMSUNG_SHEALTH_ACTIVITY_LEVEL = "com.samsung.shealth.activity_level";
        public static final String COM_SAMSUNG_SHEALTH_ALERTED_HEART_RATE = "com.samsung.shealth.alerted_heart_rate";
        public static final String COM_SAMSUNG_SHEALTH_OXYGEN_SATURATION = "com.samsung.shealth.oxygen_saturation";
        public static final String COM_SAMSUNG_SHEALTH_CALORIC_BALANCE_GOAL = "com.samsung.shealth.caloric_balance_goal";
        public static final String COM_SAMSUNG_SHEALTH_BREATHING = "com.samsung.shealth.breathing";
        /**
         * Several ids are strict prefixes of others. The stress id is the start of the stress
         * histogram id, and the exercise id begins the route, weather, program, pacesetter, photo
         * and several more ids. A startsWith test therefore matches more than one type, and only
         * equals gives a single hit.
         */
        public static final String COM_SAMSUNG_SHEALTH_STRESS = "com.samsung.shealth.stress";
        public static final String COM_SAMSUNG_SHEALTH_STRESS_HISTOGRAM = "com.samsung.shealth.stress.histogram";
        public static final String COM_SAMSUNG_SHEALTH_CALORIES_BURNED = "com.samsung.shealth.calories_burned";
        public static final String COM_SAMSUNG_SHEALTH_TRACKER_PEDOMETER_EVENT = "com.samsung.shealth.tracker.pedometer_event";
        public static final String COM_SAMSUNG_SHEALTH_TRACKER_PEDOMETER_RECOMMENDATION = "com.samsung.shealth.tracker.pedometer_recommendation";
        public static final String COM_SAMSUNG_SHEALTH_TRACKER_PEDOMETER_STEP_COUNT = "com.samsung.shealth.tracker.pedometer_step_count";
        public static final String COM_SAMSUNG_SHEALTH_EXCERSISE = "com.samsung.shealth.exercise";
        public static final String COM_SAMSUNG_SHEALTH_EXCERSISE_ROUTE = "com.samsung.shealth.exercise.route";
        public static final String COM_SAMSUNG_SHEALTH_EXERCISE_WEATHER = "com.samsung.shealth.exercise.weather";
        public static final String COM_SAMSUNG_SHEALTH_EXCERSISE_PROGRAM = "com.samsung.shealth.exercise.program";
        public static final String COM_SAMSUNG_SHEALTH_EXCERSISE_PACESETTER = "com.samsung.shealth.exercise.pacesetter";
        public static final String COM_SAMSUNG_SHEALTH_TRACKER_PEDOMETER_DAY_SUMMARY = "com.samsung.shealth.tracker.pedometer_day_summary";
        public static final String COM_SAMSUNG_SHEALTH_DELETED_DATA = "deleted_data";
        public static final String COM_SAMSUNG_SHEALTH_SLEEP_DATA = "com.samsung.shealth.sleep_data";
        public static final String COM_SAMSUNG_SHEALTH_SLEEP_GOAL = "com.samsung.shealth.sleep_goal";
        public static final String COM_SAMSUNG_SHEALTH_SLEEP_SNORING = "com.samsung.shealth.sleep_snoring";
        public static final String COM_SAMSUNG_SHEALTH_SLEEP_RAW_DATA = "com.samsung.shealth.sleep_raw_data";
        public static final String COM_SAMSUNG_SHEALTH_SLEEP_COMBINED = "com.samsung.shealth.sleep_combined";
        public static final String COM_SAMSUNG_HEALTH_ACTIVE_CALORIE_GOAL = "com.samsung.shealth.active_calories.goal";
        public static final String COM_SAMSUNG_SHEALTH_SLEEP_COACHING_SESSION = "com.samsung.shealth.program.sleep_coaching.session";
        public static final String COM_SAMSUNG_SHEALTH_SLEEP_COACHING_MISSION = "com.samsung.shealth.program.sleep_coaching.mission";
        public static final String COM_SAMSUNG_SHEALTH_CYCLE_PREDICTION = "com.samsung.shealth.cycle.prediction";

        /**
         * The public challenge id is a prefix of its extra variant, so exact equals is needed here
         * as well.
         */
        public static final String COM_SAMSUNG_SHEALTH_SOCIAL_CHALLENGE = "com.samsung.shealth.social.challenge";
        public static final String COM_SAMSUNG_SHEALTH_SOCIAL_FRIENDS = "com.samsung.shealth.social.friends";
        public static final String COM_SAMSUNG_SHEALTH_SOCIAL_GROUP_CHALLENGE = "com.samsung.shealth.social.group_challenge";
        public static final String COM_SAMSUNG_SHEALTH_SOCIAL_LEADERBOARD = "com.samsung.shealth.social.leaderboard";
        public static final String COM_SAMSUNG_SHEALTH_SOCIAL_PUBLIC_CHALLENGE = "com.samsung.shealth.social.public_challenge";
        public static final String COM_SAMSUNG_SHEALTH_SOCIAL_PUBLIC_CHALLENGE_EXTRA = "com.samsung.shealth.social.public_challenge.extra";
        public static final String COM_SAMSUNG_SHEALTH_SOCIAL_SERVICE_STATUS = "com.samsung.shealth.social.service_status";

        public static final String COM_SAMSUNG_SHEALTH_CYCLE_CUSTOM_LOG = "com.samsung.shealth.cycle.custom_log";
        /**
         * The plain sleep id is a prefix of the sleep_data, sleep_goal, sleep_snoring,
         * sleep_raw_data and sleep_combined ids, so the same startsWith caution applies.
         */
        public static final String COM_SAMSUNG_SHEALTH_SLEEP = "com.samsung.shealth.sleep";
        public static final String COM_SAMSUNG_SHEALTH_EXERCISE_TIME_GAOL = "com.samsung.shealth.exercise_time.goal";
        public static final String COM_SAMSUNG_SHEALTH_EXERCISE_CALORIE_GOAL = "com.samsung.shealth.exercise_calorie.goal";
        public static final String COM_SAMSUNG_SHEALTH_MOVE_HOURLY_GOAL = "com.samsung.shealth.move_hourly.goal";
        public static final String COM_SAMSUNG_SHEALTH_DYNAMIC_ACTIVE_TIME_GOAL = "com.samsung.shealth.dynamic_active_time.goal";
        public static final String COM_SAMSUNG_SHEALTH_FLOOR_GOAL = "com.samsung.shealth.floor_goal";
        public static final String COM_SAMSUNG_SHEALTH_FOOD_GOAL = "com.samsung.shealth.food_goal";

        public static final String COM_SAMSUNG_SHEALTH_GOAL_TYPE = "com.samsung.shealth.goal_type";
        public static final String COM_SAMSUNG_SHEALTH_CYCLE_PREFERRED = "com.samsung.shealth.cycle.preferred";
        /**
         * The two hr_zone constants have neither HEALTH nor SHEALTH in their names, yet their
         * strings sit under the same prefix as the SHEALTH ids.
         */
        public static final String COM_SAMSUNG_EXERCISE_HR_ZONE = "com.samsung.shealth.exercise.hr_zone";
        public static final String COM_SAMSUNG_EXERCISE_HR_ZONE_SETTINGS = "com.samsung.shealth.exercise.hr_zone.settings";

    }

    /**
     * Each preference appears up to three times, linked by the two-digit group in its name: an int
     * KEY_nn_ code, a DATA_UUID_nn_ string beginning with "nn-", and a SERVICE_ID_nn_ string. For
     * example, KEY_05_ALERT_HIGH_LIMIT is 18, DATA_UUID_05_ALERT_HIGH_LIMIT is
     * "05-alert.high.limit" and SERVICE_ID_05_ALERT_HIGH_LIMIT is "tracker.heartrate". The int
     * keys use each number from 16 to 67 exactly once, so a new key must stay outside that range
     * to remain unique.
     */
    public static class HealthPreferences
    {
        /**
         * All five 05 keys sit together at 16 to 20, with MEASURE_PERIOD at 16 ahead of the four
         * alert keys, and all five share the service id "tracker.heartrate".
         */
        public static final int KEY_05_ALERT_HIGH_ENABLE = 17;
        public static final int KEY_05_ALERT_HIGH_LIMIT = 18;
        public static final int KEY_05_ALERT_LOW_ENABLE = 19;
        public static final int KEY_05_ALERT_LOW_LIMIT = 20;
        public static final int KEY_05_MEASURE_PERIOD = 16;
        /**
         * Each snore setting has one int key but two string ids, one of them ending in _new. This
         * class does not choose between the two.
         */
        public static final int KEY_06_SNORE_SETTING = 23;
        public static final int KEY_06_SNORE_SETTING_OPTION = 24;
        public static final int KEY_08_MEASURE_PERIOD = 21;
        public static final int KEY_10_MEASURE_PERIOD = 22;
        /**
         * The 34 keys are not in name order. WORKOUT_ENABLE is 25 and the per-exercise and dynamic
         * toggles run 26 to 31. The location, alert, walking-only, running-only and per-exercise
         * location keys fill 32 to 41, and the favourite and workout lists take 48 and 49. Look
         * values up by name rather than assuming adjacency.
         */
        public static final int KEY_34_DETECTION_ALERT_ENABLE = 33;
        public static final int KEY_34_DETECTION_CYCLING_ENABLE = 27;
        public static final int KEY_34_DETECTION_DYNAMIC_ENABLE = 31;
        public static final int KEY_34_DETECTION_ELLIPTICAL_ENABLE = 28;
        public static final int KEY_34_DETECTION_LOCATION_CYCLING_ENABLE = 38;
        public static final int KEY_34_DETECTION_LOCATION_CYCLING_OPTION = 41;
        public static final int KEY_34_DETECTION_LOCATION_ENABLE = 32;
        public static final int KEY_34_DETECTION_LOCATION_RUNNING_ENABLE = 37;
        public static final int KEY_34_DETECTION_LOCATION_RUNNING_OPTION = 40;
        public static final int KEY_34_DETECTION_LOCATION_WALKING_ENABLE = 36;
        public static final int KEY_34_DETECTION_LOCATION_WALKING_OPTION = 39;
        public static final int KEY_34_DETECTION_ROWING_ENABLE = 29;
        public static final int KEY_34_DETECTION_WALKING_ENABLE = 26; // Walking
        public static final int KEY_34_DETECTION_RUNNING_ONLY_ENABLE = 35; // Running
        public static final int KEY_34_DETECTION_SWIMMING_ENABLE = 30;
        public static final int KEY_34_DETECTION_WALKING_ONLY_ENABLE = 34; // Walking
        public static final int KEY_34_DETECTION_WORKOUT_ENABLE = 25;
        public static final int KEY_34_FAVOURITE_LIST_2 = 48;
        public static final int KEY_34_WORKOUT_LIST_2 = 49;
        /**
         * The 37 keys run 50 to 52, with SYMPTOMS_ORDER at 51 before MOODS_ORDER at 52 although
         * MOODS_ORDER is listed first.
         */
        public static final int KEY_37_DISCLAIMER_AGREED = 50;
        public static final int KEY_37_MOODS_ORDER = 52;
        public static final int KEY_37_SYMPTOMS_ORDER = 51;
        /**
         * The 72 key is 46, between the 75 group at 42 to 45 and WATER_CUP_SETTINGS_CAPABILITY at
         * 47, so numeric order does not follow the group numbers.
         */
        public static final int KEY_72_WEARABLE_IS_CHILD_ACCOUNT = 46;
        public static final int KEY_75_ALERT_ENABLE = 42;
        public static final int KEY_75_DAYSOFWEEK = 45;
        public static final int KEY_75_ENDTIMEOFDAY = 44;
        public static final int KEY_75_STARTTIMEOFDAY = 43;
        /**
         * The exercise-guide keys from 59 to 66 carry no two-digit group in their names. Several
         * have a matching POSTFIX_ constant below, while DURING_AUDIO_GUIDE_ENABLE,
         * STATS_ON_LOCK_SCREEN_ENABLE and MAX_HR_AUTO_UPDATE have full string ids that start with
         * "34-".
         */
        public static final int KEY_AUTO_LAP = 66;
        public static final int KEY_AUTO_PAUSE_ENABLE = 61;
        public static final int KEY_COACHING_ENABLE = 60;
        public static final int KEY_DURING_AUDIO_GUIDE_ENABLE = 59;
        public static final int KEY_GUIDE_FREQUENCY = 62;
        public static final int KEY_MAX_HR_AUTO_UPDATE = 63;
        public static final int KEY_PAUSE_WHEN_TARGET_REACH = 64;
        public static final int KEY_TARGET = 65;
        public static final int KEY_CYCLE_FERTILE_WINDOW_PREDICTION = 53;
        public static final int KEY_CYCLE_PERIOD_PREDICTION = 54;
        /**
         * WATER_CUP_SETTINGS_CAPABILITY lacks the KEY_ prefix but takes 47 from the same key
         * range, so a range check over the keys has to include it.
         */
        public static final int WATER_CUP_SETTINGS_CAPABILITY = 47;
        public static final int KEY_STRESS_BREATH_SETTINGS = 55;
        public static final int KEY_WATER_TARGET_SETTINGS = 56;
        public static final int KEY_FOOD_TARGET_SETTINGS = 57;
        public static final int KEY_STATS_ON_LOCK_SCREEN_ENABLE = 58;
        public static final int KEY_OOBE_SENSITIVE_DATA_AGREEMENT = 67;

        /**
         * PKG_NAME is an Android package name string, not a data id.
         */
        public static final String PKG_NAME = "com.sec.android.app.shealth";
        /**
         * Among this class's string ids, those starting with this "34-" prefix are exactly the
         * DATA_UUID_34_ strings plus the three group-less exercise ids named in the note above.
         */
        public static final String PREFIX_DATA_UUID = "34-";
        /**
         * Every POSTFIX_ value starts with a dot, so it can be appended to a base id without
         * adding a separator. By name, their key partners are KEY_PAUSE_WHEN_TARGET_REACH 64,
         * KEY_TARGET 65, KEY_AUTO_PAUSE_ENABLE 61, KEY_GUIDE_FREQUENCY 62, KEY_COACHING_ENABLE 60
         * and KEY_AUTO_LAP 66.
         */
        public static final String POSTFIX_DATA_UUID_PAUSE_WHEN_TARGET_REACH = ".pauseWhenTargetReach";
        public static final String POSTFIX_DATA_UUID_TARGET = ".target";
        public static final String POSTFIX_DATA_UUID_AUTO_PAUSE_ENABLE = ".autoPause.enable";
        public static final String POSTFIX_DATA_UUID_GUIDE_FREQUENCY = ".guideFrequency";
        public static final String POSTFIX_DATA_UUID_COACHING_ENABLE = ".coaching.enable";
        public static final String POSTFIX_DATA_UUID_AUTO_LAP = ".autoLap";
        /**
         * These string ids carry no group prefix and mix separators. The water and food ids use
         * hyphens, while the cycle, stress and OOBE ids use dots and underscores. No single rule
         * derives them from the key names.
         */
        public static final String DATA_UUID_WATER_CUP_SETTINGS_CAPABILITY = "water-cup-settings_capability";
        public static final String DATA_UUID_CYCLE_FERTILE_WINDOW_PREDICTION = "cycle.fertile_window_prediction";
        public static final String DATA_UUID_CYCLE_PERIOD_PREDICTION = "cycle.period_prediction";
        public static final String DATA_UUID_STRESS_BREATH_SETTINGS = "stress.breath_settings";
        public static final String DATA_UUID_WATER_TARGET_SETTINGS = "water-target-settings";
        public static final String DATA_UUID_FOOD_TARGET_SETTINGS = "food-target-settings";
        public static final String DATA_UUID_STATS_ON_LOCK_SCREEN_ENABLE = "34-stats.on.locked.screen.enable";
        public static final String DATA_UUID_DURING_AUDIO_GUIDE_ENABLE = "34-during.audioGuide.enable";
        public static final String DATA_UUID_OOBE_SENSITIVE_DATA_AGREEMENT = "oobe.sensitive_data_agreement";

        /**
         * Most DATA_UUID_34_ strings are "34-" followed by the lowercased name parts joined with
         * dots; for example, the LOCATION_RUNNING_OPTION key pairs with
         * "34-detection.location.running.option". The two list ids instead end with an underscore
         * and a trailing 2.
         */
        public static final String DATA_UUID_34_DETECTION_LOCATION_ENABLE = "34-detection.location.enable";
        public static final String DATA_UUID_34_DETECTION_SWIMMING_ENABLE = "34-detection.swimming.enable";
        public static final String DATA_UUID_34_DETECTION_DYNAMIC_ENABLE = "34-detection.dynamic.enable";
        public static final String DATA_UUID_34_DETECTION_ALERT_ENABLE = "34-detection.alert.enable";
        public static final String DATA_UUID_34_DETECTION_ROWING_ENABLE = "34-detection.rowing.enable";
        public static final String DATA_UUID_34_DETECTION_ELLIPTICAL_ENABLE = "34-detection.elliptical.enable";
        public static final String DATA_UUID_34_DETECTION_CYCLING_ENABLE = "34-detection.cycling.enable";
        public static final String DATA_UUID_34_DETECTION_WALKING_ENABLE  = "34-detection.walking.enable";
        public static final String DATA_UUID_34_DETECTION_WORKOUT_ENABLE = "34-detection.workout.enable";

        public static final String DATA_UUID_34_DETECTION_WALKING_ONLY_ENABLE  = "34-detection.walking.only.enable";
        public static final String DATA_UUID_34_DETECTION_RUNNING_ONLY_ENABLE = "34-detection.running.only.enable";

        public static final String DATA_UUID_34_DETECTION_LOCATION_WALKING_ENABLE = "34-detection.location.walking.enable";
        public static final String DATA_UUID_34_DETECTION_LOCATION_RUNNING_ENABLE = "34-detection.location.running.enable";
        public static final String DATA_UUID_34_DETECTION_LOCATION_CYCLING_ENABLE = "34-detection.location.cycling.enable";

        public static final String DATA_UUID_34_DETECTION_LOCATION_WALKING_OPTION = "34-detection.location.walking.option";
        public static final String DATA_UUID_34_DETECTION_LOCATION_RUNNING_OPTION = "34-detection.location.running.option";
        public static final String DATA_UUID_34_DETECTION_LOCATION_CYCLING_OPTION = "34-detection.location.cycling.option";

        /**
         * The 75 ids use camelCase after the hyphen, as in "75-daysOfWeek", while the alert one
         * uses a dot, so their text cannot be produced from the names by a case rule.
         */
        public static final String DATA_UUID_75_DAYSOFWEEK = "75-daysOfWeek";
        public static final String DATA_UUID_75_ENDTIMEOFDAY = "75-endTimeOfDay";
        public static final String DATA_UUID_75_STARTTIMEOFDAY = "75-startTimeOfDay";
        public static final String DATA_UUID_75_ALERT_ENABLE = "75-alert.enable";

        public static final String DATA_UUID_72_WEARABLE_IS_CHILD_ACCOUNT = "72-wearable.is_child_account";

        public static final String DATA_UUID_37_SYMPTOMS_ORDER = "37-symptoms_order";
        public static final String DATA_UUID_37_MOODS_ORDER = "37-moods_order";
        public static final String DATA_UUID_37_DISCLAIMER_AGREED = "37-disclaimer_agreed";

        public static final String DATA_UUID_34_FAVOURITE_LIST_2 = "34-favorite_list2";
        public static final String DATA_UUID_34_WORKOUT_LIST_2 = "34-workout_list2";

        /**
         * The 05, 08 and 10 measure-period ids differ only in their two-digit prefix. Their
         * service ids, "tracker.heartrate", "tracker.stress" and "tracker.spo2", also tell the
         * three apart.
         */
        public static final String DATA_UUID_05_MEASURE_PERIOD = "05-measure.period";
        public static final String DATA_UUID_05_ALERT_HIGH_ENABLE = "05-alert.high.enable";
        public static final String DATA_UUID_05_ALERT_HIGH_LIMIT = "05-alert.high.limit";
        public static final String DATA_UUID_05_ALERT_LOW_ENABLE = "05-alert.low.enable";
        public static final String DATA_UUID_05_ALERT_LOW_LIMIT = "05-alert.low.limit";
        /**
         * The _NEW and plain snore ids differ in separators as well as in suffix:
         * "06-snore_setting_new" against "06-snore_setting", and "06-snore.setting.option_new"
         * against "06-snore.setting.option".
         */
        public static final String DATA_UUID_06_SNORE_SETTING_OPTION_NEW = "06-snore.setting.option_new";
        public static final String DATA_UUID_06_SNORE_SETTING_NEW = "06-snore_setting_new";
        public static final String DATA_UUID_08_MEASURE_PERIOD = "08-measure.period";
        public static final String DATA_UUID_10_MEASURE_PERIOD = "10-measure.period";
        public static final String DATA_UUID_MAX_HR_AUTO_UPDATE = "34-max.hr.auto.update";
        public static final String DATA_UUID_06_SNORE_SETTING = "06-snore_setting";
        public static final String DATA_UUID_06_SNORE_SETTING_OPTION = "06-snore.setting.option";
        /**
         * Service ids repeat across keys. All five 05 keys map to one string, every 34 key maps to
         * "tracker.exercise", the 37 keys to "tracker.cycle" and the 75 keys to
         * "tracker.inactive". Equal string constants are interned, but a value read from a message
         * is a separate object, so compare with equals.
         */
        public static final String SERVICE_ID_05_MEASURE_PERIOD = "tracker.heartrate";
        public static final String SERVICE_ID_05_ALERT_HIGH_ENABLE = "tracker.heartrate";
        public static final String SERVICE_ID_05_ALERT_HIGH_LIMIT = "tracker.heartrate";
        public static final String SERVICE_ID_05_ALERT_LOW_ENABLE = "tracker.heartrate";
        public static final String SERVICE_ID_05_ALERT_LOW_LIMIT = "tracker.heartrate";
        public static final String SERVICE_ID_06_SNORE_SETTING = "tracker.sleep";
        public static final String SERVICE_ID_06_SNORE_SETTING_OPTION = "tracker.sleep";
        public static final String SERVICE_ID_08_MEASURE_PERIOD = "tracker.stress";
        public static final String SERVICE_ID_10_MEASURE_PERIOD = "tracker.spo2";
        public static final String SERVICE_ID_34_DETECTION_LOCATION_ENABLE = "tracker.exercise";
        public static final String SERVICE_ID_34_DETECTION_SWIMMING_ENABLE = "tracker.exercise";
        public static final String SERVICE_ID_34_DETECTION_DYNAMIC_ENABLE = "tracker.exercise";
        public static final String SERVICE_ID_34_DETECTION_ALERT_ENABLE = "tracker.exercise";
        public static final String SERVICE_ID_34_DETECTION_ROWING_ENABLE = "tracker.exercise";
        public static final String SERVICE_ID_34_DETECTION_ELLIPTICAL_ENABLE = "tracker.exercise";
        public static final String SERVICE_ID_34_DETECTION_CYCLING_ENABLE = "tracker.exercise";
        public static final String SERVICE_ID_34_DETECTION_WALKING_ENABLE  = "tracker.exercise";
        public static final String SERVICE_ID_34_DETECTION_WORKOUT_ENABLE = "tracker.exercise";
        public static final String SERVICE_ID_34_DETECTION_WALKING_ONLY_ENABLE  = "tracker.exercise";
        public static final String SERVICE_ID_34_DETECTION_RUNNING_ONLY_ENABLE = "tracker.exercise";
        public static final String SERVICE_ID_34_DETECTION_LOCATION_WALKING_ENABLE = "tracker.exercise";
        public static final String SERVICE_ID_34_DETECTION_LOCATION_RUNNING_ENABLE = "tracker.exercise";
        public static final String SERVICE_ID_34_DETECTION_LOCATION_CYCLING_ENABLE = "tracker.exercise";
        public static final String SERVICE_ID_34_DETECTION_LOCATION_WALKING_OPTION = "tracker.exercise";
        public static final String SERVICE_ID_34_DETECTION_LOCATION_RUNNING_OPTION = "tracker.exercise";
        public static final String SERVICE_ID_34_DETECTION_LOCATION_CYCLING_OPTION = "tracker.exercise";
        public static final String SERVICE_ID_34_FAVOURITE_LIST_2 = "tracker.exercise";
        public static final String SERVICE_ID_34_WORKOUT_LIST_2 = "tracker.exercise";
        public static final String SERVICE_ID_37_DISCLAIMER_AGREED = "tracker.cycle";
        public static final String SERVICE_ID_37_MOODS_ORDER = "tracker.cycle";
        public static final String SERVICE_ID_37_SYMPTOMS_ORDER = "tracker.cycle";
        public static final String SERVICE_ID_75_DAYSOFWEEK = "tracker.inactive";
        public static final String SERVICE_ID_75_ENDTIMEOFDAY = "tracker.inactive";
        public static final String SERVICE_ID_75_STARTTIMEOFDAY = "tracker.inactive";
        public static final String SERVICE_ID_75_ALERT_ENABLE = "tracker.inactive";
        public static final String SERVICE_ID_72_WEARABLE_IS_CHILD_ACCOUNT = "";
        public static final String SERVICE_ID_CYCLE_FERTILE_WINDOW_PREDICTION = "";
        public static final String SERVICE_ID_CYCLE_PERIOD_PREDICTION = "";
        public static final String SERVICE_ID_WATER_CUP_SETTINGS_CAPABILITY = "";
        /**
         * SERVICE_ID_EXERCISE repeats the 34 service id, and SERVICE_ID_STRESS_BREATH_SETTINGS
         * repeats the 08 one.
         */
        public static final String SERVICE_ID_EXERCISE = "tracker.exercise";
        public static final String SERVICE_ID_STRESS_BREATH_SETTINGS = "tracker.stress";
    }

    /**
     * Fixed sample values for a debug message. DEVICE is a String of digits rather than a number,
     * and VERSION is a double. Because 5.03 has no exact binary form, a computed version compared
     * with == may differ in the last bits. SENDER holds the same text as
     * WearableMessageBodyConstants.WEARABLE_SHOW_ON_MOBILE_SENDER.
     */
    public static class DummyDebugData
    {
        public static final String MESSAGE = "REQUEST";
        public static final String DEVICE = "10048";
        public static final String TYPE = "DATA";
        public static final double VERSION = 5.03;
        public static final String SENDER = "com.samsung.rtosfit.app.shealth.wearable.syncmanager";
        public static final String RECEIVER = "com.samsung.android.app.shealth.wearable.syncmanager";
    }

    /**
     * The ordinals are INVALID 0, WEIGHT_MANAGEMENT 1 and STRESS 2, so inserting a constant before
     * STRESS changes the ordinal of every constant after it.
     * MessageInfoConstants.MSG_REQUEST_MODULE_LIST is a separate int, 3, that shares this name.
     */
    public enum MSG_REQUEST_MODULE_LIST
    {
        INVALID,
        WEIGHT_MANAGEMENT,
        STRESS
    }

    /**
     * Codes 0 to 2 follow the same order as SenderLiterals: 0 pairs with the first literal, 1 with
     * "wearable_manager" and 2 with "wearable". The pairing rests only on these names lining up,
     * since no table here ties them together.
     */
    public static class Sender
    {
        public static final int SHEALTH = 0;
        public static final int WEARABLE_MANAGER = 1;
        public static final int WEARABLE = 2;
    }

    /**
     * The literals are lowercase with underscores. "wearable" is a prefix of "wearable_manager",
     * so a startsWith test for the wearable sender also matches the manager.
     */
    public static class SenderLiterals
    {
        public static final String SENDER_SHEALTH = "shealth";
        public static final String SENDER_WEARABLE_MANAGER = "wearable_manager";
        public static final String SENDER_WEARABLE = "wearable";
    }

    /**
     * The codes run 1 to 4 with no zero, so a default-initialised int field (0) matches none of
     * them.
     */
    public static class WearableMessageType
    {
        public static final int MESSAGE_SUPPORT = 1;
        public static final int MESSAGE_VERSION = 2;
        public static final int MESSAGE_COMRESSION = 3;
        public static final int MESSAGE_SIZE = 4;
    }

    /**
     * Feature numbers are drawn from 1 to 36, with gaps at 4, 5, 7, 11 and 14 to 17, and no value
     * repeats, so each can be a distinct switch label. FLOOR here is 27 while TrackerNumber.FLOOR
     * is 2, so the unqualified name is ambiguous when both are statically imported.
     */
    public static class TrackerFeatures
    {
        public static final int WATER_MINUS_SUPPORT = 2;
        public static final int CAFFINE_MINUS_SUPPORT = 3;
        public static final int SPORT_STATUS_SUPPORT = 6;
        public static final int WATER_AMOUNT_SUPPORT = 8;
        public static final int CAFFINE_AMOUNT_SUPPORT = 9;
        public static final int SOCIAL_MESSAGE = 10;

        public static final int SLEEP_MESSAGE = 12;
        public static final int GOAL_BACK_SYNC = 13;
        public static final int FOOD = 22;

        public static final int WOMEN_HEALTH = 23;
        public static final int CYCLE_MESSAGE = 24;
        public static final int SPORT = 25;

        public static final int HEART_RATE = 26;

        public static final int FLOOR = 27;
        public static final int PEDOMETER_SYNC = 28;
        public static final int STRESS_FEATURE = 29;
        public static final int WATER_FEATURE = 30;
        public static final int AUTO_ACTIVITY_RECOGNITION = 31;
        public static final int WEARABLE_SETTINGS = 32;
        public static final int SOUND_RELAY = 33;
        public static final int DASHBOARD_CONFIG_SYNC = 34;
        public static final int MEASURE_ON_WATCH = 35;
        public static final int DEEP_LINK = 36;

        /**
         * ACTIVITY_RECOGNITION takes 1, apart from the other low numbers, while
         * AUTO_ACTIVITY_RECOGNITION is 31; they are two separate values.
         */
        public static final int ACTIVITY_RECOGNITION = 1;

        /**
         * A separate 1 to 4 numbering whose values overlap the outer class's: WATER 3 here has the
         * same number as CAFFINE_MINUS_SUPPORT, so a tracker number must never be read as a
         * feature number.
         */
        public static class TrackerNumber
        {
            public static final int PEDO_METER = 1;
            public static final int FLOOR = 2;
            public static final int WATER = 3;
            public static final int CAFFEINE = 4;
        }

        /**
         * The four band settings fill 18 to 21, inside the gap between GOAL_BACK_SYNC 13 and FOOD
         * 22.
         */
        public static final int BAND_SETTINGS_HR_PERIOD = 18;
        public static final int BAND_SETTINGS_LOW_HR_ALERT = 19;
        public static final int BAND_SETTINGS_PACE_SETTER = 20;
        public static final int BAND_SETTINGS_HRM_AUTO_VALUE = 21;

    }

    /**
     * Record-type numbers in two bands, 4 to 30 and 112 to 166, plus WEARABLE_SETTINGS at 64.
     * Three pairs share a value: REMOTE_NOTIFICATION_HEADER and EXERCISE_MANUAL are both 27,
     * REMOTE_NOTIFICATION_REQ_BODY and USER_PROFILE_HEIGHT are both 28, and
     * PEDOMETER_BACK_SYNC_HEADER and USER_PROFILE_WEIGHT are both 29. A Java switch cannot list
     * both names of a pair as case labels, and a received 27 alone cannot tell the two apart.
     */
    public static class FeatureDataType
    {
        public static final int MSG_INFO = 4;
        public static final int DEVICE_INFO = 5;
        public static final int PEDO_STEP_COUNT = 7;
        public static final int PEDO_EVENT = 8;
        public static final int PEDO_RECOMMENDATION = 9;
        public static final int HEART_RATE = 10;
        public static final int USER_PROFILE = 11;
        public static final int EXERCISE_AUTO = 12;
        public static final int EXERCISE_PACESETTER = 13;
        public static final int WATER_INTAKE = 14;
        public static final int CAFFEINE_INTAKE = 15;
        public static final int SLEEP = 16;
        public static final int SLEEP_STAGE = 17;
        public static final int SLEEP_DATA = 18;
        /**
         * The four stress types run 19 to 22 in the same order as the Stress, StressHistogram,
         * StressBreathing and StressPreferences classes.
         */
        public static final int STRESS = 19;
        public static final int STRESS_HISTOGRAM = 20;
        public static final int STRESS_BREATHING = 21;
        public static final int STRESS_PREFERENCES = 22;
        /**
         * CALORIES_BURNED 23 is the same number as WeightManagementConstants.CALORIES_BURNED.
         */
        public static final int CALORIES_BURNED = 23;
        public static final int DELETED_DATA = 24;
        public static final int WEARABLE_MSG_HEADER = 25;
        public static final int WEARABLE_MSG_BODY = 26;
        public static final int REMOTE_NOTIFICATION_HEADER = 27;
        public static final int REMOTE_NOTIFICATION_REQ_BODY = 28;
        public static final int PEDOMETER_BACK_SYNC_HEADER = 29;
        public static final int PEDOMETER_BACK_SYNC_BODY = 30;
        /**
         * Because of the shared values 27, 28 and 29, a Map keyed by these ints holds one entry
         * per number, and a second put with the same number replaces the first.
         */
        public static final int USER_PROFILE_HEIGHT = 28;
        public static final int USER_PROFILE_WEIGHT = 29;
        public static final int EXERCISE_MANUAL = 27;
        /**
         * The high band is not in numeric order in the source. Sorted, it uses 112 to 128 and 130
         * to 166, skipping only 129.
         */
        public static final int SHEALTH_BADGE = 150;
        public static final int HEALTH_PREFERENCES = 149;
        public static final int PEDOMETER_DAY_SUMMARY = 147;
        public static final int DAILY_ACTIVITY_GOAL = 148;
        public static final int EXERCISE_RECOVERY_HEART_RATE = 154;
        public static final int EXERCISE_CUSTOM_EXERCISE = 155;
        public static final int EXERCISE_MAX_HEART_RATE = 156;
        public static final int FLOOR_GOAL = 157;
        public static final int MOVE_HOURLY_GOAL = 158;
        public static final int EXERCISE_TIME_GOAL = 159;
        public static final int DYNAMIC_ACTIVE_TIME_GOAL = 160;
        public static final int EXERCISE_CALORIE_GOAL = 161;
        public static final int GOAL_TYPE = 162;
        public static final int CYCLE_CUSTOM_LOG = 163;
        public static final int CYCLE_PREFERRED = 164;
        public static final int HR_ZONE = 165;
        public static final int HR_ZONE_SETTINGS = 166;

        public static final int SLEEP_COMBINED = 137;
        public static final int SLEEP_GOAL = 138;
        public static final int SLEEP_RAW_DATA = 139;
        public static final int SLEEP_SNORING = 140;
        public static final int FLOORS_CLIMBED = 141;
        public static final int CALORIES_BURNED_DETAILS = 127;
        public static final int ACTIVITY_DAY_SUMMARY = 126;
        public static final int ACTIVITY_DAILY_GOAL = 125;
        public static final int ACTIVE_CALORIES_GOAL = 124;

        public static final int CYCLE_FACTOR  = 123;
        public static final int CYCLE_CERVICAL_MUCUS = 122;
        public static final int CYCLE_DAILY_TEMPERATURE = 120;
        public static final int CYCLE_DAILY_TEMPERATURE_RAW = 121;
        public static final int CYCLE_PREDICTION = 119;
        public static final int CYCLE_SYMPTOM = 118;
        public static final int CYCLE_SEXUAL_ACTIVITY = 117;
        public static final int CYCLE_PROFILE = 116;
        public static final int CYCLE_NOTE = 115;
        public static final int CYCLE_MOOD = 114;
        public static final int CYCLE_FLOW = 113;
        public static final int OXYGEN_SATURATION = 112;
        public static final int ALERTED_HEART_RATE = 136;

        public static final int NUTRITION = 135;
        public static final int FOOD_INTAKE = 133;
        public static final int FOOD_INFO = 132;
        public static final int EXCERSISE_WEATHER = 131;
        public static final int EXCERSISE_ROUTE = 130;
        public static final int EXCERSISE = 128;
        public static final int FOOD_GOAL = 134;
        public static final int CYCLE_LH_TEST = 151;
        public static final int SLEEP_COACHING_SESSION = 152;
        public static final int SLEEP_COACHING_MISSION = 153;

        public static final int SOCIAL_FRIENDS = 143;
        public static final int SOCIAL_LEADERBOARD = 144;
        public static final int SOCIAL_GROUP_CHALLENGE = 145;
        public static final int SOCIAL_PUBLIC_CHALLENGE = 146;
        public static final int SOCIAL_SERVICE_STATUS = 142;
        /**
         * WEARABLE_SETTINGS stands alone at 64, far from both bands, and it is not
         * TrackerFeatures.WEARABLE_SETTINGS (32).
         */
        public static final int WEARABLE_SETTINGS = 64;
    }

    /**
     * Its single code, 23, is the same number as FeatureDataType.CALORIES_BURNED.
     */
    public static class WeightManagementConstants
    {
        public static final int CALORIES_BURNED = 23;
    }

    /**
     * Codes 1 to 3. MSG_REQUEST_MODULE_LIST here is the int 3, unrelated to the enum of the same
     * name, whose ordinals are 0 to 2.
     */
    public static class MessageInfoConstants
    {
        public static final int MSG_RESULT = 1;
        public static final int MSG_DETAILED_RESULT = 2;
        public static final int MSG_REQUEST_MODULE_LIST = 3;
    }

    /**
     * Codes 1 to 8 that do not follow the record time layout. START_TIME is 5 and END_TIME is 6
     * here, whereas in the record classes 5 is UPDATE_TIME and 1 and 2 are start and end. Moving a
     * time between a device-info block and a record therefore needs each side's own constant.
     */
    public static class DeviceInfoConstants
    {
        public static final int DEVICE = 1;
        public static final int DEVICE_TYPE = 2;
        public static final int VERSION = 3;
        public static final int LAST_SYNC_TIME = 4;
        public static final int START_TIME = 5;
        public static final int END_TIME = 6;
        public static final int IS_LAST_CHUNK = 7;
        public static final int RESET_TIME = 8;
    }

    /**
     * UPDATE_TIME 5 and DATA_UUID 117 match the record classes, and DATA_TYPE adds 118 next to it.
     * Each of the 21 TYPE_ strings equals an id in DeviceFeaturesLiterals character for character
     * (TYPE_WATER equals the water intake id, for example), so a DATA_TYPE value gives the same
     * equals result against either constant.
     */
    public static class DeletedDataConstants
    {
        public static final int DATA_UUID = 117;
        public static final int DATA_TYPE = 118;
        public static final int UPDATE_TIME = 5;

        /**
         * Java allows switch on String, and these values are compile-time constants, so each can
         * be a case label. Matching is exact and case-sensitive.
         */
        public static final String TYPE_WATER = "com.samsung.health.water_intake";
        public static final String TYPE_CAFFEINE = "com.samsung.health.caffeine_intake";
        public static final String TYPE_EXERCISE = "com.samsung.shealth.exercise";
        public static final String TYPE_PACE_SETTER = "com.samsung.shealth.exercise.pacesetter";
        public static final String TYPE_FOOD_INTAKE = "com.samsung.health.food_intake";
        public static final String TYPE_FOOD_GOAL = "com.samsung.shealth.food_goal";
        public static final String TYPE_FOOD_INFO = "com.samsung.health.food_info";
        public static final String TYPE_FOOD_NUTRITION = "com.samsung.health.nutrition";
        public static final String TYPE_CYCLE_CERVICAL_MUCUS = "com.samsung.health.cycle.cervical_mucus";
        public static final String TYPE_CYCLE_CUSTOM_LOG= "com.samsung.shealth.cycle.custom_log";
        public static final String TYPE_CYCLE_FACTOR = "com.samsung.health.cycle.factor";
        public static final String TYPE_CYCLE_FLOW = "com.samsung.health.cycle.flow";
        public static final String TYPE_CYCLE_MOOD = "com.samsung.health.cycle.mood";
        public static final String TYPE_CYCLE_NOTE = "com.samsung.health.cycle.note";
        public static final String TYPE_CYCLE_PREDICTION = "com.samsung.shealth.cycle.prediction";
        public static final String TYPE_CYCLE_PROFILE = "com.samsung.health.cycle.profile";
        public static final String TYPE_CYCLE_SEXUAL_ACTIVITY = "com.samsung.health.cycle.sexual_activity";
        public static final String TYPE_CYCLE_SYMPTOM = "com.samsung.health.cycle.symptom";
        public static final String TYPE_LH_TEST = "com.samsung.health.cycle.lh_test";
        public static final String TYPE_CYCLE_PREFERED = "com.samsung.shealth.cycle.preferred";
        public static final String TYPE_SOCIAL_GROUP_CHALLENGE = "com.samsung.shealth.social.group_challenge";
    }

    /**
     * Exercise codes in the older layout, at 48 to 60, 73 to 76, 85 and 86. SOURCE_TYPE_MANUAL is
     * 1, the same number as EXERCISE_START_TIME, so the two cannot both be case labels in one
     * switch. SOURCE_TYPE_AUTO is 4.
     */
    public static class ExerciseConstants
    {
        public static final int EXERCISE_START_TIME = 1;
        public static final int EXERCISE_STOP_TIME = 2;
        public static final int TIME_OFFSET = 3;
        public static final int UPDATE_TIME = 5;
        public static final int SOURCE_TYPE_MANUAL = 1;
        public static final int SOURCE_TYPE_AUTO = 4;
        public static final int DURATION = 49;
        /**
         * Apart from the time codes, this layout and ExerciseNewConstants share no numbering.
         * CALORIE is 48 here but 17 there, and DISTANCE is 50 against 19, so a code never carries
         * from one layout to the other.
         */
        public static final int CALORIE = 48;
        public static final int DISTANCE = 50;
        public static final int EXERCISE_TYPE = 51;
        public static final int MAX_SPEED = 52;
        public static final int MEAN_SPEED = 53;
        public static final int MAX_CADENCE = 54;
        public static final int MEAN_CADENCE = 55;
        public static final int MAX_HEART_RATE = 56;
        public static final int MIN_HEART_RATE = 57;
        public static final int MEAN_HEART_RATE = 58;
        /**
         * LIVE_DATA_INTERNAL_NEW sits at 76, after the location and altitude codes, rather than
         * next to LIVE_DATA_INTERNAL at 60.
         */
        public static final int LIVE_DATA = 59;
        public static final int LIVE_DATA_INTERNAL = 60;
        public static final int LIVE_DATA_INTERNAL_NEW = 76;

        /**
         * LOCATION_DATA, MAX_ALTITUDE, MIN_ALTITUDE, COUNT and COUNT_TYPE have the same numbers
         * (73 to 75, 85 and 86) in ExerciseManualConstants, so for these five either class gives
         * the same code.
         */
        public static final int LOCATION_DATA = 73;
        public static final int MAX_ALTITUDE = 74;
        public static final int MIN_ALTITUDE = 75;
        public static final int COUNT = 85;
        public static final int COUNT_TYPE = 86;
    }

    /**
     * Codes at 69 to 73, 80 and 81. EXERCISE_TYPE is 69 here but 51 in ExerciseConstants, and
     * TOTAL_DURATION 73 is the number ExerciseConstants uses for LOCATION_DATA. These codes must
     * be read with this class.
     */
    public static class ExerciseAdditionalConstants
    {
        public static final int EXERCISE_TYPE = 69;
        public static final int POOL_LENGTH = 70;
        public static final int POOL_LENGTH_UNIT = 71;
        public static final int TOTAL_DISTANCE = 72;
        public static final int TOTAL_DURATION = 73;
        public static final int LENGTHS = 80;
        public static final int FLOOR = 81;
    }

    /**
     * The newer exercise layout. It has the time, version and DATA_UUID codes found in most record
     * classes, and its record codes use every number from 16 to 68 exactly once, so the next free
     * code is 69.
     */
    public static class ExerciseNewConstants
    {
        public static final int START_TIME = 1;
        public static final int END_TIME = 2;
        public static final int TIME_OFFSET = 3;
        public static final int UPDATE_TIME = 5;
        public static final int CREATE_SH_VER = 151;
        public static final int MODIFY_SH_VER = 153;
        public static final int DATA_UUID = 117;
        public static final int COMMENT = 16;
        public static final int CALORIE = 17;
        public static final int DURATION = 18;
        public static final int DISTANCE = 19;
        public static final int EXERCISE_TYPE = 20;
        public static final int EXERCISE_CUSTOM_TYPE = 21;
        public static final int COUNT = 22;
        public static final int COUNT_TYPE = 23;
        public static final int ALTITUDE_GAIN = 24;
        public static final int ALTITUDE_LOSS = 25;
        public static final int MAX_SPEED = 26;
        public static final int MEAN_SPEED = 27;
        public static final int MAX_ALTITUDE = 28;
        public static final int MIN_ALTITUDE = 29;
        public static final int INCLINE_DISTANCE = 30;
        public static final int DECLINE_DISTANCE = 31;
        public static final int MAX_CALORICBURN_RATE = 32;
        public static final int MEAN_CALORICBURN_RATE = 33;
        public static final int MAX_CADENCE = 34;
        public static final int MEAN_CADENCE = 35;
        public static final int MAX_HEART_RATE = 36;
        public static final int MIN_HEART_RATE = 37;
        public static final int MEAN_HEART_RATE = 38;
        public static final int MAX_POWER = 39;
        public static final int MEAN_POWER = 40;
        /**
         * MAX_RPM is 42 and MEAN_RPM is 41, the one pair in this class where the mean has the
         * lower number; every other max/mean pair gives the max the lower code.
         */
        public static final int MAX_RPM = 42;
        public static final int MEAN_RPM = 41;
        public static final int VO2_MAX = 43;
        public static final int SWEAT_LOSS = 44;
        public static final int LOCATION_DATA = 45;
        public static final int LIVE_DATA = 46;
        /**
         * PACE_LIVE_DATA takes 58, far from LIVE_DATA at 46. TRACKING_STATUS 59 precedes
         * HEART_RATE_SAMPLE_COUNT 60 numerically although it is listed after it.
         */
        public static final int PACE_LIVE_DATA = 58;
        public static final int CUSTOM = 47;
        public static final int ADDITIONAL = 48;
        public static final int PACE_INFO_ID = 49;
        public static final int PROGRAM_ID = 50;
        public static final int PROGRAM_SCHEDULE_ID = 51;
        public static final int SOURCE_TYPE = 52;
        public static final int MISSION_TYPE = 53;
        public static final int MISSION_VALUE = 54;
        public static final int MISSION_EXTRA_VALUE = 55;
        public static final int COMPLETION_STATUS = 56;
        public static final int REWARD_STATUS = 57;
        public static final int HEART_RATE_SAMPLE_COUNT = 60;
        public static final int TRACKING_STATUS = 59;
        public static final int SUBSET_DATA = 61;
        public static final int HEART_RATE_DEVICEUUID = 62;
        public static final int LIVE_DATA_INTERNAL = 63;
        public static final int LOCATION_DATA_INTERNAL = 64;
        public static final int TOTAL_CALORIE = 65;
        public static final int ADDITIONAL_INTERNAL = 66;
        public static final int SENSING_STATUS = 67;
        public static final int TITLE = 68;
    }

    /**
     * Codes 73 to 75, 85 and 86 mirror ExerciseConstants, and LIVE_DATA_MANUAL 60 is the number
     * ExerciseConstants uses for LIVE_DATA_INTERNAL. INCLINE_DISTANCE 69 and DECLINE_DISTANCE 70
     * differ from ExerciseNewConstants' 30 and 31.
     */
    public static class ExerciseManualConstants
    {
        public static final int LIVE_DATA_MANUAL = 60;
        public static final int LIVE_DATA_MANUAL_DISTANCE = 68;
        public static final int EXERCISE_LIVE_DATA_MANUAL_HR_ONLY = 61;
        public static final int DECLINE_DISTANCE = 70;
        public static final int INCLINE_DISTANCE = 69;
        public static final int ADDITIONAL_LENGTH = 72;
        public static final int ADDITIONAL_SWIMMING_EXTRA = 71; //Swimming
        public static final int LOCATION_DATA = 73;
        public static final int MAX_ALTITUDE = 74;
        public static final int MIN_ALTITUDE = 75;

        public static final int COUNT = 85;
        public static final int COUNT_TYPE = 86;

        /**
         * Pool units are lowercase ("meter", "yard"), while stroke names are capitalised
         * ("Freestyle"). String.equals is case-sensitive, so input must match this exact casing or
         * be compared with equalsIgnoreCase.
         */
        public static final String SWIMMING_EXTRA_POOL_UNIT_METER = "meter";
        public static final String SWIMMING_EXTRA_POOL_UNIT_YARD = "yard";

        /**
         * Six stroke names, including "Unknown" and "Mixed". As compile-time constants they can
         * serve as String switch labels.
         */
        public static final String SWIMMING_EXTRA_POOL_LENGTH_STROKE_BUTTERFLY = "Butterfly";
        public static final String SWIMMING_EXTRA_POOL_LENGTH_STROKE_BACKSTROKE = "Backstroke";
        public static final String SWIMMING_EXTRA_POOL_LENGTH_STROKE_BREASTSTOKE = "Breaststroke";
        public static final String SWIMMING_EXTRA_POOL_LENGTH_STROKE_FREESTYLE = "Freestyle";
        public static final String SWIMMING_EXTRA_POOL_LENGTH_STROKE_UNKNOWN = "Unknown";
        public static final String SWIMMING_EXTRA_POOL_LENGTH_STROKE_MIXED = "Mixed";
    }

    /**
     * After the usual time, version and DATA_UUID codes come EXERCISE_ID 16, HEART_RATE 17,
     * SAMPLING_RATE 18 and CHART_DATA 19. EXERCISE_ID is also 16 in ExerciseWeatherConstants and
     * HrZoneSettingsConstants.
     */
    public static class ExerciseRecoveryHeartRateConstants
    {
        public static final int START_TIME = 1;
        public static final int END_TIME = 2;
        public static final int TIME_OFFSET = 3;
        public static final int UPDATE_TIME = 5;
        public static final int CREATE_SH_VER = 151;
        public static final int MODIFY_SH_VER = 153;
        public static final int EXERCISE_ID = 16;
        public static final int HEART_RATE = 17;
        public static final int CHART_DATA = 19;
        public static final int SAMPLING_RATE = 18;
        public static final int DATA_UUID = 117;
    }


    /**
     * Day summary codes with no STOP_TIME. The record codes use every number from 44 to 78 once,
     * and STREAK_DAY_COUNT 62 sits numerically before ADAPTIVE_GOAL 63 although it is listed after
     * it.
     */
    public static class ActivityDaySummaryConstants
    {
        public static final int START_TIME = 1;
        public static final int TIME_OFFSET = 3;
        public static final int UPDATE_TIME = 5;
        public static final int CREATE_SH_VER = 151;
        public static final int MODIFY_SH_VER = 153;
        public static final int DATA_UUID = 117;
        public static final int DAY_TIME = 44;
        public static final int ACTIVE_TIME = 45;
        public static final int WALK_TIME = 46;
        public static final int RUN_TIME = 47;
        public static final int OTHERS_TIME = 48;
        public static final int STEP_COUNT = 49;
        public static final int CALORIE = 50;
        public static final int DISTANCE = 51;
        public static final int GOAL = 52;
        public static final int TARGET = 53;
        public static final int SCORE = 54;
        public static final int LONGEST_ACTIVE_TIME = 55;
        public static final int LONGEST_IDLE_TIME = 56;
        public static final int EXTRA_DATA = 57;
        public static final int VERSION = 58;
        public static final int IS_GOAL_ACHIEVED = 59;
        public static final int IS_MOST_ACTIVE_ACHIEVED = 60;
        public static final int MOST_ACTIVE_MINUTES = 61;
        public static final int ADAPTIVE_GOAL = 63;
        public static final int STREAK_DAY_COUNT = 62;

        public static final int UNIT_DATA_LIST = 64;
        public static final int ACTIVITY_LIST = 65;
        public static final int HOURLY_DATA_LIST = 66;

        /**
         * MOVE_HOURLY_COUNT, EXERCISE_TIME and DYNAMIC_ACTIVE_TIME (67 to 69) each have a
         * same-named target three higher, at 70 to 72. For example, MOVE_HOURLY_COUNT 67 goes with
         * MOVE_HOURLY_TARGET 70.
         */
        public static final int MOVE_HOURLY_COUNT = 67;
        public static final int EXERCISE_TIME = 68;
        public static final int DYNAMIC_ACTIVE_TIME = 69;

        public static final int MOVE_HOURLY_TARGET = 70;
        public static final int EXERCISE_TIME_TARGET = 71;
        public static final int DYNAMIC_ACTIVE_TIME_TARGET = 72;
        public static final int EXERCISE_CALORIE_TARGET = 73;
        public static final int FLOORS_TARGET = 74;

        /**
         * MOVEMENT_TYPE, DURATION_TYPE and ENERGY_TYPE are 75 to 77 here but 16 to 18 in
         * GoalTypeConstants, so these names must be qualified by class.
         */
        public static final int MOVEMENT_TYPE = 75;
        public static final int DURATION_TYPE = 76;
        public static final int ENERGY_TYPE = 77;
        public static final int FLOOR_COUNT = 78;
    }

    /**
     * Pacesetter codes with no time code. The fields run 62 to 68, with ACTIVITY_TYPE 63 between
     * INFO_ID 62 and PACE_GOAL_TYPE 64, then jump to 78 and 79 for the two totals.
     */
    public static class ExercisePaceSetterConstants
    {
        public static final int DATA_UUID = 117;
        public static final int INFO_ID = 62;
        public static final int PACE_GOAL_TYPE = 64;
        public static final int PACE_TYPE = 65;
        public static final int PACE_DEPRECATED = 66;
        public static final int ACTIVITY_TYPE = 63;
        public static final int PACE_ELEMENT = 67;
        public static final int PACE_NAME = 68;
        public static final int PACE_TOTAL_DISTANCE = 78;
        public static final int PACE_TOTAL_DURATION = 79;
    }
    /**
     * Uses every number from 16 to 26 once. TYPE 24 and VERSION 25 fall between TITLE 23 and GOAL
     * 26 although they are listed after GOAL, and CUSTOM_TYPE 18 and TYPE 24 are separate codes.
     */
    public static class CustomExerciseConstants
    {
        public static final int DATA_UUID = 117;
        public static final int CUSTOM_ID = 16;
        public static final int CUSTOM_NAME = 17;
        public static final int CUSTOM_TYPE = 18;
        public static final int VISIBILITY = 19;
        public static final int PREFERENCE = 20;
        public static final int GPS = 21;
        public static final int MET = 22;
        public static final int TITLE = 23;
        public static final int GOAL = 26;
        public static final int TYPE = 24;
        public static final int VERSION = 25;
        public static final int UPDATE_TIME = 5;
    }

    /**
     * Has START_TIME but no end time, then codes 16 to 32 each used once, starting with
     * EXERCISE_ID 16.
     */
    public static class ExerciseWeatherConstants
    {
        public static final int START_TIME = 1;
        public static final int TIME_OFFSET = 3;
        public static final int UPDATE_TIME = 5;
        public static final int DATA_UUID = 117;


        public static final int EXERCISE_ID = 16;
        public static final int LATITUDE = 17;
        public static final int LONGITUDE = 18;
        public static final int TEMPERATURE_SCALE = 19;
        public static final int TEMPERATURE = 20;
        public static final int PHRASE = 21;
        public static final int WIND_DIRECTION = 22;
        public static final int WIND_SPEED = 23;
        public static final int WIND_SPEED_UNIT = 24;
        public static final int HUMIDITY = 25;
        public static final int ICON_INFO_ID = 26;
        public static final int UV_INDEX = 27;
        public static final int SUNSET_TIME = 28;
        public static final int SUNDOWN_TIME = 29;
        public static final int FORECAST_TIME = 30;
        public static final int TYPE = 31;
        public static final int CONTENT_PROVIDER = 32;
    }

    /**
     * Has no start or end time, only UPDATE_TIME and DATA_UUID, and its fields run 16 to 28 once
     * each. EXERCISE_TYPE is 28 here, 51 in ExerciseConstants and 20 in ExerciseNewConstants.
     */
    public static class ExerciseRouteConstants
    {
        public static final int DATA_UUID = 117;
        public static final int UPDATE_TIME = 5;


        public static final int NAME = 16;
        public static final int DISTANCE = 17;
        public static final int DURATION = 18;
        public static final int ALTITUDE_GAIN = 19;
        public static final int MEAN_GRADE = 20;
        public static final int START_LATITUDE = 21;
        public static final int START_LONGITUDE = 22;
        public static final int END_LATITUDE = 23;
        public static final int END_LONGITUDE = 24;
        public static final int LEVEL = 25;
        public static final int SOURCE_TYPE = 26;
        public static final int SOURCE_DATA = 27;
        public static final int EXERCISE_TYPE = 28;
    }

    /**
     * Has START_TIME, the version pair and DATA_UUID, then fields 16 to 29 once each.
     */
    public static class PedometerDaySummaryConstants
    {
        public static final int START_TIME = 1;
        public static final int TIME_OFFSET = 3;
        public static final int UPDATE_TIME = 5;
        public static final int CREATE_SH_VER = 151;
        public static final int MODIFY_SH_VER = 153;
        public static final int DATA_UUID = 117;


        public static final int DAY_TIME = 16;
        public static final int RECOMMENDATION = 17;
        public static final int STEP_COUNT = 18;
        public static final int WALK_STEP_COUNT = 19;
        public static final int RUN_STEP_COUNT = 20;
        public static final int SPEED = 21;
        public static final int CALORIE = 22;
        public static final int DISTANCE = 23;
        public static final int HEALTHY_STEP = 24;
        public static final int ACTIVE_TIME = 25;
        public static final int BINNING_DATA = 26;
        public static final int ACHIEVEMENT = 27;
        public static final int SOURCE_PACKAGE_NAME = 28;
        public static final int SOURCE_INFO = 29;
    }

    /**
     * Uses SET_TIME 6 where most records have START_TIME 1, and VALUE jumps to 23. DATA_UUID is
     * the usual 117.
     */
    public static class PedometerRecommendationConstants
    {
        public static final int SET_TIME = 6;
        public static final int TIME_OFFSET = 3;
        public static final int UPDATE_TIME = 5;
        public static final int DATA_UUID = 117;


        public static final int VALUE = 23;
    }

    /**
     * No DATA_UUID or version codes. HEALTHY_STEP 22 and TYPE 24 are the only record fields, and
     * 22 is DURATION in PedometerStepCountConstants.
     */
    public static class PedometerEventConstants
    {
        public static final int PEDO_START_TIME = 1;
        public static final int PEDO_STOP_TIME = 2;
        public static final int TIME_OFFSET = 3;
        public static final int UPDATE_TIME = 5;

        public static final int HEALTHY_STEP = 22;
        public static final int TYPE = 24;
    }

    /**
     * Step codes 16 to 23. RUN_STEP_VALUE 20 comes before WALK_STEP_VALUE 21, the reverse of
     * PedometerDaySummaryConstants, where walk is 19 and run is 20.
     */
    public static class PedometerStepCountConstants
    {
        public static final int PEDO_START_TIME = 1;
        public static final int PEDO_STOP_TIME = 2;
        public static final int TIME_OFFSET = 3;
        public static final int UPDATE_TIME = 5;

        public static final int COUNT_VALUE = 16;
        public static final int DISTANCE_VALUE = 17;
        public static final int SPEED_VALUE = 18;
        public static final int CALORIE_VALUE = 19;
        public static final int RUN_STEP_VALUE = 20;
        public static final int WALK_STEP_VALUE = 21;
        public static final int DURATION = 22;
        public static final int VERSION = 23;
    }

    /**
     * Codes 16 to 23 once each after the usual header codes. HEART_RATE 17 and THRESHOLD 18 sit
     * just below MIN 19 and MAX 20.
     */
    public static class AlertedHeartRateConstants
    {
        public static final int START_TIME = 1;
        public static final int STOP_TIME = 2;
        public static final int TIME_OFFSET = 3;
        public static final int UPDATE_TIME = 5;
        public static final int CREATE_SH_VER = 151;
        public static final int MODIFY_SH_VER = 153;
        public static final int DATA_UUID = 117;

        public static final int COMMENT = 16;
        public static final int HEART_RATE = 17;
        public static final int THRESHOLD = 18;
        public static final int MIN = 19;
        public static final int MAX = 20;
        public static final int BINNING_DATA = 21;
        public static final int TAG_ID = 22;
        public static final int SOURCE = 23;
    }

    /**
     * Heart rate codes at 32 to 37, a different base from the 16 that most other record classes
     * start at.
     */
    public static class HeartRateTrackerConstants
    {
        public static final int HEART_RATE_START_TIME = 1;
        public static final int HEART_RATE_STOP_TIME = 2;
        public static final int TIME_OFFSET = 3;
        public static final int UPDATE_TIME = 5;
        public static final int CREATE_SH_VER = 151;
        public static final int MODIFY_SH_VER = 153;

        public static final int ACTUAL_HEART_RATE_VALUE = 32;
        public static final int ACTUAL_HEART_RATE_MIN_VALUE = 33;
        public static final int ACTUAL_HEART_RATE_MAX_VALUE = 34;
        public static final int HEART_BEAT_COUNT = 35;
        public static final int BINNING_DATA = 36;
        public static final int TAG_ID = 37;

        /**
         * Written in hex; its decimal value is 21316, which is what an int logged in decimal will
         * show. The value needs at least two bytes.
         */
        public static final int TAG_ID_RESTING_HR = 0x5344;
    }

    /**
     * SET_TIME is 16 here, not the 6 used by FoodGoalConstants and the goal classes near the end.
     * Bed, wake-up and sleep time follow at 17 to 19.
     */
    public static class SleepGoalConstants
    {
        public static final int SET_TIME = 16;
        public static final int UPDATE_TIME = 5;
        public static final int CREATE_SH_VER = 151;
        public static final int MODIFY_SH_VER = 153;

        public static final int BED_TIME = 17;
        public static final int WAKE_UP_TIME = 18;
        public static final int SLEEP_TIME = 19;
        public static final int DATA_UUID = 117;
    }

    /**
     * DURATION 16 is the only code beyond the header codes.
     */
    public static class SleepSnoringConstants
    {
        public static final int START_TIME = 1;
        public static final int STOP_TIME = 2;
        public static final int TIME_OFFSET = 3;
        public static final int UPDATE_TIME = 5;
        public static final int CREATE_SH_VER = 151;
        public static final int MODIFY_SH_VER = 153;

        public static final int DATA_UUID = 117;
        public static final int DURATION = 16;
    }

    /**
     * SLEEP_DATA is 173 and SLEEP_UUID is 83. SLEEP_UUID has the same number in
     * SleepDataConstants, while in SleepConstants 83 is SLEEP_SCORE.
     */
    public static class SleepRawDataConstants
    {
        public static final int START_TIME = 1;
        public static final int TIME_OFFSET = 3;
        public static final int UPDATE_TIME = 5;
        public static final int CREATE_SH_VER = 151;
        public static final int MODIFY_SH_VER = 153;

        public static final int SLEEP_DATA = 173;
        public static final int DATA_UUID = 117;
        public static final int SLEEP_UUID = 83;
    }

    /**
     * Codes 16 to 40 once each. FACTOR_n is 27 + n, so FACTOR_4 is 31, matching the numbers
     * SleepConstants gives FACTOR_01 to FACTOR_10. TOTAL_REM_DURATION is 40 in both classes.
     */
    public static class SleepCombinedConstant
    {
        public static final int START_TIME = 1;
        public static final int STOP_TIME = 2;
        public static final int TIME_OFFSET = 3;
        public static final int UPDATE_TIME = 5;
        public static final int CREATE_SH_VER = 151;
        public static final int MODIFY_SH_VER = 153;

        public static final int QUALITY = 16;
        public static final int DATA_UUID = 117;
        public static final int EFFICIENCY = 17;
        public static final int HAS_SLEEP_DATA = 18;
        public static final int ORIGINAL_BED_TIME = 19;
        public static final int ORIGINAL_WAKE_UP_TIME = 20;
        public static final int ORIGINAL_EFFICIENCY = 21;
        public static final int SLEEP_SCORE = 22;
        public static final int SLEEP_DURATION = 23;
        public static final int SLEEP_CYCLE = 24;
        public static final int MOVEMENT_AWAKENING = 25;
        public static final int PHYSICAL_RECOVERY = 26;
        public static final int MENTAL_RECOVERY = 27;
        public static final int FACTOR_1 = 28;
        public static final int FACTOR_2 = 29;
        public static final int FACTOR_3 = 30;
        public static final int FACTOR_4 = 31;
        public static final int FACTOR_5 = 32;
        public static final int FACTOR_6 = 33;
        public static final int FACTOR_7 = 34;
        public static final int FACTOR_8 = 35;
        public static final int FACTOR_9 = 36;
        public static final int FACTOR_10 = 37;
        public static final int DATA_VERSION = 38;
        public static final int EXTRA_DATA = 39;
        public static final int TOTAL_REM_DURATION = 40;
    }

    /**
     * Uses SLEEP_START_TIME 1 with no stop time. SLEEP_STATUS 84 is the number SleepConstants uses
     * for IS_CONNECTED_DEVICE_SLEEP_DATA.
     */
    public static class SleepDataConstants
    {
        public static final int SLEEP_START_TIME = 1;
        public static final int TIME_OFFSET = 3;
        public static final int UPDATE_TIME = 5;
        public static final int CREATE_SH_VER = 151;
        public static final int MODIFY_SH_VER = 153;

        public static final int SLEEP_STATUS = 84;
        public static final int DATA_UUID = 117;
        public static final int SLEEP_UUID = 83;
    }

    /**
     * STAGE 82 and SLEEP_ID 85. In SleepConstants 82 is COMBINED_ID, so stage codes must stay with
     * this class.
     */
    public static class SleepStageConstants
    {
        public static final int SLEEP_START_TIME = 1;
        public static final int SLEEP_STOP_TIME = 2;
        public static final int TIME_OFFSET = 3;
        public static final int UPDATE_TIME = 5;
        public static final int CREATE_SH_VER = 151;
        public static final int MODIFY_SH_VER = 153;

        public static final int STAGE = 82;
        public static final int SLEEP_ID = 85;
    }

    /**
     * The data uuid code is called SLEEP_DATA_UUID but holds the usual 117. The record's own codes
     * sit at 80 to 84 and 86, and 85 is not used in this class.
     */
    public static class SleepConstants
    {
        public static final int SLEEP_START_TIME = 1;
        public static final int SLEEP_STOP_TIME = 2;
        public static final int TIME_OFFSET = 3;
        public static final int UPDATE_TIME = 5;
        public static final int CREATE_SH_VER = 151;
        public static final int MODIFY_SH_VER = 153;

        public static final int SLEEP_SCORE = 83;
        public static final int IS_CONNECTED_DEVICE_SLEEP_DATA = 84;
        public static final int SLEEP_DATA_UUID = 117;
        public static final int HAS_SLEEP_DATA = 81;
        public static final int EFFICIENCY = 80;
        public static final int COMBINED_ID = 82;
        public static final int EXTRA_DATA = 86;
        public static final int FACTOR_01 = 28;
        public static final int FACTOR_02 = 29;
        public static final int FACTOR_03 = 30;
        public static final int FACTOR_04 = 31;
        public static final int FACTOR_05 = 32;
        public static final int FACTOR_06 = 33;
        public static final int FACTOR_07 = 34;
        public static final int FACTOR_08 = 35;
        public static final int FACTOR_09 = 36;
        public static final int FACTOR_10 = 37;
        public static final int TOTAL_REM_DURATION = 40;

        /**
         * The extra-data strings are uppercase, and "STATE" is a prefix of both STATE_ values, so
         * match them with equals, not startsWith.
         */
        public static final String SLEEP_EXTRA_STATE = "STATE";
        public static final String SLEEP_EXTRA_STATE_CONT_HR_OFF = "STATE_CONT_HR_OFF";
        public static final String SLEEP_EXTRA_STATE_NOT_ENOUGH_HR = "STATE_NOT_ENOUGH_HR";
        public static final String SLEEP_EXTRA_STAGE = "STAGE";
    }

    /**
     * Two binning kinds, 1 and 3, equal to DeviceFeatureConstants.FEATURE_PEDOMETER (1) and
     * FEATURE_SLEEP (3).
     */
    public static class BinningConstants
    {
        public static final int BINNING_PEDOMETER = 1;

        public static final int BINNING_SLEEP = 3;
    }

    /**
     * Top-level features numbered 1 to 15, each used once.
     */
    public static class DeviceFeatureConstants
    {
        public static final int FEATURE_PEDOMETER = 1;
        public static final int FEATURE_HRM = 2;
        public static final int FEATURE_SLEEP = 3;
        public static final int FEATURE_EXERCISE = 4;
        public static final int FEATURE_CAFFEINE = 5;
        public static final int FEATURE_WATER = 6;
        public static final int FEATURE_PROFILE = 7;
        public static final int FEATURE_SOCIAL = 8;
        public static final int FEATURE_FLOOR = 9;
        public static final int FEATURE_WM = 10;
        public static final int FEATURE_STRESS = 11;
        public static final int FEATURE_SETTINGS = 12;
        public static final int FEATURE_FOOD = 13;
        public static final int FEATURE_CYCLE = 14;
        public static final int FEATURE_DAILY_ACTIVITY = 15;

        /**
         * Numbers 1 to 84, with 19, 37 to 39 and 41 unused. Four numbers have two names each: 58
         * (the two active calorie goal constants), 59 (activity daily goal), 60 (activity day
         * summary) and 61 (calories burned details). Either name gives the same int, but only one
         * of each pair can be a case label in a switch.
         */
        public static class DeviceSubFeatureConstants
        {
            public static final int SHEALTH_TRACKER_PEDOMETER_STEP_COUNT = 1;
            public static final int SHEALTH_TRACKER_PEDOMETER_EVENT = 2;
            public static final int SHEALTH_TRACKER_PEDOMETER_RECOMMENDATION = 3;
            public static final int SHEALTH_REWARD = 4;
            public static final int SHEALTH_TRACKER_HEART_RATE = 5;
            public static final int SHEALTH_SLEEP = 6;
            public static final int SHEALTH_SLEEP_STAGE = 7;
            public static final int SHEALTH_SLEEP_DATA = 8;
            public static final int SHEALTH_SLEEP_GOAL = 9;
            public static final int SHEALTH_EXCERSISE_PHOTO = 10;
            public static final int SHEALTH_EXCERSISE_PROGRAM_SCHEDULE = 11;
            public static final int SHEALTH_EXCERSISE_PROGRAM = 12;
            public static final int SHEALTH_EXCERSISE_WEATHER = 13;
            public static final int SHEALTH_EXCERSISE = 14;
            public static final int SHEALTH_EXCERSISE_PACESETTER = 15;
            public static final int SHEALTH_CAFFINE_INTAKE = 16;
            public static final int SHEALTH_FOOD_GOAL = 17;
            public static final int SHEALTH_WATER_INTAKE = 18;

            public static final int HEALTH_USER_PROFILE = 20;
            public static final int HEALTH_USER_HEIGHT = 21;
            public static final int HEALTH_USER_WEIGHT = 22;
            public static final int HEALTH_USER_ACTIVITY_LEVEL = 23;
            public static final int HEALTH_SOCIAL_LEADERBOARD = 24;
            public static final int HEALTH_SOCIAL_SERVICE_STATUS = 25;
            public static final int HEALTH_SOCIAL_CHALLENGE = 26;
            public static final int HEALTH_SOCIAL_PUBLIC_CHALLENGE_EXTRA = 27;
            public static final int HEALTH_FLOOR_CLIMBED = 28;
            public static final int HEALTH_FLOOR_GOAL = 29;
            public static final int HEALTH_CALORIES_BURNED = 30;
            public static final int HEALTH_FOOD_INFO = 31;
            public static final int HEALTH_FOOD_INTAKE = 32;
            public static final int HEALTH_CALORIES_BALANCE_GOAL = 33;
            public static final int HEALTH_STRESS = 34;
            public static final int HEALTH_STRESS_HISTOGRAM = 35;
            public static final int HEALTH_BREATHING = 36;
            public static final int HEALTH_PREFRENCES = 40;
            public static final int HEALTH_TRACKER_PEDOMETER_DAY_SUMMARY = 42;
            public static final int HEALTH_FEATURE_SETTING = 43;
            public static final int HEALTH_NUTRITION = 44;
            public static final int HEALTH_CYCLE_FLOW = 45;
            public static final int HEALTH_CYCLE_MOOD = 46;
            public static final int HEALTH_CYCLE_NOTE = 47;
            public static final int SHEALTH_CYCLE_PREDICTION = 48;
            public static final int HEALTH_CYCLE_PROFILE = 49;
            public static final int HEALTH_CYCLE_SEXUAL_ACTIVITY = 50;
            public static final int HEALTH_CYCLE_SYMPTOM = 51;
            public static final int HEALTH_DAILY_ACTIVITY_GOAL = 52;
            public static final int SHEALTH_ALERTED_HEART_RATE = 53;
            public static final int SHEALTH_OXYGEN_SATURATION = 54;
            public static final int SHEALTH_SLEEP_COMBINED = 55;
            public static final int SHEALTH_SLEEP_RAW_DATA = 56;
            public static final int SHEALTH_SLEEP_SNORING = 57;
            public static final int HEALTH_ACTIVE_CALORIE_GOAL = 58;
            public static final int SHEALTH_ACTIVE_CALORIES_GOAL = 58;
            public static final int HEALTH_ACTIVITY_DAILY_GOAL = 59;
            public static final int SHEALTH_ACTIVITY_DAILY_GOAL = 59;
            public static final int HEALTH_ACTIVITY_DAY_SUMMARY = 60;
            public static final int SHEALTH_ACTIVITY_DAY_SUMMARY = 60;
            public static final int CALORIES_BURNED_DETAILS = 61;
            public static final int HEALTH_CALORIE_BURNED_DETAILS = 61;
            public static final int SHEALTH_EXCERSISE_ROUTE = 62;
            public static final int SHEALTH_BADGE = 63;
            public static final int HEALTH_SOCIAL_FRIENDS = 64;
            public static final int HEALTH_SOCIAL_GROUP_CHALLENGE = 65;
            public static final int HEALTH_SOCIAL_PUBLIC_CHALLENGE = 66;
            public static final int SHEALTH_CYCLE_DAILY_TEMPERATURE = 67;
            public static final int SHEALTH_CYCLE_DAILY_TEMPERATURE_RAW = 68;
            public static final int HEALTH_CYCLE_CERVICAL_MUCUS = 69;
            public static final int HEALTH_CYCLE_FACTOR = 70;
            public static final int HEALTH_LH_TEST = 71;
            public static final int SHEALTH_PROGRAM_SLEEP_COACHING_SESSION = 72;
            public static final int SHEALTH_PROGRAM_SLEEP_COACHING_MISSION = 73;
            public static final int SHEALTH_EXERCISE_CUSTOM_EXERCISE = 74;
            public static final int HEALTH_EXERCISE_MAX_HEART_RATE = 75;
            public static final int SHEALTH_GOAL_TYPE = 76;
            public static final int SHEALTH_MOVE_HOURLY_GOAL = 77;
            public static final int SHEALTH_EXERCISE_TIME_GOAL = 78;
            public static final int SHEALTH_DYNAMIC_ACTIVE_TIME_GOAL = 79;
            public static final int SHEALTH_EXERCISE_CALORIE_GOAL = 80;
            public static final int SHEALTH_CYCLE_CUSTOM_LOG = 81;
            public static final int SHEALTH_CYCLE_PREFERRED = 82;
            public static final int SHEALTH_EXERCISE_HR_ZONE = 83;
            public static final int SHEALTH_EXERCISE_HR_ZONE_SETTINGS = 84;
        }
    }

    /**
     * VERSION 3, DEVICE_TYPE 2 and RECEIVER 133 are the same three numbers as in
     * RemoteNotificationHeaderConstants, AllStepWearableMessageHeaderConstants and
     * SoundRelayWMGConstants. RECEIVER_ values repeat: 1 is both the mobile-to-wearable sleep
     * receiver and the wearable-to-mobile sound relay receiver, and 2 is the opposite pair. A
     * receiver number alone therefore does not pick out one constant.
     */
    public static class WearableMessageHeaderConstants
    {
        public static final int RECEIVER_SLEEP_WEARABLE_TO_MOBILE = 2;
        public static final int RECEIVER_SLEEP_MOBILE_TO_WEARABLE = 1;
        public static final int RECEIVER_SPORT_WEARABLE_TO_MOBILE = 3;
        public static final int WEARABLE_MSG_HEADER_VERSION = 3;
        public static final int WEARABLE_MSG_HEADER_DEVICE_TYPE = 2;
        /**
         * 133 is above 127, so cast to a Java byte it would become -123; it is kept as an int.
         */
        public static final int WEARABLE_MSG_HEADER_RECEIVER = 133;
        public static final int RECEIVER_SHEALTH_HOME_WEARABLE_TO_MOBILE = 4;
        public static final int RECEIVER_TIZEN_GEAR_SHEALTH_SOUND_RELAY_MOBILE_TO_WEARABLE = 2;
        public static final int RECEIVER_MOBILE_SHEALTH_SOUND_RELAY_WEARABLE_TO_MOBILE = 1;
        public static final int RECEIVER_WEAR_SHEALTH_REMOTE_DEEPLINK = 5;
        /**
         * The heart rate (8), SpO2 (6) and stress (7) receivers and SPORT 9 extend the 1 to 5
         * receivers without repeating them.
         */
        public static final int RECEIVER_SHEALTH_TRACKER_HEART_RATE = 8;
        public static final int RECEIVER_SHEALTH_TRACKER_SPO2 = 6;
        public static final int RECEIVER_SHEALTH_TRACKER_STRESS = 7;
        public static final int RECEIVER_SHEALTH_TRACKER_SPORT = 9;
        /**
         * WEARABLE_TRACKER_SPORT_RECEIVER holds the same text as
         * WearableMessageBodyConstants.WEARABLE_SPORT_STATUS_RECEIVER.
         */
        public static final String WEARABLE_TRACKER_SPORT_RECEIVER = "com.samsung.mobile.app.shealth.sport";
        public static final String WEARABLE_TRACKER_SPORT_RESPONSE_RECEIVER = "com.samsung.tizengear.app.shealth.sport";
        public static final String WEARABLE_ON_DEMAND_MEASURE_RECEIVER = "com.samsung.android.wear.shealth.message_handler.remote_deep_link";
        public static final String WEARABLE_ON_DEMAND_RESPONSE_RECEIVER_HEART_RATE = "com.samsung.mobile.app.shealth.heartrate";
        public static final String WEARABLE_ON_DEMAND_RESPONSE_RECEIVER_STRESS = "com.samsung.mobile.app.shealth.tracker.stress";
        public static final String WEARABLE_ON_DEMAND_RESPONSE_RECEIVER_SPO2 = "com.samsung.mobile.app.shealth.tracker.spo2";
    }

    /**
     * Body keys and values in parallel string and int forms. The ints form separate numberings per
     * purpose that overlap freely: STATUS_VALUE_, RUNNING_STATUS_, WM_ results, MSG_ kinds,
     * ACTION_ codes and the body field codes from 128 up. An int is meaningful only within the
     * family it was read as.
     */
    public static class WearableMessageBodyConstants
    {
        /**
         * The MSG_ codes line up with these strings by name: "request" 5, "response" 7,
         * "remote_control" 9, "measurement" 6, "Exercising_Status" 3 and "Exercise_Status" 8. Case
         * varies, and the two status strings differ only in "ing" against "e", so exact equals is
         * needed.
         */
        public static final String WEARABLE_MSG_REQUEST = "request";
        public static final String WEARABLE_MSG_RESPONSE = "response";
        public static final String WEARABLE_MSG_REMOTE_CONTROL = "remote_control";
        public static final String WEARABLE_MSG_MEASUREMENT = "measurement";
        public static final String WEARABLE_MSG_EXERCISING_STATUS = "Exercising_Status";
        public static final String WEARABLE_MSG_EXERCISE_STATUS = "Exercise_Status";
        public static final String WEARABLE_SPORT_STATUS_SENDER = "com.samsung.rtosfit.app.shealth.sport";
        public static final String WEARABLE_SPORT_STATUS_RECEIVER = "com.samsung.mobile.app.shealth.sport";
        public static final String WEARABLE_SLEEP_WEARABLE_LITERAL = "com.samsung.wearable.app.shealth.sleep";
        public static final String WEARABLE_SHEALTH_HOME_SENDER = "com.samsung.wear.app.shealth.home";
        public static final String WEARABLE_SHEALTH_HOME_RECEIVER = "com.samsung.mobile.app.shealth.home";
        public static final String WEARABLE_SLEEP_HEALTH_LITERAL = "com.samsung.mobile.app.shealth.sleep";
        public static final String TIZEN_GEAR_SHEALTH_WEARING_STATUS = "com.samsung.wear.app.shealth.wearableframework";
        public static final String MOBILE_SHEALTH_WEARING_STATUS = "com.samsung.android.app.shealth.wearableframework";
        public static final String TIZEN_GEAR_SHEALTH_SOUND_RELAY = "com.samsung.tizengear.app.shealth.sound_relay";
        public static final String MOBILE_SHEALTH_SOUND_RELAY = "com.samsung.mobile.app.shealth.sound_relay";

        /**
         * WEARABLE_MSG_ACTION is capitalised "Action", unlike the lowercase "action" in
         * SleepBroadcastingConstants.WEARABLE_BODY_ACTION; equals treats them as different keys.
         */
        public static final String WEARABLE_MSG_ACTION = "Action";
        /**
         * These three are not final, so they are read at run time, can be reassigned, and cannot
         * be used as String switch labels. Their initial values equal
         * HealthPreferences.SERVICE_ID_05_MEASURE_PERIOD, SERVICE_ID_10_MEASURE_PERIOD and
         * SERVICE_ID_08_MEASURE_PERIOD.
         */
        public static String ID1_HEART_RATE = "tracker.heartrate";
        public static String ID2_SPO2 = "tracker.spo2";
        public static String ID3_STRESS = "tracker.stress";
        /**
         * COMMAND_STOP_STRING and STATUS_STOP are both "stop", yet COMMAND_STOP is 0 and
         * STATUS_VALUE_STOP is 1. The same word maps to a different int depending on whether it is
         * read as a command or as a status.
         */
        public static final String COMMAND_STOP_STRING = "stop";
        public static final String STATUS_START = "start";
        public static final String STATUS_STOP = "stop";
        public static final String STATUS_RUNNING = "running";
        public static final String STATUS_PAUSED = "paused";
        public static final String STATUS_STOPPED = "stopped";
        public static final String STATUS_SUCCESS = "success";
        public static final String STATUS_FAIL = "fail";

        /**
         * The STATUS_VALUE_ ints overlap: 0 is both RUNNING and START, 1 both STOPPED and STOP,
         * and 2 both PAUSED and SUCCESS; only FAIL 3 is unique. The two names in each pair cannot
         * both be case labels in one switch.
         */
        public static final int COMMAND_STOP = 0;
        public static final int STATUS_VALUE_RUNNING = 0;
        public static final int STATUS_VALUE_PAUSED = 2;
        public static final int STATUS_VALUE_STOPPED = 1;
        public static final int STATUS_VALUE_START= 0;
        public static final int STATUS_VALUE_STOP = 1;
        public static final int STATUS_VALUE_SUCCESS = 2;
        public static final int STATUS_VALUE_FAIL = 3;
        /**
         * RUNNING_STATUS_ gives PAUSED 1 and STOPPED 2, the reverse of STATUS_VALUE_PAUSED 2 and
         * STATUS_VALUE_STOPPED 1. For example, "paused" becomes 1 through RUNNING_STATUS_PAUSED
         * but 2 through STATUS_VALUE_PAUSED.
         */
        public static final int RUNNING_STATUS_RESUMED = 0;
        public static final int RUNNING_STATUS_PAUSED = 1;
        public static final int RUNNING_STATUS_STOPPED = 2;


        /**
         * These strings pair by name with MSG_SLEEP_REQUEST 1 and MSG_SLEEP_RESPONSE 2.
         */
        public static final String SLEEP_REQUEST = "sleep_request";
        public static final String SLEEP_RESPONSE = "sleep_response";

        /**
         * These strings pair by name with ACTION_AWAKE 1 and ACTION_NOTIFY_STATUS 2.
         */
        public static final String SLEEP_ACTION_AWAKE = "awake";
        public static final String SLEEP_ACTION_NOTIFY_STATUS = "notify_status";

        public static final int MSG_SLEEP_REQUEST = 1;
        public static final int MSG_SLEEP_RESPONSE = 2;
        public static final int MSG_EXERCISING_STATUS = 3;
        public static final int MSG_ACTION = 4;
        public static final int MSG_REQUEST = 5;
        public static final int MSG_MEASUREMENT = 6;
        public static final int MSG_RESPONSE = 7;
        public static final int MSG_EXERCISE_STATUS = 8;
        public static final int MSG_REMOTE_CONTROL = 9;

        /**
         * Counting INTENT_ACTION_VIEW (7), the ACTION_ ints use each number from 1 to 10 once.
         * Their string forms are spread over SLEEP_ACTION_, ACTION_STRING_ and plain ACTION_
         * names.
         */
        public static final int ACTION_AWAKE = 1;
        public static final String ACTION_STRING_POWER_SAVING_MODE = "power_saving_mode";
        public static final String ACTION_STRING_RING_CONNECTION_STATUS = "ring_connection_status";
        /**
         * These two are Strings despite lacking the ACTION_STRING_ prefix. By name, their int
         * partners are ACTION_NOTIFY_SLEEP_AVAILABLE_DATA 10 and
         * ACTION_LOCATION_PERMISSION_ALLOWED 6.
         */
        public static final String ACTION_NOTIFY_SLEEP_AVAILABLE = "notify_sleep_available";
        public static final String ACTION_GET_LOCATION_PERMISSION_ALLOWED ="get_location_permission_allowed";

        public static final int ACTION_POWER_SAVING_MODE = 8;
        public static final int ACTION_RING_CONNECTION_STATUS = 9;
        public static final int ACTION_NOTIFY_SLEEP_AVAILABLE_DATA = 10;
        public static final int ACTION_NOTIFY_STATUS = 2;
        public static final int ACTION_VIEW = 3;
        public static final int ACTION_START = 4;
        public static final int ACTION_END = 5;
        public static  final int ACTION_LOCATION_PERMISSION_ALLOWED = 6;


        /**
         * This holds the same text as Android's Intent.ACTION_VIEW, so it equals the action of
         * intents built with that platform constant. INTENT_ACTION_VIEW 7 is a different number
         * from ACTION_VIEW 3.
         */
        public static final String ACTION_ANDROID_INTENT_ACTION_VIEW = "android.intent.action.VIEW";
        public static final int INTENT_ACTION_VIEW = 7;

        /**
         * ACTION_SPORT_START is the same "start" as STATUS_START, and ACTION_SPORT_END is "end",
         * not "stop".
         */
        public static final String ACTION_SPORT_START = "start";
        public static final String ACTION_SPORT_END = "end";

        /**
         * "SUCCESS".equals("success") is false, so these two spellings are distinct keys.
         * RESULT_SUCCESS has the same text as ActionResult.SUCCESS, and the lowercase one matches
         * STATUS_SUCCESS.
         */
        public static final String RESULT_SUCCESS = "SUCCESS";
        public static final String RESULT_SUCCESS_LOWER_CASE = "success";
        public static final String RESULT_ERROR = "ERROR";
        public static final String ILLEGAL_ARGUMENT = "ILLEGAL_ARGUMENT";
        public static final String ILLEGAL_STATE = "ILLEGAL_STATE";


        /**
         * "paused" and "stopped" also appear as STATUS_PAUSED and STATUS_STOPPED, while "resumed"
         * appears only here. A received "paused" therefore fits both string families, and the int
         * it maps to depends on the family.
         */
        public static final String RUNNING_STATUS_PAUSED_STRING = "paused";
        public static final String RUNNING_STATUS_STOPPED_STRING = "stopped";
        public static final String RUNNING_STATUS_RESUMED_STRING = "resumed";

        /**
         * The strings and ints share the order 0 to 3: "exercise_disabled" 0, "ongoing" 1,
         * "other_app_ongoing" 2, "able_to_start" 3. "ongoing" is a suffix of "other_app_ongoing",
         * so endsWith would match both.
         */
        public static final String STATUS_DETAIL_EXERCISE_DISABLED_STRING = "exercise_disabled";
        public static final String STATUS_DETAIL_ONGOING_STRING = "ongoing";
        public static final String STATUS_DETAIL_OTHER_APP_ONGOING_STRING = "other_app_ongoing";
        public static final String STATUS_DETAIL_ABLE_TO_START_STRING = "able_to_start";

        public static final int STATUS_DETAIL_EXERCISE_DISABLED = 0;
        public static final int STATUS_DETAIL_ONGOING = 1;
        public static final int STATUS_DETAIL_OTHER_APP_ONGOING = 2;
        public static final int STATUS_DETAIL_ABLE_TO_START = 3;

        /**
         * WM_ results 0 to 3 follow the order of RESULT_SUCCESS, RESULT_ERROR, ILLEGAL_ARGUMENT
         * and ILLEGAL_STATE. Success is 0 here, 2 as STATUS_VALUE_SUCCESS and 0 as
         * SoundRelayWMGConstants.Result.VALUE_SUCCESS, so success has no single int across
         * families.
         */
        public static final int WM_RESULT_SUCCESS = 0;
        public static final int WM_RESULT_ERROR = 1;
        public static final int WM_ILLEGAL_ARGUMENT = 2;
        public static final int WM_ILLEGAL_STATE = 3;

        /**
         * The receiver and sender strings differ in one path segment. CyclePredictionWMGConstants
         * holds same-named int codes for the header, body, sender and receiver.
         */
        public static final String CYCLE_PREDICTION_WMSG_RECEIVER_LITERAL = "com.samsung.mobile.app.shealth.cycle";
        public static final String CYCLE_PREDICTION_WMSG_SENDER_LITERAL = "com.samsung.tizengear.app.shealth.cycle";

        /**
         * Body field codes from 128 to 161, each used once, with WM_ON_DEMAND_TRACKER inside the
         * run. 133 and 138 to 143 are not used in this class, and 133 is the header RECEIVER code.
         * All are above 127, so they fit an unsigned byte (0 to 255) but not a signed Java byte,
         * and they are kept as ints.
         */
        public static final int WEARABLE_MSG_BODY_MESSAGE = 128;
        public static final int WEARABLE_MSG_BODY_ACTION = 129;
        public static final int WEARABLE_MSG_BODY_WAS_SLEEPING = 130;
        public static final int WEARABLE_MSG_BODY_RESULT = 131;
        public static final int WEARABLE_MSG_BODY_STATUS = 132;
        /**
         * PARAMS_DATA_UUID takes 152 although it is listed among 128 to 137. PARAMS_VIEW 145
         * precedes PARAMS_SRC 146 numerically though listed after it.
         */
        public static final int WEARABLE_MSG_BODY_PARAMS_DATA_UUID = 152;
        public static final int WEARABLE_MSG_BODY_HAS_SLEEP = 134;
        public static final int WEARABLE_MSG_BODY_PROTOCOL_VERSION = 135;
        public static final int WEARABLE_MSG_BODY_SERVICE_ID = 136;
        public static final int WEARABLE_MSG_BODY_TARGET_ID = 137;
        public static final int WEARABLE_MSG_BODY_DEVICE_ID = 144;
        public static final int WEARABLE_MSG_BODY_PARAMS_SRC = 146;
        public static final int WEARABLE_MSG_BODY_PARAMS_VIEW = 145;
        public static final int WEARABLE_MSG_BODY_PARAMS_IS_SUCCESS = 151;

        public static final int WEARABLE_MSG_BODY_SPORT_STATUS = 147;
        public static final int WEARABLE_MSG_BODY_PARAMS_VALUE = 148;
        public static final int WEARABLE_MSG_BODY_PARAMS_VERSION = 149;
        public static final int WEARABLE_MSG_BODY_PARAMS_EXERCISE_TYPE = 154;
        public static final int WEARABLE_MSG_BODY_PARAMS_STATUS_DETAIL = 153;
        public static final int WEARABLE_MSG_BODY_PARAMS_DISABLED_REASON = 155;
        public static final int WEARABLE_MSG_BODY_PARAMS_IS_CONNECTED = 156;
        public static final int WEARABLE_MSG_BODY_PARAMS_IS_BODY_DETECTED = 157;
        public static final int WEARABLE_MSG_BODY_PARAMS_IS_SLEEPING = 158;
        public static final int WEARABLE_MSG_BODY_PARAMS_IS_PSM_PLUS_MODE = 159;
        public static final int WEARABLE_MSG_BODY_PARAMS_RUNNING_STATUS = 160;
        public static final int WEARABLE_MSG_BODY_PARAMS_COMMAND = 161;
        /**
         * WM_ON_DEMAND_TRACKER fills 150, between PARAMS_VERSION 149 and PARAMS_IS_SUCCESS 151.
         */
        public static final int WM_ON_DEMAND_TRACKER = 150;


        /**
         * This target equals TARGET_ID + "." + PARAM_VIEW: "settings.band" + "." +
         * "manage_exercises" gives "settings.band.manage_exercises". PARAM_VIEW and
         * PARAM_VEW_EXCERCISE hold the same text, and SENDER matches DummyDebugData.SENDER.
         */
        public static final String WEARABLE_SHOW_ON_MOBILE_MODEN_TARGET = "settings.band.manage_exercises";
        public static final String WEARABLE_SHOW_ON_MOBILE_PARAM_VIEW = "manage_exercises";
        public static final String WEARABLE_SHOW_ON_MOBILE_PARAM_VEW_EXCERCISE = "manage_exercises";
        public static final String WEARABLE_SHOW_ON_MOBILE_SENDER = "com.samsung.rtosfit.app.shealth.wearable.syncmanager";
        public static final String WEARABLE_SHOW_ON_MOBILE_RECEIVER = "com.samsung.android.app.shealth.wearable.launch";
        public static final String WEARABLE_SHOW_ON_MOBILE_TARGET_ID ="settings.band";
        public static final String WEARABLE_SHOW_ON_MOBILE_SERVICE_ID = "app.main";
        /**
         * This action is the lowercase "view", not the Android action string held in
         * ACTION_ANDROID_INTENT_ACTION_VIEW.
         */
        public static final String WEARABLE_SHOW_ON_MOBILE_ACTION = "view";
    }

    /**
     * The same three numbers as the wearable message header: VERSION 3, DEVICE_TYPE 2 and
     * RN_RECEIVER 133.
     */
    public static class RemoteNotificationHeaderConstants
    {
        public static final int VERSION = 3;
        public static final int DEVICE_TYPE = 2;
        public static final int RN_RECEIVER = 133;
    }

    /**
     * Codes 1 to 9 and 16 to 20. TEMPLATE_ID 1 precedes VERSION 2 numerically though listed after
     * it.
     */
    public static class RemoteNotificationReqBodyConstants
    {
        public static final int VERSION = 2;
        public static final int TEMPLATE_ID = 1;
        public static final int CHALLENGE_ID = 3;
        public static final int CHALLENGE_TYPE = 4;
        public static final int TITLE = 5;
        public static final int CONTENT = 6;
        public static final int IMAGE_URI = 7;
        public static final int BUTTON_TEXT = 8;
        public static final int DEEP_LINK_URI = 9;
        public static final int CHANNEL_ID = 16;
        public static final int CHANNEL_NAME = 17;
        public static final int NOTIFICATION_ID = 18;
        public static final int NOTIFICATION_EXTRA = 19;
        public static final int NOTIFICATION_TAG = 20;
    }

    /**
     * Identical numbers to RemoteNotificationHeaderConstants, field for field.
     */
    public static class AllStepWearableMessageHeaderConstants
    {
        public static final int VERSION = 3;
        public static final int DEVICE_TYPE = 2;
        public static final int RN_RECEIVER = 133;
    }

    /**
     * Codes 16 to 19. BINNING_DATA is 17 here, while PedometerDaySummaryConstants.BINNING_DATA is
     * 26.
     */
    public static class AllStepWearableMessageConstants
    {
        public static final int RECOMMENDATION_DATA = 16;
        public static final int BINNING_DATA = 17;
        public static final int DATE = 18;
        public static final int MESSAGE = 19;
    }

    /**
     * Body codes 16 to 20, with TIME_OFFSET 17 and VERSION 18 between DATE 16 and TYPE 19, then
     * block codes 32, 33, 35 and 36. SoundRelayWMGConstants uses 34 and 35 for its header and
     * body, so CYCLE_PREDICTION_WMSG_SENDER and SOUND_RELAY_WMSG_BODY share 35.
     */
    public static class CyclePredictionWMGConstants
    {
        public static final int DATE = 16;
        public static final int TYPE = 19;
        public static final int MESSAGE = 20;
        public static final int TIME_OFFSET = 17;
        public static final int VERSION = 18;

        public static final int CYCLE_PREDICTION_WMSG_HEADER = 32;
        public static final int CYCLE_PREDICTION_WMSG_BODY = 33;
        public static final int CYCLE_PREDICTION_WMSG_SENDER = 35;
        public static final int CYCLE_PREDICTION_WMSG_RECEIVER = 36;
    }

    /**
     * Lists the header triple in reverse order (RN_RECEIVER 133, DEVICE_TYPE 2, VERSION 3) with
     * the same values as the other header classes. The body codes run 16 to 24 once each.
     */
    public static class SoundRelayWMGConstants
    {
        public static final int RN_RECEIVER = 133;
        public static final int DEVICE_TYPE = 2;
        public static final int VERSION = 3;

        public static final int SOUND_RELAY_WMSG_MESSAGE = 16;
        public static final int SOUND_RELAY_WMSG_ASK_LANG_CODE_LIST = 17;
        public static final int SOUND_RELAY_WMSG_TTS_LOCAL = 18;
        public static final int SOUND_RELAY_WMSG_TTS_EN = 19;
        public static final int SOUND_RELAY_WMSG_AUDIO_ID = 20;
        public static final int SOUND_RELAY_WMSG_STATUS = 21;
        public static final int SOUND_RELAY_WMSG_RESP_LANG_CODE_LIST = 22;
        public static final int SOUND_RELAY_WMSG_RESULT = 23;
        public static final int SOUND_RELAY_WMSG_REASON = 24;

        /**
         * HEADER 34 and BODY 35 follow the cycle prediction block codes 32 and 33.
         */
        public static final int SOUND_RELAY_WMSG_HEADER = 34;
        public static final int SOUND_RELAY_WMSG_BODY = 35;


        /**
         * Kinds 0 to 3 with string names in the same order: "AskSoundRelayStatus" 0, "RequestTTS"
         * 1, "RequestAudio" 2, "SoundRelayStatus" 3. "SoundRelayStatus" is a suffix of
         * "AskSoundRelayStatus", so endsWith or contains would match both.
         */
        public static class Message
        {
            public static final int KEY_ASK_SOUND_RELAY_STATUS = 0;
            public static final int KEY_REQUEST_TTS = 1;
            public static final int KEY_REQUEST_AUDIO = 2;
            public static final int KEY_SOUND_RELAY_STATUS = 3;

            public static final String VALUE_ASK_SOUND_RELAY_STATUS = "AskSoundRelayStatus";
            public static final String VALUE_REQUEST_TTS = "RequestTTS";
            public static final String VALUE_REQUEST_AUDIO = "RequestAudio";
            public static final String VALUE_SOUND_RELAY_STATUS = "SoundRelayStatus";
        }

        /**
         * 0 and 1 pair with "success" and "fail", the same texts as
         * WearableMessageBodyConstants.STATUS_SUCCESS and STATUS_FAIL, whose ints there are 2 and
         * 3.
         */
        public static class Result
        {
            public static final int VALUE_SUCCESS = 0;
            public static final int VALUE_FAIL = 1;

            public static final String RESULT_SUCCESS = "success";
            public static final String RESULT_FAIL = "fail";
        }
    }

    /**
     * Times held as int, with MILLISEC_IN_HOUR folded at compile time to 60 * 60 * 1000 =
     * 3,600,000. Products stay int unless cast: 596 hours give 2,145,600,000, but 597 hours give
     * 2,149,200,000, which exceeds Integer.MAX_VALUE (2,147,483,647) and wraps to -2,145,767,296.
     * Multiply as long, for example 597L * MILLISEC_IN_HOUR, for large counts.
     */
    public static class TimeConstant
    {
        public static final int MILLISEC_IN_HOUR = 60 * 60 * 1000;
        public static final int MILLISEC_IN_MIN = 60000;
        /**
         * 59,000 is MILLISEC_IN_MIN minus 1,000 ms, one second short of a minute.
         */
        public static final int MILLISEC_IN_MIN_MINUS_ONE = 59000;
        /**
         * SEC_IN_MIN times 1,000 gives MILLISEC_IN_MIN: 60 * 1000 = 60,000.
         */
        public static final int SEC_IN_MIN = 60;
    }

    /**
     * KEY 161 and NUM_OF_KEY 160 are the only record codes; the nested keys are numbered in their
     * own space.
     */
    public static class UserProfileConstants
    {
        public static final int UPDATE_TIME = 5;
        public static final int KEY = 161;
        public static final int NUM_OF_KEY = 160;
        public static final int CREATE_SH_VER = 151;
        public static final int MODIFY_SH_VER = 153;

        /**
         * Keys 1 to 12, each used once and starting at 1, so 0 matches none of them. WEIGHT 2 and
         * HEIGHT 4 are unrelated to User_Profile_Weight_Constants.WEIGHT 164 and
         * User_Profile_Height_Constants.HEIGHT 163.
         */
        public static class UserProfileKeys
        {
            public static final int GENDER = 1;
            public static final int WEIGHT = 2;
            public static final int WEIGHT_UNIT = 3;
            public static final int HEIGHT = 4;
            public static final int HEIGHT_UNIT = 5;
            public static final int BIRTHDAY = 6;
            public static final int DISTANCE_UNIT = 7;
            public static final int TEMPERATURE_UNIT = 8;
            public static final int WATER_UNIT = 9;
            public static final int BLOOD_PRESSURE_UNIT = 10;
            public static final int STRESS_AVERAGE = 11;
            public static final int DASHBOARD_CONFIG = 12;
        }
    }

    /**
     * Only UPDATE_TIME 5 and HSERVICE_ID_LIST 16.
     */
    public static class UserProfileDashboardConfigConstants
    {
        public static final int UPDATE_TIME = 5;
        public static final int HSERVICE_ID_LIST = 16;
    }

    /**
     * AMOUNT 161 and UNIT_AMOUNT 162 follow the usual start, end, offset, update and DATA_UUID
     * codes. DeletedDataConstants holds separate TYPE_WATER and TYPE_CAFFEINE strings.
     */
    public static class WaterCaffeineIntakeDataConstants
    {
        public static final int START_TIME = 1;
        public static final int END_TIME = 2;
        public static final int TIME_OFFSET = 3;
        public static final int UPDATE_TIME = 5;
        public static final int AMOUNT = 161;
        public static final int UNIT_AMOUNT = 162;
        public static final int DATA_UUID = 117;
    }

    /**
     * Codes 16 to 30 once each, with VERSION 21 between ACTIVE_TIME 20 and ACTIVE_CALORIES_GOAL
     * 22.
     */
    public static class CaloriesBurnDetailsConstants
    {
        public static final int START_TIME = 1;
        public static final int TIME_OFFSET = 3;
        public static final int UPDATE_TIME = 5;
        public static final int VERSION = 21;
        public static final int DAY_TIME = 16;
        public static final int ACTIVE_CALORIE = 17;
        public static final int REST_CALORIES = 18;
        public static final int TEF_CALORIE = 19;
        public static final int ACTIVE_TIME = 20;
        public static final int ACTIVE_CALORIES_GOAL = 22;
        public static final int EXTRA_DATA = 23;
        public static final int HEIGHT = 24;
        public static final int WEIGHT = 25;
        public static final int GENDER = 26;
        public static final int AGE = 27;
        public static final int ACTIVITY_LEVEL = 28;
        public static final int STEP_COUNT = 29;
        public static final int ACTIVITY_LIST = 30;
        public static final int DATA_UUID = 117;
    }

    /**
     * DAY_TIME, ACTIVE_CALORIE, REST_CALORIES, TEF_CALORIE and ACTIVE_TIME are 112 to 116 here but
     * 16 to 20 in CaloriesBurnDetailsConstants. The names match while the numbers do not, and this
     * class has no time codes.
     */
    public static class CaloriesBurntConstants
    {
        public static final int DAY_TIME = 112;
        public static final int ACTIVE_CALORIE = 113;
        public static final int REST_CALORIES = 114;
        public static final int TEF_CALORIE = 115;
        public static final int ACTIVE_TIME = 116;
        public static final int CREATE_SH_VER = 151;
        public static final int MODIFY_SH_VER = 153;


    }

    /**
     * AMOUNT 16, SPOTTING 17, CUSTOM 18. CUSTOM has a different number across the cycle classes:
     * 16 in sexual activity, 17 in cervical mucus, note and custom log, 18 here and in mood,
     * factor and preferred, and 19 in profile. It must always be qualified.
     */
    public static class CycleFlowConstants
    {
        public static final int DATA_UUID = 117;
        public static final int START_TIME = 1;
        public static final int END_TIME = 2;
        public static final int TIME_OFFSET = 3;
        public static final int UPDATE_TIME = 5;

        public static final int AMOUNT = 16;
        public static final int SPOTTING = 17;
        public static final int CUSTOM = 18;
    }

    /**
     * DATA_VERSION is 17 here and in CycleSymptomConstants, but 26 in CyclePredictionConstants.
     */
    public static class CycleMoodConstants
    {
        public static final int DATA_UUID = 117;
        public static final int START_TIME = 1;
        public static final int END_TIME = 2;
        public static final int TIME_OFFSET = 3;
        public static final int UPDATE_TIME = 5;

        public static final int MOOD = 16;
        public static final int DATA_VERSION = 17;
        public static final int CUSTOM = 18;
    }

    /**
     * Only START_TIME with no end time, and a single record code, CUSTOM 16.
     */
    public static class CycleSexualActivityConstants
    {
        public static final int DATA_UUID = 117;
        public static final int START_TIME = 1;
        public static final int TIME_OFFSET = 3;
        public static final int UPDATE_TIME = 5;

        public static final int CUSTOM = 16;
    }

    /**
     * No time codes except UPDATE_TIME. PERIOD 17 and CYCLE 18 are one above
     * CyclePredictionConstants' PERIOD 16 and CYCLE 17, so the same names shift by one between the
     * two classes.
     */
    public static class CycleProfileConstants
    {
        public static final int DATA_UUID = 117;
        public static final int UPDATE_TIME = 5;

        public static final int LAST_START_DATE = 16;
        public static final int PERIOD = 17;
        public static final int CYCLE = 18;
        public static final int CUSTOM = 19;
    }

    /**
     * Codes 16 to 27 once each, with START_TIME but no end or offset code.
     */
    public static class CyclePredictionConstants
    {
        public static final int DATA_UUID = 117;
        public static final int START_TIME = 1;
        public static final int UPDATE_TIME = 5;
        public static final int PERIOD = 16;
        public static final int CYCLE = 17;
        public static final int MENSTRUATION_START_DATE = 18;
        public static final int MENSTRUATION_END_DATE = 19;
        public static final int FERTILE_WINDOW_START_DATE = 20;
        public static final int FERTILE_WINDOW_END_DATE = 21;
        public static final int OVULATION_DATE = 22;
        public static final int ORIGINAL_PERIOD_PREDICTION_DATE = 23;
        public static final int OVULATION_STATUS = 24;
        public static final int SOURCE = 25;
        public static final int DATA_VERSION = 26;
        public static final int UNREALISTIC_MENSTRUATION = 27;
    }

    /**
     * FACTOR 16, METHOD 17 and CUSTOM 18 after the full set of time codes.
     */
    public static class CycleFactorDataConstants
    {
        public static final int DATA_UUID = 117;
        public static final int START_TIME = 1;
        public static final int END_TIME = 2;
        public static final int TIME_OFFSET = 3;
        public static final int UPDATE_TIME = 5;

        public static final int FACTOR = 16;
        public static final int METHOD = 17;
        public static final int CUSTOM = 18;
    }

    /**
     * QUALITY is 16 here and also 16 in SleepCombinedConstant; a code means something only within
     * its own class.
     */
    public static class CycleCervicalMucusDataConstants
    {
        public static final int DATA_UUID = 117;
        public static final int START_TIME = 1;
        public static final int TIME_OFFSET = 3;
        public static final int UPDATE_TIME = 5;

        public static final int QUALITY = 16;
        public static final int CUSTOM = 17;
    }

    /**
     * Codes 16 to 27 once each, after the four time codes and before DATA_UUID 117.
     */
    public static class BadgeConstants
    {
        public static final int START_TIME = 1;
        public static final int END_TIME = 2;
        public static final int TIME_OFFSET = 3;
        public static final int UPDATE_TIME = 5;

        public static final int KEY = 16;
        public static final int CONTROLLER_ID = 17;
        public static final int NUMBER_OF_STREAK = 18;
        public static final int EXERCISE_TYPE = 19;
        public static final int EXERCISE_DATA_UUID = 20;
        public static final int SLEEP_COACHING_SESSION_UUID = 21;
        public static final int PROGRAM_ID = 22;
        public static final int STATUS = 23;
        public static final int EXTRA_DATA = 24;
        public static final int SOURCE_PKG_NAME = 25;
        public static final int DEVICE_TYPE = 26;
        public static final int IS_SHOWN = 27;

        public static final int DATA_UUID = 117;
    }

    /**
     * No start or end time codes; START_DATE 16 and END_DATE 17 are ordinary record codes here.
     * The session fields run 16 to 22.
     */
    public static class SleepCoachingSessionDataConstants
    {
        public static final int UPDATE_TIME = 5;
        public static final int CREATE_SH_VER = 151;
        public static final int MODIFY_SH_VER = 153;
        public static final int DATA_UUID = 117;

        public static final int START_DATE = 16;
        public static final int END_DATE = 17;
        public static final int TYPE = 18;
        public static final int IS_REPORT_READ = 19;
        public static final int DATA_VERSION = 20;
        public static final int MISSION_COUNT = 21;
        public static final int CONTENTS_VERSION = 22;
    }

    /**
     * Codes 16 to 23 once each, with the version pair and DATA_UUID but no time code besides
     * UPDATE_TIME.
     */
    public static class SleepCoachingMissionDataConstants
    {
        public static final int UPDATE_TIME = 5;
        public static final int CREATE_SH_VER = 151;
        public static final int MODIFY_SH_VER = 153;
        public static final int DATA_UUID = 117;

        public static final int SESSION_ID = 16;
        public static final int DAY_INDEX = 17;
        public static final int IS_DONE = 18;
        public static final int MISSION_ID = 19;
        public static final int ANSWER = 20;
        public static final int PRIORITY = 21;
        public static final int IS_KEY_HABIT = 22;
        public static final int DATA_VERSION = 23;
    }

    /**
     * FLOOR is 16 here; ExerciseAdditionalConstants.FLOOR is 81, a different code with the same
     * name.
     */
    public static class FloorsClimbedConstants
    {
        public static final int START_TIME = 1;
        public static final int STOP_TIME = 2;
        public static final int TIME_OFFSET = 3;
        public static final int UPDATE_TIME = 5;
        public static final int DATA_UUID = 117;
        public static final int FLOOR = 16;
        public static final int RAW_DATA = 17;
    }

    /**
     * Its own codes start at 6, directly after CREATE_TIME 4 and UPDATE_TIME 5, and run from
     * COMMENT 6 to CUSTOM 13. CALORIE 7 and AMOUNT 9 are listed out of numeric order.
     */
    public static class FoodIntakeConstants
    {
        public static final int START_TIME = 1;
        public static final int TIME_OFFSET = 3;
        public static final int UPDATE_TIME = 5;
        public static final int CREATE_SH_VER = 151;
        public static final int MODIFY_SH_VER = 153;
        public static final int CREATE_TIME = 4;
        public static final int DATA_UUID = 117;

        public static final int CALORIE = 7;
        public static final int COMMENT = 6;
        public static final int NAME = 8;
        public static final int FOOD_INFO_ID = 11;
        public static final int MEAL_TYPE = 12;
        public static final int CUSTOM = 13;
        public static final int AMOUNT = 9;
        public static final int UNIT = 10;
    }

    /**
     * SET_TIME 6 and goal codes 7 to 9, then COMMENT jumps to 16, whereas
     * FoodIntakeConstants.COMMENT is 6.
     */
    public static class FoodGoalConstants
    {
        public static final int SET_TIME = 6;
        public static final int TIME_OFFSET = 3;
        public static final int UPDATE_TIME = 5;
        public static final int CREATE_TIME = 4;
        public static final int DATA_UUID = 117;

        public static final int GOAL_TYPE = 7;
        public static final int GOAL_VALUE = 8;
        public static final int GOAL_BY = 9;
        public static final int COMMENT = 16;
    }

    /**
     * Codes 6 to 26 once each. The same nutrients sit higher in FoodInfoConstants. TOTAL_FAT
     * through PROTEIN are 6 more there (TOTAL_FAT 9 becomes 15), and CHOLESTEROL through
     * ADDED_SUGAR are 7 more (SODIUM 19 becomes 26), so no single offset converts between the two
     * classes.
     */
    public static class FoodNutritionConstants
    {
        public static final int START_TIME = 1;
        public static final int TIME_OFFSET = 3;
        public static final int UPDATE_TIME = 5;
        public static final int CREATE_SH_VER = 151;
        public static final int MODIFY_SH_VER = 153;
        public static final int CREATE_TIME = 4;
        public static final int DATA_UUID = 117;
        public static final int MEAL_TYPE = 6;
        public static final int CALORIE = 7;
        public static final int TITLE = 8;
        public static final int TOTAL_FAT = 9;
        public static final int SATURATED_FAT = 10;
        public static final int POLYSATURATED_FAT = 11;
        public static final int MONOSATURATED_FAT = 12;
        public static final int TRANS_FAT = 13;
        public static final int CARBOHYDRATE = 14;
        public static final int DIETARY_FIBER = 15;
        public static final int SUGAR = 16;
        public static final int PROTEIN = 17;
        public static final int CHOLESTEROL = 18;
        public static final int SODIUM = 19;
        public static final int POTASSIUM = 20;
        public static final int VITAMIN_A = 21;
        public static final int VITAMIN_C = 22;
        public static final int CALCIUM = 23;
        public static final int IRON = 24;
        public static final int VITAMIN_D = 25;
        public static final int ADDED_SUGAR = 26;
    }

    /**
     * Codes 6 to 34 once each. UNIT_COUNT_PER_CALORIE, though listed last, takes 24 between
     * PROTEIN 23 and CHOLESTEROL 25, which accounts for the offset from FoodNutritionConstants
     * changing from 6 to 7.
     */
    public static class FoodInfoConstants
    {
        public static final int UPDATE_TIME = 5;
        public static final int CREATE_TIME = 4;
        public static final int DATA_UUID = 117;
        public static final int PROVIDER_FOOD_ID = 6;
        public static final int NAME = 7;
        public static final int INFO_PROVIDER = 8;
        public static final int CALORIE = 9;
        public static final int DESCRIPTION = 10;
        public static final int METRIC_SERVICE_AMOUNT = 11;
        public static final int METRIC_SERVICE_UNIT = 12;
        public static final int SERVING_DESCRIPTION = 13;
        public static final int DEFAULT_NUMBER_OF_SERVING_UNIT = 14;
        public static final int TOTAL_FAT = 15;
        public static final int SATURATED_FAT = 16;
        public static final int POLYSATURATED_FAT = 17;
        public static final int MONOSATURATED_FAT = 18;
        public static final int TRANS_FAT = 19;
        public static final int CARBOHYDRATE = 20;
        public static final int DIETARY_FIBER = 21;
        public static final int SUGAR = 22;
        public static final int PROTEIN = 23;
        public static final int CHOLESTEROL = 25;
        public static final int SODIUM = 26;
        public static final int POTASSIUM = 27;
        public static final int VITAMIN_A = 28;
        public static final int VITAMIN_C = 29;
        public static final int CALCIUM = 30;
        public static final int IRON = 31;
        public static final int VITAMIN_D = 32;
        public static final int ADDED_SUGAR = 33;
        public static final int CUSTOM = 34;
        public static final int UNIT_COUNT_PER_CALORIE = 24;
    }
    /**
     * Fields 24 to 53 once each. TIME_OFFSET is 52 here rather than the 3 it is in the record
     * classes, so the same name means different codes in different classes.
     */
    public static class SocialUserConstants
    {
        public static final int TEL = 29;
        public static final int ID = 30;
        public static final int NAME = 31;
        public static final int IMAGE_URL = 32;
        public static final int LV = 33;
        public static final int LLT = 34;
        public static final int LUT = 35;
        public static final int LAST_UPDATE_TIME = 36;
        public static final int SINCE = 37;
        public static final int CCODE = 38;
        public static final int DEVICE_TYPE = 39;
        public static final int VER = 40;
        public static final int MSG_RX_LV = 41;
        public static final int SA_PUBLIC = 42;
        public static final int IS_DISSABLED = 43;
        public static final int RESTRICTED = 44;
        public static final int CN = 45;
        public static final int PNC = 46;
        public static final int MSISDN = 47;

        public static final int IS_FRIEND = 48;
        public static final int CONNECT_METHOD = 49;
        public static final int IS_BLOCKED = 50;
        public static final int IS_FAV = 51;
        public static final int TIME_OFFSET = 52;
        public static final int WDL = 53;

        /**
         * The five public-visibility codes, 24 to 28, are listed after the rest although they are
         * numerically the lowest.
         */
        public static final int CHAL_PUBLIC_LV = 28;

        public static final int PUBLIC_LV = 26;
        public static final int IS_PUBLIC = 25;
        public static final int IS_CHAL_PUBLIC = 27;
        public static final int FRIENDS_PUBLIC = 24;
    }

    /**
     * VALUE 16, LAST_UPDATE_TIME 17, RANKING 18, USER 19. LAST_UPDATE_TIME is 36 in
     * SocialUserConstants.
     */
    public static class SocialRankingConstants
    {
        public static final int RANKING = 18;
        public static final int VALUE = 16;
        public static final int LAST_UPDATE_TIME = 17;
        public static final int USER = 19;
    }

    /**
     * TOTAL 7, RANKING 8 and ME 9 continue directly after SocialLeaderboardConstants.BODY at 6.
     * RANKING here is not SocialRankingConstants.RANKING (18).
     */
    public static class SocialLeaderboardBody200Constants
    {
        public static final int TOTAL = 7;
        public static final int ME = 9;
        public static final int RANKING = 8;
    }

    /**
     * Codes 1 to 3 mean TYPE, MY_VALUE and LAST_SYNC_TIME here, not the start, end and offset
     * times they mean in record classes. CREATE_TIME 4, UPDATE_TIME 5 and DATA_UUID 117 keep their
     * usual numbers.
     */
    public static class SocialLeaderboardConstants
    {
        public static final int UPDATE_TIME = 5;
        public static final int CREATE_TIME = 4;
        public static final int DATA_UUID = 117;
        public static final int LAST_SYNC_TIME = 3;
        public static final int MY_VALUE = 2;
        public static final int TYPE = 1;
        public static final int BODY = 6;
    }

    /**
     * Uses 1 to 12 once each, with CREATE_TIME 4 and UPDATE_TIME 5 inside that run. STATUS 1, UID
     * 2 and DEVICE_TYPE 3 take the low numbers.
     */
    public static class SocialFrinedConstants
    {
        public static final int UPDATE_TIME = 5;
        public static final int CREATE_TIME = 4;
        public static final int DATA_UUID = 117;
        public static final int DEVICE_TYPE = 3;
        public static final int UID = 2;
        public static final int STATUS = 1;
        public static final int BLOCKED = 11;
        public static final int DISPLAY_NAME = 10;
        public static final int INVITATION_ALLOWED = 9;
        public static final int IMAGE_URL = 8;
        public static final int LEVEL = 7;
        public static final int GDPR_RESTRICTED = 6;
        public static final int NICK_NAME = 12;
    }

    /**
     * STATUS 1 and SERVICE_TYPE 2, plus the usual create, update and DATA_UUID codes.
     */
    public static class SocialServiceStatusConstants
    {
        public static final int UPDATE_TIME = 5;
        public static final int CREATE_TIME = 4;
        public static final int DATA_UUID = 117;
        public static final int SERVICE_TYPE = 2;
        public static final int STATUS = 1;
    }

    /**
     * LAST_SYNC_TIME is 3, as in the leaderboard, and BODY is 16 rather than the leaderboard's 6.
     */
    public static class SocialPublicChallengeConstants
    {
        public static final int UPDATE_TIME = 5;
        public static final int CREATE_TIME = 4;
        public static final int DATA_UUID = 117;
        public static final int LAST_SYNC_TIME = 3;
        public static final int BODY = 16;
    }

    /**
     * ST 7 and PUB_CHALS 8; the per-challenge fields in SocialPubChalFieldConstants start at 17.
     */
    public static class SocialPublicChallengeBodyConstants
    {
        public static final int PUB_CHALS = 8;
        public static final int ST = 7;
    }

    /**
     * Fields 17 to 29 once each. ME 29 is followed directly by SocialMeConstants at 30 to 34, so
     * the two sets do not overlap.
     */
    public static class SocialPubChalFieldConstants
    {
        public static final int PC_ID = 17;
        public static final int STATUS = 18;
        public static final int TITLE = 23;
        public static final int START = 19;
        public static final int FINISH = 20;
        public static final int DEAD_LINE = 21;
        public static final int CLOSE = 22;
        public static final int NO_OF_ACHIEVERS = 26;
        public static final int NO_OF_PARTITCIPANTS = 25;
        public static final int GOAL = 24;
        public static final int BADGE_IMG_URL = 27;
        public static final int JOINED = 28;
        public static final int ME = 29;
    }

    /**
     * Codes 61 to 69 once each; SocialPXpChangeConstants continues at 70 and 71.
     */
    public static class SocialItpsConstants
    {
        public static final int NO = 61;
        public static final int DEADLINE = 62;
        public static final int GOAL = 63;
        public static final int DESC = 64;
        public static final int DESC2 = 65;
        public static final int DESC3 = 66;
        public static final int DLURL = 67;
        public static final int DLURL2 = 68;
        public static final int DLURL3 = 69;
    }

    public static class SocialPXpChangeConstants
    {
        public static final int XP_LNC = 70;
        public static final int REASON = 71;
    }



    /**
     * Codes 30 to 34. RANKING is 30 here, 8 in SocialLeaderboardBody200Constants and 18 in
     * SocialRankingConstants.
     */
    public static class SocialMeConstants
    {
        public static final int RANKING = 30;
        public static final int SCORE = 31;
        public static final int PERCENTILE = 32;
        public static final int INTERM_ACHIEVED = 33;
        public static final int USER_ID = 34;
    }

    /**
     * Fields 20 to 36 once each, starting one after SocialGroupChallengeConstants.BODY (19). NCID
     * is 28 here and 17 in that class.
     */
    public static class SocialGroupChallengeBodyConstants
    {
        public static final int CAN = 20;
        public static final int CREATED = 21;
        public static final int END = 22;
        public static final int FINAL_SYNC = 23;
        public static final int FINISHED = 24;
        public static final int GOAL = 25;
        public static final int HOST = 26;
        public static final int ME = 27;
        public static final int NCID = 28;
        public static final int START = 29;
        public static final int STARTED = 30;
        public static final int TITLE = 31;
        public static final int TYPE = 32;
        public static final int NON_PARTICIPANTS = 33;
        public static final int PARTICIPANT = 34;
        public static final int TCID = 35;
        public static final int TEAM = 36;
    }


    /**
     * TYPE 16, NCID 17, RESOURCE 18 and BODY 19, plus create, update and DATA_UUID, with no start
     * or end times.
     */
    public static class SocialGroupChallengeConstants
    {
        public static final int UPDATE_TIME = 5;
        public static final int CREATE_TIME = 4;
        public static final int DATA_UUID = 117;
        public static final int TYPE = 16;
        public static final int NCID = 17;
        public static final int RESOURCE = 18;
        public static final int BODY = 19;
    }


    /**
     * MOVEMENT_TYPE, DURATION_TYPE and ENERGY_TYPE are 16 to 18, after SET_TIME 6, TIME_OFFSET 3,
     * UPDATE_TIME 5 and DATA_UUID 117.
     */
    public static class GoalTypeConstants
    {
        public static final int SET_TIME = 6;
        public static final int TIME_OFFSET = 3;
        public static final int UPDATE_TIME = 5;
        public static final int DATA_UUID = 117;

        public static final int MOVEMENT_TYPE = 16;
        public static final int DURATION_TYPE = 17;
        public static final int ENERGY_TYPE = 18;
    }

    /**
     * This class and the next four goal classes have identical members and values: SET_TIME 6,
     * TIME_OFFSET 3, UPDATE_TIME 5, DATA_UUID 117 and VALUE 16. The same numbers therefore read
     * any of the five.
     */
    public static class FloorGoalConstants
    {
        public static final int SET_TIME = 6;
        public static final int TIME_OFFSET = 3;
        public static final int UPDATE_TIME = 5;
        public static final int DATA_UUID = 117;

        public static final int VALUE = 16;
    }

    public static class MoveHourlyGoalConstants
    {
        public static final int SET_TIME = 6;
        public static final int TIME_OFFSET = 3;
        public static final int UPDATE_TIME = 5;
        public static final int DATA_UUID = 117;

        public static final int VALUE = 16;
    }

    public static class DynamicActiveTimeGoalConstants
    {
        public static final int SET_TIME = 6;
        public static final int TIME_OFFSET = 3;
        public static final int UPDATE_TIME = 5;
        public static final int DATA_UUID = 117;

        public static final int VALUE = 16;
    }

    public static class ExerciseTimeGoalConstants
    {
        public static final int SET_TIME = 6;
        public static final int TIME_OFFSET = 3;
        public static final int UPDATE_TIME = 5;
        public static final int DATA_UUID = 117;

        public static final int VALUE = 16;
    }

    public static class ExerciseCalorieGoalConstants
    {
        public static final int SET_TIME = 6;
        public static final int TIME_OFFSET = 3;
        public static final int UPDATE_TIME = 5;
        public static final int DATA_UUID = 117;

        public static final int VALUE = 16;
    }

    /**
     * There is no SET_TIME 6 here; the set time is record code 16, followed by TYPE 17 and VALUE
     * 18. VALUE is 18 here but 16 in the five goal classes above.
     */
    public static class DailyActivityGoalConstants
    {
        public static final int TIME_OFFSET = 3;
        public static final int UPDATE_TIME = 5;
        public static final int DATA_UUID = 117;

        public static final int SET_TIME = 16;
        public static final int TYPE = 17;
        public static final int VALUE = 18;
    }

    /**
     * Uses START_TIME 1 instead of SET_TIME, and VALUE is 43.
     */
    public static class ActiveCalorieGoalConstants
    {
        public static final int START_TIME = 1;
        public static final int TIME_OFFSET = 3;
        public static final int UPDATE_TIME = 5;
        public static final int DATA_UUID = 117;

        public static final int VALUE = 43;
    }

    /**
     * SYMPTOM 16 and DATA_VERSION 17 after the start, offset, update and DATA_UUID codes.
     */
    public static class CycleSymptomConstants
    {
        public static final int START_TIME = 1;
        public static final int TIME_OFFSET = 3;
        public static final int UPDATE_TIME = 5;
        public static final int DATA_UUID = 117;

        public static final int SYMPTOM = 16;
        public static final int DATA_VERSION = 17;
    }

    public static class CycleNoteConstants
    {
        public static final int START_TIME = 1;
        public static final int TIME_OFFSET = 3;
        public static final int UPDATE_TIME = 5;
        public static final int DATA_UUID = 117;

        public static final int NOTE = 16;
        public static final int CUSTOM = 17;
    }

    public static class CycleLHTestConstants
    {
        public static final int START_TIME = 1;
        public static final int TIME_OFFSET = 3;
        public static final int UPDATE_TIME = 5;
        public static final int DATA_UUID = 117;

        public static final int RESULT = 16;
    }

    public static class CycleCustomLogConstants
    {
        public static final int START_TIME = 1;
        public static final int TIME_OFFSET = 3;
        public static final int UPDATE_TIME = 5;
        public static final int DATA_UUID = 117;

        public static final int NAME = 16;
        public static final int CUSTOM = 17;
    }

    /**
     * No time code besides UPDATE_TIME. Codes 16 to 21 are used once each, with CUSTOM 18 between
     * LOG_LIST 17 and CUSTOM_LOG_LIST 19.
     */
    public static class CyclePreferredConstants
    {
        public static final int UPDATE_TIME = 5;
        public static final int DATA_UUID = 117;

        public static final int KEY = 16;
        public static final int LOG_LIST = 17;
        public static final int CUSTOM = 18;
        public static final int CUSTOM_LOG_LIST = 19;
        public static final int ALL_LOGS_FREQUENCY = 20;
        public static final int FREQUENT_LOGS_LIST = 21;
    }

    /**
     * Codes 16 to 20 after the start, offset, create, update, version and DATA_UUID codes. AT is
     * 18 and ANT 19 here, while ExerciseMaxHRConstants has AT_HEART_RATE 17 and ANT_HEART_RATE 18.
     */
    public static class HrZoneConstants
    {
        public static final int START_TIME = 1;
        public static final int TIME_OFFSET = 3;
        public static final int UPDATE_TIME = 5;
        public static final int CREATE_TIME = 4;
        public static final int CREATE_SH_VER = 151;
        public static final int MODIFY_SH_VER = 153;
        public static final int DATA_UUID = 117;

        public static final int MAX_HR_CUSTOM = 16;
        public static final int MAX_HR_AUTO = 17;
        public static final int AT = 18;
        public static final int ANT = 19;
        public static final int VERSION = 20;
    }

    /**
     * EXERCISE_ID 16, ZONE_TYPE 17 and VERSION 18; VERSION is 20 in HrZoneConstants.
     */
    public static class HrZoneSettingsConstants
    {
        public static final int START_TIME = 1;
        public static final int TIME_OFFSET = 3;
        public static final int UPDATE_TIME = 5;
        public static final int CREATE_TIME = 4;
        public static final int CREATE_SH_VER = 151;
        public static final int MODIFY_SH_VER = 153;
        public static final int DATA_UUID = 117;

        public static final int EXERCISE_ID = 16;
        public static final int ZONE_TYPE = 17;
        public static final int VERSION = 18;
    }

    /**
     * MAX_HEART_RATE is 16 here, 36 in ExerciseNewConstants and 56 in ExerciseConstants.
     */
    public static class ExerciseMaxHRConstants
    {
        public static final int START_TIME = 1;
        public static final int TIME_OFFSET = 3;
        public static final int UPDATE_TIME = 5;
        public static final int DATA_UUID = 117;

        public static final int MAX_HEART_RATE = 16;
        public static final int AT_HEART_RATE = 17;
        public static final int ANT_HEART_RATE = 18;
    }

    /**
     * Uses DATA_UUID_32 119 in place of the DATA_UUID 117 of other records. HEIGHT 163 is its one
     * record code and its only difference from User_Profile_Weight_Constants.
     */
    public static class User_Profile_Height_Constants
    {
        public static final int START_TIME = 1;
        public static final int TIME_OFFSET = 3;
        public static final int UPDATE_TIME = 5;
        public static final int CREATE_SH_VER = 151;
        public static final int MODIFY_SH_VER = 153;
        public static final int CREATE_TIME = 4;
        public static final int DATA_UUID_32 = 119;

        public static final int HEIGHT = 163;
    }

    /**
     * Matches the height class code for code, with WEIGHT 164 in place of HEIGHT 163.
     */
    public static class User_Profile_Weight_Constants
    {

        public static final int START_TIME = 1;
        public static final int TIME_OFFSET = 3;
        public static final int UPDATE_TIME = 5;
        public static final int CREATE_SH_VER = 151;
        public static final int MODIFY_SH_VER = 153;
        public static final int CREATE_TIME = 4;
        public static final int DATA_UUID_32 = 119;

        public static final int WEIGHT = 164;
    }

    /**
     * Each result string equals the name of a Type constant, so mResultMap.get(name) and
     * Type.valueOf(name).ordinal() give the same number for all ten names. For an unknown name the
     * map returns null, which throws NullPointerException if unboxed to int, while Type.valueOf
     * throws IllegalArgumentException. A null name makes ConcurrentHashMap.get throw
     * NullPointerException.
     */
    public static class ActionResult
    {
        public static final String INVALID = "INVALID";
        public static final String SUCCESS = "SUCCESS";
        public static final String OOM_ERROR = "OOM_ERROR";
        public static final String IO_ERROR = "IO_ERROR";
        public static final String PARSING_ERROR = "PARSING_ERROR";
        public static final String OOBE_ERROR = "OOBE_ERROR";
        public static final String CAPABILITY_ERROR = "CAPABILITY_ERROR";
        public static final String TIME_OUT_ERROR = "TIME_OUT_ERROR";
        public static final String UNKNOWN_ERROR = "UNKNOWN_ERROR";
        public static final String VALIDATION_ERROR = "VALIDATION_ERROR";

        // Maps each result name to the ordinal of its Type
        public static Map<String, Integer> mResultMap = new ConcurrentHashMap<String, Integer>()
        {
            {
                // The anonymous ConcurrentHashMap subclass fills itself in an instance initializer
                // while the static field is set, so the map is complete before class
                // initialisation finishes and any caller can read it. Values are ordinals, so
                // INVALID maps to 0, SUCCESS to 1 and IO_ERROR to 3.
                put(INVALID, Type.INVALID.ordinal());
                put(SUCCESS, Type.SUCCESS.ordinal());
                put(OOM_ERROR, Type.OOM_ERROR.ordinal());
                put(IO_ERROR, Type.IO_ERROR.ordinal());
                put(PARSING_ERROR, Type.PARSING_ERROR.ordinal());
                put(OOBE_ERROR, Type.OOBE_ERROR.ordinal());
                put(CAPABILITY_ERROR, Type.CAPABILITY_ERROR.ordinal());
                put(TIME_OUT_ERROR, Type.TIME_OUT_ERROR.ordinal());
                put(UNKNOWN_ERROR, Type.UNKNOWN_ERROR.ordinal());
                put(VALIDATION_ERROR, Type.VALIDATION_ERROR.ordinal());
            }
        };

        /**
         * Declaration order fixes the ordinals that mResultMap stores, from 0 for INVALID to 9 for
         * VALIDATION_ERROR. Inserting or reordering a constant shifts every later value, so any
         * int result stored elsewhere would then name a different Type.
         */
        public enum Type
        {
            INVALID,
            SUCCESS,
            OOM_ERROR,
            IO_ERROR,
            PARSING_ERROR,
            OOBE_ERROR,
            CAPABILITY_ERROR,
            TIME_OUT_ERROR,
            UNKNOWN_ERROR,
            VALIDATION_ERROR
        }
    }

    /**
     * Java bytes are signed, so header values of 0x80 and above appear as negatives: -126 is 0x82
     * and -123 is 0x85. In most pairs the response is the request plus 0x40: 1 gives 65, 3 gives
     * 67, 4 gives 68, -123 (0x85) gives -59 (0xC5), -121 gives -57 and -119 gives -55. SYNC_DATA
     * differs: its request -126 (0x82) pairs with 66 (0x42). Compare received bytes either
     * unmasked on both sides or masked with & 0xFF on both sides.
     */
    public static class AcknowledgementReqRes
    {
        /**
         * The three names are spelled exactly like their constants and pair by name with the
         * CHECK_STATUS, REQUEST_DATA and SYNC_DATA header bytes.
         */
        public static final String CHECK_STATUS = "CHECK_STATUS";
        public static final String REQUEST_DATA = "REQUEST_DATA";
        public static final String SYNC_DATA = "SYNC_DATA";

        public static final byte CHECK_STATUS_REQ_HEADER = 1;
        public static final byte CHECK_STATUS_RES_HEADER = 65;
        public static final byte REQUEST_DATA_REQ_HEADER = 3;
        public static final byte REQUEST_DATA_RES_HEADER = 67;
        public static final byte SYNC_DATA_REQ_HEADER = -126;
        public static final byte SYNC_DATA_RES_HEADER = 66;
        public static final byte WEARABLE_MSG_REQ_HEADER = 4;
        public static final byte WEARABLE_MSG_RES_HEADER = 68;
        public static final byte REMOTE_NOTI_REQ_HEADER = -123;
        public static final byte REMOTE_NOTI_RES_HEADER = -59;
        public static final byte PEDOMETER_BACK_SYNC_REQ_HEADER = -121;
        public static final byte PEDOMETER_BACK_SYNC_RES_HEADER = -57;
        public static final byte SOUND_RELAY_REQ_HEADER = -119;
        public static final byte SOUND_RELAY_RES_HEADER = -55;
    }

    /**
     * The response header 70 is a byte, like the responses in AcknowledgementReqRes (65 to 68),
     * while the other members are ints. IMAGE_DATA_HEADER 134 and SEQUENCE_NUMBER 224 exceed 127
     * and would become -122 and -32 if cast to byte.
     */
    public static class NetworkImageConstants
    {
        public static final byte NETWORK_IMAGE_RESPONSE_HEADER = 70;
        public static final int PARAM_NAME_URL = 32;
        public static final int PARAM_NAME_IMAGE = 48;
        public static final int IMAGE_DATA_HEADER = 134;
        /**
         * 224 is also GmCapability.SEQUENCE_NUMBER.
         */
        public static final int SEQUENCE_NUMBER = 224;

        /**
         * Codes 0 to 3. A zero-initialised int equals IMAGE_DOWNLOAD_RESPONSE_CODE_DOWNLOADING,
         * not one of the error codes.
         */
        public static final int IMAGE_DOWNLOAD_RESPONSE_CODE_DOWNLOADING = 0;
        public static final int IMAGE_DOWNLOAD_RESPONSE_CODE_NO_NETWORK = 1;
        public static final int IMAGE_DOWNLOAD_RESPONSE_CODE_ERROR = 2;
        public static final int IMAGE_DOWNLOAD_RESPONSE_CODE_INVALID_URL = 3;
    }

    /**
     * NOTI_REQUEST_HEADER -93 is 0xA3 and RESPONSE_HEADER -30 is 0xE2, which are 163 and 226 after
     * & 0xFF. The int codes 208 to 211, 224 and 225 are above 127 and stay ints.
     */
    public static class GmCapability
    {
        public static final byte NOTI_REQUEST_HEADER = -93;
        public static final byte RESPONSE_HEADER = -30;

        public static final int GM_STATUS = 208;
        public static final int GM_RESULT = 209;
        public static final int GM_HOST_SHEALTH_VERSION = 210;
        public static final int GM_HOST_SHEALTH_TARGET_VERSION = 211;
        public static final int SEQUENCE_NUMBER = 224;
        public static final int GM_HEALTH_PROTOCOL_VERSION = 225;

        /**
         * States 0 to 2, with NOT_DEFINED at 0, so a default int equals NOT_DEFINED.
         */
        public static final int NOT_DEFINED = 0;
        public static final int SHEALTH_UNINSTALLED = 1;
        public static final int SHEALTH_INSTALLED = 2;
    }

    /**
     * Codes 160 to 179 once each, then 192 to 195 and 198. 160 and 161 are also codes in
     * WearableMessageBodyConstants and UserProfileConstants, so these values mean something only
     * as capability codes.
     */
    public static class CapaParamNameConstants
    {
        public static final int CAPA_DATA_SYNC_SUPPORT = 160;
        public static final int CAPA_PROTOCOL_VERSION = 161;
        public static final int CAPA_SHEALTH_VERSION = 162;
        public static final int CAPA_BLUETOOTH_NAME = 163;
        public static final int CAPA_MODEL_NAME = 164;
        public static final int CAPA_MODEL_NUMBER = 165;
        public static final int CAPA_DEVICE_ID = 166;
        public static final int CAPA_DEVICE_TYPE = 167;
        public static final int CAPA_DEVICE_MANUFACTURER = 168;
        public static final int CAPA_DEVICE_FEATURE = 169;
        public static final int CAPA_WEARABLE_HEALTH_VERSION = 170;
        public static final int CAPA_DEVICE_CAT = 171;
        public static final int CAPA_CONFIG = 172;
        public static final int CAPA_LAUNCH_SUPPORT = 173;
        public static final int CAPA_BINNING = 174;
        public static final int CAPA_PROTOCOL_FEATURE = 175;
        public static final int CAPA_2WAY_DATA = 176;
        public static final int CAPA_SYNC_ADDRESS = 177;
        public static final int CAPA_REQUEST_DATA_MANIFEST = 178;
        public static final int CAPA_TRACKER_FEATURE = 179;
        public static final int CAPA_MESSAGE_TYPE = 192;
        public static final int CAPA_SENDER = 193;
        public static final int CAPA_RECEIVER = 194;
        public static final int CAPA_WEARABLE_MESSAGE = 195;
        public static final int CAPA_CATEGORY = 198;
    }
}
