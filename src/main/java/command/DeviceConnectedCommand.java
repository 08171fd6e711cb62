package command;

import com.samsung.accessory.torritix.AccessoryController;

import device.FotaVersionProvider;
import log.Logger2;

/**
 * The accessory is connected: the library connects to it and stores its info.
 */
public class DeviceConnectedCommand implements PackageRunnable {
    @Override
    public void execute() {
        AccessoryController controller = AccessoryController.getInstance();
        if (controller == null) {
            Logger2.warn("deviceConnected: library not initialized");
            return;
        }
        controller.getConnectionController().makeConnection();
        controller.getRequestController().checkDeviceInfo(consumerInfo -> {
            if (consumerInfo != null) {
                new FotaVersionProvider().updateAccessoryInfo(consumerInfo.getAccessoryInfo());
            }
        });
    }
}
