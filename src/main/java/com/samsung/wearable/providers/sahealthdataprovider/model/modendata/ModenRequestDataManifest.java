/*
 * Holds the parsed form of a JSON manifest whose top-level keys are dotted data-type names; each
 * key maps onto one RequestDataManifestData field through a Gson SerializedName annotation. When
 * Gson reads the manifest, it fills a field only if its key is present, so a field holding null
 * means the key was absent or explicitly null. getSetElements reads the fields through their
 * getters and turns each non-null one into a fixed integer code, giving callers a list of the
 * types the manifest names. Setters let code build or edit a manifest by hand before asking for
 * that list, and the class keeps no other state.
 */
package com.samsung.wearable.providers.sahealthdataprovider.model.modendata;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Presence of a key, not the contents of its RequestDataManifestData, is what getSetElements
 * reacts to, so an empty JSON object under a key still counts as set. JSON keys come from the
 * annotations, so renaming a Java field leaves the wire format unchanged, while changing an
 * annotation string changes which key Gson binds.
 */
public class ModenRequestDataManifest {

    /**
     * When non-null, getSetElements appends 58. Since Gson ignores unknown keys by default, a
     * misspelt key in the annotation would leave this null and silently drop that code.
     */
    @SerializedName("com.samsung.shealth.active_calories.goal")
    private RequestDataManifestData healthActivityCalorieGoal;

    /**
     * A non-null value makes getSetElements append 59.
     */
    @SerializedName("com.samsung.shealth.activity.daily_goal")
    private RequestDataManifestData healthActivityDailyGoal;

    /**
     * A non-null value makes getSetElements append 60, from one of the last checks in that method.
     */
    @SerializedName("com.samsung.shealth.activity.day_summary")
    private RequestDataManifestData healthActivityDaySummary;

    /**
     * A non-null value makes getSetElements append 36. This is the first check that method runs,
     * so 36 leads the list whenever this key is present.
     */
    @SerializedName("com.samsung.shealth.breathing")
    private RequestDataManifestData healthBreathing;

    /**
     * A non-null value makes getSetElements append 61.
     */
    @SerializedName("com.samsung.shealth.calories_burned.details")
    private RequestDataManifestData healthCalorieBurnedDetails;

    /**
     * A non-null value makes getSetElements append 33.
     */
    @SerializedName("com.samsung.shealth.caloric_balance_goal")
    private RequestDataManifestData healthCaloriesBalanceGoal;

    /**
     * A non-null value makes getSetElements append 30.
     */
    @SerializedName("com.samsung.shealth.calories_burned")
    private RequestDataManifestData healthCaloriesBurned;

    /**
     * A non-null value makes getSetElements append 69. It is checked after the two
     * daily-temperature fields, so it follows 67 and 68 when those are also set.
     */
    @SerializedName("com.samsung.health.cycle.cervical_mucus")
    private RequestDataManifestData healthCycleCervicalMucus;

    /**
     * A non-null value makes getSetElements append 70.
     */
    @SerializedName("com.samsung.health.cycle.factor")
    private RequestDataManifestData healthCycleFactor;

    /**
     * A non-null value makes getSetElements append 45, the first of the cycle codes in that
     * method's order.
     */
    @SerializedName("com.samsung.health.cycle.flow")
    private RequestDataManifestData healthCycleFlow;

    /**
     * A non-null value makes getSetElements append 46.
     */
    @SerializedName("com.samsung.health.cycle.mood")
    private RequestDataManifestData healthCycleMood;

    /**
     * A non-null value makes getSetElements append 47.
     */
    @SerializedName("com.samsung.health.cycle.note")
    private RequestDataManifestData healthCycleNote;

    /**
     * A non-null value makes getSetElements append 49. The prediction field is checked just before
     * it and adds 48.
     */
    @SerializedName("com.samsung.health.cycle.profile")
    private RequestDataManifestData healthCycleProfile;

    /**
     * A non-null value makes getSetElements append 50.
     */
    @SerializedName("com.samsung.health.cycle.sexual_activity")
    private RequestDataManifestData healthCycleSexualActivity;

    /**
     * A non-null value makes getSetElements append 51.
     */
    @SerializedName("com.samsung.health.cycle.symptom")
    private RequestDataManifestData healthCycleSymptom;

    /**
     * A non-null value makes getSetElements append 52.
     */
    @SerializedName("com.samsung.shealth.daily_activity.goal")
    private RequestDataManifestData healthDailyActivityGoal;

    /**
     * Set only through Gson or its setter; getSetElements does not read it, so this key being
     * present adds no code.
     */
    @SerializedName("com.samsung.shealth.exercise.max_heart_rate")
    private RequestDataManifestData healthExerciseMaxHR;

    /**
     * A non-null value makes getSetElements append 28.
     */
    @SerializedName("com.samsung.health.floors_climbed")
    private RequestDataManifestData healthFloorClimbed;

    /**
     * A non-null value makes getSetElements append 29.
     */
    @SerializedName("com.samsung.shealth.floor_goal")
    private RequestDataManifestData healthFloorGoal;

    /**
     * A non-null value makes getSetElements append 31.
     */
    @SerializedName("com.samsung.health.food_info")
    private RequestDataManifestData healthFoodInfo;

    /**
     * A non-null value makes getSetElements append 32.
     */
    @SerializedName("com.samsung.health.food_intake")
    private RequestDataManifestData healthFoodIntake;

    /**
     * A non-null value makes getSetElements append 71.
     */
    @SerializedName("com.samsung.health.cycle.lh_test")
    private RequestDataManifestData healthLhTest;

    /**
     * A non-null value makes getSetElements append 44. It is checked among the exercise and food
     * fields rather than beside the other food fields.
     */
    @SerializedName("com.samsung.health.nutrition")
    private RequestDataManifestData healthNutrition;

