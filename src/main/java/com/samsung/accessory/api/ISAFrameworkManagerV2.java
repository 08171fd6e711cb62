package com.samsung.accessory.api;

import android.os.IInterface;

/**
 * Binder contract of the accessory framework's thin-SDK (V2) manager service. The SDK only asks
 * whether the framework package serves a service for this interface's name as the action.
 */
public interface ISAFrameworkManagerV2 extends IInterface {
    String DESCRIPTOR = "com.samsung.accessory.api.ISAFrameworkManagerV2";
}
