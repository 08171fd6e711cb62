package device;

import android.content.Context;
import android.os.Build;

/** Whether the phone is one the maker's account services run on. */
public abstract class DeviceSupport {
    public static boolean isSupported(Context context) {
        return "samsung".equalsIgnoreCase(Build.MANUFACTURER);
    }
}
