// Stand-in for the vendor platform's calendar feature item: lunar dates where the region's holiday display uses a lunar calendar.
package feature;

import com.samsung.android.feature.SemCscFeature;

public class ItemUtil {
    private static final ItemUtil sInstance = new ItemUtil();

    public static ItemUtil getInstance() {
        return sInstance;
    }

    public boolean isLunarSupported() {
        String region = SemCscFeature.getInstance().getString("CscFeature_Calendar_EnableLocalHolidayDisplay");
        return "KOREA".equals(region) || "CHINA".equals(region) || "HKTW".equals(region) || "VI".equals(region);
    }
}
