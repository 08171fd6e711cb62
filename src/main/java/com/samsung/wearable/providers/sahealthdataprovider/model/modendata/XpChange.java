/*
 * Pairs a list of Reason objects under "reasons" with an Integer under "xplnc"; the list is kept
 * and returned by reference, and either field stays null when its key is absent.
 */
package com.samsung.wearable.providers.sahealthdataprovider.model.modendata;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class XpChange {
    @SerializedName("reasons")
    private List<Reason> mReasons;

    @SerializedName("xplnc")
    private Integer mXpLnc;

    public List<Reason> getReasons() {
        return mReasons;
    }

    public Integer getXpLnc() {
        return mXpLnc;
    }

    public void setReasons(List<Reason> reasons) {
        mReasons = reasons;
    }

    public void setXpLnc(Integer xpLnc) {
        mXpLnc = xpLnc;
    }
}