    /**
     * A non-null value makes getSetElements append 40. The getter and setter keep this field's
     * spelling, so callers must use those exact names.
     */
    @SerializedName("com.samsung.shealth.preferences")
    private RequestDataManifestData healthPrefrences;

    /**
     * A non-null value makes getSetElements append 26.
     */
    @SerializedName("com.samsung.shealth.social.challenge")
    private RequestDataManifestData healthSocialChallenge;

    /**
     * A non-null value makes getSetElements append 64.
     */
    @SerializedName("com.samsung.shealth.social.friends")
    private RequestDataManifestData healthSocialFriends;

    /**
     * A non-null value makes getSetElements append 65.
     */
    @SerializedName("com.samsung.shealth.social.group_challenge")
    private RequestDataManifestData healthSocialGroupChallenge;

    /**
     * A non-null value makes getSetElements append 24.
     */
    @SerializedName("com.samsung.shealth.social.leaderboard")
    private RequestDataManifestData healthSocialLeaderboard;

    /**
     * A non-null value makes getSetElements append 66.
     */
    @SerializedName("com.samsung.shealth.social.public_challenge")
    private RequestDataManifestData healthSocialPublicChallenge;

    /**
     * A non-null value makes getSetElements append 27. Its key extends the public-challenge key,
     * but Gson matches whole top-level keys, so the two fields are filled independently.
     */
    @SerializedName("com.samsung.shealth.social.public_challenge.extra")
    private RequestDataManifestData healthSocialPublicChallengeExtra;

    /**
     * A non-null value makes getSetElements append 25.
     */
    @SerializedName("com.samsung.shealth.social.service_status")
    private RequestDataManifestData healthSocialServiceStatus;

    /**
     * A non-null value makes getSetElements append 34.
     */
    @SerializedName("com.samsung.shealth.stress")
    private RequestDataManifestData healthStress;

    /**
     * A non-null value makes getSetElements append 35. It is independent of the plain stress
     * field, so either can be set without the other.
     */
    @SerializedName("com.samsung.shealth.stress.histogram")
    private RequestDataManifestData healthStressHistogram;

    /**
     * A non-null value makes getSetElements append 42.
     */
    @SerializedName("com.samsung.shealth.tracker.pedometer_day_summary")
    private RequestDataManifestData healthTrackerPedometerDaySummary;

    /**
     * A non-null value makes getSetElements append 23.
     */
    @SerializedName("com.samsung.shealth.activity_level")
    private RequestDataManifestData healthUserActivityLevel;

    /**
     * A non-null value makes getSetElements append 21.
     */
    @SerializedName("com.samsung.health.height")
    private RequestDataManifestData healthUserHeight;

    /**
     * A non-null value makes getSetElements append 20.
     */
    @SerializedName("com.samsung.health.user_profile")
    private RequestDataManifestData healthUserProfile;

    /**
     * A non-null value makes getSetElements append 22.
     */
    @SerializedName("com.samsung.health.weight")
    private RequestDataManifestData healthUserWeight;

    /**
     * Read through getHealthWearableSettings and written through setHealthWearableSettings, whose
     * names drop the leading m; a non-null value makes getSetElements append 43.
     */
    @SerializedName("com.samsung.shealth.wearable_settings")
    private RequestDataManifestData mHealthWearableSettings;

    /**
     * Readable through getHrZone, but getSetElements checks neither this field nor hrZoneSettings,
     * so their presence adds no code.
     */
    @SerializedName("com.samsung.shealth.exercise.hr_zone")
    private RequestDataManifestData hrZone;

    @SerializedName("com.samsung.shealth.exercise.hr_zone.settings")
    private RequestDataManifestData hrZoneSettings;

    /**
     * The prefixed Java name does not reach the JSON, since the annotation fixes the key; read
     * through getShealthSleepGoal, and a non-null value makes getSetElements append 9.
     */
    @SerializedName("com.samsung.shealth.sleep_goal")
    private RequestDataManifestData order_001_shealthSleepGoal;

    /**
     * Read through getShealthSleep; a non-null value makes getSetElements append 6.
     */
    @SerializedName("com.samsung.shealth.sleep")
    private RequestDataManifestData order_002_shealthSleep;

    /**
     * Read through getShealthSleepStage; a non-null value makes getSetElements append 7, which
     * lands after 6, 8 and 9 because of the check order.
     */
    @SerializedName("com.samsung.health.sleep_stage")
    private RequestDataManifestData order_003_shealthSleepStage;

    /**
     * Read through getShealthSleepData; a non-null value makes getSetElements append 8.
     */
    @SerializedName("com.samsung.shealth.sleep_data")
    private RequestDataManifestData order_004_shealthSleepData;

    /**
     * Read through getShealthSleepCombined; a non-null value makes getSetElements append 55.
     */
    @SerializedName("com.samsung.shealth.sleep_combined")
    private RequestDataManifestData order_005_shealthSleepCombined;

    /**
     * Read through getShealthSleepRawData; a non-null value makes getSetElements append 56.
     */
    @SerializedName("com.samsung.shealth.sleep_raw_data")
    private RequestDataManifestData order_006_shealthSleepRawData;

    /**
     * Read through getShealthSleepSnoring; a non-null value makes getSetElements append 57.
     */
    @SerializedName("com.samsung.shealth.sleep_snoring")
    private RequestDataManifestData order_007_shealthSleepSnoring;


    /**
     * Read through getShealthProgramSleepCoachingSession. getSetElements checks neither this nor
     * the mission field, so they add no code.
     */
    @SerializedName("com.samsung.shealth.program.sleep_coaching.session")
    private RequestDataManifestData order_008_shealthProgramSleepCoachingSession;

    @SerializedName("com.samsung.shealth.program.sleep_coaching.mission")
    private RequestDataManifestData order_009_shealthProgramSleepCoachingMission;

    /**
     * A non-null value makes getSetElements append 53.
     */
    @SerializedName("com.samsung.shealth.alerted_heart_rate")
    private RequestDataManifestData shealthAlertedHeartRate;

