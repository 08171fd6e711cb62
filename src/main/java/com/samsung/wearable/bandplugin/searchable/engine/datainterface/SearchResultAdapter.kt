/*
 * Single-method contract for turning a result item of type T into a string.
 */
package com.samsung.wearable.bandplugin.searchable.engine.datainterface

interface SearchResultAdapter<T> {
    fun convertToString(item: T): String
}
