package com.samsung.wearable.bandplugin.watchface.presentation.fragment.customize

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.samsung.android.watch.watchface.WatchfaceView
import com.samsung.wearable.bandplugin.databinding.FragmentWfCustomisePreviewBinding
import com.samsung.wearable.bandplugin.watchface.data.model.customize.CustomizationEvent
import com.samsung.wearable.bandplugin.watchface.helper.customize.DataSaveOrDiscardListener
import com.samsung.wearable.bandplugin.watchface.presentation.factory.WatchFaceFactory
import com.samsung.wearable.bandplugin.watchface.presentation.viewmodel.customize.BandFaceCustomizationMenuSharedViewModel
import com.samsung.wearable.hostmanager.bandface.log.BFLOG
import com.samsung.wearable.bandplugin.watchface.util.BandFaceUtils
import watchface.WatchFace

private const val TAG = "BandFaceCustomizationPreviewFragment"
/**
 * The preview is dimmed to 75% alpha while progress runs and returns to full alpha when it stops.
 */
private const val FULL_BRIGHTNESS = 1F
private const val DIM_75 = 0.75F

class BandFaceCustomizationPreviewFragment : Fragment() {

    private lateinit var viewBinding: FragmentWfCustomisePreviewBinding
    private var watchfaceRenderPreview: WatchfaceView? = null
    private val customizationMenuSharedViewModel by activityViewModels<BandFaceCustomizationMenuSharedViewModel>()
    /**
     * The watch face lives in the activity-scoped shared view model, so it outlives this
     * fragment's view, and the terminate event destroys it.
     */
    private val watchface: WatchFace? get() = customizationMenuSharedViewModel.watchface
    private val displayName: String get() = customizationMenuSharedViewModel.displayName
    private var firstTimeResponse = true
    /**
     * Makes the watch face's onDestroy run at most once, even if the terminate event is delivered
     * again, such as to a new observer after the view is recreated.
     */
    private var isTerminateCalled = false

    /**
     * Called to have the fragment instantiate its user interface view. This is optional, and non-graphical fragments can return null (which is the default implementation).
     * This will be called between onCreate(Bundle) and onViewCreated(View, Bundle).
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        BFLOG.d(TAG, "onCreateView()")
        viewBinding = FragmentWfCustomisePreviewBinding.inflate(inflater, container, false)
        return viewBinding.root
    }

    /**
     * Called immediately after onCreateView(LayoutInflater, ViewGroup, Bundle) has returned, but before any saved state has been restored in to the view.
     * This gives subclasses a chance to initialize themselves once they know their view hierarchy has been completely created.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        BFLOG.d(TAG, "onViewCreated()")
        super.onViewCreated(view, savedInstanceState)
        // The preview view must be assigned before events are observed, because the event handlers
        // dereference it with !!.
        initCustomizationPreview()
        registerDataSaveOrDiscardListener()
        observeCustomizationEvent()
    }

    /**
     * This method will contain the method that for initialization of views / preview in Customization Preview.
     */
    private fun initCustomizationPreview() {
        BFLOG.i(TAG, "initCustomizationPreview()")
        watchfaceRenderPreview = viewBinding.watchFacePreview
        viewBinding.previewContainer.contentDescription = displayName
    }

    private fun initRenderedWatchFaceView() {
        BFLOG.d(TAG, "initRenderedWatchFaceView() ")
        setupPreviewWatchFace()
        // This throws if the factory returned null.
        watchfaceRenderPreview!!.setWatchface(watchface!!)
        BFLOG.d(TAG, "WatchFace Creating done")
    }

    /**
     * This method will contain the observer of customization event.
     */
    private fun observeCustomizationEvent() {
        BFLOG.d(TAG, "observeCustomizationEvent() ")
        // The observer is bound to the view lifecycle, so events stop once the view is destroyed
        // and the handlers never touch a dead binding.
        customizationMenuSharedViewModel.customizationEvent.observe(viewLifecycleOwner) { customizationEvent ->
            BFLOG.d(TAG, " observeCustomizationEvent Preview $customizationEvent")
            when (customizationEvent) {
                is CustomizationEvent.OnRenderPreviewUpdate -> {
                    BFLOG.d(TAG, "customizationEvent: OnRenderPreviewUpdate ${customizationEvent.tabItemName}")
                    firstTimeResponse = false
                    updateRenderWatchFacePreview(customizationEvent.tabItemName)
                }
                is CustomizationEvent.OnStartProgress -> {
                    BFLOG.d(TAG, "customizationEvent: OnStartProgress")
                    progressBarVisibility(true)
                }
                is CustomizationEvent.OnStopProgress -> {
                    BFLOG.d(TAG, "customizationEvent: OnStopProgress")
                    progressBarVisibility(false)
                }
                is CustomizationEvent.OnResourcesReceived -> {
                    BFLOG.d(TAG, "customizationEvent: OnResourcesReceived")
                    // Builds a fresh watch face from the current selection map and attaches it to
                    // the preview.
                    initRenderedWatchFaceView()
                }
                is CustomizationEvent.OnActivityTerminate -> {
                    BFLOG.d(TAG, "customizationEvent: OnActivityTerminate")
                    if (!isTerminateCalled) {
                        isTerminateCalled = true
                        watchface?.onDestroy()
                    }
                }
                else -> BFLOG.e(TAG, "customizationEvent: No Action! ($customizationEvent)")
            }
        }
    }

