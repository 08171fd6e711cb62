package com.samsung.wearable.hostmanager.aidl;

/**
 * Empty abstract base type.
 */
public abstract class AbstractAidlEntity {
}
