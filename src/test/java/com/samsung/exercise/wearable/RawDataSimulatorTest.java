package com.samsung.exercise.wearable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RawDataSimulatorTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void blankLineEndsTheReplay() throws Exception {
        File raw = folder.newFile("raw.txt");
        Files.write(raw.toPath(), Arrays.asList("header",
                "1000,37.0,127.0,5,10,1.1,1013,1.0,1.0,1,0,1.8,1",
                "",
                "2000,37.0,127.0,5,10,1.1,1013,1.0,2.0,2,0,1.8,2"));
        List<RawDataSet> sets = new ArrayList<>();
        boolean[] eof = new boolean[1];
        RawDataSimulator simulator = new RawDataSimulator(new RawDataSimulator.Callback() {
            @Override
            public void onGetRawData(RawDataSet d) {
                sets.add(d);
            }

            @Override
            public void onEOF() {
                eof[0] = true;
            }
        });

        // what the replay thread that start opens runs
        simulator.new Simulator(raw).run();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, sets.size());
        assertEquals(1000L, sets.get(0).timeStamp);
        assertTrue(eof[0]);
    }
}
