/*
 * Shows two card lists, search history and search suggestions, each a RecyclerView with its own
 * SearchHomeRecyclerAdapter built over the same SearchHomeViewModel. onCreate gets the view model,
 * onCreateView inflates the binding, and onViewCreated installs the adapters and listeners.
 * onResume refreshes both lists and attaches LiveData observers, and onPause detaches them.
 * onDestroy detaches them again, calls deInit on the view model and logs an event. The observers
 * only make the adapters rebind, toggle the progress bar and send analytics events.
 */
package com.samsung.wearable.bandplugin.searchable.ui.searchhome

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.google.android.flexbox.FlexboxLayoutManager
import com.samsung.wearable.bandplugin.databinding.FragmentSearchHomeBinding
import com.samsung.wearable.bandplugin.searchable.ui.searchhome.adapter.SearchHomeRecyclerAdapter
import com.samsung.wearable.bandplugin.searchable.ui.viewmodel.SearchHomeViewModel
import com.samsung.wearable.bandplugin.searchable.ui.viewmodel.SearchViewModelFactory
import com.samsung.wearable.bandplugin.searchable.utils.SearchCardNames
import com.samsung.wearable.bandplugin.searchable.utils.SearchLog
import com.samsung.wearable.bandplugin.searchable.utils.SearchUIUtil
import com.samsung.wearable.bandplugin.util.SALogUtil
import com.samsung.wearable.hostmanager.searchable.entity.SearchSuggestionTAGItem

/**
 * This class is responsible for providing user interface to show `search history`
 * and `search suggestion`. User will also be able to clear history through UI.
 */
class SearchHomeFragment : Fragment() {

    /**
     * Nullable because the factory lookup in onCreate can yield null. Every use goes through a
     * safe call, so a null view model leaves the observers unattached and makes the clear-all
     * button do nothing.
     */
    private var viewModel: SearchHomeViewModel? = null

    private lateinit var binding: FragmentSearchHomeBinding
    /**
     * These are built anew on each addObservers call, so removeObservers always detaches the
     * instances created by the latest onResume.
     */
    private lateinit var historyItemsObserver: Observer<List<*>?>
    private lateinit var suggestionItemsObserver: Observer<List<Any>?>
    private lateinit var searchDatabaseUpdatingObserver: Observer<Boolean>

    /**
     * observeForever ignores the lifecycle, so these observers stay active until removeObservers
     * runs. The onResume/onPause pairing keeps at most one set attached and stops it from
     * outliving the visible screen.
     */
    @Suppress("UNCHECKED_CAST")
    @SuppressLint("NotifyDataSetChanged")
    private fun addObservers() {
        SearchLog.d(TAG, "addObservers() enter.")

        //  History items observer
        historyItemsObserver = Observer {
            SearchLog.d(TAG, "addObserver() history data set change is observed.")
            // The adapter was given the view model in onViewCreated. The observer only tells it to
            // rebind every row.
            binding.searchHistoryLayout.getCardRecyclerView().adapter?.notifyDataSetChanged()

            // If the history card is visible, the value is "1 " plus the list size, so three items
            // give "1 3" and a null list gives "1 null". If it is hidden, the value is 0.
            if (binding.searchHistoryLayout.visibility == View.VISIBLE) {
                SALogUtil.registerPrefDetailSALog(
                    requireContext(),
                    "SRCH0021",
                    "1 ${it?.size}"
                )
            } else {
                SALogUtil.registerPrefDetailSALog(requireContext(), "SRCH0021", 0L)
            }
        }

        //  Suggestion items observer
        suggestionItemsObserver = Observer {
            SearchLog.d(TAG, "addObserver() suggestion data set change is observed.")
            binding.searchSuggestionLayout.getCardRecyclerView().adapter?.notifyDataSetChanged()

            val sb = StringBuilder()
            // Each item adds its suggestion and a space, so "a" and "b" give "a b ". An item that
            // is not a SearchSuggestionTAGItem adds "null ".
            it?.forEach { item -> sb.append("${(item as? SearchSuggestionTAGItem)?.suggestion} ") }
            SALogUtil.registerPrefDetailSALog(requireContext(), "SRCH0001", sb.toString())
        }

        //  Database updating observer
        searchDatabaseUpdatingObserver = Observer { isDatabaseUpdateOngoing ->
            SearchLog.d(TAG, "addObserver() is search database updating: $isDatabaseUpdateOngoing")

            //  Show/hide progressbar
            if (isDatabaseUpdateOngoing) {
                SearchLog.i(TAG, "addObserver() database update is in progress")

                binding.searchSuggestionLayout.isProgressBarVisible(true)
            } else {
                SearchLog.i(TAG, "addObserver() database update process is completed")

                // Once the update ends, the spinner is hidden and the suggestion card is rebound
                // so it shows whatever the update produced.
                binding.searchSuggestionLayout.isProgressBarVisible(false)
                binding.searchSuggestionLayout.getCardRecyclerView().adapter?.notifyDataSetChanged()
            }
        }

        // Add observers to live data
        viewModel?.historyItems?.observeForever(historyItemsObserver)
        viewModel?.suggestionItems?.observeForever(suggestionItemsObserver)
        viewModel?.isDatabaseUpdateOngoing?.observeForever(searchDatabaseUpdatingObserver)
    }

