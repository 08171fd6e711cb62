package com.samsung.wearable.bandplugin.searchable.utils

/**
 * id - every fragment transition between two fragments when navigation occurs
 * should have a unique id.
 */
enum class SearchFragmentTransitionNames (val id: String) {
    /**
     * Both fragments of the transition must use this same id.
     */
    HOME_TO_RESULT("home_fragment_to_result_fragment")
}
