package com.samsung.wearable.app.watchmanager.plugin.libinterface.audio;

import android.media.AudioManager;

/**
 * A interface class that generated to implement the AudioManager class for version differences.
 *
 */
public interface AudioManagerInterface {
    /**
     * The AudioManager to query is passed on each call, not stored.
     */
    public int getEarProtectLimitIndex(AudioManager audio);
}
