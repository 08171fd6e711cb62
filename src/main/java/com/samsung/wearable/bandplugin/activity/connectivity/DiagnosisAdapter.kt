/*
 * Supplies the pages of a connection-diagnosis pager. Each page is inflated from the same detail
 * layout and filled by position with an image, title and description. instantiateItem calls
 * initUi, which looks views up into shared fields, attaches the click handler, then fills the
 * page. Only the restart-Bluetooth page shows the button. A click records isConnectButtonClicked,
 * shows the progress circle and asks diagnosisInterface to start the fail timer and reset
 * Bluetooth. When that page is built again after a click, it sends a connection request off the
 * main thread unless the device is already connected.
 */
package com.samsung.wearable.bandplugin.activity.connectivity

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.SeslProgressBar
import androidx.viewpager.widget.PagerAdapter
import com.bumptech.glide.Glide
import com.samsung.wearable.bandplugin.HostManagerInterface
import com.samsung.wearable.bandplugin.R
import com.samsung.wearable.hostmanager.oobe.SWLog
import com.samsung.wearable.providers.satimer.Utils.SATimerUtil
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers

class DiagnosisAdapter(
    private val context: Context,
    private val deviceId: String,
    private val diagnosisInterface: DiagnosisInterface
) : PagerAdapter() {
    private val hostManager = HostManagerInterface.getInstance()
    /**
     * These view fields are overwritten by every instantiateItem call, so they refer to the most
     * recently built page.
     */
    private var image: ImageView? = null
    private var restartButton: Button? = null
    private var title: TextView? = null
    private var description: TextView? = null
    private var circleProgress: SeslProgressBar? = null
    /**
     * Once set true, nothing in this class resets it, so every later rebuild of the restart page
     * restores the waiting state.
     */
    private var isConnectButtonClicked: Boolean = false

    private fun initUi(
        rootView: View,
        position: Int
    ) {
        image = rootView.findViewById(R.id.fake_image)
        title = rootView.findViewById(R.id.diagnosis_title)
        description = rootView.findViewById(R.id.diagnosis_description)
        restartButton = rootView.findViewById(R.id.restart_bluetooth_button)
        circleProgress = rootView.findViewById(R.id.circle_progress)

        // Must follow the lookups above, because setRestartButton captures the button and progress
        // views found for this page.
        setRestartButton()
        setPageUi(position)
        if(position == DiagnosisConstants.PAGE_RESTART_BLUETOOTH) {
            setCircleProgress()
        }
    }

    private suspend fun sendConnectionRequestIfNotConnected() {
        // The hostManager calls run on Dispatchers.IO so the check and request stay off the main
        // thread.
        withContext(Dispatchers.IO) {
            if (hostManager.isConnected(deviceId)) {
                SWLog.i(TAG, "sendConnectionRequestIfNotConnected: already connected")
            } else {
                SWLog.i(TAG, "sendConnectionRequestIfNotConnected: invoking request")
                // 4: connection request
                hostManager.manageConnectionInfo(deviceId, 4)
            }
        }
    }

    private fun setCircleProgress() {
        // With CONNECTION_TIME_LIMIT at 90000, the progress value set here is 90000.
        circleProgress?.setProgress(DiagnosisConstants.CONNECTION_TIME_LIMIT.toInt())

        // Example: the user taps the button on page 2 and the page is rebuilt. A connection
        // request is launched, the button text is cleared and the progress circle is shown again.
        if (isConnectButtonClicked) {
            SATimerUtil.coroutineScope.launch {
                sendConnectionRequestIfNotConnected()
            }
            restartButton!!.text = ""
            circleProgress?.visibility = View.VISIBLE
        }
    }

    private fun setPageUi(position: Int) {
        // A position outside 0 to 2 matches no branch and leaves the views as inflated; getCount
        // keeps the pager within that range.
        when(position) {
            DiagnosisConstants.PAGE_PLACE_NEAR_MOBILE -> setUiImage(
                View.GONE,
                R.drawable.tips_get_closer,
                context.getString(R.string.diagnosis_title_get_closer),
                context.getString(R.string.diagnosis_description_get_closer)
            )
            DiagnosisConstants.PAGE_POWER_OFF_BAND -> setUiImage(
                View.GONE,
                R.drawable.tips_restart_your_band,
                context.getString(R.string.diagnosis_title_restart_your_band),
                context.getString(R.string.diagnosis_description_restart_your_band)
            )
            DiagnosisConstants.PAGE_RESTART_BLUETOOTH -> setUiImage(
                View.VISIBLE,
                R.drawable.tips_restart_bluetooth_on_your_phone,
                context.getString(R.string.diagnosis_title_restart_bluetooth_on_mobile),
                context.getString(R.string.diagnosis_description_restart_bluetooth_on_mobile)
            )
        }
    }

    private fun setRestartButton() {
        // Local copies make the listener act on this page's views even after later instantiateItem
        // calls overwrite the fields.
        val pageRestartButton = restartButton
        val pageCircleProgress = circleProgress
        val restartButtonCallback =
            View.OnClickListener {
                pageRestartButton!!.text = ""
                pageCircleProgress?.visibility = View.VISIBLE
                isConnectButtonClicked = true
                DiagnosisUtil.insertConnectButtonClickedSALog()

                // The fail timer is started before the Bluetooth reset is requested.
                diagnosisInterface.setConnectFailTimer()
                diagnosisInterface.resetBluetooth()
            }
        restartButton!!.setOnClickListener(restartButtonCallback)
    }

    private fun setUiImage(
        viewStatus: Int,
        drawable: Int,
        titleString: String,
        descriptionString: String
    ) {
        // viewStatus only controls the button; the image is always made visible.
        restartButton!!.visibility = viewStatus
        image?.visibility = View.VISIBLE
        Glide.with(context).load(drawable).into(image!!)
        title!!.text = titleString
        description!!.text = descriptionString
    }

    companion object {
        const val TAG = "DiagnosisAdapter"
    }

    override fun getCount(): Int {
        return DiagnosisConstants.PAGE_NUMBERS
    }

    override fun isViewFromObject(
        view: View,
        obj: Any
    ): Boolean {
        // The key object for each page is the view itself, as returned by instantiateItem.
        return view === obj
    }

    override fun instantiateItem(
        container: ViewGroup,
        position: Int
    ): Any {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view =
            inflater.inflate(
                R.layout.activity_connectivity_diagnosis_detail,
                container,
                false
            )
        initUi(view, position)

        container.addView(view)
        return view
    }

    override fun getItemPosition(`object`: Any): Int {
        // Returning POSITION_NONE makes the pager discard and rebuild every page on
        // notifyDataSetChanged, so the button and progress state are reapplied.
        return POSITION_NONE
    }

    override fun destroyItem(
        container: ViewGroup,
        position: Int,
        obj: Any
    ) {
        // This cast requires the detail layout's root to be a LinearLayout, or it throws
        // ClassCastException.
        val view = obj as LinearLayout
        container.removeView(view)
    }
}
