package watchface;

/**
 * Build switches of the watch-face engine.
 */
public final class ConstructorTag {
    /** Draws widget outlines and class labels when set. */
    public static final boolean DEBUG = false;

    private ConstructorTag() {}
}
