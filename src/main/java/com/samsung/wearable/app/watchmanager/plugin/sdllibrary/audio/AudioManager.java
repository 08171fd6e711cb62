/*
 * Fetches an audio limit index by reflection and unboxes it to int.
 */
package com.samsung.wearable.app.watchmanager.plugin.sdllibrary.audio;

import com.samsung.wearable.app.watchmanager.plugin.libinterface.audio.AudioManagerInterface;
import com.samsung.wearable.app.watchmanager.plugin.sdllibrary.reflectwrapper.ReflectUtil;

public class AudioManager implements AudioManagerInterface {
    @Override
    public int getEarProtectLimitIndex(android.media.AudioManager audioManager) {
        // The call is made against the android.media.AudioManager class object, and the int cast
        // unboxes its Object result.
        return (int) ReflectUtil.callMethodThrowsException(android.media.AudioManager.class, "getEarProtectLimitIndex");
    }
}
