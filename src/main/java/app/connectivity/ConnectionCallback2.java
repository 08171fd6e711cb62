/*
 * Receives ServiceBinder's bind and unbind callbacks for one HealthConnection and updates that
 * connection's state to match.
 */
package app.connectivity;

import android.util.Log;

import app.healthconnect.ServiceBinder;

import java.util.UUID;

public final class ConnectionCallback2 implements ServiceBinder.ConnectionCallback2 {
    public HealthConnection mConnection;

    public ConnectionCallback2(final HealthConnection connection) {
        mConnection = connection;
    }

    @Override
    public final void onConnected() {
        Log.i("[HealthConnectivity]", "HealthConnectivityConnection >> onConnected");

        // Cancels the pending status check (502) and time-out (503). Setting connectionRetry to
        // true also makes any 502 already being handled skip its rebind.
        HealthConnection.getHandler(mConnection).removeMessages(502);
        HealthConnection.getHandler(mConnection).removeMessages(503);

        HealthConnection.setBound(mConnection);
        HealthConnection.setConnectionRetry(mConnection, true);

        // A new random ID on each connect, which startSession later passes to createSession as the
        // connection ID.
        mConnection.sessionId = UUID.randomUUID().toString();

        HealthConnection.onServiceConnected(mConnection);
    }

    @Override
    public final void onDisConnected() {
        Log.i("[HealthConnectivity]", "HealthConnectivityConnection >> onDisConnected");
        // resetState clears the flags at once and queues message 501, so the teardown runs later
        // on the main looper.
        HealthConnection.resetState(mConnection);
    }
}
