/*
 * Shows the band's general settings screen. Four rows open sub-screens: quick responses,
 * call-reject messages, orientation and reset. The orientation row's subtext is built from the
 * wrist and key positions held by HostManagerInterface's advancedFeatures. onStart wires the rows,
 * registers a main-looper Handler with HostManagerInterface, then refreshes through
 * updateSettingValue, which runs updateUI for the subtext and setHintViews for links to other
 * settings screens. The handler refreshes the screen, finishes the activity or shows a toast,
 * depending on the message; onDestroy unregisters it by passing null. An intent extra marks
 * launches from search, and such launches get no search menu.
 */
package com.samsung.wearable.bandplugin.activity.generalsettings

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import com.samsung.wearable.bandplugin.HostManagerInterface
import com.samsung.wearable.bandplugin.R
import com.samsung.wearable.bandplugin.activity.Navigator
import com.samsung.wearable.bandplugin.activity.fullsetting.advancedfeatures.AdvancedMainFragment
import com.samsung.wearable.bandplugin.activity.fullsetting.common.GearSettingFragment
import com.samsung.wearable.bandplugin.activity.fullsetting.common.SettingsConstant
import com.samsung.wearable.bandplugin.activity.fullsetting.displaysetting.DisplayMainFragment
import com.samsung.wearable.bandplugin.activity.hint.HintButtonInfo
import com.samsung.wearable.bandplugin.activity.hint.HintView
import com.samsung.wearable.bandplugin.activity.setting.HMSettingResetBand
import com.samsung.wearable.bandplugin.activity.setting.items.SettingDoubleTextItem
import com.samsung.wearable.bandplugin.activity.setting.items.SettingSingleTextItem
import com.samsung.wearable.bandplugin.quickMessage.QuickMessageListFragment
import com.samsung.wearable.bandplugin.util.CommonUtilities
import com.samsung.wearable.bandplugin.util.SALogUtil

/**
 * 범용설정 화면
 */
class GeneralMainFragment : GearSettingFragment(), View.OnClickListener {

