package com.samsung.wearable.providers.sahealthdataprovider.model.modendata;

import dd.c_2;

import java.util.List;

/**
 * Holds a list of String/Boolean pairs, stored by reference.
 */
public class List2Blob {

    @c_2("list")
    private List<Pair> mList;

    public List<Pair> getList() {
        return mList;
    }

    public void setList(List<Pair> mList) {
        this.mList = mList;
    }

    /**
     * Pair is a non-static inner class needing an enclosing List2Blob. A null mSecond means unset,
     * not false.
     */
    public class Pair {

        @c_2("first")
        private String mFirst;

        @c_2("second")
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
