/*
 * Shows the double-press choices for the current wearable in two grids. The first two entries of
 * the host's double-press list go into a features grid, and the rest go into an apps grid, each
 * backed by its own DoublePressListFragmentAdapter. Both adapters read mAppsNameMap, which maps
 * entry keys to a label and an icon; it is filled in onViewCreated and rebuilt on every updateUI.
 * onStart builds the adapters first and then registers a main-thread handler with
 * HostManagerInterface, so incoming setting messages refresh both grids or close the activity.
 */
package com.samsung.wearable.bandplugin.activity.fullsetting.advancedfeatures

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.samsung.wearable.bandplugin.HostManagerInterface
import com.samsung.wearable.bandplugin.R
import com.samsung.wearable.bandplugin.activity.fullsetting.common.GearSettingFragment
import com.samsung.wearable.bandplugin.activity.fullsetting.common.SettingsConstant
import com.samsung.wearable.bandplugin.activity.setting.items.DoublePressGridView
import com.samsung.wearable.bandplugin.apps.AppsConstants
import com.samsung.wearable.bandplugin.apps.AppsUtils
import com.samsung.wearable.bandplugin.util.HostManagerUtils
import com.samsung.wearable.hostmanager.Apps.AppsLog

import java.util.ArrayList
import java.util.HashMap

class DoublePressListFragment : GearSettingFragment(), View.OnClickListener {

    private val TAG = DoublePressListFragment::class.java.simpleName
    /**
     * Adapter for section 1, the apps grid, whose positions are offset by two from the host's
     * double-press index.
     */
    private var mAdapter: DoublePressListFragmentAdapter? = null
    /**
     * Adapter for section 0, the features grid, whose positions equal the host index.
     */
    private var mFeatureAdapter: DoublePressListFragmentAdapter? = null
    /**
     * Resolved once in onCreateView and used to pick the per-device shared preferences in
     * getAppsListFromShared.
     */
    private var mWearableDeviceID: String? = null
    /**
     * Passed by reference to both adapters; keys are app names from AppsConstants plus the fixed
     * "recent_apps" and "my_exercise".
     */
    private var mAppsNameMap = HashMap<String, DoublePressAppInfo>()

    private fun addAdvancedSetiingsHandler() {
        Log.i(TAG, "addAdvancedSetiingsHandler")
        val mainLooper = Looper.getMainLooper()
        // Runs on the main looper so handleMessage can touch the adapters directly. Message 9900
        // refreshes the grids with FROM_WHERE held at 1 only for the duration of the refresh.
        // Message 9903 finishes the hosting activity when its "result" string is "all" or "sound".
        mSettingHandler = object : Handler(mainLooper) {
            override fun handleMessage(msg: Message) {
                Log.i(TAG, "handleMessage msg.what = " + msg.what)
                when (msg.what) {
                    9900 -> {
                        FROM_WHERE = 1
                        updateSettingValue()
                        FROM_WHERE = 0
                    }
                    9902 -> {
                        showDuringCallToast()
                    }
                    9903 -> {
                        mCategory = msg.data.getString("result")
                        if (mCategory != null) {
                            if (mCategory == "all" || mCategory == "sound") {
                                if (activity != null) {
                                    activity!!.finish()
                                }
                            }
                        }
                    }
                }
            }
        }
        // Each onStart creates a new handler and registers it here, replacing whatever handler was
        // set before.
        HostManagerInterface.getInstance().setSettingHandler(mSettingHandler)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Only looked up when unset, so the id survives view recreation while this fragment
        // instance lives.
        if (mWearableDeviceID == null)
            mWearableDeviceID = HostManagerUtils.getCurrentDeviceID(activity)
        val view = inflater.inflate(R.layout.double_press_list, container, false)
        return view
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        initActionBar(getString(R.string.double_press_title_text))
        setUpButtonListener(SettingsConstant.PageId.DOUBLE_PRESS.id)
        val activity = activity
        activity?.title = getString(R.string.double_press_title_text)

        val mAppsList: ArrayList<String> = HostManagerInterface.getInstance().advancedFeatures.getmDoublePressApps()
        val mFeatures = ArrayList<String>()
        // The first two entries are the features; move them out of the apps list
        for (i in 0..1) {
            // Needs at least two entries; for example, [a, b, c, d] leaves mFeatures = [a, b] and
            // mAppsList = [c, d].
            mFeatures.add(mAppsList[0])
            mAppsList.removeFirst()
        }
        Log.i(TAG, "Apps list, Feature: $mFeatures, apps: $mAppsList")

        if (mFeatures.isNotEmpty()) {
            // Drops any later occurrence of a feature key from the apps list, so no key shows in
            // both grids.
            mAppsList.removeAll(mFeatures.toMutableList())
            mFeatureAdapter = getAdapter(mFeatures, 0)

            val featureListView = view!!.findViewById<View>(R.id.setting_features_gridview) as DoublePressGridView?
            featureListView?.adapter = mFeatureAdapter

            val featuresLayout = view!!.findViewById<View>(R.id.features_layout) as LinearLayout?
            featuresLayout?.visibility = View.VISIBLE
        } else {
            val featuresLayout = view!!.findViewById<View>(R.id.features_layout) as LinearLayout?
            featuresLayout?.visibility = View.GONE
        }

        // Section 1 makes the adapter add two to a tapped position before sending it to the host.
        mAdapter = getAdapter(mAppsList, 1)

        val listView = view!!.findViewById<View>(R.id.setting_gridview) as DoublePressGridView?
        listView?.adapter = mAdapter
        // Registered after both adapters exist, so a refresh message always finds them set.
        addAdvancedSetiingsHandler()
    }

