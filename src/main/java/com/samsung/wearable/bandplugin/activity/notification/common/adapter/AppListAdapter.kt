/*
 * Backs a RecyclerView list of notification apps where each row can be switched on or off and can
 * be narrowed by a text search. setItems stores the full list as originalItems and shows it as
 * items; getFilter later swaps items for a filtered copy, so a mark change is written to the row's
 * own AppData and also to the matching entry in originalItems. Row clicks go through setAppData or
 * setAppDetail to setChecked or setCheckedFromAppDetail, then to setAppMarked and DataRepository.
 * Turning on the "messages" or "email" entry can stop at a dialog instead. context is only set in
 * onCreateViewHolder, so the methods that use context!! depend on at least one view holder having
 * been created.
 */
package com.samsung.wearable.bandplugin.activity.notification.common.adapter

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import androidx.recyclerview.widget.RecyclerView
import com.samsung.wearable.bandplugin.R
import com.samsung.wearable.bandplugin.activity.notification.common.viewHolder.AppDetailViewHolder
import com.samsung.wearable.bandplugin.activity.notification.common.viewHolder.AppListViewHolder
import com.samsung.wearable.bandplugin.activity.notification.define.NotificationConstants
import com.samsung.wearable.bandplugin.activity.notification.manage.OnAppClickListener
import com.samsung.wearable.bandplugin.activity.notification.manage.OnMultiAppClickListener
import com.samsung.wearable.bandplugin.activity.notification.repository.DataRepository
import com.samsung.wearable.bandplugin.activity.notification.salogging.NotificationLoggingUtils
import com.samsung.wearable.bandplugin.activity.notification.util.NotificationLaunchUtil
import com.samsung.wearable.bandplugin.activity.notification.util.NotificationUtil
import com.samsung.wearable.bandplugin.activity.notification.util.structure.AppData
import com.samsung.wearable.bandplugin.activity.wearablesettings.Utilities
import com.samsung.wearable.bandplugin.commonui.CommonDialog
import com.samsung.wearable.bandplugin.util.Log
import com.samsung.wearable.hostmanager.aidl.NotificationApp
import com.samsung.wearable.hostmanager.notification.util.NSUILog
import java.util.ArrayList
import java.util.Locale

/**
 * The row layout is chosen by each AppData's appCategory ordinal; DETAIL rows get
 * AppDetailViewHolder and every other category gets AppListViewHolder.
 */
class AppListAdapter(private var currentAppListFilter: NotificationConstants.AppListFilter) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>(), Filterable {

    companion object {
        private const val TAG = "AppListAdapter"
    }

    /**
     * App list.
     */
    private var items: ArrayList<AppData>? = null

    /**
     * Taken from the parent ViewGroup in onCreateViewHolder and null before that; the click
     * handlers, dialogs and email launch all dereference it with !!.
     */
    private var context: Context? = null

    /**
     * App click listener.
     */
    private var onAppClickListener: OnAppClickListener? = null
    /**
     * Only told when a row with multi-user packages is clicked in setAppData, before the detail
     * page is launched.
     */
    private var onMultiAppClickListener: OnMultiAppClickListener? = null
    /**
     * The full list given to setItems; getFilter searches it, and setAppMarkedForSearchItem keeps
     * its marks in step with the shown list.
     */
    private var originalItems: ArrayList<AppData>? = null


    /**
     * With notify left at its default of true, every current position is refreshed one by one
     * through notifyDataSetChangedIncludeEffect.
     */
    @JvmOverloads
    fun setItems(items: ArrayList<AppData>, notify: Boolean = true) {
        NSUILog.i(
            TAG,
            "setItems",
            "size: " + items.size)
        // Both fields point to the same list until a filter is published, which then gives items a
        // separate copy.
        originalItems = items
        this.items = items

        if (notify) {
            notifyDataSetChangedIncludeEffect()
        }
    }

