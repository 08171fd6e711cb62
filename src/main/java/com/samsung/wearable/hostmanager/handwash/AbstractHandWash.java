/*
 * Empty abstract base type for hand wash classes, declaring no members.
 */
package com.samsung.wearable.hostmanager.handwash;

public abstract class AbstractHandWash {
}