    private fun removeObservers() {
        SearchLog.d(TAG, "removeObservers() enter.")

        // hasObservers is true if any observer is attached, not only the one removed here.
        if (viewModel?.historyItems?.hasObservers() == true) {
            viewModel?.historyItems?.removeObserver(historyItemsObserver)
        }
        if (viewModel?.suggestionItems?.hasObservers() == true) {
            viewModel?.suggestionItems?.removeObserver(suggestionItemsObserver)
        }

        if (viewModel?.isDatabaseUpdateOngoing?.hasObservers() == true) {
            viewModel?.isDatabaseUpdateOngoing?.removeObserver(searchDatabaseUpdatingObserver)
        }
    }

    companion object {
        private const val TAG = "SearchHomeFragment"

        /**
         * Used to create a new instance of [SearchHomeFragment] class.
         */
        @Synchronized
        fun createNewInstance(): SearchHomeFragment = SearchHomeFragment()
    }

    //region Lifecycle override methods
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        SearchLog.d(TAG, "onCreate() enter.")

        // If getInstance returns null, viewModel stays null for the fragment's life.
        viewModel = SearchViewModelFactory.getInstance()
            ?.create(SearchHomeViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        SearchLog.d(TAG, "onCreateView() enter.")

        // The binding uses the fragment's own inflater and is not attached to container, because
        // the fragment manager adds the returned root itself.
        binding = FragmentSearchHomeBinding.inflate(layoutInflater)
        binding.viewModel = viewModel
        // The view lifecycle owner lets LiveData bound in the layout stop updating when the view
        // is destroyed, even while the fragment lives on.
        binding.lifecycleOwner = viewLifecycleOwner

        return binding.root
    }

    override fun onDestroy() {
        SearchLog.d(TAG, "onDestroy() enter.")

        // removeObservers already ran in onPause, and it runs again here before deInit releases
        // the view model's resources.
        removeObservers()
        viewModel?.deInit()

        //  Log event for home page
        SALogUtil.insertSALog("SRCH001", 1000L, "Up button")
        super.onDestroy()
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onResume() {
        super.onResume()
        SearchLog.d(TAG, "onResume() enter.")

        // The observers are detached while paused, so any changes made then were not seen. Both
        // lists are rebound before the observers are attached again.
        binding.searchHistoryLayout.getCardRecyclerView().adapter?.notifyDataSetChanged()
        binding.searchSuggestionLayout.getCardRecyclerView().adapter?.notifyDataSetChanged()

        addObservers()
    }

    override fun onPause() {
        SearchLog.d(TAG, "onPause() enter.")

        // Observers are attached again in onResume.
        removeObservers()
        super.onPause()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        SearchLog.d(TAG, "onViewCreated() enter.")

        //  Set touch listener on root layout to hide keyboard if user is tapping anywhere
        binding.root.setOnTouchListener { _: View?, _: MotionEvent? ->
            SearchUIUtil.hideKeyboard(requireActivity())
            // Returning false leaves the touch unconsumed, so other handling still receives it
            // after the keyboard is hidden.
            false
        }

        SearchHomeRecyclerAdapter(
            requireContext(),
            viewModel,
            SearchCardNames.HISTORY
        ).run {
            // With stable ids, RecyclerView expects the adapter's item ids to stay the same for
            // the same item across notifyDataSetChanged.
            setHasStableIds(true)

            binding.searchHistoryLayout.getCardRecyclerView().adapter = this
            binding.searchHistoryLayout.getCardRecyclerView().layoutManager =
                FlexboxLayoutManager(requireContext())
        }

        SearchHomeRecyclerAdapter(
            requireContext(),
            viewModel,
            SearchCardNames.SUGGESTION
        ).run {
            setHasStableIds(true)

            binding.searchSuggestionLayout.getCardRecyclerView().adapter = this
            binding.searchSuggestionLayout.getCardRecyclerView().layoutManager =
                FlexboxLayoutManager(requireContext())
        }

        //  Add click listener here to perform action on clear all button
        binding.searchHistoryLayout.getClearAllButtonView().setOnClickListener {
            // The history list refreshes through historyItemsObserver only while the fragment is
            // resumed.
            viewModel?.clearAllHistoryItems()
            SALogUtil.insertSALog(
                "SRCH001",
                "SRCH0020",
                "Clear All History")
        }
    }
    //endregion
}
