/*
 * Reads the mobileKeyboardCovered field of a framework Configuration through ReflectUtil and casts
 * it to int, and gives MOBILEKEYBOARD_COVERED_YES a fixed value of 1.
 */
package com.samsung.wearable.app.watchmanager.plugin.sdllibrary.content;

import com.samsung.wearable.app.watchmanager.plugin.libinterface.content.ConfigurationInterface;
import com.samsung.wearable.app.watchmanager.plugin.sdllibrary.reflectwrapper.ReflectUtil;

public class Configuration implements ConfigurationInterface{

    public int MOBILEKEYBOARD_COVERED_YES() {
        return 1;
    }

    public int MobileKeyboardCovered(android.content.res.Configuration config) {
        return (int) ReflectUtil.callField(config, "mobileKeyboardCovered");
    }

}
