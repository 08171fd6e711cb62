/*
 * Shows a modal dialog that lists the permission groups the app still lacks, and sends the user to
 * the app's system settings page to grant them. Permission strings come from two places: the fixed
 * set of ungranted permissions built by getPermissionList, or a small list supplied by a caller.
 * PackageManager turns each string into a group icon and label. When the platform gives the
 * undefined group or no group, the companion's substring tables supply a group name or a
 * title-only row. The rows feed a PermissionListAdapter inside a ListView that
 * setListViewHeightBasedOnItems sizes. Cancel resets mState to STATE_NONE and calls
 * permissionInterface.permissionDenied(); Settings resets the state and opens the app-details
 * screen.
 */
package com.samsung.wearable.bandplugin.watchface.userimagepicker.permission

import android.Manifest
import android.app.AlertDialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.Adapter
import android.widget.ListView
import android.widget.TextView

import com.samsung.wearable.bandplugin.R
import com.samsung.wearable.bandplugin.commonui.CommonDialog
import com.samsung.wearable.bandplugin.util.Log
import com.samsung.wearable.bandplugin.util.PermissionItem
import com.samsung.wearable.bandplugin.util.PermissionListAdapter
import com.samsung.wearable.hostmanager.bandface.log.BFLOG

import java.util.concurrent.locks.Lock
import java.util.concurrent.locks.ReentrantLock

import androidx.core.content.ContextCompat

/**
 * mContext is nullable, but every method that builds lists or dialogs dereferences it with !!, so
 * a null context throws as soon as one of them runs. permissionInterface is called only from the
 * Cancel button.
 */
