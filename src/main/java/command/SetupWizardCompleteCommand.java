package command;

import com.samsung.accessory.torritix.AccessoryController;
import com.samsung.accessory.torritix.controller.ConsumerInfo;
import com.samsung.accessory.torritix.controller.RequestController;
import com.samsung.accessory.torritix.controller.RequestError;

import device.FotaVersionProvider;
import log.Logger2;

/**
 * Setup of the accessory is done: the library registers it by storing its info.
 */
public class SetupWizardCompleteCommand implements PackageRunnable {
    @Override
    public void execute() {
        AccessoryController controller = AccessoryController.getInstance();
        if (controller == null) {
            Logger2.warn("setupWizardComplete: library not initialized");
            return;
        }
        controller.getRequestController().initializeDeviceInfo(new RequestController.RequestCallback.Result() {
            @Override
            public void onSuccess(ConsumerInfo consumerInfo) {
                if (consumerInfo != null) {
                    new FotaVersionProvider().updateAccessoryInfo(consumerInfo.getAccessoryInfo());
                }
            }

            @Override
            public void onFailure(RequestError error) {
                Logger2.warn("device info failed: " + error);
            }
        });
    }
}
