package com.samsung.wearable.bandplugin.activity.handwash;

import static org.junit.Assert.assertEquals;

import com.samsung.wearable.hostmanager.aidl.HandWashData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

// Job 24: an edited hand-wash window keeps a reminder interval that fits it before it goes to the band.
@RunWith(RobolectricTestRunner.class)
public class HandWashDataHelperTest {
    @Test
    public void theIntervalFollowsTheWindowAndAnEmptyWindowTurnsItOff() {
        HandWashDataHelper helper = new HandWashDataHelper();
        helper.updateStartTime(9, 0);
        helper.updateEndTime(18, 0);
        helper.checkCorrectionAfterEndTimeChange();
        HandWashData edit = helper.getTempHandWashData();
        assertEquals(120, edit.getIntervalMinutes());

        helper.updateEndTime(10, 30);
        helper.checkCorrectionAfterEndTimeChange();
        assertEquals(60, edit.getIntervalMinutes());

        helper.updateEndTime(8, 0);
        helper.checkCorrectionAfterEndTimeChange();
        assertEquals(8, edit.getStartHours());
        assertEquals(0, edit.getIntervalMinutes());
    }
}
