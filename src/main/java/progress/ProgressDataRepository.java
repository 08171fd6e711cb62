package progress;

/**
 * The progress of the update's download and of the package copy to the accessory, as the update
 * library reports it, and the screen that follows it.
 */
public class ProgressDataRepository {
    private static final ProgressDataRepository instance = new ProgressDataRepository();
    private volatile int progress;
    private volatile Runnable listener;

    public static ProgressDataRepository getInstance() {
        return instance;
    }

    /** Percent copied, 0 to 100. */
    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
        Runnable current = listener;
        if (current != null) {
            current.run();
        }
    }

    /** Runs (on the reporting thread) each time the progress changes; null stops it. */
    public void setListener(Runnable listener) {
        this.listener = listener;
    }
}
