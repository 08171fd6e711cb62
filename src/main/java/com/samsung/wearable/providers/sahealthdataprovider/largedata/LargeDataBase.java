package com.samsung.wearable.providers.sahealthdataprovider.largedata;

/**
 * Base Class use for Large Data Component
 *
 */
public abstract class LargeDataBase {
}
