// Stand-in for the vendor location service ("sec_location"); a phone without the vendor platform has none, so the app never gets one.
package com.samsung.android.location;

import java.util.ArrayList;
import java.util.List;

public class SemLocationManager {
    private final List<SemLocationListener> mListeners = new ArrayList<>();

    /** Registers the listener for one fix; returns 0 when the request is taken. */
    public int requestSingleLocation(int accuracy, int timeout, boolean isAddress, SemLocationListener listener) {
        if (listener == null) {
            return -1;
        }
        mListeners.add(listener);
        return 0;
    }

    /** Drops a pending request; returns 0 when the listener was registered. */
    public int removeSingleLocation(SemLocationListener listener) {
        return mListeners.remove(listener) ? 0 : -1;
    }
}
