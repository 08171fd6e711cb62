package com.samsung.wearable.providers.sahealthdataprovider.model.modendata;

import dd.c_2;

/**
 * All five fields are wrappers, so getMissnAccompl can return null as well as true or false. Start
 * and end are Integer, not Long like the start and end times elsewhere.
 */
public class MISSN {
    @c_2("end")
    private Integer mEnd;
    @c_2("missnAccompl")
    private Boolean mMissnAccompl;
    @c_2("missnID")
    private Integer mMissnID;
    @c_2("start")
    private Integer mStart;
    @c_2("xp")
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