    /**
     * Each adapter receives the same mAppsNameMap instance, so entries added by updateMap are
     * visible to both.
     */
    private fun getAdapter(mList: ArrayList<String>, section: Int): DoublePressListFragmentAdapter {
        return DoublePressListFragmentAdapter(
            activity!!,
            deviceId,
            R.layout.double_press_item_layout, mList, mAppsNameMap, SettingsConstant.PageId.DOUBLE_PRESS.id, section
        )
    }

    override fun onClick(v: View?) {
    }

    override fun updateSettingValue() {
        updateUI()
    }

    /**
     * Rebuilds the name map, hands it to both adapters and redraws both grids; the host's current
     * index is read again during the redraw.
     */
    override fun updateUI() {
        Log.i(TAG, "updateUI")
        updateMap()
        mAdapter?.updateAppsMap(mAppsNameMap)
        mAdapter?.notifyDataSetChanged()
        mFeatureAdapter?.updateAppsMap(mAppsNameMap)
        mFeatureAdapter?.notifyDataSetChanged()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Fills the map before onStart builds the adapters, so the first draw already has labels
        // and icons.
        updateMap()
    }

    private fun updateMap() {
        // Entries are overwritten but never removed, so keys added on an earlier call stay in the
        // map.
        for (appId in getAppsListFromShared()) {
            val appName = AppsConstants.appsDictionaryWithIdToName.getValue(appId) as String
            val name = AppsUtils.getAppNameFromResource(appName)
            val image = AppsUtils.getResourceId(appName)
            Log.i(TAG, "$appName $name $image")

            mAppsNameMap[appName] = DoublePressAppInfo(
                    name,
                    image
            )
        }
        // Added after the loop, so these fixed entries win over any app with the same key.
        mAppsNameMap["recent_apps"] = DoublePressAppInfo(
                getString(R.string.go_to_recent_app),
                R.drawable.ic_goto_prvious
        )
        mAppsNameMap["my_exercise"] = DoublePressAppInfo(
                getString(R.string.wf_wds_health_header_my_exercises_abb_name),
                R.drawable.my_exercise
        )
    }

    /**
     * Parses the per-device "LIST" preference as a JSON array of app ids. If the key is missing,
     * the text of AppsUtils.appItems is used as the default, and an empty parsed list also falls
     * back to appItems. Any exception is logged, and the empty list is returned, so updateMap then
     * adds only the two fixed entries.
     */
    private fun getAppsListFromShared(): List<Int> {
        var mAppsList: List<Int> = emptyList()
        try {
            val sharedPref = mWearableDeviceID?.let { AppsUtils.getAppsSharedPrefByDeviceId(it) }
            val appsList: List<Int> = Gson().fromJson(
                    sharedPref?.getString(
                            "LIST",
                            AppsUtils.appItems.toString()
                    ),
                    object : TypeToken<ArrayList<Int>>() {}.type
            )
            mAppsList = appsList
            if (mAppsList.isEmpty()) {
                mAppsList = AppsUtils.appItems
            }
        } catch (e: Exception) {
            e.printStackTrace()
            AppsLog.i(TAG, "getAppsListFromShared: Exception occurred: " + e.message)
        }
        return mAppsList
    }
}