    /**
     * Check select all switch status
     *
     * @return is whether the select-all-switch is on or off
     */
    private fun checkSelectAllSwitchStatus(): Boolean {
        val items = this.items
        // When items is null, both counts stay null and compare equal, so the method reports the
        // select-all switch as on.
        val totalCount: Int? =
            if (items != null) NotificationUtil.getTotalAppCount(context, items) else null
        val markedCount: Int? =
            if (items != null) NotificationUtil.getMarkAppCount(context, items) else null
        NSUILog.w(
            TAG,
            "checkSelectAllSwitchStatus",
            markedCount.toString() + "/" + totalCount
        )
        return markedCount == totalCount
    }

    private fun getEmailDialogMessage(notSelectedEmailAccountCount: Int): String {
        // A count of 1 picks the single-account message, Int.MAX_VALUE picks the all-accounts
        // message, and any other count, such as 3, falls through to the "some" message.
        when (notSelectedEmailAccountCount) {
            1 -> return context!!.getString(R.string.popup_attention_email_one_msg)
            Int.MAX_VALUE -> return context!!.getString(R.string.popup_attention_email_all_msg)
        }
        return context!!.getString(R.string.popup_attention_email_some_msg)
    }

    private fun makeDialog(title: String, message: String): CommonDialog {

        val commonDialog = CommonDialog(context,
            1,
            0,
            3)
        // createDialog runs before the title and message are set on the dialog.
        commonDialog.createDialog()
        commonDialog.setTitle(title)
        commonDialog.setMessage(message)

        return commonDialog
    }

    private fun notifyDataSetChangedIncludeEffect() {
        // Uses per-position notifyItemChanged calls over the indices of the current items, not a
        // whole-set change notice.
        for (index in items!!.indices) {
            notifyItemChanged(index)
        }
    }

    private fun setAppData(
        listViewHolder: AppListViewHolder,
        appList: AppData,
        itemPosition: Int
    ) {
        // Set contents.
        listViewHolder.setContents(appList)
        // The row click has three cases: blocked on the phone, which goes to the listener;
        // multi-user packages, which open the detail page; and otherwise a switch toggle.
        listViewHolder.container.setOnClickListener {
            NSUILog.i(
                TAG,
                "setAppData() getContainer::onClick",
                "packageName: " + appList.packageName)
            // The block reason is checked by comparing enum ordinals.
            if (appList.getViewEnabled(context!!).ordinal
                == NotificationConstants.ViewBlockReason.BLOCKED_ON_PHONE.ordinal
            ) {
                val notificationApp: NotificationApp = appList.app!!.notificationApp
                // For a virtual app, the listener receives realPackageName instead of packageName,
                // together with its userId.
                val packageName: String =
                    if (notificationApp.isVirtualApp) notificationApp.realPackageName else notificationApp.packageName
                NSUILog.i(
                    TAG,
                    "setAppData() getContainer::onClick",
                    "blockedApp: $packageName")
                if (onAppClickListener != null) {
                    // itemPosition is the position captured when the row was bound, not one looked
                    // up again at click time.
                    onAppClickListener!!.onBlockedApp(packageName,
                        itemPosition,
                        notificationApp.userId)
                }
            } else {
                // Adapter-1. If this app has multi-user packages, open the detail page.
                if (appList.hasMultiUserPackages()) {
                    if (onMultiAppClickListener != null) {
                        onMultiAppClickListener!!.onSecondPageOpened(appList, itemPosition)
                    }
                    NotificationLaunchUtil.launchManageNotificationDetail(context,
                        appList.packageName)
                } else {
                    // Adapter-2. Update value of package app mark
                    // update mark
                    val checkedValue = !listViewHolder.appSwitch!!.isChecked
                    listViewHolder.appSwitch!!.isChecked = checkedValue
                    setChecked(listViewHolder, appList, checkedValue)
                }
            }
        }
        // The switch's own click handler reads the switch's state after the tap and passes it
        // straight to setChecked.
        listViewHolder.appSwitch!!.setOnClickListener { view: View? ->
            val checkedValue = listViewHolder.appSwitch!!.isChecked
            NSUILog.i(
                TAG,
                "getAppSwitch::onClick",
                "packageName: " + appList.packageName + ", isChecked: " + checkedValue
            )

            setChecked(listViewHolder, appList, checkedValue)
        }
    }

