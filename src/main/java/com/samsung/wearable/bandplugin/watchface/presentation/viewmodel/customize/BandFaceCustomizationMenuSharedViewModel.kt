/*
 * Shared state for the customization menu and its tabs: the chosen band face, its customization
 * data, per-item selections, and the save, discard and cancel flags. Every event goes through
 * notifyCustomizationEvent into one LiveData. Tabs register a listener per tab id. Save and
 * discard then set their flag, emit OnStartProgress, call each listener, and emit
 * OnActivityTerminate, in that order. prepareSelectedList must run after customizationResourceData
 * is set, or getSelection finds nothing.
 */
package com.samsung.wearable.bandplugin.watchface.presentation.viewmodel.customize

import android.content.Context

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.samsung.wearable.bandplugin.watchface.data.model.bandfaceinfo.SettingsItemInfoData
import com.samsung.wearable.bandplugin.watchface.data.model.customize.ClockCustomizationData
import com.samsung.wearable.bandplugin.watchface.data.model.customize.CustomizationEvent
import com.samsung.wearable.bandplugin.watchface.helper.customize.DataSaveOrDiscardListener
import com.samsung.wearable.hostmanager.bandface.log.BFLOG

import io.reactivex.rxjava3.disposables.CompositeDisposable

import watchface.WatchFace

private const val TAG = "BandFaceCustomizationMenuSharedViewModel"

class BandFaceCustomizationMenuSharedViewModel : ViewModel() {

    var bfId: Int = -2
    var favoriteId: Int = 0
    var packageName: String = "com.samsung.android.watch.watchface.myphoto"
    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var displayName: String
    var customizationResourceData: ClockCustomizationData? = null
    var previewImageName: String? = null
    var isCancelButtonClicked: Boolean = false
    var isDiscardButtonClicked: Boolean = false
    var isSaveButtonClicked: Boolean = false
    var isCustomizeDataChanged: Boolean = false

    var watchface: WatchFace? = null
    var bfSamplerId: Int = 0
    var isArtsyWatchfaceBGCountModified: Boolean = false
    /**
     * Maps item name to selected value. It is filled by prepareSelectedList and read through
     * getSelection.
     */
    var selectionMap: HashMap<String, String> = HashMap()

    /**
     * Keyed by tab id, so registering again with the same id replaces the earlier listener.
     */
    private var dataSaveOrDiscardListenerMap: HashMap<String, DataSaveOrDiscardListener> = HashMap()
    var customizationTabsSelectionIdMap : HashMap<String, String> = HashMap()

    private val _customizationEvent = MutableLiveData<CustomizationEvent>()
    /**
     * Returns an empty string for an item that has no entry.
     */
    fun getSelection(itemName: String) = selectionMap[itemName] ?: ""


    val customizationEvent: LiveData<CustomizationEvent>
        get() = _customizationEvent

    private var disposable: CompositeDisposable = CompositeDisposable()

    fun notifyCustomizationEvent(event: CustomizationEvent) {
        BFLOG.d(TAG, "notifyCustomizationEvent() : event : $event")
        when (event) {
            is CustomizationEvent.OnStopProgress -> {
                // Once save, discard or cancel has set its flag, any later stop event is dropped,
                // so the progress started for closing is never stopped here.
                if (!isSaveButtonClicked && !isDiscardButtonClicked && !isCancelButtonClicked)

                    _customizationEvent.value = event
            }

            is CustomizationEvent.OnResourcesReceived -> {
                BFLOG.d(TAG, "OnResourcesReceived")
                _customizationEvent.value = event
            }

            is CustomizationEvent.OnPrivateDataUpdated -> {
                BFLOG.d(TAG, "OnPrivateDataUpdated")
                // Marks unsaved changes, so notifyDataCancelEvent shows a popup instead of closing
                // at once.
                isCustomizeDataChanged = true
                _customizationEvent.value = event
            }

            is CustomizationEvent.OnRenderPreviewUpdate -> {
                isCustomizeDataChanged = true
                _customizationEvent.value = event
            }
            else -> {
                _customizationEvent.value = event
            }
        }
    }

    /**
     * Example: after an OnRenderPreviewUpdate the changed flag is true, so only
     * OnBottomButtonPopup is emitted. With no changes, the cancel flag is set before progress
     * starts, so a stop event raised afterwards is ignored.
     */
    fun notifyDataCancelEvent() {
        BFLOG.d(TAG, "notifyDataCancelEvent()")
        if (isCustomizeDataChanged) {
            notifyCustomizationEvent(CustomizationEvent.OnBottomButtonPopup)
        } else {
            isCancelButtonClicked = true
            notifyCustomizationEvent(CustomizationEvent.OnStartProgress(true))
            notifyCustomizationEvent(CustomizationEvent.OnActivityTerminate)
        }
    }

    /**
     * Lets a tab reset the changed flag, for example to false, so that a later cancel closes
     * directly without the popup.
     */
    fun notifyDataChanged(state: Boolean) {
        BFLOG.d(TAG, "notifyDataChanged()")
        isCustomizeDataChanged = state
    }

    fun notifyDataDiscardEvent(viewContext: Context) {
        BFLOG.d(TAG, "notifyDataDiscardEvent()")
        // The flag is set before any listener runs, so OnStopProgress events raised by listeners
        // during onDiscardData are suppressed.
        isDiscardButtonClicked = true
        notifyCustomizationEvent(CustomizationEvent.OnStartProgress(true))
        // Listeners are called synchronously in HashMap order, not in registration order.
        dataSaveOrDiscardListenerMap.forEach { (_, dataSaveOrDiscardListener) ->
            dataSaveOrDiscardListener.onDiscardData(viewContext)
        }
        notifyCustomizationEvent(CustomizationEvent.OnActivityTerminate)
    }

    fun notifyDataSaveEvent(viewContext: Context) {
        BFLOG.d(TAG, "notifyDataSaveEvent()")
        // Same order as discard: the flag first, then progress, then every listener, then
        // terminate.
        isSaveButtonClicked = true
        notifyCustomizationEvent(CustomizationEvent.OnStartProgress(true))
        dataSaveOrDiscardListenerMap.forEach { (_, dataSaveOrDiscardListener) ->
            dataSaveOrDiscardListener.onSaveData(viewContext)
        }
        notifyCustomizationEvent(CustomizationEvent.OnActivityTerminate)
    }

    override fun onCleared() {
        BFLOG.d(TAG, "onCleared()")
        super.onCleared()
        // Clearing the maps releases the listeners and tab ids this view model still holds.
        dataSaveOrDiscardListenerMap.clear()
        customizationTabsSelectionIdMap.clear()
        disposable.dispose()
    }

    /**
     * Items with a null name are skipped, and a null selection is stored as an empty string.
     * Existing keys are overwritten and others are kept. If the data or its list is null, the map
     * stays unchanged.
     */
    fun prepareSelectedList() {
        customizationResourceData?.bandFaceSettingData?.forEach { customizationData: SettingsItemInfoData ->
            customizationData.name?.let { selectionMap[it] = customizationData.selected ?: "" }
        }
        BFLOG.d(TAG, " map data $selectionMap")
    }
    fun registerDataSaveOrDiscardListener(tabId : String,listener: DataSaveOrDiscardListener) {
        BFLOG.d(TAG, "registerDataSaveOrDiscardListener()")
        dataSaveOrDiscardListenerMap[tabId] = listener
    }
}
