/*
 * Holds a single flavor name, fit3, as a compile-time string constant.
 */
package com.samsung.wearable.hostmanager.searchable

interface ISearchableFlavors {

    companion object {
        const val FIT3: String = "fit3"

    }
}
