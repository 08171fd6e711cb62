package com.samsung.exercise.wearable;

import android.os.AsyncTask;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fetches the weather at a place: the sea-level (base) pressure in hPa and the temperature in
 * degrees Celsius, which the barometric altitude needs. Parameters are passed as (Integer service
 * type, Double latitude, Double longitude); the result reaches the callback on the main thread.
 * The weather service is the one that the system property com.samsung.exercise.weather.url names
 * (an Open-Meteo style forecast API), or Open-Meteo itself.
 */
public class WeatherTask extends AsyncTask<Object, Void, WeatherTask.WeatherResult> {

    static final int ERROR_NONE = 0;
    static final int ERROR_SERVICE = 1;
    static final int ERROR_URL = 2;
    static final int ERROR_TIMEOUT = 3;
    static final int ERROR_CONNECTION = 4;
    static final int ERROR_PARSING = 5;
    static final int ERROR_INVALID_VALUE = 6;

    public static final String URL_PROPERTY = "com.samsung.exercise.weather.url";
    private static final String DEFAULT_URL = "https://api.open-meteo.com/v1/forecast";

    // connect and read timeout in milliseconds, within the generator's 2 s wait
    private static final int WEATHER_TASK_TIMEOUT = 1500;

    public static class WeatherResult {
        private final int errorCode;
        private float basePressure;
        private float temperature;

        public WeatherResult(int errorCode) {
            this.errorCode = errorCode;
        }

        public WeatherResult(float basePressure, float temperature) {
            this.errorCode = ERROR_NONE;
            this.basePressure = basePressure;
            this.temperature = temperature;
        }

        public int getErrorCode() {
            return errorCode;
        }

        public float getBasePressure() {
            return basePressure;
        }

        public float getTemperature() {
            return temperature;
        }
    }

    public interface Callback {
        void onResult(WeatherResult result);
    }

    private final Callback mCallback;

    public WeatherTask(Callback callback) {
        this.mCallback = callback;
    }

    @Override
    public WeatherResult doInBackground(Object... params) {
        try {
            double latitude = (double) params[1];
            double longitude = (double) params[2];
            return doWeather(latitude, longitude);
        } catch (MalformedURLException ex) {
            return new WeatherResult(ERROR_URL);
        } catch (SocketTimeoutException ex) {
            return new WeatherResult(ERROR_TIMEOUT);
        } catch (IOException ex) {
            return new WeatherResult(ERROR_CONNECTION);
        } catch (JSONException ex) {
            return new WeatherResult(ERROR_PARSING);
        }
    }

    @Override
    public void onPostExecute(WeatherResult result) {
        mCallback.onResult(result);
    }

    static WeatherResult doWeather(double latitude, double longitude) throws IOException, JSONException {
        String url = System.getProperty(URL_PROPERTY, DEFAULT_URL)
                + String.format(Locale.US, "?latitude=%.4f&longitude=%.4f&current=pressure_msl,temperature_2m",
                latitude, longitude);
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        try {
            conn.setConnectTimeout(WEATHER_TASK_TIMEOUT);
            conn.setReadTimeout(WEATHER_TASK_TIMEOUT);
            conn.setUseCaches(false);
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return new WeatherResult(ERROR_SERVICE);
            }
            StringBuilder json = new StringBuilder();
            try (BufferedReader input = new BufferedReader(new InputStreamReader(conn.getInputStream()))) {
                for (String line = input.readLine(); line != null; line = input.readLine()) {
                    json.append(line);
                }
            }
            JSONObject current = new JSONObject(json.toString()).getJSONObject("current");
            float pressure = (float) current.getDouble("pressure_msl");
            float temperature = (float) current.getDouble("temperature_2m");
            // sea-level pressures and air temperatures that the earth has seen
            if (pressure < 850.0f || pressure > 1090.0f || temperature < -90.0f || temperature > 60.0f) {
                return new WeatherResult(ERROR_INVALID_VALUE);
            }
            return new WeatherResult(pressure, temperature);
        } finally {
            conn.disconnect();
        }
    }
}
