/*
 * Holds the title, sub-text and icon resource IDs and the sort priority that BackupUtils stores
 * for one backup app code.
 */
package com.samsung.wearable.bandplugin.util;

class BNR_APP_DISPLAY {
    public int mTitleID;
    public int mSubTextID;
    public int mDisplayPriority;
    public int mIconID;

    public BNR_APP_DISPLAY(int titleID, int details, int priority, int iconID) {
        this.mTitleID = titleID;
        this.mSubTextID = details;
        this.mDisplayPriority = priority;
        this.mIconID = iconID;
    }
}
