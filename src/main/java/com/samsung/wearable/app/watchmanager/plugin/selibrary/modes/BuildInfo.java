/*
 * Derives a version number from a platform build field that is read reflectively.
 */
package com.samsung.wearable.app.watchmanager.plugin.selibrary.modes;

import android.os.Build;

import com.samsung.wearable.app.watchmanager.plugin.libinterface.modes.BuildInterface;
import com.samsung.wearable.app.watchmanager.plugin.sdllibrary.reflectwrapper.ReflectUtil;

public class BuildInfo implements BuildInterface {
    @Override
    public int getOneUIVersion() {
        // The field value is offset by 90000, so a value of 90100 gives 100.
        return (int) ReflectUtil.callField(Build.VERSION.class, "SEM_PLATFORM_INT") - 90000;
    }
}
