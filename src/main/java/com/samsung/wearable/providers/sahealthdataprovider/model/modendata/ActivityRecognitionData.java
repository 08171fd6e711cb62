/*
 * Collects which activity kinds are supported as true/false flags, set one at a time, and renders
 * them as a Gson JsonObject.
 */
package com.samsung.wearable.providers.sahealthdataprovider.model.modendata;

import com.google.gson.JsonObject;

public class ActivityRecognitionData {
    /**
     * All five flags start false, so an instance nobody has configured serialises to an empty
     * object.
     */
    private boolean running;
    private boolean walking;
    private boolean cycling;
    private boolean rowing_machine;
    private boolean elliptical_machine;

    // Setters
    public void setRunningSupport(boolean running) {
        this.running = running;
    }

    public void setWalkingSupport(boolean walking) {
        this.walking = walking;
    }

    public void setCyclingSupport(boolean cycling) {
        this.cycling = cycling;
    }

    public void setRowing_machineSupport(boolean rowing_machine) {
        this.rowing_machine = rowing_machine;
    }

    public void setElliptical_machineSupport(boolean elliptical_machine) {
        this.elliptical_machine = elliptical_machine;
    }

    /**
     * Adds a key only for a flag that is true, so false and unset look the same and a reader must
     * treat an absent key as unsupported; with running and cycling set, the result is
     * {"running":true,"cycling":true}. A new JsonObject is built on each call.
     */
    public JsonObject toJson() {
        JsonObject jsonObject = new JsonObject();

        if(this.running){
            jsonObject.addProperty("running", this.running);
        }
        if(this.walking){
            jsonObject.addProperty("walking", this.walking);
        }
        if(this.cycling){
            jsonObject.addProperty("cycling", this.cycling);
        }
        if(this.rowing_machine){
            jsonObject.addProperty("rowing_machine", this.rowing_machine);
        }
        if(this.elliptical_machine){
            jsonObject.addProperty("elliptical_machine", this.elliptical_machine);
        }

        return jsonObject;
    }

}
