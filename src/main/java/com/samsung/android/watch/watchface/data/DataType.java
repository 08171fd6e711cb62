package com.samsung.android.watch.watchface.data;

/**
 * Kinds of data a face subscribes to in ModelManager.
 */
public enum DataType {
    TIME
}
