package com.samsung.wearable.hostmanager.searchable.entity;

/**
 * A row of the search results; the view type picks the result view that shows it.
 */
public interface ISearchViewData {
    int getDataItemViewType();
}
