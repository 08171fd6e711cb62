/*
 * Holds a no-op prepare hook that PackageUtil calls before building each enabled-setting.
 */
package com.samsung.wearable.hostmanager.pluginenabler;

public abstract class ComponentCompat {

    public static void prepare() {
    }

}
