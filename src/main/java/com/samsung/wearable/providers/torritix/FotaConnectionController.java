/*
 * Maps the FOTA library's connection lifecycle onto TorriTixHelper. makeConnection opens the FOTA
 * connection, with or without a result callback, and releaseConnection destroys it. No state is
 * kept here, so repeated calls go straight through to the helper each time.
 */
package com.samsung.wearable.providers.torritix;

import com.samsung.accessory.torritix.controller.ConnectionController;
import com.samsung.wearable.hostmanager.suota.logs.OTALOG;

/**
 * Every call goes to the TorriTixHelper singleton. isConnected reports the library's logical
 * connection, not the socket state that BandFotaRealConnection checks.
 */
public class FotaConnectionController extends ConnectionController {
    private static final String TAG = "FotaConnectionController";

    @Override
    public void makeConnection() {
        OTALOG.d(TAG, "makeConnection");
        TorriTixHelper.getInstance().makeFotaConnection();
    }

    @Override
    public void makeConnection(ConnectionResultCallback callback) {
        OTALOG.d(TAG, "makeConnection with callback");
        TorriTixHelper.getInstance().makeFotaConnection(callback);
    }

    @Override
    public boolean isConnected() {
        return TorriTixHelper.getInstance().isFotaLibLogicalConnection();
    }

    @Override
    public void releaseConnection() {
        OTALOG.d(TAG, "releaseConnection");
        TorriTixHelper.getInstance().destroyFotaConnection();
    }
}
