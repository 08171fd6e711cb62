/*
 * Maps integer setup-step codes to states; getStateBy needs an exact match and otherwise returns
 * NotStarted.
 */
package com.samsung.wearable.hostmanager.oobe.entities

enum class SWInitState(val value: Int) {
    NotStarted(10),
    SamsungAccount(20),
    ChildAccountVerification(25),
    TermsAndConditions(30),
    TncChinaDetails(32),
    Connecting(35),
    BackupAndRestore(40),
    BackupAndRestoreNoBackup(41),
    WristPreference(45),
    SOS(50),
    DailyActivity(60),
    Sleep(70),
    HeartRate(80),
    Sync(90),
    Completed(110);

    companion object {
        fun getStateBy(value: Int) : SWInitState {
            // A value between two codes, such as 55, matches nothing and becomes NotStarted rather
            // than the nearest step.
            SWInitState.values().find { it.value == value }?.let { return it }
            return NotStarted
        }
    }
}
