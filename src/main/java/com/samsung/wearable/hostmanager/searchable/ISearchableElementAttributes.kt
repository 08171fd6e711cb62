/*
 * Holds a single attribute name, version, as a compile-time string constant.
 */
package com.samsung.wearable.hostmanager.searchable

interface ISearchableElementAttributes {
    companion object {
        const val VERSION: String = "version"
    }
}