    /**
     * A non-null value makes getSetElements append 63, from the last check in that method, so 63
     * is always the final entry when present.
     */
    @SerializedName("com.samsung.shealth.badge")
    private RequestDataManifestData shealthBadge;

    /**
     * A non-null value makes getSetElements append 16.
     */
    @SerializedName("com.samsung.health.caffeine_intake")
    private RequestDataManifestData shealthCaffineIntake;

    /**
     * Written by Gson or its setter only; no getter reads it and getSetElements adds no code for
     * it.
     */
    @SerializedName("com.samsung.shealth.cycle.custom_log")
    private RequestDataManifestData shealthCycleCustomLog;

    /**
     * A non-null value makes getSetElements append 67.
     */
    @SerializedName("com.samsung.shealth.cycle.daily_temperature")
    private RequestDataManifestData shealthCycleDailyTemperature;

    /**
     * A non-null value makes getSetElements append 68; it is filled independently of the
     * daily-temperature field whose key it extends.
     */
    @SerializedName("com.samsung.shealth.cycle.daily_temperature.raw")
    private RequestDataManifestData shealthCycleDailyTemperatureRaw;

    /**
     * A non-null value makes getSetElements append 48.
     */
    @SerializedName("com.samsung.shealth.cycle.prediction")
    private RequestDataManifestData shealthCyclePrediction;

    @SerializedName("com.samsung.shealth.cycle.preferred")
    private RequestDataManifestData shealthCyclePreferred;


    /**
     * Readable through its getter, but getSetElements adds no code for it, and likewise for the
     * exercise calorie goal, exercise time goal, goal type and move-hourly goal fields.
     */
    @SerializedName("com.samsung.shealth.dynamic_active_time.goal")
    private RequestDataManifestData shealthDynamicActiveTimeGoal;

    /**
     * A non-null value makes getSetElements append 14.
     */
    @SerializedName("com.samsung.shealth.exercise")
    private RequestDataManifestData shealthExcersise;

    /**
     * A non-null value makes getSetElements append 15.
     */
    @SerializedName("com.samsung.shealth.exercise.pacesetter")
    private RequestDataManifestData shealthExcersisePacesetter;

    /**
     * A non-null value makes getSetElements append 10.
     */
    @SerializedName("com.samsung.shealth.exercise.photo")
    private RequestDataManifestData shealthExcersisePhoto;

    /**
     * A non-null value makes getSetElements append 12.
     */
    @SerializedName("com.samsung.shealth.exercise.program")
    private RequestDataManifestData shealthExcersiseProgram;

    /**
     * A non-null value makes getSetElements append 11, after 12 for the program field when both
     * are set.
     */
    @SerializedName("com.samsung.shealth.exercise.program_schedule")
    private RequestDataManifestData shealthExcersiseProgramSchedule;

    /**
     * A non-null value makes getSetElements append 13.
     */
    @SerializedName("com.samsung.shealth.exercise.weather")
    private RequestDataManifestData shealthExcersiseWeather;

    @SerializedName("com.samsung.shealth.exercise_calorie.goal")
    private RequestDataManifestData shealthExerciseCalorieGoal;

    /**
     * A non-null value makes getSetElements append 74, checked after the route field's 62.
     */
    @SerializedName("com.samsung.shealth.exercise.custom_exercise")
    private RequestDataManifestData shealthExerciseCustomExercise;

    /**
     * A non-null value makes getSetElements append 62.
     */
    @SerializedName("com.samsung.shealth.exercise.route")
    private RequestDataManifestData shealthExerciseRoute;

    @SerializedName("com.samsung.shealth.exercise_time.goal")
    private RequestDataManifestData shealthExerciseTimeGoal;

    /**
     * A non-null value makes getSetElements append 17.
     */
    @SerializedName("com.samsung.shealth.food_goal")
    private RequestDataManifestData shealthFoodGoal;

    @SerializedName("com.samsung.shealth.goal_type")
    private RequestDataManifestData shealthGoalType;

    @SerializedName("com.samsung.shealth.move_hourly.goal")
    private RequestDataManifestData shealthMoveHourlyGoal;

    /**
     * A non-null value makes getSetElements append 54.
     */
    @SerializedName("com.samsung.shealth.oxygen_saturation")
    private RequestDataManifestData shealthOxygenSaturation;

    /**
     * A non-null value makes getSetElements append 4.
     */
    @SerializedName("com.samsung.shealth.rewards")
    private RequestDataManifestData shealthReward;

    /**
     * A non-null value makes getSetElements append 5.
     */
    @SerializedName("com.samsung.shealth.tracker.heart_rate")
    private RequestDataManifestData shealthTrackerHeartRate;

    /**
     * A non-null value makes getSetElements append 2.
     */
    @SerializedName("com.samsung.shealth.tracker.pedometer_event")
    private RequestDataManifestData shealthTrackerPedometerEvent;

    /**
     * A non-null value makes getSetElements append 3.
     */
    @SerializedName("com.samsung.shealth.tracker.pedometer_recommendation")
    private RequestDataManifestData shealthTrackerPedometerRecommendation;

    /**
     * A non-null value makes getSetElements append 1, checked after the pedometer event and
     * recommendation fields, so 2 and 3 precede it.
     */
    @SerializedName("com.samsung.shealth.tracker.pedometer_step_count")
    private RequestDataManifestData shealthTrackerPedometerStepCount;

    /**
     * A non-null value makes getSetElements append 18.
     */
    @SerializedName("com.samsung.health.water_intake")
    private RequestDataManifestData shealthWaterIntake;


    /**
     * Returns the stored reference, or null when the key was absent; the same null test drives
     * getSetElements.
     */
    public RequestDataManifestData getHealthActivityCalorieGoal() {
        return healthActivityCalorieGoal;
    }

    public RequestDataManifestData getHealthActivityDailyGoal() {
        return healthActivityDailyGoal;
    }

