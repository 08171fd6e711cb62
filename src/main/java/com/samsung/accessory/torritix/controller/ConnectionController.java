/*
 * Abstract contract for opening, closing and querying a connection, with an optional callback that
 * reports success or failure.
 */
package com.samsung.accessory.torritix.controller;

public abstract class ConnectionController {

    public abstract void makeConnection();
    public abstract void makeConnection(ConnectionResultCallback connectionResultCallback);
    public abstract void releaseConnection();
    public abstract boolean isConnected();

    public interface ConnectionResultCallback{
        void onSuccess();
        void onFailure();
    }


}
