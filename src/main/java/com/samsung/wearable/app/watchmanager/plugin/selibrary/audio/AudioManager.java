/*
 * Reads the ear-protection volume limit index with ReflectUtil's throwing variant and casts the
 * result straight to int, with no null check in between.
 */
package com.samsung.wearable.app.watchmanager.plugin.selibrary.audio;

import com.samsung.wearable.app.watchmanager.plugin.libinterface.audio.AudioManagerInterface;
import com.samsung.wearable.app.watchmanager.plugin.sdllibrary.reflectwrapper.ReflectUtil;

public class AudioManager implements AudioManagerInterface {
    @Override
    public int getEarProtectLimitIndex(android.media.AudioManager audioManager) {
        return (int) ReflectUtil.callMethodThrowsException(android.media.AudioManager.class, "semGetEarProtectLimit");
    }
}