    public RequestDataManifestData getHealthActivityDaySummary() {
        return healthActivityDaySummary;
    }

    public RequestDataManifestData getHealthBreathing() {
        return healthBreathing;
    }

    public RequestDataManifestData getHealthCalorieBurnedDetails() {
        return healthCalorieBurnedDetails;
    }

    public RequestDataManifestData getHealthCaloriesBalanceGoal() {
        return healthCaloriesBalanceGoal;
    }

    public RequestDataManifestData getHealthCaloriesBurned() {
        return healthCaloriesBurned;
    }

    public RequestDataManifestData getHealthCycleCervicalMucus() {
        return healthCycleCervicalMucus;
    }

    public RequestDataManifestData getHealthCycleFactor() {
        return healthCycleFactor;
    }

    public RequestDataManifestData getHealthCycleFlow() {
        return healthCycleFlow;
    }

    public RequestDataManifestData getHealthCycleMood() {
        return healthCycleMood;
    }

    public RequestDataManifestData getHealthCycleNote() {
        return healthCycleNote;
    }

    public RequestDataManifestData getHealthCycleProfile() {
        return healthCycleProfile;
    }

    public RequestDataManifestData getHealthCycleSexualActivity() {
        return healthCycleSexualActivity;
    }

    public RequestDataManifestData getHealthCycleSymptom() {
        return healthCycleSymptom;
    }

    public RequestDataManifestData getHealthDailyActivityGoal() {
        return healthDailyActivityGoal;
    }

    public RequestDataManifestData getHealthFloorClimbed() {
        return healthFloorClimbed;
    }

    public RequestDataManifestData getHealthFloorGoal() {
        return healthFloorGoal;
    }

    public RequestDataManifestData getHealthFoodInfo() {
        return healthFoodInfo;
    }

    public RequestDataManifestData getHealthFoodIntake() {
        return healthFoodIntake;
    }

    public RequestDataManifestData getHealthLhTest() {
        return healthLhTest;
    }

    public RequestDataManifestData getHealthNutrition() {
        return healthNutrition;
    }

    public RequestDataManifestData getHealthPrefrences() {
        return healthPrefrences;
    }

    public RequestDataManifestData getHealthSocialChallenge() {
        return healthSocialChallenge;
    }

    public RequestDataManifestData getHealthSocialFriends() {
        return healthSocialFriends;
    }

    public RequestDataManifestData getHealthSocialGroupChallenge() {
        return healthSocialGroupChallenge;
    }

    public RequestDataManifestData getHealthSocialLeaderboard() {
        return healthSocialLeaderboard;
    }

    public RequestDataManifestData getHealthSocialPublicChallenge() {
        return healthSocialPublicChallenge;
    }

    public RequestDataManifestData getHealthSocialPublicChallengeExtra() {
        return healthSocialPublicChallengeExtra;
    }

    public RequestDataManifestData getHealthSocialServiceStatus() {
        return healthSocialServiceStatus;
    }

    public RequestDataManifestData getHealthStress() {
        return healthStress;
    }

    public RequestDataManifestData getHealthStressHistogram() {
        return healthStressHistogram;
    }

    public RequestDataManifestData getHealthTrackerPedometerDaySummary() {
        return healthTrackerPedometerDaySummary;
    }

    public RequestDataManifestData getHealthUserActivityLevel() {
        return healthUserActivityLevel;
    }

    public RequestDataManifestData getHealthUserHeight() {
        return healthUserHeight;
    }

    public RequestDataManifestData getHealthUserProfile() {
        return healthUserProfile;
    }

    public RequestDataManifestData getHealthUserWeight() {
        return healthUserWeight;
    }

    /**
     * Exposes the mHealthWearableSettings field under a name without the m prefix.
     */
    public RequestDataManifestData getHealthWearableSettings() {
        return mHealthWearableSettings;
    }

    public RequestDataManifestData getHrZone() {
        return hrZone;
    }

    public RequestDataManifestData getHrZoneSettings() {
        return hrZoneSettings;
    }

