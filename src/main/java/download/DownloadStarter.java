// Stand-in for the update client's download engine: SoftwareUpdater downloads and copies the update.
package download;

import log.Logger2;
import update.SoftwareUpdater;

public final class DownloadStarter {
    private DownloadStarter() {
    }

    public static void start(int mode) {
        Logger2.info("download start: " + mode);
        new SoftwareUpdater().requestDownload(true);
    }
}
