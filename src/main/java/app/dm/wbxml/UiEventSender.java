// Stand-in for the device-management engine's UI event dispatch (the engine is not in the source): logs the event.
package app.dm.wbxml;

import log.Logger2;

/**
 * Hands a UI event of the update client (a download or device-management UI event) to the
 * engine's UI layer, with the data that goes with it.
 */
public final class UiEventSender {
    private UiEventSender() {
    }

    public static void send(Object data, Object event) {
        Logger2.debug("ui event " + event + " (no update engine)");
    }
}