class PermissionHelper(
    private val permissionInterface: PermissionInterface,
    private val mContext: Context?
) {
    /**
     * These two are written as literal strings rather than Manifest constants. They go through the
     * same checkSelfPermission calls and can reach the dialog through getPermissionList.
     */
    private val READ_PROFILE = "android.permission.READ_PROFILE"
    private val READ_CELL_BROADCASTS = "android.permission.READ_CELL_BROADCASTS"
    /**
     * Only changeState takes this lock, around its single write to mState.
     */
    private val mLock: Lock = ReentrantLock()

    /**
     * Read by dismissPermissionguideDialog and isPermissionGuideDialogShowing, which both treat
     * null as "no dialog showing".
     */
    private var mLocationPermissionGuideDialog: CommonDialog? = null
    private var mLocationPermissionGuideDialogHash = 0
    private var mPreGuideDialog: CommonDialog? = null
    /**
     * Holds one of the companion STATE_* values. Both dialog buttons set it to STATE_NONE through
     * changeState.
     */
    private var mState: Int = STATE_NONE

    @JvmOverloads
    fun showPermissionDialogBox(permissionList: ArrayList<String> = getPermissionList()) {
        // toArray fills an array of exactly the list's size, so every slot is filled, and the
        // str!! below holds as long as the list itself has no null entries.
        val mStringArray = arrayOfNulls<String>(permissionList.size)
        val permissionStringList: Array<String?> = permissionList.toArray(mStringArray)
        Log.i(TAG, "permissionList.size()" + permissionStringList.size)
        // An empty request returns here without showing a dialog or calling permissionInterface.
        if (permissionStringList.isEmpty()) return
        Log.i(TAG, "mStringArray.length" + permissionStringList.size)
        // Rows go into a HashSet. Whether two permissions from the same group collapse into one
        // row therefore depends on how PermissionItem defines equals and hashCode.
        val mPermissionList =
            HashSet<PermissionItem>(permissionList.size)
        // Throws NullPointerException if the helper was built without a context.
        val pm = mContext!!.packageManager
        for (str in permissionStringList) {
            Log.d(TAG, "permission : $str")
            try {
                // getPermissionInfo throws NameNotFoundException for a permission the device does
                // not define. The catch below logs it and skips that permission.
                val permList = pm.getPermissionInfo(str!!, PackageManager.GET_META_DATA)
                var tempGroup = permList.group
                // The platform group name for undefined is replaced by the hardcoded table. A null
                // group makes this ignore-case equals false, so the null falls through to the
                // empty check below.
                if (tempGroup.equals("android.permission-group.UNDEFINED", true)) {
                    tempGroup = getHardcodeGroupName(str)
                    Log.i(TAG, "Match: $str with group: $tempGroup")
                }
                // With no group left, the code falls back to a title-only row from string
                // resources. For example, NEARBY_WIFI_DEVICES gets no group from
                // getHardcodeGroupName but gets the nearby-devices title from getPermissionGroup.
                // If neither table matches, nothing is added.
                if (tempGroup == null || tempGroup.isEmpty()) {
                    val pi = getPermissionGroup(str, mContext)
                    if (pi != null) mPermissionList.add(pi)
                    continue
                }
                // If the device does not define this group name, getPermissionGroupInfo throws.
                // The catch logs it and the permission is dropped with no title-only fallback.
                val pgi =
                    pm.getPermissionGroupInfo(tempGroup, PackageManager.GET_META_DATA)
                val pi = PermissionItem(pgi.loadIcon(pm), pgi.loadLabel(pm).toString())
                mPermissionList.add(pi)
            } catch (e: Exception) {
                Log.w(TAG, "Permission label fetch", e)
            }
        }
        Log.d(
            TAG,
            "permission group set after adding the permissions size: " + mPermissionList.size
        )
        // If every lookup failed or matched nothing, no dialog appears and no callback fires.
        if (mPermissionList.size > 0) {

            //show permission dialog box
            val permissionList = ArrayList<PermissionItem>(mPermissionList)
            val mPermissionListAdapter = PermissionListAdapter(mContext, permissionList)
            val factory = mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            val contentView = factory.inflate(R.layout.item_list_permission, null)
            val permissionListView = contentView.findViewById<ListView>(R.id.permission_list)
            permissionListView.adapter = mPermissionListAdapter
            // The full row count is passed as the limit, so every row is measured and the list is
            // never capped below its content.
            setListViewHeightBasedOnItems(permissionListView, permissionList.size)
            var message = mContext.resources.getString(
                R.string.dialog_permission_message
            )
            // Any format specifier in the message resource is filled with the app-name string.
            // This differs from showPermissionDialog, which shows the caller's message as given.
            message = String.format(
                message,
                mContext.resources.getString(R.string.gearmanager_app_name)
            )
            Log.i(TAG, "showPermissionDialogBox message$message")
            val textView = contentView.findViewById<TextView>(R.id.popup_message_textview)
            textView.text = message
            // setCancelable(false) together with setCanceledOnTouchOutside(false) means the back
            // key and outside touches cannot close the dialog. Only the two buttons can.
            val dialog = AlertDialog.Builder(mContext).setView(contentView)
                .setCancelable(false).create()
            val cancelBtn = contentView.findViewById<TextView>(R.id.cancel_btn)
            cancelBtn.setOnClickListener {
                Log.d(TAG, "Clicked cancel on permission dialog")
                dialog.dismiss()
                changeState(STATE_NONE)
                permissionInterface.permissionDenied()
            }
            val buttonOk = contentView.findViewById<TextView>(R.id.settings)
            // Settings does not call permissionInterface. A caller learns about grants only by
            // checking again after the user returns.
            buttonOk.setOnClickListener {
                changeState(STATE_NONE)
                dialog.dismiss()
                startManagePermissionsActivity()
            }
            dialog.setCanceledOnTouchOutside(false)
            dialog.show()
            // window is non-null once show() has run. The transparent background is applied
            // afterwards so the inflated layout's own background is what appears.
            dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }

    /**
     * Both dialog button handlers call this with STATE_NONE. The debug log is written while the
     * lock is held.
     */
    private fun changeState(state: Int) {
        mLock.lock()
        Log.d(TAG, "changeState state = $state")
        mState = state
        mLock.unlock()
    }

    /**
     * Permissions that are already granted are skipped, and every other requested permission is
     * mapped to a row. Failures are logged by message only, and a failure with a null message
     * is not logged at all.
     */
    private fun checkGrantedPermissionGroup(
        pm: PackageManager,
        requestedPermissionList: ArrayList<String>
    ): HashSet<PermissionItem> {
        // The capacity hint comes from getPermissionList(), which repeats every
        // checkSelfPermission call just to size the set. It affects only the initial capacity, not
        // the contents.
        val mPermissionList =
            HashSet<PermissionItem>(getPermissionList().size)
        val iterator = requestedPermissionList.iterator()
        while (iterator.hasNext()) {
            val str = iterator.next()
            // Throws NullPointerException on a null context before any lookup is made.
            if (ContextCompat.checkSelfPermission(mContext!!, str) == PackageManager.PERMISSION_GRANTED) continue
            try {
                val permList = pm.getPermissionInfo(str, PackageManager.GET_META_DATA)
                var tempGroup = permList.group
                if (tempGroup.equals("android.permission-group.UNDEFINED", true)) {
                    tempGroup = getHardcodeGroupName(str)
                    Log.i(
                        TAG,
                        "Match: $str with group: $tempGroup"
                    )
                }
                // TextUtils.isEmpty treats null and "" alike, so by the time tempGroup!! runs
                // below, tempGroup is known to be non-empty and the assertion cannot throw.
                if (TextUtils.isEmpty(tempGroup)) {
                    val permissionItem = getPermissionGroup(str, mContext)
                    if (permissionItem != null) mPermissionList.add(permissionItem)
                    continue
                }
                // Resolves the group to its platform icon and label. An undefined group name
                // throws and ends up in the catch.
                val pgi =
                    pm.getPermissionGroupInfo(tempGroup!!, PackageManager.GET_META_DATA)
                val pi = PermissionItem(pgi.loadIcon(pm), pgi.loadLabel(pm).toString())
                mPermissionList.add(pi)
            } catch (e: Exception) {
                val msg = e.message
                if (msg != null) {
                    Log.w(
                        TAG,
                        "Permission label fetch $msg"
                    )
                }
            }
        }
        return mPermissionList
    }

    /**
     * Dismisses only a dialog that is both assigned and showing. Otherwise it just logs.
     */
    private fun dismissPermissionguideDialog() {
        Log.d(TAG, "dismissPermissionguideDialog")
        if (mLocationPermissionGuideDialog != null) {
            if (mLocationPermissionGuideDialog!!.isShowing) {
                mLocationPermissionGuideDialog!!.dismiss()
            }
        }
    }

    /**
     * True only when the guide dialog is assigned and currently showing. Each read writes a debug
     * log.
     */
    private val isPermissionGuideDialogShowing: Boolean
        get() {
            var ret = false
            if (mLocationPermissionGuideDialog != null) {
                if (mLocationPermissionGuideDialog!!.isShowing()) {
                    ret = true
                }
            }
            Log.d(
                TAG,
                "isPermissionGuideDialogShowing ret = $ret"
            )
            return ret
        }

    /**
     * Logging only. Each flag is true when the ContextCompat.checkSelfPermission result is not PERMISSION_GRANTED, and no
     * state changes.
     */
    private fun printPermissionResults() {
        Log.d(
            TAG,
            " printPermissionResults"
        )
        // This mirrors the checks in getPermissionList, except that ACCESS_BACKGROUND_LOCATION and
        // NEARBY_WIFI_DEVICES are not checked, and none of the SDK-version filters apply.
        val receiveSMS =
            ContextCompat.checkSelfPermission(mContext!!, Manifest.permission.RECEIVE_SMS) !=
                    PackageManager.PERMISSION_GRANTED
        val sendSMS =
            ContextCompat.checkSelfPermission(mContext, Manifest.permission.SEND_SMS) !=
                    PackageManager.PERMISSION_GRANTED
        val readSMS =
            ContextCompat.checkSelfPermission(mContext, Manifest.permission.READ_SMS) !=
                    PackageManager.PERMISSION_GRANTED
        val externalSMSApi =
            ContextCompat.checkSelfPermission(mContext, EXTERNAL_MESSAGING_API_PERMISSION) !=
                    PackageManager.PERMISSION_GRANTED
        val receiveWapPush =
            ContextCompat.checkSelfPermission(mContext, Manifest.permission.RECEIVE_WAP_PUSH) !=
                    PackageManager.PERMISSION_GRANTED
        val receiveMMS =
            ContextCompat.checkSelfPermission(mContext, Manifest.permission.RECEIVE_MMS) !=
                    PackageManager.PERMISSION_GRANTED
        val readCellBroadcasts =
            ContextCompat.checkSelfPermission(mContext, READ_CELL_BROADCASTS) != PackageManager.PERMISSION_GRANTED
        val readPhoneState =
            ContextCompat.checkSelfPermission(mContext, Manifest.permission.READ_PHONE_STATE) !=
                    PackageManager.PERMISSION_GRANTED
        val writeExternalStorage =
            ContextCompat.checkSelfPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE) !=
                    PackageManager.PERMISSION_GRANTED
        val writeCalendar =
            ContextCompat.checkSelfPermission(mContext, Manifest.permission.WRITE_CALENDAR) !=
                    PackageManager.PERMISSION_GRANTED
        val readCalendar =
            ContextCompat.checkSelfPermission(mContext, Manifest.permission.READ_CALENDAR) !=
                    PackageManager.PERMISSION_GRANTED
        val readContacts =
            ContextCompat.checkSelfPermission(mContext, Manifest.permission.READ_CONTACTS) !=
                    PackageManager.PERMISSION_GRANTED
        val writeContacts =
            ContextCompat.checkSelfPermission(mContext, Manifest.permission.WRITE_CONTACTS) !=
                    PackageManager.PERMISSION_GRANTED
        val coarseLocation =
            ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_COARSE_LOCATION) !=
                    PackageManager.PERMISSION_GRANTED
        val fineLocation =
            ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION) !=
                    PackageManager.PERMISSION_GRANTED
        val readProfile =
            ContextCompat.checkSelfPermission(mContext, READ_PROFILE) != PackageManager.PERMISSION_GRANTED
        val readCallLog =
            ContextCompat.checkSelfPermission(mContext, Manifest.permission.READ_CALL_LOG) !=
                    PackageManager.PERMISSION_GRANTED
        val writeCallLog =
            ContextCompat.checkSelfPermission(mContext, Manifest.permission.WRITE_CALL_LOG) !=
                    PackageManager.PERMISSION_GRANTED
        val callPhone =
            ContextCompat.checkSelfPermission(mContext, Manifest.permission.CALL_PHONE) !=
                    PackageManager.PERMISSION_GRANTED
        val processOutgoingCalls =
            ContextCompat.checkSelfPermission(mContext, Manifest.permission.PROCESS_OUTGOING_CALLS) !=
                    PackageManager.PERMISSION_GRANTED
        val answerCalls =
            ContextCompat.checkSelfPermission(mContext, Manifest.permission.ANSWER_PHONE_CALLS) !=
                    PackageManager.PERMISSION_GRANTED
        Log.d(
            TAG, "receive_sms: " + receiveSMS + " read_phone_state: " + readPhoneState + " rite_external_storage: " + writeExternalStorage +
                    " write_calendar: " + writeCalendar + " read_calendar: " + readCalendar + " read_contacts: " + readContacts +
                    " write_contacts: " + writeContacts + " read_cell_broadcasts: " + readCellBroadcasts + " call_phone: " + callPhone +
                    " process_outgoing_calls: " + processOutgoingCalls + " receive_sms: " + receiveSMS + " access_coarse_location: " + coarseLocation +
                    " access_fine_location: " + fineLocation + " read_profile: " + readProfile + " write_call_log: " + writeCallLog +
                    " send_sms: " + sendSMS + " read_sms: " + readSMS + " receive_wap_push: " + receiveWapPush + " receive_mms: " + receiveMMS +
                    " external_api:" + externalSMSApi + " answer_calls: " + answerCalls
        )
    }

    /**
     * Only logs the current mState and isForce. It shows no dialog and changes no state.
     */
    fun checkForPermissionNeedToGuide(isForce: Boolean) {
        Log.d(
            TAG,
            "checkForPermissionNeedToGuide() mState = " + mState + " isForce = " + isForce
        )
    }

    /**
     * Returns the permissions whose ContextCompat.checkSelfPermission result is not PERMISSION_GRANTED, in the fixed order of
     * the adds below. An empty list means nothing is pending.
     */
    fun getPermissionList(): ArrayList<String> {
        // Each flag is computed up front, and the list is then filled in a fixed order below. That
        // order matters only to a caller that iterates the list directly.
        val receiveSMS =
            ContextCompat.checkSelfPermission(mContext!!, Manifest.permission.RECEIVE_SMS) !=
                    PackageManager.PERMISSION_GRANTED
        val readPhoneState =
            ContextCompat.checkSelfPermission(mContext, Manifest.permission.READ_PHONE_STATE) !=
                    PackageManager.PERMISSION_GRANTED
        val writeExternalStorage =
            ContextCompat.checkSelfPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
        val writeCalendar =
            ContextCompat.checkSelfPermission(mContext, Manifest.permission.WRITE_CALENDAR) !=
                    PackageManager.PERMISSION_GRANTED
        val readCalendar =
            ContextCompat.checkSelfPermission(mContext, Manifest.permission.READ_CALENDAR) !=
                    PackageManager.PERMISSION_GRANTED
        val readContacts =
            ContextCompat.checkSelfPermission(mContext, Manifest.permission.READ_CONTACTS) !=
                    PackageManager.PERMISSION_GRANTED
        val writeContacts =
            ContextCompat.checkSelfPermission(mContext, Manifest.permission.WRITE_CONTACTS) !=
                    PackageManager.PERMISSION_GRANTED
        val coarseLocation =
            ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_COARSE_LOCATION) !=
                    PackageManager.PERMISSION_GRANTED
        val fineLocation =
            ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION) !=
                    PackageManager.PERMISSION_GRANTED
        val readProfile =
            ContextCompat.checkSelfPermission(mContext, READ_PROFILE) != PackageManager.PERMISSION_GRANTED
        val readCallLog =
            ContextCompat.checkSelfPermission(mContext, Manifest.permission.READ_CALL_LOG) !=
                    PackageManager.PERMISSION_GRANTED
        val writeCallLog =
            ContextCompat.checkSelfPermission(mContext, Manifest.permission.WRITE_CALL_LOG) !=
                    PackageManager.PERMISSION_GRANTED
        val sendSMS =
            ContextCompat.checkSelfPermission(mContext, Manifest.permission.SEND_SMS) !=
                    PackageManager.PERMISSION_GRANTED
        val readSMS =
            ContextCompat.checkSelfPermission(mContext, Manifest.permission.READ_SMS) !=
                    PackageManager.PERMISSION_GRANTED
        val setSMSApi =
            ContextCompat.checkSelfPermission(mContext, EXTERNAL_MESSAGING_API_PERMISSION) !=
                    PackageManager.PERMISSION_GRANTED
        val receiveWapPush =
            ContextCompat.checkSelfPermission(mContext, Manifest.permission.RECEIVE_WAP_PUSH) !=
                    PackageManager.PERMISSION_GRANTED
        val receiveMMS =
            ContextCompat.checkSelfPermission(mContext, Manifest.permission.RECEIVE_MMS) !=
                    PackageManager.PERMISSION_GRANTED
        val readCellBroadcast =
            ContextCompat.checkSelfPermission(mContext, READ_CELL_BROADCASTS) != PackageManager.PERMISSION_GRANTED
        val callPhone =
            ContextCompat.checkSelfPermission(mContext, Manifest.permission.CALL_PHONE) !=
                    PackageManager.PERMISSION_GRANTED
        val processOutgoingCalls =
            ContextCompat.checkSelfPermission(mContext, Manifest.permission.PROCESS_OUTGOING_CALLS) !=
                    PackageManager.PERMISSION_GRANTED
        // The SDK level gates two entries: fine location is listed only up to S_V2, and nearby
        // Wi-Fi devices only from TIRAMISU.
        val sdkVersion = Build.VERSION.SDK_INT
        val answerCalls =
            ContextCompat.checkSelfPermission(mContext, Manifest.permission.ANSWER_PHONE_CALLS) !=
                    PackageManager.PERMISSION_GRANTED
        val list = ArrayList<String>()
        if (receiveSMS) list.add(Manifest.permission.RECEIVE_SMS)
        if (readPhoneState) list.add(Manifest.permission.READ_PHONE_STATE)
        if (writeExternalStorage) list.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        if (writeCalendar) list.add(Manifest.permission.WRITE_CALENDAR)
        if (readCalendar) list.add(Manifest.permission.READ_CALENDAR)
        if (readContacts) list.add(Manifest.permission.READ_CONTACTS)
        if (writeContacts) list.add(Manifest.permission.WRITE_CONTACTS)
        if (coarseLocation) list.add(Manifest.permission.ACCESS_COARSE_LOCATION)
        // Fine location is listed only on S_V2 and below. For example, on an API 33 device with no
        // location permission granted, the list includes ACCESS_COARSE_LOCATION and
        // ACCESS_BACKGROUND_LOCATION but not ACCESS_FINE_LOCATION.
        if (fineLocation && sdkVersion <= Build.VERSION_CODES.S_V2) list.add(Manifest.permission.ACCESS_FINE_LOCATION)
        if (readProfile) list.add(READ_PROFILE)
        if (readCallLog) list.add(Manifest.permission.READ_CALL_LOG)
        if (writeCallLog) list.add(Manifest.permission.WRITE_CALL_LOG)
        if (sendSMS) list.add(Manifest.permission.SEND_SMS)
        if (readSMS) list.add(Manifest.permission.READ_SMS)
        if (setSMSApi) list.add(EXTERNAL_MESSAGING_API_PERMISSION)
        if (receiveWapPush) list.add(Manifest.permission.RECEIVE_WAP_PUSH)
        if (receiveMMS) list.add(Manifest.permission.RECEIVE_MMS)
        if (readCellBroadcast) list.add(READ_CELL_BROADCASTS)
        if (callPhone) list.add(Manifest.permission.CALL_PHONE)
        if (processOutgoingCalls) list.add(Manifest.permission.PROCESS_OUTGOING_CALLS)
        if (answerCalls) list.add(Manifest.permission.ANSWER_PHONE_CALLS)
        // Background location is checked at every SDK level and uses the Manifest constant rather
        // than the companion's string of the same name.
        if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_BACKGROUND_LOCATION) != PackageManager.PERMISSION_GRANTED) list.add(Manifest.permission.ACCESS_BACKGROUND_LOCATION)

        // On TIRAMISU and above, NEARBY_WIFI_DEVICES is appended last when it is not granted.
        if (sdkVersion >= Build.VERSION_CODES.TIRAMISU) {
            if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.NEARBY_WIFI_DEVICES) != PackageManager.PERMISSION_GRANTED)
                list.add(Manifest.permission.NEARBY_WIFI_DEVICES)
        }
        return list
    }

    /**
     * Opens the system app-details settings page for this package, where the user can grant the
     * listed permissions.
     */
    private fun startManagePermissionsActivity() {
        Log.d(TAG, "startManagePermissionsActivity")
        val intent = Intent()
        intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
        // Uri.fromParts builds an opaque package: URI from the package name, which is how the
        // details screen knows which app to show.
        val uri = Uri.fromParts("package", mContext!!.packageName, null)
        intent.data = uri
        // Only ActivityNotFoundException is caught. When no activity handles the intent, the
        // failure is logged and the click does nothing else.
        try {
            mContext.startActivity(intent)
        } catch (e: ActivityNotFoundException){
            Log.w(TAG, "No app can handle Settings.ACTION_APPLICATION_DETAILS_SETTINGS")
        }
    }

    /**
     * requestedPermission is added only when it equals CAMERA. Any other value is ignored, and
     * only the storage or media pair is requested. For example, CAMERA on an API 34 device gives
     * CAMERA, READ_MEDIA_IMAGES and READ_MEDIA_VISUAL_USER_SELECTED.
     */
    fun showWatchfacePermissionDialogBox(requestedPermission: String, message: String) {
        BFLOG.w(
            TAG,
            "showWatchfacePermissionDialogBox() $requestedPermission"
        )
        val requestPermissionList = ArrayList<String>()
        if (requestedPermission == Manifest.permission.CAMERA) {
            requestPermissionList.add(requestedPermission)
        }
        // Below TIRAMISU the external-storage pair is requested; from TIRAMISU on, the media-image
        // pair. READ_EXTERNAL_STORAGE and READ_MEDIA_VISUAL_USER_SELECTED match neither substring
        // table, so they produce a row only when the platform reports a real group for them.
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            requestPermissionList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            requestPermissionList.add(Manifest.permission.READ_EXTERNAL_STORAGE)
        } else {
            requestPermissionList.add(Manifest.permission.READ_MEDIA_IMAGES)
            requestPermissionList.add(Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED)
        }

        showDialog(requestPermissionList, message)
    }

    /**
     * Requests exactly the one permission passed in, with no filtering, and shows the caller's
     * message unchanged.
     */
    fun	showWifiDirectPermissionDialogBox(requestedPermission: String, message: String){

        val requestPermissionList = ArrayList<String>()
        requestPermissionList.add(requestedPermission)
        showDialog(requestPermissionList, message)
    }

    /**
     * Granted permissions are removed through checkGrantedPermissionGroup, and a dialog appears
     * only when at least one row remains. When everything is granted, nothing is shown and no
     * callback fires.
     */
    private fun	showDialog(requestPermissionList:ArrayList<String>,message:String){
        val mPackageManager = mContext!!.packageManager
        BFLOG.w(
            TAG,
            "showWatchfacePermissionDialogBox() $requestPermissionList"
        )
        // Any exception from a single permission's lookup is handled inside
        // checkGrantedPermissionGroup, so one bad permission name does not stop the dialog for the
        // rest.
        if (mPackageManager != null) {
            val mPermissionList = checkGrantedPermissionGroup(
                mPackageManager,
                requestPermissionList
            )
            BFLOG.d(
                TAG,
                "permission group set after adding the permissions size: " + mPermissionList.size
            )
            if (mPermissionList.size > 0) {
                // Show permission dialog w.r.t. the request permissions
                showPermissionDialog(mContext, mPermissionList, message)
            }
        }
    }



    /**
     * Same layout, buttons and callbacks as showPermissionDialogBox, but the message is shown as
     * given. The adapter and inflater use context, while the builder uses mContext; the only
     * caller passes mContext for both.
     */
    private fun showPermissionDialog(
        context: Context,
        permissionGroup: HashSet<PermissionItem>,
        message: String
    ) {
        val permissionList = ArrayList<PermissionItem>(permissionGroup)
        val mPermissionListAdapter = PermissionListAdapter(context, permissionList)
        val factory = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val contentView = factory.inflate(R.layout.item_list_permission, null)
        val permissionListView = contentView.findViewById<ListView>(R.id.permission_list)
        permissionListView.adapter = mPermissionListAdapter
        // The limit equals the row count, so every row is measured into the height.
        setListViewHeightBasedOnItems(permissionListView, permissionList.size)
        Log.i(TAG, "showPermissionDialog message : $message")
        val textView = contentView.findViewById<TextView>(R.id.popup_message_textview)
        textView.text = message
        // Not cancelable by the back key or outside touches, so the only ways out are the Cancel
        // and Settings buttons.
        val dialog = AlertDialog.Builder(mContext).setView(contentView)
            .setCancelable(false).create()
        val cancelBtn = contentView.findViewById<TextView>(R.id.cancel_btn)
        cancelBtn.setOnClickListener {
            Log.d(TAG, "Clicked cancel on permission dialog")
            dialog.dismiss()
            changeState(STATE_NONE)
            permissionInterface.permissionDenied()
        }
        val buttonOk = contentView.findViewById<TextView>(R.id.settings)
        buttonOk.setOnClickListener {
            changeState(STATE_NONE)
            dialog.dismiss()
            startManagePermissionsActivity()
        }
        dialog.setCanceledOnTouchOutside(false)
        dialog.show()
        // Set after show(), when the dialog window exists, so the layout's own background replaces
        // the default frame.
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }


    companion object {

        /**
         * Possible values of mState, written through changeState.
         */
        private const val STATE_NONE = 0
        private const val STATE_REQUEST_BG_LOCATION = 1
        private const val STATE_CHECKING_BG_LOCATION = 2
        private const val STATE_FAILED_BG_LOCATION = 3
        private const val STATE_CONFIRMED_BG_LOCATION = 4
        private const val STATE_REQUEST_EXTRA = 5
        private const val STATE_CHECKING_EXTRA = 6
        private const val STATE_FAILED_AND_KEEP = 7
        private val TAG = PermissionHelper::class.java.simpleName

        private const val REQUEST_PERMISSION_CONNECTION = 1

        private const val REQUEST_PERMISSION_BG_LOCATION = 2
        /**
         * Same value as Manifest.permission.ACCESS_BACKGROUND_LOCATION, and public for use outside
         * this class.
         */
        const val ACCESS_BACKGROUND_LOCATION = "android.permission.ACCESS_BACKGROUND_LOCATION"

        /**
         * If the device does not define this permission, checkSelfPermission reports it as not
         * granted, so it reaches the request list. getPermissionInfo then throws, and the
         * permission is logged and skipped.
         */
        const val EXTERNAL_MESSAGING_API_PERMISSION = "com.google.android.apps.messaging.EXTERNAL_MESSAGING_API"

        /**
         * get hard code group name for permissions
         *
         * @param permission requested permission
         * @return group name
         */
        private fun getHardcodeGroupName(permission: String?): String? {
            // The first matching branch wins, and matching is by substring, so order matters. For
            // example, android.permission.ANSWER_PHONE_CALLS returns the PHONE group, while
            // PROCESS_OUTGOING_CALLS returns CALL_LOG. permission!! throws on null even though the
            // parameter is nullable.
            if (permission!!.contains("RECEIVE_SMS") || permission.contains("SEND_SMS") || permission.contains(
                    "READ_SMS"
                ) || permission
                    .contains("RECEIVE_WAP_PUSH") || permission.contains("RECEIVE_MMS")
            ) {
                return "android.permission-group.SMS"
            } else if (permission.contains("READ_PHONE_STATE") || permission.contains(
                    "CALL_PHONE"
                ) || permission
                    .contains("ANSWER_PHONE_CALLS")
            ) {
                return "android.permission-group.PHONE"
            } else if (permission
                    .contains("WRITE_EXTERNAL_STORAGE")
            ) {
                return "android.permission-group.STORAGE"
            } else if (permission
                    .contains("READ_MEDIA_IMAGES")
            ) {
                // READ_MEDIA_IMAGES maps to the READ_MEDIA_VISUAL group name. No other media
                // permission string matches this branch.
                return "android.permission-group.READ_MEDIA_VISUAL"
            } else if (permission.contains("WRITE_CALENDAR") || permission.contains("READ_CALENDAR")) {
                return "android.permission-group.CALENDAR"
            } else if (permission.contains("READ_CONTACTS") || permission.contains("WRITE_CONTACTS")) {
                return "android.permission-group.CONTACTS"
            } else if (permission.contains("ACCESS_COARSE_LOCATION") || permission.contains(
                    "ACCESS_FINE_LOCATION"
                ) || permission.contains("ACCESS_BACKGROUND_LOCATION")
            ) {
                return "android.permission-group.LOCATION"
            } else if (permission
                    .contains("CAMERA")
            ) {
                return "android.permission-group.CAMERA"
            } else if (permission.contains("READ_CALL_LOG") || permission.contains("WRITE_CALL_LOG")
                || permission.contains("PROCESS_OUTGOING_CALLS")
            ) {
                return "android.permission-group.CALL_LOG"
            }
            // Permissions such as READ_PROFILE, READ_CELL_BROADCASTS, NEARBY_WIFI_DEVICES and the
            // external messaging permission reach this point. The caller then moves on to
            // getPermissionGroup.
            return null
        }

        /**
         * Get group of a single permission
         *
         * @param permission requested permission
         * @param context    context
         * @return @link{PermissionItem}
         */
        private fun getPermissionGroup(
            permission: String?,
            context: Context?
        ): PermissionItem? {
            var permissionItem: PermissionItem? = null
            // Uses the same branch order as getHardcodeGroupName and adds a NEARBY_WIFI_DEVICES
            // branch. Each row carries only a title string from resources, built with the
            // single-argument PermissionItem constructor.
            if (permission!!.contains("RECEIVE_SMS") || permission.contains("SEND_SMS") || permission.contains(
                    "READ_SMS"
                ) || permission
                    .contains("RECEIVE_WAP_PUSH") || permission.contains("RECEIVE_MMS")
            ) {
                permissionItem = PermissionItem(
                    context!!.resources.getString(R.string.oobe_permission_sms_title)
                )
            } else if (permission.contains("READ_PHONE_STATE") || permission.contains(
                    "CALL_PHONE"
                ) || permission
                    .contains("ANSWER_PHONE_CALLS")
            ) {
                permissionItem = PermissionItem(
                    context!!.resources.getString(R.string.oobe_permission_phone_title)
                )
            } else if (permission
                    .contains("WRITE_EXTERNAL_STORAGE")
            ) {
                permissionItem = PermissionItem(
                    context!!.resources.getString(R.string.oobe_permission_storage_title)
                )
            } else if (permission
                    .contains("READ_MEDIA_IMAGES")
            ) {
                permissionItem = PermissionItem(
                    context!!.resources.getString(R.string.permission_photos_and_videos_title)
                )
            } else if (permission.contains("WRITE_CALENDAR") || permission.contains("READ_CALENDAR")) {
                permissionItem = PermissionItem(
                    context!!.resources.getString(R.string.oobe_permission_calendar_title)
                )
            } else if (permission.contains("READ_CONTACTS") || permission.contains("WRITE_CONTACTS")) {
                permissionItem = PermissionItem(
                    context!!.resources.getString(R.string.oobe_permission_contacts_title)
                )
            } else if (permission.contains("ACCESS_COARSE_LOCATION") || permission.contains(
                    "ACCESS_FINE_LOCATION"
                ) || permission.contains("ACCESS_BACKGROUND_LOCATION")
            ) {
                permissionItem = PermissionItem(
                    context!!.resources.getString(R.string.oobe_permission_location_title)
                )
            } else if (permission
                    .contains("CAMERA")
            ) {
                permissionItem = PermissionItem(
                    context!!.resources.getString(R.string.oobe_permission_camera_title)
                )
            } else if (permission.contains("READ_CALL_LOG") || permission.contains("WRITE_CALL_LOG")
                || permission.contains("PROCESS_OUTGOING_CALLS")
            ) {
                permissionItem = PermissionItem(
                    context!!.resources.getString(R.string.oobe_permission_calllog_title)
                )
            } else if (permission.contains("NEARBY_WIFI_DEVICES")
            ) {
                permissionItem = PermissionItem(
                    context!!.resources.getString(R.string.oobe_permission_nearby_devices_title)
                )
            }
            // Null for unmatched permissions such as READ_PROFILE. Both callers then add nothing
            // for that permission.
            return permissionItem
        }

        /**
         * update list view
         *
         * @param listView            list view
         * @param maxVisibleItemCount max visible item count
         * @return true if the list view has an adapter and its height was updated
         */
        fun setListViewHeightBasedOnItems(listView: ListView, maxVisibleItemCount: Int): Boolean {
            val listAdapter: Adapter? = listView.adapter
            if (listAdapter != null) {
                // At most maxVisibleItemCount rows are measured. For example, 5 adapter rows with
                // a limit of 3 measure only the first 3.
                val minimumpListCount: Int = Math.min(listAdapter.count, maxVisibleItemCount)
                var heightOfListItems = 0
                var listItem: View?
                for (i in 0 until minimumpListCount) {
                    // Passing null as convertView makes the adapter create each row view, so
                    // measuring does not reuse the list's own children.
                    listItem = listAdapter.getView(i, null, listView)
                    if (listItem != null) {
                        // measure(0, 0) passes UNSPECIFIED specs, so each row reports its natural
                        // height without any width or height limit.
                        listItem.measure(0, 0)
                        heightOfListItems += listItem.measuredHeight
                    }
                }
                // Counts one divider between each pair of rows, and max keeps zero rows from
                // giving a negative value. For example, rows of 48, 48 and 60 with 2-pixel
                // dividers give 156 + 4 = 160.
                val heightOfTheDivider: Int = listView.dividerHeight * Math.max(0, minimumpListCount - 1)
                val params = listView.layoutParams
                params.height = heightOfListItems + heightOfTheDivider
                listView.layoutParams = params
                // Reassigning the params and requesting layout makes the new fixed height take
                // effect on the next layout pass.
                listView.requestLayout()
                return true
            }
            return false
        }
    }
}
