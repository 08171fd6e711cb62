package com.samsung.wearable.providers.sacalendar.model

/**
 * One holiday sent to the band: its type and its date as yyyyMMdd.
 */
data class Holiday(
    val type: Int,
    val date: String
)
