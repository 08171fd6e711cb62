package com.samsung.wearable.providers.bigdata;

/**
 * onError is called just before the handler throws for the same code.
 */
public interface IncomingDataListener {

    /**
     * 
     * @param data
     *            received data
     */
    public void onDataAvailable(byte[] data);

    /**
     * 
     * @param errorCode
     *             error code, see {@link BigDataConstants#getErrorString}
     */
    public void onError(int errorCode);
    
    
}
