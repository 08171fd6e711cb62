package com.samsung.accessory.torritix;

import com.samsung.accessory.torritix.controller.AccessoryUtil;
import com.samsung.accessory.torritix.controller.ConnectionController;
import com.samsung.accessory.torritix.controller.RequestController;

import library.FotaLibraryManager;

/**
 * The accessory side of the update library: the app's subclass sets the connection, request and
 * check objects that reach its accessory. FotaLibraryManager.initialize hands in the one in use.
 */
public class AccessoryController {
    protected ConnectionController connectionController;
    protected RequestController requestController;
    protected AccessoryUtil accessoryUtil;
    private final AccessoryStateHandler accessoryStateHandler = new AccessoryStateHandler();

    public AccessoryController() {
    }

    /** The controller handed to FotaLibraryManager.initialize, or null before it. */
    public static AccessoryController getInstance() {
        return FotaLibraryManager.getAccessoryController();
    }

    public ConnectionController getConnectionController() {
        return connectionController;
    }

    public RequestController getRequestController() {
        return requestController;
    }

    public AccessoryUtil getAccessoryUtil() {
        return accessoryUtil;
    }

    public AccessoryStateHandler getAccessoryStateHandler() {
        return accessoryStateHandler;
    }
}
