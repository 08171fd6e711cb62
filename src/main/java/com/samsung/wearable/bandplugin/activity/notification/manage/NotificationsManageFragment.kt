/*
 * Shows a searchable, filterable list of installed apps with a per-app notification setting and an
 * "all apps" switch, driven by NotificationManageViewModel. The view model publishes one LiveData
 * list per AppListFilter; observers set in onCreate push whichever list arrives into a single
 * AppListAdapter, and the spinner picks the filter. The search view is built in the menu
 * provider's onCreateMenu and styled in onPrepareMenu, and typed or voice input feeds the
 * adapter's filter. When the user leaves for another screen (an app's second page or the phone's
 * notification settings), the row position and a flag are stored, and onResume reads them to
 * refresh that row. The lifecycle order matters: the view model and observers exist from onCreate,
 * views from onCreateView, and the menu from onViewCreated.
 */
package com.samsung.wearable.bandplugin.activity.notification.manage

import android.annotation.SuppressLint
import android.app.SearchManager
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.PorterDuff
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.AdapterView
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.MenuHost
import androidx.core.view.MenuProvider
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.samsung.wearable.bandplugin.R
import com.samsung.wearable.bandplugin.HostManagerInterface
import com.samsung.wearable.bandplugin.activity.IBackPressListener
import com.samsung.wearable.bandplugin.activity.notification.common.adapter.AppListAdapter
import com.samsung.wearable.bandplugin.activity.notification.common.view.ItemCheckedChangedListener
import com.samsung.wearable.bandplugin.activity.notification.common.view.NotificationMainSwitch
import com.samsung.wearable.bandplugin.activity.notification.common.widget.DividerAppListItemDecorator
import com.samsung.wearable.bandplugin.activity.notification.define.NotificationConstants.AppListFilter
import com.samsung.wearable.bandplugin.activity.notification.handler.NotiAppInstallUnInstallHandler
import com.samsung.wearable.bandplugin.activity.notification.main.adapter.ListFilterSpinnerAdapter
import com.samsung.wearable.bandplugin.activity.notification.manage.voicesearch.NotificationVoiceInputSearchListener
import com.samsung.wearable.bandplugin.activity.notification.manage.voicesearch.VoiceSearchInputObserver
import com.samsung.wearable.bandplugin.activity.notification.salogging.NotificationLoggingConstants
import com.samsung.wearable.bandplugin.activity.notification.salogging.NotificationLoggingUtils
import com.samsung.wearable.bandplugin.activity.notification.util.NotificationUtil
import com.samsung.wearable.bandplugin.activity.notification.util.structure.AppData
import com.samsung.wearable.bandplugin.commonui.CommonDialog
import com.samsung.wearable.bandplugin.commonui.UIUtils
import com.samsung.wearable.bandplugin.util.SALogUtil
import com.samsung.wearable.hostmanager.notification.util.NSUILog
import com.samsung.wearable.hostmanager.notification.util.Utils
import com.samsung.wearable.hostmanager.sharedlib.NotificationAccessPermissionUtil
import com.samsung.wearable.hostmanager.utils.CommonUtils
import com.samsung.wearable.uhm.framework.ui.base.BaseFragment
import java.util.ArrayList
import java.util.Locale
import androidx.appcompat.R as AppCompatR

/**
 * Receives back presses from the host, voice search results from VoiceSearchInputObserver, and row
 * clicks from AppListAdapter once onResume has registered it as a listener.
 */