    private val TAG = GeneralMainFragment::class.java.simpleName
    /**
     * True when the hosting activity's intent carried navigation_from_search. It is read in
     * onViewCreated and used by onCreateOptionsMenu to leave out the search menu. It stays false
     * when the extra is absent or there is no activity.
     */
    private var mIsFromSeach = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        // Needed so the framework calls onCreateOptionsMenu and onOptionsItemSelected for this
        // fragment.
        setHasOptionsMenu(true)
        return inflater.inflate(R.layout.general, container, false)
    }


    override fun onStart() {
        super.onStart()
        initActionBar(getString(R.string.general_title_text))
        this.setUpButtonListener(SettingsConstant.PageId.GENERAL.id)
        if (activity != null) {
            activity!!.setTitle(this.getString(R.string.general_title_text))
        }
        // Quick response
        val subText = this.getString(R.string.custom_responses)
        // The quick response subtext is a fixed string, set again on every start.
        this.requireView().findViewById<SettingDoubleTextItem>(
            R.id.quick_response).setSubText(subText)

        // Reset for TTS. just refine content description
        val contentDescription = StringBuilder()
        // The item's text is followed directly by the button_tts string, with no separator, and
        // the result becomes the spoken description.
        contentDescription.append(this.requireView().findViewById<SettingSingleTextItem>(
            R.id.reset).text)
        contentDescription.append(this.getString(R.string.button_tts))
        this.requireView().findViewById<SettingSingleTextItem>(R.id.reset).contentDescription =
                contentDescription.toString()

        // Listeners are set again on every start, and all four route to onClick below.
        this.requireView().findViewById<SettingDoubleTextItem>(
            R.id.quick_response).setOnClickListener(this)
        this.requireView().findViewById<SettingSingleTextItem>(
            R.id.call_reject).setOnClickListener(this)
        this.requireView().findViewById<SettingDoubleTextItem>(
            R.id.orientation).setOnClickListener(this)
        this.requireView().findViewById<SettingSingleTextItem>(
            R.id.reset).setOnClickListener(this)

        // The handler is registered before the first refresh. Both run on the main thread, so
        // queued messages are only processed after onStart returns.
        this.addGeneralSettingsHandler()

        this.updateSettingValue()
    }//end of onStart method

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activity?.let {
            mIsFromSeach = it.intent.getBooleanExtra("navigation_from_search", false)
        }
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the handler held by HostManagerInterface so its messages stop reaching this
        // fragment once it is destroyed.
        HostManagerInterface.getInstance().setSettingHandler(null)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        Log.i(TAG, "GearSettingFragment onCreateOptionsMenu")
        // Clearing first drops any items already present, so the search item exists only when the
        // screen was not opened from search.
        menu.clear()
        if (!mIsFromSeach){
            inflater.inflate(R.menu.menu_settings, menu)
        }
        super.onCreateOptionsMenu(menu, inflater)
    }


    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_search -> {
                val event = SettingsConstant.Event.SEARCH_BUTTON
                SALogUtil.insertSALog(SettingsConstant.PageId.GENERAL.id,
                        event.eventId, event.eventName)//SA
                // The SA log is written before the search activity starts. The method still falls
                // through to super, whose return value is used for every item, handled or not.
                Navigator.startSearchActivity(requireContext())
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.quick_response -> {
                // Quick responses and call reject open the same list fragment, told apart only by
                // the quickMessageType extra ("text_template" or "call_reject"). Neither writes an
                // SA log.
                Navigator.startSecondLvlFragment(context,
                        QuickMessageListFragment::class.java) { intent ->
                    intent.putExtra("quickMessageType", "text_template")
                }

            }
            R.id.call_reject -> {
                Navigator.startSecondLvlFragment(context,
                        QuickMessageListFragment::class.java) { intent ->
                    intent.putExtra("quickMessageType", "call_reject")
                }
            }
            R.id.orientation -> {
                val event = SettingsConstant.Event.GENERAL_MAIN_ORIENTATION
                // Orientation and reset each log their own SA event before navigating.
                SALogUtil.insertSALog(SettingsConstant.PageId.GENERAL.id,
                        event.eventId, event.eventName)//SA
                Navigator.startSecondLvlFragment(context, OrientationFragment::class.java)
            }
            R.id.reset -> {
                val event = SettingsConstant.Event.GENERAL_MAIN_RESET_BUTTON
                SALogUtil.insertSALog(SettingsConstant.PageId.GENERAL.id,
                        event.eventId, event.eventName)//SA
                Navigator.startSecondLvlFragment(context, HMSettingResetBand::class.java)
            }
        }//end of switch case
    }//end of onClick method


    override fun updateUI() {
        this.setSubtext()
    }

    /**
     * Called from onStart and from the handler on wearable-side changes. It refreshes the
     * orientation subtext first, then rebuilds the hint buttons.
     */
    override fun updateSettingValue() {
        this.updateUI()
        this.setHintViews()
    }


    private fun addGeneralSettingsHandler() {
        val looper = Looper.getMainLooper()
        // Bound to the main looper, so handleMessage and the view updates it triggers run on the
        // UI thread.
        this.mSettingHandler = object : Handler(looper) {
            override fun handleMessage(msg: Message) {
                when(msg.what) {
                    // category change: close the screen for "all" or "sound"
                    9903 -> {
                        // The result is stored in mCategory whether or not it matches, so
                        // mCategory holds the last value received in this message, possibly null.
                        this@GeneralMainFragment.mCategory = msg.data.getString("result")
                        if (this@GeneralMainFragment.mCategory != null &&
                            (this@GeneralMainFragment.mCategory == "all"
                                || this@GeneralMainFragment.mCategory == "sound")
                        ) {
                            if (this@GeneralMainFragment.activity != null) {
                                this@GeneralMainFragment.activity!!.finish()
                            }
                        }
                    }
                    // setting value changed on the wearable
                    9900 -> {
                        // FROM_WHERE is 1 only while this refresh runs, marking it for code that
                        // reads the flag, and goes back to 0 afterwards.
                        this@GeneralMainFragment.FROM_WHERE = 1
                        this@GeneralMainFragment.updateSettingValue()
                        this@GeneralMainFragment.FROM_WHERE = 0
                    }
                    9902 -> {
                        // Shows the base class's during-call toast without refreshing the screen.
                        this@GeneralMainFragment.showDuringCallToast()
                    }
                }//end of switch case
            }//end of handleMessage method
        }//end of object Handler

        HostManagerInterface.getInstance().setSettingHandler(this.mSettingHandler)
    }//end of addGeneralSettingsHandler method

    /**
     * Builds two hint links, one to the advanced features screen and one to the display screen.
     * Each IntentHandler puts the same id extra and a different menu extra (13 and 14) on the
     * launching intent. context!! throws if the fragment is detached.
     */
    private fun getHints(): ArrayList<HintButtonInfo> {
        val hintList = ArrayList<HintButtonInfo>()
        val context = context!!
        var hint = HintButtonInfo(context.getString(R.string.home_button_sub_title),
            AdvancedMainFragment::class.java,
            "250",
            2250L,
            "RelativeLink_general_to_advanced",
            Navigator.IntentHandler{ intent ->
                intent.putExtra("id", 10)
                intent.putExtra("menu", 13)
            })
        hintList.add(hint)

        val context1 = this.context!!
        hint = HintButtonInfo(context1.getString(R.string.auto_launch_media_control_title_text),
            DisplayMainFragment::class.java,
            "250",
            2250L,
            "RelativeLink_general_to_display",
            Navigator.IntentHandler{ intent ->
                intent.putExtra("id", 10)
                intent.putExtra("menu", 14)
            }
        )
        hintList.add(hint)
        return hintList
    }

    private fun setHintViews() {
        val hints = getHints()
        if (hints.size > 0) {
            // A non-empty list replaces the hint view's buttons and makes it visible; an empty
            // list hides the view.
            requireView().findViewById<HintView>(R.id.hint_view).setButtons(hints)
            requireView().findViewById<HintView>(R.id.hint_view).visibility = View.VISIBLE
        } else {
            requireView().findViewById<HintView>(R.id.hint_view).visibility = View.GONE
        }
    }


    private fun setSubtext() {
        try {
            // Each position is read as a Boolean with toBoolean, and true picks the right-hand
            // side. For example, wrist "true" with key "false" gives right_wrist_left_button. The
            // four branches cover every pair of values.
            val advancedFeatures = HostManagerInterface.getInstance().advancedFeatures
            val wristPosition = advancedFeatures.getmWristPosition().toBoolean()
            val buttonPosition = advancedFeatures.getmKeyPosition().toBoolean()
            val buttonLocation = if (wristPosition && buttonPosition) {
                getString(R.string.right_wrist_right_button)
            } else if (wristPosition && !buttonPosition) {
                getString(R.string.right_wrist_left_button)
            } else if (!wristPosition && buttonPosition) {
                getString(R.string.left_wrist_right_button)
            } else if (!wristPosition && !buttonPosition) {
                getString(R.string.left_wrist_left_button)
            } else ""

            requireView().findViewById<SettingDoubleTextItem>(
                R.id.orientation).setSubText(buttonLocation)
            // The content description combines the row's title text with the chosen location
            // through CommonUtilities.
            requireView().findViewById<SettingDoubleTextItem>(
                R.id.orientation)
                .contentDescription = CommonUtilities.getButtonTypeContentDescription(
                    requireView().findViewById<SettingDoubleTextItem>(
                    R.id.orientation).textString, buttonLocation
            )
        } catch (e: Exception) {
            // Any exception while reading the positions or updating the views is only logged, and
            // the previous subtext stays.
            Log.e(TAG, e.toString())
        }
    }//end of setSubtext method
}
