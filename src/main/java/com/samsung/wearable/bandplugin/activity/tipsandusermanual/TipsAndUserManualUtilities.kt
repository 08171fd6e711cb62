/*
 * Gathers the entry points of the tips and user manual screens: it opens the tips fragment inside
 * the second-level fragment host, picks title strings by One UI version, and builds the list of
 * tip cards. The fragment is opened either through Navigator or through an explicit intent. For
 * the user manual it checks connectivity, asks HostManagerInterface for the current device's model
 * number, and opens a region-specific web page in a browser; with no connectivity it shows a
 * dialog instead. The health-feature helpers compare an installed version code with a feature's
 * minimum and launch that feature, and both catch any exception. The object keeps no state between
 * calls.
 */
package com.samsung.wearable.bandplugin.activity.tipsandusermanual

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import com.samsung.wearable.bandplugin.HostManagerInterface
import com.samsung.wearable.bandplugin.constant.GlobalConst
import com.samsung.wearable.bandplugin.R
import com.samsung.wearable.bandplugin.activity.HMSecondFragmentActivity
import com.samsung.wearable.bandplugin.activity.Navigator
import com.samsung.wearable.bandplugin.activity.tipsandusermanual.TipsFragmentItems.GET_HELP_IN_AN_EMERGENCY
import com.samsung.wearable.bandplugin.activity.tipsandusermanual.TipsFragmentItems.TRACK_YOUR_DAILY_ACTIVITY
import com.samsung.wearable.bandplugin.activity.tipsandusermanual.TipsFragmentItems.UNDERSTAND_YOUR_SLEEP_FOR_BETTER_REST
import com.samsung.wearable.bandplugin.activity.wearablesettings.Utilities
import com.samsung.wearable.bandplugin.commonui.CommonDialog
import com.samsung.wearable.bandplugin.util.HealthConnectivityLaunch
import com.samsung.wearable.bandplugin.util.HostManagerUtils
import com.samsung.wearable.bandplugin.util.Log
import com.samsung.wearable.bandplugin.util.SALogUtil
import com.samsung.wearable.hostmanager.sharedlib.OneUIVersions
import com.samsung.wearable.hostmanager.sharedlib.SharedCommonUtils
import com.samsung.wearable.hostmanager.utils.CommonUtils
import java.util.ArrayList

object TipsAndUserManualUtilities {
    private const val TAG = "TipsAndUserManualUtil"

    /**
     * Opens TipsAndUserManualMainFragment through Navigator and fills the launch intent in the
     * callback. The intent may be null there, so each put is guarded. The device id extra comes
     * from the caller when one is given, otherwise from the current device, and is left out when
     * neither exists. Example: deviceId = null and no current device gives an intent that carries
     * only tips_from_oobe.
     */
    fun showTipsAndUserManualPage(context: Context, fromOOBE: Boolean, deviceId: String? = null) {
        Log.i(TAG, "showTipsAndUserManualPage")
        SALogUtil.insertSALog("MAIN001", "MAIN0007", "Tips and user manual")
        Navigator.startSecondLvlFragment(context, TipsAndUserManualMainFragment::class.java)
        { it?.putExtra("tips_from_oobe", fromOOBE)
            if (deviceId == null) {
            val currentDeviceID = HostManagerUtils.getCurrentDeviceID(context)
            if (currentDeviceID != null && it != null) {
                it.putExtra("tips_device_id", currentDeviceID)
            }
        } else {
            if (it != null) {
                it.putExtra("tips_device_id",deviceId)
            }
        }
        }
    }

    /**
     * One UI versions older than 6.1 keep the original menu title string; 6.1 and later get the
     * _oneui_61 variant.
     */
    fun getTipsMenuTitleResource(): Int =
        if (SharedCommonUtils.isLessThanOneUiVersion(OneUIVersions.VERSION_6_1)) {
                R.string.tips_user_manual_title
        } else
            R.string.tips_user_manual_title_oneui_61
    /**
     * Uses the same version split as the menu title, applied to the tips page title.
     */
    fun getTipsPageTitleResource(): Int =
        if (SharedCommonUtils.isLessThanOneUiVersion(OneUIVersions.VERSION_6_1)) {
                R.string.tips_title
        } else
            R.string.tips_title_oneui_61

