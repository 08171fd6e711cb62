// Stand-in for the account mobile-service SDK's session builder; no registry serves it. No account service here: every connect fails.
package session;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import app.mobile.service.ServiceConnector;

public class ServiceConnectorBuilder {
    /** Reason handed to onFailure: the account service is not on this phone. */
    public static final int REASON_SERVICE_NOT_AVAILABLE = 1;

    private final ServiceConnector.ResultCallback callback;

    public ServiceConnectorBuilder(Context context, ServiceConnector.ResultCallback callback) {
        this.callback = callback;
    }

    public ServiceConnectorBuilder withService(String name) {
        return this;
    }

    public ServiceConnectorBuilder withAppId(String appId) {
        return this;
    }

    public ServiceConnector build() {
        return new ServiceConnector() {
            private boolean connected;

            @Override
            public void connect() {
                connected = true;
                new Handler(Looper.getMainLooper()).post(() -> {
                    if (connected) {
                        callback.onFailure(REASON_SERVICE_NOT_AVAILABLE);
                    }
                });
            }

            @Override
            public void disconnect() {
                connected = false;
            }

            @Override
            public boolean hasFeature(String name) {
                return false;
            }
        };
    }
}
