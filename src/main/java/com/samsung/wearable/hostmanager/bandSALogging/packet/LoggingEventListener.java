/*
 * Callback through which the packet parser reports whether a packet was handled.
 */
package com.samsung.wearable.hostmanager.bandSALogging.packet;

public interface LoggingEventListener {
    void sendAcknoledgement(boolean state);
}
