/*
 * Holds one MISSN entry, each field mapped by Gson from its JSON key. The entry has an id from
 * missnID, start and end integers, a missnAccompl flag and an xp integer.
 */
package com.samsung.wearable.providers.sahealthdataprovider.model.modendata;

import com.google.gson.annotations.SerializedName;

public class MISSN {
    /**
     * Start and end are Integer, whose maximum is 2,147,483,647. They cannot hold millisecond
     * epoch values the way the Long time fields elsewhere in this package can.
     */
    @SerializedName("end")
    private Integer mEnd;
    @SerializedName("missnAccompl")
    private Boolean mMissnAccompl;
    @SerializedName("missnID")
    private Integer mMissnID;
    @SerializedName("start")
    private Integer mStart;
    @SerializedName("xp")
    private Integer mXp;

    public Integer getEnd() {
        return mEnd;
    }

    public Boolean getMissnAccompl() {
        return mMissnAccompl;
    }

    public Integer getMissnID() {
        return mMissnID;
    }

    public Integer getStart() {
        return mStart;
    }

    public Integer getXp() {
        return mXp;
    }

    public void setEnd(Integer mEnd) {
        this.mEnd = mEnd;
    }

    public void setMissnAccompl(Boolean mMissnAccompl) {
        this.mMissnAccompl = mMissnAccompl;
    }

    public void setMissnID(Integer mMissnID) {
        this.mMissnID = mMissnID;
    }

    public void setStart(Integer mStart) {
        this.mStart = mStart;
    }

    public void setXp(Integer mXp) {
        this.mXp = mXp;
    }

}
