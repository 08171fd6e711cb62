/*
 * Wraps the JSON key "next" as an untyped Object, so Gson stores whatever value appears there,
 * whether null, a string, a number, a list or a map.
 */
package com.samsung.android.weather.persistence.source.remote.entities.gson.twc.cmsNAlertSub;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TwcMetadata {

    @SerializedName("next")
    @Expose
    private Object next;

    public Object getNext() {
        return next;
    }

    public void setNext(Object next) {
        this.next = next;
    }

}
