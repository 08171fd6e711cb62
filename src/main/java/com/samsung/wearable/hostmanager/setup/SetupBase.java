/*
 * Declares an empty abstract type with no fields or methods.
 */
package com.samsung.wearable.hostmanager.setup;

public abstract class SetupBase {

}
