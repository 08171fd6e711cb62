/*
 * Declares an empty abstract base class that defines no members.
 */
package com.samsung.wearable.bandplugin.util;

public abstract class UtilityBase {
}
