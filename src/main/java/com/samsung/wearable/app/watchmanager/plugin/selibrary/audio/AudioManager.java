package com.samsung.wearable.app.watchmanager.plugin.selibrary.audio;

import com.samsung.wearable.app.watchmanager.plugin.libinterface.audio.AudioManagerInterface;

public class AudioManager implements AudioManagerInterface {
    @Override
    public int getEarProtectLimitIndex(android.media.AudioManager audioManager) {
        // The static platform call is used, so the passed manager has no effect.
        return android.media.AudioManager.semGetEarProtectLimit();
    }
}
