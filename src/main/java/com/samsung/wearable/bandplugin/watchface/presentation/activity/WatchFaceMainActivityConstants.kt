/*
 * Holds a single file-private log tag string, usable only inside this file.
 */
package com.samsung.wearable.bandplugin.watchface.presentation.activity

private const val TAG = "WatchFaceMainActivity"
