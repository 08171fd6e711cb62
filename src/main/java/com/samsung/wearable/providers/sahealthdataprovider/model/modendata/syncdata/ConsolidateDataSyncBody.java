/*
 * Groups many small JSON envelope classes that Gson uses to build or read a consolidated data-sync
 * payload. Each nested static class holds exactly one list of model records under a fixed
 * @SerializedName key, so serializing one instance yields an object with a single key whose value
 * is an array of those records. The constructors store the caller's list reference directly, and
 * the few getters return that same reference, so the wrapper and the caller share the list
 * contents. The wrappers share no state and need no call order: a caller builds whichever
 * wrapper's key matches the kind of record it is sending.
 */
package com.samsung.wearable.providers.sahealthdataprovider.model.modendata.syncdata;

import com.samsung.wearable.providers.sahealthdataprovider.model.modendata.ActiveCaloriesGoal;
import com.samsung.wearable.providers.sahealthdataprovider.model.modendata.ActivityDailyGoal;
import com.samsung.wearable.providers.sahealthdataprovider.model.modendata.ActivityDaySummary;
import com.samsung.wearable.providers.sahealthdataprovider.model.modendata.AlertedHeartRateData;
import com.samsung.wearable.providers.sahealthdataprovider.model.modendata.Badge;
import com.samsung.wearable.providers.sahealthdataprovider.model.modendata.CaffeineIntakeTrackerData;
import com.samsung.wearable.providers.sahealthdataprovider.model.modendata.CaloriesBurned;
import com.samsung.wearable.providers.sahealthdataprovider.model.modendata.CervicalMucus;
import com.samsung.wearable.providers.sahealthdataprovider.model.modendata.CustomExercise;
import com.samsung.wearable.providers.sahealthdataprovider.model.modendata.CycleCustomLog;
import com.samsung.wearable.providers.sahealthdataprovider.model.modendata.CycleFlow;
import com.samsung.wearable.providers.sahealthdataprovider.model.modendata.CycleLHTest;
import com.samsung.wearable.providers.sahealthdataprovider.model.modendata.CycleMood;
import com.samsung.wearable.providers.sahealthdataprovider.model.modendata.CycleNote;
import com.samsung.wearable.providers.sahealthdataprovider.model.modendata.CyclePrediction;
import com.samsung.wearable.providers.sahealthdataprovider.model.modendata.CyclePreferred;
import com.samsung.wearable.providers.sahealthdataprovider.model.modendata.CycleProfile;
import com.samsung.wearable.providers.sahealthdataprovider.model.modendata.CycleSexualActivity;
import com.samsung.wearable.providers.sahealthdataprovider.model.modendata.CycleSymptom;
import com.samsung.wearable.providers.sahealthdataprovider.model.modendata.DailyActivityGoal;
import com.samsung.wearable.providers.sahealthdataprovider.model.modendata.DeletedData;
import com.samsung.wearable.providers.sahealthdataprovider.model.modendata.DynamicActiveTimeGoal;
import com.samsung.wearable.providers.sahealthdataprovider.model.modendata.Exercise;
import com.samsung.wearable.providers.sahealthdataprovider.model.modendata.ExerciseCalorieGoal;
import com.samsung.wearable.providers.sahealthdataprovider.model.modendata.ExerciseHrZone;
import com.samsung.wearable.providers.sahealthdataprovider.model.modendata.ExerciseHrZoneSettings;
import com.samsung.wearable.providers.sahealthdataprovider.model.modendata.ExerciseMaxHR;
import com.samsung.wearable.providers.sahealthdataprovider.model.modendata.ExerciseNew;
import com.samsung.wearable.providers.sahealthdataprovider.model.modendata.ExercisePacesetter;
import com.samsung.wearable.providers.sahealthdataprovider.model.modendata.ExerciseRecoveryHeartRate;
import com.samsung.wearable.providers.sahealthdataprovider.model.modendata.ExerciseTimeGoal;
import com.samsung.wearable.providers.sahealthdataprovider.model.modendata.ExerciseWeather;
import com.samsung.wearable.providers.sahealthdataprovider.model.modendata.FloorGoal;
import com.samsung.wearable.providers.sahealthdataprovider.model.modendata.FloorsClimbed;
import com.samsung.wearable.providers.sahealthdataprovider.model.modendata.FoodGoal;
import com.samsung.wearable.providers.sahealthdataprovider.model.modendata.FoodInfo;
import com.samsung.wearable.providers.sahealthdataprovider.model.modendata.FoodIntake;
import com.samsung.wearable.providers.sahealthdataprovider.model.modendata.FoodNutrition;
import com.samsung.wearable.providers.sahealthdataprovider.model.modendata.GoalTypeTrackerData;
import com.samsung.wearable.providers.sahealthdataprovider.model.modendata.HealthPreferences;
import com.samsung.wearable.providers.sahealthdataprovider.model.modendata.HealthSettingData;
import com.samsung.wearable.providers.sahealthdataprovider.model.modendata.HeartRateTrackerData;
import com.samsung.wearable.providers.sahealthdataprovider.model.modendata.Height;
import com.samsung.wearable.providers.sahealthdataprovider.model.modendata.MoveHourlyGoal;
import com.samsung.wearable.providers.sahealthdataprovider.model.modendata.OxygenSaturation;
import com.samsung.wearable.providers.sahealthdataprovider.model.modendata.PedometerEventTrackerData;
import com.samsung.wearable.providers.sahealthdataprovider.model.modendata.PedometerRecommendationTrackerData;
import com.samsung.wearable.providers.sahealthdataprovider.model.modendata.PedometerStepCountTrackerData;
import com.samsung.wearable.providers.sahealthdataprovider.model.modendata.SleepCoachingMission;
import com.samsung.wearable.providers.sahealthdataprovider.model.modendata.SleepCombined;
import com.samsung.wearable.providers.sahealthdataprovider.model.modendata.SleepDataTrackerData;
import com.samsung.wearable.providers.sahealthdataprovider.model.modendata.SleepGoalTrackerData;
import com.samsung.wearable.providers.sahealthdataprovider.model.modendata.SleepRawDataTrackerData;
import com.samsung.wearable.providers.sahealthdataprovider.model.modendata.SleepSnoringTrackerData;
import com.samsung.wearable.providers.sahealthdataprovider.model.modendata.SleepStageTrackerData;
import com.samsung.wearable.providers.sahealthdataprovider.model.modendata.SleepTrackerData;
import com.samsung.wearable.providers.sahealthdataprovider.model.modendata.StressBreathing;
import com.samsung.wearable.providers.sahealthdataprovider.model.modendata.StressHistogram;
import com.samsung.wearable.providers.sahealthdataprovider.model.modendata.StressPreferences;
import com.samsung.wearable.providers.sahealthdataprovider.model.modendata.StressTrackerData;
import com.samsung.wearable.providers.sahealthdataprovider.model.modendata.UserProfile;
import com.samsung.wearable.providers.sahealthdataprovider.model.modendata.WaterIntakeTrackerData;
import com.samsung.wearable.providers.sahealthdataprovider.model.modendata.Weight;
import com.samsung.wearable.providers.sahealthdataprovider.model.modendata.actionbody.DeviceInfo;
import com.samsung.wearable.providers.sahealthdataprovider.model.modendata.actionbody.MessageInfo;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The outer class has no fields or methods of its own and only acts as a namespace. Because every
 * wrapper is declared static, each one can be created without an outer instance.
 */
