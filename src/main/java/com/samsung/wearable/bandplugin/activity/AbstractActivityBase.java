/*
 * Empty abstract base type with no members or behavior of its own.
 */
package com.samsung.wearable.bandplugin.activity;

public abstract class AbstractActivityBase
{
}
