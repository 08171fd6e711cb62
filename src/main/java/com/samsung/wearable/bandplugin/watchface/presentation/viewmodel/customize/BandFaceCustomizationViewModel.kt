/*
 * Connects a band face customization screen to BandFaceCustomizationRepository. Each request
 * method starts a coroutine in viewModelScope that collects one of the repository's reply flows,
 * then a second coroutine that sends the request itself. Gallery image replies are passed on
 * through three LiveData pairs; edit-info and edit-cancel replies are only logged. The edit-info
 * requests share one tracked collector job, and the image-list request has its own; the other
 * collectors are not tracked and run until the ViewModel is cleared.
 */
package com.samsung.wearable.bandplugin.watchface.presentation.viewmodel.customize

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.samsung.wearable.bandplugin.watchface.data.model.bandfaceinfo.CustomizationBandFaceInfo
import com.samsung.wearable.bandplugin.watchface.data.model.customize.ClockCustomizationData
import com.samsung.wearable.bandplugin.watchface.data.repository.BandFaceCustomizationRepository
import com.samsung.wearable.hostmanager.bandface.log.BFLOG
import com.samsung.wearable.hostmanager.aidl.bandface.data.CustomizationStyleInfo
import com.samsung.wearable.hostmanager.aidl.bandface.data.CustomizationWidgetInfo
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class BandFaceCustomizationViewModel(
    private val bandFaceCustomizationRepository: BandFaceCustomizationRepository,
) : ViewModel() {


  /**
   * Get the watchface customization resources.
   *
   * @param context Context
   * @param watchface CustomizationBandFaceInfo
   */
  fun getCustomizationResources(
      context: Context,
      watchface: CustomizationBandFaceInfo
  ): ClockCustomizationData {
    BFLOG.d(
        TAG, "getCustomizationResources() packageName:  favoriteId : ${watchface.bandFaceId}"
    )
    // Runs synchronously on the caller's thread and returns whatever the repository builds for
    // this band face; no coroutine or LiveData is involved.
    return bandFaceCustomizationRepository.getClockCustomizationData(context, watchface)
  }

  /**
   * Each private MutableLiveData is written only inside this class, and the screen observes the
   * read-only LiveData getter below it.
   */
  private val _requestGalleryImageListAdd = MutableLiveData<Any>()
  val requestGalleryImageListAdd: LiveData<Any>
    get() = _requestGalleryImageListAdd

  private val _requestGalleryImageListDelete = MutableLiveData<Any>()
  val requestGalleryImageListDelete: LiveData<Any>
    get() = _requestGalleryImageListDelete

  /**
   * Holds the latest image-list reply from requestToGalleryImageList.
   */
  private val _requestGalleryImageListCallback = MutableLiveData<Any>()
  val requestGalleryImageListCallback: LiveData<Any>
    get() = _requestGalleryImageListCallback

  /**
   * These hold the current collector for the edit-info flow and the image-list flow, so that a new
   * request can cancel the old one before starting its own.
   */
  private var editInfoCollectJob: Job? = null
  private var imageListCollectJob: Job? = null

  init {
    BFLOG.d(TAG, "init()")
  }

  /**
   * Only logs here; viewModelScope is cancelled as the ViewModel is cleared, which ends every
   * collector this class launched.
   */
  override fun onCleared() {
    super.onCleared()
    BFLOG.d(TAG, "onCleared()")
  }

  companion object {
    private const val TAG = "BandFaceCustomizationViewModel"
  }

  fun requestToGetEditInfo(bandFaceId : Int) {
    BFLOG.d(TAG, "requestToGetEditInfo called")
    // Cancelling the previous collector keeps at most one tracked collector on the edit-info flow,
    // shared with requestToSetEditInfo.
    editInfoCollectJob?.cancel()
    editInfoCollectJob = viewModelScope.launch {
      // This collection never ends by itself; it stops when a later request replaces it or when
      // viewModelScope is cancelled as the ViewModel is cleared.
      bandFaceCustomizationRepository.onBandFaceEditInfoUpdatedCallback.collect {
        BFLOG.d(TAG, "Response : $it")
      }
    }
    // The collector is launched before the request so that it is already in place when the
    // repository's reply arrives.
    viewModelScope.launch {
      bandFaceCustomizationRepository.getEditInfo(bandFaceId)
    }
  }

  fun requestToSetEditInfo(bandFaceId : Int, samplerId: Int, styles: List<CustomizationStyleInfo>, widgets : List<CustomizationWidgetInfo>) {
    BFLOG.d(TAG, "requestToSetEditInfo called")
    editInfoCollectJob?.cancel()
    editInfoCollectJob = viewModelScope.launch {
      bandFaceCustomizationRepository.onBandFaceEditInfoUpdatedCallback.collect {
        BFLOG.d(TAG, "Response : $it")
      }
    }
    viewModelScope.launch {
      bandFaceCustomizationRepository.setEditInfo(bandFaceId, samplerId, styles, widgets)
    }
  }

  fun requestToCancelEditInfo(bandFaceId: Int, samplerId : Int) {
    BFLOG.d(TAG, "requestToCancelEditInfo called")
    // This collector is not stored in a job field, so each call adds another one that lasts until
    // the ViewModel is cleared.
    viewModelScope.launch {
      bandFaceCustomizationRepository.onBandFaceEditCancelledCallback.collect {
        BFLOG.d(TAG, "Response : $it")
      }
    }
    viewModelScope.launch {
        bandFaceCustomizationRepository.cancelEditInfo(bandFaceId, samplerId)
    }
  }

  fun requestToGalleryImageList(bandFaceId : Int) {
    BFLOG.d(TAG, "requestToGalleryImageList called")
    imageListCollectJob?.cancel()
    // Cancelling and replacing this job keeps a single collector on onImageListCallback across
    // repeated calls.
    imageListCollectJob = viewModelScope.launch {
      bandFaceCustomizationRepository.onImageListCallback.collect {
        BFLOG.d(TAG, "Requested bandFaceId : $it")
        // Setting value directly works here because viewModelScope dispatches on the main thread
        // by default.
        _requestGalleryImageListCallback.value = it
      }
    }
    viewModelScope.launch {
      bandFaceCustomizationRepository.getImageList(bandFaceId)
    }
  }

  fun requestGalleryImageListDelete(bandFaceId: Int, imageList : List<String>) {
    BFLOG.d(TAG, "requestGalleryImageListDelete called")
    // Like the other untracked collectors, this one stays active after the reply arrives, so later
    // deletions also reach the LiveData.
    viewModelScope.launch {
      bandFaceCustomizationRepository.onImageListDeletedCallback.collect {
        BFLOG.d(TAG, "Requested bandFaceId : $it")
        _requestGalleryImageListDelete.value = it
      }
    }
    viewModelScope.launch {
        bandFaceCustomizationRepository.deleteImageList(bandFaceId, imageList)
    }
  }

  fun requestGalleryImageListAdd(bandFaceId : Int, imageList : List<String>) {
    BFLOG.d(TAG, "requestGalleryImageListAdd called, bandFaceId: $bandFaceId, imageList: $imageList")
    // Each call starts a new collector on onImageListAddedCallback, which then sets
    // _requestGalleryImageListAdd for every reply that flow emits.
    viewModelScope.launch {
      bandFaceCustomizationRepository.onImageListAddedCallback.collect {
        BFLOG.d(TAG, "Requested bandFaceId : $it")
        _requestGalleryImageListAdd.value = it
      }
    }
    viewModelScope.launch {
        bandFaceCustomizationRepository.addImageList(bandFaceId, imageList)
    }
  }

}
