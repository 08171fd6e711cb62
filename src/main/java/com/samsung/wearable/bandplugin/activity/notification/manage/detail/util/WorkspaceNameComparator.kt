/*
 * Sorts AppData entries alphabetically by the workspace name their app reports for the stored
 * context, using locale-aware collation.
 */
package com.samsung.wearable.bandplugin.activity.notification.manage.detail.util

import android.content.Context
import com.samsung.wearable.bandplugin.activity.notification.util.structure.AppData
import java.text.Collator

/**
 * Comparator to sort based on workspace app name
 */
class WorkspaceNameComparator(private val context: Context) : Comparator<AppData> {
    override fun compare(o1: AppData, o2: AppData): Int {
        val collator = Collator.getInstance()
        // Primary strength ignores case and accent differences, so "a" and "A" compare as equal
        // (0).
        collator.strength = Collator.PRIMARY
        val workspaceNameLHS = o1.app.getWorkspaceName(context)
        val workspaceNameRHS = o2.app.getWorkspaceName(context)
        return collator.compare(workspaceNameLHS, workspaceNameRHS)
    }
}