public class ConsolidateDataSyncBody {
    /**
     * Envelope for device descriptors. For example, a list of two DeviceInfo objects serializes as
     * {"device_info":[{...},{...}]}.
     */
    public static class DeviceInfoWrapper {
        /**
         * Gson writes and reads this annotation string in place of the Java field name. Renaming
         * the field leaves the JSON unchanged, but editing the string changes the wire key.
         */
        @SerializedName("device_info")
        private List<DeviceInfo> mDeviceInfoList;

        /**
         * Keeps the given reference without copying it. Items the caller adds to the list
         * afterwards still appear when the wrapper is serialized, and a null argument leaves the
         * field null.
         */
        public DeviceInfoWrapper(List<DeviceInfo> deviceInfoList) {
            mDeviceInfoList = deviceInfoList;
        }

        /**
         * Returns the stored list itself. It is null if the wrapper was built with null, or if it
         * was parsed from JSON that lacked the key.
         */
        public List<DeviceInfo> getDeviceInfoList() {
            return mDeviceInfoList;
        }
    }

    /**
     * Same single-key envelope, applied to message records and keyed by "message_info" instead of
     * "device_info".
     */
    public static class MessageInfoWrapper {
        @SerializedName("message_info")
        private List<MessageInfo> mMessageInfoList;

        /**
         * Stores the reference as given, so the caller and this wrapper share one list from this
         * point on.
         */
        public MessageInfoWrapper(List<MessageInfo> messageInfoList) {
            mMessageInfoList = messageInfoList;
        }

        /**
         * Hands back the list held since construction. Changes made through the returned list
         * alter what a later serialization emits.
         */
        public List<MessageInfo> getMessageInfoList() {
            return mMessageInfoList;
        }
    }

    /**
     * Envelope for heart-rate tracker records under a dotted data-type key. The receiving side
     * sees the annotated string, not the class or field name.
     */
    public static class HeartRateDataInfoWrapper {
        @SerializedName("com.samsung.shealth.tracker.heart_rate")
        private List<HeartRateTrackerData> mHeartRateDataList;

        /**
         * Assigns the list directly. An empty list serializes as an empty array, which differs
         * from a null list.
         */
        public HeartRateDataInfoWrapper(List<HeartRateTrackerData> heartRateDataList) {
            mHeartRateDataList = heartRateDataList;
        }

