/*
 * Declares an empty abstract class with no fields, methods or explicit constructors.
 */
package com.samsung.wearable.bandplugin;

public abstract class AbstractPlaceholderJ {
}
