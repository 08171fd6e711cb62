/*
 * Connection types, each mapped to a fixed integer id from 0 to 3.
 */
package com.samsung.wearable.bandplugin.searchable.utils

enum class SearchConnectionTypes(val connectionId: Int) {
    BT(0),
    DISCONNECT(1),
    SCS(2),
    UPS(3);
}
