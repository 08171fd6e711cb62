/*
 * Hosts the band face home screen: subclasses inflate their own ViewBinding, and this base class
 * owns its lifetime and puts a category list child fragment into the watchFaceCategoryView
 * container. onCreateView inflates the binding and copies the arguments. onViewCreated then
 * registers the back handler, resets shared view model state and attaches the list, passing it
 * that copy. Back and the toolbar home button finish the activity only while the shared view model
 * reports BANDFACE_HOME_ROOT as the current fragment.
 */
package com.samsung.wearable.bandplugin.watchface.presentation.fragment

import android.content.res.Configuration
import android.os.Bundle
import android.view.InflateException
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.viewbinding.ViewBinding

import com.samsung.wearable.bandplugin.R
import com.samsung.wearable.bandplugin.watchface.data.model.ViewType
import com.samsung.wearable.bandplugin.watchface.presentation.viewmodel.BandFaceHomeSharedViewModel
import com.samsung.wearable.hostmanager.bandface.log.BFLOG
import com.samsung.wearable.bandplugin.watchface.util.BandFaceUtils
import com.samsung.wearable.uhm.framework.ui.base.BaseFragment

private const val TAG = "BandFaceRootFragment"

/**
 * Subclasses pass a function that inflates their binding, and supply the two corner image views
 * from it.
 */