        /**
         * Returns the same list instance that was passed in, or whatever Gson filled in when
         * reading.
         */
        public List<HeartRateTrackerData> getHeartRateDataList() {
            return mHeartRateDataList;
        }
    }

    /**
     * Envelope for alerted heart-rate records, keyed under a different dotted prefix from the
     * plain heart-rate tracker wrapper above.
     */
    public static class AlertedHeartRateWrapper {
        @SerializedName("com.samsung.shealth.alerted_heart_rate")
        private List<AlertedHeartRateData> alertedHeartRateDataList;

        /**
         * The parameter has the same name as the field.
         */
        public AlertedHeartRateWrapper(List<AlertedHeartRateData> alertedHeartRateDataList) {
            // The this. qualifier is required here: without it the parameter would be assigned to
            // itself and the field would stay null.
            this.alertedHeartRateDataList = alertedHeartRateDataList;
        }

        public List<AlertedHeartRateData> getAlertedHeartRateDataList() {
            return alertedHeartRateDataList;
        }
    }

    /**
     * Cycle symptom records. There is no getter, so code outside this class reaches the private
     * list only through Gson's reflective field access.
     */
    public static class CycleSymptomWrapper {
        @SerializedName("com.samsung.health.cycle.symptom")
        private List<CycleSymptom> mCycleSymptomList;
        /**
         * Stores the caller's list unchanged; nothing here checks for null or empty input.
         */
        public CycleSymptomWrapper(List<CycleSymptom> cycleSymptomList) {
            mCycleSymptomList = cycleSymptomList;
        }
    }

    /**
     * Cycle note records, wrapped the same way as symptoms and likewise exposing no getter.
     */
    public static class CycleNoteWrapper {
        @SerializedName("com.samsung.health.cycle.note")
        private List<CycleNote> mCycleNoteList;
        public CycleNoteWrapper(List<CycleNote> cycleNoteList) {
            mCycleNoteList = cycleNoteList;
        }
    }

    /**
     * Wraps LH test records and, unlike most cycle wrappers here, offers a getter for the stored
     * list.
     */
    public static class CycleLHTestWrapper {
        @SerializedName("com.samsung.health.cycle.lh_test")
        private List<CycleLHTest> mCycleLHTestList;
        public CycleLHTestWrapper(List<CycleLHTest> cycleLHTestList) {
            mCycleLHTestList = cycleLHTestList;
        }

        /**
         * Returns the list reference set by the constructor, not a copy.
         */
        public List<CycleLHTest> getCycleLHTestList() {
            return mCycleLHTestList;
        }
    }

    /**
     * Holds exercise heart-rate zone records under their own dotted key.
     */
    public static class HrZoneWrapper {
        @SerializedName("com.samsung.shealth.exercise.hr_zone")
        private List<ExerciseHrZone> exerciseHrZoneList;

        /**
         * The this. qualifier keeps the parameter from shadowing the field during assignment.
         */
        public HrZoneWrapper(List<ExerciseHrZone> exerciseHrZoneList) {
            this.exerciseHrZoneList = exerciseHrZoneList;
        }

        /**
         * Returns the ExerciseHrZone list stored here. Go by the return type, which matches the
         * field, rather than the method name, when deciding what the list contains.
         */
        public List<ExerciseHrZone> getAlertedHeartRateDataList() {
            return exerciseHrZoneList;
        }
    }

    /**
     * Heart-rate zone settings, keyed one segment deeper than the zone records themselves.
     */
    public static class HrZoneSettingsWrapper {
        @SerializedName("com.samsung.shealth.exercise.hr_zone.settings")
        private List<ExerciseHrZoneSettings> exerciseHrZoneSettingsList;

        public HrZoneSettingsWrapper(List<ExerciseHrZoneSettings> exerciseHrZoneSettingsList) {
            this.exerciseHrZoneSettingsList = exerciseHrZoneSettingsList;
        }

        /**
         * Returns the ExerciseHrZoneSettings list from the field, again under a method name that
         * does not match its element type.
         */
        public List<ExerciseHrZoneSettings> getAlertedHeartRateDataList() {
            return exerciseHrZoneSettingsList;
        }
    }

    /**
     * Envelope for floors-climbed records, with a getter.
     */
    public static class FloorsClimbedDataWrapper {
        @SerializedName("com.samsung.health.floors_climbed")
        private List<FloorsClimbed> floorsClimbedList;

        public FloorsClimbedDataWrapper(List<FloorsClimbed> floorsClimbedList) {
            this.floorsClimbedList = floorsClimbedList;
        }

        /**
         * Returns the stored list directly, so callers can read back what will be serialized.
         */
        public List<FloorsClimbed> getFloorsClimbedList() {
            return floorsClimbedList;
        }
    }