    /**
     * Every current tip is reported as supported, so context and deviceId do not affect the
     * result. The when is exhaustive over TipsFragmentItems, so a new entry there needs a branch
     * here before the code compiles.
     */
    fun isTipsPageSupported(context: Context, tip: TipsFragmentItems, deviceId: String): Boolean {
        return when (tip) {
            GET_HELP_IN_AN_EMERGENCY -> {
                Log.i(TAG, "isTipsPageSupported() ${tip.name} : true")
                true
            }
            TRACK_YOUR_DAILY_ACTIVITY -> {
                Log.i(TAG, "isTipsPageSupported() ${tip.name} : true")
                true
            }
            UNDERSTAND_YOUR_SLEEP_FOR_BETTER_REST -> {
                Log.i(TAG, "isTipsPageSupported() ${tip.name} : true")
                true
            }
        }
    }

    /**
     * Compares the version code reported by HealthConnectivityLaunch with the feature's
     * mSupportedVersion, and an equal value counts as supported. Example: installed 500 against a
     * minimum of 500 gives true, and 499 gives false. Any exception from the lookup is logged and
     * turns into false, so false covers both "too old" and "could not be checked".
     */
    fun isSHealthFeatureSupported(context: Context, feature: HealthConnectivityLaunch.SHealthFeatures): Boolean {
        Log.i(TAG, "isSHealthFeatureSupported feature : ${feature.name}")

        return try {
            val isSupported =
                    HealthConnectivityLaunch.getSHealthVersionCode(context) >= feature.mSupportedVersion
            Log.i(TAG, "isSHealthFeatureSupported() supported : $isSupported")
            isSupported
        } catch (e: Exception) {
            Log.i(TAG, "isSHealthFeatureSupported() error ${e.localizedMessage}")
            e.printStackTrace()
            false
        }
    }

    /**
     * Launch failures are only logged, so the caller gets no signal when the page does not open.
     */
    fun launchSHealthPage(context: Context, feature: HealthConnectivityLaunch.SHealthFeatures) {
        Log.i(TAG, "launchSHealthPage feature : ${feature.name}")
        try {
            HealthConnectivityLaunch.launchSHealthFeature(context, feature)
        } catch (e: Exception) {
            Log.i(TAG, "launchSHealthPage() error ${e.localizedMessage}")
            e.printStackTrace()
        }
    }

