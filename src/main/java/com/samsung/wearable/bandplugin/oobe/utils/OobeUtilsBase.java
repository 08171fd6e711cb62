/*
 * Declares an empty abstract base class that has no members or behavior of its own.
 */
package com.samsung.wearable.bandplugin.oobe.utils;

public abstract class OobeUtilsBase {
}
