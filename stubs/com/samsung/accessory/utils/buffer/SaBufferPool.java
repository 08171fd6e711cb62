// Stand-in for the accessory SDK's buffer pool: hands out buffers and keeps recycled ones, up to the configured cache size, for reuse.
package com.samsung.accessory.utils.buffer;

import android.app.ActivityManager;
import android.content.Context;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class SaBufferPool {
    private static SaBufferPoolConfig sConfig;
    private static final List<SABuffer> sCache = new ArrayList<>();
    private static int sCachedBytes;

    private SaBufferPool() {
    }

    public static synchronized boolean isInitialised() {
        return sConfig != null;
    }

    public static synchronized void initialise(SaBufferPoolConfig config) {
        sConfig = config;
    }

    public static boolean isLowMemoryDevice(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        return am != null && am.isLowRamDevice();
    }

    /** A cached buffer of at least size bytes, else a new one rounded up to a power of two within the largest chunk. */
    public static SABuffer obtain(int size) {
        SABuffer cached = take(size, false);
        if (cached != null) {
            return cached;
        }
        int capacity = Integer.highestOneBit(Math.max(size, 1));
        if (capacity < size) {
            capacity <<= 1;
        }
        if (sConfig != null && capacity > sConfig.maxChunkSize && size <= sConfig.maxChunkSize) {
            capacity = sConfig.maxChunkSize;
        }
        return new SABuffer(capacity);
    }

    public static SABuffer obtainExact(int size) {
        SABuffer cached = take(size, true);
        return cached != null ? cached : new SABuffer(size);
    }

    private static synchronized SABuffer take(int size, boolean exact) {
        for (Iterator<SABuffer> it = sCache.iterator(); it.hasNext(); ) {
            SABuffer b = it.next();
            if (exact ? b.getLength() == size : b.getLength() >= size) {
                it.remove();
                sCachedBytes -= b.getLength();
                return b;
            }
        }
        return null;
    }

    static synchronized boolean recycle(SABuffer buffer) {
        if (sConfig == null || sCachedBytes + buffer.getLength() > sConfig.cacheSize || sCache.contains(buffer)) {
            return false;
        }
        sCache.add(buffer);
        sCachedBytes += buffer.getLength();
        return true;
    }

    /** Any priority empties the cache. */
    public static synchronized void clearCache(int priority) {
        sCache.clear();
        sCachedBytes = 0;
    }

    public static synchronized String dump() {
        return sConfig.name + ": " + sCache.size() + " buffers, " + sCachedBytes + " of " + sConfig.cacheSize + " bytes cached";
    }
}
