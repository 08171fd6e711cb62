/*
 * Declares an empty abstract class that has no fields or methods.
 */
package com.samsung.wearable.hostmanager.pushService;

public abstract class TimeoutTaskToken {

}