    /**
     * Builds the list of integer codes for every field that holds a non-null value, testing each
     * field once, so a code never appears twice. Codes follow the order of the checks below, not
     * numeric order: a manifest with only the stress and step-count keys yields [34, 1], since
     * stress is tested first. If every checked field is null, the result is an empty list, never
     * null. Only the null test matters, and fields with no check here never contribute, so a new
     * field needs its own check to appear.
     */
    public List<Integer> getSetElements(){
        // A fresh ArrayList on each call, so the caller may change it without affecting the
        // manifest or later calls.
        List<Integer> response = new ArrayList<>();

        if(this.getHealthBreathing() != null){
            response.add(36);
        }

        if(this.getHealthCaloriesBalanceGoal() != null){
            response.add(33);
        }

        if(this.getHealthCaloriesBurned() != null){
            response.add(30);
        }

        if(this.getHealthFloorClimbed() != null){
            response.add(28);
        }

        if(this.getHealthFloorGoal() != null){
            response.add(29);
        }

        if(this.getHealthFoodInfo() != null){
            response.add(31);
        }

        if(this.getHealthFoodIntake() != null){
            response.add(32);
        }

        if(this.getHealthPrefrences() != null){
            response.add(40);
        }

        if(this.getHealthSocialChallenge() != null){
            response.add(26);
        }

        if(this.getHealthSocialLeaderboard() != null){
            response.add(24);
        }

        if(this.getHealthSocialGroupChallenge() != null){
            response.add(65);
        }

        if(this.getHealthSocialPublicChallenge() != null){
            response.add(66);
        }

        if(this.getHealthSocialFriends() != null){
            response.add(64);
        }

        if(this.getHealthSocialPublicChallengeExtra() != null){
            response.add(27);
        }

        if(this.getHealthSocialServiceStatus() != null){
            response.add(25);
        }

        if(this.getHealthStress() != null){
            response.add(34);
        }

        if(this.getHealthStressHistogram() != null) {
            response.add(35);
        }

        if(this.getHealthTrackerPedometerDaySummary() != null) {
            response.add(42);
        }

        if(this.getHealthUserActivityLevel() != null) {
            response.add(23);
        }

        if(this.getHealthUserHeight() != null) {
            response.add(21);
        }

        if(this.getHealthUserProfile() != null) {
            response.add(20);
        }

        if(this.getHealthUserWeight() != null) {
            response.add(22);
        }

        // Goes through the getter like the other checks, even without the this qualifier, so a
        // change to a getter also changes what this method reports.
        if (getShealthTrackerHeartRate() != null) {
            response.add(5);
        }

        if (this.getShealthAlertedHeartRate() != null) {
            response.add(53);
        }

        if (this.getShealthOxygenSaturation() != null) {
            response.add(54);
        }

        if (this.getShealthCaffineIntake() != null){
            response.add(16);
        }

        if(this.getShealthExcersise() != null) {
            response.add(14);
        }

        if(this.getShealthExcersisePacesetter() != null) {
            response.add(15);
        }

        if(this.getShealthExcersisePhoto() != null) {
            response.add(10);
        }

        if(this.getShealthExcersiseProgram() != null) {
            response.add(12);
        }

        if(this.getShealthExcersiseProgramSchedule() != null) {
            response.add(11);
        }

        if(this.getShealthExcersiseWeather() != null) {
            response.add(13);
        }

        if(this.getShealthExerciseRoute() != null) {
            response.add(62);
        }

        if(this.getShealthExerciseCustomExercise() != null) {
            response.add(74);
        }

        if(this.getShealthFoodGoal() != null) {
            response.add(17);
        }

        if(this.getHealthNutrition() != null) {
            response.add(44);
        }

        if (this.getShealthReward() != null) {
            response.add(4);
        }

        // The four sleep checks run in the order sleep, data, goal, stage, so a manifest with all
        // four set yields 6, 8, 9, 7 in that order.
        if (this.getShealthSleep() != null) {
            response.add(6);
        }

        if (this.getShealthSleepData() != null) {
            response.add(8);
        }

        if (this.getShealthSleepGoal() != null) {
            response.add(9);
        }

        if (this.getShealthSleepStage() != null) {
            response.add(7);
        }

        if (this.getShealthSleepCombined() != null) {
            response.add(55);
        }

        if (this.getShealthSleepRawData() != null) {
            response.add(56);
        }

        if (this.getShealthSleepSnoring() != null) {
            response.add(57);
        }

        if (this.getShealthTrackerPedometerEvent() != null) {
            response.add(2);
        }

        if (this.getShealthTrackerPedometerRecommendation() != null) {
            response.add(3);
        }

        if (this.getShealthTrackerPedometerStepCount() != null) {
            response.add(1);
        }

        if (this.getShealthWaterIntake() != null) {
            response.add(18);
        }

        if (this.getHealthWearableSettings() != null){
            response.add(43);
        }

        if (this.getHealthDailyActivityGoal() != null){
            response.add(52);
        }

        if (this.getHealthActivityCalorieGoal() != null){
            response.add(58);
        }

        if (this.getHealthActivityDailyGoal() != null){
            response.add(59);
        }

        if (this.getHealthActivityDaySummary() != null){
            response.add(60);
        }

        if (this.getHealthCalorieBurnedDetails() != null){
            response.add(61);
        }

        // The cycle checks that follow mix both naming groups of fields; with flow, prediction and
        // symptom set, they add 45, 48, 51 in that order.
        if (this.getHealthCycleFlow() != null){
            response.add(45);
        }

        if (this.getHealthCycleMood() != null){
            response.add(46);
        }

        if (this.getHealthCycleNote() != null){
            response.add(47);
        }

        if (this.getShealthCyclePrediction() != null){
            response.add(48);
        }

        if (this.getHealthCycleProfile() != null){
            response.add(49);
        }

        if (this.getHealthCycleSexualActivity() != null){
            response.add(50);
        }

        if (this.getHealthCycleSymptom() != null){
            response.add(51);
        }

        if (this.getShealthCycleDailyTemperature() != null){
            response.add(67);
        }

        if (this.getShealthCycleDailyTemperatureRaw() != null){
            response.add(68);
        }

        if (this.getHealthCycleCervicalMucus() != null){
            response.add(69);
        }

        if (this.getHealthCycleFactor() != null){
            response.add(70);
        }

        if (this.getHealthLhTest() != null){
            response.add(71);
        }

        // The last check, so when the badge field is set its code closes the list.
        if (this.getShealthBadge() != null){
            response.add(63);
        }

        // The list holds one entry per non-null checked field, so its size ranges from zero up to
        // the number of checks above.
        return response;
    }

    public RequestDataManifestData getShealthAlertedHeartRate() {
        return shealthAlertedHeartRate;
    }

    public RequestDataManifestData getShealthBadge() {
        return shealthBadge;
    }

    public RequestDataManifestData getShealthCaffineIntake() {
        return shealthCaffineIntake;
    }

    public RequestDataManifestData getShealthCycleDailyTemperature() {
        return shealthCycleDailyTemperature;
    }

    public RequestDataManifestData getShealthCycleDailyTemperatureRaw() {
        return shealthCycleDailyTemperatureRaw;
    }

    /**
     * Feeds the 48 check in getSetElements, placed between the cycle note and cycle profile
     * checks.
     */
    public RequestDataManifestData getShealthCyclePrediction() {
        return shealthCyclePrediction;
    }

    public RequestDataManifestData getShealthDynamicActiveTimeGoal() {
        return shealthDynamicActiveTimeGoal;
    }

    public RequestDataManifestData getShealthExcersise() {
        return shealthExcersise;
    }

    public RequestDataManifestData getShealthExcersisePacesetter() {
        return shealthExcersisePacesetter;
    }

