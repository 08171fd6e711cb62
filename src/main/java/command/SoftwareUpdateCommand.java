package command;

import update.SoftwareUpdater;

/**
 * A software update that the user asked for.
 */
public class SoftwareUpdateCommand implements PackageRunnable {
    @Override
    public void execute() {
        new SoftwareUpdater().requestUpdate();
    }
}
