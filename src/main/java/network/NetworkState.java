package network;

/**
 * The phone's network as the update library sees it.
 */
public enum NetworkState {
    WIFI_CONNECTED,
    MOBILE_CONNECTED,
    NETWORK_DISCONNECTED
}
