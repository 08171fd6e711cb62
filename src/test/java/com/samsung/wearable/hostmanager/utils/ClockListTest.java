package com.samsung.wearable.hostmanager.utils;

import static org.junit.Assert.assertTrue;

import com.samsung.wearable.hostmanager.aidl.ClocksSetup;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The band's clock list that the core keeps in clocklist.xml reads back as it was saved. */
@RunWith(RobolectricTestRunner.class)
public class ClockListTest {

    @Test
    public void savedClockKeepsItsPushPrivilege() throws Exception {
        File file = File.createTempFile("clocklist", ".xml");
        ArrayList<ClocksSetup> clocks = new ArrayList<>();
        clocks.add(new ClocksSetup("Info", "com.example.clock", "com.example.clock.Info", "info.png", "info_setting.png",
                true, "1.0.0", true, "clock", "analog", true, false));

        ClockUtils.writeClocksListXML(file.getAbsolutePath(), clocks);
        List<ClocksSetup> read = ClockUtils.readClockListXML(file.getAbsolutePath());

        assertTrue(read.get(0).getPushPrivilege());
    }
}
