package com.samsung.wearable.providers.sacalendar.model

interface HolidayModel {
    fun getHolidayList(): List<Holiday>
}
