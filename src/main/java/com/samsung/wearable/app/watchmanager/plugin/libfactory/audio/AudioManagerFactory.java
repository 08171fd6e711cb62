/*
 * Lazily builds and caches one AudioManagerInterface, taking the selibrary AudioManager when
 * FeatureUtil.supportSem() is true and the sdllibrary AudioManager otherwise.
 */
package com.samsung.wearable.app.watchmanager.plugin.libfactory.audio;

import com.samsung.wearable.app.watchmanager.plugin.libfactory.util.FeatureUtil;
import com.samsung.wearable.app.watchmanager.plugin.libinterface.audio.AudioManagerInterface;
import com.samsung.wearable.app.watchmanager.plugin.selibrary.audio.AudioManager;

/**
 * Library Factory class for AudioManagerInterface
 */
public class AudioManagerFactory {
    private static AudioManagerInterface mInterface;

    public static AudioManagerInterface get() {
        // The choice is made on the first call only; later calls return the cached instance and
        // never re-check supportSem().
        if (mInterface == null) {
            if (FeatureUtil.supportSem()) {
                mInterface = new AudioManager();
            }
            else {
                mInterface = new com.samsung.wearable.app.watchmanager.plugin.sdllibrary.audio.AudioManager();
            }
        }
        return mInterface;
    }
}
