package app.frametiming

/**
 * Runs work in step with display frames: the callback gets the frame's time in nanoseconds.
 */
interface ContextElement {
    suspend fun <T> runWithFrameDelay(activity: (Long) -> T): T?
}
