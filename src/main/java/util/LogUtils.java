package util;

/** The band-link library's logger under the name its files use: util.Logger2's levels. */
public abstract class LogUtils extends Logger2 {
}
