/*
 * Declares an empty abstract base type with no fields or methods of its own.
 */
package com.samsung.wearable.bandplugin.watchface.util;

public abstract class WatchFaceLayoutBase {
}
