/*
 * Empty abstract base class with no members, fields or abstract methods.
 */
package com.samsung.wearable.providers.sahealthdataprovider;

public abstract class ProviderBase {
}
