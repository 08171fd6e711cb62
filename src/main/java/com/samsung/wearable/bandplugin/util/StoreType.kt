package com.samsung.wearable.bandplugin.util

/**
 * The store codes that ContactUsUtilities reads.
 */
enum class StoreType(val storeType: Int) {
    GALAXY_STORE(0),
    CN_360_STORE(1),
    CN_BAIDU(2),
    CN_QQ(3),

    PLAY_STORE(1),
    INVALID(-1)
}
