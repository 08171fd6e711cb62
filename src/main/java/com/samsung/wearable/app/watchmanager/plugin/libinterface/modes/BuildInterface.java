/*
 * Declares one method returning an int version value.
 */
package com.samsung.wearable.app.watchmanager.plugin.libinterface.modes;

public interface BuildInterface {

    int getOneUIVersion();
}
