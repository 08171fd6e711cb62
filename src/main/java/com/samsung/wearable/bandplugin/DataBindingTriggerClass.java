/*
 * Declares an empty public class with no fields or methods.
 */
package com.samsung.wearable.bandplugin;

public class DataBindingTriggerClass {
}
