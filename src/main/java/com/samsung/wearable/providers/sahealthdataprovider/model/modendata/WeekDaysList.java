package com.samsung.wearable.providers.sahealthdataprovider.model.modendata;

import dd.c_2;

import java.util.List;

public class WeekDaysList {
    @c_2("week_days")
    private List<Integer> mWeekDaysList;

    /**
     * Returns the stored list itself, or null if it was never set.
     */
    public List<Integer> getWeekDaysList() {
        return mWeekDaysList;
    }

    public void setWeekDaysList(List<Integer> weekDaysList) {
        mWeekDaysList = weekDaysList;
    }
}
