package com.samsung.wearable.bandplugin.oobe.ageVerification;

import static org.junit.Assert.assertEquals;

import org.joda.time.LocalDate;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Age verification counts full years: the birthday itself completes the year, the day before does not. */
@RunWith(RobolectricTestRunner.class)
public class VerifyAgeManagerTest {
    @Test
    public void ageCountsOnlyCompletedYears() {
        LocalDate birth = new LocalDate(2006, 6, 15);

        assertEquals(18, VerifyAgeManager.INSTANCE.getAmericanAge(birth, new LocalDate(2025, 6, 14)));
        assertEquals(19, VerifyAgeManager.INSTANCE.getAmericanAge(birth, new LocalDate(2025, 6, 15)));
        assertEquals(-1, VerifyAgeManager.INSTANCE.getAmericanAge(null, new LocalDate(2025, 6, 15)));
    }
}