class NotificationsManageFragment :
        BaseFragment(),
        IBackPressListener,
        NotificationVoiceInputSearchListener,
        OnAppClickListener,
        OnMultiAppClickListener {

    private val TAG = "NotificationsManageFragment"

    private lateinit var viewModel: NotificationManageViewModel
    private lateinit var allAppsSwitch: NotificationMainSwitch
    private var allAppsSwitchContainer: LinearLayout? = null
    private var emptyMessageView: TextView? = null
    private var appsRecyclerView: RecyclerView? = null
    private var appsAdapter: AppListAdapter? = null
    private var decorator: DividerAppListItemDecorator? = null
    private var searchView: SearchView? = null
    private var filterAdapter: ListFilterSpinnerAdapter? = null
    private lateinit var voiceSearchInputObserver: VoiceSearchInputObserver
    /**
     * Mirrors the view model's isAllAppsOn LiveData and is updated only by isAllAppOnObserver.
     */
    private var isAllAppsOn = false
    /**
     * Set by onSecondPageOpened and cleared by resetAfterUpdatingSwitchStatus; onResume uses it to
     * decide whether to re-read the changed app.
     */
    private var isSecondPageOpened = false
    /**
     * Set when the blocked-app dialog opens the phone settings page, and cleared in onResume after
     * the row is refreshed.
     */
    private var isPhoneNotiSettingsPageOpened = false
    private var mScrollToTopButton: ImageButton? = null
    /**
     * Saved from the search view in onPause and re-applied to the adapter filter in onStart, so a
     * search survives leaving the screen.
     */
    private var rememberedKeyword: String? = null
    private var enableMoreNotificationDialog: CommonDialog? = null
    /**
     * A value of -1 means there is no pending row to refresh after returning from phone
     * notification settings.
     */
    private var positionOfBlockedAppInItemList: Int = -1
    /**
     * A value of -1 means there is no pending multi-instance row; onResume checks it together with
     * isSecondPageOpened.
     */
    private var positionOfMultipleAppInstance: Int = -1
    /**
     * Assigned only in onSecondPageOpened. updateAppList reads it only when isSecondPageOpened is
     * true, and only that same callback sets the flag, so the property is initialized before it is
     * read.
     */
    private lateinit var appDataOfMultipleInstance: AppData

    /**
     * A null value maps to unchecked, so the switch never receives a null.
     */
    private val isAllAppOnObserver = Observer<Boolean> { isAppsOn ->
        isAllAppsOn = isAppsOn ?: false
        allAppsSwitch.setChecked(isAllAppsOn)
    }

    private val searchViewListener = object : SearchView.OnQueryTextListener {
        // Stores the keyword and filters the adapter on every keystroke. It returns false so
        // SearchView still applies its default handling.
        override fun onQueryTextChange(query: String?): Boolean {
            NSUILog.i(TAG, "onQueryTextChange", "query: $query")
            rememberedKeyword = NotificationUtil.emptyIfNull(query)
            appListAdapter.filter.filter(rememberedKeyword)
            return false
        }

        // On submit it filters with the raw query and hides the soft keyboard. It returns true to
        // mark the submit as handled, so no search intent is launched.
        override fun onQueryTextSubmit(query: String?): Boolean {
            NSUILog.i(TAG, "onQueryTextSubmit", "query: $query")
            appListAdapter.filter.filter(query)
            context?.apply {
                (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(searchView?.windowToken, 0)
            }
            return true
        }
    }

    private val menuProvider = object : MenuProvider {
        // Creates searchView. Every helper that onPrepareMenu calls dereferences searchView, so
        // the inflated menu must contain the action_search item with a SearchView action view.
        override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
            NSUILog.i(TAG, "onCreateMenu", "Enter")
            menuInflater.inflate(R.menu.menu_notification_manage, menu)
            initSearchView(menu)
        }

        // Returns true for every item, so all menu selections are consumed here without further
        // action.
        override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
            return true
        }

        // Runs after onCreateMenu, so searchView is already set when the icon, cursor, voice
        // button and switch visibility are applied. Those steps run again each time the menu is
        // re-prepared.
        override fun onPrepareMenu(menu: Menu) {
            NSUILog.i(TAG, "onPrepareMenu", "menu:: ${menu.size()}")
            addCustomIconForSearchView()
            setSearchCursor()
            initVoiceSearchView()
            setAllAppsVisibility()
            NSUILog.i(TAG, "onPrepareMenu", "Done");
            super.onPrepareMenu(menu)
        }
    }

    /**
     * Replaces the SearchView's collapsed search button image with the app's own icon. The icon is
     * tinted only when the fragment still has a context.
     */
    private fun addCustomIconForSearchView() {
        NSUILog.i(TAG, "addCustomIconForSearchView", "Enter")
        val searchIcon = searchView!!.findViewById<ImageView>(AppCompatR.id.search_button)
        val drawable = ResourcesCompat.getDrawable(this.requireActivity().resources, R.drawable.notification_search_icon, null)
        context?.apply {
            drawable?.setTint(ContextCompat.getColor(this, R.color.notifications_toolbar_menu_icon))
        }
        searchIcon.setImageDrawable(drawable)
    }

    /**
     * Collapses the search view only when it holds focus. The navigation listener set in onResume
     * finishes the activity when this returns false.
     */
    private fun collapseSearchView(searchView: SearchView) : Boolean {
        if (searchView.hasFocus()) {
            NSUILog.i(TAG, "collapseSearchView", "return True")
            searchView.onActionViewCollapsed()
            return true
        }
        else {
            NSUILog.i(TAG, "collapseSearchView", "return False")
            return false
        }
    }

    /**
     * Only runs on Samsung devices; on other devices it just logs. The OK button opens the phone's
     * notification settings for the package and records the row position, so onResume can redraw
     * that row when the user comes back.
     */
    private fun createAndShowDialogForBlockedApp(packageName : String, itemPositionInList : Int) {
        val isSamsungDevice = CommonUtils.isSamsungDevice()
        NSUILog.i(TAG, "createAndShowDialogForBlockedApp", "isSamsungDevice: $isSamsungDevice")

        if (isSamsungDevice) {
            val dialog = CommonDialog(context, 0, 0, 1)
            dialog.createDialog()
            dialog.setMessage(getString(R.string.dialog_title_for_blocked_app_press_event))
            dialog.setTextToOkBtn(getString(R.string.dialog_ok_button_text_for_blocked_app_press_event))
            context?.apply {
                dialog.setOkBtnColor(ContextCompat.getColor(this, R.color.notifications_subtext_blue))
            }
            dialog.setOkBtnListener {
                dialog.dismiss()
                // The position and flag are recorded only if a context is available. Without one,
                // nothing is launched and onResume refreshes no row.
                context?.apply {
                    NotificationUtil.launchPhoneNotificationSettingsPage(this, packageName)
                    positionOfBlockedAppInItemList = itemPositionInList
                    isPhoneNotiSettingsPageOpened = true
                }
            }
            dialog.show()
        }
        else {
            NSUILog.e(TAG, "createAndShowDialogForBlockedApp", "conditions not satisfied")
        }
    }

    /**
     * Safe to call when the dialog was never built or is already hidden; it dismisses only a
     * dialog that is showing.
     */
    private fun dismissEnableMoreNotificationDialog() {
        NSUILog.i(TAG, "dismissEnableMoreNotificationDialog", "Enter")
        enableMoreNotificationDialog?.apply {
            if (isShowing) {
                dismiss()
            }
        }
    }

    /**
     * Lazily creates the adapter with the All filter and attaches it to the recycler view if one
     * exists at that moment. If the recycler view is still null on first access, later calls do
     * not attach it, because appsAdapter is already non-null.
     */
    private val appListAdapter: AppListAdapter
        get() {
            NSUILog.i(TAG, "appListAdapter", "Enter")
            if (appsAdapter == null) {
                appsAdapter = AppListAdapter(AppListFilter.All)
                appsRecyclerView?.apply { adapter = appsAdapter }
            }
            return appsAdapter!!
        }

    /**
     * Ignores a reselection of the current position. Otherwise it updates the view model's filter
     * first, so that setAllAppsVisibility, called next by the spinner listener, sees the new
     * currentFilter. It then records the position and switches the adapter's filter.
     */
    private fun handleOnFilterPressed(position: Int) {
        NSUILog.i(TAG, "handleOnFilterPressed", "Enter")
        filterAdapter?.apply {
            if (position != getPreviousSelectedPosition()) {
                NSUILog.i(TAG, "onItemSelected", "Not matched, so update")
                viewModel.onFilterChanged(getItem(position) as AppListFilter)
                val newFilter = getItem(position) as AppListFilter
                setSelectedPosition(position)
                appListAdapter.setCurrentAppListFilter(newFilter)
            }
        }
    }

    /**
     * Item prefetch is disabled and the item animator removed, so notifyItemChanged redraws a row
     * in place without a change animation. The non-null assertion on decorator relies on
     * onCreateView having already returned early when there is no activity.
     */
    private fun initRecyclerView() {
        NSUILog.i(TAG, "initRecyclerView", "Enter")
        appsRecyclerView?.layoutManager = LinearLayoutManager(activity).apply { isItemPrefetchEnabled = false }
        appsRecyclerView?.itemAnimator = null
        decorator = activity?.let { DividerAppListItemDecorator(it) }
        appsRecyclerView?.addItemDecoration(decorator!!)
    }

    /**
     * The IME action is set to Done. Focus changes drive search mode in the view model, log a
     * search event when focus is gained, and hide or show the all-apps switch.
     */
    private fun initSearchView(menu: Menu) {
        NSUILog.i(TAG, "initSearchView", "Enter")
        searchView = menu.findItem(R.id.action_search).actionView as SearchView?
        searchView?.let { it.imeOptions = EditorInfo.IME_ACTION_DONE }
        searchView?.let { it.queryHint = this.requireActivity().getString(R.string.search_view_description) }
        searchView?.let { it.setOnQueryTextListener(searchViewListener) }
        searchView?.let { it.setOnQueryTextFocusChangeListener (fun(_: View, hasFocus: Boolean) {
            NSUILog.i(TAG, "initSearchView::onFocusChange", "hasFocus: $hasFocus")
            // The view model's search mode follows focus alone, so clearing the query text without
            // losing focus keeps search mode on.
            viewModel.setIsSearchMode(hasFocus)
            if (hasFocus) { NotificationLoggingUtils.sendSALog("NOTIP104", NotificationLoggingConstants.ManageNotifications.Event.SEARCH); }
            setAllAppsVisibility()
        })}
    }

    /**
     * Inflates the filter spinner into the pinned header at index 0, so it sits above any other
     * children of that frame. The ListFilterSpinnerAdapter supplies AppListFilter items, and
     * handleOnFilterPressed casts them to that type.
     */
    private fun initSpinner(rootView: View) {
        NSUILog.i(TAG, "initSpinner", "Enter")
        val pinnedFrame = rootView.findViewById<FrameLayout>(R.id.pinned_header)
        val listFilterSpinner = LayoutInflater.from(context).inflate(R.layout.notification_filter_spinner, pinnedFrame, false)
        val spinner = listFilterSpinner.findViewById<Spinner>(R.id.filter_spinner)

        filterAdapter = ListFilterSpinnerAdapter(requireActivity())
        spinner.adapter = filterAdapter
        spinner.setPopupBackgroundResource(R.drawable.spinner_popup_background)
        spinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            // Logs the filter choice, applies it, then recomputes the switch visibility against
            // the filter just set. A platform Spinner also calls this for its initial selection.
            override fun onItemSelected(adapterView: AdapterView<*>?, view: View, position: Int, id: Long) {
                NSUILog.i(TAG, "onItemSelected", "position: $position")
                NotificationLoggingUtils.sendSALogForFilter(position)
                handleOnFilterPressed(position)
                setAllAppsVisibility()
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }
        pinnedFrame.addView(listFilterSpinner, 0)
    }

    /**
     * mScrollToTopButton is assigned in onCreateView before initUi runs, so the click listener
     * here attaches to a real button. If initUi ran first, the safe call would silently skip it.
     */
    private fun initUi(rootView: View) {
        NSUILog.i(TAG, "initUi", "Enter")

        allAppsSwitch = rootView.findViewById<View>(R.id.all_apps_switch) as NotificationMainSwitch
        allAppsSwitchContainer = rootView.findViewById<LinearLayout>(R.id.allSwitchContainer)
        emptyMessageView = rootView.findViewById(R.id.notification_app_list_empty_view)
        appsRecyclerView = rootView.findViewById(R.id.notification_app_list_view)

        // Scrolls smoothly back to the first row.
        mScrollToTopButton?.setOnClickListener {
            NSUILog.i(TAG, "mScrollToTopButton", "clicked")
            appsRecyclerView?.smoothScrollToPosition(0)
        }
    }

    /**
     * Voice search is wired only if the host activity declares searchable info. The voice button's
     * click is replaced so that VoiceSearchInputObserver launches the recognizer, and the result
     * returns through onVoiceInputReceived. The cast on the search service requires a live
     * activity.
     */
    private fun initVoiceSearchView() {
        NSUILog.i(TAG, "initVoiceSearchView", "Enter")
        val searchManager = activity?.getSystemService(Context.SEARCH_SERVICE) as SearchManager
        val searchableInfo = searchManager.getSearchableInfo(activity?.componentName)

        if (searchableInfo != null) {
            NSUILog.i(TAG, "initVoiceSearchView", "activity has searchable info")
            searchView?.let { it.setSearchableInfo(searchableInfo) }
            val searchVoiceBtn = searchView?.findViewById<ImageView>(AppCompatR.id.search_voice_btn)
            searchVoiceBtn?.setColorFilter(resources.getColor(R.color.search_voice_button_color, context?.theme),
                    PorterDuff.Mode.SRC_IN)
            searchVoiceBtn?.setOnClickListener {
                NSUILog.i(TAG, "initVoiceSearchView", "voice icon is clicked")
                voiceSearchInputObserver.launchVoiceInputSearchIntent()
            }
            context?.let {
                val searchFrame = searchView?.findViewById<LinearLayout>(AppCompatR.id.search_edit_frame)
                searchFrame?.setBackgroundColor(ContextCompat.getColor(it, R.color.app_background))
            }
            // The padding of the search plate and of the query text field is zeroed to fit the
            // toolbar layout.
            val searchEditFrameParent = searchView?.findViewById<LinearLayout>(AppCompatR.id.search_plate)
            searchEditFrameParent?.setPadding(0, 0, 0, 0)
            val searchEditFrame = searchView?.findViewById<EditText>(AppCompatR.id.search_src_text)
            searchEditFrame?.setPadding(0, 0, 0, 0)
        } else {
            NSUILog.i(TAG, "initVoiceSearchView", "activity does not have searchable info")
        }
    }

    /**
     * Observes the five filter lists, with the same handling for each. A non-empty list replaces
     * the adapter items and shows the list. A null or empty list hides the list and shows the
     * empty message, and it leaves the adapter's previous items in place. For example, an empty
     * blocked list hides the recycler view and shows the empty message.
     */
    private fun observeAppDataChange() {
        NSUILog.i(TAG, "observeAppDataChange", "Enter")
        // These observers use the fragment's own lifecycle rather than the view's, yet they touch
        // views through setNotificationAppListVisibility. They deliver values only once the
        // fragment is started, which is after onCreateView.
        viewModel.allAppsList.observe(this, Observer<ArrayList<AppData>> {list: ArrayList<AppData>? ->
            if (list != null && list.size > 0) {
                NSUILog.i(TAG, "getAllAppsList", "size: ${list.size}")
                appListAdapter.setItems(list)
                setNotificationAppListVisibility(true)
            } else {
                setNotificationAppListVisibility(false)
            }
        })
        viewModel.mostRecentAppsList.observe(this, Observer<ArrayList<AppData>> {list: ArrayList<AppData>? ->
            if (list != null && list.size > 0) {
                NSUILog.i(TAG, "getMostRecentAppsList", "size: ${list.size}")
                appListAdapter.setItems(list)
                setNotificationAppListVisibility(true)
            } else {
                setNotificationAppListVisibility(false)
            }
        })
        viewModel.mostFrequentAppsList.observe(this, Observer<ArrayList<AppData>> {list: ArrayList<AppData>? ->
            if (list != null && list.size > 0) {
                NSUILog.i(TAG, "getMostFrequentAppsList", "size: ${list.size}")
                appListAdapter.setItems(list)
                setNotificationAppListVisibility(true)
            } else {
                setNotificationAppListVisibility(false)
            }
        })
        viewModel.allowedAppsList.observe(this, Observer<ArrayList<AppData>> {list: ArrayList<AppData>? ->
            if (list != null && list.size > 0) {
                NSUILog.i(TAG, "getAllowedAppsList", "size: ${list.size}")
                appListAdapter.setItems(list)
                setNotificationAppListVisibility(true)
            } else {
                setNotificationAppListVisibility(false)
            }
        })
        viewModel.blockedAppsList.observe(this, Observer<ArrayList<AppData>> {list: ArrayList<AppData>? ->
            if (list != null && list.size > 0) {
                NSUILog.i(TAG, "getBlockedAppsList", "size: ${list.size}")
                appListAdapter.setItems(list)
                setNotificationAppListVisibility(true)
            } else {
                setNotificationAppListVisibility(false)
            }
        })
    }

    /**
     * Clears the second-page state and the switch-change data stored in shared preferences for
     * this device, so a later resume does not apply the same change twice.
     */
    private fun resetAfterUpdatingSwitchStatus() {
        NSUILog.i(TAG, "resetAfterUpdatingSwitchStatus", "Enter")
        isSecondPageOpened = false
        positionOfMultipleAppInstance = -1
        context?.let {
            NotificationUtil.removeAppSwitchStatusRelatedDataFromSharedPref(it, getDeviceId())
        }
    }

    /**
     * The switch container is shown only when the search view lacks focus and the filter is All.
     * For example, an unfocused search with the Allowed filter hides it.
     */
    private fun setAllAppsVisibility() {
        NSUILog.i(TAG, "setAllAppsVisibility", "Enter")
        searchView!!.apply {
            if (hasFocus() || viewModel.currentFilter != AppListFilter.All)  {
                allAppsSwitchContainer!!.apply { visibility = View.GONE }
            } else {
                allAppsSwitchContainer!!.apply { visibility = View.VISIBLE }
            }
        }
    }

    /**
     * The button is hidden whenever the list cannot scroll further up. Away from the top, it is
     * shown while scrolling and hidden 3000 ms after scrolling stops.
     */
    private fun setGoToTopEnabled() {
        NSUILog.i(TAG, "setGoToTopEnabled", "Enter")
        appsRecyclerView!!.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                NSUILog.i(TAG, "onScrollStateChanged", "newState: $newState")
                super.onScrollStateChanged(recyclerView, newState)
                if (!recyclerView.canScrollVertically(-1)) {
                    mScrollToTopButton!!.visibility = View.GONE
                } else {
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        // Each idle state posts its own delayed hide, and none of these posts is
                        // cancelled by a later scroll.
                        appsRecyclerView!!.postDelayed({ mScrollToTopButton!!.visibility = View.GONE }, 3000)
                    } else {
                        mScrollToTopButton!!.visibility = View.VISIBLE
                    }
                }
            }
        })
    }

    /**
     * The all-apps switch is toggled only under the All filter. Under the other filters,
     * setAllAppsVisibility already hides its container. The recycler view and the empty message
     * are always shown the opposite way to each other.
     */
    private fun setNotificationAppListVisibility(value: Boolean) {
        NSUILog.i(TAG, "setNotificationAppListVisibility", "value: $value")

        if (viewModel.currentFilter == AppListFilter.All) {
            allAppsSwitch.apply {
                visibility = if (value) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            }
        }
        appsRecyclerView!!.apply {
            visibility = if (value) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }
        emptyMessageView!!.apply {
            visibility = if (!value) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }
    }

    // Swaps the query field's cursor drawable through the hidden TextView field
    @SuppressLint("SoonBlockedPrivateApi")
    private fun setSearchCursor() {
        NSUILog.i(TAG, "setSearchCursor", "Enter")
        val textView = searchView?.findViewById<TextView>(AppCompatR.id.search_src_text)
        // A missing or inaccessible field is caught and printed, and the default cursor stays. Any
        // other exception from the reflective write propagates.
        try {
            val cursorDrawableRes = TextView::class.java.getDeclaredField("mCursorDrawableRes")
            cursorDrawableRes.isAccessible = true
            cursorDrawableRes[textView] = R.drawable.cursor
        }
        catch (exception : IllegalAccessException) {
            exception.printStackTrace()
        }
        catch (exception : NoSuchFieldException) {
            exception.printStackTrace()
        }
    }

    /**
     * Builds the dialog once and reuses it; later calls only re-show it if it is hidden. It cannot
     * be dismissed by touching outside or by cancelling, so the user must press OK, which opens
     * the notification listener settings, or Cancel, which closes the activity.
     */
    private fun showEnableMoreNotificationDialog() {
        NSUILog.i(TAG, "showEnableMoreNotificationDialog", "Enter")
        if (enableMoreNotificationDialog == null) {
            enableMoreNotificationDialog = CommonDialog(activity, 1, 0, 3)
            enableMoreNotificationDialog!!.createDialog()
            enableMoreNotificationDialog!!.setTitle(requireActivity()
                    .getString(R.string.enable_notification_access, requireActivity()
                            .getString(R.string.samsung_gear)))
            enableMoreNotificationDialog!!.setMessage(requireActivity()
                    .getString(R.string.enable_notification_access_desc, requireActivity()
                            .getString(R.string.samsung_gear)))

            // The OK label is upper-cased using the default locale.
            val okBtnTxt = requireActivity().getString(R.string.enable_notification_access_ok).uppercase(Locale.getDefault())
            enableMoreNotificationDialog!!.setTextToOkBtn(okBtnTxt)
            enableMoreNotificationDialog!!.setCanceledOnTouchOutside(false)
            enableMoreNotificationDialog!!.setOkBtnListener {
                enableMoreNotificationDialog!!.dismiss()
                try {
                    // If no activity handles the settings action, the exception is printed and the
                    // user stays on this screen with the dialog dismissed.
                    val intent = Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS")
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    requireActivity().startActivityForResult(intent, 0)
                } catch (e: ActivityNotFoundException) {
                    e.printStackTrace()
                }
            }
            enableMoreNotificationDialog!!.setCancelBtnListener {
                enableMoreNotificationDialog!!.dismiss()
                requireActivity().finish()
            }
            enableMoreNotificationDialog!!.setCancelable(false)
            enableMoreNotificationDialog!!.show()
        } else {
            if (!enableMoreNotificationDialog!!.isShowing) {
                enableMoreNotificationDialog!!.show()
            }
        }
    }

    /**
     * Reads the switch change stored in shared preferences for the app opened on the second page.
     * If it matches the package and is marked changed, the view model is re-initialized, and the
     * row at the stored position is replaced with the stored detail object and redrawn.
     */
    private fun updateAppList() {
        NSUILog.i(TAG, "updateAppList", "Enter")
        context?.let {
            val appSwitchChangedStatus = NotificationUtil.getAppSwitchStatusDataForMultipleApp(it, getDeviceId())
            if (appSwitchChangedStatus.appPackageName == appDataOfMultipleInstance.packageName &&
                    appSwitchChangedStatus.isChanged == true) {
                viewModel.init()
                NSUILog.i(TAG, "updateAppList", "appStatus has value and item is changed")
                // A missing detail object only exits the let block. The reset below still runs, so
                // the stored state is cleared either way.
                val addDetailObject = NotificationUtil.getAppDetailObjectFromSharedPref(it, getDeviceId()) ?: return@let
                NSUILog.i(TAG, "updateAppList", "addDetail object has data")
                appListAdapter.modifyItem(positionOfMultipleAppInstance, addDetailObject);
                appListAdapter.notifyItemChanged(positionOfMultipleAppInstance)
            }
        }
        resetAfterUpdatingSwitchStatus()
    }

    /**
     * Returns false after collapsing a focused search view and restoring the switch visibility,
     * and true in every other case, including when searchView is null.
     */
    override fun onBackPressed(): Boolean {
        searchView?.apply {
            if (hasFocus()) {
                searchView!!.onActionViewCollapsed()
                setAllAppsVisibility()
                return false
            }
        }
        return true
    }

    /**
     * userID is only logged; the dialog uses the package name and position.
     */
    override fun onBlockedApp(packageName:String, itemPositionInList:Int, userID:Int) {
        NSUILog.i(TAG, "appItemClickListener.onBlockedApp", "package name: $packageName" + " itemPositionInList: $itemPositionInList" + " userID: $userID")
        createAndShowDialogForBlockedApp(packageName, itemPositionInList)
    }

    /**
     * The device id must be set on the view model before init, because init runs immediately after
     * it. The voice observer is created and added to the lifecycle here, before the fragment
     * starts.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        NSUILog.i(TAG, "onCreate", "Enter")
        SALogUtil.insertSALog("NOTIP104")
        viewModel = ViewModelProvider(this).get(NotificationManageViewModel::class.java).apply {
            currentDeviceID = getDeviceId()
            init();
        }

        voiceSearchInputObserver = VoiceSearchInputObserver(requireActivity().activityResultRegistry, this)
        lifecycle.addObserver(voiceSearchInputObserver)

        observeAppDataChange()
    }

    /**
     * Returns no view when there is no activity. The init order matters: initSpinner and initUi
     * run before initRecyclerView and setGoToTopEnabled, which both use the appsRecyclerView found
     * in initUi.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        activity?:let { NSUILog.e(TAG, "onCreateView", "activity is null"); return null }

        NSUILog.i(TAG, "onCreateView", ">>> Enter <<<")
        initActionBar(requireActivity().getString(R.string.app_notifications))
        val rootView = inflater.inflate(R.layout.notification_fragment_manage, container, false)
        mScrollToTopButton = rootView.findViewById<View>(R.id.widget_scroll_to_top) as ImageButton

        // In dark mode the scroll-to-top button gets the dark background drawable.
        if (UIUtils.isDarkMode(context)) {
            mScrollToTopButton!!.background = resources.getDrawable(R.drawable.tw_common_ic_gototop_dark)
        }
        initSpinner(rootView)
        initUi(rootView)
        initRecyclerView()
        setGoToTopEnabled()
        return rootView
    }

    /**
     * The isAllAppsOn observer is removed explicitly because onViewCreated registers it with the
     * activity as owner, so it would otherwise stay active after the fragment is gone.
     */
    override fun onDestroy() {
        super.onDestroy()
        NSUILog.i(TAG, "onDestroy", ">>> Enter <<<")
        viewModel.deInit()
        appsAdapter?.apply { appsRecyclerView?.let { onDetachedFromRecyclerView(it) } }
        viewModel.isAllAppsOn.removeObserver(isAllAppOnObserver)
    }

    /**
     * Removes the menu provider from the activity so the menu is no longer built for this
     * fragment's destroyed view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        NSUILog.i(TAG, "onDestroyView", ">>> Enter <<<")
        (requireActivity() as MenuHost).removeMenuProvider(menuProvider)
    }

    /**
     * Detaching the click listeners while paused means row clicks only reach this fragment between
     * onResume and onPause. The current query is captured as text, and an empty string is stored
     * when there is no search view.
     */
    override fun onPause() {
        super.onPause()
        NSUILog.i(TAG, "onPause", "Enter")
        appListAdapter.unregisterOnAppClickedListener()
        appListAdapter.unregisterOnMultiAppClickedListener()
        rememberedKeyword = "${searchView?.query ?: ""}"
    }

    /**
     * Listeners and pending refreshes are re-applied here on every resume.
     */
    override fun onResume() {
        super.onResume()
        NSUILog.i(TAG, "onResume", "Enter")

        allAppsSwitch.setText(getString(R.string.all_apps))
        allAppsSwitch.setFontWeight(400)
        allAppsSwitch.setTextColor()
        // Turning the switch applies the new state to the adapter's current items through the view
        // model, then logs the event and the status. It does nothing if the adapter has not been
        // created.
        allAppsSwitch.seCheckedChangedtListener(object : ItemCheckedChangedListener {
            override fun onCheckedChanged(checked: Boolean) {
                NSUILog.i(TAG, "allAppsSwitch::seCheckedChangedtListener()", "checked: $checked")
                appsAdapter?.apply {
                    viewModel.setAllAppsMarked(checked, getItems())
                    allAppsSwitch.setChecked(checked)
                    NotificationLoggingUtils.sendSALog("NOTIP104", NotificationLoggingConstants.ManageNotifications.Event.ALL_APPS, checked)
                    context?.apply {
                        NotificationLoggingUtils.setStatusLog(this, NotificationLoggingConstants.ManageNotifications.Status.ALL_APPS.id, checked)
                    }
                }
            }
        })

        // The toolbar's up navigation first collapses a focused search, and only otherwise
        // finishes the activity.
        setNavigationListener {
            searchView?.apply { if (!collapseSearchView(this)) { activity?.finish() } }
        }
        appListAdapter.registerOnAppClickedListener(this)
        appListAdapter.registerOnMultiAppClickedListener(this)

        // A pending second-page change takes priority. If both pending states are set, only
        // updateAppList runs, and the blocked-app refresh waits for a later resume.
        if (isSecondPageOpened && positionOfMultipleAppInstance != -1) {
            NSUILog.i(TAG, "onResume", "isSecondPageOpened, position: $positionOfMultipleAppInstance")
            updateAppList()
        } else if (isPhoneNotiSettingsPageOpened && positionOfBlockedAppInItemList != -1) {
            NSUILog.i(TAG, "onResume", "isPhoneNotiSettingsPageOpened, position: $positionOfBlockedAppInItemList")
            appListAdapter.notifyItemChanged(positionOfBlockedAppInItemList)
            isPhoneNotiSettingsPageOpened = false
            positionOfBlockedAppInItemList = -1
        }

        // A new install/uninstall handler is set on the host manager on every resume.
        HostManagerInterface.getInstance().setNotiAppInstallUnInstallHandler(NotiAppInstallUnInstallHandler())
    }

    /**
     * Records the row and app data so the next onResume can call updateAppList for this app.
     */
    override fun onSecondPageOpened(appData: AppData, position: Int) {
        NSUILog.i(TAG, "onSecondPageOpened", "appName: ${appData.label} position: $position")
        isSecondPageOpened = true
        positionOfMultipleAppInstance = position
        appDataOfMultipleInstance = appData
    }

    /**
     * On non-Samsung devices, the notification access permission is checked on every start, so the
     * dialog is shown or dismissed after the user returns from settings. A remembered keyword is
     * then run through the same path as typing it.
     */
    override fun onStart() {
        super.onStart()
        NSUILog.i(TAG, "onStart", "Enter")
        if (!Utils.isSamsungDevice()) {
            context?.apply {
                if (!NotificationAccessPermissionUtil.hasNotificationAccessPermission(this)) {
                    showEnableMoreNotificationDialog()
                } else {
                    dismissEnableMoreNotificationDialog()
                }
            }
        }
        if (!TextUtils.isEmpty(rememberedKeyword)) {
            searchViewListener.onQueryTextChange(rememberedKeyword)
        }
    }

    /**
     * The menu provider is bound to the view lifecycle. The isAllAppsOn observer is bound to the
     * activity and is removed in onDestroy.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        NSUILog.i(TAG, "onViewCreated", "Enter")
        (requireActivity() as MenuHost).addMenuProvider(menuProvider, viewLifecycleOwner)
        viewModel.isAllAppsOn.observe(requireActivity(), isAllAppOnObserver)
    }

    /**
     * The voice result is set without submitting it, so onQueryTextChange filters the list but
     * onQueryTextSubmit does not run.
     */
    override fun onVoiceInputReceived(result: String?) {
        NSUILog.i(TAG, "onVoiceInputReceived", "result: $result")
        searchView?.apply { setQuery(result, false) }
    }
}
