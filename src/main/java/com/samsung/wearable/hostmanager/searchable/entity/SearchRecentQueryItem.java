package com.samsung.wearable.hostmanager.searchable.entity;

/**
 * A query of the search history, a row of the recent history table (the query and the time it
 * was made, epoch milliseconds as text).
 */
public class SearchRecentQueryItem {
    private String query = "";
    private String timestamp = "";

    public String getQuery() {
        return query;
    }

    public void setQuery(String query) {
        this.query = query;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    @Override
    public String toString() {
        return "SearchRecentQueryItem{query=" + query + ", timestamp=" + timestamp + "}";
    }
}
