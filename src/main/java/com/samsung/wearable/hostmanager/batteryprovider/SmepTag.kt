/*
 * Tag codes that parseSEMExtraMetaData recognises, read little-endian from packets. A leading
 * SUPPORTED_FEATURES tag is skipped, codes not listed here are dropped, and desc appears only in
 * log messages.
 */
package com.samsung.wearable.hostmanager.batteryprovider

enum class SmepTag(val tag: Int, val desc: String) {
    SUPPORTED_FEATURES(0x0100, "SUPPORTED_FEATURES"),
    FEATURE_RECHARGE(0x011A, "FEATURE_RECHARGE"),

    STATE_WEARING_L(0x0206, "STATE_WEARING_L"),
    STATE_WEARING_R(0x0207, "STATE_WEARING_R"),
    STATE_BATTERY_L(0x0208, "STATE_BATTERY_L"),
    STATE_BATTERY_R(0x0209, "STATE_BATTERY_R"),
    STATE_BATTERY_CRADLE(0x020A, "STATE_BATTERY_CRADLE"),
    STATE_RECHARGE_L(0x0228, "STATE_RECHARGE_L"),
    STATE_RECHARGE_R(0x0229, "STATE_RECHARGE_R"),
    STATE_RECHARGE_CRADLE(0x022A, "STATE_RECHARGE_CRADLE")
}