    /**
     * Wraps pedometer step-count records.
     */
    public static class PedometerStepTrackerDataWrapper {
        @SerializedName("com.samsung.shealth.tracker.pedometer_step_count")
        private List<PedometerStepCountTrackerData> mPedometerStepTrackerDataList;

        public PedometerStepTrackerDataWrapper(List<PedometerStepCountTrackerData> pedometerStepTrackerDataList) {
            mPedometerStepTrackerDataList = pedometerStepTrackerDataList;
        }

        /**
         * Returns the step-count list. The getter name keeps the field's m prefix as it stands,
         * and callers must use that exact name.
         */
        public List<PedometerStepCountTrackerData> getmPedometerStepTrackerDataList() {
            return mPedometerStepTrackerDataList;
        }
    }

    /**
     * Pedometer event records under the pedometer_event key. There is no getter.
     */
    public static class PedometerEventTrackerDataWrapper {
        @SerializedName("com.samsung.shealth.tracker.pedometer_event")
        private List<PedometerEventTrackerData> mPedometerEventTrackerDataList;

        public PedometerEventTrackerDataWrapper(List<PedometerEventTrackerData> pedometerEventTrackerDataList) {
            mPedometerEventTrackerDataList = pedometerEventTrackerDataList;
        }
    }

    /**
     * Pedometer recommendation records. The constructor signature is split across two lines only
     * because of its length.
     */
    public static class PedometerRecommendationDataWrapper {
        @SerializedName("com.samsung.shealth.tracker.pedometer_recommendation")
        private List<PedometerRecommendationTrackerData> mPedometerRecommendationTrackerDataList;

        public PedometerRecommendationDataWrapper(
                List<PedometerRecommendationTrackerData> pedometerRecommendationTrackerDataList) {
            mPedometerRecommendationTrackerDataList = pedometerRecommendationTrackerDataList;
        }
    }

    /**
     * Oxygen saturation readings, wrapped in a list under their tracker key.
     */
    public static class OxygenSaturationWrapper {
        @SerializedName("com.samsung.shealth.tracker.oxygen_saturation")
        private List<OxygenSaturation> mOxygenSaturationList;

        public OxygenSaturationWrapper(List<OxygenSaturation> oxygenSaturationList) {
            mOxygenSaturationList = oxygenSaturationList;
        }
    }

    /**
     * Caffeine intake records. This key uses the shorter health prefix, not the shealth prefix
     * that the pedometer keys use.
     */
    public static class CaffeineTrackerDataWrapper {
        @SerializedName("com.samsung.health.caffeine_intake")
        private List<CaffeineIntakeTrackerData> mCaffeineTrackerDataList;

        public CaffeineTrackerDataWrapper(List<CaffeineIntakeTrackerData> caffeineTrackerDataList) {
            mCaffeineTrackerDataList = caffeineTrackerDataList;
        }
    }

    /**
     * Water intake records under the matching intake key.
     */
    public static class WaterTrackerDataWrapper {
        @SerializedName("com.samsung.health.water_intake")
        private List<WaterIntakeTrackerData> mWaterTrackerDataList;

        public WaterTrackerDataWrapper(List<WaterIntakeTrackerData> waterTrackerDataList) {
            mWaterTrackerDataList = waterTrackerDataList;
        }
    }

    /**
     * Food intake entries. Food info, nutrition and food goal each get their own wrapper below, so
     * each one becomes a separate top-level key.
     */
    public static class FoodIntakeDataWrapper {
        @SerializedName("com.samsung.health.food_intake")
        private List<FoodIntake> mFoodIntakeList;

        public FoodIntakeDataWrapper(List<FoodIntake> foodIntakeList) {
            mFoodIntakeList = foodIntakeList;
        }
    }

    /**
     * Food info records, kept apart from the intake entries that sit under their own key.
     */
    public static class FoodInfoDataWrapper {
        @SerializedName("com.samsung.health.food_info")
        private List<FoodInfo> mFoodInfoList;

        public FoodInfoDataWrapper(List<FoodInfo> foodInfoList) {
            mFoodInfoList = foodInfoList;
        }
    }

    /**
     * Nutrition records. The key ends in "nutrition" rather than "food_nutrition", so the JSON
     * name does not follow the class name.
     */
    public static class FoodNutritionDataWrapper {
        @SerializedName("com.samsung.health.nutrition")
        private List<FoodNutrition> mFoodNutrition;

        public FoodNutritionDataWrapper(List<FoodNutrition> foodNutrition) {
            mFoodNutrition = foodNutrition;
        }
    }

    /**
     * Food goal records under a key with the shealth prefix.
     */
    public static class FoodGoalDataWrapper {
        @SerializedName("com.samsung.shealth.food_goal")
        private List<FoodGoal> mFoodGoal;

        public FoodGoalDataWrapper(List<FoodGoal> foodGoal) {
            mFoodGoal = foodGoal;
        }
    }

