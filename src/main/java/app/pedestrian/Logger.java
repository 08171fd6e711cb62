package app.pedestrian;

/** The step detector's logger under the name its file uses: Logger2's levels. */
public abstract class Logger extends Logger2 {
}
