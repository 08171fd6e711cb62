package app.util;

/** The marketing-push requests' logger under the name their files use: util.Logger2's levels. */
public abstract class Logger extends util.Logger2 {
}
