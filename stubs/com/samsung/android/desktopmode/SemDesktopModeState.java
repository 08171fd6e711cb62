// Stand-in for the vendor platform's SemDesktopModeState: the phone's own display.
package com.samsung.android.desktopmode;

/** Which display the desktop mode uses; none here. */
public class SemDesktopModeState {
    public static final int DISPLAY_TYPE_UNDEFINED = -1;

    public int getDisplayType() {
        return DISPLAY_TYPE_UNDEFINED;
    }
}
