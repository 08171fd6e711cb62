/*
 * Shows a share screen whose RecyclerView is laid out as a grid. The column count and per-cell
 * width come from the screen width in dp, and both are recomputed on every configuration change.
 * Data comes from a MyBandFaceListViewModel shared with the host activity: once the activity is
 * created, the fragment observes the current band face and the favorite list, then asks the view
 * model to fetch them. Any favorites that arrive are kept in bandFacesList. Both the toolbar
 * navigation and the back key finish the host activity.
 */
package com.samsung.wearable.bandplugin.watchface.presentation.fragment

import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.samsung.wearable.bandplugin.R
import com.samsung.wearable.bandplugin.activity.IBackPressListener
import com.samsung.wearable.bandplugin.databinding.FragmentShareBandfacesBinding
import com.samsung.wearable.bandplugin.watchface.data.model.Response
import com.samsung.wearable.bandplugin.watchface.presentation.adapter.CustomListViewDialog
import com.samsung.wearable.bandplugin.watchface.presentation.viewmodel.MyBandFaceListViewModel
import com.samsung.wearable.hostmanager.bandface.log.BFLOG
import com.samsung.wearable.hostmanager.aidl.bandface.data.BandFace
import com.samsung.wearable.hostmanager.sharedlib.SharedUIUtils
import com.samsung.wearable.uhm.framework.ui.base.BaseFragment

/**
 * Grid column counts: the normal count applies below 523 dp of screen width, and the wider count
 * applies at or above it.
 */
private const val MAX_WIDTH_ITEM_NORMAL = 3
private const val MAX_WIDTH_ITEM_SW523 = 5

class BandFaceShareFragment: BaseFragment(), IBackPressListener {
    private lateinit var binding : FragmentShareBandfacesBinding
    /**
     * Null until the grid is first set up, then an empty list until a successful favorites
     * response with non-null data replaces it.
     */
    private var bandFacesList: ArrayList<BandFace>? = null
    private var customDialog : CustomListViewDialog? = null
    /**
     * Pixel width of one grid cell, recomputed each time decorateManageBandFaceRecyclerView runs.
     */
    private var itemSize: Int = 0
    private val TAG = "BandFaceShareFragment"
    /**
     * Scoped to the activity, so every fragment of the same activity shares these LiveData objects
     * and their fetched results.
     */
    private val bandFaceViewModel: MyBandFaceListViewModel by activityViewModels()

    override fun setUpButtonListener() {
        setNavigationListener {
            switchBandFaceMainActivity()
        }
    }

    private fun decorateManageBandFaceRecyclerView(){
        BFLOG.i(TAG,"decorateManageBandFaceRecyclerView()")
        val activity = activity ?: return
        val metrics = activity.resources.displayMetrics
        // Converts pixels to dp. For example, 1080 px at density 2.625 gives 411 dp, which is
        // below 523, so the grid gets three columns.
        val widthDpi = (metrics.widthPixels / metrics.density).toInt()
        val spanCount: Int
        if (widthDpi >= 523 ){
            spanCount = MAX_WIDTH_ITEM_SW523
        }else{
            spanCount = MAX_WIDTH_ITEM_NORMAL
        }
        binding.shownClockGridview.isNestedScrollingEnabled = false
        binding.shownClockGridview.layoutManager = GridLayoutManager(context, spanCount)
        // Subtracts the layout padding and the measured side margin from each side of the screen
        // width. For example, 1080 px with 16 px padding and a 24 px margin leaves 1080 - 32 - 48
        // = 1000 px, and integer division gives 333 px per cell across three columns.
        var contentWidth = metrics.widthPixels
        val padding =activity.resources.getDimensionPixelOffset(R.dimen.band_face_share_padding)
        contentWidth = contentWidth - padding * 2
        val edge = SharedUIUtils.measureWidthMargin(activity)
        contentWidth = contentWidth - edge * 2
        // Width available to each grid item
        val availableSpace = contentWidth / spanCount
        itemSize = availableSpace

        // Copied into a local so the null check and the isShowing read apply to the same instance.
        val dialog = customDialog
        if (dialog != null && dialog.isShowing){
            dialog.initDialogView()
        }
    }

    private fun initShareBandFaceRecyclerView(){
        BFLOG.i(TAG,"initShareBandFaceRecyclerView()")
        // Created only when absent, so a list already filled by the favorites observer is kept
        // when this runs again after a configuration change.
        if (bandFacesList == null) {
            bandFacesList = ArrayList<BandFace>()
        }
        decorateManageBandFaceRecyclerView()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        BFLOG.i(TAG,"onCreateView()")
        initActionBar(getString(R.string.share))
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_share_bandfaces, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        BFLOG.i(TAG,"onViewCreated()")
        initShareBandFaceRecyclerView()
    }

    private fun observeFavoriteBandFaces(){
        // Bound to viewLifecycleOwner, so updates stop when the view is destroyed. The observer is
        // registered before the fetch is requested.
        bandFaceViewModel.favoriteBandFaceList.observe(viewLifecycleOwner) { response ->
            when (response) {
                is Response.Success -> {
                    BFLOG.w(TAG,"Status : Completed " + response.data)
                    // A success carrying null data leaves the current list unchanged.
                    response.data?.let { bandFacesList = it }
                }
                is Response.Error -> BFLOG.e(TAG,"Status : Error ${response.message}")
                else -> BFLOG.i(TAG,"Status : Not started")
            }
        }
        bandFaceViewModel.fetchFavoriteBandFaceList()
    }

    private fun observeIdleBandFace(){
        bandFaceViewModel.getCurrentBandFace().observe(viewLifecycleOwner) { response ->
            when (response) {
                is Response.Success -> {
                    BFLOG.w(TAG,"observeIdleBandFace Status : Completed " + response.data)
                }
                is Response.Error -> BFLOG.e(TAG,"observeIdleBandFace Status : Error ${response.message}")
                else -> BFLOG.i(TAG,"observeIdleBandFace Status : Not started")
            }
        }
    }

    /**
     * Gives onActionButtonClick an empty default body, so a subclass overrides only what it needs.
     */
    abstract class AdapterActionButtonListener {
        open fun onActionButtonClick(className: String, packageName:String, displayName: String, previewImageFileName:String, isRelatedAppExisted:Boolean){}
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        BFLOG.i(TAG,"onActivityCreated()")
        // Each observer is registered before its matching request. viewLifecycleOwner is usable
        // here because onActivityCreated follows onViewCreated.
        observeIdleBandFace()
        bandFaceViewModel.getIdleBandFace()
        observeFavoriteBandFaces()
        bandFaceViewModel.fetchBandFaceOrderType()
    }
    /**
     * Recomputes the column count and cell width for the new screen width. A dialog that is
     * showing rebuilds its view here and again inside decorateManageBandFaceRecyclerView.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        BFLOG.i(TAG,"onConfigurationChanged()")
        val dialog = customDialog
        if (dialog != null && dialog.isShowing){
            dialog.initDialogView()
        }
        initShareBandFaceRecyclerView()
    }
    override fun onBackPressed(): Boolean {
        BFLOG.i(TAG,"onBackPressed()")
        switchBandFaceMainActivity()
        // Returns true after finishing the activity, reporting the back press as handled.
        return true
    }
    private fun switchBandFaceMainActivity() {
        // Does nothing once the fragment is detached, because activity is then null.
        activity?.let {
            it.finish()
        }
    }
}
