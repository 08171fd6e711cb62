package com.samsung.wearable.providers.sahealthdataprovider.healthconnectivity;

/**
 * Base Class use for Health Connectivity Component
 *
 */
public abstract class HealthConnectivityBase {
}
