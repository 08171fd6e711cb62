/*
 * Declares an empty abstract base type with no fields or methods.
 */
package com.samsung.wearable.hostmanager.message;

public abstract class MessageBase {

}
