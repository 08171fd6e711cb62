package com.samsung.wearable.hostmanager.searchable.entity;

/**
 * A suggested search tag, a row of the suggestion table, with the time it was added and its view
 * type.
 */
public class SearchSuggestionTAGItem {
    private final String suggestion;
    private final String timestamp;
    private final Integer viewType;

    public SearchSuggestionTAGItem(String suggestion, String timestamp, Integer viewType) {
        this.suggestion = suggestion;
        this.timestamp = timestamp;
        this.viewType = viewType;
    }

    public String getSuggestion() {
        return suggestion;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public Integer getViewType() {
        return viewType;
    }

    @Override
    public String toString() {
        return "SearchSuggestionTAGItem{suggestion=" + suggestion + ", timestamp=" + timestamp + "}";
    }
}
