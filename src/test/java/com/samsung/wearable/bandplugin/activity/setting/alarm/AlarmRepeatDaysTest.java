package com.samsung.wearable.bandplugin.activity.setting.alarm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.samsung.wearable.hostmanager.aidl.BandAlarm;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

// Job 17: the days tapped in the alarm editor become the repeat mask that the band gets.
@RunWith(RobolectricTestRunner.class)
public class AlarmRepeatDaysTest {
    @Test
    public void tappedDaysBecomeTheRepeatMaskAndSwitchTheAlarmOn() {
        Context context = RuntimeEnvironment.getApplication();
        DayNameItem[] week = new DayNameItem[7];
        for (int i = 0; i < week.length; i++) {
            week[i] = new DayNameItem(context, null);
        }
        week[1].performClick(); // Monday
        week[3].performClick(); // Wednesday
        week[5].performClick(); // Friday
        week[6].performClick(); // Saturday, then off again
        week[6].performClick();

        BandAlarm alarm = new BandAlarm();
        AlarmUtil.updateAlarmBasedOnUserChanges(alarm, week[0], week[1], week[2], week[3], week[4], week[5], week[6]);

        assertEquals(0x2A, alarm.getRepeatVal());
        assertTrue(alarm.isRepeatMon() && alarm.isRepeatWed() && alarm.isRepeatFri());
        assertFalse(alarm.isRepeatSun() || alarm.isRepeatSat());
        assertTrue(alarm.isAlarmActive());
    }
}
