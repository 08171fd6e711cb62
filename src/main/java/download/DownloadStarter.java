// Stand-in for the update client's download engine: SoftwareUpdater checks, downloads and copies in one go.
package download;

import log.Logger2;
import update.SoftwareUpdater;

public final class DownloadStarter {
    private DownloadStarter() {
    }

    public static void start(int mode) {
        Logger2.info("download start: " + mode);
        new SoftwareUpdater().requestUpdate();
    }
}
