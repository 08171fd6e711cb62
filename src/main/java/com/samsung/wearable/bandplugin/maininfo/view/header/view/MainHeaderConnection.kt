/*
 * Switches the activity's header between the connected, disconnected and firmware-update (FOTA)
 * layouts through the view binding. Callers drive it through onDeviceConnectionStatusChanged,
 * onWatchFOTAStatusChanged, connectionTimeoutDesign and showConnectionProgress. Each full design
 * calls showDesign, which applies the visibility flags of a ConnectionStatus, and
 * setModelNameLayout, which applies the sizes of a ModelNameDesign, and then adjusts the connect
 * button and status text. Two fields remember the last FOTA title and the name it was built from,
 * so that repeated FOTA updates format the title from the bare model name.
 */
package com.samsung.wearable.bandplugin.maininfo.view.header.view

import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout

import com.samsung.wearable.bandplugin.HostManagerInterface
import com.samsung.wearable.bandplugin.R
import com.samsung.wearable.bandplugin.databinding.ActivityMainInfoBinding
import com.samsung.wearable.bandplugin.maininfo.MainInfoActivity
import com.samsung.wearable.bandplugin.maininfo.util.HomeLog
import com.samsung.wearable.bandplugin.maininfo.util.MainInfoUtils

internal class MainHeaderConnection(
    private val mActivity: MainInfoActivity,
    private var mMainBinding: ActivityMainInfoBinding,
    private val mDeviceId: String
) {
    private val TAG = MainHeaderConnection::class.java.simpleName
    private var mFotaModelName: CharSequence? = null
    private var mFotaTitle: String? = null

    /**
     * Disconnection is checked first. A connected device with the update badge flag set gets the
     * FOTA design instead of the connected one, and the final branch is reached only when
     * connected without that flag.
     */
    fun onDeviceConnectionStatusChanged(isConnected: Boolean) {
        HomeLog.d(TAG, "onWatchConnectionStatusChanged :: connectionStatus > $isConnected")
        when {
            !isConnected -> disconnectionDesign()

            HostManagerInterface.getInstance().updateAvailableBadgeVisibilityStatus -> onWatchFOTAStatusChanged()
            isConnected -> connectionDesign()
        }
    }

    fun onWatchFOTAStatusChanged() {
        // When MainInfoUtils reports the device as not connected, the header is left as it is.
        if (!MainInfoUtils.getConnectionState(mDeviceId)) {
            return
        }

        HomeLog.d(TAG, "onWatchFOTAStatusChanged()")
        showDesign(ConnectionStatus.FOTA)
        setModelNameLayout(ModelNameDesign.FOTA)
        // The format argument is the name currently shown in the view, unless the view still
        // shows the title set here, in which case the name it was built from is used.
        val shownName = getExpandedBinding().mainInfoModelName.text
        // Suppose the first call sees name N, stores N and the formatted title T, and puts T in
        // the view. A second call then finds T in the view and formats from N again instead of
        // wrapping T. If the view text has changed since, that new text is taken as the name.
        val modelName = if (mFotaTitle != null && shownName.toString() == mFotaTitle) {
            mFotaModelName
        } else {
            shownName
        }
        mFotaModelName = modelName
        mFotaTitle = mActivity.resources.getString(
            R.string.main_title_fota,
            modelName
        )
        getExpandedBinding().mainInfoModelName.text = mFotaTitle

        getExpandedBinding().mainConnectBtn.apply {
            this.apply {
                text = mActivity.resources.getString(R.string.app_detail_update)
                showProgressbar(false)
            }
        }
    }

    // Design related functions
    // --------------------------------------------------------------------------------------------
    private fun connectionDesign() {
        showDesign(ConnectionStatus.CONNECTION)
        setModelNameLayout(ModelNameDesign.CONNECTION)
        getExpandedBinding().mainConnectBtn.apply {
            showProgressbar(false)
            // The width comes from a dimension resource, and the !! throws if the button's
            // resources are null.
            layoutParams.width = resources?.getDimensionPixelSize(R.dimen.main_info_connection_btn_size)!!
        }
    }

    private fun disconnectionDesign() {
        showDesign(ConnectionStatus.DISCONNECTION)
        setModelNameLayout(ModelNameDesign.DISCONNECTION)
        getExpandedBinding().apply {
            mainConnectBtn.setText(mActivity.resources.getString(R.string.connect))
            statusTextview.text = mActivity.getString(R.string.disconnect_home)
        }
    }

    /**
     * This does not call showDesign, so it changes the current layout in place. The help button it
     * reveals is hidden again by the next showDesign.
     */
    fun connectionTimeoutDesign() {
        getExpandedBinding().apply {
            this.mainConnectHelpBtn.visibility = View.VISIBLE
            mainConnectBtn.apply {
                text = resources.getString(R.string.button_retry)
                showProgressbar(false)
                layoutParams.width = resources?.getDimensionPixelSize(R.dimen.main_info_reconnection_btn_size)!!
            }
            statusTextview.text = mActivity.getString(R.string.connect_fail_home)
        }
    }

    /**
     * The expanded content is centred in its parent when disconnected and top-aligned otherwise.
     * The help button is hidden for every type.
     */
    private fun showDesign(type: ConnectionStatus) {
        HomeLog.i(TAG, "showDesign type : ${type.name}")
        mMainBinding.apply {
            this.mainHeaderPreviewPager.visibility = type.displayPreview
            this.swipeIndicatorFrame.visibility = type.displayIndicator
            this.mainInfoExpandedContentLayout.layoutParams = getHeaderLayoutParams(
                when (type) {
                    ConnectionStatus.CONNECTION,
                    ConnectionStatus.FOTA -> RelativeLayout.ALIGN_PARENT_TOP

                    ConnectionStatus.DISCONNECTION -> RelativeLayout.CENTER_IN_PARENT
                }
            )

            getExpandedBinding().apply {
                this.mainInfoBatteryLayout.visibility = type.displayBattery
                this.statusTextview.visibility = type.displayStatus
                this.headerConnectLayout.visibility = type.displayButton
                this.mainConnectHelpBtn.visibility = View.GONE
            }
        }
    }

    /**
     * Fresh params are built on each call, so the rule from an earlier design is replaced rather
     * than combined with the new one.
     */
    private fun getHeaderLayoutParams(type: Int): RelativeLayout.LayoutParams {
        return RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT,
            RelativeLayout.LayoutParams.WRAP_CONTENT
        ).also {
            it.addRule(type)
        }
    }

    /**
     * An empty status text leaves the current status line unchanged, while the button still
     * switches to its progress state.
     */
    fun showConnectionProgress(statusText: String) {
        getExpandedBinding().apply {
            mainConnectBtn.showProgressbar(true)
            statusText.takeIf { it.isNotEmpty() }?.let {
                statusTextview.text = it
            }
        }
    }

    /**
     * Text size is applied in dip. Height and bottom margin are dimension resource ids resolved to
     * pixels, and the new params replace any earlier gravity and margins.
     */
    private fun setModelNameLayout(type: ModelNameDesign) {
        getExpandedBinding().mainInfoModelName.also {
            it.setTextSize(TypedValue.COMPLEX_UNIT_DIP, type.textSize)
            it.layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                getDPSize(type.height)
            ).apply {
                gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL
                bottomMargin = getDPSize(type.bottomMargin)
            }
        }
    }

    /**
     * The argument is a dimension resource id, not a size.
     */
    private fun getDPSize(size: Int) =
        mActivity.resources.getDimensionPixelSize(size)

    private fun getExpandedBinding() = mMainBinding.mainInfoExpanded
    // --------------------------------------------------------------------------------------------

    // Sub Components - ModelNameDesign, ConnectionStatus
    // --------------------------------------------------------------------------------------------
    enum class ConnectionStatus(
        val displayPreview: Int,
        val displayBattery: Int,
        val displayStatus: Int,
        val displayButton: Int,
        val displayIndicator: Int
    ) {
        /**
         * The flags are in constructor order: preview pager, battery layout, status text, connect
         * button layout, swipe indicator.
         */
        CONNECTION(View.VISIBLE, View.VISIBLE, View.GONE, View.GONE, View.VISIBLE),
        DISCONNECTION(View.GONE, View.GONE, View.VISIBLE, View.VISIBLE, View.GONE),
        FOTA(View.VISIBLE, View.GONE, View.GONE, View.VISIBLE, View.VISIBLE)
    }

    enum class ModelNameDesign(
        val textSize: Float,
        val height: Int,
        val bottomMargin: Int
    ) {
        /**
         * Text size is in dip, followed by the dimension resource ids for the title height and
         * bottom margin.
         */
        CONNECTION(29f, R.dimen.main_info_title_normal_height_size,
            R.dimen.main_info_connection_title_margin_bottom),
        DISCONNECTION(32f, R.dimen.main_info_title_disconnect_height_size,
            R.dimen.main_info_disconnection_title_margin_bottom),
        FOTA(15f, R.dimen.main_info_title_remote_height_size,
            R.dimen.main_info_remotely_title_margin_bottom)
    }
    // --------------------------------------------------------------------------------------------
}
