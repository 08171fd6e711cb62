/*
 * Base for sensor records that supplies the shared extras bundle and a helper that formats epoch
 * milliseconds as a bracketed date-time string.
 */
package com.samsung.android.sdk.health.sensor;

import android.os.Bundle;

import java.text.SimpleDateFormat;
import java.util.Date;

public abstract class SensorDataBase {

    public static abstract class TimeFormatter
    {
        public static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd  HH:mm:ss a");

        public static String formatTime(long epochTime) {
            return '[' + dateFormat.format(new Date(epochTime)) + ']';
        }
    }

    public Bundle extras = null;
}
