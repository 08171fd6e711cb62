// Stand-in for the accessory SDK's SA entry class (a plain stand-in for the phone-to-band link).
package com.samsung.android.sdk.accessory;

import android.content.Context;

import com.samsung.android.sdk.SsdkUnsupportedException;

/** Checks that the accessory SDK can run; the stand-in always can. */
public class SA {
    public void initialize(Context context) throws SsdkUnsupportedException {
        if (context == null) {
            throw new IllegalArgumentException("context is null");
        }
    }
}
