package com.samsung.exercise.wearable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.location.Location;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ExerciseDataGeneratorTest {
    private static final int TYPE_WALK = 1;
    private static final double LAT = 37.0;
    private static final double LON = 127.0;

    /** Feeds one GPS fix a second at the given latitudes and gives the last result. */
    private static LocationMonitorResult walk(double... latitudes) throws InterruptedException {
        return walk(false, latitudes);
    }

    /**
     * With pause, the walk pauses after the fixes (stop with resume), resumes and gets one more fix
     * at the last latitude.
     */
    private static LocationMonitorResult walk(boolean pause, double... latitudes) throws InterruptedException {
        CountDownLatch results = new CountDownLatch(latitudes.length + (pause ? 1 : 0));
        LocationMonitorResult[] last = new LocationMonitorResult[1];
        ExerciseDataGenerator generator = new ExerciseDataGenerator(new ExerciseDataGenerator.Callback() {
            @Override
            public void onMonitoringStarted() {
            }

            @Override
            public void onMonitoringResumed() {
            }

            @Override
            public void onDataChanged(LocationMonitorResult result) {
                last[0] = result;
                results.countDown();
            }
        }, false, false);
        generator.start(TYPE_WALK, 11, 70f, 175f, 0f, 0f, 0f, 0, false, false, 0, 30, null);
        for (int i = 0; i < latitudes.length; i++) {
            fix(generator, i, latitudes[i]);
        }
        if (pause) {
            for (int i = 0; i < 500 && results.getCount() > 1; i++) {
                Thread.sleep(10);
            }
            generator.stop(true);
            generator.start(TYPE_WALK, 11, 70f, 175f, 0f, 0f, 0f, 0, true, false, 0, 30, null);
            fix(generator, latitudes.length, latitudes[latitudes.length - 1]);
        }
        assertTrue(results.await(5, TimeUnit.SECONDS));
        generator.stop(false);
        return last[0];
    }

    private static void fix(ExerciseDataGenerator generator, int second, double latitude) {
        RawDataSet fix = new RawDataSet();
        fix.timeStamp = 1_000_000L + second * 1000L;
        fix.latitude = latitude;
        fix.longitude = LON;
        fix.speed = 1.1f;
        generator.injectRawData(fix);
    }

    private static float distance(double fromLat, double toLat) {
        float[] meters = new float[1];
        Location.distanceBetween(fromLat, LON, toLat, LON, meters);
        return meters[0];
    }

    @Test
    public void walkDistanceAddsUpEveryFourthGpsFix() throws InterruptedException {
        double[] lats = new double[9];
        for (int i = 0; i < lats.length; i++) {
            lats[i] = LAT + i * 0.00001;
        }
        LocationMonitorResult result = walk(lats);

        // the distance moves on at the 4th and 8th fixes, so it spans the first to the 8th
        assertEquals(distance(lats[0], lats[7]), result.totalDistance, 0.01f);
        assertTrue(result.GpsFixed);
    }

    @Test
    public void gpsJumpIsCappedAtTheWalkingSpeedLimit() throws InterruptedException {
        double jump = LAT + 0.001; // about 111 m in three seconds
        LocationMonitorResult result = walk(LAT, LAT, LAT, jump);

        assertEquals(10.0f * 3, result.totalDistance, 0.01f);
    }

    @Test
    public void gpsJumpBeforeAPauseIsCappedAtTheWalkingSpeedLimit() throws InterruptedException {
        double jump = LAT + 0.001; // about 111 m in one second
        LocationMonitorResult result = walk(true, LAT, LAT, LAT, LAT, jump);

        assertEquals(10.0f * 1, result.totalDistance, 0.01f);
    }
}
