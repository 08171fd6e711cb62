package util;

/** The file-transfer library's logger under the name its files use: util.Logger2's levels. */
public abstract class LogUtil extends Logger2 {
}