    /**
     * User profile records. The height and weight lists travel in their own wrappers, not inside
     * this one.
     */
    public static class UserInfoTrackerWrapper {
        @SerializedName("com.samsung.health.user_profile")
        private List<UserProfile> mUserProfileDataList;

        public UserInfoTrackerWrapper(List<UserProfile> userProfileDataList) {
            mUserProfileDataList = userProfileDataList;
        }
    }

    /**
     * Height records. The class name keeps its spelling as declared, and only the annotated key
     * appears in JSON.
     */
    public static class UserIProfileHeightTrackerWrapper {
        @SerializedName("com.samsung.health.height")
        private List<Height> mHeightList;

        public UserIProfileHeightTrackerWrapper(List<Height> heightList) {
            mHeightList = heightList;
        }
    }

    /**
     * Weight records, the counterpart of the height wrapper.
     */
    public static class UserIProfileWeightTrackerWrapper {
        @SerializedName("com.samsung.health.weight")
        private List<Weight> mWeightList;

        public UserIProfileWeightTrackerWrapper(List<Weight> weightList) {
            mWeightList = weightList;
        }
    }

    /**
     * Sleep session records under the base sleep key.
     */
    public static class SleepTrackerWrapper {
        @SerializedName("com.samsung.shealth.sleep")
        private List<SleepTrackerData> mSleepTrackerList;
        public SleepTrackerWrapper(List<SleepTrackerData> sleepTrackerData) {
            mSleepTrackerList = sleepTrackerData;
        }
    }

    /**
     * Combined sleep records, under a key separate from the plain sleep list.
     */
    public static class SleepCombinedWrapper {
        @SerializedName("com.samsung.shealth.sleep_combined")
        private List<SleepCombined> mSleepCombinedList;

        public SleepCombinedWrapper(List<SleepCombined> sleepCombined) {
            mSleepCombinedList = sleepCombined;
        }
    }

    /**
     * Sleep data records under the sleep_data key.
     */
    public static class SleepDataWrapper {
        @SerializedName("com.samsung.shealth.sleep_data")
        private List<SleepDataTrackerData> mSleepDataTrackerDataList;

        public SleepDataWrapper(List<SleepDataTrackerData> sleepDataTrackerData) {
            mSleepDataTrackerDataList = sleepDataTrackerData;
        }
    }

    /**
     * Sleep goal records.
     */
    public static class SleepGoalWrapper {
        @SerializedName("com.samsung.shealth.sleep_goal")
        private List<SleepGoalTrackerData> mSleepGoalDataList;

        public SleepGoalWrapper(List<SleepGoalTrackerData> sleepGoalData) {
            mSleepGoalDataList = sleepGoalData;
        }
    }

    /**
     * Sleep snoring records. This field has package access rather than private, so other classes
     * in this package can read or replace the list directly.
     */
    public static class SleepSnoringWrapper {
        @SerializedName("com.samsung.shealth.sleep_snoring")
        List<SleepSnoringTrackerData> mSleepSnoringDataList;

        public SleepSnoringWrapper(List<SleepSnoringTrackerData> sleepSnoringDataList) {
            mSleepSnoringDataList = sleepSnoringDataList;
        }
    }

    /**
     * Raw sleep data records.
     */
    public static class SleepRawDataWrapper {
        @SerializedName("com.samsung.shealth.sleep_raw_data")
        private List<SleepRawDataTrackerData> mSleepRawDataTrackerDataList;

        public SleepRawDataWrapper(List<SleepRawDataTrackerData> sleepRawDataTrackerData) {
            mSleepRawDataTrackerDataList = sleepRawDataTrackerData;
        }
    }

    /**
     * Sleep stage records. Unlike the other sleep keys here, this one uses the health prefix
     * rather than shealth.
     */
    public static class SleepStageWrapper {
        @SerializedName("com.samsung.health.sleep_stage")
        private List<SleepStageTrackerData> mSleepStageTrackerDataList;

        public SleepStageWrapper(List<SleepStageTrackerData> sleepStageTrackerData) {
            mSleepStageTrackerDataList = sleepStageTrackerData;
        }
    }

    /**
     * Sleep coaching mission records, keyed under a program namespace.
     */
    public static class SleepCoachingMissionWrapper {
        @SerializedName("com.samsung.shealth.program.sleep_coaching.mission")
        private List<SleepCoachingMission> mSleepCoachingMissionDataList;

        public SleepCoachingMissionWrapper(List<SleepCoachingMission> sleepCoachingMissionDataList) {
            mSleepCoachingMissionDataList = sleepCoachingMissionDataList;
        }
    }

    /**
     * Calories-burned records. The field and parameter names keep their spelling as declared,
     * which does not affect the JSON key.
     */
    public static class CalorieBurnedWrapper {
        @SerializedName("com.samsung.shealth.calories_burned")
        private List<CaloriesBurned> mCalroieBurnedList;

