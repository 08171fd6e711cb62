/*
 * Connects the customization screens to the host-manager service for a band face's images and edit
 * info. Each request method launches a coroutine that calls bandFaceService and then returns at
 * once. The answer arrives later through the AIDL listener stub, which wraps the callback
 * arguments in Response.Success and emits them on the matching SharedFlow. The base class calls
 * initRepository to create and register that stub, and deInitRepository removes it with the same
 * hash-code key. Separately, getClockCustomizationData parses the band-face info JSON through
 * customizationParser and builds a ClockCustomizationData.
 */
package com.samsung.wearable.bandplugin.watchface.data.repository

import android.annotation.SuppressLint
import android.content.Context
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import com.samsung.wearable.bandplugin.R
import com.samsung.wearable.bandplugin.watchface.data.model.Response
import com.samsung.wearable.bandplugin.watchface.data.model.bandfaceinfo.BandFaceInfo
import com.samsung.wearable.bandplugin.watchface.data.model.bandfaceinfo.BandFaceInfoParser
import com.samsung.wearable.bandplugin.watchface.data.model.bandfaceinfo.CustomizationBandFaceInfo
import com.samsung.wearable.bandplugin.watchface.data.model.bandfaceinfo.SettingsItemInfoData
import com.samsung.wearable.bandplugin.watchface.data.model.customize.ClockCustomizationData
import com.samsung.wearable.hostmanager.bandface.log.BFLOG
import com.samsung.wearable.hostmanager.aidl.bandface.data.CustomizationStyleInfo
import com.samsung.wearable.hostmanager.aidl.bandface.data.CustomizationWidgetInfo
import com.samsung.wearable.hostmanager.aidl.bandface.data.DeleteImageStatus
import com.samsung.wearable.hostmanager.aidl.bandface.data.IBandFaceCustomizationEventListener
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers

private const val TAG = "BandFaceCustomizationRepository"


class BandFaceCustomizationRepository : BandFaceRepository() {

    /**
     * The payload is ((id, status, progress), files). Like the other flows here it has no replay,
     * so a collector must subscribe before the request is made or it misses the reply.
     */
    private val _onImageListAddedCallback =
        MutableSharedFlow<Response<Pair<Triple<Int, Int, Int>, List<String>?>>>()

    /**
     * The payload is (id, per-file delete status list), fed by onImageListDeleted.
     */
    private val _onImageListDeletedCallback =
        MutableSharedFlow<Response<Pair<Int, List<DeleteImageStatus>?>>>()

    private val _onImageListCallback =
        MutableSharedFlow<Response<Pair<Int, List<String>?>>>()

    /**
     * The payload is (id, style list, widget list) from onBandFaceEditInfoUpdated, and either list
     * may be null.
     */
    private val _onBandFaceEditInfoUpdatedCallback =
        MutableSharedFlow<Response<Triple<Int, List<CustomizationStyleInfo>?, List<CustomizationWidgetInfo>?>>>()

    /**
     * The payload is (id, result) from onBandFaceEditCancelled.
     */
    private val _onBandFaceEditCancelledCallback =
        MutableSharedFlow<Response<Pair<Int, Boolean>>>()

    // listener
    private var bandFaceCustomizationEventListener: IBandFaceCustomizationEventListener? = null

    // parser
    val customizationParser = BandFaceInfoParser()

    // data
    private var bandFaceInfoData: BandFaceInfo? = null

    /**
     * Parses the JSON only when nothing is cached, then returns the settings items; id appears
     * only in the log line. Returns null when parsing yielded null or the info carries no settings
     * items.
     */
    private fun getBandFaceCustomizationSettingData(context: Context, id: Int) : ArrayList<SettingsItemInfoData>? {

        if(bandFaceInfoData == null) {
            bandFaceInfoData = customizationParser.readBandFaceInfoJSON(context)
        }
        val customizationSettingData = bandFaceInfoData?.info?.settingsItemInfoData
        BFLOG.i(TAG, "getClockCustomSettingData : $id / $customizationSettingData")
        return bandFaceInfoData?.info?.settingsItemInfoData
    }


    val onImageListAddedCallback: SharedFlow<Response<Pair<Triple<Int, Int, Int>, List<String>?>>>
        get() = _onImageListAddedCallback

    val onImageListDeletedCallback: SharedFlow<Response<Pair<Int, List<DeleteImageStatus>?>>>
        get() = _onImageListDeletedCallback

    val onImageListCallback: SharedFlow<Response<Pair<Int, List<String>?>>>
        get() = _onImageListCallback

