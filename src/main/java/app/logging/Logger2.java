package app.logging;

/** The device-management parser's logger under the name its files use: util.Logger2's levels. */
public abstract class Logger2 extends util.Logger2 {
}
