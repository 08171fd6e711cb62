package com.samsung.wearable.bandplugin.searchable.engine.algorithm;

/**
 * Tag type for the accessor constructor of {@link FuzzySearch.ResultComparator}.
 */
public abstract class AccessMarker {
}
