package com.samsung.wearable.hostmanager.searchable.entity;

/**
 * A suggested search tag, a row of the suggestion table, with the time it was added (the view type
 * its callers pass is read by nobody).
 */
public class SearchSuggestionTAGItem {
    private final String suggestion;
    private final String timestamp;

    public SearchSuggestionTAGItem(String suggestion, String timestamp, Integer viewType) {
        this.suggestion = suggestion;
        this.timestamp = timestamp;
    }

    public String getSuggestion() {
        return suggestion;
    }

    @Override
    public String toString() {
        return "SearchSuggestionTAGItem{suggestion=" + suggestion + ", timestamp=" + timestamp + "}";
    }
}
