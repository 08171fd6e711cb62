package downloadconfirm;

import com.samsung.accessory.torritix.AccessoryEventHandler;

import device.FotaVersionProvider;
import update.SoftwareUpdater;

/**
 * What the download confirm screen reads of the update library, and the download it starts.
 */
public class DownloadConfirmDataRepository {
    private static final DownloadConfirmDataRepository instance = new DownloadConfirmDataRepository();

    public static DownloadConfirmDataRepository getInstance() {
        return instance;
    }

    /** The version the accessory runs, or null before the library stored its info. */
    public String getCurrentVersion() {
        return new FotaVersionProvider().getCurrentVersion();
    }

    /** Whether the download may cost mobile data. */
    public boolean needsDataChargeWarning() {
        return AccessoryEventHandler.needsDataChargeWarningInMenu();
    }

    /** Downloads the update and hands it to the accessory. */
    public void requestDownload() {
        new SoftwareUpdater().requestDownload(true);
    }
}
