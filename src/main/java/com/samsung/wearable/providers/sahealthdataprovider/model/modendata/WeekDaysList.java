/*
 * Wraps the "week_days" JSON array as a list of Integer, kept and returned as the same list
 * reference, so a caller's changes to it show here; a missing key leaves it null.
 */
package com.samsung.wearable.providers.sahealthdataprovider.model.modendata;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class WeekDaysList {
    @SerializedName("week_days")
    private List<Integer> mWeekDaysList;

    public List<Integer> getWeekDaysList() {
        return mWeekDaysList;
    }

    public void setWeekDaysList(List<Integer> weekDaysList) {
        mWeekDaysList = weekDaysList;
    }
}