    val onBandFaceEditInfoUpdatedCallback: SharedFlow<Response<Triple<Int, List<CustomizationStyleInfo>?, List<CustomizationWidgetInfo>?>>>
        get() = _onBandFaceEditInfoUpdatedCallback

    val onBandFaceEditCancelledCallback: SharedFlow<Response<Pair<Int, Boolean>>>
        get() = _onBandFaceEditCancelledCallback

    /**
     * Pre-define band face event listener
     */
    private fun initializeBandFaceCustomizationEventListener() {
        // The null check keeps one stub per repository across repeated initRepository calls, so
        // its hash-code key stays the same until deInitRepository clears it.
        if (bandFaceCustomizationEventListener == null) {
            bandFaceCustomizationEventListener = object : IBandFaceCustomizationEventListener.Stub() {
                override fun onImageListAdded(id: Int, files: MutableList<String>?, status: Int, progress: Int) {
                    BFLOG.d(TAG, "onImageListAdded $status $progress")
                    // Emitting from a new IO coroutine keeps this binder callback from blocking
                    // while emit waits for collectors. Each callback gets its own dispatched
                    // coroutine, so two quick callbacks are not guaranteed to reach collectors in
                    // the order they arrived.
                    CoroutineScope(Dispatchers.IO).launch {
                        _onImageListAddedCallback.emit(Response.Success(Pair(Triple(id, status, progress), files)))
                    }
                }

                override fun onImageListDeleted(id: Int, files: MutableList<DeleteImageStatus>?) {
                    BFLOG.d(TAG, "onImageListDeleted")
                    CoroutineScope(Dispatchers.IO).launch {
                        BFLOG.d(TAG, "onImageListDeleted emit!")
                        _onImageListDeletedCallback.emit(Response.Success(Pair(id, files)))
                    }
                }

                override fun onImageList(id: Int, files: MutableList<String>?) {
                    BFLOG.d(TAG, "onImageList")
                    CoroutineScope(Dispatchers.IO).launch {
                        BFLOG.d(TAG, "onImageList emit!")
                        _onImageListCallback.emit(Response.Success(Pair(id, files)))
                    }
                }

                override fun onBandFaceEditInfoUpdated(
                    id: Int,
                    styleList: MutableList<CustomizationStyleInfo>?,
                    widgetList: MutableList<CustomizationWidgetInfo>?
                ) {
                    BFLOG.d(TAG, "onBandFaceEditInfoUpdated")
                    CoroutineScope(Dispatchers.IO).launch {
                        _onBandFaceEditInfoUpdatedCallback.emit(Response.Success(Triple(id, styleList, widgetList)))
                    }
                }

                // There is no flow for this event, so it is ignored.
                override fun onBandFaceEditing() {}

                override fun onBandFaceEditCancelled(id: Int, result: Boolean) {
                    BFLOG.d(TAG, "onBandFaceEditCancelled")
                    CoroutineScope(Dispatchers.IO).launch {
                        _onBandFaceEditCancelledCallback.emit(Response.Success(Pair(id, result)))
                    }
                }
            }
        }
    }

    /**
     * Always re-parses the JSON and ignores the cache. If parsing yields null, it returns a
     * ClockCustomizationData holding only its default values.
     */
    private fun prepareClockCustomizationData(context: Context, watchface: CustomizationBandFaceInfo): ClockCustomizationData {

        val clockCustomizationData = ClockCustomizationData()

        bandFaceInfoData = customizationParser.readBandFaceInfoJSON(context)

        if(bandFaceInfoData == null) {
            BFLOG.d(TAG, "prepareClockCustomizationData:: info data is null")
            return clockCustomizationData
        }

        clockCustomizationData.bandFaceId = watchface.bandFaceId
        clockCustomizationData.samplerId = watchface.samplerId
        clockCustomizationData.appVersion = watchface.appVersion
        // bandFaceInfoData was set just above, so this call reuses it instead of parsing again.
        clockCustomizationData.bandFaceSettingData = getBandFaceCustomizationSettingData(context, watchface.bandFaceId)
        clockCustomizationData.displayName = context.resources.getString(R.string.wf_my_photo_display_name)

        return clockCustomizationData
    }

    /**
     * Launches and adds image list
     *
     * @param bfId
     * @param images
     * @param dispatcher
     */
    fun addImageList(bfId: Int, images: List<String>, dispatcher: CoroutineDispatcher = Dispatchers.IO) {
        BFLOG.d(TAG, "addImageList called() in repository")
        // The service call runs on the given dispatcher, and this method returns before it
        // finishes. Progress and the added file list arrive later on onImageListAddedCallback.
        CoroutineScope(dispatcher).launch {
            bandFaceService.addImageList(bfId, images)
        }
    }

