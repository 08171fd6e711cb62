/*
 * Shows a setup-wizard page where the user picks which wrist the band is worn on and which side
 * its button faces, and syncs each choice to the host. onViewCreated builds the page, fills two
 * two-item option arrays, and seeds the index fields wristPosition and buttonPosition from the
 * host's advanced features, falling back to left wrist and right button. Tapping either row opens
 * a popup list through openPopupWindow. A pick goes through PopupWindowItemClickListener to
 * onPopupWindowItemClick, which updates the label, the index field and the host setting, then
 * redraws the preview image from both indices. Both option arrays are lateinit, so they must be
 * filled in onViewCreated before any row is tapped.
 */
package com.samsung.wearable.bandplugin.oobe.wristPreference

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView

import androidx.appcompat.widget.AppCompatButton

import com.samsung.wearable.bandplugin.HostManagerInterface
import com.samsung.wearable.bandplugin.R
import com.samsung.wearable.bandplugin.commonui.UIUtils
import com.samsung.wearable.bandplugin.oobe.SetupWizardBasicFragment
import com.samsung.wearable.bandplugin.oobe.utils.Utils
import com.samsung.wearable.bandplugin.util.CommonUtilities
import com.samsung.wearable.hostmanager.oobe.SWLog

class SetupWizardWristPreferenceFragment : SetupWizardBasicFragment() {
    /**
     * Index into keyPreferenceValueArray: 0 is button on right, 1 is button on left. It starts at
     * 0 to match the right-button label set by default in onViewCreated.
     */
    private var buttonPosition: Int = 0
    /**
     * Index into wristPreferenceValueArray: 0 is right wrist, 1 is left wrist. It starts at 1,
     * matching the default left-wrist label.
     */
    private var wristPosition: Int = 1
    /**
     * Adapter and window of the popup most recently opened. The item listener refreshes and
     * dismisses these, and each openPopupWindow call replaces both.
     */
    internal var mPopupWindowAdapter: ArrayAdapter<String>? = null
    internal var mPopupWindow: PopupWindow? = null
    private lateinit var keyPreferenceValueArray : Array<String>
    private lateinit var wristPreferenceValueArray : Array<String>

    /**
     * Declared inner so it can reach the fragment's popup fields. It carries the tapped row's view
     * id and the list shown, so one class serves both rows.
     */
    inner class PopupWindowItemClickListener(
            private val mResId: Int,
            private val mList: Array<String>) : AdapterView.OnItemClickListener {

        override fun onItemClick(arg0: AdapterView<*>?, v: View,
                                 position: Int, arg3: Long) {
            // The selection is applied first so that the redraw below marks the new item before
            // the window closes.
            onPopupWindowItemClick(mResId, position, mList)

            if (mPopupWindowAdapter != null)
                mPopupWindowAdapter!!.notifyDataSetChanged()

            if (mPopupWindow != null)
                mPopupWindow!!.dismiss()
        }
    }

    // function to handle click of any one item of the pop-up view
    private fun onPopupWindowItemClick(
        resId: Int, position: Int, list: Array<String>
    ) {
        SWLog.i(TAG, "onPopupWindowItemClick()")
            if (resId == R.id.wrist_preference_set) {
                val wristValueTextView = requireView().findViewById<TextView>(R.id.wrist_value)
                if (wristValueTextView != null)
                wristValueTextView.setText(list[position])
                wristPosition = position
                // The host gets "true" for index 0 (right wrist) and "false" for index 1, the same
                // mapping onViewCreated reads back.
                val mWrist = position != 1
                val isUpdateSucessfull = HostManagerInterface.getInstance().settingSync(
                    21,
                     "wrist",
                    "advancedFeatures",
                    mWrist.toString())
                // A false result only skips the log line; the label and wristPosition already hold
                // the new choice.
                if (isUpdateSucessfull){
                    SWLog.i(TAG, "Orientation wrist updated")
                }
            }
            else if (resId == R.id.key_position_set) {
                val keyPositionTextView = requireView().findViewById<TextView>(R.id.key_value)
                if (keyPositionTextView != null)
                    keyPositionTextView.setText(list[position])
                buttonPosition = position
                // Index 0 (button on right) syncs as "true", index 1 as "false".
                val mKey = position != 1
                val isUpdateSucessfull = HostManagerInterface.getInstance().settingSync(
                    21,
                     "keyPosition",
                    "advancedFeatures",
                    mKey.toString())
                if (isUpdateSucessfull){
                    SWLog.i(TAG, "Orientation key position updated")
                }
            }
        // Runs for any resId, so the preview follows both current indices after every pick.
        updateImage()
    }

