// Stand-in for the accessory SDK's SAException, which no registry serves.
package com.samsung.android.sdk.accessory;

/** An accessory framework failure with its error type. */
public class SAException extends Exception {
    private final int mType;

    public SAException(int type, String message) {
        super(message);
        mType = type;
    }

    public int getType() {
        return mType;
    }
}
