/*
 * Abstract base type that declares no fields, methods or behavior.
 */
package com.samsung.wearable.bandplugin.fmp.manager;

public abstract class FmpBaseManager {

}
