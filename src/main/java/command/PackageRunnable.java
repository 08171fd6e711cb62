package command;

/**
 * One event of the update agent, run by InternalEventProvider.
 */
public interface PackageRunnable {
    void execute();
}
