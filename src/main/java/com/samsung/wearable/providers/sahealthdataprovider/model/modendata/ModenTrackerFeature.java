/*
 * Gathers the tracker-level features a device announces. Each JSON key is bound by @SerializedName
 * to either a Boolean flag or a nested feature object, and getSetParams turns the present ones
 * into a list of parameter ids. Most nested objects are typed, but activity_recognition is kept as
 * a raw JsonElement, so interpreting its shape is left to the code that reads it. A field stays
 * null when its key is absent, and getSetParams relies on that: it tests presence through the
 * getters and, for band_settings, looks one level deeper into the BandSettings object. Only some
 * of the fields feed that list.
 */
package com.samsung.wearable.providers.sahealthdataprovider.model.modendata;

import com.google.gson.JsonElement;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ModenTrackerFeature {

    /**
     * Kept as an untyped JsonElement, so this field accepts an object, an array or a primitive
     * alike.
     */
    @SerializedName("activity_recognition")
    private JsonElement activityRecognition;

    @SerializedName("goal_backsync")
    private GoalBackSync goalbackSync;

    @SerializedName("sport")
    private Sport sport;

    @SerializedName("sport_status_sync")
    private SportStatusSync sport_status_sync;

    @SerializedName("food")
    private Food food;

    @SerializedName("floor")
    private Floor floor;

    /**
     * The four caffeine and water flags are boxed, so getSetParams can tell an absent key (null)
     * from an explicit false.
     */
    @SerializedName("caffeine_amount_support")
    private Boolean caffeineAmountSupport;

    @SerializedName("caffeine_minus_support")
    private Boolean caffeineMinusSupport;

    @SerializedName("water_amount_support")
    private Boolean waterAmountSupport;

    @SerializedName("water_minus_support")
    private Boolean waterMinusSupport;

    @SerializedName("water_feature")
    private WaterFeature waterFeature;

    @SerializedName("women_health")
    private WomenHealth womenHealth;

    @SerializedName("stress_feature")
    private StressFeature stressFeature;

    @SerializedName("sleep_message")
    private SleepMessage sleepMessage;

    @SerializedName("social_message")
    private SocialMessage socialMessage;

    @SerializedName("heart_rate")
    private HeartRate heartRate;

    @SerializedName("wearable_settings")
    private WearableSettings wearableSettings;

    @SerializedName("sound_relay")
    private SoundRelay soundRelay;

    @SerializedName("pedometer_sync")
    private PedometerSync pedometerSync;

    @SerializedName("cycle_message")
    private CycleMessage cycleMessage;

    /**
     * measure_on_watch, dashboard_config_sync and the deep link below are available to callers
     * through their getters, but getSetParams does not look at them.
     */
    @SerializedName("measure_on_watch")
    private MeasureOnWatch mMeasureOnWatch;

    @SerializedName("dashboard_config_sync")
    private DashboardConfigSync mDashboardConfigSync;

    /**
     * Package-private, unlike its neighbours, so classes in this package can reach it without
     * going through the getter.
     */
    @SerializedName("deep_link")
    DeepLinkCapbility mDeepLink;

    @SerializedName("auto_activity_recognition")
    private AutoActivityRecognition autoActivityRecognition;

    /**
     * Feeds ids 18 to 21 in getSetParams, one id for each of its sub-values that is non-null.
     */
    @SerializedName("band_settings")
    private BandSettings mBandSettings;

    public ModenTrackerFeature(){
    }



    public JsonElement getActivityRecognition() {
        return activityRecognition;
    }

    public AutoActivityRecognition getAutoActivityRecognition() {
        return autoActivityRecognition;
    }

    public BandSettings getBandSettings() {
        return mBandSettings;
    }

    public Boolean getCaffeineAmountSupport() {
        return caffeineAmountSupport;
    }

    public Boolean getCaffeineMinusSupport() {
        return caffeineMinusSupport;
    }

    public CycleMessage getCycleMessage() {
        return cycleMessage;
    }

    public DashboardConfigSync getDashboardConfigSync() {
        return mDashboardConfigSync;
    }

    public DeepLinkCapbility getDeepLink() {
        return mDeepLink;
    }

    public Floor getFloor() {
        return floor;
    }

    public Food getFood() {
        return food;
    }

    public GoalBackSync getGoalbackSync() {
        return goalbackSync;
    }

    public HeartRate getHeartRate() {
        return heartRate;
    }

    public MeasureOnWatch getMeasureOnWatch() {
        return mMeasureOnWatch;
    }

    public PedometerSync getPedometerSync() {
        return pedometerSync;
    }

    // Collects the parameter ids of all tracker features that are present
    public ArrayList<Integer> getSetParams(){
        // Returns a new list on each call, empty when nothing is set. Presence means non-null, so
        // a flag sent as false still counts: with caffeineAmountSupport false and a social message
        // set, the result is [9, 10]. Ids come in the order of the checks, not in numeric order,
        // and none repeats.
        ArrayList<Integer> array = new ArrayList<Integer>();
        if(getCaffeineAmountSupport()!=null)
            array.add(Integer.valueOf(9));
        if(getCaffeineMinusSupport()!=null)
            array.add(Integer.valueOf(3));
        if(getWaterAmountSupport()!=null)
            array.add(Integer.valueOf(8));
        if(getWaterMinusSupport()!=null)
            array.add(Integer.valueOf(2));
        if(getGoalbackSync()!=null)
            array.add(Integer.valueOf(13));
        // The content of the JsonElement is not inspected; any non-null value adds id 1.
        if(getActivityRecognition()!= null)
            array.add(Integer.valueOf(1));
        if(getSleepMessage()!= null)
            array.add(Integer.valueOf(12));
        // band_settings adds no id of its own, so an object whose four checked sub-values are all
        // null contributes nothing. Id 21 comes from getHRMAutoMeasureValue rather than from a
        // support flag.
        if(getBandSettings()!=null){
            if(getBandSettings().getFrequentSupport()!=null)
                array.add(Integer.valueOf(18));
            if(getBandSettings().getLowHrAlertsSupport()!=null)
                array.add(Integer.valueOf(19));
            if(getBandSettings().getPaceSetterSupport()!=null)
                array.add(Integer.valueOf(20));
            if(getBandSettings().getHRMAutoMeasureValue()!=null)
                array.add(Integer.valueOf(21));
        }
        // This is the last check, so id 10 ends the list whenever it is present. Fields such as
        // sport, food, floor, heart rate, pedometer sync and the deep link are never examined in
        // this method.
        if(getSocialMessage()!=null)
            array.add(Integer.valueOf(10));
        return array;
    }

    public SleepMessage getSleepMessage() {
        return sleepMessage;
    }

    public SocialMessage getSocialMessage() {
        return socialMessage;
    }

    public SoundRelay getSoundRelay() {
        return soundRelay;
    }

    public Sport getSport() {
        return sport;
    }

    public SportStatusSync getSport_status_sync() {
        return sport_status_sync;
    }

    public StressFeature getStressFeature() {
        return stressFeature;
    }

    public Boolean getWaterAmountSupport() {
        return waterAmountSupport;
    }

    public WaterFeature getWaterFeature() {
        return waterFeature;
    }

    public Boolean getWaterMinusSupport() {
        return waterMinusSupport;
    }

    public WearableSettings getWearableSettings() {
        return wearableSettings;
    }

    public WomenHealth getWomenHealth() {
        return womenHealth;
    }

    /**
     * Any non-null JsonElement stored here marks id 1 in the next getSetParams result.
     */
    public void setActivityRecognition(JsonElement activityRecognition) {
        this.activityRecognition = activityRecognition;
    }

    public void setAutoActivityRecognition(AutoActivityRecognition autoActivityRecognition) {
        this.autoActivityRecognition = autoActivityRecognition;
    }

    /**
     * Replacing the band settings changes which of ids 18 to 21 getSetParams reports, because it
     * reads the sub-values at call time.
     */
    public void setBandSettings(BandSettings bandSettings) {
        mBandSettings = bandSettings;
    }

    public void setCaffeineAmountSupport(Boolean caffeineAmountSupport) {
        this.caffeineAmountSupport = caffeineAmountSupport;
    }

    public void setCaffeineMinusSupport(Boolean caffeineMinusSupport) {
        this.caffeineMinusSupport = caffeineMinusSupport;
    }

    public void setCycleMessage(CycleMessage cycleMessage) {
        this.cycleMessage = cycleMessage;
    }

    public void setDashboardConfigSync(DashboardConfigSync dashboardConfigSync) {
        mDashboardConfigSync = dashboardConfigSync;
    }

    public void setDeepLink(DeepLinkCapbility deepLink) {
        mDeepLink = deepLink;
    }

    public void setFloor(Floor floor) {
        this.floor = floor;
    }

    public void setFood(Food food) {
        this.food = food;
    }

    public void setGoalbackSync(GoalBackSync goalbackSync) {
        this.goalbackSync = goalbackSync;
    }

    public void setHeartRate(HeartRate heartRate) {
        this.heartRate = heartRate;
    }

    public void setMeasureOnWatch(MeasureOnWatch measureOnWatch) {
        mMeasureOnWatch = measureOnWatch;
    }

    public void setPedometerSync(PedometerSync pedometerSync) {
        this.pedometerSync = pedometerSync;
    }

    /**
     * A non-null sleep message adds id 12 in getSetParams, whatever its content.
     */
    public void setSleepMessage(SleepMessage sleepMessage) {
        this.sleepMessage = sleepMessage;
    }

    public void setSocialMessage(SocialMessage socialMessage) {
        this.socialMessage = socialMessage;
    }

    public void setSoundRelay(SoundRelay soundRelay) {
        this.soundRelay = soundRelay;
    }

    public void setSport(Sport sport) {
        this.sport = sport;
    }

    public void setSport_status_sync(SportStatusSync sport_status_sync) {
        this.sport_status_sync = sport_status_sync;
    }

    public void setStressFeature(StressFeature stressFeature) {
        this.stressFeature = stressFeature;
    }

    /**
     * Passing null here removes id 8 from the next getSetParams result, while false keeps it.
     */
    public void setWaterAmountSupport(Boolean waterAmountSupport) {
        this.waterAmountSupport = waterAmountSupport;
    }

    public void setWaterFeature(WaterFeature waterFeature) {
        this.waterFeature = waterFeature;
    }

    public void setWaterMinusSupport(Boolean waterMinusSupport) {
        this.waterMinusSupport = waterMinusSupport;
    }

    public void setWearableSettings(WearableSettings wearableSettings) {
        this.wearableSettings = wearableSettings;
    }

    public void setWomenHealth(WomenHealth womenHealth) {
        this.womenHealth = womenHealth;
    }
}
