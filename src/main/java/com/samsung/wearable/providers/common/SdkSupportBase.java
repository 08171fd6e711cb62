package com.samsung.wearable.providers.common;

/**
 * Empty abstract base with no members; it cannot be instantiated directly.
 */
public abstract class SdkSupportBase {
}
