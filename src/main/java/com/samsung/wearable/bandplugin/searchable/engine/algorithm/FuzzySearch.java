/*
 * Matches a query against dictionary words or against the text of arbitrary items, using an edit
 * distance in which an adjacent swap also counts as one edit. Whole-word checks go through
 * LevenshteinSearch.editDistAbs. searchUnordered scores each item with
 * LevenshteinSearch.editDistanceSubstring, so the query may match anywhere inside the item's text,
 * and keeps only near matches. search runs searchUnordered and then orders the hits with
 * ResultComparator. All methods are static and keep no state between calls.
 */
package com.samsung.wearable.bandplugin.searchable.engine.algorithm;

import android.annotation.SuppressLint;

import com.samsung.wearable.bandplugin.searchable.engine.datainterface.SearchResultAdapter;
import com.samsung.wearable.bandplugin.searchable.engine.model.ResultWrapper;
import com.samsung.wearable.bandplugin.searchable.model.SearchQuerySuggestionViewItemData;
import com.samsung.wearable.bandplugin.searchable.utils.SearchLog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;

public class FuzzySearch {

    private static final String TAG = "FuzzySearch";

    /**
     * Lowercases the query and splits it on single spaces. For each word it takes the first
     * dictionary word, in the set's iteration order, that either contains the word or is one edit
     * away. The collected suggestions, substring hits included, are returned only when at least
     * one word had a one-edit match; otherwise the list is empty, as it is for a null set.
     * Example: "helo wrld" against a set holding only "hello" and "world" yields both words.
     */
    public static List<SearchQuerySuggestionViewItemData> findSuggestionsListFromQuery(String query, HashSet<String> hashSet){
        int minOccurrenceThreshold = 2;
        List<SearchQuerySuggestionViewItemData> querySuggestionList = new ArrayList<>();
        boolean isSuggestionFound = false;
        if (hashSet != null) {
            SearchLog.iw(TAG, "findSuggestionsListFromQuery() dictionary word list size: " + hashSet.size());
            String[] queryStringSplit = query.toLowerCase().split(" ");
            List<SearchQuerySuggestionViewItemData> tempQuerySuggestionList = new ArrayList<>();
            for (String queryWordString : queryStringSplit) {
                int queryStringLength = queryWordString.length();
                // Pieces shorter than three characters are dropped, which also removes the empty
                // pieces that runs of spaces leave after the split.
                if(queryStringLength > minOccurrenceThreshold) {
                    // Only the first matching dictionary word is taken for each query word
                    for (String dictionaryWord : hashSet) {
                        // Find Substring(contain) first
                            if (dictionaryWord.contains(queryWordString)) {
                                tempQuerySuggestionList.add(new SearchQuerySuggestionViewItemData(dictionaryWord));
                                break;
                            }
                        // A typo is an edit distance of exactly 1
                        int wordLength = dictionaryWord.length();
                        int distanceAbs = LevenshteinSearch.editDistAbs(dictionaryWord, queryWordString, wordLength, queryStringLength);
                        if (distanceAbs == 1) {
                            tempQuerySuggestionList.add(new SearchQuerySuggestionViewItemData(dictionaryWord));
                            isSuggestionFound = true;
                            break;
                        }
                    }
                }
            }
            if (isSuggestionFound) {
                querySuggestionList.addAll(tempQuerySuggestionList);
                SearchLog.iw(TAG, "findSuggestionsListFromQuery() isSuggestionFound: " + isSuggestionFound + ", querySuggestionList size: " + querySuggestionList.size());
            }
        }
        return querySuggestionList;
    }

    /**
     * True only at exactly one edit, so an identical word, at distance 0, does not count. The
     * lengths passed in size the table and bound the character reads, so they must be the strings'
     * real lengths.
     */
    public static boolean isTypoMatchedWords(String query, String dictionaryWord, int queryStringLength, int wordLength) {
        SearchLog.d(TAG, "isTypoMatchedWords() enter.");
        boolean isTypoFound = false;
        int distanceAbs = LevenshteinSearch.editDistAbs(dictionaryWord, query, wordLength, queryStringLength);
        if (distanceAbs == 1) {
            isTypoFound = true;
        }
        return isTypoFound;
    }

    @SuppressLint({"ObsoleteSdkInt"})
    public static <T> List<ResultWrapper<T>> search(String query, Collection<T> data, SearchResultAdapter<T> adapter) {
        List<ResultWrapper<T>> results = searchUnordered(query, data, adapter);
        results.sort(new ResultComparator());
        return results;
    }

    /**
     * Queries under three characters are never scored, so they return an empty list. An item is
     * kept when its distance is 1 or is below a fifth of the query length. For a 5-character query
     * only 0 or 1 passes, while a 12-character query also accepts 2, since 2/12 is about 0.17.
     * Each hit stores the lowercased text, and hits keep the collection's iteration order.
     */
    public static <T> List<ResultWrapper<T>> searchUnordered(String query, Collection<T> data, SearchResultAdapter<T> adapter) {
        List<ResultWrapper<T>> results = new ArrayList<>();
        int queryStringLength = query.length();
        String queryStringLowerCase = query.toLowerCase();
        for (T t : data) {
            String string = adapter.convertToString(t).toLowerCase();
            int strLength = string.length();
            LevenshteinSearch.Result ratio = null;
            if (queryStringLength >= 3) {
                ratio = LevenshteinSearch.editDistanceSubstring(string, queryStringLowerCase, strLength, queryStringLength);
                SearchLog.d(TAG, "searchUnordered() query: " + queryStringLowerCase + " queryLen: " + queryStringLength + " dataString" + string + " LevenshteinSearch.Result: " + ratio);
            }
            if (ratio != null && (ratio.distance == 1 || ((float) ratio.distance / (float) queryStringLength) < 0.2d)) {
                results.add(new ResultWrapper<>(t, string, ratio.distance, ratio.kmpIndex));
            }
        }
        return results;
    }

    /**
     * Ranks hits by smaller distance, then by earlier match end, then by the wrapper's toString
     * text, which begins with the lowercased string. The public constructor ignores its marker and
     * behaves like the private one used by search.
     */
    public static class ResultComparator<T> implements Comparator<ResultWrapper<T>>, Serializable {
        public ResultComparator(AccessMarker marker) {
            this();
        }

        private ResultComparator() {
        }

        @Override
        public int compare(ResultWrapper<T> one, ResultWrapper<T> two) {
            int cmpDistance = Integer.compare(one.getDistance(), two.getDistance());
            if (cmpDistance != 0) {
                return cmpDistance;
            }
            int cmpIndex = Integer.compare(one.getKMPIndex(), two.getKMPIndex());
            if (cmpIndex != 0) {
                return cmpIndex;
            }
            return one.toString().compareTo(two.toString());
        }
    }
}