    /**
     * Builds an adapter whose rows show a check mark and selected style for the item at
     * getSelectedPosition(resId), so the popup opens with the current choice marked.
     */
    private fun popupWindowAdapter(resId: Int, list: Array<String>): ArrayAdapter<String> {
        return object : ArrayAdapter<String>(activity!!,
            android.R.layout.simple_list_item_1, list) {
            @SuppressLint("ViewHolder")
            override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
                val layoutInflater = LayoutInflater.from(activity)
                // A fresh row is inflated on every call and convertView is not reused, which is
                // what the ViewHolder lint suppression covers.
                val view = layoutInflater.inflate(R.layout.drop_down_list_item, null)
                val popuoItemName = view.findViewById<View>(R.id.title) as TextView
                val checkImage = view.findViewById<View>(R.id.check_image) as ImageView
                popuoItemName.text = getItem(position)

                // Example: opened from the wrist row with wristPosition 1, row 1 (left wrist) gets
                // the selected colour, the sec_600 style and a visible check, while row 0 gets the
                // unselected look.
                if (position == getSelectedPosition(resId)) {
                    popuoItemName.setTextColor(activity!!.getColor(R.color.popup_selected_text_color))
                    popuoItemName.setTextAppearance(R.style.sec_600)
                    checkImage.visibility = View.VISIBLE
                } else {
                    popuoItemName.setTextColor(resources.getColor(R.color.popup_unselected_text_color))
                    popuoItemName.setTextAppearance(R.style.sec_400)
                    checkImage.visibility = View.INVISIBLE
                }
                return view
            }
        }
    }

    // returns the selected position of the pop-up list for the given view id
    fun getSelectedPosition(resId: Int): Int {
        SWLog.i(TAG, "getSelectedPosition()")
        // Any id other than the two row ids yields 0.
        var position = 0
        if(resId == R.id.wrist_preference_set) {
            position = wristPosition
        }
        if(resId == R.id.key_position_set) {
            position = buttonPosition
        }
        return position
    }

    //-------------------For Wrist Preference----------------------------------
    private fun wristPreferenceDialog(view: View) {
        // The popup is anchored to the tapped row, whose id later decides which setting a pick
        // changes.
        openPopupWindow(view, wristPreferenceValueArray)
    }

    //-------------------For Button Position Preference----------------------------------
    private fun keyPreferenceDialog(view: View) {
        openPopupWindow(view, keyPreferenceValueArray)
    }

    /**
     * Called before the lookups in initButtonView and onViewCreated, which search the page for ids
     * such as wrist_preference_set and wrist_value.
     */
    private fun initBasicUI() {
        // set page icon
        setPageIcon(R.drawable.header_ic_provider)

        // set headline
        val copyDetail = getString( R.string.wrist_preference_title)
        setHeadline(copyDetail)

        // scroll content
        setContent(R.layout.layout_setupwizard_wrist_preference)

        // show bottom button
        setFooter(R.layout.oobe_common_bottom_button_view)

    }

    private fun initView() {
        updateImage()

    }

    /**
     * Picks one of four preview drawables from the (wristPosition, buttonPosition) pair. For
     * example, wrist 0 with button 1 shows wrist_right_key_left_fit. Values outside 0 and 1 leave
     * the image unchanged, and a missing ImageView is skipped.
     */
    private fun updateImage() {
        if(wristPosition == 1 && buttonPosition == 0) {
            val imageView: ImageView? = requireView().findViewById(R.id.wrist_ImageView)
            imageView?.setImageResource(R.drawable.wrist_left_key_right_fit)
        }else if(wristPosition == 0 && buttonPosition == 0) {
            val imageView: ImageView? = requireView().findViewById(R.id.wrist_ImageView)
            imageView?.setImageResource(R.drawable.wrist_right_key_right_fit)
        }else if(wristPosition == 1 && buttonPosition == 1) {
            val imageView: ImageView? = requireView().findViewById(R.id.wrist_ImageView)
            imageView?.setImageResource(R.drawable.wrist_left_key_left_fit)
        }else if(wristPosition == 0 && buttonPosition == 1) {
            val imageView: ImageView? = requireView().findViewById(R.id.wrist_ImageView)
            imageView?.setImageResource(R.drawable.wrist_right_key_left_fit)
        }
    }

    /**
     * Wires the two setting rows to their popups and the footer's positive button to
     * proceedToNextStep. A view that is not found simply gets no listener.
     */
    private fun initButtonView(view: View) {
        val planContainer = view.findViewById<LinearLayout>(R.id.wrist_preference_set)
        if (planContainer != null) {
            planContainer.setOnClickListener {
                SWLog.i(TAG, "wrist_preference_set")
                // Taps are ignored while the base class reports the view as not clickable.
                if (isViewClickable()) {
                    val wristPosition =
                        requireView().findViewById<LinearLayout>(R.id.wrist_preference_set)
                    wristPreferenceDialog(wristPosition)
                } }}

        val keyPositionContainer = view.findViewById<LinearLayout>(R.id.key_position_set)
        if(keyPositionContainer != null) {
            keyPositionContainer.setOnClickListener {
                SWLog.i(TAG, "key_position_set")
                if (isViewClickable()) {
                    val KeyPositionView =
                        requireView().findViewById<LinearLayout>(R.id.key_position_set)
                    keyPreferenceDialog(KeyPositionView)
                }}}

        // Both lookups use the same positive button id: the first sets its label, the second
        // attaches the click handler.
        val activateButton =  requireView().findViewById<AppCompatButton>(R.id.posative_btn)
        if(activateButton != null) {
            activateButton.text = getString( R.string.next_button_text)
        }

        val nextButton =  requireView().findViewById<AppCompatButton>(R.id.posative_btn)
        if(nextButton != null) {
            nextButton.setOnClickListener {
                SWLog.i(TAG, "next button pressed")
                proceedToNextStep()
            }
        }
    }

    // handle popup menu display, after selection the checked item should be displayed in pop menu
    private fun openPopupWindow(v: View, list: Array<String>) {
        // The anchor's id is passed to both the adapter and the listener, so the highlighted item
        // and the updated setting refer to the same row.
        val adapter = popupWindowAdapter(v.id, list)
        mPopupWindowAdapter = adapter
        // If the fragment has no activity, no window is created and nothing is shown.
        mPopupWindow = activity?.let { Utils.createPopupWindow(it, adapter, PopupWindowItemClickListener(v.id, list)) }

        // A horizontal nudge of 10 dp, mirrored to -10 dp in right-to-left layouts, so the popup
        // moves inward from the start edge in either direction.
        val spirit = if (CommonUtilities.isRTL(activity)) -10 else 10
        val offset = UIUtils.convertDpToPx(activity, spirit)
        if (mPopupWindow != null) {
            mPopupWindow!!.elevation = UIUtils.convertDpToPx(activity, 8).toFloat()
            // A y offset of minus the anchor's height lifts the popup so that its top lines up
            // with the anchor's top, covering the row instead of hanging below it.
            mPopupWindow!!.showAsDropDown(v, offset, -v.height)
        }
    }

    override fun shouldShowThisFragment(context: Context,
                                        callback: (Boolean) -> Unit) {
        // The callback is invoked at once with true, so this page is never skipped.
        callback(true)
    }

        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initBasicUI()
        initButtonView(view)
            // The index order here defines the meaning of wristPosition and buttonPosition: right
            // first, left second.
            wristPreferenceValueArray = arrayOf(getString(R.string.right_wrist), getString(R.string.left_wrist))
            keyPreferenceValueArray = arrayOf(getString(R.string.button_on_right), getString(R.string.button_on_left))
            // These are the defaults shown when the host has no advanced features: left wrist and
            // button on right, matching the fields' initial values.
            val wristValueTextView = requireView().findViewById<TextView>(R.id.wrist_value)
            if (wristValueTextView != null){
                wristValueTextView.setText(wristPreferenceValueArray[1])
            }
            val keyPositionTextView = requireView().findViewById<TextView>(R.id.key_value)
            if (keyPositionTextView != null){
                keyPositionTextView.setText(keyPreferenceValueArray[0])
            }
        // When present, the stored settings override those defaults. Both reads use toBoolean, so
        // only the text "true" in any letter case selects index 0, and any other value selects
        // index 1.
        val advancedFeatures = HostManagerInterface.getInstance().getAdvancedFeatures()
        if (advancedFeatures != null) {
            Log.i(TAG, "getmWristPosition : ${advancedFeatures.getmWristPosition()}")
            if (advancedFeatures.getmWristPosition().toBoolean()) {
                wristPosition = 0
                val wristValueTextView = requireView().findViewById<TextView>(R.id.wrist_value)
                if (wristValueTextView != null){
                    wristValueTextView.setText(wristPreferenceValueArray[0])
                }
            } else {
                wristPosition = 1
                val wristValueTextView = requireView().findViewById<TextView>(R.id.wrist_value)
                if (wristValueTextView != null){
                    wristValueTextView.setText(wristPreferenceValueArray[1])
                }
            }
            Log.i(TAG, "getmKeyPosition : ${advancedFeatures.getmKeyPosition()}")
            if (advancedFeatures.getmKeyPosition().toBoolean()) {
                buttonPosition = 0
                val keyPositionTextView = requireView().findViewById<TextView>(R.id.key_value)
                if (keyPositionTextView != null){
                    keyPositionTextView.setText(keyPreferenceValueArray[0])
                }
            } else {
                buttonPosition = 1
                val keyPositionTextView = requireView().findViewById<TextView>(R.id.key_value)
                if (keyPositionTextView != null){
                    keyPositionTextView.setText(keyPreferenceValueArray[1])
                }
            }
            Log.i(TAG, "Wrist position: ${wristPosition}")
            Log.i(TAG, "Key Position: ${buttonPosition}")
        }
        // Draws the preview from the final indices, whether they came from the defaults or from
        // the host.
        initView()
    }

    companion object {
        /**
         * Tag used for both SWLog and android.util.Log output.
         */
        private const val TAG = "SetupWizardWristPreferenceFragment"
    }

}
