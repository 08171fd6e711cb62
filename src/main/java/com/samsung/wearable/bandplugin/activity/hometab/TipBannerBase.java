/*
 * Declares an empty abstract base class with no fields or methods.
 */
package com.samsung.wearable.bandplugin.activity.hometab;

public abstract class TipBannerBase {
}