    private fun setAppDetail(
        viewHolder: AppDetailViewHolder,
        appList: AppData,
        itemPosition: Int
    ) {
        NSUILog.i(TAG, "setAppDetail", "appdata " + appList.app!!.notificationApp.label)
        // Set contents.
        viewHolder.setContents(appList)
        viewHolder.setContentDescription()
        // Detail rows have no multi-user branch: an unblocked tap only toggles the switch and
        // marks the app without an adapter position.
        viewHolder.container.setOnClickListener {
            NSUILog.i(
                TAG,
                "setAppDetail() getContainer::onClick",
                "packageName: " + appList.packageName)

            if (appList.getViewEnabled(context!!).ordinal
                == NotificationConstants.ViewBlockReason.BLOCKED_ON_PHONE.ordinal
            ) {
                val notificationApp: NotificationApp = appList.app!!.notificationApp
                val packageName: String =
                    if (notificationApp.isVirtualApp) notificationApp.realPackageName else notificationApp.packageName
                NSUILog.i(
                    TAG,
                    "setAppDetail() getContainer::onClick",
                    "blockedApp: $packageName")
                if (onAppClickListener != null) {
                    onAppClickListener!!.onBlockedApp(packageName,
                        itemPosition,
                        notificationApp.userId)
                }
            } else {
                // Adapter-1. Update value of package app mark
                val checkedValue = !viewHolder.appSwitch!!.isChecked
                // update ui
                viewHolder.appSwitch!!.isChecked = checkedValue
                // No position is passed, so setAppMarked takes its repository-reload branch and
                // does not refresh a single row.
                setCheckedFromAppDetail(appList, checkedValue)
            }
            // Runs after either branch, so the accessibility text follows the new switch state.
            viewHolder.setContentDescription()
        }
    }

    /**
     * adapterPosition -1 means no row is known. In that case only the repository is updated, using
     * its default reload. A real position also updates that row's AppData and redraws it.
     */
    private fun setAppMarked(
        notificationApp: NotificationApp?,
        markedValue: Boolean,
        adapterPosition: Int = -1
    ) {
        if (notificationApp != null) {
            NSUILog.i(
                TAG, "setAppMarked",
                "package: " + notificationApp.packageName + ", itemPosition: " + adapterPosition
            )
            // This runs first in both branches, so the unfiltered list holds the new mark even
            // while a search is shown.
            setAppMarkedForSearchItem(notificationApp, markedValue)

            if (adapterPosition != -1) {
                NSUILog.i(TAG, "setAppMarked", "do not load original list")
                // The third argument false matches the "do not load original list" log; the row is
                // instead patched locally just below.
                DataRepository.getInstance()
                    .setMarkedApp(notificationApp, markedValue, false)
                items?.get(adapterPosition)?.app?.notificationApp?.setMark(markedValue)

                notifyItemChanged(adapterPosition)
            } else {
                NSUILog.i(TAG, "setAppMarked", "load original list")
                DataRepository.getInstance().setMarkedApp(notificationApp, markedValue)
            }
        }
    }

    private fun setAppMarkedForSearchItem(notificationApp: NotificationApp, markedValue: Boolean) {
        // Looks for the first entry that equals the given app and stops there; if none matches,
        // nothing changes. Throws if setItems was never called, because originalItems is still
        // null.
        for (item in originalItems!!) {
            if (item.app!!.notificationApp == notificationApp) {
                item.app!!.notificationApp.setMark(markedValue, 1)
                break
            }
        }
    }

