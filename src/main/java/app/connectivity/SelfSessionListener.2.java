package app.connectivity;

/**
 * Installed on each ClientSession by openSession. The "[self]" tag separates these events from
 * service callbacks in the log.
 */
public final class SelfSessionListener implements SessionRegistry.SessionListener {
    @Override
    public final void onConnected(String sessionId) {
        DeviceSession.getInstance().notifySessionConnected(sessionId, "[self]");
    }

    @Override
    public final void onDisConnected(String sessionId) {
        DeviceSession.getInstance().notifySessionDisconnected(sessionId, "[self]");
    }
}
