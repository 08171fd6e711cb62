/*
 * Declares the outgoing half of a peer link: raw byte sends and registering the callback that
 * receives incoming data and peer events.
 */
package com.samsung.wearable.providers;

public interface SAAgentInterface {
    void send(byte[] data);

    void setSAMessageCallBack(SAMessageCallBack callBack);
}