    /**
     * Cancel edit info
     *
     * @param bfId
     * @param samplerId
     * @param dispatcher
     */
    fun cancelEditInfo(bfId: Int, samplerId: Int, dispatcher: CoroutineDispatcher = Dispatchers.IO) {
        BFLOG.d(TAG, "cancelEditInfo called() in repository")
        // Does not wait for the service; the outcome arrives as (id, result) on
        // onBandFaceEditCancelledCallback.
        CoroutineScope(dispatcher).launch {
            bandFaceService.cancelEditInfo(bfId, samplerId)
        }
    }

    /**
     * Unregisters with the same hashCode key that initRepository used, then drops the stub so the
     * next initRepository builds and registers a new one. With no stub, nothing happens.
     */
    override fun deInitRepository() {

        bandFaceCustomizationEventListener?.let {
            var b = bandFaceService.unRegisterBandFaceCustomizationListener(it.hashCode().toString())
            BFLOG.d(TAG, "remove Band Face Customization Event Listener : $b")
            bandFaceCustomizationEventListener = null
        }
    }

    /**
     * Delete image list
     *
     * @param bfId
     * @param images
     * @param dispatcher
     */
    fun deleteImageList(bfId: Int, images: List<String>, dispatcher: CoroutineDispatcher = Dispatchers.IO) {
        BFLOG.d(TAG, "deleteImageList called() in repository")
        // The outcome for each file arrives on onImageListDeletedCallback as DeleteImageStatus
        // entries.
        CoroutineScope(dispatcher).launch {
            bandFaceService.deleteImageList(bfId, images)
        }
    }

    /**
     * Parses on the caller's thread and returns the built data directly, unlike the request
     * methods, which answer through flows.
     */
    @SuppressLint("SuspiciousIndentation")
    fun getClockCustomizationData(context: Context, watchface: CustomizationBandFaceInfo): ClockCustomizationData {
        BFLOG.d(TAG, "getClockCustomizationData:: $watchface")
        return prepareClockCustomizationData(context, watchface)
    }

    /**
     * Gets edit information
     *
     * @param bfId
     * @param dispatcher
     */
    fun getEditInfo(bfId: Int, dispatcher: CoroutineDispatcher = Dispatchers.IO) {
        BFLOG.d(TAG, "getEditInfo called() in repository")
        // The style and widget lists come back through onBandFaceEditInfoUpdatedCallback.
        CoroutineScope(dispatcher).launch {
            bandFaceService.getEditInfo(bfId)
        }
    }

    /**
     * Gets image list
     *
     * @param bfId
     * @param dispatcher
     */
    fun getImageList(bfId: Int, dispatcher: CoroutineDispatcher = Dispatchers.IO) {
        BFLOG.d(TAG, "getImageList called() in repository")
        // The file list comes back through onImageListCallback.
        CoroutineScope(dispatcher).launch {
            bandFaceService.getImageList(bfId)
        }
    }

    /**
     * The base class calls this on the main thread once the service is bound. After
     * initializeBandFaceCustomizationEventListener the stub is non-null, so the registration key
     * is its hash code.
     */
    override fun initRepository() {
        initializeBandFaceCustomizationEventListener()
        var bandFaceCustomizationEventListenerID = bandFaceService.registerBandFaceCustomizationListener(
            (bandFaceCustomizationEventListener?.hashCode() ?: 0).toString(),
            bandFaceCustomizationEventListener
        )

        BFLOG.d(TAG, "Set Band Face Customization Event Listener : $bandFaceCustomizationEventListenerID")
    }

    /**
     * Sets edit info
     *
     * @param bfId
     * @param samplerId
     * @param styles
     * @param widgets
     * @param dispatcher
     */
    fun setEditInfo(bfId: Int, samplerId: Int, styles: List<CustomizationStyleInfo>, widgets: List<CustomizationWidgetInfo>, dispatcher: CoroutineDispatcher = Dispatchers.IO) {
        BFLOG.d(TAG, "setEditInfo called() in repository")
        // Sends the edited styles and widgets for bfId and samplerId without waiting for the
        // service.
        CoroutineScope(dispatcher).launch {
            bandFaceService.setEditInfo(bfId, samplerId, styles, widgets)
        }
    }

    /**
     * Delegates to the parser without clearing bandFaceInfoData. prepareClockCustomizationData
     * re-reads the JSON on its own.
     */
    fun updateCustomizationInfoJson(context: Context) {
        customizationParser.updateCustomizationInfoJson(context)
    }
}
