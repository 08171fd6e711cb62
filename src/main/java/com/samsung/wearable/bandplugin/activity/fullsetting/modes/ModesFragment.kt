/*
 * Drives a settings screen that turns syncing of phone modes to the band on or off and lists the
 * bedtime and theatre modes the phone reports. onCreate registers a content observer on the
 * provider's sync-status URI. onCreateView inflates the layout and wires the switch, and onResume
 * rebuilds the mode list from a provider call whose JSON reply Gson parses into ModeList. Flipping
 * the switch sends the value through HostManagerInterface.settingSync, and turning it on also
 * pushes setup, sleep and theatre values. The switch in binding is shared by the observer, the
 * check listener and setBandSyncStatus, and the observer stays registered until onDestroy.
 */
package com.samsung.wearable.bandplugin.activity.fullsetting.modes

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.database.ContentObserver
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.annotation.Keep

import com.google.gson.GsonBuilder
import com.google.gson.JsonSyntaxException
import com.samsung.wearable.bandplugin.HostManagerInterface
import com.samsung.wearable.bandplugin.R
import com.samsung.wearable.bandplugin.activity.Navigator
import com.samsung.wearable.bandplugin.activity.fullsetting.common.GearSettingFragment
import com.samsung.wearable.bandplugin.activity.fullsetting.common.SettingsConstant
import com.samsung.wearable.bandplugin.activity.setting.items.SettingSingleTextWithSwitchItem
import com.samsung.wearable.bandplugin.util.HostManagerUtils
import com.samsung.wearable.bandplugin.util.SALogUtil

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ModesFragment : GearSettingFragment() {
    private val TAG: String = ModesFragment::class.java.simpleName

    private var mContext: Context? = null
    private var mParentActivity: Activity? = null
    /**
     * Root view inflated in onCreateView; every findViewById below, including the observer's,
     * reads from it, and being lateinit it throws if read before onCreateView has run.
     */
    private lateinit var binding : View
    /**
     * Read from the hosting activity's intent in onViewCreated; when true, onCreateOptionsMenu
     * leaves the menu empty.
     */
    private var mIsFromSeach: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Log.i(TAG, "onCreate() : BEGIN")
        mContext = context
        mParentActivity = mContext as Activity
        // mDeviceId belongs to the base class and is filled from the host's current device ID.
        mDeviceId = HostManagerUtils.getCurrentDeviceID(mParentActivity)

        // With notifyForDescendants true, changes under any path below the sync-status URI also
        // reach bandSyncStatusObserver; the matching unregister is in onDestroy.
        mContext?.contentResolver?.registerContentObserver(getBandSyncModeStatusUri(), true, bandSyncStatusObserver)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        Log.i(TAG, "onCreateView() : BEGIN")
        setHasOptionsMenu(true)
        binding = inflater.inflate(R.layout.activity_modes, container, false)
        // initUI looks up views in binding, so it has to follow the inflate above.
        initUI()
        return binding
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activity?.let { mIsFromSeach = it.getIntent().getBooleanExtra("navigation_from_search", false) }
    }

    override fun onStart() {
        super.onStart()
        setUpButtonListener(SettingsConstant.PageId.GOODNIGHT_MODE.id)
    }

    override fun onResume() {
        super.onResume()
        // The provider is queried on every resume, so modes set up elsewhere show up when the user
        // comes back.
        initModesListTextView()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        mContext?.contentResolver?.unregisterContentObserver(bandSyncStatusObserver)
    }

    /**
     * One mode entry from the provider's JSON, mapped by SerializedName. Expose only matters to a
     * Gson built with excludeFieldsWithoutExposeAnnotation, which convertJsonToModeList does not
     * use, so every field is filled.
     */
    @Keep
    data class ModeMeta(
        @SerializedName("id") val uuid: Long,
        @Expose @SerializedName("display_name") val displayName: String,
        @Expose @SerializedName("icon_resource_id") val iconResourceId: Int,
        @Expose @SerializedName("is_running") val isRunning: Boolean,
        @Expose @SerializedName("is_set") val isSet: Boolean
    )

    /**
     * Top-level JSON object; the entries sit under the key modes.
     */
    @Keep
    data class ModeList(@SerializedName("modes") val modes: List<ModeMeta>)

    /**
     * Parses with a default Gson and turns malformed JSON into null instead of an exception; Gson
     * also returns null for an empty string, so callers get null when there is no data.
     */
    fun convertJsonToModeList(json: String): ModeList? {
        return try {
            val gson = GsonBuilder()
            val adapter = gson.create().fromJson(json, ModeList::class.java)
            adapter
        } catch (e: JsonSyntaxException) {
            Log.e(TAG, "convertJsonToModeList - Fail to convert Json to ModeList")
            return null
        }
    }

    @Suppress("SameParameterValue")
    private fun getModesInfo(context: Context, method: String, arg: String? = null, bundle: Bundle? = null): Bundle? {
        Log.i(TAG, "getModesInfo: begin - $method")

        val retBundle = try {
            context.contentResolver.call("com.samsung.android.app.routines.modeinfoprovider", method, arg, bundle)
        } catch (e: Exception) {
            Log.i(TAG, "getModesInfo: exception : ${e.message}")
            Log.i(TAG, "getModesInfo: retBundle == null")
            return null
        }
        if (retBundle == null) {
            Log.i(TAG, "getModesInfo: retBundle == null")
            return null
        }
        Log.i(TAG, "getModesInfo: end: ret:$retBundle")
        return retBundle
    }

    // Returns only the bedtime and theatre modes
    private fun getAllModes(context: Context) : List<ModeMeta> {
        val callingPkgName: String = context.packageName
        val bundle = Bundle()
        // The calling package goes in as the method argument, and this extra asks the provider to
        // include presets not yet assigned.
        bundle.putBoolean("is_unassigned_preset_included", true)

        val retBundle = getModesInfo(context, "get_mode_list", callingPkgName, bundle)
        val uuidList = arrayListOf<ModeMeta>()
        if (retBundle != null) {
            // A missing mode_list key falls back to an empty string, which parses to null and
            // leaves the result empty.
            val resolver: String = retBundle.getString("mode_list", "")
            val modeList: ModeList? = convertJsonToModeList(resolver)

            modeList?.apply {
                for (modeMeta in modes) {
                    Log.i(TAG, "Mode: ${modeMeta.displayName}")
                    // Only the two ids in the companion pass; a reply with ids 100, 101 and 105
                    // yields two entries in the provider's order.
                    if (modeMeta.uuid == BEDTIME_MODE_ID || modeMeta.uuid == THEATRE_MODE_ID) {
                        uuidList.add(modeMeta)
                    }
                }
            }
        }
        return uuidList
    }

    private fun getBandSyncStatus(context: Context) : Boolean {
        return try {
            // The stored syncModes value is a string; parseBoolean is true only for "true" in any
            // case, so null or other text reads as off, and any exception also gives false.
            val bandSyncModeStatus = HostManagerInterface.getInstance().advancedFeatures.getmSyncModes()
            Log.i(TAG, "isModesSyncOn: $bandSyncModeStatus")
            java.lang.Boolean.parseBoolean(bandSyncModeStatus)
        } catch (e: Exception) {
            Log.i(TAG, "getBandSyncStatus: exception : ${e.message}")
            e.printStackTrace()
            false
        }
    }

    private fun getBandSyncModeStatusUri() : Uri {
        // Same authority as the getModesInfo call, so the observer watches the provider that the
        // mode list comes from.
        return Uri.parse("content://com.samsung.android.app.routines.modeinfoprovider/watch_sync_mode_status")
    }

    // Keeps the switch in step with the sync status reported by the provider
    private val bandSyncStatusObserver: ContentObserver = object : ContentObserver(Handler()) {
        override fun onChange(selfChange: Boolean, uri: Uri?) {
            super.onChange(selfChange, uri)
            Log.i(TAG, "bandSyncStatusObserver() - $uri")
            // activity is null once the fragment is detached, so notifications then are dropped.
            if (activity != null) {
                try {
                    uri?.getQueryParameter("value")?.let {
                        // The status arrives as the value query parameter: 1 means on and any
                        // other number off, e.g. value=0 gives false. Text that is not a number
                        // throws NumberFormatException, caught below, and a URI without the
                        // parameter is ignored.
                        val status = Integer.parseInt(it) == 1
                        val localSyncMode : Boolean = binding.findViewById<SettingSingleTextWithSwitchItem?>(R.id.modes_switch).isChecked()
                        Log.i(TAG, "bandSyncStatusObserver status : $it  localSyncMode : $localSyncMode")
                        // Writes only on a mismatch, so a notification that repeats the state
                        // already shown changes nothing.
                        if (localSyncMode != status) {
                            binding.findViewById<SettingSingleTextWithSwitchItem?>(R.id.modes_switch).isChecked = status
                        }
                    }
                } catch (e: NumberFormatException) {
                    e.printStackTrace()
                }
            }
        }
    }

    private fun initUI() {
        initActionBar(mContext?.getString(R.string.menu_modes))

        val context : Context? = context
        // Without a context the switch starts off; otherwise it shows the stored band value.
        val syncStatus : Boolean = context != null && getBandSyncStatus(context)
        binding.findViewById<SettingSingleTextWithSwitchItem?>(R.id.modes_switch).isChecked = syncStatus
        refreshLayout(syncStatus)

        // A tap anywhere on the row toggles the inner switch, so the change goes through the check
        // listener below.
        binding.findViewById<SettingSingleTextWithSwitchItem>(R.id.modes_switch).setOnClickListener {
            binding.findViewById<SettingSingleTextWithSwitchItem?>(R.id.modes_switch).switch.toggle()
        }

        binding.findViewById<SettingSingleTextWithSwitchItem?>(R.id.modes_switch).switch.setOnCheckedChangeListener { _, isChecked ->
            val ctx : Context? = getContext()
            // When detached, nothing is sent to the band, but the event below is still logged.
            if (ctx != null) {
                setBandSyncStatus(ctx, isChecked)
            }

            val pageId = SettingsConstant.PageId.GOODNIGHT_MODE.id
            val event = SettingsConstant.Event.BEDTIME_MODE
            // The logged detail is 1 for on and 2 for off.
            val detail = if (isChecked) 1 else 2
            SALogUtil.insertSALog(pageId, event.eventId, event.eventName, detail.toString())
        }

        initLinkDescription()
    }

    private fun initModesListTextView() {
        val context : Context? = context
        val allModes : List<ModeMeta>? = if (context != null) getAllModes(context) else null
        val modeListBuilder = StringBuilder()
        if (allModes != null) {
            for (i in allModes.indices) {
                // Each mode becomes "-" plus its name, with the not-set-up label in parentheses
                // when isSet is false, and newlines only between entries; e.g. a set bedtime and
                // an unset theatre give "-Bedtime\n-Theatre(label)". An empty or null list leaves
                // the text empty.
                modeListBuilder.append("-").append(allModes[i].displayName)
                if (!allModes[i].isSet) {
                    modeListBuilder.append("(").append(getString(R.string.not_set_up)).append(")")
                }
                if (i < allModes.size - 1) {
                    modeListBuilder.append("\n")
                }
            }
        }
        binding.findViewById<TextView?>(R.id.modes_list).setText(modeListBuilder.toString())
    }

    private fun makeClickableSpan() : ClickableSpan {
        return object: ClickableSpan() {
            /**
             * Opens the mode tab of the routines app in a new, cleared task; the span draws bold,
             * underlined and in color_primary_dark.
             */
            override fun onClick(view: View) {
                val modesAndRoutinesIntent = Intent("com.samsung.android.app.routines.action.LAUNCH_MODE_TAB")
                modesAndRoutinesIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                context?.startActivity(modesAndRoutinesIntent)
                Log.i(TAG, "Onclick Modes and Routines")
            }
            override fun updateDrawState(ds: TextPaint) {
                ds.color = resources.getColor(R.color.color_primary_dark, null)
                ds.typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
                ds.isUnderlineText = true
            }
        }
    }

    private fun initLinkDescription() {
        try {
            val descriptionTextView : TextView = binding.findViewById(R.id.modes_link_text)
            val placeString1 = "%1\$s"
            val placeString2 = "%2\$s"

            val rawDescription : String = resources.getString(R.string.sync_modes_with_phone_description)
            // The description marks the link text with %1$s and %2$s. For "Tap %1$sModes%2$s
            // here", index1 is 4 and %2$s sits at 13, so index2 is 9, and in the formatted "Tap
            // Modes here" the span covers "Modes".
            val index1: Int = rawDescription.indexOf(placeString1, 0, false)
            // The end index shifts back by the length of the removed first placeholder
            val index2 = rawDescription.indexOf(placeString2, 0, false) - placeString1.length
            // Both markers are formatted to empty strings, so the text loses 8 characters while
            // index1 still points at the right place.
            val formatter  = String.format(rawDescription, "", "")

            val spanString = SpannableString(formatter)
            // If a marker is absent, indexOf gives -1 and setSpan throws, which the catch below
            // absorbs, leaving the text view as the layout defines it.
            spanString.setSpan(makeClickableSpan(), index1, index2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            descriptionTextView.text = spanString
            descriptionTextView.movementMethod = LinkMovementMethod.getInstance()
            descriptionTextView.setTextColor(resources.getColor(R.color.description_text_color, null))
            descriptionTextView.visibility = View.VISIBLE
            descriptionTextView.alpha = 1f
            descriptionTextView.includeFontPadding = true
            descriptionTextView.isEnabled = true

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * When on, the title takes the primary-dark colour and the description block is shown; when
     * off, the block is hidden but its text is still set to the off description.
     */
    private fun refreshLayout(isChecked: Boolean) {
        binding.findViewById<SettingSingleTextWithSwitchItem?>(R.id.modes_switch)
            .setTextColor(resources.getColor(if (isChecked) R.color.color_primary_dark else R.color.description_text_color, null))

        binding.findViewById<LinearLayout?>(R.id.description_layout).visibility = (if (isChecked) View.VISIBLE else View.GONE)
        binding.findViewById<TextView?>(R.id.description).setText(getString(if (isChecked) R.string.sync_modes_with_phone_on_description else R.string.sync_modes_with_phone_off_description))
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        Log.i(TAG, "ModesFragment onCreateOptionsMenu")
        // Clearing first drops items already in the menu, so the settings menu appears at most
        // once, and not at all when opened from search.
        menu.clear()

        if (!mIsFromSeach) {
            inflater.inflate(R.menu.menu_settings, menu)
        }

        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        when (id) {
            R.id.action_search -> {
                val pageId = SettingsConstant.PageId.GOODNIGHT_MODE.id
                val event = SettingsConstant.Event.SEARCH_BUTTON
                SALogUtil.insertSALog(pageId, event.eventId, event.eventName)
                Navigator.startSearchActivity(requireContext())
            }
        }

        // Always defers to the base class, so even the handled search item returns whatever super
        // returns.
        return super.onOptionsItemSelected(item)
    }

    private fun setBandSyncStatus(context: Context, enableValue: Boolean) {
        val dataSendingFeatureId = 21
        // Only a true return from settingSync refreshes the layout; on failure the switch already
        // shows the new value while the colours and description stay as they were.
        if (HostManagerInterface.getInstance().settingSync(dataSendingFeatureId, "syncModes", "advancedFeatures", enableValue.toString())) {
            Log.i(TAG, "setBandSyncStatus() ${binding.findViewById<SettingSingleTextWithSwitchItem?>(R.id.modes_switch).isChecked}  /  $enableValue")
            refreshLayout(enableValue)
        }

        // Turning sync on also sends modesSetupInfo with an empty value and then the sleep and
        // theatre values, so the band starts from the phone's state; turning it off sends nothing
        // more.
        if (enableValue) {
            HostManagerInterface.getInstance().settingSync(dataSendingFeatureId, "modesSetupInfo", "advancedFeatures", "")
            sendSleepTurnOnNowValueToBand()
            sendSleepScheduleValueToBand()
            sendTheaterModeValueToBand()
        }
    }

    /**
     * Each sender catches its own exception, so a failure in one still lets the following senders
     * run.
     */
    private fun sendSleepTurnOnNowValueToBand() {
        try {
            val sleepStartTime = HostManagerInterface.getInstance().advancedFeatures.getmSleepModeTurnOnNow()
            val dataSendingFeatureId = 21
            HostManagerInterface.getInstance().settingSync(dataSendingFeatureId, "sleepModeTurnOnNow", "advancedFeatures", sleepStartTime)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            Log.i(TAG, "could not send sleep mode turn on data to band on sync modes on")
        }
    }

    private fun sendSleepScheduleValueToBand() {
        try {
            val dataSendingFeatureId = 21
            // The schedule key goes out with an empty value, unlike the turn-on-now senders, which
            // forward the stored value.
            HostManagerInterface.getInstance().settingSync(dataSendingFeatureId, "sleepModeTurnOnSchedule", "advancedFeatures", "")
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            Log.i(TAG, "could not send sleep schedule data to band on sync modes on")
        }
    }

    private fun sendTheaterModeValueToBand() {
        try {
            val value = HostManagerInterface.getInstance().advancedFeatures.getmTheatreModeTurnOnNow()
            val dataSendingFeatureId = 21
            HostManagerInterface.getInstance().settingSync(dataSendingFeatureId, "theatreModeTurnOnNow", "advancedFeatures", value)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            Log.i(TAG, "could not send theater mode data to band on sync modes on")
        }
    }

    /**
     * Both base-class hooks do nothing here; the screen is refreshed by initUI, onResume and the
     * observer instead.
     */
    override fun updateUI() {}
    override fun updateSettingValue() {}

    companion object {
        /**
         * Provider uuids of the bedtime and theatre modes, the only ones getAllModes keeps.
         */
        private const val BEDTIME_MODE_ID = 100L
        private const val THEATRE_MODE_ID = 105L
    }
}
