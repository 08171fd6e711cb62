package datacharge;

import android.content.pm.PackageManager;

import library.FotaLibraryManager;

/**
 * Whether the update menu warns that a download may cost mobile data, and the texts that speak of
 * the phone's networks.
 */
public final class DataChargeWarningHelper {
    private DataChargeWarningHelper() {
    }

    /** Only a phone with mobile data can be charged for the download. */
    public static boolean needsDataChargeWarning() {
        return FotaLibraryManager.getContext().getPackageManager()
                .hasSystemFeature(PackageManager.FEATURE_TELEPHONY);
    }

    /** A text of the library's context, such as the Wi-Fi texts of the update dialogs. */
    public static String getString(int resId) {
        return FotaLibraryManager.getContext().getString(resId);
    }
}