    public RequestDataManifestData getShealthExcersisePhoto() {
        return shealthExcersisePhoto;
    }

    public RequestDataManifestData getShealthExcersiseProgram() {
        return shealthExcersiseProgram;
    }

    public RequestDataManifestData getShealthExcersiseProgramSchedule() {
        return shealthExcersiseProgramSchedule;
    }

    public RequestDataManifestData getShealthExcersiseWeather() {
        return shealthExcersiseWeather;
    }

    public RequestDataManifestData getShealthExerciseCalorieGoal() {
        return shealthExerciseCalorieGoal;
    }

    public RequestDataManifestData getShealthExerciseCustomExercise() {
        return shealthExerciseCustomExercise;
    }

    public RequestDataManifestData getShealthExerciseRoute() {
        return shealthExerciseRoute;
    }

    public RequestDataManifestData getShealthExerciseTimeGoal() {
        return shealthExerciseTimeGoal;
    }

    public RequestDataManifestData getShealthFoodGoal() {
        return shealthFoodGoal;
    }

    public RequestDataManifestData getShealthGoalType() {
        return shealthGoalType;
    }

    public RequestDataManifestData getShealthMoveHourlyGoal() {
        return shealthMoveHourlyGoal;
    }

    public RequestDataManifestData getShealthOxygenSaturation() {
        return shealthOxygenSaturation;
    }

    /**
     * Returns the prefixed mission field; this getter name and its setter are the only public
     * route to it.
     */
    public RequestDataManifestData getShealthProgramSleepCoachingMission() {
        return order_009_shealthProgramSleepCoachingMission;
    }

    public RequestDataManifestData getShealthProgramSleepCoachingSession() {
        return order_008_shealthProgramSleepCoachingSession;
    }

    public RequestDataManifestData getShealthReward() {
        return shealthReward;
    }

    /**
     * Returns the prefixed sleep field; the other sleep getters likewise drop the order_ prefix
     * from their field names.
     */
    public RequestDataManifestData getShealthSleep() {
        return order_002_shealthSleep;
    }

    public RequestDataManifestData getShealthSleepCombined() {
        return order_005_shealthSleepCombined;
    }

    public RequestDataManifestData getShealthSleepData() {
        return order_004_shealthSleepData;
    }

    public RequestDataManifestData getShealthSleepGoal() {
        return order_001_shealthSleepGoal;
    }

    public RequestDataManifestData getShealthSleepRawData() {
        return order_006_shealthSleepRawData;
    }

    public RequestDataManifestData getShealthSleepSnoring() {
        return order_007_shealthSleepSnoring;
    }

    public RequestDataManifestData getShealthSleepStage() {
        return order_003_shealthSleepStage;
    }

    public RequestDataManifestData getShealthTrackerHeartRate() {
        return shealthTrackerHeartRate;
    }

    public RequestDataManifestData getShealthTrackerPedometerEvent() {
        return shealthTrackerPedometerEvent;
    }

    public RequestDataManifestData getShealthTrackerPedometerRecommendation() {
        return shealthTrackerPedometerRecommendation;
    }

    public RequestDataManifestData getShealthTrackerPedometerStepCount() {
        return shealthTrackerPedometerStepCount;
    }

    public RequestDataManifestData getShealthWaterIntake() {
        return shealthWaterIntake;
    }

    /**
     * Passing null removes code 58 from the next getSetElements result, and any non-null value
     * adds it, whatever that value contains.
     */
    public void setHealthActivityCalorieGoal(RequestDataManifestData healthActivityCalorieGoal) {
        this.healthActivityCalorieGoal = healthActivityCalorieGoal;
    }

    public void setHealthActivityDailyGoal(RequestDataManifestData healthActivityDailyGoal) {
        this.healthActivityDailyGoal = healthActivityDailyGoal;
    }

    public void setHealthActivityDaySummary(RequestDataManifestData healthActivityDaySummary) {
        this.healthActivityDaySummary = healthActivityDaySummary;
    }

    public void setHealthBreathing(RequestDataManifestData healthBreathing) {
        this.healthBreathing = healthBreathing;
    }

    public void setHealthCalorieBurnedDetails(RequestDataManifestData healthCalorieBurnedDetails) {
        this.healthCalorieBurnedDetails = healthCalorieBurnedDetails;
    }

    public void setHealthCaloriesBalanceGoal(RequestDataManifestData healthCaloriesBalanceGoal) {
        this.healthCaloriesBalanceGoal = healthCaloriesBalanceGoal;
    }

    public void setHealthCaloriesBurned(RequestDataManifestData healthCaloriesBurned) {
        this.healthCaloriesBurned = healthCaloriesBurned;
    }

    public void setHealthCycleCervicalMucus(RequestDataManifestData healthCycleCervicalMucus) {
        this.healthCycleCervicalMucus = healthCycleCervicalMucus;
    }

    public void setHealthCycleFactor(RequestDataManifestData healthCycleFactor) {
        this.healthCycleFactor = healthCycleFactor;
    }

    public void setHealthCycleFlow(RequestDataManifestData healthCycleFlow) {
        this.healthCycleFlow = healthCycleFlow;
    }

    public void setHealthCycleMood(RequestDataManifestData healthCycleMood) {
        this.healthCycleMood = healthCycleMood;
    }

    public void setHealthCycleNote(RequestDataManifestData healthCycleNote) {
        this.healthCycleNote = healthCycleNote;
    }

    public void setHealthCycleProfile(RequestDataManifestData healthCycleProfile) {
        this.healthCycleProfile = healthCycleProfile;
    }

    public void setHealthCycleSexualActivity(RequestDataManifestData healthCycleSexualActivity) {
        this.healthCycleSexualActivity = healthCycleSexualActivity;
    }

    public void setHealthCycleSymptom(RequestDataManifestData healthCycleSymptom) {
        this.healthCycleSymptom = healthCycleSymptom;
    }

