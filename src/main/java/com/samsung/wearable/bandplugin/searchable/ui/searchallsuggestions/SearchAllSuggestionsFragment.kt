/*
 * Lists every suggestion tag held by SearchAllSuggestionsViewModel and closes the host activity
 * when the view model signals a return to search. The fragment is set up in order: onCreate gets
 * the view model, onCreateView binds it, onViewCreated installs the adapter, and onResume
 * registers the observers. The adapter reads the count and names from the view model on demand, so
 * the list observer only has to trigger a full rebind. The observers are registered with
 * observeForever and are removed only in onDestroyView, so they also fire while the fragment is
 * paused.
 */
package com.samsung.wearable.bandplugin.searchable.ui.searchallsuggestions

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager

import com.samsung.wearable.bandplugin.R
import com.samsung.wearable.bandplugin.databinding.FragmentSearchAllSuggestionsBinding
import com.samsung.wearable.bandplugin.searchable.ui.searchallsuggestions.adapter.SearchAllSuggestionsRecyclerAdapter
import com.samsung.wearable.bandplugin.searchable.ui.viewmodel.SearchAllSuggestionsViewModel
import com.samsung.wearable.bandplugin.searchable.ui.viewmodel.SearchViewModelFactory
import com.samsung.wearable.bandplugin.searchable.utils.SearchLog
import com.samsung.wearable.bandplugin.util.SALogUtil
import com.samsung.wearable.uhm.framework.ui.base.BaseFragment

/**
 * SearchAllSuggestions Fragment.
 */
internal class SearchAllSuggestionsFragment: BaseFragment() {
    private lateinit var binding: FragmentSearchAllSuggestionsBinding

    private var viewModel: SearchAllSuggestionsViewModel? = null

    @SuppressLint("NotifyDataSetChanged")
    private val suggestionItemsObserver = Observer<List<*>?> {
        SearchLog.d(TAG, "suggestionItemsObserver:: item  changed has been observed.")

        // notify the dataset has changed
        binding.allSuggestionRecyclerView.adapter?.notifyDataSetChanged()
    }

    /**
     * Only true finishes the hosting activity; false is logged and otherwise ignored.
     */
    private val backToSearchObserver = Observer<Boolean> { value ->
        SearchLog.d(TAG, "backToSearchObserver:: value changed has been observer, value: $value")

        if (value) {
            requireActivity().finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        SearchLog.d(TAG, "onCreate() enter.")
        // The factory may be null, leaving viewModel null; the adapter then reports zero items.
        viewModel = SearchViewModelFactory.getInstance()
            ?.create(SearchAllSuggestionsViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        SearchLog.d(TAG, "onCreateView() enter.")

        binding = FragmentSearchAllSuggestionsBinding.inflate(layoutInflater)
        binding.viewModel = viewModel
        binding.lifecycleOwner = viewLifecycleOwner

        return binding.root
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onResume() {
        super.onResume()
        SearchLog.d(TAG, "onResume() enter.")

        // observeForever delivers the current value right away, so a backToSearch that is already
        // true finishes the activity at once. A repeated onResume re-adds the same observer
        // instance, which LiveData ignores.
        viewModel?.suggestionItems?.observeForever(suggestionItemsObserver)
        viewModel?.backToSearch?.observeForever(backToSearchObserver)

        // Rebinds on every resume so changes made while the screen was hidden are shown.
        binding.allSuggestionRecyclerView.adapter?.notifyDataSetChanged()
    }

    override fun onDestroyView() {
        SearchLog.d(TAG, "onDestroyView() enter.")

        // Removal comes before super.onDestroyView because these observers are not lifecycle-bound
        // and would otherwise outlive the binding they touch.
        viewModel?.suggestionItems?.removeObserver(suggestionItemsObserver)
        viewModel?.backToSearch?.removeObserver(backToSearchObserver)

        /** For SA insert */
        SALogUtil.insertSALog("SRCH004", 1000L, "Up button")

        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        SearchLog.d(TAG, "onViewCreated() enter.")

        initActionBar(resources.getString(R.string.search_all_tags_header_text))

        // The adapter keeps the view model reference and pulls its data from it directly, so no
        // list is copied into it here.
        binding.allSuggestionRecyclerView.adapter =
            SearchAllSuggestionsRecyclerAdapter(viewModel)
        binding.allSuggestionRecyclerView.layoutManager =
            LinearLayoutManager(requireContext())}

    companion object {
        private const val TAG = "SearchAllSuggestionsFragment"
    }
}
