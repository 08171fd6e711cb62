package app.config;

import app.library.LibraryConfig;

/**
 * Evaluated once when the interface is first loaded, so later config changes are not seen.
 */
public interface LibraryConstants {
    long defaultDuration = LibraryConfig.getInstance().getDefaultDuration();
}