    public void setHealthDailyActivityGoal(RequestDataManifestData healthDailyActivityGoal) {
        this.healthDailyActivityGoal = healthDailyActivityGoal;
    }

    /**
     * No getter exists for this field, so a value stored here is not read back through this class.
     */
    public void setHealthExerciseMaxHR(RequestDataManifestData healthExerciseMaxHR) {
        this.healthExerciseMaxHR = healthExerciseMaxHR;
    }

    public void setHealthFloorClimbed(RequestDataManifestData healthFloorClimbed) {
        this.healthFloorClimbed = healthFloorClimbed;
    }

    public void setHealthFloorGoal(RequestDataManifestData healthFloorGoal) {
        this.healthFloorGoal = healthFloorGoal;
    }

    public void setHealthFoodInfo(RequestDataManifestData healthFoodInfo) {
        this.healthFoodInfo = healthFoodInfo;
    }

    public void setHealthFoodIntake(RequestDataManifestData healthFoodIntake) {
        this.healthFoodIntake = healthFoodIntake;
    }

    public void setHealthLhTest(RequestDataManifestData healthLhTest) {
        this.healthLhTest = healthLhTest;
    }

    public void setHealthNutrition(RequestDataManifestData healthNutrition) {
        this.healthNutrition = healthNutrition;
    }

    public void setHealthPrefrences(RequestDataManifestData healthPrefrences) {
        this.healthPrefrences = healthPrefrences;
    }

    public void setHealthSocialChallenge(RequestDataManifestData healthSocialChallenge) {
        this.healthSocialChallenge = healthSocialChallenge;
    }

    public void setHealthSocialFriends(RequestDataManifestData healthSocialFriends) {
        this.healthSocialFriends = healthSocialFriends;
    }

    public void setHealthSocialGroupChallenge(RequestDataManifestData healthSocialGroupChallenge) {
        this.healthSocialGroupChallenge = healthSocialGroupChallenge;
    }

    public void setHealthSocialLeaderboard(RequestDataManifestData healthSocialLeaderboard) {
        this.healthSocialLeaderboard = healthSocialLeaderboard;
    }

    public void setHealthSocialPublicChallenge(RequestDataManifestData healthSocialPublicChallenge) {
        this.healthSocialPublicChallenge = healthSocialPublicChallenge;
    }

    public void setHealthSocialPublicChallengeExtra(RequestDataManifestData healthSocialPublicChallengeExtra) {
        this.healthSocialPublicChallengeExtra = healthSocialPublicChallengeExtra;
    }

    public void setHealthSocialServiceStatus(RequestDataManifestData healthSocialServiceStatus) {
        this.healthSocialServiceStatus = healthSocialServiceStatus;
    }

    public void setHealthStress(RequestDataManifestData healthStress) {
        this.healthStress = healthStress;
    }

    public void setHealthStressHistogram(RequestDataManifestData healthStressHistogram) {
        this.healthStressHistogram = healthStressHistogram;
    }

    public void setHealthTrackerPedometerDaySummary(RequestDataManifestData healthTrackerPedometerDaySummary) {
        this.healthTrackerPedometerDaySummary = healthTrackerPedometerDaySummary;
    }

    public void setHealthUserActivityLevel(RequestDataManifestData healthUserActivityLevel) {
        this.healthUserActivityLevel = healthUserActivityLevel;
    }

    public void setHealthUserHeight(RequestDataManifestData healthUserHeight) {
        this.healthUserHeight = healthUserHeight;
    }

    public void setHealthUserProfile(RequestDataManifestData healthUserProfile) {
        this.healthUserProfile = healthUserProfile;
    }

    public void setHealthUserWeight(RequestDataManifestData healthUserWeight) {
        this.healthUserWeight = healthUserWeight;
    }

    /**
     * Writes the mHealthWearableSettings field; null here removes 43 from the next getSetElements
     * result.
     */
    public void setHealthWearableSettings(RequestDataManifestData mHealthWearableSettings) {
        this.mHealthWearableSettings = mHealthWearableSettings;
    }

    public void setHrZone(RequestDataManifestData hrZone) {
        this.hrZone = hrZone;
    }

    public void setHrZoneSettings(RequestDataManifestData hrZoneSettings) {
        this.hrZoneSettings = hrZoneSettings;
    }

    public void setShealthAlertedHeartRate(RequestDataManifestData shealthAlertedHeartRate) {
        this.shealthAlertedHeartRate = shealthAlertedHeartRate;
    }

    public void setShealthBadge(RequestDataManifestData shealthBadge) {
        this.shealthBadge = shealthBadge;
    }

    public void setShealthCaffineIntake(RequestDataManifestData shealthCaffineIntake) {
        this.shealthCaffineIntake = shealthCaffineIntake;
    }

    /**
     * The value is stored but nothing in this class reads it back.
     */
    public void setShealthCycleCustomLog(RequestDataManifestData shealthCycleCustomLog) {
        this.shealthCycleCustomLog = shealthCycleCustomLog;
    }

    public void setShealthCycleDailyTemperature(RequestDataManifestData shealthCycleDailyTemperature) {
        this.shealthCycleDailyTemperature = shealthCycleDailyTemperature;
    }

    public void setShealthCycleDailyTemperatureRaw(RequestDataManifestData shealthCycleDailyTemperatureRaw) {
        this.shealthCycleDailyTemperatureRaw = shealthCycleDailyTemperatureRaw;
    }

    public void setShealthCyclePrediction(RequestDataManifestData shealthCyclePrediction) {
        this.shealthCyclePrediction = shealthCyclePrediction;
    }

    /**
     * The value is stored but neither a getter nor getSetElements reads it.
     */
    public void setShealthCyclePreferred(RequestDataManifestData shealthCyclePreferred) {
        this.shealthCyclePreferred = shealthCyclePreferred;
    }

