/*
 * Reads the keyboard-cover value reflectively from a platform Configuration so callers can compare
 * it with MOBILEKEYBOARD_COVERED_YES.
 */
package com.samsung.wearable.app.watchmanager.plugin.selibrary.content;

import com.samsung.wearable.app.watchmanager.plugin.libinterface.content.ConfigurationInterface;
import com.samsung.wearable.app.watchmanager.plugin.sdllibrary.reflectwrapper.ReflectUtil;

public class Configuration implements ConfigurationInterface {
    @Override
    public int MOBILEKEYBOARD_COVERED_YES() {
        return 1;
    }

    @Override
    public int MobileKeyboardCovered(android.content.res.Configuration configuration) {
       // A null field value would throw when it is unboxed to int.
       return (int) ReflectUtil.callField(configuration, "semMobileKeyboardCovered");
    }
}
