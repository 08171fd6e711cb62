/*
 * Static, stateless helpers for a clock screen. They map a dial angle to minutes, load an optional
 * font named by a system setting, and read the default locale's best time pattern for hour width,
 * separator and AM/PM position. They also adjust haptics and text size on views.
 */
package app.clock;

import android.content.Context;
import android.graphics.Typeface;
import android.provider.Settings;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.TextView;

import java.util.Locale;

public abstract class ClockUtil {
    
    // Snaps the angle to 2.5 degree steps and maps it onto the 1440 minutes of a day.
    public static float angleToMinutes(float angle) {
        // Example: 90 degrees gives 36 steps, then 90 - 270 + 360 = 180, and times 4 is 720
        // minutes; 0 degrees gives 360. The int cast truncates toward zero and % keeps the
        // dividend's sign, so angles of -92.5 or below give negative minutes.
        return ((((int)(angle / 2.5f) * 2.5f - 270.0f) + 360.0f) % 360.0f) * 1440.0f / 360.0f;
    }

    public static Typeface loadClockFont(Context context) {
        // A null or empty setting returns null, and so does a path that createFromFile rejects.
        String fontPath = Settings.System.getString(context.getContentResolver(), "theme_font_clock");
        Typeface typeface = null;
        if(fontPath != null) {
            try {
                if(!TextUtils.isEmpty(fontPath)) {
                    typeface = Typeface.createFromFile(fontPath);
                }
            }
            catch(RuntimeException e) {
                e.printStackTrace();
            }

            return typeface;
        }

        return typeface;
    }

    // Checks whether the first hour field of the localized pattern is written with two letters.
    public static boolean isTwoDigitHour(boolean is24Hour) {
        String skeleton = is24Hour ? "Hm" : "hm";
        String pattern = DateFormat.getBestDateTimePattern(Locale.getDefault(), skeleton);
        int length = pattern.length();
        boolean twoDigits = false;
        for(int i = 0; i < length; ++i) {
            char current = pattern.charAt(i);
            // The codes are 'H', 'h', 'K' and 'k'. 'HH:mm' returns true, 'h:mm a' returns false,
            // and a pattern without any hour letter returns false.
            if(current != 72 && current != 104 && current != 75 && current != 107) {
                continue;
            }
            if(i + 1 < length && current == pattern.charAt(i + 1)) {
                twoDigits = true;
            }
            break;
        }

        return twoDigits;
    }

    public static String formatNumber(int value) {
        return String.format("%d", value);
    }

    public static String formatTwoDigits(int value) {
        // 5 gives '05'; 123 stays '123'.
        return String.format("%02d", value);
    }

    public static String getTimeSeparator(Context context) {
        String quote = "'";
        String skeleton = "Hm";
        String skeleton12 = "hm";
        if(!DateFormat.is24HourFormat(context)) {
            skeleton = skeleton12;
        }

        String pattern = DateFormat.getBestDateTimePattern(Locale.getDefault(), skeleton);
        // lastIndexOf lands on the second letter of a doubled field. For 'HH:mm', start is 2, 'm'
        // is at 3 and the separator is ':'.
        int hourIndex = pattern.lastIndexOf(72);
        if(hourIndex == -1) {
            hourIndex = pattern.lastIndexOf(104);
        }

        String separator = ":";
        if(hourIndex != -1) {
            int start = hourIndex + 1;
            int minuteIndex = pattern.indexOf(109, start);
            if(minuteIndex == -1) {
                separator = Character.toString(pattern.charAt(start));
            }
            else {
                separator = pattern.substring(start, minuteIndex);
            }
        }

        // Canadian French always gets a plain colon.
        if(Locale.getDefault().equals(Locale.CANADA_FRENCH)) {
            return ":";
        }

        // Quotes that escape literal text in the pattern are dropped.
        return separator.replace(quote, "");
    }

    public static boolean isAmPmFirst() {
        return DateFormat.getBestDateTimePattern(Locale.getDefault(), "hm").startsWith("a");
    }

    public static boolean isNarrow(float width) {
        return width < 420.0f ? true : false;
    }

    public static void performHaptic(View view, int hapticType) {
        // Offsets the type by 50024, so 1 becomes 50025.
        view.performHapticFeedback(hapticType + 50024);
    }

    public static void scaleTextViews(Context context, TextView[] textViews, float scale) {
        float textSize;
        if(context.getResources().getConfiguration().fontScale > scale) {
            for(int i = 0; i < textViews.length; ++i) {
                TextView textView = textViews[i];
                if(textView == null) {
                    continue;
                }

                // Pixels divided by scaledDensity give the size at font scale 1, and multiplying
                // by scale caps it; unit 1 is dip, which ignores font scale. Example: 48 px at
                // density 3, font scale 1.3 and scale 1.1 gives about 13.54 dp, or 40.6 px.
                textSize = textView.getTextSize() / context.getResources().getDisplayMetrics().scaledDensity * scale;
                textViews[i].setTextSize(1, textSize);
            }
        }
    }
}
