package copy;

import com.samsung.accessory.torritix.AccessoryController;
import com.samsung.accessory.torritix.controller.ConsumerInfo;
import com.samsung.accessory.torritix.controller.RequestController;
import com.samsung.accessory.torritix.controller.RequestError;

import log.Logger2;
import preferences.AutoUpdatePreferences;
import update.SoftwareUpdater;

/**
 * Copies the downloaded update package to the accessory and has it installed.
 */
public final class CopyController {
    private CopyController() {
    }

    public static void start() {
        String path = AutoUpdatePreferences.get().getString(SoftwareUpdater.KEY_PACKAGE_PATH, null);
        AccessoryController controller = AccessoryController.getInstance();
        if (path == null || controller == null) {
            Logger2.warn("copy: no package or no accessory");
            return;
        }
        final RequestController requestController = controller.getRequestController();
        requestController.sendPackage(path, new RequestController.RequestCallback.Result() {
            @Override
            public void onSuccess(ConsumerInfo consumerInfo) {
                requestController.installPackage(installed -> Logger2.info("package installed"));
            }

            @Override
            public void onFailure(RequestError error) {
                Logger2.warn("copy failed: " + error);
            }
        }, new RequestController.RequestCallback.FileTransfer() {
            @Override
            public void onFileTransferStart() {
                Logger2.info("copy started");
            }

            @Override
            public void onFileProgress(int progress) {
                Logger2.debug("copy progress: " + progress);
            }
        });
    }
}
