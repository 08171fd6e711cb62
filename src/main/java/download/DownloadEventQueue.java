// Stand-in for the event queue of the update client's download engine, which is not here: events are logged.
package download;

import event.EventCode;
import log.Logger2;

public final class DownloadEventQueue {
    private DownloadEventQueue() {
    }

    public static void post(EventCode eventCode) {
        Logger2.info("download event: " + eventCode);
    }
}
