/*
 * Shows a settings screen whose switch turns recent-search history on or off, kept in sync with a
 * view model taken from the shared factory. onCreateView inflates the data binding and attaches
 * that view model. onViewCreated registers a forever observer that copies isHistoryEnabled into
 * the switch, then installs a checked-change listener that writes the switch state back through
 * saveSearchHistoryEnabledStatus. onDestroyView must undo that observer before calling deInit.
 * Debug builds also count taps on a hidden view to open a test screen.
 */
package com.samsung.wearable.bandplugin.searchable.ui.searchsettings

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import com.samsung.wearable.bandplugin.BuildConfig
import com.samsung.wearable.bandplugin.R
import com.samsung.wearable.bandplugin.activity.Navigator
import com.samsung.wearable.bandplugin.databinding.FragmentSearchSettingsBinding
import com.samsung.wearable.bandplugin.searchable.ui.hidden.HiddenSearchTestFragment
import com.samsung.wearable.bandplugin.searchable.ui.viewmodel.SearchSettingsViewModel
import com.samsung.wearable.bandplugin.searchable.ui.viewmodel.SearchViewModelFactory
import com.samsung.wearable.bandplugin.searchable.utils.SearchLog
import com.samsung.wearable.uhm.framework.ui.base.BaseFragment

class SearchSettingsFragment : BaseFragment() {

    /**
     * Nullable because the factory lookup can yield null; every use is null-safe, so the screen
     * still renders but nothing is observed or saved.
     */
    private var viewModel : SearchSettingsViewModel? = null

    /**
     * Consecutive taps on the hidden view; zeroed on resume and on a row tap, so the taps must
     * come in one uninterrupted run.
     */
    private var touchCount = 0

    /**
     * Assigned in onViewCreated and read in onDestroyView, so removal relies on onViewCreated
     * having run for this view.
     */
    private lateinit var searchHistoryEnabledObserver : Observer<Boolean>

    private lateinit var binding : FragmentSearchSettingsBinding

    companion object {
        private const val TAG = "SearchSettingsFragment"
        // Used for secret code on this settings page.
        private const val DEBUG_TYPE = "debug"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        SearchLog.d(TAG, "onCreate() enter.")
        viewModel = SearchViewModelFactory.getInstance()?.create(SearchSettingsViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        SearchLog.d(TAG, "onCreateView() enter.")
        binding = FragmentSearchSettingsBinding.inflate(layoutInflater)
        binding.viewModel = viewModel
        // Ties binding expressions to the view's lifecycle rather than the fragment's, so they
        // stop once the view is destroyed.
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onDestroyView() {
        SearchLog.d(TAG, "onDestroyView() enter.")
        // observeForever is not lifecycle-aware, so without this removal the observer would keep
        // writing into a destroyed binding.
        viewModel?.isHistoryEnabled?.removeObserver(searchHistoryEnabledObserver)
        viewModel?.deInit()
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        SearchLog.d(TAG, "onResume() enter.")
        touchCount = 0
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        SearchLog.d(TAG, "onViewCreated() enter.")
        initActionBar(getString(R.string.search_settings))
        binding.showRecentSearches.setOnClickListener {
            // Toggling fires the checked-change listener, so tapping the row saves the new state
            // just as tapping the switch does.
            touchCount = 0
            binding.switchButton.toggle()
        }
        if (TextUtils.equals(BuildConfig.BUILD_TYPE, DEBUG_TYPE)) {
            binding.hiddenView.setOnClickListener {
                // Taps one to nine raise the count to 9; the tenth tap finds 9, resets it, opens
                // the test screen and finishes this activity.
                if (touchCount < 9) {
                    touchCount++
                    SearchLog.d(TAG, "onViewCreated() touchCount: $touchCount")
                } else {
                    touchCount = 0
                    Navigator.startSecondLvlFragment(requireContext(), HiddenSearchTestFragment::class.java)
                    requireActivity().finish()
                }
            }
        }

        searchHistoryEnabledObserver = Observer {
            SearchLog.iw(TAG, "onViewCreated() " +
                    "searchHistoryEnabledObserver:: history enabled status changed: $it")
            binding.switchButton.isChecked = it
        }
        // If the LiveData already holds a value it is delivered here, before the listener below
        // exists, so that first sync does not trigger a save.
        viewModel?.isHistoryEnabled?.observeForever(searchHistoryEnabledObserver)
        setSwitchButtonClickEvent()
    }

    private fun setSwitchButtonClickEvent() {
        SearchLog.i(TAG, "setSwitchButtonClickEvent() enter.")
        // Reads isChecked instead of the callback arguments; it fires on programmatic changes too,
        // including those the observer makes.
        binding.switchButton.setOnCheckedChangeListener { _, _ ->
            val isShowRecentSearchEnabled = binding.switchButton.isChecked
            SearchLog.i(TAG, "setSwitchButtonClickEvent() " +
                        "setSwitchCheckedChangeListener:: " +
                        "isShowRecentSearchEnabled $isShowRecentSearchEnabled")
            viewModel?.saveSearchHistoryEnabledStatus(isShowRecentSearchEnabled)
        }
    }

}
