/*
 * Starts and stops the FOTA library for the band accessory. init registers a new
 * FotaAccessoryController with FotaLibraryManager at most once per process, and terminate shuts
 * the library down.
 */
package com.samsung.wearable.providers.torritix;

import android.app.Application;

import com.samsung.accessory.torritix.AccessoryType;
import com.samsung.wearable.hostmanager.suota.logs.OTALOG;

import library.FotaLibraryManager;

/* Application is being use so as to establish connection with fota lib
**/
public class TorriTixApplication {

    private static boolean isTorriTixApplicationInitialized;
    private static final String TAG = "TorriTixApplication";

    public static void init(Application application) {
        AccessoryType accessoryType = AccessoryType.BAND;
        try {
            // A null application is ignored. The flag is set before initialize runs, so later
            // calls skip initialize even if it threw. Any exception is logged rather than
            // rethrown.
            if (application != null && isTorriTixApplicationInitialized == false) {
                OTALOG.i(TAG, "==>Init<== " + application);
                isTorriTixApplicationInitialized = true;
                FotaLibraryManager.initialize(application, new FotaAccessoryController(), accessoryType);

            }
        } catch (Exception e) {
            OTALOG.i(TAG, "Exception" + e);
        }
    }

    /**
     * terminate leaves the initialized flag set, so a later init call does nothing.
     */
    public static void terminate(Application application) {
        OTALOG.i(TAG, "==>Terminate<==");
        FotaLibraryManager.terminate(application);
    }

}
