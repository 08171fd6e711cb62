/*
 * Adapts SABufferAccessor to the static SaBufferPool. Loading the class installs an instance as
 * SABufferAccessor.DEFAULT. initializePool sizes and creates the pool once. The remaining methods
 * forward either to the pool or to the given SABuffer. Of the pool-backed methods, only dump
 * checks for initialisation before forwarding.
 */
package com.samsung.accessory.utils.buffer;

import android.content.Context;

import com.samsung.android.sdk.accessory.SABufferAccessor;

/**
 * This is an implementation of SABufferAccessor.
 */
class SABufferAccessorImpl extends SABufferAccessor {
    /**
     * Maximum chunk size for the buffer pool; the largest buffer that can be
     * allocated.
     */
    private static final int MAX_CHUNK_SIZE = 2 * 1024 * 1024;

    /**
     * Default buffer pool cache size.
     */
    private static final int DEFAULT_CACHE_SIZE = 1 * 1024 * 1024;

    /**
     * Buffer pool cache size for devices having low memory environment.
     */
    private static final int DEFAULT_CACHE_SIZE_LOW_RAM = 512 * 1024;

    // Registers this implementation as the default accessor.
    static {
        // This runs once, when the class is first loaded, so DEFAULT is unset until something
        // loads this class.
        SABufferAccessor.DEFAULT = new SABufferAccessorImpl();
    }

    public SABufferAccessorImpl() {
        super();
    }

    @Override
    public void initializePool(Context context) {
        // Later calls return here, so the context and sizes from the first successful call stay in
        // effect.
        if (SaBufferPool.isInitialised()) {
            return;
        }

        // Low-memory devices get 512 KiB × 5 = 2,621,440 bytes; others get 1 MiB × 7 = 7,340,032
        // bytes. Either cache exceeds the 2 MiB largest chunk.
        int cacheSize = SaBufferPool.isLowMemoryDevice(context) ? DEFAULT_CACHE_SIZE_LOW_RAM * 5
                : DEFAULT_CACHE_SIZE * 7;

        // The pool is named "SaBufferPool-SDK".
        SaBufferPool.initialise(new SaBufferPoolConfig(context, "SaBufferPool" + "-SDK",
                cacheSize, MAX_CHUNK_SIZE));
    }

    @Override
    public SABuffer obtain(int size) {
        return SaBufferPool.obtain(size);
    }

    @Override
    public SABuffer obtainExact(int size) {
        return SaBufferPool.obtainExact(size);
    }

    @Override
    public void clearCache(int priority) {
        SaBufferPool.clearCache(priority);
    }

    /**
     * This and the following accessors call straight into buffer, so a null buffer throws
     * NullPointerException.
     */
    @Override
    public byte[] getBuffer(SABuffer buffer) {
        return buffer.getBuffer();
    }

    @Override
    public int getlength(SABuffer buffer) {
        return buffer.getLength();
    }

    @Override
    public void extractFrom(SABuffer buffer, byte[] source, int offset, int payloadLength)
            throws SaBufferException {
        buffer.extractFrom(source, offset, payloadLength);
    }

    @Override
    public byte[] extractPayload(SABuffer buffer) {
        return buffer.extractPayload();
    }

    @Override
    public void setPayloadlength(SABuffer buffer, int payloadLength) {
        buffer.setPayloadLength(payloadLength);

    }

    @Override
    public int getPayloadlength(SABuffer buffer) {
        return buffer.getPayloadLength();
    }

    @Override
    public void setOffset(SABuffer buffer, int offsetValue) {
        buffer.setOffset(offsetValue);
    }

    @Override
    public int getOffset(SABuffer buffer) {
        return buffer.getOffset();
    }

    @Override
    public boolean recycle(SABuffer buffer) {
        return buffer.recycle();
    }

    @Override
    public String dump() {
        if (SaBufferPool.isInitialised()) {
            return SaBufferPool.dump();
        }
        // Before initialisation this message is returned in place of a pool dump.
        return "Bufferpool not initialized!";
    }

}
