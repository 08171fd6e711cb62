// Stand-in for the vendor platform's SemDesktopModeManager: a phone that is not in desktop mode.
package com.samsung.android.desktopmode;

/** Desktop mode of the device. */
public class SemDesktopModeManager {
    public SemDesktopModeState getDesktopModeState() {
        return new SemDesktopModeState();
    }
}
