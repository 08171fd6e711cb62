package com.samsung.accessory.torritix;

import com.samsung.accessory.torritix.controller.AccessoryUtil;
import com.samsung.accessory.torritix.controller.ConnectionController;
import com.samsung.accessory.torritix.controller.RequestController;

/**
 * The accessory side that the update library works through: its connection, its requests and its
 * update rules, which a subclass sets in its constructor. The controller made last (the one handed
 * to the library) is the one getInstance gives to the update screens.
 */
public class AccessoryController {
    private static volatile AccessoryController instance;

    protected ConnectionController connectionController;
    protected RequestController requestController;
    protected AccessoryUtil accessoryUtil;
    private final AccessoryStateHandler accessoryStateHandler = new AccessoryStateHandler();

    public AccessoryController() {
        instance = this;
    }

    public static AccessoryController getInstance() {
        return instance;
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
