/*
 * Shows a test screen whose layout is data-bound to a HiddenSearchTestViewModel taken from the
 * shared SearchViewModelFactory. onCreate runs before onCreateView, so the view model (or null) is
 * already set when the binding receives it. onViewCreated then titles the action bar.
 */
package com.samsung.wearable.bandplugin.searchable.ui.hidden

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.samsung.wearable.bandplugin.databinding.FragmentHiddenSearchTestBinding
import com.samsung.wearable.bandplugin.searchable.ui.viewmodel.HiddenSearchTestViewModel
import com.samsung.wearable.bandplugin.searchable.ui.viewmodel.SearchViewModelFactory
import com.samsung.wearable.bandplugin.searchable.utils.SearchLog
import com.samsung.wearable.uhm.framework.ui.base.BaseFragment

/**
 * HiddenSearchTestFragment class.
 */
internal class HiddenSearchTestFragment : BaseFragment() {
    private lateinit var binding: FragmentHiddenSearchTestBinding

    private var viewModel: HiddenSearchTestViewModel? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        SearchLog.d(TAG, "onCreate() enter.")
        // getInstance() is nullable, so without a factory viewModel stays null and the layout is
        // bound to null.
        viewModel = SearchViewModelFactory.getInstance()?.create(HiddenSearchTestViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        SearchLog.d(TAG, "onCreateView() enter.")

        // Inflated from the fragment's own layoutInflater without attaching to the container,
        // because the fragment framework attaches the returned root itself.
        binding = FragmentHiddenSearchTestBinding.inflate(layoutInflater)
        binding.viewModel = viewModel
        // Ties bound LiveData to the view's lifecycle, so updates stop once the view is destroyed
        // even while the fragment lives on.
        binding.lifecycleOwner = viewLifecycleOwner

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        SearchLog.d(TAG, "onViewCreated() enter.")

        initActionBar("Search Tests")
    }

    companion object {
        private const val TAG = "HiddenSearchTestFragment"
    }
}
