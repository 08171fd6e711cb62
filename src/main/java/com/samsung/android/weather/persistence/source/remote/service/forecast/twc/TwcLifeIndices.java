/*
 * Builds a semicolon-separated list of life-index product names from a set of on/off flags.
 * Callers chain the setters, each of which returns this, to switch flags on or off, and then read
 * the combined string. All flags start off, so an untouched instance yields an empty string. The
 * order of the output is fixed by the checks in getLifeIndidcesSet, not by the order in which the
 * setters were called.
 */
package com.samsung.android.weather.persistence.source.remote.service.forecast.twc;

public class TwcLifeIndices {
    /**
     * Product names written into the output string; each one is paired with the flag of the same
     * name below.
     */
    private static final String v2_idxPollenDaypart3 = "v2idxPollenDaypart3";
    private static final String v2_idxGolfHourly24 = "v2idxGolfHourly24";
    private static final String v2_idxRunHourly24 = "v2idxRunHourly24";
    private static final String v2_idxDriveCurrent = "v2idxDriveCurrent";
    private static final String v3_links = "v3-links";

    /**
     * Every flag defaults to false, so only products that were explicitly enabled appear in the
     * output.
     */
    private boolean v2_idxPollenDaypart3_set = false;
    private boolean v2_idxGolfHourly24_set = false;
    private boolean v2_idxRunHourly24_set = false;
    private boolean v2_idxDriveCurrent_set = false;
    private boolean v3_links_set = false;

    private boolean isV2_idxDriveCurrent_set() {
        return v2_idxDriveCurrent_set;
    }

    private boolean isV2_idxGolfHourly24_set() {
        return v2_idxGolfHourly24_set;
    }

    private boolean isV2_idxPollenDaypart3_set() {
        return v2_idxPollenDaypart3_set;
    }

    private boolean isV2_idxRunHourly24_set() {
        return v2_idxRunHourly24_set;
    }

    private boolean isV3_links_set() {
        return v3_links_set;
    }

    /**
     * Each enabled product is prefixed with a semicolon, so a non-empty result also starts with
     * one. For example, with only pollen and links enabled the result is
     * ";v2idxPollenDaypart3;v3-links".
     */
    public String getLifeIndidcesSet() {
        StringBuilder index_str = new StringBuilder();
        if(isV2_idxPollenDaypart3_set() == true) index_str.append(";").append(v2_idxPollenDaypart3);
        if(isV2_idxGolfHourly24_set() == true) index_str.append(";").append(v2_idxGolfHourly24);
        if(isV2_idxRunHourly24_set() == true) index_str.append(";").append(v2_idxRunHourly24);
        if(isV2_idxDriveCurrent_set() == true) index_str.append(";").append(v2_idxDriveCurrent);
        if(isV3_links_set() == true) index_str.append(";").append(v3_links);
        return index_str.toString();
    }

    /**
     * Passing false clears the flag. Returning this allows chaining: new
     * TwcLifeIndices().setV3_links_set(true).getLifeIndidcesSet() gives ";v3-links".
     */
    public TwcLifeIndices setV2_idxDriveCurrent_set(boolean v2_idxDriveCurrent_set) {
        this.v2_idxDriveCurrent_set = v2_idxDriveCurrent_set;
        return this;
    }

    public TwcLifeIndices setV2_idxGolfHourly24_set(boolean v2_idxGolfHourly24_set) {
        this.v2_idxGolfHourly24_set = v2_idxGolfHourly24_set;
        return this;
    }

    public TwcLifeIndices setV2_idxPollenDaypart3_set(boolean v2_idxPollenDaypart3_set) {
        this.v2_idxPollenDaypart3_set = v2_idxPollenDaypart3_set;
        return this;
    }

    public TwcLifeIndices setV2_idxRunHourly24_set(boolean v2_idxRunHourly24_set) {
        this.v2_idxRunHourly24_set = v2_idxRunHourly24_set;
        return this;
    }

    public TwcLifeIndices setV3_links_set(boolean v3_links_set) {
        this.v3_links_set = v3_links_set;
        return this;
    }
}
