/*
 * Holds the search screen's constants in annotation types with source retention. These act only as
 * named holders of int and string values and are not kept in class files.
 */
package com.samsung.android.weather.app.search;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class WXSearchConstants {

    @Retention(RetentionPolicy.SOURCE)
    public @interface TabIdx {
        int SEARCH = 0;
        int THEME = 1;
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface SaveFrom {
        int RECOMMEND = 0;
        int SEARCH = 1;
        int THEME = 2;
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface SearchState {
        int INIT = 0;
        int SEARCHABLE = 1;
        int SEARCHING = 2;
        int AUTOCOMPLETE_RESULT = 3;
        int AUTOCOMPLETE_NO_RESULT = 4;
        int SEARCH_RESULT = 5;
        int SEARCH_NO_RESULT = 6;
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface SearchView {
        int NONE = 0;
        int FOCUS_ON = 1;
        int FOCUS_OFF = 2;
        int REQUEST_FOCUS_ON = 4;
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface Keyboard {
        int NONE = 0;
        int SHOW = 1;
        int HIDE = 2;
        int DELAY = 4;
        int MIN = 8;
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface ErrorCode {
        int KEY_EMPTY = 0;
        int NO_RESULT = 1;
        int CURRENT_LOCATION_FAIL_NETWORK = 11;
        int CURRENT_LOCATION_FAIL_NEED_RETRY = 12;
        int SERVICE_UNAVAILABLE = 13;
        int NETWORK_ERROR = 14;
        int EMPTY_SEARCH_VIEW = 15;
        int REGISTERED_LOCATION = 16;
        int UNKNOWN = -999;
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface RecommendPreference {
        String NAME = "recommend";
        String KEY_DATA = "recommend_cities";
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface ThemeStep {
        int NONE= -1;
        int CATEGORY = 0;
        int REGION = 1;
        int PLACE = 2;
    }
}
