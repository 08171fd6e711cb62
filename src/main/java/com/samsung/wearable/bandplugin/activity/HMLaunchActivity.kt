/*
 * Splash activity that reads the target device id and launch mode from its intent, shows the swipe
 * (1012) or switching (1006) splash layout, and then routes to the main info screen or the setup
 * wizard. onCreate stores the current device id and calls connectHostManager. That method runs
 * init at once if the host manager is available, or later from a one-shot connect callback. init
 * checks the setup wizard, EULA, firmware-update and paired-from-TUHM states to pick the next
 * activity, reusing this activity's own intent so its extras are forwarded, and then finishes.
 * onPause picks the transition animation by launch mode.
 */
package com.samsung.wearable.bandplugin.activity

import android.app.Activity
import android.content.Context
import android.content.pm.ActivityInfo
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout

import com.samsung.android.app.semOverridePendingTransition
import com.samsung.wearable.bandplugin.ConnectionManager
import com.samsung.wearable.bandplugin.HostManagerApplication
import com.samsung.wearable.bandplugin.HostManagerInterface
import com.samsung.wearable.bandplugin.R
import com.samsung.wearable.bandplugin.databinding.DeviceSwipeSplashActivityBinding
import com.samsung.wearable.bandplugin.databinding.DeviceSwitchingSplashActivityBinding
import com.samsung.wearable.bandplugin.maininfo.MainInfoActivity
import com.samsung.wearable.bandplugin.maininfo.drawer.devicebar.DeviceBar
import com.samsung.wearable.bandplugin.maininfo.util.HomeLog
import com.samsung.wearable.bandplugin.maininfo.util.MainInfoUIUtils
import com.samsung.wearable.bandplugin.maininfo.util.MainInfoUtils
import com.samsung.wearable.bandplugin.oobe.SetupWizardActivity
import com.samsung.wearable.bandplugin.oobe.utils.SetupWizardUtils
import com.samsung.wearable.bandplugin.util.HostManagerUtils
import com.samsung.wearable.hostmanager.oobe.entities.SWEulaState
import com.samsung.wearable.hostmanager.oobe.entities.SWInitState
import com.samsung.wearable.hostmanager.sharedlib.SharedCommonUtils
import com.samsung.wearable.hostmanager.framework.BaseHostManagerInterface

import settings.SettingsHelper

import app.dashboard.DashboardHelper

/**
 * This activity manages the splash screen.
 */
class HMLaunchActivity : Activity() {
    /**
     * Taken from the "device_address" extra, falling back to "deviceid" when that is absent.
     */
    private var mDeviceId: String? = null
    // 1012 shows the device swipe splash, 1006 the device switching splash
    private var mLaunchMode: Int = 1001

    /**
     * Only the binding that matches the launch mode is inflated; the other stays null, and its !!
     * getter below would throw if used.
     */
    private var _swipeBinding: DeviceSwipeSplashActivityBinding? = null
    private var _switchBinding: DeviceSwitchingSplashActivityBinding? = null

    private val swipeBinding get() = _swipeBinding!!
    private val switchBinding get() = _switchBinding!!


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        HostManagerUtils.setRequestedOrientation(this, ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)

        val deviceId = intent.getStringExtra("device_address")
        mDeviceId = deviceId ?: intent.getStringExtra("deviceid")
        // Defaults to 1001 when the extra is absent; any mode other than 1012 or 1006 sets no
        // content view.
        mLaunchMode = intent.getIntExtra("launch_mode", 1001)

        HomeLog.d(
            TAG, ("onCreate()::"
                    + "mDeviceId = " + mDeviceId
                    + " SDK version = " + Build.VERSION.SDK_INT
                    + " mLaunchMode = " + mLaunchMode
                    )
        )

        if (mLaunchMode == 1012) {
            _swipeBinding = DeviceSwipeSplashActivityBinding.inflate(layoutInflater)
            setContentView(swipeBinding.root)
        } else if (mLaunchMode == 1006) {
            _switchBinding = DeviceSwitchingSplashActivityBinding.inflate(layoutInflater)
            setContentView(switchBinding.root)
        }

