/*
 * Declares seven remote-request callbacks. Six take a from string, and configGear instead takes
 * athlete and record configuration strings.
 */
package com.samsung.wearable.providers.find.utils;

public interface IFmmRemoteRequest {
    void configGear(String athlete, String recordConfig);

    void checkConnection(String from);

    void ringing(String from, String functionType, boolean shouldRing);

    void wipe(String from);

    void getDeviceInfo(String from);

    void requestLocation(String from);

    void requestLock(String from, String functionType);
}
