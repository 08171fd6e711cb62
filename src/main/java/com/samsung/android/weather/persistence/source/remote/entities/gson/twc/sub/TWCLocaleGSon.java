/*
 * Holds four locale strings nested under a location's "locale" key, each bound by Gson to the JSON
 * member of the same name. All four fields start as null, so a getter returns null for any key the
 * response leaves out. The class neither checks nor combines the values.
 */
package com.samsung.android.weather.persistence.source.remote.entities.gson.twc.sub;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TWCLocaleGSon {

    @SerializedName("locale1")
    @Expose
    private String locale1;

    @SerializedName("locale2")
    @Expose
    private String locale2;

    @SerializedName("locale3")
    @Expose
    private String locale3;

    @SerializedName("locale4")
    @Expose
    private String locale4;

    /**
     * Getter
     */
    public String getLocale1() {
        return locale1;
    }

    public String getLocale2() {
        return locale2;
    }

    public String getLocale3() {
        return locale3;
    }

    public String getLocale4() {
        return locale4;
    }

    /**
     * Setter
     */
    public void setLocale1(String locale1) {
        // Stores the value unchanged, including null.
        this.locale1 = locale1;
    }

    public void setLocale2(String locale2) {
        this.locale2 = locale2;
    }

    public void setLocale3(String locale3) {
        this.locale3 = locale3;
    }

    public void setLocale4(String locale4) {
        this.locale4 = locale4;
    }

}
