package util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Readable local times for the logs of scheduled work. */
public abstract class TimeFormatter {
    public static String format(long timeMillis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(new Date(timeMillis));
    }
}