    private fun setChecked(
        listViewHolder: AppListViewHolder,
        appList: AppData,
        checkedValue: Boolean
    ) {

        // Adapter-1. Labeling value in NotificationApp
        val notificationApp: NotificationApp = appList.app!!.notificationApp
        // The position is looked up in the shown list, so it may differ from the bound position
        // after filtering. indexOf returns -1 when the item is absent, and setAppMarked then takes
        // its no-position branch.
        val adapterPosition = items?.indexOf(appList)
        NSUILog.i(
            TAG, "setChecked",
            "packageName: " + notificationApp.packageName + ", isChecked: " + checkedValue
        )

        NotificationLoggingUtils.sendAppNotificationSwitchLog("NOTIP104",
            appList.packageName,
            checkedValue)

        // For packages whose name contains "fit3", a block or unblock request is sent by appId.
        // The on/off or mark handling below still runs afterwards.
        if (notificationApp.packageName.contains("fit3")) {
            NSUILog.i(
                TAG, "setChecked",
                "band app and checkedValue: $checkedValue"
            )
            if (checkedValue) {
                DataRepository.getInstance().sendNotiUnBlockAppRequest(notificationApp.appId)
            } else {
                DataRepository.getInstance().sendNotiBlockAppRequest(notificationApp.appId)
            }
        }
        // get alert setting for profile
        if (appList.isNeedShowAppIsOnOffStatus()) {
            NSUILog.i(
                TAG,
                "isNeedShowAppIsOnOffStatus, isChecked - $checkedValue"
            )
            val setting = appList.alertSettings
            setting!!.isAppIsOnOff = checkedValue

            // Multi-user apps only get their row redrawn. Single-package apps are also marked,
            // through setAppMarked with the row position.
            if (appList.hasMultiUserPackages()) {
                DataRepository.getInstance()
                    .setAppAlertOnOff(appList.packageName, checkedValue, false)
                if (adapterPosition != null) {
                    notifyItemChanged(adapterPosition)
                }
            } else {
                DataRepository.getInstance()
                    .setAppAlertOnOff(appList.packageName, checkedValue, false)
                setAppMarked(appList.app!!.notificationApp, checkedValue, adapterPosition!!)
            }
        } else {
            // The dialogs are only considered while the app is not yet marked, so turning an
            // already marked entry off never triggers them.
            if (!notificationApp.mark) {
                if (notificationApp.packageName == "messages") {
                    // If the messages check asks for a dialog, the switch is put back and the
                    // method returns before marking. The dialog's cancel button later marks the
                    // app.
                    if (NotificationUtil.doNeedMsgDialog(context)) {
                        // messages
                        setViewHolderSwitchedChecked(listViewHolder, checkedValue)
                        showMessageDialog(notificationApp)
                        return
                    }
                } else if (notificationApp.packageName == "email") {
                    // Any email account left unselected stops the change the same way and shows
                    // the email dialog; the app is not marked on this path.
                    if (NotificationUtil.getEmailNonSelectCount(context) > 0) {
                        // no set accounts
                        setViewHolderSwitchedChecked(listViewHolder, checkedValue)
                        showEmailDialog()
                        return
                    }
                }
            }
            // This point is reached for every other app, and for messages or email when no dialog
            // was needed.
            setAppMarked(appList.app!!.notificationApp, checkedValue, adapterPosition!!)
        }
        // Skipped when a dialog path returned early above.
        listViewHolder.setContentDescription()
    }

    private fun setCheckedFromAppDetail(
        appData: AppData,
        isChecked: Boolean
    ) {
        var markedNotificationApp: NotificationApp? = null
        markedNotificationApp = appData.app!!.notificationApp
        setAppMarked(markedNotificationApp, isChecked)
    }

    private fun setViewHolderSwitchedChecked(
        listViewHolder: AppListViewHolder,
        changeStatus: Boolean
    ) {
        // Turn the switch back off when it was just turned on.
        if (changeStatus) {
            listViewHolder.appSwitch!!.isChecked = false
        }
    }

