/*
 * Describes a time zone with five strings: code, name, GMT offset, daylight-saving flag and next
 * offset change. None of them is parsed here, so callers convert each value themselves.
 */
package com.samsung.android.weather.persistence.source.remote.entities.gson.hua.sub;

public class HuaTimeZoneGSon {
    String Code;
    /**
     * GmtOffset is kept as text. Any numeric use needs parsing by the caller, and that parse fails
     * on a null value.
     */
    String GmtOffset;
    /**
     * IsDaylightSaving is a String, not a boolean, so callers compare text, and null means the
     * flag was never set.
     */
    String IsDaylightSaving;
    String Name;
    String NextOffsetChange;

    public String getCode() {
        return Code;
    }

    public String getGmtOffset() {
        return GmtOffset;
    }

    public String getIsDaylightSaving() {
        return IsDaylightSaving;
    }

    public String getName() {
        return Name;
    }

    public String getNextOffsetChange() {
        return NextOffsetChange;
    }

    public void setCode(String code) {
        this.Code = code;
    }

    public void setGmtOffset(String gmtOffset) {
        this.GmtOffset = gmtOffset;
    }

    public void setIsDaylightSaving(String isDaylightSaving) {
        this.IsDaylightSaving = isDaylightSaving;
    }

    public void setName(String name) {
        this.Name = name;
    }

    public void setNextOffsetChange(String nextOffsetChange) {
        this.NextOffsetChange = nextOffsetChange;
    }
}
