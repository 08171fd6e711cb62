package library;

import android.app.AppGlobals;
import android.app.Application;
import android.content.Context;

import com.samsung.accessory.torritix.AccessoryController;
import com.samsung.accessory.torritix.AccessoryType;
import com.samsung.accessory.torritix.controller.ConnectionController;

import log.Logger2;

/**
 * Entry of the update library: the app hands in its context and the controller that reaches its
 * accessory; the library's classes take both from here.
 */
public final class FotaLibraryManager {
    private static Context context;
    private static AccessoryController accessoryController;
    private static AccessoryType accessoryType;

    private FotaLibraryManager() {
    }

    public static void initialize(Application application, AccessoryController controller, AccessoryType type) {
        Logger2.info("initialize: " + type);
        context = application.getApplicationContext();
        accessoryController = controller;
        accessoryType = type;
    }

    /** Releases the accessory connection; the context stays for late broadcasts. */
    public static void terminate(Application application) {
        Logger2.info("terminate");
        AccessoryController controller = accessoryController;
        accessoryController = null;
        if (controller != null) {
            ConnectionController connectionController = controller.getConnectionController();
            if (connectionController != null && connectionController.isConnected()) {
                connectionController.releaseConnection();
            }
        }
    }

    /** The app's context; before initialize (a receiver made ahead of the application's onCreate), the process's application. */
    public static Context getContext() {
        return context != null ? context : AppGlobals.getInitialApplication();
    }

    public static AccessoryController getAccessoryController() {
        return accessoryController;
    }

    public static AccessoryType getAccessoryType() {
        return accessoryType;
    }
}
