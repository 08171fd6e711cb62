/*
 * The main watch screen. onCreate inflates one root binding, pulls out its four included card
 * bindings and builds four area views that share one map keyed by MainViewClass id. A
 * MainInfoController is given that same map. The activity forwards each lifecycle step to every
 * view in the map and to the controller, and it fades the expanded header and toolbar title as the
 * app bar collapses. On every resume it checks that the watch is still bonded and otherwise sends
 * the user to the new-device flow. When the controller reports another address, the views and
 * controller are rebuilt and brought up to the current lifecycle state.
 */
package com.samsung.wearable.bandplugin.maininfo

import android.app.Activity
import android.content.ComponentCallbacks2
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.Lifecycle
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.appbar.seslIsCollapsed
import com.samsung.wearable.bandplugin.ConnectionManager
import com.samsung.wearable.bandplugin.R
import com.samsung.wearable.bandplugin.activity.ActivityStackManager
import com.samsung.wearable.bandplugin.activity.connection.ConnectionSwitchManager
import com.samsung.wearable.bandplugin.activity.connection.PluginConnectionListener
import com.samsung.wearable.bandplugin.activity.setting.ApplicationUpdateSubscriber
import com.samsung.wearable.bandplugin.databinding.ActivityMainInfoBinding
import com.samsung.wearable.bandplugin.databinding.CustomizationAreaLayoutBinding
import com.samsung.wearable.bandplugin.databinding.MainInfoExpandedLayoutBinding
import com.samsung.wearable.bandplugin.databinding.MainInfoToolbarLayoutBinding
import com.samsung.wearable.bandplugin.databinding.SettingsCardLayoutBinding
import com.samsung.wearable.bandplugin.maininfo.drawer.devicebar.DeviceBar
import com.samsung.wearable.bandplugin.maininfo.util.HomeLog
import com.samsung.wearable.bandplugin.maininfo.util.MainInfoUIUtils
import com.samsung.wearable.bandplugin.maininfo.util.MainInfoUtils
import com.samsung.wearable.bandplugin.maininfo.util.RemoveTaskMonitor
import com.samsung.wearable.bandplugin.maininfo.view.customization.view.CustomizationAreaView
import com.samsung.wearable.bandplugin.maininfo.view.header.view.MainHeaderView
import com.samsung.wearable.bandplugin.maininfo.view.inlinecue.InlineCueAreaUtil
import com.samsung.wearable.bandplugin.maininfo.view.inlinecue.view.InlineCueAreaView
import com.samsung.wearable.bandplugin.maininfo.view.settings.view.SettingsAreaView
import com.samsung.wearable.bandplugin.oobe.utils.PrivacyNoticeInfoUtil
import com.samsung.wearable.bandplugin.searchable.utils.handleSearchActivityIntent
import com.samsung.wearable.bandplugin.util.FindMyBandUtils
import com.samsung.wearable.bandplugin.util.PermissionResultCallback
import com.samsung.wearable.bandplugin.util.RuntimePermissionHelper
import com.samsung.wearable.bandplugin.util.tUHMUtilities
import dagger.hilt.android.AndroidEntryPoint
import kotlin.math.abs

@AndroidEntryPoint
class MainInfoActivity : Hilt_MainInfoActivity() {
    private val TAG: String = MainInfoActivity::class.java.simpleName
    private var mContext: Context? = null
    private var mBtAddress: String? = null
    private lateinit var mAppBarLayout: AppBarLayout
    private var mDeviceBarView: DeviceBar? = null
    /**
     * Holds one view per MainViewClass id, so a second put with the same id replaces the first.
     * The controller gets this same instance. onDestroy sets it to null so the ?.let loops in
     * later callbacks do nothing.
     */
    private var mMainInfoAreaViewList: HashMap<Int, MainInfoAreaContract.IView>? = HashMap()
    private var mMainInfoController: MainInfoController? = null
    /**
     * Set by regenerateApplication from handleSearchActivityIntent on each resume and cleared at
     * the start of each onResume. While true, the next onPause calls finishAffinity and closes
     * every activity of this task affinity.
     */
    private var flagIsFindMyWatch: Boolean = false
    private lateinit var _binding: ActivityMainInfoBinding
    val mainBinding get() = _binding

    private lateinit var _toolbarBinding: MainInfoToolbarLayoutBinding
    val toolbarBinding get() = _toolbarBinding

    private lateinit var _customBinding: CustomizationAreaLayoutBinding
    val customBinding get() = _customBinding

    private lateinit var _expandedBinding: MainInfoExpandedLayoutBinding
    val expandedBinding get() = _expandedBinding

