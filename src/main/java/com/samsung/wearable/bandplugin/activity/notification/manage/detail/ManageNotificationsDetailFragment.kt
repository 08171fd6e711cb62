/*
 * Shows the notification settings of one app package named by the host activity's intent: a main
 * switch that turns the app's alerts on or off, and a sorted list of the app's entries. On resume
 * the package name is passed to the view model, and the view model's app-data LiveData is observed
 * until pause. Each non-null value is stored, a switch-changed record is saved, and then the
 * screen either closes the activity when all apps are blocked or rebuilds title, list and switch.
 * Toggling the switch writes the new state into the held alert settings and through the view
 * model, and it shows or hides the contents area. Tapping a blocked list item opens a dialog that
 * leads to the phone's notification settings.
 */
package com.samsung.wearable.bandplugin.activity.notification.manage.detail

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.samsung.wearable.bandplugin.R
import com.samsung.wearable.bandplugin.activity.HMKillableActivity
import com.samsung.wearable.bandplugin.activity.HMSecondFragmentActivity
import com.samsung.wearable.bandplugin.activity.notification.common.adapter.AppListAdapter
import com.samsung.wearable.bandplugin.activity.notification.common.view.NotificationMainSwitch
import com.samsung.wearable.bandplugin.activity.notification.common.widget.DividerAppListItemDecorator
import com.samsung.wearable.bandplugin.activity.notification.define.NotificationConstants
import com.samsung.wearable.bandplugin.activity.notification.manage.OnAppClickListener
import com.samsung.wearable.bandplugin.activity.notification.manage.detail.util.WorkspaceNameComparator
import com.samsung.wearable.bandplugin.activity.notification.salogging.NotificationLoggingUtils
import com.samsung.wearable.bandplugin.activity.notification.util.NotificationUtil
import com.samsung.wearable.bandplugin.activity.notification.util.structure.App
import com.samsung.wearable.bandplugin.activity.notification.util.structure.AppData
import com.samsung.wearable.bandplugin.activity.notification.util.structure.AppSwitchChangedStatus
import com.samsung.wearable.bandplugin.commonui.CommonDialog
import com.samsung.wearable.hostmanager.notification.util.NSUILog
import com.samsung.wearable.hostmanager.utils.CommonUtils
import com.samsung.wearable.uhm.framework.ui.base.BaseFragment

import androidx.core.content.ContextCompat

import java.util.Collections

class ManageNotificationsDetailFragment : BaseFragment(), OnAppClickListener {

    private val TAG: String = "ManageNotificationsDetailFragment"

    private lateinit var viewModel: ManageNotificationsDetailViewModel
    private lateinit var mainSwitch: NotificationMainSwitch

    private val SCREEN_ID = "NOTIP105"

    /**
     * Reused record whose fields are overwritten and saved again on every app-data update.
     */
    private val appSwitchChangedStatus = AppSwitchChangedStatus()
    private var appListRecyclerView: RecyclerView? = null
    private var appListAdapter: AppListAdapter? = null
    /**
     * Latest app data from the view model, null until the first value arrives; the methods that
     * dereference it with !! are only reached after the observer has set it.
     */
    private var currentAppData: AppData? = null

