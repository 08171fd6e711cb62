package util;

import android.graphics.Color;

public final class ColorUtil {
    private ColorUtil() {}

    /**
     * Parses "#RRGGBB" or "#AARRGGBB" as Color.parseColor does; "#RRGGBBnn%" gives the colour
     * with an alpha of nn percent (for example "#FF000030%" is red at 30%).
     */
    public static int parseColor(String color) {
        if (color.endsWith("%")) {
            int rgb = Color.parseColor(color.substring(0, 7));
            int percent = Integer.parseInt(color.substring(7, color.length() - 1));
            return (Math.round(percent * 255 / 100f) << 24) | (rgb & 0xFFFFFF);
        }
        return Color.parseColor(color);
    }
}
