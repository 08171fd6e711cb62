/*
 * Callback receiving a flag that tells whether new updates are available.
 */
package com.samsung.wearable.bandplugin.pm.appupdatecheck;

public interface UpdateCheckListener {
    void onDataChanged(boolean hasNewUpdates);

}
