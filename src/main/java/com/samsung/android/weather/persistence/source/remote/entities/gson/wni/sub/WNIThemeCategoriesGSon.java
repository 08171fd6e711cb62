/*
 * Holds two lists of name strings that Gson parses from the keys emiddle_nm and middle_nm.
 */
package com.samsung.android.weather.persistence.source.remote.entities.gson.wni.sub;

import com.samsung.android.weather.persistence.source.remote.entities.gson.GSonBase;

import java.util.List;

@SuppressWarnings({"NullableProblems", "unused"})
public class WNIThemeCategoriesGSon extends GSonBase {
    // These fields have no default, so a key absent from the JSON leaves the list null rather than
    // empty.
    List<String> emiddle_nm;
    List<String> middle_nm;

    public List<String> getEmiddle_nm() {
        return emiddle_nm;
    }

    public List<String> getMiddle_nm() {
        return middle_nm;
    }

    public void setEmiddle_nm(List<String> emiddle_nm) {
        this.emiddle_nm = emiddle_nm;
    }

    public void setMiddle_nm(List<String> middle_nm) {
        this.middle_nm = middle_nm;
    }
}
