/*
 * Wraps a JSON object whose list key holds an array of pairs. Each pair has a String mapped from
 * first and a Boolean mapped from second.
 */
package com.samsung.wearable.providers.sahealthdataprovider.model.modendata;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class List2Blob {

    @SerializedName("list")
    private List<Pair> mList;

    public List<Pair> getList() {
        return mList;
    }

    public void setList(List<Pair> mList) {
        this.mList = mList;
    }

    /**
     * Non-static inner class, so each Pair keeps a reference to an enclosing List2Blob. Its
     * Boolean second may be null when that key is missing.
     */
    public class Pair {

        @SerializedName("first")
        private String mFirst;

        @SerializedName("second")
        private Boolean mSecond;

        public String getFirst() {
            return mFirst;
        }

        public Boolean getSecond() {
            return mSecond;
        }

        public void setFirst(String mFirst) {
            this.mFirst = mFirst;
        }

        public void setSecond(Boolean mSecond) {
            this.mSecond = mSecond;
        }

    }
}
