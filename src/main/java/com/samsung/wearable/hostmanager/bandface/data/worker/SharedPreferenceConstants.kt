/*
 * Holds the names of the per-device preference files (PREF_ prefix, passed through addDevice
 * before use) and of the keys inside them (KEY_ prefix). The list file holds two keys, one for the
 * regular and one for the preload band face list. The order data file holds one key per order
 * type, formed from KEY_BANDFACE_ORDER_LIST, "_" and the type number.
 */
package com.samsung.wearable.hostmanager.bandface.data.worker

object SharedPreferenceConstants {

    const val PREF_BANDFACE_STATUS = "pref_bandFace_status"

    const val KEY_CURRENT_ID_COMP = "current_id_comp"

    const val PREF_BANDFACE_LIST = "pref_bandFace_list"
    const val KEY_VERSION = "version"
    const val KEY_STATUS = "status"
    const val KEY_RELOAD = "reload"
    const val KEY_BANDFACE_LIST = "bandface_list"
    const val KEY_PRELOAD_BANDFACE_LIST = "bandface_preload_list"

    const val PREF_BANDFACE_ORDER_DATA = "pref_bandFace_order_data"
    const val PREF_BANDFACE_ORDER_TYPE = "pref_bandFace_order_type"
    const val KEY_BANDFACE_CURRENT_ORDER_TYPE = "bandface_current_order_type"
    const val KEY_BANDFACE_ORDER_TYPE = "bandface_order_type"
    const val KEY_BANDFACE_ORDER_LIST = "bandface_order_list"

    const val KEY_CURRENT_SAMPLER_ID = "current_sampler_id"

    /**
     * Values in this file are written under KEY_STATUS.
     */
    const val PREF_RESTORE_STATUS = "pref_restore_status"

    const val PREF_BAND_VERSION = "pref_band_version"
    const val PREF_PLUGIN_VERSION = "pref_plugin_version"

    const val PREF_OOBE_STATUS = "pref_oobe_status"
    const val KEY_OOBE_DONE = "oobe_done"

    const val PREF_MAX_FAVORITES_SIZE = "pref_max_favorites_size"
    const val KEY_MAX_SIZE = "max_size"

    /**
     * Keys in this file are band face ids as text rather than a constant.
     */
    const val PREF_BANDFACE_INFO = "pref_bandface_info"
}
