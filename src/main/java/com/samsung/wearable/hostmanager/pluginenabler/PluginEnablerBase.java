/*
 * Empty abstract base class that declares no members and no behaviour.
 */
package com.samsung.wearable.hostmanager.pluginenabler;

public abstract class PluginEnablerBase {
}