        public CalorieBurnedWrapper(List<CaloriesBurned> calroieBurnedList) {
            mCalroieBurnedList = calroieBurnedList;
        }
    }

    /**
     * Exercise records under the same key that ExerciseNewDataWrapper uses. Either wrapper
     * therefore produces a payload whose top-level key is identical.
     */
    public static class ExerciseDataWrapper {
        @SerializedName("com.samsung.shealth.exercise")
        private List<Exercise> mExerciseList;

        public ExerciseDataWrapper(List<Exercise> exerciseList) {
            mExerciseList = exerciseList;
        }
    }

    /**
     * Exercise maximum heart-rate records.
     */
    public static class ExerciseMaxHRDataWrapper {
        @SerializedName("com.samsung.shealth.exercise.max_heart_rate")
        private List<ExerciseMaxHR> mExerciseMaxHRList;

        public ExerciseMaxHRDataWrapper(List<ExerciseMaxHR> exerciseMaxHRList) {
            mExerciseMaxHRList = exerciseMaxHRList;
        }
    }

    /**
     * Carries ExerciseNew records under the exercise key shared with ExerciseDataWrapper. The
     * receiver cannot tell the two apart by key, only by the fields inside each element.
     */
    public static class ExerciseNewDataWrapper {
        @SerializedName("com.samsung.shealth.exercise")
        private List<ExerciseNew> mExerciseList;

        public ExerciseNewDataWrapper(List<ExerciseNew> exerciseList) {
            mExerciseList = exerciseList;
        }
    }

    /**
     * Exercise recovery heart-rate records.
     */
    public static class ExerciseRecoveryHeartRateWrapper {
        @SerializedName("com.samsung.shealth.exercise.recovery_heart_rate")
        private List<ExerciseRecoveryHeartRate> mExerciseRecoveryHR;

        public ExerciseRecoveryHeartRateWrapper(List<ExerciseRecoveryHeartRate> exerciseRecoveryHR) {
            mExerciseRecoveryHR = exerciseRecoveryHR;
        }
    }

    /**
     * Custom exercise definitions.
     */
    public static class ExerciseCustomExerciseWrapper {
        @SerializedName("com.samsung.shealth.exercise.custom_exercise")
        private List<CustomExercise> mCustomExerciseList;

        public ExerciseCustomExerciseWrapper(List<CustomExercise> customExerciseList) {
            mCustomExerciseList = customExerciseList;
        }
    }

    /**
     * Pacesetter records for exercise.
     */
    public static class ExercisePaceSetterWrapper {
        @SerializedName("com.samsung.shealth.exercise.pacesetter")
        private List<ExercisePacesetter> mExercisePaceSetterList;

        public ExercisePaceSetterWrapper(List<ExercisePacesetter> exercisePaceSetterList) {
            mExercisePaceSetterList = exercisePaceSetterList;
        }
    }

    /**
     * Weather records attached to exercise.
     */
    public static class ExerciseWeatherWrapper {
        @SerializedName("com.samsung.shealth.exercise.weather")
        private List<ExerciseWeather> mExerciseWeatherList;

        public ExerciseWeatherWrapper(List<ExerciseWeather> exerciseWeatherList) {
            mExerciseWeatherList = exerciseWeatherList;
        }
    }

    /**
     * Exercise time goal records. This key joins the data name and "goal" with a dot rather than
     * an underscore.
     */
    public static class ExerciseTimeGoalWrapper {
        @SerializedName("com.samsung.shealth.exercise_time.goal")
        private List<ExerciseTimeGoal> mHealthExerciseTimeGoalList;

        public ExerciseTimeGoalWrapper(List<ExerciseTimeGoal> healthExerciseTimeGoalList) {
            mHealthExerciseTimeGoalList = healthExerciseTimeGoalList;
        }
    }

    /**
     * Exercise calorie goal records, keyed in the same dotted-goal form as the time goal.
     */
    public static class ExerciseCalorieGoalWrapper {
        @SerializedName("com.samsung.shealth.exercise_calorie.goal")
        private List<ExerciseCalorieGoal> mHealthExerciseCalorieGoalList;

        public ExerciseCalorieGoalWrapper(
                List<ExerciseCalorieGoal> healthExerciseCalorieGoalList) {
            mHealthExerciseCalorieGoalList = healthExerciseCalorieGoalList;
        }
    }

    /**
     * Stress tracker records under the base stress key.
     */
    public static class StressDataWrapper {
        @SerializedName("com.samsung.shealth.stress")
        private List<StressTrackerData> mStressTrackerDataList;

        public StressDataWrapper(List<StressTrackerData> stressTrackerDataList) {
            mStressTrackerDataList = stressTrackerDataList;
        }
    }

    /**
     * Stress histogram records, keyed one level below stress.
     */
    public static class StressHistogramWrapper {
        @SerializedName("com.samsung.shealth.stress.histogram")
        private List<StressHistogram> mStressHistogramList;

