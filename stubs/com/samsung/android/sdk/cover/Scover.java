// Stand-in for the vendor cover SDK's Scover: a phone that takes no cover.
package com.samsung.android.sdk.cover;

import android.content.Context;

import com.samsung.android.sdk.SsdkUnsupportedException;

/** Checks that the cover SDK can run; a phone without cover support cannot. */
public class Scover {
    public void initialize(Context context) throws SsdkUnsupportedException {
        if (context == null) {
            throw new IllegalArgumentException("context is null");
        }
        throw new SsdkUnsupportedException("This device does not support covers", SsdkUnsupportedException.DEVICE_NOT_SUPPORTED);
    }
}
