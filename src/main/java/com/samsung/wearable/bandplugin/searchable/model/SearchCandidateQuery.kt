/*
 * Mutable search query text with typo-error and fuzzy-search flags, printed in CandidateWord form.
 */
package com.samsung.wearable.bandplugin.searchable.model

data class SearchCandidateQuery(
    var queryText: String,
    var isTypoError: Boolean,
    var isFuzzySearch: Boolean
) {
    override fun toString() =
        "CandidateWord{query = $queryText, isTypoError = $isTypoError, isFuzzySearch = $isFuzzySearch}"
}
