/*
 * Keeps the main header's ViewPager2 showing one page per connected device, with a swipe
 * indicator, and keeps the selected watch's page image current. connectedDeviceList is the one
 * shared state: the same list instance is handed to the adapter and the indicator, so every edit
 * to it is paired with a matching notify call or indicator change. The constructor fills the list,
 * then attaches the adapter, transformer and indicator. onBindService sets the outline image and
 * sizes the area, and updateConnectedDeviceList reconciles the list with the devices
 * DashboardHelper reports. refreshIdleWatchface picks a preview image for the watch's page from a
 * chain of sources, and onDestroy clears the list and drops the adapter and indicator.
 */
package com.samsung.wearable.bandplugin.maininfo.view.header.view.previewlist

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.dashboard.DashboardHelper
import app.dashboard.DeviceInfo2
import com.samsung.wearable.bandplugin.R
import com.samsung.wearable.bandplugin.databinding.ActivityMainInfoBinding
import com.samsung.wearable.bandplugin.maininfo.MainInfoActivity
import com.samsung.wearable.bandplugin.maininfo.MainInfoAreaContract
import com.samsung.wearable.bandplugin.maininfo.util.HomeLog
import com.samsung.wearable.bandplugin.maininfo.util.MainInfoUIUtils
import com.samsung.wearable.bandplugin.maininfo.util.MainInfoUtils
import com.samsung.wearable.bandplugin.watchface.presentation.factory.WatchFaceFactory
import com.samsung.wearable.bandplugin.watchface.util.BandFaceUtils
import com.samsung.wearable.hostmanager.aidl.bandface.data.BandFaceIdSet
import com.samsung.wearable.hostmanager.bandface.log.BFLOG
import com.samsung.wearable.hostmanager.sharedlib.BandFaceSharedConstants
import com.samsung.wearable.hostmanager.sharedlib.BandFaceSharedUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.ByteArrayOutputStream
import kotlin.math.abs
import kotlin.math.max

/**
 * These are the floors used by ZoomOutPageTransformer: a page one full position from the centre is
 * drawn at 85% size and half opacity.
 */
private const val MIN_SCALE = 0.85f
private const val MIN_ALPHA = 0.5f

