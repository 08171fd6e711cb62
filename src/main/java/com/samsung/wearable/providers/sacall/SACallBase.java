/*
 * Declares an empty abstract base class with no fields or methods.
 */
package com.samsung.wearable.providers.sacall;

public abstract class SACallBase {
}