    private lateinit var _settingBinding: SettingsCardLayoutBinding
    val settingBinding get() = _settingBinding

    /**
     * Built during construction, before onCreate runs. Its callback only logs the outcome.
     */
    private val permissionHelper = RuntimePermissionHelper(this, PermissionHelperCallback())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        HomeLog.i(TAG, "onCreate() starts...")
        _binding = ActivityMainInfoBinding.inflate(layoutInflater)
        // The four included-card bindings must be assigned before initialize, because the views
        // and the update listener read them through the public getters.
        _expandedBinding = mainBinding.mainInfoExpanded
        _toolbarBinding = mainBinding.mainInfoToolbar
        _customBinding = mainBinding.customArea
        _settingBinding = mainBinding.settingArea
        setContentView(mainBinding.root)
        mContext = this

        // Runs after setContentView, since initScreenDesign looks up app_bar and other views by
        // id.
        initialize()

        // Start the service that observes the task being removed
        val intent = Intent(this, RemoveTaskMonitor::class.java)
        startService(intent)
    }

    override fun onDestroy() {
        HomeLog.i(TAG, "onDestroy() starts...")
        super.onDestroy()
        // Teardown order: the dialog and connection helpers are released, then the offset listener
        // is removed, then every view is destroyed and the map cleared, then the controller is
        // destroyed. After that the references are nulled.
        mMainInfoController?.dismissLegalInfoAgreeDialog()
        ConnectionSwitchManager.release(this)
        PluginConnectionListener.release()
        mAppBarLayout.removeOnOffsetChangedListener(mOffsetChangedListener)
        mMainInfoAreaViewList?.let {
            for (view in it.values) {
                view.onDestroy()
            }
            it.clear()
        }
        // The controller was created by initViewClass during onCreate, so it is expected to exist
        // here.
        mMainInfoController!!.onDestroy()

        mMainInfoAreaViewList = null
        mMainInfoController = null
        mDeviceBarView?.destroy()
        mDeviceBarView = null
        ApplicationUpdateSubscriber.getInstance().destroy(this)
    }

    override fun onStart() {
        HomeLog.i(TAG, "onStart()")
        super.onStart()
        // Views get onStart only after the framework's onStart has run.
        mMainInfoAreaViewList?.let {
            for (view in it.values) {
                view.onStart()
            }
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        HomeLog.i(TAG, "onNewIntent")
        // The new intent is first passed to showOnPhoneActivity with the current address, then
        // handed to the controller.
        MainInfoUtils.showOnPhoneActivity(this, mBtAddress, intent)
        mMainInfoController!!.onNewIntent(intent)
    }

    override fun onPause() {
        HomeLog.i(TAG, "onPause() starts..")
        super.onPause()
        mMainInfoAreaViewList?.let {
            for (view in it.values) {
                view.onPause()
            }
        }
        if (flagIsFindMyWatch) {
            HomeLog.i(TAG, "flagIsFindMyWatch: " + flagIsFindMyWatch)
            finishAffinity()
        }
        mDeviceBarView?.pause()
    }

    override fun onResume() {
        super.onResume()
        HomeLog.d(TAG, "onResume() :: device id ($mBtAddress), ")

        // Cleared before regenerateApplication recomputes it, so only the intent seen on this
        // resume can trigger finishAffinity in the next pause.
        flagIsFindMyWatch = false
        mMainInfoController!!.onResume()
        mMainInfoAreaViewList?.let {
            for (view in it.values) {
                view.onResume()
            }
        }
        // Runs after the views resume. It may leave this screen for the new-device flow when the
        // watch is no longer bonded.
        regenerateApplication()
        mDeviceBarView?.resume()
    }

    private fun initialize() {
        HomeLog.i(TAG, "initialize()")
        // Order matters. The address is resolved first because initAfterOOBE and the view
        // constructors read it. initViewClass creates the controller that is used on the line
        // after initScreenDesign. initScreenDesign sets the lateinit mAppBarLayout.
        initBTAddress()
        checkLaunchMode()
        initViewClass()
        initScreenDesign()
        mMainInfoController!!.initialize()
        initCompanionApp()
        permissionHelper.checkForPermissionNeedToGuide(true)
    }

    private fun initBTAddress() {
        // Precedence is the "device_address" extra, then "deviceid", then any address already
        // held, then the active watch id from PluginConnectionListener. For example, an intent
        // carrying both extras yields the "device_address" value.
        mBtAddress = if (intent != null && intent.hasExtra("device_address")) {
            intent?.getStringExtra("device_address")
        } else if (intent != null && intent.hasExtra("deviceid")) {
            intent?.getStringExtra("deviceid")
        } else {
            mBtAddress ?: PluginConnectionListener.getActivateWatchDeviceId()
        }

        HomeLog.i(TAG, "initialize :: initBTAddress >> $mBtAddress")
    }

    private fun checkLaunchMode() {
        HomeLog.i(TAG, "initialize :: checkLaunchMode()")
        // The flag is read once and then removed, so a later check of this same intent no longer
        // finds it.
        if (intent != null && intent.hasExtra("is_oobe")) {
            val isOOBE: Boolean = intent.getBooleanExtra("is_oobe", false)
            if (isOOBE) {
                initAfterOOBE()
            }
            intent.removeExtra("is_oobe")
        }
    }

    private fun regenerateApplication() {
        HomeLog.d(TAG, "regenerateApplication()")
        checkPairedWatch()

        // Overwrites any value checkPairedWatch just set, so the flag reflects this second
        // handleSearchActivityIntent call.
        flagIsFindMyWatch = handleSearchActivityIntent(this, mBtAddress)
        MainInfoUIUtils.checkNotificationPermission(this)
    }

    private fun checkPairedWatch() {
        // With no address nothing is checked. The return inside let exits checkPairedWatch
        // entirely when the device is bonded.
        mBtAddress?.let {
            try {
                if (MainInfoUtils.isDevicePaired(it)) {
                    return
                }
                flagIsFindMyWatch = handleSearchActivityIntent(this, it)

                HomeLog.e(TAG, "mBTAddress($mBtAddress) is not bonded")
                // For an unbonded address it opens the new-device activity with a right-to-left
                // transition, finishes every activity tracked by ActivityStackManager and removes
                // this package's task history.
                tUHMUtilities.startNewDeviceActivity(this, ConnectionManager.getInstance().connectionStatus)
                overridePendingTransition(R.anim.activity_right_to_left_in, R.anim.activity_right_to_left_out)
                ActivityStackManager.getInstance().finishAllActivity()
                ActivityStackManager.getInstance().removeTaskHistory(this, packageName)
            } catch (e: SecurityException) {
                e.printStackTrace()
            }
        }
    }

    private fun initAfterOOBE() {
        HomeLog.i(TAG, "initialize :: initAfterOOBE()")
        mContext?.let {
            // The inline card flag is set only when Samsung Find is installed and an address is
            // known.
            if (FindMyBandUtils.isSamsungFindInstalled(it) && !mBtAddress.isNullOrEmpty()) {
                FindMyBandUtils.setInlineCardCanShowState(it, mBtAddress!!, true)
            }
        }
    }

    private fun initScreenDesign() {
        HomeLog.i(TAG, "initialize :: initScreenDesign()")
        mAppBarLayout = findViewById(R.id.app_bar)
        // The same listener instance is removed in onDestroy.
        mAppBarLayout.addOnOffsetChangedListener(mOffsetChangedListener)

        val viewGroup = findViewById<ViewGroup>(R.id.frame_device_bar)
        mDeviceBarView = DeviceBar(this, viewGroup)

        val mainMenuScrollView = findViewById<NestedScrollView>(R.id.whole_main_layout)
        // Each scroll of the main list passes the new and old Y positions to the device bar, which
        // was created just above.
        mainMenuScrollView.setOnScrollChangeListener { _, _, scrollY, _, oldScrollY ->
            HomeLog.d(TAG, "mMainMenuScrollView  scrolly: $scrollY, oldScrollY: $oldScrollY ")
            mDeviceBarView!!.onListScrolled(scrollY, oldScrollY)
        }
        MainInfoUIUtils.resizeMainHeaderArea(this, R.dimen.main_info_expanded_area_height)
    }

    private fun initCompanionApp() {
        mMainInfoController?.checkForLegalDocUpdate()
        PrivacyNoticeInfoUtil.updatePrivacyNotice()
    }

    private fun initViewClass() {
        // Called from initialize and from updateBTAddress after the map has been cleared. It
        // relies on the map not having been nulled by onDestroy.
        mMainInfoAreaViewList!!.let {
            it[MainInfoAreaContract.MainViewClass.INLINE_CUE.id] = InlineCueAreaView(mBtAddress, this)
            it[MainInfoAreaContract.MainViewClass.CUSTOMIZATION.id] = CustomizationAreaView()
            it[MainInfoAreaContract.MainViewClass.SETTING.id] = SettingsAreaView(mBtAddress)
            it[MainInfoAreaContract.MainViewClass.HEADER.id] = MainHeaderView(mBtAddress)
            // Every view gets onCreate with the shared update listener before the header receives
            // the root binding.
            it.values.forEach { view -> view.onCreate(this, mViewUpdateListener) }

            val headerView = it[MainInfoAreaContract.MainViewClass.HEADER.id] as MainHeaderView
            headerView.setContentBinding(mainBinding)

            // Each call builds a new controller that replaces the previous one and receives the
            // same map instance.
            mMainInfoController = MainInfoController(
                this, mBtAddress, mControllerCallback, it
            )
        }
    }

    /**
     * The main screen only guides the user to the permissions the app needs; each result is logged.
     */
    private inner class PermissionHelperCallback : PermissionResultCallback {
        override fun permissionGranted(requestCode: Int) {
            HomeLog.i(TAG, "permissionGranted: $requestCode")
        }

        override fun partialPermissionGranted(requestCode: Int, grantedPermissions: ArrayList<String>) {
            HomeLog.i(TAG, "partialPermissionGranted: $requestCode $grantedPermissions")
        }

        override fun permissionDenied(requestCode: Int) {
            HomeLog.i(TAG, "permissionDenied: $requestCode")
        }

        override fun neverAskAgain(requestCode: Int) {
            HomeLog.i(TAG, "neverAskAgain: $requestCode")
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>,
                                            grantResults: IntArray) {
        HomeLog.e(TAG, "onRequestPermissionsResult() **")
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // The result goes to the permission helper first and then to the controller, if one
        // exists.
        permissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults)
        mMainInfoController?.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    /**
     * Created with the activity, so it already exists when initScreenDesign registers it. It runs
     * on every app bar offset change and ignores the offset argument, measuring the bar's top
     * position instead.
     */
    private val mOffsetChangedListener = AppBarLayout.OnOffsetChangedListener { _, verticalOffset ->
        val rect = Rect()
        mAppBarLayout.getWindowVisibleDisplayFrame(rect)
        // The bar's top goes negative as it scrolls up, so abs gives the distance already
        // collapsed in pixels.
        val abs = abs(mAppBarLayout.top)
        val collapsingAppBar = findViewById<CollapsingToolbarLayout>(R.id.collapsing_app_bar)

        // Fade the expanded content out while the app bar collapses
        val alphaInterval = 0.17999999f * collapsingAppBar.height
        // For example, a collapsing height of 1000 gives an interval of 180. At 90 px scrolled,
        // alpha is 255 - (100/180)*90 = 205, about 0.80 opacity. At about 459 px it reaches 0.
        var newAlpha = (255f - ((100 / alphaInterval) * (abs - 0)))
        if (newAlpha < 0) {
            newAlpha = 0f
        } else if (newAlpha > 255) {
            newAlpha = 255f
        }

        // Falls back to 0 when resources are null, which makes any positive bottom pass the check
        // below.
        val mainMenuToolbar = resources?.getDimensionPixelSize(R.dimen.sesl_action_bar_height_with_padding)?.toFloat() ?: 0f
        // The content is shown only while the app bar's bottom edge is below the toolbar height
        // and the bar is not collapsed. Otherwise the expanded content is forced to alpha 0.
        val showToolbarMenu = mAppBarLayout?.bottom!! > mainMenuToolbar.toInt() && !mAppBarLayout.seslIsCollapsed()

        val hideContent = !showToolbarMenu

        if (hideContent) {
            mainBinding.mainInfoExpandedContentLayout.alpha = 0f
        } else {
            mainBinding.mainInfoExpandedContentLayout.alpha = newAlpha / 255f
        }

        // Fade the toolbar title in once the app bar has scrolled past 35% of its height
        var alphaTitleValue = 255.0
        if (!hideContent) {
            val initialMovementToTitle = 0.35f * mAppBarLayout!!.height
            // Example: with a bar height of 1000 the title starts fading in after 350 px scrolled.
            // At 530 px, (150/180)*180 = 150, giving about 0.59 opacity. It is clamped to 0 to
            // 255.
            alphaTitleValue = ((150f / alphaInterval) * (abs.toFloat() - initialMovementToTitle)).toDouble()

            if (alphaTitleValue < 0) {
                alphaTitleValue = 0.0
            } else if (alphaTitleValue > 255) {
                alphaTitleValue = 255.0
            }
        }

        toolbarBinding.watchDeviceTitle.alpha = alphaTitleValue.toFloat() / 255f
    }

    private val mControllerCallback = object : MainInfoAreaContract.IMainInfoControllerCallback {
        // Tears down every view and the controller, then rebuilds them for the new address.
        // Lifecycle steps are replayed to match the current state: a RESUMED activity gets both
        // onStart and onResume, while a CREATED one gets neither.
        override fun updateBTAddress(btAddress: String?) {
            mMainInfoAreaViewList?.let {
                for (view in it.values) {
                    view.onDestroy()
                }
                it.clear()
            }
            mMainInfoController?.onDestroy()
            mBtAddress = btAddress
            initViewClass()
            mMainInfoController?.initialize()
            if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
                mMainInfoAreaViewList?.values?.forEach { it.onStart() }
            }
            if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                mMainInfoController?.onResume()
                mMainInfoAreaViewList?.values?.forEach { it.onResume() }
            }
        }

        override fun onBindService() {
            HomeLog.d(TAG, "mControllerCallback :: onBindService()")
            // mContext is this activity, set in onCreate, so the casts succeed once onCreate has
            // run.
            InlineCueAreaUtil.initInlineCue(mContext as MainInfoActivity, mBtAddress)
            MainInfoUtils.showOnPhoneActivity(mContext as MainInfoActivity, mBtAddress,
                (mContext as MainInfoActivity).intent, true)
        }
    }

    private val mViewUpdateListener = object : MainInfoAreaContract.IViewContentsUpdateListener {
        // Hides the real content of the three cards and shows their swipe placeholders. It also
        // hides the inline cue list.
        override fun startSwipeAnimation() {
            expandedBinding.run {
                mainInfoExpandedChildLayout.visibility = View.GONE
                deviceSwipeExpended.visibility = View.VISIBLE
            }

            customBinding.run {
                // This binding field is nullable, so the safe call skips it when the view is
                // missing from the inflated layout.
                mainInfoCustomChildLayout?.visibility = View.GONE
                deviceSwipeCustom.visibility = View.VISIBLE
            }

            settingBinding.run {
                mainInfoSettingsChildLayout.visibility = View.GONE
                deviceSwipeSettings.visibility = View.VISIBLE
            }

            mainBinding.inlineCueRecyclerview.visibility = View.GONE
        }

        // Restores the three cards but does not change the inline cue list's visibility.
        override fun stopSwipeAnimation() {
            expandedBinding.run {
                mainInfoExpandedChildLayout.visibility = View.VISIBLE
                deviceSwipeExpended.visibility = View.GONE
            }

            customBinding.run {
                mainInfoCustomChildLayout?.visibility = View.VISIBLE
                deviceSwipeCustom.visibility = View.GONE
            }

            settingBinding.run {
                mainInfoSettingsChildLayout.visibility = View.VISIBLE
                deviceSwipeSettings.visibility = View.GONE
            }
        }

        // Only UPDATE_WATCH_IMAGE is handled; it passes the result to the customization view taken
        // from the map. Every other status is ignored.
        override fun updateWatchFace(category: MainInfoAreaContract.WatchFaceStatus, isSuccess: Boolean) {
            when (category) {
                MainInfoAreaContract.WatchFaceStatus.UPDATE_WATCH_IMAGE -> {
                    (mMainInfoAreaViewList!![MainInfoAreaContract.MainViewClass.CUSTOMIZATION.id] as CustomizationAreaView)
                        .onIdealWatchFaceResponse(isSuccess)
                }

                else -> {}
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        HomeLog.i(TAG, "onActivityResult() requestCode : $requestCode resultCode : $resultCode ")
        when (requestCode) {
            // The log labels this code as age verification. On RESULT_OK the account id preference
            // is stored for the current address, if one is set. Any other result closes the
            // screen. Other request codes are ignored.
            999 -> {
                HomeLog.i(TAG, "onActivityResult() REQUEST_CODE_VERIFY_AGE, resultCode : $resultCode")
                if (Activity.RESULT_OK == resultCode) {
                    mBtAddress?.let {
                        MainInfoUtils.updatePrefSamsungAccountId(this, it)
                    }
                } else {
                    finish()
                }
            }
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        HomeLog.w(TAG, "onConfigurationChanged()")
        // The extended app bar is set up again on every configuration change. The device bar's
        // smart tips are refreshed only in multi-window mode.
        MainInfoUIUtils.setExtendedAppBarEnabled(this)
        if (isInMultiWindowMode) {
            mDeviceBarView?.updateSmartTips()
        }
    }

    override fun onTrimMemory(level: Int) {
        super.onTrimMemory(level)
        // Only the UI-hidden level is logged; every level is still passed to super first.
        if (level == ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN) {
            HomeLog.i(TAG, "onTrimMemory() - level : $level")
        }
    }

}
