// Stand-in for the vendor platform's android.os.SemSystemProperties, which Android's own classes lack.
package android.os;

/** Reads system properties through the platform's SystemProperties. */
public class SemSystemProperties {
    private SemSystemProperties() {
    }

    public static String get(String key) {
        return SystemProperties.get(key);
    }

    public static String get(String key, String def) {
        return SystemProperties.get(key, def);
    }

    public static int getInt(String key, int def) {
        return SystemProperties.getInt(key, def);
    }

    /** The carrier sales code, empty on a device without one. */
    public static String getSalesCode() {
        return SystemProperties.get("ro.csc.sales_code", "");
    }
}
