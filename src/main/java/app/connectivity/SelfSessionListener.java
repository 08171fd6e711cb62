package app.connectivity;

/**
 * Sends self-originated events through the same path as remote ones. The "[self]" tag tells them
 * apart in logs.
 */
public final class SelfSessionListener implements SessionRegistry.SessionListener {

    @Override
    public final void onConnected(String sessionId) {
        ApplicationSessionManager.getApplicationSession().onSessionConnected(sessionId, "[self]");
    }

    @Override
    public final void onDisConnected(String sessionId) {
        ApplicationSessionManager.getApplicationSession().onSessionDisconnected(sessionId, "[self]");
    }
}
