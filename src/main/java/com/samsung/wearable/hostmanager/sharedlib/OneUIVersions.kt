/*
 * Encodes each One UI release as major×10000 + minor×100 + patch, e.g. 3.1.1 → 30101, so versions
 * compare numerically.
 */
package com.samsung.wearable.hostmanager.sharedlib

enum class OneUIVersions constructor(val version:Int) {
    VERSION_2(20000),
    VERSION_3(30000),
    VERSION_3_1(30100),
    VERSION_3_1_1(30101),
    VERSION_4(40000),
    VERSION_5(50000),
    VERSION_5_1(50100),
    VERSION_5_1_1(50101),
    VERSION_6(60000),
    VERSION_6_1(60100)
}
