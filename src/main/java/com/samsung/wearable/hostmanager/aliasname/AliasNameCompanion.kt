/*
 * On Samsung devices running Android S or later, gives a connected watch a Bluetooth alias built
 * from the signed-in account's given name and the middle words of the watch's Bluetooth name. The
 * alias gets a "#n" suffix when other known Bluetooth devices already use that name. Two triggers
 * start naming: an OOBE listener that fires when setup ends from the Connecting state, and a
 * locale-change broadcast. A separate alias-change broadcast writes the new alias into
 * DeviceDatabase. initAndTryToSetAliasName fills mFixedName, mFullName and mSimpleName under a
 * lock before it calls setAliasName, because setAliasName reads those fields.
 */
package com.samsung.wearable.hostmanager.aliasname

import android.annotation.SuppressLint
import android.bluetooth.BluetoothDevice
import android.content.BroadcastReceiver
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.database.Cursor
import android.net.Uri
import android.os.Build

import com.samsung.wearable.hostmanager.HMApplication
import com.samsung.wearable.hostmanager.R
import com.samsung.wearable.hostmanager.aidl.oobe.ISWInitStatusListener
import com.samsung.wearable.hostmanager.connection.IWConnectionManager
import com.samsung.wearable.hostmanager.oobe.entities.SWInitState
import com.samsung.wearable.hostmanager.service.IUHostManager
import com.samsung.wearable.hostmanager.service.basecompanion.BaseCompanion
import com.samsung.wearable.hostmanager.utils.CommonUtils
import com.samsung.wearable.hostmanager.utils.Log
import com.samsung.wearable.providers.samsungaccount.sainterface.SaPublicApi