    /**
     * Shows a one-button dialog only when CommonUtils.isSamsungDevice() holds; otherwise it just
     * logs. Pressing OK dismisses the dialog and opens the phone's notification settings for the
     * given package and user, provided the fragment still has a context.
     */
    private fun createAndShowDialogForBlockedApp(packageName: String, userId: Int) {
        NSUILog.i(TAG, "createAndShowDialogForBlockedApp", "isSamsungDevice: " + CommonUtils.isSamsungDevice())
        if (CommonUtils.isSamsungDevice()) {
            val dialog = CommonDialog(context, 0, 0, 1)
            dialog.createDialog()
            dialog.setMessage(getString(R.string.dialog_title_for_blocked_app_press_event))
            dialog.setTextToOkBtn(getString(R.string.dialog_ok_button_text_for_blocked_app_press_event))
            context?.let {
                dialog.setOkBtnColor(ContextCompat.getColor(it, R.color.notifications_subtext_blue))
            }
            dialog.setOkBtnListener {
                dialog.dismiss()
                context?.let {
                    NSUILog.i(TAG, "createAndShowDialogForBlockedApp", "userID: $userId")
                    NotificationUtil.launchPhoneNotificationSettingsPage(it, packageName, userId)
                }
            }
            dialog.show()
        } else {
            NSUILog.e(TAG, "createAndShowDialogForBlockedApp", "conditions not satisfied")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        HMSecondFragmentActivity.isReadLocally = false
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this).get(ManageNotificationsDetailViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(
            R.layout.notification_fragment_manage_detail, container, false
        )
        HMKillableActivity.setKeyListener(view, R.id.notification_scrollview, activity)
        NotificationLoggingUtils.sendSALogForEnterScreen(SCREEN_ID)
        return view
    }

    /**
     * Creates the adapter on first use with the All filter and attaches it to the recycler view;
     * later calls return the same instance, so initUi must have found the recycler view before the
     * first call for the adapter to be attached.
     */
    private fun getAppListAdapter(): AppListAdapter? {
        appListAdapter?.let {
            return it
        } ?: run {
            appListAdapter = AppListAdapter(NotificationConstants.AppListFilter.All)
            appListRecyclerView?.adapter = appListAdapter
            return appListAdapter
        }
    }

    private fun initMainSwitch() {
        mainSwitch = requireActivity().findViewById(R.id.manage_detail_master_switch)
        val text = getString(R.string.show_notifications)
        mainSwitch.setText(text)
        currentAppData?.let {
            mainSwitch.setMenuName(it.label)
            it.alertSettings?.let {
                // The initial state comes from the stored settings and is applied as a non-user
                // change, so nothing is written back and the toggle animation is skipped.
                setMainSwitch(it.isAppIsOnOff, false)
            }
        }
        mainSwitch.setFontWeight(600)
        mainSwitch.setTextSize(18)
        // The new state is the inverse of the switch's current state; it is applied as a user
        // change, so it is persisted, and then it is logged with the package name.
        mainSwitch.setOnClickListener {
            var isMainSwitchChecked = mainSwitch.isChecked()
            isMainSwitchChecked = !isMainSwitchChecked
            setMainSwitch(
                isMainSwitchChecked,
                true
            )
            currentAppData?.let {
                NotificationLoggingUtils.sendAppNotificationSwitchLog(
                    SCREEN_ID, it.packageName,
                    isMainSwitchChecked
                )
            }
        }
    }

    private fun initUi() {
        appListRecyclerView = requireActivity().findViewById(R.id.manage_detail_recycler_view)
        appListRecyclerView?.layoutManager = LinearLayoutManager(context)
        appListRecyclerView?.isNestedScrollingEnabled = false
        // With no item animator, rows are redrawn without change animations when the list is
        // replaced on each update.
        appListRecyclerView?.itemAnimator = null

        val decorator = context?.let { DividerAppListItemDecorator(it) }
        // initUi runs on every onResume, and the count check keeps a second divider decorator from
        // being added to the same recycler view.
        decorator?.let { if (appListRecyclerView?.itemDecorationCount == 0) appListRecyclerView?.addItemDecoration(it) }
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onResume() {
        super.onResume()
        // An empty or missing package name ends onResume early, so no UI setup or observation
        // happens; if the activity or its intent is null, setup goes on with whatever package the
        // view model already holds.
        activity?.intent?.let {
            val packageName = it.getStringExtra("packageName")
            if (TextUtils.isEmpty(packageName)) {
                NSUILog.e(
                    TAG, "onResume", "packageName is null"
                )
                return
            }
            // Assigning this makes the view model re-subscribe to the repository's app list.
            viewModel.packageName = packageName
        }
        initUi()
        registerObserver()
    }

    override fun onPause() {
        super.onPause()
        // Pairs with registerObserver in onResume, so no updates arrive while paused and each
        // resume adds only one observer instead of stacking a new lambda on top of the old ones.
        unregisterObservers()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    private fun registerObserver() {
        val data = viewModel.getAppData()
        data.observe(this) { appData ->
            appData?.let {
                NSUILog.i(TAG, "getAppData::onChanged", appData.label)
                currentAppData = it
                setAppSwitchChangedStatus()
                // When checkAllAppsBlocked reports true for this data, the hosting activity is
                // closed instead of the screen being drawn.
                if (it.checkAllAppsBlocked(context)) {
                    requireActivity().finish()
                } else {
                    setAppData()
                }
            }
        }
    }

    /**
     * Adapter callback for a tap on a blocked item; the position is only logged.
     */
    override fun onBlockedApp(packageName: String, itemPositionInList: Int, userId: Int) {
        NSUILog.i(
            TAG,
            "OnAppClickListener.onBlockedApp()",
            "position: $itemPositionInList, userId: $userId"
        )
        createAndShowDialogForBlockedApp(packageName, userId)
    }

    private fun setAppDataList() {
        val appList: ArrayList<AppData> = ArrayList()
        // Each App contributes one row built from its notificationApp, and the whole list is
        // rebuilt on every update.
        for (app: App in currentAppData!!.apps) {
            appList.add(NotificationUtil.convertToDetailAppData(app.notificationApp))
        }
        // Without a context the list falls back to natural ordering
        Collections.sort(appList, context?.let { context -> WorkspaceNameComparator(context) })
        getAppListAdapter()?.setItems(appList)
        // Runs on every update, so the adapter is handed this fragment as listener each time.
        getAppListAdapter()?.registerOnAppClickedListener(this)
    }

    private fun setAppData() {
        // Only called from the observer, after currentAppData has been set.
        val data = currentAppData!!
        val title = data.label
        requireActivity().title = title
        initActionBar(4, title)
        setAppDataList()
        // The switch is set up after the list; each call also installs a fresh click listener that
        // replaces the previous one.
        initMainSwitch()
    }

    /**
     * Applies a state to the switch visuals and the contents area. Only user changes write to the
     * held alert settings and the repository, and that path requires currentAppData and its
     * alertSettings to be non-null.
     */
    private fun setMainSwitch(isChecked: Boolean, isUserInteraction: Boolean) {
        NSUILog.i(
            TAG,
            "setMasterSwitch",
            "isChecked: $isChecked, userInteraction: $isUserInteraction"
        )

        mainSwitch.setChecked(isChecked)
        mainSwitch.setTextColor(isChecked)
        mainSwitch.setBGColor(isChecked)

        if (isUserInteraction) {
            val alertSettings = currentAppData!!.alertSettings!!
            alertSettings.isAppIsOnOff = isChecked
            viewModel.setAppAlertOnOff(isChecked)
        } else {
            // Programmatic updates jump the switch drawable straight to its final state instead of
            // animating.
            mainSwitch.jumpDrawablesToCurrentState()
        }
        showContents(isChecked)
    }

    private fun showContents(value: Boolean) {
        // Switching off uses View.GONE, so the contents container is removed from layout rather
        // than just hidden.
        requireActivity().findViewById<View>(R.id.contents_container)
            .setVisibility(if (value) View.VISIBLE else View.GONE)
    }

    private fun unregisterObservers() {
        viewModel.getAppData().removeObservers(this)
    }

    /**
     * Called with the default true on every app-data update; the record gets the current package
     * name and is saved only when both a context and app data are present.
     */
    private fun setAppSwitchChangedStatus(isChanged: Boolean = true) {
        NSUILog.i(
            TAG, "setAppSwitchData", "pkg: " + currentAppData?.packageName
                    + " isChanged: " + isChanged
        )
        appSwitchChangedStatus.isChanged = isChanged
        appSwitchChangedStatus.appPackageName = currentAppData?.packageName.toString()
        context?.let {
            NSUILog.i(
                TAG, "setAppSwitchChangedStatus",
                "saving AppSwitchChangeStatus data in pref"
            )
            currentAppData?.let { appData ->
                NotificationUtil.saveAppSwitchStatusDataForMultipleApp(
                    it,
                    deviceId, appSwitchChangedStatus, appData
                )
            }
        }
    }
}
