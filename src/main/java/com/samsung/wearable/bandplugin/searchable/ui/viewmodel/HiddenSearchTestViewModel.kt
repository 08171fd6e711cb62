/*
 * A ViewModel that only keeps a SearchHomeRepository reference and adds no members.
 */
package com.samsung.wearable.bandplugin.searchable.ui.viewmodel

import androidx.lifecycle.ViewModel
import com.samsung.wearable.bandplugin.searchable.repositories.SearchHomeRepository

class HiddenSearchTestViewModel(
    private val repository: SearchHomeRepository
)
    : ViewModel() {
}
