/*
 * Exposes the library's default duration, read once from LibraryConfig when the interface is first
 * initialized.
 */
package app.config;

import config.LibraryConfig;

public interface LibraryConstants {
    long defaultDuration = LibraryConfig.getInstance().getDefaultDuration();
}
