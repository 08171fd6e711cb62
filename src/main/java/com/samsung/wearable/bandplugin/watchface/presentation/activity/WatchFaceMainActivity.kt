/*
 * Hosts the watch-face home screens as fragments and switches between them whenever the shared
 * view model emits a ViewType. Fragments are cached in the view model's bandFaceFragmentMap: a
 * cached one is shown again, otherwise the view factory builds one, it is stored, and it is added
 * to the back stack. The intent's flags and ids are copied once into a Bundle that becomes the
 * arguments of every fragment shown or added. onCreate sets up the toolbar and margins, starts
 * observing, and requests the home root only when the map is empty, so a view model kept across
 * recreation does not add a second home fragment.
 */
package com.samsung.wearable.bandplugin.watchface.presentation.activity

import android.content.res.Configuration
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.widget.RelativeLayout

import androidx.activity.viewModels
import androidx.appcompat.app.ActionBar
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.commit

import com.google.android.material.appbar.AppBarLayout
import com.samsung.wearable.bandplugin.R
import com.samsung.wearable.bandplugin.databinding.WatchfaceMainActivityBinding
import com.samsung.wearable.bandplugin.watchface.data.model.ViewType
import com.samsung.wearable.bandplugin.watchface.presentation.viewmodel.BandFaceHomeSharedViewModel
import com.samsung.wearable.hostmanager.bandface.log.BFLOG
import com.samsung.wearable.bandplugin.watchface.util.BandFaceUtils
import com.samsung.wearable.hostmanager.sharedlib.SharedUIUtils

import dagger.hilt.android.AndroidEntryPoint

private const val TAG = "WatchFaceMainActivity"

@AndroidEntryPoint
class WatchFaceMainActivity : Hilt_WatchFaceMainActivity() {

    /**
     * Activity-scoped, so the fragment map and current type outlive configuration recreation.
     */
    private val bandFaceHomeSharedViewModel: BandFaceHomeSharedViewModel by viewModels()
    private lateinit var viewBinding: WatchfaceMainActivityBinding
    /**
     * Set only when intent is non-null; addFragment and showFragment read it, and reading it
     * uninitialized throws.
     */
    private lateinit var bundle: Bundle

    /**
     * The tag is the enum name, and the back stack entry is what removeFragment later pops.
     */
    private fun addFragment(currentFragment: Fragment, viewType: ViewType) {
        currentFragment.arguments = bundle
        supportFragmentManager.commit {
            setReorderingAllowed(true)
            add(R.id.fragmentContainer, currentFragment, viewType.name)
            addToBackStack(null)
        }
    }

    /**
     * Missing extras fall back to false and 0.
     */
    private fun extractIntentData() {
        intent?.let {
            bundle = Bundle().apply {
                putBoolean(
                    "from_search",
                    it.getBooleanExtra("from_search", false)
                )
                putBoolean(
                    "is_category_data",
                    it.getBooleanExtra("is_category_data", false)
                )
                putInt(
                    "band_id",
                    it.getIntExtra("band_id", 0)
                )
                putInt(
                    "band_sampler_id",
                    it.getIntExtra("band_sampler_id", 0)
                )
            }
        }
    }

    /**
     * Only the fragment cached under currentFragment is told; if none is cached, nothing happens.
     */
    private fun notifyOnConfigurationChanged(newConfig: Configuration) {
        (bandFaceHomeSharedViewModel.bandFaceFragmentMap[bandFaceHomeSharedViewModel.currentFragment] as Fragment?)?.onConfigurationChanged(
            newConfig
        )
    }

    private fun observeBandFaceFragment() {
        // Bound to this activity's lifecycle, so emissions arrive only while it is started.
        bandFaceHomeSharedViewModel.onFragmentChanged.observe(this, { type: ViewType ->
            BFLOG.d(TAG, "updateFragment $type")
            setBandFaceFragment(type)
        })
    }

    private fun removeFragment() {
        BFLOG.d(
            TAG,
            "removeFragment backStackEntryCount: " + supportFragmentManager.backStackEntryCount
        )
        // Pops only the top entry, but always drops the BANDFACE_MANAGE cache entry, so the next
        // manage request builds a fresh fragment.
        if (supportFragmentManager.backStackEntryCount > 0) {
            supportFragmentManager.popBackStackImmediate()
            bandFaceHomeSharedViewModel.bandFaceFragmentMap.remove(ViewType.BANDFACE_MANAGE)
        }
    }

