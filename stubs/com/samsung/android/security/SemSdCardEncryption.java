// Stand-in for the vendor platform's SD-card encryption service; no registry serves it. The caller only creates it.
package com.samsung.android.security;

import android.content.Context;

public class SemSdCardEncryption {
    public SemSdCardEncryption(Context context) {
    }
}
