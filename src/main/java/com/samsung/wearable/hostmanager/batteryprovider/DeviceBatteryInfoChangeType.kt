/*
 * Integer codes naming whose battery info changed; ALL is 3.
 */
package com.samsung.wearable.hostmanager.batteryprovider

enum class DeviceBatteryInfoChangeType(val value: Int) {
    PHONE(0),
    BUDS(1),
    RING(2),
    ALL(3)

}