    private fun setActionBar() {
        setSupportActionBar(viewBinding.toolbar)
        val actionBar: ActionBar? = supportActionBar
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true)
            actionBar.setDisplayShowCustomEnabled(true)
            actionBar.setBackgroundDrawable(
                ColorDrawable(
                    ContextCompat.getColor(
                        this,
                        R.color.app_background
                    )
                )
            )
        }
    }

    /**
     * Example: with only home cached, a BANDFACE_MANAGE request creates it, so the map size goes 1
     * to 2 and two entries are on the back stack. A later BANDFACE_HOME_ROOT request finds home,
     * sees manage cached, pops the top entry, shrinks the map to 1 and shows home.
     */
    private fun setBandFaceFragment(viewType: ViewType) {
        BFLOG.d(
            TAG,
            "setBandFaceFragment map size: " + bandFaceHomeSharedViewModel.bandFaceFragmentMap.size
        )
        val bandFaceFragment =
            bandFaceHomeSharedViewModel.bandFaceFragmentMap[viewType] as Fragment?
        bandFaceFragment?.let {
            BFLOG.d(TAG, "Previous Fragment $viewType")
            // Only a return to the home root discards the manage screen; other cached types are
            // just shown.
            if (viewType == ViewType.BANDFACE_HOME_ROOT) {
                val manageSearchFragment =
                    bandFaceHomeSharedViewModel.bandFaceFragmentMap[ViewType.BANDFACE_MANAGE] as Fragment?
                if (manageSearchFragment != null) {
                    BFLOG.d(TAG, "removeFragment call")
                    removeFragment()
                }
                showFragment(it)
            } else {
                BFLOG.d(TAG, "Reused previous Fragment $viewType")
                showFragment(it)
            }
        } ?: run {
            BFLOG.d(TAG, "Create New Fragment $viewType")
            val fragment =
                BandFaceUtils.viewFactory.getView(viewType)
            // Stored before the commit so a repeated request for the same type reuses it instead
            // of adding another.
            bandFaceHomeSharedViewModel.bandFaceFragmentMap[viewType] = fragment
            addFragment(fragment, viewType)
        }
        BFLOG.d(
            TAG,
            "setBandFaceFragment map size after: " + bandFaceHomeSharedViewModel.bandFaceFragmentMap.size
        )
        setTitle(viewType)
    }

    private fun setFlexibleWidthMargin() {
        // Despite its name, this value is used as a margin size on both sides of the container.
        val isWideLayout: Int = SharedUIUtils.measureWidthMargin(this)
        (viewBinding.fragmentContainer.layoutParams as RelativeLayout.LayoutParams).apply {
            marginStart = isWideLayout
            marginEnd = isWideLayout
        }
        // Both rounded corner views are raised above the container and get only a start margin.
        viewBinding.leftBottomRound.apply {
            bringToFront()
            (layoutParams as RelativeLayout.LayoutParams?)?.marginStart = isWideLayout
        }
        viewBinding.rightBottomRound.apply {
            bringToFront()
            (layoutParams as RelativeLayout.LayoutParams?)?.marginStart = isWideLayout
        }
    }

    private fun setTitle(viewType: ViewType) {
        when (viewType) {
            ViewType.BANDFACE_HOME_ROOT -> {
                setActionBarTitle(resources.getString(R.string.watch_face))
            }
            else -> {
                setActionBarTitle(resources.getString(R.string.manage_favorite))
            }
        }
    }

    private fun showFragment(currentFragment: Fragment) {
        currentFragment.arguments = bundle
        // No back stack entry is added, so showing a cached fragment cannot be undone with Back.
        supportFragmentManager.commit {
            show(currentFragment)
        }
    }

    /**
     * Valid only after onCreate has inflated viewBinding.
     */
    fun getAppBarLayout(): AppBarLayout {
        BFLOG.i(TAG, "getAppBarLayout()")
        return viewBinding.appBarLayout
    }

    /**
     * Runs only for changes handled without recreation, so the margins set in onCreate must be
     * recomputed here.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        BFLOG.d(TAG, "onConfigurationChanged()")
        setFlexibleWidthMargin()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding = WatchfaceMainActivityBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)
        extractIntentData()
        setActionBar()
        setActionBarTitle(resources.getString(R.string.watch_face))
        setExtendedAppBarEnabled(true)
        setFlexibleWidthMargin()
        observeBandFaceFragment()
        // An empty map means no fragment exists yet, so the observer will create and add the home
        // root.
        if (bandFaceHomeSharedViewModel.bandFaceFragmentMap.size < 1) {
            BFLOG.d(
                TAG,
                "bandFaceFragment size " + bandFaceHomeSharedViewModel.bandFaceFragmentMap.size
            )
            bandFaceHomeSharedViewModel.setNewFragment(ViewType.BANDFACE_HOME_ROOT)
        }
    }

    override fun onDestroy() {
        BFLOG.i(TAG, "onDestroy()")
        super.onDestroy()
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        BFLOG.d(TAG, "onRestoreInstanceState()")
        // A blank Configuration is passed, not the activity's current one.
        notifyOnConfigurationChanged(Configuration())
    }

    /**
     * Set in all three places so the activity, the expanded collapsing title and the collapsed
     * toolbar agree.
     */
    fun setActionBarTitle(title: String?) {
        this.title = title
        viewBinding.collapsingToolbarLayout.title = title
        viewBinding.toolbar.title = title
    }
}
