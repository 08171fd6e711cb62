/*
 * Pairs a display name with an integer id for one selectable entry. compareTo orders entries by
 * name with a Collator for the default locale taken when the class loads, so sorting follows that
 * locale's rules rather than raw character codes.
 */
package com.samsung.wearable.bandplugin.activity.fullsetting.common;

import java.text.Collator;
import java.util.Locale;

public class PressAndHoldKeyItems implements Comparable<PressAndHoldKeyItems>  {

    /** List item representing the PressAndHoldKey item. */
    private String mWorkoutName;

    /**
     * Value sent when this entry is tapped in the adapter's menu 9 list.
     */
    private int mWorkoutId;

    // Locale-sensitive comparison of workout names

    private static Collator collate = Collator.getInstance(Locale.getDefault());

    @Override
    public int compareTo(PressAndHoldKeyItems item) {
        return collate.compare(this.mWorkoutName, item.mWorkoutName);
    }

    public PressAndHoldKeyItems(String workoutName, int workoutId) {
        this.mWorkoutName = workoutName;
        this.mWorkoutId = workoutId;
    }


    public int getmWorkoutId() {
        return mWorkoutId;
    }

    public String getmWorkoutName() {
        return mWorkoutName;
    }

    public void setmWorkoutId(int mWorkoutId) {
        this.mWorkoutId = mWorkoutId;
    }

    public void setmWorkoutName(String mWorkoutName) {
        this.mWorkoutName = mWorkoutName;
    }
}
