/*
 * Empty final class that declares no fields, methods or constructors.
 */
package com.samsung.wearable.bandplugin;

public final class HostManagerApplication_ComponentTreeDeps {
}
