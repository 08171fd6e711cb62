package network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

import core.FotaContext;

/**
 * Reads the phone's network state for the update library.
 */
public final class NetworkMonitor {
    private static final NetworkMonitor instance = new NetworkMonitor();

    private NetworkMonitor() {
    }

    public static NetworkMonitor getInstance() {
        return instance;
    }

    /** The state of the active network: Wi-Fi, another connected one (mobile), or none. */
    public NetworkState getState() {
        ConnectivityManager manager = (ConnectivityManager) FotaContext.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities capabilities = manager == null ? null : manager.getNetworkCapabilities(manager.getActiveNetwork());
        if (capabilities == null || !capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)) {
            return NetworkState.NETWORK_DISCONNECTED;
        }
        if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
            return NetworkState.WIFI_CONNECTED;
        }
        return NetworkState.MOBILE_CONNECTED;
    }
}
