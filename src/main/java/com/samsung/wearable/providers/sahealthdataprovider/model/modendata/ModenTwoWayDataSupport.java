/*
 * Holds one optional integer per health data type, with each field tied by Gson's SerializedName
 * to a dotted data type key, and turns the entries that are present into a list of numeric type
 * ids. Every field is an Integer so that a key missing from the JSON, or never set, stays null;
 * null is what marks a type as absent, and the stored number itself is never inspected here.
 * Setters fill entries in, getters read them back, and getSetElements walks the getters in a fixed
 * order to report the present types. No call order is required.
 */
package com.samsung.wearable.providers.sahealthdataprovider.model.modendata;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class ModenTwoWayDataSupport {

    /**
     * Gson matches the key string in the annotation, not the field name, so the key must stay
     * exactly as written for this entry to be read from or written to JSON; getSetElements reports
     * this entry as id 36.
     */
    @SerializedName("com.samsung.shealth.breathing")
    private Integer healthBreathing;

    /**
     * The field name says CaloriesBalance while the key says caloric_balance_goal; only the key
     * matters to Gson, and the entry is reported as 33.
     */
    @SerializedName("com.samsung.shealth.caloric_balance_goal")
    private Integer healthCaloriesBalanceGoal;

    @SerializedName("com.samsung.shealth.calories_burned")
    private Integer healthCaloriesBurned;

    /**
     * Keys use two prefixes, one ending in health and one in shealth, and a field's name prefix
     * does not follow its key's, so check the annotation rather than the field name when matching
     * a key.
     */
    @SerializedName("com.samsung.health.floors_climbed")
    private Integer healthFloorClimbed;

    @SerializedName("com.samsung.shealth.floor_goal")
    private Integer healthFloorGoal;

    @SerializedName("com.samsung.health.food_info")
    private Integer healthFoodInfo;

    /**
     * Food info and food intake use the health key prefix, while food goal further down uses the
     * shealth prefix; getSetElements reports them as 31, 32 and 17.
     */
    @SerializedName("com.samsung.health.food_intake")
    private Integer healthFoodIntake;

    @SerializedName("com.samsung.shealth.preferences")
    private Integer healthPrefrences;

    @SerializedName("com.samsung.shealth.social.challenge")
    private Integer healthSocialChallenge;

    /**
     * The friends, group challenge and public challenge extra entries have keys and accessors but
     * no check in getSetElements, so a value here reaches the JSON but never adds an id to that
     * list.
     */
    @SerializedName("com.samsung.shealth.social.friends")
    private Integer healthSocialFriends;

    @SerializedName("com.samsung.shealth.social.group_challenge")
    private Integer healthSocialGroupChallenge;

    @SerializedName("com.samsung.shealth.social.leaderboard")
    private Integer healthSocialLeaderboard;

    @SerializedName("com.samsung.shealth.social.public_challenge")
    private Integer healthSocialPublicChallenge;

    @SerializedName("com.samsung.shealth.social.public_challenge.extra")
    private Integer healthSocialPublicChallengeExtra;

    @SerializedName("com.samsung.shealth.social.service_status")
    private Integer healthSocialServiceStatus;

    @SerializedName("com.samsung.shealth.stress")
    private Integer healthStress;

    /**
     * Stress and stress histogram are separate entries, reported as 34 and 35; either can be set
     * without the other.
     */
    @SerializedName("com.samsung.shealth.stress.histogram")
    private Integer healthStressHistogram;

    /**
     * The field name starts with health but the key uses the shealth prefix; reported as id 42.
     */
    @SerializedName("com.samsung.shealth.tracker.pedometer_day_summary")
    private Integer healthTrackerPedometerDaySummary;

    @SerializedName("com.samsung.shealth.activity_level")
    private Integer healthUserActivityLevel;

    @SerializedName("com.samsung.health.height")
    private Integer healthUserHeight;

    /**
     * User profile shares the health key prefix with height and weight, reported as 20, 21 and 22,
     * but the check order runs activity level, height, profile, weight, so with all four set they
     * appear as 23, 21, 20, 22.
     */
    @SerializedName("com.samsung.health.user_profile")
    private Integer healthUserProfile;

    @SerializedName("com.samsung.health.weight")
    private Integer healthUserWeight;

    /**
     * Accessed as getHealthSetting and setHealthSetting, without the m prefix; getSetElements
     * checks it last and reports it as id 43.
     */
    @SerializedName("com.samsung.shealth.wearable_settings")
    private Integer mHealthSetting;

    /**
     * The key uses the health prefix even though the field starts with shealth; reported as id 16.
     */
    @SerializedName("com.samsung.health.caffeine_intake")
    private Integer shealthCaffineIntake;

    /**
     * The exercise keys share one stem; getSetElements reports exercise 14, pacesetter 15, photo
     * 10, program 12, program schedule 11 and weather 13, in that order.
     */
    @SerializedName("com.samsung.shealth.exercise")
    private Integer shealthExcersise;

    @SerializedName("com.samsung.shealth.exercise.pacesetter")
    private Integer shealthExcersisePacesetter;

    @SerializedName("com.samsung.shealth.exercise.photo")
    private Integer shealthExcersisePhoto;

    @SerializedName("com.samsung.shealth.exercise.program")
    private Integer shealthExcersiseProgram;

    @SerializedName("com.samsung.shealth.exercise.program_schedule")
    private Integer shealthExcersiseProgramSchedule;

    @SerializedName("com.samsung.shealth.exercise.weather")
    private Integer shealthExcersiseWeather;

    @SerializedName("com.samsung.shealth.food_goal")
    private Integer shealthFoodGoal;

    /**
     * Rewards is reported as 4 and sits between food goal (17) and sleep (6) in the check order.
     */
    @SerializedName("com.samsung.shealth.rewards")
    private Integer shealthReward;

    /**
     * The four sleep entries are reported as 6 for sleep, 8 for sleep data, 9 for sleep goal and 7
     * for sleep stage, and only sleep stage uses the health key prefix.
     */
    @SerializedName("com.samsung.shealth.sleep")
    private Integer shealthSleep;

    @SerializedName("com.samsung.shealth.sleep_data")
    private Integer shealthSleepData;

    @SerializedName("com.samsung.shealth.sleep_goal")
    private Integer shealthSleepGoal;

    @SerializedName("com.samsung.health.sleep_stage")
    private Integer shealthSleepStage;

    /**
     * Heart rate is the first shealth-named entry checked in getSetElements, right after user
     * weight, so its id 5 comes before every exercise and sleep id in the result.
     */
    @SerializedName("com.samsung.shealth.tracker.heart_rate")
    private Integer shealthTrackerHeartRate;

    /**
     * The pedometer event, recommendation and step count entries add 2, 3 and 1, in that order,
     * after the sleep checks and before water intake.
     */
    @SerializedName("com.samsung.shealth.tracker.pedometer_event")
    private Integer shealthTrackerPedometerEvent;

    @SerializedName("com.samsung.shealth.tracker.pedometer_recommendation")
    private Integer shealthTrackerPedometerRecommendation;

    @SerializedName("com.samsung.shealth.tracker.pedometer_step_count")
    private Integer shealthTrackerPedometerStepCount;

    @SerializedName("com.samsung.health.water_intake")
    private Integer shealthWaterIntake;

    /**
     * Like every getter here, returns null when the key was absent or the entry was never set;
     * unboxing the result straight into an int would then throw NullPointerException.
     */
    public Integer getHealthBreathing() {
        return healthBreathing;
    }

    public Integer getHealthCaloriesBalanceGoal() {
        return healthCaloriesBalanceGoal;
    }

    public Integer getHealthCaloriesBurned() {
        return healthCaloriesBurned;
    }

    public Integer getHealthFloorClimbed() {
        return healthFloorClimbed;
    }

    public Integer getHealthFloorGoal() {
        return healthFloorGoal;
    }

    public Integer getHealthFoodInfo() {
        return healthFoodInfo;
    }

    public Integer getHealthFoodIntake() {
        return healthFoodIntake;
    }

    public Integer getHealthPrefrences() {
        return healthPrefrences;
    }

    public Integer getHealthSetting() {
        return mHealthSetting;
    }

    public Integer getHealthSocialChallenge() {
        return healthSocialChallenge;
    }

    public Integer getHealthSocialFriends() {
        return healthSocialFriends;
    }

    public Integer getHealthSocialGroupChallenge() {
        return healthSocialGroupChallenge;
    }

    public Integer getHealthSocialLeaderboard() {
        return healthSocialLeaderboard;
    }

    public Integer getHealthSocialPublicChallenge() {
        return healthSocialPublicChallenge;
    }

    /**
     * getSetElements does not call this getter, so a value here is visible to callers but not
     * reported as an id.
     */
    public Integer getHealthSocialPublicChallengeExtra() {
        return healthSocialPublicChallengeExtra;
    }

    public Integer getHealthSocialServiceStatus() {
        return healthSocialServiceStatus;
    }

    public Integer getHealthStress() {
        return healthStress;
    }

    public Integer getHealthStressHistogram() {
        return healthStressHistogram;
    }

    public Integer getHealthTrackerPedometerDaySummary() {
        return healthTrackerPedometerDaySummary;
    }

    public Integer getHealthUserActivityLevel() {
        return healthUserActivityLevel;
    }

    public Integer getHealthUserHeight() {
        return healthUserHeight;
    }

    public Integer getHealthUserProfile() {
        return healthUserProfile;
    }

    public Integer getHealthUserWeight() {
        return healthUserWeight;
    }

    /**
     * Returns the numeric data type ids of every entry that has been set.
     */
    public List<Integer> getSetElements() {
        // A new list is built on each call, so callers can change it without touching this object,
        // and it is empty rather than null when no entry is set.
        List<Integer> setElementTypes = new ArrayList<>();

        // Every check tests only for null, so an entry holding 0 or a negative number still adds
        // its id. Ids are appended in the order of these checks, not numeric order: with just
        // breathing and step count set, the result is [36, 1].
        if (getHealthBreathing() != null) {
            setElementTypes.add(36);
        }
        if (getHealthCaloriesBalanceGoal() != null) {
            setElementTypes.add(33);
        }
        if (getHealthCaloriesBurned() != null) {
            setElementTypes.add(30);
        }
        if (getHealthFloorClimbed() != null) {
            setElementTypes.add(28);
        }
        if (getHealthFloorGoal() != null) {
            setElementTypes.add(29);
        }
        if (getHealthFoodInfo() != null) {
            setElementTypes.add(31);
        }
        if (getHealthFoodIntake() != null) {
            setElementTypes.add(32);
        }
        if (getHealthPrefrences() != null) {
            setElementTypes.add(40);
        }
        // In check order the social entries give 26, 24, 27 and 25, for challenge, leaderboard,
        // public challenge and service status.
        if (getHealthSocialChallenge() != null) {
            setElementTypes.add(26);
        }
        if (getHealthSocialLeaderboard() != null) {
            setElementTypes.add(24);
        }
        if (getHealthSocialPublicChallenge() != null) {
            setElementTypes.add(27);
        }
        if (getHealthSocialServiceStatus() != null) {
            setElementTypes.add(25);
        }
        if (getHealthStress() != null) {
            setElementTypes.add(34);
        }
        if (getHealthStressHistogram() != null) {
            setElementTypes.add(35);
        }
        if (getHealthTrackerPedometerDaySummary() != null) {
            setElementTypes.add(42);
        }
        if (getHealthUserActivityLevel() != null) {
            setElementTypes.add(23);
        }
        if (getHealthUserHeight() != null) {
            setElementTypes.add(21);
        }
        if (getHealthUserProfile() != null) {
            setElementTypes.add(20);
        }
        if (getHealthUserWeight() != null) {
            setElementTypes.add(22);
        }
        // Adding a new data type needs a field with its key, both accessors and a check in this
        // chain; without the check the type is carried in JSON but never reported.
        if (getShealthTrackerHeartRate() != null) {
            setElementTypes.add(5);
        }
        if (getShealthCaffineIntake() != null) {
            setElementTypes.add(16);
        }
        if (getShealthExcersise() != null) {
            setElementTypes.add(14);
        }
        if (getShealthExcersisePacesetter() != null) {
            setElementTypes.add(15);
        }
        if (getShealthExcersisePhoto() != null) {
            setElementTypes.add(10);
        }
        if (getShealthExcersiseProgram() != null) {
            setElementTypes.add(12);
        }
        if (getShealthExcersiseProgramSchedule() != null) {
            setElementTypes.add(11);
        }
        if (getShealthExcersiseWeather() != null) {
            setElementTypes.add(13);
        }
        if (getShealthFoodGoal() != null) {
            setElementTypes.add(17);
        }
        if (getShealthReward() != null) {
            setElementTypes.add(4);
        }
        if (getShealthSleep() != null) {
            setElementTypes.add(6);
        }
        if (getShealthSleepData() != null) {
            setElementTypes.add(8);
        }
        if (getShealthSleepGoal() != null) {
            setElementTypes.add(9);
        }
        if (getShealthSleepStage() != null) {
            setElementTypes.add(7);
        }
        if (getShealthTrackerPedometerEvent() != null) {
            setElementTypes.add(2);
        }
        if (getShealthTrackerPedometerRecommendation() != null) {
            setElementTypes.add(3);
        }
        if (getShealthTrackerPedometerStepCount() != null) {
            setElementTypes.add(1);
        }
        if (getShealthWaterIntake() != null) {
            setElementTypes.add(18);
        }
        // Checked last, so when the wearable settings entry is present, 43 is always the final
        // element of the list.
        if (getHealthSetting() != null) {
            setElementTypes.add(43);
        }

        // Example: if Gson reads JSON holding only the sleep key with 1 and the water intake key
        // with 0, the sleep check adds 6 and the water intake check adds 18, so this returns [6,
        // 18]; the 0 still counts as set.
        return setElementTypes;
    }

    public Integer getShealthCaffineIntake() {
        return shealthCaffineIntake;
    }

    public Integer getShealthExcersise() {
        return shealthExcersise;
    }

    public Integer getShealthExcersisePacesetter() {
        return shealthExcersisePacesetter;
    }

    public Integer getShealthExcersisePhoto() {
        return shealthExcersisePhoto;
    }

    public Integer getShealthExcersiseProgram() {
        return shealthExcersiseProgram;
    }

    public Integer getShealthExcersiseProgramSchedule() {
        return shealthExcersiseProgramSchedule;
    }

    public Integer getShealthExcersiseWeather() {
        return shealthExcersiseWeather;
    }

    public Integer getShealthFoodGoal() {
        return shealthFoodGoal;
    }

    public Integer getShealthReward() {
        return shealthReward;
    }

    public Integer getShealthSleep() {
        return shealthSleep;
    }

    public Integer getShealthSleepData() {
        return shealthSleepData;
    }

    public Integer getShealthSleepGoal() {
        return shealthSleepGoal;
    }

    public Integer getShealthSleepStage() {
        return shealthSleepStage;
    }

    public Integer getShealthTrackerHeartRate() {
        return shealthTrackerHeartRate;
    }

    public Integer getShealthTrackerPedometerEvent() {
        return shealthTrackerPedometerEvent;
    }

    public Integer getShealthTrackerPedometerRecommendation() {
        return shealthTrackerPedometerRecommendation;
    }

    public Integer getShealthTrackerPedometerStepCount() {
        return shealthTrackerPedometerStepCount;
    }

    public Integer getShealthWaterIntake() {
        return shealthWaterIntake;
    }

    /**
     * Takes a primitive int, as most setters here do, so after the call the entry is non-null and
     * counts in getSetElements; these setters cannot clear an entry back to null.
     */
    public void setHealthBreathing(int healthBreathing) {
        this.healthBreathing = healthBreathing;
    }

    public void setHealthCaloriesBalanceGoal(int healthCaloriesBalanceGoal) {
        this.healthCaloriesBalanceGoal = healthCaloriesBalanceGoal;
    }

    public void setHealthCaloriesBurned(int healthCaloriesBurned) {
        this.healthCaloriesBurned = healthCaloriesBurned;
    }

    public void setHealthFloorClimbed(int healthFloorClimbed) {
        this.healthFloorClimbed = healthFloorClimbed;
    }

    public void setHealthFloorGoal(int healthFloorGoal) {
        this.healthFloorGoal = healthFloorGoal;
    }

    public void setHealthFoodInfo(int healthFoodInfo) {
        this.healthFoodInfo = healthFoodInfo;
    }

    public void setHealthFoodIntake(int healthFoodIntake) {
        this.healthFoodIntake = healthFoodIntake;
    }

    public void setHealthPrefrences(int healthPrefrences) {
        this.healthPrefrences = healthPrefrences;
    }

    /**
     * Takes Integer, so passing null removes the wearable settings entry and drops 43 from
     * getSetElements.
     */
    public void setHealthSetting(Integer healthSetting) {
        this.mHealthSetting = healthSetting;
    }

    public void setHealthSocialChallenge(int healthSocialChallenge) {
        this.healthSocialChallenge = healthSocialChallenge;
    }

    public void setHealthSocialFriends(int healthSocialFriends) {
        this.healthSocialFriends = healthSocialFriends;
    }

    public void setHealthSocialGroupChallenge(int healthSocialGroupChallenge) {
        this.healthSocialGroupChallenge = healthSocialGroupChallenge;
    }

    public void setHealthSocialLeaderboard(int healthSocialLeaderboard) {
        this.healthSocialLeaderboard = healthSocialLeaderboard;
    }

    public void setHealthSocialPublicChallenge(int healthSocialPublicChallenge) {
        this.healthSocialPublicChallenge = healthSocialPublicChallenge;
    }

    public void setHealthSocialPublicChallengeExtra(int healthSocialPublicChallengeExtra) {
        this.healthSocialPublicChallengeExtra = healthSocialPublicChallengeExtra;
    }

    public void setHealthSocialServiceStatus(int healthSocialServiceStatus) {
        this.healthSocialServiceStatus = healthSocialServiceStatus;
    }

    public void setHealthStress(int healthStress) {
        this.healthStress = healthStress;
    }

    public void setHealthStressHistogram(int healthStressHistogram) {
        this.healthStressHistogram = healthStressHistogram;
    }

    public void setHealthTrackerPedometerDaySummary(int healthTrackerPedometerDaySummary) {
        this.healthTrackerPedometerDaySummary = healthTrackerPedometerDaySummary;
    }

    public void setHealthUserActivityLevel(int healthUserActivityLevel) {
        this.healthUserActivityLevel = healthUserActivityLevel;
    }

    public void setHealthUserHeight(int healthUserHeight) {
        this.healthUserHeight = healthUserHeight;
    }

    /**
     * Also takes Integer, so passing null clears the user profile entry and drops id 20.
     */
    public void setHealthUserProfile(Integer healthUserProfile) {
        this.healthUserProfile = healthUserProfile;
    }

    public void setHealthUserWeight(int healthUserWeight) {
        this.healthUserWeight = healthUserWeight;
    }

    public void setShealthCaffineIntake(int shealthCaffineIntake) {
        this.shealthCaffineIntake = shealthCaffineIntake;
    }

    public void setShealthExcersise(int shealthExcersise) {
        this.shealthExcersise = shealthExcersise;
    }

    public void setShealthExcersisePacesetter(int shealthExcersisePacesetter) {
        this.shealthExcersisePacesetter = shealthExcersisePacesetter;
    }

    public void setShealthExcersisePhoto(int shealthExcersisePhoto) {
        this.shealthExcersisePhoto = shealthExcersisePhoto;
    }

    public void setShealthExcersiseProgram(int shealthExcersiseProgram) {
        this.shealthExcersiseProgram = shealthExcersiseProgram;
    }

    public void setShealthExcersiseProgramSchedule(int shealthExcersiseProgramSchedule) {
        this.shealthExcersiseProgramSchedule = shealthExcersiseProgramSchedule;
    }

    public void setShealthExcersiseWeather(int shealthExcersiseWeather) {
        this.shealthExcersiseWeather = shealthExcersiseWeather;
    }

    public void setShealthFoodGoal(int shealthFoodGoal) {
        this.shealthFoodGoal = shealthFoodGoal;
    }

    public void setShealthReward(int shealthReward) {
        this.shealthReward = shealthReward;
    }

    public void setShealthSleep(int shealthSleep) {
        this.shealthSleep = shealthSleep;
    }

    public void setShealthSleepData(int shealthSleepData) {
        this.shealthSleepData = shealthSleepData;
    }

    public void setShealthSleepGoal(int shealthSleepGoal) {
        this.shealthSleepGoal = shealthSleepGoal;
    }

    public void setShealthSleepStage(int shealthSleepStage) {
        this.shealthSleepStage = shealthSleepStage;
    }

    public void setShealthTrackerHeartRate(int shealthTrackerHeartRate) {
        this.shealthTrackerHeartRate = shealthTrackerHeartRate;
    }

    public void setShealthTrackerPedometerEvent(int shealthTrackerPedometerEvent) {
        this.shealthTrackerPedometerEvent = shealthTrackerPedometerEvent;
    }

    public void setShealthTrackerPedometerRecommendation(int shealthTrackerPedometerRecommendation) {
        this.shealthTrackerPedometerRecommendation = shealthTrackerPedometerRecommendation;
    }

    public void setShealthTrackerPedometerStepCount(int shealthTrackerPedometerStepCount) {
        this.shealthTrackerPedometerStepCount = shealthTrackerPedometerStepCount;
    }

    public void setShealthWaterIntake(int shealthWaterIntake) {
        this.shealthWaterIntake = shealthWaterIntake;
    }
}
