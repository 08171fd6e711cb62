/*
 * Holds rise and set times in two forms, text in Rise and Set and numbers in EpochRise and
 * EpochSet, along with age and phase strings.
 */
package com.samsung.android.weather.persistence.source.remote.entities.gson.hua.sub;

public class HuaSunnMoonGSon {
    String Age;
    /**
     * The epoch fields are primitive longs, so an unset value reads as 0 rather than null. That 0
     * cannot be told apart from a real value of 0.
     */
    long EpochRise;
    long EpochSet;
    String Phase;
    /**
     * Rise and Set are kept apart from the epoch fields, and no code here keeps the two forms in
     * step.
     */
    String Rise;
    String Set;

    public String getAge() {
        return Age;
    }

    public long getEpochRise() {
        return EpochRise;
    }

    public long getEpochSet() {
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

    public void setEpochRise(long epochRise) {
        this.EpochRise = epochRise;
    }

    public void setEpochSet(long epochSet) {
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
