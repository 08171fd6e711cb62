package com.samsung.wearable.providers.sacalendar.model

interface SyncInfoModel {
    fun getNextSeqNumOfPacket(): Int
}
