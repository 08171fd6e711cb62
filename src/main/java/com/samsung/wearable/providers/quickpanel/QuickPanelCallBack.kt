package com.samsung.wearable.providers.quickpanel

import com.samsung.wearable.hostmanager.aidl.quickpanel.QuickPanelGlobalItem
import java.util.ArrayList

/**
 * This class specifies one call back method onUpdateQuickPanelItems with default implementation
 */
interface QuickPanelCallBack {
    /**
     * This is a call back method for updated quick panel items
     */
    fun onUpdateQuickPanelItems(qpItems: ArrayList<QuickPanelGlobalItem>) {

    }
}
