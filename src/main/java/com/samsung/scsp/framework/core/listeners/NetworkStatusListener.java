package com.samsung.scsp.framework.core.listeners;

/**
 * Told when a request's connection opens and closes; id is the connection's id, the one that
 * Network.close(int) takes.
 */
public interface NetworkStatusListener {
    void onStarted(int id);

    void onClosed(int id);
}
