/*
 * Marks itself locked and waits on its own monitor for up to ms milliseconds until unlock
 * notifies; callers must hold that monitor.
 */
package com.samsung.wearable.hostmanager.bandface

class Lock {

    private var locked = false

    val isLocked: Boolean
        get() = locked

    @Throws(InterruptedException::class)
    fun lock(ms: Long) {
        locked = true
        (this as java.lang.Object).wait(ms)
    }

    fun unlock() {
        (this as java.lang.Object).notify()
        locked = false
    }
}
