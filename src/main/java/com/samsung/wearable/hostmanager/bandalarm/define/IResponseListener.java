package com.samsung.wearable.hostmanager.bandalarm.define;

/**
 * IResponseListener interface used for response
 */
public interface IResponseListener {
    /**
     * Constants to get data response from the band
     *
     * @param data data response returned from band
     */
    void onResponseFromBand(byte[] data);
}
