// Stand-in for the device-management engine's event queue (the engine is not in the source): logs the event.
package app.dm.wbxml;

import log.Logger2;

/**
 * Posts an event code to the update client's engine, with up to two pieces of data.
 */
public final class EventReporter {
    private EventReporter() {
    }

    public static void send(Object event, Object data, Object extra) {
        Logger2.debug("event " + event + " (no update engine)");
    }
}
