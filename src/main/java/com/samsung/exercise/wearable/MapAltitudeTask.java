/*
 * Looks up the terrain elevation for one coordinate from a public HTTPS elevation service on a
 * background thread and passes the outcome to a Callback on the main thread. execute takes an id,
 * a latitude and a longitude, and doInBackground hands the coordinates to doMapAltitude. That
 * method connects, reads the JSON reply and range-checks the elevation. Each checked exception it
 * throws becomes a MapAltitudeResult with an error code, so for these failures the callback gets a
 * result instead of an exception.
 */
package com.samsung.exercise.wearable;

import android.os.AsyncTask;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MapAltitudeTask extends AsyncTask<Object, Void, MapAltitudeTask.MapAltitudeResult> {

    static final int ERROR_NONE          = 0;

    static final int ERROR_URL           = 2;
    static final int ERROR_TIMEOUT       = 3;
    static final int ERROR_CONNECTION    = 4;
    static final int ERROR_PARSING       = 5;
    static final int ERROR_INVALID_VALUE = 6;
    static final int ERROR_UNKNOWN       = 7;

    /**
     * Built either with an error code, which leaves the altitude at 0.0f, or with an altitude and
     * ERROR_NONE, so callers check getErrorCode before using getCurrentAltitude.
     */
    public static class MapAltitudeResult {
        private int errorCode;
        private float currentMapAltitude;

        public MapAltitudeResult(int errorCode) {
            this.errorCode = errorCode;
        }

        public MapAltitudeResult(float currentMapAltitude) {
            this.errorCode = ERROR_NONE;
            this.currentMapAltitude = currentMapAltitude;
        }

        public float getCurrentAltitude() {
            return this.currentMapAltitude;
        }

        public int getErrorCode() {
            return this.errorCode;
        }
    }

    public interface Callback {
        void onResult(MapAltitudeResult result);
    }

    private Callback mCallback;

    // connect and read timeout in milliseconds
    private static final int ALTITUDE_TASK_TIMEOUT = 1500;


    public MapAltitudeTask(Callback callback) {
        this.mCallback = callback;
    }

    /**
     * params must be an Integer, a Double and a Double, in that order; other types make the casts
     * throw ClassCastException, which none of the catch clauses handle.
     */
    public MapAltitudeResult doInBackground(Object... params) {
        MapAltitudeResult result;

        try {
            int uniqueId = (int) params[0];
            double latitude = (double) params[1];
            double longitude = (double) params[2];

            result = doMapAltitude(latitude, longitude);

        } catch (MalformedURLException ex) {
            // This and the timeout case must come before the IOException clause because both
            // exceptions subclass IOException; moved below it, they would be reported as
            // ERROR_CONNECTION.
            result = new MapAltitudeResult(ERROR_URL);
        } catch (SocketTimeoutException ex) {
            result = new MapAltitudeResult(ERROR_TIMEOUT);
        } catch (IOException ex) {
            result = new MapAltitudeResult(ERROR_CONNECTION);
        } catch (JSONException ex) {
            result = new MapAltitudeResult(ERROR_PARSING);
        } catch (InvalidResultException ex) {
            result = new MapAltitudeResult(ERROR_INVALID_VALUE);
        } catch (NoSuchAlgorithmException ex) {
            result = new MapAltitudeResult(ERROR_UNKNOWN);
        } catch (KeyManagementException ex) {
            result = new MapAltitudeResult(ERROR_UNKNOWN);
        }

        return result;
    }

    /**
     * AsyncTask runs this on the main thread, so the callback can update UI state.
     */
    @Override
    public void onPostExecute(MapAltitudeResult result) {
        mCallback.onResult(result);
    }

    public class InvalidResultException extends Exception {
        private static final long serialVersionUID = -8328344753505925920L;

        private InvalidResultException() {}
    }

    /**
     * A status other than 200 leaves the altitude null, which leads to the IOException below that
     * doInBackground reports as ERROR_CONNECTION.
     */
    private MapAltitudeResult doMapAltitude(double latitude, double longitude)
        throws InvalidResultException, IOException, KeyManagementException, NoSuchAlgorithmException, JSONException {
        HttpsURLConnection conn = (HttpsURLConnection) new URL(
                "https://api.opentopodata.org/v1/eudem25m?locations="
                +latitude + "," + longitude).openConnection();
        Float currentMapAltitude = null;

        if (conn != null) {
            try {
            SSLContext sc = SSLContext.getInstance("TLS");
            // Null arguments make the context use the platform's default key managers, trust
            // managers and random source.
            sc.init(null, null, null);
            conn.setSSLSocketFactory(sc.getSocketFactory());

            // The 1500 ms limit applies separately to connecting and to each wait for data.
            conn.setConnectTimeout(ALTITUDE_TASK_TIMEOUT);
            conn.setReadTimeout(ALTITUDE_TASK_TIMEOUT);
            conn.setUseCaches(false);
            conn.setInstanceFollowRedirects(true);
            conn.connect();

            if (conn.getResponseCode() == 200) {
                StringBuilder jsonString = new StringBuilder();
                BufferedReader input = new BufferedReader(new InputStreamReader(conn.getInputStream()));

                try {
                    for (String buf = input.readLine(); buf != null; buf = input.readLine()) {
                        jsonString.append(buf);
                    }
                } finally {
                    input.close();
                }
                // The reply must be a JSON array whose first element holds a results object with a
                // numeric elevation; any other shape throws JSONException, which becomes
                // ERROR_PARSING.
                JSONArray responseList = new JSONArray(jsonString.toString());
                JSONObject responseObject = responseList.getJSONObject(0);
                currentMapAltitude = (float) responseObject.getJSONObject("results").getDouble("elevation");

                // The lower bound is exclusive and the upper bound inclusive: -1000.0 and 15000.5
                // are rejected, while -999.9 and 15000.0 are accepted.
                if ((currentMapAltitude <= -1000.0f) || (currentMapAltitude > 15000.0f)) {
                    throw new InvalidResultException();
                }
            }
            } finally {
                // This runs on success and on every exception, so the connection is released
                // before any error reaches doInBackground.
                conn.disconnect();
            }
        }

        if (currentMapAltitude == null) {
            throw new IOException("conn is null or NOK");
        }

        return new MapAltitudeResult(currentMapAltitude);
    }

}