        public StressHistogramWrapper(List<StressHistogram> stressHistogramList) {
            mStressHistogramList = stressHistogramList;
        }
    }

    /**
     * Breathing records. The key has no stress segment even though the class groups them with
     * stress.
     */
    public static class StressBreathingWrapper {
        @SerializedName("com.samsung.shealth.breathing")
        private List<StressBreathing> mStressBreathingList;

        public StressBreathingWrapper(List<StressBreathing> breathingList) {
            mStressBreathingList = breathingList;
        }
    }

    /**
     * Stress preference records under the same preferences key that HealthPreferenceWrapper uses,
     * so both wrappers emit an identical top-level key.
     */
    public static class StressPreferencesWrapper {
        @SerializedName("com.samsung.shealth.preferences")
        private List<StressPreferences> mStressPreferencesList;

        public StressPreferencesWrapper(List<StressPreferences> stressPreferencesList) {
            mStressPreferencesList = stressPreferencesList;
        }
    }

    /**
     * Deletion records under the plain "deleted_data" key. Like the device and message wrappers,
     * this key has no dotted data-type prefix.
     */
    public static class DeletedDataWrapper {
        @SerializedName("deleted_data")
        private List<DeletedData> mDeletedDataList;

        public DeletedDataWrapper(List<DeletedData> deletedDataList) {
            mDeletedDataList = deletedDataList;
        }
    }

    /**
     * Wearable settings records.
     */
    public static class HealthSettingWrapper {
        @SerializedName("com.samsung.shealth.wearable_settings")
        private List<HealthSettingData> mHealthSettingDataList;

        public HealthSettingWrapper(List<HealthSettingData> healthSettingDataList) {
            mHealthSettingDataList = healthSettingDataList;
        }
    }

    /**
     * Daily activity goal records.
     */
    public static class DailyActivityGoalWrapper {
        @SerializedName("com.samsung.shealth.daily_activity.goal")
        private List<DailyActivityGoal> mHealthDailyActivityGoalList;

        public DailyActivityGoalWrapper(List<DailyActivityGoal> dailyActivityGoalList) {
            mHealthDailyActivityGoalList = dailyActivityGoalList;
        }
    }
    /**
     * Active calories goal records.
     */
    public static class ActiveCaloriesGoalWrapper {
        @SerializedName("com.samsung.shealth.active_calories.goal")
        private List<ActiveCaloriesGoal> mHealthActiveCaloriesGoalList;

        public ActiveCaloriesGoalWrapper(List<ActiveCaloriesGoal> healthActiveCaloriesGoalList) {
            mHealthActiveCaloriesGoalList = healthActiveCaloriesGoalList;
        }
    }
    /**
     * Activity daily goal records. This key ends in activity.daily_goal, while
     * DailyActivityGoalWrapper's key ends in daily_activity.goal, so the two produce different
     * keys.
     */
    public static class ActivityDailyGoalWrapper {
        @SerializedName("com.samsung.shealth.activity.daily_goal")
        private List<ActivityDailyGoal> mHealthActivityDailyGoalList;
        public ActivityDailyGoalWrapper(List<ActivityDailyGoal> healthActivityDailyGoalList) {
            mHealthActivityDailyGoalList = healthActivityDailyGoalList;
        }
    }
    /**
     * Activity day summary records.
     */
    public static class ActivityDaySummaryWrapper {
        @SerializedName("com.samsung.shealth.activity.day_summary")
        private List<ActivityDaySummary> mHealthActivityDaySummaryList;

        public ActivityDaySummaryWrapper(List<ActivityDaySummary> healthActivityDaySummaryList) {
            mHealthActivityDaySummaryList = healthActivityDaySummaryList;
        }
    }

    /**
     * Cervical mucus records. This cycle key uses the health prefix.
     */
    public static class CervicalMucusWrapper {
        @SerializedName("com.samsung.health.cycle.cervical_mucus")
        private List<CervicalMucus> mCervicalMucusList;
        public CervicalMucusWrapper(List<CervicalMucus> healthCervicalMucusList) {
            mCervicalMucusList = healthCervicalMucusList;
        }
    }

    /**
     * Badge records.
     */
    public static class BadgeWrapper {
        @SerializedName("com.samsung.shealth.badge")
        private List<Badge> mHealthBadgeList;

        public BadgeWrapper(List<Badge> healthBadgeList) {
            mHealthBadgeList = healthBadgeList;
        }
    }

    /**
     * Cycle prediction records. This cycle key uses the shealth prefix, unlike the symptom, note
     * and profile keys.
     */
    public static class CyclePredictionWrapper {
        @SerializedName("com.samsung.shealth.cycle.prediction")
        private List<CyclePrediction> mCyclePredictionList;
        public CyclePredictionWrapper(List<CyclePrediction> cyclePredictionList) {
            mCyclePredictionList = cyclePredictionList;
        }
    }