    private fun showEmailDialog() {
        Log.i(TAG, "showEmailDialog - >>> Enter <<<")
        // The same count chooses both the dialog text and, in
        // startTurnOnAllEmailAccountsSettingsActivity, which settings screen opens.
        val count: Int = Utilities.getNotSelectedEmailAcoountCount(context)
        val dialogTitle: String = context!!.resources.getString(R.string.popup_attention_email_title)
        val dialogMsg: String = getEmailDialogMessage(count)
        val dialog: CommonDialog = makeDialog(dialogTitle, dialogMsg)
        dialog.setTextToCancelBtn(context!!.getString(R.string.bnr_ok))
        // The settings label is upper-cased with the default locale before being used as the OK
        // button text.
        dialog.setTextToOkBtn(context!!.getString(R.string.plugin_menu_settings)
            .uppercase(Locale.getDefault()))
        dialog.setOkBtnListener {
            startTurnOnAllEmailAccountsSettingsActivity(count)
            dialog.dismiss()
        }
        dialog.setCancelBtnListener {
            dialog.cancel()
        }
    }

    private fun showMessageDialog(notificationApp: NotificationApp) {
        NSUILog.i(TAG, "showMessageDialog - >>> Enter <<<")
        // Without a context or a default messaging app name, no dialog is built and only an error
        // is logged; the caller has already reset the switch.
        val messageName: String? =
            if (context != null) NotificationUtil.getDefaultMsgName(context!!) else null

        if (messageName != null) {
            var dialogMsg: String? = context!!.getString(R.string.popup_attention_message_msg)
            // The app name is inserted into the message's format placeholder.
            dialogMsg = java.lang.String.format(dialogMsg!!, messageName)
            val dialogTitle: String =
                context!!.resources.getString(R.string.setting_alpm_dialog_title)
            val dialog: CommonDialog = makeDialog(dialogTitle, dialogMsg!!)

            // OnClick Listener for the OK button
            dialog.setOkBtnListener {
                NotificationLaunchUtil.launchChangeDefaultMessageActivity(context!!)
                dialog.dismiss()
            }

            // Listener for the Cancel button
            dialog.setCancelBtnListener {
                // Cancelling still turns the app on. No position is passed, so the repository
                // reloads instead of one row being refreshed.
                setAppMarked(notificationApp, true)
                dialog.dismiss()
            }
        } else {
            NSUILog.e(TAG, "showMessageDialog", "appName is null")
        }
    }

    /**
     * Start turn on all email accounts setting activity
     */
    private fun startTurnOnAllEmailAccountsSettingsActivity(unselectedCount: Int) {
        try {
            NSUILog.i(
                TAG,
                "startTurnOnAllEmailAccountsSettingsActivity",
                "unselected email accounts: $unselectedCount")
            // A dedicated account-setting intent is used only when it is supported and exactly one
            // account is unselected; every other count uses an action-based intent.
            if (Utilities.isSupportEmailAcoountSetting(context) && unselectedCount == 1) {
                val email_account_manager: Intent? =
                    Utilities.getIntentForEmailAccountSetting(context)
                if (email_account_manager != null) {
                    context!!.startActivity(email_account_manager)
                } else {
                    NSUILog.e(TAG, "startTurnOnAllEmailAccountsSettingsActivity",
                        "Intent for Email Account Setting is null.")
                }
            } else {
                if (Utilities.isEmailPackageNameChanged(context)) {
                    // The intent action depends on whether the email package name is reported as
                    // changed.
                    context!!.startActivity(Intent("com.samsung.android.email.setup.NOTISETUP"))
                } else {
                    context!!.startActivity(Intent("com.android.email.activity.setup.ACCOUNT_MANAGER_ENTRY"))
                }
            }
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
        }
    }

    override fun getFilter(): Filter {
        return object : Filter() {
            /**
             * @return Return the result of filtering items.
             */
            override fun performFiltering(query: CharSequence): FilterResults {
                val arrayList: ArrayList<AppData>? = if (TextUtils.isEmpty(query.toString())) {
                    originalItems
                } else {
                    val filteredApps: ArrayList<AppData> = ArrayList<AppData>()
                    for (item in originalItems!!) {
                        if (item.label.lowercase(Locale.getDefault()).contains(query.toString()
                                .lowercase(Locale.getDefault()))) {
                            filteredApps.add(item)
                        }
                    }
                    filteredApps
                }

                val filteredResults = FilterResults()
                filteredResults.values = arrayList
                filteredResults.count = arrayList!!.size

                return filteredResults
            }

            /**
             * Replace the shown items with the filtered ones and refresh the list.
             */
            override fun publishResults(charSequence: CharSequence, filterResults: FilterResults?) {
                val filteredApps = ArrayList<AppData>()

                if (filterResults != null) {
                    val results: Any? = filterResults.values
                    // If the results are missing or not a list, the shown list becomes empty.
                    if (results is ArrayList<*>) {
                        filteredApps.addAll(results as ArrayList<AppData>)
                        for (appInfo in filteredApps) {
                            // Every shown item stores the query, including an empty one when the
                            // search is cleared.
                            appInfo.searchKeyword = charSequence.toString()
                        }
                    }
                }

                items = filteredApps
                notifyDataSetChanged()
            }
        }
    }

