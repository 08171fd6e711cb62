/*
 * Session listeners that forward a session's own connect and disconnect events, tagged "[self]":
 * the outer type sends them to the shared application session manager, and the nested type sends
 * them to DeviceSession's instance.
 */
package app.connectivity;

public final class SelfSessionListener implements SessionRegistry.SessionListener {

    @Override
    public final void onConnected(String sessionId) {
        ApplicationSessionManager.getApplicationSession().onSessionConnected(sessionId, "[self]");
    }

    @Override
    public final void onDisConnected(String sessionId) {
        ApplicationSessionManager.getApplicationSession().onSessionDisconnected(sessionId, "[self]");
    }

    /**
     * Does for device sessions what the outer type does for application sessions, passing the
     * session ID through unchanged.
     */
    public static final class DeviceSessionListener implements SessionRegistry.SessionListener {
        @Override
        public final void onConnected(String sessionId) {
            DeviceSession.getInstance().notifySessionConnected(sessionId, "[self]");
        }

        @Override
        public final void onDisConnected(String sessionId) {
            DeviceSession.getInstance().notifySessionDisconnected(sessionId, "[self]");
        }
    }
}
