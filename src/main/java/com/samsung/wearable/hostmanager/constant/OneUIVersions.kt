package com.samsung.wearable.hostmanager.constant

/**
 * Encoded as major*10000 + minor*100 + patch. For example, 5.1.1 becomes 50101, so comparing the
 * ints follows release order.
 */
enum class OneUIVersions(val version: Int) {
    VERSION_2(20000),             // One UI 2.0
    VERSION_3(30000),             // One UI 3.0
    VERSION_3_1(30100),           // One UI 3.1
    VERSION_3_1_1(30101),         // One UI 3.1.1
    VERSION_4(40000),             // One UI 4
    VERSION_5(50000),            // One UI 5
    VERSION_5_1(50100),           // One UI 5.1
    VERSION_5_1_1(50101),         // One UI 5.1.1
    VERSION_6(60000)            // One UI 6
}
