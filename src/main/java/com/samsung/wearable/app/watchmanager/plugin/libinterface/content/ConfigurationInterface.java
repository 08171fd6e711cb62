/*
 * Declares one int value and a lookup that reads an int from a Configuration.
 */
package com.samsung.wearable.app.watchmanager.plugin.libinterface.content;

import android.content.res.Configuration;

public interface ConfigurationInterface {

    /**
     * Provided as a method, not a field, so each implementation supplies the value.
     */
    int MOBILEKEYBOARD_COVERED_YES();

    int MobileKeyboardCovered(Configuration configuration) ;

}
