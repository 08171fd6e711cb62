// Stand-in for the accessory SDK's buffer accessor: the SDK reaches its buffer pool through DEFAULT, which an implementation sets.
package com.samsung.android.sdk.accessory;

import android.content.Context;

import com.samsung.accessory.utils.buffer.SABuffer;
import com.samsung.accessory.utils.buffer.SaBufferException;

public abstract class SABufferAccessor {
    public static SABufferAccessor DEFAULT;

    public abstract void initializePool(Context context);

    public abstract SABuffer obtain(int size);

    public abstract SABuffer obtainExact(int size);

    public abstract void clearCache(int priority);

    public abstract byte[] getBuffer(SABuffer buffer);

    public abstract int getlength(SABuffer buffer);

    public abstract void extractFrom(SABuffer buffer, byte[] source, int offset, int payloadLength)
            throws SaBufferException;

    public abstract byte[] extractPayload(SABuffer buffer);

    public abstract void setPayloadlength(SABuffer buffer, int payloadLength);

    public abstract int getPayloadlength(SABuffer buffer);

    public abstract void setOffset(SABuffer buffer, int offsetValue);

    public abstract int getOffset(SABuffer buffer);

    public abstract boolean recycle(SABuffer buffer);

    public abstract String dump();
}
