package com.samsung.exercise.wearable;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 23: an exercise's barometric altitude, from the base pressure that the weather service gives. */
@RunWith(RobolectricTestRunner.class)
public class WeatherTaskTest {
    private HttpServer server;

    @After
    public void stop() {
        System.clearProperty(WeatherTask.URL_PROPERTY);
        server.stop(0);
    }

    /** Walks at 1000 hPa with the weather service answering body, until the altitude is known. */
    private float altitude(String body) throws Exception {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            exchange.sendResponseHeaders(200, 0);
            exchange.getResponseBody().write(body.getBytes());
            exchange.close();
        });
        server.start();
        System.setProperty(WeatherTask.URL_PROPERTY, "http://localhost:" + server.getAddress().getPort() + "/v1/forecast");

        BlockingQueue<LocationMonitorResult> results = new LinkedBlockingQueue<>();
        ExerciseDataGenerator generator = new ExerciseDataGenerator(new ExerciseDataGenerator.Callback() {
            @Override
            public void onMonitoringStarted() {
            }

            @Override
            public void onMonitoringResumed() {
            }

            @Override
            public void onDataChanged(LocationMonitorResult result) {
                results.add(result);
            }
        }, true, false);
        generator.start(1, 11, 70f, 175f, 0f, 0f, 0f, 0, false, false, 0, 30, null);
        float altitude = -1001f; // unknown while the weather is asked
        for (int i = 0; i < 250 && altitude == -1001f; i++) {
            RawDataSet fix = new RawDataSet();
            fix.timeStamp = 1_000_000L + i * 1000L;
            fix.latitude = 37.0;
            fix.longitude = 127.0;
            fix.pressure = 1000f;
            generator.injectRawData(fix);
            altitude = results.poll(5, TimeUnit.SECONDS).altitude;
            shadowOf(Looper.getMainLooper()).idle(); // hands the weather task's result over
            Thread.sleep(20);
        }
        generator.stop(false);
        return altitude;
    }

    @Test
    public void altitudeUsesTheServedBasePressureAndTemperature() throws Exception {
        assertEquals(ExerciseDataGenerator.AltitudeCalculator.getAltitude(1000f, 1008.5f, 21.25f),
                altitude("{\"current\":{\"pressure_msl\":1008.5,\"temperature_2m\":21.25}}"), 0.01f);
    }

    @Test
    public void anImpossibleBasePressureFallsBackToTheStandardAtmosphere() throws Exception {
        assertEquals(ExerciseDataGenerator.AltitudeCalculator.getAltitude(1000f),
                altitude("{\"current\":{\"pressure_msl\":10.0,\"temperature_2m\":20.0}}"), 0.01f);
    }
}
