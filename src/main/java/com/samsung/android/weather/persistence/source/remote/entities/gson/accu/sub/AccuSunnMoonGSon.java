package com.samsung.android.weather.persistence.source.remote.entities.gson.accu.sub;

/**
 * The sun's or moon's rise and set: Rise and Set as local date text, EpochRise and EpochSet as
 * epoch seconds in text form, which the mapper parses.
 */
public class AccuSunnMoonGSon {
    String Age;
    String EpochRise;
    String EpochSet;
    String Phase;
    String Rise;
    String Set;

    public String getAge() {
        return Age;
    }

    public String getEpochRise() {
        return EpochRise;
    }

    public String getEpochSet() {
        return EpochSet;
    }

    public String getPhase() {
        return Phase;
    }

    public String getRise() {
        return Rise;
    }

    public String getSet() {
        return Set;
    }

    public void setAge(String age) {
        this.Age = age;
    }

    public void setEpochRise(String epochRise) {
        this.EpochRise = epochRise;
    }

    public void setEpochSet(String epochSet) {
        this.EpochSet = epochSet;
    }

    public void setPhase(String phase) {
        this.Phase = phase;
    }

    public void setRise(String rise) {
        this.Rise = rise;
    }

    public void setSet(String set) {
        this.Set = set;
    }
}
