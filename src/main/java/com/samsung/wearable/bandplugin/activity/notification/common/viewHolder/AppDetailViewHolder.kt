/*
 * Binds one app's notification setting into a list row, reusing the AppListViewHolder layout with
 * the switch divider hidden. setContents checks whether the phone's settings allow the app's
 * notifications. If they do, the switch shows the app's mark; otherwise the switch is hidden. A
 * description line joins an optional workspace note and a blocked-on-phone note, and it is hidden
 * when neither applies. The icon is drawn with a flag that is true when the app's userId is above
 * zero.
 */
package com.samsung.wearable.bandplugin.activity.notification.common.viewHolder

import android.content.Context
import android.text.TextUtils
import android.view.View

import com.samsung.wearable.bandplugin.R
import com.samsung.wearable.bandplugin.activity.notification.util.structure.AppData
import com.samsung.wearable.hostmanager.aidl.NotificationApp
import com.samsung.wearable.hostmanager.notification.util.NSUILog
import com.samsung.wearable.hostmanager.notification.util.Utils

/**
 * context!! throws if a null Context is passed.
 */
class AppDetailViewHolder(context: Context?, itemView: View) : AppListViewHolder(context!!, itemView) {

    companion object {
        private const val TAG = "AppDetailViewHolder"
    }

    init {
        itemView.findViewById<View>(R.id.switch_divider).visibility = View.GONE
    }

    /**
     * Returns the formatted workspace string only when the app reports a non-empty workspace name,
     * and null otherwise.
     */
    private fun getWorkspaceName(appData: AppData): String? {
        val workSpaceName = appData.app.getWorkspaceName(context)
        if (!TextUtils.isEmpty(workSpaceName)) {
            NSUILog.w(TAG, "userId: ${appData.app.notificationApp.userId}, workSpaceName: $workSpaceName")
            return context.getString(R.string.installed_workspace_description, workSpaceName)
        }
        return null
    }

    /**
     * Items are joined with a comma and a space. For example, a workspace note plus a disabled app
     * gives the workspace text, a comma, then the blocked text. An enabled app with no workspace
     * gives an empty string.
     */
    private fun makeDescriptions(appData: AppData, isEnable: Boolean): String {
        val arrayList = ArrayList<String?>()
        val workSpaceName = getWorkspaceName(appData)
        if (!TextUtils.isEmpty(workSpaceName)) {
            arrayList.add(workSpaceName)
        }
        if (!isEnable) {
            arrayList.add(context.getString(R.string.blocked_on_phone))
        }
        val stringBuilder= StringBuilder()
        if (arrayList.isNotEmpty()) {
            val size = arrayList.size
            for (i in 0 until size) {
                if (i == 0) {
                    stringBuilder.append(arrayList[i])
                } else {
                    stringBuilder.append(", ")
                    stringBuilder.append(arrayList[i])
                }
            }
        }
        return stringBuilder.toString()
    }

    override fun setContents(appData: AppData) {
        val notificationApp: NotificationApp = appData.app.notificationApp
        val isEnableNotification = Utils.isNotificationEnabledFromSettings(context, notificationApp)
        NSUILog.i(TAG,  "setContents", "userId: ${notificationApp.userId} isEnable: $isEnableNotification")
        titleTextView.text = appData.label
        if (isEnableNotification) {
            appSwitch.visibility = View.VISIBLE
            appSwitch.isChecked = appData.mark
        } else {
            appSwitch.visibility = View.GONE
        }
        // Skips the switch animation, so a recycled row shows its new state at once instead of
        // animating from the previous row's state.
        appSwitch.jumpDrawablesToCurrentState()
        val descriptions = makeDescriptions(appData, isEnableNotification)
        if (!TextUtils.isEmpty(descriptions)) {
            descriptionTextView.visibility = View.VISIBLE
            descriptionTextView.text = descriptions
        } else {
            descriptionTextView.visibility = View.GONE
        }
        setIconDrawable(notificationApp, notificationApp.userId > 0)
    }
}
