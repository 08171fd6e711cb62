/*
 * Records which health features a device reports, one String per feature, and turns that into a
 * list of numeric feature ids through getSetVariables. A feature counts as present whenever its
 * field is non-null, whatever the string holds. The setters fill the fields and getSetVariables
 * reads them back through the getters, so the list reflects whatever was set before the call.
 */
package com.samsung.wearable.providers.sahealthdataprovider.model.modendata;

import java.util.ArrayList;

public class ModenDeviceFeatures {

    /**
     * No field carries a serialization annotation, and two getter and setter pairs use other names
     * than their fields: water is reached as WaterFeature and daily_summary as DailySummary.
     */
    private String pedometer;
    private String exercise;
    private String sleep;
    private String hrm;
    private String profile;
    private String stress;
    private String caffeine;
    private String water;
    private String weightManagement;
    private String settings;
    private String food;
    private String social;
    private String cycle;
    private String daily_summary;
    private String floor;

    public ModenDeviceFeatures(){
    }

    public String getCaffeine() {
        return caffeine;
    }

    public String getCycle() {
        return cycle;
    }

    public String getDailySummary() {
        return daily_summary;
    }

    public String getExercise() {
        return exercise;
    }

    public String getFloor() {
        return floor;
    }

    public String getFood() {
        return food;
    }

    public String getHrm() {
        return hrm;
    }

    public String getPedometer() {
        return pedometer;
    }

    public String getProfile() {
        return profile;
    }

    // Collects the feature ids of all features that are present
    public ArrayList<Integer> getSetVariables(){
        // Builds a new list on each call, and an all-null object gives an empty list. Each of the
        // fifteen fields maps to a distinct id from 1 to 15, so no id repeats. The ids follow the
        // order of the checks below, not numeric order: with exercise, hrm and pedometer set, the
        // result is [4, 2, 1].
        ArrayList<Integer> array = new ArrayList<Integer>();
        // Each check goes through the getter rather than the field, so a subclass that overrides a
        // getter changes which ids are reported.
        if(getExercise()!=null)
            array.add(Integer.valueOf(4));
        if(getFloor()!=null)
            array.add(Integer.valueOf(9));
        if(getHrm()!=null)
            array.add(Integer.valueOf(2));
        if(getPedometer()!=null)
            array.add(Integer.valueOf(1));
        if(getProfile()!=null)
            array.add(Integer.valueOf(7));
        if(getSleep()!=null)
            array.add(Integer.valueOf(3));
        if(getStress()!=null)
            array.add(Integer.valueOf(11));
        if(getCaffeine()!=null)
            array.add(Integer.valueOf(5));
        // Reads the water field through getWaterFeature, so id 6 appears only after
        // setWaterFeature has stored a non-null value.
        if(getWaterFeature()!=null)
            array.add(Integer.valueOf(6));
        if(getWeightManagement()!= null)
            array.add(Integer.valueOf(10));
        if(getSocial()!=null)
            array.add(Integer.valueOf(8));
        if(getSettings()!=null)
            array.add(Integer.valueOf(12));
        if(getFood()!=null)
            array.add(Integer.valueOf(13));
        if(getCycle()!=null)
            array.add(Integer.valueOf(14));
        if(getDailySummary()!=null)
            array.add(Integer.valueOf(15));
        return array;
    }

    public String getSettings() {
        return settings;
    }

    public String getSleep() {
        return sleep;
    }

    public String getSocial() {
        return social;
    }

    public String getStress() {
        return stress;
    }

    public String getWaterFeature() {
        return water;
    }

    public String getWeightManagement() {
        return weightManagement;
    }

    public void setCaffeine(String caffeine) {
        this.caffeine = caffeine;
    }

    public void setCycle(String cycle) {
        this.cycle = cycle;
    }

    public void setDailySummary(String dailySummary) {
        daily_summary = dailySummary;
    }

    public void setExercise(String exercise) {
        this.exercise = exercise;
    }

    public void setFloor(String floor) {
        this.floor = floor;
    }

    public void setFood(String food) {
        this.food = food;
    }

    public void setHrm(String hrm) {
        this.hrm = hrm;
    }

    public void setPedometer(String pedometer) {
        this.pedometer = pedometer;
    }

    public void setProfile(String profile) {
        this.profile = profile;
    }

    public void setSettings(String settings) {
        this.settings = settings;
    }

    public void setSleep(String sleep) {
        this.sleep = sleep;
    }

    public void setSocial(String social) {
        this.social = social;
    }

    public void setStress(String stress) {
        this.stress = stress;
    }

    public void setWaterFeature(String water) {
        this.water = water;
    }

    public void setWeightManagement(String weightManagement) {
        this.weightManagement = weightManagement;
    }
}
