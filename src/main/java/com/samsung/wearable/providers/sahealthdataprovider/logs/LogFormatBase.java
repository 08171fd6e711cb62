/*
 * Empty abstract class with no fields or methods, usable only as a supertype.
 */
package com.samsung.wearable.providers.sahealthdataprovider.logs;

public abstract class LogFormatBase {
}
