package logging;

/** The update libraries' logger under the name their files use: util.Logger2's levels. */
public abstract class Logger2 extends util.Logger2 {
}
