/*
 * Maps a supported_types object holding one boxed Boolean flag per activity kind. Gson fills the
 * nested SupportedTypes instance when it parses the outer object. Any flag whose key is absent
 * stays null rather than false.
 */
package com.samsung.wearable.providers.sahealthdataprovider.model.modendata;

import com.google.gson.annotations.SerializedName;

public class AutoActivityRecognition {
    /**
     * Null when the JSON has no supported_types key, so check it before reading any flag.
     */
    @SerializedName("supported_types")
    private SupportedTypes supportedTypes;

    public SupportedTypes getSupportedTypes() {
        return supportedTypes;
    }

    public void setSupportedTypes(SupportedTypes supportedTypes) {
        this.supportedTypes = supportedTypes;
    }

    /**
     * A non-static inner class, so creating one in code needs an outer instance, as in outer.new
     * SupportedTypes().
     */
    public class SupportedTypes {
        @SerializedName("cycling")
        private Boolean cycling;
        @SerializedName("dynamic_workout")
        private Boolean dynamicWorkout;
        @SerializedName("elliptical_machine")
        private Boolean ellipticalMachine;
        @SerializedName("rowing_machine")
        private Boolean rowingMachine;
        @SerializedName("running")
        private Boolean running;
        @SerializedName("swimming")
        private Boolean swimming;
        @SerializedName("walking")
        private Boolean walking;
        /**
         * walking_running is its own key, separate from walking and running; nothing here derives
         * it from the other two.
         */
        @SerializedName("walking_running")
        private Boolean walkingRunning;

        /**
         * Each getter returns the boxed value unchanged. Assigning a null result to a primitive,
         * as in boolean b = getCycling(), throws NullPointerException, so compare with
         * Boolean.TRUE when absence should count as false.
         */
        public Boolean getCycling() {
            return cycling;
        }

        public Boolean getDynamicWorkout() {
            return dynamicWorkout;
        }

        public Boolean getEllipticalMachine() {

            return ellipticalMachine;
        }

        public Boolean getRowingMachine() {
            return rowingMachine;
        }

        public Boolean getRunning() {
            return running;
        }

        public Boolean getSwimming() {
            return swimming;
        }

        public Boolean getWalking() {
            return walking;
        }

        public Boolean getWalkingRunning() {
            return walkingRunning;
        }

        public void setCycling(Boolean cycling) {
            this.cycling = cycling;
        }

        public void setDynamicWorkout(Boolean dynamicWorkout) {
            this.dynamicWorkout = dynamicWorkout;
        }

        public void setEllipticalMachine(Boolean ellipticalMachine) {
            this.ellipticalMachine = ellipticalMachine;
        }

        public void setRowingMachine(Boolean rowingMachine) {
            this.rowingMachine = rowingMachine;
        }

        public void setRunning(Boolean running) {
            this.running = running;
        }

        public void setSwimming(Boolean swimming) {
            this.swimming = swimming;
        }

        public void setWalking(Boolean walking) {
            this.walking = walking;
        }

        public void setWalkingRunning(Boolean walkingRunning) {
            this.walkingRunning = walkingRunning;
        }
    }


}
