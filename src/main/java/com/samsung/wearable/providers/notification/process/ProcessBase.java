/*
 * Empty abstract type with no fields or methods.
 */
package com.samsung.wearable.providers.notification.process;

public abstract class ProcessBase {
}
