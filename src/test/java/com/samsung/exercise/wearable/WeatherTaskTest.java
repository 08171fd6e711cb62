package com.samsung.exercise.wearable;

import static org.junit.Assert.assertEquals;

import com.sun.net.httpserver.HttpServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WeatherTaskTest {
    private HttpServer server;

    /** A weather service on loopback that answers every request with status and body. */
    private void serve(int status, String body) throws Exception {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(status, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        server.start();
        System.setProperty(WeatherTask.URL_PROPERTY,
                "http://localhost:" + server.getAddress().getPort() + "/v1/forecast");
    }

    @After
    public void stop() {
        System.clearProperty(WeatherTask.URL_PROPERTY);
        server.stop(0);
    }

    @Test
    public void readsBasePressureAndTemperature() throws Exception {
        serve(200, "{\"current\":{\"pressure_msl\":1008.5,\"temperature_2m\":21.25}}");
        WeatherTask.WeatherResult result = new WeatherTask(r -> { }).doInBackground(11, 37.0, 127.0);

        assertEquals(WeatherTask.ERROR_NONE, result.getErrorCode());
        assertEquals(1008.5f, result.getBasePressure(), 0.001f);
        assertEquals(21.25f, result.getTemperature(), 0.001f);
    }

    @Test
    public void refusalsAndImpossibleValuesAreErrors() throws Exception {
        serve(503, "busy");
        assertEquals(WeatherTask.ERROR_SERVICE, new WeatherTask(r -> { }).doInBackground(11, 37.0, 127.0).getErrorCode());
        stop();
        serve(200, "{\"current\":{\"pressure_msl\":10.0,\"temperature_2m\":20.0}}");
        assertEquals(WeatherTask.ERROR_INVALID_VALUE, new WeatherTask(r -> { }).doInBackground(11, 37.0, 127.0).getErrorCode());
        stop();
        serve(200, "{\"current\":{}}");
        assertEquals(WeatherTask.ERROR_PARSING, new WeatherTask(r -> { }).doInBackground(11, 37.0, 127.0).getErrorCode());
    }
}
