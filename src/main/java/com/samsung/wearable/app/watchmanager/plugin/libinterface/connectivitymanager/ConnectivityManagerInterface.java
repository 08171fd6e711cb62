/*
 * Declares two network queries: whether mobile data is enabled for a Context, and whether a
 * ConnectivityManager supports a given network type.
 */
package com.samsung.wearable.app.watchmanager.plugin.libinterface.connectivitymanager;

import android.content.Context;
import android.net.ConnectivityManager;

public interface ConnectivityManagerInterface {

    boolean isMobileDataEnabled(Context contextWm);

    /**
     * The final modifier on type does not bind implementing methods, which may redeclare the
     * parameter without it.
     */
    boolean isNetworkSupported(ConnectivityManager connectivityManager, final int type);

}
