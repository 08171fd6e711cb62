/*
 * Builds every feature companion from the shared context, and only BandFaceCompanion also receives
 * the connection and host managers. All companions are held in one list so lifecycle calls fan out
 * uniformly. destroy, onInit and requestOnTrimMemory each call the matching method on every listed
 * companion in list order. Construction happens in init, so a companion subclassing
 * BaseCompanionExt1 registers its SAP callback when this manager is created, before onInit runs.
 * Most companions are exposed as properties, but aliasNameCompanion is reachable only through the
 * list.
 */
package com.samsung.wearable.hostmanager.service.basecompanion

import android.content.Context

import com.samsung.wearable.hostmanager.aliasname.AliasNameCompanion
import com.samsung.wearable.hostmanager.bandface.BandFaceCompanion
import com.samsung.wearable.hostmanager.batteryprovider.BatteryProviderCompanion
import com.samsung.wearable.hostmanager.br.scloud.BNRCompanion
import com.samsung.wearable.hostmanager.connection.WearableConnectionManager
import com.samsung.wearable.hostmanager.dirRequest.DirCompanion
import com.samsung.wearable.hostmanager.fmd.FMDCompanion
import com.samsung.wearable.hostmanager.modes.ModesCompanion
import com.samsung.wearable.hostmanager.oobe.companion.SetupWizardCompanion
import com.samsung.wearable.hostmanager.otatransfer.FTCompanion
import com.samsung.wearable.hostmanager.searchable.service.SearchableCompanion
import com.samsung.wearable.hostmanager.service.IUHostManager
import com.samsung.wearable.hostmanager.setting.FullSettingsCompanion
import com.samsung.wearable.hostmanager.sos.SOSCompanion
import com.samsung.wearable.providers.quickpanel.QuickPanelCompanion

class CompanionManager(
    context: Context,
    hostManager: IUHostManager,
    connectionManager: WearableConnectionManager
) {

    val setupWizardCompanion: SetupWizardCompanion
    val mBNRCompanion: BNRCompanion
    val mFMDCompanion: FMDCompanion
    val mSOSCompanion: SOSCompanion
    val mFTCompanion: FTCompanion
    val mModesCompanion: ModesCompanion
    val mQuickPanelCompanion: QuickPanelCompanion
    val mSettingsCompanion: FullSettingsCompanion
    val mBatteryProviderCompanion: BatteryProviderCompanion
    val bandFaceCompanion: BandFaceCompanion
    val mDirCompanion: DirCompanion
    private val aliasNameCompanion: AliasNameCompanion
    val searchableCompanion: SearchableCompanion


    /**
     * This list sets dispatch order. A companion that is built but not added here never receives
     * onInit, onDestroy or onTrimMemory.
     */
    private val companionSet: MutableList<BaseCompanion> = mutableListOf()

    init {
        setupWizardCompanion = SetupWizardCompanion(context)
        mBNRCompanion = BNRCompanion(context)
        mFMDCompanion = FMDCompanion(context)
        mSOSCompanion = SOSCompanion(context)
        mFTCompanion = FTCompanion(context)
        mModesCompanion = ModesCompanion(context)
        mQuickPanelCompanion = QuickPanelCompanion(context)
        mSettingsCompanion = FullSettingsCompanion(context)
        mBatteryProviderCompanion = BatteryProviderCompanion(context)
        bandFaceCompanion = BandFaceCompanion(context, connectionManager ,hostManager)
        mDirCompanion = DirCompanion(context)
        aliasNameCompanion = AliasNameCompanion(context)
        searchableCompanion = SearchableCompanion(context)
        // List order differs from construction order: BNRCompanion is built second but called
        // fifth, and aliasNameCompanion is called before bandFaceCompanion.
        companionSet.addAll(
            listOf(
                setupWizardCompanion,
                mFMDCompanion,
                mSOSCompanion,
                mFTCompanion,
                mBNRCompanion,
                mModesCompanion,
                mQuickPanelCompanion,
                mSettingsCompanion,
                mBatteryProviderCompanion,
                aliasNameCompanion,
                bandFaceCompanion,
                mDirCompanion,
                searchableCompanion
            )
        )

    }

    /**
     * Nothing catches exceptions here, so an onDestroy that throws stops the loop and leaves later
     * companions undestroyed.
     */
    fun destroy() {
        companionSet.forEach {
            it.onDestroy()
        }
    }

    fun onInit() {
        companionSet.forEach {
            it.onInit()
        }
    }

    /**
     * The level is passed through unchanged to each companion in list order.
     */
    fun requestOnTrimMemory(level: Int) {
        companionSet.forEach {
            it.onTrimMemory(level)
        }
    }

}
