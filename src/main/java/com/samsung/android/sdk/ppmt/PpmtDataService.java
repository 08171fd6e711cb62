/*
 * Declares an intent service named PpmtDataService whose handler does nothing with any incoming
 * intent.
 */
package com.samsung.android.sdk.ppmt;

import android.app.IntentService;
import android.content.Intent;

public class PpmtDataService extends IntentService {

    public PpmtDataService() {
        super("PpmtDataService");
    }

    @Override
    public void onHandleIntent(Intent intent) {
    }
}
