package com.samsung.android.weather.app.search.activity;

import androidx.appcompat.widget.SearchView;

/**
 * Joins the action bar's search view to the search model: a submitted query is searched, and the
 * model's focus requests give the view the focus.
 */
class WXSearchViewManager {
    private final WXSearchActivity activity;
    private final SearchView searchView;
    private final SearchView.OnQueryTextListener queryListener = new SearchView.OnQueryTextListener() {
        @Override
        public boolean onQueryTextSubmit(String query) {
            search(query);
            searchView.clearFocus();
            return true;
        }

        @Override
        public boolean onQueryTextChange(String newText) {
            return false;
        }
    };

    WXSearchViewManager(WXSearchActivity activity, SearchView searchView) {
        this.activity = activity;
        this.searchView = searchView;
        searchView.setOnQueryTextListener(queryListener);
        if (activity.mViewModel != null) {
            activity.mViewModel.searchModel.focusEvent.observe(activity, ignored -> {
                searchView.setIconified(false);
                searchView.requestFocus();
            });
        }
    }

    /** Shows the query without searching it again (the caller searches it itself). */
    void setQueryWithoutListener(String query) {
        searchView.setOnQueryTextListener(null);
        searchView.setQuery(query, false);
        searchView.setOnQueryTextListener(queryListener);
    }

    private void search(String query) {
        if (activity.mViewModel != null) {
            activity.mViewModel.searchModel.loadSearchResults(query);
        }
    }
}
