// Stand-in for the vendor platform's SemPersonaManager: a device with no work profile or secure folder.
package com.samsung.android.knox;

import android.content.Context;
import android.os.Bundle;

/** Knox container lookups; this device has none. */
public class SemPersonaManager {
    private SemPersonaManager() {
    }

    public static boolean isSecureFolderId(int userId) {
        return false;
    }

    /** Knox facts for the app; empty, as no container exists. */
    public static Bundle getKnoxInfoForApp(Context context, String request) {
        return new Bundle();
    }
}