    public void setShealthDynamicActiveTimeGoal(RequestDataManifestData shealthDynamicActiveTimeGoal) {
        this.shealthDynamicActiveTimeGoal = shealthDynamicActiveTimeGoal;
    }

    public void setShealthExcersise(RequestDataManifestData shealthExcersise) {
        this.shealthExcersise = shealthExcersise;
    }

    public void setShealthExcersisePacesetter(RequestDataManifestData shealthExcersisePacesetter) {
        this.shealthExcersisePacesetter = shealthExcersisePacesetter;
    }

    public void setShealthExcersisePhoto(RequestDataManifestData shealthExcersisePhoto) {
        this.shealthExcersisePhoto = shealthExcersisePhoto;
    }

    public void setShealthExcersiseProgram(RequestDataManifestData shealthExcersiseProgram) {
        this.shealthExcersiseProgram = shealthExcersiseProgram;
    }

    public void setShealthExcersiseProgramSchedule(RequestDataManifestData shealthExcersiseProgramSchedule) {
        this.shealthExcersiseProgramSchedule = shealthExcersiseProgramSchedule;
    }

    public void setShealthExcersiseWeather(RequestDataManifestData shealthExcersiseWeather) {
        this.shealthExcersiseWeather = shealthExcersiseWeather;
    }

    public void setShealthExerciseCalorieGoal(RequestDataManifestData shealthExerciseCalorieGoal) {
        this.shealthExerciseCalorieGoal = shealthExerciseCalorieGoal;
    }

    public void setShealthExerciseCustomExercise(RequestDataManifestData shealthExerciseCustomExercise) {
        this.shealthExerciseCustomExercise = shealthExerciseCustomExercise;
    }

    public void setShealthExerciseRoute(RequestDataManifestData shealthExerciseRoute) {
        this.shealthExerciseRoute = shealthExerciseRoute;
    }

    public void setShealthExerciseTimeGoal(RequestDataManifestData shealthExerciseTimeGoal) {
        this.shealthExerciseTimeGoal = shealthExerciseTimeGoal;
    }

    public void setShealthFoodGoal(RequestDataManifestData shealthFoodGoal) {
        this.shealthFoodGoal = shealthFoodGoal;
    }

    public void setShealthGoalType(RequestDataManifestData shealthGoalType) {
        this.shealthGoalType = shealthGoalType;
    }

    public void setShealthMoveHourlyGoal(RequestDataManifestData shealthMoveHourlyGoal) {
        this.shealthMoveHourlyGoal = shealthMoveHourlyGoal;
    }

    public void setShealthOxygenSaturation(RequestDataManifestData shealthOxygenSaturation) {
        this.shealthOxygenSaturation = shealthOxygenSaturation;
    }

    /**
     * Stores the coaching mission, which getSetElements does not check, so setting it does not
     * change that list.
     */
    public void setShealthProgramSleepCoachingMission(RequestDataManifestData order_009_shealthProgramSleepCoachingMission) {
        this.order_009_shealthProgramSleepCoachingMission = order_009_shealthProgramSleepCoachingMission;
    }

    public void setShealthProgramSleepCoachingSession(RequestDataManifestData order_008_shealthProgramSleepCoachingSession) {
        this.order_008_shealthProgramSleepCoachingSession = order_008_shealthProgramSleepCoachingSession;
    }

    public void setShealthReward(RequestDataManifestData shealthReward) {
        this.shealthReward = shealthReward;
    }

    /**
     * Writes the prefixed sleep field, so this call toggles code 6 in the next getSetElements
     * result.
     */
    public void setShealthSleep(RequestDataManifestData order_002_shealthSleep) {
        this.order_002_shealthSleep = order_002_shealthSleep;
    }

    public void setShealthSleepCombined(RequestDataManifestData order_005_shealthSleepCombined) {
        this.order_005_shealthSleepCombined = order_005_shealthSleepCombined;
    }

    public void setShealthSleepData(RequestDataManifestData order_004_shealthSleepData) {
        this.order_004_shealthSleepData = order_004_shealthSleepData;
    }

    public void setShealthSleepGoal(RequestDataManifestData order_001_shealthSleepGoal) {
        this.order_001_shealthSleepGoal = order_001_shealthSleepGoal;
    }

    public void setShealthSleepRawData(RequestDataManifestData order_006_shealthSleepRawData) {
        this.order_006_shealthSleepRawData = order_006_shealthSleepRawData;
    }

    public void setShealthSleepSnoring(RequestDataManifestData order_007_shealthSleepSnoring) {
        this.order_007_shealthSleepSnoring = order_007_shealthSleepSnoring;
    }

    /**
     * Writes the prefixed stage field, so this call toggles code 7 in the next getSetElements
     * result.
     */
    public void setShealthSleepStage(RequestDataManifestData order_003_shealthSleepStage) {
        this.order_003_shealthSleepStage = order_003_shealthSleepStage;
    }

    public void setShealthTrackerHeartRate(RequestDataManifestData shealthTrackerHeartRate) {
        this.shealthTrackerHeartRate = shealthTrackerHeartRate;
    }

    public void setShealthTrackerPedometerEvent(RequestDataManifestData shealthTrackerPedometerEvent) {
        this.shealthTrackerPedometerEvent = shealthTrackerPedometerEvent;
    }

    public void setShealthTrackerPedometerRecommendation(RequestDataManifestData shealthTrackerPedometerRecommendation) {
        this.shealthTrackerPedometerRecommendation = shealthTrackerPedometerRecommendation;
    }

    public void setShealthTrackerPedometerStepCount(RequestDataManifestData shealthTrackerPedometerStepCount) {
        this.shealthTrackerPedometerStepCount = shealthTrackerPedometerStepCount;
    }

    /**
     * Null removes 18 from the next getSetElements result; any non-null value adds it.
     */
    public void setShealthWaterIntake(RequestDataManifestData shealthWaterIntake) {
        this.shealthWaterIntake = shealthWaterIntake;
    }
}
