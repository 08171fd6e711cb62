package command;

import com.samsung.accessory.torritix.AccessoryController;
import com.samsung.accessory.torritix.AccessoryState;
import com.samsung.accessory.torritix.controller.ConsumerInfo;
import com.samsung.accessory.torritix.controller.RequestController;
import com.samsung.accessory.torritix.controller.RequestError;

import device.FotaVersionProvider;
import log.Logger2;

/**
 * Resets the accessory's update status and forgets its stored info.
 */
public class ResetInfoCommand implements PackageRunnable {
    @Override
    public void execute() {
        final AccessoryController controller = AccessoryController.getInstance();
        if (controller == null) {
            Logger2.warn("resetInfo: library not initialized");
            return;
        }
        controller.getRequestController().resetStatus(new RequestController.RequestCallback.Result() {
            @Override
            public void onSuccess(ConsumerInfo consumerInfo) {
                controller.getAccessoryStateHandler().setState(AccessoryState.IDLE);
                new FotaVersionProvider().clear();
            }

            @Override
            public void onFailure(RequestError error) {
                Logger2.warn("resetInfo failed: " + error);
            }
        });
    }
}
