// Stand-in for the accessory SDK's buffer pool settings: a name, the bytes the pool may keep cached and the largest buffer it hands out.
package com.samsung.accessory.utils.buffer;

import android.content.Context;

public class SaBufferPoolConfig {
    final String name;
    final int cacheSize;
    final int maxChunkSize;

    public SaBufferPoolConfig(Context context, String name, int cacheSize, int maxChunkSize) {
        this.name = name;
        this.cacheSize = cacheSize;
        this.maxChunkSize = maxChunkSize;
    }
}
