// Stand-in for the vendor platform's multi-window manager; no registry serves it. A plain phone: one full-screen window, no per-package setting kept.
package com.samsung.android.app;

public class SemMultiWindowManager {
    public static final int MODE_NONE = 0;

    public int getMode() {
        return MODE_NONE;
    }

    public void setMultiWindowEnabled(String packageName, boolean enable) {
    }
}
