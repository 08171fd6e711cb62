package datacharge;

import android.content.pm.PackageManager;

import library.FotaLibraryManager;

/**
 * Whether the update menu warns that a download may cost mobile data.
 */
public final class DataChargeWarningHelper {
    private DataChargeWarningHelper() {
    }

    /** Only a phone with mobile data can be charged for the download. */
    public static boolean needsDataChargeWarning() {
        return FotaLibraryManager.getContext().getPackageManager()
                .hasSystemFeature(PackageManager.FEATURE_TELEPHONY);
    }
}
