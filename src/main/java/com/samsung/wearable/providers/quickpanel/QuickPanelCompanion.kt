/*
 * Companion service that owns one QuickPanelManager and hands quick panel item updates and the
 * listener to it. The manager is created in the constructor, so both delegating methods can run
 * before onInit; the lifecycle overrides only log.
 */
package com.samsung.wearable.providers.quickpanel

import android.content.Context
import com.samsung.wearable.hostmanager.aidl.quickpanel.IQuickPanelListener
import com.samsung.wearable.hostmanager.aidl.quickpanel.QuickPanelGlobalItem
import com.samsung.wearable.hostmanager.service.basecompanion.BaseCompanion
import java.util.ArrayList

class QuickPanelCompanion(context: Context) : BaseCompanion() {

    private lateinit var quickPanelManager: QuickPanelManager

    init {
        QPLog.i(TAG, "init()")
        quickPanelManager = QuickPanelManager()
    }

    /**
     * @see com.samsung.wearable.hostmanager.service.basecompanion.BaseCompanion
     */
    public override fun onInit() {
        QPLog.i(TAG, "onInit()")
    }

    /**
     * @see com.samsung.wearable.hostmanager.service.basecompanion.BaseCompanion
     */
    public override fun onDestroy() {
        QPLog.i(TAG, "onDestroy()")
    }

    /**
     * @see com.samsung.wearable.hostmanager.service.basecompanion.BaseCompanion
     */
    public override fun onTrimMemory(level: Int) {
        QPLog.i(TAG, "onTrimMemory() level=$level")
    }

    fun sendQuickPanelItemUpdates(qpItems: ArrayList<QuickPanelGlobalItem>) {
        quickPanelManager.sendQuickPanelItemUpdates(qpItems)
    }

    /**
     * A null listener is accepted and passed on unchanged.
     */
    fun setQuickPanelListener(listener: IQuickPanelListener?) {
        quickPanelManager.setQuickPanelListener(listener)
    }

    companion object {
        /**
         * javaClass on the companion object gives the companion's own class name, which becomes
         * the log tag.
         */
        val TAG: String = QuickPanelCompanion.javaClass.name
    }
}
