package command;

import com.samsung.accessory.torritix.AccessoryController;

import log.Logger2;

/**
 * The accessory is gone: the library lets go of its connection.
 */
public class DeviceDisconnectedCommand implements PackageRunnable {
    @Override
    public void execute() {
        AccessoryController controller = AccessoryController.getInstance();
        if (controller == null) {
            Logger2.warn("deviceDisconnected: library not initialized");
            return;
        }
        controller.getConnectionController().releaseConnection();
    }
}
