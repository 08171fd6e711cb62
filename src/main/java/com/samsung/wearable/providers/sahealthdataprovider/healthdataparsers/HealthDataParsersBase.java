package com.samsung.wearable.providers.sahealthdataprovider.healthdataparsers;

/**
 * Base Class use for Health Data Parser Component
 *
 */
public abstract class HealthDataParsersBase {
}
