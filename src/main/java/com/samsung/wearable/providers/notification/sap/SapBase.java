/*
 * Empty abstract type with no fields or methods.
 */
package com.samsung.wearable.providers.notification.sap;

public abstract class SapBase {
}
