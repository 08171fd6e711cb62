/*
 * Abstract type with no members, so it holds no state or behavior.
 */
package com.samsung.wearable.bandplugin.fmp.manager;

public abstract class FmpManagerRegistry {
}
