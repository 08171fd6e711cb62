/*
 * Serves as the base for band face management screens: each subclass passes a lambda that inflates
 * its own data-binding layout, and this class holds that binding only while the view exists.
 * onCreateView inflates the binding and switches the activity to the extended toolbar.
 * onViewCreated then collapses the toolbar, starts watching the device connection status and
 * enables the options menu. The three view models are activity-scoped, so other fragments in the
 * same activity share the same instances. A reported disconnection sends the shared view model
 * back to the home root view, and onDestroyView drops the binding and the observers tied to the
 * view.
 */
package com.samsung.wearable.bandplugin.watchface.presentation.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.LiveData
import com.samsung.wearable.bandplugin.watchface.data.model.Response
import com.samsung.wearable.bandplugin.watchface.data.model.ViewType
import com.samsung.wearable.bandplugin.watchface.presentation.viewmodel.BandFaceHomeSharedViewModel
import com.samsung.wearable.bandplugin.watchface.presentation.viewmodel.DeviceInfoViewModel
import com.samsung.wearable.bandplugin.watchface.presentation.viewmodel.MyBandFaceListViewModel
import com.samsung.wearable.hostmanager.bandface.log.BFLOG
import com.samsung.wearable.hostmanager.aidl.bandface.data.BandFace
import com.samsung.wearable.uhm.framework.ui.base.BaseFragment
import toolbar.changeExtendedToolbar

private const val TAG = "BandFaceManageFragment"
const val ORDER_TYPE_RECENT = 1
const val ORDER_TYPE_CUSTOM = 2

abstract class BandFaceManageFragment<T : ViewDataBinding>(private val bindingInflater: (LayoutInflater) -> T) :
    BaseFragment() {
    /**
     * Set in onCreateView and cleared in onDestroyView, so it is null outside that window and
     * callers of binding must handle null.
     */
    private var _binding: T? = null

    val binding get() = _binding

    abstract class AdapterActionButtonListener {
        abstract fun onItemLongClicked(band: BandFace)
        abstract fun onItemClick(band: BandFace, position: Int)
        abstract fun onCustomizeButtonClicked(band: BandFace)
        abstract fun onRemoveFavoriteClicked(band: BandFace, position: Int)
    }
    var bandFacesList: ArrayList<BandFace>? = null
    val bandFaceHomeSharedViewModel by activityViewModels<BandFaceHomeSharedViewModel>()
    private val deviceInfoViewModel by activityViewModels<DeviceInfoViewModel>()
    val bandFaceViewModel by activityViewModels<MyBandFaceListViewModel>()
    var isOrderChanged = false
    var itemSize = 0
    /**
     * Starts with the recent ordering; ORDER_TYPE_CUSTOM is the only other order value defined
     * here.
     */
    var bandFaceCurrentOrder = ORDER_TYPE_RECENT

    var orderSpinnerTouchFlag = false

    private fun observeDeviceConnectionStatus() {
        BFLOG.d(TAG, "observeDeviceConnectionStatus()")
        val device: LiveData<Response<Boolean>> = deviceInfoViewModel.deviceConnectionStatus

        // Tied to the view's lifecycle owner, so updates only arrive while the view is active.
        // Only a Success carrying false acts; errors and other states are just logged.
        device.observe(viewLifecycleOwner) { response ->
            when (response) {
                is Response.Success -> {
                    BFLOG.d(TAG, "observeDeviceConnectionStatus status: Success ${response.data}")
                    if (!response.data) {
                        // whenever device is disconnected
                        // switch to Bandface's "MainActivity"
                        switchToBandFaceMainActivity()
                    }
                }
                is Response.Error -> {
                    BFLOG.e(TAG, "observeDeviceConnectionStatus Status : Error ${response.message}")
                }
                else -> {
                    BFLOG.e(TAG, "observeDeviceConnectionStatus Status : Not started")
                }
            }
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        BFLOG.i(TAG, "onCreateView()")
        // The subclass lambda inflates without a parent container, and its root becomes this
        // fragment's view.
        _binding = bindingInflater.invoke(inflater)
        (activity).changeExtendedToolbar()

        return binding?.root
    }

    override fun onDestroy() {
        BFLOG.i(TAG, "onDestroy()")
        super.onDestroy()
    }

    override fun onDestroyView() {
        BFLOG.i(TAG, "onDestroyView()")
        super.onDestroyView()
        // Cleared so the fragment stops holding the destroyed view hierarchy through the binding.
        _binding = null
        bandFaceViewModel.availableBandFaceList.removeObservers(viewLifecycleOwner)
        deviceInfoViewModel.deviceConnectionStatus.removeObservers(viewLifecycleOwner)
    }

    override fun onDetach() {
        super.onDetach()
        BFLOG.i(TAG, "onDetach()")
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        BFLOG.i(TAG, "onViewCreated()")
        collapseExtendedToolbar()
        observeDeviceConnectionStatus()
        setHasOptionsMenu(true)
    }

    fun switchToBandFaceMainActivity() {
        BFLOG.i(TAG, "Current View: ${bandFaceHomeSharedViewModel.currentFragment}")
        // Navigation happens only while the manage view is current. For example, if the shared
        // view model already reports another view type, a disconnection changes nothing here.
        if (bandFaceHomeSharedViewModel.currentFragment == ViewType.BANDFACE_MANAGE) {
            bandFaceHomeSharedViewModel.setNewFragment(ViewType.BANDFACE_HOME_ROOT)
        }
    }
}
