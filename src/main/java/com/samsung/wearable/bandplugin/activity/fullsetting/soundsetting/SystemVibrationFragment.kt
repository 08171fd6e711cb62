/*
 * Shows two switches, touch vibration and charging vibration, and keeps them in step with the
 * SoundSetting held by HostManagerInterface. onStart caches the settings, wires both switches to
 * onClick and registers a main-looper handler with HostManagerInterface. A tap sends the inverted
 * switch state through settingSync and, if that call reports success, re-reads the settings and
 * redraws. Handler messages can also trigger updateSettingValue or close the activity. updateUI
 * reads only the cached soundSettings field, so the cache must be refreshed first, which
 * updateSettingValue does.
 */
package com.samsung.wearable.bandplugin.activity.fullsetting.soundsetting

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.samsung.wearable.bandplugin.HostManagerInterface
import com.samsung.wearable.bandplugin.R
import com.samsung.wearable.bandplugin.activity.fullsetting.common.GearSettingFragment
import com.samsung.wearable.bandplugin.activity.fullsetting.common.SettingsConstant
import com.samsung.wearable.bandplugin.activity.setting.items.SettingSingleTextWithSwitchItem
import com.samsung.wearable.bandplugin.searchable.utils.parseBoolean
import com.samsung.wearable.hostmanager.aidl.SoundSetting

class SystemVibrationFragment : GearSettingFragment(), View.OnClickListener {

    private val TAG = SystemVibrationFragment::class.java.simpleName
    /**
     * A null value means no settings were available; updateSettingValue then finishes the activity
     * instead of redrawing.
     */
    private var soundSettings: SoundSetting? = null
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View
    {
        return inflater.inflate(R.layout.system_vibration, container, false)
    }
    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        initActionBar(getString(R.string.system_vibartion))
        setUpButtonListener(SettingsConstant.PageId.SYSTEM_SOUND.id)
        activity?.setTitle(getString(R.string.system_vibartion))
        (HostManagerInterface.getInstance()).also { soundSettings = it.soundSetting }
        // view!! relies on onCreateView having already returned the inflated layout, which holds
        // by the time onStart runs.
        view!!.findViewById<SettingSingleTextWithSwitchItem>(R.id.touch_vibration)
            .setOnClickListener(this)
        view!!.findViewById<SettingSingleTextWithSwitchItem>(R.id.charging).setOnClickListener(this)
        addSystemVibrationHandler()
    }

    private fun addSystemVibrationHandler() {
        // Uses the main looper so that redraws and finish calls triggered by incoming messages run
        // on the UI thread.
        mSettingHandler = object : Handler(Looper.getMainLooper()) {
            override fun handleMessage(msg: Message) {
                when (msg.what) {
                    9902 -> {
                        showDuringCallToast()
                    }
                    // a setting value was changed on the wearable
                    9900 -> {
                        // FROM_WHERE is 1 only while this update runs and is reset to 0
                        // afterwards, so anything that reads it during updateSettingValue sees 1.
                        FROM_WHERE = 1
                       updateSettingValue()
                        FROM_WHERE = 0
                    }
                    9903 -> {
                        // Only the categories "all" and "sound" close the activity; a null result
                        // or any other category is ignored.
                        mCategory = msg.data.getString("result")
                        if (mCategory != null) {
                            if (mCategory == "all" || mCategory == "sound") {
                                if (activity != null) {
                                    activity?.finish()
                                }
                            }
                        }
                    }
                }
            }
        }
        (HostManagerInterface.getInstance()).setSettingHandler(mSettingHandler)
    }


    /**
     * Defaults to true: a null soundSettings, a null stored value or a null parse result each
     * return true. Only a value that parses to false returns false.
     */
    private fun parseTouchVibrationEnableValue(): Boolean {
        var isTouchVibrationEnabled: Boolean? = true
        if (soundSettings != null) {
            if (soundSettings?.getmTouchVibration() != null) {
                isTouchVibrationEnabled = parseBoolean(soundSettings?.getmTouchVibration() ?: null)
            }  else {
                Log.i(TAG,"parsing failed. Found null")
            }
        }  else {
            Log.i(TAG,"parsing failed. Found null")
        }
        if (isTouchVibrationEnabled == null) {
            Log.i(TAG,"isVibrationEnabled found null");
            return true
        }  else
            return isTouchVibrationEnabled!!
    }

    /**
     * Applies the same default-to-true rule as the touch helper, this time to the charging
     * vibration value.
     */
    private fun parseChargingVibrationEnableValue(): Boolean {
        var isChargingVibrationEnabled: Boolean? = true
        if (soundSettings != null) {
            if (soundSettings?.getmChargingVibration() != null) {
                isChargingVibrationEnabled = parseBoolean(soundSettings?.getmChargingVibration() ?: null)
            }  else {
                Log.i(TAG,"parsing failed. Found null")
            }
        }  else {
            Log.i(TAG,"parsing failed. Found null")
        }
        if (isChargingVibrationEnabled == null) {
            Log.i(TAG,"isVibrationEnabled found null");
            return true
        }  else
            return isChargingVibrationEnabled!!
    }

    override fun updateUI() {
        var touching = parseTouchVibrationEnableValue()
        view!!.findViewById<SettingSingleTextWithSwitchItem>(R.id.touch_vibration).isChecked =touching
        var charging = parseChargingVibrationEnableValue()
        view!!.findViewById<SettingSingleTextWithSwitchItem>(R.id.charging).isChecked = charging

    }
    /**
     * Fetches fresh settings on every call. With settings and an attached activity it redraws;
     * with null settings it finishes the activity; with no activity it does neither.
     */
    override fun updateSettingValue() {
        Log.i(TAG,"updateSettingValue()")
        soundSettings = (HostManagerInterface.getInstance()).soundSetting
        if (soundSettings != null && activity != null) {
            updateUI()
        }
        if (soundSettings == null && activity!= null) {
            activity?.finish()
        }
    }
    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.touch_vibration -> {
                Log.i(TAG,"Touch vibration tapped");
                // Sends the inverse of the current checked state, so a checked switch sends
                // "false". The switch changes only when updateUI runs after a successful request.
                val isVibrationEnabled = !this.view!!.findViewById<SettingSingleTextWithSwitchItem>(R.id.touch_vibration).isChecked
                val isSuccessReq = HostManagerInterface.getInstance().settingSync(
                    1, "touchSound", "soundSetting", isVibrationEnabled.toString())

                if (isSuccessReq) {
                    updateSettingValue();
                }
            }

            R.id.charging -> {
                Log.i(TAG,"Charging vibration tapped");
                val isVibrationEnabled = !this.view!!.findViewById<SettingSingleTextWithSwitchItem>(R.id.charging).isChecked
                // Follows the same flow with the "chargingVibration" key; if the request fails,
                // nothing is redrawn.
                val isSuccessReq = HostManagerInterface.getInstance().settingSync(
                        1, "chargingVibration", "soundSetting", isVibrationEnabled.toString())

                if (isSuccessReq) {
                    updateSettingValue();
                }
            }
        }
    }
}
