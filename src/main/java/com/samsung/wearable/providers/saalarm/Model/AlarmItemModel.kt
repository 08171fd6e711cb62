/*
 * Holds the six values of one alarm. AlarmPacketConstructor writes each field as a tagged
 * parameter of the add/update and sync packets, in constructor order. The type also offers a bit
 * test for the bedtime flag and an explicit comparison of every field.
 */
package com.samsung.wearable.providers.saalarm.Model

class AlarmItemModel (val alarmId: Int, val alarmTime: Int, val alarmActive: Int,
                      val alertTime: Long, val alarmRepeatType: Int, val bedtimeAlarmTime: Int) {
    private val BEDTIME_ALARM_MASK = 0x20000

    /**
     * Returns true only when the 0x20000 bit is set in the argument. Kotlin binds the infix `and`
     * tighter than `==`, so the mask is applied before the comparison: 0x20005 gives true and 0x5
     * gives false.
     */
    fun isBedtimeAlarm(mDailyBriefing: Int): Boolean {
        return mDailyBriefing and BEDTIME_ALARM_MASK == BEDTIME_ALARM_MASK
    }

    /**
     * Compares all six constructor values. The same reference returns true at once, and null or a
     * different runtime class returns false.
     */
    fun isEqualTo(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as AlarmItemModel

        if (alarmId != other.alarmId) return false
        if (alarmTime != other.alarmTime) return false
        if (alarmActive != other.alarmActive) return false
        if (alertTime != other.alertTime) return false
        if (alarmRepeatType != other.alarmRepeatType) return false
        if (bedtimeAlarmTime != other.bedtimeAlarmTime) return false

        return true
    }

    override fun toString(): String {
        return StringBuffer("<---------AlarmItem----------->")
                .append("\nalarmId: [ " + alarmId + " ]")
                .append("\nalarmTime: [ " + alarmTime + " ]")
                .append("\nalarmActive: [ " + alarmActive + " ]")
                .append("\nalertTime: [ " + alertTime + " ]")
                .append("\nalarmRepeatType: [ " + alarmRepeatType + " ]")
                .append("\nbedtimeAlarmTime: [ " + bedtimeAlarmTime + " ]")
                .append("\n_____________________________________________________").toString()
    }
}
