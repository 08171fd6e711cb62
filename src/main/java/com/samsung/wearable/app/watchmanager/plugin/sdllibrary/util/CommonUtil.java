/*
 * Satisfies the common-util interface with a platform-version getter that only logs a message and
 * returns 0 on every call.
 */
package com.samsung.wearable.app.watchmanager.plugin.sdllibrary.util;

import android.util.Log;

import com.samsung.wearable.app.watchmanager.plugin.libinterface.util.CommonUtilInterface;

public class CommonUtil implements CommonUtilInterface {
    public static String TAG = "CommonUtil";


    @Override
    public int getSemPlatformVersion() {
        Log.d(TAG, "[SDL_Util]Unused API");
        return 0;
    }

}
