/*
 * Gson model of a settings payload whose "child_account_support" object carries one Boolean per
 * feature: heart rate, skin temperature and blood oxygen during sleep, workout auto-detection,
 * inactive time, snore detection, stress, and period prediction from skin temperature. The outer
 * class only wraps that object, so callers reach a flag through getChildAccountSupport() and then
 * the matching getter, and must check the wrapper itself for null when the key is absent. Each
 * flag is a Boolean wrapper, so a missing key reads as null rather than false.
 */
package com.samsung.wearable.providers.sahealthdataprovider.model.modendata;

import com.google.gson.annotations.SerializedName;

public class WearableSettings {

    @SerializedName("child_account_support")
    private ChildAccountSupport childAccountSupport;

    public ChildAccountSupport getChildAccountSupport() {
        return childAccountSupport;
    }

    public void setChildAccountSupport(ChildAccountSupport childAccountSupport) {
        this.childAccountSupport = childAccountSupport;
    }

    /**
     * Declared as a non-static inner class, so building one in code takes an enclosing instance,
     * written as settings.new ChildAccountSupport().
     */
    public class ChildAccountSupport {

        @SerializedName("heart_rate")
        private Boolean heartRate;

        @SerializedName("skin_temperature_during_sleep")
        private Boolean skinTemperatureDuringSleep;

        @SerializedName("blood_oxygen_during_sleep")
        private Boolean bloodOxygenDuringSleep;

        @SerializedName("auto_detect_workouts")
        private Boolean autoDetectWorkouts;

        @SerializedName("inactive_time")
        private Boolean inactiveTime;

        @SerializedName("snore_detection")
        private Boolean snoreDetection;

        @SerializedName("stress")
        private Boolean stress;

        @SerializedName("predict_period_with_skin_temp")
        private Boolean predictPeriodWithSkinTemp;

        /**
         * The getters and setters below pair one to one with the eight flag fields and pass null
         * through unchanged.
         */
        public Boolean getAutoDetectWorkouts() {
            return autoDetectWorkouts;
        }

        public Boolean getBloodOxygenDuringSleep() {
            return bloodOxygenDuringSleep;
        }

        public Boolean getHeartRate() {
            return heartRate;
        }

        public Boolean getInactiveTime() {
            return inactiveTime;
        }

        public Boolean getPredictPeriodWithSkinTemp() {
            return predictPeriodWithSkinTemp;
        }

        public Boolean getSkinTemperatureDuringSleep() {
            return skinTemperatureDuringSleep;
        }

        public Boolean getSnoreDetection() {
            return snoreDetection;
        }

        public Boolean getStress() {
            return stress;
        }

        public void setAutoDetectWorkouts(Boolean autoDetectWorkouts) {
            this.autoDetectWorkouts = autoDetectWorkouts;
        }

        public void setBloodOxygenDuringSleep(Boolean bloodOxygenDuringSleep) {
            this.bloodOxygenDuringSleep = bloodOxygenDuringSleep;
        }

        public void setHeartRate(Boolean heartRate) {
            this.heartRate = heartRate;
        }

        public void setInactiveTime(Boolean inactiveTime) {
            this.inactiveTime = inactiveTime;
        }

        public void setPredictPeriodWithSkinTemp(Boolean predictPeriodWithSkinTemp) {
            this.predictPeriodWithSkinTemp = predictPeriodWithSkinTemp;
        }

        public void setSkinTemperatureDuringSleep(Boolean skinTemperatureDuringSleep) {
            this.skinTemperatureDuringSleep = skinTemperatureDuringSleep;
        }

        public void setSnoreDetection(Boolean snoreDetection) {
            this.snoreDetection = snoreDetection;
        }

        public void setStress(Boolean stress) {
            this.stress = stress;
        }
    }

}
