package com.samsung.wearable.bandplugin.pm.webstore.listener;

/**
 * Web Store Event Listener.
 */
public interface WebStoreEventListener {
    /**
     * Method for invocation of MainURL event.
     * @param mainUrl the main URL
     */

    void getMainURLEvent(String mainUrl);
}