    /**
     * Builds an explicit intent for HMSecondFragmentActivity and names the fragment to show in the
     * "class" extra, without going through Navigator.
     */
    fun openTipsAndUserManualPage(context: Context, deviceId: String) {
        Log.i(TAG, "openTipsAndUserManualPage  $deviceId")

        val launchIntent = Intent()
        launchIntent.setClassName(context.packageName, HMSecondFragmentActivity::class.java.name)

        launchIntent.putExtra(
            "class",
            TipsAndUserManualMainFragment::class.java.name
        )
        // An empty id adds no extra. This path uses the key device_address, while
        // showTipsAndUserManualPage uses tips_device_id.
        if (deviceId.isNotEmpty()) {
            launchIntent.putExtra("device_address", deviceId)
        }

        // Android requires FLAG_ACTIVITY_NEW_TASK to start an activity from a non-activity
        // context. NO_USER_ACTION suppresses the user-leave hint on the activity being covered.
        launchIntent.flags =
            Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_NO_USER_ACTION
        // A failed start is printed and otherwise ignored.
        try {
            context.startActivity(launchIntent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Shown only by startUserManual when connectivity is off. The dialog is created first, then
     * given its title, colors, message and OK listener, and shown last.
     */
    private fun showNoNetworkConnectedDialog(context: Context) {
        val dialog =
            CommonDialog(
                context,
                1,
                7,
                1
            )
        dialog.createDialog()
        dialog.setTitle(context.getString(R.string.ss_no_network_connection))

        // The message string differs for phones that HostManagerUtils classifies as China phones.
        val dialog_msg = if (HostManagerUtils.isChinaPhoneByGoogleLogic(context)) {
            context.getString(R.string.ss_mobile_data_is_disabled)
        } else context.getString(R.string.ss_mobile_data_is_disabled2)
        dialog.setColorToCancelSaveAndMessageBtn(
            context.getColor(R.color.tips_dialog_button_color),
            context.getColor(R.color.tips_dialog_text_color)
        )
        dialog.setMessage(dialog_msg)
        // The OK button both dismisses and cancels the dialog.
        dialog.setOkBtnListener { dialog.dismiss(); dialog.cancel() }
        dialog.show()
    }

    /**
     * Opens the online manual for the current device in a browser when CommonUtils reports
     * connectivity, and otherwise shows the no-network dialog.
     */
    fun startUserManual(context: Context) {
        Log.i(TAG, "startUserManual")

        if (CommonUtils.getConnectivityStatus(context)) {
            val deviceId = HostManagerUtils.getCurrentDeviceID(context)
            // 2 requests the model number of the device
            val deviceModelNumber =
                HostManagerInterface.getInstance().getInfo(GlobalConst.GET_MODEL_NUMBER, deviceId)

            Log.i(TAG, "device Id : $deviceId")
            Log.i(TAG, "model number $deviceModelNumber")

            // The path is chosen by region in this order: US models, then Canada models, then
            // everything else, with the model number inserted as a path segment. Example: a US
            // model with model number X gets the modus path ending in /X/nos. A null or empty
            // model number falls back to the generic manual root.
            val manual = if (!TextUtils.isEmpty(deviceModelNumber)) {
                if (Utilities.isUSModel()) "http://www.vendor.example/m-manual/modus/$deviceModelNumber/nos"
                else if (Utilities.isCanadaModel()) "http://www.vendor.example/m-manual/modca/$deviceModelNumber/nos"
                else "http://www.vendor.example/m-manual/mod/$deviceModelNumber/nos"
            } else {
                Log.i(TAG, "startUserManual: deviceModelNumber is null or empty")
                "http://www.vendor.example/m-manual/mod/"
            }
            Log.i(TAG, "URL : $manual")
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(manual))
            // The usage log is written before startActivity, so it is recorded even when no
            // browser can handle the intent. In that case ActivityNotFoundException is only logged
            // with the no-browser text, and nothing is shown to the user.
            try {
                SALogUtil.insertSALog("TM001", "TM0108", "User manual")
                context.startActivity(intent)
                Log.i(TAG, "Online manual displayed in browser")
            } catch (ex: ActivityNotFoundException) {
                Log.i(TAG, context.resources.getString(R.string.no_browser_apps))
            }
        } else {
            showNoNetworkConnectedDialog(context)
        }
    }

    /**
     * Returns the tips in a fixed order, and each one is added only when isTipsPageSupported
     * allows it. With all three supported, the list is emergency, daily activity, sleep. fromOOBE
     * does not change the result.
     */
    fun createTipsAdapter(
        context: Context,
        fromOOBE: Boolean,
        deviceId: String
    ): ArrayList<TipsFragmentItems> {
        val itemList = ArrayList<TipsFragmentItems>()

        if (isTipsPageSupported(context, GET_HELP_IN_AN_EMERGENCY, deviceId))
            itemList.add(GET_HELP_IN_AN_EMERGENCY)
        if (isTipsPageSupported(context, TRACK_YOUR_DAILY_ACTIVITY, deviceId))
            itemList.add(TRACK_YOUR_DAILY_ACTIVITY)
        if (isTipsPageSupported(context, UNDERSTAND_YOUR_SLEEP_FOR_BETTER_REST, deviceId))
            itemList.add(UNDERSTAND_YOUR_SLEEP_FOR_BETTER_REST)

        return itemList
    }

}
