/*
 * Shows a grid of band faces to share, inside the host activity's action bar titled with the share
 * string. After the view is created, the column count and per-item pixel width are worked out from
 * the screen width, and then the recycler adapter is built with that width. The same grid is
 * rebuilt on each configuration change. Both back press and the navigation button finish the
 * hosting activity. The band face result from the activity-scoped view model is only logged.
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
import com.samsung.wearable.bandplugin.watchface.presentation.adapter.BandFaceShareRecyclerAdapter
import com.samsung.wearable.bandplugin.watchface.presentation.adapter.CustomListViewDialog
import com.samsung.wearable.bandplugin.watchface.presentation.viewmodel.MyBandFaceListViewModel
import com.samsung.wearable.hostmanager.bandface.log.BFLOG
import com.samsung.wearable.hostmanager.aidl.bandface.data.BandFace
import com.samsung.wearable.hostmanager.sharedlib.SharedUIUtils
import com.samsung.wearable.uhm.framework.ui.base.BaseFragment
import java.util.LinkedHashMap

/**
 * Grid column counts: the first for screens narrower than 523dp, the second for wider ones.
 */
private const val MAX_WIDTH_ITEM_NORMAL = 3
private const val MAX_WIDTH_ITEM_SW523 = 5

class BandFaceFit3ShareFragment : BaseFragment(), IBackPressListener {
    private val TAG = "BandFaceFit3ShareFragment"
    private lateinit var binding: FragmentShareBandfacesBinding
    private var bandFacesList: ArrayList<BandFace>? = null

    private var shareBandFacesRecyclerAdapter: BandFaceShareRecyclerAdapter? = null

    /**
     * Shared with the adapter and cleared on every rebuild; LinkedHashMap keeps insertion order.
     */
    private val bandFacesMap = LinkedHashMap<String, BandFace>()
    private val bandFaceViewModel: MyBandFaceListViewModel by activityViewModels()

    /**
     * Per-item width in pixels: first the usable row width, then divided by the column count.
     */
    private var itemSize = 0

    private var customDialog: CustomListViewDialog? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        BFLOG.i(TAG, "onCreateView()")
        initActionBar(getString(R.string.share))
        // attachToParent is false because the fragment manager adds the returned root to the
        // container.
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_share_bandfaces,
            container,
            false
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        BFLOG.i(TAG, "onViewCreated()")
        initShareBandFaceRecyclerView()
    }

    private fun decorateManageBandFaceRecyclerView() {
        BFLOG.i(TAG, "decorateManageBandFaceRecyclerView()")
        val activity = activity
        if (activity != null) {
            activity.resources.displayMetrics.let { metrics ->
                // Screens at least 523dp wide show more columns
                val maxWidthItem = if ((metrics.widthPixels / metrics.density).toInt() >=
                    523) MAX_WIDTH_ITEM_SW523 else MAX_WIDTH_ITEM_NORMAL
                with(binding) {
                    shownClockGridview.apply {
                        // Stops the grid from running its own nested scrolling inside the parent
                        // layout.
                        isNestedScrollingEnabled = false
                        layoutManager = GridLayoutManager(
                            this@BandFaceFit3ShareFragment.context,
                            maxWidthItem
                        )
                        // Example: widthPixels 1080 at density 3 gives 360dp, so 3 columns; with a
                        // padding offset of 48px and a margin of 0, this gives 1080 − 96 − 0 =
                        // 984, and the division below gives 328px per item.
                        itemSize = metrics.widthPixels -
                                activity.resources.getDimensionPixelOffset(R.dimen.band_face_share_padding) * 2 -
                                run { SharedUIUtils.measureWidthMargin(activity) * 2 }
                    }
                }
                itemSize /= maxWidthItem
                // A dialog still showing is laid out again for the new sizes.
                customDialog?.takeIf { it.isShowing }?.apply { initDialogView() }
            }
        }
    }

    private fun initShareBandFaceRecyclerView() {
        BFLOG.i(TAG, "initShareBandFaceRecyclerView()")
        // Makes sure the list is non-null so the !! below cannot throw.
        bandFacesList = bandFacesList ?: ArrayList()
        // Must run before the adapter is created, because the adapter receives itemSize as
        // computed here.
        decorateManageBandFaceRecyclerView()
        val copyList = arrayListOf<BandFace>()
        copyList.addAll(bandFacesList!!)
        copyList.clear()
        bandFacesMap.clear()
        BFLOG.i(TAG, bandFacesList.toString())
        shareBandFacesRecyclerAdapter = BandFaceShareRecyclerAdapter(copyList, bandFacesMap, itemSize)
        binding.shownClockGridview.adapter = shareBandFacesRecyclerAdapter
    }

    private fun observeIdleBandFace() {
        // Tied to the view lifecycle, so updates stop once the view is destroyed.
        bandFaceViewModel.getCurrentBandFace().observe(viewLifecycleOwner) {
            when(it){
                is Response.Success -> BFLOG.i(TAG, "observeIdleBandFace Status : Completed ${it.data}")
                is Response.Error -> BFLOG.e(TAG, "observeIdleBandFace Status : Error ${it.message}")
                else ->  BFLOG.i(TAG, "observeIdleBandFace Status : Not started")
            }

        }
    }

    override fun setUpButtonListener() {
        BFLOG.i(TAG, "setupButtonListener() ")
        setNavigationListener {
            switchBandFaceMainActivity()
        }
    }

    private fun switchBandFaceMainActivity() {
        activity?.finish()
    }

    /**
     * The observer is registered before the view model request is made, so the result reaches it.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        BFLOG.i(TAG, "onActivityCreated()")
        observeIdleBandFace()
        bandFaceViewModel.getIdleBandFace()
    }

    /**
     * Back press finishes the activity instead of returning to an earlier screen, and true is
     * returned.
     */
    override fun onBackPressed(): Boolean {
        BFLOG.i(TAG, "onBackPressed()")
        switchBandFaceMainActivity()
        return true
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        BFLOG.i(TAG, "onConfigurationChanged()")
        customDialog?.takeIf { it.isShowing }?.apply { initDialogView() }
        // Rebuilds the layout manager, item width and adapter, since the screen width and column
        // count may have changed.
        initShareBandFaceRecyclerView()
    }
}