        // A missing or empty id ends the activity without splash or connecting.
        if (mDeviceId?.isNotEmpty() == true) {
            // The splash is filled and the device id saved before connecting, so both are in place
            // while the connection is pending.
            initialSplashScreen()
            HostManagerUtils.setCurrentDeviceID(this, mDeviceId)

            connectHostManager()
        } else {
            finish()
        }
    }

    private fun connectHostManager() {
        if (BaseHostManagerInterface.getObject() != null && BaseHostManagerInterface.getObject().IsAvailable()) {
            HomeLog.d(TAG, "HostManager() is already connected")
            init()
        } else {
            HomeLog.d(TAG, "connect to HostManager()")

            // The callback clears itself before calling init, so a later connect event does not
            // run init again for this activity.
            HostManagerInterface.getInstance().connectCallback = BaseHostManagerInterface.ConnectCallback {
                HostManagerInterface.getInstance().connectCallback = null
                init()
            }
            HostManagerInterface.getInstance().init(HostManagerApplication.getAppContext().applicationContext)
        }
    }

    private fun init() {
        ConnectionManager.getInstance().init()

        // Reads the Secure setting "paired_from_tuhm_" plus the device id; when it is true, the
        // setup wizard is chosen even if setup is complete.
        val isPairedFromTUHM =
            Companion.isPairedFromTUHM(this, PREFIX_PAIRED_FORM_TUHM + mDeviceId)

        val setupWizardInitState =
            HostManagerInterface.getInstance().retrieveSetupWizardInitStatus(mDeviceId)

        val eulaState = HostManagerInterface.getInstance().retrieveEulaStatus(mDeviceId)

        // mDeviceId is non-empty here, because onCreate connects only when the id is not empty.
        val isFotaGoingOn =
            SetupWizardUtils.isFotaGoingon(getApplicationContext(), mDeviceId!!)

        val isSetupWizardCompleted = setupWizardInitState == SWInitState.Completed

        val isEulaAccepted = eulaState == SWEulaState.Accepted

        val isInitaitonAndEulaCompleted = isSetupWizardCompleted && isEulaAccepted

        HomeLog.d(
            "HMLaunchActivity", "init: " + mDeviceId + "," + isFotaGoingOn + "," +
                    isInitaitonAndEulaCompleted + "," +
                    setupWizardInitState + "," +
                    eulaState
        )

        // Main info is chosen when a firmware update is running or both setup wizard and EULA are
        // complete, unless the TUHM flag is set. Example: Completed, Accepted and flag false gives
        // main info; the same states with flag true give the setup wizard.
        val isIntentForMainInfoAcitivity = isFotaGoingOn || isInitaitonAndEulaCompleted
        if (isIntentForMainInfoAcitivity && !isPairedFromTUHM) {
            launchMainFragmentActivity()
        } else {
            val intent = getIntent()
            // setClass changes this activity's own intent, so startActivity(getIntent()) below
            // forwards the original extras, launch mode included, to the setup wizard.
            intent.setClass(this, SetupWizardActivity::class.java)

            // Resets the TUHM flag to "false", so the flag does not force the setup wizard again
            // on the next launch.
            updateSettingsDBValue(this, PREFIX_PAIRED_FORM_TUHM + mDeviceId, "false")

            startActivity(getIntent())
            finish()
        }
    }

    private fun initialSplashScreen() {
        // Default watch preview image and indicator for swiping, device name for switching
        if (mLaunchMode == 1012) {
            // Swipe mode shows a default preview image, one indicator dot per connected device and
            // a device bar built into splash_device_bar.
            swipeBinding.devicePreviewImage.setImageDrawable(
                MainInfoUIUtils.getDefaultPreviewImageInSplash(this, mDeviceId)
            )
            setIndicator()

            val deviceBarLayout = findViewById<View>(R.id.splash_device_bar) as ViewGroup
            DeviceBar(this, deviceBarLayout)
        } else if (mLaunchMode == 1006) {
            switchBinding.deviceNameText.text = MainInfoUtils.getBluetoothAliasName(this, mDeviceId)
        }
    }

    private fun launchMainFragmentActivity() {
        if (mLaunchMode == 1006 ||
            mLaunchMode == 1012) {

            // Both splash modes wait 200 ms on the main looper before starting main info; other
            // modes start it at once.
            val handler = Handler(Looper.getMainLooper())
            handler.postDelayed({ startMainInfoActivity() }, 200)
        } else {
            startMainInfoActivity()
        }
    }

    /**
     * Handles the Activity.onPause()
     */
    override fun onPause() {
        super.onPause()
        // Runs after the next activity has been started or finish has been called, so the
        // transition chosen here applies to that change.
        overrideTransitionAnimation()
    }

    private fun overrideTransitionAnimation() {
        // From Android S onward on Samsung devices the sem variant is used. Both branches fade for
        // modes 1006 and 1012 and use no animation (0, 0) for any other mode.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && SharedCommonUtils.isSamsungDevice()) {
            if (mLaunchMode == 1006 ||
                mLaunchMode == 1012) {
                semOverridePendingTransition(
                    R.anim.plugin_switching_fade_in,
                    R.anim.plugin_switching_fade_out
                )
            } else {
                semOverridePendingTransition(0, 0)
            }
        } else {
            if (mLaunchMode == 1006 ||
                mLaunchMode == 1012) {
                overridePendingTransition(
                    R.anim.plugin_switching_fade_in,
                    R.anim.plugin_switching_fade_out
                )
            } else {
                overridePendingTransition(0, 0)
            }
        }
    }

    private fun addDotImageView(index: Int): ImageView {
        HomeLog.d(
            TAG,
            "Indicator show :: Add Dot Image View Index>> $index"
        )
        val image = ImageView(this)

        // Each dot is a square of the dot-size dimension, with the lr margin applied on the left
        // and right only.
        val iconSize = resources.getDimensionPixelSize(R.dimen.main_viewpager_indicator_dot_size)
        val margins =
            resources.getDimensionPixelSize(R.dimen.main_viewpager_indicator_dot_lr_margin)
        val dotlayoutParams = LinearLayout.LayoutParams(iconSize, iconSize)
        dotlayoutParams.setMargins(margins, 0, margins, 0)
        image.layoutParams = dotlayoutParams

        image.setBackgroundResource(R.drawable.main_header_indicator_circle)

        // setIndicator adds dots with indices 0 to n-1 in order, so each dot lands at the end and
        // the list order is kept.
        swipeBinding.splashSwipeIndicator.addView(image, index)
        return image
    }

    private fun setIndicator() {
        val dashboard: DashboardHelper = DashboardHelper()
        val devices =
            ArrayList(dashboard.getConnectedDeviceInfoList(this, mDeviceId!!))

        // Only the dot at this watch's position is selected; with three devices and index 1 the
        // dots read unselected, selected, unselected.
        val index = MainInfoUtils.getWatchPositionInList(devices, mDeviceId!!)

        for (i in devices.indices) addDotImageView(i).isSelected =
            (i == index)
    }

    private fun startMainInfoActivity() {
        val intent = getIntent()
        // Retargets the incoming intent so its extras, launch mode included, reach
        // MainInfoActivity.
        intent.setClass(this, MainInfoActivity::class.java)
        startActivity(getIntent())
        finish()
    }

    private fun updateSettingsDBValue(context: Context?, key: String?, value: String?) {
        if (context != null) {
            // Nothing is written when context is null.
            SettingsHelper.Secure.putString(context.contentResolver, key, value)
        }
    }


    companion object {
        private const val TAG = "HMLaunchActivity"

        private const val IS_FIRST_LAUNCH = "is_launched_plugin"
        private const val PREFIX_PAIRED_FORM_TUHM = "paired_from_tuhm_"

        private const val IS_FIRST_LAUNCH_KEY = "is_first_launch"

        private const val ACTION_GEAR_DISCONNECTED: String =
            "com.samsung.android.hostmanager.action.GEAR_DEVICE_DISCONNECTED"

        /**
         * Returns true only when the Secure setting holds text that toBoolean reads as true, i.e.
         * "true" in any letter case. A missing key comes back as the "empty" default and leaves
         * the result false, as does a null context.
         */
        fun isPairedFromTUHM(context: Context?, keyField: String): Boolean {
            var returnValue = false
            val wrongValue = "empty"

            if (context != null) {
                var settingValue =
                    SettingsHelper.Secure.getString(context.contentResolver, keyField, wrongValue)
                if (settingValue != wrongValue) {
                    try {
                        returnValue = settingValue.toBoolean()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                HomeLog.d(
                    TAG,
                    "isPairedFromTUHM() settingValue : $settingValue"
                )
            } else {
                HomeLog.d(
                    TAG,
                    "isPairedFromTUHM() context is null .. return false"
                )
            }

            return returnValue
        }
    }
}
