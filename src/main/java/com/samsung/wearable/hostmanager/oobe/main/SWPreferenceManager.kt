/*
 * Persists per-device setup wizard state in a private SharedPreferences file whose name is built
 * from the device id, so each paired device keeps its own EULA state, init state and four checkbox
 * flags. Enum states are stored as their Int value and mapped back through getStateBy on read,
 * while checkbox flags are stored as plain Booleans. Every read and write opens the file again
 * through getSharedPreference, and every write is committed synchronously before the method
 * returns.
 */
package com.samsung.wearable.hostmanager.oobe.main

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import com.samsung.wearable.hostmanager.oobe.SWLog
import com.samsung.wearable.hostmanager.oobe.entities.SWEulaState
import com.samsung.wearable.hostmanager.oobe.entities.SWInitState

/**
 * Silences the lint warning for commit(); the writes here block until the change is written to
 * disk, so the value is persisted when an update method returns.
 */
@SuppressLint("ApplySharedPref")
class SWPreferenceManager (
    private val context: Context,
    private val mDeviceId: String,
) {
    private val mTag = "SWPreference:" + mDeviceId.takeLast(5)

    companion object {
        private const val FILE_NAME_PREFIX = "SetupWizard"
        private const val PREF_KEY_EULA_STATUS = "setup_wizard_eula_status"
        private const val PREF_KEY_INIT_STATUS = "setup_wizard_init_status"
        private const val PREF_KEY_CHINA_DELTA_BNR_CPI = "setup_wizard_bnr_checkbox_status"
        private const val PREF_KEY_CHINA_DELTA_SOS_CPI = "setup_wizard_sos_collection_pi"
        private const val PREF_KEY_CHINA_DELTA_SOS_SPI = "setup_wizard_sos_sharing_pi"
        private const val PREF_KEY_CHINA_DELTA_DD_CPI = "setup_wizard_dd_collection_pi"
    }

    private fun getSharedPreference(): SharedPreferences {
        // Colons are replaced, so a device id such as AA:BB:CC gives the file name
        // SetupWizardAA_BB_CC.
        val peerDeviceId = mDeviceId.replace(":", "_")
        val fileName = FILE_NAME_PREFIX + peerDeviceId

        return context.getSharedPreferences(
            fileName,
            Context.MODE_PRIVATE
        )
    }

    /**
     * Every checkbox flag reads as false when it has never been written.
     */
    fun retrieveBnrCheckBoxData(): Boolean {
        // BNR checkbox data
        return getSharedPreference().getBoolean(PREF_KEY_CHINA_DELTA_BNR_CPI, false)
    }

    fun retrieveDiagnosticCollectionPN(): Boolean {
        // Diagnostic data collection
        return getSharedPreference().getBoolean(PREF_KEY_CHINA_DELTA_DD_CPI, false)
    }

    /**
     * With no stored value the default NotAccepted.value is decoded, so a device never seen before
     * reads as not accepted.
     */
    fun retrieveEulaStatus(): SWEulaState {
        // retrieve last eula state
        val stateInt = getSharedPreference().getInt(
            PREF_KEY_EULA_STATUS,
            SWEulaState.NotAccepted.value
        )
        return SWEulaState.getStateBy(stateInt)
    }

    /**
     * As with EULA status, a missing value decodes to NotStarted.
     */
    fun retrieveInitStatus(): SWInitState {
        // retrieve last init state
        val stateInt =
            getSharedPreference().getInt(PREF_KEY_INIT_STATUS, SWInitState.NotStarted.value)
        return SWInitState.getStateBy(stateInt)
    }

    fun retrieveSosCollectionPI(): Boolean {
        // retrieve SOS collection checkbox data
        return getSharedPreference().getBoolean(PREF_KEY_CHINA_DELTA_SOS_CPI, false)
    }

    fun retrieveSosSharingPN(): Boolean {
        // retrieve SOS sharing checkbox data
        return getSharedPreference().getBoolean(PREF_KEY_CHINA_DELTA_SOS_SPI, false)
    }

    fun updateEulaStatus(newState: SWEulaState) {
        SWLog.i(mTag, "updateEulaStatus: invoked for $mDeviceId -> $newState")
        // update state in prefs
        getSharedPreference().edit().putInt(PREF_KEY_EULA_STATUS, newState.value)
            .commit()
    }

    fun updateInitStatus(newState: SWInitState) {
        SWLog.i(mTag, "updateInitStatus: invoked for $mDeviceId -> $newState")
        // update state in prefs
        getSharedPreference().edit().putInt(PREF_KEY_INIT_STATUS, newState.value)
            .commit()
    }

    /**
     * Each flag goes through its own edit and commit, so the four values are written one after
     * another rather than in a single transaction.
     */
    fun writeChinaDeltaCheckBoxData(bnrCbx: Boolean, sosCollectionPI: Boolean, sosSharingPN: Boolean, diagnosticCollectionPN: Boolean) {
        SWLog.i(mTag, "writeChinaDeltaCheckBoxData: invoked for $mDeviceId -> $bnrCbx, $sosCollectionPI, $sosSharingPN, $diagnosticCollectionPN")
        getSharedPreference().edit().putBoolean(PREF_KEY_CHINA_DELTA_BNR_CPI, bnrCbx).commit()
        getSharedPreference().edit().putBoolean(PREF_KEY_CHINA_DELTA_SOS_CPI, sosCollectionPI).commit()
        getSharedPreference().edit().putBoolean(PREF_KEY_CHINA_DELTA_SOS_SPI, sosSharingPN).commit()
        getSharedPreference().edit().putBoolean(PREF_KEY_CHINA_DELTA_DD_CPI, diagnosticCollectionPN).commit()
    }
}