abstract class BandFaceRootFragment<VB : ViewBinding>(
    private val bindingInflater: (LayoutInflater) -> VB
) : BaseFragment() {

    /**
     * [_binding] - [VB] is the generic ViewBinding type for when this is fully initialized.
     */
    private var _binding: VB? = null

    /**
     * Exposed variable [binding] - is the final ViewBinding Type once this [BandFaceRootFragment] is initialized
     */
    val binding: VB
        get() = _binding!!

    //Shared View Model
    private val bandFaceHomeSharedViewModel: BandFaceHomeSharedViewModel by activityViewModels()

    //Category List Fragment
    private var watchFaceCategoryListFragment: Fragment? = null

    /**
     * Set in onCreateView, so reading fragmentArguments before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var bundle: Bundle

    /**
     * These search values are read from the arguments and only logged here.
     */
    private var isFromSearch: Boolean = false
    private var isCategoryBandFace: Boolean = false
    private var searchBandFaceId: Int = 0
    private var searchBandFaceSamplerId: Int = 0

    /**
     * [leftTopRoundImageView] - abstract left top round corner image
     */
    abstract val leftTopRoundImageView: ImageView

    /**
     * [rightTopRoundImageView] - abstract right top round corner image
     */
    abstract val rightTopRoundImageView: ImageView

    /**
     * [fragmentArguments] - Exposed fragment arguments
     */
    val fragmentArguments: Bundle
        get() = bundle

    /**
     * Attach the category list fragment to the root screen, initially hidden
     */
    private fun getCategoryListFragment() {
        //Get Category List View.
        if (watchFaceCategoryListFragment == null) {
            // Made at most once per instance; later calls reuse the same fragment and replace it
            // back into the container.
            watchFaceCategoryListFragment = BandFaceUtils.viewFactory.getView(ViewType.CATEGORY_LIST)
        }

        //Mark the favorite band face list as not loaded
        bandFaceHomeSharedViewModel.onFavoriteListLoaded(false)

        watchFaceCategoryListFragment?.let { categoryListFragment ->
            categoryListFragment.arguments = fragmentArguments

            // commit() schedules the transaction rather than running it at once, so the child view
            // is added after this method returns.
            childFragmentManager.beginTransaction().also { transaction ->
                // Shown at once: a hidden list is never laid out, so its header never creates the
                // favorite list whose loading the list waits for before it shows its rows.
                transaction.replace(R.id.watchFaceCategoryView, categoryListFragment)
                transaction.commit()
            }
        }
    }

    private fun registerOnBackPress() {
        // Tying the callback to viewLifecycleOwner removes it when the view is destroyed, so each
        // onViewCreated adds exactly one live callback.
        activity?.onBackPressedDispatcher?.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    BFLOG.d(TAG, "System Back button pressed")
                    // The callback is always enabled, so it takes every back press; outside the
                    // root screen it does nothing.
                    when (bandFaceHomeSharedViewModel.currentFragment) {
                        ViewType.BANDFACE_HOME_ROOT -> {
                            activity?.finish()
                        }
                        else -> {
                        }
                    }
                }
            }
        )
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        BFLOG.d(TAG, "onConfigurationChanged()")
        super.onConfigurationChanged(newConfig)
        try {
            // The favorite list is marked not loaded again before the child handles the new
            // configuration, and any exception from this is logged and swallowed.
            watchFaceCategoryListFragment?.apply {
                bandFaceHomeSharedViewModel.onFavoriteListLoaded(false)
                onConfigurationChanged(newConfig)
            } ?: kotlin.run {
                BFLOG.d(TAG, "watchFaceCategoryListFragment is Null")
            }
        } catch (e: Exception) {
            BFLOG.d(TAG, "onConfigurationChanged() ${e.message}")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        BFLOG.d(TAG, "onCreate()")
        super.onCreate(savedInstanceState)
        // Without this call the fragment would not receive onOptionsItemSelected for the home
        // button.
        setHasOptionsMenu(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        BFLOG.d(TAG, "onCreateView()")
        try {
            // The exception is printed and rethrown, so a layout that fails to inflate still fails
            // view creation.
            _binding = bindingInflater.invoke(inflater)
        } catch (e: InflateException) {
            e.printStackTrace()
            throw e
        }
        // A copy, so clearing the original arguments in onDestroy leaves fragmentArguments and the
        // child's arguments intact; with no arguments it is an empty Bundle.
        bundle = arguments?.let { Bundle(it) } ?: Bundle()

        // The defaults apply only when arguments is null; a missing key also yields false or 0
        // from the Bundle getters.
        isFromSearch = arguments?.getBoolean("from_search") ?: false
        isCategoryBandFace =
            arguments?.getBoolean("is_category_data") ?: false
        searchBandFaceId = arguments?.getInt("band_id") ?: 0
        searchBandFaceSamplerId = arguments?.getInt("band_sampler_id") ?: 0

        BFLOG.d(
            TAG,
            "isFromSearch: $isFromSearch,  isCategoryBandFace: $isCategoryBandFace, searchBandFaceFavId: $searchBandFaceId, searchBandFaceSamplerId: $searchBandFaceSamplerId"
        )
        return binding.root
    }

    override fun onDestroy() {
        BFLOG.d(TAG, "onDestroy")
        // Clears the original arguments only; the copy made in onCreateView is a separate Bundle.
        arguments?.clear()
        super.onDestroy()
    }

    override fun onDestroyView() {
        BFLOG.d(TAG, "onDestroyView()")
        // After this, reading binding throws a NullPointerException until the next onCreateView.
        _binding = null
        super.onDestroyView()
    }

    override fun onDetach() {
        super.onDetach()
        _binding = null
        BFLOG.d(TAG, "onDetach()")
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when(item.itemId) {
            // Returning false leaves the settings item to other handlers.
            R.id.settings -> return false
            // For example, at BANDFACE_HOME_ROOT the activity finishes and true is returned; on
            // any other screen false is returned, so other handlers can act.
            android.R.id.home -> {
                BFLOG.d(TAG, "Home Pressed")
                when (bandFaceHomeSharedViewModel.currentFragment) {
                    ViewType.BANDFACE_HOME_ROOT -> {
                        activity?.finish()
                    }

                    else -> {
                        return false
                    }
                }
                return true
            }
            else -> return false
        }
    }

    /**
     * Order: back handler, then state reset, then the list is attached, with the corner images
     * raised before and after.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        BFLOG.d(TAG, "onViewCreated()")
        super.onViewCreated(view, savedInstanceState)

        registerOnBackPress()     //Back button call back
        rightTopRoundImageView.bringToFront()
        leftTopRoundImageView.bringToFront()
        bandFaceHomeSharedViewModel.run {
            // Shared state is reset each time the view is created, so nothing pending from an
            // earlier view carries over.
            clearClockChangeQueue()
            setInstallRunningStatus(false)
        }
        getCategoryListFragment()
        // Raised again so the corner images stay in front within their parent after the list is
        // attached.
        rightTopRoundImageView.bringToFront()
        leftTopRoundImageView.bringToFront()
    }
}