    override fun getItemCount(): Int {
        return if (items == null) 0 else items!!.size
    }

    override fun getItemViewType(position: Int): Int {
        // This ordinal is what onCreateViewHolder and onBindViewHolder turn back into an
        // AppCategory.
        return items!![position].appCategory.ordinal
    }

    fun getItems(): ArrayList<AppData>? {
        return items
    }

    /**
     * Modify app info
     *
     * @param itemPosition item position
     * @param app app info
     */
    fun modifyItem(itemPosition: Int, app: AppData) {
        NSUILog.i(
            TAG,
            "modifyItem",
            "position: $itemPosition app: " + app.packageName)
        // Only the shown list is changed and no refresh is sent. originalItems sees the change
        // only while both fields still point to the same list.
        items?.set(itemPosition, app)
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        // The view holder's type, not the item at position, decides which binder runs, so the
        // casts rely on the two staying in step.
        when (NotificationConstants.AppCategory.values()[viewHolder.itemViewType]) {
            NotificationConstants.AppCategory.DETAIL -> {
                setAppDetail(viewHolder as AppDetailViewHolder, items!![position], position)
            }
            else -> {
                setAppData(viewHolder as AppListViewHolder, items!![position], position)
            }
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // This is the only place context is set.
        context = viewGroup.context

        when (NotificationConstants.AppCategory.values()[viewType]) {
            NotificationConstants.AppCategory.DETAIL -> {
                // Both categories inflate the same row layout and differ only in the holder class.
                return AppDetailViewHolder(context,
                    LayoutInflater.from(context)
                        .inflate(R.layout.notification_item_list, viewGroup, false))
            }
            else -> {
                return AppListViewHolder(context!!,
                    LayoutInflater.from(context)
                        .inflate(R.layout.notification_item_list, viewGroup, false))
            }
        }
    }

    fun registerOnAppClickedListener(onAppClickListener: OnAppClickListener) {
        NSUILog.i(
            TAG,
            "registerOnAppClickedListener",
            "Enter")
        this.onAppClickListener = onAppClickListener
    }

    fun registerOnMultiAppClickedListener(onMultiAppClickListener: OnMultiAppClickListener) {
        NSUILog.i(
            TAG,
            "registerOnMultiAppClickedListener",
            "Enter")
        this.onMultiAppClickListener = onMultiAppClickListener
    }

    fun setCurrentAppListFilter(appListFilter: NotificationConstants.AppListFilter) {
        this.currentAppListFilter = appListFilter
    }

    fun setViewEnabledAllChild(viewBlockReason: NotificationConstants.ViewBlockReason?) {
        try {
            // Every item in the current, possibly filtered, list gets the same reason, and then
            // the whole list is redrawn.
            for (item in items!!) {
                item.setViewEnabled(viewBlockReason!!)
            }

            notifyDataSetChanged()
        } catch (e: Exception) {
            e.printStackTrace()
            NSUILog.e(TAG, "setViewEnabledAllChild", e.message)
        }
    }

    fun unregisterOnAppClickedListener() {
        NSUILog.i(TAG, "unregisterOnAppClickedListener", "Enter")
        onAppClickListener = null
    }

    fun unregisterOnMultiAppClickedListener() {
        NSUILog.i(TAG, "unregisterOnMultiAppClickedListener", "Enter")
        onMultiAppClickListener = null
    }

}
