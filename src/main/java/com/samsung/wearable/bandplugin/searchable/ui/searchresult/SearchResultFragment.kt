/*
 * Shows search results for the current query in a vertical recycler view, with a progress
 * indicator while results load and a correction banner when the view model reports a typo. The
 * view model comes from a factory in onCreate and is bound in onCreateView. Its three LiveData
 * values are observed with observeForever in onViewCreated and removed again in onDestroyView.
 * onResume relies on the adapter and layout manager created in onViewCreated, so it must run after
 * it. Keyboard show and hide events are emitted into the view model, and scroll states collected
 * from the view model lock or unlock scrolling on the layout manager.
 */
package com.samsung.wearable.bandplugin.searchable.ui.searchresult

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.samsung.wearable.bandplugin.R
import com.samsung.wearable.bandplugin.databinding.FragmentSearchResultBinding
import com.samsung.wearable.bandplugin.searchable.domain.actioncontroller.controlmanager.ActionControlManager
import com.samsung.wearable.bandplugin.searchable.model.SearchCandidateQuery
import com.samsung.wearable.bandplugin.searchable.model.WMKeyboardStates
import com.samsung.wearable.bandplugin.searchable.model.WMRecyclerViewStates
import com.samsung.wearable.bandplugin.searchable.ui.customview.WMRecyclerViewLayoutManager
import com.samsung.wearable.bandplugin.searchable.ui.customview.WMSearchFragment
import com.samsung.wearable.bandplugin.searchable.ui.customview.WMTouchEventListener
import com.samsung.wearable.bandplugin.searchable.ui.searchresult.adapter.SearchResultParentRecyclerAdapter
import com.samsung.wearable.bandplugin.searchable.ui.viewmodel.SearchResultViewModel
import com.samsung.wearable.bandplugin.searchable.ui.viewmodel.SearchViewModelFactory
import com.samsung.wearable.bandplugin.searchable.utils.SearchLog
import com.samsung.wearable.bandplugin.searchable.utils.SearchUIUtil
import com.samsung.wearable.bandplugin.util.SALogUtil
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class SearchResultFragment : WMSearchFragment() {

    private lateinit var binding: FragmentSearchResultBinding
    /**
     * Stays null when the factory yields no instance; every use is null-safe, so in that case no
     * observers or touch-to-scroll handling are attached.
     */
    private var viewModel: SearchResultViewModel? = null
    private lateinit var parentRecyclerAdapter: SearchResultParentRecyclerAdapter
    private lateinit var parentRecyclerLayoutManager: WMRecyclerViewLayoutManager
    /**
     * Holds the collector started in initializeKeyboardEventListener, so that each onResume can
     * cancel the previous collector before starting a new one.
     */
    private var scrollStateJob: Job? = null

    // Keeps track of the latest user query.
    private var queryText: String? = null

    /**
     * Get live data callbacks when user-query text is available.
     */
    private val queryChangeObserver = Observer<String?> { queryText ->
        SearchLog.i(TAG, "queryChangeObserver:: changed value: " + queryText)
        // Kept so hideCandidateView can log the current query in its analytics text.
        this.queryText = queryText
        val actionControlManager: ActionControlManager? =  ActionControlManager.getInstance(requireContext())
        // On every query change, each registered manager has its listener removed; null entries in
        // the list are skipped.
        actionControlManager?.managerList?.forEach {
            it?.removeManagerListener()
        }
    }

    /**
     * Get live data callbacks when a candidate-query is where a typo error is identified.
     */
    private val correctedQueryObserver = Observer<SearchCandidateQuery?> { query ->
        SearchLog.i(TAG, "correctedQueryObserver:: changed value: " + query)

        // The banner is shown only for a non-null candidate with isTypoError set; a null candidate
        // or a non-typo candidate both hide it.
        query?.let {
            if(it.isTypoError){
                setCandidateView(it.queryText)
            } else {
                hideCandidateView()
            }
        } ?: hideCandidateView()
    }

    /**
     * Get live data callbacks when progress bar is made visible/invisible, based on results status.
     */
    private val showProgressObserver = Observer<Boolean> { showProgress ->
        SearchLog.i(TAG, "showProgressObserver:: changed value: " + showProgress)

        // While loading, the list and the banner are both hidden. When loading ends only the list
        // is shown again, and the banner's visibility is left to correctedQueryObserver.
        if(showProgress) {
            binding.correctedQuery.visibility = View.GONE
            binding.resultRecyclerView.visibility = View.GONE
            binding.searchProgress.visibility = View.VISIBLE
        } else {
            binding.resultRecyclerView.visibility = View.VISIBLE
            binding.searchProgress.visibility = View.GONE
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        SearchLog.d(TAG, "onCreate() enter.")
        // The result may be null; see the viewModel field.
        viewModel = SearchViewModelFactory.getInstance()?.create(SearchResultViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        SearchLog.d(TAG, "onCreateView() enter.")
        // The binding receives the view model and the view lifecycle owner so that LiveData
        // expressions in the layout update while the view exists.
        binding = FragmentSearchResultBinding.inflate(layoutInflater).apply {
            viewModel = this@SearchResultFragment.viewModel
            lifecycleOwner = viewLifecycleOwner
        }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Observers added with observeForever are not tied to any lifecycle, so they must be
        // removed here or they would keep firing against a destroyed binding.
        viewModel?.userQueryText?.removeObserver(queryChangeObserver)
        viewModel?.correctedSearchQuery?.removeObserver(correctedQueryObserver as Observer<Any?>)
        viewModel?.showResultProgress?.removeObserver(showProgressObserver)
        viewModel?.deInit()
        // An analytics event with fixed values is recorded every time the view is destroyed.
        SALogUtil.insertSALog("SRCH002", 1000L, "Up button")
    }

    override fun onHideKeyboard() {
        super.onHideKeyboard()
        SearchLog.d(TAG, "onHideKeyboard() enter")
        // emit is a suspend call, so it runs in a coroutine on the fragment's lifecycle scope.
        lifecycleScope.launch {
            viewModel?.keyboardState?.emit(WMKeyboardStates.VisibilityState(false))
        }
    }

    override fun onResume() {
        super.onResume()
        SearchLog.d(TAG, "onResume() enter.")
        parentRecyclerAdapter.reRenderWMSettingsViewItems()
        // Runs on every resume, so the keyboard listener, the touch listener and the scroll
        // collector are all replaced each time.
        initializeKeyboardEventListener(parentRecyclerLayoutManager)
    }

    override fun onShowKeyboard() {
        super.onShowKeyboard()
        SearchLog.d(TAG, "onShowKeyboard() enter")
        lifecycleScope.launch {
            viewModel?.keyboardState?.emit(WMKeyboardStates.VisibilityState(true))
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        SearchLog.d(TAG, "onViewCreated() enter.")

        // Hide keyboard on touch of blank space.
        binding.root.setOnTouchListener { _, _ ->
            SearchUIUtil.hideKeyboard(requireActivity())
            // Returning false leaves the touch unconsumed, so it still reaches other handlers
            // after the keyboard is hidden.
            false
        }

        // These must be removed in onDestroyView, because observeForever keeps them alive past the
        // view.
        viewModel?.userQueryText?.observeForever(queryChangeObserver)
        viewModel?.correctedSearchQuery?.observeForever(correctedQueryObserver as Observer<Any?>)
        viewModel?.showResultProgress?.observeForever(showProgressObserver)

        // The adapter receives the view lifecycle owner and a view model that may be null.
        parentRecyclerAdapter = SearchResultParentRecyclerAdapter(viewLifecycleOwner, viewModel)
        binding.resultRecyclerView.adapter = parentRecyclerAdapter

        parentRecyclerLayoutManager = WMRecyclerViewLayoutManager(requireContext(), true, RecyclerView.VERTICAL)
        binding.resultRecyclerView.layoutManager = parentRecyclerLayoutManager
    }

    /**
     * Display the corrected-query text.
     */
    private fun setCandidateView(candidateQuery: String?){
        SearchLog.i(TAG, "setCandidateView() word: " + candidateQuery)
        binding.correctedQuery.visibility = View.VISIBLE
        val format: String = getString(R.string.search_candidate_initial_text)
        // The candidate is placed into the localized template. The same candidate, or an empty
        // string when it is null, is then passed as the text to highlight.
        val textToDisplay: String = String.format(format, candidateQuery)

        // A leading 1 marks the logged text as a shown correction; hideCandidateView logs 0 with
        // the raw query instead.
        val salogText = "1 $candidateQuery"
        SALogUtil.registerPrefDetailSALog(requireContext(), "SRCH0002", salogText);
        binding.correctedQuery.text = SearchUIUtil.highlightText(requireContext(), candidateQuery ?: "", textToDisplay)
    }

    /**
     * The expression body writes the log first, then the also block hides the banner; the function
     * returns Unit.
     */
    private fun hideCandidateView() = SearchLog.d(TAG, "hideCandidateWord() enter.").also {
        val salogText = "0 $queryText"
        SALogUtil.registerPrefDetailSALog(requireContext(), "SRCH0002", salogText)
        binding.correctedQuery.visibility = View.GONE
    }

    /**
     * Based on the latest keyboard-visibility and recycler-view scroll states, update the scroll-lock-state of the recycler-view.
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun initializeKeyboardEventListener(layoutManager: WMRecyclerViewLayoutManager) {
        SearchLog.d(TAG, "initializeKeyboardEventListener() enter")
        val activity = requireActivity()
        attachKeyboardStateListener(activity, true)
        viewModel?.let { viewModel ->
            binding.resultRecyclerView.setOnTouchListener(
                WMTouchEventListener(TAG, viewModel.keyboardState){
                        isScrollEnabled ->
                    SearchLog.d(TAG, "initializeKeyboardEventListener::setOnTouchListener() isScrollEnabled: $isScrollEnabled")
                    viewModel.setRecyclerViewScrollEnableState(isScrollEnabled)
                })
        }

        // Cancelling first stops a second collector from stacking up when onResume runs again.
        scrollStateJob?.cancel()
        // Launched on the view lifecycle's scope, so collection also stops when the view is
        // destroyed.
        scrollStateJob = viewLifecycleOwner.lifecycleScope.launch {
            // A state flow hands its current value to each new collector, so the lock state is
            // applied as soon as collection starts.
            viewModel?.recyclerViewState?.asStateFlow()?.collect {
                // Only ScrollState values change the layout manager; all other recycler states are
                // ignored here.
                if(it is WMRecyclerViewStates.ScrollState){
                    SearchLog.i(TAG, "initializeKeyboardEventListener::collect() state: " + it)
                    layoutManager.isScrollEnabled(it.isScrollEnabled)
                }
            }
        }
    }

    companion object {
        private const val TAG = "SearchResultFragment"

        @Synchronized
        fun createNewInstance(): SearchResultFragment {
            return SearchResultFragment()
        }
    }
}
