/*
 * Contract for connecting, disconnecting and querying features, with two empty marker interfaces
 * and a success-or-error-code result callback.
 */
package app.mobile.service;

import java.util.HashMap;

public interface ServiceConnector {
    void connect();

    void disconnect();

    boolean hasFeature(String name);

    interface ConnectionMarker {
    }

    interface ResultCallback {
        void onSuccess(HashMap<String, Integer> result, boolean flag);

        void onFailure(int errorCode);
    }

    interface ServiceMarker {
    }
}
