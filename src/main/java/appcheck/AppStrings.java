package appcheck;

import android.os.SystemProperties;

import torritix.resources.StringIds;

/**
 * The texts that name the host device: a phone's or a tablet's wording of the same message.
 */
public final class AppStrings {
    private static final AppStrings instance = new AppStrings();

    private AppStrings() {
    }

    public static AppStrings getInstance() {
        return instance;
    }

    /** A tablet says so in its build characteristics. */
    private static boolean isTablet() {
        String characteristics = SystemProperties.get("ro.build.characteristics");
        return characteristics != null && characteristics.contains("tablet");
    }

    public int getNetworkErrorMessageId() {
        return isTablet() ? StringIds.STR_ACCESSORY_DOWNLOAD_FAILED_NETWORK_DISCONNECTED_TABLET
                : StringIds.STR_ACCESSORY_DOWNLOAD_FAILED_NETWORK_DISCONNECTED_PHONE;
    }

    public int getLowMemoryMessageId() {
        return isTablet() ? StringIds.STR_ACCESSORY_LOW_MEMORY_DOWNLOAD_TABLET
                : StringIds.STR_ACCESSORY_LOW_MEMORY_DOWNLOAD_PHONE;
    }

    public int getRetryViaWifiMessageId() {
        return isTablet() ? StringIds.STR_ACCESSORY_DOWNLOAD_RETRY_CONFIRM_VIA_WIFI_TABLET
                : StringIds.STR_ACCESSORY_DOWNLOAD_RETRY_CONFIRM_VIA_WIFI_PHONE;
    }
}
