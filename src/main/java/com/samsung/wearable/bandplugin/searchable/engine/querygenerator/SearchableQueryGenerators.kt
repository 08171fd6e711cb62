/*
 * Declaration order sets the priority QueryGenerator follows: fuzzy, no-space, exact, then typo.
 * NOT_GENERATED, which has no generator, marks the end of the sequence.
 */
package com.samsung.wearable.bandplugin.searchable.engine.querygenerator

enum class SearchableQueryGenerators(val generator: ISearchableQueryGenerator?) {
    FUZZY_QUERY_GENERATOR(FuzzyQueryGenerator),
    NO_SPACE_QUERY_GENERATOR(NoSpaceQueryGenerator),
    EXACT_QUERY_GENERATOR(ExactQueryGenerator),
    TYPO_QUERY_GENERATOR(TypoQueryGenerator),
    NOT_GENERATED(null);

    companion object {
        fun getAllQueryGenerators() = values().toList()
    }
}