class MainHeaderPreview(
    private val mActivity: MainInfoActivity,
    private val mMainBinding: ActivityMainInfoBinding,
    private val mBtAddress: String,
    private val mMainListener: MainInfoAreaContract.IViewContentsUpdateListener
) {

    private val TAG = MainHeaderPreview::class.java.simpleName

    // devices to be displayed in current pager
    private val connectedDeviceList = mutableListOf<DeviceInfo2>()
    /**
     * Nullable so onDestroy can drop it; every call goes through ?., so notifications after
     * destroy do nothing.
     */
    private var headerAdapter: RecyclerView.Adapter<*>? = null

    private var viewPagerIndicator: MainHeaderIndicator? = null

    init {
        HomeLog.d(TAG, "initialPreview()")

        val viewPager: ViewPager2
        // Must run before the adapter is built, so the list is never empty: it holds either the
        // connected devices or a placeholder entry for mBtAddress.
        resetConnectedList()
        headerAdapter = MainHeaderPreviewAdapter(mActivity, connectedDeviceList)

        // Viewpager changes
        viewPager = mMainBinding.mainHeaderPreviewPager
        viewPager.adapter = headerAdapter

        viewPager.setPageTransformer(ZoomOutPageTransformer())
        // The indicator is created after the adapter is set and receives the same list, so both
        // start with the same page count.
        initIndicator(viewPager)
    }

    fun notifyDataSetChanged() {
        // Only this watch's page is rebound; getWatchPosition finds its index from mBtAddress.
        headerAdapter?.notifyItemChanged(getWatchPosition())
    }

    fun onBindService() {
        // The outline image is set first, then updateViewPagerArea sizes the area and jumps to the
        // watch's page.
        updateWatchfaceOutlineImage()
        // Check viewpager visibility and indicator
        updateViewPagerArea()
    }

    fun onDestroy() {
        // Clear list data
        connectedDeviceList.clear()
        // The pager's adapter is detached as well as the field being nulled, so the pager stops
        // holding the cleared list.
        mMainBinding.mainHeaderPreviewPager.adapter = null
        headerAdapter = null
        viewPagerIndicator = null
    }

    ///////////////////
    // private methods
    ///////////////////

    // Adds devices not yet shown, with their indicators and pages
    private fun addNewDeviceAtViewPager(newResultList: MutableList<DeviceInfo2>) {

        // Entries whose deviceId is already shown are dropped, so no device gets two pages. This
        // mutates the argument, which is why callers pass a toMutableList copy.
        newResultList.removeIf { newItem ->
            connectedDeviceList.stream().anyMatch {
                newItem.deviceId == it.deviceId
            }
        }
        connectedDeviceList.addAll(newResultList)

        // sort lists in order of pairing device
        if (connectedDeviceList.size > 1) {
            // Pages are ordered by ascending pairingTime. The placeholder's -1L sorts it to the
            // front.
            connectedDeviceList.sortBy { it.pairingTime }
        }

        // New items are put in their final index order so the inserts go low to high. Example:
        // shown [A(t1), C(t3)] and new [D(t4), B(t2)] give the list A,B,C,D, then an insert at 1
        // for B and at 3 for D.
        newResultList.sortBy { connectedDeviceList.indexOf(it) }
        for (device in newResultList) {
            val index = connectedDeviceList.indexOf(device)
            HomeLog.d(
                TAG,
                "addNewDeviceAtViewPager :: Index : $index , name : ${device.deviceName}"
            )
            // deviceName is force-unwrapped, so a device with a null name throws here.
            viewPagerIndicator?.addNewIndicator(device.deviceName!!, index)
            headerAdapter?.notifyItemInserted(index)
        }
    }

    private fun drawBandFacePreview(bandFaceId: Int) {
        BFLOG.d(TAG, "drawBandFacePreview() ")
        val userSelectionMap = BandFaceUtils.getSelectionMap(mActivity.applicationContext, bandFaceId)
        // The preview is rendered at a fixed 256x402 size, whatever the page size.
        val w = 256
        val h = 402
        val bitmap = Bitmap.createBitmap(
            w,
            h,
            Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(bitmap)
        val watchFaceFactory = WatchFaceFactory()
        // The face is built from the user's saved selections for this face id. If the factory
        // returns null, the ARGB_8888 bitmap stays fully transparent and is still shown.
        val watchFace =
            watchFaceFactory.getWatchFace(mActivity.applicationContext, userSelectionMap as HashMap<String, String>)
        watchFace?.apply {
            onCreate()
            // The face is drawn in its ambient form, once, with no animation.
            setAmbient(true)
            drawFace(canvas)
        }
        val bitmapDrawable: Drawable = BitmapDrawable(mActivity.resources, bitmap)
        updateWatchfaceImage(bitmapDrawable)
    }

    private fun getWatchPosition(): Int {
        // This index is looked up again on each call, so it follows the watch after sorts, inserts
        // and removals.
        return MainInfoUtils.getWatchPositionInList(connectedDeviceList, mBtAddress)
    }

    private fun initIndicator(viewPager: ViewPager2) {
        // Indicator changes
        viewPagerIndicator =
            MainHeaderIndicator(
                mActivity,
                mBtAddress,
                mMainBinding.swipeIndicator,
                R.drawable.main_header_indicator_circle
            ).apply {
                show(viewPager, connectedDeviceList, mMainListener)
            }
    }

    private fun isCheckWatchConnection(): Boolean {
        return DashboardHelper().isDeviceConnected(mActivity, mBtAddress)
    }

    // Removes devices missing from newResultList, with their indicators and pages
    private fun removeDeviceAtViewPager(newResultList: List<DeviceInfo2>) {
        // The work happens on a copy, so removing from connectedDeviceList inside the loop does
        // not disturb iteration. The copy ends up holding only the devices missing from
        // newResultList.
        val removeList = ArrayList(connectedDeviceList)
        removeList.removeIf {
                first -> newResultList.stream().anyMatch {
                second -> second.deviceId == first.deviceId
        } }

        for (removeDevice in removeList) {
            // The index is read before removal, and the indicator, list and adapter are updated at
            // that same index. Example: with [A,B,C] and B gone, all three use index 1.
            val index = connectedDeviceList.indexOf(removeDevice)
            HomeLog.d(
                TAG,
                "removeDeviceAtViewPager :: Index : $index , name :  ${removeDevice.deviceName}"
            )
            viewPagerIndicator?.removeIndicator(index)
            connectedDeviceList.remove(removeDevice)
            headerAdapter?.notifyItemRemoved(index)
        }
    }

    /// Fills the list with the connected devices, or a placeholder entry for this watch
    private fun resetConnectedList() {
        // When the watch is not connected, no device lookup is made and only the placeholder below
        // is added.
        if (isCheckWatchConnection()) {
            val watchConnectedList =
                DashboardHelper().getConnectedDeviceInfoList(mActivity, mBtAddress)
            connectedDeviceList.addAll(watchConnectedList)
        }
        // final preparation
        if (connectedDeviceList.isEmpty()) {
            // The placeholder has pairingTime -1L, which restoreWatchDataInList later uses to
            // recognise it.
            val defaultEmptyWatchInfo =
                DeviceInfo2(
                    mActivity.packageName,
                    mBtAddress,
                    MainInfoUtils.getBluetoothAliasName(mActivity, mBtAddress),
                    byteArrayOf(), byteArrayOf(), -1L
                )
            connectedDeviceList.add(defaultEmptyWatchInfo)
        }
        HomeLog.w(
            TAG,
            "resetConnectedList :: after size : ${connectedDeviceList.size} "
        )
    }

    private fun restoreWatchDataInList(resultList: List<DeviceInfo2>) {

        // This guards against a cleared list, for example after onDestroy, so the indexing below
        // has an entry.
        if (connectedDeviceList.isEmpty()) {
            resetConnectedList()
        }

        // restore watch image in viewpager
        if (connectedDeviceList[getWatchPosition()].pairingTime == -1L) {
            if (resultList.isEmpty()) return
            // backup the previous Image for connectedDeviceInfoList
            val image =
                connectedDeviceList[getWatchPosition()].drawable
            val connectionStatus = connectedDeviceList[getWatchPosition()].connectionStatus

            for ((index, _) in resultList.withIndex()) {
                if (resultList[index].deviceId == mBtAddress) {
                    HomeLog.w(TAG, "restoreWatchDataInList()")
                    connectedDeviceList[getWatchPosition()] = resultList[index]
                    connectedDeviceList[getWatchPosition()].drawable = image
                    connectedDeviceList[getWatchPosition()].connectionStatus = connectionStatus
                    // sort lists in order of pairing device
                    if (connectedDeviceList.size > 1)
                        // The real pairingTime now replaces -1L, so the order is rebuilt. No
                        // notify is sent here; the page changes surface through the later add,
                        // remove or notify calls.
                        connectedDeviceList.sortBy {
                            it.pairingTime
                        }
                }
            }
        }
    }

    private fun updateViewPagerArea() {
        HomeLog.d(TAG, "updateViewPagerArea :: list is size >> ${connectedDeviceList.size}")

        // A single page uses the plain expanded height, and two or more use the taller height that
        // leaves room for the indicator.
        MainInfoUIUtils.resizeMainHeaderArea(
            mActivity,
            if (connectedDeviceList.size <= 1) R.dimen.main_info_expanded_area_height
            else R.dimen.main_info_expanded_area_divice_swipe_height
        )

        mMainBinding.swipeIndicator.visibility =
            if (connectedDeviceList.size > 1) {
                View.VISIBLE
            } else {
                View.GONE
            }

        mMainBinding.mainHeaderPreviewPager.apply {
            // Swiping is enabled only when there is more than one page.
            isUserInputEnabled = connectedDeviceList.size > 1
            // keep default user select watch
            setCurrentItem(getWatchPosition(), false)
        }
    }

    // Used when switching between watchfaces
    private fun updateWatchfaceImage(drawable: Drawable) {

        if (connectedDeviceList.isEmpty()) {
            resetConnectedList()
        }

        // The drawable is stored on the list entry, so the adapter shows it the next time it binds
        // that page.
        connectedDeviceList[getWatchPosition()].drawable = drawable
        // update preview watchface
        headerAdapter?.notifyItemChanged(getWatchPosition())
    }

    /// Image preparation for viewpager
    /// apply default outline image
    private fun updateWatchfaceOutlineImage() {
        HomeLog.d(TAG, "updateWatchfaceOutlineImage")
        val defaultImage = R.drawable.home_fit_bg
        // connectionStatus is given a drawable resource id here, the same value that
        // restoreWatchDataInList carries over.
        connectedDeviceList[getWatchPosition()].connectionStatus = defaultImage
        val bitmap = BitmapFactory.decodeResource(mActivity.resources, defaultImage)
        val bos = ByteArrayOutputStream()
        // PNG is lossless, so the quality value 80 has no effect. The encoded bytes of the default
        // image are passed to DashboardHelper.updateImage for this address.
        bitmap.compress(Bitmap.CompressFormat.PNG, 80, bos)
        DashboardHelper().updateImage(mActivity, mBtAddress, bos.toByteArray())
    }

    /////////////////////////////////////////////////
    // BandFace image lookup and Set preview image
    /////////////////////////////////////////////////
    fun refreshIdleWatchface(idleWatch: BandFaceIdSet) {
        // Faces in the customizable list are rendered locally from the user's selections; all
        // others use stored preview images.
        if (BandFaceSharedConstants.supportedCustomizationBandFaceList.contains(idleWatch.bandFaceId)) {
            BFLOG.d(TAG, "Customizable()")
            drawBandFacePreview(idleWatch.bandFaceId)
        } else {
            if (mActivity != null) {
                //getting the image from already existing folder in phone
                val bitmapDrawable: BitmapDrawable? =
                    BandFaceSharedUtil.getWatchFacePreviewBitmap(
                        mActivity,
                        idleWatch.bandFaceId,
                        idleWatch.samplerId
                    )
                BFLOG.d(TAG, "refreshIdleWatchface() bitmapDrawable: $bitmapDrawable")
                if (bitmapDrawable?.getBitmap() != null) {
                    BFLOG.d(
                        TAG,
                        "refreshIdleWatchface() bitmap is not null: " + bitmapDrawable?.getBitmap()
                    )
                    updateWatchfaceImage(bitmapDrawable)
                } else {
                    //getting the image from the local language folder
                    val folderPath: String? =
                        BandFaceSharedUtil.getWatchfaceFolderPathWithLocalLanguageForImage(
                            mActivity
                        )
                    val imagePath: String = BandFaceSharedUtil.getImagePath(
                        idleWatch.bandFaceId,
                        idleWatch.samplerId
                    )
                    // The fallback decodes the file at folderPath joined with imagePath. If
                    // decoding fails, getBitmap returns null and the else branch below runs.
                    val drawableHostMan: BitmapDrawable =
                        BitmapDrawable(mActivity.resources, folderPath + imagePath)
                    BFLOG.d(
                        TAG, "refreshIdleWatchface() " +
                                "folderPath: $folderPath imagePath: $imagePath"
                    )
                    if (drawableHostMan?.getBitmap() != null) {
                        BFLOG.d(
                            TAG,
                            "refreshIdleWatchface() bitmap is not null in local folder " + drawableHostMan?.getBitmap()
                        )
                        updateWatchfaceImage(drawableHostMan)
                        //Saving the same image to phone folder
                        val deviceFolderPath: String? =
                            BandFaceSharedUtil.getInstalledBandFaceFolderPathForImage(mActivity)
                        // The decoded image is also written to the installed band face folder; a
                        // null folder path is passed as an empty string.
                        BandFaceSharedUtil.saveBandFaceImageToDeviceFilePath(
                            deviceFolderPath.orEmpty(),
                            imagePath,
                            drawableHostMan.getBitmap()
                        )
                    } else {
                        BFLOG.d(
                            TAG,
                            "refreshIdleWatchface() bitmap is null: " + drawableHostMan?.getBitmap()
                        )
                        // This is the last resort, used when neither stored image could be
                        // decoded.
                        setDefaultPreviewImage()
                    }
                }
            }
        }
    }

    fun setDefaultPreviewImage() {
        // The work runs on the main dispatcher in the activity's lifecycleScope, so it is
        // cancelled with the lifecycle, and the image is applied after this method returns.
        mActivity.lifecycleScope.launch(Dispatchers.Main) {
            val bitmapDrawable: BitmapDrawable? =
                BandFaceSharedUtil.getDefaultBandFaceBitmap(
                    mActivity,
                    254
                )
            if(bitmapDrawable!=null){
                BFLOG.d(
                    TAG, "setDefaultPreviewImage()" +
                            " bitmapDrawable: $bitmapDrawable bitmap: " + bitmapDrawable?.getBitmap()
                )
                updateWatchfaceImage(bitmapDrawable)
            }
            else{
                BFLOG.d(TAG, "setDefaultPreviewImage() bitmapDrawable is null")
            }
        }
    }

    fun updateConnectedDeviceList() {
        // A disconnected watch leaves the list and pager as they are.
        if (!isCheckWatchConnection()) return
        // While the indicator reports isCheckPluginChange, updates are skipped.
        if (viewPagerIndicator != null && viewPagerIndicator!!.isCheckPluginChange) {
            return
        }

        val resultList = DashboardHelper().getConnectedDeviceInfoList(mActivity, mBtAddress)

        // This runs before the size comparison, so the placeholder is swapped for the real watch
        // entry first and is not counted as a departed device.
        restoreWatchDataInList(resultList.toMutableList())
        HomeLog.d(TAG, "new connected list size : ${resultList.size} ")

        // Sizes are compared first. With equal sizes departed devices are swapped for new ones and
        // the pager area is left as it is.
        if (connectedDeviceList.size < resultList.size) {
            addNewDeviceAtViewPager(resultList.toMutableList())
        } else if (connectedDeviceList.size > resultList.size) {
            removeDeviceAtViewPager(resultList.toMutableList())
        } else {
            HomeLog.d(TAG, "connectedDeviceList same size with resultList ")
            removeDeviceAtViewPager(resultList.toMutableList())
            addNewDeviceAtViewPager(resultList.toMutableList())
            return
        }

        HomeLog.d(
            TAG,
            "updateConnectedDeviceList :: connectedDeviceList size : ${connectedDeviceList.size} "
        )
        // Method execution sequence caution !
        updateViewPagerArea()
    }

    /**
     * Pages near the centre shrink and fade as they slide away; pages beyond one position are
     * hidden.
     */
    inner class ZoomOutPageTransformer : ViewPager2.PageTransformer {

        override fun transformPage(view: View, position: Float) {
            val pageWidth = view.width
            val pageHeight = view.height

            if (position < -1) { // [-Infinity,-1)
                // This page is way off-screen to the left.
                view.alpha = 0F
            } else if (position <= 1) { // [-1,1]
                // Modify the default slide transition to shrink the page as well
                val scaleFactor = max(
                    MIN_SCALE, 1 - abs(position)
                )
                // Example: a 1000x1600 page at scale 0.85 gives vertMargin 120 and horzMargin 75.
                // translationX is then 15 on the left (75 - 60) and -15 on the right (-75 + 60).
                val vertMargin = pageHeight * (1 - scaleFactor) / 2
                // The scale drops linearly with distance and floors at MIN_SCALE. Example:
                // position 0.1 gives 0.9, and any |position| of 0.15 or more gives 0.85.
                val horzMargin = pageWidth * (1 - scaleFactor) / 2
                // This shift pulls each shrunk page back toward the centre page, so neighbours
                // stay close instead of leaving a gap.
                view.translationX = if (position < 0) {
                    horzMargin - vertMargin / 2
                } else {
                    -horzMargin + vertMargin / 2
                }

                // Scale the page down (between MIN_SCALE and 1)
                view.scaleX = scaleFactor
                // The alpha below maps the 0.85 to 1 scale range linearly onto 0.5 to 1. Example:
                // scale 0.9 gives 0.5 + (0.05 / 0.15) * 0.5 ≈ 0.667.
                view.scaleY = scaleFactor

                // Fade the page relative to its size.
                view.alpha = (MIN_ALPHA + (((scaleFactor - MIN_SCALE) /
                        (1 - MIN_SCALE)) * (1 - MIN_ALPHA)))
            } else { // (1,+Infinity]
                // This page is way off-screen to the right.
                view.alpha = 0F
            }
        }
    }
}
