/*
 * Holds an area's code with an English and a localized name as three strings that start as null,
 * so a key missing from the input leaves its getter returning null.
 */
package com.samsung.android.weather.persistence.source.remote.entities.gson.wjp.sub;

public class WJPAreaGSon {
    String EngName;
    String LocalizedName;
    String code;

    public String getCode() {
        return this.code;
    }

    public String getEngName() {
        return this.EngName;
    }

    public String getLocalizedName() {
        return this.LocalizedName;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setEngName(String engName) {
        this.EngName = engName;
    }

    public void setLocalizedName(String localizedName) {
        this.LocalizedName = localizedName;
    }
}