    /**
     * Cycle profile records.
     */
    public static class CycleProfileWrapper {
        @SerializedName("com.samsung.health.cycle.profile")
        private List<CycleProfile> mCycleProfileList;
        public CycleProfileWrapper(List<CycleProfile> cycleProfileList) {
            mCycleProfileList = cycleProfileList;
        }
    }

    /**
     * Cycle sexual activity records.
     */
    public static class CycleSexualActivityWrapper {
        @SerializedName("com.samsung.health.cycle.sexual_activity")
        private List<CycleSexualActivity> mCycleSexualActivityList;
        public CycleSexualActivityWrapper(List<CycleSexualActivity> cycleSexualActivityList) {
            mCycleSexualActivityList = cycleSexualActivityList;
        }
    }

    /**
     * Dynamic active time goal records.
     */
    public static class DynamicActiveTimeGoalWrapper {
        @SerializedName("com.samsung.shealth.dynamic_active_time.goal")
        private List<DynamicActiveTimeGoal> dynamicActiveTimeGoalList;

        /**
         * Uses this. because the parameter and field share a name.
         */
        public DynamicActiveTimeGoalWrapper(List<DynamicActiveTimeGoal> dynamicActiveTimeGoalList) {
            this.dynamicActiveTimeGoalList = dynamicActiveTimeGoalList;
        }
    }

    /**
     * Cycle flow records.
     */
    public static class CycleFlowWrapper {
        @SerializedName("com.samsung.health.cycle.flow")
        private List<CycleFlow> mHealthCycleFlowList;

        public CycleFlowWrapper(List<CycleFlow> healthCycleFlowList) {
            mHealthCycleFlowList = healthCycleFlowList;
        }
    }

    /**
     * Cycle mood records.
     */
    public static class CycleMoodWrapper {
        @SerializedName("com.samsung.health.cycle.mood")
        private List<CycleMood> mHealthCycleMoodList;

        public CycleMoodWrapper(List<CycleMood> healthCycleMoodList) {
            mHealthCycleMoodList = healthCycleMoodList;
        }
    }

    /**
     * General health preferences, sent under the preferences key also used by
     * StressPreferencesWrapper.
     */
    public static class HealthPreferenceWrapper {
        @SerializedName("com.samsung.shealth.preferences")
        private List<HealthPreferences> mHealthPreferenceList;
        public HealthPreferenceWrapper(List<HealthPreferences> healthPreferencesList) {
            mHealthPreferenceList = healthPreferencesList;
        }
    }

    /**
     * Floor goal records, stored in an underscore key rather than the dotted goal form.
     */
    public static class FloorGoalWrapper {
        @SerializedName("com.samsung.shealth.floor_goal")
        private List<FloorGoal> mHealthFloorGoalList;
        public FloorGoalWrapper(List<FloorGoal> healthFloorGoalList) {
            mHealthFloorGoalList = healthFloorGoalList;
        }
    }

    /**
     * Hourly movement goal records, keyed in the dotted goal form.
     */
    public static class MoveHourlyGoalWrapper {
        @SerializedName("com.samsung.shealth.move_hourly.goal")
        private List<MoveHourlyGoal> mHealthMoveHourlyGoalList;

        public MoveHourlyGoalWrapper(List<MoveHourlyGoal> healthMoveHourlyGoalList) {
            mHealthMoveHourlyGoalList = healthMoveHourlyGoalList;
        }
    }

    /**
     * Goal type records under the goal_type key.
     */
    public static class GoalTypeWrapper {
        @SerializedName("com.samsung.shealth.goal_type")
        private List<GoalTypeTrackerData> mHealthGoalType;

        public GoalTypeWrapper(List<GoalTypeTrackerData> healthGoalTrackerData) {
            mHealthGoalType = healthGoalTrackerData;
        }
    }

    /**
     * Cycle custom log entries.
     */
    public static class CycleCustomLogWrapper {
        @SerializedName("com.samsung.shealth.cycle.custom_log")
        private List<CycleCustomLog> mCycleCustomLogList;

        /**
         * The parameter carries the field's m-prefixed name, so this. is what makes the assignment
         * reach the field.
         */
        public CycleCustomLogWrapper(List<CycleCustomLog> mCycleCustomLogList) {
            this.mCycleCustomLogList = mCycleCustomLogList;
        }
    }

    /**
     * Cycle preferred records. The field holds a list despite its singular name.
     */
    public static class CyclePreferredWrapper {
        @SerializedName("com.samsung.shealth.cycle.preferred")
        private List<CyclePreferred> mCyclePreferred;

        /**
         * The parameter shadows the field, so this. is required here too.
         */
        public CyclePreferredWrapper(List<CyclePreferred> mCyclePreferred) {
            this.mCyclePreferred = mCyclePreferred;
        }
    }
}
