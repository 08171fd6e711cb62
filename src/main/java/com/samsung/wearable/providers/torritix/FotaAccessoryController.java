/*
 * Plugs the FOTA connection controller, request controller and utility into the base accessory
 * controller. It assigns these inherited fields after super() returns, so the base constructor
 * runs before they are set.
 */
package com.samsung.wearable.providers.torritix;

import com.samsung.accessory.torritix.AccessoryController;
import com.samsung.wearable.hostmanager.suota.logs.OTALOG;

public class FotaAccessoryController extends AccessoryController {
    private static final String TAG = FotaAccessoryController.class.getSimpleName();

    public FotaAccessoryController() {
        super();

        OTALOG.d(TAG, "FotaAccessoryController constructor");
        connectionController = new FotaConnectionController();
        requestController = new FotaRequestController();
        accessoryUtil = new FotaAccessoryUtil();
    }
}
