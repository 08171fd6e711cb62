/*
 * Declares an empty abstract base class with no members or behavior.
 */
package com.samsung.wearable.providers.debug;

public abstract class SensorDebugBase {
}