    /**
     * This method will dim or restore the preview based on state
     * @param state true to dim the preview while in progress
     */
    private fun progressBarVisibility(state: Boolean) {
        BFLOG.d(TAG, "progressBarVisibility() - state : $state")
        if (state) {
            watchfaceRenderPreview!!.alpha = DIM_75
        } else {
            watchfaceRenderPreview!!.alpha = FULL_BRIGHTNESS
        }
    }

    private fun registerDataSaveOrDiscardListener() {
        BFLOG.d(TAG, "registerDataSaveOrDiscardListener()")
        // The listener is keyed by package name and captures this fragment, so saving reads the
        // preview view of this instance.
        customizationMenuSharedViewModel.registerDataSaveOrDiscardListener(
                customizationMenuSharedViewModel.packageName,
                object : DataSaveOrDiscardListener {
                    override fun onDiscardData(viewContext: Context) {
                        BFLOG.d(TAG, "DataSaveOrDiscardListener: onDiscardData")
                    }

                    override fun onSaveData(viewContext: Context) {
                        BFLOG.d(TAG, "DataSaveOrDiscardListener: onSaveData")
                        // Capture the Preview Frame Layout as a Bitmap
                        val bitmap = watchfaceRenderPreview!!.getBitmapFromView()
                        if (bitmap != null) {
                            BFLOG.d(TAG, "onSaveData() is called!")
                            // Falls back to a fixed file name when no preview image name is set.
                            // context!! throws if the fragment is detached when saving fires.
                            BandFaceUtils.saveBitmapAsFile(context!!, bitmap, customizationMenuSharedViewModel.previewImageName ?: "SM-R390_00254_2_0.png")
                        } else {
                            BFLOG.e(TAG, "onSaveData() is not called!")
                        }
                    }
                }
        )
    }

    /**
     * This method do the setup that of watchfacePreview in customization activity
     */
    private fun setupPreviewWatchFace() {
        BFLOG.d(TAG, "setupPreviewWatchFace() ")
        // Replaces the shared watch face with one built from the whole selection map, not only one
        // tab.
        if (!isTerminateCalled) {
            watchface?.onDestroy()
        }
        customizationMenuSharedViewModel.watchface = WatchFaceFactory().getWatchFace(
            requireContext(),
            customizationMenuSharedViewModel.selectionMap
        )
        BFLOG.d(TAG, "setupPreviewWatchFace $watchface ")

        watchface?.run {
            onCreate()
            // The face is created and put into ambient mode before it is handed to the preview
            // view.
            setAmbient(true)
        }
    }

    /**
     * This method should update watchface based on selected tab item of customization.
     * @param tabItemName which field user has selected.
     */
    private fun updatePreviewImage(tabItemName: String) {
        BFLOG.d(TAG, "updatePreviewImage()")
        // Skipped when there is no watch face. The invalidate below still forces the view to
        // redraw.
        watchface?.applySelection(tabItemName, customizationMenuSharedViewModel.getSelection(tabItemName))
        BFLOG.d(TAG, "Called")
        watchfaceRenderPreview!!.invalidate()
    }

    /**
     * This method will update watchface based on different situation.
     * Those situation are
     * 1. If watchface is NULL then need re-created AGAIN. i.e. initRenderedWatchFaceView().
     * 2. If another situation occurs then need update watchface based on selected tab item of customization. i.e. To updatePreviewImage() with tabItemName.
     * @param tabItemName which field user has selected.
     */
    private fun updateRenderWatchFacePreview(tabItemName: String) {
        BFLOG.d(TAG, "updateRenderWatchFacePreview()")
        // Without a watch face, tabItemName is ignored, because the rebuild applies every
        // selection from the map.
        if (watchface == null) {
            BFLOG.d(TAG, "WatchFace null. Creating watchface.")
            initRenderedWatchFaceView()
        } else {
            updatePreviewImage(tabItemName)
        }
    }
}