import registry.DeviceDatabase

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class AliasNameCompanion(private val mContext: Context) : BaseCompanion() {

    /**
     * Holds one row from BTSettingsProvider. getNumberToAppendEndOfAliasName uses these rows to
     * look for names that are already taken.
     */
    inner class BTInfo(
        val deviceName: String,
        val address: String,
        val bondState: String
    )
    /**
     * Chooses what getWatchName returns: the simple Bluetooth name from CommonUtils, or only the
     * middle words of the alias.
     */
    enum class NAME_TYPE {
        FULL_NAME,
        SIMPLE_NAME
    }

    private val mTAG = AliasNameCompanion::class.java.simpleName

    /**
     * These fields are written and then read inside the synchronized block in
     * initAndTryToSetAliasName, so one naming run cannot see half-updated values from another.
     */
    private var mFixedName: String? = null
    private var mFullName: String? = null
    private var mSimpleName: String? = null

    private val aliasNameBroadcastReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        @SuppressLint("MissingPermission")
        override fun onReceive(context: Context, intent: Intent) {
            Log.i(mTAG, "onReceive() : ${intent.action}")

            // The ACTION_ALIAS_CHANGED broadcast and BluetoothDevice.alias need API 30 (R), so
            // earlier versions ignore every action.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                return
            }

            if (BluetoothDevice.ACTION_ALIAS_CHANGED == intent.action) {
                // Alias Name changed
                try {
                    val device = intent.getParcelableExtra<BluetoothDevice>(BluetoothDevice.EXTRA_DEVICE)
                    if (null != device) {
                        val deviceId = device.address
                        if (null != deviceId) {
                            val devName = device.alias
                            if (null != devName) {
                                // update device name to db
                                DeviceDatabase().updateDeviceName(deviceId, devName, context)
                            } else {
                                Log.e(mTAG, "onReceive - Device Name NULL")
                            }
                        } else {
                            Log.e(mTAG, "onReceive - Device ID NULL")
                        }
                    }
                } catch (e: Exception) {
                    Log.e(mTAG, "onReceive - ${e.message}")
                }
            } else if (Intent.ACTION_LOCALE_CHANGED == intent.action) {
                // Locale Change
                val wearableConnectionMgr: IWConnectionManager = HMApplication.getWearableConnectionMgr()
                // The last connected address is used as the device id, and localeChanged=true
                // makes setAliasName rebuild the alias even when one already exists, so the
                // localized format string is applied again.
                val aliasName: String? = wearableConnectionMgr.lastConnectedBtAddress
                if (!aliasName.isNullOrEmpty()) {
                    initAndTryToSetAliasName(aliasName, context, true)
                }
            }
        }
    }

    private fun addAliasNameChangeReceiver() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            Log.i(mTAG, "registerReceiver")
            val filter = IntentFilter()
            filter.addAction(BluetoothDevice.ACTION_ALIAS_CHANGED)
            filter.addAction(Intent.ACTION_LOCALE_CHANGED)
            // From Android 13 the receiver must be registered with an explicit exported flag,
            // which this overload supplies.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                mContext.registerReceiver(aliasNameBroadcastReceiver, filter, null, null, Context.RECEIVER_EXPORTED)
            } else {
                mContext.registerReceiver(aliasNameBroadcastReceiver, filter)
            }
        }
    }

    private fun addOOBEStatusListener() {
        val oobeListener = object : ISWInitStatusListener.Stub() {
            override fun onEnd(deviceId: String?, oldState: Int) {
                Log.i(mTAG, "initStatusListener with :[${deviceId}][${oldState}]")
                // Naming runs only when setup ends from the Connecting state and a device id is
                // present.
                if (oldState == SWInitState.Connecting.value && null != deviceId) {
                    initAndTryToSetAliasName(deviceId, mContext)
                }
            }

            override fun onStart(deviceId: String?, newState: Int) { }
        }
        IUHostManager.getInstance().addInitStatusListener(mTAG, oobeListener)
    }

    /**
     * Returns null when the provider has no rows. Otherwise it returns the rows that have a
     * non-null name. If an exception occurs, it returns the rows collected before it.
     */
    private fun getBTList(context: Context): ArrayList<BTInfo>? {
        val cvList = BTSettingsProvider.queryAllData(context)
        if (cvList.isEmpty()) {
            Log.i(mTAG, "BT List is null")
            return null
        } else {
            val btList = ArrayList<BTInfo>()
            try {
                for (cv in cvList) {
                    val name = cv.getAsString("name")
                    if (name == null) {
                        Log.i(mTAG, "getBTList / name NULL device exist. SKIP")
                        continue
                    }
                    val address = cv.getAsString("address")
                    val bondState = cv.getAsString("bond_state")
                    Log.i(mTAG, "getBTList deviceName : $name // address : $address // bondState : $bondState")
                    btList.add(BTInfo(name, address, bondState))
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return btList
        }
    }

    /**
     * Returns the suffix for aliasName from the names of other devices. For example, with
     * aliasName "A B", a device named "A B" raises the result to at least 2, and "A B #3" trims to
     * "3" and raises it to 4. Names that contain aliasName with any other remainder, such as "X A
     * B", are ignored. The function returns 0 when there are no matches.
     */
    private fun getNumberToAppendEndOfAliasName(aliasName: String, btAddress: String, mContext: Context): Long {
        val btInfoList = getBTList(mContext)
        var maxNumber = 0L
        if (btInfoList.isNullOrEmpty()) {
            Log.i(mTAG, "BTInfoList is empty")
            return maxNumber
        }
        val map = mutableMapOf<ULong, ULong>()
        try {
            val listSize = btInfoList.size
            for (idx in 0 until listSize) {
                val name = btInfoList[idx].deviceName
                val address = btInfoList[idx].address
                val bondState = btInfoList[idx].bondState

                // The device being named is left out, so its own current alias does not push the
                // suffix up.
                if (!address.isNullOrBlank() && address.equals(btAddress, ignoreCase = true)) { //skip current bt device
                    Log.i(mTAG, "Skip as current bt device")
                    continue
                }
                if (name.isNullOrBlank()) { //SKip
                    Log.i(mTAG, "Skip as name is blank")
                    continue
                }

                if (name.contains(aliasName)) {
                    Log.i(mTAG, "There is item same with the $aliasName")
                    var remainName = name.replace(aliasName, "", false)
                    if (remainName.isBlank()) {
                        if (maxNumber < 2) {
                            maxNumber = 2
                            Log.i(mTAG, "getCount() maxNumber = 2L")
                        }
                    } else if (remainName.trim().startsWith("#")) {
                        try {
                            remainName = remainName.replace("#", "", false).trim()
                            // A remainder that is not a number, such as "#x", throws here and is
                            // caught, so that device is skipped.
                            val num = remainName.toLong()
                            if (maxNumber <= num) {
                                maxNumber = num + 1
                            }
                            Log.i(mTAG, "getCount() name : $name, remainName : $remainName ,maxNumber : $maxNumber")
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                } else {
                    Log.i(mTAG, "There are no same alias name in BTList")
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        Log.i(mTAG, "maxNumber : $maxNumber")
        return maxNumber
    }


    /**
     * Reads the account's given name from the profile provider. Returns "" when there is no
     * cursor, no row or column, or when the query throws.
     */
    private fun getSamsungAccountProfileName(): String {
        var profileName = ""
        val uri: Uri = Uri.parse("content://com.samsung.android.mobileservice.profileProvider/new_profile_single")
        val contentResolver: ContentResolver = mContext.contentResolver!!
        var cursor: Cursor? = null
        try {
            cursor = contentResolver.query(uri, arrayOf("account_given_name"), null, null, null)
            if (cursor == null || cursor.count == 0 || cursor.columnCount == 0 || !cursor.moveToFirst()) {
                Log.i(mTAG, "Fail Getting SA Names")
            } else {
                Log.i(mTAG, "Success Getting SA Names")
                profileName = cursor.getString(cursor.getColumnIndex("account_given_name")) ?: ""
            }
        } catch (e: Exception) {
            Log.e(mTAG, "Query Failed with ${e.message}")
            e.printStackTrace()
        } finally {
            cursor?.close()
        }
        return profileName
    }

    /**
     * For SIMPLE_NAME the alias is split on single spaces and only the words between the first and
     * the last are kept: "A B C D" gives "B C", and an alias of fewer than three words gives "".
     * For FULL_NAME the value comes from CommonUtils.getSimpleBTName. A blank alias gives "" for
     * both types.
     */
    private fun getWatchName(deviceId: String, nameType: NAME_TYPE): String {
        val alias: String? = CommonUtils.getOriginalBTName(deviceId)
        val deviceFixedName: String = CommonUtils.getSimpleBTName(alias)
        var builder = StringBuilder()
        try {
            if (alias.isNullOrBlank()) {
                Log.i(mTAG, "alias name is null")
            } else {
                val list = alias.split(" ")
                when (nameType) {
                    NAME_TYPE.FULL_NAME -> {
                        builder.append(deviceFixedName)
                    }
                    NAME_TYPE.SIMPLE_NAME -> {
                        if (list.size > 2) {
                            for (idx in 1 until list.size - 1) {
                                builder.append(list[idx]+ " ")
                            }
                        }
                        if (!builder.isBlank()) {
                            // Removes the space appended after the last kept word.
                            builder.deleteCharAt(builder.length - 1)
                        }
                    }
                    else -> {
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return builder.toString()
    }

    /**
     * Returns without naming when the account is not signed in. The work then runs on
     * Dispatchers.Default, away from the caller's thread, which may be the broadcast or binder
     * thread.
     */
    private fun initAndTryToSetAliasName(deviceId: String, context: Context, localeChanged: Boolean = false) {
        Log.i(mTAG, "initAndTryToSetAliasName")

        // Check SA Login?
        if (!SaPublicApi.isSaSignedIn(context)) {
            Log.i(mTAG, "SA not in login status.")
            return
        }
        // Sign in completed do LaunchCoroutineScope
        CoroutineScope(Dispatchers.Default).launch {
            // Locking on the companion keeps two triggers that arrive close together from mixing
            // their field writes and alias updates.
            synchronized(this@AliasNameCompanion) {
                mFixedName = CommonUtils.getOriginalBTName(deviceId)
                mFullName = getWatchName(deviceId, NAME_TYPE.FULL_NAME)
                mSimpleName = getWatchName(deviceId, NAME_TYPE.SIMPLE_NAME)
                setAliasName(deviceId, localeChanged)
            }
        }
    }

    /**
     * Chooses the alias in this order: the formatted account name plus the simple name, then the
     * full name. If neither is available, nothing is set.
     */
    private fun setAliasName(deviceId: String, localeChanged: Boolean) {
        if (mFixedName.isNullOrBlank()) {
            Log.i(mTAG, "Can't bring the device name.")
            return
        }

        // Self Check If it already has aliasName
        val conncectedBTAliasName = CommonUtils.getConncectedBTAliasName(deviceId)
        // An alias that differs from the original Bluetooth name is kept unless the locale
        // changed, so a name the user set survives later connections.
        if (!localeChanged &&
            !conncectedBTAliasName.isNullOrBlank() &&
            conncectedBTAliasName != mFixedName) {
            Log.i(mTAG, "This device already has aliasName. No need to Alias.")
            return
        }

        var nameToSet = ""
        val aliasNameToken = getSamsungAccountProfileName()
        if (aliasNameToken.isNotBlank()) {
            if (!mSimpleName.isNullOrBlank()) {
                // The owner_device_name resource is filled with two arguments in order: the
                // account given name and mSimpleName.
                nameToSet = String.format(mContext.resources?.getString(R.string.owner_device_name)!!, aliasNameToken, mSimpleName)
                Log.i(mTAG, "simple name applied. name : $nameToSet")
            } else {
                Log.i(mTAG, "simple name is empty")
            }
        }
        if (nameToSet.isBlank()) {
            if (!mFullName.isNullOrBlank()) {
                nameToSet = mFullName!!
            } else {
                Log.i(mTAG, "Device Full Name(Excluding Serial) is empty")
            }
        }
        if (nameToSet.isBlank()) {
            return
        }
        val number = getNumberToAppendEndOfAliasName(nameToSet, deviceId, mContext)
        // A result of 0 means no clash, so no suffix is added. A single exact match gives 2,
        // producing "name #2".
        if (number > 1) {
            nameToSet = "$nameToSet #$number"
        }
        Log.i(mTAG, "aliasName : $nameToSet")
        if (nameToSet.isNotBlank()) {
            CommonUtils.setAliasName(deviceId, nameToSet, mContext)
        }
    }

    override fun onDestroy() {
    }

    override fun onInit() {
        // Listeners and receivers are registered only here, and onDestroy unregisters nothing.
        if (CommonUtils.isSamsungDevice() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) { // is Samsung Device & Minimum Version = S
            addOOBEStatusListener()
            addAliasNameChangeReceiver()
        } else {
            Log.i(mTAG, "AliasName not supported")
        }
    }

    override fun onTrimMemory(level: Int) {
    }
}
