/*
 * Buds wearing states with integer codes; INSIDE_CLOSE_BOX is 0, not 4.
 */
package com.samsung.wearable.hostmanager.batteryprovider

enum class BudsWearingState (val state: Int) {
    OUTSIDE_WEARING(1),
    OUTSIDE_NOT_WEARING(2),
    INSIDE_OPEN_BOX(3),
    INSIDE_CLOSE_BOX(0)
}
